/*
 * Lists ten voice choices and marks the one in use. The list is fixed at construction, but the
 * selected voice is read from SecretaryUtil.getVoice on every getView, so each rebind shows the
 * current choice. Rows reuse a cached ItemViewTag, and the button reports the row's Voice to the
 * listener set by setOnItemClickListener.
 */
package com.zalladex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.app.model.Voice;
import com.xiaokui.hht.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 異世界聲音 列表
 *
 */
public class VoiceListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<Voice> mData = new ArrayList<Voice>();
	
	private OnItemClickListener mItemClickListener;

	public VoiceListAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		initData();
	}

	/**
	 * The order of the adds is the row order; unlike the gift and skill lists, every entry here is
	 * built from literal values with no SecretaryUtil lookup.
	 */
	private void initData() {
		
		Voice per0 = new Voice(R.drawable.voice, 0, "none", "聊天無語音回復", 1, 0);
		mData.add(per0);
		
		Voice per1 = new Voice(R.drawable.voice, 1, "vinn", "童聲", 1, 0);
		mData.add(per1);
		
		Voice per2 = new Voice(R.drawable.voice, 2, "xiaoyan", "普通話1", 1, 0);
		mData.add(per2);

		Voice per3 = new Voice(R.drawable.voice, 3, "vixy", "普通話2", 1, 0);
		mData.add(per3);

		Voice per4 = new Voice(R.drawable.voice, 4, "vixq", "普通話3", 1, 0);
		mData.add(per4);

		Voice per5 = new Voice(R.drawable.voice, 5, "vixm", "粵語", 1, 0);
		mData.add(per5);
		
		Voice per6 = new Voice(R.drawable.voice, 6, "vixl", "臺灣話", 1, 0);
		mData.add(per6);

		Voice per7 = new Voice(R.drawable.voice, 7, "vixr", "四川話", 1, 0);
		mData.add(per7);
		
		Voice per8 = new Voice(R.drawable.voice, 8, "vixyun", "東北話", 1, 0);
		mData.add(per8);
		
		Voice per9 = new Voice(R.drawable.voice, 9, "vixying", "陜西話", 1, 0);
		mData.add(per9);
		
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.mItemClickListener = itemClickListener;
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

		// item_voice is inflated only for a fresh row and its child views are cached in the tag,
		// which recycled rows reuse.
		ItemViewTag viewTag = null;

		// 取得 itemViewTag
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_voice, null);
			viewTag = new ItemViewTag(
					(RelativeLayout) convertView.findViewById(R.id.item),
					(ImageView) convertView.findViewById(R.id.grid_icon),
					(TextView) convertView.findViewById(R.id.lb_explain),
					(Button) convertView.findViewById(R.id.btn_buy));
			convertView.setTag(viewTag);
		} else {
			viewTag = (ItemViewTag) convertView.getTag();
		}

		// 設置資料
		Voice per = mData.get(position);
		
		viewTag.mIcon.setBackgroundResource(per.getIcon());

		viewTag.mExplain.setText(per.getExplain());
		
		// getName() is the receiver of equals, so it must not be null, while a null getVoice()
		// just compares unequal and shows 使用. The matching entry gets the disabled 使用中 button and
		// all others get 使用; the mark moves only when rows are bound again, e.g. after
		// notifyDataSetChanged.
		if (per.getName().equals(SecretaryUtil.getVoice())) {
			viewTag.mBuy.setBackgroundResource(R.drawable.btn_ok_disable);
			viewTag.mBuy.setText("使用中");
		} else {
			viewTag.mBuy.setBackgroundResource(R.drawable.btn_ok_selector);
			viewTag.mBuy.setText("使用");
		}
		

		// Rebound on each bind so the tap reports the Voice at this position; the row in use still
		// reports its taps.
		viewTag.mBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null)
					mItemClickListener.onItemClick(mData.get(position));
			}
		});

		return convertView;
	}

	class ItemViewTag {
		private RelativeLayout mItem;
		private ImageView mIcon;
		private TextView mExplain;
		private Button mBuy;

		public ItemViewTag(RelativeLayout item, ImageView icon,
				TextView explain, Button buy) {
			this.mItem = item;
			this.mIcon = icon;
			this.mExplain = explain;
			this.mBuy = buy;
		}
	}

	/**
	 * Receives the Voice of the row whose button was tapped.
	 */
	public interface OnItemClickListener {
		void onItemClick(Voice per);
	}

	

}
