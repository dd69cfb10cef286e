/*
 * A FrameLayout that shows two clip-image progress bars filled from SecretaryUtil.getGrow().
 * Creating the view inflates the layout, takes the ClipDrawable from each ImageView and starts a
 * background thread. That thread recomputes the shared progress fields about every 18 ms and posts
 * message 0x123, and the handler turns them into drawable levels on its own looper. Tapping either
 * bar opens a dialog showing the current value, and the thread keeps running until stop() clears
 * the running flag.
 */
package com.zalladex.app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.app.widget.CustomDialog;
import com.xiaokui.hht.R;

/**
 * 剪切图进度条
 */
public class ClipProgress extends FrameLayout {
	
    private static final int MAX_PROGRESS1 = 10000;    // 进度条最大值
    private static final int MAX_PROGRESS2 = 10000;   
    
    /**
     * Written by the loop thread and read by the handler when it sets levels; both start at 0, an
     * empty bar.
     */
    private int mGrowProgress1 = 0;
    private int mGrowProgress2 = 0;
    /**
     * Written by stop() on the caller's thread and read by the loop thread.
     */
    private volatile boolean running;
    
    /**
     * Taken from the ImageViews in init; the casts there require the layout's drawables to be
     * ClipDrawables.
     */
    private ClipDrawable mClipGrowDrawable1;
    private ClipDrawable mClipGrowDrawable2;
    
    /**
     * Created with no Looper argument, so it binds to the thread that constructs this view, and
     * setLevel runs there instead of on the loop thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0x123:
                // 改变当前Clip等级。最大值为最高等级（10000）
            	
            	// level: 来自Drawable的值从0到10000，表示裁剪的数量。
            	// 0代表全部隐藏，10000代表全部显示，默认是当前Drawable里的level值
                mClipGrowDrawable1.setLevel(mGrowProgress1);
                mClipGrowDrawable2.setLevel(mGrowProgress2);
                break;
            default:
                break;
            }
        }
    };
        
    
    /**
     * Every constructor ends here, so each new view runs init once and starts its own loop thread.
     */
    public ClipProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ClipProgress(Context context) {
        this(context, null);
    }
    
    public ClipProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    //初始化
    private void init(Context context) {
        // Inflated without a parent and then added as a child, so findViewById on this view can
        // reach the two image views afterwards.
        View view = LayoutInflater.from(context).inflate(R.layout.clip_progress, null);
        addView(view);
        //进度条图片
        ImageView imageViewGrow1 = (ImageView) findViewById(R.id.iv_grow_progress1);
        ImageView imageViewGrow2 = (ImageView) findViewById(R.id.iv_grow_progress2);
        //将drawable文件转换成clip_grow，同时将沙漏动画交给handle控制
        mClipGrowDrawable1 = (ClipDrawable) imageViewGrow1.getDrawable();
        mClipGrowDrawable2 = (ClipDrawable) imageViewGrow2.getDrawable();
        
        imageViewGrow1.setOnClickListener(growClickListener1);
        imageViewGrow2.setOnClickListener(growClickListener2);
        
        // Set before the thread starts so the loop's first check passes.
        running = true;
        Thread thread = new Thread(growRunnable);
        thread.start();
    }
    
    /**
     * Builds a CustomDialog with the given text and one button that only dismisses it.
     */
    private void showAlert(String msg) {
        CustomDialog.Builder dialog = new CustomDialog.Builder(
                getContext());
        dialog.setMessage(msg);
        dialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                            int which) {
                        dialog.dismiss();
                    }
                });
        dialog.create().show();
    }
    
    /**
     * Both bars show the same message, built from the value of getGrow() at tap time.
     */
    private OnClickListener growClickListener1 = new OnClickListener() {
        @Override
        public void onClick(View v) {
        	showAlert("您的當前金幣為："+SecretaryUtil.getGrow());
        }
    };
    
    private OnClickListener growClickListener2 = new OnClickListener() {
        @Override
        public void onClick(View v) {
        	showAlert("您的當前金幣為："+SecretaryUtil.getGrow());
        }
    };
    
    /**
     * Each pass posts the update message first and then recomputes, so a message may apply the
     * value from the previous pass, and the first one can show 0.
     */
    Runnable growRunnable = new Runnable() {
        @Override
        public void run() {
            while (running) {
                handler.sendEmptyMessage(0x123);
                // Both bars show the growth as the grow bar does, 30 to 100 out of 100.
                mGrowProgress1 = mGrowProgress2 = (SecretaryUtil.getGrow() + 30) * MAX_PROGRESS1 / 100;
                // 防止越界
                if (mGrowProgress1 >= MAX_PROGRESS1) {
                	mGrowProgress1  = MAX_PROGRESS1;
                }
                if (mGrowProgress2 >= MAX_PROGRESS2) {
                	mGrowProgress2  = MAX_PROGRESS2;
                }
                // An interrupt only prints the trace; the loop goes on and ends only when running
                // is false.
                try {
                    Thread.sleep(18);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    
    /**
     * 动画停止
     */
    public void stop() {
        // The loop sees this after its current sleep, so one more update can follow; init is the
        // only place that sets running back to true.
        running = false;
    }
    
}
