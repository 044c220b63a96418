/*
 * Mutable bean for one row of the `OxygenHisMeasureRecord_new` table, filled and read field by
 * field by OxygenHisMeasureRecord_new_Table; toString prints every field by name.
 */
package com.qualeto.bytechintl.repository.dao.oxygen;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class OxygenHisMeasureRecord_new  extends BaseModel {

    /**
     * Stays 0 until the adapter writes back the key SQLite assigned on insert.
     */
    public long id;

    public long host_id;

    public long user_id;

    public String measureTime;

    public int oxygen;

    public int bpm;

    public float pi_index;

    @Override
    public String toString() {
        return "OxygenHisMeasureRecord_new{" +
                "id=" + id +
                ", host_id=" + host_id +
                ", user_id=" + user_id +
                ", measureTime='" + measureTime + '\'' +
                ", oxygen=" + oxygen +
                ", bpm=" + bpm +
                ", pi_index=" + pi_index +
                '}';
    }
}
