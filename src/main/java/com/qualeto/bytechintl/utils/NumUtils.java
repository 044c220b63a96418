/*
 * Number parsing, rounding and display helpers, including temperature formatting that takes a unit
 * model of 0 for Celsius and 1 for Fahrenheit. The parsing helpers swallow bad input and return a
 * default. Most rounding helpers scale by a power of ten, round or truncate, then scale back.
 */
package com.qualeto.bytechintl.utils;

import android.text.TextUtils;

import com.qualeto.bytechintl.R;
import com.peldadex.sdks.managers.ScaleManager;

import java.text.DecimalFormat;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 描述：  常用的数值工具类
 */

public class NumUtils {
    public static int string2Int(String m) {
        return string2Int(m, 0);
    }

    /**
     * Null, empty or non-integer text such as "12a" or "3.5" returns defaultValue instead of
     * throwing.
     */
    public static int string2Int(String m, int defaultValue) {
        if (TextUtils.isEmpty(m)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(m);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 将10进制的数，转化成16进制的字符串
     *
     * @param value
     * @return
     */
    public static String toHexString(int value) {
        try {
            return Integer.toHexString(value);
        } catch (Exception e) {
            return "";
        }
    }

    public static float string2Float(String m) {
        if (TextUtils.isEmpty(m)) {
            return 0;
        }
        try {
            return Float.parseFloat(m);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long string2Long(String m) {
        if (TextUtils.isEmpty(m)) {
            return 0;
        }
        try {
            return Long.parseLong(m);
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Returns the placeholder only when the value is exactly zero; otherwise it returns the plain
     * string form, so 2.5f gives "2.5".
     */
    public static String disFlZero(float num, String str) {
        if (num == 0) {
            return str;
        }
        return num + "";
    }

    public static String disIntZero(int num, String str) {
        if (num == 0) {
            return str;
        }
        return num + "";
    }

    /**
     * 取一位小数
     *
     * @param value
     * @return
     */
    public static float g0Bl1(float value) {
        // Negatives clamp to 0 first, then the value rounds to one decimal: -3.2 gives 0.0, and
        // 3.25 gives 3.3.
        return numBaoLiuWei1(granthanZero(value));
    }

    /**
     * 取0位小数
     *
     * @param value
     * @return
     */
    public static int g0Bl0(float value) {
        // Clamps negatives to 0, then truncates, so 7.9 gives 7.
        return (int) granthanZero(value);
    }

    /**
     * 四舍五入取整
     *
     * @param num
     * @return
     */
    public static int floatToInt(float num) {
        // Rounds half away from zero. 2.5 gives (int)30/10 = 3, -2.5 gives (int)-30/10 = -3, and
        // 2.44 gives (int)29.4/10 = 2.
        if (num > 0) {
            return (int) (num * 10 + 5) / 10;
        } else if (num < 0) {
            return (int) (num * 10 - 5) / 10;
        }
        return 0;
    }

    /**
     * 保留0位小数
     *
     * @param f2
     * @return
     */
    public static int numBaoLiuWei0(float f2) {
        double f3 = Math.round(f2 * 1f) / 1.0;
        return (int) f3;
    }

    /**
     * 保留1位小数
     *
     * @param f2
     * @return
     */
    public static float numBaoLiuWei1(float f2) {
        // Math.round rounds halves upward: 1.25 becomes 12.5, then 13, then 1.3, while -1.25
        // becomes -12.5, then -12, then -1.2.
        double f3 = Math.round(f2 * 10f) / 10.0;
        return (float) f3;
    }

    /**
     * 保留2位小数
     *
     * @param f2
     * @return
     */
    public static float numBaoLiuWei2(float f2) {
        double f3 = Math.round(f2 * 100f) / 100.0;
        return (float) f3;
    }

    /**
     * 保留6位小数
     *
     * @param f2
     * @return
     */
    public static float numBaoLiuWei6(double f2) {
        // Takes a double so that scaling by a million keeps its precision before the result
        // narrows to float.
        double f3 = Math.round(f2 * 1000000d) / 1000000d;
        return (float) f3;
    }

    /**
     * 保留2位小数
     *
     * @param f2
     * @return
     */
    public static final DecimalFormat df2 = new DecimalFormat("0.00");

    /**
     * The "0.00" pattern always shows two decimals, so 3.5 gives "3.50". The formatter is one
     * shared static instance.
     */
    public static String floatDis2XSH(float f2) {
        return df2.format(f2);
    }

    /**
     * A zero or negative value returns the placeholder rather than "0.00".
     */
    public static String floatDis2XSH_2(float f2, String defa) {
        if (f2 <= 0) {
            return defa;
        }
        return df2.format(f2);
    }


    /**
     * 保留1位小数
     *
     * @param value
     * @return
     */
    public static float numBaoLiuWeiDown1(float value) {
        // Truncates toward zero at one decimal, then rounds again to tidy float error: 3.79 gives
        // 37 tenths, which is 3.7.
        double f3 = ((int) (value * 10)) * 1.0 / 10;
        return numBaoLiuWei1((float) f3);
    }


    /**
     * 这个方法是获取一个范围内的随机数
     */
    public static float randomF(float min, float max) {
        // nextFloat is in [0, 1), so the result lies in [min, max).
        return (max - min) * getRandom().nextFloat() + min;
    }

    private static Random random;

    private static Random getRandom() {
        if (random == null) {
            random = new Random();
        }
        return random;
    }

    /**
     * 十六进制转10进制
     *
     * @param hexStr 十六进制字符串
     * @return 十进制数
     */
    public static int hexStr2dec(String hexStr) {
        // Strips a leading 0x or 0X, then parses base 16, so "0x1F" gives 31. Non-hex text throws
        // NumberFormatException, unlike string2Int.
        String digits = hexStr.replaceAll("^0[x|X]", ""); //去掉头部的0x或0X
        return Integer.parseInt(digits, 16);
    }


    /**
     * 是否是整数
     *
     * @param var
     * @return
     */
    public static boolean isInteger(String var) {
        // Accepts an optional sign followed by one or more digits: "+12" and "-3" match, while
        // "1.0" and "" do not. A match can still be too large for an int.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
        return pattern.matcher(var).matches();
    }

    public static float granthanZero(float var) {
        if (var < 0) {
            return 0;
        }
        return var;
    }

    public static float numBaoLiuWei(float var, int c) {
        // General rounding to c decimals: with c = 2, 1.234 becomes 123.4, then 123, then 1.23.
        double f3 = Math.round(var * Math.pow(10, c)) / Math.pow(10, c);
        return (float) f3;
    }

    /**
     * Truncates to two decimals, for example 1.239 gives 123 hundredths, which is 1.23.
     */
    public static float numBaoLiuWei2_down(float f2) {
        double f3 = ((int) (f2 * 100)) * 1.0 / 100;
        return (float) f3;
    }

    public static String BaoLiuWei1(float f2) {
        // Converts kilograms to pounds through ScaleManager, then floors to one decimal. The
        // result is the string form of a double, such as "22.0".
        double lb = ScaleManager.kg2lb(f2);
        return "" + (Math.floor(lb * 10d) / 10.0);
    }


    /**
     * 获取描述的温度值
     *
     * @param tem
     * @return
     */
    public static String getTemDisDescStr(float tem) {
        // Uses the truncated one-decimal value, so 37.49 counts as 37.4 (normal). From 37.5 to
        // 38.5 inclusive is low-level fever, so 38.56 is still low-level, since it truncates to
        // 38.5.
        float tem1 = getOnBitTem(tem);
        if (tem1 < 37.5) {
            return StringUtils.getResStr(R.string.zhengchang);
        } else if (tem1 >= 37.5 && tem1 <= 38.5) {
            return StringUtils.getResStr(R.string.low_level_fever);
        } else {
            return StringUtils.getResStr(R.string.high_level_fever);
        }
    }


    /**
     * 获取显示的温度值
     *
     * @param tem
     * @param model
     * @return
     */
    public static String getTemDisStr(float tem, int model) {
        // Any model other than 0 or 1 yields an empty string.
        if (model == 0) {
            return getDisTemC(tem) + "";
        } else if (model == 1) {
            return getDisTemF(tem) + "";
        } else {
            return "";

        }
    }


    public static float getDisTemC(float tem) {
        // The integer division by 100 truncates to one decimal: 36.58 becomes 36580, then 365,
        // then 36.5.
        double f2 = (int) (tem * 1000) / 100 * 1.0 / 10;
        return numBaoLiuWei1((float) f2);
    }


    private static float getDisTemF(float tem) {
        // Converts to Fahrenheit first, so 37.0 °C gives about 98.6, which is then truncated to
        // one decimal the same way as Celsius.
        float tem_f = (float) (tem * 1.8 + 32);
        double f2 = ((int) (tem_f * 1000)) / 100 * 1.0 / 10;
        //华氏度的转换直接取一位小数,不四舍五入
        return numBaoLiuWei1((float) f2);
    }

    public static float getOnBitTem(float tem) {
        // Truncates toward zero at one decimal, so 37.59 gives 37.5.
        return ((int) (tem * 10)) * 1.0f / 10;
    }


    public static String getTemUnitStr(int model) {
        if (model == 0) {
            return "°C";
        } else if (model == 1) {
            return "°F";
        } else {
            return "";
        }
    }


}
