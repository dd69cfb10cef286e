/*
 * Builds the app's alert dialog. The Builder collects a message and up to two labelled buttons
 * with their listeners, in any order, each setter returning the builder so calls chain. Then
 * create inflates the dialog_custom layout, fills in the message, sets up both buttons through
 * initButton and puts the layout into a dialog with the custom theme.
 */
package com.zalladex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xiaokui.hht.R;

/**
 * The app's alert: a message and one button for each button that was set.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public CustomDialog create() {
			// The content view is set only after both buttons are set up, so the dialog shows them
			// already labelled or hidden.
			CustomDialog dialog = new CustomDialog(context, R.style.custom_dialog_theme);
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
			((TextView) layout.findViewById(R.id.message)).setText(message);
			// Each button gets the DialogInterface constant it stands for, so a listener shared by
			// both can tell them apart through which.
			initButton(dialog, (Button) layout.findViewById(R.id.positiveButton),
					positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			initButton(dialog, (Button) layout.findViewById(R.id.negativeButton),
					negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * A button that was not set is hidden; a tap on one that was calls its listener.
		 */
		private void initButton(final CustomDialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			// Whether a button shows depends on its label alone, not on whether a listener was
			// given.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tap does not dismiss the dialog by itself; closing it is left to the
					// listener.
					listener.onClick(dialog, which);
				}
			});
		}
	}
}
