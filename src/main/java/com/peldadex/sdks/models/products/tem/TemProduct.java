/*
 * Connects a thermometer device to the shared BaseManager Bluetooth layer, passing one service
 * UUID, one UUID for each of the two characteristic arrays, and the send-thread interval. Each
 * notification the GATT layer reports is logged and handed to a TemBytesAnalysisFatory. Outgoing
 * commands are either built by TemBytesMakeFatory or supplied by the caller, and are queued
 * through addSendMsg or addSendMsgs. The connection name, address and result listener are
 * forwarded to the analysis factory, so they should be set before data is expected.
 */
package com.peldadex.sdks.models.products.tem;

import android.content.Context;

import com.peldadex.sdks.bases.BaseManager;
import com.peldadex.sdks.bean.SendMessage;
import com.peldadex.sdks.enums.ProductStyle;
import com.peldadex.sdks.interfaces.IDataReadWriteCallback;
import com.peldadex.sdks.interfaces.tem.ITemMesureResult;
import com.peldadex.sdks.utils.BytesUtils;
import com.peldadex.sdks.utils.LogUtils;

import java.util.List;

/**
 * <h2>体温产品</h2>
 */

public class TemProduct extends BaseManager {
    private static final String TAG = "TemProduct";


    private TemBytesMakeFatory mTemBytesMakeFatory = new TemBytesMakeFatory();

    private TemBytesAnalysisFatory mTemBytesAnalysisFatory = new TemBytesAnalysisFatory();

    public TemProduct(Context context, long ServiceGatt_SendThread_interval) {
        super(context, ProductStyle.TEM, "0000fff0-0000-1000-8000-00805f9b34fb",
                new String[]{"0000fff3-0000-1000-8000-00805f9b34fb"},
                new String[]{"0000fff4-0000-1000-8000-00805f9b34fb"},
                true, ServiceGatt_SendThread_interval, null);
        // Incoming bytes are parsed synchronously on the thread that calls this callback; the
        // analysis factory then posts the results to the main thread.
        mServiceGatt.setIDataReadWriteCallback(new IDataReadWriteCallback() {
            @Override
            public void onCharacteristicChanged(byte[] bytes) {
                LogUtils.i(TAG, "ScaleBlue--IDataReadWriteCallback-onCharacteristicChanged--" + "读到-" + BytesUtils.bytes2HexStr(bytes));
                mTemBytesAnalysisFatory.resultAnalysis(bytes);
            }

            @Override
            public void writeData(byte[] bytes) {
            }
        });
    }

    /**
     * <h2>下发停止发送当前结果的应答</h2>
     */
    public void getReceiveSuccessAck() {
        LogUtils.i(TAG, "下发停止发送当前结果");
        addSendMsg(mTemBytesMakeFatory.getReceiveSuccessAck());
    }

    /**
     * <h2>获取最新一组历史数据</h2>
     */
    public void getNewestHistoryData() {
        LogUtils.i(TAG, "下发请求历史记录命令");
        addSendMsg(mTemBytesMakeFatory.getNewestHistoryData());
    }

    /**
     * <h2>发送命令</h2>
     *
     * @param sendMessage 命令值
     * @param remark      备注
     */
    public void sendMsg(SendMessage sendMessage, String remark) {
        LogUtils.i(TAG, "----sendMsg--" + remark);
        addSendMsg(sendMessage);
    }

    /**
     * <h2>发送多条命令</h2>
     *
     * @param sendMessages 命令值
     * @param remark       备注
     */
    public void sendMsgs(List<SendMessage> sendMessages, String remark) {
        LogUtils.i(TAG, "----sendMsgs--" + remark);
        addSendMsgs(sendMessages);
    }


    /**
     * Must match a TmmConstant name or a name with the TEM_NAME3 prefix for any frame to be
     * parsed.
     */
    public void setConnectName(String name) {
        if (mTemBytesAnalysisFatory != null) {
            mTemBytesAnalysisFatory.setConnectBluetoothName(name);
        }
    }

    /**
     * The parser only stores and logs the address; it plays no part in choosing a frame format.
     */
    public void setConnectAddress(String address) {
        if (mTemBytesAnalysisFatory != null) {
            mTemBytesAnalysisFatory.setConnectBluetoothAddrss(address);
        }
    }


    public void setITemResultCallback(ITemMesureResult iTmmResultCallback) {
        // A null listener makes the parser ignore every incoming frame.
        this.mTemBytesAnalysisFatory.setTemMesureResult(iTmmResultCallback);
    }

    /* 公制转英制 */
    public static float kg2lb(float kg) {
        // lb2kg uses the inverse ratio, so converting one way and back returns the input up to
        // float rounding.
        return (float) (kg * 144480.0 / 65536.0);
    }

    /* 英制转公制 */
    public static float lb2kg(float lb) {
        return (float) (lb * 65536.0 / 144480.0);
    }
}
