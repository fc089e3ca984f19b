/*
 * Shows retailer returns in a date range and filters them by approval status with three chips.
 * requestRetailerReturns builds the request from the fragment-scoped form state, and the answer
 * arrives in onResult. Setting the search results fires onRecordsLoaded, which splits the records
 * into cached pages keyed by chip view id and publishes the selected page as the list the adapter
 * shows. Choosing a chip stores its id as the page filter, whose observer swaps in that cached
 * page. A completed save in the filter dialog, or true on the activity-scoped loading flag,
 * triggers a fresh request.
 */
package com.dalveno.generic.ui.alviRo;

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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RetailerReturnListBinding;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.retailer.returns.AlviRoAddFragment;
import app.retailer.returns.AlviRoListAdapter;
import app.retailer.returns.AlviRoListViewModel;
import app.retailer.returns.ReturnFormSharedViewModel;
import app.retailer.returns.ReturnFormState;
import app.alviro.LoadingViewModel;
import app.alviro.AlviRoListTask;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.AlviRoListDTO;
import com.dalveno.generic.dto.AlviRoListRequest;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Lists retailer returns within a date range. It splits them into approved, pending and rejected
 * chips, each with a count. The list result comes back through onResult.
 */
public class AlviRoListFragment extends Fragment implements ResultListener {

    private Context context;

    private AlviRoListViewModel viewModel;
    /**
     * Scoped to this fragment; holds the date range, market, distributor and customer that each
     * request is built from, plus the save-completed flag.
     */
    private ReturnFormSharedViewModel returnFormFilterViewModel;
    /**
     * Activity-scoped; the edit screen sets it to true after a save, which this fragment answers
     * by reloading.
     */
    private LoadingViewModel loadingViewModel;

    private RetailerReturnListBinding binding;

    /**
     * Created in setupRecyclerView and fed only through submitAdapterList.
     */
    private AlviRoListAdapter adapter;
    /**
     * Starts false and turns true at the end of the first onViewCreated; while true, a recreated
     * view skips the default date range and the initial fetch.
     */
    private boolean isFirstLoad = false;

    /* ---------------- Lifecycle ---------------- */

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        binding = RetailerReturnListBinding.inflate(inflater);

        if (getActivity() != null) {
            ActionBar actionBar =
                    ((AppCompatActivity) getActivity()).getSupportActionBar();
            // The cast needs an AppCompatActivity host, and requireNonNull throws
            // NullPointerException if it has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel =
                new ViewModelProvider(this).get(AlviRoListViewModel.class);

        loadingViewModel =
                new ViewModelProvider(requireActivity()).get(LoadingViewModel.class);

        returnFormFilterViewModel =
                new ViewModelProvider(this).get(ReturnFormSharedViewModel.class);

        // Arguments are read before the first fetch so the customer id and its flag are already in
        // the view model.
        readArguments();
        // The default range applies on a fresh start or when the form state is missing or has no
        // start date.
        if (savedInstanceState == null
                || returnFormFilterViewModel.getFormState() == null
                || returnFormFilterViewModel.getFormState().getReturnDate() == null) {
            applyDefaultDateFilter();
        }

        // Only the first view creation fetches; a recreated view gets the last values again from
        // LiveData when its observers register.
        if (!isFirstLoad) {
            fetchList();
        }
        isFirstLoad = true;

        setupRecyclerView();
        observeViewModels();

        // The approved chip is the starting filter.
        selectAllChip();
        setupChipListener();
    }

    /* ---------------- Initialization ---------------- */

    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) return;

        boolean isFromDetails = args.getBoolean("IS_FROM_CUSTOMER_DETAILS");
        // The customer-details flag is kept in the view model's loading field;
        // requestRetailerReturns sends the selected customer id only while it is true.
        viewModel.setLoading(isFromDetails);

        if (args.containsKey("CUSTOMER_ID_KEY")) {
            long customerId = args.getLong("CUSTOMER_ID_KEY");
            viewModel.setSelectedId(customerId);
        }
    }

    private void applyDefaultDateFilter() {
        if (isFirstLoad) return;

        // Default range: the last 14 days up to today.
        Calendar fromDate = Calendar.getInstance();
        Calendar toDate = Calendar.getInstance();
        // Example: opened on the 20th, the start is the 6th at the current time of day and the end
        // is now; the start goes in as return date, the end as delivery date.
        fromDate.add(Calendar.DAY_OF_MONTH,  -14);

        ReturnFormState state = new ReturnFormState();
        state.setReturnDate(fromDate);
        state.setDeliveryDate(toDate);

        returnFormFilterViewModel.setFormState(state);
    }

    private void setupChipListener() {
        // All checked ids are passed on, not just the single checkedId.
        binding.chipGroup.setOnCheckedChangeListener((group, checkedId) -> onChipsChanged(group, group.getCheckedChipIds()));
    }

    private void fetchList() {
        requestRetailerReturns();
    }

    private void selectAllChip() {
        // The page filter holds a chip view id, the same key renderStatusCounts caches pages
        // under.
        viewModel.setPageCount(binding.chipApproved.getId());
        highlightChip(binding.chipApproved);
    }

    /* ---------------- UI Actions ---------------- */

    private void onChipsChanged(ChipGroup chipGroup, List<Integer> ids) {
        onChipIdsSelected(ids);
    }

    private void onRecordsLoaded(List<AlviRoListDTO> records) {
        // Pages from the previous answer are cleared before recounting; with an empty answer no
        // page is refilled.
        viewModel.clearCache();
        renderStatusCounts(records);
    }

    private void onStatusFilterChanged(Integer status) {
        // A null filter shows the full results; otherwise the cached page for that chip id.
        List<AlviRoListDTO> list =
                status == null
                        ? viewModel.getSearchResults().getValue()
                        : viewModel.getCachedPage(status);

        viewModel.setReturnList(list);
    }

    private void onReloadRequested(Boolean reload) {
        if (AppUtils.isTrue(reload)) {
            // The flag is reset after the request; the observer then sees false and does nothing.
            requestRetailerReturns();
            returnFormFilterViewModel.setSaveCompleted(false);
        }
    }

    private void onLoadingChanged(Boolean loading) {
        if (AppUtils.isTrue(loading)) {
            // Reset before requesting, so the true value is not delivered again to an observer
            // registered later.
            loadingViewModel.setLoading(false);
            requestRetailerReturns();
        }
    }

    private void onListChanged(List<AlviRoListDTO> list) {
        submitAdapterList(list);
    }

    /* ---------------- Rendering ---------------- */

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new AlviRoListAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    private void renderStatusCounts(List<AlviRoListDTO> records) {

        // Example: two records with approved true, one false and two null give approved 2, pending
        // 2, rejected 1; null counts as pending.
        int approved = 0;
        int pending = 0;
        int rejected = 0;

        if (AppUtils.isNotEmpty(records)) {
            List<AlviRoListDTO> approvedList = new ArrayList<>();
            List<AlviRoListDTO> pendingList = new ArrayList<>();
            List<AlviRoListDTO> rejectedList = new ArrayList<>();

            for (AlviRoListDTO record : records) {
                Boolean status = record.getApproved();
                if (status == null) {
                    pending++;
                    pendingList.add(record);
                } else if (AppUtils.isTrue(status)) {
                    approved++;
                    approvedList.add(record);
                } else {
                    rejected++;
                    rejectedList.add(record);
                }
            }

            // Keyed by chip view id, matching the ids onChipIdsSelected stores as the filter.
            viewModel.cachePage(binding.chipApproved.getId(), approvedList);
            viewModel.cachePage(binding.chipPending.getId(), pendingList);
            viewModel.cachePage(binding.chipRejected.getId(), rejectedList);
        }

        binding.chipApproved.setText(
                UiHelper.formatResource(context, R.string.common_status_approved_bracket, approved)
        );
        binding.chipPending.setText(
                UiHelper.formatResource(context, R.string.common_status_pending_bracket, pending)
        );
        binding.chipRejected.setText(
                UiHelper.formatResource(context, R.string.common_status_rejected_bracket, rejected)
        );

        // The visible list follows the current chip, so a reload keeps the user's status choice.
        Integer statusFilter = viewModel.getPageCount().getValue();
        List<AlviRoListDTO> list =
                statusFilter == null ? records : viewModel.getCachedPage(statusFilter);

        viewModel.setReturnList(list);
    }

    /* ---------------- Logic ---------------- */

    private void requestRetailerReturns() {
        AlviRoListRequest request = new AlviRoListRequest();
        request.setFromDate(
                DateUtils.formatIsoDate(returnFormFilterViewModel.getFormState().getReturnDate())
        );
        request.setToDate(
                DateUtils.formatIsoDate(returnFormFilterViewModel.getFormState().getDeliveryDate())
        );
        // A market is sent only when a selected item with an owner id exists, as a one-element
        // list.
        if(returnFormFilterViewModel.getFormState().getSelectedItem() != null
                && returnFormFilterViewModel.getFormState().getSelectedItem().getOwnerId() != null) {
            request.setMarketIds(Collections.singletonList(returnFormFilterViewModel.getFormState().getSelectedItem().getOwnerId()));
        }
        // The customer id from the arguments is set first; a customer chosen in the filter form
        // overrides it because it is set later.
        if (viewModel.isLoading()) {
            request.setCustomerId(viewModel.getSelectedId());
        }
        if(returnFormFilterViewModel.getFormState().getDistributor() != null
                && returnFormFilterViewModel.getFormState().getDistributor().getId() != null) {
            request.setDistributorId(returnFormFilterViewModel.getFormState().getDistributor().getId());
        }
        if(returnFormFilterViewModel.getFormState().getCustomer() != null
                && returnFormFilterViewModel.getFormState().getCustomer().getId() != null) {
            request.setCustomerId(returnFormFilterViewModel.getFormState().getCustomer().getId());
        }

        // The outcome arrives in onResult under AlviRoListTask.taskId.
        new AlviRoListTask(context, this).loadList(request);
    }

    /**
     * The stroke colour is set only on unselected chips.
     */
    private void styleChip(boolean selected, Chip chip) {
        if (selected) {
            chip.setChipBackgroundColorResource(R.color.colorPrimary);
            chip.setTextColor(
                    ContextCompat.getColor(chip.getContext(), R.color.colorWhite)
            );
        } else {
            chip.setChipBackgroundColorResource(R.color.colorWhite);
            chip.setTextColor(
                    ContextCompat.getColor(chip.getContext(), R.color.colorPrimary)
            );
            chip.setChipStrokeColorResource(R.color.colorPrimary);
        }
    }

    /* ---------------- Menu ---------------- */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter_and_search_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // The shared menu carries both actions; only the filter action stays visible here.
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        // Returning false leaves other menu items to other handlers.
        return false;
    }

    private void showFilterDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Shown through the child fragment manager under the tag "filter".
        AlviRoAddFragment.newInstance().show(ft, "filter");
    }

    /* ---------------- Observers ---------------- */

    private void observeList(LiveData<List<AlviRoListDTO>> data) {
        data.observe(getViewLifecycleOwner(), this::onRecordsLoaded);
    }

    private void observeStatusFilter(LiveData<Integer> data) {
        data.observe(getViewLifecycleOwner(), this::onStatusFilterChanged);
    }

    private void observeReloadFlag(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onReloadRequested);
    }

    private void observeLoadingFlag(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onLoadingChanged);
    }

    private void observeFilterList(LiveData<List<AlviRoListDTO>> data) {
        data.observe(getViewLifecycleOwner(), this::onListChanged);
    }

    private void observeViewModels() {
        // The return-list observer feeds the adapter; the other observers only change the return
        // list, the request or the flags.
        observeFilterList(viewModel.getReturnList());
        observeLoadingFlag(loadingViewModel.getLoading());
        observeList(viewModel.getSearchResults());
        observeStatusFilter(viewModel.getPageCount());
        observeReloadFlag(returnFormFilterViewModel.getSaveCompleted());
    }

    /* ---------------- Adapter ---------------- */

    private void submitAdapterList(List<AlviRoListDTO> list) {
        adapter.setItems(list);
    }

    /* ---------------- Chip Helpers ---------------- */

    private void highlightChip(Chip selectedChip) {
        // Every chip child is restyled, matching by view id; a null selectedChip styles all chips
        // as unselected.
        ViewGroup group = binding.chipGroup;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof Chip) {
                Chip chip = (Chip) view;
                boolean selected = selectedChip != null && chip.getId() == selectedChip.getId();
                styleChip(selected, chip);
            }
        }
    }

    private void onChipIdsSelected(List<Integer> selectedIds) {
        // Unchecking every chip gives an empty list, which is ignored, so the filter and highlight
        // keep their previous state.
        if (selectedIds.isEmpty()) return;

        // Only the first checked id is used.
        int id = selectedIds.get(0);
        viewModel.setPageCount(id);

        // An id matching none of the three chips still becomes the filter but changes no
        // highlight.
        if (id == binding.chipApproved.getId()) {
            highlightChip(binding.chipApproved);
        } else if (id == binding.chipPending.getId()) {
            highlightChip(binding.chipPending);
        } else if (id == binding.chipRejected.getId()) {
            highlightChip(binding.chipRejected);
        }
    }

    /* ---------------- Result Handling ---------------- */

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;

        // Only the list task is handled; other request ids are ignored.
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), AlviRoListTask.taskId)) {
            try {
                // An error payload is sent to the catch, which only prints it, so the list stays
                // as it was.
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<AlviRoListDTO> list =
                        (List<AlviRoListDTO>) resultEvent.getData();
                // Fires onRecordsLoaded through the search-results observer.
                viewModel.setSearchResults(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
