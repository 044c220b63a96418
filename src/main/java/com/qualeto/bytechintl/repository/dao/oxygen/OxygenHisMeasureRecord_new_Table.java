/*
 * Maps OxygenHisMeasureRecord_new objects to rows of a seven-column SQLite table and back through
 * DBFlow's ModelAdapter contract. The static Property fields name the columns for typed queries,
 * and getProperty resolves a column name to one of them. The query strings define the table and
 * its insert, update and delete statements, and the bind methods fill those statements'
 * placeholders in the same column order. loadFromCursor fills a model from a query row. The id
 * column is auto-incremented: inserts can leave it out, and updateAutoIncrement copies the new key
 * back into the model.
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
public final class OxygenHisMeasureRecord_new_Table extends ModelAdapter<OxygenHisMeasureRecord_new> {
    /**
     * Column handles for typed where clauses; each name string must match the column in
     * getCreationQuery, the bind methods and loadFromCursor.
     */
    public static final Property<Long> id = new Property<Long>(OxygenHisMeasureRecord_new.class, "id");

    public static final Property<Long> host_id = new Property<Long>(OxygenHisMeasureRecord_new.class, "host_id");

    public static final Property<Long> user_id = new Property<Long>(OxygenHisMeasureRecord_new.class, "user_id");

    public static final Property<String> measureTime = new Property<String>(OxygenHisMeasureRecord_new.class, "measureTime");

    public static final Property<Integer> oxygen = new Property<Integer>(OxygenHisMeasureRecord_new.class, "oxygen");

    public static final Property<Integer> bpm = new Property<Integer>(OxygenHisMeasureRecord_new.class, "bpm");

    /**
     * This column is pi_index here but pi in OxygenUploadMeasureRecord_new_Table, so the two
     * tables do not match column for column.
     */
    public static final Property<Float> pi_index = new Property<Float>(OxygenHisMeasureRecord_new.class, "pi_index");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, host_id, user_id, measureTime, oxygen, bpm, pi_index};

    public OxygenHisMeasureRecord_new_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<OxygenHisMeasureRecord_new> getModelClass() {
        return OxygenHisMeasureRecord_new.class;
    }

    @Override
    public final String getTableName() {
        return "`OxygenHisMeasureRecord_new`";
    }

    @Override
    public final OxygenHisMeasureRecord_new newInstance() {
        return new OxygenHisMeasureRecord_new();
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
     * 0 means the model has not been inserted yet, since SQLite's AUTOINCREMENT hands out keys
     * starting at 1.
     */
    @Override
    public final Number getAutoIncrementingId(OxygenHisMeasureRecord_new model) {
        return model.id;
    }

    @Override
    public final ModelSaver<OxygenHisMeasureRecord_new> createSingleModelSaver() {
        return new AutoIncrementModelSaver<OxygenHisMeasureRecord_new>();
    }

    /**
     * Without this write the model keeps id 0, exists keeps reporting false, and a later save
     * inserts a second row instead of updating.
     */
    @Override
    public final void updateAutoIncrement(OxygenHisMeasureRecord_new model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(OxygenHisMeasureRecord_new model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final boolean exists(OxygenHisMeasureRecord_new model,
                             DatabaseWrapper wrapper) {
        // Returns false without querying when id is 0 or negative, so a fresh model counts as new;
        // otherwise it counts matching rows, e.g. id 5 is true only if row 5 is present.
        return model.id > 0 && SQLite.selectCountOf()
                .from(OxygenHisMeasureRecord_new.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final void bindToInsertValues(ContentValues values,
                                   OxygenHisMeasureRecord_new model) {
        // Leaves id out so an insert from these values lets SQLite pick the key.
        values.put("`host_id`", model.host_id);
        values.put("`user_id`", model.user_id);
        values.put("`measureTime`", model.measureTime);
        values.put("`oxygen`", model.oxygen);
        values.put("`bpm`", model.bpm);
        values.put("`pi_index`", model.pi_index);
    }

    @Override
    public final void bindToContentValues(ContentValues values,
                                    OxygenHisMeasureRecord_new model) {
        // Puts id first and then reuses the insert values, giving all seven columns.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
                                      OxygenHisMeasureRecord_new model, int start) {
        // The start offset lets one method serve both inserts: with start 0 the six fields fill
        // placeholders 1 to 6 of getInsertStatementQuery, and with start 1 they fill 2 to 7 after
        // id.
        statement.bindLong(start + 1, model.host_id);
        statement.bindLong(start + 2, model.user_id);
        statement.bindStringOrNull(start + 3, model.measureTime);
        statement.bindLong(start + 4, model.oxygen);
        statement.bindLong(start + 5, model.bpm);
        // The float is widened to double for the REAL column, so 0.1f is stored as about
        // 0.10000000149, not exactly 0.1.
        statement.bindDouble(start + 6, model.pi_index);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement,
                                OxygenHisMeasureRecord_new model) {
        // Placeholder 1 is id in getCompiledStatementQuery, which inserts with an explicit key.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
                                      OxygenHisMeasureRecord_new model) {
        // Placeholders 1 to 7 set every column, id included, to the model's values, and 8 is the
        // WHERE id, so the row's id is rewritten with its own value.
        statement.bindLong(1, model.id);
        statement.bindLong(2, model.host_id);
        statement.bindLong(3, model.user_id);
        statement.bindStringOrNull(4, model.measureTime);
        statement.bindLong(5, model.oxygen);
        statement.bindLong(6, model.bpm);
        statement.bindDouble(7, model.pi_index);
        statement.bindLong(8, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement,
                                      OxygenHisMeasureRecord_new model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, OxygenHisMeasureRecord_new model) {
        // Each getXOrDefault returns 0, 0f or null when the column is NULL or absent from the
        // cursor, so a partial projection leaves the missing fields at those defaults.
        model.id = cursor.getLongOrDefault("id");
        model.host_id = cursor.getLongOrDefault("host_id");
        model.user_id = cursor.getLongOrDefault("user_id");
        model.measureTime = cursor.getStringOrDefault("measureTime");
        model.oxygen = cursor.getIntOrDefault("oxygen");
        model.bpm = cursor.getIntOrDefault("bpm");
        model.pi_index = cursor.getFloatOrDefault("pi_index");
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes a repeated creation harmless; a column change here needs the
        // matching Property, bind and cursor code changed too.
        return "CREATE TABLE IF NOT EXISTS `OxygenHisMeasureRecord_new`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `host_id` INTEGER, `user_id` INTEGER, `measureTime` TEXT, `oxygen` INTEGER, `bpm` INTEGER, `pi_index` REAL)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `OxygenHisMeasureRecord_new`(`id`,`host_id`,`user_id`,`measureTime`,`oxygen`,`bpm`,`pi_index`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `OxygenHisMeasureRecord_new` SET `id`=?,`host_id`=?,`user_id`=?,`measureTime`=?,`oxygen`=?,`bpm`=?,`pi_index`=? WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `OxygenHisMeasureRecord_new`(`host_id`,`user_id`,`measureTime`,`oxygen`,`bpm`,`pi_index`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `OxygenHisMeasureRecord_new` WHERE `id`=?";
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded wraps a bare name in backticks, so both oxygen and `oxygen` match; any
        // other name, such as pi, throws.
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
            case "`pi_index`":
                return pi_index;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
