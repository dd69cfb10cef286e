/*
 * Edits the stored robot name: the field is filled from the saved value, and save writes it back
 * and closes the screen.
 */
package com.zalladex.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zalladex.app.apputils.PhoneUtil;
import com.xiaokui.hht.R;

public class SettingEditActivityRobot extends Activity {
	private EditText txtContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_edit_robot);
		txtContent = (EditText) findViewById(R.id.settings_edit_text_robot);
		initData();
	}

	private void initData() {
		txtContent.setText(PhoneUtil.loadString("robot_name"));
	}

	public void back(View view) {
		finish();
	}

	public void save(View view) {
		String robot_name = txtContent.getText().toString();
		// Blank input falls back to a built-in default name. If the trimmed text is longer than 10
		// characters, the untrimmed text is cut to its first 10, so "  abcdefghijk" (11 after
		// trimming) is saved as "  abcdefgh".
		if (robot_name.trim().length() == 0) {
			robot_name = "小葵";
		} else if (robot_name.trim().length() > 10) {
			robot_name = robot_name.substring(0, 10);
		}
		PhoneUtil.saveString("robot_name", robot_name);
		PhoneUtil.closeLoading();
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
