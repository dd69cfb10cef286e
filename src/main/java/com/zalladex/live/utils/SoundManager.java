package com.zalladex.live.utils;

import android.content.Context;
import android.media.SoundPool;

/**
 * Holds the app's sound player from init until release.
 */
public class SoundManager {
	private static SoundPool soundPool;

	public static void init(Context context) {
		release();
		soundPool = new SoundPool.Builder().build();
	}

	public static void release() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}
}
