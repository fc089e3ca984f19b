package app.location2;

import com.dalveno.generic.dto.LocationPointDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.util2.DateUtils;

/**
 * Android-free helpers that build attendance windows from attendance events
 * and split location points into those to upload and those recorded on the
 * windows' day but outside every window.
 */
public final class OutlierTrimmer {

    /**
     * Attendance window: [start, end] in epoch millis. A {@code null} bound
     * is open on that side ({@code end == null} means no check-out yet).
     */
    public static final class AttendanceWindow {
        public final Long start;
        public final Long end;

        public AttendanceWindow(Long start, Long end) {
            this.start = start;
            this.end = end;
        }

        /**
         * {@code [start, end]} inclusive; a {@code null} bound does not limit.
         */
        boolean contains(long millis) {
            // Both bounds are inclusive, so a point at the exact check-in or check-out millis
            // counts as inside. Example: window [1000, 2000] contains 1000 and 2000 but not 999 or
            // 2001.
            if (start != null && millis < start) return false;
            return end == null || millis <= end;
        }
    }

    /**
     * The kept/dropped partition of a point list, each in a new list.
     */
    public static final class TrimResult {
        public final List<LocationPointDTO.PointDTO> kept;
        public final List<LocationPointDTO.PointDTO> dropped;

        TrimResult(List<LocationPointDTO.PointDTO> kept, List<LocationPointDTO.PointDTO> dropped) {
            this.kept = kept;
            this.dropped = dropped;
        }
    }

    // ── Core predicate ───────────────────────────────────────────────

    /**
     * Tells whether a point was recorded on the windows' calendar day but
     * outside all of them.
     *
     * <h3>Same-calendar-day guard</h3>
     * The day of the first window with a bound is the reference; a point
     * from another day is never treated as outside.
     *
     * @return {@code true} if the point is from the windows' day and outside
     *         every window; {@code false} if different-day, inside a window,
     *         unparsable, or on any null/empty input.
     */
    public static boolean isOutsideAttendanceWindow(LocationPointDTO.PointDTO p,
                                                    List<AttendanceWindow> windows) {
        // Any missing input keeps the point. An empty window list never drops anything, which is
        // how 24/7 mode turns trimming off.
        if (p == null || windows == null || windows.isEmpty()) return false;
        Long ts = DateUtils.parseToMillis(p.getLocationTime());
        if (ts == null) return false; // malformed timestamp → keep the point

        // Same-calendar-day guard: use the first window's calendar as reference.
        Calendar pointCal = DateUtils.calendarFromMillis(ts);
        // Only the first bounded window's day is the reference. buildWindows returns windows in
        // timestamp order, so this is the earliest window. Points from any other day are kept,
        // even if no window covers them.
        Calendar windowCal = firstWindowDate(windows);

        // If no day can be derived, for example when every window has both bounds null, the point
        // is kept.
        if (pointCal == null || windowCal == null) return false;
        if (!DateUtils.isSameDay(pointCal, windowCal)) return false;

        // Same calendar day — a point inside any window is kept.
        for (AttendanceWindow w : windows) {
            // Null windows are skipped. A point that no window contains falls through and is
            // dropped.
            if (w != null && w.contains(ts)) return false; // inside a window → keep
        }
        return true;
    }

    // ── Window building (pure, no Android deps) ────────────────────────

    /**
     * Orders {@code long[2]} attendance events by timestamp.
     */
    private static int compareByTime(long[] a, long[] b) {
        // Long.compare avoids the overflow that subtracting two timestamps could cause.
        return Long.compare(a[0], b[0]);
    }

    // ── Bulk partition ───────────────────────────────────────────────

    /**
     * Partition a point list into kept / dropped.
     *
     * @param points  the points to classify; null → both output lists are
     *                empty.
     * @param windows result of {@link TrackingPolicy#getAttendanceWindows}.
     * @return {@link TrimResult} with {@code kept} (upload these) and
     *         {@code dropped} (same-day points outside all windows).
     */
    public static TrimResult splitByWindow(
            List<LocationPointDTO.PointDTO> points,
            List<AttendanceWindow> windows) {
        List<LocationPointDTO.PointDTO> kept = new ArrayList<>();
        List<LocationPointDTO.PointDTO> dropped = new ArrayList<>();
        // Null elements in points go to kept, because the predicate returns false for them. Each
        // output list keeps the input order.
        if (points == null) return new TrimResult(kept, dropped);
        for (LocationPointDTO.PointDTO p : points) {
            if (isOutsideAttendanceWindow(p, windows)) {
                dropped.add(p);
            } else {
                kept.add(p);
            }
        }
        return new TrimResult(kept, dropped);
    }

    /**
     * Extract the calendar date of the first non-null window for the
     * same-day comparison in {@link #isOutsideAttendanceWindow}.
     */
    private static Calendar firstWindowDate(List<AttendanceWindow> windows) {
        for (AttendanceWindow w : windows) {
            if (w == null) continue;
            // The start bound is preferred. The end bound is used only when the window has no
            // start.
            Long ts = w.start != null ? w.start : w.end;
            if (ts != null) {
                return DateUtils.calendarFromMillis(ts);
            }
        }
        // A null result makes isOutsideAttendanceWindow return false for every point.
        return null; // all windows null-start and null-end
    }

    // ── Window building (pure, no Android deps) ────────────────────────

    /**
     * Build attendance windows from attendance events.
     *
     * <h3>Event encoding</h3>
     * Each attendance event is a {@code long[2]}: {@code [timestampMillis,
     * action]} where {@code action == 1L} means IN and any other value means
     * OUT. Null events and events shorter than two are skipped.
     *
     * <h3>Pairing rules</h3>
     * <ol>
     *   <li>IN with no open window: record {@code timeStarted = timestamp}.</li>
     *   <li>IN while a window is open: ignored, the window keeps its
     *       first IN.</li>
     *   <li>OUT + open: emit {@code AttendanceWindow(timeStarted, timestamp)}.</li>
     *   <li>OUT + unopened (orphan): ignore (no open IN to close).</li>
     *   <li>End-of-loop dangling IN: emit
     *       {@code AttendanceWindow(timeStarted, null)} (open window).</li>
     * </ol>
     *
     * @param events attendance events as {@code long[2]} pairs; null →
     *               empty windows list.
     * @return built windows list in timestamp order.
     */
    public static List<AttendanceWindow> buildWindows(List<long[]> events) {
        List<AttendanceWindow> result = new ArrayList<>();
        if (events == null) return result;
        // Sort a copy by timestamp so pairing does not depend on input order.
        List<long[]> sorted = new ArrayList<>();
        for (long[] e : events) {
            if (e != null && e.length >= 2) sorted.add(e);
        }
        // The caller's list is left unchanged. Collections.sort is stable, so events with the same
        // timestamp keep their input order.
        Collections.sort(sorted, (a, b) -> compareByTime(a, b));

        Long timeStarted = null; // closeable IN anchor (null = no open attendance)
        for (long[] event : sorted) {
            if (event == null || event.length < 2) continue;
            // Only action 1 is IN; every other value, including 0 and negatives, is treated as
            // OUT.
            boolean isIn = event[1] == 1L;

            if (isIn) {
                // A repeated IN does not move the start. Example: IN 9:00, IN 9:30, OUT 17:00
                // gives the single window [9:00, 17:00].
                if (timeStarted == null) {
                    // OPEN: first IN
                    timeStarted = event[0];
                }
                // already open → keep the first IN
            } else {
                // OUT
                if (timeStarted != null) {
                    // Close the open window
                    result.add(new AttendanceWindow(timeStarted, event[0]));
                    // After a close, a later OUT has nothing to pair with. Example: IN 8, OUT 12,
                    // OUT 13 gives one window [8, 12], and the OUT at 13 is ignored.
                    timeStarted = null;
                }
                // timeStarted == null → orphan OUT → ignore
            }
        }

        // End-of-loop: a still-open window (OPEN with no CLOSE)
        if (timeStarted != null) {
            // A null end makes contains() accept every time after the start, so later same-day
            // points are kept.
            result.add(new AttendanceWindow(timeStarted, null)); // null end = open window
        }
        return result;
    }
}
