package com.peldadex.sdks.bases;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.peldadex.sdks.interfaces.IScanCallback;
import com.peldadex.sdks.utils.LogUtils;

/**
 * One Bluetooth LE scan at a time, through the adapter's scanner. The callback hears beforeScan,
 * each result and, after a fixed window, overScan, all on the main thread. A scan stopped or
 * exited early ends without overScan, and results still in flight are dropped.
 */
public class BlueScan {
    private static final String TAG = "BlueScan";
    /**
     * Each scan lasts 10 s unless it is stopped early.
     */
    private static final long SCAN_WINDOW = 10 * 1000L;
    /**
     * True from start until stop, exit or the window's end. Results that arrive once it is false
     * are dropped.
     */
    public boolean isScaningFlag;
    private final BluetoothAdapter adapter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IScanCallback scanCallback;

    /**
     * ctx is a Context; the bind screen hands in its activity as an Object.
     */
    public BlueScan(Object ctx) {
        // ctx must be a Context, or this cast throws ClassCastException.
        BluetoothManager manager = (BluetoothManager) ((Context) ctx).getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    public void setScanCallback(IScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    public void startScanBluetoothDevices(IScanCallback scanCallback) {
        setScanCallback(scanCallback);
        startScanBluetoothDevices();
    }

    /**
     * A scan already running is restarted. With Bluetooth off nothing is found, and overScan
     * still follows after the window.
     */
    public void startScanBluetoothDevices() {
        // Stopping first avoids starting the scanner twice with the same callback, which the
        // scanner refuses.
        stopScanBluetoothDevices();
        isScaningFlag = true;
        if (scanCallback != null) {
            scanCallback.beforeScan();
        }
        BluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            scanner.startScan(leScanCallback);
        }
        // The window runs even without a scanner, so overScan always follows a start that is not
        // stopped early.
        mainHandler.postDelayed(scanWindowOver, SCAN_WINDOW);
        LogUtils.i(TAG, "scan started, scanner = " + scanner);
    }

    /**
     * Safe when no scan runs; never calls overScan.
     */
    public void stopScanBluetoothDevices() {
        if (!isScaningFlag) {
            return;
        }
        isScaningFlag = false;
        // Removing the timer is what keeps an early stop from calling overScan.
        mainHandler.removeCallbacks(scanWindowOver);
        BluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            scanner.stopScan(leScanCallback);
        }
    }

    /**
     * Ends the scan once its target is found: later results of this scan are not reported.
     */
    public void exitScan() {
        stopScanBluetoothDevices();
    }

    /**
     * The scanner exists only while Bluetooth is on.
     */
    private BluetoothLeScanner scanner() {
        return adapter == null ? null : adapter.getBluetoothLeScanner();
    }

    private final Runnable scanWindowOver = new Runnable() {
        @Override
        public void run() {
            // Stops first, so overScan may start a new scan.
            stopScanBluetoothDevices();
            if (scanCallback != null) {
                scanCallback.overScan();
            }
        }
    };

    private final ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            // Results arrive on a binder thread. The flag is checked again on the main thread,
            // after any stop.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isScaningFlag && scanCallback != null) {
                        BluetoothDevice device = result.getDevice();
                        // The record is null when the result carries none.
                        byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                        scanCallback.scanOneDevice(device, result.getRssi(), record);
                    }
                }
            });
        }
    };
}
