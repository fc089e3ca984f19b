/*
 * Bottom-sheet filter for picking a month and a year. It takes the MonthYearViewModel of its
 * parent fragment, so it must be shown through that fragment's child fragment manager. The
 * spinners are filled from the view model's month and year lists and preselected from the stored
 * date. Apply writes the chosen date back and sets filterApplied, which the parent observes to
 * fetch again; cancel only dismisses.
 */
package app.domain;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import app.binding.ImsSummaryFilterDialogBinding;

public class MonthYearFilterDialog extends BottomSheetDialogFragment {

    private MonthYearViewModel viewModel;
    private ImsSummaryFilterDialogBinding binding;
    private Context context;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so binding already exists; the view model must be fetched
        // before the spinners read from it.
        viewModel = new ViewModelProvider(requireParentFragment()).get(MonthYearViewModel.class);
        populateMonthSpinner();
        populateYearSpinner();
        setupClickListeners();
    }

    private void setupClickListeners() {
        binding.filterTopLayout.filterTopImage.setOnClickListener(this::onCancelClicked);
        binding.filterTopLayout.filterTopButton.setOnClickListener(this::onApplyClicked);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onApplyClicked(View view) {
        Calendar calendar = viewModel.getSelectedDate();
        // Without a stored date, today is the base; otherwise the stored Calendar itself is
        // changed in place.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // The day is set to 1 before the month so a lenient Calendar does not roll over: day 31
        // combined with a 30-day month would otherwise land in the next month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The month position is used as Calendar.MONTH directly, January being 0. For the year
        // below, positions 0, 1 and 2 become getYear() - 1, getYear() and getYear() + 1.
        calendar.set(Calendar.MONTH, binding.filterMonthYearLayout.leftPicker.spinner.getSelectedItemPosition());
        // The year list starts one year before the current year
        calendar.set(Calendar.YEAR, viewModel.getYear() - 1 + binding.filterMonthYearLayout.rightPicker.spinner.getSelectedItemPosition());
        viewModel.setSelectedDate(calendar);
        viewModel.setFilterApplied(true);
        dismiss();
    }

    private void populateYearSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getYears());
        binding.filterMonthYearLayout.rightPicker.spinner.setAdapter(adapter);
        if (viewModel.getSelectedDate() != null) {
            // Inverse of the year mapping in onApplyClicked: a stored year equal to getYear()
            // selects position 1, and the year before selects 0.
            binding.filterMonthYearLayout.rightPicker.spinner.setSelection(viewModel.getSelectedDate().get(Calendar.YEAR) - viewModel.getYear() + 1);
        }
    }

    private void populateMonthSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getMonths());
        binding.filterMonthYearLayout.leftPicker.spinner.setAdapter(adapter);
        if (viewModel.getSelectedDate() != null) {
            binding.filterMonthYearLayout.leftPicker.spinner.setSelection(viewModel.getSelectedDate().get(Calendar.MONTH));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ImsSummaryFilterDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public static MonthYearFilterDialog newInstance() {
        return new MonthYearFilterDialog();
    }
}
