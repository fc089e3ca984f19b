/*
 * Lets the user pick a month and one of three years in two spinners, and writes the result into
 * the activity's shared selection model. Spinner positions map directly to calendar values. The
 * month position is the Calendar.MONTH index, and the year position is an offset from last year.
 * Both spinners start at the shared date when one is set. Cancel closes the sheet without changing
 * anything.
 */
package pjp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.binding.DualPanelBinding;

import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

/**
 * Month and year picker. Apply writes the first day of the chosen month into the shared
 * ZaltaRoSelectionViewModel and raises its loading flag.
 */
public class PjpMonthlyFilterFragment extends BottomSheetDialogFragment {

    private Context context;
    /**
     * Scoped to this fragment; it supplies the month and year lists and the current year used in
     * the position arithmetic.
     */
    private MonthYearFilterViewModel viewModel;
    /**
     * Scoped to the activity, so the date set here is visible to other screens that use the same
     * model.
     */
    private ZaltaRoSelectionViewModel sharedViewModel;
    private DualPanelBinding binding;

    /*----------------------------------------------------------------------------------------------
     *                                       HELPER METHODS-START
     *--------------------------------------------------------------------------------------------*/
    private void bindListeners() {
        binding.rightPanel.filterTopImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancelClicked(v);
                    }
                });

        binding.rightPanel.filterTopButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onApplyClicked(v);
                    }
                });
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onApplyClicked(View v) {
        // When no date is shared yet, the current time is the base and its fields are overwritten
        // below.
        Calendar calendar = sharedViewModel.getSelectedDate();
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // Day 1 exists in every month, so a base day of 31 combined with month position 1,
        // February, stays in February instead of rolling into March.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, binding.leftPanel.leftPicker.spinner.getSelectedItemPosition());
        // Year positions 0, 1 and 2 are added to the current year minus one; for example, position
        // 2 gives the current year plus one.
        int year = viewModel.getCurrentYear() - 1;
        year += binding.leftPanel.rightPicker.spinner.getSelectedItemPosition();
        calendar.set(Calendar.YEAR, year);
        // The date is stored before the loading flag is raised, so anything that reads the date
        // when the flag rises sees the new value.
        sharedViewModel.setSelectedDate(calendar);
        sharedViewModel.setLoadingState(true);
        dismiss();
    }

    /**
     * Make a new instance of fragment.
     *
     * @return instance
     */
    public static PjpMonthlyFilterFragment newInstance() {
        PjpMonthlyFilterFragment frag = new PjpMonthlyFilterFragment();
        return frag;
    }

    private void setupMonthSpinner() {
        // Months come in calendar order, so an adapter position matches Calendar.MONTH.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getMonths());
        binding.leftPanel.leftPicker.spinner.setAdapter(adapter);
        if (sharedViewModel.getSelectedDate() != null) {
            // Without a shared date, the spinner keeps its first entry, January.
            binding.leftPanel.leftPicker.spinner.setSelection(sharedViewModel.getSelectedDate().get(Calendar.MONTH));
        }
    }

    private void setupYearSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getYears());
        binding.leftPanel.rightPicker.spinner.setAdapter(adapter);
        if (sharedViewModel.getSelectedDate() != null) {
            // The inverse of the year sum in onApplyClicked: stored year minus current year plus
            // one, so last year is 0, this year is 1 and next year is 2.
            binding.leftPanel.rightPicker.spinner.setSelection(sharedViewModel.getSelectedDate().get(Calendar.YEAR) - viewModel.getCurrentYear() + 1);
        }
    }

    /*----------------------------------------------------------------------------------------------
     *                                       HELPER METHODS-END
     *--------------------------------------------------------------------------------------------*/

    /*----------------------------------------------------------------------------------------------
     *                                       ANDROID METHODS-START
     *--------------------------------------------------------------------------------------------*/

    /** {@inheritDoc} */
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.pjp_monthly_tour_plan_filter_dialog_fragment,
                        container,
                        false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /** {@inheritDoc} */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // of(this) gives a model for this fragment only, while of(requireActivity()) below gives
        // the shared one.
        viewModel = ViewModelProviders.of(this).get(MonthYearFilterViewModel.class);
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(ZaltaRoSelectionViewModel.class);
        // Both models must be fetched before the spinners are set up, and context must already
        // have been set by onAttach.
        setupMonthSpinner();
        setupYearSpinner();
        bindListeners();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
    /*----------------------------------------------------------------------------------------------
     *                                       ANDROID METHODS-END
     *--------------------------------------------------------------------------------------------*/
}
