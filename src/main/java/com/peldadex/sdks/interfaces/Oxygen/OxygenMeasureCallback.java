/*
 * Receives each oximeter reading as one OxygenMesureResult.
 */
package com.peldadex.sdks.interfaces.Oxygen;

import com.peldadex.sdks.bean.Oxygen.OxygenMesureResult;

public interface OxygenMeasureCallback {
    void measureData(OxygenMesureResult oxygenMesureResult);
}
