package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Stand-in for DBFlow 4's AutoIncrementModelSaver: a model without an id (0) is inserted without
 * it, and the id SQLite assigns is written back to the model.
 */
public class AutoIncrementModelSaver<T> extends ModelSaver<T> {
    @Override
    protected long insert(T model, DatabaseWrapper database) {
        ModelAdapter<T> adapter = getModelAdapter();
        Number id = adapter.getAutoIncrementingId(model);
        if (id != null && id.longValue() > 0) {
            return super.insert(model, database);
        }
        try (DatabaseStatement statement = database.compileStatement(adapter.getInsertStatementQuery())) {
            adapter.bindToInsertStatement(statement, model, 0);
            long rowId = statement.executeInsert();
            if (rowId > -1) {
                // No change notification follows here, unlike DBFlow, which notifies model
                // listeners.
                adapter.updateAutoIncrement(model, rowId);
            }
            return rowId;
        }
    }
}
