package com.peldadex.sdks.enums;

/**
 * The kind of device a product or a connection event belongs to.
 */
public enum ProductStyle {
    /**
     * toString gives the constant's name, which BaseManager writes into its log lines.
     */
    OXYGEN,
    TEM,
    BPM,
    SCALE
}
