/*
 * Drives the main screen under Robolectric. The test calls LAppView's renderer and touch methods
 * itself to check how taps, drags, flicks, pinches, shakes and a scene purchase reach the
 * LAppModel and the background. A motion lasts MOTION_FRAMES draws, so endMotion clears one before
 * the next check. Later steps rely on the state that earlier steps of the same test left behind.
 */
package com.zalladex.app;

import static com.zalladex.app.Screens.buy;
import static com.zalladex.app.Screens.dialog;
import static com.zalladex.app.Screens.model;
import static com.zalladex.app.Screens.row;
import static com.zalladex.app.Screens.setHour;
import static com.zalladex.app.Screens.startMain;
import static com.zalladex.app.Screens.surface;
import static com.zalladex.app.Screens.tap;
import static com.zalladex.app.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.xiaokui.hht.R;
import com.zalladex.app.activity.MainActivity;
import com.zalladex.app.apputils.PhoneUtil;
import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.live.base.LAppDefine;
import com.zalladex.live.base.LAppModel;
import com.zalladex.live.base.LAppView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The Live2D character on the main screen, with the test doing the GL thread's part. The 320 x
 * 480 surface puts model point (x, y) at pixel (160 + 160 x, 240 - 160 y).
 */
@RunWith(RobolectricTestRunner.class)
public class CharacterTest {

	/**
	 * Draws frames until the playing motion has ended.
	 */
	private static void endMotion(LAppView view) {
		// Ninety draws take motionFrames from 90 to 0, which clears the motion and resets its
		// priority, so a motion of any priority can start next.
		for (int i = 0; i < LAppDefine.MOTION_FRAMES; i++) {
			view.onDrawFrame(null);
		}
	}

	@Test
	public void characterLoadsForItsPeriodAndAnswersTouches() throws Exception {
		setHour(6);
		// Model 2 is saved, yet 0 is expected after start-up, so start-up replaces it with the
		// model of the current period.
		PhoneUtil.saveInt("current_model", 2);
		MainActivity main = startMain();
		LAppView view = surface(main);
		LAppModel model = model(main);
		assertEquals(0, SecretaryUtil.getCurrentModel());
		assertNull(model.getMotion());
		// An alpha below 1 shows that the fade-in has begun and no frame has finished it yet.
		assertTrue(model.getAlpha() < 1);

		// Body at breakfast time, before the cake is eaten
		tap(view, 160, 320);
		// Pixel (160, 320) is model point (0, -0.5), inside the body area.
		assertEquals("need_food_0", model.getMotion());
		assertEquals(0, PhoneUtil.loadInt("touch_task"));

		// Head: an expression of the model
		tap(view, 160, 160);
		// Pixel (160, 160) is model point (0, 0.5), inside the head area.
		assertTrue(Arrays.asList("f01", "f02", "f03").contains(model.getExpression()));

		// Outside every area: nothing new
		endMotion(view);
		assertNull(model.getMotion());
		// Each frame raises alpha by 1/30, so after 90 frames it has reached 1 and stays there.
		assertEquals(1, model.getAlpha(), 0);
		// Pixel (10, 470) is about model point (-0.94, -1.44), outside every hit area.
		tap(view, 10, 470);
		assertNull(model.getMotion());

		// A shake plays the hour's motion
		SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
		// The values (0, 30, 0) come to about 3.06 g, well past the shake limit; the motion
		// expected is the one the body tap played at this hour.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {0, 30, 0}).build());
		assertEquals("need_food_0", model.getMotion());
	}

	/**
	 * Sends one two-finger event: both fingers on row 240, 2 × half pixels apart and centred on x
	 * = 160.
	 */
	private static void pinch(LAppView view, int action, float half) {
		MotionEvent.PointerCoords left = new MotionEvent.PointerCoords();
		MotionEvent.PointerCoords right = new MotionEvent.PointerCoords();
		left.x = 160 - half;
		right.x = 160 + half;
		left.y = right.y = 240;
		long now = SystemClock.uptimeMillis();
		// dispatchTouchEvent passes it to onTouchEvent like a real touch.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, new int[] {0, 1},
				new MotionEvent.PointerCoords[] {left, right}, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void dragFlickAndPinchReachTheModel() throws Exception {
		setHour(6);
		MainActivity main = startMain();
		LAppView view = surface(main);
		LAppModel model = model(main);

		// A drag turns the model towards the finger until it lets go; a quick one is a flick
		touch(view, MotionEvent.ACTION_DOWN, 160, 200);
		touch(view, MotionEvent.ACTION_MOVE, 320, 80);
		// Pixel (320, 80) is model point (1, 1), and pose entries 0 and 1 hold the drag.
		assertEquals(1, model.getPose()[0], 0.001);
		assertEquals(1, model.getPose()[1], 0.001);
		touch(view, MotionEvent.ACTION_UP, 320, 80);
		assertEquals(0, model.getPose()[0], 0);
		// The release is 200 pixels from the down point, so it counts as a flick reported at the
		// down point, model (0, 0.25).
		assertTrue(model.getMotion().startsWith("touch_bosom_"));

		// Pinched open to the largest scene, then shut to the smallest
		endMotion(view);
		// A fresh ACTION_DOWN clears any earlier pinch mode.
		touch(view, MotionEvent.ACTION_DOWN, 150, 240);
		// The second finger's index 1 is packed into the action with ACTION_POINTER_INDEX_SHIFT,
		// and the starting distance is 20.
		pinch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10);
		// Distance 100 gives a factor of 5, so the scale clamps from 1 to 2.0 and the max-scale
		// event plays its motion.
		pinch(view, MotionEvent.ACTION_MOVE, 50);
		assertEquals(LAppDefine.VIEW_MAX_SCALE, view.getViewMatrix().getScale(), 0);
		assertEquals("need_food_0", model.getMotion());
		// The max-scale motion is cleared first so the min-scale one is not blocked by priority.
		endMotion(view);
		// Distance 2 against 100 gives 0.02, and 2.0 × 0.02 clamps up to 0.8.
		pinch(view, MotionEvent.ACTION_MOVE, 1);
		assertEquals(LAppDefine.VIEW_MIN_SCALE, view.getViewMatrix().getScale(), 0);
		assertEquals("need_food_0", model.getMotion());
	}

	@Test
	public void aChosenSceneIsBoughtThenShownOnTheNextFrame() {
		MainActivity main = startMain();
		LAppView view = surface(main);
		// Scene 0 is the background before any purchase.
		assertEquals(R.drawable.bg_00, shadowOf(view.getBackground()).getCreatedFromResId());
		main.findViewById(R.id.imageButtonBg).performClick();
		Dialog scenes = dialog();

		buy(scenes, 1, 300);
		assertEquals(100, SecretaryUtil.getGold());

		// Tapping the scene again chooses it and closes the dialog; bg_task and the stored scene
		// stay unchanged until a frame runs.
		row(scenes, 1).findViewById(R.id.btn_buy).performClick();
		assertFalse(scenes.isShowing());
		assertEquals(0, PhoneUtil.loadInt("bg_task"));
		assertEquals(0, SecretaryUtil.getCurrentBg());
		// One frame lets the manager act on the choice; idling the looper then runs the background
		// change that LAppView.update posted to the UI thread.
		view.onDrawFrame(null);
		Screens.idle();
		assertEquals(1, SecretaryUtil.getCurrentBg());
		assertEquals(R.drawable.bg_01, shadowOf(view.getBackground()).getCreatedFromResId());
	}
}
