/*
 * Bottom sheet for editing a delivery filter made of a from date, a to date and a market. A
 * sheet-scoped DeliveryFilterViewModel holds a draft copied from the parent-scoped
 * DeliveryFilterSharedViewModel. The date views open a DatePickerDialog and an embedded
 * MarketFragment reports picks through MarketPickListener, and both write into the draft. Confirm
 * stores the draft in the shared model and posts a signal before dismissing, while close discards
 * the draft. The sheet must be a child of another fragment, because the shared model is scoped to
 * that parent.
 */
package app.orderdelivery;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import app.binding.OrderVsDeliveryFilterFragmentBinding;
import app.model2.LinkedGroupRecord;
import soldefen.MarketFragment;

public class DeliveryFilterSheet extends BottomSheetDialogFragment {

    private OrderVsDeliveryFilterFragmentBinding binding;
    private Context context;
    private DeliveryFilterViewModel viewModel;
    private DeliveryFilterSharedViewModel sharedViewModel;

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // The filter is stored before the signal is posted, and postValue delivers later, so the
        // parent's confirm observer sees the new filter.
        sharedViewModel.setDateRange(viewModel.getDeliveryFilter().getValue());
        sharedViewModel.postConfirm(true);
        dismiss();
    }


    private void onFromDateClick(View view) {
        showDatePickerFor(view.getId());
    }

    private void onToDateClick(View view) {
        showDatePickerFor(view.getId());
    }

    /**
     * Creates an empty filter when none exists. This relies on setDeliveryFilter storing it at
     * once, because the next line reads it back.
     */
    private void applyMarket(LinkedGroupRecord market) {
        if (viewModel.getDeliveryFilter().getValue() == null) {
            viewModel.setDeliveryFilter(new DeliveryFilter());
        }
        viewModel.getDeliveryFilter().getValue().setMarket(market);
    }

    public static DeliveryFilterSheet newInstance() {
        return new DeliveryFilterSheet();
    }

    /**
     * Preselects the draft's market, or none when there is no draft yet.
     */
    private void showMarketPicker() {
        final DeliveryFilter currentFilter = viewModel.getDeliveryFilter().getValue();
        LinkedGroupRecord selectedMarket =
                currentFilter != null ? currentFilter.getMarket() : null;
        MarketFragment fragment = MarketFragment.newInstanceForMarket(selectedMarket);

        // commit only schedules the transaction on the main thread, so the listener below is set
        // before the fragment is attached.
        getChildFragmentManager().beginTransaction().replace(R.id.market_fragment_container, fragment).commit();

        // The listener calls back into this sheet through deliverMarket, since applyMarket is
        // private.
        fragment.setListener(
                new MarketPickListener(this));
    }

    /**
     * Opens the picker on the date already held for the tapped view, or on today when the draft or
     * that date is missing.
     */
    private void showDatePickerFor(int viewId) {
        Calendar date = null;
        if (viewModel.getDeliveryFilter().getValue() != null) {
            if (viewId == binding.filterOne.fromDateView.getId()) {
                date = viewModel.getDeliveryFilter().getValue().getFromDate();
            } else if (viewId == binding.filterOne.toDateView.getId()) {
                date = viewModel.getDeliveryFilter().getValue().getToDate();
            }
        }
        showDatePicker(viewId, date);
    }

    private void showDatePicker(int viewId, Calendar calendar) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            // Picker months are zero-based as in Calendar, so they pass through unchanged: 1
            // January arrives as month 0. The time of day comes from the current moment.
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar date = Calendar.getInstance();
                date.set(Calendar.YEAR, year);
                date.set(Calendar.MONTH, month);
                date.set(Calendar.DAY_OF_MONTH, day);
                // An empty draft is created first so that a date can be picked before any filter
                // exists.
                if (viewModel.getDeliveryFilter().getValue() == null) {
                    viewModel.setDeliveryFilter(new DeliveryFilter());
                }
                if (viewId == binding.filterOne.fromDateView.getId()) {
                    viewModel.getDeliveryFilter().getValue().setFromDate(date);
                } else if (viewId == binding.filterOne.toDateView.getId()) {
                    viewModel.getDeliveryFilter().getValue().setToDate(date);
                }
            }
        };
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    // Entry point for MarketPickListener once a market is picked
    public static void deliverMarket(DeliveryFilterSheet fragment, LinkedGroupRecord market) {
        fragment.applyMarket(market);
    }

    private void bindListeners(){
        binding.filterTwo.filterTopImage.setOnClickListener(this::onCloseClick);
        binding.filterTwo.filterTopButton.setOnClickListener(this::onConfirmClick);
        binding.filterOne.fromDateView.setOnClickListener(this::onFromDateClick);
        binding.filterOne.toDateView.setOnClickListener(this::onToDateClick);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The draft model is scoped to the sheet and the shared one to the parent, where
        // requireParentFragment throws if there is none.
        viewModel = new ViewModelProvider(this).get(DeliveryFilterViewModel.class);
        sharedViewModel = new ViewModelProvider(requireParentFragment()).get(DeliveryFilterSharedViewModel.class);

        binding.setFilterModel(viewModel);
        binding.setLifecycleOwner(this);

        // Each time this runs, the draft is replaced by a copy of the shared filter, so edits
        // reach the parent only through confirm.
        viewModel.setDeliveryFilter(DeliveryFilter.copyOf(sharedViewModel.getDateRange()));
        bindListeners();
        // Runs after the draft is set, since the picker reads the draft's current market.
        showMarketPicker();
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the data bindings are set later in onActivityCreated.
        binding = OrderVsDeliveryFilterFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }
}
