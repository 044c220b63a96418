package com.qualeto.bytechintl.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Two shared background pools: the short pool for quick jobs such as a database write, the long
 * pool for jobs that may take longer, so these never hold up the quick ones.
 */
public class ThreadManager {
    private static ExecutorService shortPool;
    private static ExecutorService longPool;

    /**
     * Created on first use and never shut down. synchronized so only one pool of each kind is
     * made.
     */
    public static synchronized ExecutorService getShortPool() {
        if (shortPool == null) {
            // 3 threads; further jobs wait in an unbounded queue.
            shortPool = Executors.newFixedThreadPool(3);
        }
        return shortPool;
    }

    public static synchronized ExecutorService getLongPool() {
        if (longPool == null) {
            // 5 threads, also with an unbounded queue.
            longPool = Executors.newFixedThreadPool(5);
        }
        return longPool;
    }
}
