/*
 * Runs the main screen of a character companion app: a Live2D character view, a typed chat box, a
 * side panel of item buttons, and banner and interstitial ads. The constructor creates the Live2D
 * manager, the sound manager and the handler before onCreate runs. onCreate then builds the
 * layout, seeds stored defaults, creates the choose dialogs and wires listeners, in an order where
 * each step needs the ones before it. Gold, growth, owned items and daily tasks are stored through
 * SecretaryUtil, and the item handlers call refreshAll after changing them. Typed chat is posted
 * with a signature to a server, and the JSON reply is shown in a timed speech dialog that plays a
 * matching sound event.
 */
package com.zalladex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.zalladex.app.adapter.BgListAdapter;
import com.zalladex.app.adapter.ClothesListAdapter;
import com.zalladex.app.adapter.FoodListAdapter;
import com.zalladex.app.adapter.PresentListAdapter;
import com.zalladex.app.adapter.SkillListAdapter;
import com.zalladex.app.apputils.CommonUtil;
import com.zalladex.app.apputils.Constants;
import com.zalladex.app.apputils.PathMaker;
import com.zalladex.app.apputils.PhoneUtil;
import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.app.apputils.Utilities;
import com.zalladex.app.model.Bg;
import com.zalladex.app.model.Clothes;
import com.zalladex.app.model.Food;
import com.zalladex.app.model.Memory;
import com.zalladex.app.model.Present;
import com.zalladex.app.model.Skill;
import com.zalladex.app.thirdparty.org.miscwidgets.interpolator.EasingType;
import com.zalladex.app.thirdparty.org.miscwidgets.interpolator.ExpoInterpolator;
import com.zalladex.app.thirdparty.org.miscwidgets.widget.Panel;
import com.zalladex.app.thirdparty.org.miscwidgets.widget.Panel.OnPanelListener;
import com.zalladex.app.widget.BgChooseDialog;
import com.zalladex.app.widget.ClothesChooseDialog;
import com.zalladex.app.widget.CustomDialog;
import com.zalladex.app.widget.FoodChooseDialog;
import com.zalladex.app.widget.PresentChooseDialog;
import com.zalladex.app.widget.SkillChooseDialog;
import com.zalladex.app.widget.SpeakDialog;
import com.zalladex.framework.Sign;
import com.zalladex.live.base.LAppDefine;
import com.zalladex.live.base.LAppLive2DManager;
import com.zalladex.live.base.LAppView;
import com.zalladex.live.utils.FileManager;
import com.zalladex.live.utils.SoundManager;
import com.spreada.utils.chinese.ZHConverter;
import com.xiaokui.hht.R;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class MainActivity extends Activity {

	/**
	 * Static handle set in the constructor so that the static exit() can finish this screen; it
	 * points at the most recently constructed MainActivity.
	 */
	private static Activity instance;
	private View imgMask;
	private AlphaAnimation anim;
	private TextView lbGold, lbSay;
	private ImageView imgGold;
	private ImageView btnVoice, btnKeyboard;
	private Button btnSend;
    private EditText txtSay;
	private ProgressBar pb_grow;
	private SpeakDialog resutlDialog;
	private PresentChooseDialog presentChooseDialog;
	private ClothesChooseDialog clothesChooseDialog;
	private BgChooseDialog bgChooseDialog;
	private FoodChooseDialog foodChooseDialog;
	private SkillChooseDialog skillChooseDialog;
	private StringBuffer recognizerResut = new StringBuffer();
	/**
	 * Created in the constructor; it runs the delayed close of the speech dialog on the thread
	 * that built the activity.
	 */
	private Handler mHandler = null;
	/**
	 * Holds the one pending auto-close task, so a new close request can cancel the old one before
	 * it fires.
	 */
	private CloseResultDialogRunnable closeResultDialogRunnable = null;
	/**
	 * Toast layout inflated once in onCreate and passed to every PhoneUtil toast call on this
	 * screen.
	 */
	private View layout;
	
	String expressionHome;
	/**
	 * Shared click handler for the chat controls; only the keyboard and send ids do anything, and
	 * any other view id falls through.
	 */
	private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.btn_keyboard:
				keyboard();
				break;
			case R.id.btn_send:
				send();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Releases sounds and then finishes the screen held in instance; it must only be called after
	 * at least one MainActivity has been constructed.
	 */
	public static void exit() {

		SoundManager.release();
		instance.finish();
	}

	/**
	 * Starts this screen from any Context with a plain explicit intent.
	 */
	public static void launch(Context c) {
		Intent intent = new Intent(c, MainActivity.class);
		c.startActivity(intent);
	}

	// GoogleAd
	AdView mAdView;
	InterstitialAd mInterstitialAd;

	/**
	 * The init calls run in a required order: setupGUI sets the content view before initViews
	 * looks views up; initOpenAnim creates anim before initListerers sets its listener; initDialog
	 * builds the dialogs before refreshAll and initListerers use them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen with the app's activity stack; onDestroy removes it again.
		ActivityManager.getInstance().push(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The toast layout is inflated before setupGUI runs, so findViewById for its root finds
		// nothing yet and the inflated view has no parent.
		LayoutInflater inflater = getLayoutInflater();
		layout = inflater.inflate(R.layout.custom,
				(ViewGroup) findViewById(R.id.llToast));

		setupGUI();
		// FileManager is initialized after setupGUI, which already created the Live2D view.
		FileManager.init(this);
		PhoneUtil.checkUser();
		initViews();
		initOpenAnim();
		initData();
		initAdapters();
		initPanel();
		initDialog();
		initManager();
		initListerers();

		// Load Ads
		mAdView = (AdView) findViewById(R.id.adView);
		// The banner ad is loaded once here; onResume, onPause and onDestroy forward lifecycle
		// calls to mAdView, so it must be set before onResume runs.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create ad request.
		requestNewInterstitial();

		// After each interstitial is closed, a new one is requested so that a later show() call
		// can find one loaded.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Load the next interstitial.
				requestNewInterstitial();
			}
		});
		
		// Just after loadAd this check usually finds no ad ready, so the else branch sends a
		// second request.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			requestNewInterstitial();
		}

		// Draws gold, growth and dialog contents once at startup; onResume calls refreshAll again.
		this.refreshAll();
	}

	/**
	 * Builds a fresh ad request and starts loading the interstitial; it shows nothing by itself.
	 */
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mInterstitialAd.loadAd(adRequest);
	  }
	

	/**
	 * Needs setContentView from setupGUI first, or every lookup returns null.
	 */
	private void initViews() {
		lbGold = (TextView) findViewById(R.id.lb_gold);
		lbSay = (TextView) findViewById(R.id.lb_say);
		imgGold = (ImageView) findViewById(R.id.img_gold);
		imgMask = (ImageView) findViewById(R.id.img_mask);
		btnVoice = (ImageView) findViewById(R.id.btn_voice);
		btnKeyboard = (ImageView) findViewById(R.id.btn_keyboard);
		btnSend = (Button) findViewById(R.id.btn_send);
		txtSay = (EditText) findViewById(R.id.txt_say);
		pb_grow = (ProgressBar) findViewById(R.id.progressbar_grow);

	}

	/**
	 * Seeds stored values only when they are missing: stored gold of 0 at startup gets 100 added,
	 * empty names and voice get defaults, and three models, a background and a skill are marked
	 * owned.
	 */
	private void initData() {
		if (SecretaryUtil.getGold() == 0)
			SecretaryUtil.plusGold(100);

		if (CommonUtil.isEmpty(SecretaryUtil.getRobotName()))
			SecretaryUtil.setRobotName("小葵");

		if (CommonUtil.isEmpty(SecretaryUtil.getUserName()))
			SecretaryUtil.setUserName("主人");

		if (CommonUtil.isEmpty(SecretaryUtil.getVoice()))
			SecretaryUtil.setVoice("none");

		// isOwned guards each ownCostume call, so a restart does not grant an item twice.
		if (!SecretaryUtil.isOwned("model_00"))
			SecretaryUtil.ownCostume("model_00");
		
		if (!SecretaryUtil.isOwned("model_01"))
			SecretaryUtil.ownCostume("model_01");
		
		if (!SecretaryUtil.isOwned("model_03"))
			SecretaryUtil.ownCostume("model_03");
		
		if (!SecretaryUtil.isOwned("bg_00"))
			SecretaryUtil.ownCostume("bg_00");
		
		if (!SecretaryUtil.isOwned("skill_00"))
			SecretaryUtil.ownCostume("skill_00");

		SecretaryUtil.plusGrow(0);
		
		
		// Daily Reset
		if (SecretaryUtil.isLogin()) {
			// When SecretaryUtil.isLogin() reports true, the daily task and food state are reset
			// and the login date is saved.
			SecretaryUtil.resetDailyTask();
			SecretaryUtil.resetDailyFood();
			SecretaryUtil.setLoginDate();
		}

		// The label reads gold straight from PhoneUtil storage under the "gold" key.
		lbGold.setText(PhoneUtil.loadInt("gold") + "");
		lbGold.setOnClickListener(goldClickListener);

		// The fade mask starts with the image that the Live2D manager reports for the current
		// background.
		imgMask.setBackgroundResource(live2DMgr.getBackImageId());
		pb_grow.setOnClickListener(growClickListener);

	}

	/**
	 * Redraws everything that depends on stored progress, and it runs again after most purchases
	 * and actions. It also calls initListerers again, so every listener is set once more on each
	 * refresh.
	 */
	private void refreshAll() {

		lbGold.setText(PhoneUtil.loadInt("gold") + "");
		// The bar shows growth plus 30; for example, a stored growth of 20 gives progress 50.
		pb_grow.setProgress(SecretaryUtil.getGrow()
				+ 30);
		this.presentChooseDialog.refresh();
		this.clothesChooseDialog.refresh();
		this.bgChooseDialog.refresh();
		this.foodChooseDialog.refresh();
		this.skillChooseDialog.refresh();
		this.initListerers();
	}

	/**
	 * Fades the mask over the character from full to 0.1 opacity across 4 seconds; the listener
	 * set in initListerers hides the mask once the fade ends.
	 */
	private void initOpenAnim() {
		float fromAlpha = 1.0f;
		float toAlpha = 0.1f;
		anim = new AlphaAnimation(fromAlpha, toAlpha);
		anim.setDuration(4000);
		imgMask.startAnimation(anim);
	}

	private void initAdapters() {
	}

	private void initPanel() {
		Panel panel = (Panel) findViewById(R.id.rightPanel);
		panel.setOnPanelListener(onPanelListener);
		// The right panel slides with an exponential ease-out curve; its listener only logs
		// opening and closing.
		panel.setInterpolator(new ExpoInterpolator(EasingType.Type.OUT));
	}

	/**
	 * Creates the speech dialog and all five choose dialogs. They must exist before refreshAll and
	 * initListerers run, since both use them.
	 */
	private void initDialog() {
		// 聊天
		this.resutlDialog = new SpeakDialog(this, R.style.custom_dialog_theme);
		// Dismissing the speech dialog, by hand or by timer, always stops its loading animation.
		resutlDialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				resutlDialog.stopLoadingAnimation();
			}
		});

		// getHeight returns 0 until the view has been laid out, so here the y offset depends on
		// when this runs.
		int lbSayHeight = lbSay.getHeight();
		int windowWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		int width = (int) (windowWidth * 0.95f);
		// The speech dialog is 95% of the screen width and 40% of that high; on a 1080 px wide
		// screen that is 1026 by 410 px.
		int height = (int) (width * 0.4f);
		Window window = resutlDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		// With gravity BOTTOM, y lifts the dialog above the bottom edge by the say label's height
		// plus 50 px.
		wl.y = lbSayHeight + 50;
		wl.width = width;
		wl.height = height;
		window.setAttributes(wl);

		// 禮物
		this.presentChooseDialog = new PresentChooseDialog(this,
				R.style.present_dialog_theme);
		
		// 服裝
		this.clothesChooseDialog = new ClothesChooseDialog(this,
				R.style.clothes_dialog_theme);
		
		// 背景
		this.bgChooseDialog = new BgChooseDialog(this, R.style.bg_dialog_theme);
		
		// 食物
		this.foodChooseDialog = new FoodChooseDialog(this,
				R.style.food_dialog_theme);
		
		// 幽默派
		this.skillChooseDialog = new SkillChooseDialog(this,
				R.style.skill_dialog_theme);
	}

	private void initManager() {
	}

	/**
	 * Each call creates new listener objects, but setting a listener replaces the old one, so no
	 * handler runs twice.
	 */
	private void initListerers() {
		lbSay.setOnClickListener(clickListener);
		btnVoice.setOnClickListener(clickListener);
		btnKeyboard.setOnClickListener(clickListener);
		btnSend.setOnClickListener(clickListener);
		imgGold.setOnClickListener(goldClickListener);
		lbGold.setOnClickListener(goldClickListener);
		// Hides the mask when the opening fade ends, so it does not block touches on the
		// character.
		anim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				imgMask.setVisibility(View.GONE);
			}
		});

		this.presentChooseDialog
				.setOnItemClickListener(new PresentListAdapter.OnItemClickListener() {
					// State 0 means the present can be claimed and -1 means its task is
					// unfinished; other states do nothing. Claiming a present whose num is 0 first
					// shows an interstitial if one is loaded.
					@Override
					public void onItemClick(Present present) {
						// 可領取
						if (present.getState() == 0) {
							// 領取第一份禮物時插播廣告
							if (present.getNum() == 0) {
								if (mInterstitialAd.isLoaded()) {
									mInterstitialAd.show();
								} else {
									requestNewInterstitial();
								}
							}
							SecretaryUtil.drawPresent(present.getName());
							refreshAll();

							// The toast amount comes from getPresentGold after drawPresent has
							// run, using the present's name.
							PhoneUtil.showToastGold(MainActivity.this, layout,
									"金幣+"
											+ SecretaryUtil
													.getPresentGold(present
															.getName()),
									"完成任務獎勵");

						} else if (present.getState() == -1)
							// 未完成
							showAlert("您還沒有完成相應的任務哦~");
					}
				});

		// A costume is only used when its period matches the current growth period and it is not
		// the model already shown; otherwise the click returns without any feedback.
		this.clothesChooseDialog
				.setOnItemClickListener(new ClothesListAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(final Clothes clothes) {
						if (SecretaryUtil.getCurrentPeriod() != clothes
								.getPeriod()) {
							return;
						} else if (clothes.getNum() == SecretaryUtil
								.getCurrentModel()) {
							return;
						}

						// 已購買
						if (SecretaryUtil.isOwned(clothes.getKey())) {
							// An owned costume is applied right away, counts toward the clothes
							// task and may show an interstitial; an unowned one goes through a buy
							// confirmation first.
							live2DMgr.changeModel(clothes.getNum());
							SecretaryUtil.taskFinish("chothes_task");
							
							if (mInterstitialAd.isLoaded()) {
								mInterstitialAd.show();
							} else {
								requestNewInterstitial();
							}
							refreshAll();
							clothesChooseDialog.dismiss();
						} else {
							CustomDialog.Builder builder = new CustomDialog.Builder(
									MainActivity.this);
							builder.setMessage("您確定要購買嗎？");
							builder.setPositiveButton("確定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												final DialogInterface dialog,
												int which) {
											dialog.dismiss();
											// minusGold returns false when gold is too low, and
											// then the recharge alert shows instead; on success
											// the item is marked owned but not applied, so a
											// second click applies it.
											if (SecretaryUtil.minusGold(clothes
													.getGold())) {
												SecretaryUtil.ownCostume(clothes
														.getKey());
												showAlert("購買成功");
												refreshAll();
											} else
												showAlertRecharge();
										}
									});
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							builder.create().show();
						}
					}
				});

		this.bgChooseDialog
				.setOnItemClickListener(new BgListAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(final Bg bg) {
						// Clicking the current background does nothing; backgrounds are keyed by
						// name for ownership and by num for display.
						if (bg.getNum() == SecretaryUtil.getCurrentBg()) {
							return;
						}

						// 已購買
						if (SecretaryUtil.isOwned(bg.getName())) {
							live2DMgr.changeBackground(bg.getNum());
							SecretaryUtil.taskFinish("bg_task");
							
							if (mInterstitialAd.isLoaded()) {
								mInterstitialAd.show();
							} else {
								requestNewInterstitial();
							}
							refreshAll();
							bgChooseDialog.dismiss();
						} else {
							CustomDialog.Builder builder = new CustomDialog.Builder(
									MainActivity.this);
							builder.setMessage("您確定要購買嗎？");
							builder.setPositiveButton("確定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												final DialogInterface dialog,
												int which) {
											dialog.dismiss();
											// Same buy flow as costumes: deduct gold, mark owned,
											// alert and refresh, or show the recharge alert if
											// gold is short.
											if (SecretaryUtil.minusGold(bg
													.getGold())) {
												SecretaryUtil.ownCostume(bg
														.getName());
												showAlert("購買成功");
												refreshAll();
											} else
												showAlertRecharge();
										}
									});
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							builder.create().show();
						}
					}
				});

		// A food can be eaten once a day, only within its hour window, and only if there is enough
		// gold.
		this.foodChooseDialog
				.setOnItemClickListener(new FoodListAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(final Food food) {
						// 當日已食用
						if (SecretaryUtil.getFoodFinished(food.getKey())) {
							// A food already eaten today is ignored without feedback.
							return;
						}

						// 不在食用時間內
						if (CommonUtil.getCurrentHour() < food
								.getFoodtimeStart()
								|| CommonUtil.getCurrentHour() > food
										.getFoodtimeEnd()) {
							// 拒絕
							if (food.getKey().equals("food_01")
									|| food.getKey().equals("food_03")
									|| food.getKey().equals("food_05"))
								live2DMgr.startMotion("reject_food", 0);
							else
								live2DMgr.startMotion("reject_food", 1);

							// Outside the window, for example start 7 and end 9, hour 9 still
							// passes but hour 10 is rejected. food_01, 03 and 05 play reject
							// motion 0 and the others play motion 1, and no gold is spent.
							foodChooseDialog.dismiss();

						} else {
							// 可以吃

							if (SecretaryUtil.minusGold(food.getGold())) {
								// Gold is taken first; the food is marked eaten and the food task
								// counted only when minusGold succeeds.
								SecretaryUtil.setFoodFinished(food.getKey());
								SecretaryUtil.taskFinish("food_task");
								// When plusGrow returns true, the model is switched to the one
								// that SecretaryUtil reports for the new stage; otherwise a growth
								// toast shows and a thanks or full motion plays.
								if (SecretaryUtil.plusGrow(food.getGrow())) {
									// update model
									live2DMgr.changeModel(SecretaryUtil
											.getShouldCurrentModel());
									showAlert("恭喜！您的"
											+ SecretaryUtil.getRobotName()
											+ "又成長了！");
								} else {
									PhoneUtil.showToastGrow(MainActivity.this,
											layout, "成長度+" + food.getGrow());
									if (food.getKey().equals("food_01")
											|| food.getKey().equals("food_03")
											|| food.getKey().equals("food_05"))
										live2DMgr.startRandomMotion("thanks");
									else
										live2DMgr.startRandomMotion("full");
								}
								refreshAll();
								foodChooseDialog.dismiss();
							} else
								showAlertRecharge();
						}
					}
				});

		// An owned skill plays its motion by num and counts toward the skill task; an unowned one
		// goes through the same buy confirmation as costumes.
		this.skillChooseDialog
				.setOnItemClickListener(new SkillListAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(final Skill skill) {
						if (SecretaryUtil.isOwned(skill.getKey())) {
							// 執行幽默
							live2DMgr.startMotion("skill", skill.getNum());
							SecretaryUtil.taskFinish("skill_task");
							refreshAll();
							skillChooseDialog.dismiss();
						} else {
							CustomDialog.Builder builder = new CustomDialog.Builder(
									MainActivity.this);
							builder.setMessage("您確定要購買嗎？");
							builder.setPositiveButton("確定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												final DialogInterface dialog,
												int which) {
											dialog.dismiss();
											if (SecretaryUtil.minusGold(skill
													.getGold())) {
												SecretaryUtil.ownCostume(skill
														.getKey());
												showAlert("購買成功");
												refreshAll();
											} else
												showAlertRecharge();
										}
									});
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							builder.create().show();
						}
					}
				});
		
	}

	/**
	 * Swaps the chat bar into text entry mode.
	 */
	public void keyboard() {
		showKeyboardUI();

	}

	public void voice() {

	}

	private void cleanText(){
		txtSay.setText("");
	}
	/**
	 * The keyboard is hidden first. With no network, the fallback reply shows and the text is
	 * cleared. An empty message shows a toast and returns early, so the text box is left as it
	 * was.
	 */
	public void send() {
		PhoneUtil.hideSystemKeyBoard(this.findViewById(R.id.lb_say));

		if (!isNetworkEnable()) {
			this.showResultDialog("網絡好像有些問題呢~我聽不到妳說什麽~", "happy");
		} else {
			String msg = txtSay.getText().toString();
			if (CommonUtil.isEmpty(msg)) {
				PhoneUtil.showToast(this, layout, false, "輸入消息不能為空~");
				return;
			}
			/* request */
			this.getAnswer(msg, "0");
		}
		// The text box is cleared as soon as the request is sent, before any reply arrives.
		this.cleanText();

	}

	/**
	 * Shows the text field with send and voice buttons and hides the say label; showVoiceUI does
	 * the reverse.
	 */
	private void showKeyboardUI() {
		btnKeyboard.setVisibility(View.GONE);
		btnVoice.setVisibility(View.VISIBLE);
		btnSend.setVisibility(View.VISIBLE);
		lbSay.setVisibility(View.GONE);
		txtSay.setVisibility(View.VISIBLE);
	}

	private void showVoiceUI() {
		btnKeyboard.setVisibility(View.VISIBLE);
		btnVoice.setVisibility(View.GONE);
		btnSend.setVisibility(View.GONE);
		lbSay.setVisibility(View.VISIBLE);
		txtSay.setVisibility(View.GONE);
	}

	/**
	 * Shows the gold returned by SecretaryUtil.getGold, while the label shows the value PhoneUtil
	 * stores under "gold".
	 */
	private View.OnClickListener goldClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			MainActivity.this.showAlert("您的當前金幣為：" + SecretaryUtil.getGold());
		}
	};

	private View.OnClickListener growClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Period 2 shows only the period text; earlier periods also show the current growth
			// and how much more the next stage needs.
			if (SecretaryUtil
					.getCurrentPeriod() == 2){
				MainActivity.this.showAlert(SecretaryUtil
						.getPeriodStr());
			}
			else{
				MainActivity.this.showAlert(SecretaryUtil.getPeriodStr()
						+ "\n"
						+ "當前成長度為" + SecretaryUtil.getGrow()+ "\n"
						+ "距離下壹階段還需" + SecretaryUtil.getNextGrow()
						+ "個成長度");
			}
		}
	};

	/**
	 * 顯示交互動畫弹出框
	 */
	private void showResultDialog(String msg, String expression) {
		// Shows the text with a 6000 ms auto-close and plays the sound event that SecretaryUtil
		// maps to the expression name.
		this.showResultDialog(msg, 6000);
		live2DMgr.soundEvent(SecretaryUtil.getExpression(expression));
	}

	/**
	 * The message is converted to Traditional Chinese before display; milis 0 keeps the dialog
	 * open until it is dismissed.
	 */
	private void showResultDialog(String msg, int milis) {

		this.resutlDialog.say(ZHConverter.convert(msg, ZHConverter.TRADITIONAL));
		this.resutlDialog.show();
		if (milis != 0)
			this.closeResultDialog(milis);
	}

	/**
	 * Cancels any pending close so only the latest timer counts; showing the dialog again restarts
	 * the countdown instead of closing it early.
	 */
	private void closeResultDialog(int milis) {
		if (closeResultDialogRunnable != null) {
			mHandler.removeCallbacks(closeResultDialogRunnable);
			closeResultDialogRunnable = null;
		}
		closeResultDialogRunnable = new CloseResultDialogRunnable();
		mHandler.postDelayed(closeResultDialogRunnable, milis);
	}

	/**
	 * Checks isShowing first, so a dialog the user already dismissed is not dismissed again.
	 */
	private class CloseResultDialogRunnable implements Runnable {
		@Override
		public void run() {
			if (resutlDialog.isShowing())
				resutlDialog.dismiss();
		}
	}

	private View.OnClickListener presentClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			presentChooseDialog.show();
			// The dialog is shown first and then refreshed, so present states reflect current
			// progress.
			MainActivity.this.refreshAll();
		}

	};
	
	private View.OnClickListener moreClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Opens a fixed web page through a VIEW intent and hands it to whatever app handles
			// it.
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");    
			Uri content_url = Uri.parse("http://www.game-shop.example/AppShop/gameList.html");   
			intent.setData(content_url);  
			startActivity(intent);
		}

	};

	private View.OnClickListener costumeClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			clothesChooseDialog.show();
		}

	};

	private View.OnClickListener bgClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			bgChooseDialog.show();
		}

	};

	private View.OnClickListener voiceClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
		}

	};

	private View.OnClickListener foodClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			foodChooseDialog.show();
		}

	};

	private View.OnClickListener skillClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			skillChooseDialog.show();
		}

	};

	/**
	 * Lists the items from the memory_item_list array; item 0 opens teaching, item 1 opens memory
	 * search, and any other item only closes the list.
	 */
	private View.OnClickListener memoryClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			new AlertDialog.Builder(MainActivity.this)
					.setTitle(
							MainActivity.this.getResources().getString(
									R.string.memory_title))
					.setIcon(android.R.drawable.ic_dialog_info)
					.setItems(
							MainActivity.this.getResources().getTextArray(
									R.array.memory_item_list),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (which == 0)
										goTeaching();
									if (which == 1)
										goMemorySearch();
									dialog.dismiss();
								}
							}).setNegativeButton(
							MainActivity.this.getResources().getString(
									R.string.btn_back), null).show();
		}

	};
	
	

	/**
	 * Opens the settings screen; onResume's refreshAll picks up any changes on return.
	 */
	private View.OnClickListener settingClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			MainActivity.this.startActivity(new Intent(MainActivity.this,
					SettingActivity.class));
		}

	};

	/* teaching */
	private void goTeaching() {
	
		startActivity(new Intent(this, TeachingActivity.class));
	}

	/* goMemorySearch */
	private void goMemorySearch() {
	
		startActivity(new Intent(this, SearchMemoryActivity.class));
	}

	/* AI */
	private void getAnswer(String question, String status) {

		// Builds the same three fields twice: once as form params and once as a map for
		// Sign.buildParams, whose signature is then added as the "sign" param. The two sets must
		// stay identical or the signature will not match.
		PhoneUtil.checkUser();
		
		AjaxParams params = new AjaxParams();
		params.put("user_id", SecretaryUtil.getUserId());
		params.put("question", question);
		params.put("status", status);

		Map<String, Object> map = new HashMap<>();
		map.put("user_id", SecretaryUtil.getUserId());
		map.put("question", question);
		map.put("status", status);
		String sign = Sign.buildParams(map, Constants.Url.GET_ANSWER);
		params.put("sign", sign);

		// The post is asynchronous; the callbacks below run later and use the activity through
		// MainActivity.this.
		FinalHttp fh = new FinalHttp();
		fh.post(PathMaker.makePath(Constants.URL_GET_ANSWER), params,
				new AjaxCallBack<String>() {

					@Override
					public void onLoading(long count, long current) {

					}

					@Override
					public void onSuccess(String t) {
						try {
							Gson gson = new Gson();
							// The reply is parsed as a Memory; "robot_name" in the answer is
							// replaced with the stored robot name, and the chat task is counted.
							Memory memory = gson.fromJson(t, Memory.class);
							MainActivity.this.showResultDialog(memory.getAnswer().replace("robot_name", SecretaryUtil.getRobotName()),
									memory.getExpression());
							SecretaryUtil.taskFinish("chat_task");
							MainActivity.this.refreshAll();
						} catch (Exception e) {
							// A parse error or a null answer lands here; this 3000 ms close is
							// replaced by the 6000 ms timer that showResultDialog sets next.
							MainActivity.this
									.closeResultDialog(3000);
							MainActivity.this
									.showResultDialog(
											SecretaryUtil
													.getRandomWordsNoAnswer(),
											SecretaryUtil
													.getRandomExpression());
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// A network failure shows a random no-answer line with a random
						// expression, the same as a bad reply.
						MainActivity.this
								.closeResultDialog(3000);
						MainActivity.this.showResultDialog(
								SecretaryUtil.getRandomWordsNoAnswer(),
								SecretaryUtil.getRandomExpression());

					}
				});

	}

	/**
	 * One-button notice dialog used for purchase results, gold info and growth info.
	 */
	private void showAlert(String msg) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(msg);
		builder.setPositiveButton("確定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Shown whenever minusGold fails; both buttons only close it.
	 */
	private void showAlertRecharge() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("您的金幣值不足~");
		builder.setPositiveButton("確定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 取消
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Called from onCreate before initViews. live2DMgr must already exist, which is why the
	 * constructor creates it.
	 */
	void setupGUI() {

		setContentView(R.layout.activity_main);

		LAppView view = live2DMgr.createView(this);
		FrameLayout layout = (FrameLayout) findViewById(R.id.live2DLayout);
		// The Live2D view goes in at index 0, so views declared in the layout draw on top of it.
		layout.addView(view, 0, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		ImageButton imageButtonPresent = (ImageButton) findViewById(R.id.imageButtonPresent);
		ImageButton imageButtonCostume = (ImageButton) findViewById(R.id.imageButtonCostume);
		ImageButton imageButtonBg = (ImageButton) findViewById(R.id.imageButtonBg);
		ImageButton imageButtonFood = (ImageButton) findViewById(R.id.imageButtonFood);
		ImageButton imageButtonMemory = (ImageButton) findViewById(R.id.imageButtonMemory);
		ImageButton imageButtonHumour = (ImageButton) findViewById(R.id.imageButtonHumour);
		ImageButton imageButtonSetting = (ImageButton) findViewById(R.id.imageButtonSetting);

		// Wires the side panel buttons: present, costume, background, food, memory, humour (which
		// opens the skill dialog) and settings.
		imageButtonPresent.setOnClickListener(presentClickListener);
		imageButtonCostume.setOnClickListener(costumeClickListener);
		imageButtonBg.setOnClickListener(bgClickListener);
		imageButtonFood.setOnClickListener(foodClickListener);
		imageButtonMemory.setOnClickListener(memoryClickListener);
		imageButtonHumour.setOnClickListener(skillClickListener);
		imageButtonSetting.setOnClickListener(settingClickListener);

	}

	/**
	 * Created in the constructor and used by setupGUI, initData, the item handlers and the
	 * lifecycle methods.
	 */
	private LAppLive2DManager live2DMgr;

	private boolean isNetworkEnable() {
		return Utilities.checkNetwork(this);
	}

	/**
	 * Runs before onCreate, so only things that need no window are set up here: the static
	 * instance, sounds, the Live2D manager and the Handler.
	 */
	public MainActivity() {
		instance = this;
		if (LAppDefine.DEBUG_LOG) {
			Log.d("", "==============================================\n");
			Log.d("", "   Live2D kimiko  \n");
			Log.d("", "==============================================\n");
		}

		SoundManager.init(this);
		live2DMgr = new LAppLive2DManager();
		mHandler = new Handler();
	}

	@Override
	protected void onResume() {
		// The Live2D view is resumed before refreshAll redraws progress that may have changed on
		// other screens.
		live2DMgr.onResume();
		this.refreshAll();
		mAdView.resume();
		super.onResume();
	}

	/**
	 * Pauses the Live2D rendering and the banner ad before the activity pauses.
	 */
	@Override
	protected void onPause() {
		live2DMgr.onPause();
		mAdView.pause();
		super.onPause();
	}

	/**
	 * Removes this activity from the ActivityManager stack, matching the push in onCreate.
	 */
	@Override
	protected void onDestroy() {
		// The banner ad is destroyed before the activity is removed from the stack.
		mAdView.destroy();
		ActivityManager.getInstance().remove(this);
		super.onDestroy();
	}

	/**
	 * Logs the resource entry name of the panel each time it opens or closes.
	 */
	private OnPanelListener onPanelListener = new OnPanelListener() {
		public void onPanelClosed(Panel panel) {
			String panelName = getResources().getResourceEntryName(
					panel.getId());
			Log.d("TestPanels", "Panel [" + panelName + "] closed");
		}

		public void onPanelOpened(Panel panel) {
			String panelName = getResources().getResourceEntryName(
					panel.getId());
			Log.d("TestPanels", "Panel [" + panelName + "] opened");
		}
	};

}
