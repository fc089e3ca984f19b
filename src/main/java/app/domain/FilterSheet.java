/*
 * Bottom sheet that edits a working ImsDistributorDateFilter for the fragment that shows it as a
 * child. On activity creation it passes the parent's SharedFilterViewModel filter through
 * ImsDistributorDateFilter.copyOf and stores the result in a DateFilterViewModel scoped to this
 * sheet. The date pickers, the embedded MarketFragment and the distributor list activity then edit
 * that working value in place. Confirm writes the working value back to the shared view model and
 * posts an apply event before dismissing, while cancel only dismisses. Picking a date or a market
 * creates the working filter if it is still null; clearing or choosing a distributor acts only on
 * an existing one.
 */
package app.domain;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.binding.FilterDialogBinding;
import app.model2.LinkedGroupRecord;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import soldefen.MarketFragment;

public class FilterSheet extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView; the click handlers and the date-field id checks read views through it.
     */
    private FilterDialogBinding binding;

    /**
     * Scoped to this sheet; holds the working filter that is edited until confirm.
     */
    private DateFilterViewModel dateViewModel;
    /**
     * Taken from the parent fragment's ViewModelStore, so it is the instance the showing fragment
     * uses.
     */
    private SharedFilterViewModel sharedViewModel;

    /**
     * Captured in onAttach and used to build the distributor list intent.
     */
    private Context context;

    private void openDistributorList() {
        Intent intent = new Intent(context, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        // Request code 1012 must match the check in onActivityResult, where the chosen distributor
        // comes back.
        startActivityForResult(intent, 1012);
    }

    private void clearDistributor() {
        // There is nothing to clear until a filter exists. The distributor is removed from the
        // working value in place, without replacing that value.
        if (dateViewModel.getDateFilter().getValue() != null) {
            dateViewModel.getDateFilter().getValue().setDistributor(null);
        }
    }
    /**
     * Wires the sheet's buttons: the top image cancels, the top button confirms and the two date
     * views open pickers. clearImage opens the distributor list and closeImage clears the
     * distributor.
     */
    private void bindClickListeners() {
        binding.applyButton.filterTopImage
                .setOnClickListener(this::onCancelClicked);

        binding.applyButton.filterTopButton
                .setOnClickListener(this::onConfirmClicked);

        binding.searchBar.fromDateView
                .setOnClickListener(this::onFromDateClicked);

        binding.searchBar.toDateView
                .setOnClickListener(this::onToDateClicked);

        binding.clearImage
                .setOnClickListener(this::onDistributorClicked);

        binding.closeImage
                .setOnClickListener(this::onClearDistributorClicked);
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    /**
     * The filter is set before the apply event is posted, because ImsSummaryBySkuFragment fetches on
     * that event and reads the filter then.
     */
    private void onConfirmClicked(View v) {
        sharedViewModel.setFilter(
                dateViewModel.getDateFilter().getValue()
        );

        sharedViewModel.postApplyEvent(true);

        dismiss();
    }

    private void onFromDateClicked(View v) {
        // Both date views share onDateFieldClicked. The view id alone decides which date is read
        // now and written later.
        onDateFieldClicked(v.getId());
    }

    private void onToDateClicked(View v) {
        onDateFieldClicked(v.getId());
    }

    private void onDistributorClicked(View v) {
        openDistributorList();
    }

    private void onClearDistributorClicked(View v) {
        clearDistributor();
    }

    /**
     * Reached from MarketPickListener through onMarketPicked. Creating the filter first means a
     * market chosen before any other edit is still kept.
     */
    private void applyMarket(LinkedGroupRecord market) {

        if (dateViewModel.getDateFilter().getValue() == null) {
            dateViewModel.setDateFilter(new ImsDistributorDateFilter());
        }

        dateViewModel.getDateFilter().getValue()
                .setMarket(market);
    }

    public FilterSheet() {
    }

    public static FilterSheet newInstance() {
        return new FilterSheet();
    }

    private void showMarketPicker() {
        ImsDistributorDateFilter existing =
                dateViewModel.getDateFilter().getValue();

        // Passes the working filter's market, or null when there is no filter, to
        // newInstanceForMarket.
        MarketFragment fragment =
                MarketFragment.newInstanceForMarket(
                        existing != null ? existing.getMarket() : null
                );

        FragmentTransaction transaction =
                getChildFragmentManager().beginTransaction();

        // Using replace rather than add keeps one MarketFragment in the container each time the
        // sheet's activity is created again.
        transaction.replace(
                R.id.market_fragment_container,
                fragment
        );

        transaction.commit();

        // The listener is set on the instance after commit. Picks then flow through
        // MarketPickListener into applyMarket.
        fragment.setListener(new MarketPickListener(this));
    }

    private void onDateFieldClicked(int fieldViewId) {

        // Stays null when no filter exists or the id matches neither date view; the picker then
        // opens on today.
        Calendar current = null;

        if (dateViewModel.getDateFilter().getValue() != null) {
            if (fieldViewId == binding.searchBar.fromDateView.getId()) {
                current =
                        dateViewModel.getDateFilter().getValue().getFromDate();
            } else if (fieldViewId == binding.searchBar.toDateView.getId()) {
                current =
                        dateViewModel.getDateFilter().getValue().getToDate();
            }
        }

        showDatePicker(fieldViewId, current);
    }

    private void showDatePicker(int fieldViewId, Calendar current) {

        DatePickerDialog.OnDateSetListener dayPickerListener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker,
                                          int year,
                                          int month,
                                          int day) {

                        // Starts from now, so only year, month and day are replaced and the
                        // current time of day stays in the stored date.
                        Calendar picked = Calendar.getInstance();
                        picked.set(Calendar.YEAR, year);
                        // Calendar and DatePickerDialog both count months from 0, so month passes
                        // through unchanged.
                        picked.set(Calendar.MONTH, month);
                        picked.set(Calendar.DAY_OF_MONTH, day);

                        // A date chosen before any filter exists creates one, so the pick is not
                        // lost.
                        if (dateViewModel.getDateFilter().getValue() == null) {
                            dateViewModel.setDateFilter(new ImsDistributorDateFilter());
                        }

                        if (fieldViewId == binding.searchBar.fromDateView.getId()) {
                            dateViewModel.getDateFilter().getValue().setFromDate(picked);
                        } else if (fieldViewId == binding.searchBar.toDateView.getId()) {
                            dateViewModel.getDateFilter().getValue().setToDate(picked);
                        }
                    }
                };

        // Example: with no stored from-date, the dialog opens on today's year, month and day.
        Calendar c = (current != null ? current : Calendar.getInstance());

        DatePickerDialog dialog = new DatePickerDialog(
                getContext(),
                dayPickerListener,
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
        );

        dialog.show();
    }

    /**
     * Static entry point that MarketPickListener uses to reach the private applyMarket.
     */
    public static void onMarketPicked(FilterSheet sheet, LinkedGroupRecord market) { sheet.applyMarket(market); }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FilterDialogBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this sheet and cleared with it.
        dateViewModel = new ViewModelProvider(this)
                .get(DateFilterViewModel.class);

        // requireParentFragment throws IllegalStateException unless the sheet was shown through a
        // fragment's child fragment manager, as ImsSummaryBySkuFragment does.
        sharedViewModel = new ViewModelProvider(requireParentFragment())
                .get(SharedFilterViewModel.class);

        binding.setViewModel(dateViewModel);
        // The lifecycle owner lets the layout's bindings follow the LiveData in dateViewModel.
        binding.setLifecycleOwner(this);

        // Must run before showMarketPicker, which reads the working filter to seed the market
        // list.
        dateViewModel.setDateFilter(
                ImsDistributorDateFilter.copyOf(
                        sharedViewModel.getFilter()
                )
        );

        bindClickListeners();
        showMarketPicker();
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Accepts only the distributor request code, a success result and a present extras bundle.
        // A cancelled pick leaves the filter as it was.
        if (requestCode == 1012
                && resultCode == Activity.RESULT_OK
                && data != null
                && data.getExtras() != null) {

            // The activity returns the choice as a Serializable DistributorDTO under this key.
            DistributorDTO distributor =
                    (DistributorDTO) data
                            .getExtras()
                            .getSerializable("DISTRIBUTOR_DETAILS_KEY");

            // Unlike the date and market paths, this path creates no filter, so a distributor
            // chosen while the working filter is null is dropped.
            if (dateViewModel.getDateFilter().getValue() != null) {
                dateViewModel.getDateFilter().getValue()
                        .setDistributor(distributor);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the intent built in openDistributorList.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
