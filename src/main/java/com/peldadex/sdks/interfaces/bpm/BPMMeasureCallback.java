/*
 * Listener for a blood pressure product: the running pressure, errors, finished and history
 * results, the device's replies and states, battery level and unit. Nothing here fixes an order
 * among the calls.
 */
package com.peldadex.sdks.interfaces.bpm;

import com.peldadex.sdks.bean.bpm.BpmHistoryResult;
import com.peldadex.sdks.bean.bpm.BpmMesureResult;

public interface BPMMeasureCallback {
    void dynamicSystolicPressure(int pressure);

    /**
     * deviceName comes before errorCode here, the reverse of the thermometer's error callback.
     */
    void measureError(String deviceName, int errorCode);

    void measureResult(BpmMesureResult bpmMesureResult);

    void historyResult(BpmHistoryResult bpmHistoryResult);

    void historyDome();

    void historyInProgress();

    void pleaseSendUpdateTime();

    void reviceStartMeasure();

    void reviceStopMeasure();

    void reviceOffDisplay();

    void reviceShutdown();

    void devicePower(int percentage);

    void noHistory();

    void unitKpa();

    void unitMmhg();

    void isUpdateDeviceTime(boolean isUpdateDeviceTime);

    void onlyScreen();

    void onlyRecovery();

    /**
     * Every frame received, as upper-case hex.
     */
    void zhiLin(String message);
}
