package com.zalladex.app.apputils;

/**
 * Builds a URL from hex-encoded segments.
 */
public class PathMaker {
    /**
     * Every element is decoded before joining; a null array throws.
     */
    public static String makePath(String [] ps) {
        int end = ps.length;
        String[] s = new String[end];
        for (int i=0; i<end; i++) {
            s[i] = convertStr(ps[i]);
        }
        return StringUtils.join(s, Constants.PATH_SEPARATOR_CHAR, 0, end);
    }
    
    public static String convertStr(String str) {
        return HexDataUtils.hexStringToString(str, Constants.CHARSET);
    }
}
