package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit's Field: a named value of a data point.
 */
public class Field {
    public static final Field FIELD_WEIGHT = new Field("weight");
    public static final Field FIELD_BPM = new Field("bpm");
    public static final Field FIELD_PERCENTAGE = new Field("percentage");
    public static final Field FIELD_CALORIES = new Field("calories");

    private final String name;

    Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
