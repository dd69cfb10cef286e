/*
 * Holds the loaded Live2D models and the view, and turns UI events into model reloads, background
 * choices and motions. Model and background changes happen in two steps. changeModel and
 * changeBackground only set a flag and a number. update then does the model load on the GL thread,
 * while the background flag stays pending until getBackImageId resolves the drawable and
 * backImageChangeFinished clears it. createView must run first, because update, onResume, onPause,
 * onSurfaceChanged and getViewMatrix all dereference the view. The tap, flick, scale and shake
 * handlers pick a motion from the current hour and the food state kept by SecretaryUtil, and play
 * it on every model in the list.
 */
package com.zalladex.live.base;

import android.app.Activity;
import android.util.Log;

import com.zalladex.app.activity.MainActivity;
import com.zalladex.app.apputils.CommonUtil;
import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.framework.L2DViewMatrix;
import com.zalladex.framework.Live2DFramework;
import com.xiaokui.hht.R;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import jp.live2d.Live2D;

// Live2Dのイベントを受信して管理するクラス
public class LAppLive2DManager {
    public final static String TAG = "LAppLive2DManager";

    // モデルのインスタンスを保持する
    private ArrayList<LAppModel> models;

    // 画面
    private LAppView view;

    //背景
    private int bgCount = SecretaryUtil.getCurrentBg();
    /**
     * Set by changeBackground and cleared only by backImageChangeFinished, so a background change
     * stays pending however many times it is checked, until it is acknowledged.
     */
    private boolean reloadBgFlg;

    //模型
    private int modelCount = 0;
    /**
     * Set by changeModel and consumed by the next update, which clears it before loading so that
     * each request is handled once.
     */
    private boolean reloadFlg;

    /**
     * Runs the library init and installs the PlatformManager in the constructor, so both are in
     * place before update creates and loads any LAppModel.
     */
    public LAppLive2DManager() {
        Live2D.init();//初始化Live2D

        Live2DFramework.setPlatformManager(new PlatformManager());

        models = new ArrayList<>();
    }


    // モデルを解放する。
    public void releaseModel() {
        // Releases each model's resources before the references are dropped by clear; on an empty
        // list nothing happens.
        for (int i = 0; i < models.size(); i++) {
            models.get(i).release();
        }
        models.clear();
    }

    // 更新
    // 指定した番号のモデルを読み込む
    public void update(GL10 gl) {
        // view stays null until createView has run, so update must not be called before that.
        view.update();

        // モデル切り替え処理
        if (reloadFlg) {
            // Cleared before the try block, so a load that throws is not retried on every frame;
            // the catch ends the app instead.
            reloadFlg = false;
            // Wraps the requested number into 0..7 for the switch, so 10 becomes 2. A negative
            // count gives a negative remainder and reaches default, where no model is released or
            // loaded.
            int no = modelCount % 8;
            // recordedNo is the number that gets recorded. It starts as the request and is
            // overwritten when the current period has no file for it. For example, request 2 in
            // period 0 loads c_00 and records 0, while request 2 in period 1 loads y_01 and keeps
            // 2.
            int recordedNo = no;

            try {
                // 時間帯に応じたモデルを読み込み、実際に読み込んだモデル番号を記録する
                switch (no) {
                    // Every period block calls releaseModel before adding, so after a successful
                    // load the list holds exactly one model at index 0. For request 0, period 1
                    // loads y_00 and records 1, and period 2 loads a_00 and records 3.
                    case 0:
                        if(SecretaryUtil.getCurrentPeriod() == 0)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/c_00.json");
                            models.get(0).feedIn();// 開始に動作を行う
                        }
                        if(SecretaryUtil.getCurrentPeriod() == 1)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/y_00.json");
                            models.get(0).feedIn();// 開始に動作を行う
                            recordedNo = 1;
                        }
                        if(SecretaryUtil.getCurrentPeriod() == 2)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/a_00.json");
                            models.get(0).feedIn();// 開始に動作を行う
                            recordedNo = 3;
                        }

                        break;
                    // Request 1 keeps its number only in period 1, with y_00; periods 0 and 2 load
                    // c_00 and a_00 and record 0 and 3.
                    case 1:
                        if(SecretaryUtil.getCurrentPeriod() == 0)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/c_00.json");
                            models.get(0).feedIn();// 開始に動作を行う
                            recordedNo = 0;
                        }
                        if(SecretaryUtil.getCurrentPeriod() == 1)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/y_00.json");
                            models.get(0).feedIn();// 開始に動作を行う
                        }
                        if(SecretaryUtil.getCurrentPeriod() == 2)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/a_00.json");
                            models.get(0).feedIn();// 開始に動作を行う
                            recordedNo = 3;
                        }

                        break;
                    // Request 2 has its own file only in period 1, y_01; the other periods load
                    // their defaults and record 0 or 3.
                    case 2:
                            if(SecretaryUtil.getCurrentPeriod() == 0)
                            {
                                releaseModel();
                                models.add(new LAppModel());
                                models.get(0).load(gl, "koi/xiaokui/c_00.json");
                                models.get(0).feedIn();// 開始に動作を行う
                                recordedNo = 0;
                            }
                            if(SecretaryUtil.getCurrentPeriod() == 1)
                            {
                                releaseModel();
                                models.add(new LAppModel());
                                models.get(0).load(gl, "koi/xiaokui/y_01.json");
                                models.get(0).feedIn();// 開始に動作を行う
                            }
                            if(SecretaryUtil.getCurrentPeriod() == 2)
                            {
                                releaseModel();
                                models.add(new LAppModel());
                                models.get(0).load(gl, "koi/xiaokui/a_00.json");
                                models.get(0).feedIn();// 開始に動作を行う
                                recordedNo = 3;
                            }

                        break;
                    // Request 3 keeps its number only in period 2, where a_00 is loaded; periods 0
                    // and 1 record 0 and 1.
                    case 3:
                        if(SecretaryUtil.getCurrentPeriod() == 0)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/c_00.json");
                            models.get(0).feedIn();// 開始に動作を行う
                            recordedNo = 0;
                        }
                        if(SecretaryUtil.getCurrentPeriod() == 1)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/y_00.json");
                            models.get(0).feedIn();// 開始に動作を行う
                            recordedNo = 1;
                        }
                        if(SecretaryUtil.getCurrentPeriod() == 2)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/a_00.json");
                            models.get(0).feedIn();// 開始に動作を行う
                        }


                        break;
                    // Requests 4 to 7 follow one pattern. Each has its own file only in period 2:
                    // a_01, a_02, a_03 and a_04 in order, keeping the request number. Periods 0
                    // and 1 load c_00 and y_00 and record 0 and 1.
                    case 4:
                        if(SecretaryUtil.getCurrentPeriod() == 0)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/c_00.json");
                            models.get(0).feedIn();// 開始に動作を行う
                            recordedNo = 0;
                        }
                        if(SecretaryUtil.getCurrentPeriod() == 1)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/y_00.json");
                            models.get(0).feedIn();// 開始に動作を行う
                            recordedNo = 1;
                        }
                        if(SecretaryUtil.getCurrentPeriod() == 2)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/a_01.json");
                            models.get(0).feedIn();// 開始に動作を行う
                        }


                        break;
                    case 5:
                        if(SecretaryUtil.getCurrentPeriod() == 0)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/c_00.json");
                            models.get(0).feedIn();// 開始に動作を行う
                            recordedNo = 0;
                        }
                        if(SecretaryUtil.getCurrentPeriod() == 1)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/y_00.json");
                            models.get(0).feedIn();// 開始に動作を行う
                            recordedNo = 1;
                        }
                        if(SecretaryUtil.getCurrentPeriod() == 2)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/a_02.json");
                            models.get(0).feedIn();// 開始に動作を行う
                        }


                        break;
                    case 6:
                        if(SecretaryUtil.getCurrentPeriod() == 0)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/c_00.json");
                            models.get(0).feedIn();// 開始に動作を行う
                            recordedNo = 0;
                        }
                        if(SecretaryUtil.getCurrentPeriod() == 1)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/y_00.json");
                            models.get(0).feedIn();// 開始に動作を行う
                            recordedNo = 1;
                        }
                        if(SecretaryUtil.getCurrentPeriod() == 2)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/a_03.json");
                            models.get(0).feedIn();// 開始に動作を行う
                        }


                        break;
                    case 7:
                        if(SecretaryUtil.getCurrentPeriod() == 0)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/c_00.json");
                            models.get(0).feedIn();// 開始に動作を行う
                            recordedNo = 0;
                        }
                        if(SecretaryUtil.getCurrentPeriod() == 1)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/y_00.json");
                            models.get(0).feedIn();// 開始に動作を行う
                            recordedNo = 1;
                        }
                        if(SecretaryUtil.getCurrentPeriod() == 2)
                        {
                            releaseModel();
                            models.add(new LAppModel());
                            models.get(0).load(gl, "koi/xiaokui/a_04.json");
                            models.get(0).feedIn();// 開始に動作を行う
                        }


                        break;
                    default:
                        break;
                }
                // Stores recordedNo rather than the raw request, so the saved number is the one
                // whose file family was actually chosen for the period.
                SecretaryUtil.setCurrentModel(recordedNo);

            } catch (Exception e) {
                // Any exception thrown while loading is logged, and the app ends through
                // MainActivity.exit. At that point the list may still hold the model whose load
                // threw.
                Log.e(TAG, "Failed to load.", e);
                MainActivity.exit();
            }
        }
    }


    // モデルを取得する。
    //
    // @param no
    //
    public LAppModel getModel(int no) {
        // Returns null for any index at or past the end, which covers every index when no model is
        // loaded. A negative index reaches ArrayList.get and throws.
        return no >= models.size() ? null : models.get(no);
    }

    // モデルの数を取得する。
    public int getModelNum() {
        return models.size();
    }

    // 背景切り替えイベント処理
    public void changeBackground(int num) {
        // Only records the request; the drawable is picked later by getBackImageId.
        reloadBgFlg = true;
        bgCount = num;
    }

    public int getBackImageId() {
        // Wraps bgCount into 0..5 and maps it to one of six drawables, so 8 gives 2 and bg_02. A
        // negative count matches no case and returns 0.
        int no = bgCount % 6;
        int bgNm = 0;
        switch (no) {
            case 0:
                bgNm = R.drawable.bg_00;
                break;
            case 1:
                bgNm = R.drawable.bg_01;
                break;
            case 2:
                bgNm = R.drawable.bg_02;
                break;
            case 3:
                bgNm = R.drawable.bg_03;
                break;
            case 4:
                bgNm = R.drawable.bg_04;
                break;
            case 5:
                bgNm = R.drawable.bg_05;
                break;
        }
        // Persists the wrapped index rather than the raw count, so for non-negative counts the
        // stored value stays within 0..5.
        SecretaryUtil.setCurrentBg(no);
        return bgNm;
    }

    /**
     * Stays true until backImageChangeFinished is called, so the caller must acknowledge after
     * applying the image, or the change is reported again.
     */
    public boolean isBackImageNeedToChange() {
        return reloadBgFlg;
    }

    public void backImageChangeFinished() {
        reloadBgFlg = false;
    }

    // Viewを作成する。
    public LAppView createView(Activity act) {
        // Links the view back to this manager and starts its accelerometer handling before
        // returning it. The lifecycle and update methods later use this view field.
        view = new LAppView(act);
        view.setLive2DManager(this);
        view.startAccel(act);
        return view;
    }


    public void onResume() {
        if (LAppDefine.DEBUG_LOG) Log.d(TAG, "onResume");
        // Forwards only to the view; the models are not touched on resume or pause.
        view.onResume();
    }


    public void onPause() {
        if (LAppDefine.DEBUG_LOG) Log.d(TAG, "onPause");
        view.onPause();
    }

    // サーフェイス変更
    //
    // @param gl
    // @param width
    // @param height
    //
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (LAppDefine.DEBUG_LOG) Log.d(TAG, "onSurfaceChanged " + width + " " + height);

        view.setupView(width, height);
        // The view is sized first, and a model is requested only when none is loaded, so repeated
        // surface changes do not reload the current one. The load itself waits for the next
        // update.
        if (getModelNum() == 0) {
            // モデルの発動
            changeModel(SecretaryUtil.getShouldCurrentModel());
        }
    }


    // モデル変更イベント処理
    public void changeModel(int num) {
        // Only flags the request; update later loads the model with the GL10 it receives.
        reloadFlg = true;
        modelCount = num;
    }

    // タップイベントの諸処理
    //
    // @param x
    // @param y
    //
    public boolean tapEvent(float x, float y) {
        if (LAppDefine.DEBUG_LOG) {
            Log.d(TAG, "tapEvent view x:" + x + " y:" + y);
        }

        //任務を完成する
        SecretaryUtil.taskFinish("touch_task");
        for (int i = 0; i < models.size(); i++) {
            // Areas are tested in the order head, body, bosom with else-if, so each model reacts
            // only to the first area that contains the point. A head tap only changes the
            // expression, and the returned name is ignored here.
            if (models.get(i).hitTest("head", x, y))
            {
                if (LAppDefine.DEBUG_LOG) Log.d(TAG, "Tap face.");
                models.get(i).setRandomExpression();

            } else if (models.get(i).hitTest("body", x, y))
            {
                if (LAppDefine.DEBUG_LOG) Log.d(TAG, "Tap body.");
                // The hour windows 5-8, 9-10, 11-12, 13-15, 16-20, 21-22 and 23 or 0-4 do not
                // overlap, so at most one block runs per tap. In each window, an unfinished food
                // entry plays need_food with the index shown. Otherwise hello plays when
                // getRandomNum returns 0, and a random talk motion plays in every other case.
                if (CommonUtil.getCurrentHour() >= 5 && CommonUtil.getCurrentHour() <= 8) {
                    if (!SecretaryUtil.getFoodFinished("food_00")) {
                        models.get(i).startMotion("need_food", 0, 2);
                    } else if (CommonUtil.getRandomNum() == 0) {
                        models.get(i).startMotion("hello", 0, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                if (CommonUtil.getCurrentHour() >= 9 && CommonUtil.getCurrentHour() <= 10) {
                    if (!SecretaryUtil.getFoodFinished("food_01")) {
                        models.get(i).startMotion("need_food", 2, 2);
                    } else if (CommonUtil.getRandomNum() == 0) {
                        models.get(i).startMotion("hello", 0, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                if (CommonUtil.getCurrentHour() >= 11 && CommonUtil.getCurrentHour() <= 12) {
                    if (!SecretaryUtil.getFoodFinished("food_02")) {
                        models.get(i).startMotion("need_food", 3, 2);
                    } else if (CommonUtil.getRandomNum() == 0) {
                        models.get(i).startMotion("hello", 1, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                // This window has no hello branch: once food_03 is finished, it always plays a
                // random talk motion.
                if (CommonUtil.getCurrentHour() >= 13 && CommonUtil.getCurrentHour() <= 15) {
                    if (!SecretaryUtil.getFoodFinished("food_03")) {
                        models.get(i).startMotion("need_food", 1, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                if (CommonUtil.getCurrentHour() >= 16 && CommonUtil.getCurrentHour() <= 20) {
                    if (!SecretaryUtil.getFoodFinished("food_04")) {
                        models.get(i).startMotion("need_food", 3, 2);
                    } else if (CommonUtil.getRandomNum() == 0) {
                        models.get(i).startMotion("hello", 2, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                if (CommonUtil.getCurrentHour() >= 21 && CommonUtil.getCurrentHour() <= 22) {
                    if (!SecretaryUtil.getFoodFinished("food_05")) {
                        models.get(i).startMotion("need_food", 4, 2);
                    } else if (CommonUtil.getRandomNum() == 0) {
                        models.get(i).startMotion("hello", 2, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                // Late and early hours skip the food check and always play a random talk motion.
                if (CommonUtil.getCurrentHour() >= 23 || (CommonUtil.getCurrentHour() >= 0 && CommonUtil.getCurrentHour() <= 4)) {
                    models.get(i).startRandomMotion("talk", 2);
                }
            }

            // else TASK : touch_bosom
            else if (models.get(i).hitTest("bosom", x, y)) {
                models.get(i).startRandomMotion("touch_bosom", 2);
            }
        }
        // Returns true whether or not any area was hit.
        return true;
    }

    // フリックイベントの処理
    //
    // @param x
    // @param y
    //
    public void flickEvent(float x, float y) {
        if (LAppDefine.DEBUG_LOG) Log.d(TAG, "flick x:" + x + " y:" + y);

        // As in tapEvent, the touch task is completed on every flick before hit testing.
        SecretaryUtil.taskFinish("touch_task");// task完了
        for (int i = 0; i < models.size(); i++) {
            // A head flick runs the same hour and food table that a body tap runs in tapEvent. A
            // body flick does nothing, and bosom is tested only when the head misses.
            if (models.get(i).hitTest("head", x, y)) {
                if (LAppDefine.DEBUG_LOG) Log.d(TAG, "Flick head.");

                if (CommonUtil.getCurrentHour() >= 5 && CommonUtil.getCurrentHour() <= 8) {
                    if (!SecretaryUtil.getFoodFinished("food_00")) {
                        models.get(i).startMotion("need_food", 0, 2);
                    } else if (CommonUtil.getRandomNum() == 0) {
                        models.get(i).startMotion("hello", 0, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                if (CommonUtil.getCurrentHour() >= 9 && CommonUtil.getCurrentHour() <= 10) {
                    if (!SecretaryUtil.getFoodFinished("food_01")) {
                        models.get(i).startMotion("need_food", 2, 2);
                    } else if (CommonUtil.getRandomNum() == 0) {
                        models.get(i).startMotion("hello", 0, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                if (CommonUtil.getCurrentHour() >= 11 && CommonUtil.getCurrentHour() <= 12) {
                    if (!SecretaryUtil.getFoodFinished("food_02")) {
                        models.get(i).startMotion("need_food", 3, 2);
                    } else if (CommonUtil.getRandomNum() == 0) {
                        models.get(i).startMotion("hello", 1, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                if (CommonUtil.getCurrentHour() >= 13 && CommonUtil.getCurrentHour() <= 15) {
                    if (!SecretaryUtil.getFoodFinished("food_03")) {
                        models.get(i).startMotion("need_food", 1, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                if (CommonUtil.getCurrentHour() >= 16 && CommonUtil.getCurrentHour() <= 20) {
                    if (!SecretaryUtil.getFoodFinished("food_04")) {
                        models.get(i).startMotion("need_food", 3, 2);
                    } else if (CommonUtil.getRandomNum() == 0) {
                        models.get(i).startMotion("hello", 2, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                if (CommonUtil.getCurrentHour() >= 21 && CommonUtil.getCurrentHour() <= 22) {
                    if (!SecretaryUtil.getFoodFinished("food_05")) {
                        models.get(i).startMotion("need_food", 4, 2);
                    } else if (CommonUtil.getRandomNum() == 0) {
                        models.get(i).startMotion("hello", 2, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                if (CommonUtil.getCurrentHour() >= 23 || (CommonUtil.getCurrentHour() >= 0 && CommonUtil.getCurrentHour() <= 4)) {
                    models.get(i).startRandomMotion("talk", 2);
                }
            }

            // else TASK : touch_bosom
            else if (models.get(i).hitTest("bosom", x, y)) {
                models.get(i).startRandomMotion("touch_bosom", 2);
            }
        }
    }

    /**
     * Runs the hour and food table on every model with no hit test; maxScaleEvent, minScaleEvent
     * and shakeEvent all share it.
     */
    public void doAction() {
        if (LAppDefine.DEBUG_LOG) Log.d(TAG, "Max scale event.");

        for (int i = 0; i < models.size(); i++) {
                if (CommonUtil.getCurrentHour() >= 5 && CommonUtil.getCurrentHour() <= 8) {
                    if (!SecretaryUtil.getFoodFinished("food_00")) {
                        models.get(i).startMotion("need_food", 0, 2);
                    } else if (CommonUtil.getRandomNum() == 0) {
                        models.get(i).startMotion("hello", 0, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                if (CommonUtil.getCurrentHour() >= 9 && CommonUtil.getCurrentHour() <= 10) {
                    if (!SecretaryUtil.getFoodFinished("food_01")) {
                        models.get(i).startMotion("need_food", 2, 2);
                    } else if (CommonUtil.getRandomNum() == 0) {
                        models.get(i).startMotion("hello", 0, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                if (CommonUtil.getCurrentHour() >= 11 && CommonUtil.getCurrentHour() <= 12) {
                    if (!SecretaryUtil.getFoodFinished("food_02")) {
                        models.get(i).startMotion("need_food", 3, 2);
                    } else if (CommonUtil.getRandomNum() == 0) {
                        models.get(i).startMotion("hello", 1, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                if (CommonUtil.getCurrentHour() >= 13 && CommonUtil.getCurrentHour() <= 15) {
                    if (!SecretaryUtil.getFoodFinished("food_03")) {
                        models.get(i).startMotion("need_food", 1, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                if (CommonUtil.getCurrentHour() >= 16 && CommonUtil.getCurrentHour() <= 20) {
                    if (!SecretaryUtil.getFoodFinished("food_04")) {
                        models.get(i).startMotion("need_food", 3, 2);
                    } else if (CommonUtil.getRandomNum() == 0) {
                        models.get(i).startMotion("hello", 2, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                if (CommonUtil.getCurrentHour() >= 21 && CommonUtil.getCurrentHour() <= 22) {
                    if (!SecretaryUtil.getFoodFinished("food_05")) {
                        models.get(i).startMotion("need_food", 4, 2);
                    } else if (CommonUtil.getRandomNum() == 0) {
                        models.get(i).startMotion("hello", 2, 2);
                    } else {
                        models.get(i).startRandomMotion("talk", 2);
                    }
                }
                if (CommonUtil.getCurrentHour() >= 23 || (CommonUtil.getCurrentHour() >= 0 && CommonUtil.getCurrentHour() <= 4)) {
                    models.get(i).startRandomMotion("talk", 2);
                }
        }
    }

    /**
     * Starts a random motion from the named group on every model, with the same last argument 2
     * that the touch handlers pass.
     */
    public void startRandomMotion(String name) {
        if (LAppDefine.DEBUG_LOG) Log.d(TAG, "sound");

        for (int i = 0; i < models.size(); i++) {
            models.get(i).startRandomMotion(name, 2);
        }
    }

    /**
     * Plays one numbered motion of a group on every model; with no model loaded nothing happens.
     */
    public void startMotion(String name, int num) {
        if (LAppDefine.DEBUG_LOG) Log.d(TAG, "sound");

        for (int i = 0; i < models.size(); i++) {
            models.get(i).startMotion(name, num, 2);
        }
    }


    // 指定した種類のランダムモーションを開始する。
    //
    // @param type
    //
    public void soundEvent(String type) {
        if (LAppDefine.DEBUG_LOG) Log.d(TAG, "sound");

        for (int i = 0; i < models.size(); i++) {
            // Passes 3 as the last argument where the other motion calls pass 2.
            models.get(i).startRandomMotion(type, 3);
        }
    }

    public String humourEvent() {
        if (LAppDefine.DEBUG_LOG) Log.d(TAG, "humourEvent");

        // With several models, only the last model's expression name is returned; with an empty
        // list the result is null.
        String expression_name = null;
        for (int i = 0; i < models.size(); i++) {
            expression_name = models.get(i).setRandomExpression();
        }
        return expression_name;
    }

    public void maxScaleEvent() {
        if (LAppDefine.DEBUG_LOG) Log.d(TAG, "Max scale event.");
        doAction();
    }

    public void minScaleEvent() {
        if (LAppDefine.DEBUG_LOG) Log.d(TAG, "Min scale event.");
        doAction();
    }

    public void shakeEvent() {
        if (LAppDefine.DEBUG_LOG) Log.d(TAG, "Shake event.");
        doAction();
    }

    // 加速のイベント処理
    public void setAccel(float x, float y, float z) {
        // Passes the raw acceleration values unchanged to every model.
        for (int i = 0; i < models.size(); i++) {
            models.get(i).setAccel(x, y, z);
        }
    }

    // ドラッグ量を各モデルに設定する
    public void setDrag(float x, float y) {
        // Passes the drag amounts unchanged to every model.
        for (int i = 0; i < models.size(); i++) {
            models.get(i).setDrag(x, y);
        }
    }

    // Live2D::ViewMatrix を取得する。
    public L2DViewMatrix getViewMatrix() {
        // Delegates to the view, so createView must have run before this is called.
        return view.getViewMatrix();
    }


}
