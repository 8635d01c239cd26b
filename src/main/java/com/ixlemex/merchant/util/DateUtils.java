/*
 * Turns a date string in one of several ISO-like layouts into a slash-separated Jalali date. It
 * parses the string to a Date and passes that Date's local calendar day to JalaliCalendar.
 */
package com.ixlemex.merchant.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String[] datePatterns = {
            "yyyy-MM-dd",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
    };

    public static String toJalaliString(String dateString) {
        if (dateString == null) {
            return "";
        }
        Date date = null;
        // Patterns are tried in order and the first that parses wins; parse(String) needs only a
        // leading match, so the date-only pattern also accepts strings with a time part, and only
        // the day is used anyway.
        for (String format : datePatterns) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
            try {
                date = dateFormat.parse(dateString);
                break;
            } catch (ParseException pe) {
                // try the next pattern
            }
        }

        // Null input and text matching no pattern both yield an empty string.
        if (date == null) {
            return "";
        }

        return formatJalali(date);
    }

    public static String formatJalali(Date date) {
        // Calendar.getInstance uses the default time zone, so the day follows the device zone; its
        // MONTH is 0-based, as setDate expects.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        JalaliCalendar jalaliCalendar = new JalaliCalendar();
        jalaliCalendar.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        return jalaliCalendar.formatSlash();
    }
}
