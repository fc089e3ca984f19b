/*
 * A bottom sheet lets the user choose a month and a year from two spinners and writes the choice
 * into a view model shared with the parent fragment. The lifecycle order matters. onAttach keeps
 * the context and onCreateView inflates the binding. onActivityCreated then fetches the view
 * model, fills both spinners and wires the buttons, so the adapters and listeners never see a null
 * binding or context. Applying stores a Calendar and sets the filter flag on the view model, while
 * cancelling only dismisses and leaves the view model unchanged.
 */
package app.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import app.binding.OrderSummaryFilterDialogBinding;

public class MonthYearPickerDialog extends BottomSheetDialogFragment {

    private OrderSummaryFilterDialogBinding binding;
    private MonthYearFilterViewModel viewModel;
    private Context context;

    private void setupClickListeners() {
        binding.filterTopLayout.filterTopImage.setOnClickListener(v -> onCancelClick(v));
        binding.filterTopLayout.filterTopButton.setOnClickListener(v -> onApplyClick(v));
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    /**
     * Existing calendar state such as the time of day is kept when present. Otherwise the current
     * instant is used as a base.
     */
    private void onApplyClick(View view) {
        Calendar calendar = viewModel.getSelectedCalendar();
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // Pinning the day to 1 stops a day such as the 31st from overflowing into the following
        // month when a shorter month is chosen.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The spinner position is used directly as the zero-based Calendar.MONTH value, so
        // position 0 means January.
        calendar.set(Calendar.MONTH, binding.filterMonthYearLayout.leftPicker.spinner.getSelectedItemPosition());
        // Year spinner position 1 maps to the start year
        calendar.set(Calendar.YEAR, binding.filterMonthYearLayout.rightPicker.spinner.getSelectedItemPosition() + viewModel.getStartYear() - 1);
        viewModel.setSelectedCalendar(calendar);
        viewModel.setFilterApplied(true);
        this.dismiss();
    }

    public static MonthYearPickerDialog newInstance() {
        return new MonthYearPickerDialog();
    }

    private void populateMonthSpinner() {
        // The month spinner is preselected from the stored month only when a calendar already
        // exists, so it starts at its first entry otherwise.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getMonthNames());
        binding.filterMonthYearLayout.leftPicker.spinner.setAdapter(adapter);
        if (viewModel.getSelectedCalendar() != null) {
            binding.filterMonthYearLayout.leftPicker.spinner.setSelection(viewModel.getSelectedCalendar().get(Calendar.MONTH));
        }
    }

    private void populateYearSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getYearNames());
        binding.filterMonthYearLayout.rightPicker.spinner.setAdapter(adapter);
        if (viewModel.getSelectedCalendar() != null) {
            // This inverts the year mapping used on apply. For example, a stored year of 2022 with
            // start year 2020 selects position 2022 - 2020 + 1 = 3.
            binding.filterMonthYearLayout.rightPicker.spinner.setSelection(viewModel.getSelectedCalendar().get(Calendar.YEAR) - viewModel.getStartYear() + 1);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to the parent fragment, which is how the chosen month and year
        // reach the screen that opened this dialog.
        viewModel = new ViewModelProvider(requireParentFragment()).get(MonthYearFilterViewModel.class);
        populateMonthSpinner();
        populateYearSpinner();
        setupClickListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = OrderSummaryFilterDialogBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }
}
