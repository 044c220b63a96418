package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit's HealthFields: the health fields GoogleFitManager sets.
 */
public final class HealthFields {
    public static final Field FIELD_BODY_TEMPERATURE = new Field();
    public static final Field FIELD_BODY_TEMPERATURE_MEASUREMENT_LOCATION = new Field();
    public static final Field FIELD_OXYGEN_SATURATION = new Field();
    public static final Field FIELD_SUPPLEMENTAL_OXYGEN_FLOW_RATE = new Field();

    private HealthFields() {
    }
}
