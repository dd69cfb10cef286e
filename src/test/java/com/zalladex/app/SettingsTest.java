/*
 * Drives the settings screen: the stored robot and user names it shows, the two editors its rows
 * open, the help link, the growth reset and the exit. Editors are not launched by the system;
 * edit() takes the intent the settings screen started and builds the editor from it with
 * Robolectric, so what an editor saved is checked through SecretaryUtil or by pausing and resuming
 * the settings screen. Closing goes through ActivityManager, which finishes every open screen on
 * reset or exit but only the top one on pop.
 */
package com.zalladex.app;

import static com.zalladex.app.Screens.click;
import static com.zalladex.app.Screens.startMain;
import static com.zalladex.app.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.xiaokui.hht.R;
import com.zalladex.app.activity.ActivityManager;
import com.zalladex.app.activity.MainActivity;
import com.zalladex.app.activity.SettingActivity;
import com.zalladex.app.activity.SettingEditActivityRobot;
import com.zalladex.app.activity.SettingEditActivityUser;
import com.zalladex.app.apputils.SecretaryUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The settings screen and its two name editors.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Opens the editor that the row starts, types the name and saves it.
	 */
	private static void edit(SettingActivity settings, int nameId, Class<? extends Activity> screen,
			int textId, String name) {
		((View) settings.findViewById(nameId).getParent()).performClick();
		// The row is the name view's parent; its click only records the started intent, which is
		// checked for the right editor class.
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity editor = Robolectric.buildActivity(screen, intent).setup().get();
		EditText text = editor.findViewById(textId);
		// The editor opens filled with the name the settings screen shows.
		assertEquals(text(settings.findViewById(nameId)), text(text));
		text.setText(name);
		click(editor, "保存");
		// Saving finishes the editor.
		assertTrue(editor.isFinishing());
	}

	@Test
	public void namesShowAndTheirEditorsSaveThem() {
		startMain();
		// The controller is kept so the screen can be paused and resumed later to reload the
		// names.
		ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
		SettingActivity settings = controller.get();
		// With nothing saved yet, the defaults are 小葵 and 主人.
		assertEquals("小葵", text(settings.findViewById(R.id.settings_robot_name)));
		assertEquals("主人", text(settings.findViewById(R.id.settings_user_name)));

		// Twelve characters are typed and only the first ten are saved, so the robot name is cut
		// at 10.
		edit(settings, R.id.settings_robot_name, SettingEditActivityRobot.class, R.id.settings_edit_text_robot, "一二三四五六七八九十十一");
		assertEquals("一二三四五六七八九十", SecretaryUtil.getRobotName());
		edit(settings, R.id.settings_user_name, SettingEditActivityUser.class, R.id.settings_edit_text_user, "阿明");
		// The settings screen shows a saved name only after it is paused and resumed, not as soon
		// as the editor saves.
		controller.pause().resume();
		assertEquals("一二三四五六七八九十", text(settings.findViewById(R.id.settings_robot_name)));
		assertEquals("阿明", text(settings.findViewById(R.id.settings_user_name)));

		// A name of only spaces falls back to the default 小葵, and an empty user name to 主人.
		edit(settings, R.id.settings_robot_name, SettingEditActivityRobot.class, R.id.settings_edit_text_robot, "   ");
		assertEquals("小葵", SecretaryUtil.getRobotName());
		edit(settings, R.id.settings_user_name, SettingEditActivityUser.class, R.id.settings_edit_text_user, "");
		assertEquals("主人", SecretaryUtil.getUserName());

		// An editor built without an intent still opens, and its 返回 button finishes it.
		Activity editor = Robolectric.buildActivity(SettingEditActivityUser.class).setup().get();
		click(editor, "返回");
		assertTrue(editor.isFinishing());
		click(settings, "返回");
		assertTrue(settings.isFinishing());
	}

	@Test
	public void helpOpensThePrivacyPage() {
		// The help row starts an ACTION_VIEW intent for the privacy page instead of a screen of
		// the app.
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.settings_help_base_panel).performClick();
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.app-host.example/gaokao/PrivacyPolicy.html", intent.getDataString());
	}

	@Test
	public void growResetStartsOverAndClosesTheScreens() {
		// Growth is set above zero so the reset has something to clear.
		SecretaryUtil.setGrow(70);
		MainActivity main = startMain();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.settings_grow_base_panel).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(settings.getString(R.string.settings_grow), shadowOf(ask).getMessage().toString());
		// Confirming runs the reset; idle() lets posted work finish before growth and the current
		// period are checked for 0.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertEquals(0, SecretaryUtil.getGrow());
		assertEquals(0, SecretaryUtil.getCurrentPeriod());

		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(settings.getString(R.string.reset_grow_success), shadowOf(done).getMessage().toString());
		// Dismissing the success dialog finishes both the settings and the main screen.
		done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		assertTrue(settings.isFinishing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void exitClosesTheScreens() {
		// 退出 finishes every open screen, not only the settings screen.
		MainActivity main = startMain();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		click(settings, "退出");
		assertTrue(settings.isFinishing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void closingTheTopScreenLeavesTheOneBeneath() {
		// pop() finishes only the top screen; after the settings screen is destroyed, the main
		// screen is still running.
		MainActivity main = startMain();
		ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
		ActivityManager.getInstance().pop();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		assertFalse(main.isFinishing());
	}
}
