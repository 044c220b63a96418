/*
 * Decodes oximeter notification frames into OxygenMesureResult objects and hands them to a
 * registered OxygenMeasureCallback on the main thread, at most one every 500 ms. resultAnalysis
 * does nothing until a callback is set, then analysis reads fixed byte offsets from frames whose
 * first byte is 167. Throttling uses two volatile flags shared between the caller's thread and a
 * main-looper Handler. The first frame arms a delayed KEY_RESULT message, and when that message
 * fires the next frame is delivered and both flags are cleared. resele clears the flags and
 * cancels a pending timer.
 */
package com.peldadex.sdks.models.products.oxygen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.peldadex.sdks.bean.Oxygen.OxygenMesureResult;
import com.peldadex.sdks.interfaces.Oxygen.OxygenMeasureCallback;
import com.peldadex.sdks.utils.LogUtils;
import com.peldadex.sdks.utils.TimeUtils;

public class OxygenBytesAnalysisFatory {
    private static final String TAG = "OxygenBytesAnalysisFatory";

    /**
     * The connection name and address are read only for the log line in resultAnalysis and do not
     * affect parsing.
     */
    private String connectBluetoothName;
    private String connectBluetoothAddrss;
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
     * 开始解析数据
     */
    public void resultAnalysis(byte[] datax) {
        // With no callback registered, frames are dropped before parsing, so nothing is logged and
        // the throttle timer is never armed.
        if (oxygenMesureResultCallBack == null)
            return;
        LogUtils.i(TAG, "开始解析数据 设备  = " + getConnectBluetoothName() + "------地址 = " + getConnectBluetoothAddrss());
        analysis(datax);
    }

    /**
     * This callback is checked again inside the posted runnable, because it can be replaced or
     * cleared between posting and running.
     */
    private OxygenMeasureCallback oxygenMesureResultCallBack;

	/**
	 * 1 ~ 2: 设备类型 2 Byte
	 * 3: 负载长度 1 Byte
	 * 4: mcu 1 Byte
	 * 5: 测量状态 1Byte
	 * 6: 血氧值 1 Byte
	 * 7：脉率值 1 Byte
	 * 8：PI 值 1Byte
	 * 9: 电池电量 1Byte
	 * 10 ~ 11：呼吸率 2 Byte
	 * 12 ~ 13：体积波(当前数据) 2 Byte
	 * 14 ~ 15：体积波(当前数据) 2 Byte
	 * 16 2 佩戴状态 1 Byte
	 */
    private void analysis(byte[] data) {

        // Fields are read at fixed offsets from data[1] to data[16], so a frame must hold at least
        // 17 bytes.
        if ((data[0] & 0xff) == 167) {
            // The timestamp is the phone's clock at parse time, not a value taken from the frame.
            String testTime = TimeUtils.formatTime1(System.currentTimeMillis());
            int deviceType = get2ByteValue(data[1], data[2]);
            int payloadLenght = data[3] & 0xff;
            int mcu = data[4] & 0xff;
            int measureSymbol = data[5]&0xff;
            int bloodOxygen = data[6]&0xff;
            int pulseRate = data[7]&0xff;
            // PI arrives in tenths, so a raw byte of 35 becomes 3.5.
            float piIndex = (float)(data[8]&0xff)/ 10 ;
            int power = data[9]&0xff;
            int respiratoryRate = get2ByteValue(data[10],data[11]);
            int plethysmogram = get2ByteValue(data[12],data[13]);
            int plethysmogramBand = get2ByteValue(data[14],data[15]);
            int wearState = data[16]&0xff;
            final OxygenMesureResult oxygenMesureResult = new OxygenMesureResult();
            oxygenMesureResult.deviceType = deviceType;
            oxygenMesureResult.payloadLenght = payloadLenght;
            oxygenMesureResult.mcu = mcu;
            oxygenMesureResult.measureSymbol = measureSymbol;
            oxygenMesureResult.bloodOxygen = bloodOxygen;
            oxygenMesureResult.pulseRate = pulseRate;
            oxygenMesureResult.piIndex = piIndex;
            oxygenMesureResult.power = power;
            oxygenMesureResult.respiratoryRate = respiratoryRate;
            oxygenMesureResult.plethysmogram = plethysmogram;
            oxygenMesureResult.plethysmogramBand = plethysmogramBand;
            oxygenMesureResult.wearSate = wearState;
            oxygenMesureResult.testTime = testTime;


            /*
			 * 每 500 毫秒最多上报一条测量结果
			 */
            if (!isSendReviceResult) {
                // Only the first frame after a delivery arms the timer. While it is pending,
                // isSendReviceResult stays true and later frames do not re-arm it.
                isSendReviceResult = true;
                myMainHandler.sendEmptyMessageDelayed(KEY_RESULT, KEY_RESULT_TIME);
            }

            // Once the handler has opened the window, the next frame clears both flags and is
            // delivered. Frames parsed in between are discarded, so deliveries are at least 500 ms
            // apart.
            if (isCanReviceResult) {
                isSendReviceResult = false;
                isCanReviceResult = false;
                // A zero blood-oxygen reading still uses up the window, because the flags are
                // already cleared. The next frame arms a fresh timer, and nothing is sent for this
                // one.
                if (oxygenMesureResult.bloodOxygen <= 0)
                    return;
                LogUtils.i(TAG, "接收到当前测量结果 " + oxygenMesureResult.toString());
                myMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (oxygenMesureResultCallBack != null)
                            oxygenMesureResultCallBack.measureData(oxygenMesureResult);
                    }
                });
            }
        }
    }

    /**
     * Combines two bytes big-endian as unsigned values; for example, 0x01 and 0x2C give 256 + 44 =
     * 300.
     */
    private int get2ByteValue(byte vByte1,byte vByte2){
        return (vByte1&0xff)<<8|(vByte2&0xff);
    }

    public void setOxygenMesureResultCallBack(OxygenMeasureCallback oxygenMesureResultCallBack) {
        this.oxygenMesureResultCallBack = oxygenMesureResultCallBack;
    }

    private static final int KEY_RESULT = 1;
    private static final int KEY_RESULT_TIME = 500;
    /**
     * The flags are set on the main thread but read in analysis on the caller's thread, so they
     * are volatile.
     */
    private Handler myMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case KEY_RESULT:
                    // This only opens the window; the actual delivery waits for the next frame to
                    // reach analysis.
                    isCanReviceResult = true;
                    break;
            }
        }
    };

    private volatile boolean isCanReviceResult = false;
    private volatile boolean isSendReviceResult = false;

    /**
     * removeMessages cancels only a pending KEY_RESULT timer. A delivery runnable that was already
     * posted is not removed and can still run.
     */
    public void resele() {
        LogUtils.i(TAG, "释放了血氧仪接收数据");
        isSendReviceResult = false;
        isCanReviceResult = false;
        myMainHandler.removeMessages(KEY_RESULT);
    }
}
