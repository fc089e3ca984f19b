/*
 * Shows a horizontal strip with one entry per day of the month held by an activity-scoped shared
 * view model, and below it a paged list of team schedules for the chosen day. A month change from
 * the shared model rebuilds the strip and selects either today or the first of that month.
 * Selecting a day reloads page 0 through TeamDayScheduleLoader, and scrolling near the end of the
 * list asks for the next page. Each response passes a generation check, then replaces or extends
 * the pages held in the fragment's own view model, whose LiveData refreshes the team adapter and
 * the empty-state view.
 */
package com.dalveno.generic.ui.workSchedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerPairBinding;
import app.model.DailySchedule;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.schedule.TeamDayScheduleLoader;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;
import app.workschedule.SelectedDateViewModel;
import app.workschedule.TeamScheduleAdapter;
import app.workschedule.TeamScheduleDayViewModel;

import com.dalveno.generic.dto.microservice.TeamScheduleOfDayDto;
import com.dalveno.generic.response.TeamScheduleOfDayListResponseData;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TeamScheduleDayFragment extends Fragment {


    // ----------------- Variables -----------------

    private Context context;
    private RecyclerPairBinding binding;

    private SelectedDateViewModel sharedViewModel;
    private TeamScheduleDayViewModel viewModel;

    private DateStripAdapter dayAdapter;
    private TeamScheduleAdapter teamAdapter;

    private List<DailySchedule> days = new ArrayList<>();
    private String selectedDate;
    /**
     * Counts loads. Each callback keeps the value that was current when its load began and is
     * handled only if no later load has started since, so a slow reply for an earlier date or page
     * cannot overwrite newer results.
     */
    private int requestGeneration;

    // ----------------- Helper UI Functions -----------------
    private void updateTeamList(List<TeamScheduleOfDayDto> data) {
        teamAdapter.setTeamSchedules(data);
        // titleView serves as the empty-state view: it is shown when AppUtils reports the list
        // empty and hidden otherwise.
        binding.titleView.setVisibility(AppUtils.isEmpty(data) ? View.VISIBLE : View.GONE);
    }

    private void reloadFirstPage() {
        loadPage(0);
    }

    private void loadNextPage() {
        // Keeps repeated scroll callbacks from starting a second request while one is in flight,
        // and stops loading once the view model reports no further pages.
        if (viewModel.isLoadingMore() || !viewModel.hasMorePages()) return;
        int nextPageToLoad = viewModel.getNextPage();
        loadPage(nextPageToLoad);
    }

    public static TeamScheduleDayFragment newInstance() {
        return new TeamScheduleDayFragment();
    }

    private void onCalendarChanged(Calendar calendar) {
        if (calendar == null) calendar = Calendar.getInstance();

        days = buildDaysOfMonth(calendar);
        dayAdapter.setDates(days);

        // In the current month the strip selects today's date. For any other month, for example a
        // March calendar while today is in May, it selects the first of March.
        String todayStr = getInitialDateString(calendar);
        selectDate(todayStr);
    }

    private void setupRecyclerViews() {
        LinearLayoutManager dateLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        binding.firstList.setLayoutManager(dateLayoutManager);

        dayAdapter = new DateStripAdapter(context);

        dayAdapter.setOnDateClickListener(this::selectDate);
        binding.firstList.setAdapter(dayAdapter);

        binding.secondList.setLayoutManager(new LinearLayoutManager(context));
        teamAdapter = new TeamScheduleAdapter(context);
        binding.secondList.setAdapter(teamAdapter);

        binding.secondList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;

                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int threshold = 5;

                // Triggers when the last visible row is within five of the end of the list. With
                // 100 rows, count - 1 - threshold is 94, so showing row 94 or later calls
                // loadNextPage, whose guards decide whether a request is made.
                if (lastVisibleItem >= teamAdapter.getItemCount() - 1 - threshold) {
                    loadNextPage();
                }
            }
        });
    }

    private String getInitialDateString(Calendar targetMonth) {
        Calendar today = Calendar.getInstance();

        boolean isTodayVisible = (today.get(Calendar.YEAR) == targetMonth.get(Calendar.YEAR)) && (today.get(Calendar.MONTH) == targetMonth.get(Calendar.MONTH));

        if (isTodayVisible) {
            return DateUtils.formatDateOnly(today);
        } else {
            // Cloned so that setting day 1 does not change the calendar passed in by the shared
            // view model.
            Calendar firstDay = (Calendar) targetMonth.clone();
            firstDay.set(Calendar.DAY_OF_MONTH, 1);
            return DateUtils.formatDateOnly(firstDay);
        }
    }

    private void selectDate(String date) {
        selectedDate = date;
        dayAdapter.setSelectedDate(date);
        int position = dayAdapter.indexOfDate(date);
        if (position >= 0) {
            binding.firstList.scrollToPosition(position);
        }
        // Every selection restarts from page 0, even when the same date is selected again.
        reloadFirstPage();
    }

    // ----------------- LiveData Observers -----------------
    private void observeViewModels() {
        viewModel.getTeamSchedules().observe(
                getViewLifecycleOwner(),
                teamSchedules -> updateTeamList(teamSchedules)
        );

        sharedViewModel.getSelectedDate().observe(
                getViewLifecycleOwner(),
                this::onCalendarChanged
        );
    }

    // ----------------- Helper -----------------
    private List<DailySchedule> buildDaysOfMonth(Calendar monthDate) {
        // Works on a copy and moves its day from 1 to the length of the month; for example,
        // February in a leap year gives 29 entries.
        Calendar cal = (Calendar) monthDate.clone();
        int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        List<DailySchedule> list = new ArrayList<>();
        for (int i = 1; i <= daysInMonth; i++) {
            cal.set(Calendar.DAY_OF_MONTH, i);
            list.add(new DailySchedule(cal));
        }
        return list;
    }

    private void loadPage(int pageToLoad) {
        if (selectedDate == null) return;
        // This flag is cleared in handleScheduleResponse on the latest request's callback,
        // including a null event.
        viewModel.setLoadingMore(true);
        // Bumped before the request, so any earlier callback still pending fails the equality
        // check below.
        final int generation = ++requestGeneration;
        TeamDayScheduleLoader repository = new TeamDayScheduleLoader(context, result -> {
            if (generation == requestGeneration) {
                handleScheduleResponse(pageToLoad, result);
            }
        });
        // Requests the given page for the selected date, with a page size of 100.
        repository.fetchTeamDaySchedule(selectedDate, pageToLoad, 100);
    }

    private void handleScheduleResponse(int pageLoaded, ResultEvent event) {
        viewModel.setLoadingMore(false);
        if (event == null) return;

        try {
            // An error result and missing content both drop to the catch block, which logs the
            // exception and shows the network-error toast without touching the list.
            if (event.getData() instanceof ErrorInfo) throw new Exception();

            TeamScheduleOfDayListResponseData data = (TeamScheduleOfDayListResponseData) event.getData();
            if (data == null || data.getContent() == null) throw new Exception();

            List<TeamScheduleOfDayDto> teamsList = data.getContent();
            // totalPages comes from the nested page object when it is present, otherwise from the
            // top-level field. If neither gives a value, a non-empty list counts as one page and
            // an empty one as zero. Example: no page info and 12 rows gives 1.
            int totalPages = 0;
            Integer tempTotalPages = null;
            if (data.getPage() != null) tempTotalPages = data.getPage().getTotalPages();
            else tempTotalPages = data.getTotalPages();
            if (tempTotalPages != null) totalPages = tempTotalPages.intValue();
            else if(!teamsList.isEmpty()) totalPages = 1;

            // Page 0 replaces everything the view model holds; later pages are appended together
            // with their page number.
            if (pageLoaded == 0) {
                viewModel.resetPages(teamsList, totalPages);
            } else {
                viewModel.appendPage(teamsList, pageLoaded, totalPages);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UiHelper.showLongToastRes(context, R.string.common_network_error_message_new);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list model belongs to this fragment. The date model is scoped to the activity, so
        // other screens in that activity share the selected month.
        viewModel = new ViewModelProvider(this).get(TeamScheduleDayViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SelectedDateViewModel.class);

        // The adapters are created first because both observers below call into them.
        setupRecyclerViews();
        observeViewModels();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the adapters, the loader and the toasts.
        this.context = context;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.team_schedule_day_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }


}
