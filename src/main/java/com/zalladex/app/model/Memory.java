package com.zalladex.app.model;

/**
 * The server's reply to a question, read by Gson; answer is absent when nothing was taught.
 */
public class Memory {
	private String answer;
	private String expression;

	public String getAnswer() {
		return answer;
	}

	public String getExpression() {
		return expression;
	}
}
