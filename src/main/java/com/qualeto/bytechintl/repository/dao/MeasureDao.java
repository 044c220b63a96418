/*
 * Wraps DBFlow Select queries over the oxygen and temperature history and upload tables, each
 * filtered by user_id. The history queries sort by measureTime descending and stop at two rows,
 * giving the newest measurement and the one before it. The upload queries return either every
 * matching row or a single one.
 */
package com.qualeto.bytechintl.repository.dao;

import com.qualeto.bytechintl.repository.dao.oxygen.OxygenHisMeasureRecord_new;
import com.qualeto.bytechintl.repository.dao.oxygen.OxygenHisMeasureRecord_new_Table;
import com.qualeto.bytechintl.repository.dao.oxygen.OxygenUploadMeasureRecord_new;
import com.qualeto.bytechintl.repository.dao.oxygen.OxygenUploadMeasureRecord_new_Table;
import com.qualeto.bytechintl.repository.dao.tem.TemHisMeasureRecord;
import com.qualeto.bytechintl.repository.dao.tem.TemHisMeasureRecord_Table;
import com.qualeto.bytechintl.repository.dao.tem.TemUploadMeasureRecord;
import com.qualeto.bytechintl.repository.dao.tem.TemUploadMeasureRecord_Table;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class MeasureDao {

    //血氧

    public static List<OxygenHisMeasureRecord_new> getOxygenHisMeasureData(long userId) {
        // orderBy with false sorts descending, so the newest measurement comes first, and limit(2)
        // caps the result at two rows even when the user has more.
        return new Select()
                .from(OxygenHisMeasureRecord_new.class)
                .where(OxygenHisMeasureRecord_new_Table.user_id.eq(userId))
                .orderBy(OxygenHisMeasureRecord_new_Table.measureTime, false)
                .limit(2)
                .queryList();
    }

    /**
     * querySingle applies no ordering, so when the user has several upload rows the one returned
     * is not fixed here; it is null when none match.
     */
    public static OxygenUploadMeasureRecord_new getOxygenUploadMeasureRecord(long userId) {
        return new Select().from(OxygenUploadMeasureRecord_new.class)
                .where(OxygenUploadMeasureRecord_new_Table.user_id.eq(userId))
                .querySingle();
    }

    public static List<OxygenUploadMeasureRecord_new> getOxygenUploadMeasureRecords(long userId) {
        // Returns every upload row for the user, in no set order.
        return new Select().from(OxygenUploadMeasureRecord_new.class)
                .where(OxygenUploadMeasureRecord_new_Table.user_id.eq(userId))
                .queryList();
    }

    //体温

    public static List<TemHisMeasureRecord> getTemHisMeasureData(long userId) {
        // Same newest-first, two-row rule as the oxygen history query.
        return new Select()
                .from(TemHisMeasureRecord.class)
                .where(TemHisMeasureRecord_Table.user_id.eq(userId))
                .orderBy(TemHisMeasureRecord_Table.measureTime, false)
                .limit(2)
                .queryList();
    }

    public static TemUploadMeasureRecord getTemUploadMeasureRecord(long userId) {
        // Same single-row lookup as the oxygen upload query, with no ordering.
        return new Select().from(TemUploadMeasureRecord.class)
                .where(TemUploadMeasureRecord_Table.user_id.eq(userId))
                .querySingle();
    }

    public static List<TemUploadMeasureRecord> getTemUploadMeasureRecords(long userId) {
        return new Select().from(TemUploadMeasureRecord.class)
                .where(TemUploadMeasureRecord_Table.user_id.eq(userId))
                .queryList();
    }


}
