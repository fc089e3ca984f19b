/*
 * Shows a movement list whose query combines an approval status, picked through status chips, with
 * a date range read from an activity-scoped filter view model. On the first view creation the type
 * argument seeds the request and one fetch is sent; every loader is given this fragment as its
 * result listener. A list result is stored in the fragment's view model, whose LiveData observer
 * pushes it into the adapter. Approve, reject and cancel results show a dialog and then fetch the
 * list again.
 */
package com.dalveno.generic.ui.movement;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MovementListBinding;
import app.movement.DateRange;
import app.movement.MovementFilterFragment;
import app.movement.MovementFilterViewModel;
import app.movement.MovementListViewModel;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.ApprovalStatus;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.MovementApproveRequest;
import com.dalveno.generic.dto.MovementCancelRequest;
import com.dalveno.generic.dto.MovementListDto;
import com.dalveno.generic.dto.MovementListRequest;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import movement.MovementApproveLoader;
import movement.MovementCancelLoader;
import movement.MovementListLoader;

/**
 * Lists movement requests for the type given in the "TYPE" argument. Type 1 shows the user's own
 * movements and starts on the approved filter. Type 3 shows team movements, starts on pending and
 * turns on approval actions. Results from all three loaders come back through onResult.
 */
public class MovementListFragment extends Fragment implements ResultListener {

  private MovementListViewModel viewModel;
  /**
   * Scoped to the activity, so its date range and apply/cancel flags outlive this fragment's view
   * and are the same instance other fragments of that activity get.
   */
  private MovementFilterViewModel sharedViewModel;
  private MovementListBinding binding;
  private Context context;

  /**
   * Keyed by status name; applyChipStyles uses the request's current approve filter as the key of
   * the chip to highlight.
   */
  private Map<String, Chip> filterChips = new HashMap<>();
  private MovementListAdapter adapter;
  /**
   * One request object, changed in place by the type filter, chip clicks and fetchMovements, and
   * stored into the view model.
   */
  private MovementListRequest listRequest = new MovementListRequest();
  private int movementType;
  /**
   * Set just before an approve request is sent, so onResult can tell an approval from a rejection
   * when the result arrives.
   */
  private boolean rejecting;
  /**
   * Fields survive when only the view is destroyed and rebuilt, so this limits the type filter and
   * first fetch to once per fragment instance.
   */
  private boolean initialized;

  private void openAddMovement() {
    NavController navController =
        Navigation.findNavController(
            ((Activity) context).findViewById(R.id.my_nav_host_fragment));
    navController.navigate(R.id.dest_movement_add);
  }

  private void readArguments() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // getInt gives 0 when "TYPE" is absent, and 0 matches neither type branch, so neither the
      // self nor the team flag is set.
      movementType = bundle.getInt("TYPE");
    }
  }

  private void setupListeners() {
    binding.fabAdd.setOnClickListener(
        view -> {
          onAddClick(view);
        });
  }

  private void onAddClick(View view) {
    openAddMovement();
  }

  /**
   * Today's date goes into the request together with the item's times converted to 24-hour form.
   * An action other than 1 or 2 leaves the approve flag unset and rejecting unchanged.
   */
  private void approveMovement(Integer action, MovementListDto item) {
    MovementApproveRequest approveRequest = new MovementApproveRequest();
    approveRequest.setId(item.getId());
    approveRequest.setDate(DateUtils.formatIsoDate(Calendar.getInstance()));
    approveRequest.setFromTime(DateUtils.formatTime24hFromString(item.getFromTime()));
    approveRequest.setToTime(DateUtils.formatTime24hFromString(item.getToTime()));
    approveRequest.setDestination(item.getDestination());
    if (action == 1) {
      approveRequest.setApprove(true);
      rejecting = false;
    } else if (action == 2) {
      approveRequest.setApprove(false);
      rejecting = true;
    }
    approveRequest(approveRequest);
  }

  private void cancelMovement(Long id) {
    MovementCancelRequest cancelRequest = new MovementCancelRequest();
    cancelRequest.setId(id);
    cancelRequest(cancelRequest);
  }

  private void applyTypeFilter() {
    if (!initialized) {
      // Only the start date is set here. Type 1 marks the filter not applied and type 3 marks it
      // applied; setupRecyclerView passes that on as the adapter's editable flag, so type 3 rows
      // can show approve and reject while type 1 rows can show cancel.
      DateRange dateRange = new DateRange();
      dateRange.setStartDate(Calendar.getInstance());
      if (movementType == 1) {
        listRequest.setSelfMovement(true);
        listRequest.setApproveFilter(ApprovalStatus.APPROVED.getName());
        viewModel.setFilterApplied(false);
      } else if (movementType == 3) {
        listRequest.setTeamMovement(true);
        viewModel.setFilterApplied(true);
        listRequest.setApproveFilter(ApprovalStatus.PENDING.getName());
      }
      sharedViewModel.setFilter(dateRange);
      viewModel.setRequest(listRequest);
    }
  }

  private void onFilterChipClick(String value, View view) {
    if (filterChips != null) {
      String approvalFilter = null;
      // Any value other than the approved or pending name falls through to the rejected filter.
      if (AppUtils.equalsText(value, ApprovalStatus.APPROVED.getName())) {
        approvalFilter = ApprovalStatus.APPROVED.getName();
      } else if (AppUtils.equalsText(value, ApprovalStatus.PENDING.getName())) {
        approvalFilter = ApprovalStatus.PENDING.getName();
      } else {
        approvalFilter = ApprovalStatus.REJECTED.getName();
      }
      listRequest.setApproveFilter(approvalFilter);

      // Styles are applied after the filter is set because the highlighted chip is looked up from
      // the request's filter.
      applyChipStyles();
      fetchMovements(viewModel.getRequest());
    }
    viewModel.setRequest(listRequest);
  }

  private void approveRequest(MovementApproveRequest approveRequest) {
    MovementApproveLoader loader = new MovementApproveLoader(getContext(), this);
    loader.approveMovement(approveRequest);
  }

  private void cancelRequest(MovementCancelRequest cancelRequest) {
    MovementCancelLoader loader = new MovementCancelLoader(getContext(), this);
    loader.setRequest(cancelRequest);
    loader.execute();
  }

  private void onMovementsLoaded(List<MovementListDto> movements) {
    updateAdapter(movements);
  }

  private void onApproveResult(Boolean result) {
    // The shared flag is reset after the refetch; LiveData replays its last value to a new
    // observer, so a lingering true would trigger another fetch when the view is recreated.
    if (result) {
      fetchMovements(viewModel.getRequest());
      sharedViewModel.setApplyRequested(false);
    }
  }

  private void onRejectResult(Boolean result) {
    if (AppUtils.isTrue(result)) {
      fetchMovements(viewModel.getRequest());
      sharedViewModel.setCancelRequested(false);
    }
  }

  /**
   * Mutates the passed request, copying the shared range's start and end as ISO dates before the
   * list loader runs; its result comes back through onResult.
   */
  private void fetchMovements(MovementListRequest request) {
    request.setFromDate(DateUtils.formatIsoDate(sharedViewModel.getFilter().getStartDate()));
    request.setToDate(DateUtils.formatIsoDate(sharedViewModel.getFilter().getEndDate()));
    MovementListLoader loader = new MovementListLoader(getContext(), this);
    loader.setRequest(request);
    loader.execute();
  }

  private void onApproveAction(Integer action, MovementListDto item) {
    approveMovement(action, item);
  }

  private void onCancelAction(Long id) {
    cancelMovement(id);
  }

  private void addFilterChips() {
    addFilterChip(ApprovalStatus.APPROVED.getName());
    addFilterChip(ApprovalStatus.PENDING.getName());
    addFilterChip(ApprovalStatus.REJECTED.getName());
  }

  private void applyChipStyles() {
    // When the filter names no chip, checked stays null and every chip gets the outlined,
    // unselected style. Because addFilterChip calls this after each insert, the chips added so far
    // are restyled each time.
    if (!filterChips.keySet().isEmpty()) {
      Chip checked = filterChips.get(listRequest.getApproveFilter());
      for (String key : filterChips.keySet()) {
        Chip chip = filterChips.get(key);
        if (chip == null) {
          continue;
        }

        boolean selected = false;
        if (checked != null) {
          selected = chip.getId() == checked.getId();
        }
        if (selected) {
          chip.setTextColor(getResources().getColor(R.color.colorWhite));
          chip.setChipBackgroundColor(
              ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        } else {
          chip.setChipBackgroundColor(
              ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
          chip.setTextColor(getResources().getColor(R.color.colorPrimary));
          chip.setChipStrokeColorResource(R.color.colorPrimary);
          chip.setChipStrokeWidthResource(R.dimen.border);
        }
        chip.setTextSize(12);
        chip.setLayoutParams(
            new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        chip.setTypeface(chip.getTypeface(), Typeface.BOLD);
      }
    }
  }

  private void setupRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    DividerItemDecoration itemDecoration =
        new DividerItemDecoration(
            getContext(), layoutManager.getOrientation()); // Divider at each item
    binding.recyclerView.setLayoutManager(layoutManager);
    // This method runs again after every list result, so the guard keeps dividers from stacking up
    // on the same RecyclerView.
    if (binding.recyclerView.getItemDecorationCount() == 0) {
      binding.recyclerView.addItemDecoration(itemDecoration);
    }
    binding.recyclerView.setVerticalScrollBarEnabled(false);
    binding.recyclerView.setHorizontalScrollBarEnabled(false);
    binding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    // A new adapter is built on each call and reads the view model's current approve permission
    // and filter-applied flag; user names are shown only for type 3.
    adapter = new MovementListAdapter(context);
    adapter.setShowUserName(movementType == 3);
    adapter.setCanApprove(viewModel.getCanApprove());
    adapter.setEditable(viewModel.isFilterApplied());
    adapter.setOnMovementActionListener(
        (action, item) -> {
          onApproveAction(action, item);
        });
    adapter.setOnCancelListener(
        id -> {
          onCancelAction(id);
        });
    binding.recyclerView.setAdapter(adapter);
  }

  private void setupView() {
    setupRecyclerView();
    addFilterChips();
  }

  private void showFilterDialog() {
    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
    MovementFilterFragment.newInstance().show(fragmentTransaction, "filter");
  }

  private void observeMovements(LiveData<List<MovementListDto>> movements) {
    // Observers are bound to the view lifecycle, so they are dropped with the view and registered
    // afresh in each onViewCreated.
    movements.observe(
        getViewLifecycleOwner(),
        movementListDto -> {
          onMovementsLoaded(movementListDto);
        });
  }

  private void observeData() {
    observeMovements(viewModel.getMovements());
    observeApproveResult(sharedViewModel.getApplyRequested());
    observeRejectResult(sharedViewModel.getCancelRequested());
  }

  private void observeApproveResult(LiveData<Boolean> flag) {
    flag.observe(
        getViewLifecycleOwner(),
        result -> {
          onApproveResult(result);
        });
  }

  private void observeRejectResult(LiveData<Boolean> flag) {
    flag.observe(
        getViewLifecycleOwner(),
        result -> {
          onRejectResult(result);
        });
  }

  private void updateAdapter(List<MovementListDto> items) {
    adapter.setItems(items);
  }

  private void addFilterChip(String value) {
    if (value != null) {
      // The status name is both the chip's label and its key in filterChips, and the click handler
      // passes it back to onFilterChipClick.
      Chip chip = new Chip(context);
      chip.setText(value);
      chip.setEnsureMinTouchTargetSize(true);
      chip.setOnClickListener(
          view -> {
            onFilterChipClick(value, view);
          });
      filterChips.put(value, chip);
      binding.chipGroup.addView(chip);
      applyChipStyles();
    }
  }

  @Override
  public void onResult(ResultEvent event) {
    if (event == null) {
      return;
    }
    // The branch is chosen by the loader's request tag. An ErrorInfo payload is thrown into the
    // catch, which only prints the trace, so a failed call shows no dialog and triggers no
    // refetch.
    try {
      if (AppUtils.isIntegerEqual(event.getRequestId(), MovementListLoader.requestTag)) {
        if (event.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        List<MovementListDto> movements = (List<MovementListDto>) event.getData();
        viewModel.setMovements(movements);
        // Rebuilds the adapter so it picks up the current permission and filter flags.
        setupRecyclerView();
      } else if (AppUtils.isIntegerEqual(event.getRequestId(), MovementApproveLoader.requestTag)) {
        if (event.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        Boolean result = (Boolean) event.getData();
        // The rejecting flag set in approveMovement picks the message: true with rejecting false
        // shows the approved message, true with rejecting true the rejected one, and false shows
        // nothing but still refetches.
        if (result && !rejecting) {
          UiHelper.showOkDialog(
              context, R.string.dialog_title_success, R.string.movement_request_approved);
        } else if (result) {
          UiHelper.showOkDialog(
              context, R.string.dialog_title_success, R.string.movement_request_rejected);
        }
        fetchMovements(viewModel.getRequest());
      } else if (AppUtils.isIntegerEqual(event.getRequestId(), MovementCancelLoader.requestTag)) {
        if (event.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        // The cancel loader's payload is the cancelled id; a null id skips the dialog but the list
        // is still fetched again.
        Long id = (Long) event.getData();
        if (id != null) {
          UiHelper.showOkDialog(
              context, R.string.dialog_title_success, R.string.movement_request_canceled);
        }
        fetchMovements(viewModel.getRequest());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.filter_and_search_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
    // The shared menu resource also holds a search item, hidden here so only the filter action
    // stays.
    MenuItem itemSearch = menu.findItem(R.id.action_search);
    itemSearch.setVisible(false);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    binding = MovementListBinding.inflate(inflater, container, false);
    // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
    setHasOptionsMenu(true);

    // Back icon in the action bar
    if (getActivity() != null) {
      Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
          .setHomeAsUpIndicator(R.drawable.ic_back_black);
    }

    return binding.getRoot();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_filter:
        showFilterDialog();
        return true;
      default:
        return false;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).showBottomNav();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    viewModel = new ViewModelProvider(this).get(MovementListViewModel.class);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(MovementFilterViewModel.class);
    binding.setViewModel(viewModel);
    readArguments();
    // On later view creations the fragment-scoped view model still holds the request, and its
    // LiveData replays the last list to the new observer.
    if (!initialized) {
      applyTypeFilter();
      fetchMovements(viewModel.getRequest());
    }
    initialized = true;

    // Observers registered before setupView still see the adapter: LiveData delivers nothing until
    // the view lifecycle is started, which comes after onViewCreated returns.
    setupListeners();
    observeData();
    setupView();
  }
}
