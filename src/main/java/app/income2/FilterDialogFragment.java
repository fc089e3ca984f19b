/*
 * Lets the user edit the income list's date-range filter in a bottom sheet and apply it to the
 * activity-scoped IncomeListViewModel. When the activity is created, a fragment-scoped
 * SelectedIncomeViewModel is seeded from ReportDateRange.copy of the list model's filter and bound
 * to the layout. The from and to date views open a DatePickerDialog, and the picked date is
 * written into the selected range. Apply hands that range to the list model and marks it loaded,
 * while Cancel only dismisses. The binding made in onCreateView already exists when
 * onActivityCreated runs, because the fragment lifecycle calls them in that order.
 */
package app.income2;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import app.binding.BaseFilterContainerBinding;
import app.dashboard.filter.ReportDateRange;

public class FilterDialogFragment extends BottomSheetDialogFragment {
    /**
     * Stored in onAttach and used as the context of the DatePickerDialog.
     */
    private Context context;

    // header and footer information
    private BaseFilterContainerBinding binding;

    // view models
    private IncomeListViewModel incomeViewModel;
    private SelectedIncomeViewModel selectedViewModel;

    public static FilterDialogFragment newInstance() {
        return new FilterDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the edited range lives only as long as the dialog; the list
        // model below is scoped to the activity and shared with it.
        selectedViewModel = new ViewModelProvider(this).get(SelectedIncomeViewModel.class);
        binding.setViewModel(selectedViewModel);
        // get list view model of parent view
        incomeViewModel = new ViewModelProvider(requireActivity()).get(IncomeListViewModel.class);
        selectedViewModel.setSelected(ReportDateRange.copy(incomeViewModel.getFilter()));
        bindClickListeners();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment creates a BottomSheetDialog, so the cast holds; the show
        // listener forces the sheet into the expanded state each time it appears.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener((dialog1) -> {
            expandBottomSheet(dialog1);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =  DataBindingUtil.inflate(
                inflater, R.layout.service_income_list_filter_dialog_fragment, container, false);
        // Lets LiveData used in the layout update the views while this fragment is alive.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        // design_bottom_sheet is the material library's container for the sheet content; if it is
        // not found, the sheet keeps whatever state it has.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }



    /**
     * Bind event handlers
     */
    private void bindClickListeners() {
        binding.topLayout.filterTopImage.setOnClickListener(this::onCancelClick);
        binding.topLayout.filterTopButton.setOnClickListener(this::onApplyClick);
        binding.dateRangeLayout.fromDateView.setOnClickListener(this::onFromDateClick);
        binding.dateRangeLayout.toDateView.setOnClickListener(this::onToDateClick);
    }

    /**
     * Handle cancel click
     *
     * @param view
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Handle apply click
     *
     * @param view
     */
    private void onApplyClick(View view) {
        ReportDateRange value = selectedViewModel.getSelected().getValue();
        // Passes the same ReportDateRange object the dialog edited, and setFilter stores that
        // reference; setLoaded(true) uses postValue, so observers see it on a later main-thread
        // pass.
        incomeViewModel.setFilter(value);
        incomeViewModel.setLoaded(true);
        dismiss();
    }

    private void onFromDateClick(View view) {
        showDatePicker(view.getId());
    }

    /**
     * Handle 'To date' click
     *
     * @param view
     */
    private void onToDateClick(View view) {
        showDatePicker(view.getId());
    }

    private void showDatePicker(int viewId) {
        // The picker starts on the current start date for the from view and on the end date for
        // the to view; with no selection, an unset date or any other view id, it stays null and
        // the dialog opens on today.
        Calendar defaultDate = null;
        if (selectedViewModel.getSelected().getValue() != null) {
            if (viewId == binding.dateRangeLayout.fromDateView.getId()) {
                defaultDate = selectedViewModel.getSelected().getValue().getStartDate();
            } else if (viewId == binding.dateRangeLayout.toDateView.getId()) {
                defaultDate = selectedViewModel.getSelected().getValue().getEndDate();
            }
        }
        showDatePickerDialog(viewId, defaultDate);
    }

    /**
     *
     * @param defaultDate
     */
    private void showDatePickerDialog(int viewId, Calendar defaultDate) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // DatePicker months are zero-based like Calendar.MONTH, so the values copy
                // straight across (5 March arrives as month 2); the time-of-day fields keep the
                // current clock time from getInstance.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);//year
                cal.set(Calendar.MONTH, month);//month
                cal.set(Calendar.DAY_OF_MONTH, day);//day

                // The first pick on an empty selection creates the range, so the set call below
                // has a target.
                if (selectedViewModel.getSelected().getValue() == null) {
                    selectedViewModel.setSelected(new ReportDateRange());
                }

                // Edits the range held by the view model in place instead of calling setSelected
                // with a new value.
                if (viewId == binding.dateRangeLayout.fromDateView.getId()) {
                    selectedViewModel.getSelected().getValue().setStartDate(cal);
                } else if (viewId == binding.dateRangeLayout.toDateView.getId()) {
                    selectedViewModel.getSelected().getValue().setEndDate(cal);
                }
            }
        };
        if (defaultDate == null) defaultDate = Calendar.getInstance();
        new DatePickerDialog(
                context,
                listener,
                defaultDate.get(Calendar.YEAR),
                defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH)
        ).show();
    }
}
