/*
 * Keeps a context so that assets can be opened by path; init must run before open.
 */
package com.zalladex.live.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens files of the app's assets by path.
 */
public class FileManager {
	private static Context context;

	public static void init(Context context) {
		// Only the application context is kept, never the caller's own context.
		FileManager.context = context.getApplicationContext();
	}

	public static InputStream open(String path) throws IOException {
		return context.getAssets().open(path);
	}
}
