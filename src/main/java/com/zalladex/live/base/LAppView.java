/*
 * Connects the GL surface, touch input and the accelerometer to the LAppLive2DManager given
 * through setLive2DManager. That call must come before the surface is created or any event
 * arrives, because every callback goes to the manager. The view keeps its own L2DViewMatrix to
 * turn pixels into model coordinates. Between touch events it remembers the down point and time,
 * whether the gesture is a pinch, and the last distance between the fingers. A scene change asked
 * for through the manager reaches this view's background by way of update, which posts to the UI
 * thread.
 */
package com.zalladex.live.base;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.framework.L2DViewMatrix;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The character's view. As its own renderer it sizes the scene, and on each frame lets the
 * manager update and draws the loaded models. Touches become taps, flicks, drags and pinches in
 * model coordinates; the accelerometer tilts the models and a shake plays a motion.
 */
public class LAppView extends GLSurfaceView implements GLSurfaceView.Renderer,
		SensorEventListener {
	private LAppLive2DManager delegate;
	private final L2DViewMatrix viewMatrix = new L2DViewMatrix();

	private float downX, downY;
	private long downTime;
	private float lastDistance;
	private boolean pinching;

	public LAppView(Context context) {
		super(context);
		// The matrix starts at scale 1, which lies inside these limits.
		viewMatrix.setMaxScale(LAppDefine.VIEW_MAX_SCALE);
		viewMatrix.setMinScale(LAppDefine.VIEW_MIN_SCALE);
		// From here on, onSurfaceCreated, onSurfaceChanged and onDrawFrame are called on the GL
		// thread.
		setRenderer(this);
	}

	public void setLive2DManager(LAppLive2DManager live2DMgr) {
		delegate = live2DMgr;
	}

	public void startAccel(Activity activity) {
		SensorManager sensorManager = (SensorManager) activity
				.getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	public void setupView(int width, int height) {
		// Until this runs, the matrix treats the screen as 1 by 1 pixel.
		viewMatrix.setScreen(width, height);
	}

	public L2DViewMatrix getViewMatrix() {
		return viewMatrix;
	}

	/**
	 * Applies a pending scene change: the chosen image becomes this view's background, on the UI
	 * thread.
	 */
	public void update() {
		if (delegate.isBackImageNeedToChange()) {
			// The id is read and the change marked finished before posting, so a later call does
			// not post the same change again.
			final int backImageId = delegate.getBackImageId();
			delegate.backImageChangeFinished();
			// setBackgroundResource changes the view, so it goes through post and runs on the UI
			// thread.
			post(new Runnable() {
				@Override
				public void run() {
					setBackgroundResource(backImageId);
				}
			});
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// A new surface shows the stored scene again.
		delegate.changeBackground(SecretaryUtil.getCurrentBg());
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		delegate.onSurfaceChanged(gl, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		delegate.update(gl);
		// Models are drawn after the manager's update, and each draw moves that model's fade and
		// motion on by one frame.
		for (int i = 0; i < delegate.getModelNum(); i++) {
			delegate.getModel(i).draw(gl);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			downTime = event.getEventTime();
			// Each new gesture starts as a one-finger touch; pinch mode lasts until the next
			// ACTION_DOWN.
			pinching = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			pinching = true;
			// This first distance is the base for the first scale factor.
			lastDistance = distance(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (pinching && event.getPointerCount() >= 2) {
				float distance = distance(event);
				// The factor is new distance over old. For example, fingers going from 20 to 100
				// pixels apart give 5, which the matrix clamps to its maximum.
				scale(distance / lastDistance);
				// Each later move is measured against the previous one, not against the start.
				lastDistance = distance;
			} else if (!pinching) {
				delegate.setDrag(modelX(event.getX()), modelY(event.getY()));
			}
			break;
		case MotionEvent.ACTION_UP:
			// Letting go always re-centres the drag, even after a pinch, which then ends without a
			// tap or a flick.
			delegate.setDrag(0, 0);
			if (pinching) {
				break;
			}
			// Tap and flick are reported at the down point, not at the point of release.
			float x = modelX(downX), y = modelY(downY);
			// Under 20 pixels of travel is a tap however long it took; a longer move under 300 ms
			// is a flick, and a slower one was only a drag.
			if (Math.hypot(event.getX() - downX, event.getY() - downY) < LAppDefine.TAP_DISTANCE) {
				delegate.tapEvent(x, y);
			} else if (event.getEventTime() - downTime < LAppDefine.FLICK_TIME) {
				delegate.flickEvent(x, y);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			delegate.setDrag(0, 0);
			break;
		}
		return true;
	}

	private float modelX(float deviceX) {
		return viewMatrix.invertTransformX(deviceX);
	}

	private float modelY(float deviceY) {
		return viewMatrix.invertTransformY(deviceY);
	}

	/**
	 * Uses pointers 0 and 1 only; both callers run only once a second pointer is down.
	 */
	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	/**
	 * Scales the scene; reaching the maximum or the minimum plays a motion.
	 */
	private void scale(float factor) {
		float before = viewMatrix.getScale();
		viewMatrix.adjustScale(factor);
		// Events fire only when the scale really changed, so pinching on at a limit does not
		// repeat the motion.
		if (viewMatrix.getScale() != before) {
			if (viewMatrix.isMaxScale()) {
				delegate.maxScaleEvent();
			} else if (viewMatrix.isMinScale()) {
				delegate.minScaleEvent();
			}
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Dividing by standard gravity gives readings in g, so a device at rest has a magnitude
		// near 1.
		float x = event.values[0] / SensorManager.GRAVITY_EARTH;
		float y = event.values[1] / SensorManager.GRAVITY_EARTH;
		float z = event.values[2] / SensorManager.GRAVITY_EARTH;
		delegate.setAccel(x, y, z);
		// For example, (0, 30, 0) m/s² is about 3.06 g, which is 2.06 away from 1 and over the 1.5
		// limit, so it counts as a shake.
		if (Math.abs(Math.sqrt(x * x + y * y + z * z) - 1) > LAppDefine.SHAKE_THRESHOLD) {
			delegate.shakeEvent();
		}
	}

	/**
	 * Accuracy changes are ignored.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
