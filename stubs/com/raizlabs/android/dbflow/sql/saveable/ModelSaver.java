package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Stand-in for DBFlow 4's ModelSaver: save updates the row when the adapter says it exists and
 * inserts it otherwise; delete removes it by its primary key. All through the adapter's
 * statements and bindings.
 */
public class ModelSaver<T> {
    private ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    protected ModelAdapter<T> getModelAdapter() {
        return modelAdapter;
    }

    public boolean save(T model) {
        DatabaseWrapper database = modelAdapter.getDatabaseDefinition().getWritableDatabase();
        if (modelAdapter.exists(model, database)) {
            try (DatabaseStatement statement = database.compileStatement(modelAdapter.getUpdateStatementQuery())) {
                modelAdapter.bindToUpdateStatement(statement, model);
                // An update that changes no row returns false here; DBFlow then falls back to an
                // insert.
                return statement.executeUpdateDelete() > 0;
            }
        }
        return insert(model, database) > -1;
    }

    /** Inserts with the model's own primary key. */
    protected long insert(T model, DatabaseWrapper database) {
        try (DatabaseStatement statement = database.compileStatement(modelAdapter.getCompiledStatementQuery())) {
            modelAdapter.bindToStatement(statement, model);
            return statement.executeInsert();
        }
    }

    public boolean delete(T model) {
        DatabaseWrapper database = modelAdapter.getDatabaseDefinition().getWritableDatabase();
        try (DatabaseStatement statement = database.compileStatement(modelAdapter.getDeleteStatementQuery())) {
            modelAdapter.bindToDeleteStatement(statement, model);
            // The model's id is not reset to 0 after a delete here, unlike DBFlow.
            return statement.executeUpdateDelete() > 0;
        }
    }
}
