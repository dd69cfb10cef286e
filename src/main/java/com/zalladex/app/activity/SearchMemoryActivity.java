/*
 * Searches the user's stored question-and-answer memories on the server and lets the user delete
 * one. search checks the input and the network, shows a loading indicator and calls getMemory,
 * whose callback parses the JSON reply into knowledges and feeds the list adapter. Tapping a row
 * opens a dialog whose delete button calls delMemory. That request's callbacks re-run getMemory
 * with the current search text to refresh the list. The inflated custom layout is reused as the
 * view for every toast.
 */
package com.zalladex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.zalladex.app.adapter.MemoryListAdapter;
import com.zalladex.app.apputils.CommonUtil;
import com.zalladex.app.apputils.Constants;
import com.zalladex.app.apputils.PathMaker;
import com.zalladex.app.apputils.PhoneUtil;
import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.app.apputils.Utilities;
import com.zalladex.app.model.Knowledge;
import com.zalladex.framework.Sign;
import com.xiaokui.hht.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class SearchMemoryActivity extends Activity {
	private EditText txtContent;
	private ListView listMemory;
	private MemoryListAdapter memoryListAdapter;
	private View layout;
	private Knowledge knowledges;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_memory);
		LayoutInflater inflater = getLayoutInflater();
		// The custom toast layout is inflated once here and passed to each PhoneUtil.showToast
		// call instead of being inflated per message.
		layout = inflater.inflate(R.layout.custom,
				(ViewGroup) findViewById(R.id.llToast));
		initViews();
		initAdapters();
		initListerers();
	}

	private void initViews() {
		txtContent = (EditText) findViewById(R.id.settings_edit_text);
		listMemory = (ListView) findViewById(R.id.list_memory);
	}

	private void initAdapters() {
		memoryListAdapter = new MemoryListAdapter(this);
		listMemory.setAdapter(memoryListAdapter);
	}

	private void initListerers() {
		memoryListAdapter.setOnItemClickListener(new MemoryListAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(final Knowledge.knowledgeList knowledge) {
				new AlertDialog.Builder(SearchMemoryActivity.this)
						.setTitle(
								getResources().getString(
										R.string.show_memory_title))
						.setMessage(
								"問句：" + knowledge.getQuestion() + "\n答句："
										+ knowledge.getAnswer() + "\n表情："
										+ SecretaryUtil.getExpressionName(knowledge.getExpression()))
						.setPositiveButton(
								getResources()
										.getString(R.string.btn_delete),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Loading is shown here, not in delMemory, and delMemory's
										// callbacks close it after they start the refresh.
										PhoneUtil.showLoading(
												SearchMemoryActivity.this,
												"刪除中...");
										delMemory(knowledge.getKey());
									}
								})
						.setNegativeButton(
								getResources().getString(R.string.btn_back),
								null).show();
			}
		});
	}

	public void back(View view) {
		finish();
	}

	public void search(View view) {
		PhoneUtil.hideSystemKeyBoard(txtContent);
		String content = txtContent.getText().toString();
		// Input that CommonUtil.isEmpty rejects stops here with a toast and no request; otherwise
		// the network check picks between sending getMemory and a not-connected toast.
		if (CommonUtil.isEmpty(content)) {
			PhoneUtil.showToast(SearchMemoryActivity.this, layout, false,
					"請輸入要查找的問句~");
		} else {
			if (Utilities.checkNetwork(SearchMemoryActivity.this)) {
				PhoneUtil.showLoading(SearchMemoryActivity.this, "記憶加載中...");
				getMemory(content);
			} else {
				PhoneUtil.showToast(SearchMemoryActivity.this, layout, false,
						"網絡未連接");
			}
		}
	}

	/**
	 * 请求记忆列表
	 * 
	 * @param msg
	 */
	private void getMemory(String msg) {
		PhoneUtil.checkUser();
		// The same three fields go into params, which are sent, and into map, which is signed with
		// the search URL key; the signature is then sent as the extra sign field, so a field added
		// to params alone is left out of the signed input.
		AjaxParams params = new AjaxParams();
		params.put("user_id", SecretaryUtil.getUserId());
		params.put("msg", msg);
		params.put("field", "question");

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", SecretaryUtil.getUserId());
		map.put("msg", msg);
		map.put("field", "question");
		String sign = Sign.buildParams(map,
				Constants.Url.SEARCH_KNOWLEDGE);
		params.put("sign", sign);

		FinalHttp fh = new FinalHttp();
		fh.post(PathMaker.makePath(Constants.URL_SEARCH_KNOWLEDGE), params,
				new AjaxCallBack<String>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						PhoneUtil.closeLoading();
					}

					@Override
					public void onLoading(long count, long current) {

					}

					@Override
					public void onSuccess(String t) {
						// Loading is closed before parsing, so the indicator goes away even when
						// the reply fails to parse; parse errors are caught and the callback
						// returns silently.
						PhoneUtil.closeLoading();
						try {
							Gson gson = new Gson();
							knowledges = gson.fromJson(t, Knowledge.class);
							List<Knowledge.knowledgeList> knowledgeList = knowledges
									.getKnowledgeList();
							memoryListAdapter.setKnowledgeList(knowledges
									.getKnowledgeList());
							// An empty result hides the ListView rather than showing an empty
							// list, and any hit makes it visible again.
							if (knowledgeList.size() == 0) {
								listMemory.setVisibility(View.GONE);
							} else {
								listMemory.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
						}
					}
				});
	}

	/**
	 * 删除记忆
	 * 
	 * @param key
	 */
	private void delMemory(String key) {
		// Builds and signs uuid, user_id and key the same way getMemory does, here with the delete
		// URL key.
		AjaxParams params = new AjaxParams();
		params.put("uuid", SecretaryUtil.getImei());
		params.put("user_id", SecretaryUtil.getUserId());
		params.put("key", key);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uuid", SecretaryUtil.getImei());
		map.put("user_id", SecretaryUtil.getUserId());
		map.put("key", key);
		String sign = Sign
				.buildParams(map, Constants.Url.DELETE_KNOWLEDGE);
		params.put("sign", sign);

		FinalHttp fh = new FinalHttp();
		fh.post(PathMaker.makePath(Constants.URL_DELETE_KNOWLEDGE), params,
				new AjaxCallBack<String>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// On failure as on success, the list is refreshed with whatever the search
						// box now holds, without repeating search's empty-input and network
						// checks; the toast then reports the outcome and the loading shown by the
						// dialog is closed.
						getMemory(txtContent.getText().toString());
						PhoneUtil.showToast(SearchMemoryActivity.this, layout,
								false, "刪除失敗");
						PhoneUtil.closeLoading();

					}

					@Override
					public void onLoading(long count, long current) {

					}

					@Override
					public void onSuccess(String t) {
						getMemory(txtContent.getText().toString());
						PhoneUtil.showToast(SearchMemoryActivity.this, layout,
								true, "刪除成功");
						PhoneUtil.closeLoading();
					}
				});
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
