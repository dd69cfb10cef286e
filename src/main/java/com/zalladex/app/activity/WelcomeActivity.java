/*
 * Splash screen: builds a full-screen layout whose background is the welcome image and fades it in
 * from 0.1 to full alpha over 1500 ms. When the fade ends it launches MainActivity and finishes
 * itself. BaseActivity.onCreate drives this by calling installViews, which creates the layout and
 * starts the animation, and then registerEvents, which attaches the end listener to that
 * animation.
 */
package com.zalladex.app.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.xiaokui.hht.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 启动界面
 */
public class WelcomeActivity extends BaseActivity {

    private RelativeLayout rl_welcome;
    private AlphaAnimation anim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void installViews() {
        initControls();//初始化控件
        initOpenAnim();//初始化淡化显示动画
    }

    private void initOpenAnim() {
    	//透明度从低到高
        float fromAlpha = 0.1f, toAlpha = 1.0f;
        anim = new AlphaAnimation(fromAlpha,toAlpha);
        anim.setDuration(1500);
        rl_welcome.startAnimation(anim);
    }

    private void initControls() {
        rl_welcome = new RelativeLayout(this);
        // The raw image stream is decoded into the drawable first and closed only afterwards; an
        // error while closing is ignored.
        InputStream welcome = getResources().openRawResource(R.drawable.welcome);
        rl_welcome.setBackgroundDrawable(new BitmapDrawable(welcome));
        try {
            welcome.close();
        } catch (IOException e) {
        }
        rl_welcome.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(rl_welcome);
    }

    @Override
    protected void registerEvents() {
        // anim exists only after installViews has run, so this relies on BaseActivity calling
        // registerEvents second.
        anim.setAnimationListener(new WelcomeAnimListerner());
    }

    private class WelcomeAnimListerner implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            //动画结束，跳转至主界面，然后结束当前界面
        	MainActivity.launch(mContext);
            finish();
        }
    }
}
