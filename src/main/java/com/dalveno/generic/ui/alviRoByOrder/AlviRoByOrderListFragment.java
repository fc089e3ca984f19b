/*
 * Lists retailer returns filtered by an approval-status chip and by the dates, market, distributor
 * and customer held in a filter object. A chip change, the first view creation, or a true refresh
 * signal builds a request from both view models and sends it through a presenter. onResult stores
 * the list, or an empty list on failure, in the list view model, whose LiveData feeds the recycler
 * adapter. Both view models are scoped to this fragment, and their chip, filter and list values
 * let a recreated view restore its state without refetching.
 */
package com.dalveno.generic.ui.alviRoByOrder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AlviRoByOrderListBinding;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.ApprovalStatus;
import app.elronix.AlviRoListPresenter;
import app.util2.AppUtils;
import app.util2.DateUtils;

import com.dalveno.generic.dto.alviRoByOrder.AlviRoByOrderListDTO;
import com.dalveno.generic.dto.alviRoByOrder.AlviRoByOrderListRequestDTO;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import retailer.returns.AlviRoAdapter;
import retailer.returns.AlviRoByOrderListViewModel;
import retailer.returns.AlviRoFilter;
import retailer.returns.AlviRoFilterDialog;
import retailer.returns.AlviRoListViewModel;

public class AlviRoByOrderListFragment extends Fragment implements ResultListener {

    /**
     * listViewModel keeps the returned list, the selected chip id and the approval filter;
     * viewModel keeps the date and entity filter plus the filter-applied flag.
     */
    private AlviRoByOrderListViewModel listViewModel;
    private AlviRoListViewModel viewModel;
    private AlviRoByOrderListBinding binding;

    private AlviRoAdapter adapter;
    private Context context;

    /**
     * Held on the fragment instance, so a view recreated from the back stack shows the stored list
     * instead of fetching again.
     */
    private boolean dataLoaded;

    private void onChipsChecked(ChipGroup group, List<Integer> ids) {
        onChipSelected(ids);
    }

    /**
     * Resetting the flag to false consumes the signal, so the replay LiveData sends to a new
     * observer does not refetch. The false value reaches this observer too, but isTrue rejects it,
     * so no loop follows.
     */
    private void onRefreshRequested(Boolean refresh) {
        if (AppUtils.isTrue(refresh)) {
            fetchList();
            viewModel.setFilterApplied(Boolean.FALSE);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new AlviRoAdapter(context);
        // Fixed size tells RecyclerView that item changes never change its own dimensions, which
        // saves a layout pass.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    private void styleChip(boolean filterIsSelected, Chip chip) {
        if (filterIsSelected) {
            chip.setChipBackgroundColorResource(R.color.colorPrimary);
            chip.setTextColor(ContextCompat.getColor(chip.getContext(), R.color.colorWhite));
        } else {
            chip.setChipBackgroundColorResource(R.color.colorWhite);
            chip.setTextColor(ContextCompat.getColor(chip.getContext(), R.color.colorPrimary));
            chip.setChipStrokeColorResource(R.color.colorPrimary);
        }
    }

    private void showFilterDialog() {
        FragmentTransaction t = getChildFragmentManager().beginTransaction();
        AlviRoFilterDialog alviRoFilterDialog = AlviRoFilterDialog.newInstance();
        // Shown through the child fragment manager under the tag "filter", so the dialog belongs
        // to this fragment.
        alviRoFilterDialog.show(t, "filter");
    }

    private void observeViewModels() {
        observeList(listViewModel.getList());
        observeRefresh(viewModel.getFilterApplied());
    }

    private void observeRefresh(LiveData<Boolean> listLiveData) {
        listLiveData.observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }

    private void observeList(LiveData<List<AlviRoByOrderListDTO>> listLiveData) {
        listLiveData.observe(getViewLifecycleOwner(), this::showList);
    }

    private void showList(List<AlviRoByOrderListDTO> list) {
        // A null list is ignored. setupRecyclerView runs before observeViewModels, so the adapter
        // already exists when the first value arrives.
        if (this.adapter != null && list != null) {
            this.adapter.setItems(list);
        }
    }

    private void selectChip(Chip selectedChip) {
        ChipGroup chipGroup = binding.chipGroup;
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            View v = chipGroup.getChildAt(i);
            if (v instanceof Chip) {
                Chip chip = (Chip) v;
                // Matching is by id. A null selectedChip, which happens when findViewById finds no
                // chip, styles every chip as unselected.
                boolean filterIsSelected = selectedChip != null && chip.getId() == selectedChip.getId();
                styleChip(filterIsSelected, chip);
            }
        }
    }

    private void onChipSelected(List<Integer> checkedIds) {
        // Only the first checked id is used. An empty list, with every chip unchecked, does
        // nothing: no restyle and no fetch.
        if (!checkedIds.isEmpty()) {
            int checkedId = checkedIds.get(0);
            // Storing the id lets setupDefaultChip restore the selection after the view is
            // recreated.
            listViewModel.setSelectedChipId(checkedId);
            // Example: checking chipThree stores PENDING's name as the approval filter, highlights
            // chipThree alone, and then fetches.
            if (checkedId == binding.chipTwo.getId()) {
                selectChip(binding.chipTwo);
                listViewModel.setApproveFilter(ApprovalStatus.APPROVED.getName());
            } else if (checkedId == binding.chipThree.getId()) {
                listViewModel.setApproveFilter(ApprovalStatus.PENDING.getName());
                selectChip(binding.chipThree);
            } else if (checkedId == binding.chipFour.getId()) {
                listViewModel.setApproveFilter(ApprovalStatus.REJECTED.getName());
                selectChip(binding.chipFour);
            } else if (checkedId == binding.chipOne.getId()) {
                listViewModel.setApproveFilter(ApprovalStatus.ALL.getName());
                selectChip(binding.chipOne);
            }
            // The fetch runs even for an unmatched id, and then uses whatever approval filter was
            // stored before.
            fetchList();
        }
    }

    // Default filter range is today for both dates.
    private void setupDateFilter() {
        // A filter is created only when none exists, so a filter already set survives view
        // recreation.
        if (viewModel.getFilter() == null) {
            AlviRoFilter filter = new AlviRoFilter();
            Calendar fromDate = Calendar.getInstance();
            Calendar toDate = Calendar.getInstance();
            filter.setFromDate(fromDate);
            filter.setToDate(toDate);
            viewModel.setFilter(filter);
        }
    }

    private void setupChipListener() {
        // The listener receives one id, but the handler reads every checked id from the group and
        // uses the first.
        binding.chipGroup.setOnCheckedChangeListener((group, checkedId) -> onChipsChecked(group, group.getCheckedChipIds()));
    }

    private void setupDefaultChip() {
        // Read synchronously; the value is null on first creation, so chipOne (the ALL filter)
        // becomes the default.
        Integer chipId = listViewModel.getSelectedChipId().getValue();
        if (chipId == null) {
            chipId = binding.chipOne.getId();
            listViewModel.setSelectedChipId(chipId);
        }
        // Only the styling changes here; the group's checked state is left as it is, so the chip
        // listener is not triggered.
        selectChip(binding.chipGroup.findViewById(chipId));
    }

    /**
     * Each request field is set only when its source value is non-null. Dates become ISO strings,
     * and the market's owner id is sent as a one-element list.
     */
    public void fetchList() {
        AlviRoByOrderListRequestDTO dto = new AlviRoByOrderListRequestDTO();
        if (viewModel.getFilter() != null) {
            if (viewModel.getFilter().getFromDate() != null) {
                dto.setFromDate(DateUtils.formatIsoDate(viewModel.getFilter().getFromDate()));
            }
            if (viewModel.getFilter().getToDate() != null) {
                dto.setToDate(DateUtils.formatIsoDate(viewModel.getFilter().getToDate()));
            }
            if (viewModel.getFilter().getMarket() != null) {
                dto.setMarketIds(
                        Collections.singletonList(viewModel.getFilter().getMarket().getOwnerId()));
            }
            if (viewModel.getFilter().getDistributor() != null) {
                dto.setDistributorId(viewModel.getFilter().getDistributor().getId());
            }
            if (viewModel.getFilter().getCustomer() != null) {
                dto.setCustomerId(viewModel.getFilter().getCustomer().getId());
            }
            // The approval filter is copied only when a filter object exists; without one the
            // request goes out with no fields set.
            dto.setApproveFilter(listViewModel.getApproveFilter());
        }
        // A new presenter is created per request with this fragment as the result listener.
        AlviRoListPresenter orderListPresenter = new AlviRoListPresenter(context, this);
        orderListPresenter.loadList(dto);
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) {
            return;
        }
        // Events from other requests are ignored by comparing the request id with the list
        // presenter's tag.
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), AlviRoListPresenter.listTag)) {
            try {
                // An error result is handled as a failed load.
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // This is an unchecked cast. Data of the wrong type fails when read, or here, and
                // an exception in this block is caught below.
                List<AlviRoByOrderListDTO> data = (List<AlviRoByOrderListDTO>) resultEvent.getData();
                listViewModel.setList(data);
            } catch (Exception ex) {
                ex.printStackTrace();
                // On any failure the list is replaced with an empty one, so rows from an earlier
                // result do not remain.
                listViewModel.setList(Collections.emptyList());
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listViewModel = new ViewModelProvider(this).get(AlviRoByOrderListViewModel.class);
        viewModel = new ViewModelProvider(this).get(AlviRoListViewModel.class);
        setupRecyclerView();
        observeViewModels();
        setupDefaultChip();
        setupChipListener();
        // Must run before the first fetchList, so the initial request carries today's dates.
        setupDateFilter();
        // The first fetch happens once per fragment instance; later refreshes come from chip
        // changes and the filter-applied flag.
        if (!dataLoaded) {
            fetchList();
        }
        dataLoaded = true;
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
        // The shared menu also defines search, which this screen hides so that only the filter
        // action shows.
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AlviRoByOrderListBinding.inflate(inflater);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
        binding.setLifecycleOwner(this);
        if (getActivity() != null)
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
                    .setHomeAsUpIndicator(R.drawable.ic_back_black);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the filter action is handled here; returning false leaves other items to other
        // handlers.
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        } else {
            return false;
        }
    }

}
