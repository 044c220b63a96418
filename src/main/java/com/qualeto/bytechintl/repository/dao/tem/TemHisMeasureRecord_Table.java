/*
 * Maps TemHisMeasureRecord objects to and from the SQLite table `TemHisMeasureRecord` for DBFlow.
 * Static Property fields stand for the columns in query building, and getProperty looks them up by
 * name. Inserts leave id to SQLite and write the new key back through updateAutoIncrement.
 * Updates, deletes and exists all match rows on id. Each bind method fills parameters by position,
 * so its order must match its SQL string exactly.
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
 * 温度测量历史记录
 */
public final class TemHisMeasureRecord_Table extends ModelAdapter<TemHisMeasureRecord> {
  /**
   * Typed column handles for building clauses; getPrimaryConditionClause uses id.eq(model.id).
   */
  public static final Property<Long> id = new Property<Long>(TemHisMeasureRecord.class, "id");

  public static final Property<Long> host_id = new Property<Long>(TemHisMeasureRecord.class, "host_id");

  public static final Property<Long> user_id = new Property<Long>(TemHisMeasureRecord.class, "user_id");

  public static final Property<String> measureTime = new Property<String>(TemHisMeasureRecord.class, "measureTime");

  public static final Property<Integer> tempType = new Property<Integer>(TemHisMeasureRecord.class, "tempType");

  public static final Property<String> tempValue = new Property<String>(TemHisMeasureRecord.class, "tempValue");

  /**
   * Same order as the CREATE TABLE columns. getAllColumnProperties returns this shared static
   * array itself, so a caller that changes it changes it for every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, host_id, user_id, measureTime, tempType, tempValue};

  public TemHisMeasureRecord_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TemHisMeasureRecord> getModelClass() {
    return TemHisMeasureRecord.class;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets callers pass either id or `id`. Any other name, such as a column of
    // another table, throws instead of returning null.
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
      case "`measureTime`":{
        return measureTime;
      }
      case "`tempType`":{
        return tempType;
      }
      case "`tempValue`":{
        return tempValue;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(TemHisMeasureRecord model, Number id) {
    // Stores the key SQLite gave the new row, so later updates and deletes, which match on id,
    // find this row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(TemHisMeasureRecord model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run on a database that already has the table. In SQLite,
    // AUTOINCREMENT stops ids of deleted rows from being reused.
    return "CREATE TABLE IF NOT EXISTS `TemHisMeasureRecord`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `host_id` INTEGER, `user_id` INTEGER, `measureTime` TEXT, `tempType` INTEGER, `tempValue` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves id out so SQLite assigns it. bindToInsertStatement fills the five placeholders in
    // this column order.
    return "INSERT INTO `TemHisMeasureRecord`(`host_id`,`user_id`,`measureTime`,`tempType`,`tempValue`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TemHisMeasureRecord model, int start) {
    // start shifts every index. With 0, the values fill this insert's slots 1–5. bindToStatement
    // passes 1, so the same values go to slots 2–6, after id.
    statement.bindLong(1 + start, model.host_id);
    statement.bindLong(2 + start, model.user_id);
    // A null string is bound as SQL NULL.
    statement.bindStringOrNull(3 + start, model.measureTime);
    statement.bindLong(4 + start, model.tempType);
    statement.bindStringOrNull(5 + start, model.tempValue);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TemHisMeasureRecord model) {
    // Slot 1 sets id to its current value and slot 7 is the WHERE key. For id 42 both get 42, so
    // the row keeps its key.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.host_id);
    statement.bindLong(3, model.user_id);
    statement.bindStringOrNull(4, model.measureTime);
    statement.bindLong(5, model.tempType);
    statement.bindStringOrNull(6, model.tempValue);
    statement.bindLong(7, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TemHisMeasureRecord model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TemHisMeasureRecord` SET `id`=?,`host_id`=?,`user_id`=?,`measureTime`=?,`tempType`=?,`tempValue`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TemHisMeasureRecord` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Insert that includes id, filled by bindToStatement. It is used when the model already
    // carries a key.
    return "INSERT INTO `TemHisMeasureRecord`(`id`,`host_id`,`user_id`,`measureTime`,`tempType`,`tempValue`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`TemHisMeasureRecord`";
  }

  @Override
  public final TemHisMeasureRecord newInstance() {
    return new TemHisMeasureRecord();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TemHisMeasureRecord model) {
    // Each getXOrDefault call gives 0 or null when the column value is NULL.
    model.id = cursor.getLongOrDefault("id");
    model.host_id = cursor.getLongOrDefault("host_id");
    model.user_id = cursor.getLongOrDefault("user_id");
    model.measureTime = cursor.getStringOrDefault("measureTime");
    model.tempType = cursor.getIntOrDefault("tempType");
    model.tempValue = cursor.getStringOrDefault("tempValue");
  }

  @Override
  public final boolean exists(TemHisMeasureRecord model, DatabaseWrapper wrapper) {
    // An id of 0 or less counts as never saved and returns false without a query. Otherwise a
    // COUNT over the id clause decides.
    return model.id > 0 && SQLite.selectCountOf().from(TemHisMeasureRecord.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TemHisMeasureRecord model) {
    // id is the whole primary key, so this clause matches at most one row.
    final OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, TemHisMeasureRecord model) {
    // Puts id ahead of the shared non-key values, in the same way bindToStatement extends
    // bindToInsertStatement.
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TemHisMeasureRecord model) {
    values.put("`host_id`", model.host_id);
    values.put("`user_id`", model.user_id);
    values.put("`measureTime`", model.measureTime);
    values.put("`tempType`", model.tempType);
    values.put("`tempValue`", model.tempValue);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TemHisMeasureRecord model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final ModelSaver<TemHisMeasureRecord> createSingleModelSaver() {
    // Auto-increment saver, so a saved model gets its key back through updateAutoIncrement.
    return new AutoIncrementModelSaver<TemHisMeasureRecord>();
  }
}
