/*
 * Holds the work schedule list for display and persists today's schedules as JSON in a local
 * record store under a fixed title. saveTodaySchedule writes that record and then calls
 * refreshTourPlans. refreshTourPlans syncs retailer ids into customer data on every call. Only the
 * first time the mapper returns ZaltaRo details, it stores those details as a tour plan record,
 * marks the matching markets and customers, and sets a preference flag. Loading and update
 * permission are simple fields, and the permission is fixed at construction.
 */
package app.workschedule;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ZaltaRoDetailCustomerDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.dto.microservice.WorkScheduleDto;
import com.google.gson.Gson;

import app.support.AppPrefs;
import app.support.PermissionUtils;

import app.cache.LocationLogRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.dao.CustomerInfoDao;

import app.util2.AppUtils;

import app.mapper.ZaltaRoDetailMapper;

import app.model2.DatedTitleRecord;

import permission.ActionPermission;

/**
 * View model for the work schedule list.
 *
 * <p>Manages work schedule data synchronization with local cache and tour plan data.
 * Caches today's schedule and refreshes tour plans when schedule changes.</p>
 */
public class WorkScheduleViewModel extends AndroidViewModel {

    private final MutableLiveData<List<WorkScheduleDto>> workSchedules = new MutableLiveData<>();
    private final LocationLogRepository store;
    private final LiveData<DatedTitleRecord> todayCache;
    /**
     * Computed once in the constructor, so permissions granted later are not reflected.
     */
    private boolean updatePermitted;
    private boolean loading;
    /**
     * Becomes true once tour plan details have been stored. It is never reset, so each instance
     * stores them at most once.
     */
    private boolean tourPlansCached;

    public WorkScheduleViewModel(@NonNull Application application) {
        super(application);
        // The cast needs the application to be a DalveNoApplication, or construction throws
        // ClassCastException.
        store = LocationLogRepository.getInstance(((DalveNoApplication) application).getDatabase());
        // Reads the same record title that saveTodaySchedule writes, so observers see each new
        // save.
        todayCache = store.getById("WORK_SCHEDULE_OF_TODAY_DATE_AND_TIME");
        updatePermitted = PermissionUtils.hasAnyOfPermissions(
                application.getApplicationContext(),
                ActionPermission.WORK_SCHEDULE_UPDATE_BY_ROUTE_PLAN,
                ActionPermission.WORK_SCHEDULE_UPDATE_BY_PJP,
                ActionPermission.WORK_SCHEDULE_UPDATE_BY_TOUR);
    }

    /**
     * Collects distinct market ids, as strings, and customer ids, skipping null items and null
     * ids.
     */
    private void syncZaltaRoTargets(Context context, List<ZaltaRoDetailDTO> zaltaRoDetails) {
        Set<String> marketIds = new HashSet<>();
        Set<Long> customerIds = new HashSet<>();
        for (ZaltaRoDetailDTO item : zaltaRoDetails) {
            if (item == null) continue;
            if (item.getMarket() != null && item.getMarket().getId() != null) {
                marketIds.add(String.valueOf(item.getMarket().getId()));
            }
            if (AppUtils.isNotEmpty(item.getCustomerList())) {
                for (ZaltaRoDetailCustomerDTO customer : item.getCustomerList()) {
                    if (customer == null || customer.getCustomer() == null
                            || customer.getCustomer().getId() == null) {
                        continue;
                    }
                    customerIds.add(customer.getCustomer().getId());
                }
            }
        }
        // Missing customers are inserted before any marking, and flags are refreshed last against
        // the current time. Empty id sets skip their marking calls.
        CustomerInfoDao dao = new CustomerInfoDao(context);
        dao.insertMissingCustomers();
        if (!marketIds.isEmpty()) {
            dao.markMarketsZaltaRo(new ArrayList<>(marketIds));
        }
        if (!customerIds.isEmpty()) {
            dao.markZaltaRoCustomers(new ArrayList<>(customerIds));
        }
        dao.refreshZaltaRoFlags(Calendar.getInstance());
    }

    /**
     * Returns early when the list is empty or has no non-null retailer ids, so no DAO is created.
     */
    private void syncRetailers(List<WorkScheduleDto> schedules) {
        if (AppUtils.isEmpty(schedules)) {
            return;
        }

        Set<Long> retailerIds = new HashSet<>();
        for (WorkScheduleDto schedule : schedules) {
            if (schedule == null || !AppUtils.isNotEmpty(schedule.getRetailerIds())) {
                continue;
            }
            for (Long retailerId : schedule.getRetailerIds()) {
                if (retailerId != null) {
                    retailerIds.add(retailerId);
                }
            }
        }

        if (retailerIds.isEmpty()) {
            return;
        }

        CustomerInfoDao dao = new CustomerInfoDao(getApplication().getApplicationContext());
        dao.insertMissingCustomers();
        dao.markZaltaRoCustomerDates(new ArrayList<>(retailerIds));
        dao.refreshZaltaRoFlags(Calendar.getInstance());
    }

    public LiveData<List<WorkScheduleDto>> getWorkSchedules() {
        return workSchedules;
    }

    public LiveData<DatedTitleRecord> getTodayCache() {
        return todayCache;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isUpdatePermitted() {
        return updatePermitted;
    }

    public void setWorkSchedules(List<WorkScheduleDto> list) {
        workSchedules.setValue(list);
    }

    /**
     * An empty list returns before anything is stored, and tour plans are not refreshed either.
     */
    public void saveTodaySchedule(List<WorkScheduleDto> data) {
        if (!AppUtils.isNotEmpty(data)) {
            return;
        }

        Calendar now = Calendar.getInstance();
        DatedTitleRecord record = new DatedTitleRecord();
        Gson gson = new Gson();
        // The whole list is stored as one JSON string in the record label and is overwritten on
        // each save.
        String labelJson = gson.toJson(data);
        record.setTitle("WORK_SCHEDULE_OF_TODAY_DATE_AND_TIME");
        record.setLabel(labelJson);
        record.setDueDate(now);
        store.upsert(record);

        refreshTourPlans(data);
    }

    public void refreshTourPlans(List<WorkScheduleDto> data) {
        // Runs before the cached check, so retailer dates are synced on every call.
        syncRetailers(data);

        if (tourPlansCached) {
            return;
        }

        Context context = getApplication().getApplicationContext();
        List<ZaltaRoDetailDTO> zaltaRoDetails = ZaltaRoDetailMapper.toZaltaRoDetails(context, data);

        // An empty mapping leaves tourPlansCached false, so a later call tries again.
        if (AppUtils.isEmpty(zaltaRoDetails)) {
            return;
        }

        // Set before storing, so a failure in the steps below still stops any later attempt on
        // this instance.
        tourPlansCached = true;

        Calendar occurredOn = Calendar.getInstance();
        DatedTitleRecord zaltaRo = new DatedTitleRecord();
        zaltaRo.setTitle("TOUR_PLAN_DATE_AND_TIME");
        Gson gson = new Gson();
        String labelJson = gson.toJson(zaltaRoDetails);
        zaltaRo.setLabel(labelJson);
        zaltaRo.setDueDate(occurredOn);
        store.upsert(zaltaRo);
        syncZaltaRoTargets(context, zaltaRoDetails);
        AppPrefs.setHasCustomerInZaltaRo(context, true);
    }
}
