/*
 * One blood pressure history record as public fields, plus a private end flag that only its setter
 * writes and toString reads.
 */
package com.peldadex.sdks.bean.bpm;

public class BpmHistoryResult {
    public int systolicPressure;
    public int diastolicPressure;
    public int pulse;
    public int zongNum;
    public int indexNum;
    public boolean isArrhythmia;
    public String testTime;
    /**
     * True on the last record of the history.
     */
    private boolean exitHistory;

    public void setExitHistory(boolean exitHistory) {
        this.exitHistory = exitHistory;
    }

    @Override
    public String toString() {
        // The position prints as indexNum/zongNum, for example 3/10 when indexNum is 3 and zongNum
        // is 10, with the end flag last.
        return "BpmHistoryResult{systolicPressure=" + systolicPressure + ", diastolicPressure="
                + diastolicPressure + ", pulse=" + pulse + ", isArrhythmia=" + isArrhythmia
                + ", testTime=" + testTime + ", " + indexNum + "/" + zongNum
                + ", exitHistory=" + exitHistory + '}';
    }
}
