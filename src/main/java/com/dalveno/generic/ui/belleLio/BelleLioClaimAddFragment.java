/*
 * Lets the user pick a date and submit an allowance claim for it, but only after checking that no
 * claim already exists for that date. Tapping the title opens a date picker. The chosen day is
 * written into selectedDate and pushed into the fragment-scoped CalendarViewModel, whose observer
 * redraws the title. The action button first runs a claim-list query for that single day. Its
 * reply in onResult records through setEnabled whether any claims exist, and only then is the add
 * request sent. A successful add raises the refresh flag on the activity-scoped
 * TourAllowanceSharedViewModel, so other screens in the same activity can reload.
 */
package com.dalveno.generic.ui.belleLio;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.robiSfa.R;

import app.binding.TourAllowanceClaimAddFragmentBinding;
import calendar.CalendarViewModel;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.ApprovalStatus;
import app.bellelio.BelleLioClaimAdd;
import app.bellelio.BelleLioClaimList;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import allowance.TourAllowanceSharedViewModel;

public class BelleLioClaimAddFragment extends Fragment implements ResultListener {

    /**
     * Created in onCreateView. Every other method that touches the views assumes the view already
     * exists.
     */
    private TourAllowanceClaimAddFragmentBinding binding;
    /**
     * The host context, captured in onAttach. It is used for dialogs, toasts and the request
     * objects, which report back to this fragment as their ResultListener.
     */
    private Context context;
    private CalendarViewModel viewModel;
    /**
     * Once a date has been picked, this is the same object the view model holds, so changing its
     * fields in onDateSet also changes that value.
     */
    private Calendar selectedDate;
    private TourAllowanceSharedViewModel sharedViewModel;

    private void onDateClicked(View view) {
        showDatePicker();
    }

    private void onActionClicked(View view) {
        searchIfDateSelected();
    }

    /**
     * DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is stored as is:
     * picking the third month gives 2. The view model is told only after all three fields are set.
     */
    private void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, monthOfYear);
        selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        viewModel.setCalendar(selectedDate);
    }

    /**
     * A null emission keeps the previous selectedDate, and the title is redrawn either way.
     */
    private void onDateChanged(Calendar calendar) {
        // The text reads selectedDate, which is kept as the same object the view model emits.
        if (calendar != null) {
            selectedDate = calendar;
        }
        updateDateText();
    }

    private void updateDateText() {
        if (selectedDate != null) {
            binding.titleText.setText(String.format("%s", DateUtils.formatMonthDayYear(selectedDate)));
        }
    }

    /**
     * Runs only after the claim-list reply has set the enabled flag. The add request is sent only
     * when isNotAlreadyClaimed passes, and it carries the view model's current day.
     */
    private void addClaimIfAllowed() {
        if (isNotAlreadyClaimed()) {
            BelleLioClaimAdd presenter = new BelleLioClaimAdd(context, this);
            if (viewModel.getCalendar() != null) {
                presenter.setDate(viewModel.getCalendar().getValue());
            }
            presenter.execute();
        }
    }

    /**
     * Uses the selected date as both the start and end bound and includes every approval status,
     * so any claim on that one day is returned. The reply arrives in onResult.
     */
    private void loadClaimList() {
        BelleLioClaimList presenter = new BelleLioClaimList(context, this);
        if (viewModel.getCalendar() != null) {
            presenter.setFromDate(viewModel.getCalendar().getValue());
            presenter.setToDate(viewModel.getCalendar().getValue());
            presenter.setApproveFilter(ApprovalStatus.ALL.getName());
        }
        presenter.execute();
    }

    private void showDatePicker() {
        showDatePickerDialog();
    }

    /**
     * The picker opens on the current selection, or on today if none exists yet, and its result
     * goes to onDateSet.
     */
    private void showDatePickerDialog() {
        DatePickerDialog.OnDateSetListener listener = (datePicker, i, i1, i2) -> onDateSet(datePicker, i, i1, i2);
        Calendar calendar = selectedDate;
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void observeDate() {
        observeCalendar(viewModel.getCalendar());
    }

    /**
     * The view lifecycle owner removes this observer when the view is destroyed, so running this
     * again for a rebuilt view does not stack observers.
     */
    private void observeCalendar(LiveData<Calendar> calendar) {
        calendar.observe(getViewLifecycleOwner(), this::onDateChanged);
    }

    /**
     * The enabled flag is set by onResult when the claim list for the day was not empty. In that
     * case this shows an error dialog naming the ISO-formatted day and returns false; otherwise it
     * returns true.
     */
    private boolean isNotAlreadyClaimed() {
        if (viewModel.isEnabled() && viewModel.getCalendar() != null) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error,
                    getResources().getString(R.string.validation_allowance_already_claimed,
                            DateUtils.formatIsoDate(viewModel.getCalendar().getValue())));
            return false;
        }
        return true;
    }

    private boolean hasSelectedDate() {
        // Reads the view model's value rather than selectedDate, which initSelectedDate always
        // fills, so the toast appears until the view model holds a date.
        if (viewModel.getCalendar().getValue() == null) {
            UiHelper.showLongToastRes(context, R.string.expense_claim_validation_date);
            return false;
        }
        return true;
    }

    private void searchIfDateSelected() {
        if (hasSelectedDate()) {
            loadClaimList();
        }
    }

    private void bindListeners() {
        binding.titleText.setOnClickListener(this::onDateClicked);
        binding.actionButton.setOnClickListener(this::onActionClicked);
    }

    private void initSelectedDate() {
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) {
            return;
        }
        // A failed add only prints the stack trace. The success dialog and the refresh flag are
        // reached only when the data is not an ErrorInfo.
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), BelleLioClaimAdd.requestId)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                UiHelper.showDismissDialogForView(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
                sharedViewModel.setRefreshRequired(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), BelleLioClaimList.requestId)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // An ErrorInfo, a null payload or a payload that is not a list all end in the
                // catch, so no add request is sent in those cases.
                List dtos = (List) resultEvent.getData();
                // Existing claims for the selected date mark it as already claimed
                viewModel.setEnabled(dtos.size() != 0);
                // Chained here so the duplicate check always uses the flag set from this reply.
                addClaimIfAllowed();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This view model is scoped to the fragment, so the chosen date is not seen by other
        // screens. The shared view model is scoped to the activity, so its refresh flag reaches
        // sibling fragments.
        viewModel = new ViewModelProvider(this).get(CalendarViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(TourAllowanceSharedViewModel.class);
        binding.setViewModel(viewModel);
        initSelectedDate();
        // Listeners and the observer are attached only after both view models exist, because every
        // handler they reach reads viewModel.
        bindListeners();
        observeDate();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setLifecycleOwner lets LiveData used in the layout's binding expressions update the
        // views.
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_allowance_claim_add_fragment, container, false);
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // requireNonNull makes a host activity without a support action bar fail here.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }
}
