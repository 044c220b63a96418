/*
 * Converts between epoch milliseconds, `Date` values and display strings. Fixed patterns through
 * `SimpleDateFormat` give "yyyy-MM-dd" and "MM-dd HH:mm" text in the device's default time zone.
 * The `Context` methods use `DateUtils.formatDateTime`, so their wording and order follow the
 * device locale. Each method builds its own formatter per call and keeps no state between calls.
 */
package com.qualeto.bytechintl.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtils {
    /**
     * 解析输入格式 2016-01-01
     */
    public static Date parseFormatter3Time(String time) {
        // The formatter is lenient by default, so an out-of-range field rolls over instead of
        // failing: a month of 13 becomes January of the next year.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            // A string that cannot be parsed yields the current moment rather than null, so
            // callers never see a null return from this path.
            date = new Date();
        }
        return date;
    }

    /**
     * Output uses the default time zone, so the same ms value can give a different day on devices
     * set to different zones.
     */
    public static String formatTime3(long ms) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Each call formats its own Date, so threads formatting at once keep their timestamps.
        Date date = new Date(ms);
        return sdf.format(date);
    }

    public static String formatTime22(long ms) {
        // Leaves out the year; text of the form "MM-dd HH:mm" with a 24-hour clock.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date(ms);
        return sdf.format(date);
    }

    /**年月日*/
    public static  String formatDate_nyr(Context context,long milsecond) {
        return DateUtils.formatDateTime(context, milsecond, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }
    /**年月日时分*/
    public static String formatDate_nyr_shf(Context context, long milsecond) {
        // NO_NOON and NO_MIDNIGHT keep 12:00 shown as a clock time instead of a word, and
        // ABBREV_ALL shortens month and weekday names.
        return DateUtils.formatDateTime(context, milsecond, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT | DateUtils.FORMAT_ABBREV_ALL);
    }
    public static String formatTime_shf(Context context,long milsecond) {
        return DateUtils.formatDateTime(context, milsecond,   DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT | DateUtils.FORMAT_ABBREV_ALL   );
    }

    public static String formatDate_yr(Context context, long milsecond) {
        // Uses the same flags as formatDateStampString1, so both give the same month-and-day text
        // without the year.
        return DateUtils.formatDateTime(context, milsecond,  DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
    }

    public static String formatTime_date(Context context,long milsecond) {
        // Same flag set as formatDate_nyr_shf, so the two return identical strings for the same
        // input.
        return DateUtils.formatDateTime(context, milsecond, DateUtils.FORMAT_SHOW_DATE
                |DateUtils.FORMAT_SHOW_TIME
                |DateUtils.FORMAT_SHOW_YEAR
                |DateUtils.FORMAT_NO_NOON
                |DateUtils.FORMAT_NO_MIDNIGHT
                |DateUtils.FORMAT_ABBREV_ALL
        );
    }

    public static String formatDateStampString1(Context context, long milsecond) {
        return DateUtils.formatDateTime(context, milsecond, DateUtils.FORMAT_SHOW_DATE   | DateUtils.FORMAT_NO_YEAR);
    }


    public static String getTodayZeroTime(int day ,boolean issubffix) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date = new java.util.Date();
        Calendar tmp = new GregorianCalendar();
        tmp.setTime(date);
        // Adding to DAY_OF_MONTH carries into month and year, so +1 on a month's last day gives
        // the first of the next month, and a negative day counts back.
        tmp.add(Calendar.DAY_OF_MONTH,day);
        String value = sdf.format(tmp.getTime());//相对今天偏移 day 天的日期
        if(issubffix) {
            // With the suffix the result reads "yyyy-MM-dd 00:00:00", the start of that day as
            // text.
            value = value + " 00:00:00";
        }
        return value;
    }


}
