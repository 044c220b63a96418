/*
 * Checks OxygenManager over FakeBle. A connected Oximeter must be reported with
 * ProductStyle.OXYGEN. A manager stopped right after starting must start no scan, either after a
 * second or when Bluetooth later turns on.
 */
package com.peldadex.sdks.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.peldadex.sdks.Calls;
import com.peldadex.sdks.FakeBle;
import com.peldadex.sdks.enums.ProductStyle;
import com.peldadex.sdks.interfaces.IConnectStationCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OxygenManagerTest {
    private static final String OXIMETER = "AA:BB:CC:DD:EE:01";

    @Test
    public void connectedOximeterIsReportedAsAnOximeter() {
        BluetoothDevice device = FakeBle.device(OXIMETER, "Oximeter", 0xFFE0, 0xFFE2, 0xFFE2);
        OxygenManager manager = new OxygenManager(RuntimeEnvironment.getApplication());
        Calls station = new Calls();
        manager.setConnectStationCallback(station.as(IConnectStationCallback.class));
        manager.startWork();
        // Gives the manager's scan time to start; advertise only reaches running scans.
        idleFor(1);
        FakeBle.advertise(device);
        FakeBle.accept(device);
        // The first argument of the last onConnected call names the product type.
        assertEquals(ProductStyle.OXYGEN, station.arg("onConnected"));
        manager.exit();
    }

    @Test
    public void stoppedManagerScansNeitherAfterAQuickStopNorWhenBluetoothComesOn() {
        OxygenManager manager = new OxygenManager(RuntimeEnvironment.getApplication());
        manager.startWork();
        // Stopped before any looper time passes, so a scan start still pending must not run.
        manager.stopWork();
        idleFor(1);
        assertTrue(FakeBle.scans().isEmpty());

        // Bluetooth turning on must not restart the scan of a stopped manager.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idleFor(2);
        assertTrue(FakeBle.scans().isEmpty());
        manager.exit();
    }

    /**
     * Moves the paused main looper's clock by whole seconds, running tasks as they fall due.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
