/*
 * Filters grouped daily schedules by a date typed as search text and tracks whether that date may
 * be updated. search stores the text and publishes the schedules of the first group whose
 * formatted date equals it exactly. updateEnabled is recomputed on each text change and whenever
 * the subordinate id is set. Updating is allowed only for today or a later date, and only with at
 * least one matching update permission.
 */
package app.workschedule;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.microservice.WorkScheduleDto;

import app.model.DailySchedule;
import permission.ActionPermission;
import app.support.PermissionUtils;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WorkScheduleSearchViewModel extends AndroidViewModel {
    private final MutableLiveData<List<DailySchedule>> groups = new MutableLiveData<>();
    private final MutableLiveData<String> searchText = new MutableLiveData<>();
    private final MutableLiveData<List<WorkScheduleDto>> filteredSchedules = new MutableLiveData<>();
    private Long subordinateId;
    private final MediatorLiveData<Boolean> updateEnabled = new MediatorLiveData<>();

    public WorkScheduleSearchViewModel(Application app) {
        super(app);
        // A MediatorLiveData reacts to its source only while it has an active observer, so
        // updateEnabled stays unset from text changes until something observes it.
        updateEnabled.addSource(this.searchText, text -> onSearchTextChanged(text));
    }

    private boolean canUpdateSchedule() {
        String searchTextValue = searchText.getValue();
        // A null result from parseIsoDay, for text it cannot read, disables updating.
        Calendar selectedDate = DateUtils.parseIsoDay(searchTextValue);
        if (selectedDate == null)
            return false;
        // Both sides are cut to start of day, so any time today compares equal and passes; only
        // earlier days fail.
        Calendar today = DateUtils.startOfDay(Calendar.getInstance());
        selectedDate = DateUtils.startOfDay(selectedDate);
        if (selectedDate.compareTo(today) < 0)
            return false;
        // With a subordinate set, the subordinate-update permissions apply instead of the user's
        // own.
        if (subordinateId != null) {
            return PermissionUtils.hasAnyOfPermissions(
                    getApplication(),
                    ActionPermission.WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_PJP,
                    ActionPermission.WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_TOUR,
                    ActionPermission.WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_ROUTE_PLAN
            );
        }
        return PermissionUtils.hasAnyOfPermissions(getApplication(),
                ActionPermission.WORK_SCHEDULE_UPDATE_BY_ROUTE_PLAN,
                ActionPermission.WORK_SCHEDULE_UPDATE_BY_PJP,
                ActionPermission.WORK_SCHEDULE_UPDATE_BY_TOUR
        );
    }

    private void onSearchTextChanged(String text) {
        refreshUpdateState();
    }

    private void refreshUpdateState() {
        boolean canUpdate = canUpdateSchedule();
        updateEnabled.setValue(canUpdate);
    }

    public LiveData<Boolean> getUpdateEnabled() {
        return updateEnabled;
    }

    public LiveData<List<DailySchedule>> getGroups() {
        return groups;
    }

    public LiveData<String> getSearchText() {
        return searchText;
    }

    public LiveData<List<WorkScheduleDto>> getFilteredSchedules() {
        return filteredSchedules;
    }

    public void search(String text) {
        searchText.setValue(text);

        List<WorkScheduleDto> schedules = new ArrayList<>();
        if (text != null && groups.getValue() != null) {
            for (DailySchedule group : groups.getValue()) {
                // Matching is exact string equality with formatDateOnly, so the text must be in
                // that format; with no match or null text, an empty list is published.
                if (text.equals(DateUtils.formatDateOnly(group.getDate()))) {
                    schedules = group.getWorkSchedules();
                    break;
                }
            }
        }
        filteredSchedules.setValue(schedules);
    }

    public void setGroups(List<DailySchedule> groups) {
        this.groups.setValue(groups);
    }

    public void setSubordinateId(Long subordinateId) {
        this.subordinateId = subordinateId;
        refreshUpdateState();
    }
}
