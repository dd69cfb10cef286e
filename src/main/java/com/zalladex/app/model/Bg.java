/*
 * Holds one scene's values, set once by the constructor and only read back through the getters;
 * nothing here changes or checks them.
 */
package com.zalladex.app.model;

/**
 * A scene: name is its ownership key, num the background it shows.
 */
public class Bg {
	private int icon;
	private int num;
	private String name;
	private String explain;
	/**
	 * State and gold are kept exactly as passed; no range is enforced.
	 */
	private int state;
	private int gold;

	public Bg(int icon, int num, String name, String explain, int state, int gold) {
		this.icon = icon;
		this.num = num;
		this.name = name;
		this.explain = explain;
		this.state = state;
		this.gold = gold;
	}

	public int getIcon() {
		return icon;
	}

	public int getNum() {
		return num;
	}

	public String getName() {
		return name;
	}

	public String getExplain() {
		return explain;
	}

	public int getState() {
		return state;
	}

	public int getGold() {
		return gold;
	}
}
