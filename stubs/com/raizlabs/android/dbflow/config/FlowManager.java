package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Stand-in for DBFlow 4's FlowManager: init loads the database registration
 * (GeneratedDatabaseHolder) and the queries and models find their table adapters here.
 */
public final class FlowManager {
    private static Context context;
    private static DatabaseHolder databaseHolder;

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig config) {
        context = config.context;
        databaseHolder = new GeneratedDatabaseHolder();
    }

    static Context getContext() {
        return context;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = databaseHolder == null ? null : databaseHolder.getModelAdapter(table);
        if (adapter == null) {
            // An IllegalStateException in every case here; DBFlow throws InvalidDBConfiguration
            // for an unregistered model.
            throw new IllegalStateException("Model " + table.getName()
                    + " is not registered with a database, or FlowManager.init was not called");
        }
        return adapter;
    }
}
