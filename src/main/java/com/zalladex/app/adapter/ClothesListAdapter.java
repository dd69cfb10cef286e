/*
 * Supplies eight fixed costume entries to an Android list or grid, each tied to a period number,
 * and draws each with its picture, description and an action button. The constructor builds the
 * entries once, with states read from SecretaryUtil by key. On every bind, getView compares each
 * entry with SecretaryUtil's current period and current model to choose the button's look and
 * text. Button taps go to the single registered OnItemClickListener along with the row's Clothes,
 * and this includes rows whose button reads 不可用.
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
import com.zalladex.app.model.Clothes;
import com.xiaokui.hht.R;

import java.util.ArrayList;
import java.util.List;

public class ClothesListAdapter extends BaseAdapter {
	private Context mContext;
	private List<Clothes> mData = new ArrayList<Clothes>();
	private LayoutInflater mInflater;
	private OnItemClickListener mItemClickListener;

	public ClothesListAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		initData();
	}

	private void initData() {
		// States are read once here and stored in each Clothes; getView uses the stored state, but
		// it reads the current period and model fresh on each bind.
		Clothes clothes0 = new Clothes(R.drawable.clothes00, "幼年階段可使用", "model_00", 0, SecretaryUtil
				.getCostumeState("model_00"), 0, 0);
		mData.add(clothes0);

		Clothes clothes1 = new Clothes(R.drawable.clothes01, "少女階段可使用", "model_01", 1, SecretaryUtil
				.getCostumeState("model_01"), 0, 1);
		mData.add(clothes1);

		Clothes clothes2 = new Clothes(R.drawable.clothes02, "少女階段可使用", "model_02", 2, SecretaryUtil
				.getCostumeState("model_02"), 300, 1);
		mData.add(clothes2);

		Clothes clothes3 = new Clothes(R.drawable.clothes03, "成年階段可使用", "model_03", 3, SecretaryUtil
				.getCostumeState("model_03"), 0, 2);
		mData.add(clothes3);

		Clothes clothes4 = new Clothes(R.drawable.clothes04, "成年階段可使用", "model_04", 4, SecretaryUtil
				.getCostumeState("model_04"), 3000, 2);
		mData.add(clothes4);

		Clothes clothes5 = new Clothes(R.drawable.clothes05, "成年階段可使用", "model_05", 5, SecretaryUtil
				.getCostumeState("model_05"), 2000, 2);
		mData.add(clothes5);

		Clothes clothes6 = new Clothes(R.drawable.clothes06, "成年階段可使用", "model_06", 6, SecretaryUtil
				.getCostumeState("model_06"), 1000, 2);
		mData.add(clothes6);

		Clothes clothes7 = new Clothes(R.drawable.clothes07, "成年階段可使用", "model_07", 7, SecretaryUtil
				.getCostumeState("model_07"), 4000, 2);
		mData.add(clothes7);
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.mItemClickListener = itemClickListener;
	}

	public interface OnItemClickListener {
		public void onItemClick(Clothes item);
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
		// The child views are looked up only when a row is first inflated; recycled rows reuse the
		// ItemViewTag stored with setTag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_clothes, null);
			viewTag = new ItemViewTag((RelativeLayout) convertView.findViewById(R.id.item),
					(ImageView) convertView.findViewById(R.id.grid_icon),
					(TextView) convertView.findViewById(R.id.lb_clothes_explain),
					(Button) convertView.findViewById(R.id.btn_buy));
			convertView.setTag(viewTag);
		} else {
			viewTag = (ItemViewTag) convertView.getTag();
		}

		Clothes item = mData.get(position);
		viewTag.mIcon.setBackgroundResource(item.getIcon());
		// Only costumes of the current period go through the normal button logic; every other
		// costume gets a disabled 不可用 button and the plain description, whatever its state.
		if (item.getPeriod() == SecretaryUtil.getCurrentPeriod()) {
			// Within the current period, the model in use comes before state, so it shows 使用中 even
			// if its state is 0.
			if (item.getNum() == SecretaryUtil.getCurrentModel()) {
				viewTag.mBuy.setBackgroundResource(R.drawable.btn_ok_disable);
				viewTag.mBuy.setText("使用中");
			} else {
				// State 1 offers 使用; any other state, not only 0, falls through to the orange 購買
				// button.
				if (item.getState() == 1) {
					viewTag.mBuy.setBackgroundResource(R.drawable.btn_ok_selector);
					viewTag.mBuy.setText("使用");
				} else {
					viewTag.mBuy.setBackgroundResource(R.drawable.orange_btn);
					viewTag.mBuy.setText(new StringBuffer().append("購買"));
				}
			}
			// For example, a costume with state 0 whose getGold returns 300 shows its description,
			// a blank line, then 購買需300金幣; any other state shows the description alone.
			if (item.getState() == 0) {
				viewTag.mExplain.setText(new StringBuffer().append(item.getExplain() + "\n" + "\n").append(
						"購買需" + item.getGold() + "金幣"));
			} else {
				viewTag.mExplain.setText(item.getExplain());
			}
		} else {
			viewTag.mBuy.setBackgroundResource(R.drawable.btn_default_normal_disable);
			viewTag.mBuy.setText("不可用");
			viewTag.mExplain.setText(item.getExplain());
		}

		// The listener is replaced on each bind so a recycled button reports the current position;
		// it is set on disabled and in-use rows too, so taps on those still reach the listener.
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
