package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit's DataType: a named kind of data and the area of its access scope.
 */
public class DataType {
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", "body");
    public static final DataType TYPE_BODY_FAT_PERCENTAGE = new DataType("com.google.body.fat.percentage", "body");
    public static final DataType TYPE_BASAL_METABOLIC_RATE = new DataType("com.google.calories.bmr", "nutrition");
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", "heart_rate");

    private final String name;
    private final String scopeArea;

    DataType(String name, String scopeArea) {
        this.name = name;
        this.scopeArea = scopeArea;
    }

    public String getName() {
        return name;
    }

    public String getScopeArea() {
        return scopeArea;
    }
}
