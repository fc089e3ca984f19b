/*
 * Holds a date together with flags for including its start, including its end and covering the
 * whole day.
 */
package app.model;

import java.io.Serializable;
import java.util.Calendar;

public class CalendarState implements Serializable {

    private final Calendar date;
    private final boolean includeStart;
    private final boolean includeEnd;
    private final boolean allDay;

    public CalendarState(Calendar date, boolean includeStart, boolean includeEnd, boolean allDay) {
        // Clones the calendar so later changes to the caller's instance do not alter this state.
        // getDate returns the stored clone itself, though, so changes made through that object do
        // alter it.
        this.date = date != null ? (Calendar) date.clone() : null;
        this.includeStart = includeStart;
        this.includeEnd = includeEnd;
        this.allDay = allDay;
    }

    public Calendar getDate() {
        return date;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public boolean isIncludeEnd() {
        return includeEnd;
    }

    public boolean isIncludeStart() {
        return includeStart;
    }
}
