/*
 * Mutable bean for one row of the `OxygenUploadMeasureRecord_new` table, copied field by field by
 * OxygenUploadMeasureRecord_new_Table; toString prints each field.
 */
package com.qualeto.bytechintl.repository.dao.oxygen;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class OxygenUploadMeasureRecord_new extends BaseModel {

    public long id;
    public long host_id;
    public long user_id;
    public String measureTime;
    public int oxygen;
    public int bpm;
    /**
     * OxygenHisMeasureRecord_new names this value pi_index, so the two types' fields do not line
     * up by name.
     */
    public float pi;

    @Override
    public String toString() {
        return "OxygenUploadMeasureRecord_new{" +
                "id=" + id +
                ", host_id=" + host_id +
                ", user_id=" + user_id +
                ", measureTime='" + measureTime + '\'' +
                ", oxygen=" + oxygen +
                ", bpm=" + bpm +
                ", pi=" + pi +
                '}';
    }

}
