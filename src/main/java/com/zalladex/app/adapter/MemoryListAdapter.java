/*
 * Shows a replaceable list of knowledge entries, each as a three-line summary of question, answer
 * and expression name. Unlike the shop adapters it starts empty, and setKnowledgeList fills it and
 * triggers a redraw. A tap on a whole row passes that row's entry to the registered
 * OnItemClickListener.
 */
package com.zalladex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.app.model.Knowledge;
import com.xiaokui.hht.R;

import java.util.ArrayList;
import java.util.List;

public class MemoryListAdapter extends BaseAdapter {
	private Context mContext;
	private List<Knowledge.knowledgeList> mData = new ArrayList<Knowledge.knowledgeList>();
	private LayoutInflater mInflater;
	private OnItemClickListener mItemClickListener;

	public MemoryListAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.mItemClickListener = itemClickListener;
	}

	public interface OnItemClickListener {
		public void onItemClick(Knowledge.knowledgeList item);
	}

	/**
	 * A null argument is treated as an empty list, which clears the adapter. The entries are
	 * copied into mData, so later changes to the caller's list do not alter what is shown until
	 * this is called again.
	 */
	public void setKnowledgeList(List<Knowledge.knowledgeList> knowledgeList) {
		if (knowledgeList == null) {
			knowledgeList = new ArrayList<Knowledge.knowledgeList>();
		}
		mData.clear();
		mData.addAll(knowledgeList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemViewTag viewTag;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_memory, null);
			viewTag = new ItemViewTag((TextView) convertView.findViewById(R.id.lb_title));
			convertView.setTag(viewTag);
		} else {
			viewTag = (ItemViewTag) convertView.getTag();
		}

		final Knowledge.knowledgeList item = mData.get(position);

		String question = item.getQuestion();
		String answer = item.getAnswer();
		// The expression code is turned into display text through SecretaryUtil on every bind.
		String expression = SecretaryUtil.getExpressionName(item.getExpression());
		// For example, a 20-character question keeps its first 15 characters plus ..., 18
		// characters in all; text of 15 characters or fewer is left whole.
		if (question.length() > 15) {
			question = question.substring(0, 15) + "...";
		}

		if (answer.length() > 15) {
			answer = answer.substring(0, 15) + "...";
		}

		viewTag.lbtitle.setText(new StringBuffer()
				.append("問句：" + question + "\n")
				.append("答句：" + answer + "\n")
				.append("表情：" + expression));
		// The listener goes on the row view itself and holds the item rather than the position; it
		// is replaced on each bind so a recycled row reports its current entry.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(item);
				}
			}
		});
		return convertView;
	}

	class ItemViewTag {
		final TextView lbtitle;

		public ItemViewTag(TextView title) {
			this.lbtitle = title;
		}
	}
}
