package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit's HealthDataTypes: the health data types GoogleFitManager writes.
 */
public final class HealthDataTypes {
    public static final DataType TYPE_BODY_TEMPERATURE = new DataType("body_temperature");
    public static final DataType TYPE_OXYGEN_SATURATION = new DataType("oxygen_saturation");

    private HealthDataTypes() {
    }
}
