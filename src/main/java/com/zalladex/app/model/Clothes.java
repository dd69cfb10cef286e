package com.zalladex.app.model;

/**
 * An outfit: key is its ownership key, num the model it loads, period the growth period it fits.
 */
public class Clothes {
	private int icon;
	private String explain;
	private String key;
	private int num;
	private int state;
	private int gold;
	private int period;

	public Clothes(int icon, String explain, String key, int num, int state, int gold, int period) {
		this.icon = icon;
		this.explain = explain;
		this.key = key;
		this.num = num;
		this.state = state;
		this.gold = gold;
		this.period = period;
	}

	public int getIcon() {
		return icon;
	}

	public String getExplain() {
		return explain;
	}

	public String getKey() {
		return key;
	}

	public int getNum() {
		return num;
	}

	public int getState() {
		return state;
	}

	public int getGold() {
		return gold;
	}

	public int getPeriod() {
		return period;
	}
}
