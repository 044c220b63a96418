package com.peldadex.sdks.models.products.tem;

import com.peldadex.sdks.bean.SendMessage;

/**
 * <h2>体温命令工厂</h2>
 * Commands to the thermometer. The source holds no frame from the app to the device, so these
 * are chosen for this SDK in the layout of the device's own 15-byte frames: byte 4 names the
 * command, byte 5 carries its argument, every other byte is 0.
 */
public class TemBytesMakeFatory {
    /**
     * Byte 5 is the unit bit the device reports in com_2: 0 °C, 1 °F. Answered with DD FF.
     */
    private static final int CMD_SET_UNIT = 0xCC;
    /**
     * Answered with history frames (byte 4 AA), then DD FE.
     */
    private static final int CMD_GET_HISTORY = 0xAA;
    /**
     * Acknowledges a result frame (byte 4 FF).
     */
    private static final int CMD_RESULT_ACK = 0xFF;

    private static SendMessage command(int command, int argument) {
        byte[] frame = new byte[15];
        // Java zero-fills a new array, so bytes 0-3 and 6-14 stay 0; each call builds its own
        // array.
        frame[4] = (byte) command;
        // Only the low 8 bits of the argument are kept.
        frame[5] = (byte) argument;
        return new SendMessage(frame);
    }

    public SendMessage setUnitC() {
        // Argument 0 matches the com_2 unit bit for °C; setUnitF sends 1.
        return command(CMD_SET_UNIT, 0);
    }

    public SendMessage setUnitF() {
        return command(CMD_SET_UNIT, 1);
    }

    public SendMessage getNewestHistoryData() {
        return command(CMD_GET_HISTORY, 0);
    }

    public SendMessage getReceiveSuccessAck() {
        // Sent once per result frame received, with argument 0.
        return command(CMD_RESULT_ACK, 0);
    }
}
