package com.qualeto.bytechintl.repository.entity;

import android.bluetooth.BluetoothDevice;

/**
 * A device found by the scan, and whether it is the one selected in the list.
 */
public class ScanDeviceListEntity {
    /**
     * Null until set.
     */
    private BluetoothDevice bluetoothDevice;
    /**
     * False on creation; nothing here clears other entries, so keeping one selection is up to the
     * list.
     */
    private boolean checked;

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
