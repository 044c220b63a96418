/*
 * Runs TemManager end to end over FakeBle with a Belter_TP thermometer. It connects through the
 * manager's scan and checks that setUnitF and setUnitC each reach the write characteristic within
 * 300 ms. It also checks that a notified frame becomes a temperature result. Expected command
 * bytes come from a fresh TemBytesMakeFatory, so the test compares against the same encoder the
 * SDK uses. A second test checks that a stopped manager starts no scan, even when Bluetooth comes
 * on.
 */
package com.peldadex.sdks.managers;

import static com.peldadex.sdks.FakeBle.bytes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Looper;

import com.peldadex.sdks.Calls;
import com.peldadex.sdks.FakeBle;
import com.peldadex.sdks.bean.tem.TemMesureResult;
import com.peldadex.sdks.interfaces.IConnectStationCallback;
import com.peldadex.sdks.interfaces.tem.ITemMesureResult;
import com.peldadex.sdks.models.products.tem.TemBytesMakeFatory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TemManagerTest {

    @Test
    public void thermometerConnectsByNameDeliversTemperatureAndTakesUnitCommands() {
        // Write 0xFFF3 and notify 0xFFF4 differ, so FakeBle builds two characteristics here.
        BluetoothDevice device = FakeBle.device("AA:BB:CC:DD:EE:02", "Belter_TP", 0xFFF0, 0xFFF3, 0xFFF4);
        TemManager manager = new TemManager(RuntimeEnvironment.getApplication());
        Calls station = new Calls();
        Calls results = new Calls();
        manager.setConnectStationCallback(station.as(IConnectStationCallback.class));
        manager.setTemMesureResult(results.as(ITemMesureResult.class));

        manager.startWork();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FakeBle.advertise(device);
        BluetoothGatt gatt = FakeBle.accept(device);
        // Only the last state is checked, since other states such as onConnecting may be reported
        // before it.
        assertEquals("onConnected", station.names.get(station.names.size() - 1));

        manager.setUnitF();
        // Commands are not written at once; after 300 ms of looper time setUnitF's bytes must be
        // the latest write.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertArrayEquals(new TemBytesMakeFatory().setUnitF().data, shadowOf(gatt).getLatestWrittenBytes());
        manager.setUnitC();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertArrayEquals(new TemBytesMakeFatory().setUnitC().data, shadowOf(gatt).getLatestWrittenBytes());

        // A frame on the notify characteristic. The assertions expect 36.75 degrees and com_2 of
        // 1.
        FakeBle.notify(gatt, 0xFFF0, 0xFFF4, bytes(0, 0, 0, 0, 0xFF, 1, 0x0E, 0x5B, 0, 0, 0, 0, 0, 0, 0));
        TemMesureResult result = results.arg("mesureResult");
        assertEquals(36.75f, result.temperature, 0.001f);
        assertEquals(1, result.com_2);
        // Only the time string's presence is checked, since its value depends on the clock.
        assertNotNull(result.measureTimeStr);
        manager.exit();
    }

    @Test
    public void stoppedManagerScansNeitherAfterAQuickStopNorWhenBluetoothComesOn() {
        TemManager manager = new TemManager(RuntimeEnvironment.getApplication());
        manager.startWork();
        // Stopped before any looper time passes, so a pending scan start must not run.
        manager.stopWork();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(FakeBle.scans().isEmpty());

        // An adapter-on broadcast must not restart the scan of a stopped manager.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(FakeBle.scans().isEmpty());
        manager.exit();
    }
}
