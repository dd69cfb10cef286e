package com.zalladex.app.apputils;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds a URL from hex-encoded segments.
 */
public class PathMaker {
    /**
     * Every element is decoded before joining, and the first, the domain, is then replaced by the
     * server's address from the system property "server"; a null array throws.
     */
    public static String makePath(String [] ps) {
        int end = ps.length;
        String[] s = new String[end];
        for (int i=0; i<end; i++) {
            s[i] = convertStr(ps[i]);
        }
        s[0] = System.getProperty("server", "http://127.0.0.1:8080");
        return StringUtils.join(s, Constants.PATH_SEPARATOR_CHAR, 0, end);
    }
    
    public static String convertStr(String str) {
        return HexDataUtils.hexStringToString(str, Constants.CHARSET);
    }
}
