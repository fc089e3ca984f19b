/*
 * Lets the user edit KPI filters in a bottom sheet. On activity creation it copies the parent
 * fragment's shared filter into its own SolnoToViewModel, so date-range, product and level picks
 * change only that copy. Apply writes the copy to FilterSharedViewModel and posts the applied
 * event, while Cancel dismisses and discards it. The level spinner lists the levels between the
 * user's rank and the shared level id, with a hint entry at index 0.
 */
package app.kpi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.binding.UserKpiFilterFragmentBinding;
import app.filter.FilterDialogFragment;
import app.mapper.ProductBrandMapper;
import app.model.IdentifiedEntity;
import app.model2.DescribedNameRecord;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

public class KpiFilterSheet extends BottomSheetDialogFragment {

    /**
     * Created in onCreateView, which runs before onActivityCreated, where listeners and view
     * models are attached to it.
     */
    private UserKpiFilterFragmentBinding binding;

    private Context context;

    private SolnoToViewModel viewModel;
    private FilterSharedViewModel sharedViewModel;

    private void bindClickListeners() {
        binding.filterStatus.filterTopImage.setOnClickListener(this::onCancelClick);
        binding.filterStatus.filterTopButton.setOnClickListener(this::onApplyClick);
        binding.valueText.setOnClickListener(this::onDateRangeClick);
        binding.clearIcon.setOnClickListener(this::onClearClick);
        binding.searchIcon.setOnClickListener(this::onProductClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onApplyClick(View view) {
        // The working copy itself is handed over, so any edit made to it afterwards also changes
        // the shared filter. The sheet is dismissed right after.
        sharedViewModel.setFilter(viewModel.getSelectedFilter().getValue());
        sharedViewModel.setApplied(true);
        dismiss();
    }

    private void onClearClick(View view) {
        clearProduct();
    }

    private void clearProduct() {
        KpiFilter filter = viewModel.getSelectedFilter().getValue();
        // There is nothing to clear when no working filter exists yet. setProduct notifies bound
        // views that the product was removed.
        if (filter != null) {
            filter.setProduct(null);
        }
    }

    private void onDateRangeClick(View view) {
        showDateRangePicker();
    }

    private void onProductClick(View view) {
        showProductPicker();
    }

    /**
     * The picker reports each day as UTC midnight in millis. Those days are stored as the same
     * calendar days in local Calendars.
     */
    private void onDateRangeSelected(Pair<Long, Long> selectedRange) {
        Calendar start = DateUtils.toLocalDay(selectedRange.first);
        // A filter is created on demand, so a date range can be chosen before any other field is
        // set.
        if (viewModel.getSelectedFilter().getValue() == null) {
            viewModel.setSelectedFilter(new KpiFilter());
        }
        Calendar end = DateUtils.toLocalDay(selectedRange.second);
        // Both dates go on the filter fetched again after the possible creation above, so start
        // and end always land in the same object.
        viewModel.getSelectedFilter().getValue().setStartDate(start);
        viewModel.getSelectedFilter().getValue().setEndDate(end);
    }

    private static void onProductSelected(KpiFilter filter, List<IdentifiedEntity> selectedItems, int position) {
        // Only the first selected entry is used, which fits the single-select picker. When the
        // selection is empty, the product is left as it is.
        if (AppUtils.isNotEmpty(selectedItems)) {
            filter.setProduct(ProductBrandMapper.toProductBrandModel(selectedItems.get(0)));
        }
    }

    private static void onProductsLoaded(List<DescribedNameRecord> products) {
    }

    public static KpiFilterSheet newInstance() {
        final KpiFilterSheet fragment = new KpiFilterSheet();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The working view model is scoped to this sheet, while the shared one comes from the
        // parent fragment. requireParentFragment throws if the sheet is not shown as a child
        // fragment.
        viewModel = new ViewModelProvider(this).get(SolnoToViewModel.class);
        sharedViewModel = new ViewModelProvider(requireParentFragment()).get(FilterSharedViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Because this is a copy, edits reach the shared filter only through Apply. With no shared
        // filter the working filter starts as null and is created on the first edit.
        viewModel.setSelectedFilter(KpiFilter.copyOf(sharedViewModel.getFilter()));
        bindClickListeners();
        // This must follow the copy above, because the spinner's initial selection is read from
        // the working filter.
        setupSolnoToSpinner();
        observeProducts();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        binding = UserKpiFilterFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    private void observeProductList(LiveData<List<DescribedNameRecord>> liveDataList) {
        liveDataList.observe(getViewLifecycleOwner(), KpiFilterSheet::onProductsLoaded);
    }

    private void observeProducts() {
        LiveData<List<DescribedNameRecord>> liveDataList = viewModel.getProducts();
        observeProductList(liveDataList);
    }

    private void setupSolnoToSpinner() {
        // The shared level id must reach the view model before loadMarketLevels, which looks up
        // that id's rank as one end of the range.
        if (sharedViewModel.getSolnoToId() != null) {
            viewModel.setSolnoToId(sharedViewModel.getSolnoToId());
        }
        List<SolnoToDTO> marketLevels = viewModel.loadMarketLevels();
        // loadMarketLevels returns null when a rank is unknown and no earlier list exists. That
        // null becomes an empty list, so the hint can still be shown.
        if (marketLevels == null) marketLevels = new ArrayList<>();
        final boolean isEmpty = marketLevels.isEmpty();
        final SolnoToDTO firstItem = (isEmpty) ? null : marketLevels.get(0);
        // Insert hint label as its first listItem
        if (isEmpty || firstItem != null) marketLevels.add(0, null);

        List<String> solnoToLabelList = new ArrayList<>();
        // Labels match marketLevels index for index, which the selection listener relies on. A
        // null entry gets the hint text.
        for (SolnoToDTO ml : marketLevels)
            solnoToLabelList.add((ml == null) ?
                    getResources().getString(R.string.kpi_please_select_market_level) :
                    UiHelper.blankToResourceString(context, ml.getSolnoToName()));

        ArrayAdapter arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, solnoToLabelList);
        binding.filterSpinner.spinner.setAdapter(arrayAdapter);
        // set selected market level id
        int selectedIndex = 0;
        KpiFilter selectedFilter = viewModel.getSelectedFilter().getValue();
        if (selectedFilter != null) {
            SolnoToDTO ml = selectedFilter.getSolnoTo();
            Long rowId = (ml != null) ? ml.getId() : null;
            if (ml != null && ml.getId() != null) {
                for (int i = 0; i < marketLevels.size(); i++) {
                    SolnoToDTO _ml = marketLevels.get(i);
                    if (_ml == null) continue;
                    if (AppUtils.isLongEqual(rowId, _ml.getId())) {
                        selectedIndex = i;
                        break;
                    }
                }

            }
        }
        binding.filterSpinner.spinner.setSelection(selectedIndex);
        final List<SolnoToDTO> options = marketLevels;
        binding.filterSpinner.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.getSelectedFilter().getValue() == null) {
                    viewModel.setSelectedFilter(new KpiFilter());
                }
                // Picking the hint stores a null level, since options.get(0) is null. A filter is
                // created first if none exists.
                viewModel.getSelectedFilter().getValue().setSolnoTo(options.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

    }

    /**
     * Opens the picker as a child dialog under the given tag. The listener is set on the dialog
     * instance after show is called and receives the chosen items and their position.
     */
    private void showMultiSelect(String tag,boolean isSingleSelect,
                                 List<IdentifiedEntity> allItems,
                                 List<IdentifiedEntity> selectedItems,
                                 FilterDialogFragment.OnFilterSelectedListener listener) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // Create and show the dialog.
        FilterDialogFragment newFragment = FilterDialogFragment.newInstance(
                allItems,selectedItems,isSingleSelect);
        newFragment.show(ft, tag);
        newFragment.setListener(listener);
    }

    private void showDateRangePicker() {
        MaterialDatePicker.Builder<androidx.core.util.Pair<Long, Long>> builder = MaterialDatePicker.Builder.
                dateRangePicker();
        builder.setTitleText("Select Date Range");
        if (viewModel.getSelectedFilter().getValue() != null &&
                viewModel.getSelectedFilter().getValue().getStartDate() != null &&
                viewModel.getSelectedFilter().getValue().getEndDate() != null) {
            Calendar start = (Calendar) viewModel.getSelectedFilter().getValue().getStartDate().clone();
            Calendar end = (Calendar) viewModel.getSelectedFilter().getValue().getEndDate().clone();
            // The picker expects UTC-midnight millis, so each local-midnight Calendar gets its
            // zone offset added. Example: local midnight in UTC+6 is 18:00 UTC the day before;
            // adding six hours gives 00:00 UTC of the same date.
            long startDate = start.getTimeInMillis() + start.getTimeZone().getOffset(start.getTimeInMillis());
            long endDate =  end.getTimeInMillis() + end.getTimeZone().getOffset(end.getTimeInMillis());

            builder.setSelection(new androidx.core.util.Pair<>(startDate,endDate));
        }
        final MaterialDatePicker<androidx.core.util.Pair<Long,Long>> picker = builder.build();
        // Shown through the parent fragment manager rather than this sheet's child manager. The
        // positive button passes the chosen pair to onDateRangeSelected.
        picker.show(getParentFragmentManager(), picker.toString());
        picker.addOnPositiveButtonClickListener(this::onDateRangeSelected);
    }

    private void showProductPicker() {
        KpiFilter filter = viewModel.getSelectedFilter().getValue();
        // This is whatever the LiveData holds right now; before the brands load it can be null,
        // and it is passed to toIdNamePairs as is.
        List<DescribedNameRecord> products = viewModel.getProducts().getValue();
        // With no working filter, a fresh one receives the product. It is installed in the view
        // model only if the view model still has none.
        if (filter == null) filter = new KpiFilter();
        final KpiFilter targetFilter = filter;
        showMultiSelect("product",true, ProductBrandMapper.toIdNamePairs(products),null,(selectedItems, position) -> {
            KpiFilterSheet.onProductSelected(targetFilter,selectedItems,position);
            if (viewModel.getSelectedFilter().getValue() == null) {
                viewModel.setSelectedFilter(targetFilter);
            }
        });
    }

}
