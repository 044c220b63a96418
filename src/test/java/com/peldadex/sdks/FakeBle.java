/*
 * Stands in for a BLE device under Robolectric's Bluetooth shadows, so SDK tests can run a scan,
 * connect and notification path without hardware. device() builds the device and registers an
 * interceptor that installs its GATT service once a connection is made. advertise() hands the
 * device to every running LE scan, accept() completes the newest connection attempt, and notify()
 * delivers a frame on the notify characteristic. Each helper that fires a callback then idles the
 * main looper, so work posted there runs before the test checks results.
 */
package com.peldadex.sdks;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * Plays a device through Robolectric's Bluetooth shadows: its advertisement, its GATT service
 * and the frames it notifies.
 */
public final class FakeBle {

    /**
     * Expands a 16-bit short UUID into the Bluetooth base UUID. %04x pads to four hex digits, so
     * 0xFFE0 gives 0000ffe0-0000-1000-8000-00805f9b34fb.
     */
    public static UUID uuid(int shortUuid) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortUuid));
    }

    public static BluetoothAdapter adapter() {
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The adapter is switched on at every call, so each helper below works on an enabled
        // adapter with no separate setup.
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** A named device whose GATT server has the service with a write and a notify characteristic. */
    public static BluetoothDevice device(String mac, String name, int service, int write, int notify) {
        BluetoothDevice device = adapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // The interceptor runs when a GATT connection is made to this device, so its service only
        // exists on GATTs created after connectGatt.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            BluetoothGattService svc = new BluetoothGattService(uuid(service), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            // The notify characteristic also carries PROPERTY_WRITE. When write equals notify, as
            // with the oximeter's 0xFFE2, this one characteristic serves both roles and no second
            // one is added.
            BluetoothGattCharacteristic n = new BluetoothGattCharacteristic(uuid(notify),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
            // 0x2902 is the client characteristic configuration descriptor, which a client writes
            // to turn notifications on.
            n.addDescriptor(new BluetoothGattDescriptor(uuid(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE));
            svc.addCharacteristic(n);
            if (write != notify) {
                svc.addCharacteristic(new BluetoothGattCharacteristic(uuid(write), BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
            }
            shadowOf(gatt).addDiscoverableService(svc);
            // Lets setCharacteristicNotification on n succeed in the shadow.
            shadowOf(gatt).allowCharacteristicNotification(n);
        });
        return device;
    }

    /** The LE scans running now. */
    public static Collection<ScanCallback> scans() {
        return shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks();
    }

    /** Reports the device to every running LE scan. */
    public static void advertise(BluetoothDevice device) {
        for (ScanCallback callback : scans()) {
            // RSSI and timestamp are fixed and the scan record is null, so results differ only by
            // the device itself.
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0L));
        }
        idle();
    }

    /** The device accepts the SDK's connection; returns its GATT. */
    public static BluetoothGatt accept(BluetoothDevice device) {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // The last GATT is the newest connectGatt call, so after a reconnect this accepts the new
        // link rather than the closed one.
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        shadowOf(gatt).notifyConnection(device.getAddress());
        idle();
        return gatt;
    }

    public static void notify(BluetoothGatt gatt, int service, int notify, byte[] frame) {
        BluetoothGattCharacteristic ch = gatt.getService(uuid(service)).getCharacteristic(uuid(notify));
        // Calls the GATT callback that the SDK registered, as the stack would on a notification.
        // getService only finds the service after it has been discovered.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ch, frame);
        idle();
    }

    public static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // Each value is cut to its low 8 bits, so 0xFF becomes -1 and frames can be written as
            // unsigned hex.
            b[i] = (byte) values[i];
        }
        return b;
    }

    public static void idle() {
        // Runs every task that is due now on the paused main looper without moving its clock;
        // delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
