package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow 4's Select: "SELECT *" (or "SELECT COUNT(*)" from SQLite.selectCountOf).
 */
public class Select {
    private final boolean count;

    public Select() {
        this(false);
    }

    Select(boolean count) {
        this.count = count;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, count);
    }
}
