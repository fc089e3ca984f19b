/*
 * Bottom sheet that lets the user edit a from/to date range and hand it back to a parent fragment.
 * On creation it seeds a sheet-scoped DateRangeViewModel with a copy of the range held by the
 * parent-scoped SharedDateRangeViewModel. Tapping a date view opens a DatePickerDialog, and the
 * chosen date is written into that draft. Only the confirm button pushes the draft to the shared
 * model and posts a confirm signal, while close just dismisses. The sheet must be shown as a child
 * of a fragment, since the shared model is looked up on the parent.
 */
package app.orderdelivery;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import app.binding.OrderVsDeliveryFilterDialogBinding;

public class DateRangeFilterSheet extends BottomSheetDialogFragment {

    private OrderVsDeliveryFilterDialogBinding binding;
    private Context context;
    private DateRangeViewModel dateRangeViewModel;
    private SharedDateRangeViewModel sharedViewModel;

    /**
     * Stores the draft before posting the signal because the plain field is set at once while
     * postValue delivers later, so an observer of the confirm signal reads the new range. The
     * draft may be null if the shared range was null and no date was picked.
     */
    private void onConfirmClick(View view) {
        sharedViewModel.setDateRange(dateRangeViewModel.getDateRangeData().getValue());
        sharedViewModel.postConfirm(true);
        dismiss();
    }


    private void onFromDateClick(View view) {
        showDatePickerFor(view.getId());
    }

    private void onToDateClick(View view) {
        showDatePickerFor(view.getId());
    }


    public static DateRangeFilterSheet newInstance() {
        return new DateRangeFilterSheet();
    }
    /**
     * Preloads the picker with the date already held for the tapped view. With no draft, or with
     * an id matching neither date view, the picker opens on today.
     */
    private void showDatePickerFor(int viewId) {
        Calendar date = null;
        if (dateRangeViewModel.getDateRangeData().getValue() != null) {
            if (viewId == binding.filterTop.fromDateView.getId()) {
                date = dateRangeViewModel.getDateRangeData().getValue().getFromDate();
            } else if (viewId == binding.filterTop.toDateView.getId()) {
                date = dateRangeViewModel.getDateRangeData().getValue().getToDate();
            }
        }
        showDatePicker(viewId, date);
    }

    private void showDatePicker(int viewId, Calendar calendar) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            // DatePicker months are zero-based like Calendar.MONTH, so they are set unchanged:
            // picking 15 March gives month 2. The time-of-day fields keep the current time from
            // getInstance.
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar date = Calendar.getInstance();
                date.set(Calendar.YEAR, year);
                date.set(Calendar.MONTH, month);
                date.set(Calendar.DAY_OF_MONTH, day);
                // A fresh DateRange is made when the draft is empty. The setter must store it
                // synchronously, because the lines below read it straight back.
                if (dateRangeViewModel.getDateRangeData().getValue() == null) {
                    dateRangeViewModel.setDateRange(new DateRange());
                }
                if (viewId == binding.filterTop.fromDateView.getId()) {
                    dateRangeViewModel.getDateRangeData().getValue().setFromDate(date);
                } else if (viewId == binding.filterTop.toDateView.getId()) {
                    dateRangeViewModel.getDateRangeData().getValue().setToDate(date);
                }
            }
        };
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void bindListeners(){
        binding.filterBottom.filterTopImage.setOnClickListener(this::onCloseClick);
        binding.filterBottom.filterTopButton.setOnClickListener(this::onConfirmClick);
        binding.filterTop.fromDateView.setOnClickListener(this::onFromDateClick);
        binding.filterTop.toDateView.setOnClickListener(this::onToDateClick);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        dateRangeViewModel = new ViewModelProvider(this).get(DateRangeViewModel.class);
        // requireParentFragment throws if the sheet was not added through a fragment's child
        // fragment manager.
        sharedViewModel = new ViewModelProvider(requireParentFragment()).get(SharedDateRangeViewModel.class);

        // The layout reads the draft through this model, and setting the lifecycle owner lets
        // bound views follow its updates.
        binding.setFilter(dateRangeViewModel);
        binding.setLifecycleOwner(this);

        // Edit a copy so changes only reach the parent on confirm
        dateRangeViewModel.setDateRange(DateRange.copy(sharedViewModel.getDateRange()));


        // Listeners go on last, once binding, models and draft are all in place, since every
        // handler uses them.
        bindListeners();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; onActivityCreated fills the binding's variables later.
        binding = OrderVsDeliveryFilterDialogBinding.inflate(inflater);
        return binding.getRoot();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

}
