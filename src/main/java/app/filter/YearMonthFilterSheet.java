/*
 * A bottom sheet that lets the user pick a month and one of three years, then writes the result
 * into a YearMonthViewModel shared with the parent fragment. onActivityCreated takes the year
 * options from the sheet's own view model and the shared one from requireParentFragment, so the
 * sheet must be shown as a child of a fragment. It then fills both spinners from the current
 * selection and wires the buttons. Apply stores a Calendar set to the first of the chosen month
 * and posts true on the shared signal.
 */
package app.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.binding.AbstractContentBinding;

import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class YearMonthFilterSheet extends BottomSheetDialogFragment {
    private AbstractContentBinding binding;
    private Context context;
    private YearMonthOptionsViewModel yearOptions;
    private YearMonthViewModel filterViewModel;

    private void bindListeners() {
        binding.footerBinding.filterTopImage.setOnClickListener(this::onCancelClick);
        binding.footerBinding.filterTopButton.setOnClickListener(this::onApplyClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }


    private void onApplyClick(View view) {
        // Prepare the date from selection
        Calendar selectedDate = filterViewModel.getSelectedDate();
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }
        // The day is set to 1 before the month changes, so a day such as the 31st cannot roll a
        // shorter month over into the next one in a lenient Calendar.
        selectedDate.set(Calendar.DAY_OF_MONTH, 1);

        // Update month and year values
        selectedDate.set(Calendar.MONTH, binding.contentBinding.leftPicker.spinner.getSelectedItemPosition());
        // The month position maps directly to Calendar.MONTH, where 0 is January. The year
        // positions 0, 1 and 2 map to the current year minus one, the current year and the current
        // year plus one; for example, position 2 gives currentYear + 1. Only these three fields
        // change, and the time of day is kept.
        selectedDate.set(Calendar.YEAR, yearOptions.getCurrentYear() + (binding.contentBinding.rightPicker.spinner.getSelectedItemPosition() - 1));

        // Post changes on the filter view model
        filterViewModel.setSelectedDate(selectedDate);
        // The Calendar was read from the view model and changed in place, so the shared date
        // already holds the new value before the signal is posted.
        filterViewModel.postSignal(true);

        // Dismiss the sheet
        dismiss();
    }


    public static YearMonthFilterSheet newInstance() {
        return new YearMonthFilterSheet();
    }


    private void populateMonthSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, yearOptions.getMonths());
        binding.contentBinding.leftPicker.spinner.setAdapter(adapter);
        // Without a stored date, both spinners stay at position 0, so an untouched Apply gives
        // January of the previous year.
        if (filterViewModel.getSelectedDate() != null) {
            binding.contentBinding.leftPicker.spinner.setSelection(filterViewModel.getSelectedDate().get(Calendar.MONTH));
        }
    }


    private void populateYearSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, yearOptions.getYears());
        binding.contentBinding.rightPicker.spinner.setAdapter(adapter);
        if (filterViewModel.getSelectedDate() != null) {
            // The inverse of the year mapping in onApplyClick: a stored year equal to currentYear
            // selects position 1.
            binding.contentBinding.rightPicker.spinner.setSelection(1 + (filterViewModel.getSelectedDate().get(Calendar.YEAR) - yearOptions.getCurrentYear()));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        yearOptions = ViewModelProviders.of(this).get(YearMonthOptionsViewModel.class);
        filterViewModel = ViewModelProviders.of(requireParentFragment()).get(YearMonthViewModel.class);
        // The spinners are filled only after both view models exist, because their selections read
        // from both.
        populateMonthSpinner();
        populateYearSpinner();
        bindListeners();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (AbstractContentBinding) DataBindingUtil.inflate(inflater, R.layout.common_year_month_filter_bottom_sheet_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
