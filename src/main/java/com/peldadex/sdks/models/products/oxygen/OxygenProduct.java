/*
 * Sets up an oximeter on top of BaseManager with one GATT service and a single characteristic that
 * is used for both writing and reading. Each incoming notification is logged as hex and passed to
 * the shared OxygenBytesAnalysisFatory, which decodes it, throttles it and invokes the measurement
 * callback. sendMsg and sendMsgs queue outgoing messages through the base class. The setters pass
 * the connection name, address and callback on to the parser.
 */
package com.peldadex.sdks.models.products.oxygen;

import android.content.Context;

import com.peldadex.sdks.bases.BaseManager;
import com.peldadex.sdks.bean.SendMessage;
import com.peldadex.sdks.enums.ProductStyle;
import com.peldadex.sdks.interfaces.IDataReadWriteCallback;
import com.peldadex.sdks.interfaces.Oxygen.OxygenMeasureCallback;
import com.peldadex.sdks.utils.BytesUtils;
import com.peldadex.sdks.utils.LogUtils;

import java.util.List;

public class OxygenProduct extends BaseManager {

    public OxygenProduct(Context mContext, long ServiceGatt_SendThread_interval) {
        // The same characteristic UUID is listed as both the write and the read characteristic.
        super(mContext, ProductStyle.OXYGEN,
                /*服务*/
                "0000ffe0-0000-1000-8000-00805f9b34fb",

                /*写 UUID*/
                new String[]{
                        "0000ffe2-0000-1000-8000-00805f9b34fb"
                },

                /*读 UUID*/
                new String[]{
                        "0000ffe2-0000-1000-8000-00805f9b34fb"
                },
                true, //是否立即对写入特征操作赋值
                ServiceGatt_SendThread_interval, //发送线程间隔时间
                null);
        // Field initializers run as soon as super returns, so oxygenBytesAnalysisFatory is already
        // non-null when this callback is registered.
        mServiceGatt.setIDataReadWriteCallback(new IDataReadWriteCallback() {
            @Override
            public void onCharacteristicChanged(byte[] datax) {
                LogUtils.i(TAG, "读到的数据" + BytesUtils.bytes2HexStr(datax));
                // Throttling, the blood-oxygen filter and the main-thread dispatch all happen
                // inside the parser, not here.
                oxygenBytesAnalysisFatory.resultAnalysis(datax);
            }

            @Override
            public void writeData(byte[] datax) {

            }
        });
    }

    private static final String TAG = "OxygenProduct";
    public OxygenBytesAnalysisFatory oxygenBytesAnalysisFatory = new OxygenBytesAnalysisFatory();


    /**
     * The flag and tag strings are used only in the log line and do not change how the message is
     * queued.
     */
    public void sendMsg(SendMessage sendMessage, String flag) {
        LogUtils.i("OxygenProduct", "----sendMsg--" + flag);
        super.addSendMsg(sendMessage);
    }

    public void sendMsgs(List<SendMessage> sendMessages, String tag) {
        LogUtils.i("OxygenProduct", "----sendMsgs--" + tag);
        super.addSendMsgs(sendMessages);
    }

    public void setConnectName(String connectName) {
        if (oxygenBytesAnalysisFatory != null) {
            oxygenBytesAnalysisFatory.setConnectBluetoothName(connectName);
        }
    }

    public void setConnectAddress(String address) {
        if (oxygenBytesAnalysisFatory != null) {
            oxygenBytesAnalysisFatory.setConnectBluetoothAddrss(address);
        }
    }

    /**
     * No callback set means the parser drops every frame without decoding it.
     */
    public void setOxygenMesureResultCallBack(OxygenMeasureCallback oxygenMesureResultCallBack) {
        oxygenBytesAnalysisFatory.setOxygenMesureResultCallBack(oxygenMesureResultCallBack);
    }
}
