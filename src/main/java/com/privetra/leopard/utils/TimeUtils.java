package com.privetra.leopard.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Turns a server time such as "2018-03-05 14:30:00" into its date, "2018-03-05". A null or
     * empty time gives "", and a time that doesn't start with a date is returned unchanged.
     */
    public static String format2Ymd(String time) {
        if (time == null || time.length() == 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setLenient(false);
        Date date = format.parse(time.trim(), new ParsePosition(0));
        return date == null ? time : format.format(date);
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on, e.g. 900 gives "15:00" and 3725 gives
     * "01:02:05". Negative values count as 0.
     */
    public static String secToTime(int seconds) {
        int total = Math.max(seconds, 0);
        int hours = total / 3600;
        int minutes = total % 3600 / 60;
        int secs = total % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
