/*
 * Values, including the LIMIT count, are bound as parameters, whereas DBFlow writes them into the
 * SQL text.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow 4's From/Where: builds one SELECT on a table, with every value bound as a
 * parameter, and loads the rows through the table's adapter.
 */
public class From<T> {
    private final ModelAdapter<T> adapter;
    private final boolean count;
    private Operator<?> condition;
    private String orderBy;
    private int limit = -1;

    From(Class<T> table, boolean count) {
        this.adapter = FlowManager.getModelAdapter(table);
        this.count = count;
    }

    /**
     * Takes one condition, and a later call replaces it, whereas DBFlow's where takes several and
     * joins them with AND.
     */
    public From<T> where(Operator<?> condition) {
        this.condition = condition;
        return this;
    }

    public From<T> orderBy(IProperty property, boolean ascending) {
        orderBy = property.getQuery() + (ascending ? " ASC" : " DESC");
        return this;
    }

    public From<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public List<T> queryList() {
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = query(adapter.getDatabaseDefinition().getWritableDatabase())) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    public T querySingle() {
        List<T> models = limit(1).queryList();
        return models.isEmpty() ? null : models.get(0);
    }

    public boolean hasData(DatabaseWrapper database) {
        try (FlowCursor cursor = query(database)) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    private FlowCursor query(DatabaseWrapper database) {
        StringBuilder sql = new StringBuilder(count ? "SELECT COUNT(*) FROM " : "SELECT * FROM ")
                .append(adapter.getTableName());
        List<String> args = new ArrayList<>();
        if (condition != null) {
            condition.appendTo(sql.append(" WHERE "), args);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0) {
            sql.append(" LIMIT ?");
            args.add(String.valueOf(limit));
        }
        return database.rawQuery(sql.toString(), args.toArray(new String[0]));
    }
}
