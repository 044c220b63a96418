package com.peldadex.sdks.interfaces;

import android.bluetooth.BluetoothDevice;

/**
 * Scan events of BlueScan, delivered on the main thread.
 */
public interface IScanCallback {
    void beforeScan();

    /**
     * scanRecord is null when the result has no record.
     */
    void scanOneDevice(BluetoothDevice device, int rssi, byte[] scanRecord);

    void overScan();
}
