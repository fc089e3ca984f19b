/*
 * Bottom sheet that edits a private copy of the return-list filter held in
 * RetailerFilterViewModel. Dates come from a DatePickerDialog. Distributor and customer come from
 * picker activities whose results arrive in onActivityResult by request code. The market comes
 * from an embedded MarketFragment, whose listener calls back through the static onMarketPicked.
 * Each path creates the filter if it is still null, calls one setter, and the bound layout
 * refreshes from the change notification. Nothing reaches the parent's AlviRoListViewModel until
 * Apply stores the edited copy and posts the applied flag.
 */
package retailer.returns;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import app.binding.OrderDashboardBinding;
import app.model2.LinkedGroupRecord;
import soldefen.MarketFragment;

/**
 * Bottom sheet that edits a AlviRoFilter: dates, market, distributor and customer. Apply
 * hands the filter to the parent's AlviRoListViewModel.
 */
public class AlviRoFilterDialog extends BottomSheetDialogFragment {
    private Context context;
    /**
     * Scoped to this dialog, so it holds the working copy and goes away with the sheet.
     */
    private RetailerFilterViewModel viewModel;
    private OrderDashboardBinding binding;
    private AlviRoListViewModel parentViewModel;

    private void startCustomerPicker() {
        Intent intent = new Intent(context, CustomerListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        // 1016 tags this request so onActivityResult reads the reply as a customer.
        startActivityForResult(intent, 1016);
    }

    private void clearCustomer() {
        // With no filter yet there is nothing to clear, so a null filter is left as is.
        AlviRoFilter alviRoFilter = viewModel.getFilterData().getValue();
        if (alviRoFilter != null)
            alviRoFilter.setCustomer(null);
    }

    private void startDistributorPicker() {
        Intent intent = new Intent(context, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        // 1012 marks the distributor reply in onActivityResult.
        startActivityForResult(intent, 1012);
    }

    private void clearDistributor() {
        AlviRoFilter alviRoFilter = viewModel.getFilterData().getValue();
        if (alviRoFilter != null)
            alviRoFilter.setDistributor(null);
    }

    private void bindClicks() {
        binding.includedDelivery.filterTopImage.setOnClickListener(this::onCloseClick);
        binding.includedDelivery.filterTopButton.setOnClickListener(this::onApplyClick);
        binding.includedSummary.fromDateView.setOnClickListener(this::onStartDateClick);
        binding.includedSummary.toDateView.setOnClickListener(this::onEndDateClick);
        binding.imageView2.setOnClickListener(this::onDistributorClick);
        binding.imageView3.setOnClickListener(this::onClearDistributorClick);
        binding.imageView1.setOnClickListener(this::onCustomerClick);
        binding.imageView4.setOnClickListener(this::onClearCustomerClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onApplyClick(View view) {
        // Hands over the working copy itself, which is null if nothing was ever set; the filter is
        // stored before the flag is posted, so an observer of the flag finds the new filter.
        parentViewModel.setFilter(viewModel.getFilterData().getValue());
        parentViewModel.setFilterApplied(true);
        dismiss();
    }

    private void onStartDateClick(View view) {
        // Start and end share pickDate, which tells them apart by view id.
        pickDate(view.getId());
    }

    private void onEndDateClick(View view) {
        pickDate(view.getId());
    }

    private void onDistributorClick(View view) {
        startDistributorPicker();
    }

    private void onClearDistributorClick(View view) {
        clearDistributor();
    }

    private void onCustomerClick(View view) {
        startCustomerPicker();
    }

    private void onClearCustomerClick(View view) {
        clearCustomer();
    }

    private void applyMarket(LinkedGroupRecord linkedGroupRecord) {
        // A null filter is replaced first, because the market setter is called on the stored
        // value.
        if (viewModel.getFilterData().getValue() == null) {
            viewModel.setFilterData(new AlviRoFilter());
        }

        viewModel.getFilterData().getValue().setMarket(linkedGroupRecord);
    }

    public static AlviRoFilterDialog newInstance() {
        return new AlviRoFilterDialog();
    }

    private void showMarketFragment() {
        AlviRoFilter currentFilter = viewModel.getFilterData().getValue();
        LinkedGroupRecord selectedMarket = currentFilter != null
                ? currentFilter.getMarket()
                : null;

        // Opens with the current market preselected, or none when there is no filter.
        MarketFragment marketFragment = MarketFragment.newInstanceForMarket(selectedMarket);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // replace keeps a single MarketFragment in the container if this runs again.
        ft.replace(R.id.market_fragment_container, marketFragment);
        ft.commit();

        // Selections from the new fragment call back into this dialog through this listener.
        marketFragment.setListener(new MarketSelectionListener(this));
    }

    private void initMarketFragment() {
        showMarketFragment();
    }

    private void pickDate(final int viewId) {
        // Stays null when there is no filter or the field is unset; the dialog then opens on
        // today.
        Calendar initialDate = null;
        if (viewModel.getFilterData().getValue() != null) {
            if (viewId == binding.includedSummary.fromDateView.getId()) {
                initialDate = viewModel.getFilterData().getValue().getFromDate();
            } else if (viewId == binding.includedSummary.toDateView.getId()) {
                initialDate = viewModel.getFilterData().getValue().getToDate();
            }
        }
        showDatePickerDialog(viewId, initialDate);
    }

    private void showDatePickerDialog(final int frameId, Calendar initialDate) {

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // A new Calendar is built from now and only its date is changed, so the time of
                // day is the moment of picking; month is zero-based as the picker gives it.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                // The filter may still be null if nothing was edited, so it is created here to
                // give the setter a target.
                if (viewModel.getFilterData().getValue() == null) {
                    viewModel.setFilterData(new AlviRoFilter());
                }

                if (frameId == binding.includedSummary.fromDateView.getId()) {
                    // Installs a new Calendar instead of changing the old one, so the parent's
                    // filter, which shares Calendar objects with the copy, is not altered.
                    viewModel.getFilterData().getValue().setFromDate(calendar);
                } else if (frameId == binding.includedSummary.toDateView.getId()) {
                    viewModel.getFilterData().getValue().setToDate(calendar);
                }
            }
        };

        Calendar calendar = initialDate != null ? initialDate : Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // binding.setViewModel below depends on this instance.
        viewModel = new ViewModelProvider(this).get(RetailerFilterViewModel.class);
        parentViewModel = new ViewModelProvider(requireParentFragment()).get(AlviRoListViewModel.class);
        // Starts from a copy of the parent's current filter, which may be null; the setters create
        // one on demand. Edits reach the parent only through Apply, so closing drops them.
        AlviRoFilter filter = parentViewModel.getFilter();
        if (filter != null) {
            AlviRoFilter copy = new AlviRoFilter();
            // Shallow copy: dates, market, distributor and customer are the same objects as the
            // parent's; the setters here only replace references, so the parent keeps its values.
            copy.setFromDate(filter.getFromDate());
            copy.setToDate(filter.getToDate());
            copy.setMarket(filter.getMarket());
            copy.setDistributor(filter.getDistributor());
            copy.setCustomer(filter.getCustomer());
            filter = copy;
        }
        viewModel.setFilterData(filter);
        binding.setViewModel(viewModel);
        bindClicks();
        initMarketFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1012 and 1016 match the codes used to start the pickers; a cancelled picker, missing
        // intent or missing extras changes nothing.
        if (requestCode == 1012) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // get dto
                        DistributorDTO dto = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                        AlviRoFilter filter = viewModel.getFilterData().getValue();
                        if (filter == null) {
                            filter = new AlviRoFilter();
                            viewModel.setFilterData(filter);
                        }
                        filter.setDistributor(dto);
                    }
                }
            }
        } else if (requestCode == 1016) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // get dto
                        CustomerDTO dto = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
                        AlviRoFilter filter = viewModel.getFilterData().getValue();
                        if (filter == null) {
                            filter = new AlviRoFilter();
                            viewModel.setFilterData(filter);
                        }
                        filter.setCustomer(dto);
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.retailer_return_by_order_filter_dialog_fragment, container, false);
        // Uses the fragment as lifecycle owner so the layout follows the LiveData it binds to.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * Static handler for marketPicked (called by MarketSelectionListener)
     *
     * @param dialog         parent fragment
     * @param linkedGroupRecord selected market
     */
    public static void onMarketPicked(AlviRoFilterDialog dialog, LinkedGroupRecord linkedGroupRecord) {
        // Lets the listener reach the private applyMarket; the dialog instance comes from the
        // listener's field.
        dialog.applyMarket(linkedGroupRecord);
    }
}
