package com.dalveno.generic.ui.distributor;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.cache.DistributorRepository;
import app.cache.VisitTypeCache;
import app.model2.RangeMetricRecord;
import app.model2.ScoredTitleRecord;
import app.permission.ConfigSetting;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.util2.AppUtils;
import app.util2.PrefStore;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import permission.ActionPermission;

/**
 * View model of one distributor's details screen: the stored record, the distance limit taken
 * from the visit types, the config flags that decide how a visit runs, and whether the engagement
 * card and the menu actions show.
 */
public class DistributorHandler extends AndroidViewModel {

    private final long distributorId;
    private final DistributorRepository repository;

    private LiveData<RangeMetricRecord> recordLiveData;
    private LiveData<List<ScoredTitleRecord>> summaryLiveData;
    private final MutableLiveData<Boolean> engagementVisibility = new MutableLiveData<>();
    private final MutableLiveData<Boolean> actionsEnabled = new MutableLiveData<>();

    private RangeMetricRecord record;
    private Double maxDistance;

    private boolean visitEnabled;
    private boolean visitSummaryAddable;
    private boolean saveEngagementEnabled;
    private boolean checkInImageRequired;
    private boolean showActionsAfterCheckIn;

    public DistributorHandler(@NonNull Application application, long distributorId,
                              DistributorRepository repository) {
        super(application);
        this.distributorId = distributorId;
        this.repository = repository;
    }

    /**
     * Reads the permission and config flags once and sets up the record and summary sources.
     */
    public void initialize() {
        Application app = getApplication();
        visitEnabled = PermissionUtils.hasPermission(app, ActionPermission.CREATE_DISTRIBUTOR_ENGAGEMENT);
        visitSummaryAddable = PreferenceAccessor.getBooleanPref(app,
                ConfigSetting.VISIT_SUMMARY_CAN_BE_ADDED_WITH_ENGAGEMENT);
        saveEngagementEnabled = PreferenceAccessor.getBooleanPrefOr(app, ConfigSetting.SAVE_ENGAGEMENT, false);
        checkInImageRequired = PreferenceAccessor.getBooleanPref(app, ConfigSetting.CHECK_IN_IMAGE_REQUIRED);
        showActionsAfterCheckIn = PreferenceAccessor.getBooleanPref(app,
                ConfigSetting.SHOW_ACTIONS_OF_DISTRIBUTOR_AFTER_CHECK_IN);
        recordLiveData = repository.getById(distributorId);
        summaryLiveData = VisitTypeCache.getInstance(((DalveNoApplication) app).getDatabase())
                .getSortedVisitTypes();
        resetEngagementState();
    }

    /**
     * The engagement card shows when the user may visit; the actions show at once unless the
     * config asks for a running visit of this distributor first.
     */
    public void resetEngagementState() {
        engagementVisibility.setValue(visitEnabled);
        actionsEnabled.setValue(!showActionsAfterCheckIn || isVisitActiveFor(distributorId));
    }

    /**
     * Keeps the smallest non-null, non-zero score of the summary as the distance limit; with none,
     * Double.MAX_VALUE. An empty summary leaves the limit as it was.
     */
    public void applySummary(List<ScoredTitleRecord> summary, long id) {
        if (!AppUtils.isNotEmpty(summary)) {
            return;
        }
        double limit = Double.MAX_VALUE;
        for (ScoredTitleRecord item : summary) {
            Double value = item.getScore();
            if (value != null && value != 0 && limit > value) {
                limit = value;
            }
        }
        maxDistance = limit;
    }

    /**
     * True when the stored visit ("PREF_ENGAGEMENT", field 1) belongs to the given distributor.
     */
    public boolean isVisitActiveFor(long id) {
        String stored = PrefStore.getString(getApplication(), "PREF_ENGAGEMENT", null);
        if (AppUtils.isEmpty(stored)) {
            return false;
        }
        String[] fields = stored.split(",");
        try {
            return fields.length > 1 && Long.parseLong(fields[1]) == id;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    public Double getMaxDistance() {
        return maxDistance;
    }

    public boolean isVisitDirect() {
        return visitSummaryAddable;
    }

    public boolean requiresCheckInScreen() {
        return checkInImageRequired;
    }

    public boolean isOffline() {
        return saveEngagementEnabled;
    }

    public boolean isOnline() {
        return !saveEngagementEnabled;
    }

    public boolean isVisitEnabled() {
        return visitEnabled;
    }

    public void setRecord(RangeMetricRecord record) {
        this.record = record;
    }

    public LiveData<RangeMetricRecord> getRecordLiveData() {
        return recordLiveData;
    }

    public LiveData<List<ScoredTitleRecord>> getSummaryLiveData() {
        return summaryLiveData;
    }

    public LiveData<Boolean> getEngagementVisibilityLiveData() {
        return engagementVisibility;
    }

    public LiveData<Boolean> getActionsEnabledLiveData() {
        return actionsEnabled;
    }

    /**
     * Builds the view model for one distributor id with the given repository.
     */
    public static class Factory implements ViewModelProvider.Factory {
        private final Application application;
        private final long distributorId;
        private final DistributorRepository repository;

        public Factory(Application application, long distributorId, DistributorRepository repository) {
            this.application = application;
            this.distributorId = distributorId;
            this.repository = repository;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new DistributorHandler(application, distributorId, repository);
        }
    }
}
