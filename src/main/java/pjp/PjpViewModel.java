/*
 * Holds the state of the day-wise tour plan screen: the selected day (set to the current time at
 * construction), the in-memory plan list, the user's manage and view permissions, and a cached
 * record read from LocationLogRepository under the fixed title "PJP_TOUR_PLAN_DATE_AND_TIME".
 * saveTourPlans writes a list as JSON under that same title, so the record it writes and the
 * record behind getZaltaRoInfo share one key. The fragment pushes fetched or parsed lists in
 * through setZaltaRoList and empties them with clearTourPlans.
 */
package pjp;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.cache.LocationLogRepository;
import app.model2.DatedTitleRecord;
import permission.ActionPermission;
import app.support.PermissionUtils;
import app.util2.AppUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

public class PjpViewModel extends AndroidViewModel {
    private AppDatabase database;
    private LocationLogRepository repository;
    private boolean canManage;
    private boolean canView;

    private MutableLiveData<List<MonthlyZaltaRoDetails>> zaltaRoList;
    private MutableLiveData<Calendar> selectedDate;
    private MutableLiveData<Boolean> dialogVisible;
    private LiveData<DatedTitleRecord> zaltaRoInfo;

    public PjpViewModel(@NonNull Application application) {
        super(application);
        this.zaltaRoList = new MutableLiveData<>();
        this.selectedDate = new MutableLiveData<>();
        this.dialogVisible = new MutableLiveData<>();
        Context context = application.getApplicationContext();
        // Permissions are read only here, so a permission change shows up only in a new instance
        // of this view model.
        loadPermissions(context);
        // Casts the application, so the app must run as DalveNoApplication.
        database = ((DalveNoApplication) this.getApplication()).getDatabase();
        repository = LocationLogRepository.getInstance(database);
        zaltaRoInfo = repository.getById("PJP_TOUR_PLAN_DATE_AND_TIME");

        Calendar date = Calendar.getInstance();
        setSelectedDate(date);

    }

    private void loadPermissions(Context context){
        this.canManage =
                PermissionUtils.hasPermission(context, ActionPermission.MANAGE_PJP);
        this.canView =
                PermissionUtils.hasPermission(context, ActionPermission.VIEW_PJP);
    }

    public LiveData<Calendar> getSelectedDate() {
        return selectedDate;
    }

    public LiveData<Boolean> getLoadingState() {
        return dialogVisible;
    }

    public LiveData<DatedTitleRecord> getZaltaRoInfo() {
        return zaltaRoInfo;
    }

    public LiveData<List<MonthlyZaltaRoDetails>> getZaltaRoList() {
        return zaltaRoList;
    }

    public boolean canManage() {
        return canManage;
    }

    public boolean canView() {
        return canView;
    }

    private boolean pendingRefresh;

    public boolean isPending() {
        return pendingRefresh;
    }

    public void clearTourPlans() {
        this.setZaltaRoList(null);
    }

    public void setSelectedDate(Calendar date) {
        this.selectedDate.setValue(date);
    }

    /**
     * Null or empty lists are not written, so the last cached record stays in place.
     */
    public void saveTourPlans(List<MonthlyZaltaRoDetails> data) {
        if (AppUtils.isNotEmpty(data)) {

            Calendar calendar = Calendar.getInstance();
            DatedTitleRecord record = new DatedTitleRecord();
            Gson gson = new Gson();
            String json = gson.toJson(data);
            record.setTitle("PJP_TOUR_PLAN_DATE_AND_TIME");
            record.setLabel(json);
            // The due date is the time of saving, not the selected day; readers compare it by day
            // to decide whether the cache covers that day.
            record.setDueDate(calendar);
            repository.upsert(record);
        }
    }

    public void setZaltaRoList(List<MonthlyZaltaRoDetails> data) {
        this.zaltaRoList.setValue(data);
    }
}
