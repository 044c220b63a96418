/*
 * Keeps the given Context in the static app field, then hands it to the BlueManager singleton's
 * init.
 */
package com.peldadex.sdks;

import android.content.Context;

import com.peldadex.sdks.bases.BlueManager;

public class PeldadexSdkManager {
    public static boolean outLogFalg;
    public static Context app;

    public static void init(Context pApp)
    {
        app = pApp;
        BlueManager.getInstance().init(app);

    }


}
