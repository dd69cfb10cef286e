package com.zalladex.framework;

/**
 * Holds the platform manager through which model files are read.
 */
public class Live2DFramework {
	private static IPlatformManager platformManager;

	public static IPlatformManager getPlatformManager() {
		return platformManager;
	}

	public static void setPlatformManager(IPlatformManager platformManager) {
		Live2DFramework.platformManager = platformManager;
	}
}
