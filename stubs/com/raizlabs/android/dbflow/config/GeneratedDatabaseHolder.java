package com.raizlabs.android.dbflow.config;

import com.qualeto.bytechintl.repository.dao.base.AppDatabaseAppDatabase_Database;

/**
 * Stand-in for the class that DBFlow's annotation processor generates in this package and that
 * FlowManager.init loads: it registers the app's one @Database, AppDatabase.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        new AppDatabaseAppDatabase_Database(this);
    }
}
