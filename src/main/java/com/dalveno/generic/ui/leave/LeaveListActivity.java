/*
 * Lists leave records from the server, either the current user's own or those of other users, and
 * opens one in the details screen when tapped. initStageBase reads the list type from the intent
 * and sets a default filter of all statuses for the current calendar year. Each refresh builds a
 * search from these fields and posts it, and handleListResponse swaps the result into a new
 * adapter. A separate filter screen edits the status, date range and role; its result comes back
 * through onFilterResult and triggers a refresh. The add button opens the manage screen for a new
 * leave and shows only on the user's own list.
 */
package com.dalveno.generic.ui.leave;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.api.UserLeaveApi;
import app.base.FilterListActivity;
import app.permission.ApprovalStatus;
import permission.ActionPermission;
import app.exception.EmptyResponseException;
import app.model2.SerialLabelRecord;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;

import adapter.LeaveAdapter;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.UserLeaveListResponse;
import com.dalveno.generic.response.UserLeaveListResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import app.util2.UiHelper;

public class LeaveListActivity extends FilterListActivity {

    /**
     * Rows of the last handled response, null until the first one arrives.
     */
    private List<UserLeaveDTO> leaveList;
    private LeaveAdapter leaveAdapter;
    private String approveFilter;
    private Calendar startDate, endDate;
    private SerialLabelRecord userRoleFilter;
    private FloatingActionButton fabAdd;
    /**
     * True lists the user's own leaves, false lists leaves of other users; initStageBase can set
     * it from the TYPE extra.
     */
    private boolean isMyLeaveList = true;

    private void openAddLeave() {
        Intent intent = new Intent(this, LeaveManageActivity.class);
        // 1007 tags the add-leave request; onActivityResult here does not act on it.
        startActivityForResult(intent, 1007);
    }

    private void handleListResponse(UserLeaveListResponse response) {
        try {
            checkResponse(response);
            UserLeaveListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            List<UserLeaveDTO> dataList = data.getContent();
            // A reply whose data has no content list counts as an error, while an empty list is a
            // valid result.
            if (dataList == null) {
                throw new EmptyResponseException("No Data");
            }
            // An empty list still replaces the old rows below, so the screen clears after the
            // notice.
            if (dataList.size() == 0) {
                showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            leaveList = dataList;
            loadData();
        } catch (Exception exception) {
            showTitledMessageOkDialog(R.string.dialog_title_error, exception.getMessage());
        }
    }


    private void onAddClicked(View v) {
        openAddLeave();
    }

    private void fetchLeaveList() {
        Retrofit apiClient = ApiClientFactory.createApi(this);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // The own list filters by the user's id, and the other list excludes that id.
        if (isMyLeaveList) {
            criteria.setUserId(UserSession.getUserId(this));
        } else {
            criteria.setNotUserId(UserSession.getUserId(this));
        }
        criteria.setApproveFilter(approveFilter);
        criteria.setFromDate(DateUtils.formatIsoDate(startDate));
        criteria.setToDate(DateUtils.formatIsoDate(endDate));
        if (userRoleFilter != null) {
            criteria.setUserRoleId(userRoleFilter.getParentId());
        }
        // The year is always the current one, set apart from the date range.
        criteria.setYear(Calendar.getInstance().get(Calendar.YEAR));

        Call<UserLeaveListResponse> call = apiClient.create(UserLeaveApi.class).listUserLeaves(criteria);
        showProgress();
        call.enqueue(new Callback<UserLeaveListResponse>() {
            @Override
            public void onResponse(Call<UserLeaveListResponse> apiCall, Response<UserLeaveListResponse> response) {
                hideProgress();
                try {
                    if (response.code() == 401) {
                        // The shown list stays as it was, and the user gets a notice and can
                        // refresh again.
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || (response.body() != null)) {
                        handleListResponse(response.body());
                    } else {
                        // Non-success output is parsed into the same response type, so
                        // checkResponse in handleListResponse surfaces the server's message. A
                        // parse failure shows a generic error message.
                        String errorString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        UserLeaveListResponse apiResponse =
                                mapper.readValue(errorString, UserLeaveListResponse.class);
                        handleListResponse(apiResponse);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any parse or handling error ends in the generic network message rather than
                    // the exception text.
                    showResourceMessageDialog(R.string.dialog_title_error, R.string.common_network_error_message);
                }
            }

            @Override
            public void onFailure(Call<UserLeaveListResponse> apiCall, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(
                        LeaveListActivity.this,
                        R.string.dialog_title_error,
                        R.string.common_network_error_message
                );
            }
        });

    }


    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_leave_list);
    }

    @Override
    protected void onItemSelected(int position) {
        Intent intent = new Intent(this, LeaveDetailsActivity.class);
        // Details requests use 101, which onActivityResult watches for a REFRESH command.
        intent.putExtra("USER_LEAVE_DETAILS", leaveAdapter.getItem(position));
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onQueryChanged(String query) {
        if (leaveAdapter != null) {
            // Only the adapter's view is filtered; leaveList keeps every row from the server.
            leaveAdapter.getFilter().filter(query);
        }
    }

    @Override
    protected void loadData() {
        // A fresh adapter is built on every load, so a text filter applied to the old adapter is
        // not carried over.
        leaveAdapter = new LeaveAdapter(
                this,
                leaveList
        );
        listView.setAdapter(leaveAdapter);
    }

    @Override
    protected void setupFilterMenu(MenuItem filterMenu, MenuItem filterAdminMenu) {
    }

    @Override
    protected void onFilterClicked() {
        Intent intent = new Intent(this, LeaveListFilterActivity.class);
        // The current values go to the filter screen so it can preselect them, and it returns the
        // same four keys.
        intent.putExtra("FILTER_APPROVE_STATUS", approveFilter);
        intent.putExtra("FILTER_START_DATE", startDate);
        intent.putExtra("FILTER_END_DATE", endDate);
        intent.putExtra("FILTER_USER_ROLE", userRoleFilter);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onFilterResult(Bundle bundle) {
        if (bundle != null) {
            // A missing key clears that filter: the filter screen omits the role when "All" is
            // chosen, so userRoleFilter becomes null and no role id is sent.
            approveFilter = bundle.getString("FILTER_APPROVE_STATUS", null);
            startDate = (Calendar) bundle.getSerializable("FILTER_START_DATE");
            endDate = (Calendar) bundle.getSerializable("FILTER_END_DATE");
            userRoleFilter = (SerialLabelRecord) bundle.getSerializable("FILTER_USER_ROLE");
            onDataRefresh();
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        fabAdd.setOnClickListener(this::onAddClicked);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        fetchLeaveList();
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String type = bundle.getString("TYPE");
            // An unknown or missing TYPE keeps the default of the user's own list.
            if (AppUtils.equalsText("MY_LEAVE_LIST", type)) {
                isMyLeaveList = true;
            } else if (AppUtils.equalsText("FIELD_FORCE_LEAVE_LIST", type)) {
                isMyLeaveList = false;
            }
        }
        // The default window is the current year: startDate becomes January 1 and endDate December
        // 31, both at the current time of day.
        approveFilter = ApprovalStatus.ALL.name();
        startDate = Calendar.getInstance();
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        startDate.set(Calendar.MONTH, Calendar.JANUARY);
        endDate = Calendar.getInstance();
        endDate.set(Calendar.DAY_OF_MONTH, 31);
        endDate.set(Calendar.MONTH, Calendar.DECEMBER);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        fabAdd = findViewById(R.id.fab_add);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        loadData();
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // Adding a leave is offered only on the user's own list and only with the request-leave
        // permission.
        showViewIfGrantedAnd(fabAdd, ActionPermission.REQUEST_LEAVE, isMyLeaveList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String command = bundle.getString("COMMAND");
                // Only a details result carrying COMMAND REFRESH reloads the list; other results
                // leave it unchanged.
                if (AppUtils.equalsText(command, "REFRESH")) {
                    fetchLeaveList();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

}
