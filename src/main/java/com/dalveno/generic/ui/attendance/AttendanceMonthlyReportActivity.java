package com.dalveno.generic.ui.attendance;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.api.AttendanceApi;
import app.attendance.AttendanceListTask;
import app.base.ListSearchActivity;
import app.model.AttendanceMapper;
import app.network.ApiCallback;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.support.MonthYearPicker;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.microservice.AttendanceListDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

/**
 * One user's attendance entries of one month (the user under USER_DETAILS_KEY, else the signed-in
 * user; the current month unless another is picked). A row's forward, approve or reject sends the
 * entry with that step's flag, as the leave screen does, and the month is loaded again.
 */
public class AttendanceMonthlyReportActivity extends ListSearchActivity implements ResultListener,
        AttendanceAdapter.ActionListener {
    private TextView tvMonth;

    private UserDTO user;
    private Calendar month;
    private AttendanceAdapter adapter;
    private List<UserAttendanceDTO> attendances;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_attendance_monthly_report);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (UserDTO) bundle.getSerializable("USER_DETAILS_KEY");
        }
        if (user == null) {
            user = UserSession.getUser(this);
        }
        month = Calendar.getInstance();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        tvMonth = findViewById(R.id.tv_month);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        tvMonth.setOnClickListener(this::onMonthClicked);
        updateMonthText();
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        loadAttendances();
    }

    @Override
    protected void onItemSelected(int position) {
    }

    @Override
    protected void onQueryChanged(String query) {
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    @Override
    protected void loadData() {
        adapter = new AttendanceAdapter(this, this, attendances, user);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setupFilterMenu(MenuItem searchMenuItem, MenuItem filterMenuItem) {
        if (filterMenuItem != null) filterMenuItem.setVisible(false);
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null || !AppUtils.isIntegerEqual(event.getRequestId(), AttendanceListTask.resultKey)) {
            return;
        }
        if (event.getData() instanceof List) {
            //noinspection unchecked
            attendances = AttendanceMapper.toUserAttendanceList((List<AttendanceListDto>) event.getData());
            if (attendances.isEmpty()) {
                showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            loadData();
        }
    }

    @Override
    public void onAttendanceAction(UserAttendanceDTO att, Boolean isForward, Boolean isApproved) {
        att.setForwarded(isForward);
        att.setIsApproved(isApproved);
        ApiClientFactory.createApi(this).create(AttendanceApi.class).editAttendance(att)
                .enqueue(new ApiCallback<BaseAddResponse>(this) {
                    @Override
                    public void onError(Throwable t) {
                        loadAttendances();
                    }

                    @Override
                    public void onSuccess(Response<BaseAddResponse> response) {
                        try {
                            checkResponse(response.body());
                            loadAttendances();
                        } catch (Exception e) {
                            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                });
    }

    private void onMonthClicked(View view) {
        MonthYearPicker.showMonthYearPicker(this, month, this::onMonthPicked);
    }

    private void onMonthPicked(int year, int monthOfYear) {
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.YEAR, year);
        month.set(Calendar.MONTH, monthOfYear);
        updateMonthText();
        loadAttendances();
    }

    private void updateMonthText() {
        tvMonth.setText(DateUtils.formatMonthYear(month));
    }

    private void loadAttendances() {
        new AttendanceListTask.AttendanceListTaskBuilder(this, this)
                .setUserId(user != null ? user.getId() : null)
                .setStartDate(DateUtils.formatIsoDate(DateUtils.firstDayOfMonth(month)))
                .setEndDate(DateUtils.formatIsoDate(DateUtils.endOfMonth(month)))
                .build()
                .execute();
    }
}
