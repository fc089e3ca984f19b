/*
 * Lets the user create a new leave request or edit an existing one. It loads leave types from the
 * server into a spinner, collects start and end dates through date pickers plus a note, validates
 * them and sends them. When the launching intent has IS_EDITABLE set to true, the passed
 * USER_LEAVE_DETAILS object seeds the dates, note and selected type, and submission goes through
 * LeaveSubmitTask, whose outcome arrives in onResult. Otherwise a new leave is posted through
 * UserLeaveApi with a Retrofit callback. The fields leaveTypes, startCalendar, endCalendar and
 * userLeave are shared by the loading, picker, validation and submit paths.
 */
package com.dalveno.generic.ui.leave;

import app.exception.EmptyResponseException;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.api.LeaveTypeApi;
import app.api.UserLeaveApi;
import app.base.ToolbarActivity;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;
import app.util2.AppUtils;
import app.util2.DateUtils;

import com.dalveno.generic.dto.LeaveTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.LeaveTypeListResponse;
import com.dalveno.generic.response.LeaveTypeListResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import leave.LeaveSubmitTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LeaveManageActivity extends ToolbarActivity implements ResultListener {

    private Spinner leaveTypeSpinner;
    private TextView startDateView;
    private TextView endDateView;
    private ImageView startDateIcon;
    private ImageView endDateIcon;
    private EditText commentInput;
    private Button submitButton;

    /**
     * Index-aligned with the spinner's entries: position 0 holds null for the please-select
     * placeholder, so a spinner position can be used directly as an index into this list.
     */
    private List<LeaveTypeDTO> leaveTypes;
    /**
     * Null until a date is picked or parsed from the edited leave; validateInput blocks submission
     * while either calendar is null.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;

    /**
     * Set only in onInitHeader when the intent extra IS_EDITABLE is true; it picks updateLeave
     * over submitLeave and gates seeding the form from userLeave.
     */
    private boolean editMode;
    /**
     * The leave being edited; buildLeaveDto writes the form values into this same object, which
     * onEditSuccessOk hands back to the caller.
     */
    private UserLeaveDTO userLeave;

    // ----------------------------------------------------------------------
    // Lifecycle
    // ----------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_leave_manage);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();

        Bundle bundle = getIntent().getExtras();
        // A missing bundle or an absent flag leaves the screen in create mode.
        if (bundle != null && bundle.getBoolean("IS_EDITABLE", false)) {
            editMode = true;
            userLeave = (UserLeaveDTO) bundle.getSerializable("USER_LEAVE_DETAILS");
            loadExistingLeave();
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The views used here are assigned in onInitLayout, which must have run before this.
        startDateIcon.setOnClickListener(this::onStartDateClicked);
        endDateIcon.setOnClickListener(this::onEndDateClicked);
        submitButton.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Each refresh fetches the leave types from the server again and rebuilds the spinner.
        loadLeaveTypes();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        leaveTypeSpinner = findViewById(R.id.spinner_leave_type);
        startDateView = findViewById(R.id.tv_start_date);
        endDateView = findViewById(R.id.tv_end_date);
        startDateIcon = findViewById(R.id.iv_start_date);
        endDateIcon = findViewById(R.id.iv_end_date);
        commentInput = findViewById(R.id.et_comment);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // Until the server list arrives, the spinner holds only the placeholder; if
        // loadExistingLeave already ran, the date texts and note show the edited leave's values.
        setupLeaveTypeSpinner();
        updateStartDateText();
        updateEndDateText();
        populateComment();
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;

        // Only results tagged with LeaveSubmitTask's id are handled; an ErrorInfo payload skips
        // the success dialog and is only logged.
        if (AppUtils.isIntegerEqual(event.getRequestId(), LeaveSubmitTask.taskId)) {
            try {
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                // Confirming this dialog calls onEditSuccessOk, which returns the updated leave
                // and closes the screen.
                showResourceMessageOkDialog(R.string.dialog_title_success,
                        R.string.edit_successful, this::onEditSuccessOk);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ----------------------------------------------------------------------
    // Data Loading
    // ----------------------------------------------------------------------
    private void loadLeaveTypes() {
        // An empty SearchCriteriaDTO is sent as the list filter.
        Call<LeaveTypeListResponse> call =
                ApiClientFactory.createApi(this).create(LeaveTypeApi.class)
                        .listLeaveTypes(new SearchCriteriaDTO());

        showProgress();
        call.enqueue(new Callback<LeaveTypeListResponse>() {
            @Override
            public void onResponse(Call<LeaveTypeListResponse> c,
                                       Response<LeaveTypeListResponse> r) {
                hideProgress();
                try {
                    // On 401 the token is refreshed in the background and the user is told to
                    // retry; the response itself is not processed.
                    if (r.code() == 401) {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                        return;
                    }
                    LeaveTypeListResponse response;
                    // Otherwise the raw string from r.errorBody() is parsed with Jackson into the same
                    // response type, so checkResponse still sees its content.
                    if (r.isSuccessful() || r.body() != null) {
                        response = r.body();
                    } else {
                        String raw = r.errorBody().string();
                        response = new ObjectMapper().readValue(raw,
                                LeaveTypeListResponse.class);
                    }
                    handleLeaveTypeResponse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LeaveTypeListResponse> c, Throwable t) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void submitLeave() {
        Retrofit apiClient = ApiClientFactory.createApi(this);
        UserLeaveDTO dto = new UserLeaveDTO();
        // The spinner position indexes leaveTypes directly because both share the placeholder at
        // position 0, which validateInput has already ruled out.
        dto.setLeaveType(leaveTypes.get(leaveTypeSpinner.getSelectedItemPosition()));
        // Only the date part of each calendar is sent.
        dto.setFromDate(DateUtils.formatDateOnly(startCalendar));
        dto.setToDate(DateUtils.formatDateOnly(endCalendar));
        dto.setNote(commentInput.getText().toString());

        Call<BaseAddResponse> call =
                apiClient.create(UserLeaveApi.class).addUserLeave(dto);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> c,
                                       Response<BaseAddResponse> r) {
                hideProgress();
                try {
                    // Same 401 and error-body handling as in loadLeaveTypes.
                    if (r.code() == 401) {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                        return;
                    }

                    BaseAddResponse response;
                    if (r.isSuccessful() || r.body() != null) {
                        response = r.body();
                    } else {
                        String raw = r.errorBody().string();
                        response = new ObjectMapper().readValue(raw,
                                BaseAddResponse.class);
                    }

                    handleAddResponse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> c, Throwable t) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void updateLeave() {
        // The result comes back through onResult rather than through a callback here.
        UserLeaveDTO dto = buildLeaveDto();
        // The result comes back through onResult, not through a callback here.
        new LeaveSubmitTask(this, this).submitLeave(dto);
    }

    // ----------------------------------------------------------------------
    // Validation
    // ----------------------------------------------------------------------
    private boolean validateInput() {
        int msgId = -1;
        // Position 0 is the placeholder, so it counts as no type chosen.
        if (leaveTypeSpinner == null || leaveTypeSpinner.getSelectedItemPosition() == 0) {
            msgId = R.string.leave_validation_type;
        } else if (startCalendar == null) {
            msgId = R.string.leave_validation_start_date;
        } else if (endCalendar == null) {
            msgId = R.string.leave_validation_end_date;
        } else if (endCalendar.before(startCalendar)) {
            msgId = R.string.leave_validation_start_end_date;
        }

        // Only the first failing check is reported, in the order type, start, end, range.
        if (msgId != -1) {
            showToastResource(msgId);
            return false;
        }
        return true;
    }

    // ----------------------------------------------------------------------
    // Responses
    // ----------------------------------------------------------------------
    private void handleLeaveTypeResponse(LeaveTypeListResponse response) {
        try {
            // Any exception thrown by checkResponse or by the null checks below is shown as the
            // error dialog's message.
            checkResponse(response);
            LeaveTypeListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException("Data");
            List<LeaveTypeDTO> list = data.getContent();
            if (list == null) throw new EmptyResponseException("Leave Type List");
            // The server list replaces any earlier one, and setupLeaveTypeSpinner then inserts the
            // placeholder at index 0 of this same list object.
            leaveTypes = list;
            setupLeaveTypeSpinner();
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException("Data");
            // A created leave must come back with an id; otherwise it is reported as an empty
            // response.
            if (data.getId() == null) throw new EmptyResponseException("Id");
            showRefreshDialog(R.string.dialog_title_success,
                    R.string.leave_add_successful);
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    // ----------------------------------------------------------------------
    // Event Handlers
    // ----------------------------------------------------------------------
    private void onStartDateClicked(View view) {
        showDatePickerFor(startDateIcon.getId());
    }

    private void onEndDateClicked(View view) {
        showDatePickerFor(endDateIcon.getId());
    }

    private void onSubmitClicked(View view) {
        trySubmit();
    }

    /**
     * Sends userLeave back to the launching activity with RESULT_OK; buildLeaveDto has already
     * updated it in place.
     */
    private void onEditSuccessOk(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("USER_LEAVE_DETAILS", userLeave);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void trySubmit() {
        boolean validInput = validateInput();
        if (validInput) {
            // Both paths run only after validateInput passes; create mode posts a new leave, and
            // edit mode goes through LeaveSubmitTask.
            if (!editMode) submitLeave();
            else updateLeave();
        }
    }

    // ----------------------------------------------------------------------
    // Utils
    // ----------------------------------------------------------------------
    private void loadExistingLeave() {
        // Dates are parsed as ISO strings from the passed leave; populateComment and
        // setupLeaveTypeSpinner apply the note and the type later.
        if (userLeave != null && editMode) {
            startCalendar = DateUtils.parseIsoDate(userLeave.getFromDate());
            endCalendar = DateUtils.parseIsoDate(userLeave.getToDate());
        }
    }

    private void populateComment() {
        if (userLeave != null && editMode) {
            commentInput.setText(userLeave.getNote());
        }
    }

    private void setupLeaveTypeSpinner() {
        if (leaveTypes == null) leaveTypes = new ArrayList<>();
        // Example: server types [Annual, Sick] become [null, Annual, Sick] with names
        // [please-select text, Annual, Sick], so spinner position 2 maps back to
        // leaveTypes.get(2), which is Sick.
        leaveTypes.add(0, null);
        List<String> names = new ArrayList<>();
        for (LeaveTypeDTO leaveType : leaveTypes) {
            names.add(leaveType != null ? leaveType.getName() :
                    getResources().getString(R.string.common_please_select));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        leaveTypeSpinner.setAdapter(adapter);
        int selected = 0;
        if (userLeave != null && userLeave.getLeaveType() != null) {
            // Matches the edited leave's type by name so the spinner opens on it once the server
            // list is loaded; while only the placeholder exists, no name can match.
            selected = UiHelper.indexOfStringOrZero(names, userLeave.getLeaveType().getName());
        }
        leaveTypeSpinner.setSelection(selected);
    }

    private UserLeaveDTO buildLeaveDto() {
        if (userLeave == null) userLeave = new UserLeaveDTO();
        userLeave.setId(userLeave.getId());
        // Fills the existing userLeave in place and keeps its id, so the object sent here is the
        // same one returned in onEditSuccessOk.
        userLeave.setLeaveType(leaveTypes.get(leaveTypeSpinner.getSelectedItemPosition()));
        userLeave.setFromDate(DateUtils.formatDateOnly(startCalendar));
        userLeave.setToDate(DateUtils.formatDateOnly(endCalendar));
        userLeave.setNote(commentInput.getText().toString());
        return userLeave;
    }

    private void showDatePickerFor(int iconId) {
        Calendar dateToShow = null;
        // The icon id picks which calendar seeds the picker; a null calendar makes the picker open
        // on today.
        if (iconId == startDateIcon.getId()) {
            dateToShow = startCalendar;
        } else if (iconId == endDateIcon.getId()) {
            dateToShow = endCalendar;
        }
        showDatePicker(iconId, dateToShow);
    }

    private void showDatePicker(int viewId, Calendar startDate) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The captured viewId decides which field calendar receives the picked date.
                if (viewId == startDateIcon.getId()) {
                    // Only year, month and day are written, and the other fields keep their values
                    // from Calendar.getInstance() or from the parsed date. monthOfYear is
                    // zero-based, as in Calendar.
                    if (startCalendar == null) startCalendar = Calendar.getInstance();
                    startCalendar.set(Calendar.YEAR, year);
                    startCalendar.set(Calendar.MONTH, monthOfYear);
                    startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateStartDateText();
                } else if (viewId == endDateIcon.getId()) {
                    if (endCalendar == null) endCalendar = Calendar.getInstance();
                    endCalendar.set(Calendar.YEAR, year);
                    endCalendar.set(Calendar.MONTH, monthOfYear);
                    endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateEndDateText();
                }
            }
        };
        Calendar calendar = Calendar.getInstance();
        // The picker reads a clone, so the field calendar changes only when a date is actually
        // set.
        if (startDate != null) calendar = (Calendar) startDate.clone();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                dateSetListener, year, monthOfYear, dayOfMonth);
        datePickerDialog.show();
    }

    private void updateStartDateText() {
        // With no date yet, the view keeps its layout text.
        if (startCalendar != null) {
            startDateView.setText(String.format("%s",
                    DateUtils.formatMonthDayYear(startCalendar)));
        }
    }

    private void updateEndDateText() {
        if (endCalendar != null) {
            endDateView.setText(String.format("%s",
                    DateUtils.formatMonthDayYear(endCalendar)));
        }
    }
}
