/*
 * Checks the gate in OxygenBytesAnalysisFatory with one 17-byte frame whose header and oxygen byte
 * vary. A frame is passed on only after half a second of looper time, only the first one in each
 * window, and never under the cases that the second test shows deliver nothing.
 */
package com.peldadex.sdks.models.products.oxygen;

import static com.peldadex.sdks.FakeBle.bytes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peldadex.sdks.Calls;
import com.peldadex.sdks.FakeBle;
import com.peldadex.sdks.bean.Oxygen.OxygenMesureResult;
import com.peldadex.sdks.interfaces.Oxygen.OxygenMeasureCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OxygenBytesAnalysisFatoryTest {
    private final Calls calls = new Calls();
    private final OxygenBytesAnalysisFatory parser = new OxygenBytesAnalysisFatory();

    /**
     * The callback is set again on each feed. Frames differ only in byte 0 and in byte 6, the
     * value read back as bloodOxygen.
     */
    private void feed(int header, int spo2) {
        parser.setOxygenMesureResultCallBack(calls.as(OxygenMeasureCallback.class));
        parser.resultAnalysis(bytes(header, 0, 1, 0x0D, 0, 1, spo2, 0x48, 0x25, 0x64, 0, 0x10, 1, 0x2C, 0, 0x64, 1));
        FakeBle.idle();
    }

    private static void wait500ms() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void onlyTheFirstFrameAfterEachHalfSecondWindowIsDelivered() {
        // Nothing is delivered before half a second has passed.
        feed(0xA7, 98);
        assertTrue(calls.names.isEmpty());
        wait500ms();
        // 97 is delivered and 96 is dropped within the same window. After another 500 ms, 95 is
        // delivered, so two calls in all.
        feed(0xA7, 97);
        feed(0xA7, 96);
        wait500ms();
        feed(0xA7, 95);
        assertEquals(2, calls.names.size());
        assertEquals(95, calls.<OxygenMesureResult>arg("measureData").bloodOxygen);
    }

    @Test
    public void wrongHeaderZeroOxygenAndReleasedWindowDeliverNothing() {
        feed(0xA6, 98);
        wait500ms();
        feed(0xA6, 98);
        // The A7 frame at 500 ms is not delivered, unlike in the first test, so the A6 frames
        // before it did not start the window.
        feed(0xA7, 98);
        wait500ms();
        feed(0xA7, 0);
        feed(0xA7, 98);
        // After resele, even a frame that follows a full window is not delivered.
        parser.resele();
        wait500ms();
        feed(0xA7, 98);
        assertTrue(calls.names.isEmpty());
    }
}
