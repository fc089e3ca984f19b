/*
 * Holds state for the distributor list screen. A list is fed from whichever repository query was
 * loaded last; permission and config flags are read once at construction; a maximum check-in
 * distance is derived from target scores; visited counts are kept; and one in-progress visit is
 * stored as a comma-separated preference string. The adapter asks it whether a distributor may be
 * checked in or ordered, combining the flags, the limit and the stored visit. recordVisit writes
 * the visit, recordVisitFromPreference rewrites it with an out time, and clearVisitPreference
 * removes it. While a visit is stored, isEligibleForVisit refuses every other distributor.
 */
package com.dalveno.generic.ui.distributor;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;

import app.support.PreferenceAccessor;
import app.support.PermissionUtils;

import app.cache.VisitTypeCache;
import app.cache.DistributorRepository;

import permission.ActionPermission;
import app.permission.VisitType;
import app.permission.ConfigSetting;

import app.dashboard.filter.MarketTypeFilter;

import app.model2.ScoredTitleRecord;
import app.model2.RangeMetricRecord;

import app.util2.PrefStore;
import app.util2.AppUtils;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DistributorViewModel extends AndroidViewModel {

    private final DistributorRepository repository;

    private final MutableLiveData<Boolean> viewDistributorPermission =
            new MutableLiveData<>();

    /**
     * The single list the UI observes. switchSource reattaches it to each new query.
     */
    private final MediatorLiveData<List<RangeMetricRecord>> distributorsLive =
            new MediatorLiveData<>();

    private LiveData<List<RangeMetricRecord>> currentSource;
    private LiveData<List<RangeMetricRecord>> distributorsByIds;
    private LiveData<List<ScoredTitleRecord>> targetList;

    /**
     * Filled by updateCounts; both stay zero until it runs.
     */
    private int visitedCount;
    private int notVisitedCount;

    private boolean canCreateEngagement;
    private boolean canManageEngagement;
    private boolean canCreatePrimaryOrder;
    private boolean canViewPrimaryOrder;
    private boolean visitSummaryAddable;
    private boolean saveEngagementEnabled;
    private boolean checkInImageRequired;
    private boolean showActionsAfterCheckIn;

    /**
     * Smallest non-zero target score set by updateMaxAllowedDistance. It is null until then, and
     * Double.MAX_VALUE means no limit was found.
     */
    private Double maxAllowedDistance;

    public DistributorViewModel(Application application) {
        super(application);

        repository =
                DistributorRepository.getInstance(
                        ((DalveNoApplication) application)
                                .getDatabase()
                );

        // Permissions and flags are read only here, so changes made after construction are not
        // seen by this instance.
        loadViewDistributorPermission();
        loadPermissions();
        loadConfigFlags();
    }

    private void loadPermissions() {

        canCreateEngagement =
                PermissionUtils.hasPermission(
                        getApplication(),
                        ActionPermission.CREATE_DISTRIBUTOR_ENGAGEMENT
                );

        canManageEngagement =
                PermissionUtils.hasPermission(
                        getApplication(),
                        ActionPermission.CREATE_DISTRIBUTOR_ENGAGEMENT
                );

        canCreatePrimaryOrder =
                PermissionUtils.hasPermission(
                        getApplication(),
                        ActionPermission.CREATE_PRIMARY_ORDER
                );

        canViewPrimaryOrder =
                PermissionUtils.hasPermission(
                        getApplication(),
                        ActionPermission.VIEW_PRIMARY_ORDER
                );
    }

    private void loadConfigFlags() {

        visitSummaryAddable =
                PreferenceAccessor.getBooleanPref(
                        getApplication(),
                        ConfigSetting
                                .VISIT_SUMMARY_CAN_BE_ADDED_WITH_ENGAGEMENT
                );

        // Only this flag supplies an explicit false default when unset.
        saveEngagementEnabled =
                PreferenceAccessor.getBooleanPrefOr(
                        getApplication(),
                        ConfigSetting.SAVE_ENGAGEMENT,
                        false
                );

        checkInImageRequired =
                PreferenceAccessor.getBooleanPref(
                        getApplication(),
                        ConfigSetting.CHECK_IN_IMAGE_REQUIRED
                );

        showActionsAfterCheckIn =
                PreferenceAccessor.getBooleanPref(
                        getApplication(),
                        ConfigSetting
                                .SHOW_ACTIONS_OF_DISTRIBUTOR_AFTER_CHECK_IN
                );
    }

    private void loadViewDistributorPermission() {

        viewDistributorPermission
                .setValue(
                        PermissionUtils.hasPermission(
                                getApplication(),
                                ActionPermission.VIEW_DISTRIBUTOR
                        )
                );
    }

    public boolean canViewPrimaryOrder() {
        return canViewPrimaryOrder;
    }

    public boolean isEngagementAllowed() {
        return canManageEngagement;
    }

    public boolean isCreateEngagementAllowed() {
        return canCreateEngagement;
    }

    public boolean isPrimaryOrderAllowed() {
        return canCreatePrimaryOrder;
    }

    public boolean isVisitSummaryAddable() {
        return visitSummaryAddable;
    }

    public boolean isSaveEngagementEnabled() {
        return saveEngagementEnabled;
    }

    public boolean isCheckInImageRequired() {
        return checkInImageRequired;
    }

    public boolean showActionsAfterCheckIn() {
        return showActionsAfterCheckIn;
    }

    public LiveData<String> getMessage() {
        return repository.getSyncDate();
    }

    public LiveData<List<RangeMetricRecord>>
    getDistributors() {
        return distributorsLive;
    }

    /**
     * A missing filter, or a missing part of it, leaves that id null in the repository query.
     */
    public void loadDistributors(MarketTypeFilter filter) {

        Long typeId = null;
        Long marketId = null;

        if (filter != null) {

            if (filter.getSoltaRex() != null) {
                typeId =
                        filter.getSoltaRex()
                                .getId();
            }

            if (filter.getMarket() != null) {
                marketId =
                        filter.getMarket()
                                .getId();
            }
        }

        switchSource(
                repository.getByParties(
                        typeId,
                        marketId
                )
        );
    }

    public void loadDistributorsByIds(List<Long> ids) {

        loadDistributorsByIdsAndStatus(
                ids,
                null
        );
    }

    /**
     * A null flag is passed straight to the repository.
     */
    public void loadDistributorsByIdsAndStatus(
            List<Long> ids,
            Boolean flag
    ) {

        switchSource(
                repository.getByIdsAndFlag(
                        ids,
                        flag
                )
        );
    }

    public void loadTargets() {

        // getTargets returns null until this has run.
        targetList =
                VisitTypeCache
                        .getInstance(
                                ((DalveNoApplication)
                                        getApplication())
                                        .getDatabase()
                        )
                        .getSortedVisitTypes();
    }

    public void updateDistributorVisit(
            RangeMetricRecord data
    ) {

        if (data == null
                || data.getSecondId() == null) {
            return;
        }

        // Stores today as the visit date, together with the record's current last order date and
        // amount.
        String currentDate =
                DateUtils.formatIsoDate(
                        Calendar.getInstance()
                );

        repository.recordVisitOrder(
                data.getSecondId(),
                currentDate,
                data.getZoneLabel(),
                data.getPeakValue()
        );
    }

    public void updateMaxAllowedDistance(
            List<ScoredTitleRecord> items
    ) {

        // Null or empty input leaves the previous limit in place.
        if (!AppUtils.isNotEmpty(items)) {
            return;
        }

        // Takes the smallest score that is neither null nor zero, e.g. [null, 0, 200, 150] gives
        // 150. If none qualify, the result is Double.MAX_VALUE, which callers treat as no limit.
        double maxAllowed = Double.MAX_VALUE;

        for (ScoredTitleRecord item : items) {

            Double value = item.getScore();

            if (value != null
                    && value != 0
                    && maxAllowed > value) {
                maxAllowed = value;
            }
        }

        maxAllowedDistance = maxAllowed;
    }

    public boolean isWithinAllowedDistance(
            RangeMetricRecord distributor,
            Double latitude,
            Double longitude
    ) {

        if (distributor == null
                || AppUtils.isInvalidLatLng(
                latitude,
                longitude
        )) {
            return false;
        }

        // Same argument order as the adapter's distance: start value with latitude, end value with
        // longitude.
        Double distance =
                AppUtils.haversineDistance(
                        distributor.getStartValue(),
                        latitude,
                        distributor.getEndValue(),
                        longitude
                );

        // Passes when the distance cannot be computed, when no limit exists, when the integer
        // parts fit (150.9 against 150 passes), or when the visit-summary flag is off. The limit
        // therefore applies only while visitSummaryAddable is set.
        return distance == null
                ||
                maxAllowedDistance == null
                ||
                distance.intValue()
                        <= maxAllowedDistance.intValue()
                ||
                !visitSummaryAddable;
    }

    public boolean canCheckIn(
            RangeMetricRecord distributor,
            Double latitude,
            Double longitude
    ) {

        if (distributor == null
                || !isEligibleForVisit(distributor)) {
            return false;
        }

        // The distributor that already holds the stored visit can always check in, whatever the
        // location.
        if (isStoredDistributor(
                distributor.getSecondId()
        )) {
            return true;
        }

        return !AppUtils.isInvalidLatLng(
                latitude,
                longitude
        )
                &&
                isWithinAllowedDistance(
                        distributor,
                        latitude,
                        longitude
                );
    }

    public boolean canCreateOrder(
            RangeMetricRecord distributor,
            Double latitude,
            Double longitude
    ) {

        // Requires order permission plus either the stored visit or a check-in that would succeed
        // now.
        return distributor != null
                &&
                canCreatePrimaryOrder
                &&
                (
                        isStoredDistributor(
                                distributor.getSecondId()
                        )
                                ||
                                canCheckIn(
                                        distributor,
                                        latitude,
                                        longitude
                                )
                );
    }

    /**
     * Removing the preference ends the stored visit. isStoredDistributor then turns false for
     * everyone, and isEligibleForVisit stops blocking other distributors.
     */
    public void clearVisitPreference() {

        PrefStore.remove(
                getApplication(),
                "PREF_ENGAGEMENT"
        );
    }

    public List<RangeMetricRecord>
    sortByDistance(
            List<RangeMetricRecord> items,
            Double latitude,
            Double longitude
    ) {

        // Sorts a copy, leaving the caller's list untouched. Rows with no computable distance go
        // last.
        List<RangeMetricRecord> copy =
                items == null
                        ? new ArrayList<>()
                        : new ArrayList<>(items);

        Collections.sort(
                copy,
                (a, b)
                        -> compareByDistance(
                        latitude,
                        longitude,
                        a,
                        b
                )
        );

        return copy;
    }

    public void recordVisit(
            Long distributorId,
            Double latitude,
            Double longitude
    ) {

        // Starts a visit with the in time set to now and a new random UUID. The null out time is
        // written as the text null.
        saveVisitPreference(
                distributorId,
                System.currentTimeMillis(),
                latitude,
                longitude,
                UUID.randomUUID().toString(),
                null
        );
    }

    public void recordVisitFromPreference(
            Long distributorId,
            Double latitude,
            Double longitude
    ) {

        // Reuses the stored in time and UUID and reads the stored out time. On the first call,
        // field 6 holds the text null, so parseLong throws after inTime and uuid were already set,
        // and the out time becomes now.
        List<String> stored =
                getStoredPreference();

        Long inTime = null;
        Long outTime = null;
        String uuid = "";

        try {

            if (AppUtils.isNotEmpty(stored)) {

                inTime =
                        Long.parseLong(stored.get(2));

                uuid = stored.get(5);

                outTime =
                        Long.parseLong(stored.get(6));

            } else {
                // No check-in was stored: the visit starts as its form opens.
                inTime = System.currentTimeMillis();
            }

        } catch (Exception e) {
            // After a parse failure, fields read before it are kept and later ones stay at their
            // defaults: a null inTime, an empty uuid, and an out time of now.
            e.printStackTrace();
        }

        saveVisitPreference(
                distributorId,
                inTime,
                latitude,
                longitude,
                uuid,
                outTime == null
                        ? System.currentTimeMillis()
                        : outTime
        );
    }

    /**
     * Field layout written by saveVisitPreference: 0 visit type name, 1 distributor id, 2 in time,
     * 3 longitude, 4 latitude, 5 UUID, 6 out time. Returns null when nothing is stored.
     */
    protected List<String>
    getStoredPreference() {

        String stored =
                PrefStore.getString(
                        getApplication(),
                        "PREF_ENGAGEMENT",
                        null
                );

        return stored == null
                ? null
                : Arrays.asList(
                stored.split(",")
        );
    }

    public boolean isStoredDistributor(
            Long distributorId
    ) {

        return matchesStoredDistributor(
                getStoredPreference(),
                distributorId
        );
    }

    public Long getStoredOutTime() {

        List<String> stored =
                getStoredPreference();

        try {

            if (AppUtils.isNotEmpty(stored)) {
                // Null when no visit is stored or field 6 is not a number, e.g. the text null
                // before an out time was written.
                return Long.parseLong(
                        stored.get(6)
                );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void updateCounts(
            List<RangeMetricRecord> distributors,
            String searchText
    ) {

        // Counts use a plain case-insensitive substring match on five labels, independent of the
        // adapter's scored filter.
        List<RangeMetricRecord> filtered =
                filterBySearch(
                        distributors,
                        searchText
                );

        visitedCount = 0;
        notVisitedCount = 0;

        for (RangeMetricRecord item : filtered) {

            if (isVisitedToday(item)) {
                visitedCount++;
            } else {
                notVisitedCount++;
            }
        }
    }

    public LiveData<List<RangeMetricRecord>>
    getDistributorsByIds(List<Long> ids) {

        // Built on the first call only; later calls return the same LiveData whatever ids they
        // pass.
        if (distributorsByIds == null) {

            distributorsByIds =
                    repository.getByIds(ids);
        }

        return distributorsByIds;
    }

    public LiveData<List<ScoredTitleRecord>>
    getTargets() {
        return targetList;
    }

    public Double
    getMaxAllowedDistance() {
        return maxAllowedDistance;
    }

    public int
    getVisitedCount() {
        return visitedCount;
    }

    public int
    getNotVisitedCount() {
        return notVisitedCount;
    }

    private boolean
    matchesStoredDistributor(
            List<String> stored,
            Long distributorId
    ) {

        // Needs at least two fields; a non-numeric id field counts as no match.
        if (AppUtils.isNotEmpty(stored)
                &&
                stored.size() > 1) {

            try {

                return AppUtils.isLongEqual(
                        Long.parseLong(
                                stored.get(1)
                        ),
                        distributorId
                );

            } catch (NumberFormatException ignored) {
                return false;
            }
        }

        return false;
    }

    public boolean isEligibleForVisit(
            RangeMetricRecord distributor
    ) {

        if (distributor == null) {
            return false;
        }

        // Distributor coordinates are required only while a real distance limit is set.
        boolean locationAvailable =
                maxAllowedDistance == null
                        || maxAllowedDistance
                        == Double.MAX_VALUE
                        || !AppUtils.isInvalidLatLng(
                        distributor.getStartValue(),
                        distributor.getEndValue()
                );

        boolean eligible =
                canCreateEngagement
                        && locationAvailable;

        List<String> preference =
                getStoredPreference();

        // While a visit is stored for another distributor, this one is not eligible until that
        // visit is cleared.
        return eligible && (
                AppUtils.isEmpty(preference)
                        ||
                        matchesStoredDistributor(
                                preference,
                                distributor.getSecondId()
                        )
        );
    }

    private List<RangeMetricRecord>
    filterBySearch(
            List<RangeMetricRecord> items,
            String searchText
    ) {

        List<RangeMetricRecord> filtered =
                new ArrayList<>();

        if (items == null) {
            return filtered;
        }

        if (AppUtils.isEmpty(searchText)) {
            filtered.addAll(items);
            return filtered;
        }

        // The query is lower-cased once here; each label is lower-cased inside containsIgnoreCase.
        String query =
                searchText.toLowerCase();

        for (RangeMetricRecord item : items) {

            if (matchesSearch(item, query)) {
                filtered.add(item);
            }
        }

        return filtered;
    }

    private boolean matchesSearch(
            RangeMetricRecord item,
            String query
    ) {

        if (item == null) {
            return false;
        }

        return containsIgnoreCase(
                item.getKindLabel(),
                query
        )
                || containsIgnoreCase(
                item.getTypeLabel(),
                query
        )
                || containsIgnoreCase(
                item.getCodeLabel(),
                query
        )
                || containsIgnoreCase(
                item.getNameLabel(),
                query
        )
                || containsIgnoreCase(
                item.getTokenLabel(),
                query
        );
    }

    private boolean containsIgnoreCase(
            String value,
            String query
    ) {

        return value != null
                &&
                value.toLowerCase()
                        .contains(query);
    }

    private boolean isVisitedToday(
            RangeMetricRecord item
    ) {

        // Same rule as the adapter's isVisited: an ISO day in the region label that falls on
        // today.
        if (item == null
                ||
                AppUtils.isEmpty(
                        item.getRegionLabel()
                )) {
            return false;
        }

        Calendar visitDate =
                DateUtils.parseIsoDay(
                        item.getRegionLabel()
                );

        return visitDate != null
                &&
                DateUtils.isToday(visitDate);
    }

    private static int compareByDistance(
            Double latitude,
            Double longitude,
            RangeMetricRecord a,
            RangeMetricRecord b
    ) {

        Double distanceA =
                AppUtils.haversineDistance(
                        a.getStartValue(),
                        latitude,
                        a.getEndValue(),
                        longitude
                );

        Double distanceB =
                AppUtils.haversineDistance(
                        b.getStartValue(),
                        latitude,
                        b.getEndValue(),
                        longitude
                );

        // Null distances sort after any real distance, and two nulls tie.
        if (distanceA == null) {
            return distanceB == null ? 0 : 1;
        }

        if (distanceB == null) {
            return -1;
        }

        return Double.compare(
                distanceA,
                distanceB
        );
    }

    private void switchSource(
            LiveData<List<RangeMetricRecord>> source
    ) {

        // Detach the old query so a late emission from it cannot overwrite the new list.
        if (currentSource != null) {

            distributorsLive.removeSource(
                    currentSource
            );
        }

        currentSource = source;

        // postValue accepts emissions from any thread and delivers the value to observers on the
        // main thread.
        distributorsLive.addSource(
                currentSource,
                distributorsLive::postValue
        );
    }

    private void saveVisitPreference(
            Long distributorId,
            Long inTime,
            Double latitude,
            Double longitude,
            String uuid,
            Long outTime
    ) {

        if (distributorId == null) {
            return;
        }

        // Longitude is written before latitude, and readers index by this order. A null inTime or
        // outTime becomes the text null.
        String preference =
                VisitType.VISIT_FOR_DISTRIBUTOR
                        .getName()
                        + ","
                        + distributorId
                        + ","
                        + inTime
                        + ","
                        + longitude
                        + ","
                        + latitude
                        + ","
                        + uuid
                        + ","
                        + outTime;

        PrefStore.putString(
                getApplication(),
                "PREF_ENGAGEMENT",
                preference
        );
    }

}
