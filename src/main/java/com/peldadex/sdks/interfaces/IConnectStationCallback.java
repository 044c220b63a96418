package com.peldadex.sdks.interfaces;

import android.bluetooth.BluetoothDevice;

import com.peldadex.sdks.enums.ProductStyle;

/**
 * Connection events of a product, delivered on the main thread.
 */
public interface IConnectStationCallback {
    void onConnecting(ProductStyle productStyle, BluetoothDevice device);

    void onConnected(ProductStyle productStyle, BluetoothDevice device);

    /**
     * Also sent after a failed attempt or a missing service, with no onConnected before it.
     */
    void onDisConnected(ProductStyle productStyle);
}
