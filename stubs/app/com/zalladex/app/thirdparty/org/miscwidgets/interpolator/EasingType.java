/*
 * Stand-in for the vendored misc-widgets interpolator (served by no registry): the easing kinds.
 */
package com.zalladex.app.thirdparty.org.miscwidgets.interpolator;

public class EasingType {

	public enum Type {
		OUT
	}
}
