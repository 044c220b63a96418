package com.qualeto.bytechintl.repository.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qualeto.bytechintl.repository.dao.base.DbFlowDao;
import com.qualeto.bytechintl.repository.dao.oxygen.OxygenHisMeasureRecord_new;
import com.qualeto.bytechintl.repository.dao.oxygen.OxygenUploadMeasureRecord_new;
import com.qualeto.bytechintl.repository.dao.tem.TemHisMeasureRecord;
import com.qualeto.bytechintl.repository.dao.tem.TemUploadMeasureRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeasureDaoTest {

    @Test
    public void historyHoldsTheUsersTwoNewestReadingsNewestFirst() {
        saveOxygen(1, "2024-01-01 08:00:00", 95);
        saveOxygen(1, "2024-01-03 08:00:00", 97);
        saveOxygen(1, "2024-01-02 08:00:00", 96);
        saveOxygen(2, "2024-01-04 08:00:00", 90);
        List<OxygenHisMeasureRecord_new> oxygen = MeasureDao.getOxygenHisMeasureData(1);
        assertEquals(2, oxygen.size());
        assertEquals(97, oxygen.get(0).oxygen);
        assertEquals(1.5f, oxygen.get(0).pi_index, 0f);
        assertEquals(96, oxygen.get(1).oxygen);

        saveTemperature(3, "2024-02-01 08:00:00", "36.5");
        saveTemperature(3, "2024-02-02 08:00:00", "37.0");
        saveTemperature(3, "2024-01-31 08:00:00", "36.0");
        List<TemHisMeasureRecord> temperature = MeasureDao.getTemHisMeasureData(3);
        assertEquals(2, temperature.size());
        assertEquals("37.0", temperature.get(0).tempValue);
        assertEquals(1, temperature.get(0).tempType);
        assertEquals("36.5", temperature.get(1).tempValue);
        assertTrue(MeasureDao.getTemHisMeasureData(1).isEmpty());
    }

    @Test
    public void uploadQueueGivesTheUsersRowUntilItIsDeleted() {
        OxygenUploadMeasureRecord_new oxygen = new OxygenUploadMeasureRecord_new();
        oxygen.user_id = 5;
        oxygen.oxygen = 98;
        oxygen.bpm = 70;
        oxygen.pi = 2.5f;
        oxygen.measureTime = "2024-03-01 09:00:00";
        oxygen.save();
        TemUploadMeasureRecord temperature = new TemUploadMeasureRecord();
        temperature.user_id = 5;
        temperature.tempValue = "36.8";
        temperature.measureTime = "2024-03-01 09:05:00";
        temperature.tempType = 2;
        temperature.save();

        assertNull(MeasureDao.getOxygenUploadMeasureRecord(6));
        OxygenUploadMeasureRecord_new queuedOxygen = MeasureDao.getOxygenUploadMeasureRecord(5);
        assertEquals(oxygen.id, queuedOxygen.id);
        assertEquals(70, queuedOxygen.bpm);
        assertEquals(2.5f, queuedOxygen.pi, 0f);
        TemUploadMeasureRecord queuedTemperature = MeasureDao.getTemUploadMeasureRecord(5);
        assertEquals("36.8", queuedTemperature.tempValue);
        assertEquals("2024-03-01 09:05:00", queuedTemperature.measureTime);
        assertEquals(2, queuedTemperature.tempType);

        queuedOxygen.delete();
        queuedTemperature.delete();
        assertNull(MeasureDao.getOxygenUploadMeasureRecord(5));
        assertNull(MeasureDao.getTemUploadMeasureRecord(5));
    }

    @Test
    public void dbFlowDaoListsUpdatesAndDeletesRows() {
        OxygenHisMeasureRecord_new first = saveOxygen(1, "2024-01-01 08:00:00", 95);
        saveOxygen(2, "2024-01-02 08:00:00", 96);
        first.oxygen = 99;
        first.save();
        List<OxygenHisMeasureRecord_new> all = DbFlowDao.getAllDatas(OxygenHisMeasureRecord_new.class);
        assertEquals(2, all.size());
        assertEquals(99, MeasureDao.getOxygenHisMeasureData(1).get(0).oxygen);

        DbFlowDao.deleteAllDatas(all);
        assertTrue(DbFlowDao.getAllDatas(OxygenHisMeasureRecord_new.class).isEmpty());

        saveTemperature(1, "2024-02-01 08:00:00", "36.5");
        DbFlowDao.deleteTable(TemHisMeasureRecord.class);
        assertTrue(DbFlowDao.getAllDatas(TemHisMeasureRecord.class).isEmpty());
    }

    private static OxygenHisMeasureRecord_new saveOxygen(long userId, String measureTime, int oxygen) {
        OxygenHisMeasureRecord_new record = new OxygenHisMeasureRecord_new();
        record.user_id = userId;
        record.measureTime = measureTime;
        record.oxygen = oxygen;
        record.pi_index = 1.5f;
        record.save();
        return record;
    }

    private static void saveTemperature(long userId, String measureTime, String value) {
        TemHisMeasureRecord record = new TemHisMeasureRecord();
        record.user_id = userId;
        record.measureTime = measureTime;
        record.tempValue = value;
        record.tempType = 1;
        record.save();
    }
}
