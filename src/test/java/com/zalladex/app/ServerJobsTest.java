/*
 * Drives teaching, chat, memory search and delete from their screens, with every request going to
 * a ChatServer that @Before starts and @After stops around each test. Helpers type straight into
 * EditTexts, tap views found by their label, and poll the main looper through Screens.idleUntil
 * until a toast count rises or a dialog closes, because replies arrive while the test waits.
 * Failure paths come from stopping the server partway through a test, which gives the failure
 * toasts, or from clearing the active network, which gives "網絡未連接". Entries taught early in a test
 * are what its later chats, searches and deletes read back.
 */
package com.zalladex.app;

import static com.zalladex.app.Screens.click;
import static com.zalladex.app.Screens.dialog;
import static com.zalladex.app.Screens.idleUntil;
import static com.zalladex.app.Screens.model;
import static com.zalladex.app.Screens.setHour;
import static com.zalladex.app.Screens.startMain;
import static com.zalladex.app.Screens.surface;
import static com.zalladex.app.Screens.text;
import static com.zalladex.app.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.spreada.utils.chinese.ZHConverter;
import com.xiaokui.hht.R;
import com.zalladex.app.activity.MainActivity;
import com.zalladex.app.activity.SearchMemoryActivity;
import com.zalladex.app.activity.TeachingActivity;
import com.zalladex.app.apputils.PhoneUtil;
import com.zalladex.app.apputils.StringManager;
import com.zalladex.server.ChatServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Teaching, chat, memory search and delete, from their screens through the real FinalHttp, Sign,
 * server setting and the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	/**
	 * One server per test, from startServer to stopServer; tests stop it early only to reach the
	 * failure messages.
	 */
	private ChatServer server;

	@Before
	public void startServer() throws Exception {
		server = ChatServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Sets the shadowed ConnectivityManager's active network to null, so the app sees no
	 * connection for the rest of the test; each test therefore calls it only among its last steps.
	 */
	private static void offline() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/**
	 * The view with that id must be an EditText, or the cast throws ClassCastException.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Taps the button and waits for the toast that it leads to.
	 */
	private static String submit(Activity activity, String button) throws Exception {
		// The count is taken before the tap so a toast from an earlier step can't end the wait;
		// idleUntil gives up after 500 rounds of about 10 ms without failing, and toast() then
		// reads whatever toast is latest.
		int shown = ShadowToast.shownToastCount();
		click(activity, button);
		idleUntil(() -> ShadowToast.shownToastCount() > shown);
		return toast();
	}

	private static TeachingActivity teach(String question, String answer, int feeling)
			throws Exception {
		// Each call builds a fresh TeachingActivity, fills both fields, picks the feeling radio
		// button by id and requires the success toast, so the entry is on the server before the
		// caller goes on.
		TeachingActivity teaching = Robolectric.buildActivity(TeachingActivity.class).setup().get();
		type(teaching, R.id.teaching_text_editor_question, question);
		type(teaching, R.id.teaching_text_editor_answer, answer);
		teaching.findViewById(feeling).performClick();
		assertEquals("提交成功", submit(teaching, "提交"));
		return teaching;
	}

	/**
	 * Waiting for the latest dialog to stop showing relies on the search having shown a dialog
	 * that it dismisses once the answer comes back.
	 */
	private static ListView search(SearchMemoryActivity activity, String query) throws Exception {
		type(activity, R.id.settings_edit_text, query);
		click(activity, "查找");
		idleUntil(() -> !dialog().isShowing());
		return activity.findViewById(R.id.list_memory);
	}

	@Test
	public void teachingSubmitsOnlyValidEntries() throws Exception {
		// A successful submit clears both fields and leaves the stored "teach_task" value at 0.
		TeachingActivity teaching = teach("你好", "你好呀", R.id.radioButtonHappy);
		assertEquals("", text(teaching.findViewById(R.id.teaching_text_editor_question)));
		assertEquals("", text(teaching.findViewById(R.id.teaching_text_editor_answer)));
		assertEquals(0, PhoneUtil.loadInt("teach_task"));

		// Both fields are empty here because the successful submit above cleared them, so the
		// emptiness check fires.
		assertEquals("問句和答句都不能為空哦~", submit(teaching, "提交"));
		// 51 characters is one over the 50 the message names; the answer is filled so only the
		// length check can fail.
		type(teaching, R.id.teaching_text_editor_question, "問".repeat(51));
		type(teaching, R.id.teaching_text_editor_answer, "答");
		assertEquals("問句和答句每個都不能超過50個字哦~", submit(teaching, "提交"));
		type(teaching, R.id.teaching_text_editor_question, "問");
		// With the server stopped the request itself fails; after going offline the same submit
		// gives the connection message instead.
		server.stop();
		assertEquals("提交失敗", submit(teaching, "提交"));
		offline();
		assertEquals("網絡未連接", submit(teaching, "提交"));
	}

	@Test
	public void chatAnswersWhatWasTaught() throws Exception {
		// Pins local time to 06:30 so the hour-bound jobs behave the same on every run.
		setHour(6);
		// The answer is taught in Simplified Chinese with robot_name in it; the reply checked
		// below comes back in Traditional characters with the robot's name 小葵 in its place.
		teach("你好", "我们是朋友，我是robot_name", R.id.radioButtonHappy);
		MainActivity main = startMain();
		// Runs the GL callbacks so the Live2D model exists before any reply tries to move it.
		surface(main);
		main.findViewById(R.id.btn_keyboard).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.txt_say).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.lb_say).getVisibility());

		type(main, R.id.txt_say, "你好");
		main.findViewById(R.id.btn_send).performClick();
		// The field is cleared on send, before the reply arrives.
		assertEquals("", text(main.findViewById(R.id.txt_say)));
		// Waits for the stored "chat_task" value to read 0, which the test takes as the reply
		// having been handled.
		idleUntil(() -> PhoneUtil.loadInt("chat_task") == 0);
		assertTrue(dialog().isShowing());
		assertEquals("我們是朋友，我是小葵", text(dialog().findViewById(R.id.textViewMessage)));
		// The entry was taught with the happy feeling, and the reply's motion name carries it.
		assertTrue(model(main).getMotion().startsWith("chat_happy_"));
		// The reply's motion outranks a touch's
		Screens.tap(Screens.live2DView(main), 160, 320);
		assertTrue(model(main).getMotion().startsWith("chat_happy_"));

		type(main, R.id.txt_say, "沒教過的話");
		main.findViewById(R.id.btn_send).performClick();
		// Waits until the dialog no longer shows the earlier "我們…" reply; an untaught question
		// must then get one of the three no-answer lines.
		idleUntil(() -> !text(dialog().findViewById(R.id.textViewMessage)).startsWith("我們"));
		assertTrue(Arrays.asList(StringManager.WORDS_NO_ANSWER_00, StringManager.WORDS_NO_ANSWER_01,
				StringManager.WORDS_NO_ANSWER_02).contains(text(dialog().findViewById(R.id.textViewMessage))));

		// A single space counts as empty and is refused with a toast.
		type(main, R.id.txt_say, " ");
		main.findViewById(R.id.btn_send).performClick();
		assertEquals("輸入消息不能為空~", toast());

		offline();
		type(main, R.id.txt_say, "你好");
		main.findViewById(R.id.btn_send).performClick();
		// The expected text goes through the same ZHConverter call, so the check holds whatever
		// characters the converter yields.
		assertEquals(ZHConverter.convert("網絡好像有些問題呢~我聽不到妳說什麽~", ZHConverter.TRADITIONAL),
				text(dialog().findViewById(R.id.textViewMessage)));
	}

	@Test
	public void searchListsTheUsersTaughtEntries() throws Exception {
		// The 18-character question is there to check the row's truncation: the list shows its
		// first 15 characters followed by "...".
		teach("今天天氣怎麼樣呢我想出去走走看看風景", "很好", R.id.radioButtonNormal);
		teach("你好", "你好呀", R.id.radioButtonHappy);
		SearchMemoryActivity activity = Robolectric.buildActivity(SearchMemoryActivity.class).setup().get();
		// An empty query is refused with a toast.
		assertEquals("請輸入要查找的問句~", submit(activity, "查找"));

		// Only the 天氣 entry matches, so the list has one row, and the normal feeling is shown as
		// 普通.
		ListView list = search(activity, "天氣");
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("問句：今天天氣怎麼樣呢我想出去走走看...\n答句：很好\n表情：普通",
				text(list.getAdapter().getView(0, null, list)));

		// A query with no match hides the list rather than showing it empty.
		assertEquals(View.GONE, search(activity, "再見").getVisibility());
		offline();
		assertEquals("網絡未連接", submit(activity, "查找"));
	}

	@Test
	public void deleteRemovesTheChosenEntry() throws Exception {
		teach("你好", "你好呀", R.id.radioButtonHappy);
		teach("你好嗎", "很好", R.id.radioButtonUnhappy);
		SearchMemoryActivity activity = Robolectric.buildActivity(SearchMemoryActivity.class).setup().get();
		// Both taught questions contain 你好, so both rows come back, with the later entry at
		// position 1.
		ListView list = search(activity, "你好");
		assertEquals(2, list.getAdapter().getCount());

		// Tapping a row opens an AlertDialog that repeats the entry; its positive button sends the
		// delete.
		list.getAdapter().getView(1, null, list).performClick();
		assertEquals("問句：你好嗎\n答句：很好\n表情：不開心",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The wait also needs the adapter to drop to one row, so the list has reloaded before its
		// remaining row is read.
		int shown = ShadowToast.shownToastCount();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> ShadowToast.shownToastCount() > shown && list.getAdapter().getCount() == 1);
		assertEquals("刪除成功", toast());
		assertTrue(text(list.getAdapter().getView(0, null, list)).startsWith("問句：你好\n"));

		// With the server stopped, deleting the remaining entry ends in "刪除失敗".
		server.stop();
		list.getAdapter().getView(0, null, list).performClick();
		int before = ShadowToast.shownToastCount();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> ShadowToast.shownToastCount() > before);
		assertEquals("刪除失敗", toast());
	}
}
