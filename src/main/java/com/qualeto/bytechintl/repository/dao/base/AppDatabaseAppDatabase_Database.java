/*
 * Names the app database and registers one DBFlow model adapter for each of its five tables, so
 * DBFlow can open it and route each model class to its table. The name and version come from
 * AppDatabase constants.
 */
package com.qualeto.bytechintl.repository.dao.base;

import com.qualeto.bytechintl.repository.dao.oxygen.OxygenHisMeasureRecord_new_Table;
import com.qualeto.bytechintl.repository.dao.oxygen.OxygenUploadMeasureRecord_new_Table;
import com.qualeto.bytechintl.repository.dao.tem.TemHisMeasureRecord_Table;
import com.qualeto.bytechintl.repository.dao.tem.TemUploadMeasureRecord_Table;
import com.qualeto.bytechintl.repository.dao.user.Userinfos_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The database definition DBFlow's annotation processor would generate from AppDatabase, written
 * by hand: it names the database and registers the adapter of each of its tables.
 */
public final class AppDatabaseAppDatabase_Database extends DatabaseDefinition {

    /**
     * Each adapter gets this definition, so its statements run on this database; the holder also
     * records which database owns each model class.
     */
    public AppDatabaseAppDatabase_Database(DatabaseHolder holder) {
        addModelAdapter(new OxygenHisMeasureRecord_new_Table(this), holder);
        addModelAdapter(new OxygenUploadMeasureRecord_new_Table(this), holder);
        addModelAdapter(new TemHisMeasureRecord_Table(this), holder);
        addModelAdapter(new TemUploadMeasureRecord_Table(this), holder);
        addModelAdapter(new Userinfos_Table(this), holder);
    }

    @Override
    public String getDatabaseName() {
        return AppDatabase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        // DBFlow checks this number against the version stored on the device when deciding whether
        // to upgrade the schema.
        return AppDatabase.VERSION;
    }
}
