/*
 * Turns a monthly tour plan into a per-day list for a calendar. buildDayPlans makes one
 * CalendarDay for each day of the selected month, or of the current month when no date is set, and
 * attaches each plan detail to the day given by its tour date. The plan, the selected date and the
 * resulting day list are LiveData; zaltaRoId is a plain value kept for callers.
 */
package pjp;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.CalendarDay;
import app.util2.DateUtils;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.dto.microservice.PjpZaltaRo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * dayPlans is rebuilt only when buildDayPlans is called, not when zaltaRo or selectedDate
 * changes.
 */
public class ZaltaRoCalendarViewModel extends AndroidViewModel {

    private MutableLiveData<PjpZaltaRo> zaltaRo;
    private MutableLiveData<Calendar> selectedDate;
    private MutableLiveData<List<CalendarDay>> dayPlans;
    private Long zaltaRoId;


    public ZaltaRoCalendarViewModel(@NonNull Application application) {
        super(application);
        zaltaRo = new MutableLiveData<>();
        dayPlans = new MutableLiveData<>();
        selectedDate = new MutableLiveData<>();
        Context context = getApplication().getApplicationContext();
        initSettings(context);
    }

    private void initSettings(Context context) {
    }

    public void buildDayPlans() {
        List<CalendarDay> dayPlans = new ArrayList<>();
        Calendar date;
        if (this.selectedDate.getValue() != null) {
            // Cloned so that moving the day of month below does not change the Calendar held in
            // selectedDate.
            date = (Calendar) this.selectedDate.getValue().clone();
        } else {
            date = Calendar.getInstance();
        }
        // A 30-day month gives 30 entries, at indices 0 to 29.
        int nDays = date.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= nDays; i++) {
            date.set(Calendar.DAY_OF_MONTH, i);
            dayPlans.add(new CalendarDay(date));
        }

        PjpZaltaRo plan = this.zaltaRo.getValue();
        if (plan != null) {
            for (MonthlyZaltaRoDetails dto : plan.getDetailsList()) {
                if (dto != null) {
                    Calendar calendar = DateUtils.parseIsoDay(dto.getTourDate());
                    if (calendar != null) {
                        // day of month starts from 1, list index starts from 0
                        int x = calendar.get(date.DAY_OF_MONTH) - 1;
                        // A day number past the end of the list, such as day 31 against a 30-day
                        // month, throws and is caught, so that detail is dropped.
                        try {
                            dayPlans.get(x).getPlans().add(dto);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
        // postValue delivers on the main thread later, so this method may be called off the main
        // thread.
        this.dayPlans.postValue(dayPlans);
    }

    public LiveData<Calendar> getSelectedDate() {
        return selectedDate;
    }

    public Long getZaltaRoId() {
        return zaltaRoId;
    }

    public LiveData<List<CalendarDay>> getDayPlans() {
        return dayPlans;
    }

    public LiveData<PjpZaltaRo> getZaltaRo() {
        return zaltaRo;
    }


    public void setSelectedDate(Calendar date) {
        this.selectedDate.setValue(date);
    }

    public void setZaltaRoId(Long zaltaRoId) {
        this.zaltaRoId = zaltaRoId;
    }

    public void setZaltaRo(PjpZaltaRo zaltaRo) {
        // Posted rather than set, so a buildDayPlans call made right after this on the main thread
        // still reads the previous plan.
        this.zaltaRo.postValue(zaltaRo);
    }
}
