package com.zalladex.framework;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request: the MD5, in hex, of every param as name=value& in name order, followed by the
 * method, so that a change to any param or to the method changes the sign.
 */
public class Sign {

	public static String buildParams(Map<String, Object> params, String method) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, Object> param : new TreeMap<String, Object>(params).entrySet()) {
			text.append(param.getKey()).append('=').append(param.getValue()).append('&');
		}
		text.append(method);
		try {
			StringBuilder sign = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(
					text.toString().getBytes(StandardCharsets.UTF_8))) {
				sign.append(String.format("%02x", b));
			}
			return sign.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
