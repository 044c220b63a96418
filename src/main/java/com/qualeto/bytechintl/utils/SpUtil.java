/*
 * Wraps one private SharedPreferences file named by KEY_SETTINGS with typed reads and writes, plus
 * two app settings. Every method fetches the preferences object again before using it, so no
 * separate init call is needed. Writes use apply(), which updates memory at once and persists to
 * disk asynchronously. Reads fall back to -1, "" or false when a key is absent.
 */
package com.qualeto.bytechintl.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualeto.bytechintl.MyApplication;
import com.qualeto.bytechintl.repository.constants.Constants;

public class SpUtil {
    private static final String KEY_SETTINGS = "bytechintl";
    private static SharedPreferences sp;

    /**
     * Runs at the start of every accessor. If getting the preferences throws, the error is only
     * printed and sp keeps its previous value.
     */
    private static void initSharedPreferences() {
        try {
            sp = MyApplication.getApplication().getSharedPreferences(KEY_SETTINGS,Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeInt(String key, int value) {
        initSharedPreferences();
        sp.edit().putInt(key, value).apply();
    }

    public static void writeLong(String key, long value) {
        initSharedPreferences();
        sp.edit().putLong(key, value).apply();
    }

    public static void writeBoolean(String key, boolean value) {
        initSharedPreferences();
        sp.edit().putBoolean(key, value).apply();
    }

    public static void writeString(String key, String value) {
        initSharedPreferences();
        sp.edit().putString(key, value).apply();
    }

    /**
     * Returns -1 for a missing key, which getTemUnitModel treats as unset.
     */
    public static int readInt(String key) {
        initSharedPreferences();
        return sp.getInt(key, -1);
    }

    public static int readInt(String key, int defa) {
        initSharedPreferences();
        return sp.getInt(key, defa);
    }

    public static long readLong(String key) {
        initSharedPreferences();
        return sp.getLong(key, -1);
    }

    public static String readString(String key) {
        initSharedPreferences();
        return sp.getString(key, "");

    }

    public static boolean readBoolean(String key) {
        initSharedPreferences();
        return sp.getBoolean(key, false);
    }

    public static boolean isContains(String key) {
        initSharedPreferences();
        return sp.contains(key);
    }

    public static void removeSetting(String key) {
        initSharedPreferences();
        sp.edit().remove(key).apply();
    }

    /**
     * Removes every key in this file, including the temperature unit and the Google Fit flag.
     */
    public static void removeAll() {
        initSharedPreferences();
        sp.edit().clear().apply();
    }

    /**
     * A missing unit, or a stored -1, defaults to model 0, which NumUtils formats as Celsius.
     */
    public static int getTemUnitModel() {
        int model = readInt(Constants.UNIT.SP_TEM);
        if (model == -1) {
            model = 0;
        }
        return model;
    }



    private static final String GOOGLEFITOPEN = "GOOGLEFITOPEN";

    /**
     * Returns false when the flag has never been written.
     */
    public static boolean getGoogleFitOpenFlag() {
        return readBoolean(GOOGLEFITOPEN);
    }

    public static void setGoogleFitOpenFlag(boolean openFlag) {
        writeBoolean(GOOGLEFITOPEN, openFlag);
    }



}
