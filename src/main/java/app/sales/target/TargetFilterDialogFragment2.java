/*
 * Bottom sheet that picks a month and a year for the target filter. onActivityCreated copies the
 * activity-wide selected date into a dialog-scoped MonthYearViewModel, selects the matching
 * spinner rows and wires the footer buttons. Apply rebuilds a Calendar from the two spinner
 * positions and publishes it to the shared TargetFilterViewModel together with an applied flag;
 * cancel closes without touching shared state. The binding made in onCreateView must exist before
 * onActivityCreated runs, which the fragment lifecycle order gives.
 */
package app.sales.target;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.binding.HeaderFooterBinding;
import app.dashboard.filter.SolnoToFilter;

import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class TargetFilterDialogFragment2 extends BottomSheetDialogFragment {
    private Context context;
    private MonthYearViewModel monthYearViewModel;
    private TargetFilterViewModel filterViewModel;
    private HeaderFooterBinding binding;

    /**
     * Bind listeners
     */
    private void bindListeners() {
        binding.footerBinding.filterTopImage.setOnClickListener(this::onCancelClick);
        binding.footerBinding.filterTopButton.setOnClickListener(this::onApplyClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Apply the selected month and year
     *
     * @param view
     */
    private void onApplyClick(View view) {
        // Falls back to a new filter and then to the current time when the dialog holds no date,
        // so apply works on first use.
        SolnoToFilter date = monthYearViewModel.getSelectedDate().getValue();
        if (date == null) {
            date = new SolnoToFilter();
        }
        Calendar cal = date.getDate();
        if (cal == null) {
            cal = Calendar.getInstance();
        }
        // Day 1 is set before the month so a lenient Calendar cannot roll over: a 31st moved into
        // a thirty-day month would otherwise become the 1st of the following month.
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.MONTH, binding.headerBinding.leftPicker.spinner.getSelectedItemPosition());
        // Year spinner position p maps to getYear() - 1 + p, so positions 0, 1 and 2 give last
        // year, this year and next year.
        cal.set(Calendar.YEAR, binding.headerBinding.rightPicker.spinner.getSelectedItemPosition() + monthYearViewModel.getYear() - 1);
        date.setDate(cal);
        // The date is set synchronously before applied is posted, so an observer reacting to
        // applied already reads the new date.
        filterViewModel.setSelectedDate(date);
        filterViewModel.setApplied(true);
        dismiss();
    }

    /**
     * New instance
     *
     * @return
     */
    public static TargetFilterDialogFragment2 newInstance() {
        return new TargetFilterDialogFragment2();
    }

    /**
     * Populate Month Spinner
     */
    private void populateMonthSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item,
                monthYearViewModel.getMonths());
        binding.headerBinding.leftPicker.spinner.setAdapter(adapter);
        SolnoToFilter date = monthYearViewModel.getSelectedDate().getValue();
        // With no stored date, row 0, the first month, is selected.
        int month = 0;
        if (date != null) {
            Calendar cal = date.getDate();
            if (cal != null) {
                month = cal.get(Calendar.MONTH);
            }
        }
        binding.headerBinding.leftPicker.spinner.setSelection(month);
    }

    /**
     * Populate Year Spinner
     */
    private void populateYearSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item,
                monthYearViewModel.getYears());
        binding.headerBinding.rightPicker.spinner.setAdapter(adapter);
        SolnoToFilter date = monthYearViewModel.getSelectedDate().getValue();
        int year = 0;
        if (date != null) {
            Calendar cal = date.getDate();
            if (cal != null) {
                year = cal.get(Calendar.YEAR);
                // Inverts the apply mapping: a date in the current year gives row 1, next year row
                // 2. With no date the row stays 0, which is the previous year.
                year = year - monthYearViewModel.getYear() + 1;
            }
        }
        binding.headerBinding.rightPicker.spinner.setSelection(year);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The month-year model lives with this dialog, while TargetFilterViewModel is taken from
        // the activity so the chosen date outlives the dialog and reaches other fragments of that
        // activity.
        monthYearViewModel = new ViewModelProvider(this).get(MonthYearViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(TargetFilterViewModel.class);
        // Seeds the dialog from SolnoToFilter.copy of the shared date. Both populate calls
        // read this value, so it must be set first.
        monthYearViewModel.setSelectedDate(SolnoToFilter.copy(filterViewModel.getSelectedDate().getValue()));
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
        binding = DataBindingUtil.inflate(inflater, R.layout.target_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
