/*
 * Bottom-sheet dialog that edits a ZeroInvoicedFilterState and hands it back to its parent
 * fragment. When the activity is created it takes the state from the parent's
 * ZeroInvoicedParentViewModel and puts it into its own FilterDataViewModel. It then wires the
 * click handlers, observes the lookup lists to fill two spinners and embeds a market tree. Each
 * edit (spinner choice, date, distributor result, selection dialog or market) writes into the
 * state held by FilterDataViewModel, creating a state first if none exists. The apply button
 * copies that state to the parent, flags the filter as applied and dismisses; the close icon only
 * dismisses.
 */
package app.order.viewmodel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.ZeroInvoicedCustomerListBottomSheetFilterDialogFragmentBinding;
import app.filter.FilterDialogFragment;
import app.mapper.ProductBrandMapper;
import app.mapper.ProductMapper;
import app.model.IdentifiedEntity;
import app.model2.ChildLabelRecord;
import app.model2.DescribedNameRecord;
import app.model2.LinkedGroupRecord;
import app.model2.OwnedLabelRecord;
import app.model2.WeightedGroupRecord;
import app.util2.AppUtils;
import app.util2.UiHelper;
import soldefen.MarketFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ZeroInvoicedFilterFragment extends BottomSheetDialogFragment {
    private Context context;
    /**
     * Created in onCreateView. Every handler and observer below reads it, so none of them may run
     * before the view exists.
     */
    private ZeroInvoicedCustomerListBottomSheetFilterDialogFragmentBinding binding;
    private FilterDataViewModel viewModel;
    /**
     * Comes from the parent fragment's ViewModelProvider, so this sheet must be shown as a child
     * fragment or requireParentFragment throws.
     */
    private ZeroInvoicedParentViewModel parentViewModel;


    public static ZeroInvoicedFilterFragment newInstance() {
        return new ZeroInvoicedFilterFragment();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.zero_invoiced_customer_list_bottom_sheet_filter_dialog_fragment, container, false);
        // Lets LiveData read by the layout's binding expressions refresh the views while this
        // fragment is active.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so each new sheet gets its own holder, and that holder survives
        // configuration changes of the sheet.
        viewModel =new ViewModelProvider(this).get(FilterDataViewModel.class);
        parentViewModel=new ViewModelProvider(requireParentFragment()).get(ZeroInvoicedParentViewModel.class);
        // Seeds the editor with the parent's state, which is null until something has set it. The
        // handlers below create a fresh state on the first edit.
        viewModel.setFilterState(parentViewModel.getFilterState());
        binding.setViewModel(viewModel);

        // These three calls read viewModel, parentViewModel and binding, so they must stay after
        // the assignments above.
        bindClickListeners();
        observeViewModel();
        initMarketSection();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for adapters, dialogs and intents. onAttach runs before onCreateView, so it is set
        // whenever the view exists.
        this.context = context;
    }

    private void bindClickListeners() {
        binding.filterTop.filterTopImage.setOnClickListener(v -> dismiss());
        binding.filterTop.filterTopButton.setOnClickListener(v -> {
            // Hands over whatever the local holder contains, which is null if nothing was ever
            // edited. setFilterApplied posts its value, so observers hear of it on a later
            // main-loop pass.
            parentViewModel.setFilterState(viewModel.getFilterState().getValue());
            parentViewModel.setFilterApplied(true);
            dismiss();

        });
        // Both date views share pickDate, which tells start from end by the tapped view's id.
        binding.dateRange.fromDateView.setOnClickListener(this::pickStartDate);
        binding.dateRange.toDateView.setOnClickListener(this::pickEndDate);
        // Icons work in pairs: first and second pick and clear the distributor, third and fourth
        // the group, fifth and sixth the product.
        binding.firstIcon.setOnClickListener(this::onDistributorClick);
        binding.secondIcon.setOnClickListener(this::onDistributorClear);
        binding.thirdIcon.setOnClickListener(this::onGroupClick);
        binding.fourthIcon.setOnClickListener(this::onGroupClear);
        binding.fifthIcon.setOnClickListener(this::onProductClick);
        binding.sixthIcon.setOnClickListener(this::onProductClear);
    }

    private void observeViewModel() {
        observeChannels(viewModel.getChannels());
        observeRegions(viewModel.getRegions());
        observeGroups(viewModel.getGroups());
        observeProducts(viewModel.getProducts());
    }

    private void observeChannels(LiveData<List<OwnedLabelRecord>> channels){
        // Tied to the view lifecycle, so the observer goes away with the view. Each emission
        // rebuilds the spinner from scratch.
        channels.observe(getViewLifecycleOwner(), this::populateChannelSpinner);
    }
    private void observeProducts(LiveData<List<DescribedNameRecord>> products){
        products.observe(getViewLifecycleOwner(), ZeroInvoicedFilterFragment::handleProducts);
    }
    private void observeRegions(LiveData<List<ChildLabelRecord>> regions){
        regions.observe(getViewLifecycleOwner(), this::populateRegionSpinner);

    }
    private void observeGroups(LiveData<List<WeightedGroupRecord>> groups){
        groups.observe(getViewLifecycleOwner(),ZeroInvoicedFilterFragment::handleGroups);
    }

    private void initMarketSection() {
        showMarketTree();
    }


    private void pickStartDate(View v) {
        pickDate(v.getId());
    }

    private void pickEndDate(View v) {
        pickDate(v.getId());
    }

    private void onDistributorClick(View v) {
        openDistributorList();
    }

    private void onDistributorClear(View v) {
        clearDistributor();
    }

    private void onGroupClick(View v) {
        openGroupDialog();
    }

    private void onGroupClear(View v) {
        clearGroup();
    }

    private void onProductClick(View v) {
        openProductDialog();
    }

    private void onProductClear(View v) {
        clearProduct();
    }

    /**
     * Creates a state if none exists and stores the chosen market in it. Code outside this class
     * reaches it through setMarketFromResult.
     */
    private void updateMarket(LinkedGroupRecord record) {
        if (viewModel.getFilterState().getValue() == null) {
            viewModel.setFilterState(new ZeroInvoicedFilterState());
        }
        viewModel.getFilterState().getValue().setMarket(record);
    }

    /**
     * Makes sure the holder has a value before returning it, so callers can write fields without a
     * null check.
     */
    private ZeroInvoicedFilterState obtainFilterState() {
        if (viewModel.getFilterState().getValue() == null) {
            viewModel.setFilterState(new ZeroInvoicedFilterState());
        }
        return viewModel.getFilterState().getValue();
    }

    // ---------- Generic spinner populate ----------

    private void populateRegionSpinner(List<ChildLabelRecord> regions) {
        if (regions == null) regions = new ArrayList<>();
        // Inserts a null placeholder at index 0 unless one is already first. This edits the list
        // emitted by the cache in place, and the check stops a repeated emission of the same list
        // from gaining a second placeholder.
        if (regions.isEmpty() || regions.get(0) != null) {
            regions.add(0, null);
        }
        // ids and labels are built in list order, so one spinner position indexes all three lists
        // alike.
        List<Long> ids = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (ChildLabelRecord record : regions) {
            if (record == null) {
                ids.add(null);
                labels.add(getResources().getString(R.string.common_please_select));
            } else {
                ids.add(record.getOwnerId());
                labels.add(UiHelper.blankToResourceString(context, record.getLabel()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, labels);
        binding.spinnerRegion.setAdapter(adapter);
        // A single real entry is preselected: [null, A] has size 2 and selects 1, while [null, A,
        // B] selects 0, the placeholder.
        int selection = regions.size() == 2 ? 1 : 0;
        // Reads the state without storing a new one, so a missing state falls back only for this
        // lookup.
        ZeroInvoicedFilterState filterState = viewModel.getFilterState().getValue() == null ? new ZeroInvoicedFilterState() : viewModel.getFilterState().getValue();
        if (filterState.getRegion() != null) {
            // A stored region overrides that default; its position is found by matching its owner
            // id in ids.
            selection = UiHelper.indexOfLongOrZero(ids, filterState.getRegion().getOwnerId());
        }
        binding.spinnerRegion.setSelection(selection);
        List<ChildLabelRecord> finalRanks = regions;
        binding.spinnerRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Choosing the placeholder stores null and so clears the region.
                obtainFilterState().setRegion(finalRanks.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Follows the same steps as populateRegionSpinner, but for channel records shown in
     * spinnerStatus, and writes the choice to the state's channel.
     */
    private void populateChannelSpinner(List<OwnedLabelRecord> channels) {
        if (channels == null) channels= new ArrayList<>();
        if (channels.isEmpty() || channels.get(0) != null) {
            channels.add(0, null);
        }
        List<Long> ids = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (OwnedLabelRecord record : channels) {
            if (record == null) {
                ids.add(null);
                labels.add(getResources().getString(R.string.common_please_select));
            } else {
                ids.add(record.getOwnerId());
                labels.add(UiHelper.blankToResourceString(context, record.getLabel()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, labels);
        binding.spinnerStatus.setAdapter(adapter);
        int selection = channels.size() == 2 ? 1 : 0;
        ZeroInvoicedFilterState filterState = viewModel.getFilterState().getValue() == null ? new ZeroInvoicedFilterState() : viewModel.getFilterState().getValue();
        if (filterState.getChannel() != null) {
            selection = UiHelper.indexOfLongOrZero(ids, filterState.getChannel().getOwnerId());
        }
        binding.spinnerStatus.setSelection(selection);
        List<OwnedLabelRecord> finalRanks = channels;
        binding.spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                obtainFilterState().setChannel(finalRanks.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    private static void handleProducts(List<DescribedNameRecord> products){

    }




    private static void handleGroups(List<WeightedGroupRecord> groups){

    }

    /**
     * Opens the tree at the stored market, or with null when there is no state. commit only
     * schedules the transaction, so the listener is set before the child fragment starts.
     */
    private void showMarketTree() {
        ZeroInvoicedFilterState filterState = viewModel.getFilterState().getValue();
        LinkedGroupRecord record = filterState != null ? filterState.getMarket() : null;
        MarketFragment fragment = MarketFragment.newInstanceForMarket(record);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, fragment)
                .commit();
        fragment.setListener(new OwnerCallback(this));
    }


    /**
     * Opens the picker at the stored start or end date that matches the tapped view. It falls back
     * to today when either the state or that date is missing.
     */
    private void pickDate(int viewId) {
        Calendar defDate = null;
        if (viewModel.getFilterState().getValue() != null) {
            if (viewId == binding.dateRange.fromDateView.getId()) {
                defDate = viewModel.getFilterState().getValue().getStartDate();
            } else if (viewId == binding.dateRange.toDateView.getId()) {
                defDate = viewModel.getFilterState().getValue().getEndDate();
            }
        }
        showDatePicker(viewId, defDate);
    }

    private void showDatePicker(int viewId, Calendar defDate) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Starts from now, so the stored Calendar keeps the current time of day alongside
                // the picked date.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR,year);
                calendar.set(Calendar.MONTH,monthOfYear);
                calendar.set(Calendar.DATE,dayOfMonth);
                // The picker may be confirmed before any state exists, so one is created here.
                if (viewModel.getFilterState().getValue() == null) {
                    viewModel.setFilterState(new ZeroInvoicedFilterState());
                }
                if (viewId == binding.dateRange.fromDateView.getId()) {

                    viewModel.getFilterState().getValue().setStartDate(calendar);

                } else if (viewId == binding.dateRange.toDateView.getId()) {

                    viewModel.getFilterState().getValue().setEndDate(calendar);
                }
            }
        };

        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it passes through
        // unchanged; March is 2 on both sides.
        Calendar calendar = defDate != null ? defDate : Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener, year, month, day);
        datePickerDialog.show();
    }

    private void openDistributorList() {
        Intent intent = new Intent(context, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        // 1012 is the request code checked in onActivityResult
        startActivityForResult(intent, 1012);
    }

    /**
     * When no state exists there is nothing to clear, so none is created.
     */
    private void clearDistributor() {
        if (viewModel.getFilterState().getValue() != null) {
            viewModel.getFilterState().getValue().setDistributor(null);
        }
    }


    /**
     * Only the first option is mapped to a brand record and stored, in line with the
     * single-selection dialog; an empty list changes nothing.
     */
    private static void applyProduct(ZeroInvoicedFilterState filterState, java.util.List<app.model.IdentifiedEntity> options, int position) {
        if (AppUtils.isNotEmpty(options)) {
            filterState.setProduct(ProductBrandMapper.toProductBrandModel(options.get(0)));
        }
    }

    /**
     * Works like applyProduct, but maps the first option to a product record and stores it as the
     * group.
     */
    private static void applyGroup(ZeroInvoicedFilterState filterState, java.util.List<app.model.IdentifiedEntity> options, int position) {
        if (AppUtils.isNotEmpty(options)) {
            filterState.setGroup(ProductMapper.toProductModelFromIdentity(options.get(0)));
        }

    }

    private void openProductDialog() {
        // Takes whatever the cache holds now, which is null if the brands have not arrived yet.
        List<DescribedNameRecord> list = viewModel.getProducts().getValue();

        // Single selection with no preselected items; the mapped id-name pairs are the dialog's
        // items.
        showSelectionDialog("product", true, ProductBrandMapper.toIdNamePairs(list), null, (o, i) -> applyProduct(obtainFilterState(), o, i));
    }

    private void openGroupDialog() {
        // Uses the product cache list, mapped through ProductMapper, and stores the pick as the
        // group.
        List<WeightedGroupRecord> list = viewModel.getGroups().getValue();

        showSelectionDialog("product", true, ProductMapper.toIdNamePairs(list), null, (o, i) -> applyGroup(obtainFilterState(), o, i));
    }



    private void clearProduct() {
        if (viewModel.getFilterState().getValue() != null) {
            viewModel.getFilterState().getValue().setProduct(null);
        }
    }

    private void clearGroup() {
        if (viewModel.getFilterState().getValue() != null) {
            viewModel.getFilterState().getValue().setGroup(null);
        }
    }



    /**
     * title doubles as the fragment tag given to show. show only schedules the transaction, so
     * setting the listener afterwards still comes before any user choice.
     */
    private void showSelectionDialog(
            String title,
            boolean singleSelection,
            List<IdentifiedEntity> items,
            List<IdentifiedEntity> selectedItems,
            FilterDialogFragment.OnFilterSelectedListener callback) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        FilterDialogFragment dialog = FilterDialogFragment.newInstance(
                items,
                selectedItems,
                singleSelection);
        dialog.show(transaction, title);
        dialog.setListener(callback);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the distributor request. A cancelled result, missing data or missing extras
        // leave the state untouched.
        if (requestCode == 1012) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // A missing key yields null, which clears any stored distributor; a value
                        // of another type makes the cast throw.
                        DistributorDTO distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                        ZeroInvoicedFilterState filterState = obtainFilterState();
                        filterState.setDistributor(distributor);

                    }
                }
            }
        }
    }

    /**
     * Static entry point to the private updateMarket for code that holds a reference to the
     * fragment.
     */
    public static void setMarketFromResult(ZeroInvoicedFilterFragment fragment, LinkedGroupRecord record) {
        fragment.updateMarket(record);
    }
}
