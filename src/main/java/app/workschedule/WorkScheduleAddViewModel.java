/*
 * Holds the draft of a work schedule being added or edited: picked markets, market entries and
 * tour destinations, plus flags for the screen. Each add, remove or replace on the three lists
 * ends in refreshEntryCount, so entryCount holds their combined size after each such call.
 * toDestination, toMarket and toEntry turn WorkScheduleDto records into the draft's item types.
 * getAddAnotherMessageRes picks a prompt string from the user's update permissions.
 */
package app.workschedule;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.microservice.WorkScheduleDto;
import com.dalveno.robiSfa.R;

import app.binding.ItemDetailBinding;
import app.cache.LocationLogRepository;
import app.model.LabelledItem;
import app.model.MarketInfo;
import app.model2.Flag;
import app.model2.LinkedGroupRecord;
import app.model2.Record;
import app.model2.Token;
import permission.ActionPermission;
import app.support.AttendanceHelper;
import app.support.PermissionUtils;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkScheduleAddViewModel extends AndroidViewModel {
    private final List<LinkedGroupRecord> markets = new ArrayList<>();
    private final List<MarketInfo> entries = new ArrayList<>();
    private final List<LabelledItem> destinations = new ArrayList<>();
    private final Map<Long, ItemDetailBinding> stationMap = new HashMap<>();
    private final LocationLogRepository repository;
    private final MutableLiveData<Calendar> selectedDate = new MutableLiveData<>();
    private final MutableLiveData<Integer> entryCount = new MutableLiveData<>(0);
    /**
     * Stays null until setSchedules is called; getSchedules returns a new empty list instead of
     * null.
     */
    private ArrayList<WorkScheduleDto> schedules;
    private boolean allowEdit = true;
    private boolean fromDashboard;
    private boolean fromTodaysTask;
    private Long subordinateId;

    public WorkScheduleAddViewModel(Application app) {
        super(app);
        DalveNoApplication applicationContext = (DalveNoApplication) getApplication();
        // The application is cast to DalveNoApplication to reach its database for the repository.
        repository = LocationLogRepository.getInstance(applicationContext.getDatabase());
    }

    public LiveData<Calendar> getSelectedDate() {
        return selectedDate;
    }

    public ArrayList<WorkScheduleDto> getSchedules() {
        return schedules != null ? schedules : new ArrayList<>();
    }

    public Map<Long, ItemDetailBinding> getStationMap() {
        return stationMap;
    }

    public void addMarkets(final List<LinkedGroupRecord> markets) {
        this.markets.addAll(markets);
        refreshEntryCount();
    }

    public void addDestination(LabelledItem item) {
        destinations.add(item);
        refreshEntryCount();
    }

    public void addEntry(MarketInfo entry) {
        entries.add(entry);
        refreshEntryCount();
    }

    public void removeDestination(LabelledItem item) {
        destinations.remove(item);
        refreshEntryCount();
    }

    public void removeEntry(MarketInfo item) {
        entries.remove(item);
        refreshEntryCount();
    }

    public void removeMarkets(List<LinkedGroupRecord> selectedItems) {
        // removeAll drops every element equal to one in selectedItems, so duplicates in the list
        // are removed as well.
        markets.removeAll(selectedItems);
        refreshEntryCount();
    }

    /**
     * An oldEntry not found in the list is ignored, but the count is still refreshed.
     */
    public void replaceEntry(MarketInfo oldEntry, MarketInfo newEntry) {
        int index = entries.indexOf(oldEntry);
        if (index >= 0) {
            entries.set(index, newEntry);
        }
        refreshEntryCount();
    }

    private void refreshEntryCount() {
        // For example, 2 markets, 1 entry and 3 destinations give 6. It uses setValue, so the
        // calling methods must run on the main thread.
        entryCount.setValue(markets.size() + entries.size() + destinations.size());
    }

    /**
     * Uses postValue, so it may be called off the main thread and observers see the date later; a
     * second post before delivery replaces the first.
     */
    public void setSelectedDate(Calendar year) {
        this.selectedDate.postValue(year);
    }

    public List<MarketInfo> getEntries() {
        return entries;
    }

    public List<LinkedGroupRecord> getMarkets() {
        return markets;
    }

    public void setSchedules(ArrayList<WorkScheduleDto> schedules) {
        this.schedules = schedules;
    }

    public void setSubordinateId(Long subordinateId) {
        this.subordinateId = subordinateId;
    }

    public Long getSubordinateId() {
        return subordinateId;
    }

    public List<LabelledItem> getDestinations() {
        return destinations;
    }

    public void setFromDashboard(boolean fromDashboard) {
        this.fromDashboard = fromDashboard;
    }

    public boolean isFromDashboard() {
        return fromDashboard;
    }

    public boolean isFromTodaysTask() {
        return fromTodaysTask;
    }

    public void setFromTodaysTask(boolean fromTodaysTask) {
        this.fromTodaysTask = fromTodaysTask;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    /**
     * Editing is blocked only when the date is today and AttendanceHelper.isLastInToday is true;
     * any other date, or a null date, leaves editing allowed.
     */
    public void updateAllowEdit(Calendar selectedDate) {
        boolean isToday = selectedDate != null && DateUtils.isSameDay(Calendar.getInstance(), selectedDate);
        this.allowEdit = !isToday || !AttendanceHelper.isLastInToday(getApplication());
    }

    public LabelledItem toDestination(WorkScheduleDto item) {
        // Purpose stays null when the item has no purpose id; the id goes into the Flag's limit
        // field.
        Flag purpose = null;
        if (item.getPurposeId() != null) {
            purpose = new Flag();
            purpose.setLimit(item.getPurposeId());
            purpose.setName(item.getPurposeName());
        }
        return new LabelledItem(item.getDestination(), purpose);
    }

    /**
     * Only the market id and name are copied; the result is null when the item has no market.
     */
    public LinkedGroupRecord toMarket(WorkScheduleDto item) {
        if (item.getMarket() == null) {
            return null;
        }
        LinkedGroupRecord market = new LinkedGroupRecord();
        market.setOwnerId(item.getMarket().getId());
        market.setTitle(item.getMarket().getName());
        return market;
    }

    public MarketInfo toEntry(WorkScheduleDto item) {
        LinkedGroupRecord market = toMarket(item);

        // The station type id and name go into a Token's expiresAt and value fields; without an id
        // the station is null.
        Token station = null;
        if (item.getStationTypeId() != null) {
            station = new Token();
            station.setExpiresAt(item.getStationTypeId());
            station.setValue(item.getStationTypeName());
        }
        // Only ids are copied into the distributor and project objects; a null id list gives an
        // empty list, not null.
        List<DistributorDTO> db = new ArrayList<>();
        if (item.getDbIds() != null) {
            for (Long dbId : item.getDbIds()) {
                DistributorDTO distributor = new DistributorDTO();
                distributor.setId(dbId);
                db.add(distributor);
            }
        }
        List<Record> projects = new ArrayList<>();
        if (item.getProjectIds() != null) {
            for (Long projectId : item.getProjectIds()) {
                Record p = new Record();
                p.setParentId(projectId);
                projects.add(p);
            }
        }
        return new MarketInfo(null, market, station, db, projects);
    }

    /**
     * Linear search over entries by the owner id of each entry's region; the first match wins, and
     * a null id returns null.
     */
    public MarketInfo findEntryByStation(Long regionId) {
        if (regionId == null) {
            return null;
        }
        for (MarketInfo entry : entries) {
            if (entry.getRegion() != null && regionId.equals(entry.getRegion().getOwnerId())) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Removes the repository log stored under the today-schedule key.
     */
    public void clearTodayCache() {
        repository.deleteLog("WORK_SCHEDULE_OF_TODAY_DATE_AND_TIME");
    }

    /**
     * Each of the three permissions is checked in its subordinate or own-schedule form, depending
     * on whether a subordinate id is set.
     */
    public int getAddAnotherMessageRes() {
        boolean isSubordinateFlow = getSubordinateId() != null;
        boolean canRoute = PermissionUtils.hasPermission(
                getApplication(),
                isSubordinateFlow
                        ? ActionPermission.WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_ROUTE_PLAN
                        : ActionPermission.WORK_SCHEDULE_UPDATE_BY_ROUTE_PLAN
        );
        boolean canPjp = PermissionUtils.hasPermission(
                getApplication(),
                isSubordinateFlow
                        ? ActionPermission.WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_PJP
                        : ActionPermission.WORK_SCHEDULE_UPDATE_BY_PJP
        );
        boolean canTour = PermissionUtils.hasPermission(
                getApplication(),
                isSubordinateFlow
                        ? ActionPermission.WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_TOUR
                        : ActionPermission.WORK_SCHEDULE_UPDATE_BY_TOUR
        );

        // A specific message is used only when exactly one plan type is allowed; for example,
        // route and PJP both allowed, or none allowed, fall through to the generic message.
        if (canRoute && !canPjp && !canTour)
            return R.string.work_schedule_add_another_route;
        if (!canRoute && canPjp && !canTour)
            return R.string.work_schedule_add_another_pjp;
        if (!canRoute && !canPjp && canTour)
            return R.string.work_schedule_add_another_tour;
        return R.string.work_schedule_add_another_entry;
    }
}
