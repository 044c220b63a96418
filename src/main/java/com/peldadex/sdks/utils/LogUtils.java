package com.peldadex.sdks.utils;

import android.util.Log;

import com.peldadex.sdks.PeldadexSdkManager;

public class LogUtils {

    /**
     * Logs only while the SDK log switch PeldadexSdkManager.outLogFalg is on.
     */
    public static void i(String tag, String msg) {
        // The flag is read on every call, so switching it takes effect at once.
        if (PeldadexSdkManager.outLogFalg) {
            Log.i(tag, msg);
        }
    }
}
