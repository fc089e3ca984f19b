/*
 * Keeps a paged list of team schedule members for a screen that loads one page at a time. The
 * caller sets loading, fetches a page, then calls resetMembers for the first page or appendPage
 * for later ones. The page fields those two calls store drive getCurrentPage and hasMorePages.
 * Whether the user may view schedules is read once, when the view model is built.
 */
package app.workschedule;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.microservice.TeamScheduleMemberDto;

import permission.ActionPermission;
import app.support.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamScheduleViewModel extends AndroidViewModel {

    private final MutableLiveData<List<TeamScheduleMemberDto>> members = new MutableLiveData<>(new ArrayList<>());
    private final boolean canViewSchedule;
    private int pageIndex = 0;
    private int pageCount = 1;
    private boolean loading = false;

    public TeamScheduleViewModel(Application application) {
        super(application);
        // Checked only here, so a permission change after construction is not seen by this
        // instance.
        canViewSchedule = PermissionUtils.hasPermission(getApplication(), ActionPermission.WORK_SCHEDULE_VIEW_WORK_SCHEDULE);
    }

    public boolean isCanViewSchedule() {
        return canViewSchedule;
    }

    public LiveData<List<TeamScheduleMemberDto>> getMembers() {
        return members;
    }

    public int getCurrentPage() {
        return pageIndex + 1;
    }

    /**
     * pageIndex is zero-based: after page index 2 of 3 pages, 3 < 3 is false, so no more pages are
     * reported.
     */
    public boolean hasMorePages() {
        return pageIndex + 1 < pageCount;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void appendPage(List<TeamScheduleMemberDto> newMembers, int pageIndex, int pageCount) {
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        // The current list is copied and the copy extended, so observers receive a new list object
        // rather than a mutated one.
        List<TeamScheduleMemberDto> currentList = members.getValue() != null
                ? new ArrayList<>(members.getValue()) : new ArrayList<>();
        currentList.addAll(newMembers);
        members.setValue(currentList);
    }

    public void resetMembers(List<TeamScheduleMemberDto> newMembers, int pageCount) {
        pageIndex = 0;
        this.pageCount = pageCount;
        members.setValue(new ArrayList<>(newMembers));
    }

}
