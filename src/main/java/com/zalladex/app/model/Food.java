package com.zalladex.app.model;

/**
 * A food: its price, the growth it gives and the hours (both inclusive) in which it may be eaten.
 * Whether it was eaten today is kept by SecretaryUtil, so the state given here is not read.
 */
public class Food {
	private int icon;
	private String name;
	private String explain;
	private String key;
	private int gold;
	private int grow;
	private int foodtimeStart;
	private int foodtimeEnd;

	public Food(int icon, String name, String explain, String key, int state, int gold, int grow,
			int foodtimeStart, int foodtimeEnd) {
		this.icon = icon;
		this.name = name;
		this.explain = explain;
		this.key = key;
		this.gold = gold;
		this.grow = grow;
		this.foodtimeStart = foodtimeStart;
		this.foodtimeEnd = foodtimeEnd;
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

	public String getKey() {
		return key;
	}

	public int getGold() {
		return gold;
	}

	public int getGrow() {
		return grow;
	}

	public int getFoodtimeStart() {
		return foodtimeStart;
	}

	public int getFoodtimeEnd() {
		return foodtimeEnd;
	}
}
