package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Plain stand-in for play-services-fitness (Google Fit is a Google service, not rebuilt here; the
 * library is not served by any registry): hands out the two clients GoogleFitManager uses.
 */
public final class Fitness {
    private Fitness() {
    }

    /**
     * Context and account are ignored here; Google Fit ties the client to them.
     */
    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }

    public static ConfigClient getConfigClient(Context context, GoogleSignInAccount account) {
        return new ConfigClient();
    }
}
