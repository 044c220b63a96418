package com.peldadex.sdks.utils;

public class BytesUtils {

    /**
     * Upper-case hex with no separator: {0x02, 0xD1} gives "02D1"; null gives "".
     */
    public static String bytes2HexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xFF stops sign extension: without it (byte) 0xD1 would print as
            // FFFFFFD1.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Big-endian unsigned: 0x01, 0x2C give 300.
     */
    public static int getIntFrom2Byte(byte high, byte low) {
        // Masks keep both bytes unsigned: 0xFF, 0xFF gives 65535, not -1. The result is 0..65535.
        return (high & 0xFF) << 8 | (low & 0xFF);
    }

    /**
     * Bit index of b, 0 being the least significant bit, as 0 or 1.
     */
    public static int getByteHLByIndex(byte b, int index) {
        // Index 0 to 7 reads the byte's own bits.
        return (b >> index) & 1;
    }
}
