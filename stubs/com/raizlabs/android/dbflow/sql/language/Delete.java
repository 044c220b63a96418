package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Stand-in for DBFlow 4's Delete: only Delete.table, which empties a table.
 */
public class Delete {
    public static <T> void table(Class<T> table) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        adapter.getDatabaseDefinition().getWritableDatabase().execSQL("DELETE FROM " + adapter.getTableName());
    }
}
