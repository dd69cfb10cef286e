package com.zalladex.app.model;

/**
 * The server's reply to a user registration, read by Gson.
 */
public class User {
	private String user_id;

	public String getUser_id() {
		return user_id;
	}
}
