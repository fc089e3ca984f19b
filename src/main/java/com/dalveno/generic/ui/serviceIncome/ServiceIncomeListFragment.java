/*
 * Lists one distributor's service income entries, with totals, text search, a filter dialog and an
 * add button. The activity-scoped IncomeListViewModel is shared with ServiceIncomeAddFragment.
 * reload marks the view busy, clears old results and requests both items and totals for the
 * current filter. The items observer clears the busy flag and fills the adapter. A true value from
 * the view model's submitting or loaded LiveData starts another reload, while search text only
 * filters the items already loaded.
 */
package com.dalveno.generic.ui.serviceIncome;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.income2.IncomeListAdapter;
import app.income2.FilterDialogFragment;
import app.income2.IncomeListViewModel;
import app.income2.SubmitPermissionViewModel;

import app.dashboard.filter.ReportDateRange;
import app.binding.ProgressListBinding;

import com.dalveno.generic.dto.microservice.ServiceIncomeDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class ServiceIncomeListFragment extends Fragment {
    private ProgressListBinding binding;
    private Context context;
    private Long distributorId;
    private IncomeListAdapter adapter;
    private IncomeListViewModel incomeViewModel;
    private SubmitPermissionViewModel permissionViewModel;
    /**
     * Kept across view recreation, so onActivityCreated can tell its first run from later ones.
     */
    private boolean initialized = false;

    private void setupFab() {
        binding.fabAdd.setOnClickListener(this::onFabClick);
    }

    /**
     * busy stays true until onItemsChanged receives the items. Items and totals both use the same
     * distributorId and filter.
     */
    private void reload() {
        binding.setBusy(true);
        incomeViewModel.clearResults();
        incomeViewModel.loadItems(distributorId, incomeViewModel.getFilter());
        incomeViewModel.loadTotals(distributorId, incomeViewModel.getFilter());
    }

    private void onFabClick(View view) {
        navigateToAdd();
    }

    /**
     * ServiceIncomeAddFragment sets this after a successful submit, so returning to the list shows
     * the new entry.
     */
    private void onSubmittingChanged(Boolean submitting) {
        if (submitting) {
            reload();
        }
    }

    private void onLoadedChanged(Boolean loaded) {
        if (loaded) {
            reload();
        }
    }

    /**
     * Passes distributorId under the same key the add fragment reads. It must be non-null here
     * because putLong takes a primitive. Nothing happens if context is not an Activity.
     */
    private void navigateToAdd() {
        if (context instanceof Activity) {
            Bundle args = new Bundle();
            args.putLong("DISTRIBUTOR_DETAILS_KEY", distributorId);
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_service_income_add, args);
        }
    }

    private void setupAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);
        adapter = new IncomeListAdapter(context);
        binding.rvList.setAdapter(adapter);
    }

    /**
     * Uses the child fragment manager so the dialog belongs to this fragment, with the tag
     * "filter".
     */
    private void showFilterDialog() {
        FragmentTransaction fm = getChildFragmentManager().beginTransaction();
        FilterDialogFragment dialogFragment = FilterDialogFragment.newInstance();
        dialogFragment.show(fm, "filter");
    }

    /**
     * All three observers are tied to the view lifecycle owner, so they are removed with the view
     * and added again on the next onActivityCreated.
     */
    private void observeViewModel() {
        observeItems(incomeViewModel.getItems());
        observeLoaded(incomeViewModel.getLoaded());
        observeSubmitting(incomeViewModel.getSubmitting());
    }

    private void observeSubmitting(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSubmittingChanged);
    }

    private void observeLoaded(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onLoadedChanged);
    }

    private void observeItems(LiveData<List<ServiceIncomeDto>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onItemsChanged);
    }

    /**
     * Search filtering in onCreateOptionsMenu works on these source items through the adapter's
     * filter.
     */
    private void onItemsChanged(List<ServiceIncomeDto> items) {
        binding.setBusy(false);
        if (adapter != null) {
            adapter.setSourceItems(items);
        }
    }

    /**
     * Looks up the SearchView's internal search button, text field and close button by their
     * appcompat ids, then recolors them black.
     */
    private void styleSearchView(SearchView searchView) {
        ImageView searchIcon = (ImageView) searchView.findViewById(R.id.search_button);
        searchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_black));

        EditText etSearch = (EditText) searchView.findViewById(R.id.search_src_text);
        etSearch.setHintTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        etSearch.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));

        ImageView closeIcon = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_black));
    }

    /**
     * distributorId defaults to -1 when its key is missing. The FROM_DISTRIBUTOR_DETAILS flag
     * defaults to false and becomes the submit status of the permission view model bound as
     * progressState.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            distributorId = arguments.getLong("DISTRIBUTOR_DETAILS_KEY", -1);
            boolean fromDistributors = arguments.getBoolean("FROM_DISTRIBUTOR_DETAILS", false);
            permissionViewModel.setSubmitStatus(fromDistributors);
        }
    }

    /**
     * Start and end both take the current time, so the default filter covers today only. For
     * example, opening the screen on any day gives start equal to end on that day. Each call
     * replaces whatever filter the shared view model held.
     */
    private void initDateRange() {
        Calendar startDateCalendar = Calendar.getInstance();
        Calendar endDateCalendar = Calendar.getInstance();
        ReportDateRange defaultFilter = new ReportDateRange();
        defaultFilter.setStartDate(startDateCalendar);
        defaultFilter.setEndDate(endDateCalendar);
        incomeViewModel.setFilter(defaultFilter);
    }

    /**
     * readArguments and initDateRange must run before reload, because reload reads distributorId
     * and the filter. Only the first run for this instance reloads directly. On later runs, such
     * as returning from the add screen, the new observers get the LiveData's current values and
     * reload when submitting or loaded is true.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        permissionViewModel = new ViewModelProvider(this).get(SubmitPermissionViewModel.class);
        binding.setProgressState(permissionViewModel);
        incomeViewModel = new ViewModelProvider(requireActivity()).get(IncomeListViewModel.class);
        binding.setListState(incomeViewModel);
        readArguments();
        initDateRange();
        if (!initialized) {
            reload();
        }
        setupAdapter();
        observeViewModel();
        setupFab();
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Each change in the search text filters the adapter's items locally without a new request.
     * Returning false leaves the default SearchView handling in place.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.service_income_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        styleSearchView(searchView);

        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
    }

    /**
     * setHasOptionsMenu is what causes onCreateOptionsMenu and onOptionsItemSelected to be called
     * for this fragment.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.service_income_list_fragment, parent, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    /**
     * Only the filter item is handled here. Returning false lets other items go on to other
     * handlers.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the bottom navigation again after the add screen hid it. The host must be a
     * HomeActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).showBottomNav();
    }
}
