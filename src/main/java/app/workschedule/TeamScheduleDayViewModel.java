/*
 * Holds the accumulated team schedule list for a day together with paging state. resetPages starts
 * a fresh list from page 0, and appendPage adds later pages and records the page numbers.
 * getNextPage and hasMorePages steer the next request, while the loadingMore flag is set and
 * cleared only by the caller.
 */
package app.workschedule;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.microservice.TeamScheduleOfDayDto;

import java.util.ArrayList;
import java.util.List;

public class TeamScheduleDayViewModel extends AndroidViewModel {

    private final MutableLiveData<List<TeamScheduleOfDayDto>> teamSchedules =
            new MutableLiveData<>(new ArrayList<>());

    /**
     * Zero-based index of the last page loaded. totalPages is the page count the server reported.
     */
    private int currentPage = 0;
    private int totalPages = 1;
    private boolean loadingMore = false;

    public TeamScheduleDayViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Copies the current list before adding, so observers receive a new list instance. page must
     * not be null, because addAll would throw. setValue must run on the main thread.
     */
    public void appendPage(List<TeamScheduleOfDayDto> page, int currentPage, int totalPages) {
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        List<TeamScheduleOfDayDto> current = teamSchedules.getValue() != null
                ? new ArrayList<>(teamSchedules.getValue()) : new ArrayList<>();
        current.addAll(page);
        teamSchedules.setValue(current);
    }

    public LiveData<List<TeamScheduleOfDayDto>> getTeamSchedules() {
        return teamSchedules;
    }

    public int getNextPage() {
        return currentPage + 1;
    }

    /**
     * Compares the next index with the count. For example, currentPage 0 with totalPages 3 returns
     * true, and currentPage 2 returns false because 3 < 3 fails.
     */
    public boolean hasMorePages() {
        return currentPage + 1 < totalPages;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * Replaces the list with a copy of firstPage, which must not be null, and sets the page back
     * to 0. loadingMore is left unchanged.
     */
    public void resetPages(List<TeamScheduleOfDayDto> firstPage, int totalPages) {
        this.currentPage = 0;
        this.totalPages = totalPages;
        this.teamSchedules.setValue(new ArrayList<>(firstPage));
    }
}
