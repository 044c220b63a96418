package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Stand-in for DBFlow 4's BaseModel: a table row that saves and deletes itself through its
 * registered adapter.
 */
public abstract class BaseModel {
    public boolean save() {
        return adapter().save(this);
    }

    public boolean delete() {
        return adapter().delete(this);
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        // Looked up on every call, while DBFlow 4 caches it.
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
