package com.dalveno.generic.ui.attendance;

import android.app.DatePickerDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.api.AttendanceApi;
import app.base.ListSearchActivity;
import app.exception.EmptyResponseException;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import attendance.AttendanceUserAdapter;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.AttendanceUserListResponse;
import com.dalveno.generic.response.AttendanceUserListResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Calendar;
import java.util.List;

/**
 * The team's attendance of one day (today unless another day is picked): one row per user with
 * the first and last entry, searchable; a row's track icon opens the user's day on the map.
 */
public class AttendanceListActivity extends ListSearchActivity {
    private TextView tvDate;

    private Calendar date;
    private AttendanceUserAdapter adapter;
    private List<UserDTO> users;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_attendance_list);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        date = Calendar.getInstance();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        tvDate = findViewById(R.id.tv_date);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        tvDate.setOnClickListener(this::onDateClicked);
        updateDateText();
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        loadUsers();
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
        adapter = new AttendanceUserAdapter(this, users, date);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setupFilterMenu(MenuItem searchMenuItem, MenuItem filterMenuItem) {
        if (filterMenuItem != null) filterMenuItem.setVisible(false);
    }

    private void onDateClicked(View view) {
        new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
            // A new Calendar, so the rows already handed to the adapter keep their own day.
            date = Calendar.getInstance();
            date.set(year, month, dayOfMonth);
            updateDateText();
            loadUsers();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateDateText() {
        tvDate.setText(DateUtils.formatDate(date));
    }

    private void loadUsers() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setDate(DateUtils.formatIsoDate(date));
        Call<AttendanceUserListResponse> call =
                ApiClientFactory.createApi(this).create(AttendanceApi.class).listUserAttendance(criteria);
        showProgress();
        call.enqueue(new Callback<AttendanceUserListResponse>() {
            @Override
            public void onResponse(Call<AttendanceUserListResponse> apiCall, Response<AttendanceUserListResponse> response) {
                hideProgress();
                try {
                    if (response.code() == 401) {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        handleListResponse(response.body());
                    } else {
                        String errorString = response.errorBody().string();
                        handleListResponse(new ObjectMapper().readValue(errorString, AttendanceUserListResponse.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<AttendanceUserListResponse> apiCall, Throwable t) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void handleListResponse(AttendanceUserListResponse response) {
        try {
            checkResponse(response);
            AttendanceUserListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            List<UserDTO> list = data.getContent();
            if (list == null) {
                throw new EmptyResponseException("List");
            }
            if (list.isEmpty()) {
                showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            users = list;
            loadData();
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }
}
