/*
 * Shows IMS totals per brand for a date range and an optional market and distributor. On view
 * creation it takes the summary ViewModel from the parent fragment and a filter ViewModel scoped
 * to itself, observes both, seeds a default filter and requests data once per fragment instance.
 * ImsSummaryByCategoryPresenter answers through onResult, the list is posted to the ViewModel, and
 * its observer redraws the rows. The filter icon opens FilterSheet, and a true apply event
 * triggers a fresh request.
 */
package app.domain;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.ImsSummaryByCategoryDto;
import com.dalveno.generic.dto.ImsSummaryByCategoryRequest;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.ims.ImsSummaryByCategoryPresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.binding.ImsSummaryByCategoryBinding;
import app.binding.MarketStatsBinding;
import app.util2.AppUtils;
import app.util2.DateUtils;

public class ImsSummaryByCategoryFragment extends Fragment implements ResultListener {

    private ImsSummaryByCategoryBinding binding;
    private Context context;
    private ImsSummaryViewModel viewModel;
    private SharedFilterViewModel filterViewModel;

    /**
     * Instance field, so when only the view is recreated the fragment skips the request and the
     * observer redraws the list the ViewModel already holds.
     */
    private boolean initialized;

    private void onSummaryChanged(List<ImsSummaryByCategoryDto> list) {
        bindSummaryItems(list);
    }

    /**
     * Rows cover non-null entries, numbered from 1, and the footer sums amount, volume and count
     * over them; the volume sum, not a mean, goes to setAverage. For example, amounts 10.004 and
     * 5.0 give a total of 15.0 after rounding.
     */
    private void bindSummaryItems(List<ImsSummaryByCategoryDto> summaryList) {
        binding.container.removeAllViews();
        double total = 0;
        double average = 0;
        int count = 0;
        if (AppUtils.isNotEmpty(summaryList)) {
            int i = 1;
            for (ImsSummaryByCategoryDto dto : summaryList) {
                if (dto != null) {
                    MarketStatsBinding itemBinding =
                            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ims_summary_by_category_item, null, false);

                    itemBinding.setLabel(i + ". " + dto.getBrand().getName());

                    itemBinding.setEnabled(viewModel.isShowVolumeWithAmount());
                    itemBinding.setCount(dto.getImsCount());
                    itemBinding.setRank(dto.getImsUnits());
                    itemBinding.setAmount(dto.getImsAmount());
                    itemBinding.setRate(dto.getImsVolume());
                    total += dto.getImsAmount();
                    average += dto.getImsVolume();
                    count += dto.getImsCount();
                    binding.container.addView(itemBinding.getRoot());
                    i++;
                }
            }
        }
        binding.setCount(count);
        binding.setAverage(viewModel.roundTwoDecimals(average));
        binding.setTotal(viewModel.roundTwoDecimals(total));
    }

    private void requestSummary() {
        // prepare request criteria
        ImsSummaryByCategoryRequest request = new ImsSummaryByCategoryRequest();
        request.setFromDate(DateUtils.formatIsoDate(filterViewModel.getFilter().getFromDate()));
        request.setToDate(DateUtils.formatIsoDate(filterViewModel.getFilter().getToDate()));
        // The market's owner id, when present, is sent as the only market id; otherwise no market
        // ids are set.
        if (filterViewModel.getFilter().getMarket() != null && filterViewModel.getFilter().getMarket().getOwnerId() != null) {
            request.setMarketIds(Collections.singletonList(filterViewModel.getFilter().getMarket().getOwnerId()));
        }
        if (filterViewModel.getFilter().getDistributor() != null && filterViewModel.getFilter().getDistributor().getId() != null) {
            request.setDistributorId(filterViewModel.getFilter().getDistributor().getId());
        }
        // A new presenter is made for each request, with this fragment as listener so the answer
        // arrives in onResult.
        ImsSummaryByCategoryPresenter presenter = new ImsSummaryByCategoryPresenter(context, this);
        presenter.fetchSummaryByCategory(request);
    }

    private void showFilterDialog() {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        FilterSheet filterDialog = FilterSheet.newInstance();
        filterDialog.show(transaction, "filter");
    }

    private void observeData() {
        observeSummaryList(viewModel.getSummary());
        observeRefresh(filterViewModel.getApplyEvent());
    }

    private void observeRefresh(LiveData<Boolean> refresh) {
        // Observing with the view lifecycle removes the observers when the view is destroyed, so
        // re-adding them in each onViewCreated does not stack duplicates.
        refresh.observe(getViewLifecycleOwner(), this::onRefreshFlagChanged);
    }

    private void observeSummaryList(LiveData<List<ImsSummaryByCategoryDto>> summaryList) {
        summaryList.observe(getViewLifecycleOwner(), this::onSummaryChanged);
    }

    private void initDefaultDates() {
        // Runs only when the ViewModel holds no filter yet, so a filter kept across view
        // recreation is not overwritten. The default runs from 14 days ago to now, both at the
        // current time of day.
        if (filterViewModel.getFilter() == null) {
            Calendar fromDate = Calendar.getInstance();
            Calendar toDate = Calendar.getInstance();
            fromDate.add(Calendar.DATE, -14);
            ImsDistributorDateFilter filter = new ImsDistributorDateFilter();
            filter.setFromDate(fromDate);
            filter.setToDate(toDate);
            filterViewModel.setFilter(filter);
        }
    }

    private void setupFilterClick() {
        binding.icon.setOnClickListener(this::onFilterClicked);
    }

    private void loadData() {
        requestSummary();
    }

    private void onFilterClicked(View view) {
        showFilterDialog();
    }

    private void onRefreshFlagChanged(Boolean refresh) {
        // Posting false matters because LiveData gives its last value to each new observer, and a
        // lingering true would refetch after every view recreation.
        if (AppUtils.isTrue(refresh)) {
            //do refresh stuff
            requestSummary();
            // reset Refresh Flag
            filterViewModel.postApplyEvent(false);
        }
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;
        // Only results tagged with the presenter's request id are handled. An ErrorInfo payload is
        // thrown into the catch, which just prints it, so the last summary stays on screen.
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), ImsSummaryByCategoryPresenter.requestId)) {
            // response of getting ims summary
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<ImsSummaryByCategoryDto> retrievedList = (List<ImsSummaryByCategoryDto>) resultEvent.getData();
                viewModel.setSummary(retrievedList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        binding = ImsSummaryByCategoryBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold the destroyed view hierarchy between onDestroyView
        // and the next onCreateView.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the parent fragment so the summary outlives this fragment's view.
        // requireParentFragment throws IllegalStateException when this fragment is not nested in
        // another.
        viewModel = new ViewModelProvider(requireParentFragment()).get(ImsSummaryViewModel.class);
        filterViewModel = new ViewModelProvider(this).get(SharedFilterViewModel.class);
        binding.setViewModel(viewModel);

        observeData();
        setupFilterClick();
        // Runs after observeData and before loadData, so the first request reads a filter that
        // exists.
        initDefaultDates();

        if (!initialized) loadData();
        initialized = true;
    }
}
