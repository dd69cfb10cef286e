/*
 * Stand-in for the vendored misc-widgets interpolator (served by no registry): an exponential
 * ease-out, fast at first and slowing to a stop.
 */
package com.zalladex.app.thirdparty.org.miscwidgets.interpolator;

import android.view.animation.Interpolator;

public class ExpoInterpolator implements Interpolator {

	public ExpoInterpolator(EasingType.Type type) {
	}

	@Override
	public float getInterpolation(float input) {
		return input >= 1 ? 1 : 1 - (float) Math.pow(2, -10 * input);
	}
}
