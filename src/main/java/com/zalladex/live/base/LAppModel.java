package com.zalladex.live.base;

import com.google.gson.Gson;
import com.zalladex.framework.Live2DFramework;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * One character model. Its file lists the motion groups, the expressions and the hit areas (x1,
 * y1, x2, y2 in model coordinates). The renderer is a stand-in, so the state that the calls
 * change (the motion playing, the expression, the pose and the fade) is kept here and moved on
 * by draw, one frame at a time.
 */
public class LAppModel {
	private static final Random RANDOM = new Random();

	private Setting setting;
	private String motion;
	private int motionPriority;
	private int motionFrames;
	private String expression;
	private float alpha = 1;
	private float accelX, accelY, accelZ;
	private float dragX, dragY;

	/**
	 * Reads the model file at that asset path; a missing or unreadable file throws.
	 */
	public void load(GL10 gl, String path) throws Exception {
		byte[] bytes = Live2DFramework.getPlatformManager().loadBytes(path);
		setting = new Gson().fromJson(new String(bytes, StandardCharsets.UTF_8), Setting.class);
	}

	/**
	 * Starts the entrance: the model fades in.
	 */
	public void feedIn() {
		alpha = 0;
	}

	public void release() {
		setting = null;
		motion = null;
		motionPriority = 0;
	}

	public boolean hitTest(String area, float x, float y) {
		float[] rect = setting == null ? null : setting.hit_areas.get(area);
		return rect != null && x >= rect[0] && y >= rect[1] && x <= rect[2] && y <= rect[3];
	}

	/**
	 * Starts entry no of the group when it exists. A motion of lower priority than the one playing
	 * does not interrupt it.
	 */
	public void startMotion(String group, int no, int priority) {
		String[] entries = motionEntries(group);
		if (entries == null || no >= entries.length || priority < motionPriority) {
			return;
		}
		motion = entries[no];
		motionPriority = priority;
		motionFrames = LAppDefine.MOTION_FRAMES;
	}

	public void startRandomMotion(String group, int priority) {
		String[] entries = motionEntries(group);
		if (entries != null) {
			startMotion(group, RANDOM.nextInt(entries.length), priority);
		}
	}

	private String[] motionEntries(String group) {
		return setting == null ? null : setting.motions.get(group);
	}

	/**
	 * Sets one of the model's expressions at random and returns its name.
	 */
	public String setRandomExpression() {
		if (setting == null || setting.expressions.length == 0) {
			return null;
		}
		expression = setting.expressions[RANDOM.nextInt(setting.expressions.length)];
		return expression;
	}

	public void setAccel(float x, float y, float z) {
		accelX = x;
		accelY = y;
		accelZ = z;
	}

	public void setDrag(float x, float y) {
		dragX = x;
		dragY = y;
	}

	/**
	 * Moves the fade and the playing motion on by one frame; a motion that has ended leaves room
	 * for any other.
	 */
	public void draw(GL10 gl) {
		alpha = Math.min(1, alpha + 1f / LAppDefine.FADE_IN_FRAMES);
		if (motion != null && --motionFrames <= 0) {
			motion = null;
			motionPriority = 0;
		}
	}

	public String getMotion() {
		return motion;
	}

	public String getExpression() {
		return expression;
	}

	public float getAlpha() {
		return alpha;
	}

	public float[] getPose() {
		return new float[] {dragX, dragY, accelX, accelY, accelZ};
	}

	private static class Setting {
		Map<String, String[]> motions;
		String[] expressions;
		Map<String, float[]> hit_areas;
	}
}
