/*
 * Runs the launch path with native graphics: WelcomeActivity, given 2 s of main-looper time,
 * starts MainActivity and finishes itself. The test then builds MainActivity from that intent,
 * checks the starting gold and growth bar, runs the GL callbacks through Screens.surface, and
 * advances 5 s more before drawing the whole window into a PNG under target.
 */
package com.zalladex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xiaokui.hht.R;
import com.zalladex.app.activity.MainActivity;
import com.zalladex.app.activity.WelcomeActivity;
import com.zalladex.server.ChatServer;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as the host runs it, with the server stand-in running: the launcher fades in, then
 * opens the main screen, whose character and scene the GL thread brings up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void welcomeOpensMainScreen() throws Exception {
		ChatServer.start();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// 2000 ms of looper time is enough for the welcome screen's delayed start of the next
		// screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// A fresh install starts with 100 gold and the growth bar at 30.
		assertEquals("100", ((TextView) main.findViewById(R.id.lb_gold)).getText().toString());
		assertEquals(30, ((ProgressBar) main.findViewById(R.id.progressbar_grow)).getProgress());

		Screens.surface(main);
		assertNotNull(Screens.model(main));
		assertNotNull(Screens.live2DView(main).getBackground());

		// What the user sees once the mask has faded, saved for a look
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		// By this point the mask view has faded out and is GONE.
		assertEquals(View.GONE, main.findViewById(R.id.img_mask).getVisibility());
		View screen = main.getWindow().getDecorView();
		// The bitmap matches the window's size; native graphics mode makes the draw produce real
		// pixels, and the file open fails if the target directory is missing.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
