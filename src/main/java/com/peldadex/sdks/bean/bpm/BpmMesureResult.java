/*
 * One blood pressure measurement result held in public fields that callers set directly, with no
 * checks or defaults beyond Java's zero and null.
 */
package com.peldadex.sdks.bean.bpm;

public class BpmMesureResult {
    public int mesureUnit;
    public int mesureStation;
    public int systolicPressure;
    public int diastolicPressure;
    public int pulse;
    public boolean isArrhythmia;
    public String testTime;

    @Override
    public String toString() {
        // Every field is printed, the two pressures and pulse first.
        return "BpmMesureResult{systolicPressure=" + systolicPressure + ", diastolicPressure="
                + diastolicPressure + ", pulse=" + pulse + ", mesureUnit=" + mesureUnit
                + ", mesureStation=" + mesureStation + ", isArrhythmia=" + isArrhythmia
                + ", testTime=" + testTime + '}';
    }
}
