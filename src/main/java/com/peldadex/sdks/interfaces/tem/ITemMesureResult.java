/*
 * Events of a thermometer product: live and history readings, replies to unit and mode commands,
 * power-off, end of history and version.
 */
package com.peldadex.sdks.interfaces.tem;

import com.peldadex.sdks.bean.tem.TemMesureResult;

public interface ITemMesureResult {
    void mesureResult(TemMesureResult temMesureResult);

    void error(int errorCode, String deviceName);

    void setUnitSuccess();

    void setTemperatureModeSuccess();

    void onDevicePoweroff();

    void getHisDataFinish();

    void getVersion(int versionCode);

    /**
     * A history record.
     */
    void mesureOfficeResult(TemMesureResult temMesureResult);
}
