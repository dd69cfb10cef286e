/*
 * Sets up the shared context, resources and the private "xiaokui" preferences, then calls
 * installViews followed by registerEvents, so subclasses build their views first and attach
 * listeners to them second.
 */
package com.zalladex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * Activity基类
 */
@SuppressLint({ "WorldWriteableFiles", "WorldReadableFiles" })
public abstract class BaseActivity extends Activity {

    protected Context mContext;
    protected Resources res;
    protected SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        res = getResources();
        // These fields are assigned before the two hooks run, so subclasses may use mContext, res
        // and mSharedPreferences inside them.
        mSharedPreferences = getSharedPreferences("xiaokui", MODE_PRIVATE);
        installViews();//初始化View
        registerEvents();//注册事件
    }

    /**
     * 初始化View控件
     */
    protected abstract void installViews();

    /**
     * 注册事件
     */
    protected abstract void registerEvents();
}
