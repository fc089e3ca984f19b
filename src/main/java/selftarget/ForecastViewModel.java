/*
 * Holds one month of daily targets for the forecast list. After the month is set,
 * groupTargetsByDay buckets the non-zero targets by day of month. buildForecast then makes one
 * DailyTargetRequest per day of the selected month, attaches each bucket and posts the result.
 * targetList is a separate running list: saveTargets and setTargets append to it, and clearTargets
 * resets it along with the buckets.
 */
package selftarget;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;

import app.cache.SyncJalmeRelRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.DailyTargetRequest;

import app.util2.AppUtils;
import app.util2.DateUtils;

public class ForecastViewModel extends AndroidViewModel {
    /**
     * Keys are the day of month only, so targets from different months with the same day number
     * share a bucket. Null until the first non-empty grouping.
     */
    private Map<Integer, List<DailySelfVelviRenRequestDTO>> targetsByDay;
    private MutableLiveData<Calendar> selectedMonth = new MutableLiveData<>();
    private MutableLiveData<List<DailySelfVelviRenRequestDTO>> targetList = new MutableLiveData<>();
    private MutableLiveData<List<DailyTargetRequest>> forecastDays = new MutableLiveData<>();
    private LiveData<Boolean> isFutureMonth = Transformations.map(this.selectedMonth, (calendar) -> ForecastViewModel.isCurrentOrFuture(calendar));

    private SyncJalmeRelRepository repository;
    private AppDatabase database;

    public ForecastViewModel(Application application) {
        super(application);
        // The cast requires the application object to be a DalveNoApplication.
        database = ((DalveNoApplication) application).getDatabase();
        repository = SyncJalmeRelRepository.getInstance(database);
    }

    private static Boolean isCurrentOrFuture(Calendar input) {
        if (input != null) {
            // Both sides are reduced to the first of their month, so any day of the current month
            // counts. A null month gives false.
            final Calendar firstDay = DateUtils.firstDayOfMonth(Calendar.getInstance());
            final Calendar selectedDay = DateUtils.firstDayOfMonth(input);
            return selectedDay.compareTo(firstDay) >= 0;
        }
        return false;
    }

    public void saveTargets(List<DailySelfVelviRenRequestDTO> input) {
        // postValue takes effect later on the main thread, so getValue read right after this call
        // does not yet include the appended items.
        List<DailySelfVelviRenRequestDTO> list = AppUtils.concatLists(targetList.getValue(), input);
        updateTargetList(list);

    }

    public void groupTargetsByDay(List<DailySelfVelviRenRequestDTO> input) {
        // Empty or null input leaves the previous buckets untouched; any non-empty input starts a
        // fresh map.
        if (AppUtils.isNotEmpty(input)) {
            targetsByDay = new HashMap<>();
            for (DailySelfVelviRenRequestDTO item : input) {
                // Entries whose collection and sales targets are both 0 are dropped, so a row
                // cleared in the sheet does not appear on its day.
                if (item.getRetailerCollectionTarget() == 0 && item.getRetailerSalesTarget() == 0) {
                    continue;
                }
                if(item.getMarket()!=null){
                    item.setMarketId(item.getMarket().getId());
                }
                Calendar date = DateUtils.parseIsoDay(item.getDate());
                if (date != null) {
                    // Example: an entry dated the 14th goes into the bucket at key 14.
                    int day = date.get(Calendar.DAY_OF_MONTH);
                    try {
                        List<DailySelfVelviRenRequestDTO> targets = targetsByDay.get(day);
                        if (targets == null) {
                            targets = new ArrayList<>();
                        }
                        targets.add(item);
                        targetsByDay.put(day, targets);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public LiveData<Calendar> getSelectedMonth() {
        return selectedMonth;
    }

    public LiveData<List<DailyTargetRequest>> getForecastDays() {
        return forecastDays;
    }

    public LiveData<List<DailySelfVelviRenRequestDTO>> getTargetList() {
        return targetList;
    }

    public void buildForecast() {
        List<DailyTargetRequest> days = new ArrayList<>();
        Calendar cal;
        if (selectedMonth.getValue() != null) {
            // Cloned so that setting the day below does not change the Calendar held by
            // selectedMonth.
            cal = (Calendar) selectedMonth.getValue().clone();
        } else {
            cal = Calendar.getInstance();
        }
        // Number of days in that month; 30 gives entries for days 1 to 30.
        int days2 = cal.getActualMaximum(Calendar.DATE);
        for (int i = 1; i <= days2; i++) {
            cal.set(Calendar.DAY_OF_MONTH, i);

            DailyTargetRequest day = new DailyTargetRequest(cal);
            days.add(day);
        }
        if (targetsByDay != null) {
            for (Integer date : targetsByDay.keySet()) {
                //0 based index
                int day = date - 1;
                try {
                    days.get(day).setItems(targetsByDay.get(date));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        forecastDays.postValue(days);
    }

    public void clearTargets() {
        targetsByDay = null;
        // forecastDays keeps its last value until buildForecast runs again.
        updateTargetList(null);
    }

    public void setMonth(Calendar month) {
        // setValue must be called on the main thread, unlike the postValue used elsewhere here.
        selectedMonth.setValue(month);
    }
    public void setTargets(List<DailySelfVelviRenRequestDTO> input) {
        // Appends to the running list rather than replacing it.
        saveTargets(input);
    }

    public void updateTargetList(List<DailySelfVelviRenRequestDTO> input) {
        targetList.postValue(input);
    }
}
