/*
 * Feeds raw frames straight into BPMBytesAnalysis, with no Bluetooth link, and checks which
 * BPMMeasureCallback calls come out for each device name. Cases covered are the default parser
 * with no name set, Belter_BT, eBlood-Pressure, and a name it does not parse. All feeds in one
 * test share one Calls recorder, so names recorded by an earlier feed stay in calls.names.
 */
package com.peldadex.sdks.models.products.bpm;

import static com.peldadex.sdks.FakeBle.bytes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldadex.sdks.Calls;
import com.peldadex.sdks.FakeBle;
import com.peldadex.sdks.bean.bpm.BpmHistoryResult;
import com.peldadex.sdks.bean.bpm.BpmMesureResult;
import com.peldadex.sdks.interfaces.bpm.BPMMeasureCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BPMBytesAnalysisTest {
    /**
     * The result frame shared by the tests. It gives mesureUnit 0 by default, and 1 with the
     * arrhythmia flag set under Belter_BT.
     */
    private static final byte[] RESULT = bytes(2, 0, 0xD1, 0, 0x50, 0, 0x78, 0, 0x50, 0, 0, 0, 0x48, 0, 0, 0, 0);
    private final Calls calls = new Calls();

    /** Feeds the frames to a parser for that device name; returns the calls other than zhiLin. */
    private List<String> feed(String name, byte[]... frames) {
        BPMBytesAnalysis parser = new BPMBytesAnalysis();
        parser.setBpmMeasureCallback(calls.as(BPMMeasureCallback.class));
        if (name != null) {
            parser.setConnectName(name);
        }
        for (byte[] frame : frames) {
            parser.resultAnalysis(frame);
        }
        // Idles the main looper so any callback the parser posts there is recorded before the
        // names are copied.
        FakeBle.idle();
        List<String> names = new ArrayList<>(calls.names);
        // removeAll drops every zhiLin entry from the copy only; calls.names keeps them for
        // counting.
        names.removeAll(Arrays.asList("zhiLin"));
        return names;
    }

    @Test
    public void defaultDeviceGivesLivePressureOneErrorPerRepeatAndOneResultPerSixSeconds() {
        // This error frame is fed twice in a row, but only one measureError is expected.
        byte[] error = bytes(2, 0, 0xD3, 0, 0, 0, 0, 5, 0);
        // A copy of RESULT with its first byte changed. It yields no result, so that byte is
        // checked as a header.
        byte[] wrongHeader = RESULT.clone();
        wrongHeader[0] = 3;
        assertEquals(Arrays.asList("dynamicSystolicPressure", "measureError", "measureResult"),
                feed(null, bytes(2, 0, 0xD0, 0, 0, 0x7B, 0), error, error, wrongHeader, RESULT, RESULT));
        assertEquals(123, (int) calls.<Integer>arg("dynamicSystolicPressure"));
        // measureError gets the default device name and the error code 5.
        assertEquals(Arrays.asList("ELS_BPM", 5), Arrays.asList(calls.args("measureError")));
        assertEquals(0, calls.<BpmMesureResult>arg("measureResult").mesureUnit);
        // Six frames give six zhiLin calls, one per frame fed, whatever its type.
        assertEquals(6, calls.names.stream().filter("zhiLin"::equals).count());
    }

    @Test
    public void belterDeviceRepliesPowerHistoryAndFlaggedResult() {
        // A history record. The assertions below list the fields and formatted time it must
        // produce.
        byte[] history = bytes(2, 0, 0xD5, 0, 0, 1, 1, 0, 0x7D, 0, 0x52, 0, 0, 0, 0x40, 0x10, 0, 0, 24, 3, 5, 18, 7);
        assertEquals(Arrays.asList("pleaseSendUpdateTime", "unitKpa", "isUpdateDeviceTime", "reviceStartMeasure",
                        "devicePower", "historyInProgress", "historyResult", "historyDome", "measureResult"),
                feed("Belter_BT", bytes(2, 0, 0xD2, 0, 0, 0, 1, 0, 0), bytes(2, 0, 0xD2, 0, 0, 0, 2, 7, 0),
                        bytes(2, 0, 0xD2, 0, 0, 0, 2, 1, 0), bytes(2, 0, 0xD2, 0, 0, 0, 0, 1, 0xA5, 0),
                        bytes(2, 0, 0xD4, 0, 0, 0, 0, 80), history, RESULT));
        // Only the last value is checked: the earlier 0xD2 frame with 7 in byte 7 must still end
        // with true.
        assertEquals(true, calls.arg("isUpdateDeviceTime"));
        assertEquals(80, (int) calls.<Integer>arg("devicePower"));
        BpmHistoryResult record = calls.arg("historyResult");
        assertEquals(Arrays.asList(125, 82, 64, true, "2024-03-05 18:07"), Arrays.asList(record.systolicPressure,
                record.diastolicPressure, record.pulse, record.isArrhythmia, record.testTime));
        BpmMesureResult result = calls.arg("measureResult");
        assertTrue(result.isArrhythmia);
        assertEquals(1, result.mesureUnit);
    }

    @Test
    public void eBloodPressureFramesHaveNoHeaderAndUnknownNamesAreNotParsed() {
        // eBlood-Pressure frames carry no 0x02 header and are much shorter, yet still give the
        // same three calls.
        assertEquals(Arrays.asList("dynamicSystolicPressure", "measureError", "measureResult"),
                feed("eBlood-Pressure", bytes(0x20, 100), bytes(0xFF, 0xFE, 0xFF, 2),
                        bytes(0, 0, 0x78, 0, 0x50, 0, 0, 0, 0x48, 0, 0, 0)));
        assertEquals(72, calls.<BpmMesureResult>arg("measureResult").pulse);
        // A name that only starts with ELS_BPM is not parsed. The size stays at the three calls
        // already recorded by the first feed.
        assertEquals(3, feed("ELS_BPM-01", RESULT, bytes(2, 0, 0xD0, 0, 0, 0x7B, 0)).size());
    }
}
