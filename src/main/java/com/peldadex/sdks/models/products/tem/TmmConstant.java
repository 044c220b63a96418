package com.peldadex.sdks.models.products.tem;

/**
 * 设备广播名称常量
 */

public interface TmmConstant {

    /**
     * These are compared exactly, case-sensitive, except TEM_NAME3.
     */
    String TEM_NAME = "e-Belter_TP";//设备广播名称
    String TEM_NAME1 = "Belter_TP";//设备广播名称1
    String TEM_NAME2 = "e-Thermometer";//设备广播名称2
    /**
     * Matched case-insensitively within the first 8 characters of the name.
     */
    String TEM_NAME3 = "Biokit20";//设备广播名称3
}
