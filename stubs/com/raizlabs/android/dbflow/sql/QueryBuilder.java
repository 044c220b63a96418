package com.raizlabs.android.dbflow.sql;

/**
 * Stand-in for DBFlow 4's QueryBuilder: only the column-name quoting the adapters use.
 */
public class QueryBuilder {
    public static String quoteIfNeeded(String name) {
        // A null name throws here; DBFlow returns it unchanged.
        return name.startsWith("`") && name.endsWith("`") ? name : "`" + name + "`";
    }
}
