/*
 * Holds the state behind the today's task screen: the selected date, the plans shown, the markets
 * cached locally, the user's market selection, a refresh flag and five permission flags. The
 * permissions are read once, when it is built. A mediator relays the repository's market list, and
 * the selected date starts at the moment of creation. Dates and plans are set synchronously, so
 * their setters must run on the main thread, while the market selection and cached markets are
 * posted.
 */
package app.pjp;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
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

public class TodaysTaskViewModel extends AndroidViewModel {

    private MutableLiveData<Calendar> selectedDate;
    /**
     * A mediator, so each list the repository emits is passed on through postValue.
     */
    private MediatorLiveData<List<LinkedGroupRecord>> cachedMarkets;
    private MutableLiveData<List<IdentifiedEntity>> marketList;
    private MutableLiveData<Boolean> refreshRequest;

    /**
     * Null after clearTourPlans until a reply or a stored copy fills it again.
     */
    private MutableLiveData<List<ZaltaRoDetailDTO>> tourPlans;

    /*permissions*/
    private boolean canViewDateWise;
    private boolean canViewDayWise;
    private boolean canViewZaltaRo;
    private boolean canManageDateWise;
    private boolean canManageDayWise;
    private Calendar today;

    public TodaysTaskViewModel(@NonNull Application application) {
        super(application);
        tourPlans = new MutableLiveData<>();
        marketList = new MutableLiveData<>();
        cachedMarkets = new MediatorLiveData<>();
        selectedDate = new MutableLiveData<>();
        refreshRequest = new MutableLiveData<>();

        // The permissions are read only here, so a change during this view model's life is not
        // seen.
        loadPermissions(application.getApplicationContext());
        SyncJalmeRelRepository repository = SyncJalmeRelRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());

        LiveData<List<LinkedGroupRecord>> localCachedMarkets = repository.getMarkets();
        // postValue delivers each repository emission on a later main-thread pass.
        cachedMarkets.addSource(localCachedMarkets, cachedMarkets::postValue);

        // Starting on the current date makes the first date observation take the today path in
        // checkZaltaRoDate.
        setSelectedDate(Calendar.getInstance());

        today = Calendar.getInstance();
    }

    private void loadPermissions(Context context) {
        canViewZaltaRo = PermissionUtils.hasPermission(context, ActionPermission.VIEW_TOUR_PLAN);
        canViewDateWise =
                PermissionUtils.hasPermission(context, ActionPermission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN);
        canViewDayWise =
                PermissionUtils.hasPermission(context, ActionPermission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN);
        canManageDateWise =
                PermissionUtils.hasPermission(context, ActionPermission.MANAGE_DATE_WISE_SECONDARY_ROUTE_PLAN);
        canManageDayWise =
                PermissionUtils.hasPermission(context, ActionPermission.MANAGE_DAY_WISE_SECONDARY_ROUTE_PLAN);
    }

    public LiveData<Calendar> getSelectedDate() {
        return selectedDate;
    }

    public LiveData<List<LinkedGroupRecord>> getCachedMarkets() {
        return cachedMarkets;
    }

    public LiveData<List<IdentifiedEntity>> getMarketList() {
        return marketList;
    }

    public LiveData<Boolean> getRefreshRequest() {
        return refreshRequest;
    }

    public LiveData<List<ZaltaRoDetailDTO>> getTourPlans() {
        return tourPlans;
    }

    public boolean isCanManageDateWise() {
        return canManageDateWise;
    }

    public boolean isCanManageDayWise() {
        return canManageDayWise;
    }

    public boolean isCanViewDateWise() {
        return canViewDateWise;
    }

    public boolean isCanViewDayWise() {
        return canViewDayWise;
    }

    public boolean isCanViewZaltaRo() {
        return canViewZaltaRo;
    }

    public void clearTourPlans(){
        setTourPlans(null);
    }

    public void setSelectedDate(Calendar date) {
        // setValue notifies observers at once and must be called on the main thread.
        selectedDate.setValue(date);
    }

    public void setMarketList(List<IdentifiedEntity> entities) {
        // postValue can be called from any thread; a second post before delivery replaces the
        // first.
        marketList.postValue(entities);
    }

    public void setTourPlans(List<ZaltaRoDetailDTO> tourPlans) {
        // Synchronous like setSelectedDate, so it must run on the main thread; null clears the
        // list.
        this.tourPlans.setValue(tourPlans);
    }
}
