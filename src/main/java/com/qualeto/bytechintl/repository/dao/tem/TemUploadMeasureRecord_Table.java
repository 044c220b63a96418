/*
 * Maps TemUploadMeasureRecord objects to the SQLite table `TemUploadMeasureRecord` for DBFlow, so
 * readings waiting for upload are kept apart from history rows. Property fields name the columns
 * for queries. The SQL strings give the statement shapes and the bind methods fill them by
 * position. id is the auto-increment key that every update, delete and existence check matches on.
 * In this table tempValue comes before measureTime, unlike the history table, so binders copied
 * between the two adapters would swap those values.
 */
package com.qualeto.bytechintl.repository.dao.tem;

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
 * 待上传温度测量记录
 */
public final class TemUploadMeasureRecord_Table extends ModelAdapter<TemUploadMeasureRecord> {
  /**
   * Column handles for typed query clauses; id drives getPrimaryConditionClause.
   */
  public static final Property<Long> id = new Property<Long>(TemUploadMeasureRecord.class, "id");

  public static final Property<Long> host_id = new Property<Long>(TemUploadMeasureRecord.class, "host_id");

  public static final Property<Long> user_id = new Property<Long>(TemUploadMeasureRecord.class, "user_id");

  public static final Property<String> tempValue = new Property<String>(TemUploadMeasureRecord.class, "tempValue");

  public static final Property<String> measureTime = new Property<String>(TemUploadMeasureRecord.class, "measureTime");

  public static final Property<Integer> tempType = new Property<Integer>(TemUploadMeasureRecord.class, "tempType");

  /**
   * Same order as the creation query's columns. The shared array is returned as it is, with no
   * copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, host_id, user_id, tempValue, measureTime, tempType};

  public TemUploadMeasureRecord_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TemUploadMeasureRecord> getModelClass() {
    return TemUploadMeasureRecord.class;
  }

  @Override
  public final Property getProperty(String name) {
    // Normalises the name to backquoted form, so id and `id` both match. Unknown names throw
    // IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`":{
        return id;
      }
      case "`host_id`":{
        return host_id;
      }
      case "`user_id`":{
        return user_id;
      }
      case "`tempValue`":{
        return tempValue;
      }
      case "`measureTime`":{
        return measureTime;
      }
      case "`tempType`":{
        return tempType;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(TemUploadMeasureRecord model, Number id) {
    // Called with the key assigned on insert, so the model can later be updated or deleted by id.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(TemUploadMeasureRecord model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // Safe to run again on an existing table. AUTOINCREMENT keeps SQLite from reusing ids of
    // deleted rows.
    return "CREATE TABLE IF NOT EXISTS `TemUploadMeasureRecord`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `host_id` INTEGER, `user_id` INTEGER, `tempValue` TEXT, `measureTime` TEXT, `tempType` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Five placeholders without id, filled by bindToInsertStatement in this order: host, user,
    // value, time, type.
    return "INSERT INTO `TemUploadMeasureRecord`(`host_id`,`user_id`,`tempValue`,`measureTime`,`tempType`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TemUploadMeasureRecord model, int start) {
    // Indexes are offset by start. Here 0 fills slots 1–5, and bindToStatement passes 1 so these
    // values go to slots 2–6.
    statement.bindLong(1 + start, model.host_id);
    statement.bindLong(2 + start, model.user_id);
    // A null tempValue or measureTime becomes SQL NULL.
    statement.bindStringOrNull(3 + start, model.tempValue);
    statement.bindStringOrNull(4 + start, model.measureTime);
    statement.bindLong(5 + start, model.tempType);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TemUploadMeasureRecord model) {
    // id is bound twice. Slot 1 sets the column to its own value and slot 7 picks the row, so a
    // record with id 7 updates row 7 and keeps key 7.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.host_id);
    statement.bindLong(3, model.user_id);
    statement.bindStringOrNull(4, model.tempValue);
    statement.bindStringOrNull(5, model.measureTime);
    statement.bindLong(6, model.tempType);
    statement.bindLong(7, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TemUploadMeasureRecord model) {
    // The single placeholder of the delete query is the row key.
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TemUploadMeasureRecord` SET `id`=?,`host_id`=?,`user_id`=?,`tempValue`=?,`measureTime`=?,`tempType`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TemUploadMeasureRecord` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Insert that includes id, used with bindToStatement when the model already has a key.
    return "INSERT INTO `TemUploadMeasureRecord`(`id`,`host_id`,`user_id`,`tempValue`,`measureTime`,`tempType`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`TemUploadMeasureRecord`";
  }

  @Override
  public final TemUploadMeasureRecord newInstance() {
    return new TemUploadMeasureRecord();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TemUploadMeasureRecord model) {
    // Reads by column name, so the order of columns in the cursor does not matter. A NULL value
    // gives 0 or null.
    model.id = cursor.getLongOrDefault("id");
    model.host_id = cursor.getLongOrDefault("host_id");
    model.user_id = cursor.getLongOrDefault("user_id");
    model.tempValue = cursor.getStringOrDefault("tempValue");
    model.measureTime = cursor.getStringOrDefault("measureTime");
    model.tempType = cursor.getIntOrDefault("tempType");
  }

  @Override
  public final boolean exists(TemUploadMeasureRecord model, DatabaseWrapper wrapper) {
    // Records with id 0 or below count as unsaved, and the COUNT query is skipped for them.
    return model.id > 0 && SQLite.selectCountOf().from(TemUploadMeasureRecord.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TemUploadMeasureRecord model) {
    final OperatorGroup clause = OperatorGroup.clause();
    // The single key column id forms the whole primary clause.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, TemUploadMeasureRecord model) {
    // id first, then the non-key values shared with inserts.
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TemUploadMeasureRecord model) {
    values.put("`host_id`", model.host_id);
    values.put("`user_id`", model.user_id);
    values.put("`tempValue`", model.tempValue);
    values.put("`measureTime`", model.measureTime);
    values.put("`tempType`", model.tempType);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TemUploadMeasureRecord model) {
    // Slot 1 takes id, then the insert binder fills slots 2–6 with offset 1.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final ModelSaver<TemUploadMeasureRecord> createSingleModelSaver() {
    // The saver writes inserted keys back into the model through updateAutoIncrement.
    return new AutoIncrementModelSaver<TemUploadMeasureRecord>();
  }
}
