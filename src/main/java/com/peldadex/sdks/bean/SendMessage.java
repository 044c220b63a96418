package com.peldadex.sdks.bean;

/**
 * One command for a product's send queue: the bytes written to its write characteristic.
 */
public class SendMessage {
    /**
     * The array is kept, not copied, so changing it after queuing changes what is written.
     */
    public final byte[] data;

    public SendMessage(byte[] data) {
        this.data = data;
    }
}
