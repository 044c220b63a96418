package com.peldadex.sdks.bean.tem;

import com.peldadex.sdks.utils.TimeUtils;

public class TemMesureResult {
    public float temperature;
    /**
     * The constructor does not set it, so it stays 0 unless assigned.
     */
    public int com_2;
    public String measureTimeStr;

    /**
     * measureTimeStr is filled from the time here, so live results carry it as history records do.
     */
    public TemMesureResult(long measureTime, float temperature) {
        this.temperature = temperature;
        this.measureTimeStr = TimeUtils.formatTime1(measureTime);
    }

    @Override
    public String toString() {
        return "TemMesureResult{temperature=" + temperature + ", com_2=" + com_2
                + ", measureTimeStr=" + measureTimeStr + '}';
    }
}
