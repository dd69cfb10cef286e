package com.zalladex.live.base;

/**
 * Settings of the character's view and model.
 */
public class LAppDefine {
	public static final boolean DEBUG_LOG = false;

	// Scale limits of the scene
	public static final float VIEW_MAX_SCALE = 2.0f;
	public static final float VIEW_MIN_SCALE = 0.8f;

	// A touch that moves less than this many pixels is a tap; one that moves more within
	// FLICK_TIME milliseconds is a flick.
	public static final float TAP_DISTANCE = 20;
	public static final long FLICK_TIME = 300;

	// A reading whose strength is this many g away from 1 g is a shake.
	public static final float SHAKE_THRESHOLD = 1.5f;

	// Frames that a model's fade-in and a motion last
	public static final int FADE_IN_FRAMES = 30;
	public static final int MOTION_FRAMES = 90;
}
