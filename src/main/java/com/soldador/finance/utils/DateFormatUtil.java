/*
 * Formats dates with a new SimpleDateFormat per call, in the device's default locale and time
 * zone, and wraps epoch milliseconds as a Date.
 */
package com.soldador.finance.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date texts.
 */
public class DateFormatUtil {

    /** The date in the pattern, or "" for no date. */
    public static String date2String(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    /** The date of epoch milliseconds. */
    public static Date longToDate(long millis) {
        return new Date(millis);
    }
}
