/*
 * Shows today's tour plans, either from a cached copy or from the server. onAttach keeps the
 * context, onCreateView inflates the binding, and onActivityCreated gets the fragment's
 * TodaysPjpViewModel and the activity-wide BooleanStateViewModel, wires the clicks, observes the
 * LiveData and sets up the RecyclerView. When the stored plan record is dated today its JSON is
 * parsed into the plan list. Otherwise loadTourPlans clears the list and starts
 * PjpDateWiseZaltaRoTask, whose reply reaches onResult and is published and saved through the view
 * model. The plans LiveData then feeds the adapter.
 */
package app.pjp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SearchFilterBinding;
import app.model.CalendarDay;
import app.model2.DatedTitleRecord;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.UserSession;
import app.zaltaro.OnToggleListener;
import app.util2.AppUtils;
import app.util2.DateUtils;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import zaltaro.PjpDateWiseZaltaRoTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class TodaysPjpFragment extends Fragment implements ResultListener {
    private MonthlyZaltaRoAdapter adapter;
    private SearchFilterBinding binding;
    /**
     * Captured once in onActivityCreated; the selected date and the stored plan's due date are
     * both compared against it.
     */
    Calendar today;
    private TodaysPjpViewModel viewModel;
    /**
     * loadTourPlans calls the listener without a null check, so it must be set before the
     * observers can trigger a load.
     */
    public void setListener(OnToggleListener listener) {
        this.listener = listener;
    }

    private OnToggleListener listener;
    private BooleanStateViewModel activityViewModel;
    private boolean viewCreated = false;
    private void openAddPlan() {
        navigateToAddZaltaRo();
    }

    private void setClickListeners() {
        binding.leftIcon.setOnClickListener(this::onPickDateClicked);
        binding.emptyText.setOnClickListener(this::onDateTextClicked);
        binding.rightIcon.setOnClickListener(this::onRefreshClicked);
        binding.button.setOnClickListener(this::onAddClicked);
    }

    /**
     * Reloads only when the selected date falls on a different calendar day from today.
     */
    private void refreshIfDateChanged() {
        Calendar selectedDate = viewModel.getSelectedDate().getValue();
        if (selectedDate != null && !DateUtils.isSameDay(selectedDate, today)) {
            loadTourPlans();
        }
    }

    private void onPickDateClicked(View v) {
        showDatePicker();
    }

    private void onDateTextClicked(View v) {
        showDatePicker();
    }

    private void onRefreshClicked(View v) {
        loadTourPlans();
    }

    private void onAddClicked(View v) {
        openAddPlan();
    }

    /**
     * The emitted value is not used; refreshIfDateChanged reads the same value back from the view
     * model.
     */
    private void onTodayChanged(Calendar today) {
        refreshIfDateChanged();
    }

    private static void onStatusChanged(Boolean status) { }

    /**
     * The request arrives through the flag shared on the activity's view model; resetting it to
     * false consumes the request, so a later re-observation does not reload again.
     */
    private void onRefreshRequested(Boolean isRefreshRequested) {
        if (AppUtils.isTrue(isRefreshRequested)) {
            refreshIfDateChanged();
            activityViewModel.setFlag(false);
        }
    }

    /**
     * The stored plans are used only when the label has text and the due date is the same day as
     * today. For example, a record saved yesterday fails isSameDay and triggers a load, unless a
     * sync is running. showCheck is true only when the plans did not come from storage.
     */
    private void onStoredPlanChanged(DatedTitleRecord storedPlan) {
        boolean usingStoredPlans = false;
        if (storedPlan != null) {
            String stored = storedPlan.getLabel();
            Calendar storedDueDate =  storedPlan.getDueDate();
            if (AppUtils.hasNonEmptyText(stored) && storedDueDate != null && DateUtils.isSameDay(storedDueDate, today)) {
                restorePlansFromJson(stored);
                usingStoredPlans = true;
            }
        }
        if (!usingStoredPlans && !viewModel.isSyncing()) {
            loadTourPlans();
        }
        binding.setShowCheck(!usingStoredPlans);
    }

    private void onPlansChanged(List<MonthlyZaltaRoDetails> monthlyZaltaRoDetails) {
        updateAdapter(monthlyZaltaRoDetails);
    }

    /**
     * Opens the add screen with a CalendarDay for the current moment under "TOUR_PLAN_DATA". The
     * nav host is looked up in the activity, so the stored context must be an Activity.
     */
    private void navigateToAddZaltaRo() {
        CalendarDay calendarDay = new CalendarDay(Calendar.getInstance());
        Bundle bundle = new Bundle();
        bundle.putSerializable("TOUR_PLAN_DATA", calendarDay);
        View view = ((Activity) context).findViewById(R.id.my_nav_host_fragment);
        NavController navController = Navigation.findNavController(view);
        navController.navigate(R.id.dest_pjp_tour_plan_add, bundle);
    }
    private Context context;

    public TodaysPjpFragment() {
        // Required empty public constructor
    }

    public static TodaysPjpFragment newInstance() {
        return new TodaysPjpFragment();
    }

    /**
     * The adapter is seeded with any plans the view model already holds, such as after the view is
     * recreated.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new MonthlyZaltaRoAdapter(context);
        binding.recyclerView.setAdapter(adapter);
        updateAdapter(viewModel.getPlans().getValue());
    }

    private void initializeViews() {
        setupRecyclerView();
    }

    /**
     * The list is cleared first, so the screen shows no plans until the reply arrives. The task
     * runs only with view permission, and without its progress indicator.
     */
    private void loadTourPlans() {
        viewModel.clearPlans();
        listener.onToggled(false);
        if (viewModel.isViewAllowed()) {
            PjpDateWiseZaltaRoTask task = new PjpDateWiseZaltaRoTask(this.context, this);
            task.setShowProgress(false);
            task.fetchPjpDateWiseZaltaRo(UserSession.getUserId(context), Calendar.getInstance());
        }
    }

    /**
     * The TypeToken keeps the element type of the list. Without it, Gson would build generic maps
     * instead of MonthlyZaltaRoDetails objects.
     */
    private void restorePlansFromJson(String strPlans) {
        if (AppUtils.hasText(strPlans)) {
            Gson gson = new Gson();
            Type plansType = new TypeToken<ArrayList<MonthlyZaltaRoDetails>>() {}.getType();
            List<MonthlyZaltaRoDetails> restoredPlans = gson.fromJson(strPlans, plansType);
            viewModel.setPlans(restoredPlans);
        }
    }

    /**
     * The picker opens on the selected date, or on now if none is set.
     */
    private void showDatePicker() {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only year, month and day are replaced, so the time of day stays at the moment of
                // picking. Both DatePicker and Calendar count months from zero, so 5 March arrives
                // as month 2 and is stored as is.
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(Calendar.YEAR, year);
                selectedDate.set(Calendar.MONTH, month);
                selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                viewModel.setSelectedDate(selectedDate);
            }
        };

        Calendar selectedDate = viewModel.getSelectedDate().getValue();
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }

        new DatePickerDialog(
                context,
                dateSetListener,
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

    /**
     * Every observer is tied to the view lifecycle, so it is removed when the view is destroyed.
     */
    private void observeViewModel() {
        observeSelectedDate(viewModel.getSelectedDate());
        observePlans(viewModel.getPlans());
        observeStatus(viewModel.getRefreshRequested());
        observeRefreshRequested(activityViewModel.getFlag());
        observeStoredPlan(viewModel.getStoredPlan());
    }

    private void observeSelectedDate(LiveData<Calendar> today) {
        today.observe(getViewLifecycleOwner(), this::onTodayChanged);
    }

    private void observeStatus(LiveData<Boolean> status) {
        // This observer does nothing with the value it receives.
        status.observe(getViewLifecycleOwner(), TodaysPjpFragment::onStatusChanged);
    }

    private void observeRefreshRequested(LiveData<Boolean> refreshRequested) {
        refreshRequested.observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }

    private void observeStoredPlan(LiveData<DatedTitleRecord> storedPlan) {
        storedPlan.observe(getViewLifecycleOwner(), this::onStoredPlanChanged);
    }

    private void observePlans(LiveData<List<MonthlyZaltaRoDetails>> plans) {
        plans.observe(getViewLifecycleOwner(), this::onPlansChanged);
    }

    /**
     * Does nothing before the adapter exists or without view permission.
     */
    private void updateAdapter(List<MonthlyZaltaRoDetails> plans) {
        if (adapter != null && viewModel.isViewAllowed()) {
            adapter.setItems(plans);
        }
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        // Only results for PjpDateWiseZaltaRoTask are handled. An ErrorInfo payload jumps to the
        // catch, so the list stays as cleared by loadTourPlans.
        if (resultEvent == null) return;
        int requestId = resultEvent.getRequestId();
        if (AppUtils.isIntegerEqual(requestId, PjpDateWiseZaltaRoTask.requestTag)) {
            try {
                Object data = resultEvent.getData();
                // A payload that is not a List fails the cast below and is caught in the same way.
                if (data instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    @SuppressWarnings("unchecked")
                    List<MonthlyZaltaRoDetails> items = (List<MonthlyZaltaRoDetails>) resultEvent.getData();
                    viewModel.setPlans(items);
                    // Persisting the list lets onStoredPlanChanged reuse it for the rest of the
                    // same day.
                    viewModel.savePlans(items);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment's own view model holds the plans, while the activity-scoped one shares the
        // refresh flag with other screens of the same activity.
        viewModel = new ViewModelProvider(this).get(TodaysPjpViewModel.class);
        binding.setViewModel(viewModel);
        activityViewModel = new ViewModelProvider(requireActivity()).get(BooleanStateViewModel.class);
        today = Calendar.getInstance();
        setClickListeners();

        observeViewModel();
        initializeViews();
        viewCreated = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is not attached here; the fragment manager adds it to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_v3_todays_pjp_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws if the hosting activity has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment must be hosted by HomeActivity, or this cast fails.
        HomeActivity homeActivity = (HomeActivity) requireActivity();
        homeActivity.showBottomNav();
    }
}
