/*
 * Shows the robot and user names and offers help, name editing and a growth reset. It registers
 * itself with ActivityManager on create and removes itself on destroy, so killAll from exit or
 * from the reset dialog finishes it. Names are reloaded in onResume, so values saved by the two
 * edit screens appear on return.
 */
package com.zalladex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalladex.app.apputils.PhoneUtil;
import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.app.apputils.Utilities;
import com.xiaokui.hht.R;

public class SettingActivity extends Activity {
	private TextView lbRobotName;
	private TextView lbUserName;
	private View vGrow;
	private View vHelp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().push(this);
		setContentView(R.layout.activity_settings);
		init();
	}

	private void init() {
		initViews();
		// The help panel hands a fixed web page URI to whatever app handles the VIEW action.
		vHelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri
						.parse("http://www.app-host.example/gaokao/PrivacyPolicy.html");
				intent.setData(content_url);
				startActivity(intent);
			}
		});
		vGrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(SettingActivity.this)
						.setTitle("提示")
						.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage(
								Utilities.getString(SettingActivity.this,
										R.string.settings_grow))
						.setPositiveButton(
								getResources().getString(R.string.btn_ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Confirming resets growth to 0, and a second dialog then
										// reports it; that dialog's OK closes every activity held
										// by ActivityManager.
										SecretaryUtil.setGrow(0);
										new AlertDialog.Builder(
												SettingActivity.this)
												.setTitle("提示")
												.setIcon(
														android.R.drawable.ic_dialog_info)
												.setMessage(
														Utilities
																.getString(
																		SettingActivity.this,
																		R.string.reset_grow_success))
												.setNegativeButton(
														getResources()
																.getString(
																		R.string.btn_ok),
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																ActivityManager
																		.getInstance()
																		.killAll();
															}
														}).show();
									}
								})
						.setNegativeButton(
								getResources().getString(R.string.btn_cancel),
								null).show();
			}
		});
	}

	private void initViews() {
		lbRobotName = (TextView) findViewById(R.id.settings_robot_name);
		lbUserName = (TextView) findViewById(R.id.settings_user_name);
		vHelp = findViewById(R.id.settings_help_base_panel);
		vGrow = findViewById(R.id.settings_grow_base_panel);
	}

	/**
	 * Called from onResume rather than onCreate, so the labels pick up names saved by
	 * SettingEditActivityRobot or SettingEditActivityUser.
	 */
	private void initData() {
		lbRobotName.setText(PhoneUtil.loadString("robot_name"));
		lbUserName.setText(PhoneUtil.loadString("user_name"));
	}

	/**
	 * Finishes every activity pushed on ActivityManager, this one included, not only this screen
	 * as back does.
	 */
	public void exitSettings(View view) {
		ActivityManager.getInstance().killAll();
	}

	public void back(View view) {
		finish();
	}

	public void editRobotName(View view) {
		// The new name reaches the label through initData when this screen resumes.
		startActivity(new Intent(this, SettingEditActivityRobot.class));
	}

	public void editUserName(View view) {
		startActivity(new Intent(this, SettingEditActivityUser.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops this activity from the manager's stack; when killAll has already popped it, the
		// call finds nothing to remove.
		ActivityManager.getInstance().remove(this);
	}
}
