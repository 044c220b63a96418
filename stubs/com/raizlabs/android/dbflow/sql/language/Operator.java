package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for DBFlow 4's Operator: "column = value", the value always bound as a parameter.
 */
public class Operator<T> {
    private final String column;
    private final T value;

    public Operator(String column, T value) {
        this.column = column;
        this.value = value;
    }

    void appendTo(StringBuilder query, List<String> args) {
        // Bound as a parameter here; DBFlow writes the escaped value into the SQL text.
        query.append(column).append("=?");
        // SQLite stores booleans as 0/1.
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
    }
}
