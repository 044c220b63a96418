/*
 * Keeps one oximeter connected over Bluetooth while working, driven by delayed messages this
 * object sends to itself. startWork schedules a scan one second later and a check tick every ten
 * seconds; a tick that finds the product not connected starts another scan. Scan results are
 * posted back into the same queue and matched either against a bound address or against names
 * containing "oximeter"; the first match is kept in device, the scan is exited and OxygenProduct
 * connects. Connection events and measurement results from OxygenProduct are relayed to the
 * callbacks the caller sets. After exit the scanner and product are null, and the null checks turn
 * later scan, connect and status calls into no-ops.
 */
package com.peldadex.sdks.managers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.peldadex.sdks.bases.BlueManager;
import com.peldadex.sdks.bases.BlueScan;
import com.peldadex.sdks.bean.Oxygen.OxygenMesureResult;
import com.peldadex.sdks.enums.ProductStyle;
import com.peldadex.sdks.interfaces.IBlueStationListener;
import com.peldadex.sdks.interfaces.IConnectStationCallback;
import com.peldadex.sdks.interfaces.IScanCallback;
import com.peldadex.sdks.interfaces.Oxygen.OxygenMeasureCallback;
import com.peldadex.sdks.models.products.oxygen.OxygenBytesMakeFatory;
import com.peldadex.sdks.models.products.oxygen.OxygenProduct;
import com.peldadex.sdks.utils.BaseHandle;
import com.peldadex.sdks.utils.LogUtils;

public class OxygenManager extends BaseHandle {
    private static final String TAG = "OxygenManager";
    /**
     * Message codes read in handleMsg: 1 rescans at once, 2 is the ten-second check tick that
     * re-arms itself, 3 starts the scan that scanBlueDevices schedules.
     */
    private static final int WHAT_RESTART_SCAN = 1;
    private static final int WHAT_AUTO_CHECK = 2;
    private static final int WHAT_START_SCAN = 3;
    private OxygenMeasureCallback oxygenMeasureCallback;
    private BlueScan mBlueScan;
    private OxygenProduct oxygenProduct;
    private IConnectStationCallback mIConnectStationCallback;
    /**
     * Set from the device name in onConnected and handed to the product there as well.
     */
    String connectName;
    /**
     * The first scan result accepted by recordScanDevice; beforeScan resets it to null so each new
     * scan can choose again.
     */
    private BluetoothDevice device;
    private OxygenBytesMakeFatory oxygenBytesMakeFatory = new OxygenBytesMakeFatory();
    /**
     * When non-empty, only a device whose address equals this string exactly connects, and the
     * name filter is skipped.
     */
    private String mustConnectBlueAddress;
    /**
     * 是否正在工作的flag
     */
    private boolean isWorkFlag;

    /**
     * The scanner and product are built before the state listener is added to the shared
     * BlueManager; that listener stays registered until exit removes it.
     */
    public OxygenManager(Context context) {
        super(context);
        init(context);
        addBluetoothStationListener(mIBlueStationListener);
    }

    /**
     * 开始工作 ----那就一直保持连接了
     */
    public void startWork() {
        // A second call while working only logs, so no second chain of check ticks is started.
        if (isWorkFlag) {
            LogUtils.i(TAG, "OxygenManager已经在工作了");
            return;
        }
        isWorkFlag = true;
        scanBlueDevices();
        // removeMessages keeps a single tick queued; the first check runs ten seconds after start,
        // the first scan after one second.
        removeMessages(WHAT_AUTO_CHECK);
        sendEmptyMessageDelayed(WHAT_AUTO_CHECK, 10 * 1000L);
    }

    /**
     * 停止测量数据 不管是否成功连接 都会断开
     */
    public void stopWork() {
        // The device field is not cleared here; the disconnect is made with the forced flag set to
        // true.
        stopAutoCheck();
        // A scan start still queued by startWork or a check tick is dropped with the checks.
        removeMessages(WHAT_START_SCAN);
        disConnectDevice(true);
        // Clearing the flag last lets a later startWork run again and stops STATE_ON from forcing
        // checks.
        isWorkFlag = false;
    }

    @Override
    public void handleMsg(Message msg) {
        super.handleMsg(msg);
        if (msg.what == WHAT_RESTART_SCAN) {
            LogUtils.i(TAG, "---收到重新扫描的指令");
            scanBlueDevices();
        } else if (msg.what == WHAT_AUTO_CHECK) {
            // The tick re-arms before autoCheck runs, so checks repeat every ten seconds whatever
            // autoCheck finds, until stopAutoCheck removes them.
            removeMessages(WHAT_AUTO_CHECK);
            sendEmptyMessageDelayed(WHAT_AUTO_CHECK, 10 * 1000L);
            autoCheck();
        } else if (msg.what == WHAT_START_SCAN) {
            // The scanner is null after exit, so a start that is still queued then does nothing.
            if (mBlueScan != null) {
                LogUtils.i(TAG, "---收到开始扫描的指令");
                mBlueScan.startScanBluetoothDevices(mScanCallback);
            }
        }
    }

    /**
     * 重新搜索附近的蓝牙设备
     */
    private void scanBlueDevices() {
        // Any running scan stops first; the pending start is then replaced, so calls at 0 s and
        // 0.5 s yield one start at 1.5 s.
        if (mBlueScan != null) {
            mBlueScan.stopScanBluetoothDevices();
        }
        removeMessages(WHAT_START_SCAN);
        sendEmptyMessageDelayed(WHAT_START_SCAN, 1 * 1000L);
    }

    private void recordScanDevice(BluetoothDevice device) {
        // Results already posted when the scan was exited find the device chosen and connect no
        // second time.
        if (this.device != null) {
            return;
        }
        // Devices that report no name or no address are skipped before any matching.
        String name = device.getName();
        String address = device.getAddress();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) { // 蓝牙设备没有 地址或者名称
            return;
        }
        // Lower-casing makes the name match case-insensitive, e.g. "OXIMETER_A1" becomes
        // "oximeter_a1", which contains "oximeter".
        String filterName = name.toLowerCase();
        LogUtils.i(TAG, "待匹配的設備 = " + "Oximeter".toLowerCase());
        // A bound address takes precedence over the name; the comparison is case-sensitive, so
        // "00:11:22:aa:bb:cc" does not match "00:11:22:AA:BB:CC".
        if (!TextUtils.isEmpty(mustConnectBlueAddress)) {
            if (TextUtils.equals(mustConnectBlueAddress, address)) {
                LogUtils.i(TAG, "绑定的地址 = " + mustConnectBlueAddress + "   找到了需要连接的蓝牙设备------Name = " + filterName + "---Addrss = " + address + "---准备连接---");
                // device is stored before exitScan and connect, so further posted results stop at
                // the guard above.
                this.device = device;
                if (mBlueScan != null) {
                    mBlueScan.exitScan();
                }
                connectBluetooth(device);
            }
        } else {
            if (filterName.contains(("Oximeter").toLowerCase())) {
                LogUtils.i(TAG, " 名称匹配  找到了需要连接的蓝牙设备------Name = " + filterName + "---Addrss = " + address + "---准备连接---");
                this.device = device;
                if (mBlueScan != null) {
                    mBlueScan.exitScan();
                }
                connectBluetooth(device);
            }
        }
    }

    /**
     * 连接蓝牙设备
     */
    private void connectBluetooth(BluetoothDevice bluetoothDevice) {
        // Skipped after exit, when the product is null.
        if (oxygenProduct != null) {
            oxygenProduct.connectDevice(bluetoothDevice);
        }
    }

    private void connectBluetooth(String address) {
        if (oxygenProduct != null) {
            oxygenProduct.connectDevice(address);
        }
    }

    /**
     * 间隔检测 当前机制是否在运行
     */
    private void autoCheck() {
        LogUtils.i(TAG, "自动检测 机制正在运行--autoCheck（）");
        // Returns while the product is null or connected; otherwise a rescan is scheduled one
        // second later.
        if (oxygenProduct == null) {
            LogUtils.i(TAG, "自动检测 oxygenProduct = null 此次 return");
            return;
        }
        if (oxygenProduct.isConnect()) {
            LogUtils.i(TAG, "自动检测 设备--已经连接 此次return");
            return;
        }
        LogUtils.i(TAG, "自动检测 设备没有连接中 准备重新扫描连接");
        scanBlueDevices();
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        // The scanner and product are built once per manager; setListeners routes the product's
        // callbacks through this manager's relays.
        mBlueScan = new BlueScan(context);
        oxygenProduct = new OxygenProduct(context, 300L);
        setListeners();
    }

    private void setListeners() {
        oxygenProduct.setBlueConnectStationCallback(mConnectStationCallback);
        oxygenProduct.setOxygenMesureResultCallBack(iOxygenMeasureCallback);
    }

    /**
     * The callback can be replaced at any time; with null, connection events are simply not passed
     * on.
     */
    public void setConnectStationCallback(IConnectStationCallback mIConnectStationCallback) {
        this.mIConnectStationCallback = mIConnectStationCallback;
    }

    private IScanCallback mScanCallback = new IScanCallback() {
        @Override
        public void beforeScan() {
            LogUtils.i(TAG, "---beforeScan---");
            device = null;
        }

        @Override
        public void scanOneDevice(final BluetoothDevice device, int RSSI, byte[] scanRecord) {
            // Results are posted rather than handled here, so recordScanDevice runs in the same
            // queue as the messages and reads device in order.
            post(new Runnable() {
                @Override
                public void run() {
                    recordScanDevice(device);
                }
            });
        }

        @Override
        public void overScan() {
            LogUtils.i(TAG, "---扫描结束---");
            // Only logs; a retry waits for the next check tick or a STATE_ON.
            if (device == null) {
                LogUtils.i(TAG, "---扫描结束 device = null 需要重新扫描");
            }
        }
    };

    private OxygenMeasureCallback iOxygenMeasureCallback = new OxygenMeasureCallback() {
        @Override
        public void measureData(OxygenMesureResult oxygenMesureResult) {
            // Results are dropped while no caller callback is set.
            if (oxygenMeasureCallback != null) {
                oxygenMeasureCallback.measureData(oxygenMesureResult);
            }
        }
    };

    //设置测量的目标结果
    public void setOxygenMesureResultCallback(OxygenMeasureCallback oxygenMeasureCallback) {
        this.oxygenMeasureCallback = oxygenMeasureCallback;
    }

    @Override
    public void exit() {
        // The scanner is stopped only if its flag says it is scanning, then dropped; stopAutoCheck
        // below therefore only removes the tick.
        if (mBlueScan != null) {
            if (mBlueScan.isScaningFlag) {
                mBlueScan.stopScanBluetoothDevices();
            }
            mBlueScan = null;
        }
        // 清除蓝牙状态监听
        removeBluetoothStationListener(mIBlueStationListener);
        //停止轮询发现
        stopAutoCheck();
        // 退出产品功能
        if (oxygenProduct != null) {
            // The parser is released before the product exits, and both are then dropped.
            if (oxygenProduct.oxygenBytesAnalysisFatory != null) {
                oxygenProduct.oxygenBytesAnalysisFatory.resele();
            }
            oxygenProduct.exit();
            oxygenProduct = null;
        }
    }

    /**
     * 停止轮询发现
     */
    private void stopAutoCheck() {
        // Removes the pending tick and stops a running scan, but the scan start already queued by
        // scanBlueDevices is left.
        removeMessages(WHAT_AUTO_CHECK);
        if (mBlueScan != null) {
            mBlueScan.stopScanBluetoothDevices();
        }
    }

    /**
     * 停藍牙設備 掃描
     */
    private void stopScan() {
        if (mBlueScan != null) {
            mBlueScan.stopScanBluetoothDevices();
        }
    }

    // 设置绑定一个设备 后面扫描到该设备才会连接
    public String getMustConnectBlueAddress() {
        return mustConnectBlueAddress;
    }

    /**
     * No validation is done and the result is always true; null or empty returns matching to
     * names. It takes effect at the next scan result and does not drop a device already connected.
     */
    public boolean setMustConnectBlueAddress(String mustConnectBlueAddress) {
        this.mustConnectBlueAddress = mustConnectBlueAddress;
        return true;

    }

    /**
     * Uses the Android check, which accepts only upper-case hex pairs separated by colons, e.g.
     * "00:11:22:AA:BB:CC".
     */
    public static boolean checkBluetoothAddress(String address) {
        return BluetoothAdapter.checkBluetoothAddress(address);
    }

    /**
     * Reports false once the product is gone after exit.
     */
    public boolean isConnected() {
        boolean connect = false;
        if (oxygenProduct != null) {
            connect = oxygenProduct.isConnect();
        }
        return connect;
    }

    /**
     * 获取当前连接的设备的蓝牙地址 如果未连接 则返回null
     *
     * @return 蓝牙地址
     */
    public String getConnectAddrss() {
        // Also returns null after exit, since the product is then gone.
        if (oxygenProduct != null) {
            return oxygenProduct.getConnectBluetoothAddress();
        }
        return null;
    }

    /**
     * 手动断开连接
     */
    private void disConnectDevice() {
        if (oxygenProduct != null) {
            oxygenProduct.disConnect(true);
        }
    }

    /**
     * 手动断开连接
     */
    private void disConnectDevice(boolean isFocuceDisConnect) {
        // The flag is passed through unchanged to the product.
        if (oxygenProduct != null) {
            oxygenProduct.disConnect(isFocuceDisConnect);
        }
    }

    /**
     * 本机是否支持蓝牙
     */
    public boolean isSupportBluetooth() {
        // Delegates to the shared BlueManager singleton, as do the next three methods.
        return BlueManager.getInstance().isSupportBluetooth();
    }

    /**
     * 蓝牙是否开启
     */
    public boolean isBluetoothOpen() {
        return BlueManager.getInstance().isBluetoothOpen();
    }

    public void addBluetoothStationListener(IBlueStationListener listener) {
        BlueManager.getInstance().addBluetoothStationListener(listener);
    }

    public void removeBluetoothStationListener(IBlueStationListener listener) {
        BlueManager.getInstance().removeBluetoothStationListener(listener);
    }

    /**
     * 蓝牙连接的回调
     */
    private IConnectStationCallback mConnectStationCallback = new IConnectStationCallback() {

        @Override
        public void onConnecting(ProductStyle productStyle, BluetoothDevice device) {
            // Each relay here forwards only when the caller has set a callback.
            if (mIConnectStationCallback != null) {
                mIConnectStationCallback.onConnecting(productStyle, device);
            }
        }

        @Override
        public void onDisConnected(ProductStyle productStyle) {
            LogUtils.i(TAG, "-------------连接断开");
            if (mIConnectStationCallback != null) {
                mIConnectStationCallback.onDisConnected(productStyle);
            }
            //释放数据解析器
            if (oxygenProduct != null) {
                if (oxygenProduct.oxygenBytesAnalysisFatory != null) {
                    oxygenProduct.oxygenBytesAnalysisFatory.resele();
                }
            }
        }

        @Override
        public void onConnected(ProductStyle productStyle, BluetoothDevice device) {
            // A connect event without a device is ignored entirely, including the relay to the
            // caller.
            if (device != null) {
                String name = device.getName();
                String address = device.getAddress();
                LogUtils.i(TAG, "--连接成功--onConnected--device.name = " + name + "---device.address = " + address);
                //退出扫描
                if (mBlueScan != null) {
                    // Scanning is exited before the caller hears of the connection and stopped
                    // again afterwards.
                    mBlueScan.exitScan();
                }
                connectName = name;
                oxygenProduct.setConnectName(name);
                oxygenProduct.setConnectAddress(address);
                if (mIConnectStationCallback != null) {
                    mIConnectStationCallback.onConnected(productStyle, device);
                }
                //暫停掃描
                stopScan();
            }
        }
    };


    private IBlueStationListener mIBlueStationListener = new IBlueStationListener() {

        @Override
        public void STATE_ON() {
            // Bluetooth turning on triggers an immediate check in place of waiting up to 10
            // seconds, while working only.
            if (isWorkFlag) {
                removeMessages(WHAT_AUTO_CHECK);
                sendEmptyMessageDelayed(WHAT_AUTO_CHECK, 0);
            }
        }

        @Override
        public void STATE_OFF() {
        }

        @Override
        public void STATE_TURNING_OFF() {
        }

        @Override
        public void STATE_TURNING_ON() {
        }
    };

    /**
     * True from startWork until stopWork; exit does not clear it.
     */
    public boolean isWorkFlag() {
        return isWorkFlag;
    }
}
