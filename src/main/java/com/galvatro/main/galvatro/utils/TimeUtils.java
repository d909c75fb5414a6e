package com.galvatro.main.galvatro.utils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates as the server sends them (ISO 8601, e.g. "2021-07-01T12:30:00.123456+03:00", or a plain
 * "yyyy-MM-dd" birth date) and as the app shows them ("dd.MM.yyyy"). Shown times are in the
 * device's time zone.
 */
public final class TimeUtils {

    public static final String SERVER_DATE = "yyyy-MM-dd";
    public static final String DEFAULT_DATE = "dd.MM.yyyy";

    private static final DateTimeFormatter ISO_PARSER = ISODateTimeFormat.dateTimeParser();

    private TimeUtils() {
    }

    /**
     * The ISO date formatted with the pattern, e.g. "HH:mm"; "" for a null, empty or unreadable
     * date.
     */
    public static String timeISOConvert(String isoDate, String pattern) {
        DateTime dateTime = parseIso(isoDate);
        return dateTime == null ? "" : dateTime.toString(DateTimeFormat.forPattern(pattern).withLocale(Locale.getDefault()));
    }

    /**
     * A date as the server takes it, "yyyy-MM-dd".
     */
    public static String formatDateForServer(Date date) {
        return new DateTime(date).toString(SERVER_DATE);
    }

    /**
     * A date as the app shows it, "dd.MM.yyyy".
     */
    public static String formatDateDefault(Date date) {
        return new DateTime(date).toString(DEFAULT_DATE);
    }

    /**
     * The birth date of a profile ("yyyy-MM-dd") as the app shows it, "dd.MM.yyyy"; "" when unset
     * or unreadable.
     */
    public static String formatFromBirthday(String birthDate) {
        return timeISOConvert(birthDate, DEFAULT_DATE);
    }

    /**
     * A date typed or picked as "dd.MM.yyyy", turned into the server's "yyyy-MM-dd"; "" when it
     * cannot be read.
     */
    public static String formatFromDatePicker(String date) {
        DateTime dateTime = parseDefault(date);
        return dateTime == null ? "" : dateTime.toString(SERVER_DATE);
    }

    /**
     * A "dd.MM.yyyy" date as {day, month, year} with a month counted from 0, as the date picker
     * takes it; {0, 0, 0} when it cannot be read.
     */
    public static int[] dateToArray(String date) {
        DateTime dateTime = parseDefault(date);
        if (dateTime == null) {
            return new int[]{0, 0, 0};
        }
        return new int[]{dateTime.getDayOfMonth(), dateTime.getMonthOfYear() - 1, dateTime.getYear()};
    }

    /**
     * Milliseconds left as "HH:mm:ss"; hours go past 24 and a negative time counts as 0.
     */
    public static String toCountdown(long millis) {
        long left = Math.max(0, millis);
        long hours = TimeUnit.MILLISECONDS.toHours(left);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(left) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(left) % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * The server's ISO date; null for a null, empty or unreadable date.
     */
    public static DateTime parseIso(String isoDate) {
        if (StringUtils.isEmptyResponse(isoDate)) {
            return null;
        }
        try {
            return ISO_PARSER.parseDateTime(isoDate.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static DateTime parseDefault(String date) {
        if (StringUtils.isEmptyResponse(date)) {
            return null;
        }
        try {
            return DateTimeFormat.forPattern(DEFAULT_DATE).parseDateTime(date.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
