/*
 * Converts between ISO-8601 timestamps, yyyy-MM-dd birthday strings and spelled-out display dates.
 * Timestamps go through parseIsoFormat, and the chat and message formatters then render the
 * result, dropping the year for dates in the current year. The three shared static formatters use
 * the default locale and time zone.
 */
package com.galvatro.main.galvatro.utils;

import android.content.Context;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@Deprecated
public class DateUtils {

    /**
     * Built once at class load, so month names follow the default locale in force at that moment,
     * not later changes.
     */
    private static SimpleDateFormat mainFormatYear = new SimpleDateFormat("dd MMMM, yyyy");
    private static SimpleDateFormat mainFormat = new SimpleDateFormat("dd MMMM");
    private static SimpleDateFormat msgFormat = new SimpleDateFormat("dd MMMM HH:mm");

    public static String mainFormatDate(Date date){
        return mainFormatYear.format(date);
    }

    /**
     * DatePicker months are zero-based like Calendar's, so they pass through unchanged; set(year,
     * month, day) keeps the current time of day from getInstance().
     */
    public static Date getDateFromDatePicker(DatePicker datePicker) {
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth() ;
        int year = datePicker.getYear() ;

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);

        return calendar.getTime();
    }

    /**
     * Turns yyyy-MM-dd into dd MMMM yyyy with the month spelled out; on a ParseException the input
     * string is returned unchanged.
     */
    public static String formatBirthday(String date) {
        SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date toDate1;

        SimpleDateFormat toFormat = new SimpleDateFormat("dd MMMM yyyy");

        try {
            toDate1 = fromFormat.parse(date);
            date = toFormat.format(toDate1);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Reverse of mainFormatDate: reads dd MMMM, yyyy including the comma, writes yyyy-MM-dd, and
     * throws ParseException on any other shape.
     */
    public static String formatFromBirthday(String date) throws ParseException {
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
        Date dt = mainFormatYear.parse(date);
        date = form.format(dt);
        return date;
    }

    public static String chatFormatDate(String date) throws ParseException {
        Date dt = parseIsoFormat(date);

        String newDate;
        Calendar c = Calendar.getInstance();
        int curY = c.get(Calendar.YEAR);
        c.setTime(dt);
        int checkY = c.get(Calendar.YEAR);
        // Compares calendar years in the default time zone: the same year drops the year from the
        // output, any other year keeps it.
        if (curY==checkY)
            newDate = mainFormat.format(dt);
        else newDate = mainFormatYear.format(dt);

        return newDate;
    }

    public static String msgFormatDate(String date) throws ParseException {
        Date dt = parseIsoFormat(date);

        String newDate;
        Calendar c = Calendar.getInstance();
        int curY = c.get(Calendar.YEAR);
        c.setTime(dt);
        int checkY = c.get(Calendar.YEAR);
        // Same-year messages show day, month and time; older ones show the year but no time.
        if (curY==checkY)
            newDate = msgFormat.format(dt);
        else newDate = mainFormatYear.format(dt);
        return newDate;
    }

    public static CharSequence formatIsoDate(String date) throws ParseException {
        Date dt = parseIsoFormat(date);
        // Shows only the time (SHORT) when the instant falls on today's date, otherwise the date
        // (MEDIUM).
        return android.text.format.DateUtils.formatSameDayTime(dt.getTime(), System.currentTimeMillis(),
                DateFormat.MEDIUM, DateFormat.SHORT);
    }

    public static Date parseIsoFormat(String date) throws ParseException {
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz");
        // Fractions longer than three digits are cut to milliseconds.
        date = date.replaceFirst("(\\.\\d{3})\\d+", "$1");
        // Trace: "...05.123456+03:00" becomes "...05.123+03:00", then "...05.123GMT+03:00", which
        // the trailing z reads as a GMT offset; "...05.123Z" becomes "...05.123GMT-00:00". Input
        // without a fraction fails to parse, because the pattern requires .SSS.
        if (date.endsWith("Z")) {
            date = date.substring(0, date.length() - 1) + "GMT-00:00";
        } else {
            // Expects the last six characters to be a "+hh:mm" offset. Input shorter than six
            // characters throws StringIndexOutOfBoundsException.
            date = date.substring(0, date.length() - 6) + "GMT" + date.substring(date.length() - 6);
        }
        return parser.parse(date);
    }

    @Deprecated
    public static String dateToString(Context context, String dateStr) throws ParseException {
        return "";
    }

}
