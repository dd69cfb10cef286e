/*
 * Checks each main-screen feature through its real buttons under Robolectric: first-run defaults
 * and the daily reset, the gold and growth alerts, presents, clothes, food, skills, and the memory
 * and settings buttons. Each test starts MainActivity through Screens. It then reads the outcome
 * back from SecretaryUtil, PhoneUtil, the latest dialog, alert or toast, or the next activity
 * started. Tests that need the character call surface first. Those that expect a model change draw
 * a frame before reading the current model.
 */
package com.zalladex.app;

import static com.zalladex.app.Screens.alert;
import static com.zalladex.app.Screens.buy;
import static com.zalladex.app.Screens.dialog;
import static com.zalladex.app.Screens.model;
import static com.zalladex.app.Screens.row;
import static com.zalladex.app.Screens.setHour;
import static com.zalladex.app.Screens.startMain;
import static com.zalladex.app.Screens.surface;
import static com.zalladex.app.Screens.text;
import static com.zalladex.app.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.xiaokui.hht.R;
import com.zalladex.app.activity.MainActivity;
import com.zalladex.app.activity.SearchMemoryActivity;
import com.zalladex.app.activity.SettingActivity;
import com.zalladex.app.activity.TeachingActivity;
import com.zalladex.app.apputils.CommonUtil;
import com.zalladex.app.apputils.PhoneUtil;
import com.zalladex.app.apputils.SecretaryUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The main screen's jobs, each from its button.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void firstRunSeedsDefaultsAndEachNewDayResetsTasks() {
		startMain();
		assertEquals(100, SecretaryUtil.getGold());
		assertEquals("小葵", SecretaryUtil.getRobotName());
		assertEquals("主人", SecretaryUtil.getUserName());
		assertEquals("none", SecretaryUtil.getVoice());
		// Outfits 00, 01 and 03 start owned while 02 does not; the clothes test later buys 02.
		for (String key : new String[] {"model_00", "model_01", "model_03", "bg_00", "skill_00"}) {
			assertTrue(key, SecretaryUtil.isOwned(key));
		}
		assertFalse(SecretaryUtil.isOwned("model_02"));
		assertEquals(30, PhoneUtil.loadInt("grow"));
		assertEquals(0, SecretaryUtil.getCurrentPeriod());
		assertEquals(0, PhoneUtil.loadInt("login_task"));
		assertEquals(-1, PhoneUtil.loadInt("skill_task"));

		// The same day keeps what was drawn and eaten
		SecretaryUtil.drawPresent("login_task");
		SecretaryUtil.setFoodFinished("food_00");
		startMain();
		// Drawing the login present adds 200 to the starting 100. A second start on the same day
		// keeps both that gold and the food already eaten.
		assertEquals(300, SecretaryUtil.getGold());
		assertEquals(1, PhoneUtil.loadInt("login_task"));
		assertTrue(SecretaryUtil.getFoodFinished("food_00"));

		// Moving the saved login date back one day makes the next start a new day, which resets
		// the tasks and the day's food.
		PhoneUtil.saveInt("login_date", CommonUtil.getCurrentDate() - 1);
		startMain();
		assertEquals(0, PhoneUtil.loadInt("login_task"));
		assertFalse(SecretaryUtil.getFoodFinished("food_00"));
	}

	@Test
	public void goldAndGrowShowOnTap() {
		MainActivity main = startMain();
		main.findViewById(R.id.img_gold).performClick();
		assertEquals("您的當前金幣為：100", alert());

		main.findViewById(R.id.progressbar_grow).performClick();
		// At growth 0 the alert gives the stage, the current growth and the 30 still needed; at
		// 100 it gives only the stage's name.
		assertEquals("幼年階段\n當前成長度為0\n距離下壹階段還需30個成長度", alert());
		SecretaryUtil.setGrow(100);
		main.findViewById(R.id.progressbar_grow).performClick();
		assertEquals("成年階段", alert());
	}

	@Test
	public void presentsPayOnlyFinishedTasks() {
		MainActivity main = startMain();
		main.findViewById(R.id.imageButtonPresent).performClick();
		Dialog presents = dialog();
		// Eight presents are listed, and row 0 can be drawn straight after the first start.
		assertEquals(8, ((ListView) presents.findViewById(R.id.grid)).getAdapter().getCount());
		assertEquals("領取", text(row(presents, 0).findViewById(R.id.btn_draw)));

		row(presents, 0).findViewById(R.id.btn_draw).performClick();
		assertEquals(300, SecretaryUtil.getGold());
		assertEquals("金幣+200", toast());
		// The gold label on the main screen updates at once, and the row's button switches to its
		// drawn label.
		assertEquals("300", text(main.findViewById(R.id.lb_gold)));
		assertEquals("已領取", text(row(presents, 0).findViewById(R.id.btn_draw)));

		assertEquals("未完成", text(row(presents, 1).findViewById(R.id.btn_draw)));
		// A present whose task is unfinished brings an alert and pays no gold.
		row(presents, 1).findViewById(R.id.btn_draw).performClick();
		assertEquals("您還沒有完成相應的任務哦~", alert());
		assertEquals(300, SecretaryUtil.getGold());
	}

	@Test
	public void clothesOfThePeriodAreBoughtThenWorn() throws Exception {
		// With growth set to 60 before start, the period-1 model loads and that period's outfit
		// row shows as in use.
		SecretaryUtil.setGrow(60);
		MainActivity main = startMain();
		surface(main);
		assertEquals(1, SecretaryUtil.getCurrentModel());
		main.findViewById(R.id.imageButtonCostume).performClick();
		Dialog clothes = dialog();
		assertEquals("使用中", text(row(clothes, 1).findViewById(R.id.btn_buy)));

		// After outfit 2 is bought at 500, 200 gold is expected to remain.
		buy(clothes, 2, 500);
		assertEquals(200, SecretaryUtil.getGold());

		// The dialog is shown again so that the row can be tapped to wear the outfit.
		clothes.show();
		row(clothes, 2).findViewById(R.id.btn_buy).performClick();
		assertFalse(clothes.isShowing());
		assertEquals(0, PhoneUtil.loadInt("chothes_task"));
		// One frame is drawn so the manager can act on the choice before model 2 is checked.
		Screens.live2DView(main).onDrawFrame(null);
		assertEquals(2, SecretaryUtil.getCurrentModel());

		// An outfit of another period does nothing
		View adult = row(clothes, 4).findViewById(R.id.btn_buy);
		assertEquals("不可用", text(adult));
		Dialog last = dialog();
		adult.performClick();
		// The same latest dialog proves that the tap opened nothing new.
		assertSame(last, dialog());
		assertEquals(200, SecretaryUtil.getGold());
	}

	@Test
	public void foodInItsHoursCostsGoldAndGrows() throws Exception {
		// Hour 6 falls inside food 0's hours but not the juice's.
		setHour(6);
		MainActivity main = startMain();
		surface(main);
		main.findViewById(R.id.imageButtonFood).performClick();
		Dialog foods = dialog();
		// With 2 gold, food 0, which costs 3, is refused with an alert.
		SecretaryUtil.setGold(2);
		row(foods, 0).findViewById(R.id.btn_use).performClick();
		assertEquals("您的金幣值不足~", alert());

		SecretaryUtil.setGold(100);
		row(foods, 0).findViewById(R.id.btn_use).performClick();
		// Food 0 takes 3 gold, gives 3 growth, plays a full_ motion and closes the dialog.
		assertEquals(97, SecretaryUtil.getGold());
		assertEquals("成長度+3", toast());
		assertEquals(3, SecretaryUtil.getGrow());
		assertEquals(0, PhoneUtil.loadInt("food_task"));
		assertTrue(model(main).getMotion().startsWith("full_"));
		assertFalse(foods.isShowing());

		// Eaten today: nothing more
		assertEquals("已用完", text(row(foods, 0).findViewById(R.id.btn_use)));
		row(foods, 0).findViewById(R.id.btn_use).performClick();
		assertEquals(97, SecretaryUtil.getGold());

		// Juice is for 9 to 10 o'clock
		foods.show();
		// Outside its hours the juice is refused with a reject motion, and the dialog closes with
		// nothing charged.
		row(foods, 1).findViewById(R.id.btn_use).performClick();
		assertEquals("reject_food_0", model(main).getMotion());
		assertFalse(foods.isShowing());
		assertEquals(97, SecretaryUtil.getGold());

		// After the day's food is reset, growth 58 plus the food's 3 makes 61; the period is then
		// expected at 1, with the growth alert shown.
		SecretaryUtil.resetDailyFood();
		SecretaryUtil.setGrow(58);
		row(foods, 0).findViewById(R.id.btn_use).performClick();
		assertEquals(1, SecretaryUtil.getCurrentPeriod());
		assertEquals("恭喜！您的小葵又成長了！", alert());
		// A frame is drawn before the model of the new period is checked.
		Screens.live2DView(main).onDrawFrame(null);
		assertEquals(1, SecretaryUtil.getCurrentModel());
	}

	@Test
	public void ownedSkillsPlayOthersAreForSale() throws Exception {
		MainActivity main = startMain();
		surface(main);
		main.findViewById(R.id.imageButtonHumour).performClick();
		Dialog skills = dialog();
		// Skill 0 is owned from the first run, so a tap plays skill_0 at once and closes the
		// dialog.
		row(skills, 0).findViewById(R.id.btn_buy).performClick();
		assertEquals("skill_0", model(main).getMotion());
		assertEquals(0, PhoneUtil.loadInt("skill_task"));
		assertFalse(skills.isShowing());

		// Skill 1 is not owned, so a confirmation appears; confirming with only 100 gold brings
		// the not-enough-gold alert and leaves the skill unowned.
		row(skills, 1).findViewById(R.id.btn_buy).performClick();
		assertEquals("您確定要購買嗎？", alert());
		dialog().findViewById(R.id.positiveButton).performClick();
		assertEquals("您的金幣值不足~", alert());
		assertFalse(SecretaryUtil.isOwned("skill_01"));
	}

	@Test
	public void memoryAndSettingsButtonsOpenTheirScreens() {
		MainActivity main = startMain();
		main.findViewById(R.id.imageButtonMemory).performClick();
		// The memory button opens a list; item 0 starts TeachingActivity and item 1 starts
		// SearchMemoryActivity.
		AlertDialog memory = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("教學", shadowOf(memory).getItems()[0].toString());
		shadowOf(memory).clickOnItem(0);
		assertEquals(TeachingActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.imageButtonMemory).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(SearchMemoryActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// The settings button starts SettingActivity directly, with no list in between.
		main.findViewById(R.id.imageButtonSetting).performClick();
		assertEquals(SettingActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
