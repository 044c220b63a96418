/*
 * Finds a blood pressure monitor over Bluetooth, connects to it, keeps the link alive, and relays
 * the monitor's events to the app's callback. The class is a message handler. startWork schedules
 * a scan, and a check repeats every 10 seconds that rescans whenever BpmProduct reports no
 * connection. Scan results are posted to this handler. recordScanDevice picks the first device
 * matching the bound address or a known name, stops the scan and hands the device to BpmProduct.
 * Connection and measurement events come back through two listener objects and go to the app's
 * callbacks, with some of them handled here first.
 */
package com.peldadex.sdks.managers;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.peldadex.sdks.bases.BaseManager;
import com.peldadex.sdks.bases.BlueManager;
import com.peldadex.sdks.bases.BlueScan;
import com.peldadex.sdks.bean.bpm.BpmHistoryResult;
import com.peldadex.sdks.bean.bpm.BpmMesureResult;
import com.peldadex.sdks.enums.ProductStyle;
import com.peldadex.sdks.interfaces.IBlueStationListener;
import com.peldadex.sdks.interfaces.IConnectStationCallback;
import com.peldadex.sdks.interfaces.IScanCallback;
import com.peldadex.sdks.interfaces.bpm.BPMMeasureCallback;
import com.peldadex.sdks.models.products.bpm.BpmProduct;
import com.peldadex.sdks.utils.BaseHandle;
import com.peldadex.sdks.utils.LogUtils;

/**
 * 血压计 产品控制管理类
 */

public class BpmManager extends BaseHandle {
    private static final String TAG = "BpmManager";
    /**
     * These codes are only acted on in handleMsg. Restart and start lead to a scan, and auto check
     * keeps the 10-second reconnect loop going.
     */
    private static final int WHAT_RESTART_SCAN = 1;
    private static final int WHAT_AUTO_CHECK = 2;
    private static final int WHAT_START_SCAN = 3;
    /**
     * exit sets this to null, so every use checks it for null first.
     */
    public BlueScan mBlueScan;
    private BpmProduct mBpmProduct;
    /**
     * 是否在工作中
     */
    private boolean isWorkFlag;
    private BPMMeasureCallback mesuresCalBack;
    /**
     * Holds the device chosen during the current scan. beforeScan clears it, and recordScanDevice
     * sets it on the first match, then ignores further results while it is set.
     */
    private BluetoothDevice device;
    //必须连接的蓝牙地址
    private String mustConnectBlueAddress;
    private IConnectStationCallback mIConnectStationCallback;
    /**
     * Tracks which step of the two-step history query is running. It starts as true, historyDome
     * flips it, and it is back to true once both queries have finished.
     */
    private boolean isQueryUser2_his = true;
    /**
     * Holds the serial parsed in onConnected from a name starting with "Biokit". It is reset to ""
     * by stopWork and exit, and stays "" for any other device name.
     */
    private String deviceSn = "";

    public void setmIConnectStationCallback(IConnectStationCallback l) {
        mIConnectStationCallback = l;
    }

    public BpmManager(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void exit() {
        // Any running scan is stopped before the reference is dropped. stopAutoCheck below then
        // only clears the queued checks, because mBlueScan is already null.
        if (mBlueScan != null) {
            if (mBlueScan.isScaningFlag) {
                mBlueScan.stopScanBluetoothDevices();
            }
            mBlueScan = null;
        }
        deviceSn = "";
        stopAutoCheck();
        // Once the product is null, every public command method below does nothing, because each
        // one checks mBpmProduct first.
        mBpmProduct.exit();
        mBpmProduct = null;
    }

    /**
     * 设置必须连接的蓝牙地址
     */
    public void setMustConnectBlueAddress(String mustConnectBlueAddress) {
        // When this address is non-empty, the scan connects only to a device whose address is
        // exactly equal, compared case-sensitively, and the name filter is skipped. A null or
        // empty address turns name matching back on.
        this.mustConnectBlueAddress = mustConnectBlueAddress;
    }

    @Override
    public void handleMsg(Message msg) {
        // The base handler sees every message before the codes of this class are checked.
        super.handleMsg(msg);
        if (msg.what == WHAT_RESTART_SCAN) {
            LogUtils.i(TAG, "---收到重新扫描的指令");
            scanBlueDevices();
        } else if (msg.what == WHAT_AUTO_CHECK) {
            // Every queued check is removed before the next one is queued. Even if two checks are
            // pending, this leaves one chain firing every 10 seconds from the first tick on.
            removeMessages(WHAT_AUTO_CHECK);
            sendEmptyMessageDelayed(WHAT_AUTO_CHECK, 10000);
            autoCheck();
        } else if (msg.what == WHAT_START_SCAN) {
            // After exit the scanner is gone, so a start message still queued from an earlier
            // scanBlueDevices call is ignored.
            if (mBlueScan != null) {
                LogUtils.i(TAG, "---收到开始扫描的指令");
                mBlueScan.startScanBluetoothDevices(mScanCallback);
            }
        }
    }

    private void init(Context context) {
        // The scanner and the product are created once per manager. The listeners must be attached
        // before any connection, or early events would be lost.
        mBlueScan = new BlueScan(context);
        mBpmProduct = new BpmProduct(context);
        setListeners();
    }

    private void setListeners() {
        mBpmProduct.setBlueConnectStationCallback(mConnectStationCallback);
        mBpmProduct.setBpmMeasureCallback(new BPMMeasureCallback() {
            @Override
            public void dynamicSystolicPressure(int pressure) {
                LogUtils.i(TAG, "血压计 收缩压动态值 = " + pressure);
                if (mesuresCalBack != null) {
                    mesuresCalBack.dynamicSystolicPressure(pressure);
                }
            }

            @Override
            public void measureError(String deviceName, int errorCode) {
                LogUtils.i(TAG, "血压计测量出错  errorCode = " + errorCode);
                // Receiving stops before the app is told, so no more data is processed after an
                // error or a final result.
                if (mBpmProduct != null) {
                    mBpmProduct.stopReviceData();
                }
                if (mesuresCalBack != null) {
                    mesuresCalBack.measureError(deviceName, errorCode);
                }

            }

            @Override
            public void measureResult(BpmMesureResult bpmMesureResult) {
                LogUtils.i(TAG, "血压计测量结果" + bpmMesureResult.toString());
                if (mBpmProduct != null) {
                    mBpmProduct.stopReviceData();
                }
                if (mesuresCalBack != null) {
                    mesuresCalBack.measureResult(bpmMesureResult);
                }
            }

            @Override
            public void historyResult(BpmHistoryResult bpmHistoryResult) {

                if (mesuresCalBack != null) {
                    mesuresCalBack.historyResult(bpmHistoryResult);
                }
                // Unlike the measurement events, a history record reaches the app first, and only
                // then does receiving stop.
                mBpmProduct.stopReviceData();

            }

            @Override
            public void historyInProgress() {
                if (mesuresCalBack != null) {
                    mesuresCalBack.historyInProgress();
                }
            }

            @Override
            public void historyDome() {
                // The history chain runs as follows. get_history(0) finishes with the flag true,
                // so the flag is cleared and get_history(1) is sent. When that also finishes, the
                // flag is set again, the device history is cleared, and the app gets a single
                // historyDome for both queries.
                if (isQueryUser2_his) {
                    isQueryUser2_his = false;
                    mBpmProduct.get_history(1);
                } else {
                    isQueryUser2_his = true;
                    mBpmProduct.clear_history();
                    if (mesuresCalBack != null) {
                        mesuresCalBack.historyDome();
                    }
                }

            }

            @Override
            public void reviceStartMeasure() {
                if (mesuresCalBack != null) {
                    mesuresCalBack.reviceStartMeasure();
                }
            }

            @Override
            public void reviceStopMeasure() {
                if (mesuresCalBack != null) {
                    mesuresCalBack.reviceStopMeasure();
                }
            }

            @Override
            public void reviceOffDisplay() {
                if (mesuresCalBack != null) {
                    mesuresCalBack.reviceOffDisplay();
                }
            }

            @Override
            public void reviceShutdown() {
                if (mesuresCalBack != null) {
                    mesuresCalBack.reviceShutdown();
                }
            }

            @Override
            public void devicePower(int percentage) {
                if (mesuresCalBack != null) {
                    mesuresCalBack.devicePower(percentage);
                }
            }

            @Override
            public void unitKpa() {
                if (mesuresCalBack != null) {
                    mesuresCalBack.unitKpa();
                }
            }

            @Override
            public void unitMmhg() {
                if (mesuresCalBack != null) {
                    mesuresCalBack.unitMmhg();
                }
            }

            @Override
            public void onlyScreen() {
                if (mesuresCalBack != null) {
                    mesuresCalBack.onlyScreen();
                }
            }

            @Override
            public void onlyRecovery() {
                if (mesuresCalBack != null) {
                    mesuresCalBack.onlyRecovery();
                }
            }

            @Override
            public void pleaseSendUpdateTime() {
                // The device's request for the time is answered here with sys_time and never
                // reaches the app.
                mBpmProduct.sys_time();
            }

            @Override
            public void isUpdateDeviceTime(boolean isUpdateDeviceTime) {
                if (mesuresCalBack != null) {
                    mesuresCalBack.isUpdateDeviceTime(isUpdateDeviceTime);
                }
            }

            @Override
            public void zhiLin(String message) {
                if (mesuresCalBack != null) {
                    mesuresCalBack.zhiLin(message);
                }
            }

            @Override
            public void noHistory() {
                if (mesuresCalBack != null) {
                    mesuresCalBack.noHistory();
                }
            }


        });
    }

    public boolean isWorkFlag() {
        return isWorkFlag;
    }

    /**
     * 开始工作
     */
    public void startWork() {
        // This guard prevents a second call from starting a second scan and check chain. autoCheck
        // itself does not read the flag.
        if (isWorkFlag) {
            LogUtils.i(TAG, "BpmBluetooth已经在工作了");
            return;
        }
        isWorkFlag = true;
        scanBlueDevices();
        removeMessages(WHAT_AUTO_CHECK);
        // The first check fires 10 seconds after start, giving the first scan time to find and
        // connect a device.
        startAutoCheck(10000);
        sendEmptyMessageDelayed(WHAT_AUTO_CHECK, 10000);

    }

    /**
     * 暂停工作
     */
    public void stopWork() {
        // The serial is cleared, the checks and the scan are stopped, and the link is dropped with
        // the delay flag set. The work flag is cleared last, so startWork can then start over.
        deviceSn = "";
        stopAutoCheck();
        // A scan start still queued by startWork or a check tick is dropped with the checks.
        removeMessages(WHAT_START_SCAN);
        disConnectDevice(true);
        isWorkFlag = false;

    }

    public String getDeviceSn() {
        return deviceSn;
    }

    private BaseManager getProductManager() {
        return mBpmProduct;
    }

    /**
     * 扫描设备
     */
    private void scanBlueDevices() {

        // Any scan in progress is stopped, and the next start is queued one second later. Repeated
        // calls within that second collapse into one start: a call at t=10s and another at t=10.5s
        // give a single scan at t=11.5s.
        if (mBlueScan != null) {
            mBlueScan.stopScanBluetoothDevices();
            removeMessages(WHAT_START_SCAN);
            sendEmptyMessageDelayed(WHAT_START_SCAN, 1000);
        }

    }

    private void startAutoCheck(long delayInMillis) {
        removeMessages(WHAT_AUTO_CHECK);
        sendEmptyMessageDelayed(WHAT_AUTO_CHECK, delayInMillis);
    }

    private void stopAutoCheck() {
        removeMessages(WHAT_AUTO_CHECK);
        // Stopping the checks also stops any scan in progress. This way stopWork and exit leave no
        // scan running.
        if (mBlueScan != null) {
            mBlueScan.stopScanBluetoothDevices();
        }
    }

    /**
     * 作用:  扫描机制
     */
    private void autoCheck() {
        LogUtils.i(TAG, "---自动检测机制正在运行--autoCheck（）");
        // The product is null only after exit, but a check tick may still arrive after that.
        if (mBpmProduct == null) {
            LogUtils.i(TAG, "自动检测 mBpmManager = null 此次 return");
            return;
        }
        // A connected device ends the check without scanning. The 10-second tick is already queued
        // by handleMsg, so checking goes on as long as the manager is running.
        if (mBpmProduct.isConnect()) {//已经连接
            LogUtils.i(TAG, "自动检测 设备--已经连接 此次return");
            return;
        }
        if (mBlueScan != null) {
            LogUtils.i(TAG, "自动检测 设备没有连接中 准备重新扫描");
            scanBlueDevices();
        }

    }

    private IScanCallback mScanCallback = new IScanCallback() {
        @Override
        public void beforeScan() {
            LogUtils.i(TAG, "---beforeScan---");

            // Each new scan starts with no chosen device, so the first matching result of that
            // scan can be connected.
            device = null;
        }

        @Override
        public void scanOneDevice(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Results arrive on the scanner's thread. Posting them runs recordScanDevice on this
            // handler's thread, so reads and writes of device stay in the order they were posted.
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
            // No rescan is queued here. The next autoCheck tick, at most 10 seconds later, starts
            // one if there is still no connection.
            if (device == null) {
                LogUtils.i(TAG, "---扫描结束 device = null 需要重新扫描");
                //扫描结束没有扫描到device 会在过10s后发送 扫描的消息 此时无需重新发送
            }
        }
    };

    private void recordScanDevice(BluetoothDevice discoverDevice) {
        // Results already posted when the scan was exited find the device chosen and connect no
        // second time.
        if (device != null) {
            return;
        }
        String deviceName = discoverDevice.getName();
        final String blueAddrss = discoverDevice.getAddress();
        // Devices without a name or address are skipped. The name is lowercased, so the matches
        // below ignore case.
        if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(blueAddrss)) {
            deviceName = deviceName.toLowerCase();
            LogUtils.i(TAG, "扫描到的设备 name = " + deviceName);
            // With an address bound, only that address can connect, even if other devices' names
            // would match the list below.
            if (!TextUtils.isEmpty(mustConnectBlueAddress)) {
                if (TextUtils.equals(mustConnectBlueAddress, blueAddrss)) {
                    LogUtils.i(TAG, "绑定的地址 = " + mustConnectBlueAddress
                            + "   找到了需要连接的蓝牙设备------Name = " + deviceName + "---Addrss = " + blueAddrss + "---准备连接---");
                    // The device is recorded before exitScan, so results already posted for this
                    // scan return early.
                    device = discoverDevice;
                    if (mBlueScan != null) {
                        mBlueScan.exitScan();
                    }
                    connectBluetooth(discoverDevice);
                }
            } else if (deviceName.contains("eBlood-Pressure".toLowerCase())
                    || deviceName.contains("D360H".toLowerCase())
                    || deviceName.contains("ELS_BPM".toLowerCase())
                    || deviceName.contains("Belter_BT".toLowerCase())
                    || deviceName.contains("Biokit".toLowerCase())) {
                // A match is a substring match: a device named "My_D360H_01" becomes
                // "my_d360h_01", contains "d360h", and is connected.
                LogUtils.i(TAG, " 名称匹配  找到了需要连接的蓝牙设备------Name = " + deviceName + "---Addrss = " + blueAddrss + "---准备连接---");
                device = discoverDevice;
                if (mBlueScan != null) {
                    mBlueScan.exitScan();
                }
                connectBluetooth(discoverDevice);
            }
        }
    }

    private void connectBluetooth(String blueAddrss) {
        if (mBpmProduct != null) {
            mBpmProduct.connectDevice(blueAddrss);
        }
    }

    private void connectBluetooth(BluetoothDevice bluetoothDevice) {
        if (mBpmProduct != null) {
            // A null product, after exit, turns the connect request into a no-op.
            mBpmProduct.connectDevice(bluetoothDevice);
        }
    }


    private void disConnectDevice(boolean isDelay) {
        if (mBpmProduct != null) {
            mBpmProduct.disConnect(isDelay);
        }
    }

    private void disConnectDevice() {
        if (mBpmProduct != null) {
            mBpmProduct.disConnect(true);
        }
    }


    private void stopScan() {
        if (mBlueScan != null) {
            mBlueScan.stopScanBluetoothDevices();
        }
    }

    private IConnectStationCallback mConnectStationCallback = new IConnectStationCallback() {
        @Override
        public void onConnecting(ProductStyle productStyle, BluetoothDevice device) {
            if (mIConnectStationCallback != null) {
                mIConnectStationCallback.onConnecting(productStyle, device);
            }
        }

        @Override
        public void onConnected(ProductStyle productStyle, BluetoothDevice device) {
            // Here device is the callback's parameter, the connected device, and not the field
            // chosen during the scan.
            if (device != null) {
                String deviceName = device.getName();
                LogUtils.i(TAG, "--连接成功--onConnected--device.name = " + deviceName + "---device.address = " + device.getAddress());
                // The connected name is stored on the product, the app is notified, and the scan
                // is stopped because a link now exists.
                mBpmProduct.setConnectName(device.getName());
                if (mIConnectStationCallback != null) {
                    mIConnectStationCallback.onConnected(productStyle, device);
                }
                stopScan();
                // A name whose first eight characters contain "biokit", ignoring case, gives the
                // rest of the name as the serial. For example, "Biokit01A7F3" gives "A7F3".
                if (deviceName.length() >= 8 && deviceName.substring(0, 8).toLowerCase().contains("Biokit".toLowerCase())) {
                    deviceSn = deviceName.substring(8, deviceName.length());
                }
            }
        }

        @Override
        public void onDisConnected(ProductStyle productStyle) {
            // The scan is not restarted here. The next autoCheck tick finds no connection and
            // rescans.
            LogUtils.i(TAG, "-------------连接断开");
            if (mIConnectStationCallback != null) {
                mIConnectStationCallback.onDisConnected(productStyle);
            }
        }
    };

    //各种回调
    public void setMesuresCalBack(BPMMeasureCallback mesuresCalBack) {
        this.mesuresCalBack = mesuresCalBack;
    }


    public boolean isConnected() {
        // Reports false after exit, as well as whenever the product reports no link.
        if (mBpmProduct != null) {
            return mBpmProduct.isConnect();
        }
        return false;
    }

    /**
     * 获取连接设备的地址
     */
    public String getConnectAddrss() {
        return mBpmProduct != null ? mBpmProduct.getConnectBluetoothAddress() : null;
    }

    public boolean isSupportBluetooth() {
        // These Bluetooth queries and listeners go to the shared BlueManager instance, not to this
        // manager, so they still work after exit.
        return BlueManager.getInstance().isSupportBluetooth();
    }

    public boolean isBluetoothOpen() {
        return BlueManager.getInstance().isBluetoothOpen();
    }

    public void addBluetoothStationListener(IBlueStationListener listener) {
        BlueManager.getInstance().addBluetoothStationListener(listener);
    }

    public void removeBluetoothStationListener(IBlueStationListener listener) {
        BlueManager.getInstance().removeBluetoothStationListener(listener);
    }


    public void sendZhiLin(byte[] zhilin) {
        if (mBpmProduct != null) {
            mBpmProduct.sendZhiLin(zhilin);
        }
    }

    public void sendSwitUnitCmd(int unit) {
        if (mBpmProduct != null) {
            mBpmProduct.sendSwitUnitCmd(unit);
        }
    }

    public void sys_time() {
        if (mBpmProduct != null) {
            mBpmProduct.sys_time();
        }
    }

    public void get_history() {
        if (mBpmProduct != null) {
            // Starts the history chain with query 0. historyDome in setListeners then sends query
            // 1 by itself before reporting completion.
            mBpmProduct.get_history(0);
        }
    }

    public void offDisplay() {
        if (mBpmProduct != null) {
            mBpmProduct.offDisplay();
        }
    }

    public void shutdown() {
        if (mBpmProduct != null) {
            mBpmProduct.shutdown();
        }
    }

    public void onlyScreen() {
        if (mBpmProduct != null) {
            mBpmProduct.onlyScreen();
        }
    }

    public void onlyRecovery() {
        if (mBpmProduct != null) {
            mBpmProduct.onlyRecovery();
        }
    }

    public void sendToGetDevicePower() {
        if (mBpmProduct != null) {
            mBpmProduct.sendToGetDevicePower();
        }
    }

    public void sendToStartMeasure() {
        // Like the other commands, this is passed to the product only when one exists, and is
        // silently dropped after exit.
        if (mBpmProduct != null) {
            mBpmProduct.sendToStartMeasure();
        }
    }

    public void sendToStopMeasure() {
        if (mBpmProduct != null) {
            mBpmProduct.sendToStopMeasure();
        }
    }
}
