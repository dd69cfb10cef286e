package com.zalladex.app.activity;

import android.app.Activity;

import java.util.Vector;

/**
 * Stack of live activities, where the last element is the top; SettingActivity pushes itself in
 * onCreate and removes itself in onDestroy.
 */
public class ActivityManager {
	private Vector<Activity> activities;

	private ActivityManager() {
		activities = new Vector<Activity>();
	}

	public static ActivityManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public void push(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Removes before finishing, so the finished activity's onDestroy finds itself gone.
	 */
	public void pop() {
		if (activities.size() > 0) {
			Activity activity = activities.remove(activities.size() - 1);
			activity.finish();
		}
	}

	/**
	 * Called from an activity's onDestroy; does nothing when pop has already removed it.
	 */
	public void remove(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * The loop re-checks the size each time.
	 */
	public void killAll() {
		while (activities.size() > 0) {
			pop();
		}
	}

	private static class SingletonHolder {
		private static final ActivityManager INSTANCE = new ActivityManager();
	}
}
