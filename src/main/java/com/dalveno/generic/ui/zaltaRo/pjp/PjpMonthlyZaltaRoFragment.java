package com.dalveno.generic.ui.zaltaRo.pjp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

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

import app.binding.AlertDialogWithRedDeleteBinding;
import app.binding.PjpMonthlyTourPlanFragmentBinding;
import app.model.CalendarDay;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.UserSession;
import app.daldeno.DeleteZaltaRoPresenter;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.dto.microservice.PjpZaltaRo;
import com.dalveno.generic.response.DeleteSingleZaltaRoResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import pjp.PjpMonthlyFilterFragment;
import pjp.ZaltaRoCalendarViewModel;
import pjp.ZaltaRoSelectionViewModel;

import zaltaro.PjpZaltaRoDetailsTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * This fragment displays the calendar view for the Monthly
 * Tour Plans of Field Forces
 * <p>
 * This class is the View of MVVM
 * <p>
 * Methods which are only for observing the ViewModel are
 * named  with 'on' prefix
 */
public class PjpMonthlyZaltaRoFragment extends Fragment implements ResultListener {

    private PjpZaltaRoAdapter adapter;

    private PjpMonthlyTourPlanFragmentBinding binding;

    private ZaltaRoCalendarViewModel zaltaRoViewModel;
    private ZaltaRoSelectionViewModel sharedViewModel;

    private Context context;

    private AlertDialog dialog;

    private boolean isDeleteSuccess;

    // flag to avoid resetting the date and fetching the same
    // data again when the view is recreated
    private boolean initialized = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This view model is scoped to the fragment. The shared one below is scoped to the
        // activity, so its values outlive this fragment's view.
        zaltaRoViewModel = new ViewModelProvider(this).get(ZaltaRoCalendarViewModel.class);
        // shared view model will be available on activity
        // and will be used to communicate between
        // fragments
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoSelectionViewModel.class);
        binding.setData(zaltaRoViewModel);
        zaltaRoViewModel.buildDayPlans();
        // setCurrentMonth and fetchPlansIfReady act only while initialized is false. initialized
        // is set at the end of this method, so a recreated view keeps its month and does not fetch
        // again.
        setCurrentMonth();
        setupFilterButton();
        fetchPlansIfReady();
        // Observers are bound to the view lifecycle and only deliver values once it is started. By
        // then setupRecyclerView has already created the adapter.
        observeViewModels();
        setupRecyclerView();
        initialized = true;

    }

    /**
     * sets the current month as the default
     * calendar month to be displayed
     */
    private void setCurrentMonth() {
        if (!initialized) {
            Calendar date = Calendar.getInstance();
            zaltaRoViewModel.setSelectedDate(date);
            sharedViewModel.setSelectedDate(date);
            // This clears any details left in the activity-scoped model, so they are not appended
            // to the freshly selected month's plan.
            sharedViewModel.setSelectedDetails(null);
        }
    }

    /**
     * opens the month filter when the filter button is clicked
     */
    private void setupFilterButton() {

        // The empty-state text also serves as a button that opens the month filter.
        binding.emptyText.setOnClickListener(PjpMonthlyZaltaRoFragment.this::onFilterClick);

    }

    /**
     * fetches the monthly tour plan details from the server
     */
    private void fetchPlansIfReady() {
        if (!initialized) {
            fetchMonthlyPlan();
        }
    }

    /**
     * navigates to {@link PjpMonthlyFilterFragment} which allows
     * the user to select monthly calendar month
     *
     * @param filterView filter button
     */
    private void onFilterClick(View filterView) {
        showFilterDialog();
    }

    /**
     * shows the dialog message asking for confirmation of deletion. This is observer
     * of the {@link PjpZaltaRoAdapter}
     *
     * @param zaltaRoId monthly tour plan id
     */
    private void onDeleteClick(Long zaltaRoId) {
        showDeleteDialog(zaltaRoId);
    }

    /**
     * closes the confirmation delete dialog
     *
     * @param view dialog cancel button
     */
    private void onCancelDelete(View view) {
        dialog.dismiss();
    }

    /**
     * deletes the tour plan on server. Observer of {@link AlertDialogWithRedDeleteBinding}
     *
     * @param zaltaRoId monthly tour plan id
     * @param view       delete button
     */
    private void onConfirmDelete(Long zaltaRoId, View view) {
        deletePlan(zaltaRoId);
        // The id is kept in the view model so that the delete response handler in onResult knows
        // which entry to remove from the plan.
        zaltaRoViewModel.setZaltaRoId(zaltaRoId);
    }

    /**
     * Observes {@link ZaltaRoSelectionViewModel#getSelectedDetails()}
     * and adds the newly added plan details in the {@link ZaltaRoCalendarViewModel}
     *
     * @param details new plan details added
     */
    private void onDetailsChanged(MonthlyZaltaRoDetails details) {
        if (details != null) {
            addDetailsToPlan(details);
            // reset details so that the same details
            // are not added to the plan again
            sharedViewModel.setSelectedDetails(null);
        }
    }

    /**
     * refreshes the list when a change is made
     * in the tour plan
     *
     * @param reload should reload or not
     */
    private void onRefreshRequested(Boolean reload) {
        // The date chosen in the shared model becomes the selected month. The loading state is
        // then reset to false so the same request is not acted on again.
        if (AppUtils.isTrue(reload)) {
            zaltaRoViewModel.setSelectedDate(sharedViewModel.getSelectedDate());
            fetchMonthlyPlan();
            sharedViewModel.setLoadingState(false);
        }
    }

    /**
     * submits the changed day list to the adapter.
     * This is the observer of {@link ZaltaRoCalendarViewModel#getDayPlans()}
     *
     * @param days day list
     */
    private void onDaysChanged(List<CalendarDay> days) {
        updateDaysAndScroll(days);
    }

    /**
     * Observes {@link ZaltaRoCalendarViewModel#getZaltaRo()}
     * and rebuilds the {@link ZaltaRoCalendarViewModel#buildDayPlans()}
     *
     * @param plan updated plan from the {@link ZaltaRoCalendarViewModel}
     */
    private void onPlanChanged(PjpZaltaRo plan) {
        // Every plan change, whether fetched, added or deleted, rebuilds the day list, which then
        // reaches the adapter through onDaysChanged.
        zaltaRoViewModel.buildDayPlans();
    }

    /**
     * initializes the recyclerview
     */
    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration decoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(decoration);
        adapter = new PjpZaltaRoAdapter(context);
        adapter.setListener(PjpMonthlyZaltaRoFragment.this::onDeleteClick);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * sends a request to server to delete the plan with the provided id
     *
     * @param id monthly tour plan id
     */
    private void deletePlan(Long id) {
        DeleteZaltaRoPresenter presenter = new DeleteZaltaRoPresenter(getContext(), this);
        presenter.deleteZaltaRo(id);
    }


    /**
     * fetches monthly plan details of the selected month from server
     */
    private void fetchMonthlyPlan() {

        PjpZaltaRoDetailsTask task = new PjpZaltaRoDetailsTask(context, this);
        task.fetchPjpZaltaRo(UserSession.getUserId(context),
                zaltaRoViewModel.getSelectedDate().getValue());

    }

    /**
     * adds details in the existing tour plan list
     * and updates the tour plan in the {@link ZaltaRoCalendarViewModel}
     *
     * @param details new plan details added
     */
    private void addDetailsToPlan(MonthlyZaltaRoDetails details) {
        // A missing plan or details list starts empty. The plan is set again even when it is the
        // same object, so that observers rebuild the days.
        PjpZaltaRo plan = zaltaRoViewModel.getZaltaRo().getValue();
        if (plan == null) {
            plan = new PjpZaltaRo();
        }
        List<MonthlyZaltaRoDetails> detailsList = plan.getDetailsList();
        if (detailsList == null) {
            detailsList = new ArrayList<>();
        }
        detailsList.add(details);
        plan.setDetailsList(detailsList);
        zaltaRoViewModel.setZaltaRo(plan);
    }

    /**
     * removes details from the existing tour plan list
     * and updates the tour plan in the {@link ZaltaRoCalendarViewModel}
     *
     * @param id details id
     */
    private void removeDetailsFromPlan(Long id) {
        PjpZaltaRo plan = zaltaRoViewModel.getZaltaRo().getValue();
        if (plan == null) {
            plan = new PjpZaltaRo();
        }
        List<MonthlyZaltaRoDetails> detailsList = plan.getDetailsList();
        MonthlyZaltaRoDetails selected = null;
        // Only the first entry whose id equals the given id is removed, and entries with a null id
        // are skipped. When nothing matches, the plan is still republished unchanged.
        for (MonthlyZaltaRoDetails details : detailsList) {
            if (details.getId() != null && details.getId().equals(id)) {
                selected = details;
                break;
            }
        }
        if (selected != null) {
            detailsList.remove(selected);
        }
        plan.setDetailsList(detailsList);
        zaltaRoViewModel.setZaltaRo(plan);
    }

    /**
     * shows a delete confirmation dialog
     *
     * @param zaltaRoId monthly tour plan id
     */
    private void showDeleteDialog(Long zaltaRoId) {
        // Without an id there is nothing to delete, so no dialog is shown.
        if (zaltaRoId == null) {
            return;
        }

        AlertDialogWithRedDeleteBinding dialogBinding = AlertDialogWithRedDeleteBinding.inflate(LayoutInflater.from(getContext()));

        // The field keeps only the most recent dialog. Both cancel and a successful delete dismiss
        // that one.
        dialog = new AlertDialog.Builder(getContext(), R.style.PreferenceDialogLight)
                .setView(dialogBinding.getRoot()).create();
        dialog.show();

        dialogBinding.negativeButton.setOnClickListener(PjpMonthlyZaltaRoFragment.this::onCancelDelete);

        dialogBinding.positiveButton.setOnClickListener(view ->
                onConfirmDelete(zaltaRoId, view));
    }

    /**
     * shows the month filter dialog
     */
    private void showFilterDialog() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Using the child fragment manager ties the filter dialog to this fragment.
        PjpMonthlyFilterFragment.newInstance().show(transaction, "filter");
    }

    /**
     * initializes all the observers
     */
    private void observeViewModels() {

        observePlan(zaltaRoViewModel.getZaltaRo());
        observeDays(zaltaRoViewModel.getDayPlans());
        observeRefresh(sharedViewModel.getLoadingState());
        observeDetails(sharedViewModel.getSelectedDetails());

    }

    /**
     * observer of {@link ZaltaRoSelectionViewModel#getSelectedDetails()}
     * of type {@link MonthlyZaltaRoDetails}
     *
     * @param details field force selected plan details
     */
    private void observeDetails(LiveData<MonthlyZaltaRoDetails> details) {
        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed. A recreated view therefore does not receive duplicate callbacks.
        details.observe(getViewLifecycleOwner(), PjpMonthlyZaltaRoFragment.this::onDetailsChanged);
    }

    /**
     * observer of {@link ZaltaRoSelectionViewModel#getLoadingState()}
     *
     * @param loadingState whether the tour plan should be reloaded
     */
    private void observeRefresh(LiveData<Boolean> loadingState) {
        loadingState.observe(getViewLifecycleOwner(), PjpMonthlyZaltaRoFragment.this::onRefreshRequested);
    }

    /**
     * observer of {@link ZaltaRoCalendarViewModel#getDayPlans()}
     *
     * @param days calendar day list
     */
    private void observeDays(LiveData<List<CalendarDay>> days) {
        days.observe(getViewLifecycleOwner(), PjpMonthlyZaltaRoFragment.this::onDaysChanged);
    }

    /**
     * observer of {@link ZaltaRoCalendarViewModel#getZaltaRo()}
     * so that the {@link PjpZaltaRo} changes reflect in the
     * calendar
     *
     * @param plan Field force tour plans fetched from server or
     *             edited by user
     */
    private void observePlan(LiveData<PjpZaltaRo> plan) {
        plan.observe(getViewLifecycleOwner(), PjpMonthlyZaltaRoFragment.this::onPlanChanged);
    }

    /**
     * submits all the tour plan days and scrolls to the current day
     *
     * @param dates fetched tour plan dates
     */
    private void updateDaysAndScroll(List<CalendarDay> dates) {

        if (adapter != null) {
            adapter.setTourPlans(dates);
            Calendar today = Calendar.getInstance();
            // Rows are treated as one per day starting from day 1, so the index is the day minus
            // one. For example, the 15th scrolls to position 14.
            int curDate = today.get(Calendar.DAY_OF_MONTH);
            int itemCount = adapter.getItemCount();
            int scrollCurrent = curDate - 1;
            // The scroll happens only when the list has a row at that index.
            if (itemCount > scrollCurrent) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        // SNAP_TO_START places the target day at the top of the list rather than
                        // just bringing it into view.
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
                smoothScroller.setTargetPosition(scrollCurrent);
                Objects.requireNonNull(binding.recyclerView.getLayoutManager()).startSmoothScroll(smoothScroller);
            }
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }
        // Responses are routed by request id. A single listener serves both the fetch and the
        // delete requests.
        if (AppUtils.isIntegerEqual(event.getRequestId(), PjpZaltaRoDetailsTask.requestTag)) {
            PjpZaltaRo zaltaRo = null;
            try {
                Object object = event.getData();
                if (object instanceof ErrorInfo) {
                    // Both an ErrorInfo and a failed cast are caught below. In either case
                    // zaltaRo stays null.
                    throw new Exception();
                }
                zaltaRo = (PjpZaltaRo) object;

            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs even after a failure, so a failed fetch publishes a null plan and the
            // calendar is rebuilt without details.
            zaltaRoViewModel.setZaltaRo(zaltaRo);
        }

        if (AppUtils.isIntegerEqual(event.getRequestId(), DeleteZaltaRoPresenter.requestTag)) {
            try {
                Object object = event.getData();
                if (object instanceof ErrorInfo) {
                    throw new Exception();
                }
                DeleteSingleZaltaRoResponseData data = (DeleteSingleZaltaRoResponseData) object;
                isDeleteSuccess = data.isSuccess();
                // When the server reports no success, the dialog stays open and the plan is left
                // unchanged.
                if (isDeleteSuccess) {
                    dialog.dismiss();
                    UiHelper.showOkDialog(context, R.string.dialog_title_success, R.string.dialog_delete_successful);
                    // This uses the id that was stored when the delete was confirmed.
                    removeDetailsFromPlan(zaltaRoViewModel.getZaltaRoId());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.pjp_monthly_tour_plan_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.pjp_monthly_tour_plan_fragment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);
        if(getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //noinspection SwitchIntDef
        switch (item.getItemId()) {
            case R.id.action_filter:
                showFilterDialog();
                break;
            default:
                // Returning false lets other handlers process menu items that this fragment does
                // not handle.
                return false;
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity)requireActivity()).hideBottomNav();
    }
}
