package com.dalveno.generic.ui.workSchedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.FloatingListBinding;
import app.model.DailySchedule;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.model.LabelledItem;
import app.model.MarketInfo;
import app.model2.LinkedGroupRecord;
import app.model2.Record;
import app.permission.PlanType;
import app.schedule.WorkScheduleMonthLoader;
import app.schedule.WorkScheduleUpdateRequester;
import app.schedule.WorkScheduleUpdateSubmitter;
import app.support.MonthYearPicker;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.workschedule.WorkScheduleCalendarViewModel;
import app.workschedule.WorkScheduleCalendarViewModel2;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.microservice.WorkScheduleDayDto;
import com.dalveno.generic.dto.workSchedule.WorkScheduleUpdateRequestDto;
import com.dalveno.generic.response.WorkScheduleMonthlyListResponseData;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Monthly work-schedule calendar: a grid of days with a month picker.
 * Tapping a day opens the month-scoped list for that date.
 */
public class WorkScheduleCalendarFragment extends Fragment implements ResultListener,
        WorkScheduleAddDialogFragment.OnWorkScheduleSelectedListener {

    private Context context;
    private FloatingListBinding binding;
    private WorkScheduleCalendarViewModel sharedViewModel;
    private WorkScheduleCalendarViewModel2 viewModel;
    private CalendarDayAdapter adapter;
    private Long viewedUserId;
    private String viewedUserLabel;
    private String addDate;
    private int monthRequestSeq;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /** Set up the day grid. */
    private void setupRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        binding.rvList.setLayoutManager(layoutManager);
        adapter = new CalendarDayAdapter(context);
        adapter.setOnDayClickListener(this::openDayDetail);
        binding.rvList.setAdapter(adapter);
    }

    /**
     * Setup click listeners for the various buttons
     */
    private void setupClickListeners() {

        binding.llEmpty.setOnClickListener(this::onPickMonthClicked);
        binding.ibAction.setOnClickListener(this::onTodayClicked);
        binding.fabAdd.setOnClickListener(this::onAddClicked);
    }

    /** Observe the calendar days and the add permission. */
    private void observeData() {
        observeDays(viewModel.getCalendarDays());
        viewModel.getUpdatePermitted().observe(getViewLifecycleOwner(), this::updateAddButtonVisibility);
    }

    private void updateAddButtonVisibility(Boolean updatePermitted) {
        binding.fabAdd.setVisibility(Boolean.TRUE.equals(updatePermitted) ? View.VISIBLE : View.GONE);
    }

    /**
     * Observe and show the value in UI
     *
     * @param items the items in the list
     */
    private void observeDays(LiveData<List<DailySchedule>> items) {
        items.observe(getViewLifecycleOwner(), this::updateSummary);
    }

    /**
     * Update the summary line from the current month data.
     *
     * @param days the days in the month
     */
    private void updateSummary(List<DailySchedule> days) {
        adapter.setDays(days);
        binding.tvHeader.setText(getString(R.string.work_schedule_days_count, viewModel.countDaysWithSchedule()));
        binding.tvCount.setText(getString(R.string.work_schedule_tour_count, viewModel.countTourSchedules()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewModelProvider lookup = new ViewModelProvider(this);
        viewModel = lookup.get(WorkScheduleCalendarViewModel2.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(WorkScheduleCalendarViewModel.class);
        binding.setListModel(viewModel);
        boolean resetToCurrentMonth = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("WORK_SCHEDULE_VIEWED_USER_ID")) {
                viewedUserId = arguments.getLong("WORK_SCHEDULE_VIEWED_USER_ID");
                viewedUserLabel = arguments.getString("WORK_SCHEDULE_VIEWED_USER_LABEL");
            }
            resetToCurrentMonth = arguments.getBoolean("WORK_SCHEDULE_RESET_MONTH", false);
        }
        viewModel.setSubordinateId(viewedUserId);
        updateTitle();
        // Keep the shared month; use the current month when none is set
        // or a reset is requested on first creation.
        Calendar calendar = sharedViewModel.getCalendar();
        // The reset applies only on first creation (no saved state), so a configuration change
        // keeps the month the user picked instead of jumping back to the current month.
        if (calendar == null || (resetToCurrentMonth && savedInstanceState == null)) {
            calendar = Calendar.getInstance();
            sharedViewModel.setCalendar(calendar);
        }
        viewModel.setSelectedDate(calendar);
        setupRecycler();
        setupClickListeners();
        observeData();
        loadSelectedMonth();
    }

    /**
     * Set the title of the page: own view vs. a member's view.
     */
    private void updateTitle() {
        if (getActivity() == null) return;
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (viewedUserId != null) {
            if (actionBar != null) {
                actionBar.setTitle(R.string.navigation_work_schedule_view_member);
            }
            binding.tvFooter.setText(viewedUserLabel);
            binding.tvFooter.setVisibility(View.VISIBLE);
        } else {
            if (actionBar != null) {
                actionBar.setTitle(R.string.navigation_work_schedule_view);
            }
            binding.tvFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.work_schedule_calendar_fragment, container, false);
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
            }
        }
        return binding.getRoot();
    }

    /**
     * Load the selected month when the page loads.
     */
    private void loadSelectedMonth() {
        Calendar calendar = viewModel.getSelectedDate().getValue();
        if (calendar == null) return;
        // Calendar.MONTH is zero-based but the loader takes 1 to 12, so March (2) is requested as
        // month 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        fetchMonthlyData(year, month);
    }

    /**
     * Load schedule data for the given month. Our own data is cached in
     * {@link WorkScheduleCalendarViewModel}; a member's is not.
     */
    private void fetchMonthlyData(int year, int month) {
        // A null viewedUserId means the signed-in user's own schedule.
        Long userId = viewedUserId;
        if (userId == null) userId = UserSession.getUserId(context);
        final int requestSeq = ++monthRequestSeq;
        WorkScheduleMonthLoader loader = new WorkScheduleMonthLoader(context, event -> {
            // Only the latest month request is applied; earlier ones are superseded.
            if (requestSeq == monthRequestSeq) onResult(event);
        });
        loader.fetchWorkScheduleMonth(userId, year, month);
    }


    /**
     * Sends the schedule chosen in the add dialog for the date it was opened on: a member's through
     * the subordinate update, our own through the own update.
     */
    @Override
    public void onWorkScheduleSelected(PlanType type, List<LinkedGroupRecord> markets, MarketInfo info, LabelledItem tour) {
        submitSchedule(context, addDate, viewedUserId, type, markets, info, tour, this);
    }

    /** Builds the update of one date from the add dialog's selections and sends it; every screen that opens the dialog sends through it. */
    public static void submitSchedule(Context context, String date, Long viewedUserId, PlanType type, List<LinkedGroupRecord> markets,
                               MarketInfo info, LabelledItem tour, ResultListener listener) {
        WorkScheduleUpdateRequestDto dto = new WorkScheduleUpdateRequestDto();
        dto.setDate(date);
        dto.setUserId(viewedUserId != null ? viewedUserId : UserSession.getUserId(context));
        if (type == PlanType.TOUR) {
            WorkScheduleUpdateRequestDto.TourDto entry = new WorkScheduleUpdateRequestDto.TourDto();
            entry.setDestination(tour.getLabel());
            entry.setPurposeId(tour.getDetail() != null ? tour.getDetail().getLimit() : null);
            dto.setTourList(Collections.singletonList(entry));
        } else if (type == PlanType.PJP) {
            WorkScheduleUpdateRequestDto.PjpDto entry = new WorkScheduleUpdateRequestDto.PjpDto();
            entry.setMarketId(info.getRegion().getOwnerId());
            entry.setStationTypeId(info.getTerritory() != null ? info.getTerritory().getExpiresAt() : null);
            List<Long> dbIds = new ArrayList<>();
            for (DistributorDTO distributor : info.getDistributors()) dbIds.add(distributor.getId());
            List<Long> projectIds = new ArrayList<>();
            for (Record project : info.getRoutes()) projectIds.add(project.getParentId());
            entry.setDbIds(dbIds);
            entry.setProjectIds(projectIds);
            dto.setPjpList(Collections.singletonList(entry));
        } else {
            List<Long> routeIds = new ArrayList<>();
            for (LinkedGroupRecord market : markets) if (market != null) routeIds.add(market.getOwnerId());
            dto.setRouteIds(routeIds);
        }
        if (viewedUserId != null) {
            new WorkScheduleUpdateRequester(context, listener).updateWorkSchedule(dto);
        } else {
            new WorkScheduleUpdateSubmitter(context, listener).updateWorkSchedule(dto);
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        Integer requestId = event.getRequestId();
        if ((AppUtils.isIntegerEqual(requestId, WorkScheduleUpdateSubmitter.taskId)
                || AppUtils.isIntegerEqual(requestId, WorkScheduleUpdateRequester.taskId))
                && Boolean.TRUE.equals(event.getData())) {
            loadSelectedMonth();
        }
        // This listener may receive other results too; only the month loader's response is
        // handled.
        if (AppUtils.isIntegerEqual(requestId, WorkScheduleMonthLoader.taskId)) {
            try {
                // An ErrorInfo payload goes to the catch block, so the grid is cleared and
                // nothing is cached.
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                WorkScheduleMonthlyListResponseData data = (WorkScheduleMonthlyListResponseData) event.getData();
                List<WorkScheduleDayDto> items = data.getContent();
                Calendar selectedDate = viewModel.getSelectedDate().getValue();
                // Only our own month is cached, under the month selected when the result arrives;
                // a member's data never enters the shared cache.
                if (selectedDate != null && viewedUserId == null) {
                    sharedViewModel.cacheDays(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, items);
                }
                viewModel.setScheduleDays(items);
                viewModel.loadCalendarDays();
            } catch (Exception e) {
                e.printStackTrace();
                viewModel.setScheduleDays(new ArrayList<>());
                viewModel.loadCalendarDays();
            }
        }
    }

    /**
     * Show the month-year picker dialog.
     */
    private void onPickMonthClicked(@NonNull View view) {
        Calendar selectedDate = viewModel.getSelectedDate().getValue();
        Calendar calendar = (selectedDate == null) ? Calendar.getInstance() : selectedDate;
        MonthYearPicker.showMonthYearPicker(context, calendar, this::onMonthPicked);
    }

    /**
     * Handle selected month from the month-year picker.
     */
    private void onMonthPicked(int year, int month) {
        // The month arrives zero-based, as Calendar.MONTH expects. Day 1 keeps the date inside the
        // picked month, so picking February while today is the 31st still resolves to February and
        // not to March.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        viewModel.setSelectedDate(calendar);
        // The shared calendar keeps the selected month across this fragment being re-created and
        // is read by the list screen.
        sharedViewModel.setCalendar(calendar);
        loadSelectedMonth();
    }

    /**
     * Open the day list for today, or for the first day of the viewed month.
     */
    private void onTodayClicked(@NonNull View view) {
        openDayDetail(null);
    }

    /**
     * Open the add-schedule form for the current listing month.
     */
    private void onAddClicked(@NonNull View view) {
        Calendar selectedDate = viewModel.getSelectedDate().getValue();
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }
        // Open the add form for the current listing period: today when
        // browsing the current month, otherwise the first day of the month.
        Calendar today = Calendar.getInstance();
        Calendar defaultDate;
        // Only year and month are compared. Browsing the current month targets today; any other
        // month targets its 1st.
        if (today.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR)
            && today.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH)) {
            defaultDate = today;
        } else {
            // The clone keeps set() from changing the Calendar held as the view model's selected
            // date.
            defaultDate = (Calendar) selectedDate.clone();
            defaultDate.set(Calendar.DAY_OF_MONTH, 1);
        }
        String defaultDateStr = DateUtils.formatDateOnly(defaultDate);
        addDate = defaultDateStr;
        // The list screen reads this shared value before its arguments, so it opens on the same
        // date.
        sharedViewModel.setMessage(defaultDateStr);
        Bundle bundle = new Bundle();
        bundle.putString("WORK_SCHEDULE_SELECTED_DATE", defaultDateStr);
        if (viewedUserId != null) {
            bundle.putLong("WORK_SCHEDULE_VIEWED_USER_ID", viewedUserId);
        }
        // Pass along the day's existing schedules, if it has any.
        List<WorkScheduleDayDto> displayed =
            sharedViewModel.getCachedDays(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1);
        // Null when the month's days have not been cached in the shared view model.
        if (displayed != null) {
            for (WorkScheduleDayDto day : displayed) {
                // The match is by string, so the DTO date must be in the same format as
                // formatDateOnly. Only the first day with non-empty entries is passed; the list is
                // copied into an ArrayList for the bundle.
                if (defaultDateStr.equals(day.getDate()) && !day.getWorkSchedules().isEmpty()) {
                    bundle.putSerializable("WORK_SCHEDULE_EXISTING_ENTRIES",
                        new ArrayList<>(day.getWorkSchedules()));
                    break;
                }
            }
        }
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_work_schedule_add, bundle);
    }

    /**
     * Open the month-scoped work schedule list anchored to {@code day}. A null
     * day aims at today when today falls in the current listing month,
     * otherwise at the first day of that month.
     */
    private void openDayDetail(DailySchedule day) {
        Calendar viewedMonth = viewModel.getSelectedDate().getValue();
        if (viewedMonth == null) {
            viewedMonth = Calendar.getInstance();
        }
        Calendar date;
        if (day != null) {
            date = day.getDate();
        } else {
            Calendar today = Calendar.getInstance();
            if (today.get(Calendar.YEAR) == viewedMonth.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == viewedMonth.get(Calendar.MONTH)) {
                date = today;
            } else {
                // The clone keeps the view model's selected Calendar from being moved to the 1st.
                date = (Calendar) viewedMonth.clone();
                date.set(Calendar.DAY_OF_MONTH, 1);
            }
        }
        String selectedDate = DateUtils.formatDateOnly(date);
        sharedViewModel.setMessage(selectedDate);
        Bundle bundle = new Bundle();
        bundle.putString("WORK_SCHEDULE_SELECTED_DATE", selectedDate);
        if (viewedUserId != null) {
            // The member label goes only to the list screen; the add form receives just the id.
            bundle.putLong("WORK_SCHEDULE_VIEWED_USER_ID", viewedUserId);
            bundle.putString("WORK_SCHEDULE_VIEWED_USER_LABEL", viewedUserLabel);
        }
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_work_schedule_list, bundle);
    }
}
