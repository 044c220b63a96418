/*
 * Checks DatasBiz's handling of one server page of oxygen history: the page replaces user 7's
 * cached readings, and the callback reports the newest and previous reading. Readings are seeded
 * for users 7 and 8, then a JSON page shaped like the server's is parsed with Gson and passed in.
 * The callback is waited for by idling the main looper. A second, empty page checks the fallback
 * to the cache.
 */
package com.qualeto.bytechintl.repository.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.qualeto.bytechintl.repository.dao.MeasureDao;
import com.qualeto.bytechintl.repository.dao.oxygen.OxygenHisMeasureRecord_new;
import com.qualeto.bytechintl.repository.dao.tem.TemHisMeasureRecord;
import com.qualeto.bytechintl.repository.entity.OxygenHisListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatasBizTest {

    @Test
    public void serverPageReplacesTheUsersTwoNewestReadingsAndCallsBackWithThem() throws Exception {
        // User 8's reading checks that a page for user 7 leaves other users' rows alone.
        saveOxygen(7, "2024-01-01 08:00:00", 90);
        saveOxygen(7, "2024-01-02 08:00:00", 91);
        saveOxygen(8, "2024-01-03 08:00:00", 92);
        // A page as the server sends it, newest first.
        OxygenHisListData page = new Gson().fromJson("{\"resultCode\":0,\"resultData\":{\"data\":["
                + "{\"id\":3,\"saO2\":99,\"pulseRate\":70,\"perfusionIndex\":3.5,\"testDate\":\"2024-02-03 08:00:00\"},"
                + "{\"id\":2,\"saO2\":98,\"pulseRate\":71,\"perfusionIndex\":2.5,\"testDate\":\"2024-02-02 08:00:00\"},"
                + "{\"id\":1,\"saO2\":97,\"pulseRate\":72,\"perfusionIndex\":1.5,\"testDate\":\"2024-02-01 08:00:00\"}]}}",
                OxygenHisListData.class);
        List<Object[]> calls = new ArrayList<>();
        DatasBiz biz = new DatasBiz();
        // Only the oxygen callback records its arguments; the temperature and finish callbacks are
        // unused here.
        biz.setDataCallBack(new DatasBiz.dataCallBack() {
            @Override
            public void oxygen(OxygenHisMeasureRecord_new newData, OxygenHisMeasureRecord_new oldData, boolean isZhenshudiyu) {
                calls.add(new Object[]{newData, oldData, isZhenshudiyu});
            }

            @Override
            public void tem(TemHisMeasureRecord newData, TemHisMeasureRecord oldData, int unitModel) {
            }

            @Override
            public void sysDataFinish() {
            }
        });

        // Host 1 and user 7; the first page item becomes the newest reading.
        biz.saveOxygenData2DbAndCallBack(1, 7, page.getResultData().getData());
        // The callback may only be posted to the main looper, so awaitCalls keeps idling it.
        awaitCalls(calls, 1);
        OxygenHisMeasureRecord_new newest = (OxygenHisMeasureRecord_new) calls.get(0)[0];
        assertEquals(99, newest.oxygen);
        assertEquals(70, newest.bpm);
        assertEquals(3.5f, newest.pi_index, 0f);
        assertEquals(1, newest.host_id);
        // The previous reading is the page's second item, 98, and not the cached 91.
        assertEquals(98, ((OxygenHisMeasureRecord_new) calls.get(0)[1]).oxygen);
        // True marks the data as fresh from the server.
        assertEquals(true, calls.get(0)[2]);
        List<OxygenHisMeasureRecord_new> stored = MeasureDao.getOxygenHisMeasureData(7);
        // The stored rows come back newest first.
        assertEquals("2024-02-03 08:00:00", stored.get(0).measureTime);
        assertEquals("2024-02-02 08:00:00", stored.get(1).measureTime);
        // User 8's cached reading is still 92.
        assertEquals(92, MeasureDao.getOxygenHisMeasureData(8).get(0).oxygen);

        // An empty page keeps the cache and reports it as not fresh.
        biz.saveOxygenData2DbAndCallBack(1, 7, new ArrayList<>());
        awaitCalls(calls, 2);
        // With an empty page, the callback gives the cached newest reading, 99, with the flag
        // false.
        assertEquals(99, ((OxygenHisMeasureRecord_new) calls.get(1)[0]).oxygen);
        assertEquals(false, calls.get(1)[2]);
    }

    private static void awaitCalls(List<Object[]> calls, int count) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s, stopping as soon as enough calls have arrived.
        for (int i = 0; i < 500 && calls.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On timeout, fails with "no callback".
        assertTrue("no callback", calls.size() >= count);
    }

    /**
     * Sets only user, time and oxygen; the other fields keep their defaults.
     */
    private static void saveOxygen(long userId, String measureTime, int oxygen) {
        OxygenHisMeasureRecord_new record = new OxygenHisMeasureRecord_new();
        record.user_id = userId;
        record.measureTime = measureTime;
        record.oxygen = oxygen;
        record.save();
    }
}
