package com.zalladex.app.apputils;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context for the static helpers.
 */
public class AppApplication extends Application {
	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
	}

	public static Context getAppContext() {
		return appContext;
	}
}
