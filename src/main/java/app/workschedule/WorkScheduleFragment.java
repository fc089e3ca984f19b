/*
 * Shows today's work schedules in a list with an add button. On setup it observes the view model's
 * cached today record; if that cache holds non-empty schedules for today, they are shown.
 * Otherwise TodayScheduleLoader fetches them, and onResult puts the result in the view model and
 * saves it as today's schedule. A successful WorkScheduleUpdateSubmitter result also starts a
 * fresh fetch. The optional OnToggleListener is told false when a fetch starts and true when it
 * ends.
 */
package app.workschedule;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.WorkScheduleDto;
import com.dalveno.generic.ui.workSchedule.WorkScheduleAddDialogFragment;
import com.dalveno.generic.ui.workSchedule.WorkScheduleCalendarFragment;
import com.dalveno.robiSfa.R;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import app.binding.ListButtonBinding;
import app.model.LabelledItem;
import app.model.MarketInfo;
import app.model2.LinkedGroupRecord;
import app.model2.DatedTitleRecord;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.PlanType;
import app.schedule.TodayScheduleLoader;
import app.schedule.WorkScheduleUpdateSubmitter;
import app.zaltaro.OnToggleListener;
import app.util2.AppUtils;
import app.util2.DateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WorkScheduleFragment extends Fragment implements ResultListener,
        WorkScheduleAddDialogFragment.OnWorkScheduleSelectedListener {

    private WorkScheduleAdapter adapter;
    private WorkScheduleViewModel viewModel;
    private ListButtonBinding binding;
    private Calendar calendar;
    private Context context;
    private OnToggleListener listener;


    public static WorkScheduleFragment newInstance() {
        return new WorkScheduleFragment();
    }

    /**
     * Blank or null JSON gives an empty list; otherwise Gson reads it as a list of
     * WorkScheduleDto, and malformed JSON throws.
     */
    private List<WorkScheduleDto> parseSchedules(String json) {
        if (AppUtils.hasText(json)) {
            Type type = new TypeToken<ArrayList<WorkScheduleDto>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        return new ArrayList<>();
    }

    private void setupRecycler() {
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(RecyclerView.VERTICAL);
        binding.list.setLayoutManager(lm);

        adapter = new WorkScheduleAdapter(context);
        binding.list.setAdapter(adapter);
    }

    /**
     * The listener gets false here and true in onResult's finally block, whether loading succeeds
     * or fails. The loading flag keeps a later cache change from starting a second fetch.
     */
    private void fetchSchedules() {
        if (listener != null) {
            listener.onToggled(false);
        }
        viewModel.setLoading(true);
        TodayScheduleLoader loader = new TodayScheduleLoader(context, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    private void observeData() {
        // Both observers are tied to the view lifecycle, so they stop when the fragment's view is
        // destroyed.
        viewModel.getWorkSchedules().observe(getViewLifecycleOwner(), schedules -> onSchedulesChanged(schedules));
        observeSource(viewModel.getTodayCache());
    }

    private void observeSource(LiveData<DatedTitleRecord> source) {
        source.observe(getViewLifecycleOwner(), item -> onDataChanged(item));
    }

    private void setupClicks() {
        binding.button.setOnClickListener(v -> onAddClicked(v));
    }

    private void onAddClicked(View v) {
        openAddSchedule();
    }

    private void onSchedulesChanged(List<WorkScheduleDto> schedules) {
        if (adapter != null) {
            adapter.setItems(schedules);
        }
    }

    private void onDataChanged(DatedTitleRecord item) {
        // Cached schedules are used only when they belong to today; otherwise they are fetched again
        boolean show = false;
        if (item != null) {
            String workSchedule = item.getLabel();
            Calendar dt = item.getDueDate();
            // Compared against the calendar set in onActivityCreated, so a cache from another day
            // falls through to a fetch.
            if (AppUtils.hasText(workSchedule) && dt != null && DateUtils.isSameDay(dt, calendar)) {
                List<WorkScheduleDto> schedules = parseSchedules(workSchedule);
                if (AppUtils.isNotEmpty(schedules)) {
                    show = true;
                    viewModel.setWorkSchedules(schedules);
                    viewModel.refreshTourPlans(schedules);
                }
            }
        }
        if (!show && !viewModel.isLoading()) {
            fetchSchedules();
        }
    }

    private void openAddSchedule() {
        Bundle bundle = new Bundle();
        // The date goes to the add screen as a date-only string under WORK_SCHEDULE_SELECTED_DATE.
        String date = DateUtils.formatDateOnly(calendar);
        bundle.putString("WORK_SCHEDULE_SELECTED_DATE", date);

        // The cast to Activity means this fragment must be attached to an Activity for navigation
        // to work.
        View nhf = ((Activity) context).findViewById(R.id.my_nav_host_fragment);
        Navigation.findNavController(nhf).navigate(R.id.dest_work_schedule_add, bundle);
    }

    /** Sends the schedule chosen in the add dialog for the date it was opened on. */
    @Override
    public void onWorkScheduleSelected(PlanType type, List<LinkedGroupRecord> markets, MarketInfo info, LabelledItem tour) {
        WorkScheduleCalendarFragment.submitSchedule(context, DateUtils.formatDateOnly(calendar), null, type, markets, info, tour, this);
    }

    public void setListener(OnToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }
        // A saved schedule shows once today's schedules are loaded again; results of other requests are ignored.
        if (AppUtils.isIntegerEqual(event.getRequestId(), WorkScheduleUpdateSubmitter.taskId) && Boolean.TRUE.equals(event.getData())) {
            fetchSchedules();
        }
        if (AppUtils.isIntegerEqual(event.getRequestId(), TodayScheduleLoader.taskId)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    // An ErrorInfo payload is turned into an exception so it takes the same path
                    // as a failed cast: nothing is stored, and only the stack trace is printed.
                    throw new Exception();
                }
                // Unchecked cast; the loader's payload is taken to be the schedule list.
                List<WorkScheduleDto> data = (List<WorkScheduleDto>) event.getData();
                viewModel.setWorkSchedules(data);
                viewModel.saveTodaySchedule(data);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Clearing the flag here lets a later cache change start a fetch again.
                viewModel.setLoading(false);
                if (listener != null) {
                    listener.onToggled(true);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ListButtonBinding) DataBindingUtil.inflate(inflater, R.layout.dashboard_v3_work_schedule_fragment, container, false);
        // Lets LiveData bound in the layout update with this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment, not to the activity.
        viewModel = new ViewModelProvider(this).get(WorkScheduleViewModel.class);
        binding.setItem(viewModel);
        // Fixed to the current moment and used as today for the cache check and the add screen
        // until this method runs again.
        calendar = Calendar.getInstance();
        setupClicks();
        // observeData runs last because its callbacks use the adapter and calendar set just
        // before.
        setupRecycler();
        observeData();
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        // Kept for the adapter, loader and navigation; onAttach runs before onActivityCreated
        // reads it.
        context = c;
    }
}
