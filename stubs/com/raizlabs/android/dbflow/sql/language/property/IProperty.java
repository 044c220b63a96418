package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Stand-in for DBFlow 4's IProperty: a column that a query can name.
 */
public interface IProperty {
    /** The quoted column name. */
    String getQuery();
}
