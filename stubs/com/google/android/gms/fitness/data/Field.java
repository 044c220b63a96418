package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit's Field: the key of a value in a data point.
 */
public class Field {
    public static final Field FIELD_WEIGHT = new Field();
    public static final Field FIELD_BPM = new Field();
    public static final Field FIELD_PERCENTAGE = new Field();
    public static final Field FIELD_CALORIES = new Field();
}
