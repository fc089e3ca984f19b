/*
 * Backs a tour plan dashboard: LiveData for tour plans, routes, the repository's market list, the
 * selected date and a refreshing flag, plus five permission flags read once at construction. The
 * constructor wires the market list from a repository built on the application's database and
 * selects the current date. Tour plans and the selected date change through setValue, so those
 * setters must run on the main thread, while routes are posted and may come from any thread.
 */
package app.zaltaro;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;

import app.support.PermissionUtils;

import app.cache.SyncJalmeRelRepository;

import java.util.Calendar;
import java.util.List;

import permission.ActionPermission;

import app.model.IdentifiedEntity;

import app.model2.LinkedGroupRecord;

public class ZaltaRoDashboardViewModel extends AndroidViewModel {
    private MutableLiveData<List<ZaltaRoDetailDTO>> tourPlans = new MutableLiveData<>();
    private MutableLiveData<List<IdentifiedEntity>> routes = new MutableLiveData<>();
    private MediatorLiveData<List<LinkedGroupRecord>> sourceList = new MediatorLiveData<>();
    private MutableLiveData<Calendar> selectedDate = new MutableLiveData<>();
    private MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    private Calendar today;
    private boolean canViewZaltaRo;
    private boolean canViewDayWise;
    private boolean canViewDateWise;
    private boolean canManageDayWise;
    private boolean canManageDateWise;

    public ZaltaRoDashboardViewModel(Application application) {
        super(application);
        loadPermissions(application.getApplicationContext());
        // The cast throws ClassCastException unless the value from getApplication() is a DalveNoApplication.
        DalveNoApplication app = (DalveNoApplication) getApplication();
        SyncJalmeRelRepository repository =
                SyncJalmeRelRepository.getInstance(app.getDatabase());
        // MediatorLiveData watches the repository only while it has an active observer; each
        // market list it emits is posted on unchanged.
        sourceList.addSource(repository.getMarkets(), sourceList::postValue);
        // Uses setValue, so the view model must be created on the main thread.
        setSelectedDate(Calendar.getInstance());
        this.today = Calendar.getInstance();
    }

    private void loadPermissions(Context context) {
        // Five independent checks, so any mix of view and manage rights is possible; they are not
        // refreshed if permissions change later.
        canViewZaltaRo =
                PermissionUtils.hasPermission(
                        context,
                        ActionPermission.VIEW_TOUR_PLAN
                );
        canViewDateWise =
                PermissionUtils.hasPermission(
                        context,
                        ActionPermission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN
                );
        canViewDayWise =
                PermissionUtils.hasPermission(
                        context,
                        ActionPermission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN
                );
        canManageDateWise =
                PermissionUtils.hasPermission(
                        context,
                        ActionPermission.MANAGE_DATE_WISE_SECONDARY_ROUTE_PLAN
                );
        canManageDayWise =
                PermissionUtils.hasPermission(
                        context,
                        ActionPermission.MANAGE_DAY_WISE_SECONDARY_ROUTE_PLAN
                );
    }

    /**
     * Holds the date set at construction until setSelectedDate replaces it.
     */
    public LiveData<Calendar> getSelectedDate() {
        return selectedDate;
    }


    /**
     * Exposed as LiveData, so outside code cannot write it; only the repository source changes it.
     */
    public LiveData<List<LinkedGroupRecord>> getSourceList() {
        return sourceList;
    }

    public LiveData<List<IdentifiedEntity>> getRoutes() {
        return routes;
    }

    public LiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    public LiveData<List<ZaltaRoDetailDTO>> getTourPlans() {
        return tourPlans;
    }

    public boolean isManageDateWiseAllowed() {
        return canManageDateWise;
    }

    public boolean isManageDayWiseAllowed() {
        return canManageDayWise;
    }

    public boolean isViewDateWiseAllowed() {
        return canViewDateWise;
    }

    public boolean isViewDayWiseAllowed() {
        return canViewDayWise;
    }

    public boolean isViewZaltaRoAllowed() {
        return canViewZaltaRo;
    }

    /**
     * Observers receive null, not an empty list, and must handle it.
     */
    public void clearTourPlans() {
        setTourPlans(null);
    }

    public void setSelectedDate(Calendar date) {
        this.selectedDate.setValue(date);
    }

    public void setRoutes(List<IdentifiedEntity> routes) {
        // If several route lists are posted before the main thread runs, observers see only the
        // last.
        this.routes.postValue(routes);
    }

    public void setTourPlans(List<ZaltaRoDetailDTO> tourPlans) {
        this.tourPlans.setValue(tourPlans);
    }
}
