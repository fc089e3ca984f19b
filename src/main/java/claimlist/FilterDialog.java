package claimlist;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.dashboard.filter.DateSearch;
import app.permission.ApprovalStatus;
import app.util2.DateUtils;

/**
 * Bottom sheet that edits a copy of the shared claim filter (date range and approval status) and
 * hands it back on Apply, asking the list to reload. Cancel only dismisses.
 */
public class FilterDialog extends BottomSheetDialogFragment {

    private FilterViewModel sharedViewModel;
    private final List<ApprovalStatus> statusList = Arrays.asList(ApprovalStatus.values());
    private final DateSearch dateSearch = new DateSearch();
    private TextView startDateView;
    private TextView endDateView;
    private Spinner statusSpinner;

    public static FilterDialog newInstance() {
        return new FilterDialog();
    }

    private void showDatePickerDialog(boolean start) {
        Calendar date = start ? dateSearch.getStartDate() : dateSearch.getEndDate();
        if (date == null) {
            date = Calendar.getInstance();
        }
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            Calendar value = Calendar.getInstance();
            value.set(year, month, day);
            if (start) {
                dateSearch.setStartDate(value);
            } else {
                dateSearch.setEndDate(value);
            }
            showDates();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private void showDates() {
        startDateView.setText(DateUtils.formatDisplayDate(dateSearch.getStartDate()));
        endDateView.setText(DateUtils.formatDisplayDate(dateSearch.getEndDate()));
    }

    private void onApplyClicked(View view) {
        dateSearch.setName(statusList.get(statusSpinner.getSelectedItemPosition()).getName());
        sharedViewModel.setDateSearch(dateSearch);
        sharedViewModel.setReloadRequest(true);
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tour_allowance_claim_list_filter_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(FilterViewModel.class);
        DateSearch current = sharedViewModel.getDateSearch();
        if (current != null) {
            dateSearch.setStartDate(current.getStartDate());
            dateSearch.setEndDate(current.getEndDate());
            dateSearch.setName(current.getName());
        }
        startDateView = view.findViewById(R.id.tv_start_date);
        endDateView = view.findViewById(R.id.tv_end_date);
        statusSpinner = view.findViewById(R.id.spinner_status);
        statusSpinner.setAdapter(new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_dropdown_item, ApprovalStatus.getDisplayList(statusList)));
        for (int i = 0; i < statusList.size(); i++) {
            if (statusList.get(i).getName().equals(dateSearch.getName())) {
                statusSpinner.setSelection(i);
            }
        }
        showDates();
        startDateView.setOnClickListener(v -> showDatePickerDialog(true));
        endDateView.setOnClickListener(v -> showDatePickerDialog(false));
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_done).setOnClickListener(this::onApplyClicked);
    }
}
