/*
 * Holds the state of today's plan screen: the permissions read once at construction, the selected
 * date (initially now), the plan list, and a LiveData of the repository record with id
 * "PJP_TOUR_PLAN_DATE_AND_TIME". savePlans writes a non-empty list as JSON with the current time
 * as its due date, titled with that same key, and the fragment checks that date against today
 * before reusing the record. The MutableLiveData setters use setValue and must be called on the
 * main thread.
 */
package app.pjp;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.google.gson.Gson;

import app.cache.LocationLogRepository;
import app.model2.DatedTitleRecord;
import permission.ActionPermission;
import app.support.PermissionUtils;
import app.util2.AppUtils;

import java.util.Calendar;
import java.util.List;

import lombok.Getter;

public class TodaysPjpViewModel extends AndroidViewModel {
    private boolean manageAllowed;
    private boolean viewAllowed;

    /**
     * Read by the fragment to skip starting a load while a sync is running.
     */
    @Getter
    private boolean syncing;

    private MutableLiveData<List<MonthlyZaltaRoDetails>> plans = new MutableLiveData<>();

    private MutableLiveData<Calendar> selectedDate = new MutableLiveData<>();

    private AppDatabase database;

    private LocationLogRepository repository;

    @Getter
    private LiveData<DatedTitleRecord> storedPlan;

    private MutableLiveData<Boolean> refreshRequested = new MutableLiveData<>();

    public TodaysPjpViewModel(@NonNull Application application) {
        super(application);
        Context context = application.getApplicationContext();
        loadPermissions(context);

        database = ((DalveNoApplication) getApplication()).getDatabase();
        repository = LocationLogRepository.getInstance(database);
        storedPlan = repository.getById("PJP_TOUR_PLAN_DATE_AND_TIME");
        setSelectedDate(Calendar.getInstance());
    }

    private void loadPermissions(Context context) {
        manageAllowed = PermissionUtils.hasPermission(context, ActionPermission.MANAGE_PJP);
        viewAllowed = PermissionUtils.hasPermission(context, ActionPermission.VIEW_PJP);
    }

    public LiveData<Calendar> getSelectedDate() {
        return selectedDate;
    }

    public LiveData<Boolean> getRefreshRequested() {
        return refreshRequested;
    }

    public LiveData<List<MonthlyZaltaRoDetails>> getPlans() {
        return plans;
    }

    public boolean isManageAllowed() {
        return manageAllowed;
    }

    public boolean isViewAllowed() {
        return viewAllowed;
    }

    /**
     * Sets the list to null, not to an empty list, so observers and the adapter receive null.
     */
    public void clearPlans() {
        setPlans(null);
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate.setValue(selectedDate);
    }

    public void savePlans(List<MonthlyZaltaRoDetails> plans) {
        // A null or empty list is not written, so the previous stored record stays in place.
        if (AppUtils.isNotEmpty(plans)) {
            Calendar dueDate = Calendar.getInstance();
            Gson gson = new Gson();
            DatedTitleRecord record = new DatedTitleRecord();
            String storedPlans = gson.toJson(plans);
            record.setTitle("PJP_TOUR_PLAN_DATE_AND_TIME");
            record.setLabel(storedPlans);
            record.setDueDate(dueDate);
            repository.upsert(record);
        }
    }

    public void setPlans(List<MonthlyZaltaRoDetails> plans) {
        this.plans.setValue(plans);
    }
}
