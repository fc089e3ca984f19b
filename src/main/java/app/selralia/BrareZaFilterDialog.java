/*
 * Bottom sheet that lets the user pick a start and end date for the demand list. It edits a
 * DateRangeViewModel scoped to the dialog, seeded from the activity-scoped FilterStateViewModel.
 * The range is written back to the shared model only when Apply is pressed; Cancel just dismisses.
 * The fragment callbacks must run in their usual order: onActivityCreated uses the binding made in
 * onCreateView, and the date pickers use the context saved in onAttach.
 */
package app.selralia;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import app.dashboard.filter.DateRangeFilter;

import app.binding.ProjectDemandListFilterDialogFragmentBinding;

public class BrareZaFilterDialog extends BottomSheetDialogFragment {

    private Context context;
    private ProjectDemandListFilterDialogFragmentBinding binding;
    private DateRangeViewModel viewModel;
    private FilterStateViewModel filterViewModel;


    public static BrareZaFilterDialog newInstance() {
        return new BrareZaFilterDialog();
    }

    /**
     * Stores the dialog's range on the shared model first, then posts applyEnabled true and closes
     * the sheet.
     */
    private void applyFilter(View view) {
        filterViewModel.setDateRange(viewModel.getDateRange().getValue());
        filterViewModel.setApplyEnabled(true);
        dismiss();
    }

    private void bindListeners() {
        // filterTopImage acts as cancel and filterTopButton as apply; both sit inside the
        // applyButton include.
        binding.applyButton.filterTopImage.setOnClickListener(this::onCancelClick);
        binding.applyButton.filterTopButton.setOnClickListener(this::applyFilter);
        binding.chipList.fromDateView.setOnClickListener(this::onStartDateClick);
        binding.chipList.toDateView.setOnClickListener(this::onEndDateClick);

    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onStartDateClick(View view) {
        pickDate(view.getId());
    }

    private void onEndDateClick(View view) {
        pickDate(view.getId());
    }


    /**
     * Opens the picker at the range's start date for the from view, or at its end date for the to
     * view. If there is no range yet, or that date is missing, the picker opens on today.
     */
    private void pickDate(int viewId) {
        Calendar defaultDate = null;
        if (viewModel.getDateRange().getValue() != null) {
            if (viewId == binding.chipList.fromDateView.getId()) {
                defaultDate = viewModel.getDateRange().getValue().getStartDate();
            } else if (viewId == binding.chipList.toDateView.getId()) {
                defaultDate = viewModel.getDateRange().getValue().getEndDate();
            }
        }
        showDatePicker(viewId, defaultDate);
    }

    private void showDatePicker(int viewId, Calendar defaultDate) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Starts from the current moment, so the chosen date keeps today's time of day.
                // Calendar months are zero-based, the same as the picker's month argument, so they
                // pass straight through.
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(Calendar.YEAR, year);
                selectedDate.set(Calendar.MONTH, month);
                selectedDate.set(Calendar.DAY_OF_MONTH, day);

                // Creates an empty range on the first pick, so the start or end date has somewhere
                // to be stored.
                if (viewModel.getDateRange().getValue() == null) {
                    viewModel.setDateRange(new DateRangeFilter());
                }
                if (viewId == binding.chipList.fromDateView.getId()) {
                    // Changes the range object held by the model in place, without calling
                    // setDateRange again.
                    viewModel.getDateRange().getValue().setStartDate(selectedDate);
                } else if (viewId == binding.chipList.toDateView.getId()) {
                    viewModel.getDateRange().getValue().setEndDate(selectedDate);
                }
            }
        };
        Calendar calendar = (defaultDate != null) ? defaultDate : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this dialog, so each new dialog starts fresh; the activity-scoped
        // filterViewModel is the one other screens share.
        viewModel = new ViewModelProvider(this).get(DateRangeViewModel.class);
        binding.setViewModel(viewModel);

        filterViewModel = new ViewModelProvider(requireActivity()).get(FilterStateViewModel.class);
        // Seeds the dialog with the result of DateRangeFilter.copy on the shared range.
        // applyFilter later stores the dialog's range back.
        viewModel.setDateRange(DateRangeFilter.copy(filterViewModel.getDateRange()));

        bindListeners();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.project_demand_list_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
