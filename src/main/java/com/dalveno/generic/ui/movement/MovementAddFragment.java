/*
 * Collects a movement's date, start and end time, destination and reason into a view model and
 * submits them as one request. onCreateView inflates the binding before onActivityCreated attaches
 * a fragment-scoped DateFilterViewModel and an activity-scoped MovementFilterViewModel, so the
 * binding exists when the click listeners are wired. The pickers write into the view model, submit
 * validates and formats its values, and a successful result raises the shared apply flag for other
 * screens of the same activity.
 */
package com.dalveno.generic.ui.movement;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.MovementSubmitRequest;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import app.binding.MovementAddFragmentBinding;
import movement.MovementSubmitLoader;
import app.movement.DateFilterViewModel;
import app.movement.MovementFilterViewModel;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.CameraFacingListener;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import java.util.Calendar;
import java.util.Objects;

/**
 * Form for a movement entry: date, start and end time, destination and reason. It submits through
 * MovementSubmitLoader and gets the outcome in onResult.
 */
public class MovementAddFragment extends Fragment implements ResultListener {
    private Context context;
    private CameraFacingListener cameraFacingListener;
    private DateFilterViewModel viewModel;
    private MovementAddFragmentBinding binding;
    /**
     * Scoped to the activity, so its apply flag is seen by other fragments of the same activity.
     */
    private MovementFilterViewModel sharedViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must implement CameraFacingListener, or this cast throws on attach.
        cameraFacingListener = (CameraFacingListener) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the picked values live as long as the fragment does.
        viewModel=new ViewModelProvider(this).get(DateFilterViewModel.class);

        sharedViewModel = new ViewModelProvider(requireActivity())
                .get(MovementFilterViewModel.class);

        binding.setViewModel(viewModel);
        bindClicks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = MovementAddFragmentBinding.inflate(inflater,container,false);
        binding.setLifecycleOwner(this);

        // Setup actionBar
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    private void bindClicks() {
        // The binding's view names are used as they stand: codeText opens the date picker,
        // nameText opens the start time and dateText opens the end time.
        binding.codeText.setOnClickListener(this::onDateClicked);
        binding.nameText.setOnClickListener(this::onStartTimeClicked);
        binding.dateText.setOnClickListener(this::onEndTimeClicked);
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void onDateClicked(View v) {
        showDatePicker();
    }

    private void onStartTimeClicked(View v) {
        showStartTimePicker();
    }

    private void onEndTimeClicked(View v) {
        showEndTimePicker();
    }

    private void onSubmitClicked(View v) {
        submitMovement();
    }

    private void showDatePicker() {
        // With no date picked yet, the dialog opens on today.
        Calendar current = viewModel.getPickedDate() != null
                ? viewModel.getPickedDate().getValue() : null;
        showDatePickerDialog(current);
    }

    private void showDatePickerDialog(Calendar current) {
        DatePickerDialog.OnDateSetListener listener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view,
                                          int year,
                                          int month,
                                          int day) {
                        // Only year, month and day are set, so the stored calendar keeps the
                        // current time of day. Month is 0-based on both sides, so it passes
                        // through unchanged.
                        Calendar selected = Calendar.getInstance();
                        selected.set(Calendar.YEAR, year);
                        selected.set(Calendar.MONTH, month);
                        selected.set(Calendar.DAY_OF_MONTH, day);
                        viewModel.setPickedDate(selected);
                    }
                };

        Calendar init = current != null ? current : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(
                getContext(),
                listener,
                init.get(Calendar.YEAR),
                init.get(Calendar.MONTH),
                init.get(Calendar.DAY_OF_MONTH));
        // A minimum one second before now stops any day before today from being picked.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    private void showEndTimePicker() {
        // Opens at 12:00 on a 12-hour clock rather than at any stored end time.
        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_12H)
                .setHour(12)
                .setMinute(0)
                .build();

        picker.show(getParentFragmentManager(), "MATERIAL_TIME_PICKER");

        // Listeners added after show still run, because the button click happens later.
        picker.addOnPositiveButtonClickListener(v -> {
            int h = picker.getHour();
            int m = picker.getMinute();

            // Calendar.before returns false when its argument is not a Calendar, so with no start
            // time any end time is accepted. Example: start 14:00 and end 13:30 shows the toast
            // with the start time in 12-hour form and keeps the old end time.
            Calendar time = viewModel.createCalendar(h, m);

            // The end time may not be earlier than the start time
            if (time.before(viewModel.getFromDate().getValue())) {
                UiHelper.showLongToast(getContext(),
                        getString(R.string.movement_ending_time_validation_text)+" "+
                                DateUtils.formatTime12hNullSafe(viewModel.getFromDate().getValue()));
            } else{
                viewModel.setToDate(time);
            }
        });

        picker.addOnCancelListener(dialog -> { });
        picker.addOnDismissListener(dialog -> { });
    }

    private void showStartTimePicker() {
        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_12H)
                .setHour(12)
                .setMinute(0)
                .build();

        picker.show(getParentFragmentManager(), "MATERIAL_TIME_PICKER");
        picker.addOnPositiveButtonClickListener(v -> {
            int h = picker.getHour();
            int m = picker.getMinute();

            Calendar time = viewModel.createCalendar(h, m);
            // The start time is stored as picked; only the end picker compares the two times.
            viewModel.setFromDate(time);
        });
        picker.addOnDismissListener(dialog -> { });
    }

    private void submitMovement(){
        if(!validateInputs()) return;
        // With location tracking on, the host is told to use the front camera before the request
        // is built.
        if(viewModel.isLocationTrackingEnabled()){
            cameraFacingListener.setFrontCamera(true);
        }


        MovementSubmitRequest request=new MovementSubmitRequest();
        // The date goes out in ISO form and the times in 24-hour form, even though the pickers
        // show a 12-hour clock.
        request.setDate(DateUtils.formatIsoDate(viewModel.getPickedDate().getValue()));
        request.setFromTime(DateUtils.formatTime24h(viewModel.getFromDate().getValue()));
        request.setToTime(DateUtils.formatTime24h(viewModel.getToDate().getValue()));
        request.setDestination(viewModel.getFromText().get());
        request.setReason(viewModel.getToText().get());
        // Passing this as the listener routes the loader's outcome to onResult.
        MovementSubmitLoader movementSubmitLoader=new MovementSubmitLoader(getContext(),this);
        movementSubmitLoader.setRequest(request);
        movementSubmitLoader.execute();
    }

    private boolean validateInputs(){
        // Checks run in screen order and stop at the first missing value, so only one toast shows.
        // Only null is rejected, so empty destination or reason text passes.
        if(viewModel.getPickedDate().getValue()==null){
            UiHelper.showLongToastRes(context,R.string.movement_date_validation);
            return false;
        }

        if(viewModel.getFromDate().getValue()==null){
            UiHelper.showLongToastRes(context,R.string.movement_start_time_validation);
            return false;
        }

        if(viewModel.getToDate().getValue()==null){
            UiHelper.showLongToastRes(context,R.string.movement_end_time_validation);
            return false;
        }

        if(viewModel.getFromText().get()==null){
            UiHelper.showLongToastRes(context,R.string.movement_destination_validation);
            return false;
        }

        if(viewModel.getToText().get()==null){
            UiHelper.showLongToastRes(context,R.string.movement_reason_validation);
            return false;
        }
        return true;
    }

    @Override
    public void onResult(ResultEvent result) {
        if (result == null) return;
        // Results for other request ids are ignored.
        if (AppUtils.isIntegerEqual(result.getRequestId(), MovementSubmitLoader.requestTag)) {
            try{
                // Throwing on ErrorInfo jumps to the catch, so a failed submit is only logged and
                // no message is shown.
                if(result.getData() instanceof ErrorInfo)
                    throw new Exception();
                // A payload that is not a Long fails this cast and ends in the same catch.
                Long movementId=(Long) result.getData();
                // A null id leaves the form as it is, with no dialog.
                if(movementId!=null){
                    UiHelper.showDismissDialogForView(context,binding.getRoot(),
                            R.string.dialog_title_success,
                            R.string.movement_submit_success_message);
                    // Raises the activity-wide apply flag so observers of MovementFilterViewModel
                    // can react to the new entry.
                    sharedViewModel.setApplyRequested(true);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity activity = (HomeActivity) requireActivity();
        // Hides the bottom navigation while this form is visible; the menu screen shows it again
        // in its own onResume.
        activity.hideBottomNav();
    }
}
