/*
 * Lists claim requests for a date range and opens one in a details screen when it is tapped. On
 * the first onActivityCreated it seeds the view model with default dates and starts a fetch.
 * fetchClaims hands the range to a presenter whose reply comes back through onResult; that reply
 * is merged into the view model's list and reaches the adapter through the LiveData observer. The
 * filter menu item opens a range picker, whose confirmed choice is written back to the view model
 * and triggers a new fetch. The view model outlives view recreation, so the dates and list survive
 * a return from the details screen.
 */
package com.dalveno.generic.ui.taDa;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.TaClaimRequestListDto;
import com.dalveno.robiSfa.R;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.util2.AppUtils;
import app.util2.DateUtils;

import app.binding.TaClaimRequestListBinding;
import app.claims.ClaimListViewModel;
import app.tada.TaClaimRequestListPresenter;

public class TaClaimRequestListFragment extends Fragment implements ResultListener {

    private Context context;
    private TaClaimRequestListBinding binding;
    /**
     * Set at the end of the first onActivityCreated. Later calls on the same instance, after its
     * view is recreated, skip the default dates and the initial fetch.
     */
    private boolean initialized;
    private ClaimListViewModel viewModel;
    private TaClaimRequestAdapter adapter;

    /**
     * False until the user confirms a range; it decides how the picker's preselected start is
     * computed.
     */
    private boolean rangeSelected;

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Tapping a row calls openDetails with that row's request.
        adapter = new TaClaimRequestAdapter(context, this::openDetails);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    private void showDateRangePicker() {
        MaterialDatePicker.Builder<Pair<Long, Long>> builder =
                MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText("Select Date Range");

        // Set initial selection if dates are already selected
        if (viewModel.getFromDate() != null && viewModel.getToDate() != null) {
            // Before any pick, the preselected start is the stored from-date moved to day 2 of its
            // month, e.g. 15 March gives 2 March. After a pick, the stored start day is used
            // unchanged.
            long start;
            if (!rangeSelected) {
                Calendar startCal = (Calendar) viewModel.getFromDate().clone();
                startCal.set(Calendar.DAY_OF_MONTH, 2);
                start = startCal.getTimeInMillis();
            } else {
                start = DateUtils.toUtcDay(viewModel.getFromDate());
            }
            // The end is converted to a UTC day value, the form the range picker works in.
            long end = DateUtils.toUtcDay(viewModel.getToDate());
            builder.setSelection(new Pair<>(start, end));
        }

        MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
        picker.show(getParentFragmentManager(), picker.toString());

        // Fires only on the positive button, so cancelling the picker leaves the dates and the
        // list unchanged.
        picker.addOnPositiveButtonClickListener(this::onDateRangeSelected);
    }

    private void observeItems() {
        LiveData<List<TaClaimRequestListDto>> list = viewModel.getList();
        observeList(list);
    }

    private void observeList(LiveData<List<TaClaimRequestListDto>> list) {
        list.observe(getViewLifecycleOwner(), this::updateList);
    }

    private void updateList(List<TaClaimRequestListDto> list) {
        // A null list is ignored, and the adapter keeps the rows it already has.
        if (adapter == null || list == null) return;
        adapter.setItems(list);
    }

    private void readArguments() {
        getArguments();
    }

    private void loadClaims() {
        fetchClaims();
    }

    /**
     * Both ends are derived from the current moment through DateUtils. This runs on the first
     * onActivityCreated of this instance.
     */
    private void initDefaultDates() {
        viewModel.setFromDate(DateUtils.getStartDate(Calendar.getInstance()));
        viewModel.setToDate(DateUtils.getEndDate(Calendar.getInstance()));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true);

        binding = TaClaimRequestListBinding.inflate(inflater);

        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.filter_and_search_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showDateRangePicker();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // The shared menu resource also carries a search item, which this screen hides; only the
        // filter item is used here.
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            item.setVisible(false);
        }
    }

    private void onDateRangeSelected(Pair<Long, Long> selection) {
        // Once this is set, later openings of the picker preselect exactly the chosen start day.
        rangeSelected = true;
        // The picker's UTC day values are carried over as the same calendar days in the default
        // zone.
        Calendar startCalendar = DateUtils.toLocalDay(selection.first);
        Calendar endCalendar = DateUtils.toLocalDay(selection.second);
        viewModel.setFromDate(startCalendar);
        viewModel.setToDate(endCalendar);
        fetchClaims();
    }

    private void openDetails(TaClaimRequestListDto request) {
        // Rows without an id do nothing when tapped.
        if (request != null && request.getId() != null) {
            Bundle args = new Bundle();
            args.putSerializable("DETAILS_KEY", request);
            // The context from onAttach is the host activity, whose nav host view is looked up to
            // navigate. The request goes under the key that the details fragment reads.
            Navigation.findNavController(
                            ((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_ta_claim_request_details, args);
        }
    }

    public void fetchClaims() {
        // Clears the stored list before each request, so the previous range's rows are not kept in
        // the view model.
        viewModel.setList(null);
        // A new presenter is created for each fetch, with this fragment as the listener that
        // receives the reply in onResult.
        TaClaimRequestListPresenter taClaimRequestListPresenter =
                new TaClaimRequestListPresenter(context, this);
        taClaimRequestListPresenter.setDateRange(viewModel.getFromDate(), viewModel.getToDate());
        taClaimRequestListPresenter.fetchData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same instance, with its dates and list, is returned when
        // the view is recreated.
        viewModel = new ViewModelProvider(this).get(ClaimListViewModel.class);
        readArguments();
        if (!initialized) initDefaultDates();
        // Observers and the adapter are set up on every call, because each view recreation brings
        // a new view lifecycle and a new RecyclerView.
        observeItems();
        setupRecyclerView();
        if (!initialized) {
            loadClaims();
        }
        initialized = true;
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        // Only replies tagged with the list presenter's request id are handled; all others are
        // ignored.
        if (AppUtils.isIntegerEqual(event.getRequestId(), TaClaimRequestListPresenter.requestId)) {
            try {
                // An ErrorInfo payload is routed to the catch block, so a failed request only logs
                // a stack trace and merges nothing.
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                // Unchecked cast; a payload that is not a List ends in the same catch block.
                List<TaClaimRequestListDto> list = (List<TaClaimRequestListDto>) event.getData();
                viewModel.mergeList(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
