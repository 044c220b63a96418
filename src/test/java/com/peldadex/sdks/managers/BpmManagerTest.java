/*
 * Runs BpmManager end to end over FakeBle. The test starts work, lets the scan begin, advertises
 * an ELS_BPM meter, accepts its connection and pushes one measurement frame, then checks the
 * parsed pressures and pulse. A second test checks that stopping right after starting leaves no
 * scan running.
 */
package com.peldadex.sdks.managers;

import static com.peldadex.sdks.FakeBle.bytes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Looper;

import com.peldadex.sdks.Calls;
import com.peldadex.sdks.FakeBle;
import com.peldadex.sdks.bean.bpm.BpmMesureResult;
import com.peldadex.sdks.interfaces.bpm.BPMMeasureCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BpmManagerTest {

    @Test
    public void bloodPressureMeterConnectsAndDeliversSystolicDiastolicAndPulse() {
        BluetoothDevice device = FakeBle.device("AA:BB:CC:DD:EE:03", "ELS_BPM", 0xFFB0, 0xFFB2, 0xFFB1);
        BpmManager manager = new BpmManager(RuntimeEnvironment.getApplication());
        Calls results = new Calls();
        manager.setMesuresCalBack(results.as(BPMMeasureCallback.class));

        manager.startWork();
        // One second of looper time lets the manager's scan start; advertise reaches only scans
        // that are already running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FakeBle.advertise(device);
        BluetoothGatt gatt = FakeBle.accept(device);
        // Service 0xFFB0 and notify 0xFFB1 match the device built above. The assertions expect
        // this frame to give 120, 80 and 72.
        FakeBle.notify(gatt, 0xFFB0, 0xFFB1, bytes(2, 0, 0xD1, 0, 0, 0, 0x78, 0, 0x50, 0, 0, 0, 0x48, 0, 0, 0, 0));

        // The first argument of the last measureResult call.
        BpmMesureResult result = results.arg("measureResult");
        assertEquals(120, result.systolicPressure);
        assertEquals(80, result.diastolicPressure);
        assertEquals(72, result.pulse);
        manager.exit();
    }

    @Test
    public void stopWorkRightAfterStartWorkStartsNoScan() {
        BpmManager manager = new BpmManager(RuntimeEnvironment.getApplication());
        manager.startWork();
        // stopWork comes before any looper time passes, so the pending scan start must come to
        // nothing: no scan callback is registered even after a second.
        manager.stopWork();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(FakeBle.scans().isEmpty());
        manager.exit();
    }
}
