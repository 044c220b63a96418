/*
 * Holds one temperature history row as a DBFlow model: row id, device and user ids, measurement
 * time and value as text, and an int temperature type.
 */
package com.qualeto.bytechintl.repository.dao.tem;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 温度测量历史记录
 */
public class TemHisMeasureRecord extends BaseModel {

    /**
     * Row key. It stays 0 until an insert stores the assigned key here.
     */
    public long id;

    //采集设备标识
    public long host_id;
    //用户标识
    public long user_id;
    //测量时间
    public String measureTime;
    //温度类型
    public int tempType;

    //温度值
    public String tempValue;

    @Override
    public String toString() {
        return "TemHisMeasureRecord{" +
                "id=" + id +
                ", host_id=" + host_id +
                ", user_id=" + user_id +
                ", measureTime='" + measureTime + '\'' +
                ", tempType=" + tempType +
                ", tempValue=" + tempValue +
                '}';
    }
}
