/*
 * Turns a scale reading into body-composition figures by calling CSBiasAPI.cs_bis_v23x242 and
 * copying fields out of its response. Height, weight and impedance are scaled by ten before the
 * call, and sex is passed as 1 - sex. The library figures are kept only when fat is positive and
 * age is at least 18; otherwise they are zeroed. Weight, fat and a locally computed BMI are always
 * filled in.
 */
package com.peldadex.sdks.models.products.scale;

import chipsea.bis.v23x242.CSBiasAPI;

public class BelterScaleInfo {
    /**
     * Holds the response from the most recent getMeasureResult call, which overwrites it each
     * time.
     */
    private CSBiasAPI.CSBisV23x242Resp mBisResp;

    /**
     * Treats height as centimetres, since dividing cm² by 10000 gives m². For 70 kg and 175 cm: 70
     * / 3.0625 = 22.857, then round(228.57) / 10 = 22.9.
     */
    private float getBmi(float weight, float userHeight) {
        float bmi = weight / (userHeight * userHeight / 10000f);
        bmi = (float) (Math.round(bmi * 10)) / 10;
        return bmi;
    }

    /**
     * This is an inner class, so instances come from getMeasureResult. Its fields stay 0 when that
     * method takes the zeroing branch.
     */
    public class MeasureResult {
        public float weight; // 体重
        public float fat; // 体脂肪
        public float waterRate; //身体水分百分比
        public float bmr; // 基础代谢
        public float visceralFat;  // 内脏脂肪
        public float muscleVolume; //去脂体重
        public float skeletalMuscle; //骨骼肌重
        public float Bonemineralcontent; //骨矿含量
        public float protein;// /蛋白质百分比
        public float bmi; // 身体质量指数
        public float bodyAge; //身体年龄
        public float bodyScore;//身体得分

        @Override
        public String toString() {
            return "MeasureResult{" +
                    "weight=" + weight +
                    ", fat=" + fat +
                    ", waterRate=" + waterRate +
                    ", bmr=" + bmr +
                    ", visceralFat=" + visceralFat +
                    ", muscleVolume=" + muscleVolume +
                    ", skeletalMuscle=" + skeletalMuscle +
                    ", Bonemineralcontent=" + Bonemineralcontent +
                    ", protein=" + protein +
                    ", bmi=" + bmi +
                    ", bodyAge=" + bodyAge +
                    ", bodyScore=" + bodyScore +
                    '}';
        }
    }


    public MeasureResult getMeasureResult(int sex, int userHeight, int measurePerson, int age, float weight, float fat, int impedance) {
        // Each argument is multiplied by ten before the call, and sex is flipped so that 0 becomes
        // 1 and 1 becomes 0.
        mBisResp = CSBiasAPI.cs_bis_v23x242(2, userHeight * 10, (int) (weight * 10),
                impedance * 10, 1 - sex, age, measurePerson);


        MeasureResult measureResult = new MeasureResult();

        // Both conditions must hold; a zero fat value or a user under 18 gets zeros for every
        // library-derived field.
        if (fat > 0 && age >= 18) {
            measureResult.waterRate = (float) mBisResp.data.bwp;  // 身体水分百分比
            measureResult.bmr = (float) mBisResp.data.bmr;// 基础代谢
            measureResult.visceralFat = (float) mBisResp.data.vfr;   // 内脏脂肪

            measureResult.muscleVolume = (float) mBisResp.data.slm; //去脂体重
            measureResult.skeletalMuscle = (float) mBisResp.data.smm; //骨骼肌重
            measureResult.Bonemineralcontent = (float) mBisResp.data.bmc; //骨矿含量

            // The cast truncates the fractional part before the age is clamped.
            measureResult.bodyAge = (int) mBisResp.data.ma; //身体年龄
            //根据身体年龄和当前年龄差距做修正
            if (Math.abs(measureResult.bodyAge - age) > 10) {
                if (measureResult.bodyAge > age) {
                    measureResult.bodyAge = age + 10;
                } else {
                    measureResult.bodyAge = age - 10;
                }
            }
            if (measureResult.bodyAge < 0) {
                measureResult.bodyAge = 0;
            }

            measureResult.bodyScore = (int) mBisResp.data.sbc;//身体得分
            // The library's protein value is in kilograms and is converted to a percentage of body
            // weight.
            measureResult.protein = dbzKgToPer((float) mBisResp.data.pm, weight);// /蛋白质百分比

        } else {
            measureResult.protein = 0;// /蛋白质百分比
            measureResult.Bonemineralcontent = 0; //骨矿含量
            measureResult.skeletalMuscle = 0; //骨骼肌重
            measureResult.muscleVolume = 0; //去脂体重
            measureResult.visceralFat = 0;   // 内脏脂肪
            measureResult.bmr = 0;// 基础代谢
            measureResult.waterRate = 0;  // 身体水分百分比
            measureResult.bodyAge = 0;
            measureResult.bodyScore = 0;
        }
        // These three fields are set in both branches, so they are present even when the
        // composition figures are zero.
        measureResult.weight = weight;
        measureResult.fat = fat;
        measureResult.bmi = getBmi(weight, userHeight);  // 不是协议
        return measureResult;
    }

    /**
     * Converts a mass in kg to a percentage of weight with one decimal, capped at 100. For
     * example, 11.2 kg at 70 kg gives round(160.0) / 10 = 16.0.
     */
    private float dbzKgToPer(float bzValue, float weight) {
        float bz2 = (float) (Math.round(bzValue / weight * 100 * 10)) / 10;
        return Math.min(bz2, 100);
    }


}
