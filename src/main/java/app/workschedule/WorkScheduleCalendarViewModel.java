/*
 * Keeps calendar screen state across configuration changes: day lists cached per month, the
 * calendar being shown, and observable message and loading values. Callers can check getCachedDays
 * before fetching and store results with cacheDays.
 */
package app.workschedule;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.microservice.WorkScheduleDayDto;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkScheduleCalendarViewModel extends ViewModel {
    /**
     * Day lists cached under a "year-month" key.
     */
    private final Map<String, List<WorkScheduleDayDto>> daysCache = new HashMap<>();
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private Calendar calendar;

    private static String monthKey(int year, int month) {
        // Year Y and month M give the key "Y-M"; the month is used as given, with no zero padding,
        // so month 3 yields "-3".
        return year + "-" + month;
    }

    public List<WorkScheduleDayDto> getCachedDays(int year, int month) {
        // Returns null for any month not yet cached.
        return daysCache.get(monthKey(year, month));
    }

    public void cacheDays(int year, int month, List<WorkScheduleDayDto> days) {
        daysCache.put(monthKey(year, month), days);
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public LiveData<String> getMessage() {
        return message;
    }

    public void setMessage(String message) {
        // Both setters use setValue, so they must be called on the main thread.
        this.message.setValue(message);
    }

    public LiveData<Boolean> isLoading() {
        return loading;
    }

    public void setLoading(Boolean loading) {
        this.loading.setValue(loading);
    }
}
