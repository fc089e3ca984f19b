/*
 * Form for submitting a daily claim for a chosen date. Picking a date updates the view model's
 * date LiveData, whose observer asks a presenter for that day's claim info. The reply arrives in
 * onResult and is stored as the view model's detail; a second observer then sets a flag from the
 * visit targets. Typing in the input field recalculates an amount from the entered number and the
 * detail's mileage. Submit checks the input and the already-claimed state before sending the
 * request, and the submit reply in onResult shows a success dialog.
 */
package com.dalveno.generic.ui.taDa;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.microservice.TaDaClaimInfoDto;
import com.dalveno.generic.dto.microservice.TaDaClaimRequestDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import app.binding.SiteFormBinding;
import app.claims.DaClaimViewModel;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.tada.TaDaClaimInfoPresenter;
import app.tada.TaDaMicroClaimSubmitPresenter;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import java.util.Calendar;
import java.util.Objects;

public class TaDaClaimFragment extends Fragment implements ResultListener {
    /**
     * Set in onAttach; used for the presenters, the date dialog and the toasts.
     */
    private Context context;
    private SiteFormBinding binding;
    private DaClaimViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupListeners() {
        binding.subtitleText.setOnClickListener(this::onDateClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        // Fires on every keystroke, so the amount follows the field as it is typed.
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateDistance(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initDate() {
        // Seeds today's date before the observers are attached in onActivityCreated.
        viewModel.setDate(Calendar.getInstance());
    }


    private void onDateClick(View view) {
        showDatePicker();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Starts from the current moment, so only the date fields change and the time of day stays
        // as now. The month is zero-based, as DatePicker supplies it.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Updating the date drives a new claim-info fetch through the date observer.
        viewModel.setDate(calendar);
    }

    private void onDateChanged(Calendar date) {
        // load information
        fetchClaimInfo(date);
    }

    private void onClaimInfoLoaded(TaDaClaimInfoDto info) {
        updateTargetFlag(info);
    }

    private void submit() {
        submitClaim();
    }

    private TaDaClaimRequestDto buildRequest() {
        TaDaClaimRequestDto request = new TaDaClaimRequestDto();
        // The date is taken from the view model's date LiveData.
        request.setDate(DateUtils.formatDate(viewModel.getDate().getValue()));
        String labelText = viewModel.getLabel().get();
        // TA is set only when the label has text; validateInput has already checked that it parses
        // to a positive number.
        if (AppUtils.hasNonEmptyText(labelText)) {
            request.setTa(Double.valueOf(labelText));
        }
        return request;
    }

    private void submitClaim() {
        // Stops without a request if validation fails; validateInput shows the reason itself.
        if (!validateInput()) return;

        TaDaMicroClaimSubmitPresenter presenter =
                new TaDaMicroClaimSubmitPresenter(context, this);

        TaDaClaimRequestDto request = buildRequest();
        presenter.submitMicroClaim(request);
    }

    private void fetchClaimInfo(Calendar date) {
        TaDaClaimInfoPresenter presenter = new TaDaClaimInfoPresenter(context, this);
        presenter.loadInfo(date);
    }

    private void scrollToView(View view) {
        if (view instanceof EditText) {
            view.requestFocus();
        }
        // Scrolls so the field sits 32 pixels below the top edge of the scroll view; focus is
        // requested only for editable fields.
        binding.scrollView.smoothScrollTo(0, view.getTop() - 32);
    }

    private void showDatePicker() {
        Calendar calendar = viewModel.getDate().getValue();
        // Falls back to now if no date has been set, so the dialog opens on a valid day.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        DatePickerDialog.OnDateSetListener listener = (datePicker, year, month, dayOfMonth) -> {
            onDateSet(datePicker, year, month, dayOfMonth);
        };

        DatePickerDialog dialog = new DatePickerDialog(context,
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater, R.layout.ta_da_claim_fragment, container, false);
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    private void observeData() {
        observeDate(viewModel.getDate());
        observeClaimInfo(viewModel.getDetail());
    }

    private void observeDate(LiveData<Calendar> date) {
        date.observe(getViewLifecycleOwner(), this::onDateChanged);
    }

    private void observeClaimInfo(LiveData<TaDaClaimInfoDto> info) {
        info.observe(getViewLifecycleOwner(), this::onClaimInfoLoaded);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DaClaimViewModel.class);
        binding.setViewModel(viewModel);
        // Listeners and observers read the view model, so it must be created and bound first.
        // Observers are registered after initDate has seeded the date.
        setupListeners();
        initDate();
        observeData();
    }


    private boolean validateInput() {
        String sLabel = viewModel.getLabel().get();
        // A null label is treated as empty, which fails the check below.
        if (sLabel == null) sLabel = "";
        double transport;
        try {
            // Unparseable text counts as zero, e.g. "12a" gives 0 and fails, while "150" passes.
            transport = Double.parseDouble(sLabel);
        } catch (NumberFormatException e) {
            transport = 0;
        }
        if (AppUtils.isEmpty(sLabel) || transport <= 0) {
            UiHelper.showLongToastRes(context, R.string.ta_da_validation_transport_expenses);
            scrollToView(binding.inputField);
            return false;
        }

        // Passes only when claim info for the date has loaded and its TA is zero or less. A TA
        // above zero, or no info loaded yet, shows the already-claimed message and blocks
        // submission.
        if (viewModel.getDetail().getValue() != null && !(viewModel.getDetail().getValue().getTa() > 0)) {
            return true;
        }
        UiHelper.showLongToastRes(context, R.string.ta_da_already_claimed);
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        // Replies are matched by request id to tell claim info apart from a submit result.
        if (AppUtils.isIntegerEqual(event.getRequestId(), TaDaClaimInfoPresenter.requestId)) {
            try {
                Object data = event.getData();
                // An ErrorInfo payload jumps to the catch block and is only logged; the stored
                // detail keeps its previous value.
                if (data instanceof ErrorInfo)
                    throw new Exception();
                // Payloads of any other type are ignored.
                if (data instanceof TaDaClaimInfoDto) {
                    TaDaClaimInfoDto detail = (TaDaClaimInfoDto) data;
                    viewModel.setDetail(detail);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), TaDaMicroClaimSubmitPresenter.requestId)) {
            try {
                if (event.getData() instanceof ErrorInfo)
                    throw new Exception();
                // Any reply that is not an ErrorInfo counts as success.
                UiHelper.showDismissDialogForView(context,
                        binding.getRoot(), R.string.dialog_title_success, R.string.ta_da_claimed_successfully);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void calculateDistance(String sKm) {
        // Stays 0 for empty or unparseable text, or when no claim info has loaded.
        double distance = 0;
        if (AppUtils.hasNonEmptyText(sKm)) {
            try {
                Double km = Double.parseDouble(sKm);
                TaDaClaimInfoDto detail = viewModel.getDetail().getValue();
                if (detail != null) {
                    Double mileage = detail.getMileage();
                    // With a positive mileage, the entered value is divided by it and scaled by
                    // 1000, e.g. 50 with mileage 10 gives 5000. A null or non-positive mileage
                    // uses the entered value unchanged.
                    if (mileage != null && !(mileage <= 0)) {
                        distance = (km / mileage) * 1000d;
                    } else {
                        distance = km;
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
        // Always written, so clearing the field resets the amount to 0.
        viewModel.setAmount(distance);
    }

    private void updateTargetFlag(TaDaClaimInfoDto info) {
        if (info != null) {
            Integer visitedDistributor = info.getVisitedDistributor();
            Integer targetDistributor = info.getDistributorVisitTarget();
            Integer visitedRetailer = info.getVisitedRetailer();
            Integer targetRetailer = info.getRetailerVisitTarget();
            // Missing counts are treated as 0.
            if (visitedDistributor == null) {
                visitedDistributor = 0;
            }
            if (targetDistributor == null) {
                targetDistributor = 0;
            }
            if (visitedRetailer == null) {
                visitedRetailer = 0;
            }
            if (targetRetailer == null) {
                targetRetailer = 0;
            }
            // The flag is true when either target exceeds its visited count, e.g. a distributor
            // target of 3 with 2 visited gives true even if the retailer target is met.
            boolean flag = targetDistributor > visitedDistributor;
            if (targetRetailer > visitedRetailer) {
                flag = true;
            }
            viewModel.setFlag(flag);
        }
    }

    @Override
    public void onResume() {
        // Hides the bottom navigation each time the screen resumes; the host must be HomeActivity,
        // or the cast below throws ClassCastException.
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }


}
