/*
 * Generic DBFlow helpers that clear a whole table, read all of its rows, or delete a given list of
 * model rows one by one.
 */
package com.qualeto.bytechintl.repository.dao.base;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class DbFlowDao {

    public static void deleteTable(Class tableClass) {
        Delete.table(tableClass);

    }

    //查询某个表中的所有数据
    public static <T extends Object> List<T> getAllDatas(Class table) {
        // The cast is unchecked, so the caller's T must match the table class or a
        // ClassCastException appears later when elements are used.
        return (List<T>) new Select().
                from(table)
                .queryList();
    }

    //删除数据表中的所有数据
    public static <T extends BaseModel> void deleteAllDatas(List<T> datas) {
        // Each element issues its own delete.
        for (T data : datas) {
            data.delete();
        }
    }
}
