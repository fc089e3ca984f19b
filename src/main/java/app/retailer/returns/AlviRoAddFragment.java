/*
 * Bottom sheet that edits a return form's dates, distributor, customer and market, then hands the
 * result back to its parent fragment. On creation it copies the parent-scoped shared form state
 * into its own view model, so the pickers, clear buttons and embedded market fragment change only
 * that private copy. Distributor and customer come back through activity results, dates through a
 * DatePickerDialog, and markets through MarketSelectionListener calling onItemSelected. Save
 * pushes the edited state to the shared view model and flags completion, while close just
 * dismisses and drops the edits.
 */
package app.retailer.returns;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import app.binding.ReturnListFilterBinding;
import soldefen.MarketFragment;
import app.model2.LinkedGroupRecord;

public class AlviRoAddFragment extends BottomSheetDialogFragment {

    /**
     * Set in onAttach and used as the Context for the customer and distributor picker intents.
     */
    private Context context;
    private ReturnListFilterBinding binding;
    /**
     * Sheet-local state that the buttons edit; it is also bound to the layout as its filter.
     */
    private ReturnFormViewModel viewModel;
    private ReturnFormSharedViewModel formViewModel; // Shared ViewModel for sync-back

    public AlviRoAddFragment() {
        // Required empty public constructor
    }

    /**
     * Static entry point that lets MarketSelectionListener reach the private applySelection.
     */
    public static void onItemSelected(AlviRoAddFragment fragment, LinkedGroupRecord selected) {
        fragment.applySelection(selected);
    }

    public static AlviRoAddFragment newInstance() {
        return new AlviRoAddFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this sheet, while the shared view model below is scoped to the parent
        // fragment; requireParentFragment throws if this sheet is not hosted by a fragment.
        viewModel = new ViewModelProvider(this).get(ReturnFormViewModel.class);
        formViewModel = new ViewModelProvider(requireParentFragment()).get(ReturnFormSharedViewModel.class);

        // binding was inflated in onCreateView, which runs before this callback, so it is non-null
        // here.
        binding.setFilter(viewModel);
        binding.setLifecycleOwner(this);

        // Copy the shared values into the local view model for editing
        viewModel.setFormState(ReturnFormState.copyOf(formViewModel.getFormState()));

        // When the parent held no state, copyOf yields null and the local state stays null; the
        // pick handlers then create a fresh ReturnFormState on first use, while the clear buttons
        // do nothing.
        bindClickListeners();
        // Runs after the copy so the market fragment opens with the copied selection.
        showMarketFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ReturnListFilterBinding.inflate(inflater);
        return binding.getRoot();
    }




    private void showMarketFragment() {
        // A null state opens the market fragment with no preselected record.
        ReturnFormState currentStateValue = viewModel.getFormState().getValue();
        LinkedGroupRecord selectedRecord = (currentStateValue != null) ? currentStateValue.getSelectedItem() : null;

        MarketFragment fragment = MarketFragment.newInstanceForMarket(selectedRecord);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace drops any market fragment already in the container rather than adding a second
        // one on top.
        transaction.replace(R.id.market_fragment_container, fragment);
        transaction.commit();

        // Market picks reach applySelection through this listener, which forwards to the static
        // onItemSelected.
        fragment.setListener(new MarketSelectionListener(this));
    }

    private void bindClickListeners() {
        // ivFirst and ivSecond pick and clear the customer, ivThird and ivFourth the distributor;
        // both date views call pickDate, which tells them apart by view id.
        binding.topLayout.filterTopImage.setOnClickListener(this::onCloseClicked);
        binding.topLayout.filterTopButton.setOnClickListener(this::onSaveClicked);
        binding.dateRangeLayout.fromDateView.setOnClickListener(this::onReturnDateClicked);
        binding.dateRangeLayout.toDateView.setOnClickListener(this::onDeliveryDateClicked);
        binding.ivThird.setOnClickListener(this::onDistributorClicked);
        binding.ivFourth.setOnClickListener(this::onClearDistributorClicked);
        binding.ivFirst.setOnClickListener(this::onCustomerClicked);
        binding.ivSecond.setOnClickListener(this::onClearCustomerClicked);
    }

    // --- Click Handlers ---

    private void onCloseClicked(View view) {
        // The shared state is not touched, so any edits in the local copy are discarded.
        dismiss();
    }

    private void onSaveClicked(View view) {
        // Hands over the local state object itself, not another copy, so the parent sees exactly
        // what was edited; a null local state is passed on as null before the completion flag is
        // raised.
        formViewModel.setFormState(viewModel.getFormState().getValue());
        formViewModel.setSaveCompleted(true);
        dismiss();
    }

    private void onReturnDateClicked(View view) {
        pickDate(view.getId());
    }

    private void onDeliveryDateClicked(View view) {
        pickDate(view.getId());
    }

    private void onDistributorClicked(View view) {
        openDistributorPicker();
    }

    private void onClearDistributorClicked(View view) {
        clearDistributor();
    }

    private void onCustomerClicked(View view) {
        openCustomerPicker();
    }

    private void onClearCustomerClicked(View view) {
        clearCustomer();
    }

    // Stores the market chosen in the child fragment, creating the state if needed
    private void applySelection(LinkedGroupRecord selected) {
        // Creates the state lazily so a market pick works even when the parent supplied none.
        if (viewModel.getFormState().getValue() == null) {
            viewModel.setFormState(new ReturnFormState());
        }
        viewModel.getFormState().getValue().setSelectedItem(selected);
    }

    /**
     * Reads the stored date for the clicked view so the dialog opens on it; a null state or an
     * unknown view id leaves cal null and the dialog opens on today.
     */
    private void pickDate(int viewId) {
        Calendar cal = null;
        if (viewModel.getFormState().getValue() != null) {
            if (viewId == binding.dateRangeLayout.fromDateView.getId()) {
                cal = viewModel.getFormState().getValue().getReturnDate();
            } else if (viewId == binding.dateRangeLayout.toDateView.getId()) {
                cal = viewModel.getFormState().getValue().getDeliveryDate();
            }
        }
        showDatePicker(viewId, cal);
    }

    private void showDatePicker(int viewId, Calendar current) {
        // Stores the picked date on the field that belongs to the clicked view
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Starts from the current instant, so hour, minute and seconds keep the time of
                // picking and only year, month and day are replaced; month is zero-based in both
                // DatePicker and Calendar, so 5 March arrives as 2 and is stored unchanged.
                Calendar newDate = Calendar.getInstance();
                newDate.set(Calendar.YEAR, year);
                newDate.set(Calendar.MONTH, month);
                newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                if (viewModel.getFormState().getValue() == null) {
                    viewModel.setFormState(new ReturnFormState());
                }

                // A new Calendar is stored instead of mutating the old one, so the Calendar still
                // referenced by the shared state through the shallow copy is not altered before
                // save.
                if (viewId == binding.dateRangeLayout.fromDateView.getId()) {
                    viewModel.getFormState().getValue().setReturnDate(newDate);
                } else if (viewId == binding.dateRangeLayout.toDateView.getId()) {
                    viewModel.getFormState().getValue().setDeliveryDate(newDate);
                }
            }
        };

        Calendar cal = (current != null) ? current : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(
                getContext(),
                listener,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private void openCustomerPicker() {
        Intent i = new Intent(context, CustomerListActivity.class);
        i.putExtra("SELECT_ONLY", true);
        // 1016: customer pick request
        startActivityForResult(i, 1016);
    }

    private void clearCustomer() {
        if (viewModel.getFormState().getValue() != null) {
            viewModel.getFormState().getValue().setCustomer(null);
        }
    }

    private void openDistributorPicker() {
        Intent i = new Intent(context, DistributorListActivity.class);
        i.putExtra("SELECT_ONLY", true);
        // 1012: distributor pick request
        startActivityForResult(i, 1012);
    }

    private void clearDistributor() {
        if (viewModel.getFormState().getValue() != null) {
            viewModel.getFormState().getValue().setDistributor(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored, and a cancelled result or missing extras leaves the
        // form unchanged.
        if (requestCode == 1012) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // getSerializable returns null when the key is absent, and that null is
                    // stored, which clears the distributor.
                    DistributorDTO dto =
                            (DistributorDTO)
                                    bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    // Like date and market picks, a form state is created when none exists yet.
                    if (viewModel.getFormState().getValue() == null) {
                        viewModel.setFormState(new ReturnFormState());
                    }
                    viewModel.getFormState().getValue().setDistributor(dto);
                }
            }
        } else if (requestCode == 1016) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // As with the distributor, an absent key stores null and so clears the
                    // customer.
                    CustomerDTO dto =
                            (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
                    if (viewModel.getFormState().getValue() == null) {
                        viewModel.setFormState(new ReturnFormState());
                    }
                    viewModel.getFormState().getValue().setCustomer(dto);
                }
            }
        }
    }
}
