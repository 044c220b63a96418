/*
 * Converts OxygenUploadMeasureRecord_new objects to and from rows of its own seven-column SQLite
 * table under DBFlow's ModelAdapter contract. Typed Property constants and getProperty give
 * queries access to the columns. The SQL strings fix the schema and statement shapes, and each
 * bind method fills the placeholders of one of those statements in matching order. loadFromCursor
 * copies a result row into a model. Keys come from SQLite's AUTOINCREMENT on id and are written
 * back into the model by updateAutoIncrement after an insert.
 */
package com.qualeto.bytechintl.repository.dao.oxygen;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Database helper class for generated
 * TableModels.
 */
public final class OxygenUploadMeasureRecord_new_Table extends ModelAdapter<OxygenUploadMeasureRecord_new> {
    /**
     * Each name string here is repeated by hand in the SQL strings, binds and cursor reads, so
     * renaming a column means changing all of them together.
     */
    public static final Property<Long> id = new Property<Long>(OxygenUploadMeasureRecord_new.class, "id");

    public static final Property<Long> host_id = new Property<Long>(OxygenUploadMeasureRecord_new.class, "host_id");

    public static final Property<Long> user_id = new Property<Long>(OxygenUploadMeasureRecord_new.class, "user_id");

    public static final Property<String> measureTime = new Property<String>(OxygenUploadMeasureRecord_new.class, "measureTime");

    public static final Property<Integer> oxygen = new Property<Integer>(OxygenUploadMeasureRecord_new.class, "oxygen");

    public static final Property<Integer> bpm = new Property<Integer>(OxygenUploadMeasureRecord_new.class, "bpm");

    /**
     * Named pi, unlike the pi_index column of OxygenHisMeasureRecord_new_Table.
     */
    public static final Property<Float> pi = new Property<Float>(OxygenUploadMeasureRecord_new.class, "pi");

    /**
     * Listed in the same order as the columns in getCreationQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, host_id, user_id, measureTime, oxygen, bpm, pi};

    public OxygenUploadMeasureRecord_new_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<OxygenUploadMeasureRecord_new> getModelClass() {
        return OxygenUploadMeasureRecord_new.class;
    }

    @Override
    public final String getTableName() {
        return "`OxygenUploadMeasureRecord_new`";
    }

    @Override
    public final OxygenUploadMeasureRecord_new newInstance() {
        return new OxygenUploadMeasureRecord_new();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * A value of 0 marks a model that was never inserted, because AUTOINCREMENT keys begin at 1.
     */
    @Override
    public final Number getAutoIncrementingId(OxygenUploadMeasureRecord_new model) {
        return model.id;
    }

    @Override
    public final ModelSaver<OxygenUploadMeasureRecord_new> createSingleModelSaver() {
        return new AutoIncrementModelSaver<OxygenUploadMeasureRecord_new>();
    }

    /**
     * Copies the key SQLite produced on insert into the model, so a second save sees a positive id
     * and can match the existing row.
     */
    @Override
    public final void updateAutoIncrement(OxygenUploadMeasureRecord_new model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(OxygenUploadMeasureRecord_new model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final boolean exists(OxygenUploadMeasureRecord_new model,
                             DatabaseWrapper wrapper) {
        // Short-circuits to false for id 0 or below, so no count query runs for a new model; for
        // id 7 it is true only when a row with id 7 exists.
        return model.id > 0 && SQLite.selectCountOf()
                .from(OxygenUploadMeasureRecord_new.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final void bindToInsertValues(ContentValues values,
                                   OxygenUploadMeasureRecord_new model) {
        // id is left out here; bindToContentValues adds it when the key must be carried.
        values.put("`host_id`", model.host_id);
        values.put("`user_id`", model.user_id);
        values.put("`measureTime`", model.measureTime);
        values.put("`oxygen`", model.oxygen);
        values.put("`bpm`", model.bpm);
        values.put("`pi`", model.pi);
    }

    @Override
    public final void bindToContentValues(ContentValues values,
                                    OxygenUploadMeasureRecord_new model) {
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    /**
     * start shifts every index: start 0 fills placeholders 1 to 6 of getInsertStatementQuery,
     * while bindToStatement passes 1 so these land on 2 to 7 of the compiled insert.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
                                      OxygenUploadMeasureRecord_new model, int start) {
        statement.bindLong(start + 1, model.host_id);
        statement.bindLong(start + 2, model.user_id);
        // A null measureTime is bound as SQL NULL.
        statement.bindStringOrNull(start + 3, model.measureTime);
        statement.bindLong(start + 4, model.oxygen);
        statement.bindLong(start + 5, model.bpm);
        // Widened from float to double, so the stored REAL carries float rounding, e.g. 0.1f reads
        // back from SQL as about 0.10000000149.
        statement.bindDouble(start + 6, model.pi);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement,
                                OxygenUploadMeasureRecord_new model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
                                      OxygenUploadMeasureRecord_new model) {
        // The update has eight parameters: the seven SET columns starting with id, then the WHERE
        // id, which is why id is bound twice.
        statement.bindLong(1, model.id);
        statement.bindLong(2, model.host_id);
        statement.bindLong(3, model.user_id);
        statement.bindStringOrNull(4, model.measureTime);
        statement.bindLong(5, model.oxygen);
        statement.bindLong(6, model.bpm);
        statement.bindDouble(7, model.pi);
        statement.bindLong(8, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement,
                                      OxygenUploadMeasureRecord_new model) {
        statement.bindLong(1, model.id);
    }

    /**
     * Missing or NULL columns fall back to 0, 0f or null through the getXOrDefault calls instead
     * of throwing.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, OxygenUploadMeasureRecord_new model) {
        model.id = cursor.getLongOrDefault("id");
        model.host_id = cursor.getLongOrDefault("host_id");
        model.user_id = cursor.getLongOrDefault("user_id");
        model.measureTime = cursor.getStringOrDefault("measureTime");
        model.oxygen = cursor.getIntOrDefault("oxygen");
        model.bpm = cursor.getIntOrDefault("bpm");
        model.pi = cursor.getFloatOrDefault("pi");
    }

    @Override
    public final String getCreationQuery() {
        // Safe to run on every start because of IF NOT EXISTS, but it will not alter a table that
        // already exists with other columns.
        return "CREATE TABLE IF NOT EXISTS `OxygenUploadMeasureRecord_new`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `host_id` INTEGER, `user_id` INTEGER, `measureTime` TEXT, `oxygen` INTEGER, `bpm` INTEGER, `pi` REAL)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `OxygenUploadMeasureRecord_new`(`id`,`host_id`,`user_id`,`measureTime`,`oxygen`,`bpm`,`pi`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `OxygenUploadMeasureRecord_new` SET `id`=?,`host_id`=?,`user_id`=?,`measureTime`=?,`oxygen`=?,`bpm`=?,`pi`=? WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits id so SQLite assigns it; the six placeholders match bindToInsertStatement with
        // start 0.
        return "INSERT INTO `OxygenUploadMeasureRecord_new`(`host_id`,`user_id`,`measureTime`,`oxygen`,`bpm`,`pi`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `OxygenUploadMeasureRecord_new` WHERE `id`=?";
    }

    @Override
    public final Property getProperty(String name) {
        // Bare and backtick-quoted names both resolve because quoteIfNeeded adds the backticks; an
        // unknown name such as pi_index throws IllegalArgumentException.
        final String columnName = QueryBuilder.quoteIfNeeded(name);
        switch (columnName) {
            case "`id`":
                return id;
            case "`host_id`":
                return host_id;
            case "`user_id`":
                return user_id;
            case "`measureTime`":
                return measureTime;
            case "`oxygen`":
                return oxygen;
            case "`bpm`":
                return bpm;
            case "`pi`":
                return pi;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
