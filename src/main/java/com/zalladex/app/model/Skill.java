package com.zalladex.app.model;

/**
 * A skill: key is its ownership key, num the entry of the "skill" motion group it plays, gold its
 * price. The sixth argument, 0 for every skill, is not read.
 */
public class Skill {
	private int icon;
	private String key;
	private String explain;
	private int num;
	private int state;
	private int gold;

	public Skill(int icon, String key, String explain, int num, int state, int type, int gold) {
		this.icon = icon;
		this.key = key;
		this.explain = explain;
		this.num = num;
		this.state = state;
		this.gold = gold;
	}

	public int getIcon() {
		return icon;
	}

	public String getKey() {
		return key;
	}

	public String getExplain() {
		return explain;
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
}
