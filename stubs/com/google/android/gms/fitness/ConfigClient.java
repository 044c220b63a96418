package com.google.android.gms.fitness;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Fit's ConfigClient: disabling Fit always succeeds.
 */
public class ConfigClient {
    /**
     * Does nothing and succeeds at once; Google Fit's version revokes the app's Fit access.
     */
    public Task<Void> disableFit() {
        return Tasks.forResult(null);
    }
}
