/*
 * Bottom sheet that lets the user pick a month and a year from two spinners and returns the result
 * through the activity-scoped DateFilterViewModel. onAttach keeps the context, onCreateView
 * inflates the binding, and onActivityCreated then fetches both view models, fills the spinners,
 * preselecting any stored date, and wires the buttons; that last step needs the binding to exist
 * already. Confirming writes a first-of-month Calendar and posts the confirmation flag before the
 * sheet is dismissed.
 */
package routeplan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.binding.DualIncludeBinding;

import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class MonthlyFilterDialog extends BottomSheetDialogFragment {
    private DualIncludeBinding binding;
    private Context context;
    private FilterOptionsViewModel optionsViewModel;
    private DateFilterViewModel dateViewModel;

    private void bindListeners(){
        binding.includeRight.filterTopImage.setOnClickListener(this::onCancel);
        binding.includeRight.filterTopButton.setOnClickListener(this::onConfirm);
    }

    private void onCancel(View v) {
        this.dismiss();
    }

    private void onConfirm(View v) {
        // The stored Calendar is changed in place, so any holder of that same object sees the new
        // month too.
        Calendar calendar = dateViewModel.getSelectedDate();
        if(calendar == null) calendar = Calendar.getInstance();
        // The day is set to 1 before the month so a lenient Calendar cannot roll over: from the
        // 31st, switching to a 30-day month would otherwise spill into the following month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, binding.includeLeft.leftPicker.spinner.getSelectedItemPosition());
        // Position maps back to a year: with current year Y, position 0 gives Y - 1, position 1
        // gives Y and position 2 gives Y + 1.
        calendar.set(Calendar.YEAR, optionsViewModel.getCurrentYear() + binding.includeLeft.rightPicker.spinner.getSelectedItemPosition() - 1);

        dateViewModel.setSelectedDate(calendar);
        dateViewModel.setDateConfirmed(true);

        this.dismiss();
    }

    public static MonthlyFilterDialog newInstance() {
        return new MonthlyFilterDialog();
    }

    private void populateMonthSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, optionsViewModel.getMonths());
        binding.includeLeft.leftPicker.spinner.setAdapter(adapter);

        // Month spinner positions equal Calendar.MONTH values, because the list holds the months
        // in order from index 0.
        if (dateViewModel.getSelectedDate() != null)
            binding.includeLeft.leftPicker.spinner.setSelection(dateViewModel.getSelectedDate().get(Calendar.MONTH));
    }

    private void populateYearSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, optionsViewModel.getYears());
        binding.includeLeft.rightPicker.spinner.setAdapter(adapter);

        // The year list starts one year before the current year
        if(dateViewModel.getSelectedDate() != null)
            binding.includeLeft.rightPicker.spinner.setSelection(dateViewModel.getSelectedDate().get(
                    Calendar.YEAR) - optionsViewModel.getCurrentYear() + 1
            );
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The options view model is scoped to this fragment, while the date view model is scoped
        // to the activity, so the host screen shares that instance and sees the confirmed date.
        optionsViewModel = ViewModelProviders.of(this).get(FilterOptionsViewModel.class);
        dateViewModel = ViewModelProviders.of(requireActivity()).get(DateFilterViewModel.class);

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
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.route_plan_monthly_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }
}
