/*
 * Lists stock surveys for one customer within a date range, with a text filter and a range picker
 * in the options menu. onActivityCreated fixes the order: view model, customer from the arguments,
 * the current month as the default range, the observer, the adapter, and on the first call only a
 * fetch. fetchList builds a presenter from the customer id and the range, and its reply arrives in
 * onResult, goes into the view model and is handed to the adapter by the items observer.
 * Confirming a range in the picker stores the new dates and fetches again, while search text only
 * filters the adapter's rows without a new request.
 */
package com.dalveno.generic.ui.fridge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.FridgeStockSurveyListBinding;
import app.fridge.FridgeStockSurveyListPresenter;
import app.fridge2.StockSurveyListAdapter;
import app.fridge2.StockSurveyListViewModel;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.DateUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.FridgeStockSurveyListDto;
import com.dalveno.robiSfa.R;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class FridgeStockSurveyListFragment extends Fragment implements ResultListener {

    private Context context;
    private StockSurveyListViewModel viewModel;
    private FridgeStockSurveyListBinding binding;
    private StockSurveyListAdapter adapter;
    /**
     * Set after the first onActivityCreated and kept as an instance field across view rebuilds, so
     * a rebuilt view is filled from the view model's items instead of by a new fetch.
     */
    private boolean initialized;
    /**
     * Stays false until the user confirms a range, and it changes how showDateRangePicker derives
     * the preselected start.
     */
    private boolean dateRangeSelected;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

        binding = FridgeStockSurveyListBinding.inflate(inflater);

        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new StockSurveyListAdapter(context);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    private void showDateRangePicker() {
        MaterialDatePicker.Builder<Pair<Long, Long>> builder =
                MaterialDatePicker.Builder.dateRangePicker();

        builder.setTitleText("Select Date Range");

        // There is no preselection unless both dates are set; setDefaultDates fills them before
        // the menu is used.
        if (viewModel.getStartDate() != null && viewModel.getEndDate() != null) {
            Calendar calendarStart;
            if (!dateRangeSelected) {
                // First time → day 2 of the start month
                calendarStart = (Calendar) viewModel.getStartDate().clone();
                // Cloning keeps set() from changing the view model's own start date.
                calendarStart.set(Calendar.DAY_OF_MONTH, 2);
            } else {
                // User has selected range before → Use viewModel's start date
                calendarStart = viewModel.getStartDate();
            }
            // Before any selection, the start is passed as the raw millis of that day-2 calendar,
            // while a previously selected start and the end are both converted with toUtcDay.
            long startInMillis = dateRangeSelected ? DateUtils.toUtcDay(calendarStart) : calendarStart.getTimeInMillis();
            long endInMillis = DateUtils.toUtcDay(viewModel.getEndDate());

            // Combine them into a Pair
            builder.setSelection(new Pair<>(startInMillis, endInMillis));
        }

        MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
        // picker.toString() serves as the fragment tag, and the listener is attached after show,
        // which still comes before any click.
        picker.show(getParentFragmentManager(), picker.toString());
        picker.addOnPositiveButtonClickListener(selection ->
                onDateRangeSelected(selection)
        );
    }

    private void observeData() {
        observeList(viewModel.getItems());
    }

    private void observeList(LiveData<List<FridgeStockSurveyListDto>> mutableLiveData) {
        // Tied to the view lifecycle, so each rebuilt view registers a fresh observer that
        // receives the current items.
        mutableLiveData.observe(getViewLifecycleOwner(), this::showList);
    }

    private void showList(List<FridgeStockSurveyListDto> items) {
        // A null list, such as the one fetchList sets while loading, or a missing adapter leaves
        // the rows as they are.
        if (adapter != null && items != null) {
            adapter.setAllItems(items);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // UPDATE MENU
        inflater.inflate(R.menu.filter_and_search_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search item's action view must be an androidx SearchView, and any other type fails
        // this cast.
        SearchView searchView = (SearchView) searchItem.getActionView();
        // FILTER COLORING
        styleSearchView(searchView);

        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String newText) {
                        // Returning false leaves submit handling to the SearchView itself, since
                        // filtering already happens as the text changes.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String query) {
                        if (adapter != null) {
                            // Each keystroke refilters the adapter's rows locally, and no request
                            // is made.
                            adapter.getFilter().filter(query);
                        }
                        return false;
                    }
                });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showDateRangePicker();
            return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    private void styleSearchView(SearchView searchView) {
        // These lookups reach the SearchView's inner icon, text and close views to show them in
        // black.
        ImageView searchIcon = searchView.findViewById(R.id.search_button);
        searchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_black));

        EditText editText = searchView.findViewById(R.id.search_src_text);
        editText.setHintTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        editText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));

        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_close_black));
    }

    private void readCustomerArgs() {
        // READ CUSTOMER ARGUMENTS
        Bundle b = getArguments();
        CustomerDTO customer = null;
        if (b != null) {
            // An absent key or missing arguments end with a blank CustomerDTO, so later code can
            // call getCustomer() without a null check.
            customer = (CustomerDTO) b.getSerializable("CUSTOMER_DETAILS_KEY");
        }
        if (customer == null) {
            customer = new CustomerDTO();
        }
        viewModel.setCustomer(customer);
    }

    private void loadData() {
        fetchList();
    }

    // ---------------- DATE RANGE METHODS ----------------
    private void setDefaultDates() {
        // Runs on every onActivityCreated, so a rebuilt view starts again from the current month,
        // from its first day to its end, while only the fetch is guarded by initialized.
        Calendar startDate = DateUtils.firstDayOfMonth(Calendar.getInstance());
        viewModel.setStartDate(startDate);

        Calendar endDate = DateUtils.endOfMonth(Calendar.getInstance());
        viewModel.setEndDate(endDate);
    }

    private void onDateRangeSelected(Pair<Long, Long> pair) {
        // From now on showDateRangePicker preselects the stored start through toUtcDay.
        dateRangeSelected = true;
        // The picker's UTC day values are carried over as the same calendar days in the default
        // zone.
        Calendar startDate = DateUtils.toLocalDay(pair.first);

        Calendar endDate = DateUtils.toLocalDay(pair.second);

        viewModel.setStartDate(startDate);
        viewModel.setEndDate(endDate);

        // A confirmed range always triggers a new request, even when it equals the previous one.
        fetchList();
    }

    public void fetchList() {
        // Only the view model is cleared here. showList ignores the null, so the adapter goes on
        // showing the old rows until the result arrives.
        viewModel.setItems(null);
        FridgeStockSurveyListPresenter presenter = new FridgeStockSurveyListPresenter(context, this);
        // The retailer id comes from whichever customer readCustomerArgs stored, which may be the
        // blank default.
        presenter.setRetailerId(viewModel.getCustomer().getId());
        presenter.setDateRange(viewModel.getStartDate(), viewModel.getEndDate());
        // The reply comes back to onResult, matched by FridgeStockSurveyListPresenter.tag.
        presenter.loadData();
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (Objects.isNull(resultEvent)) return;
        // SURVEY LIST
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), FridgeStockSurveyListPresenter.tag)) {
            try {
                // An ErrorInfo payload, or data that is not a List, ends in the catch, where the
                // shown rows are cleared.
                if (resultEvent.getData() instanceof ErrorInfo) throw new Exception();
                // The cast is unchecked: only the List type is verified here, not the type of its
                // elements.
                List<FridgeStockSurveyListDto> items = (List<FridgeStockSurveyListDto>) resultEvent.getData();
                viewModel.updateItems(items);
            } catch (Exception e) {
                e.printStackTrace();
                if (adapter != null) {
                    // Clears the adapter directly, while the view model keeps the null set by
                    // fetchList.
                    adapter.setAllItems(new ArrayList<>());
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(StockSurveyListViewModel.class);
        readCustomerArgs();
        setDefaultDates();
        observeData();
        // A new adapter is made for each view, and its rows come from the items observer.
        setupRecyclerView();
        // Only the first onActivityCreated of this fragment instance fetches, and later view
        // rebuilds rely on the items kept in the view model.
        if (!initialized) {
            loadData();
        }
        initialized = true;
    }

    // LIFECYCLE
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Needed by the layout manager, adapter, presenters and search view styling.
        this.context = context;
    }
}
