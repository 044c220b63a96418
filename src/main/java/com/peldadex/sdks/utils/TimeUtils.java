package com.peldadex.sdks.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The SDK's one date format, "formatter 1", used both to write and to read measurement times.
 * It has second precision and sorts in time order as a plain string.
 */
public class TimeUtils {
    /**
     * HH is 24-hour and every field is zero-padded, so string order equals time order.
     */
    private static final String FORMATTER_1 = "yyyy-MM-dd HH:mm:ss";

    /**
     * A new SimpleDateFormat per call, since parsers call this from the Bluetooth thread.
     */
    private static SimpleDateFormat formatter1() {
        // Locale.US keeps ASCII digits whatever the phone's locale, so written strings parse back.
        return new SimpleDateFormat(FORMATTER_1, Locale.US);
    }

    public static String formatTime1(long ms) {
        // Formats in the default time zone, the same one the parser uses.
        return formatter1().format(new Date(ms));
    }

    public static String getCurrentTime1() {
        return formatTime1(System.currentTimeMillis());
    }

    /**
     * Never null: a string that does not parse gives the current moment, as the app's own
     * parseFormatter3Time does.
     */
    public static Date parseFormatter1Time(String time) {
        try {
            return formatter1().parse(time);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    public static long getStringToDate(String time) {
        // Milliseconds since the epoch; an unparseable string gives the current time.
        return parseFormatter1Time(time).getTime();
    }
}
