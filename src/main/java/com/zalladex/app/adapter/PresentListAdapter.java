/*
 * Shows a fixed list of eight daily gift entries, each with an icon, an explanation with a gold
 * amount, and a claim button whose look follows the entry's state. The constructor builds the list
 * once through initData, reading each state from SecretaryUtil.getPresentState with a task key.
 * getView then binds rows from that list, reusing recycled rows through an ItemViewTag holder. A
 * button tap goes to the listener set by setOnItemClickListener, which receives that row's
 * Present.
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
import com.zalladex.app.model.Present;
import com.xiaokui.hht.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 禮包 列表
 *
 */
public class PresentListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Filled only by initData during construction, so each state is read then; nothing here
	 * rebuilds the list, and later state changes need a new adapter.
	 */
	private List<Present> mData = new ArrayList<Present>();
	
	/**
	 * May stay null, in which case button taps are ignored.
	 */
	private OnItemClickListener mItemClickListener;

	public PresentListAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		initData();
	}

	/**
	 * The order of the adds is the row order; each entry's state comes from
	 * SecretaryUtil.getPresentState for its task key at the moment of construction.
	 */
	private void initData() {
		
		Present per1 = new Present(R.drawable.daily, 0, "login_task", "每日登錄禮包", SecretaryUtil.getPresentState("login_task"));
		mData.add(per1);
		
		Present per2 = new Present(R.drawable.present, 1, "food_task", "每日餵食禮包", SecretaryUtil.getPresentState("food_task"));
		mData.add(per2);
		
		Present per3 = new Present(R.drawable.present, 2, "teach_task", "每日教學禮包", SecretaryUtil.getPresentState("teach_task"));
		mData.add(per3);
		
		Present per4 = new Present(R.drawable.present, 3, "chat_task", "每日聊天禮包", SecretaryUtil.getPresentState("chat_task"));
		mData.add(per4);
		
		Present per5 = new Present(R.drawable.present, 4, "chothes_task", "每日換裝禮包", SecretaryUtil.getPresentState("chothes_task"));
		mData.add(per5);
		
		Present per6 = new Present(R.drawable.present, 5, "bg_task", "每日換場景禮包", SecretaryUtil.getPresentState("bg_task"));
		mData.add(per6);
		
		Present per7 = new Present(R.drawable.present, 6, "touch_task", "每日觸碰禮包", SecretaryUtil.getPresentState("touch_task"));
		mData.add(per7);

		Present per8 = new Present(R.drawable.present, 7, "skill_task", "每日才藝禮包", SecretaryUtil.getPresentState("skill_task"));
		mData.add(per8);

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
		// Ids equal positions, so an entry keeps its id only while the list order stays fixed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A null convertView means a fresh row: item_present is inflated and its four child views
		// are cached in a tag, so a recycled row skips the findViewById lookups.
		ItemViewTag viewTag = null;

		// 取得 itemViewTag
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_present, null);
			viewTag = new ItemViewTag(
					(RelativeLayout) convertView.findViewById(R.id.item),
					(ImageView) convertView.findViewById(R.id.grid_icon),
					(TextView) convertView.findViewById(R.id.lb_explain),
					(Button) convertView.findViewById(R.id.btn_draw));
			convertView.setTag(viewTag);
		} else {
			viewTag = (ItemViewTag) convertView.getTag();
		}

		// 設置資料
		Present per = mData.get(position);
		
		// Gold shown for each getNum: 0 gives 200, 1 to 7 give 50, and any other value leaves 0.
		int gold = 0;
		
		if (per.getNum() == 0) gold = 200;
		else if (per.getNum() == 1) gold = 50;
		else if (per.getNum() == 2) gold = 50; 
		else if (per.getNum() == 3) gold = 50; 
		else if (per.getNum() == 4) gold = 50; 
		else if (per.getNum() == 5) gold = 50; 
		else if (per.getNum() == 6) gold = 50; 
		else if (per.getNum() == 7) gold = 50; 
		
		StringBuffer lb = new StringBuffer();
		
		// getNum 8 and 9 get their own text, and every other entry shows the explanation, a blank
		// line and the gold, e.g. getNum 0 gives the explanation, a blank line, then 內含200金幣.
		if (per.getNum() == 8) {
			lb.append(per.getExplain() +"\n\n");
			lb.append("15秒獎100金幣");
			viewTag.mExplain.setText(lb);
		} else if (per.getNum() == 9) {
			lb.append(per.getExplain());
			viewTag.mExplain.setText(lb);
		} else {
			lb.append(per.getExplain() +"\n\n");
			lb.append("內含"+ gold);
			lb.append("金幣");
			viewTag.mExplain.setText(lb);
		}		

		viewTag.mIcon.setBackgroundResource(per.getIcon());

		// Every branch sets both background and text, so a recycled row never keeps the previous
		// entry's button: state 0 shows 領取, state 1 shows the disabled 已領取, and any other state
		// shows the orange 未完成.
		if (per.getNum() == 8) {
			viewTag.mDraw.setBackgroundResource(R.drawable.btn_ok_selector);
			viewTag.mDraw.setText("觀看");
		} else if (per.getNum() == 9) {
			viewTag.mDraw.setBackgroundResource(R.drawable.btn_ok_selector);
			viewTag.mDraw.setText("進入");			
		} else if (per.getState() == 0) {
			viewTag.mDraw.setBackgroundResource(R.drawable.btn_ok_selector);
			viewTag.mDraw.setText("領取");
		} else if (per.getState() == 1) {
			viewTag.mDraw.setBackgroundResource(R.drawable.btn_ok_disable);
			viewTag.mDraw.setText("已領取");
		} else {
			viewTag.mDraw.setBackgroundResource(R.drawable.orange_btn);
			viewTag.mDraw.setText("未完成");
		}

		// A new listener is set on each bind so the captured position matches the row now shown,
		// and mData is read again at tap time.
		viewTag.mDraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null)
					mItemClickListener.onItemClick(mData.get(position));
			}
		});

		return convertView;
	}

	/**
	 * Kept as the row view's tag so that rebinding a recycled row reuses the looked-up views.
	 */
	class ItemViewTag {
		private RelativeLayout mItem;
		private ImageView mIcon;
		private TextView mExplain;
		private Button mDraw;

		public ItemViewTag(RelativeLayout item, ImageView icon,
				TextView explain, Button draw) {
			this.mItem = item;
			this.mIcon = icon;
			this.mExplain = explain;
			this.mDraw = draw;
		}
	}

	/**
	 * Called with the Present of the row whose button was tapped, not with its position.
	 */
	public interface OnItemClickListener {
		void onItemClick(Present per);
	}

}
