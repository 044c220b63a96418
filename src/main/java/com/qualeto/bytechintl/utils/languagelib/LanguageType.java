/*
 * Holds int codes for the language modes, numbered 0 to 3, where 0 means following the system
 * language instead of a fixed one.
 */
package com.qualeto.bytechintl.utils.languagelib;

public class LanguageType {
    /**
     * 跟随系统
     */
    public static final int LANGUAGE_FOLLOW_SYSTEM = 0;

    /**
     * 切换模式:英语
     */
    public static final int LANGUAGE_EN = 1;

    /**
     * 切换模式:中文(简体)
     */
    public static final int LANGUAGE_CHINESE_SIMPLIFIED = 2;

    /**
     * 切换模式:中文(繁体)
     */
    public static final int LANGUAGE_CHINESE_TRADITIONAL = 3;
}
