/*
 * startWork posts a scan for 1 s later and a self-repeating check every 10 s, and each check that
 * finds the product unconnected schedules a new scan. Each scan result is posted back to this
 * handler and matched in recordScanDevice, which keeps the first match in device, ends the scan
 * and asks TemProduct to connect. TemProduct's connection and reading events return through the
 * inner callbacks, which give the product the device's name and address, acknowledge live readings
 * and forward everything to the user's callbacks. beforeScan clears device and a match sets it.
 */
package com.peldadex.sdks.managers;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.peldadex.sdks.bases.BlueManager;
import com.peldadex.sdks.bases.BlueScan;
import com.peldadex.sdks.bean.tem.TemMesureResult;
import com.peldadex.sdks.enums.ProductStyle;
import com.peldadex.sdks.interfaces.IBlueStationListener;
import com.peldadex.sdks.interfaces.IConnectStationCallback;
import com.peldadex.sdks.interfaces.IScanCallback;
import com.peldadex.sdks.interfaces.tem.ITemMesureResult;
import com.peldadex.sdks.models.products.tem.TemBytesMakeFatory;
import com.peldadex.sdks.models.products.tem.TemProduct;
import com.peldadex.sdks.models.products.tem.TmmConstant;
import com.peldadex.sdks.utils.BaseHandle;
import com.peldadex.sdks.utils.LogUtils;

/**
 * Handler-driven manager for a thermometer, made as OxygenManager is: scanning, matching and
 * reconnecting run as messages on this handler, and while working a check repeats every 10
 * seconds.
 */
public class TemManager extends BaseHandle {
    private static final String TAG = "TemManager";
    /**
     * Each check reschedules itself first, so checks keep a 10 s period until stopWork,
     * stopAutoCheck or exit removes the message.
     */
    private static final int WHAT_AUTO_CHECK = 2;
    /**
     * Start-scan is removed before each post, so at most one is pending and a new request pushes
     * the start back to 1 s from now.
     */
    private static final int WHAT_START_SCAN = 3;
    /**
     * Names matched without a bound address, lower case: the bind screen's and the parser's.
     */
    private static final String[] TEM_NAMES = {TmmConstant.TEM_NAME1.toLowerCase(), "dx thermometer",
            TmmConstant.TEM_NAME2.toLowerCase(), TmmConstant.TEM_NAME3.toLowerCase()};
    /**
     * exit nulls mBlueScan and temProduct, and every use checks for null first, so calls made
     * after exit do nothing.
     */
    private BlueScan mBlueScan;
    private TemProduct temProduct;
    private final TemBytesMakeFatory temBytesMakeFatory = new TemBytesMakeFatory();
    private IConnectStationCallback mIConnectStationCallback;
    private ITemMesureResult mITemMesureResult;
    /**
     * The device picked in the current scan: while it is set, every further result is ignored.
     */
    private BluetoothDevice device;
    /**
     * When non-empty only this exact address matches, compared case-sensitively with the device's
     * own address string; null or empty falls back to the names.
     */
    private String mustConnectBlueAddress;
    /**
     * Set by startWork and cleared only by stopWork; exit leaves it set, so startWork after exit
     * only logs.
     */
    private boolean isWorkFlag;

    public TemManager(Context context) {
        super(context);
        mBlueScan = new BlueScan(context);
        temProduct = new TemProduct(context, 300L);
        temProduct.setBlueConnectStationCallback(mConnectStationCallback);
        temProduct.setITemResultCallback(mTemMesureResult);
        BlueManager.getInstance().addBluetoothStationListener(mIBlueStationListener);
    }

    public void startWork() {
        if (isWorkFlag) {
            LogUtils.i(TAG, "TemManager已经在工作了");
            return;
        }
        isWorkFlag = true;
        // The first scan begins 1 s from now and the first check 10 s from now.
        scanBlueDevices();
        removeMessages(WHAT_AUTO_CHECK);
        sendEmptyMessageDelayed(WHAT_AUTO_CHECK, 10 * 1000L);
    }

    public void stopWork() {
        // Checks, the scan and any pending start are removed before disconnecting, so nothing
        // still queued can start a scan and connect again.
        stopAutoCheck();
        removeMessages(WHAT_START_SCAN);
        if (temProduct != null) {
            temProduct.disConnect(true);
        }
        isWorkFlag = false;
    }

    @Override
    public void handleMsg(Message msg) {
        super.handleMsg(msg);
        if (msg.what == WHAT_AUTO_CHECK) {
            // Rescheduling before the check keeps the next one 10 s from this message, whatever
            // the check does.
            removeMessages(WHAT_AUTO_CHECK);
            sendEmptyMessageDelayed(WHAT_AUTO_CHECK, 10 * 1000L);
            autoCheck();
        } else if (msg.what == WHAT_START_SCAN && mBlueScan != null) {
            mBlueScan.startScanBluetoothDevices(mScanCallback);
        }
    }

    /**
     * Stops a running scan now and starts the next one through WHAT_START_SCAN 1 s later.
     */
    private void scanBlueDevices() {
        if (mBlueScan != null) {
            mBlueScan.stopScanBluetoothDevices();
        }
        removeMessages(WHAT_START_SCAN);
        sendEmptyMessageDelayed(WHAT_START_SCAN, 1000L);
    }

    private void autoCheck() {
        if (temProduct != null && !temProduct.isConnect()) {
            LogUtils.i(TAG, "自动检测 设备没有连接中 准备重新扫描连接");
            scanBlueDevices();
        }
    }

    private void stopAutoCheck() {
        removeMessages(WHAT_AUTO_CHECK);
        if (mBlueScan != null) {
            mBlueScan.stopScanBluetoothDevices();
        }
    }

    /**
     * A bound address must match exactly; without one, the name must contain a thermometer name,
     * ignoring case.
     */
    private void recordScanDevice(BluetoothDevice device) {
        // Results after the first match are dropped until the next scan's beforeScan clears
        // device.
        if (this.device != null) {
            return;
        }
        String name = device.getName();
        String address = device.getAddress();
        // A nameless device is skipped even when its address is the bound one.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
            return;
        }
        boolean match = false;
        if (!TextUtils.isEmpty(mustConnectBlueAddress)) {
            match = TextUtils.equals(mustConnectBlueAddress, address);
        } else {
            // Both sides are lower case and the loop ORs every name, so a device named "DX
            // Thermometer" becomes "dx thermometer" and matches the second entry.
            for (String temName : TEM_NAMES) {
                match |= name.toLowerCase().contains(temName);
            }
        }
        if (match) {
            LogUtils.i(TAG, "找到了需要连接的蓝牙设备------Name = " + name + "---Addrss = " + address);
            // device is set before the scan ends and the connect starts, so results still queued
            // on this handler are ignored.
            this.device = device;
            if (mBlueScan != null) {
                mBlueScan.exitScan();
            }
            if (temProduct != null) {
                temProduct.connectDevice(device);
            }
        }
    }

    /**
     * Always returns true; only later results read the new value, so a device already picked in
     * this scan is kept.
     */
    public boolean setMustConnectBlueAddress(String mustConnectBlueAddress) {
        this.mustConnectBlueAddress = mustConnectBlueAddress;
        return true;
    }

    public void setConnectStationCallback(IConnectStationCallback mIConnectStationCallback) {
        this.mIConnectStationCallback = mIConnectStationCallback;
    }

    public void setTemMesureResult(ITemMesureResult mITemMesureResult) {
        this.mITemMesureResult = mITemMesureResult;
    }

    public void getNewestHistoryData() {
        if (temProduct != null) {
            temProduct.getNewestHistoryData();
        }
    }

    public void setUnitC() {
        if (temProduct != null) {
            temProduct.sendMsg(temBytesMakeFatory.setUnitC(), "setUnitC");
        }
    }

    public void setUnitF() {
        if (temProduct != null) {
            temProduct.sendMsg(temBytesMakeFatory.setUnitF(), "setUnitF");
        }
    }

    /**
     * Releases everything without a disconnect event.
     */
    @Override
    public void exit() {
        // The scan stops without overScan, the listener leaves the BlueManager singleton, which
        // would otherwise keep calling it, and every queued message and runnable is dropped before
        // the product is released.
        if (mBlueScan != null) {
            mBlueScan.stopScanBluetoothDevices();
            mBlueScan = null;
        }
        BlueManager.getInstance().removeBluetoothStationListener(mIBlueStationListener);
        removeCallbacksAndMessages(null);
        if (temProduct != null) {
            temProduct.exit();
            temProduct = null;
        }
    }

    private final IScanCallback mScanCallback = new IScanCallback() {
        @Override
        public void beforeScan() {
            // Runs at every scan start, restarts included, so each scan may pick a device again.
            device = null;
        }

        @Override
        public void scanOneDevice(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Matching runs as a later message on this handler rather than inside the scan's own
            // delivery.
            post(new Runnable() {
                @Override
                public void run() {
                    recordScanDevice(device);
                }
            });
        }

        @Override
        public void overScan() {
            // Only logs; the next 10 s check rescans if the product is still not connected.
            if (device == null) {
                LogUtils.i(TAG, "---扫描结束 device = null 需要重新扫描");
            }
        }
    };

    private final IConnectStationCallback mConnectStationCallback = new IConnectStationCallback() {
        @Override
        public void onConnecting(ProductStyle productStyle, BluetoothDevice device) {
            if (mIConnectStationCallback != null) {
                mIConnectStationCallback.onConnecting(productStyle, device);
            }
        }

        /**
         * The product gets the device's name first, since the parser reads frames by name.
         */
        @Override
        public void onConnected(ProductStyle productStyle, BluetoothDevice device) {
            // With a null device, or once temProduct is null, the event is not forwarded to the
            // user's callback at all.
            if (device == null || temProduct == null) {
                return;
            }
            if (mBlueScan != null) {
                mBlueScan.exitScan();
            }
            temProduct.setConnectName(device.getName());
            temProduct.setConnectAddress(device.getAddress());
            if (mIConnectStationCallback != null) {
                mIConnectStationCallback.onConnected(productStyle, device);
            }
        }

        @Override
        public void onDisConnected(ProductStyle productStyle) {
            // device stays set after a disconnect, so no new match is made until the next scan
            // starts.
            if (mIConnectStationCallback != null) {
                mIConnectStationCallback.onDisConnected(productStyle);
            }
        }
    };

    /**
     * Forwards the parser's events, already on the main thread; each live result is acknowledged
     * so the device stops resending it.
     */
    private final ITemMesureResult mTemMesureResult = new ITemMesureResult() {
        @Override
        public void mesureResult(TemMesureResult temMesureResult) {
            // The acknowledgement goes out first, and also when no user callback is set.
            if (temProduct != null) {
                temProduct.getReceiveSuccessAck();
            }
            if (mITemMesureResult != null) {
                mITemMesureResult.mesureResult(temMesureResult);
            }
        }

        @Override
        public void error(int errorCode, String deviceName) {
            if (mITemMesureResult != null) {
                mITemMesureResult.error(errorCode, deviceName);
            }
        }

        @Override
        public void setUnitSuccess() {
            if (mITemMesureResult != null) {
                mITemMesureResult.setUnitSuccess();
            }
        }

        @Override
        public void setTemperatureModeSuccess() {
            if (mITemMesureResult != null) {
                mITemMesureResult.setTemperatureModeSuccess();
            }
        }

        @Override
        public void onDevicePoweroff() {
            if (mITemMesureResult != null) {
                mITemMesureResult.onDevicePoweroff();
            }
        }

        @Override
        public void getHisDataFinish() {
            if (mITemMesureResult != null) {
                mITemMesureResult.getHisDataFinish();
            }
        }

        @Override
        public void getVersion(int versionCode) {
            if (mITemMesureResult != null) {
                mITemMesureResult.getVersion(versionCode);
            }
        }

        @Override
        public void mesureOfficeResult(TemMesureResult temMesureResult) {
            if (mITemMesureResult != null) {
                mITemMesureResult.mesureOfficeResult(temMesureResult);
            }
        }
    };

    private final IBlueStationListener mIBlueStationListener = new IBlueStationListener() {
        @Override
        public void STATE_ON() {
            // Only while working: the check runs at once instead of waiting up to 10 s, and the 10
            // s cycle restarts from here; the other adapter states are ignored.
            if (isWorkFlag) {
                removeMessages(WHAT_AUTO_CHECK);
                sendEmptyMessageDelayed(WHAT_AUTO_CHECK, 0);
            }
        }

        @Override
        public void STATE_OFF() {
        }

        @Override
        public void STATE_TURNING_ON() {
        }

        @Override
        public void STATE_TURNING_OFF() {
        }
    };
}
