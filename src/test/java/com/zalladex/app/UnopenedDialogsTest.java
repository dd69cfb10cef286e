/*
 * Shows VoiceChooseDialog and ClipProgress directly on a bare Activity that Robolectric builds.
 * The voice test checks which row is marked as in use and which Voice the listener receives when a
 * row is tapped; the clip test checks that both bars open the same alert and that their
 * ClipDrawable levels climb to the growth value.
 */
package com.zalladex.app;

import static com.zalladex.app.Screens.alert;
import static com.zalladex.app.Screens.row;
import static com.zalladex.app.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ClipDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.xiaokui.hht.R;
import com.zalladex.app.adapter.VoiceListAdapter;
import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.app.model.Voice;
import com.zalladex.app.ui.ClipProgress;
import com.zalladex.app.widget.VoiceChooseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The voice dialog and the clip progress, which nothing in the app opens yet.
 */
@RunWith(RobolectricTestRunner.class)
public class UnopenedDialogsTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own Activity, used only as
	 * the context.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void voiceDialogMarksTheSavedVoiceAndHandsOnTheTappedOne() {
		// "vixm" is the voice in row 5 (粵語), so that row reads 使用中 and the other rows read 使用.
		SecretaryUtil.setVoice("vixm");
		VoiceChooseDialog dialog = new VoiceChooseDialog(activity);
		dialog.show();
		assertEquals(10, ((ListView) dialog.findViewById(R.id.grid)).getAdapter().getCount());
		assertEquals("粵語", text(row(dialog, 5).findViewById(R.id.lb_explain)));
		assertEquals("使用中", text(row(dialog, 5).findViewById(R.id.btn_buy)));
		assertEquals("使用", text(row(dialog, 0).findViewById(R.id.btn_buy)));

		final Voice[] chosen = new Voice[1];
		// The listener is set and refresh() called before row 2 is built, so tapping that row's
		// button hands its Voice, named xiaoyan, to the listener.
		dialog.setOnItemClickListener(new VoiceListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(Voice voice) {
				chosen[0] = voice;
			}
		});
		dialog.refresh();
		row(dialog, 2).findViewById(R.id.btn_buy).performClick();
		assertEquals("xiaoyan", chosen[0].getName());
		dialog.findViewById(R.id.btn_back).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void clipProgressShowsItsAlertFromEitherBar() throws Exception {
		// With growth at 45, both bars show an alert of 15 gold, and their levels rise to 45 × 100
		// = 4500 on the 0–10000 ClipDrawable scale.
		SecretaryUtil.setGrow(45);
		ClipProgress progress = new ClipProgress(activity);
		for (int id : new int[] {R.id.iv_grow_progress1, R.id.iv_grow_progress2}) {
			ImageView bar = progress.findViewById(id);
			assertTrue(bar.getDrawable() instanceof ClipDrawable);
			bar.performClick();
			assertEquals("您的當前金幣為：15", alert());
		}
		// The levels rise while the looper runs, so the test waits for the second bar to reach
		// 4500 and then expects the first at the same level.
		Screens.idleUntil(() -> ((ImageView) progress.findViewById(R.id.iv_grow_progress2)).getDrawable().getLevel() == 4500);
		assertEquals(4500, ((ImageView) progress.findViewById(R.id.iv_grow_progress1)).getDrawable().getLevel());
		progress.stop();
	}
}
