/*
 * Holds one temperature reading waiting for upload as a DBFlow model. It has the same fields as
 * the history record but is stored in its own table.
 */
package com.qualeto.bytechintl.repository.dao.tem;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 待上传温度测量记录
 */
public class TemUploadMeasureRecord extends BaseModel {

    /**
     * Row key. It stays 0 until an insert stores the assigned key here.
     */
    public long id;

    //采集设备标识
    public long host_id;
    //用户标识
    public long user_id;
    //温度值
    public String tempValue;
    //测量时间
    public String measureTime;

    //温度类型
    public int tempType;


    @Override
    public String toString() {
        return "TemHisMeasureRecord{" +
                "id=" + id +
                ", host_id=" + host_id +
                ", user_id=" + user_id +
                ", measureTime='" + measureTime + '\'' +
                ", tempType=" + tempType +
                '}';
    }
}
