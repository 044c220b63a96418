/*
 * Checks the SDK's Bluetooth link layer against FakeBle. It covers how BlueScan reports start,
 * stop, exit and the end of its window; how OxygenProduct reports a drop, a reconnect and an exit;
 * and how TemProduct spaces its queued writes. Time moves only through idleFor, which advances the
 * paused main looper's clock, so windows and intervals are checked to the millisecond.
 */
package com.peldadex.sdks.bases;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;

import com.peldadex.sdks.Calls;
import com.peldadex.sdks.FakeBle;
import com.peldadex.sdks.interfaces.IConnectStationCallback;
import com.peldadex.sdks.interfaces.IScanCallback;
import com.peldadex.sdks.interfaces.Oxygen.OxygenMeasureCallback;
import com.peldadex.sdks.models.products.oxygen.OxygenProduct;
import com.peldadex.sdks.models.products.tem.TemBytesMakeFatory;
import com.peldadex.sdks.models.products.tem.TemProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BleLinkTest {
    private static final String MAC = "AA:BB:CC:DD:EE:04";
    private final Context app = RuntimeEnvironment.getApplication();
    private final Calls calls = new Calls();

    /**
     * Advances the main looper's clock by ms and runs each task as it falls due, so delayed scan
     * timeouts and write intervals fire deterministically.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void scanEndsWithOverScanOnlyWhenItsWindowRunsOut() {
        BluetoothDevice device = FakeBle.device(MAC, "Oximeter", 0xFFE0, 0xFFE2, 0xFFE2);
        BlueScan scan = new BlueScan((Object) app);
        scan.setScanCallback(calls.as(IScanCallback.class));
        scan.startScanBluetoothDevices();
        FakeBle.advertise(device);
        // Ten seconds of looper time must cover the scan window. The only overScan in the expected
        // list comes from this run.
        idleFor(10000);
        assertFalse(scan.isScaningFlag);

        // Two early endings follow, stop and exit. The expected names show that each gives only
        // beforeScan and never overScan.
        scan.startScanBluetoothDevices();
        scan.stopScanBluetoothDevices();
        scan.startScanBluetoothDevices();
        // A scan callback kept from before exitScan delivers a result after it. The expected list
        // has no second scanOneDevice, so that result must not be reported.
        ScanCallback late = FakeBle.scans().iterator().next();
        scan.exitScan();
        late.onScanResult(1, new ScanResult(device, null, -50, 0L));
        idleFor(10000);
        assertEquals(Arrays.asList("beforeScan", "scanOneDevice", "overScan", "beforeScan", "beforeScan"), calls.names);
        // calls.arg takes the last scanOneDevice call, which is the one from the first scan.
        assertEquals(device, calls.arg("scanOneDevice"));
    }

    @Test
    public void dropsAreReportedAndExitIsSilent() {
        BluetoothDevice device = FakeBle.device(MAC, "Oximeter", 0xFFE0, 0xFFE2, 0xFFE2);
        OxygenProduct product = new OxygenProduct(app, 300L);
        product.setBlueConnectStationCallback(calls.as(IConnectStationCallback.class));
        product.setOxygenMesureResultCallBack(calls.as(OxygenMeasureCallback.class));
        product.connectDevice(device);
        BluetoothGatt gatt = FakeBle.accept(device);
        assertTrue(product.isConnect());

        // The device drops the link. The product must report onDisConnected and close the GATT
        // itself.
        shadowOf(gatt).notifyDisconnection(MAC);
        FakeBle.idle();
        assertFalse(product.isConnect());
        assertTrue(shadowOf(gatt).isClosed());

        // Reconnects by address string. This resolves to the same shadow device, so accept finds
        // the new GATT last in its list.
        product.connectDevice(MAC);
        BluetoothGatt again = FakeBle.accept(device);
        // exit() must close the link silently: the expected names end at the second onConnected,
        // with no further onDisConnected.
        product.exit();
        FakeBle.idle();
        assertTrue(shadowOf(again).isClosed());
        assertEquals(Arrays.asList("onConnecting", "onConnected", "onDisConnected", "onConnecting", "onConnected"), calls.names);
        // The connected address is still reported after exit.
        assertEquals(MAC, product.getConnectBluetoothAddress());
    }

    @Test
    public void queuedCommandsAreWrittenOnePerInterval() {
        BluetoothDevice device = FakeBle.device(MAC, "Belter_TP", 0xFFF0, 0xFFF3, 0xFFF4);
        TemProduct product = new TemProduct(app, 300L);
        product.connectDevice(device);
        BluetoothGatt gatt = FakeBle.accept(device);
        // Two commands are queued back to back; the checks below show they leave one per interval.
        product.getNewestHistoryData();
        product.getReceiveSuccessAck();
        idleFor(300);
        assertArrayEquals(new TemBytesMakeFatory().getNewestHistoryData().data, shadowOf(gatt).getLatestWrittenBytes());
        // At 599 ms the first command is still the latest write. The second appears only at 600
        // ms, 300 ms after the first, matching the 300L given to the constructor.
        idleFor(299);
        assertArrayEquals(new TemBytesMakeFatory().getNewestHistoryData().data, shadowOf(gatt).getLatestWrittenBytes());
        idleFor(1);
        assertArrayEquals(new TemBytesMakeFatory().getReceiveSuccessAck().data, shadowOf(gatt).getLatestWrittenBytes());
    }
}
