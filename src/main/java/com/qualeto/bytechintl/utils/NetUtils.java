/*
 * Reports whether the device has a connected Wi-Fi or mobile network; the upload loop uses it as a
 * gate before each pass.
 */
package com.qualeto.bytechintl.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qualeto.bytechintl.MyApplication;

public class NetUtils {

    /**
     * Returns true on the first listed network that is both connected and of Wi-Fi or mobile type.
     * Other connected types are ignored, and a missing service or list gives false.
     */
    public static boolean available() {
        ConnectivityManager connectivity = (ConnectivityManager) MyApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo ni : info) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        if (ni.getType() == ConnectivityManager.TYPE_WIFI) {//wifi
                            return true;
                        } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {//mobile
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

}
