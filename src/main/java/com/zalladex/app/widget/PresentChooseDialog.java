/*
 * A dialog that lists present choices from PresentListAdapter in the ListView with id grid, plus a
 * back button that dismisses it. Both constructors inflate dialog_present and wire the list and
 * the button. The item listener a caller registers is kept, so that refresh can attach it to the
 * freshly built adapter.
 */
package com.zalladex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.zalladex.app.adapter.PresentListAdapter;
import com.xiaokui.hht.R;

public class PresentChooseDialog extends Dialog {

	private Button btnBack;
	private ListView gridView;
	private View contentView;

	private PresentListAdapter adapter;
	private PresentListAdapter.OnItemClickListener itemClickListener;

	private Context mContext;

	/**
	 * Lookups run on the inflated tree, not on the window, so they work before onCreate makes it
	 * the content.
	 */
	public PresentChooseDialog(Context context) {
		super(context);
		mContext = context;
		
		contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_present, null);	
		initViews();
		initAdapter();
		initListeners();
	}

	/**
	 * Attaches the content for the one-argument constructor; after the themed one it sets the same
	 * view a second time.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);
		
	}

	/**
	 * Makes the inflated view the content at once instead of waiting for onCreate.
	 */
	public PresentChooseDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_present, null);	
		setContentView(contentView);
		initViews();
		initAdapter();
		initListeners();
	}

	private void initListeners() {
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private void initViews() {
		gridView = (ListView) contentView.findViewById(R.id.grid);
		btnBack  = (Button)contentView.findViewById(R.id.btn_back);
	}

	/**
	 * Each call swaps in a new adapter built from the stored context, replacing the one on the
	 * list.
	 */
	private void initAdapter() {
		adapter = new PresentListAdapter(mContext);
		gridView.setAdapter(adapter);
	}

	/**
	 * Kept in a field so that refresh can hand it to the next adapter it builds.
	 */
	public void setOnItemClickListener(PresentListAdapter.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
		adapter.setOnItemClickListener(itemClickListener);
	}
	
	/**
	 * If no listener has been registered yet, the stored value is null and that null goes to the
	 * new adapter.
	 */
	public void refresh(){
		// Builds a new adapter and hands it the listener set through setOnItemClickListener.
		initAdapter();
		adapter.setOnItemClickListener(itemClickListener);
	}

}
