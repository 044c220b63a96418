/*
 * Maps each Userinfos field to a column of the Userinfos table and back. Insert, update and delete
 * statements bind the fields in fixed slot orders that must match their SQL strings. id is an
 * autoincrement key that the database assigns on insert and that is then copied back into the
 * model. The static Property fields are what UserDao's select, where and orderBy clauses are built
 * from, and getProperty maps a column name back to them.
 */
package com.qualeto.bytechintl.repository.dao.user;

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
 * Table adapter of Userinfos, in the form DBFlow generates. isHost is stored as INTEGER 0/1.
 */
public final class Userinfos_Table extends ModelAdapter<Userinfos> {

    /**
     * The local row key; UserDao orders by it ascending to get members in the order they were
     * saved.
     */
    public static final Property<Long> id = new Property<Long>(Userinfos.class, "id");

    public static final Property<Long> user_id = new Property<Long>(Userinfos.class, "user_id");

    public static final Property<Long> host_id = new Property<Long>(Userinfos.class, "host_id");

    public static final Property<Boolean> isHost = new Property<Boolean>(Userinfos.class, "isHost");

    public static final Property<String> nickName = new Property<String>(Userinfos.class, "nickName");

    public static final Property<String> email = new Property<String>(Userinfos.class, "email");

    public static final Property<String> mobilePhone = new Property<String>(Userinfos.class, "mobilePhone");

    public static final Property<Integer> height = new Property<Integer>(Userinfos.class, "height");

    public static final Property<String> birthday = new Property<String>(Userinfos.class, "birthday");

    public static final Property<Integer> impedance = new Property<Integer>(Userinfos.class, "impedance");

    public static final Property<Integer> athlete = new Property<Integer>(Userinfos.class, "athlete");

    public static final Property<Integer> sex = new Property<Integer>(Userinfos.class, "sex");

    public static final Property<String> photo = new Property<String>(Userinfos.class, "photo");

    public static final Property<Float> targetWeight = new Property<Float>(Userinfos.class, "targetWeight");

    public static final Property<Float> currentWeight = new Property<Float>(Userinfos.class, "currentWeight");

    /**
     * Same order as the columns in getCreationQuery and getCompiledStatementQuery, id first.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, user_id, host_id, isHost, nickName, email, mobilePhone, height, birthday, impedance, athlete, sex, photo, targetWeight, currentWeight};

    public Userinfos_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Userinfos> getModelClass() {
        return Userinfos.class;
    }

    @Override
    public final String getTableName() {
        return "`Userinfos`";
    }

    @Override
    public final Userinfos newInstance() {
        return new Userinfos();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Lets DBFlow fill the key itself rather than requiring the model to carry one.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * A model with id 0 has not been inserted yet; the saver uses this to choose the insert
     * without the id column.
     */
    @Override
    public final Number getAutoIncrementingId(Userinfos model) {
        return model.id;
    }

    @Override
    public final ModelSaver<Userinfos> createSingleModelSaver() {
        return new AutoIncrementModelSaver<Userinfos>();
    }

    /**
     * Called after an insert with the new row id, so the in-memory model can be updated or deleted
     * later by its key.
     */
    @Override
    public final void updateAutoIncrement(Userinfos model, Number id) {
        model.id = id.longValue();
    }

    /**
     * The WHERE clause for exists, and the one UPDATE and DELETE use to find a single row by id.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(Userinfos model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    /**
     * A new Userinfos has id 0, so this returns false without running a query and a save inserts
     * it; with id 7 it counts rows WHERE id = 7 and returns true only if one exists.
     */
    @Override
    public final boolean exists(Userinfos model, DatabaseWrapper wrapper) {
        return model.id > 0 && SQLite.selectCountOf()
                .from(Userinfos.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    /**
     * id is left out so SQLite picks the next key; every other field is written, including nulls
     * and zeros.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, Userinfos model) {
        values.put("`user_id`", model.user_id);
        values.put("`host_id`", model.host_id);
        values.put("`isHost`", model.isHost ? 1 : 0);
        values.put("`nickName`", model.nickName);
        values.put("`email`", model.email);
        values.put("`mobilePhone`", model.mobilePhone);
        values.put("`height`", model.height);
        values.put("`birthday`", model.birthday);
        values.put("`impedance`", model.impedance);
        values.put("`athlete`", model.athlete);
        values.put("`sex`", model.sex);
        values.put("`photo`", model.photo);
        values.put("`targetWeight`", model.targetWeight);
        values.put("`currentWeight`", model.currentWeight);
    }

    /**
     * Adds id in front of the insert values, for writes that must keep an existing key.
     */
    @Override
    public final void bindToContentValues(ContentValues values, Userinfos model) {
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    /**
     * Slots start+1..start+14 follow the column order of getInsertStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Userinfos model, int start) {
        // With start 0 (the plain insert) user_id goes to slot 1 and currentWeight to slot 14;
        // with start 1 (called from bindToStatement) they move to slots 2 and 15, behind id.
        statement.bindLong(start + 1, model.user_id);
        statement.bindLong(start + 2, model.host_id);
        statement.bindLong(start + 3, model.isHost ? 1 : 0);
        statement.bindStringOrNull(start + 4, model.nickName);
        statement.bindStringOrNull(start + 5, model.email);
        statement.bindStringOrNull(start + 6, model.mobilePhone);
        statement.bindLong(start + 7, model.height);
        statement.bindStringOrNull(start + 8, model.birthday);
        statement.bindLong(start + 9, model.impedance);
        statement.bindLong(start + 10, model.athlete);
        statement.bindLong(start + 11, model.sex);
        statement.bindStringOrNull(start + 12, model.photo);
        // The float fields are widened to double to fill the REAL columns.
        statement.bindDouble(start + 13, model.targetWeight);
        statement.bindDouble(start + 14, model.currentWeight);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Userinfos model) {
        // Slot 1 is id, and start 1 shifts the other fourteen columns to slots 2 to 15, matching
        // both getCompiledStatementQuery and the SET list of getUpdateStatementQuery.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Slots 1-15 fill the SET list, id first; slot 16 fills the WHERE id.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Userinfos model) {
        bindToStatement(statement, model);
        statement.bindLong(16, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Userinfos model) {
        // Only the key is bound; the single placeholder is the id in getDeleteStatementQuery.
        statement.bindLong(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Userinfos model) {
        // Each getXOrDefault call reads by column name, so a cursor from a select of only some
        // columns leaves the missing fields at 0, false or null.
        model.id = cursor.getLongOrDefault("id");
        model.user_id = cursor.getLongOrDefault("user_id");
        model.host_id = cursor.getLongOrDefault("host_id");
        // Only a stored 1 gives true; 0, or a NULL read as 0, gives false, so UserDao's
        // isHost.eq(true) depends on this 1/0 encoding.
        model.isHost = cursor.getIntOrDefault("isHost") == 1;
        model.nickName = cursor.getStringOrDefault("nickName");
        model.email = cursor.getStringOrDefault("email");
        model.mobilePhone = cursor.getStringOrDefault("mobilePhone");
        model.height = cursor.getIntOrDefault("height");
        model.birthday = cursor.getStringOrDefault("birthday");
        model.impedance = cursor.getIntOrDefault("impedance");
        model.athlete = cursor.getIntOrDefault("athlete");
        model.sex = cursor.getIntOrDefault("sex");
        model.photo = cursor.getStringOrDefault("photo");
        model.targetWeight = cursor.getFloatOrDefault("targetWeight");
        model.currentWeight = cursor.getFloatOrDefault("currentWeight");
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run on every open without failing once the table exists.
        // AUTOINCREMENT never reuses the id of a deleted row, so ids keep increasing in save
        // order.
        return "CREATE TABLE IF NOT EXISTS `Userinfos`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` INTEGER, `host_id` INTEGER, `isHost` INTEGER, `nickName` TEXT, `email` TEXT, `mobilePhone` TEXT, `height` INTEGER, `birthday` TEXT, `impedance` INTEGER, `athlete` INTEGER, `sex` INTEGER, `photo` TEXT, `targetWeight` REAL, `currentWeight` REAL)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Carries id as its first placeholder, for inserts that keep a key the model already has.
        return "INSERT INTO `Userinfos`(`id`,`user_id`,`host_id`,`isHost`,`nickName`,`email`,`mobilePhone`,`height`,`birthday`,`impedance`,`athlete`,`sex`,`photo`,`targetWeight`,`currentWeight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Userinfos` SET `id`=?,`user_id`=?,`host_id`=?,`isHost`=?,`nickName`=?,`email`=?,`mobilePhone`=?,`height`=?,`birthday`=?,`impedance`=?,`athlete`=?,`sex`=?,`photo`=?,`targetWeight`=?,`currentWeight`=? WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Has no id column, so the slot numbers of bindToInsertStatement start at 1 here.
        return "INSERT INTO `Userinfos`(`user_id`,`host_id`,`isHost`,`nickName`,`email`,`mobilePhone`,`height`,`birthday`,`impedance`,`athlete`,`sex`,`photo`,`targetWeight`,`currentWeight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Userinfos` WHERE `id`=?";
    }

    @Override
    public final Property getProperty(String name) {
        // Backquotes a plain name, so "nickName" and "`nickName`" both match the case below.
        final String columnName = QueryBuilder.quoteIfNeeded(name);
        switch (columnName) {
            case "`id`":
                return id;
            case "`user_id`":
                return user_id;
            case "`host_id`":
                return host_id;
            case "`isHost`":
                return isHost;
            case "`nickName`":
                return nickName;
            case "`email`":
                return email;
            case "`mobilePhone`":
                return mobilePhone;
            case "`height`":
                return height;
            case "`birthday`":
                return birthday;
            case "`impedance`":
                return impedance;
            case "`athlete`":
                return athlete;
            case "`sex`":
                return sex;
            case "`photo`":
                return photo;
            case "`targetWeight`":
                return targetWeight;
            case "`currentWeight`":
                return currentWeight;
            default:
                // Any name that is not one of the fifteen columns throws, for example a column of
                // another table.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
