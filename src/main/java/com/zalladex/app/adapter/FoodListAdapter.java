/*
 * Supplies six fixed food entries to an Android list or grid, and draws each with its name, its
 * description plus cost, its picture and a use button. The entries are built once in the
 * constructor, with no SecretaryUtil lookup. Whether a food is used up is asked of SecretaryUtil
 * by the entry's key on every bind, so the button follows the stored value whenever the list
 * redraws. Button taps go to the single registered OnItemClickListener.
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
import com.zalladex.app.model.Food;
import com.xiaokui.hht.R;

import java.util.ArrayList;
import java.util.List;

public class FoodListAdapter extends BaseAdapter {
	private Context mContext;
	private List<Food> mData = new ArrayList<Food>();
	private LayoutInflater mInflater;
	private OnItemClickListener mItemClickListener;

	public FoodListAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		initData();
	}

	private void initData() {
		// Unlike the background and costume adapters, no stored state is read while the entries
		// are built; all values here are fixed.
		Food food01 = new Food(R.drawable.food00, "蛋糕", "05:00 ~ 09:00", "food_00", 0, 3, 3, 5, 8);
		mData.add(food01);

		Food food02 = new Food(R.drawable.food01, "果汁", "09:00 ~ 11:00", "food_01", 0, 2, 2, 9, 10);
		mData.add(food02);

		Food food03 = new Food(R.drawable.food02, "牛排", "11:00 ~ 13:00", "food_02", 0, 4, 4, 11, 12);
		mData.add(food03);

		Food food04 = new Food(R.drawable.food03, "咖啡", "13:00 ~ 16:00", "food_03", 0, 1, 1, 13, 15);
		mData.add(food04);

		Food food05 = new Food(R.drawable.food04, "薯片", "16:00 ~ 21:00", "food_04", 0, 2, 2, 16, 20);
		mData.add(food05);

		Food food06 = new Food(R.drawable.food05, "牛奶", "21:00 ~ 23:00", "food_05", 0, 4, 4, 21, 22);
		mData.add(food06);

	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.mItemClickListener = itemClickListener;
	}

	public interface OnItemClickListener {
		public void onItemClick(Food item);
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
		// Inflation and the findViewById lookups happen once per row view; recycled rows get their
		// ItemViewTag back from the view tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_food, null);
			viewTag = new ItemViewTag((RelativeLayout) convertView.findViewById(R.id.item),
					(ImageView) convertView.findViewById(R.id.grid_icon),
					(TextView) convertView.findViewById(R.id.lb_food_name),
					(TextView) convertView.findViewById(R.id.lb_food_explain),
					(Button) convertView.findViewById(R.id.btn_use));
			convertView.setTag(viewTag);
		} else {
			viewTag = (ItemViewTag) convertView.getTag();
		}

		Food item = mData.get(position);
		viewTag.mName.setText(item.getName());
		// The cost line is always shown, whatever the used-up state; for example, an entry whose
		// getGold returns 3 reads 使用消耗3金幣 under its description.
		viewTag.mExplain.setText(new StringBuffer()
				.append(item.getExplain() + "\n")
				.append("使用消耗" + item.getGold() + "金幣"));
		viewTag.mIcon.setBackgroundResource(item.getIcon());
		// getFoodFinished is asked on each bind and not cached, so calling notifyDataSetChanged is
		// enough to refresh the button after a food is used.
		if (SecretaryUtil.getFoodFinished(item.getKey())) {
			viewTag.mUse.setBackgroundResource(R.drawable.btn_ok_disable);
			viewTag.mUse.setText("已用完");
		} else {
			viewTag.mUse.setBackgroundResource(R.drawable.btn_ok_selector);
			viewTag.mUse.setText("使用");
		}
		// Set even when the button reads 已用完, so taps on used-up foods still reach the listener;
		// it is replaced each bind so recycled rows use the current position.
		viewTag.mUse.setOnClickListener(new View.OnClickListener() {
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
		private final TextView mName;
		private final Button mUse;

		/**
		 * Name comes before explain here, matching the order in which getView looks up
		 * lb_food_name and lb_food_explain.
		 */
		public ItemViewTag(RelativeLayout item, ImageView icon, TextView name, TextView explain, Button use) {
			this.mItem = item;
			this.mIcon = icon;
			this.mName = name;
			this.mExplain = explain;
			this.mUse = use;
		}
	}

}
