/*
 * Small helpers that need a Context: whether any network is connected now, and the text of a
 * string resource.
 */
package com.zalladex.app.apputils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utilities {

	/**
	 * True when the device has a connected network.
	 */
	public static boolean checkNetwork(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// No active network gives a null NetworkInfo, which counts as not connected.
		return info != null && info.isConnected();
	}

	public static String getString(Context context, int id) {
		return context.getResources().getString(id);
	}
}
