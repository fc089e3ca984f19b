/*
 * Shows a month of route-plan days in a list and lets the user add markets to a day or remove one,
 * with the fragment's MonthlyRoutePlanViewModel holding the displayed data. A load runs through
 * RoutePlanMonthlyTask, and its result is stored in the view model. The observer of that result
 * rebuilds the calendar days, and the observer of the days hands them to RoutePlanMonthlyAdapter.
 * Tapping a day opens a market picker; the choice is validated and sent with the day's existing
 * markets through UpdateRoutePlanTask. Long-pressing a market opens a delete dialog, which uses
 * DeleteZaltaRoTask for a saved entry and resends the remaining markets for an unsaved one. All
 * three tasks report to onResult, which patches the cached plan so the list redraws without a
 * reload.
 */
package com.dalveno.generic.ui.zaltaRo.routePlan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.dto.microservice.RoutePlanListDto;
import com.dalveno.generic.dto.microservice.UpdateRoutePlanForOneDateRequestDto;
import com.dalveno.generic.response.DeleteSingleZaltaRoResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import app.binding.AlertDialogWithRedDeleteBinding;
import app.binding.ScrollListBinding;
import app.model2.LinkedGroupRecord;
import app.filter.FilterDialogFragment;
import app.model.CalendarDay;
import app.model.IdentifiedEntity;
import app.routeplan.RoutePlanMonthlyTask;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import routeplan.DateFilterViewModel;
import routeplan.MonthlyFilterDialog;
import routeplan.MonthlyRoutePlanViewModel;

import zaltaro.DeleteZaltaRoTask;
import zaltaro.UpdateRoutePlanTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class RoutePlanMonthlyFragment extends Fragment
        implements ResultListener {

    private Context context;
    private ScrollListBinding binding;
    private MonthlyRoutePlanViewModel viewModel;
    private DateFilterViewModel sharedViewModel;
    private RoutePlanMonthlyAdapter adapter;

    /**
     * Null until the first long press on a market, and replaced by each later one.
     */
    private AlertDialog dialog;
    /**
     * Set at the end of the first onActivityCreated and never cleared, so a recreated view of the
     * same instance keeps the chosen month and skips the first load.
     */
    private boolean initialized = false;

    /**
     * Drops an unsaved entry by reading the day's market ids from the shown calendar, taking out
     * the selected route id and sending the rest as the day's full list. For markets [5, 8] with
     * selected route 8, the request carries [5]. The day used is whatever setSelectedDay last
     * stored.
     */
    private void updateRoutePlanForSelectedDate() {
        CalendarDay day = viewModel.getSelectedDay();
        if (day == null)
            return;

        Calendar date = day.getDate();
        if (date == null)
            return;

        List<Long> existingMarketIds = getMarketIdsForDay(date.get(Calendar.DAY_OF_MONTH));

        Long removableMarketId = null;
        for (Long marketId : existingMarketIds) {
            if (viewModel.getSelectedRouteId() != null
                    && viewModel.getSelectedRouteId().equals(marketId)) {
                removableMarketId = marketId;
            }
        }
        // When no id matches, the list is sent unchanged and remove is never called; that matters
        // because getMarketIdsForDay can return an immutable empty list.
        if (removableMarketId != null)
            existingMarketIds.remove(removableMarketId);

        UpdateRoutePlanForOneDateRequestDto dto = new UpdateRoutePlanForOneDateRequestDto();
        dto.setDate(DateUtils.formatIsoDate(date));
        dto.setMarketIds(existingMarketIds);

        new UpdateRoutePlanTask(context, this).updateRoutePlan(dto);
    }

    /**
     * Finds the day by position, so the calendar list must hold day 1 at index 0 and the following
     * days in order. Day 3 reads index 2, and a list with only 2 days gives an empty result. The
     * empty results are immutable, while a found day yields a new list that the caller may change.
     */
    private List<Long> getMarketIdsForDay(int day) {
        if (day <= 0)
            return Collections.emptyList();

        List<CalendarDay> days = viewModel.getCalendarDays().getValue();
        if (days == null || days.size() < day)
            return Collections.emptyList();

        CalendarDay calendarDay = days.get(day - 1);
        if (calendarDay == null || calendarDay.getDetailsList() == null)
            return Collections.emptyList();

        List<Long> marketIds = new ArrayList<>();
        // Entries without a market add no id.
        for (MonthlyZaltaRoDetails mtpd : calendarDay.getDetailsList()) {
            if (mtpd == null || mtpd.getMarket() == null)
                continue;
            marketIds.add(mtpd.getMarket().getId());
        }
        return marketIds;
    }

    /**
     * Builds the local copy of a new entry, which is added to the cached plan only after a
     * successful update. Returns null when no day is selected, and leaves the market unset when
     * the view model has no record for the id.
     */
    private MonthlyZaltaRoDetails createZaltaRoDetails(Long id) {
        MonthlyZaltaRoDetails monthlyZaltaRoDetails = null;
        if (viewModel.getSelectedDay() != null) {
            monthlyZaltaRoDetails = new MonthlyZaltaRoDetails();
            monthlyZaltaRoDetails.setTourDate(
                    DateUtils.formatIsoDate(viewModel.getSelectedDay().getDate()));
            LinkedGroupRecord destination = viewModel.getDetailById(id);
            if (destination != null) {
                monthlyZaltaRoDetails.setMarket(new MonthlyZaltaRoDetails.Market(
                        destination.getOwnerId(),
                        destination.getTitle(),
                        destination.getSubtitle(),
                        destination.getKind(),
                        destination.getSourceId()));
            }
        }
        return monthlyZaltaRoDetails;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for the tasks, the adapter and the toasts, which all run against this context.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.route_plan_monthly_fragment, container, false);
        binding.setFragment(this);

        // Needed for onCreateOptionsMenu to be called, and that method adds the filter action.
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            // Throws if the activity has no support action bar; the cast also requires an
            // AppCompatActivity host.
            Objects.requireNonNull(
                    ((AppCompatActivity) getActivity()).getSupportActionBar())
                    .setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list view model is scoped to this fragment, while DateFilterViewModel is scoped to
        // the activity, so any other fragment of the same activity that requests it shares this
        // instance.
        viewModel = new ViewModelProvider(this)
                .get(MonthlyRoutePlanViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity())
                .get(DateFilterViewModel.class);
        binding.setItem(viewModel);
        viewModel.buildCalendarDays();

        // The month is set before loadDataIfNeeded reads it for the request.
        initSelectedDate();
        setupFilterButton();
        loadDataIfNeeded();
        observeViewModel();
        setupRecyclerView();

        initialized = true;
    }

    private void initSelectedDate() {
        if (!initialized) {
            Calendar today = Calendar.getInstance();
            viewModel.setSelectedMonth(today);
        }
    }

    private void setupFilterButton() {
        // The empty-state text also works as a button that opens the month filter.
        binding.emptyText.setOnClickListener(this::openFilter);
    }

    private void loadDataIfNeeded() {
        if (!initialized) {
            loadMonthlyTourPlans();
        }
    }

    private void openFilter(View view) {
        showFilterDialog();
    }

    private void showFilterDialog() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        MonthlyFilterDialog dialog = MonthlyFilterDialog.newInstance();
        dialog.show(transaction, "filter");
    }

    private void observeViewModel() {
        observeRoutePlan(viewModel.getRoutePlanData());
        observeMarkets(viewModel.getRouteSummaries());
        observeMonthlyPlans(viewModel.getCalendarDays());
        observeSubmitFlag(sharedViewModel.getDateConfirmed());
        observeSelectedMarkets(viewModel.getRoutePlanItems());
    }

    private void observeSubmitFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSubmitFlagChanged);
    }

    private void observeMonthlyPlans(LiveData<List<CalendarDay>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onMonthlyPlansLoaded);
    }

    private void observeMarkets(LiveData<List<LinkedGroupRecord>> liveData) {
        liveData.observe(getViewLifecycleOwner(), markets -> {
        });
    }

    private void observeRoutePlan(LiveData<RoutePlanListDto> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onRoutePlanLoaded);
    }

    private void observeSelectedMarkets(LiveData<List<IdentifiedEntity>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSelectedMarketsChanged);
    }

    /**
     * A true flag means a month was confirmed in the shared view model. The list reloads for that
     * month, and the flag is set back to false so the value LiveData redelivers to a new observer
     * does not start a second load.
     */
    private void onSubmitFlagChanged(Boolean flag) {
        if (AppUtils.isTrue(flag)) {
            Calendar selectedDate = sharedViewModel.getSelectedDate();
            viewModel.setSelectedMonth(selectedDate);
            loadMonthlyTourPlans();
            sharedViewModel.setDateConfirmed(false);
        }
    }

    private void onRoutePlanLoaded(RoutePlanListDto plan) {
        // Each new plan, including null after a failed load, rebuilds the calendar days, and their
        // observer then refreshes the adapter.
        viewModel.buildCalendarDays();
    }

    private void onMonthlyPlansLoaded(List<CalendarDay> days) {
        bindMonthlyData(days);
    }

    /**
     * Clearing the items after submitting makes null the value a later observer receives, so each
     * picker choice is submitted once; the null emission itself is skipped by the check above.
     */
    private void onSelectedMarketsChanged(List<IdentifiedEntity> items) {
        if (items != null) {
            validateAndSubmit(items);
            viewModel.setRoutePlanItems(null);
        }
    }

    private void bindMonthlyData(List<CalendarDay> days) {
        if (adapter != null) {
            adapter.setItems(days);
            // Uses today's day of month whatever month is shown. On the 15th the list needs more
            // than 14 rows, and then position 14 is scrolled to the top through SNAP_TO_START.
            int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            if (adapter.getItemCount() > today - 1) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return SNAP_TO_START;
                    }
                };
                smoothScroller.setTargetPosition(today - 1);
                Objects.requireNonNull(binding.recyclerView.getLayoutManager())
                        .startSmoothScroll(smoothScroller);
            }
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter gets the attached context, so its listeners fire only when that context is
        // an Activity.
        adapter = new RoutePlanMonthlyAdapter(context);
        adapter.setDateClickListener(this::onDateSelected);
        adapter.setMarketLongClickListener(this::onMarketClick);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The day is stored before the picker opens because validateAndSubmit and createZaltaRoDetails
     * read it when the choice comes back.
     */
    private void onDateSelected(CalendarDay calendarDay) {
        viewModel.setSelectedDay(calendarDay);
        showMarketPicker(viewModel.buildRouteItems(), this::onMarketsSelected);
    }

    /**
     * Stores the entry's tour id and market id for onResult and removeDetailsFromPlan; a null
     * market leaves the route id null. A null tour id marks an unsaved entry, which
     * onDeleteConfirmed handles differently.
     */
    private void onMarketClick(MonthlyZaltaRoDetails details) {
        showDeleteDialog(details.getId());
        viewModel.setSelectedTourId(details.getId());
        viewModel.setSelectedRouteId(details.getMarket() != null ? details.getMarket().getId() : null);
    }

    /**
     * Sends the choice through LiveData, so onSelectedMarketsChanged does the validation; the int
     * argument is not used.
     */
    private void onMarketsSelected(List<IdentifiedEntity> selected, int id) {
        viewModel.setRoutePlanItems(selected);
    }

    private void validateAndSubmit(List<IdentifiedEntity> fieldItems) {
        CalendarDay day = viewModel.getSelectedDay();
        if (day == null)
            return;

        Calendar date = day.getDate();
        if (date == null)
            return;

        List<Long> existingMarketIds = getMarketIdsForDay(date.get(Calendar.DAY_OF_MONTH));

        if (validateMarkets(fieldItems, existingMarketIds)) {
            submitRoutePlan(fieldItems, existingMarketIds);
        }
    }

    /**
     * Rejects an empty choice and any choice that repeats a market already planned for the day,
     * showing a long toast for each case.
     */
    private boolean validateMarkets(List<IdentifiedEntity> fieldItems, List<Long> existingItemIds) {
        if (AppUtils.isEmpty(fieldItems)) {
            UiHelper.showLongToastRes(context, R.string.route_plan_empty_market_validation);
            return false;
        }
        if (hasDuplicateMarket(existingItemIds, fieldItems)) {
            UiHelper.showLongToastRes(context, R.string.route_plan_same_market_validation);
            return false;
        }
        return true;
    }

    /**
     * Returns false when either list is empty. Otherwise it skips null items and returns true at
     * the first key found among the existing ids.
     */
    private boolean hasDuplicateMarket(List<Long> existingItemIds, List<IdentifiedEntity> newItems) {
        if (AppUtils.isEmpty(existingItemIds) || AppUtils.isEmpty(newItems))
            return false;

        for (IdentifiedEntity item : newItems) {
            if (item == null)
                continue;
            if (existingItemIds.contains(item.getKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The request carries the day's full list, with the new keys first and the existing ids after
     * them. With existing [5] and picks [7, 9], it sends [7, 9, 5]. Details for the picks are
     * stored in the view model and merged into the cached plan only when onResult sees success.
     */
    private void submitRoutePlan(List<IdentifiedEntity> fieldItems, List<Long> existingItemIds) {
        CalendarDay selectedDay = viewModel.getSelectedDay();
        if (selectedDay == null)
            return;

        Calendar date = selectedDay.getDate();
        if (date == null)
            return;

        UpdateRoutePlanForOneDateRequestDto dto = new UpdateRoutePlanForOneDateRequestDto();
        dto.setDate(DateUtils.formatIsoDate(date));

        List<Long> marketIds = new ArrayList<>();
        List<MonthlyZaltaRoDetails> details = new ArrayList<>();

        for (IdentifiedEntity item : fieldItems) {
            MonthlyZaltaRoDetails monthlyZaltaRoDetails = createZaltaRoDetails(item.getKey());
            // A null copy (no selected day) is left out of the local add, but its key is still
            // sent.
            if (monthlyZaltaRoDetails != null) {
                details.add(monthlyZaltaRoDetails);
            }
            marketIds.add(item.getKey());
        }

        if (AppUtils.isNotEmpty(existingItemIds)) {
            marketIds.addAll(existingItemIds);
        }

        viewModel.setZaltaRoDetails(details);
        dto.setMarketIds(marketIds);

        new UpdateRoutePlanTask(context, this).updateRoutePlan(dto);
    }

    @Override
    public void onResult(ResultEvent currentEvent) {
        if (currentEvent == null)
            return;

        if (AppUtils.isIntegerEqual(currentEvent.getRequestId(), RoutePlanMonthlyTask.requestId)) {
            RoutePlanListDto plan = null;
            try {
                if (currentEvent.getData() instanceof ErrorInfo)
                    throw new Exception();
                plan = (RoutePlanListDto) currentEvent.getData();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // A failed load still stores null, so the calendar is rebuilt instead of keeping stale
            // days.
            viewModel.setRoutePlanData(plan);
        } else if (AppUtils.isIntegerEqual(currentEvent.getRequestId(), UpdateRoutePlanTask.requestTag)) {
            try {
                // An error payload is turned into an exception, so it takes the same path as a
                // failed cast.
                if (currentEvent.getData() instanceof ErrorInfo)
                    throw new Exception();

                Long addedId = (Long) currentEvent.getData();
                // Adds and the delete of an unsaved entry share this task and request tag; the
                // editing flag set in onDeleteConfirmed tells them apart.
                if (!viewModel.isEditing()) {
                    addDetailsToPlan();
                    UiHelper.showOkDialog(context, R.string.dialog_title_success,
                            R.string.tour_plan_submit_successful);
                } else if (addedId != null) {
                    // For a delete, the dialog closes and the entry is removed only when the
                    // payload is a non-null Long; otherwise the editing flag stays set.
                    dialog.dismiss();
                    UiHelper.showOkDialog(context, R.string.dialog_title_success,
                            R.string.dialog_delete_successful);
                    removeDetailsFromPlan();
                    viewModel.setEditing(false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Resets the flag after an error, so the next update is treated as an add.
                viewModel.setEditing(false);
            }
        } else if (AppUtils.isIntegerEqual(currentEvent.getRequestId(), DeleteZaltaRoTask.requestTag)) {
            try {
                if (currentEvent.getData() instanceof ErrorInfo)
                    throw new Exception();

                DeleteSingleZaltaRoResponseData data = (DeleteSingleZaltaRoResponseData) currentEvent.getData();
                // Only a success flag closes the dialog and removes the entry; a failed delete
                // leaves both in place.
                if (data.isSuccess()) {
                    dialog.dismiss();
                    UiHelper.showOkDialog(context, R.string.dialog_title_success,
                            R.string.dialog_delete_successful);
                    removeDetailsFromPlan();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Merges the details stored by submitRoutePlan into the cached plan and publishes it again, so
     * the plan observer rebuilds the calendar without a server round trip. Starts from an empty
     * plan or list when none is cached.
     */
    private void addDetailsToPlan() {
        List<MonthlyZaltaRoDetails> addedItems = viewModel.getZaltaRoDetails();
        RoutePlanListDto listDto = viewModel.getRoutePlanData().getValue();
        if (listDto == null)
            listDto = new RoutePlanListDto();
        List<MonthlyZaltaRoDetails> existingItems = listDto.getDetailsList();
        if (existingItems == null)
            existingItems = new ArrayList<>();

        if (addedItems != null) {
            existingItems.addAll(addedItems);
        }

        listDto.setDetailsList(existingItems);
        viewModel.setRoutePlanData(listDto);
    }

    /**
     * A saved entry is matched by tour id and an unsaved one by market id and tour date. Only the first match is
     * removed.
     */
    private void removeDetailsFromPlan() {
        RoutePlanListDto listDto = viewModel.getRoutePlanData().getValue();
        if (listDto == null)
            listDto = new RoutePlanListDto();

        List<MonthlyZaltaRoDetails> existingItems = listDto.getDetailsList();
        MonthlyZaltaRoDetails removeCandidate = null;

        for (MonthlyZaltaRoDetails existingItem : existingItems) {
            Boolean isRemoveCondition = true;
            if (existingItem.getId() != null) {
                isRemoveCondition = existingItem.getId().equals(viewModel.getSelectedTourId());
            } else {
                // The date is compared as the same ISO string that createZaltaRoDetails stores as
                // the tour date.
                isRemoveCondition = existingItem.getMarket() != null
                        && existingItem.getMarket().getId().equals(viewModel.getSelectedRouteId())
                        && viewModel.getSelectedDay() != null
                        && DateUtils.formatIsoDate(viewModel.getSelectedDay().getDate())
                                .equals(existingItem.getTourDate());
            }

            if (isRemoveCondition) {
                removeCandidate = existingItem;
                break;
            }
        }
        if (removeCandidate != null)
            existingItems.remove(removeCandidate);

        listDto.setDetailsList(existingItems);
        // Publishing the plan again makes its observer rebuild the calendar days.
        viewModel.setRoutePlanData(listDto);
    }

    private void deleteRoutePlan(Long tourId) {
        new DeleteZaltaRoTask(context, this).deleteZaltaRo(tourId);
    }

    private void loadMonthlyTourPlans() {
        // Requests the user's plans for the month held in the view model; the result comes back
        // through onResult under RoutePlanMonthlyTask.requestId.
        new RoutePlanMonthlyTask(context, this)
                .fetchMonthlyDetails(UserSession.getUserId(context), viewModel.getSelectedMonth().getValue());
    }

    private void showMarketPicker(List<IdentifiedEntity> items, FilterDialogFragment.OnFilterSelectedListener callback) {
        // The picker is shown through the child fragment manager, so it belongs to this fragment;
        // its choice comes back through the listener to onMarketsSelected.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        FilterDialogFragment dialog = FilterDialogFragment.newInstance(items, null, false);
        dialog.show(transaction, "marketAdd");
        dialog.setListener(callback);
    }

    /**
     * The field keeps the latest dialog so that onResult can dismiss it after a delete.
     */
    private void showDeleteDialog(Long tourId) {
        AlertDialogWithRedDeleteBinding dialogBinding = AlertDialogWithRedDeleteBinding.inflate(
                LayoutInflater.from(getContext()));
        dialog = new AlertDialog.Builder(getContext(), R.style.PreferenceDialogLight)
                .setView(dialogBinding.getRoot())
                .create();
        dialog.show();

        dialogBinding.negativeButton.setOnClickListener(this::dismissDialog);
        dialogBinding.positiveButton.setOnClickListener(view -> onDeleteConfirmed(tourId, view));
    }

    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    // A saved entry is deleted by id; an unsaved one is dropped by resubmitting the day's remaining markets.
    private void onDeleteConfirmed(Long tourId, View view) {
        if (tourId != null) {
            deleteRoutePlan(tourId);
        } else {
            // The flag is set before the request, so onResult treats the coming update result as a
            // delete.
            viewModel.setEditing(true);
            updateRoutePlanForSelectedDate();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.route_plan_monthly_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Opens the same dialog as the empty-state text.
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        // Other items return false and are left to other handlers.
        return false;
    }

    @Override
    public void onResume() {
        // The bottom navigation is hidden on every resume, not just once, so it is hidden again
        // when the user comes back to this screen; the cast requires a HomeActivity host.
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }
}
