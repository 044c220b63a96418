/*
 * Parses raw notification frames from a Bluetooth thermometer and reports measurements, errors and
 * device notices to a single ITemMesureResult listener. resultAnalysis picks a frame format from
 * the stored connection name. The short format dispatches on byte 0 and the 15-byte format on byte
 * 4, and each handler then decodes its own fields. Every callback is posted to the main looper and
 * reads the listener field again when it runs. The measure and error timestamps are shared state
 * used to drop repeated frames, and a name must be set before frames arrive, because with no
 * matching name nothing is parsed.
 */
package com.peldadex.sdks.models.products.tem;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.peldadex.sdks.bean.tem.TemMesureResult;
import com.peldadex.sdks.interfaces.tem.ITemMesureResult;
import com.peldadex.sdks.utils.BytesUtils;
import com.peldadex.sdks.utils.LogUtils;
import com.peldadex.sdks.utils.TimeUtils;

/**
 * <h2>体温解析工厂</h2>
 */
public class TemBytesAnalysisFatory {
    private static final String TAG = "TemBytesAnalysisFatory";

    /**
     * Bound to the main looper, so every listener method runs on the UI thread no matter which
     * thread delivers the bytes.
     */
    private Handler myMainHandler = new Handler(Looper.getMainLooper());

    private ITemMesureResult mITemMesureResult;

    /**
     * Formatted time and epoch milliseconds of the last accepted measurement; both current-result
     * parsers read and update this pair to drop repeats.
     */
    private String mesurTime;// 测量时间

    private long mesurTimeLong;
    /**
     * The same pair for the last accepted error frame, used only by the debounce in mesureError.
     */
    private String errorTime;// 错误数据时间

    private long errorTimeLong;
    private String connectBluetoothName;// 当前连接的蓝牙名称
    private String connectBluetoothAddrss;// 当前连接的蓝牙mac地址

    public void setConnectBluetoothName(String connectBluetoothName) {
        this.connectBluetoothName = connectBluetoothName;
    }

    public String getConnectBluetoothName() {
        return connectBluetoothName;
    }

    public String getConnectBluetoothAddrss() {
        return connectBluetoothAddrss;
    }

    public void setConnectBluetoothAddrss(String connectBluetoothAddrss) {
        this.connectBluetoothAddrss = connectBluetoothAddrss;
    }

    /**
     * Without a listener the frame is ignored outright, not buffered; a name matching none of the
     * checks below also drops the frame silently.
     */
    public void resultAnalysis(byte bs[]) {
        if (mITemMesureResult != null) {
            LogUtils.i(TAG, "resultAnalysis----" + "connectBluetoothName = " +
                    connectBluetoothName + "------" + "connectBluetoothAddrss = " + connectBluetoothAddrss
            );
            if (TmmConstant.TEM_NAME.equals(connectBluetoothName) || TmmConstant.TEM_NAME1.equals(connectBluetoothName)
                    || "DX Thermometer".equals(connectBluetoothName)) {
                // Names equal to TEM_NAME, TEM_NAME1 or "DX Thermometer" use the fixed 15-byte
                // frame format; TEM_NAME2 uses the short format keyed on byte 0.
                resultAnalysisE_ER(bs);
            } else if (TmmConstant.TEM_NAME2.equals(connectBluetoothName)) {
                resultAnalysisER(bs);
            }

            // Case-insensitive and limited to the first eight characters, so a name beginning with
            // biokit20 in any case is accepted; the length guard keeps substring from throwing on
            // shorter names.
            if (connectBluetoothName != null && connectBluetoothName.length() >=8 &&
                    connectBluetoothName.substring(0,8).toLowerCase().contains(TmmConstant.TEM_NAME3.toLowerCase())){
                resultAnalysisE_ER(bs);
            }
        }
    }
    /**
     * Frames shorter than two bytes are dropped because every handler reads byte 1; unknown
     * command bytes are ignored.
     */
    private void resultAnalysisER(byte[] receiveMsgs) {
        if (receiveMsgs != null && receiveMsgs.length >= 2)
        {
            // Masking turns the signed byte into 0 to 255 so the hex case labels can match.
            int command = receiveMsgs[0] & 0xFF;
            switch (command)
            {
                case 0xEE:
                    doError(receiveMsgs);
                    break;
                case 0xFF:
                    doResult(receiveMsgs);
                    break;
                case 0xF0:
                    doPoweroff(receiveMsgs);
                    break;
                default:
                    break;
            }
        }
    }
    // 已关机
    private void doPoweroff(byte[] receiveMsgs)
    {
        // Only status 0xFF counts as a power-off notice; any other status is ignored.
        int status = receiveMsgs[1] & 0xFF;
        if (status == 0xFF)
        {
            myMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mITemMesureResult != null)
                    {
                        mITemMesureResult.onDevicePoweroff();
                    }
                }
            });
        }
    }
    // 错误信息
    private void doError(byte[] receiveMsgs)
    {
        // The error code is read unsigned and later passed to the listener together with the
        // stored connection name.
        final int errCmd = receiveMsgs[1] & 0xFF;
        LogUtils.i(TAG, "-------doError--------" + "errCmd = " + errCmd);
        myMainHandler.post(new Runnable() {
            @Override
            public void run() {

                if (mITemMesureResult != null)
                {
                    mITemMesureResult.error(errCmd,connectBluetoothName);
                }
            }
        });
    }
    // 当前结果
    private void doResult(byte[] receiveMsgs)
    {
        // 温度值位于第3、4字节
        if (receiveMsgs.length < 4) return;
        long currentTime = System.currentTimeMillis();
        String mesureSTime = TimeUtils.formatTime1(currentTime);
        // Drops the reading if its formatted time equals the last accepted one, or if fewer than
        // 5000 ms have passed; a frame arriving 3000 ms after an accepted one is discarded even
        // when the formatted times differ.
        if (TextUtils.equals(mesurTime,mesureSTime) || currentTime-mesurTimeLong < 5000) {
            LogUtils.i(TAG, "体温测量时间一致 被reture");
            return;
        } else {
            mesurTime = mesureSTime;
            mesurTimeLong = currentTime;

            // Bytes 2 and 3 hold a big-endian value in tenths, so 0x01,0x6F gives 367 and a
            // temperature of 36.7.
            float h = get2ByteValue(receiveMsgs[2],receiveMsgs[3]);
            float tem = (float) (h * 1.0 / 10);
            final TemMesureResult d = new TemMesureResult(
                    mesurTimeLong, tem);
            // Short-format results set com_2 to 0, while the 15-byte format fills it from byte 5.
            d.com_2 = 0;
            LogUtils.i(TAG, "接收到当前测量结果 " + d.toString());
            myMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mITemMesureResult != null) {
                        mITemMesureResult.mesureResult(d);
                    }
                }
            });
        }
    }

    /**
     * Only frames of exactly 15 bytes are handled, and null or any other length returns before
     * byte 4 is read; this also guarantees that the fixed indexes 2 to 7 used by the handlers
     * exist.
     */
    private void resultAnalysisE_ER(byte[] result) {
        if (result == null)
            return;
        if (result.length != 15)
            return;
        LogUtils.i(TAG, "resultAnalysis----" + BytesUtils.bytes2HexStr(result));

        int recognise = result[4] & 0xFF;
        switch (recognise) {
            case 0xEE:// 错误数据
                mesureError(result);
                break;
            case 0xFF:// 测量结果
                analysisCurrentMesureResult(result);
                break;
            case 0xDD:// 转发信息
                infoNotify(result);
                break;
            case 0xAA:// 历史数据
                analysisHisMesureResult(result);
                break;
            default:
                break;
        }
    }

    private void analysisHisMesureResult(byte[] result) {
        String mesureSTime = TimeUtils.formatTime1(System.currentTimeMillis());
        // Bytes 6 and 7 form a big-endian integer that is divided by 10 in integer arithmetic and
        // then by 10 again as a float, so 0x0E,0x5B (3675) gives 367 and then 36.7.
        float h = get2ByteValue(result[6], result[7]) / 10;
        float tem = (float) (h * 1.0 / 10);
        // The timestamp is the receive time, formatted and parsed back through TimeUtils, not a
        // time read from the frame; no debounce applies here, so each history frame is delivered.
        final TemMesureResult d = new TemMesureResult(
                TimeUtils.getStringToDate(mesureSTime), tem);
        d.com_2 = result[5] & 0xFF;
        // Bytes 2 and 3 carry the record count and this record's index; they are only logged, not
        // passed on.
        int size = result[2] & 0xFF;
        int index = result[3] & 0xFF;
        d.measureTimeStr = mesureSTime;
        LogUtils.i(TAG, "接收到历史测量结果 " + d.toString() + "   总数 = " + size
                + "  第" + index + "条");
        myMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mITemMesureResult != null) {
                    mITemMesureResult.mesureOfficeResult(d);
                }
            }
        });
    }

    private void infoNotify(final byte[] result) {
        // Byte 5 selects the notice; values other than 0xFF, 0xFE, 0xFD, 0xFC and 0xFB are
        // ignored.
        int noticeType = result[5] & 0xFF;
        if (noticeType == 0xFF) {// 设置单位成功
            myMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mITemMesureResult != null) {
                        mITemMesureResult.setUnitSuccess();
                    }
                }
            });
        } else if (noticeType == 0xFE) {// 告知获取历史数据完毕
            myMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mITemMesureResult != null) {
                        mITemMesureResult.getHisDataFinish();
                    }
                }
            });
        } else if (noticeType == 0xFD) {// 获取版本号
            myMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mITemMesureResult != null) {
                        // The version number is byte 6 of the same frame, read unsigned.
                        mITemMesureResult.getVersion(result[6] & 0xFF);
                    }
                }
            });
        } else if (noticeType == 0xFC) {//设备关机
            myMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mITemMesureResult != null) {
                        mITemMesureResult.onDevicePoweroff();
                    }
                }
            });
        } else if (noticeType == 0xFB) {//温度测量模式设置成功
            myMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mITemMesureResult != null) {
                        mITemMesureResult.setTemperatureModeSuccess();
                    }
                }
            });
        }
    }

    private void mesureError(final byte[] result) {
        long currentTime = System.currentTimeMillis();
        String mesureSTime = TimeUtils.formatTime1(currentTime);
        // Errors use a shorter 1200 ms window with their own timestamps, so an error never
        // suppresses a following measurement and a measurement never suppresses an error.
        if (TextUtils.equals(errorTime,mesureSTime) || currentTime-errorTimeLong < 1200) {
            LogUtils.i(TAG, "错误测量时间一致 被reture");
            return;
        } else {
            errorTime = mesureSTime;
            errorTimeLong = currentTime;
            LogUtils.i(TAG, "---mesureError--- error" + result[5]);
            myMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mITemMesureResult != null) {
                        mITemMesureResult.error(result[5],connectBluetoothName);
                    }
                }
            });
        }
    }

    private void analysisCurrentMesureResult(byte[] result) {
        long currentTime = System.currentTimeMillis();
        String mesureSTime = TimeUtils.formatTime1(currentTime);
        // The same debounce as the short format, but with a 2000 ms window and the same shared
        // mesurTime and mesurTimeLong.
        if (TextUtils.equals(mesurTime,mesureSTime) || currentTime-mesurTimeLong < 2000) {
            LogUtils.i(TAG, "体温测量时间一致 被reture");
            return;
        } else {
            mesurTime = mesureSTime;
            mesurTimeLong = currentTime;

            float h = get2ByteValue(result[6], result[7]);
            // Bytes 6 and 7 are in hundredths here, so 0x0E,0x5B gives 3675 and a temperature of
            // 36.75.
            float tem = (float) (h * 1.0 / 100);
            final    TemMesureResult d = new TemMesureResult(
                    mesurTimeLong, tem);
            d.com_2 = result[5];
            LogUtils.i(TAG, "接收到当前测量结果 " + d.toString());
            myMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mITemMesureResult != null) {
                        mITemMesureResult.mesureResult(d);
                    }
                }
            });
        }
    }

    /**
     * <h2>设置体温测量结果回调监听</h2>
     *
     * @param iTemMesureResult 回调监听
     */
    public void setTemMesureResult(ITemMesureResult iTemMesureResult) {
        // Replacing or clearing the listener also affects callbacks already posted but not yet
        // run, since each Runnable reads this field when it executes.
        this.mITemMesureResult = iTemMesureResult;
    }


    /**
     * <h2>2个字节转int</h2>
     */
    private int get2ByteValue(byte b, byte b1) {
        // Combines two bytes big-endian after masking each to 0 to 255, giving a result from 0 to
        // 65535; for example 0x01 and 0x6F give 367.
        return (b & 0xFF) << 8 | (b1 & 0xFF);
    }

}
