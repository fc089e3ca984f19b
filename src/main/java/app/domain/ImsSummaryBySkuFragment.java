/*
 * Shows the IMS summary grouped by SKU as inflated item rows with totals, and lets the user refine
 * it through a FilterSheet. The date, market and distributor filter lives in a
 * SharedFilterViewModel scoped to this fragment, which the sheet reaches as its parent. A
 * confirmed sheet sets the filter and posts an apply event, and observing that event triggers a
 * new fetch. Fetch results come back through onResult and are posted into an
 * ImsSummaryBySkuViewModel scoped to the parent fragment, whose LiveData drives renderSummaries. A
 * 14-day default filter is set before the first fetch.
 */
package app.domain;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ImsSummaryBySkuBinding;
import app.binding.ImsSummaryBySkuItemBinding;
import app.ims.ImsSummaryBySkuPresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.DateUtils;

import com.dalveno.generic.dto.ImsSummaryBySkuDto;
import com.dalveno.generic.dto.ImsSummaryBySkuRequest;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ImsSummaryBySkuFragment extends Fragment implements ResultListener {

    private Context context;
    private ImsSummaryBySkuViewModel summaryViewModel;
    private SharedFilterViewModel filterViewModel;
    private ImsSummaryBySkuBinding binding;
    /**
     * Lives on the fragment instance, so a recreated view does not fetch again; the summaries
     * LiveData redelivers its last list instead.
     */
    private boolean initialLoadDone;

    public ImsSummaryBySkuFragment() {
    }

    private void onSummariesChanged(List<ImsSummaryBySkuDto> summaries) {
        renderSummaries(summaries);
    }

    /**
     * Rebuilds the list on each delivery, so old rows are removed first. Null entries are skipped
     * without using up a number: for [A, null, B] the rows read "1. A" and "2. B". When
     * AppUtils.isNotEmpty rejects the list, the totals stay 0 and the layout stays empty.
     */
    private void renderSummaries(List<ImsSummaryBySkuDto> summaries) {
        binding.rootLayout.removeAllViews();

        double totalAmount = 0.0d;
        double totalVolume = 0.0d;
        int totalCount = 0;

        if (AppUtils.isNotEmpty(summaries)) {
            int index = 1;
            for (ImsSummaryBySkuDto dto : summaries) {
                if (dto == null) continue;

                ImsSummaryBySkuItemBinding itemBinding = DataBindingUtil.
                        inflate(LayoutInflater.from(context),
                                R.layout.ims_summary_by_sku_item,
                                null,
                                false);

                itemBinding.setNote(index + ". " + dto.getProduct().getName());
                itemBinding.setCount(dto.getImsCount());
                itemBinding.setSize(dto.getImsUnits());

                itemBinding.setAmount(dto.getImsAmount());
                itemBinding.setTotal(dto.getImsVolume());
                // Every row gets the same preference, read once by ImsSummaryBySkuViewModel.
                itemBinding.setActive(summaryViewModel.isShowVolumeWithAmount());
                totalAmount += dto.getImsAmount();
                totalCount += dto.getImsCount();

                totalVolume += dto.getImsVolume();

                binding.rootLayout.addView(itemBinding.getRoot());
                index++;
            }
        }

        binding.setCount(totalCount);

        // The volume sum feeds subTotal and the amount sum feeds offerPrice, each rounded to two
        // places. The count stays an integer sum.
        binding.setSubTotal(summaryViewModel.roundTwoDecimals(totalVolume));
        binding.setOfferPrice(summaryViewModel.roundTwoDecimals(totalAmount));
    }

    // Fetch summaries
    private void fetchSummaries() {
        ImsSummaryBySkuRequest request = new ImsSummaryBySkuRequest();

        // Reads the shared filter without a null check, so ensureDefaultFilter must run before the
        // first call.
        request.setFromDate(DateUtils.formatIsoDate(filterViewModel.getFilter().getFromDate()));
        request.setToDate(DateUtils.formatIsoDate(filterViewModel.getFilter().getToDate()));

        if (filterViewModel.getFilter().getMarket() != null &&
                filterViewModel.getFilter().getMarket().getOwnerId() != null) {

            // The picked market's owner id goes in as a one-element list. With no market or no
            // owner id, no market ids are set.
            request.setMarketIds(Collections.singletonList(
                    filterViewModel.getFilter().getMarket().getOwnerId()
            ));
        }

        // The distributor id is set only when both the distributor and its id exist.
        if (filterViewModel.getFilter().getDistributor() != null &&
                filterViewModel.getFilter().getDistributor().getId() != null) {

            request.setDistributorId(filterViewModel.getFilter().getDistributor().getId());
        }

        // The reply arrives through onResult on this fragment, not through a return value.
        new ImsSummaryBySkuPresenter(context, this)
                .fetchSummaryBySku(request);
    }

    private void showFilterSheet() {
        // The sheet goes on this fragment's child manager. Inside the sheet, requireParentFragment
        // then returns this fragment, so both sides get the same SharedFilterViewModel.
        FragmentTransaction transaction =
                getChildFragmentManager().beginTransaction();

        FilterSheet sheet = FilterSheet.newInstance();
        sheet.show(transaction, "filter");
    }

    private void observeViewModels() {
        // Both observers use the view lifecycle, so they are removed with the view and registered
        // again in the next onViewCreated.
        observeSummaries(summaryViewModel.getSummaries());
        observeApplyEvent(filterViewModel.getApplyEvent());
    }

    private void observeApplyEvent(LiveData<Boolean> event) {
        event.observe(getViewLifecycleOwner(), this::onApplyEvent);
    }

    private void observeSummaries(LiveData<List<ImsSummaryBySkuDto>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSummariesChanged);
    }

    // Default range: the last 14 days up to today
    private void ensureDefaultFilter() {
        // Fills in a filter only when none exists, so a range chosen in the sheet survives view
        // recreation. Calendar.add rolls over month ends: on the 3rd of a month, from lands 14
        // days back in the previous month.
        if (filterViewModel.getFilter() == null) {
            Calendar from = Calendar.getInstance();
            Calendar to = Calendar.getInstance();
            from.add(Calendar.DATE, -14);

            ImsDistributorDateFilter defaultFilter =
                    new ImsDistributorDateFilter();
            defaultFilter.setFromDate(from);
            defaultFilter.setToDate(to);

            filterViewModel.setFilter(defaultFilter);
        }
    }

    private void bindClickListeners() {
        binding.imageView.setOnClickListener(this::onFilterClicked);
    }

    private void loadInitialData() {
        fetchSummaries();
    }

    private void onFilterClicked(View v) {
        showFilterSheet();
    }

    private void onApplyEvent(Boolean applied) {
        if (AppUtils.isTrue(applied)) {
            fetchSummaries();
            // The reset to false stops the stored true from triggering another fetch when a new
            // view observes again. postValue applies the reset on a later main-thread pass, not at
            // once.
            filterViewModel.postApplyEvent(false);
        }
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;

        // Only replies tagged with the presenter's request id are handled; others are ignored.
        if (AppUtils.isIntegerEqual(
                resultEvent.getRequestId(), ImsSummaryBySkuPresenter.requestId)) {

            try {
                // An ErrorInfo reply is turned into an exception so that it lands in the catch.
                // The catch only prints the stack trace and leaves the current summaries
                // unchanged.
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                summaryViewModel.setSummaries((List<ImsSummaryBySkuDto>) resultEvent.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for inflating item rows and building the presenter.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = ImsSummaryBySkuBinding.inflate(
                inflater, container, false);
        // Bindings follow the view lifecycle rather than the fragment's lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Scoped to the parent fragment, so the fetched summaries outlive this fragment's view.
        summaryViewModel =
                new ViewModelProvider(requireParentFragment())
                        .get(ImsSummaryBySkuViewModel.class);

        // Scoped to this fragment; FilterSheet gets the same instance through
        // requireParentFragment.
        filterViewModel =
                new ViewModelProvider(this)
                        .get(SharedFilterViewModel.class);

        binding.setFilter(summaryViewModel);

        observeViewModels();
        bindClickListeners();

        // Must come before loadInitialData, whose fetch reads the filter's dates directly.
        ensureDefaultFilter();

        if (!initialLoadDone) {
            loadInitialData();
        }
        initialLoadDone = true;
    }
}
