package com.peldadex.sdks.managers;

import com.peldadex.sdks.models.products.tem.TemProduct;

/**
 * The scale's manager; only its unit conversion is used.
 */
public class ScaleManager {

    /* 公制转英制 */
    public static float kg2lb(float kg) {
        // Uses TemProduct's conversion, so changing it there also changes scale values.
        return TemProduct.kg2lb(kg);
    }
}
