/*
 * Shows one month of work schedules as a horizontal strip of days, with the selected day's entries
 * listed below it. Each month is fetched through WorkScheduleMonthLoader and expanded by
 * applyMonthData into one DailySchedule per calendar day. Those days are kept in dayCache and
 * pushed to the view model, whose observers redraw the strip and the entry list. The view model's
 * search text holds the selected date, and selectDate also copies it into the activity-scoped
 * shared view model. The loaded-month key makes responses for any other month be dropped, and the
 * scroll flags decide where the strip lands after each redraw.
 */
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
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FabListBinding;
import app.model.DailySchedule;
import app.model.LabelledItem;
import app.model.MarketInfo;
import app.model2.LinkedGroupRecord;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.permission.PlanType;
import app.schedule.WorkScheduleMonthLoader;
import app.support.MonthYearPicker;
import app.support.UserSession;
import app.util2.DateUtils;
import app.workschedule.WorkScheduleAdapter2;
import app.workschedule.WorkScheduleCalendarViewModel;
import app.workschedule.WorkScheduleSearchViewModel;

import com.dalveno.generic.dto.microservice.WorkScheduleDayDto;
import com.dalveno.generic.response.WorkScheduleMonthlyListResponseData;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Month-scoped work-schedule list with a horizontal date strip; tapping a
 * date lists that date's schedule entries below.
 */
public class WorkScheduleListFragment extends Fragment implements WorkScheduleAddDialogFragment.OnWorkScheduleSelectedListener {
    private FabListBinding binding;
    private WorkScheduleSearchViewModel viewModel;
    private WorkScheduleCalendarViewModel sharedViewModel;
    private Context context;
    private WorkScheduleAdapter2 summaryAdapter;
    private DateStripAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Key of the month whose response may be applied, built as year, hyphen and one-based month
     * with no padding; loadMonth sets it before fetching, and a null value forces the next load to
     * fetch again.
     */
    private String loadedMonthKey;
    /**
     * Makes the jump to initialDate happen only once, on the first strip update that contains that
     * date.
     */
    private boolean hasScrolledToInitial = false;
    /**
     * Set when selectDate picks a date that is not in the strip yet, so the next strip update
     * scrolls to it.
     */
    private boolean pendingScroll = false;
    /**
     * Date the strip first jumps to, taken from resolveInitialDate when the fragment is created.
     */
    private String initialDate;
    private Long viewedUserId;
    /**
     * Date the add form was opened for; onWorkScheduleSelected submits the dialog's choice for
     * this date.
     */
    private String addDate;
    private String viewedUserLabel;
    /**
     * One entry per day of the loaded month, keyed by the formatted date string, so values come
     * out in key order when handed to the view model.
     */
    private final TreeMap<String, DailySchedule> dayCache = new TreeMap<>();

    /**
     * The horizontal strip of dates sits on top and the vertical list of the selected day's
     * entries sits below it.
     */
    private void setupRecyclers() {
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        binding.listView.setLayoutManager(layoutManager);
        adapter = new DateStripAdapter(context);
        adapter.setOnDateClickListener(this::selectDate);
        binding.listView.setAdapter(adapter);
        binding.secondListView.setLayoutManager(new LinearLayoutManager(context));
        summaryAdapter = new WorkScheduleAdapter2(context);
        binding.secondListView.setAdapter(summaryAdapter);
    }

    private void setupClickListeners() {
        binding.containerLayout.setOnClickListener(this::onPickMonthClicked);
        binding.imageButton.setOnClickListener(this::onTodayClicked);
        binding.addButton.setOnClickListener(this::onAddClicked);
    }

    private void observeData() {
        // Each change to the day groups redraws the strip, and each change to the search text
        // marks the selected date and updates the header.
        viewModel.getGroups().observe(getViewLifecycleOwner(), this::onDaysLoaded);
        viewModel.getFilteredSchedules().observe(getViewLifecycleOwner(), summaryAdapter::setItems);
        viewModel.getSearchText().observe(getViewLifecycleOwner(), this::onSelectedDateChanged);
        viewModel.getUpdateEnabled().observe(getViewLifecycleOwner(), this::updateAddButtonVisibility);
    }

    private void updateAddButtonVisibility(Boolean updateEnabled) {
        binding.addButton.setVisibility(Boolean.TRUE.equals(updateEnabled) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewModelProvider lookup = new ViewModelProvider(this);
        viewModel = lookup.get(WorkScheduleSearchViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(WorkScheduleCalendarViewModel.class);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("WORK_SCHEDULE_VIEWED_USER_ID")) {
            viewedUserId = arguments.getLong("WORK_SCHEDULE_VIEWED_USER_ID");
            viewedUserLabel = arguments.getString("WORK_SCHEDULE_VIEWED_USER_LABEL");
        }
        // The viewed member's id is null for one's own schedule, which also decides whose data is
        // fetched and whether it is cached.
        viewModel.setSubordinateId(viewedUserId);
        updateTitle();
        // Per-screen state is reset here before the observers are attached, so a recreated view
        // starts with an empty cache and jumps to its initial date again.
        initialDate = resolveInitialDate();
        loadedMonthKey = null;
        dayCache.clear();
        hasScrolledToInitial = false;
        setupRecyclers();
        setupClickListeners();
        observeData();
        // A date that cannot be parsed falls back to the current month.
        Calendar parsed = DateUtils.parseIsoDay(initialDate);
        if (parsed == null) {
            parsed = Calendar.getInstance();
        }
        loadMonth(parsed.get(Calendar.YEAR), parsed.get(Calendar.MONTH) + 1);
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
            binding.subtitleText.setText(viewedUserLabel);
            binding.subtitleText.setVisibility(View.VISIBLE);
        } else {
            if (actionBar != null) {
                actionBar.setTitle(R.string.navigation_work_schedule_view);
            }
            binding.subtitleText.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.work_schedule_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
            }
        }
        return binding.getRoot();
    }

    private String resolveInitialDate() {
        // The shared view model's date wins over the navigation argument, so returning to this
        // screen reopens the last selected date.
        if (sharedViewModel.getMessage().getValue() != null) {
            return sharedViewModel.getMessage().getValue();
        }
        if (getArguments() != null && getArguments().getString("WORK_SCHEDULE_SELECTED_DATE") != null) {
            return getArguments().getString("WORK_SCHEDULE_SELECTED_DATE");
        }
        return DateUtils.formatDateOnly(Calendar.getInstance());
    }

    /**
     * search sets the search text, which the observers show as the selected date and use to filter
     * the entry list.
     */
    private void selectDate(String date) {
        viewModel.search(date);
        sharedViewModel.setMessage(date);
        // If the date's month is not in the strip yet, the scroll waits for onDaysLoaded.
        int position = adapter.indexOfDate(date);
        if (position >= 0) {
            pendingScroll = false;
            binding.listView.scrollToPosition(position);
        } else {
            pendingScroll = true;
        }
    }

    /**
     * Sends the shared calendar to the selected date's month before going up, so the calendar
     * screen opens on that month.
     */
    private void openCalendar() {
        String searchText = viewModel.getSearchText().getValue();
        Calendar calendar = searchText != null ? DateUtils.parseIsoDay(searchText) : null;
        if (calendar != null) {
            sharedViewModel.setCalendar(calendar);
        }
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    /**
     * The picker's month is zero-based, as Calendar.MONTH is, so it is shifted to one-based for
     * loadMonth; the first of the month then becomes the selected date.
     */
    private void onMonthPicked(int year, int month) {
        Calendar targetMonth = Calendar.getInstance();
        targetMonth.set(Calendar.YEAR, year);
        targetMonth.set(Calendar.MONTH, month);
        targetMonth.set(Calendar.DAY_OF_MONTH, 1);
        loadMonth(year, month + 1);
        selectDate(DateUtils.formatDateOnly(targetMonth));
    }

    private void loadMonth(int year, int month) {
        String key = year + "-" + month;
        // The cache check keeps a month that was cleared after a failed fetch from being skipped.
        if (key.equals(loadedMonthKey) && !dayCache.isEmpty()) {
            return;
        }
        loadedMonthKey = key;
        fetchMonth(year, month);
    }

    private void fetchMonth(int year, int month) {
        Long userId = viewedUserId;
        if (userId == null) userId = UserSession.getUserId(context);
        WorkScheduleMonthLoader loader = new WorkScheduleMonthLoader(context,
            event -> onMonthLoaded(year, month, event));
        loader.fetchWorkScheduleMonth(userId, year, month);
    }

    /**
     * Handle the month's schedule payload. Our own month is also cached in the
     * shared view model; a member's month is not.
     */
    private void onMonthLoaded(int year, int month, ResultEvent event) {
        // An ErrorInfo payload, and a payload that fails the cast or has no content, all end in
        // the catch block.
        if (event == null) return;
        try {
            if (event.getData() instanceof ErrorInfo) {
                throw new Exception();
            }
            WorkScheduleMonthlyListResponseData data = (WorkScheduleMonthlyListResponseData) event.getData();
            List<WorkScheduleDayDto> items = data.getContent();
            // Only one's own month goes into the shared cache; a member's month stays local.
            if (viewedUserId == null) {
                sharedViewModel.cacheDays(year, month, items);
            }
            applyMonthData(year, month, items);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed fetch for the requested month leaves the strip and cache empty, so the
            // month is requested again when picked.
            if ((year + "-" + month).equals(loadedMonthKey)) {
                dayCache.clear();
                viewModel.setGroups(new ArrayList<>());
            }
        }
    }

    private void applyMonthData(int year, int month, List<WorkScheduleDayDto> items) {
        // Drops responses for any month other than the one last requested.
        if (!(year + "-" + month).equals(loadedMonthKey)) {
            return;
        }
        Map<String, List> byDate = new HashMap<>();
        if (items != null) {
            for (WorkScheduleDayDto dto : items) {
                if (dto != null && dto.getDate() != null) {
                    // If two entries carry the same date, the later one replaces the earlier.
                    byDate.put(dto.getDate(), dto.getWorkSchedules());
                }
            }
        }
        // YEAR, MONTH and DAY_OF_MONTH are all set before getActualMaximum is read, so lastDay is
        // the length of the requested month, for example 29 for month 2 in a leap year.
        Calendar cursor = Calendar.getInstance();
        cursor.set(Calendar.YEAR, year);
        cursor.set(Calendar.MONTH, month - 1);
        cursor.set(Calendar.DAY_OF_MONTH, 1);
        int lastDay = cursor.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayCache.clear();
        for (int day = 1; day <= lastDay; day++) {
            cursor.set(Calendar.DAY_OF_MONTH, day);
            DailySchedule schedule = new DailySchedule(cursor);
            String key = DateUtils.formatDateOnly(cursor);
            // Days with no entry in the response get a null schedule list.
            schedule.setWorkSchedules(byDate.get(key));
            dayCache.put(key, schedule);
        }
        viewModel.setGroups(new ArrayList<>(dayCache.values()));
        // The search runs again only when the selected date falls inside this month, so its
        // filtered entries come from the new data.
        String selectedDate = viewModel.getSearchText().getValue();
        if (selectedDate != null) {
            Calendar selectedCalendar = DateUtils.parseIsoDay(selectedDate);
            if (selectedCalendar != null
                && selectedCalendar.get(Calendar.YEAR) == year
                && selectedCalendar.get(Calendar.MONTH) + 1 == month) {
                viewModel.search(selectedDate);
            }
        }
    }

    /**
     * The first visible date and its left edge are read before the dates are replaced, so the
     * strip can keep its place.
     */
    private void onDaysLoaded(List<DailySchedule> items) {
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        String anchorDate = null;
        if (firstVisiblePosition != RecyclerView.NO_POSITION) {
            anchorDate = adapter.getDateAt(firstVisiblePosition);
        }
        int anchorOffset = 0;
        if (anchorDate != null) {
            View anchorView = layoutManager.findViewByPosition(firstVisiblePosition);
            if (anchorView != null) {
                anchorOffset = anchorView.getLeft();
            }
        }
        adapter.setDates(items);
        String selectedDate = viewModel.getSearchText().getValue();
        // Order of priority: the one-time jump to the initial date, then a pending scroll to the
        // selected date, then restoring the earlier scroll position.
        if (!hasScrolledToInitial && adapter.indexOfDate(initialDate) >= 0) {
            hasScrolledToInitial = true;
            selectDate(initialDate);
        } else if (pendingScroll && selectedDate != null && adapter.indexOfDate(selectedDate) >= 0) {
            pendingScroll = false;
            binding.listView.scrollToPosition(adapter.indexOfDate(selectedDate));
        } else if (anchorDate != null) {
            int newPosition = adapter.indexOfDate(anchorDate);
            if (newPosition >= 0) {
                layoutManager.scrollToPositionWithOffset(newPosition, anchorOffset);
            }
        }
    }

    private void onSelectedDateChanged(String date) {
        adapter.setSelectedDate(date);
        showHeaderDate(date);
    }

    private void showHeaderDate(String date) {
        // A date that cannot be parsed leaves the header text unchanged.
        Calendar calendar = DateUtils.parseIsoDay(date);
        if (calendar == null) return;
        binding.titleText.setText(DateUtils.formatMonthYear(calendar));
    }

    private void onPickMonthClicked(@NonNull View view) {
        String searchText = viewModel.getSearchText().getValue();
        // Falls back to the current time when no date is selected or the selected one cannot be
        // parsed.
        Calendar calendar = (searchText != null) ? DateUtils.parseIsoDay(searchText) : Calendar.getInstance();
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        MonthYearPicker.showMonthYearPicker(context, calendar, this::onMonthPicked);
    }

    private void onTodayClicked(@NonNull View view) {
        // Goes back to the calendar, opened on the selected date's month.
        openCalendar();
    }

    /**
     * Open the add-schedule form for the selected date, passing along that
     * day's existing schedules.
     */
    private void onAddClicked(@NonNull View view) {
        Bundle bundle = new Bundle();
        String selectedDate = viewModel.getSearchText().getValue();
        // Stored even when null, since onWorkScheduleSelected submits against it later.
        addDate = selectedDate;
        if (selectedDate != null) {
            bundle.putString("WORK_SCHEDULE_SELECTED_DATE", selectedDate);
        }
        if (viewedUserId != null) {
            bundle.putLong("WORK_SCHEDULE_VIEWED_USER_ID", viewedUserId);
        }
        // The day's existing entries come from the local dayCache, so they are only found when the
        // selected date is in the loaded month.
        DailySchedule selected = (selectedDate != null) ? dayCache.get(selectedDate) : null;
        if (selected != null && selected.hasWorkSchedules()) {
            bundle.putSerializable("WORK_SCHEDULE_EXISTING_ENTRIES",
                new ArrayList<>(selected.getWorkSchedules()));
        }
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_work_schedule_add, bundle);
    }

    /** Sends the schedule chosen in the add dialog and reloads the month of its date. */
    @Override
    public void onWorkScheduleSelected(PlanType type, List<LinkedGroupRecord> markets, MarketInfo info, LabelledItem tour) {
        // Only a TRUE payload counts as success; clearing loadedMonthKey then forces a new fetch
        // even though that month is still in the cache.
        WorkScheduleCalendarFragment.submitSchedule(context, addDate, viewedUserId, type, markets, info, tour, event -> {
            Calendar date = DateUtils.parseIsoDay(addDate);
            if (Boolean.TRUE.equals(event.getData()) && date != null) {
                loadedMonthKey = null;
                loadMonth(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1);
            }
        });
    }
}
