/*
 * A RecyclerView section entity that always reports a non-header item of type 0.
 */
package com.qualeto.bytechintl.repository.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 主要是为了给RecyclerView作为子类信息
 */
public class MainBean implements SectionEntity {
    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
