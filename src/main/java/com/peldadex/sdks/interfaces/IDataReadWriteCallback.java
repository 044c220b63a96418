package com.peldadex.sdks.interfaces;

/**
 * Raw GATT traffic of a product: each notification received and each message written.
 */
public interface IDataReadWriteCallback {
    /**
     * Called on the GATT callback thread, not the main thread.
     */
    void onCharacteristicChanged(byte[] data);

    /**
     * Called on the main thread once the write is issued.
     */
    void writeData(byte[] data);
}
