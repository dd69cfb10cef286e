/*
 * String checks, lenient number parsing, clock-based numbers and random values, plus lookups of
 * resources and external storage through the application context. The number parsers return -1
 * instead of throwing. The time helpers format the current clock and parse the digits back to an
 * int, so their results compare as numbers. getCurrentImei supplies the identifier that
 * PhoneUtil.checkUser stores on first run.
 */
package com.zalladex.app.apputils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class CommonUtil {

    /**
     * Get String from resource
     * 
     * @param id Resource id
     * @return String
     */
    public static String getString(int id) {
        // The empty string is returned when the context or its resources are unavailable, so
        // callers never get null here.
        String strResult = "";
        Context context = AppApplication.getAppContext();
        if (context != null) {
            Resources resource = context.getResources();
            if (resource != null) {
                strResult = resource.getString(id);
            }
        }
        return strResult;
    }
    
    /**
     * 
     * isEmpty.
     * 
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only input counts as empty because of trim, and so does the literal text
        // "null"; " null " with spaces does not, because that check is not trimmed.
        if (str == null || "".equals(str.trim()) || "null".equals(str)) {
        	return true;
        }
        else {
        	return false;
        }
    }
    
    /**
     * 
     * isNull.
     * 
     * @param str
     * @return
     */
    public static boolean isNull(String str) {
        // No trim is done here, unlike isEmpty, so "  " is not null and nullToEmpty returns such
        // strings unchanged.
        if (str == null || "null".equals(str) || "".equals(str)) {
        	return true;
        }
        else {
        	return false;
        }
    }
    
    
    /**
     * 
     * nullToEmpty.
     * 
     * @param str
     * @return
     */
    public static String nullToEmpty(String str) {
        if (isNull(str)) {
            return "";
        }
        else {
            return str;
        }
    }
    
    /**
     *  judge is numeric.
     *  
     * @param str
     * 
     * @return
     */
    public static boolean isNumeric(String str){
        // The star allows zero digits, so an empty string matches; signed or decimal text such as
        // "-1" or "2.5" returns false.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();   
    }
   
    
    public static boolean isContains(String[] whereArgs, String data) {
        if (null == whereArgs || whereArgs.length == 0) {
            return false;
        }
        for (int i = 0; i < whereArgs.length; i++) {
            if (whereArgs[i].equals(data)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 
     * stringToInt.
     * 
     * @param str
     * @return
     */
    public static int stringToInt(String str) {
        // -1 is also the failure value, so "abc", "" and a real "-1" all return -1 and cannot be
        // told apart.
        int result = -1;
        if (!isEmpty(str)) {
            try {
                result = Integer.parseInt(str);
            }
            catch (Exception e) {// 捕获类型异常，如果类型异常，则不进行转换，直接
            }
        }
        
        return result;
    }

    /**
     * 
     * stringToDouble.
     * 
     * @param str
     * @return
     */
    public static double stringToDouble(String str) {
        double result = -1;
        if (!isEmpty(str)) {
            try {
                result = Double.parseDouble(str);
            }
            catch (Exception e) {// 捕获类型异常

            }
        }
        
        return result;
    }
    
    /**
     * get sdcard path.
     * 
     * @return
     */
    public static String getSDcardPath() {
    	File sdcard = Environment.getExternalStorageDirectory();
    	return sdcard.getAbsolutePath() + "/";
    }
    
    public static int getCurrentTime() {
        Date   date   =   new   Date();
        // Fields run from the largest unit to the smallest, so a later hour gives a larger int and
        // results compare by time.
        SimpleDateFormat   sdf   =   new   SimpleDateFormat("yyyyMMddHH");
        String currentTime   =   sdf.format(date);
        return Integer.parseInt(currentTime);
    }
    
    public static int getCurrentDate() {
    	Date   date   =   new   Date();
    	SimpleDateFormat   sdf   =   new   SimpleDateFormat("yyyyMMdd");
    	String currentTime   =   sdf.format(date);
    	return Integer.parseInt(currentTime);
    }
    
    public static int getCurrentHour() {
    	Date   date   =   new   Date();
        SimpleDateFormat   sdf   =   new   SimpleDateFormat("HH");
        String currentTime   =   sdf.format(date);
        return Integer.parseInt(currentTime);
    }
    
    public static String getCurrentImei() {
        Date   date   =   new   Date();
        SimpleDateFormat   sdf   =   new   SimpleDateFormat("yyyyMMddHHmmsss");
        String currentTime   =   sdf.format(date);
        // The random double in [0, 100) is appended as decimal text after the timestamp digits, so
        // the result is an identifier string and not a number.
        return currentTime + Math.random() * 100;
    }
    
    public static int getRandomNum() {
    	// Math.random() stays below 1, so the cast truncates to 0, 1 or 2.
    	return (int) (Math.random() * 3);
    }
}
