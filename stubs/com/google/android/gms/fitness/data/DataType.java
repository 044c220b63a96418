package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit's DataType: a kind of data, known by the area of its access scope.
 */
public class DataType {
    public static final DataType TYPE_WEIGHT = new DataType("body");
    public static final DataType TYPE_BODY_FAT_PERCENTAGE = new DataType("body");
    public static final DataType TYPE_BASAL_METABOLIC_RATE = new DataType("nutrition");
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("heart_rate");

    private final String scopeArea;

    DataType(String scopeArea) {
        this.scopeArea = scopeArea;
    }

    public String getScopeArea() {
        return scopeArea;
    }
}
