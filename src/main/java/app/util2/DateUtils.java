package app.util2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers. Dates go to the server as ISO days (yyyy-MM-dd) and ISO date-times
 * (yyyy-MM-dd'T'HH:mm:ss); the screens show the long and short forms below. Parsers accept any of
 * the server forms (with or without a time, a fraction or a zone) and epoch milliseconds, and
 * return null for null or unparsable text. Formatters return null for a null input, except where
 * the name says NullSafe.
 */
public final class DateUtils {

    public static final String ISO_DATE = "yyyy-MM-dd";
    public static final String ISO_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String LONG_DATE = "MMMM dd, yyyy";
    public static final String LONG_DATE_TIME = "MMMM dd, yyyy hh:mm a";
    public static final String DISPLAY_DATE = "dd MMM yyyy";
    public static final String MONTH_DAY_YEAR = "MMM dd, yyyy";
    public static final String TIME_12H = "hh:mm a";
    public static final String TIME_24H = "HH:mm";
    public static final String FILE_STAMP = "yyyyMMdd_HHmmss";

    // Tried in order by the lenient parsers.
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            ISO_DATE_TIME,
            "yyyy-MM-dd HH:mm:ss.SSS",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm",
            "yyyy-MM-dd HH:mm",
            ISO_DATE,
            LONG_DATE_TIME,
            LONG_DATE,
            DISPLAY_DATE,
            MONTH_DAY_YEAR,
    };

    private static final String[] TIME_PATTERNS = {"HH:mm:ss", "HH:mm", "hh:mm:ss a", "hh:mm a"};

    private DateUtils() {
    }

    // ---- formatting ----

    public static String formatCalendar(String pattern, Calendar calendar) {
        if (calendar == null) return null;
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    public static String formatNow(String pattern) {
        return formatCalendar(pattern, Calendar.getInstance());
    }

    public static String formatIsoDate(Calendar calendar) {
        return formatCalendar(ISO_DATE, calendar);
    }

    public static String formatDateOnly(Calendar calendar) {
        return formatCalendar(ISO_DATE, calendar);
    }

    /** Today as an ISO day, the same form as formatDateOnly. */
    public static String currentDate() {
        return formatNow(ISO_DATE);
    }

    public static String formatDateTime(Calendar calendar) {
        return formatCalendar(ISO_DATE_TIME, calendar);
    }

    public static String formatDateTime(long millis) {
        return formatCalendar(ISO_DATE_TIME, toCalendar(millis));
    }

    /** Re-formats a server date-time or epoch milliseconds text as an ISO date-time. */
    public static String formatDateTime(String text) {
        return formatCalendar(ISO_DATE_TIME, parse(text));
    }

    public static String toDateTimeString(Calendar calendar) {
        return formatCalendar(ISO_DATE_TIME, calendar);
    }

    public static String formatServerDate(Date date) {
        if (date == null) return null;
        return new SimpleDateFormat(ISO_DATE_TIME, Locale.US).format(date);
    }

    public static String formatMillisDateTime(long millis) {
        return formatDateTime(millis);
    }

    public static String formatDate(Calendar calendar) {
        return formatDisplay(DISPLAY_DATE, calendar);
    }

    public static String formatDate(String text) {
        return formatDisplay(DISPLAY_DATE, parse(text));
    }

    public static String formatDisplayDate(Calendar calendar) {
        return formatDisplay(DISPLAY_DATE, calendar);
    }

    public static String formatDisplayDate(String text) {
        return formatDisplay(DISPLAY_DATE, parse(text));
    }

    public static String formatShortDayMonthYear(Calendar calendar) {
        return formatDisplay("dd MMM yy", calendar);
    }

    public static String formatShortDayMonthYear(Date date) {
        return formatShortDayMonthYear(toCalendar(date));
    }

    public static String formatMonthDayYear(Calendar calendar) {
        return formatDisplay(MONTH_DAY_YEAR, calendar);
    }

    public static String formatLongDateFull(Calendar calendar) {
        return formatDisplay(LONG_DATE, calendar);
    }

    public static String formatLongDateFromString(String text) {
        return formatDisplay(LONG_DATE, parse(text));
    }

    public static String convertIsoToLongDate(String isoDate) {
        return formatDisplay(LONG_DATE, parse(isoDate));
    }

    public static String formatLongDateTime(Calendar calendar) {
        return formatDisplay(LONG_DATE_TIME, calendar);
    }

    public static String formatLongDateTimeFromIsoString(String text) {
        return formatDisplay(LONG_DATE_TIME, parse(text));
    }

    public static String formatLongDateTimeFromString(String text) {
        return formatDisplay(LONG_DATE_TIME, parse(text));
    }

    /** Epoch milliseconds given as text, shown as a long date-time. */
    public static String formatLongDateTimeFromMillis(String millisText) {
        return formatDisplay(LONG_DATE_TIME, toCalendar(parseToMillis(millisText)));
    }

    /** Epoch milliseconds given as text, shown as a long date. */
    public static String formatLegacyMillis(String millisText) {
        return formatDisplay(LONG_DATE, toCalendar(parseToMillis(millisText)));
    }

    public static String formatMonthYear(Calendar calendar) {
        return formatDisplay("MMMM yyyy", calendar);
    }

    public static String formatMonthName(Calendar calendar) {
        return formatDisplay("MMMM", calendar);
    }

    public static String formatDayMonthUpper(Calendar calendar) {
        String text = formatDisplay("dd MMM", calendar);
        return text == null ? null : text.toUpperCase(Locale.getDefault());
    }

    public static String getDayOfMonth(Calendar calendar) {
        if (calendar == null) return null;
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String formatHour12(Calendar calendar) {
        return formatDisplay("hh", calendar);
    }

    public static String formatMinute(Calendar calendar) {
        return formatDisplay("mm", calendar);
    }

    public static String formatAmPm(Calendar calendar) {
        return formatDisplay("a", calendar);
    }

    public static String formatTime12h(Calendar calendar) {
        return formatDisplay(TIME_12H, calendar);
    }

    /** As formatTime12h, but an empty text for null. */
    public static String formatTime12hNullSafe(Calendar calendar) {
        return calendar == null ? "" : formatTime12h(calendar);
    }

    public static String formatTime24h(Calendar calendar) {
        return formatCalendar(TIME_24H, calendar);
    }

    /** A time of day as text (24-hour or 12-hour), re-formatted as HH:mm. */
    public static String formatTime24hFromString(String time) {
        return formatCalendar(TIME_24H, parseTime(time));
    }

    /** A time of day as text, re-formatted as hh:mm a; unparsable text is returned as given. */
    public static String convertTo12hTime(String time) {
        Calendar calendar = parseTime(time);
        return calendar == null ? time : formatTime12h(calendar);
    }

    public static String formatTime12hFromTimeString(String time) {
        return convertTo12hTime(time);
    }

    /** Epoch milliseconds given as text, shown as hh:mm a. */
    public static String formatTime(String millisText) {
        return formatTime12h(toCalendar(parseToMillis(millisText)));
    }

    public static String formatNowFileStamp() {
        return formatNow(FILE_STAMP);
    }

    public static String getTimestamp() {
        return formatNow(FILE_STAMP);
    }

    /** The start of the given day as an ISO date-time, the form kept in created_at columns. */
    public static String startOfDayDateTime(Calendar calendar) {
        return formatDateTime(startOfDay(calendar));
    }

    public static String endOfDayDateTime(Calendar calendar) {
        return formatDateTime(endOfDay(calendar));
    }

    // ---- parsing ----

    /** Any server date or date-time form, or epoch milliseconds. */
    public static Calendar parse(String text) {
        if (text == null) return null;
        String value = text.trim();
        if (value.isEmpty()) return null;
        if (value.matches("-?\\d{9,}")) {
            return toCalendar(Long.parseLong(value));
        }
        for (String pattern : PARSE_PATTERNS) {
            Calendar calendar = parseCalendar(pattern, value);
            if (calendar != null) return calendar;
        }
        return null;
    }

    /** Parses the whole text with the pattern; null when it does not match. */
    public static Calendar parseCalendar(String pattern, String text) {
        if (pattern == null || text == null) return null;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        java.text.ParsePosition position = new java.text.ParsePosition(0);
        Date date = format.parse(text.trim(), position);
        if (date == null || position.getIndex() != text.trim().length()) return null;
        return toCalendar(date);
    }

    public static Calendar parseDateTime(String text) {
        return parse(text);
    }

    public static Calendar parseIsoDateTime(String text) {
        return parse(text);
    }

    public static Calendar getCalendar(String text) {
        return parse(text);
    }

    /** The day of an ISO date or date-time, at the start of that day. */
    public static Calendar parseIsoDate(String text) {
        return startOfDay(parse(text));
    }

    public static Calendar parseIsoDay(String text) {
        return startOfDay(parse(text));
    }

    public static Calendar parseDayString(String text) {
        return startOfDay(parse(text));
    }

    /** A time of day (HH:mm:ss, HH:mm or 12-hour) on today's date. */
    public static Calendar parseTime(String time) {
        if (time == null) return null;
        for (String pattern : TIME_PATTERNS) {
            Calendar parsed = parseCalendar(pattern, time);
            if (parsed != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
                calendar.set(Calendar.SECOND, parsed.get(Calendar.SECOND));
                calendar.set(Calendar.MILLISECOND, 0);
                return calendar;
            }
        }
        return parse(time);
    }

    /** Epoch milliseconds of any parsable date text, or null. */
    public static Long parseToMillis(String text) {
        Calendar calendar = parse(text);
        return calendar == null ? null : calendar.getTimeInMillis();
    }

    public static Long parseTimestamp(String text) {
        return parseToMillis(text);
    }

    // ---- conversion ----

    public static Calendar toCalendar(Long millis) {
        if (millis == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static Calendar calendarFromMillis(Long millis) {
        return toCalendar(millis);
    }

    private static Calendar toCalendar(Date date) {
        if (date == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Long toMillis(Calendar calendar) {
        return calendar == null ? null : calendar.getTimeInMillis();
    }

    public static Date calendarToDate(Calendar calendar) {
        return calendar == null ? null : calendar.getTime();
    }

    /** Today at the given hour and minute, with seconds and milliseconds set to 0. */
    public static Calendar calendarAtTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    // ---- day and month bounds ----

    /** A copy at 00:00:00.000 of the same day. */
    public static Calendar startOfDay(Calendar calendar) {
        if (calendar == null) return null;
        Calendar result = (Calendar) calendar.clone();
        result.set(Calendar.HOUR_OF_DAY, 0);
        result.set(Calendar.MINUTE, 0);
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result;
    }

    private static Calendar endOfDay(Calendar calendar) {
        if (calendar == null) return null;
        Calendar result = (Calendar) calendar.clone();
        result.set(Calendar.HOUR_OF_DAY, 23);
        result.set(Calendar.MINUTE, 59);
        result.set(Calendar.SECOND, 59);
        result.set(Calendar.MILLISECOND, 999);
        return result;
    }

    /** A copy on the first day of the same month, at the start of the day. */
    public static Calendar firstDayOfMonth(Calendar calendar) {
        Calendar result = startOfDay(calendar);
        if (result != null) result.set(Calendar.DAY_OF_MONTH, 1);
        return result;
    }

    /** A copy on the last day of the same month, at the end of the day. */
    public static Calendar endOfMonth(Calendar calendar) {
        Calendar result = endOfDay(calendar);
        if (result != null) result.set(Calendar.DAY_OF_MONTH, result.getActualMaximum(Calendar.DAY_OF_MONTH));
        return result;
    }

    public static Calendar getStartDate(Calendar calendar) {
        return firstDayOfMonth(calendar);
    }

    public static Calendar getEndDate(Calendar calendar) {
        return endOfMonth(calendar);
    }

    public static long startOfTodayMillis() {
        return startOfDay(Calendar.getInstance()).getTimeInMillis();
    }

    public static long startOfTomorrowMillis() {
        Calendar tomorrow = startOfDay(Calendar.getInstance());
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return tomorrow.getTimeInMillis();
    }

    // ---- comparison ----

    /** True when both are on the same calendar day; false when either is null. */
    public static boolean isSameDay(Calendar first, Calendar second) {
        if (first == null || second == null) return false;
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(Calendar calendar) {
        return isSameDay(calendar, Calendar.getInstance());
    }

    /**
     * True when nothing is stored or the stored date text falls on another day than the given one:
     * the day parts (the first 10 characters, yyyy-MM-dd) differ. False when no day is given.
     */
    public static boolean isValueChanged(String stored, String day) {
        if (day == null) return false;
        if (stored == null) return true;
        return !dayPart(stored).equals(dayPart(day));
    }

    private static String dayPart(String text) {
        String value = text.trim();
        return value.length() > 10 ? value.substring(0, 10) : value;
    }

    /** The day a date picker reports as UTC midnight, as the same calendar day in the default zone. */
    public static Calendar toLocalDay(long utcMillis) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(utcMillis);
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        return local;
    }

    /** A local day as the UTC midnight a date picker takes for it. */
    public static long toUtcDay(Calendar day) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }

    private static String formatDisplay(String pattern, Calendar calendar) {
        if (calendar == null) return null;
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
