/*
 * Holds one calendar day and its work schedules, and fixes at construction whether that day is the
 * current one.
 */
package app.model;

import com.dalveno.generic.dto.microservice.WorkScheduleDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DailySchedule implements Serializable {

    private final Calendar date;
    private final boolean today;

    private List<WorkScheduleDto> workSchedules = new ArrayList<>();

    public DailySchedule(Calendar date) {
        // Cloning keeps later changes to the caller's Calendar from moving this day. getDate hands
        // out this copy itself, so changing it changes the stored date.
        this.date = (Calendar) date.clone();
        Calendar now = Calendar.getInstance();
        // Computed only once, so a schedule built at 23:59 still reports today after midnight. The
        // year is compared as well, so the same day number in another year is not today.
        today = (now.get(Calendar.YEAR) == this.date.get(Calendar.YEAR))
                && (now.get(Calendar.DAY_OF_YEAR) == this.date.get(Calendar.DAY_OF_YEAR));
    }

    public Calendar getDate() {
        return date;
    }

    public List<WorkScheduleDto> getWorkSchedules() {
        return workSchedules;
    }

    public boolean hasWorkSchedules() {
        return !workSchedules.isEmpty();
    }

    public boolean isToday() {
        return today;
    }

    public void setWorkSchedules(List<WorkScheduleDto> workSchedules) {
        // Null becomes an empty list, so hasWorkSchedules never throws. A non-null list is kept by
        // reference.
        this.workSchedules = workSchedules == null ? new ArrayList<>() : workSchedules;
    }
}
