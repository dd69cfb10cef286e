/*
 * Supplies a list of six fixed background entries to an Android list or grid, and draws each row
 * with its picture, description and an action button. The constructor builds the entries once and
 * reads each entry's state from SecretaryUtil by key. getView asks SecretaryUtil for the current
 * background on every bind. Button taps go to the single registered OnItemClickListener along with
 * the row's Bg.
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
import com.zalladex.app.model.Bg;
import com.xiaokui.hht.R;

import java.util.ArrayList;
import java.util.List;

public class BgListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Filled once by initData in the constructor and never changed afterwards, so getCount stays
	 * at six and each position maps straight to one of these entries.
	 */
	private List<Bg> mData = new ArrayList<Bg>();
	private LayoutInflater mInflater;
	private OnItemClickListener mItemClickListener;

	public BgListAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		initData();
	}

	private void initData() {
		// Each state is read once here and stored in the Bg; getView uses that stored state, while
		// the current background is read fresh on every bind.
		Bg bg00 = new Bg(R.drawable.bg00, 0, "bg_00", "臥室", SecretaryUtil.getBgState("bg_00"), 0);
		mData.add(bg00);

		Bg bg01 = new Bg(R.drawable.bg01, 1, "bg_01", "廚房", SecretaryUtil.getBgState("bg_01"), 200);
		mData.add(bg01);

		Bg bg02 = new Bg(R.drawable.bg02, 2, "bg_02", "遊樂場", SecretaryUtil.getBgState("bg_02"), 200);
		mData.add(bg02);
		
		Bg bg03 = new Bg(R.drawable.bg03, 3, "bg_03", "櫻花林", SecretaryUtil.getBgState("bg_03"), 200);
		mData.add(bg03);
		
		Bg bg04 = new Bg(R.drawable.bg04, 4, "bg_04", "遊泳館", SecretaryUtil.getBgState("bg_04"), 200);
		mData.add(bg04);
		
		Bg bg05 = new Bg(R.drawable.bg05, 5, "bg_05", "海灘", SecretaryUtil.getBgState("bg_05"), 200);
		mData.add(bg05);
		

	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.mItemClickListener = itemClickListener;
	}

	public interface OnItemClickListener {
		public void onItemClick(Bg item);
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
		// A recycled row keeps its ItemViewTag in the view tag, so findViewById runs only when a
		// row is first inflated.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_bg, null);
			viewTag = new ItemViewTag((RelativeLayout) convertView.findViewById(R.id.item),
					(ImageView) convertView.findViewById(R.id.grid_icon),
					(TextView) convertView.findViewById(R.id.lb_explain),
					(Button) convertView.findViewById(R.id.btn_buy));
			convertView.setTag(viewTag);
		} else {
			viewTag = (ItemViewTag) convertView.getTag();
		}

		Bg item = mData.get(position);
		viewTag.mIcon.setBackgroundResource(item.getIcon());
		// Only state 0 adds the price under the description after a blank line, for example
		// 購買需200金幣 for an entry whose getGold returns 200.
		if(item.getState() == 0){
			viewTag.mExplain.setText(new StringBuffer()
			.append(item.getExplain() + "\n" + "\n")
			.append("購買需" + item.getGold() + "金幣"));
		}else{
			viewTag.mExplain.setText(item.getExplain());
		}
		// The in-use check comes first, so the current background always shows the disabled 使用中
		// button whatever its state; otherwise state 1 shows 使用 and any other state shows 購買.
		if(item.getNum() == SecretaryUtil.getCurrentBg()){
			viewTag.mBuy.setBackgroundResource(R.drawable.btn_ok_disable);
			viewTag.mBuy.setText("使用中");
		}else{
			if(item.getState() == 1){
				viewTag.mBuy.setBackgroundResource(R.drawable.btn_ok_selector);
				viewTag.mBuy.setText("使用");
			}else{
				viewTag.mBuy.setBackgroundResource(R.drawable.orange_btn);
				viewTag.mBuy.setText(new StringBuffer().append("購買"));
			}
		}
		// A new listener is set on every bind because a recycled button would otherwise keep
		// reporting the position it was first bound to.
		viewTag.mBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(mData.get(position));
				}
			}
		});
		return convertView;
	}

	class ItemViewTag {
		private final RelativeLayout mItem;
		private final ImageView mIcon;
		private final TextView mExplain;
		private final Button mBuy;

		public ItemViewTag(RelativeLayout item, ImageView icon, TextView explain, Button buy) {
			this.mItem = item;
			this.mIcon = icon;
			this.mExplain = explain;
			this.mBuy = buy;
		}
	}

}
