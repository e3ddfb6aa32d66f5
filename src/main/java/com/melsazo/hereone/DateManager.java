package com.melsazo.hereone;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates and times of day. A time of day is given in milliseconds since midnight.
 */
public class DateManager {

    public static final TimeZone TZ_EST = TimeZone.getTimeZone("America/New_York");

    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

    /**
     * The current date and time in the given pattern, in this phone's time zone.
     */
    public static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * A time of day in the given pattern, for example 9 hours as "9 AM" with "h a".
     */
    public static String formatHoursMillis(long millisOfDay, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millisOfDay % MILLIS_PER_DAY));
    }

    /**
     * Whether the time of day now, in the zone, is from start (included) to end (excluded).
     */
    public static boolean isBetweenMillisOfDay(long start, long end, TimeZone timeZone) {
        return isBetweenMillisOfDay(start, end, timeZone, System.currentTimeMillis());
    }

    static boolean isBetweenMillisOfDay(long start, long end, TimeZone timeZone, long nowMillis) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(nowMillis);
        long millisOfDay = ((calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE)) * 60
                + calendar.get(Calendar.SECOND)) * 1000 + calendar.get(Calendar.MILLISECOND);
        return millisOfDay >= start && millisOfDay < end;
    }
}
