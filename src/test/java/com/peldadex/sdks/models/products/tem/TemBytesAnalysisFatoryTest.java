/*
 * Feeds 15-byte and short frames straight into TemBytesAnalysisFatory and checks the
 * ITemMesureResult calls for each device name. For Belter_TP and Biokit20-01 the type is byte 4;
 * for e-Thermometer it is the first byte. Frames of the wrong length, unmatched names and repeats
 * within a window give nothing. All parsers in one test share one Calls recorder, so the name list
 * spans every feed.
 */
package com.peldadex.sdks.models.products.tem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldadex.sdks.Calls;
import com.peldadex.sdks.FakeBle;
import com.peldadex.sdks.bean.tem.TemMesureResult;
import com.peldadex.sdks.interfaces.tem.ITemMesureResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TemBytesAnalysisFatoryTest {
    private final Calls calls = new Calls();

    private TemBytesAnalysisFatory parser(String name) {
        TemBytesAnalysisFatory parser = new TemBytesAnalysisFatory();
        parser.setConnectBluetoothName(name);
        parser.setTemMesureResult(calls.as(ITemMesureResult.class));
        return parser;
    }

    /** A 15-byte frame: type in byte 4, then bytes 5, 6, 7. */
    private static byte[] frame(int type, int b5, int b6, int b7) {
        // Bytes 2 and 3 are always 1 and bytes 8 to 14 are always zero; only the type and three
        // payload bytes vary.
        return FakeBle.bytes(0, 0, 1, 1, type, b5, b6, b7, 0, 0, 0, 0, 0, 0, 0);
    }

    private static void feed(TemBytesAnalysisFatory parser, byte[]... frames) {
        for (byte[] frame : frames) {
            parser.resultAnalysis(frame);
        }
        // Idles the main looper so callbacks posted there are recorded before the test reads them.
        FakeBle.idle();
    }

    @Test
    public void fifteenByteFramesGiveErrorsNoticesAndHistory() {
        // Each frame maps in order to one call in the expected list below, with 0xEE giving error,
        // the 0xDD frames keyed on byte 5, and 0xAA giving mesureOfficeResult.
        feed(parser("Belter_TP"), frame(0xEE, 2, 0, 0), frame(0xDD, 0xFF, 0, 0), frame(0xDD, 0xFE, 0, 0),
                frame(0xDD, 0xFD, 7, 0), frame(0xDD, 0xFC, 0, 0), frame(0xDD, 0xFB, 0, 0), frame(0xAA, 0, 0x0E, 0x5B));
        assertEquals(Arrays.asList("error", "setUnitSuccess", "getHisDataFinish", "getVersion", "onDevicePoweroff",
                "setTemperatureModeSuccess", "mesureOfficeResult"), calls.names);
        // error receives the code from byte 5 and the connected name.
        assertEquals(Arrays.asList(2, "Belter_TP"), Arrays.asList(calls.args("error")));
        assertEquals(7, (int) calls.<Integer>arg("getVersion"));
        // The 0xAA frame carries the same two bytes as the 0xFF frames below, yet gives 36.7
        // rather than 36.75.
        assertEquals(36.7f, calls.<TemMesureResult>arg("mesureOfficeResult").temperature, 0.001f);
    }

    @Test
    public void wrongLengthUnknownNamesAndRepeatsWithinTheirWindowAreDropped() {
        TemBytesAnalysisFatory parser = parser("Biokit20-01");
        // The 14-byte copy is dropped. The first full 0xFF frame is delivered, and the one that
        // follows with a different value is dropped within its window. Error 1 passes and error 3
        // is dropped in the same way.
        feed(parser, Arrays.copyOf(frame(0xFF, 0, 0x0E, 0x5B), 14), frame(0xFF, 0, 0x0E, 0x5B), frame(0xFF, 0, 0x0E, 0x74),
                frame(0xEE, 1, 0, 0), frame(0xEE, 3, 0, 0));
        // Parsers named belter_tp and null add nothing, as the expected list holds only the two
        // calls above.
        feed(parser("belter_tp"), frame(0xFF, 0, 0x0E, 0x5B));
        feed(parser(null), frame(0xFF, 0, 0x0E, 0x5B));
        assertEquals(Arrays.asList("mesureResult", "error"), calls.names);
        assertEquals(36.75f, calls.<TemMesureResult>arg("mesureResult").temperature, 0.001f);
        assertEquals(1, (int) calls.<Integer>arg("error"));
    }

    @Test
    public void eThermometerShortFramesAreKeyedOnTheirFirstByte() {
        // e-Thermometer frames here are 4, 2, 2 and 1 bytes long. The lone 0xFF byte gives no
        // call.
        feed(parser("e-Thermometer"), FakeBle.bytes(0xFF, 0, 1, 0x6F), FakeBle.bytes(0xEE, 3), FakeBle.bytes(0xF0, 0xFF),
                FakeBle.bytes(0xFF));
        assertEquals(Arrays.asList("mesureResult", "error", "onDevicePoweroff"), calls.names);
        TemMesureResult result = calls.arg("mesureResult");
        assertEquals(36.7f, result.temperature, 0.001f);
        assertEquals(0, result.com_2);
        // The time string includes seconds, in year-month-day hour:minute:second form.
        assertTrue(result.measureTimeStr.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
