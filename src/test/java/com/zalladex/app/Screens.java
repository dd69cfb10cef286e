package com.zalladex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.xiaokui.hht.R;
import com.zalladex.app.activity.MainActivity;
import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.live.base.LAppLive2DManager;
import com.zalladex.live.base.LAppModel;
import com.zalladex.live.base.LAppView;

import java.lang.reflect.Field;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the tests do on the screens, as a user or the GL thread would.
 */
final class Screens {

	/**
	 * Makes the local time half past the given hour, for the hour-bound jobs.
	 */
	static void setHour(int hour) {
		long utcMinute = System.currentTimeMillis() / 60000 % 1440;
		long offset = Math.floorMod(hour * 60 + 30 - utcMinute + 720, 1440) - 720;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
				offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
	}

	static MainActivity startMain() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper until the condition holds, while a request is on its way.
	 */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(10);
		}
	}

	static LAppView live2DView(MainActivity main) {
		return (LAppView) ((ViewGroup) main.findViewById(R.id.live2DLayout)).getChildAt(0);
	}

	/**
	 * The GL thread's part: a new surface of the screen's size, and one frame.
	 */
	static LAppView surface(MainActivity main) {
		LAppView view = live2DView(main);
		view.onSurfaceCreated(null, null);
		view.onSurfaceChanged(null, 320, 480);
		view.onDrawFrame(null);
		idle();
		return view;
	}

	static void touch(LAppView view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static void tap(LAppView view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	static LAppModel model(MainActivity main) throws Exception {
		Field field = MainActivity.class.getDeclaredField("live2DMgr");
		field.setAccessible(true);
		return ((LAppLive2DManager) field.get(main)).getModel(0);
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The message of the latest dialog, an alert of the app's own.
	 */
	static String alert() {
		return text(dialog().findViewById(R.id.message));
	}

	static String toast() {
		return text(ShadowToast.getLatestToast().getView().findViewById(R.id.tvTextToast));
	}

	/**
	 * Row position of the list in a choose dialog, as the list shows it.
	 */
	static View row(Dialog dialog, int position) {
		ListView grid = dialog.findViewById(R.id.grid);
		return grid.getAdapter().getView(position, null, grid);
	}

	/**
	 * Buys the item of that row: refused first for too little gold, then bought with the gold
	 * given.
	 */
	static void buy(Dialog list, int position, int gold) {
		row(list, position).findViewById(R.id.btn_buy).performClick();
		assertEquals("您確定要購買嗎？", alert());
		dialog().findViewById(R.id.positiveButton).performClick();
		assertEquals("您的金幣值不足~", alert());
		SecretaryUtil.setGold(gold);
		row(list, position).findViewById(R.id.btn_buy).performClick();
		dialog().findViewById(R.id.positiveButton).performClick();
		assertEquals("購買成功", alert());
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/**
	 * Taps the view of the screen that shows this text.
	 */
	static void click(Activity activity, String label) {
		find(activity.getWindow().getDecorView(), label).performClick();
	}

	private static View find(View view, String label) {
		if (view instanceof TextView && label.equals(text(view))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
