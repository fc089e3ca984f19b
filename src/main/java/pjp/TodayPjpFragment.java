/*
 * Shows the current user's tour plan entries and lets the user pick a day, refresh, or open the
 * add screen. It reads PjpViewModel for the selected day, the plan list and a cached JSON record.
 * It also reads an activity-scoped ToggleViewModel, whose flag requests a refresh. When the cached
 * record's due date falls on the same day as the selectedDate field, its JSON fills the list.
 * Otherwise resetAndFetch clears the list and starts PjpDateWiseZaltaRoTask, whose result arrives
 * in onResult, is shown, and is written back to the cache. setCallback must be called before any
 * refresh path runs, because resetAndFetch calls the callback.
 */
package pjp;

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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.TodaysPjpFragmentBinding;
import app.dashboard2.ToggleViewModel;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import zaltaro.PjpDateWiseZaltaRoTask;

public class TodayPjpFragment extends Fragment implements ResultListener {

    private OnToggleListener callback;

    private PjpViewModel viewModel;
    private ToggleViewModel sharedViewModel;
    private Context context;
    private boolean initialized = false;
    private TodaysPjpFragmentBinding binding;
    private PjpZaltaRoAdapter adapter;
    /**
     * Set to the current time in onActivityCreated and assigned nowhere else in this class. It is
     * the day that both the cache and the view model's selected date are compared against.
     */
    Calendar selectedDate;

    private void onAddClicked(){
        navigateToAddZaltaRo();
    }

    private void setClickListeners() {
        binding.ivPrimary.setOnClickListener(this::onDateFieldClicked);
        binding.tvSubtitle.setOnClickListener(this::onDatePickerClicked);
        binding.ivSecondary.setOnClickListener(this::onRefreshClicked);
        binding.tvTitle.setOnClickListener(this::onAddButtonClicked);
    }

    /**
     * Refetches only when the view model's selected day differs from the day in the selectedDate
     * field; a null date does nothing.
     */
    private void checkSelectedDate() {
        Calendar date = viewModel.getSelectedDate().getValue();
        if (date != null) {
            if (!DateUtils.isSameDay(date, selectedDate)) {
                resetAndFetch();
            }
        }
    }

    private void onDateFieldClicked(View v){
        showDatePicker();
    }
    private void onDatePickerClicked(View v){
        showDatePicker();
    }

    private void onRefreshClicked(View v){
        resetAndFetch();
    }

    private void onAddButtonClicked(View v){
        onAddClicked();
    }

    private void onSelectedDateChanged(Calendar date) {
        checkSelectedDate();
    }
    private static void onUnused(Boolean loading) {
    }

    /**
     * The flag lives in the activity-scoped ToggleViewModel, so another screen can raise it. It is
     * reset to false after handling so that the same request is not acted on again when the
     * observer fires later.
     */
    private void onRefreshRequested(Boolean pending) {
        if (AppUtils.isTrue(pending)) {
            checkSelectedDate();
            sharedViewModel.setFlag(false);
        }
    }

    /**
     * Chooses between cache and network. The cached JSON is used only when it is non-empty and its
     * due date is the same day as selectedDate, for example a record saved earlier today while
     * selectedDate is today. Anything else, including a null record, calls resetAndFetch unless
     * the view model reports a pending refresh.
     */
    private void onZaltaRoChanged(DatedTitleRecord zaltaRo) {
        boolean hasZaltaRo = false;
        if (zaltaRo != null) {
            String json = zaltaRo.getLabel();
            Calendar dueDate = zaltaRo.getDueDate();
            if (AppUtils.hasNonEmptyText(json)) {
                if (dueDate != null) {
                    if (DateUtils.isSameDay(dueDate,selectedDate)) {
                        parseTourPlans(json);
                        hasZaltaRo = true;
                    }
                }
            }
        }

        if (!hasZaltaRo && !viewModel.isPending()) {
            resetAndFetch();
        }

        // The header is shown only when no cached plan for the day was found.
        binding.setShowHeader(!hasZaltaRo);

    }
    private void onTourListChanged(List<MonthlyZaltaRoDetails> data) {
        updateAdapter(data);
    }

    private void navigateToAddZaltaRo() {
        Calendar calendar = Calendar.getInstance();
        CalendarDay calendarDay = new CalendarDay(calendar);
        Bundle bundle = new Bundle();
        // The add screen receives the current date as a CalendarDay under the key TOUR_PLAN_DATA.
        bundle.putSerializable("TOUR_PLAN_DATA", calendarDay);

        // Requires the attached context to be an Activity whose layout holds my_nav_host_fragment.
        Activity activity = (Activity) context;
        NavController navController = Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_pjp_tour_plan_add, bundle);
    }

    public static TodayPjpFragment newInstance() {
        return new TodayPjpFragment();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                layoutManager.getOrientation());

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new PjpZaltaRoAdapter(context);

        binding.recyclerView.setAdapter(adapter);

        // Applies any list the view model already holds. The list observer may have fired before
        // the adapter existed, and updateAdapter ignores lists while the adapter is null.
        List<MonthlyZaltaRoDetails> data = viewModel.getZaltaRoList().getValue();
        updateAdapter(data);

    }

    private void setupViews(){
        setupRecyclerView();
    }

    private void resetAndFetch() {

        // Clearing first makes the list observer pass null, which the adapter turns into an empty
        // list, so old entries disappear while the fetch runs.
        viewModel.clearTourPlans();


        // callback is set only through setCallback, and it must be set before this runs.
        callback.onToggled(false);

        boolean canView = viewModel.canView();
        if (canView) {

            // The task is created only when the user may view plans. It asks for the current user
            // id and the current time, and because this fragment is its listener, the outcome
            // arrives in onResult.
            PjpDateWiseZaltaRoTask task =
                    new PjpDateWiseZaltaRoTask(context, this);
            task.setShowProgress(false);
            long userId = UserSession.getUserId(context);
            task.fetchPjpDateWiseZaltaRo(userId, Calendar.getInstance());
        }
    }

    /**
     * Deserializes the cached JSON into an ArrayList of MonthlyZaltaRoDetails through a TypeToken,
     * because the generic element type is otherwise lost at runtime. It then pushes the list to
     * the view model, whose observer updates the adapter.
     */
    private void parseTourPlans(String json) {
        if (AppUtils.hasText(json)) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<MonthlyZaltaRoDetails>>() {
            }.getType();
            List<MonthlyZaltaRoDetails> data = gson.fromJson(json, type);
            viewModel.setZaltaRoList(data);
        }
    }

    private void showDatePicker() {
        // date picker dialog
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                viewModel.setSelectedDate(calendar);
            }
        };
        // Opens on the view model's day, or on today if none is set yet.
        Calendar calendar = viewModel.getSelectedDate().getValue();
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, listener, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Every observer is bound to the view lifecycle owner, so updates stop once the view is
     * destroyed.
     */
    private void observeViewModel() {
        observeSelectedDate(viewModel.getSelectedDate());
        observeZaltaRoList(viewModel.getZaltaRoList());
        observeDialogState(viewModel.getLoadingState());
        observeLoading(sharedViewModel.getFlag());
        observeZaltaRoInfo(viewModel.getZaltaRoInfo());
    }
    private void observeSelectedDate(LiveData<Calendar> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSelectedDateChanged);
    }

    private void observeDialogState(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), TodayPjpFragment::onUnused);
    }

    private void observeLoading(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }

    private void observeZaltaRoInfo(LiveData<DatedTitleRecord> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onZaltaRoChanged);
    }

    private void observeZaltaRoList(LiveData<List<MonthlyZaltaRoDetails>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onTourListChanged);
    }


    /**
     * Ignores lists until setupRecyclerView has built the adapter, and always ignores them when
     * the user lacks view permission; in those cases the rows keep what they already showed.
     */
    private void updateAdapter(List<MonthlyZaltaRoDetails> data) {
        if (adapter != null) {
            boolean canView = viewModel.canView();
            if (canView) {
                adapter.setItems(data);
            }
        }
    }

    public void setCallback(OnToggleListener callback) {
        this.callback = callback;
    }

    /**
     * Only results tagged with PjpDateWiseZaltaRoTask.requestTag are handled. An ErrorInfo
     * payload goes to the catch block, so the list and the cache keep their old contents. Any
     * other payload is shown and then cached.
     */
    @Override
    public void onResult(ResultEvent resultEvent) {
        if(resultEvent == null) return;

        Integer requestId = resultEvent.getRequestId();
        if (AppUtils.isIntegerEqual(requestId, PjpDateWiseZaltaRoTask.requestTag)) {
            try {
                Object result = resultEvent.getData();
                if (result instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    // Unchecked cast: a payload that is not a List throws ClassCastException,
                    // which the catch below swallows just as it does for an ErrorInfo.
                    List<MonthlyZaltaRoDetails> data = (List<MonthlyZaltaRoDetails>) resultEvent.getData();
                    viewModel.setZaltaRoList(data);
                    // Saving after display lets the cache check in onZaltaRoChanged find a record
                    // whose due date is today.
                    viewModel.saveTourPlans(data);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, while the ToggleViewModel below is scoped to the activity so
        // that its flag can be shared.
        viewModel = new ViewModelProvider(this).get(PjpViewModel.class);
        binding.setSelectedItem(viewModel);

        // Share view model
        sharedViewModel = new ViewModelProvider(requireActivity())
                .get(ToggleViewModel.class);

        // Must be set before observeViewModel, because the date and cache observers compare
        // against it.
        selectedDate = Calendar.getInstance();

        setClickListeners();
        observeViewModel();
        // The adapter is built after the observers are registered, so setupRecyclerView applies
        // whatever list the view model already holds.
        setupViews();

        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.todays_pjp_fragment, container, false);
        // Lets data-binding expressions in the layout follow LiveData values.
        binding.setLifecycleOwner(this);

        setHasOptionsMenu(true);
        if (getActivity() != null) {
            // Throws if the host activity has no support action bar.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be HomeActivity, or this cast throws.
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.showBottomNav();
    }
}
