package com.qualeto.bytechintl.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class UtilGps {private static final String TAG = "GpsUtil";
    /**
     * 检测 GPS、位置提供器是否可用
     * @param mContext
     * @return true 可用
     */
    public boolean isOpenGps(Context mContext) {
        // The location mode setting is checked from Android KitKat, where it came, onward. On older
        // versions the method reports enabled without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;
            try {
                locationMode = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            return true;
        }
    }
}
