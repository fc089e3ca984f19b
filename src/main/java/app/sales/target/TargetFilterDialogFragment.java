/*
 * Bottom sheet where the user picks a month and a year for the target lists. Both pickers take
 * their choices from the activity-scoped DateFilterViewModel and start at the date in the shared
 * FilterStateViewModel when one is set. Applying writes the chosen first-of-month date into that
 * shared filter, raises its reload flag so the list fetches again, and closes the sheet;
 * cancelling only closes it.
 */
package app.sales.target;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.lifecycle.ViewModelProvider;

import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import androidx.databinding.DataBindingUtil;

import app.binding.TargetAndAchievementListFilterDialogFragmentBinding;
import app.dashboard.filter.SolnoToFilter;

/** For selection target and achievement */
public class TargetFilterDialogFragment extends BottomSheetDialogFragment {
    private Context context;
    private DateFilterViewModel dateViewModel;
    private FilterStateViewModel filterViewModel;

    private TargetAndAchievementListFilterDialogFragmentBinding binding;
    @Override
    public View onCreateView(
            final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.target_and_achievement_list_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Both ViewModels come from the activity, so the sheet sees the same filter and year range
        // as the list fragment.
        dateViewModel = new ViewModelProvider(requireActivity()).get(DateFilterViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(FilterStateViewModel.class);
        setupMonthSpinner();
        setupYearSpinner();
        bindClickListeners();
    }

    private void setupMonthSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, dateViewModel.getMonths());
        binding.header.leftPicker.spinner.setAdapter(adapter);

        if (filterViewModel.getSelectedDate().getValue() != null && filterViewModel.getSelectedDate().getValue().getDate() != null) {
            // Calendar.MONTH is zero-based like the month list, so January selects position 0.
            binding.header.leftPicker.spinner.setSelection(filterViewModel.getSelectedDate().getValue().getDate().get(Calendar.MONTH));
        }
    }

    private void setupYearSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, dateViewModel.getYearLabels());
        binding.header.rightPicker.spinner.setAdapter(adapter);

        if (filterViewModel.getSelectedDate().getValue() != null && filterViewModel.getSelectedDate().getValue().getDate() != null) {
            // Maps a year to a label index: with getYear() as Y, Y-1 is position 0, Y is 1 and Y+1
            // is 2.
            binding.header.rightPicker.spinner.setSelection(filterViewModel.getSelectedDate().getValue().getDate().get(Calendar.YEAR)-dateViewModel.getYear()+1);
        }
    }


    private void applyFilter() {
        // An existing filter is edited in place; a new one is made only when none is set.
        SolnoToFilter filter = filterViewModel.getSelectedDate().getValue();
        if(filter==null){
            filter = new SolnoToFilter();
        }
        Calendar date = filter.getDate();
        if(date==null){
            date = Calendar.getInstance();
        }
        // Forcing day 1 keeps the chosen month: left at day 31, choosing February would resolve
        // into March.
        date.set(Calendar.DATE, 1);
        date.set(Calendar.MONTH, binding.header.leftPicker.spinner.getSelectedItemPosition());
        // Inverse of the year mapping above: position 0 gives Y-1, position 2 gives Y+1.
        date.set(Calendar.YEAR, binding.header.rightPicker.spinner.getSelectedItemPosition()+dateViewModel.getYear()-1);
        filter.setDate(date);
        // The filter is set synchronously while the reload flag is posted, so the reload observer
        // reads the new filter.
        filterViewModel.setSelectedDate(filter);
        filterViewModel.setReload(true);
        dismiss();
    }

    private void bindClickListeners(){
        binding.body.filterTopImage.setOnClickListener(this::onCancelClick);
        binding.body.filterTopButton.setOnClickListener(this::onApplyClick);
    }


    private void onCancelClick(View view){
        dismiss();
    }

    private void onApplyClick(View view){
        applyFilter();
        filterViewModel.setReload(true);
        dismiss();
    }

    public static TargetFilterDialogFragment newInstance() {
        return new TargetFilterDialogFragment();
    }
}
