/*
 * Stand-in for com.spreada.utils.chinese.ZHConverter (not served under that name): hands the
 * conversion to Traditional Chinese on to the served zhconverter package.
 */
package com.spreada.utils.chinese;

import com.github.nobodxbodon.zhconverter.简繁转换类;

public class ZHConverter {
	public static final int TRADITIONAL = 0;

	public static String convert(String text, int converterType) {
		return 简繁转换类.转换(text, 简繁转换类.目标.繁体);
	}
}
