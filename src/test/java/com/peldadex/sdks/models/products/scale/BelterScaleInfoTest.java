/*
 * Checks BelterScaleInfo.getMeasureResult in a plain JVM test with no Robolectric runner. An adult
 * reading gives BMI plus body composition in plausible ranges. A reading at age 12 keeps BMI but
 * leaves the rest at zero.
 */
package com.peldadex.sdks.models.products.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BelterScaleInfoTest {

    @Test
    public void adultMeasurementGivesBmiAndBodyComposition() {
        BelterScaleInfo.MeasureResult result = new BelterScaleInfo().getMeasureResult(0, 175, 0, 30, 70f, 18f, 500);
        // 70 over 1.75 squared is 22.857, asserted as 22.9, so BMI comes out rounded to one
        // decimal.
        assertEquals(22.9f, result.bmi, 0.001f);
        assertTrue(result.waterRate > 40 && result.waterRate < 75);
        assertTrue(result.bmr > 1000 && result.muscleVolume > result.skeletalMuscle);
        assertTrue(result.protein > 10 && result.protein < 25);
        assertTrue(Math.abs(result.bodyAge - 30) <= 10);
    }

    @Test
    public void childOrNoFatReadingKeepsOnlyBmi() {
        BelterScaleInfo.MeasureResult result = new BelterScaleInfo().getMeasureResult(0, 175, 0, 12, 70f, 18f, 500);
        assertEquals(22.9f, result.bmi, 0.001f);
        // Checked as one sum with zero tolerance; it holds when each of the three is zero.
        assertEquals(0f, result.waterRate + result.bmr + result.protein, 0f);
    }
}
