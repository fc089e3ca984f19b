/*
 * Holds the state of a monthly route plan screen: the chosen month, the route plan data for it,
 * one calendar cell per day and a list of route summaries read from the local database.
 * buildCalendarDays combines the chosen month with the current plan data to produce the day cells,
 * each carrying that day's details. buildRouteItems turns the summaries into keyed picker items
 * and fills the id lookup behind getDetailById. Both read the current LiveData values, so they
 * give full results only after the month, plan data and summaries have arrived.
 */
package routeplan;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.dto.microservice.RoutePlanListDto;

import app.cache.SyncJalmeRelRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.CalendarDay;
import app.model.IdentifiedEntity;

import app.model2.LinkedGroupRecord;

import app.util2.AppUtils;
import app.util2.DateUtils;

public class MonthlyRoutePlanViewModel extends AndroidViewModel {
    private List<MonthlyZaltaRoDetails> zaltaRoDetails;
    private MutableLiveData<RoutePlanListDto> routePlanData = new MutableLiveData<>();
    private MutableLiveData<Calendar> selectedMonth = new MutableLiveData<>();
    private CalendarDay selectedDay;
    private MutableLiveData<List<CalendarDay>> calendarDays = new MutableLiveData<>();
    private MutableLiveData<List<IdentifiedEntity>> routePlanItems = new MutableLiveData<>();
    private Long selectedTourId;
    private Long selectedRouteId;
    private MediatorLiveData<List<LinkedGroupRecord>> routeSummaries = new MediatorLiveData<>();
    private Map<Long, LinkedGroupRecord> detailsById = new HashMap<>();
    private boolean editing;

    public MonthlyRoutePlanViewModel(Application application) {
        super(application);

        // The repository's market list is forwarded into routeSummaries with postValue, so updates
        // arrive later on the main thread and only while routeSummaries has an active observer.
        routeSummaries.addSource(
                SyncJalmeRelRepository.getInstance(
                        ((DalveNoApplication) getApplication()).getDatabase()
                ).getMarkets(), routeSummaries::postValue);
    }

    public void setRoutePlanItems(List<IdentifiedEntity> data) {
        routePlanItems.postValue(data);
    }

    public void setSelectedDay(CalendarDay selectedDay) {
        this.selectedDay = selectedDay;
    }

    public void buildCalendarDays() {
        List<CalendarDay> dayList = new ArrayList<>();
        // A clone is used so stepping through the days does not move the stored month's Calendar;
        // with no month chosen, the current date is used.
        Calendar today = selectedMonth.getValue() != null ?
                (Calendar) selectedMonth.getValue().clone() :
                Calendar.getInstance();
        // getActualMaximum gives the real length of that month, for example 29 for February in a
        // leap year.
        int size = today.getActualMaximum(Calendar.DAY_OF_MONTH);

        for(int i = 1; i <= size; i++) {
            today.set(Calendar.DAY_OF_MONTH, i);
            dayList.add(new CalendarDay(today));
        }

        RoutePlanListDto data = routePlanData.getValue();
        if (data != null) {
            for (MonthlyZaltaRoDetails item : data.getDetailsList()) {
                if (item != null) {
                    Calendar calendar = DateUtils.parseIsoDay(item.getTourDate());

                    if (calendar != null) {
                        // Only the day of month is read, so a detail dated in another month still
                        // lands on the same day number. Day 31 in a 30-day month gives index 30,
                        // which is out of range; the exception is caught and that item is skipped.
                        int index = calendar.get(Calendar.DATE);

                        try {
                            dayList.get(index - 1).getDetailsList().add(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // Posted, so observers receive the list asynchronously on the main thread.
        calendarDays.postValue(dayList);
    }

    public List<MonthlyZaltaRoDetails> getZaltaRoDetails() {
        return zaltaRoDetails;
    }

    public LiveData<Calendar> getSelectedMonth() {
        return selectedMonth;
    }

    public Long getSelectedTourId() {
        return selectedTourId;
    }

    public Long getSelectedRouteId() {
        return selectedRouteId;
    }

    public LiveData<List<CalendarDay>> getCalendarDays() {
        return calendarDays;
    }

    public LinkedGroupRecord getDetailById(Long id) {
        return detailsById.get(id);
    }

    public LiveData<List<LinkedGroupRecord>> getRouteSummaries() {
        return routeSummaries;
    }

    /**
     * Returns null rather than an empty list when there are no summaries. Each summary is also
     * stored in detailsById under its owner id, so getDetailById finds entries only after this has
     * run. A null summary still adds a blank item, which keeps positions aligned with the source
     * list.
     */
    public List<IdentifiedEntity> buildRouteItems() {
        List<LinkedGroupRecord> routes = getRouteSummaries().getValue();
        List<IdentifiedEntity> list = null;

        if (AppUtils.isNotEmpty(routes)) {
            list = new ArrayList<>();

            for (LinkedGroupRecord entity : routes) {
                IdentifiedEntity item = new IdentifiedEntity();
                if (entity != null) {
                    detailsById.put(entity.getOwnerId(), entity);
                    StringBuilder sb = new StringBuilder();
                    // The code is the title when it has text, otherwise an empty string.
                    if (AppUtils.hasText(entity.getTitle()))
                        sb.append(entity.getTitle());
                    item.setKey(entity.getOwnerId());
                    item.setCode(sb.toString());
                }

                list.add(item);
            }
        }

        return list;
    }

    public LiveData<RoutePlanListDto> getRoutePlanData() {
        return routePlanData;
    }

    public LiveData<List<IdentifiedEntity>> getRoutePlanItems() {
        return routePlanItems;
    }

    public CalendarDay getSelectedDay() {
        return selectedDay;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setZaltaRoDetails(List<MonthlyZaltaRoDetails> zaltaRoDetails) {
        this.zaltaRoDetails = zaltaRoDetails;
    }

    /**
     * Unlike the other setters this uses setValue, so it must run on the main thread, and
     * observers see the change before it returns.
     */
    public void setSelectedMonth(Calendar calendar) {
        this.selectedMonth.setValue(calendar);
    }

    public void setSelectedTourId(Long selectedTourId) {
        this.selectedTourId = selectedTourId;
    }

    public void setSelectedRouteId(Long selectedRouteId) {
        this.selectedRouteId = selectedRouteId;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setRoutePlanData(RoutePlanListDto list) {
        this.routePlanData.postValue(list);
    }
}
