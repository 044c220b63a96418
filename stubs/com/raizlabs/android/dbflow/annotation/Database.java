package com.raizlabs.android.dbflow.annotation;

/**
 * Stand-in for DBFlow 4's @Database (the library is not served by any registry). It marks the
 * class whose database definition is registered by hand in GeneratedDatabaseHolder.
 */
public @interface Database {
    String name();

    int version();
}
