/*
 * Teaches the server a new question-answer pair with an expression chosen by radio button. submit
 * checks the network, then that both fields are non-empty, then that each is at most 50
 * characters, and shows a toast for the first check that fails. Otherwise it builds signed request
 * parameters, shows loading and posts them. The success callback clears both fields and marks the
 * teach task finished.
 */
package com.zalladex.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalladex.app.apputils.CommonUtil;
import com.zalladex.app.apputils.Constants;
import com.zalladex.app.apputils.PathMaker;
import com.zalladex.app.apputils.PhoneUtil;
import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.app.apputils.Utilities;
import com.zalladex.framework.Sign;
import com.xiaokui.hht.R;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class TeachingActivity extends Activity {
	private EditText txtQuestion;
	private EditText txtAnswer;
	private RadioGroup rgFeeling;
	/**
	 * Custom toast view inflated in onCreate and reused for every toast on this screen.
	 */
	private View layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teaching);
		LayoutInflater inflater = getLayoutInflater();
		layout = inflater.inflate(R.layout.custom,
				(ViewGroup) findViewById(R.id.llToast));
		initViews();
	}

	private void initViews() {
		txtQuestion = (EditText) findViewById(R.id.teaching_text_editor_question);
		txtAnswer = (EditText) findViewById(R.id.teaching_text_editor_answer);
		rgFeeling = (RadioGroup) findViewById(R.id.rg_feeling);
	}

	public void back(View view) {
		finish();
	}

	/**
	 * 提交
	 * 
	 * @param view
	 */
	public void submit(View view) {
		PhoneUtil.checkUser();
		if (!Utilities.checkNetwork(this)) {
			PhoneUtil.showToast(this, layout, false, "網絡未連接");
		} else if (!CommonUtil.isEmpty(txtQuestion.getText().toString())
				&& !CommonUtil.isEmpty(txtAnswer.getText().toString())) {
			// Both lengths are checked together: a 50-character question with a 51-character
			// answer still gets the length toast.
			if (txtQuestion.getText().toString().length() <= 50
					&& txtAnswer.getText().toString().length() <= 50) {
				// params are sent and map is signed, so both receive the same fields, including
				// the expression set below, before Sign.buildParams runs.
				AjaxParams params = new AjaxParams();
				params.put("uuid", SecretaryUtil.getImei());
				params.put("user_id", SecretaryUtil.getUserId());
				params.put("question", txtQuestion.getText().toString());
				params.put("answer", txtAnswer.getText().toString());

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", SecretaryUtil.getImei());
				map.put("user_id", SecretaryUtil.getUserId());
				map.put("question", txtQuestion.getText().toString());
				map.put("answer", txtAnswer.getText().toString());

				RadioButton radio = (RadioButton) findViewById(rgFeeling
						.getCheckedRadioButtonId());

				// Maps the checked radio button to an expression value; an id outside the three
				// cases adds no expression field to either collection.
				switch (radio.getId()) {
				case R.id.radioButtonNormal:
					// 一般
					params.put("expression", "normal");
					map.put("expression", "normal");
					break;
				case R.id.radioButtonHappy:
					// 高兴
					params.put("expression", "happy");
					map.put("expression", "happy");
					break;
				case R.id.radioButtonUnhappy:
					// 不爽
					params.put("expression", "unhappy");
					map.put("expression", "unhappy");
					break;
				default:
					break;
				}

				// Signing happens after the expression is added, so the expression is part of the
				// signed input.
				String sign = Sign.buildParams(map,
						Constants.Url.ADD_KNOWLEDGE);
				params.put("sign", sign);

				PhoneUtil.showLoading(this, "正在提交");
				FinalHttp fh = new FinalHttp();
				fh.post(PathMaker.makePath(Constants.URL_ADD_KNOWLEDGE),
						params, new AjaxCallBack<String>() {
							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								// On failure the loading is closed and the typed text is kept, so
								// the user can submit again.
								PhoneUtil.closeLoading();
								PhoneUtil.showToast(TeachingActivity.this,
										layout, false, "提交失敗");
							}

							@Override
							public void onLoading(long count, long current) {

							}

							@Override
							public void onSuccess(String t) {
								PhoneUtil.closeLoading();
								// Looks up the fields again before clearing them, then reports the
								// task named teach_task as finished.
								initViews();
								PhoneUtil
										.showToast(TeachingActivity.this, layout,
												true, "提交成功");
								txtQuestion.setText("");
								txtAnswer.setText("");
								SecretaryUtil.taskFinish("teach_task");
							}
						});
			} else {
				PhoneUtil.showToast(this, layout, false,
						"問句和答句每個都不能超過50個字哦~");
			}
		} else {
			PhoneUtil.showToast(this, layout, false, "問句和答句都不能為空哦~");
		}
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
