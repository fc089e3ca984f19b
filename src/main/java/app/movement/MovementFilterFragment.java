/*
 * A bottom sheet that edits a date range before it becomes the shared filter. On creation it
 * copies the filter from an activity-scoped MovementFilterViewModel into its own fragment-scoped
 * DateRangeViewModel, so date picks change only the copy. Tapping the from or to view opens a
 * DatePickerDialog on that end's current date, or today, and the chosen day replaces that end.
 * Apply writes the copy back and dismisses; cancel only dismisses, leaving the shared filter as it
 * was.
 */
package app.movement;

import android.app.DatePickerDialog;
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

import app.binding.ItemPairBinding;

public class MovementFilterFragment extends BottomSheetDialogFragment {

    private ItemPairBinding binding;
    private DateRangeViewModel viewModel;
    private MovementFilterViewModel sharedViewModel;

    public static MovementFilterFragment newInstance() {
        return new MovementFilterFragment();
    }

    /**
     * The end read depends on the clicked view's id; with no range yet, or an id matching neither
     * view, date stays null and the dialog opens on today.
     */
    private void openDatePicker(int parentId) {
        Calendar date = null;
        if (viewModel.getDateRange().getValue() != null) {
            if (parentId == binding.primaryView.fromDateView.getId()) {
                date = viewModel.getDateRange().getValue().getStartDate();
            } else if (parentId == binding.primaryView.toDateView.getId()) {
                date = viewModel.getDateRange().getValue().getEndDate();
            }
        }
        showDatePickerDialog(parentId, date);
    }

    private void showDatePickerDialog(int parentId, Calendar date) {
        DatePickerDialog.OnDateSetListener listener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Starts from the current moment, so the stored Calendar keeps today's
                        // time of day and only year, month and day come from the picker; the month
                        // is zero-based in both the picker and Calendar.
                        Calendar dateValue = Calendar.getInstance();
                        dateValue.set(Calendar.YEAR, year);
                        dateValue.set(Calendar.MONTH, monthOfYear);
                        dateValue.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The first pick on an empty filter creates the range so the end below has
                        // somewhere to be set.
                        if (viewModel.getDateRange().getValue() == null) {
                            viewModel.setDateRange(new DateRange());
                        }
                        if (parentId == binding.primaryView.fromDateView.getId()) {
                            viewModel.getDateRange().getValue().setStartDate(dateValue);
                        } else if (parentId == binding.primaryView.toDateView.getId()) {
                            viewModel.getDateRange().getValue().setEndDate(dateValue);
                        }
                    }
                };
        if (date == null) {
            date = Calendar.getInstance();
        }
        DatePickerDialog dialog = new DatePickerDialog(getContext(), listener,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private void bindClickListeners() {
        binding.secondaryView.filterTopImage.setOnClickListener(v -> onCancelClicked(v));
        binding.secondaryView.filterTopButton.setOnClickListener(v -> onApplyClicked(v));
        binding.primaryView.fromDateView.setOnClickListener(v -> onStartDateClicked(v));
        binding.primaryView.toDateView.setOnClickListener(v -> onEndDateClicked(v));
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onApplyClicked(View view) {
        // Hands over the edited copy, which is null if nothing was picked and no filter existed,
        // before closing.
        sharedViewModel.setFilter(viewModel.getDateRange().getValue());
        sharedViewModel.setCancelRequested(true);
        dismiss();
    }

    private void onStartDateClicked(View view) {
        openDatePicker(view.getId());
    }

    private void onEndDateClicked(View view) {
        openDatePicker(view.getId());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The range is scoped to this fragment and the filter view model to the activity, so the
        // filter outlives the sheet and is shared with anything else in the same activity.
        viewModel = new ViewModelProvider(this).get(DateRangeViewModel.class);
        // binding is already set because onCreateView runs before onActivityCreated.
        binding.setItem(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(MovementFilterViewModel.class);
        viewModel.setDateRange(DateRange.copyOf(sharedViewModel.getFilter()));
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.movement_list_filter_fragment,
                        container,
                        false
                );
        // Lets LiveData-backed binding expressions update while this fragment is alive.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
    }
}
