/*
 * Keeps the local attendance state in step with attendance records and turns it into display text.
 * handleAttendance writes the latest IN or OUT string to AppPrefs, or clears it when the record is
 * rejected. It also adds the event to the day's event list, which is stored as a sorted
 * "millis:TYPE;…" string holding only the current day's events. handleAttendanceList rebuilds that
 * list from a server list and then applies its last two records. The label and text methods read
 * the stored comma-separated strings back, and they keep placeholder text when a field is missing
 * or fails to parse.
 */
package app.support;

import android.content.Context;

import app.permission.AttendanceType;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Attendance Helper
 */
public class AttendanceHelper {
    /**
     * Returns Attendance In Time Label
     *
     * @param context Context
     * @return String
     */
    public static String getAttendanceInTimeLabel(Context context) {
        // Expects the "millis,displayName" string from saveLastAttendanceTime; only the second
        // field is used here.
        String lastAttendanceTime = AppPrefs.getLastAttendanceTime(context);
        String attendance = context.getString(R.string.attendance);
        if (lastAttendanceTime != null) {
            try {
                String[] data = lastAttendanceTime.split(",");
                try {
                    // For a stored value of "1000,<name>", data[1] replaces the default attendance
                    // text. A value with no comma keeps the default.
                    if (data.length > 1) attendance = data[1];
                } catch (Exception err) {
                    err.printStackTrace();
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        return String.format(context.getString(R.string.attendance_in_time), attendance);
    }

    /**
     * Returns Last Attendance Label
     *
     * @param context Context
     * @return String
     */
    public static String getLastAttendanceLabel(Context context) {
        String lastAttendanceTime = AppPrefs.getLastAttendanceTime(context);
        String time = context.getString(R.string.dummy_string);
        String attendance = context.getString(R.string.attendance);
        if (lastAttendanceTime != null) {
            try {
                String[] data = lastAttendanceTime.split(",");
                try {
                    // Field 0 is the millis, formatted as a date and time, and field 1 is the
                    // attendance type name. Any formatting failure leaves the placeholder in place
                    // for that field.
                    if (data.length > 0) time = DateUtils.formatDateTime(data[0]);
                    if (data.length > 1) attendance = data[1];
                } catch (Exception err) {
                    err.printStackTrace();
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        return String.format(context.getString(R.string.user_attendance_last_time), attendance, time);
    }

    /**
     * Returns the formatted time of the last attendance
     *
     * @param context Context
     * @return String
     */
    public static String getLastUserName(Context context) {
        // Despite its name, this returns the formatted date and time of the last attendance, or
        // the dummy string when none is stored.
        String lastAttendanceTime = AppPrefs.getLastAttendanceTime(context);
        String time = context.getString(R.string.dummy_string);
        if (lastAttendanceTime != null) {
            try {
                String[] data = lastAttendanceTime.split(",");
                try {
                    if (data.length > 0) time = DateUtils.formatDateTime(data[0]);
                } catch (Exception err) {
                    err.printStackTrace();
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        return String.format("%s", time);
    }

    /**
     * Returns Last In Time Text
     *
     * @param context Context
     * @return String
     */
    public static String getLastInTimeText(Context context) {
        String lastAttendanceIn = AppPrefs.getLastAttendanceIn(context);
        String time = context.getString(R.string.dummy_string);
        if (lastAttendanceIn != null) {
            try {
                String[] data = lastAttendanceIn.split(",");
                try {
                    // Only the time of day is formatted here, unlike getLastAttendanceLabel, which
                    // formats both date and time.
                    if (data.length > 0) time = DateUtils.formatTime(data[0]);
                } catch (Exception err) {
                    err.printStackTrace();
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        return time;
    }


    /**
     * Returns Last Out Time Text
     *
     * @param context Context
     * @return String
     */
    public static String getLastOutTimeText(Context context) {
        String lastAttendanceOut = AppPrefs.getLastAttendanceOut(context);
        // Defaults to an empty string, unlike getLastInTimeText, which falls back to the dummy
        // string resource.
        String time = "";
        if (lastAttendanceOut != null) {
            try {
                String[] data = lastAttendanceOut.split(",");
                try {
                    if (data.length > 0) time = DateUtils.formatTime(data[0]);
                } catch (Exception err) {
                    err.printStackTrace();
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        return time;
    }

    /**
     * Returns An List Of Attendance Events
     *
     * @param context Context
     * @return List
     */
    public static List<long[]> loadAttendanceEvents(Context context) {
        List<long[]> events = new ArrayList<>();
        String raw = AppPrefs.getAttendanceEventsToday(context);
        // Parses the string written by saveEvents. For example, "t1:<IN name>;t2:<OUT name>"
        // becomes [t1,1] and [t2,0].
        if (AppUtils.isEmpty(raw)) return events;

        String[] pairs = raw.split(";");
        for (String pair : pairs) {
            if (AppUtils.isEmpty(pair)) continue;
            String[] parts = pair.split(":");
            // Skips empty entries and entries without a colon instead of failing the whole list.
            if (parts.length < 2) continue;
            try {
                long time = Long.parseLong(parts[0]);
                // Encodes the type as 1 for IN and 0 for anything else, so any name other than the
                // IN name is read as OUT.
                long type = AttendanceType.IN.getName().equals(parts[1]) ? 1L : 0L;
                // Events from earlier days are dropped on read, so a value stored yesterday yields
                // an empty list today.
                if (isToday(time)) {
                    events.add(new long[]{time, type});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sorted by time, so callers can walk the list in order.
        sortEvents(events);
        return events;
    }

    /**
     * Returns true if last in attendance time is today
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isLastInToday(Context context) {
        String timeValue = AppPrefs.getLastAttendanceIn(context);
        // A one-element array holds the parsed millis. It stays 0 when nothing is stored or the
        // first field is not a number, and that 0 is what gets compared with today.
        final long defaultValue[] = {0};
        if (timeValue != null) {
            try {
                String[] data = timeValue.split(",");
                try {
                    defaultValue[0] = Long.valueOf(data[0]);
                } catch (Exception err) {
                    err.printStackTrace();
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        Calendar lastInDate = DateUtils.toCalendar(defaultValue[0]);
        return DateUtils.isSameDay(Calendar.getInstance(), lastInDate);
    }

    /**
     * Returns true if time string date is today
     *
     * @param timeValue String
     * @return boolean
     */
    public static boolean isTimeStringToday(String timeValue) {
        // Shares the parsing of isLastInToday but takes the string directly.
        // AppPrefs.saveLastAttendanceIn uses it before the value can be read back.
        final long defaultValue[] = {0};
        if (timeValue != null) {
            try {
                String[] data = timeValue.split(",");
                try {
                    defaultValue[0] = Long.valueOf(data[0]);
                } catch (Exception err) {
                    err.printStackTrace();
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        Calendar date = DateUtils.toCalendar(defaultValue[0]);
        return DateUtils.isSameDay(Calendar.getInstance(), date);
    }

    /**
     * Returns true if last out attendance time is today
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isLastOutToday(Context context) {
        String timeValue = AppPrefs.getLastAttendanceOut(context);
        final long defaultValue[] = {0};
        if (timeValue != null) {
            try {
                String[] data = timeValue.split(",");
                try {
                    defaultValue[0] = Long.valueOf(data[0]);
                } catch (Exception err) {
                    err.printStackTrace();
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        Calendar lastOutDate = DateUtils.toCalendar(defaultValue[0]);
        return DateUtils.isSameDay(Calendar.getInstance(), lastOutDate);
    }

    /**
     * Returns true if a time is today
     *
     * @param time Time
     * @return boolean
     */
    private static boolean isToday(long time) {
        Calendar date = DateUtils.toCalendar(time);
        // A null calendar counts as not today.
        if (date == null) return false;
        return DateUtils.isSameDay(Calendar.getInstance(), date);
    }

    /**
     * Compare two events by time
     *
     * @param a an element
     * @param b another element
     * @return positive is a is greater, negative if b is greater else 0
     */
    private static int compareEventTimes(long[] a, long[] b) {
        return Long.compare(a[0], b[0]);
    }

    /**
     * Rebuild Attendance Events
     *
     * @param context Context
     * @param items   An List Of UserAttendanceDTO
     */
    public static void rebuildEvents(Context context, List<UserAttendanceDTO> items) {
        List<long[]> events = new ArrayList<>();
        if (items != null) {
            for (UserAttendanceDTO item : items) {
                if (item == null) continue;
                Boolean isApproved = item.getIsApproved();
                // Only an explicit false is skipped; a null approval counts as approved.
                if ((isApproved != null) && (!isApproved)) continue;
                Calendar createdAtCal = DateUtils.getCalendar(item.getCreatedAt());
                if (createdAtCal == null) continue;
                long time = createdAtCal.getTimeInMillis();
                // Only events from the current day are kept, which matches what saveEvents will
                // store.
                if (!isToday(time)) continue;
                AttendanceType attendanceType = AttendanceType.findByName(item.getAttendanceType());
                long type = AppUtils.isEqual(attendanceType.getName(), AttendanceType.IN.getName()) ? 1L : 0L;
                events.add(new long[]{time, type});
            }
        }
        // Replaces the whole stored list, so events recorded earlier and absent from items are
        // discarded.
        saveEvents(context, events);
    }

    /**
     * Record Attendance Event
     *
     * @param context Context
     * @param time    Time
     * @param type    Type
     */
    public static void recordEvent(Context context, long time, String type) {
        // Events from other days are ignored, as loadAttendanceEvents would drop them anyway.
        if (!isToday(time)) return;
        AttendanceType attendanceType = AttendanceType.findByName(type);
        long typeValue = AppUtils.isEqual(attendanceType.getName(), AttendanceType.IN.getName()) ? 1L : 0L;
        List<long[]> events = loadAttendanceEvents(context);
        for (long[] event : events) {
            // An event with the same time and type is not added twice, so replaying the same
            // record leaves the list unchanged.
            if (event[0] == time && event[1] == typeValue) return;
        }
        events.add(new long[]{time, typeValue});
        saveEvents(context, events);
    }

    /**
     * Clears In Attendance Data
     *
     * @param context Context
     */
    public static void clearInAttendance(Context context) {
        AppPrefs.clearLastInAttendance(context);
    }

    /**
     * Clears Out Attendance Data
     *
     * @param context Context
     */
    public static void clearOutAttendance(Context context) {
        AppPrefs.clearLastOutAttendance(context);
    }

    /**
     * Save Current Attendance Data
     *
     * @param context  Context
     * @param jsonData String
     */
    public static void saveCurrentAttendanceData(Context context, String jsonData) {
        AppPrefs.setCurrentAttendanceData(context, jsonData);
    }

    /**
     * Record Attendance
     *
     * @param context Context
     * @param dto     UserAttendanceDTO
     */
    private static void recordAttendanceDto(Context context, UserAttendanceDTO dto) {
        if (dto == null) return;
        Calendar createdAtCal = DateUtils.getCalendar(dto.getCreatedAt());
        long time = DateUtils.toMillis(createdAtCal);
        DailyShiftDTO shift = dto.getShift();
        String shiftName = shift == null ? null : shift.getName();
        handleAttendance(context, time, dto.getAttendanceType(), shiftName, dto.getIsApproved());
    }

    /**
     * Save Attendance Time
     *
     * @param context        Context
     * @param time           Time
     * @param attendanceType Type
     */
    public static void saveLastAttendanceTime(Context context, long time, String attendanceType) {
        String type = AttendanceType.findByName(attendanceType).getDisplayName();
        // For example, time 1000 with an IN type gives "1000,<IN display name>".
        String lastAttendanceTime = time + "," + type;
        AppPrefs.setLastAttendanceTime(context, lastAttendanceTime);
    }

    /**
     * Handle Attendance
     *
     * @param context        Context
     * @param time           Time
     * @param attendanceType Type
     */
    public static void handleAttendance(Context context, long time, String attendanceType, String shift, Boolean isApproved) {
        String status = UiHelper.approvalStatusText(context, isApproved);
        // For example, "1000,<display name>,<shift>,<status>". A null shift is written as the text
        // "null".
        String data = time + "," + AttendanceType.findByName(attendanceType).getDisplayName() + "," + shift + "," + status;
        // The IN and OUT branches are independent tests, and a type matching neither changes
        // nothing.
        if (AppUtils.isEqual(attendanceType, AttendanceType.IN.getName())) {
            // A rejected IN removes the stored IN time and flag instead of saving them, and no
            // event is recorded.
            if ((isApproved != null) && (!isApproved)) {
                clearInAttendance(context);
            } else {
                AppPrefs.saveLastAttendanceIn(context, data);
                recordEvent(context, time, attendanceType);
            }
        }
        if (AppUtils.isEqual(attendanceType, AttendanceType.OUT.getName())) {
            // A rejected OUT removes only the stored OUT time.
            if ((isApproved != null) && (!isApproved)) {
                clearOutAttendance(context);
            } else {
                AppPrefs.saveLastAttendanceOut(context, data);
                recordEvent(context, time, attendanceType);
            }
        }
    }

    /**
     * Handle Attendance List
     *
     * @param context          Context
     * @param attendanceList   List of UserAttendanceDTO
     */
    public static void handleAttendanceList(Context context, List<UserAttendanceDTO> attendanceList) {
        if (AppUtils.isNotEmpty(attendanceList)) {
            // Rebuilds the event list first. The recordEvent calls made by the records that follow
            // then find their events already present and add nothing.
            rebuildEvents(context, attendanceList);
            if (attendanceList.size() > 1) {
                // The second-to-last record is applied before the last, so when both are the same
                // type the last one's values win. When they differ, both IN and OUT are set.
                UserAttendanceDTO lastOutAttendancePlusOneDTO = attendanceList.get(attendanceList.size() - 2);
                if (lastOutAttendancePlusOneDTO != null) {
                    recordAttendanceDto(context, lastOutAttendancePlusOneDTO);
                }
            }
            UserAttendanceDTO lastAttendanceItem = attendanceList.get(attendanceList.size() - 1);
            if (lastAttendanceItem != null) {
                recordAttendanceDto(context, lastAttendanceItem);
            }
        }
    }

    /**
     * Sort Attendance List By Time
     *
     * @param events an List Of long[]
     */
    private static void sortEvents(List<long[]> events) {
        // Sorts by the first element, the millis. The stable sort keeps an IN and an OUT with the
        // same time in their existing order.
        Collections.sort(events, (a, b) -> compareEventTimes(a, b));
    }

    /**
     * Save Events
     *
     * @param context Context
     * @param events  List
     */
    private static void saveEvents(Context context, List<long[]> events) {
        sortEvents(events);
        StringBuilder builder = new StringBuilder();
        for (long[] e : events) {
            // Events from other days are filtered again here, so a stale entry can never reach
            // storage.
            if (!isToday(e[0])) continue;
            if (builder.length() > 0) builder.append(";");
            builder.append(e[0]);
            builder.append(":");
            // Any value other than 1 is written as OUT. For example, [[2000,0],[1000,1]] is saved
            // as "1000:<IN name>;2000:<OUT name>".
            AttendanceType type = e[1] == 1L ? AttendanceType.IN : AttendanceType.OUT;
            builder.append(type.getName());
        }
        // An empty list is stored as an empty string, which replaces the previous value.
        AppPrefs.setAttendanceEventsToday(context, builder.toString());
    }
}
