/*
 * Lists six skill entries, each with an icon, an explanation and a button that either buys or uses
 * the skill. The constructor builds the list once, with states from SecretaryUtil.getSkillState.
 * getView binds rows through a cached ItemViewTag and passes button taps to the listener as the
 * row's Skill. The adapter only displays rows and reports taps; the listener decides what a tap
 * does.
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
import com.zalladex.app.model.Skill;
import com.xiaokui.hht.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 魔法道具 列表
 *
 */
public class SkillListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<Skill> mData = new ArrayList<Skill>();
	
	private OnItemClickListener mItemClickListener;

	public SkillListAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		initData();
	}

	/**
	 * The order of the adds is the row order; each state is read from SecretaryUtil.getSkillState
	 * for the skill key at construction and is not read again here.
	 */
	private void initData() {
		
		Skill per0 = new Skill(R.drawable.skill, "skill_00", "自我介紹", 0, SecretaryUtil.getSkillState("skill_00"), 0, 0);
		mData.add(per0);	
		
		Skill per1 = new Skill(R.drawable.skill, "skill_01", "萌萌噠", 1, SecretaryUtil.getSkillState("skill_01"), 0, 500);
		mData.add(per1);
		
		Skill per2 = new Skill(R.drawable.skill, "skill_02", "心靈雞湯", 2, SecretaryUtil.getSkillState("skill_02"), 0, 1000);
		mData.add(per2);
		
		Skill per3 = new Skill(R.drawable.skill, "skill_03", "打劫", 3, SecretaryUtil.getSkillState("skill_03"), 0, 1500);
		mData.add(per3);
		
		Skill per4 = new Skill(R.drawable.skill, "skill_04", "門前大橋下", 4, SecretaryUtil.getSkillState("skill_04"), 0, 1500);
		mData.add(per4);

		Skill per5 = new Skill(R.drawable.skill, "skill_05", "暖心", 5, SecretaryUtil.getSkillState("skill_05"), 0, 1000);
		mData.add(per5);
				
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

		// item_skill is inflated only when no recycled row is given, and its four child views are
		// cached in the tag.
		ItemViewTag viewTag = null;

		// 取得 itemViewTag
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_skill, null);
			viewTag = new ItemViewTag(
					(RelativeLayout) convertView.findViewById(R.id.item),
					(ImageView) convertView.findViewById(R.id.grid_icon),
					(TextView) convertView.findViewById(R.id.lb_skill),
					(Button) convertView.findViewById(R.id.btn_buy));
			convertView.setTag(viewTag);
		} else {
			viewTag = (ItemViewTag) convertView.getTag();
		}

		// 設置資料
		Skill per = mData.get(position);

		// Only state 0 shows the price line, e.g. a gold of 500 gives the explanation, a blank
		// line, then 購買需500金幣; any other state shows the explanation alone.
		if (per.getState() == 0) {
			StringBuffer lb = new StringBuffer();
			lb.append(per.getExplain() +"\n\n");
			lb.append("購買需"+ per.getGold());
			lb.append("金幣");
			viewTag.mExplain.setText(lb);
		} else {
			viewTag.mExplain.setText(per.getExplain());
		}
		
		viewTag.mIcon.setBackgroundResource(per.getIcon());

		// State 1 gets the selector background and 使用, and every other state, 0 included, gets the
		// orange 購買 button. Both branches set background and text, so a recycled row is fully
		// overwritten.
		if (per.getState() == 1) {
			viewTag.mBuy.setBackgroundResource(R.drawable.btn_ok_selector);
			viewTag.mBuy.setText("使用");
		} else {
			viewTag.mBuy.setBackgroundResource(R.drawable.orange_btn);
			StringBuffer gold = new StringBuffer();
			gold.append("購買");
			viewTag.mBuy.setText(gold);
		}

		// Rebound on each getView so the tap reports the Skill now at this position; with no
		// listener set, the tap is ignored.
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
	 * Receives the tapped row's Skill, which carries the state the button was drawn from.
	 */
	public interface OnItemClickListener {
		void onItemClick(Skill per);
	}

}
