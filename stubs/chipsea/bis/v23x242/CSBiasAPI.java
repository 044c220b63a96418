/*
 * Stand-in for the body-composition library chipsea.bis.v23x242.CSBiasAPI, which no registry
 * serves. It holds only the call and the response fields that BelterScaleInfo reads, and
 * computes them with plain estimates of this project's own (below), not the library's algorithm.
 */
package chipsea.bis.v23x242;

public class CSBiasAPI {

    public static class CSBisV23x242Resp {
        public Data data = new Data();
    }

    public static class Data {
        /** Body water, % of weight. */
        public double bwp;
        /** Basal metabolic rate, kcal a day. */
        public double bmr;
        /** Visceral fat rating, 1 to 30. */
        public double vfr;
        /** Fat-free (lean) mass, kg. */
        public double slm;
        /** Skeletal muscle mass, kg. */
        public double smm;
        /** Bone mineral content, kg. */
        public double bmc;
        /** Body (metabolic) age, years. */
        public double ma;
        /** Body score, 50 to 100. */
        public double sbc;
        /** Protein mass, kg. */
        public double pm;
    }

    /**
     * With H the height in cm, W the weight in kg and R the impedance in ohm:
     * lean mass L = 0.5 H²/R + 0.3 W + 2 (+ 4 for a man), kept between 0.3 W and W; of L, water is
     * 73 %, bone mineral 5.5 %, protein 21.5 % and skeletal muscle 55 %. Fat % F = 100 (W - L) / W
     * against a norm N of 18 (man) or 25 (woman); BMR = 370 + 21.6 L (Katch-McArdle); visceral
     * rating = (F - 10) / 2 + age / 10; body age = age + (F - N) / 2; score = 100 - 2 |F - N| -
     * 2 |BMI - 22|, both ratings clamped to their ranges.
     *
     * @param mode      not read
     * @param heightMm  height in tenths of a cm
     * @param weight    weight in tenths of a kg
     * @param impedance impedance in tenths of an ohm
     * @param sex       1 man, 0 woman
     * @param person    not read
     */
    public static CSBisV23x242Resp cs_bis_v23x242(int mode, int heightMm, int weight, int impedance, int sex,
                                                  int age, int person) {
        double h = heightMm / 10.0;
        double w = weight / 10.0;
        double r = Math.max(impedance / 10.0, 1);
        double lean = 0.5 * h * h / r + 0.3 * w + 2 + (sex == 1 ? 4 : 0);
        lean = Math.min(w, Math.max(0.3 * w, lean));
        double fat = w > 0 ? 100 * (w - lean) / w : 0;
        double norm = sex == 1 ? 18 : 25;
        double bmi = h > 0 ? w / (h * h / 10000) : 0;
        CSBisV23x242Resp resp = new CSBisV23x242Resp();
        Data d = resp.data;
        d.slm = lean;
        d.bwp = w > 0 ? 100 * 0.73 * lean / w : 0;
        d.bmc = 0.055 * lean;
        d.pm = 0.215 * lean;
        d.smm = 0.55 * lean;
        d.bmr = 370 + 21.6 * lean;
        d.vfr = Math.min(30, Math.max(1, Math.round((fat - 10) / 2 + age / 10.0)));
        d.ma = age + (fat - norm) / 2;
        d.sbc = Math.min(100, Math.max(50, Math.round(100 - 2 * Math.abs(fat - norm) - 2 * Math.abs(bmi - 22))));
        return resp;
    }
}
