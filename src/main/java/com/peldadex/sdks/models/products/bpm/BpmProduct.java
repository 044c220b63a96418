package com.peldadex.sdks.models.products.bpm;

import android.content.Context;

import com.peldadex.sdks.bases.BaseManager;
import com.peldadex.sdks.bean.SendMessage;
import com.peldadex.sdks.enums.ProductStyle;
import com.peldadex.sdks.interfaces.IDataReadWriteCallback;
import com.peldadex.sdks.interfaces.bpm.BPMMeasureCallback;
import com.peldadex.sdks.utils.LogUtils;

import java.util.Calendar;

/**
 * <h2>血压计产品</h2>
 * The source names no UUID and no command of the blood-pressure meter, so both are chosen for
 * this SDK. The UUIDs follow the other products (a 16-bit vendor service on the Bluetooth base
 * UUID, with its write and notify characteristics numbered after it). A command frame starts
 * with 0x02 as the device's frames do, then holds the frame length, a command byte and its
 * arguments.
 */
public class BpmProduct extends BaseManager {
    private static final String TAG = "BpmProduct";
    private static final int CMD_SYS_TIME = 0xE1;
    private static final int CMD_GET_HISTORY = 0xE2;
    private static final int CMD_CLEAR_HISTORY = 0xE3;
    private static final int CMD_UNIT = 0xE4;
    private static final int CMD_OFF_DISPLAY = 0xE5;
    private static final int CMD_SHUTDOWN = 0xE6;
    private static final int CMD_ONLY_SCREEN = 0xE7;
    private static final int CMD_ONLY_RECOVERY = 0xE8;
    private static final int CMD_GET_POWER = 0xE9;
    private static final int CMD_START_MEASURE = 0xEA;
    private static final int CMD_STOP_MEASURE = 0xEB;

    /**
     * One parser per product: it keeps the measure callback and connect name set below and reads
     * every notification.
     */
    private final BPMBytesAnalysis analysis = new BPMBytesAnalysis();

    public BpmProduct(Context context) {
        super(context, ProductStyle.BPM, "0000ffb0-0000-1000-8000-00805f9b34fb",
                new String[]{"0000ffb2-0000-1000-8000-00805f9b34fb"},
                new String[]{"0000ffb1-0000-1000-8000-00805f9b34fb"},
                true, 300L, null);
        // Every notification goes straight to the parser; writeData does nothing, so writes report
        // nothing back here.
        mServiceGatt.setIDataReadWriteCallback(new IDataReadWriteCallback() {
            @Override
            public void onCharacteristicChanged(byte[] data) {
                analysis.resultAnalysis(data);
            }

            @Override
            public void writeData(byte[] data) {
            }
        });
    }

    private void command(int command, int... arguments) {
        // The length byte counts the whole frame: a command with two arguments gives 5 bytes, so
        // frame[1] is 5.
        byte[] frame = new byte[3 + arguments.length];
        frame[0] = 0x02;
        frame[1] = (byte) frame.length;
        frame[2] = (byte) command;
        for (int i = 0; i < arguments.length; i++) {
            // Each argument keeps only its low 8 bits: 300 is sent as 0x2C.
            frame[3 + i] = (byte) arguments[i];
        }
        // Queued, not written at once, so stopReviceData can still drop it.
        addSendMsg(new SendMessage(frame));
    }

    public void setBpmMeasureCallback(BPMMeasureCallback bpmMeasureCallback) {
        analysis.setBpmMeasureCallback(bpmMeasureCallback);
    }

    /**
     * The parser is chosen by the connected name.
     */
    public void setConnectName(String name) {
        analysis.setConnectName(name);
    }

    /**
     * A measurement or history record is complete: commands still waiting are dropped.
     */
    public void stopReviceData() {
        LogUtils.i(TAG, "stopReviceData");
        // Only queued commands are dropped; one already written is not recalled.
        clearSendMsgs();
    }

    public void get_history(int userIndex) {
        command(CMD_GET_HISTORY, userIndex);
    }

    public void clear_history() {
        command(CMD_CLEAR_HISTORY);
    }

    /**
     * The phone's time: year of the century, month, day, hour, minute, second.
     */
    public void sys_time() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so January is sent as 1; YEAR % 100 keeps the last two
        // digits.
        command(CMD_SYS_TIME, now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                now.get(Calendar.SECOND));
    }

    /**
     * A raw frame, sent as it is.
     */
    public void sendZhiLin(byte[] zhiLin) {
        // Not framed here: the caller supplies the 0x02 header, length byte and command.
        addSendMsg(new SendMessage(zhiLin));
    }

    public void sendSwitUnitCmd(int unit) {
        command(CMD_UNIT, unit);
    }

    public void offDisplay() {
        command(CMD_OFF_DISPLAY);
    }

    public void shutdown() {
        command(CMD_SHUTDOWN);
    }

    public void onlyScreen() {
        command(CMD_ONLY_SCREEN);
    }

    public void onlyRecovery() {
        command(CMD_ONLY_RECOVERY);
    }

    public void sendToGetDevicePower() {
        command(CMD_GET_POWER);
    }

    public void sendToStartMeasure() {
        command(CMD_START_MEASURE);
    }

    public void sendToStopMeasure() {
        command(CMD_STOP_MEASURE);
    }
}
