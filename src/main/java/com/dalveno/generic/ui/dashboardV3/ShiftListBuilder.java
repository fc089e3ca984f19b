/*
 * Turns a day's shift list and the user's attendance records into ShiftItem objects for display.
 * The first pass goes through every shift and every attendance record, matches records to shifts
 * by shift id, and records whether an IN and an OUT exist, along with the first formatted time of
 * each. The second pass sets one shared flag if any shift has an IN with no OUT. The third pass
 * builds the items, using that shared flag to decide which shifts count as absent. Null shifts are
 * skipped in every pass, so the result can be shorter than the input.
 */
package com.dalveno.generic.ui.dashboardV3;

import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.microservice.MyAttendanceDto;

import app.permission.AttendanceType;
import app.util2.AppUtils;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class ShiftListBuilder {

    public static List<ShiftItem> buildShiftItems(
            List<DailyShiftDTO> userDailyShiftList,
            List<MyAttendanceDto> userAttendanceList
    ) {
        List<ShiftItem> result = new ArrayList<>();

        // A null or empty shift list returns an empty list right away.
        if (!AppUtils.isNotEmpty(userDailyShiftList)) {
            return result;
        }

        int shiftCount = userDailyShiftList.size();
        // These four arrays run in parallel with the shift list, so index i always refers to the
        // shift at i.
        boolean[] attendanceIn = new boolean[shiftCount];
        boolean[] checkOutAttendance = new boolean[shiftCount];
        String[] matchedCheckIn = new String[shiftCount];
        String[] matchedCheckOut = new String[shiftCount];

        for (int i = 0; i < shiftCount; i++) {
            DailyShiftDTO shift = userDailyShiftList.get(i);
            if (shift == null) {
                continue;
            }
            // With no attendance records, every flag stays false and every time stays null.
            if (!AppUtils.isNotEmpty(userAttendanceList)) {
                continue;
            }
            for (MyAttendanceDto attendance : userAttendanceList) {
                if (attendance == null) {
                    continue;
                }
                // Only an explicit FALSE skips a record; a null approval still counts as a match.
                if (Boolean.FALSE.equals(attendance.isApproved())) {
                    continue;
                }
                if (attendance.getShift() == null) {
                    continue;
                }
                if (!AppUtils.isLongEqual(attendance.getShift().getId(), shift.getId())) {
                    continue;
                }
                // The type compare ignores case; a record that is neither IN nor OUT is ignored.
                if (AppUtils.equalsIgnoreCase(AttendanceType.IN.getName(), attendance.getAttendanceType())) {
                    attendanceIn[i] = true;
                    // The first matching record in list order wins, not the earliest by time; a
                    // timestamp that cannot be parsed stays null and lets a later record fill it.
                    if (matchedCheckIn[i] == null) {
                        matchedCheckIn[i] = normalizeTimestamp(attendance.getAttendedAt());
                    }
                } else if (AppUtils.equalsIgnoreCase(AttendanceType.OUT.getName(), attendance.getAttendanceType())) {
                    checkOutAttendance[i] = true;
                    if (matchedCheckOut[i] == null) {
                        matchedCheckOut[i] = normalizeTimestamp(attendance.getAttendedAt());
                    }
                }
            }
        }

        // True when any shift is checked in but not yet checked out.
        boolean active = false;
        for (int i = 0; i < shiftCount; i++) {
            if (attendanceIn[i] && !checkOutAttendance[i]) {
                active = true;
                break;
            }
        }

        for (int i = 0; i < shiftCount; i++) {
            DailyShiftDTO shift = userDailyShiftList.get(i);
            if (shift == null) {
                continue;
            }
            // Example: shift A has an IN and no OUT, and shift B has nothing. active becomes true,
            // so B is not marked absent. Without A's open IN, B would be marked absent.
            boolean absent = !attendanceIn[i] && !checkOutAttendance[i] && !active;
            // A shift with an OUT but no IN is neither checked in nor absent.
            boolean checkedIn = attendanceIn[i] && !checkOutAttendance[i];
            result.add(new ShiftItem(
                    shift.getId(),
                    shift.getName(),
                    resolveShiftPeriod(shift.getStartTime()),
                    matchedCheckIn[i],
                    matchedCheckOut[i],
                    absent,
                    checkedIn
            ));
        }

        return result;
    }

    private static ShiftItem.ShiftPeriod resolveShiftPeriod(String startTime) {
        Integer hour = parseHourOfDay(startTime);
        if (hour == null) {
            return ShiftItem.ShiftPeriod.GENERIC;
        }
        // Hours 0 to 12 count as MORNING, so a start of 12:30 is MORNING and 13:00 is EVENING.
        return hour >= 0 && hour <= 12 ? ShiftItem.ShiftPeriod.MORNING : ShiftItem.ShiftPeriod.EVENING;
    }

    private static Integer parseHourOfDay(String shiftTime) {
        if (AppUtils.isEmpty(shiftTime)) {
            return null;
        }
        try {
            // Only the text before the first colon is read as the hour, so "9" with no colon also
            // gives 9.
            String[] parts = shiftTime.trim().split(":");
            int hour = Integer.parseInt(parts[0].trim());
            // An out-of-range hour such as 25 returns null, and a non-numeric one throws
            // NumberFormatException, which is caught; either way the result is GENERIC.
            return (hour < 0 || hour > 23) ? null : hour;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String normalizeTimestamp(String raw) {
        if (AppUtils.isEmpty(raw)) {
            return null;
        }
        try {
            // Returns null for empty input, an unparseable value or any exception, so a bad
            // timestamp just leaves the check time blank.
            Calendar c = DateUtils.parseDateTime(raw);
            if (c == null) {
                return null;
            }
            return DateUtils.formatTime12h(c);
        } catch (Exception e) {
            return null;
        }
    }
}
