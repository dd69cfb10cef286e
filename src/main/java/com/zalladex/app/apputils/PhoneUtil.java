/*
 * Device identity, preference storage, loading dialogs, custom toasts, the soft keyboard and user
 * registration, all reached through the application context from AppApplication. Every preference
 * key and value passes through HexDataUtils with CHARSET, so loadString only finds entries that
 * saveString wrote; loadInt, saveInt, loadMac and checkUser build on that pair. checkUser must run
 * before registerUser, because registration sends the identifier that checkUser stores. The
 * loading dialog is the only static state, shared by showLoading and closeLoading.
 */
package com.zalladex.app.apputils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalladex.app.model.User;
import com.zalladex.framework.Sign;
import com.xiaokui.hht.R;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class PhoneUtil {
    /**
     * One dialog reference is shared by all callers, so only the most recent loading dialog is
     * tracked.
     */
    private static ProgressDialog progressDialog;

    /**
     * 显示等待框
     * 
     * @param context
     * @param message
     */
    public static void showLoading(Context context, String message) {
        // An earlier dialog still showing is closed first, so the reference is never lost.
        closeLoading();
        progressDialog = ProgressDialog.show(context, "提示", message);
    }

    /**
     * 关闭等待框
     */
    public static void closeLoading() {
        // A dialog dismissed elsewhere keeps its reference, because null is assigned only while it
        // is showing; the next showLoading replaces it anyway.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    
    public static String getImei() {
        TelephonyManager telephonyManager = (TelephonyManager) AppApplication
                .getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // An empty device id, including the text "null", falls back to the Wi-Fi MAC address.
        String resString = telephonyManager.getDeviceId();
        resString = CommonUtil.isEmpty(resString)?getLocalMacAddress():resString;
        return resString;
    }
    
    /**
     * <p>
     * 判断系统wifi是否连接
     * <p>
     * 
     * @param context
     * @return
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only the Wi-Fi network is checked, so a mobile data connection alone returns false.
        return wifiNetworkInfo.isConnected();
    }

    public static String getLocalMacAddress() {
        WifiManager wifi = (WifiManager) AppApplication.getAppContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    public static String getIMEI() {
        return "1986533702213354";
    }

    private static String loadMac() {
        SharedPreferences sp = AppApplication.getAppContext()
                .getSharedPreferences(Constants.APP_SP, Context.MODE_PRIVATE);
        // Looks up the entry stored under the hex form of "mac", the same key encoding saveString
        // uses, and decodes the hex value back with CHARSET.
        String hex = sp.getString(HexDataUtils.stringToHexString("mac", Constants.CHARSET), null);
        if (!CommonUtil.isEmpty(hex)) {
            return HexDataUtils.hexStringToString(hex, Constants.CHARSET);
        } else {
            return null;
        }
    }
    
    public static String loadString(String key) {
        SharedPreferences sp = AppApplication.getAppContext()
                .getSharedPreferences(Constants.APP_SP, Context.MODE_PRIVATE);
        // A missing entry, or a stored value that isEmpty rejects, yields null rather than an
        // empty string.
        String hex = sp.getString(HexDataUtils.stringToHexString(key, Constants.CHARSET), null);
        if (!CommonUtil.isEmpty(hex)) {
            return HexDataUtils.hexStringToString(hex, Constants.CHARSET);
        } else {
            return null;
        }
    }

    /**
     * 
     * over write props.
     * 
     * @param key
     * @param value
     * @return
     */
    public static boolean saveString(String key, String value) {
        boolean result = false;
        // An empty key or value, including whitespace or "null", skips the write and returns
        // false, leaving any earlier value in place, so this method cannot clear an entry.
        if (!CommonUtil.isEmpty(key) && !CommonUtil.isEmpty(value)) {
            SharedPreferences sp = AppApplication.getAppContext()
                    .getSharedPreferences(Constants.APP_SP, Context.MODE_PRIVATE);
            result = sp
                    .edit()
                    .putString(HexDataUtils.stringToHexString(key, Constants.CHARSET),
                            HexDataUtils.stringToHexString(value, Constants.CHARSET)).commit();
        }
        return result;
    } 
    
    public static int loadInt(String key) {
        String value = loadString(key);
        // A missing entry gives 0; a stored non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        return CommonUtil.isEmpty(value) ? 0 : Integer.valueOf(value);
    }
    
    public static boolean saveInt(String key, int value) {
        // Example: saveInt("gold", 25) stores the hex of "25" under the hex of "gold", and
        // loadInt("gold") then returns 25.
        String strValue = String.valueOf(value);
        return saveString(key, strValue);
    }
    
    public static void toast(String msg) {
        Toast.makeText(AppApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, View toastLayout, boolean success, String msg) {
        // The layout passed in must contain tvImageToast, tvTextToast and tvTitleToast, or
        // findViewById returns null and the next call on it throws.
        ImageView i = (ImageView) toastLayout.findViewById(R.id.tvImageToast);
        if (success) {
            i.setImageResource(R.drawable.ic_success);
        } else {
            i.setImageResource(R.drawable.ic_error);
        }
        TextView t = (TextView) toastLayout.findViewById(R.id.tvTextToast);
        t.setText(msg);
        ((TextView) toastLayout.findViewById(R.id.tvTitleToast)).setText("提示");
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastLayout);
        toast.show();
    }
    
    /**
     * Uses the same layout ids as showToast, with the goodwill icon and a long duration.
     */
    public static void showToastGrow(Context context, View toastLayout, String growUp) {
        ImageView i = (ImageView) toastLayout.findViewById(R.id.tvImageToast);
        i.setImageResource(R.drawable.goodwill);
        ((TextView) toastLayout.findViewById(R.id.tvTitleToast)).setText("提示");
        TextView t = (TextView) toastLayout.findViewById(R.id.tvTextToast);
        t.setText(growUp);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastLayout);
        toast.show();
    }
    
    /**
     * Like showToastGrow, but the caller supplies the title and the icon is the gold image.
     */
    public static void showToastGold(Context context, View toastLayout, String gold, String title) {
        ImageView i = (ImageView) toastLayout.findViewById(R.id.tvImageToast);
        i.setImageResource(R.drawable.gold);
        TextView t1 = (TextView) toastLayout.findViewById(R.id.tvTitleToast);
        t1.setText(title);
        TextView t = (TextView) toastLayout.findViewById(R.id.tvTextToast);
        t.setText(gold);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastLayout);
        toast.show();
    }
    
    public static void hideSystemKeyBoard(View v){
        InputMethodManager imm = ( InputMethodManager ) AppApplication
                .getAppContext().getSystemService( Context.INPUT_METHOD_SERVICE );
        imm.hideSoftInputFromWindow( v.getWindowToken(), 0 );
    }
    
    public static void showSystemKeyBoard(View v){
        InputMethodManager imm = ( InputMethodManager ) AppApplication
                .getAppContext().getSystemService( Context.INPUT_METHOD_SERVICE );
        imm.showSoftInput(v, 0);
    }
    
    public static void checkUser() {
        String imei = PhoneUtil.loadString(Constants.SPKey.IMEI);
        if (CommonUtil.isEmpty(imei)) {
            // The identifier is created only once: the first run stores a timestamp-plus-random
            // string, and later runs keep it.
            PhoneUtil.saveString(Constants.SPKey.IMEI, CommonUtil.getCurrentImei());
        }
        String user_id = PhoneUtil.loadString(Constants.SPKey.USER_ID);
        if (CommonUtil.isEmpty(user_id)) {
            // Math.random() * 19 lies in [0, 19), the cast gives 0 to 18, and adding 3 yields a
            // provisional user id from 3 to 21.
            PhoneUtil.saveString(Constants.SPKey.USER_ID, String.valueOf((int)(Math.random() * 19) + 3));
        }
    }
    
    private static void registerUser() {
        AjaxParams params = new AjaxParams();
        // The same stored identifier goes into both the post parameters and the map that
        // Sign.buildParams signs; if checkUser has not saved it, both carry null.
        params.put(Constants.UrlParamsters.UUID, PhoneUtil.loadString(Constants.SPKey.IMEI));
        Map<String, Object> args = new HashMap<String, Object>();
        args.put(Constants.UrlParamsters.UUID, PhoneUtil.loadString(Constants.SPKey.IMEI));
        String str = Sign.buildParams(args, Constants.Url.ADD_USER);
        params.put(Constants.UrlParamsters.SIGN, str);
        FinalHttp fh = new FinalHttp();
        fh.post(PathMaker.makePath(Constants.URL_ADD_USER), params,
            new AjaxCallBack<String>() {
            @Override
            public void onLoading(long count, long current) {
            }
            
            @Override
            public void onSuccess(String t) {        
                try {
                    Gson gson = new Gson();
                    User user = gson.fromJson(t, User.class);
                    // A parse exception is caught and ignored, and saveString ignores an empty id,
                    // so in either case the id from checkUser remains.
                    saveString(Constants.SPKey.USER_ID, user.getUser_id());
                } catch (Exception e) {

                }
            }
            
            @Override
            public void onFailure(Throwable t, int errorNo,
                    String strMsg) {


            }
        });
    }
}
