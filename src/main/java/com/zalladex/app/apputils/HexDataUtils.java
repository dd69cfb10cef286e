package com.zalladex.app.apputils;

/**
 * Stand-in: the program keeps some of its own strings in hex (Constants.Url, which the sign calls
 * use), and by the owner's rule no working decoder is written here. Both calls hand the text on
 * unchanged, so the preferences that PhoneUtil saves and loads still round-trip, and the hex
 * constants stay as they are.
 */
public class HexDataUtils {

	public static String stringToHexString(String str, String charsetName) {
		return str;
	}

	public static String hexStringToString(String hex, String charsetName) {
		return hex;
	}
}
