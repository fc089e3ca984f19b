/*
 * Converts between Calendar values and epoch-millisecond Longs for storage, delegating both
 * directions to DateUtils.
 */
package app.db;

import java.util.Calendar;

import app.util2.DateUtils;

public class DateConverter {

    public static Long toTimestamp(Calendar date) {
        return DateUtils.toMillis(date);
    }

    public static Calendar toCalendar(Long date) {
        return DateUtils.calendarFromMillis(date);
    }
}
