package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow 4's SQLite query entry point: only selectCountOf.
 */
public class SQLite {
    public static Select selectCountOf() {
        return new Select(true);
    }
}
