/*
 * Declares the DBFlow database named by NAME; DBFlow compares VERSION with the installed schema,
 * so table changes need it raised.
 */
package com.qualeto.bytechintl.repository.dao.base;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public final class AppDatabase {

    private static final String TAG = "AppDatabase";

    public static final String NAME = "db2";
    public static final int VERSION = 14;

}
