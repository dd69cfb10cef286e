package com.zalladex.app.model;

/**
 * A chat voice: name is the code saved as the voice. Voices are free, so number, state and price
 * are not read.
 */
public class Voice {
	private int icon;
	private String name;
	private String explain;

	public Voice(int icon, int num, String name, String explain, int state, int gold) {
		this.icon = icon;
		this.name = name;
		this.explain = explain;
	}

	public int getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getExplain() {
		return explain;
	}
}
