/*
 * Stand-in for the vendored misc-widgets sliding panel (served by no registry). Its first child
 * is the handle and its second the content: a tap on the handle slides the content open or shut,
 * animated with the panel's interpolator, and tells the listener.
 */
package com.zalladex.app.thirdparty.org.miscwidgets.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public class Panel extends LinearLayout {
	private OnPanelListener panelListener;
	private Interpolator interpolator;

	public interface OnPanelListener {
		void onPanelClosed(Panel panel);

		void onPanelOpened(Panel panel);
	}

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPanelListener(OnPanelListener onPanelListener) {
		panelListener = onPanelListener;
	}

	public void setInterpolator(Interpolator i) {
		interpolator = i;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		getChildAt(0).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setOpen(getChildAt(1).getVisibility() != VISIBLE);
			}
		});
	}

	private void setOpen(final boolean open) {
		final View content = getChildAt(1);
		if (open) {
			content.setTranslationX(content.getWidth());
			content.setVisibility(VISIBLE);
		}
		content.animate().translationX(open ? 0 : content.getWidth()).setDuration(500)
				.setInterpolator(interpolator).withEndAction(new Runnable() {
					@Override
					public void run() {
						if (!open) {
							content.setVisibility(GONE);
						}
					}
				});
		if (panelListener != null) {
			if (open) {
				panelListener.onPanelOpened(this);
			} else {
				panelListener.onPanelClosed(this);
			}
		}
	}
}
