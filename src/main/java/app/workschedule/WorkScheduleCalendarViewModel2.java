/*
 * Keeps the calendar screen's selected date and raw schedule days, and builds one DailySchedule
 * per day of the selected month. A mediator recomputes whether editing is allowed whenever the
 * selected date changes or setSubordinateId is called. Editing needs the selected day to be today
 * or later, plus one of three update permissions; whether those are the own or the subordinate
 * permissions depends on subordinateId. loadCalendarDays reads both scheduleDays and selectedDate,
 * so those should be set before it runs.
 */
package app.workschedule;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.microservice.WorkScheduleDayDto;
import com.dalveno.generic.dto.microservice.WorkScheduleDto;

import app.support.PermissionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.DailySchedule;

import app.util2.DateUtils;

import permission.ActionPermission;

public class WorkScheduleCalendarViewModel2 extends AndroidViewModel {

    private final MutableLiveData<Calendar> selectedDate = new MutableLiveData<>();
    private final MutableLiveData<List<WorkScheduleDayDto>> scheduleDays = new MutableLiveData<>();
    private final MutableLiveData<List<DailySchedule>> calendarDays = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> updatePermitted = new MediatorLiveData<>();
    /**
     * Non-null switches the permission check to the subordinate permission set.
     */
    private Long subordinateId;

    public WorkScheduleCalendarViewModel2(@NonNull Application application) {
        super(application);
        // The mediator only has a value once it is observed and selectedDate changes, or once
        // setSubordinateId is called.
        updatePermitted.addSource(selectedDate, this::onDateChanged);
    }

    /**
     * Returns false when no date is selected.
     */
    private boolean canUpdateSchedule() {
        Calendar selected = selectedDate.getValue();
        if (selected == null) {
            return false;
        }
        Calendar today = DateUtils.startOfDay(Calendar.getInstance());
        Calendar selectedDay = DateUtils.startOfDay(selected);
        // Both sides are cut to the start of the day, so any time earlier today still counts as
        // today and is allowed. Only earlier days are refused.
        if (selectedDay.compareTo(today) < 0) {
            return false;
        }
        if (subordinateId != null) {
            return PermissionUtils.hasAnyOfPermissions(
                    getApplication(),
                    ActionPermission.WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_PJP,
                    ActionPermission.WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_TOUR,
                    ActionPermission.WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_ROUTE_PLAN);
        }
        return PermissionUtils.hasAnyOfPermissions(
                getApplication(),
                ActionPermission.WORK_SCHEDULE_UPDATE_BY_ROUTE_PLAN,
                ActionPermission.WORK_SCHEDULE_UPDATE_BY_PJP,
                ActionPermission.WORK_SCHEDULE_UPDATE_BY_TOUR);
    }

    private void onDateChanged(Calendar date) {
        refreshUpdatePermitted();
    }

    private void refreshUpdatePermitted() {
        updatePermitted.setValue(canUpdateSchedule());
    }

    public void loadCalendarDays() {
        Calendar baseDate;
        if (selectedDate.getValue() != null) {
            // Cloned because the loop below moves its day of month, and that must not change the
            // selected date held in LiveData.
            baseDate = (Calendar) selectedDate.getValue().clone();
        } else {
            baseDate = Calendar.getInstance();
        }

        // Maps each schedule day by its date string. These strings must match
        // DateUtils.formatDateOnly output to be found. Null days or dates are skipped, and a
        // repeated date keeps the last list seen.
        Map<String, List<WorkScheduleDto>> scheduleByDate = new HashMap<>();
        if (scheduleDays.getValue() != null) {
            for (WorkScheduleDayDto day : scheduleDays.getValue()) {
                if (day != null && day.getDate() != null) {
                    scheduleByDate.put(day.getDate(), day.getWorkSchedules());
                }
            }
        }

        // A 30-day month yields 30 entries, for day 1 through day 30. A day with no matching key
        // gets a null schedule list.
        int maxDay = baseDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<DailySchedule> days = new ArrayList<>();
        for (int d = 1; d <= maxDay; d++) {
            baseDate.set(Calendar.DAY_OF_MONTH, d);
            DailySchedule day = new DailySchedule(baseDate);
            String dateKey = DateUtils.formatDateOnly(baseDate);
            day.setWorkSchedules(scheduleByDate.get(dateKey));
            days.add(day);
        }
        // postValue delivers asynchronously, so countDaysWithSchedule and countTourSchedules may
        // still see the previous list right after this call.
        calendarDays.postValue(days);
    }

    public LiveData<Boolean> getUpdatePermitted() {
        return updatePermitted;
    }

    public LiveData<Calendar> getSelectedDate() {
        return selectedDate;
    }

    /**
     * Returns the same LiveData object as getSelectedDate.
     */
    public LiveData<Calendar> getSelectedDateChanges() {
        return selectedDate;
    }

    public int countDaysWithSchedule() {
        int count = 0;
        if (calendarDays.getValue() != null) {
            for (DailySchedule day : calendarDays.getValue()) {
                if (day.hasWorkSchedules()) {
                    count++;
                }
            }
        }
        return count;
    }

    public LiveData<List<DailySchedule>> getCalendarDays() {
        return calendarDays;
    }

    /**
     * Counts TOUR entries case-insensitively across every day of the last delivered month.
     */
    public int countTourSchedules() {
        int count = 0;
        if (calendarDays.getValue() != null) {
            for (DailySchedule day : calendarDays.getValue()) {
                for (WorkScheduleDto s : day.getWorkSchedules()) {
                    if ("TOUR".equalsIgnoreCase(s.getWorkScheduleType())) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    public void setSelectedDate(Calendar date) {
        selectedDate.setValue(date);
    }

    public void setScheduleDays(List<WorkScheduleDayDto> days) {
        scheduleDays.setValue(days);
    }

    public void setSubordinateId(Long subordinateId) {
        this.subordinateId = subordinateId;
        refreshUpdatePermitted();
    }
}
