/*
 * A dialog that displays a message from the dialog_speak layout: say replaces the text and getSay
 * reads it back. Both constructors inflate the layout and look up its text and progress bar views
 * at once, so say works before the dialog is shown.
 */
package com.zalladex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xiaokui.hht.R;

public class SpeakDialog extends Dialog {

    private TextView result;
    
    private ProgressBar progressBar;

    private View contentView;

    private Context mContext;

    /**
     * Content is attached later in onCreate, but the views are already reachable through the
     * inflated tree.
     */
    public SpeakDialog(Context context) {
        super(context);
        mContext = context;

        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_speak, null);
        initViews();
    }

    /**
     * Sets the content view and looks the views up again in the same inflated tree, which yields
     * the same objects.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        initViews();
    }

    /**
     * Sets the content immediately; onCreate sets it again when the dialog is first created.
     */
    public SpeakDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_speak, null);
        setContentView(contentView);

        initViews();
    }


    private void initViews() {
    	result = (TextView)contentView.findViewById(R.id.textViewMessage);
    	progressBar = (ProgressBar)contentView.findViewById(R.id.progressBar);    	
    }
    
    /**
     * Replaces the whole message; nothing is appended.
     */
    public void say(String str){
    	result.setText(str);
    }
    
    /**
     * Returns whatever say last set, or the layout's own text if say has not been called.
     */
    public String getSay(){
    	return result.getText().toString();
    }
    
    public void startLoadingAnimation(){
    }
    
    public void stopLoadingAnimation(){
    }

}
