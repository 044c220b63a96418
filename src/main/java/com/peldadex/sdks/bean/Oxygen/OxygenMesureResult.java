/*
 * Plain holder of one oximeter reading; callers set its public fields directly, and fields left
 * unset keep Java's zero and null.
 */
package com.peldadex.sdks.bean.Oxygen;

public class OxygenMesureResult {
    public int deviceType;
    public int payloadLenght;
    public int mcu;
    public int measureSymbol;
    public int bloodOxygen;
    public int pulseRate;
    public float piIndex;
    public int power;
    public int respiratoryRate;
    public int plethysmogram;
    public int plethysmogramBand;
    public int wearSate;
    public String testTime;

    @Override
    public String toString() {
        // Only the reading's values and time are printed; deviceType, payloadLenght, mcu,
        // measureSymbol, plethysmogram and plethysmogramBand are left out.
        return "OxygenMesureResult{bloodOxygen=" + bloodOxygen + ", pulseRate=" + pulseRate
                + ", piIndex=" + piIndex + ", power=" + power + ", respiratoryRate=" + respiratoryRate
                + ", wearSate=" + wearSate + ", testTime=" + testTime + '}';
    }
}
