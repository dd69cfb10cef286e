package com.zalladex.framework;

/**
 * Maps screen pixels to the model's logical coordinates: x runs from -1 at the left edge to 1 at
 * the right, y from bottom to top on the same unit, 0 at the centre. The scene can be scaled about
 * its centre between a minimum and a maximum.
 */
public class L2DViewMatrix {
	private float width = 1;
	private float height = 1;
	private float scale = 1;
	private float minScale = 1;
	private float maxScale = 1;

	public void setScreen(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
	}

	public void setMinScale(float minScale) {
		this.minScale = minScale;
	}

	public float invertTransformX(float deviceX) {
		return (deviceX - width / 2) * 2 / width / scale;
	}

	public float invertTransformY(float deviceY) {
		return (height / 2 - deviceY) * 2 / width / scale;
	}

	/**
	 * Multiplies the scale by factor, kept between the minimum and the maximum.
	 */
	public void adjustScale(float factor) {
		scale = Math.max(minScale, Math.min(maxScale, scale * factor));
	}

	public float getScale() {
		return scale;
	}

	public boolean isMaxScale() {
		return scale >= maxScale;
	}

	public boolean isMinScale() {
		return scale <= minScale;
	}
}
