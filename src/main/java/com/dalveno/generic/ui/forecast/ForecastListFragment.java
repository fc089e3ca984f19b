/*
 * Lists forecast days built from self-target data fetched by SelfVelviRenTask. The fetch result
 * reaches onResult and is stored in the fragment-scoped ForecastViewModel. The target-list
 * observer then groups the targets by day and builds the forecast, and the forecast-days observer
 * pushes the result into the adapter. Any change to the targets in the activity-scoped
 * SelfTargetListViewModel starts a new fetch. onActivityCreated sets the default month, registers
 * the observers, builds the list and, on the first creation only, clears the targets and fetches.
 */
package com.dalveno.generic.ui.forecast;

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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ForecastListFragmentBinding;
import app.market.SelfVelviRenTask;
import app.model.DailyTargetRequest;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;
import com.dalveno.robiSfa.R;
import selftarget.ForecastListAdapter;
import selftarget.ForecastViewModel;
import selftarget.SelfTargetListViewModel;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class ForecastListFragment extends Fragment implements ResultListener {

  private ForecastListFragmentBinding binding;
  private ForecastViewModel viewModel;
  /**
   * Scoped to the activity, so other fragments of the same activity share it; only its target list
   * is observed here.
   */
  private SelfTargetListViewModel sharedViewModel;
  private Context context;
  private ForecastListAdapter adapter;
  /**
   * Becomes true after the first onActivityCreated and keeps both the default month and the
   * initial load from running again when the view is recreated.
   */
  private boolean initialized = false;

  /**
   * groupTargetsByDay runs before buildForecast. The built days reach the adapter only through the
   * getForecastDays observer, not from here.
   */
  private void showTargets(List<DailySelfVelviRenRequestDTO> targets) {
    viewModel.groupTargetsByDay(targets);
    viewModel.buildForecast();
  }

  /**
   * The new list itself is ignored, and every emission triggers a fresh fetch. That includes the
   * current value that LiveData delivers when the observer attaches.
   */
  private void onTargetsChanged(List<DailySelfVelviRenRequestDTO> targets) {
    fetchForecasts();
  }
  private void setupList() {
    // A vertical list with a divider between rows.
    LinearLayoutManager llm = new LinearLayoutManager(context);
    llm.setOrientation(RecyclerView.VERTICAL);
    DividerItemDecoration dividerItemDecoration =
            new DividerItemDecoration(context, llm.getOrientation());

    binding.recyclerView.setLayoutManager(llm);
    binding.recyclerView.addItemDecoration(dividerItemDecoration);
    // Adapter
    adapter = new ForecastListAdapter(context, this);
    binding.recyclerView.setAdapter(adapter);
    // The adapter is null until this point, so earlier updateAdapter calls did nothing. This call
    // seeds it with whatever forecast the view model already holds.
    updateAdapter(viewModel.getForecastDays().getValue());
  }
  private void fetchForecasts() {
   // Creates a new task for each call; its result arrives in onResult.
   new SelfVelviRenTask(context,this).loadData();
  }

  // observers
  private void observeData() {
    // All four observers are bound to the view lifecycle and are registered again each time
    // onActivityCreated runs.
    observeDate(viewModel.getSelectedMonth());
    observeTargets(viewModel.getTargetList());
    observeForecastItems(viewModel.getForecastDays());
    observeDetails(sharedViewModel.getTargets());
  }
  private void observeDate(LiveData<Calendar> data) {
    data.observe(getViewLifecycleOwner(), calendar -> {
      onDateSelected(calendar);
    });
  }
  private void observeForecastItems(LiveData<List<DailyTargetRequest>> data) {
    data.observe(getViewLifecycleOwner(), forecastData -> {
      updateAdapter(forecastData);
    });
  }
  private void observeTargets(LiveData<List<DailySelfVelviRenRequestDTO>> data) {
    data.observe(getViewLifecycleOwner(), targets -> {
      showTargets(targets);
    });
  }
  private void observeDetails(LiveData<List<DailySelfVelviRenRequestDTO>> data) {
    data.observe(getViewLifecycleOwner(), targets -> {
      onTargetsChanged(targets);
    });
  }

  // update adapter
  private void updateAdapter(List<DailyTargetRequest> data) {
    // Skips updates that arrive before setupList has created the adapter.
    if(adapter == null) {
      return;
    }
    adapter.setItems(data);
  }
  private static void onDateSelected(Calendar calendar) {

  }

  // methods
  private void readArguments() {
    getArguments();
  }
  private void setDefaultDate() {
    // Only the first creation sets a month; afterwards the view model keeps the month that was
    // chosen.
    if(!initialized) {
      Calendar calendar = Calendar.getInstance();
      // Moves the date to the first day of the current month, for example 17 March becomes 1
      // March, and keeps the time of day.
      calendar.set(Calendar.DAY_OF_MONTH, 1);
      viewModel.setMonth(calendar);
    }
  }
  private void loadInitialData() {
    // Load initial data here
    viewModel.clearTargets();
    fetchForecasts();
  }

  // Results
  @Override
  public void onResult(ResultEvent event) {
    if(event == null) {
      return;
    }

    // Only SelfVelviRenTask.taskId results are handled here.
    if (AppUtils.isIntegerEqual(event.getRequestId(), SelfVelviRenTask.taskId)) {
      try {
        if (event.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        // Only the List type itself is checked at runtime. A non-list payload throws
        // ClassCastException and is caught below.
        List<DailySelfVelviRenRequestDTO> list =
                (List<DailySelfVelviRenRequestDTO>) event.getData();
        // Its observer then rebuilds the forecast.
        viewModel.updateTargetList(list);
      } catch (Exception e) {
        // Errors are logged only, and the previous target list stays as it is.
        e.printStackTrace();
      }
    }

  }

  // Overrides
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.viewModel = new ViewModelProvider(this).get(ForecastViewModel.class);
    // Uses the activity as scope, so this is the same instance that sibling fragments use.
    this.sharedViewModel = new ViewModelProvider(requireActivity())
            .get(SelfTargetListViewModel.class);

    // Load arguments if needed
    readArguments();
    // Default dates
    // Setup initial data if not initialized
    setDefaultDate();

    // Observers
    observeData();
    // Runs after the observers are registered, and seeds the adapter from the current forecast
    // value.
    setupList();

    if(!initialized) {
      // The first creation only; a recreated view relies on the observers and the retained view
      // model.
      loadInitialData();
    }

    this.initialized = true;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater,
            R.layout.forecast_list_fragment, container, false);
    if (getActivity() != null) {
      ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
      // Throws NullPointerException if the host activity has no support action bar.
      Objects.requireNonNull(ab).setHomeAsUpIndicator(R.drawable.ic_back_black);
    }

    return binding.getRoot();
  }
}
