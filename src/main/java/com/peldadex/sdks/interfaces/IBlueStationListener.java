package com.peldadex.sdks.interfaces;

/**
 * The system's Bluetooth adapter state, delivered by BlueManager on the main thread.
 */
public interface IBlueStationListener {
    /**
     * Each listener hears one of these per broadcast. ERROR and unknown states call none.
     */
    void STATE_ON();

    void STATE_OFF();

    void STATE_TURNING_ON();

    void STATE_TURNING_OFF();
}
