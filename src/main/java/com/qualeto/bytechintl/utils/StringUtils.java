/*
 * Small helpers that read string resources through the application context and do null-safe empty
 * checks and substrings.
 */
package com.qualeto.bytechintl.utils;

import com.qualeto.bytechintl.MyApplication;

/**
 * 描述：  常用的字符串工具类
 */

public class StringUtils {

    public static String getResStr(int resId) {
        return MyApplication.getApplication().getString(resId);
    }

    public static boolean isEmpty(String targetString) {
        return targetString == null || targetString.length() == 0;
    }

    /**
     * Returns "" instead of throwing when source is null or empty, when end is before start, or
     * when end is past the length.
     */
    public static String subString(String source, int start, int end) {
        if (isEmpty(source) || end < start||source.length() < end) {
            return "";
        }
        return source.substring(start, end);
    }

}
