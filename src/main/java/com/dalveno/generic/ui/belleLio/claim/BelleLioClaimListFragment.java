/*
 * Shows a list of tour allowance claims and keeps it in step with a date and approval filter held
 * in an activity-scoped FilterViewModel. On first creation it sets a default filter and fetches.
 * Each fetch clears the fragment-scoped BelleLioClaimViewModel, runs a BelleLioClaimList request
 * with the filter values, and stores the returned list back in that view model, whose LiveData
 * feeds the ClaimAdapter. Later reloads are driven by boolean flags on the shared view models, and
 * each flag is reset to false once handled. The initialized flag outlives view recreation, so
 * returning to this fragment does not reset the filter or fetch again.
 */
package com.dalveno.generic.ui.belleLio.claim;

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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClaimListBinding;
import app.dashboard.filter.DateSearch;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.ApprovalStatus;
import app.bellelio.BelleLioClaimList;
import app.util2.AppUtils;

import com.dalveno.generic.dto.BelleLioClaimDTO;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import allowance.TourAllowanceSharedViewModel;
import claimlist.ClaimAdapter;
import claimlist.FilterDialog;
import claimlist.FilterViewModel;

/**
 * Lists tour allowance claims for the filter held in the shared FilterViewModel. It starts the
 * fetch through BelleLioClaimList and receives the result in onResult.
 */
public class BelleLioClaimListFragment extends Fragment implements ResultListener {
    private BelleLioClaimViewModel viewModel;
    private FilterViewModel filterViewModel;
    private TourAllowanceSharedViewModel allowanceViewModel;
    private Context context;
    private ClaimListBinding binding;
    private ClaimAdapter adapter;
    /**
     * Becomes true after the first onActivityCreated and stays true for the life of this fragment
     * instance, even when its view is destroyed and rebuilt; this stops the default filter and
     * initial fetch from running twice.
     */
    private boolean initialized = false;

    private void onAddClicked(View view) {
        navigateToAdd();
    }

    private void onReloadRequested(Boolean request) {
        // The flag is cleared after the reload because LiveData hands its last value to each new
        // observer; if it were left true, every rebuild of the view would fetch again.
        if (request) {
            refreshClaims();
            filterViewModel.setReloadRequest(false);
        }
    }

    private void onRefreshRequired(Boolean request) {
        // Boolean.TRUE.equals treats a null value as no request.
        if (Boolean.TRUE.equals(request)) {
            refreshClaims();
            // Reset for the same reason as the reload flag, so the refresh is not repeated on the
            // next observation.
            allowanceViewModel.setRefreshRequired(false);
        }
    }

    private void onSyncRequested(Boolean request) {
        if (request) {
            refreshClaims();
            filterViewModel.setSyncRequest(false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view models must exist before the binding, the default filter and the fetch below
        // use them.
        setupViewModel();

        binding.setClaim(viewModel);
        setDefaultFilter();
        // Only the first creation fetches; later view rebuilds rely on the claims already held and
        // on the request flags observed below.
        if (!initialized) {
            refreshClaims();
        }
        setupRecyclerView();
        setupListeners();
        observeData();
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the adapter, the RecyclerView setup, the claim request and navigation;
        // navigateToAdd casts it to Activity.
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.tour_allowance_claim_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_allowance_claim_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this the framework does not call onCreateOptionsMenu, so the filter action would
        // not appear.
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            // requireNonNull throws if the hosting activity has no support action bar.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        // Returning false leaves other items, such as home, to other handlers.
        return false;
    }


    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, ((LinearLayoutManager) layoutManager).getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new ClaimAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    private void showClaimSummary() {
        BelleLioClaimList getTourClaimList = new BelleLioClaimList(context, this);
        // With no DateSearch, the request runs without dates or an approval filter set.
        if (filterViewModel.getDateSearch() != null) {
            getTourClaimList.setFromDate(filterViewModel.getDateSearch().getStartDate());
            getTourClaimList.setToDate(filterViewModel.getDateSearch().getEndDate());
            // The DateSearch name carries the approval status; the default filter puts
            // ApprovalStatus.ALL here.
            getTourClaimList.setApproveFilter(filterViewModel.getDateSearch().getName());
        }
        // The result comes back through onResult, because this fragment was passed as the
        // listener.
        getTourClaimList.execute();
    }

    private void showFilterDialog() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        FilterDialog filterDialog = FilterDialog.newInstance();
        filterDialog.show(fragmentTransaction, "filter");
    }

    private void observeData()
    {
        observeClaims(viewModel.getClaims());
        observeSync(filterViewModel.getSyncRequest());
        observeReload(filterViewModel.getReloadRequest());
        // All observers use the view lifecycle, so they are removed with the view and are not
        // added twice after a rebuild.
        allowanceViewModel.getRefreshRequired().observe(getViewLifecycleOwner(), this::onRefreshRequired);
    }

    private void observeReload(LiveData<Boolean> request)
    {
        request.observe(getViewLifecycleOwner(), this::onReloadRequested);
    }

    private void observeSync(LiveData<Boolean> request)
    {
        request.observe(getViewLifecycleOwner(), this::onSyncRequested);
    }

    private void observeClaims(LiveData<List<BelleLioClaimDTO>> claimListLiveData) {
        claimListLiveData.observe(getViewLifecycleOwner(), claimList -> {
            updateAdapter(claimList);
        });
    }

    private void updateAdapter(List<BelleLioClaimDTO> claimList) {
        // Skips the update while no adapter exists.
        if (adapter != null) {
            adapter.setItems(claimList);
        }
    }

    private void navigateToAdd() {
        // Looks up the NavController from the nav host in the activity layout, not from this
        // fragment's own view.
        NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_tour_allowance_add);
    }

    private void setupViewModel() {
        BelleLioClaimViewModel.Factory factory = new BelleLioClaimViewModel.Factory(requireActivity().getApplication());
        // Scoped to this fragment, so the claim list lives as long as this fragment instance; the
        // next two are scoped to the activity and shared with other screens.
        viewModel = new ViewModelProvider(this, factory).get(BelleLioClaimViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(FilterViewModel.class);
        // Set by the add screen after a claim is added, so the list reloads on return.
        allowanceViewModel = new ViewModelProvider(requireActivity()).get(TourAllowanceSharedViewModel.class);
    }

    // Default filter: the last 14 days, all approval statuses.
    private void setDefaultFilter() {
        if(initialized) return;

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Both calendars start at the current time and only the start moves back 14 days, so the
        // range ends now and begins two weeks earlier at the same time of day.
        startDate.add(Calendar.DATE, -14);
        DateSearch dateSearch = new DateSearch();
        dateSearch.setStartDate(startDate);
        dateSearch.setEndDate(endDate);
        dateSearch.setName(ApprovalStatus.ALL.getName());
        // Writing to the shared view model makes this range the one read by showClaimSummary on
        // the fetch that follows.
        filterViewModel.setDateSearch(dateSearch);
    }

    private void setupListeners() {
        binding.addButton.setOnClickListener(this::onAddClicked);
    }

    private void refreshClaims() {
        // Clearing first pushes null to the claims observer, so the old list is dropped while the
        // new request runs.
        viewModel.clearClaims();
        showClaimSummary();
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;
        // Matching the request id makes this listener ignore results that belong to other
        // requests.
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), BelleLioClaimList.requestId)) {
            try {
                // An ErrorInfo payload is routed into the catch block, which only prints the
                // trace, so the list stays as refreshClaims cleared it.
                if (resultEvent.getData() instanceof ErrorInfo) throw new Exception();
                // Unchecked cast: the payload for this request id is taken to be the claim list.
                List<BelleLioClaimDTO> claims = (List<BelleLioClaimDTO>) resultEvent.getData();
                binding.setLoading(AppUtils.isEmpty(claims));
                viewModel.setClaims(claims);
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }
}
