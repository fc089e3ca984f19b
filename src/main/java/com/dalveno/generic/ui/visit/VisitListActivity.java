/*
 * Shows a searchable list of visits fetched from VisitService, narrowed by the VISIT_FOR and
 * VISIT_TYPE extras, an approval status and a date range. The type extra sets the starting
 * approval status and, for history screens, which customer, distributor or project narrows the
 * query; pending lists also turn on multi-select approval. loadVisits posts the criteria,
 * onVisitsLoaded stores the result in visits, and updateCount and updateAdapter rebuild the count
 * and adapter from it. The filter screen, the details screen and the bulk-approval task each
 * report back, and any of them can trigger a reload through onDataRefresh.
 */
package com.dalveno.generic.ui.visit;

import app.api.VisitService;
import app.base.ToolbarActivity;
import app.exception.EmptyResponseException;
import app.model2.Record;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.permission.ApprovalStatus;
import permission.ActionPermission;
import app.permission.VisitType;
import app.support.ApiClientFactory;
import app.support.PermissionUtils;
import app.visit2.VisitListAdapter;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalveno.generic.dto.BulkApprovalDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.VisitListResponse;
import com.dalveno.generic.response.VisitListResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import approval.bulk.BulkApprovalTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

public class VisitListActivity extends ToolbarActivity implements ResultListener {

    private ImageView filterButton;
    private EditText searchInput;
    private CheckBox selectAllCheckBox;

    private LinearLayout approvalLayout;
    private TextView visitCountText;
    private Button approveButton;
    private Button rejectButton;
    private ListView visitListView;

    private String visitFor;
    private String visitType = "";
    private boolean fromHistory = false;
    private boolean pendingMode = false;
    /**
     * Null until the first successful load, when it counts as zero; each load replaces the whole
     * list rather than appending to it.
     */
    private List<? extends VisitDTO> visits;

    private CustomerDTO customer;
    private DistributorDTO distributor;
    private Record project;
    /**
     * Name of an ApprovalStatus sent as the approve filter; initStageBase sets it from the list
     * type, and the filter screen's result overwrites it.
     */
    private String approveStatus;
    private Calendar startDate;
    private Calendar endDate;

    private VisitListAdapter visitAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_visit_list);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();

        // Without extras, visitFor stays null and visitType keeps its empty default, so no entity
        // is set and pendingMode stays false.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;

        visitFor = bundle.getString("VISIT_FOR", "");
        visitType = bundle.getString("VISIT_TYPE", "");

        // A history type only counts when it matches the visit target; for example
        // VISIT_FOR_CUSTOMER with VISIT_HISTORY_FROM_DISTRIBUTOR sets no entity, so the query is
        // not narrowed to one record.
        if (AppUtils.equalsIgnoreCase(visitFor, VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
            if (AppUtils.equalsIgnoreCase(visitType, "VISIT_HISTORY_FROM_DISTRIBUTOR")) {
                distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                fromHistory = true;
            }
        } else if (AppUtils.equalsIgnoreCase(visitFor, VisitType.VISIT_FOR_CUSTOMER.getName())) {
            if (AppUtils.equalsIgnoreCase(visitType, "VISIT_HISTORY_FROM_CUSTOMER")) {
                customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
                fromHistory = true;
            }
        } else if (AppUtils.equalsIgnoreCase(visitFor, VisitType.VISIT_FOR_PROJECT.getName())) {
            if (AppUtils.equalsIgnoreCase(visitType, "VISIT_HISTORY_FROM_PROJECT")) {
                // The project arrives in the site extra as a Record, and loadVisits sends its
                // parent id as the project id.
                project = (Record) bundle.getSerializable("site");
                fromHistory = true;
            }
        }

        if (AppUtils.equalsIgnoreCase(visitType, "PENDING_VISIT_LIST")) {
            pendingMode = true;
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();

        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only react to user taps, not to programmatic state changes
                if (buttonView.isPressed() && visitAdapter != null) {
                    visitAdapter.selectAll(isChecked);
                }
            }
        });

        visitListView.setOnItemClickListener((parent, view, position, id) ->
                onItemClick(parent, view, position, id));

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (visitAdapter == null) return;
                // Filters the current adapter on every keystroke; text typed before any adapter
                // exists is ignored.
                visitAdapter.getFilter().filter(text.toString());
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });

        filterButton.setOnClickListener(this::onFilterClick);
        approveButton.setOnClickListener(this::onApproveClick);
        rejectButton.setOnClickListener(this::onRejectClick);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        loadVisits();
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;

        // Only results from the bulk approval request are handled here; all other events are
        // dropped.
        if (AppUtils.isIntegerEqual(event.getRequestId(), BulkApprovalTask.requestCode)) {
            try {
                Object data = event.getData();
                // An ErrorInfo payload jumps to the catch, so neither the success dialog nor the
                // reload happens.
                if (data instanceof ErrorInfo) throw new Exception();

                UiHelper.showOkDialog(this, R.string.dialog_title_success, R.string.operation_successful);
                loadVisits();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();

        // Maps the list type to a status and falls through to ALL for history types and anything
        // unrecognised; for example APPROVED_VISIT_LIST gives APPROVED, while an empty type gives
        // ALL.
        approveStatus = (AppUtils.equalsText(visitType, "PENDING_VISIT_LIST")
                ? ApprovalStatus.PENDING
                : AppUtils.equalsText(visitType, "APPROVED_VISIT_LIST") ? ApprovalStatus.APPROVED
                : AppUtils.equalsText(visitType, "REJECTED_VISIT_LIST") ? ApprovalStatus.REJECTED
                : AppUtils.equalsText(visitType, "VISIT_HISTORY_FROM_REPORT") ? ApprovalStatus.ALL
                : AppUtils.equalsText(visitType, "VISIT_HISTORY_FROM_DISTRIBUTOR") ? ApprovalStatus.ALL
                : AppUtils.equalsText(visitType, "VISIT_HISTORY_FROM_CUSTOMER") ? ApprovalStatus.ALL
                : AppUtils.equalsText(visitType, "VISIT_HISTORY_FROM_PROJECT") ? ApprovalStatus.ALL
                : ApprovalStatus.ALL).name();

        // Default range: the last seven days
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        // Only the start moves back, so the default range runs from seven days before the current
        // moment up to that moment.
        startDate.add(Calendar.DATE, -7);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        visitListView = findViewById(R.id.list_visit);
        searchInput = findViewById(R.id.et_search);
        filterButton = findViewById(R.id.iv_filter);
        approvalLayout = findViewById(R.id.ll_approval);
        visitCountText = findViewById(R.id.tv_visit_count);
        selectAllCheckBox = findViewById(R.id.cb_visit_select_all);
        approveButton = findViewById(R.id.btn_approve);
        rejectButton = findViewById(R.id.btn_reject);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        updateAdapter();
        updateCount();
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // pendingMode must already hold the value read from the extras when this runs, or the
        // approval controls stay hidden.
        showViewIfGrantedAnd(approvalLayout, ActionPermission.APPROVE_VISIT, pendingMode);
        showViewIfGrantedAnd(selectAllCheckBox, ActionPermission.APPROVE_VISIT, pendingMode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returned from visit details
        if (requestCode == 2003) {
            // Reloads only when the details screen returns OK with ACTION_OCCURRED set; any other
            // return keeps the current list.
            if (resultCode != Activity.RESULT_OK || data == null) return;

            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            if (!bundle.getBoolean("ACTION_OCCURRED", false)) return;

            onDataRefresh();
            return;
        }

        // Returned from the filter screen
        if (requestCode == 1001) {
            if (resultCode != Activity.RESULT_OK || data == null) return;

            Bundle bundle = data.getExtras();
            if (bundle == null) return;

            // The returned values replace the current filter outright; a missing status or date
            // extra becomes null here.
            approveStatus = bundle.getString("FILTER_APPROVE_STATUS");
            startDate = (Calendar) bundle.getSerializable("FILTER_START_DATE");
            endDate = (Calendar) bundle.getSerializable("FILTER_END_DATE");

            onDataRefresh();
            return;
        }

        // A REFRESH command reloads the list and a VISIT_NOT_STARTED flag closes this screen; the
        // two are checked separately, so one result can do both.
        if (requestCode == 2002) {
            if (resultCode != Activity.RESULT_OK || data == null) return;

            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (AppUtils.equalsText(bundle.getString("COMMAND"), "REFRESH")) {
                    onDataRefresh();
                }
                if (bundle.getBoolean("VISIT_NOT_STARTED", false)) {
                    finish();
                }
            }
        }
    }

    private void updateCount() {
        Integer count = visits != null ? visits.size() : 0;

        // The select-all box is shown only for a pending list with at least one visit; for
        // example, a pending list of 3 shows it and a count of 0 hides it.
        if (count == 0 || !pendingMode) {
            selectAllCheckBox.setVisibility(View.GONE);
        } else {
            selectAllCheckBox.setVisibility(View.VISIBLE);
        }

        visitCountText.setText(String.valueOf(count));
    }

    private void updateAdapter() {
        // Items are selectable only for pending visits when the user may approve them
        visitAdapter = PermissionUtils.hasPermission(this, ActionPermission.APPROVE_VISIT) && pendingMode
                ? new VisitListAdapter(this, visits, true)
                : new VisitListAdapter(this, visits, false);

        // A new adapter is built on every call, so row selections held by the old adapter do not
        // carry over.
        visitListView.setAdapter(visitAdapter);
    }

    private void loadVisits() {
        // Builds the criteria from the current approveStatus, visitFor, any history entity and the
        // date range, so callers must change those fields before calling this.
        VisitService visitService = ApiClientFactory.createApiWithDefaults(this).create(VisitService.class);

        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setApproveFilter(approveStatus);
        criteria.setVisitFor(visitFor);

        // onInitHeader sets at most one of these entities, so the query is narrowed by a single id
        // or by none.
        if (distributor != null) criteria.setDistributorId(distributor.getId());
        if (customer != null) criteria.setCustomerId(customer.getId());
        if (project != null) criteria.setProjectId(project.getParentId());

        criteria.setFromDate(DateUtils.formatIsoDate(startDate));
        criteria.setToDate(DateUtils.formatIsoDate(endDate));

        Call<VisitListResponse> call = visitService.listVisits(criteria);

        // The progress indicator is hidden on every callback path, whether a response or a failure
        // arrives.
        showProgress();

        call.enqueue(new Callback<VisitListResponse>() {
            @Override
            public void onResponse(Call<VisitListResponse> call, Response<VisitListResponse> response) {
                hideProgress();

                try {
                    // Unauthorized: refresh the token
                    if (response.code() == 401) {
                        // On a 401 the token is refreshed and a message is shown, but the list is
                        // not reloaded here.
                        TokenRefresher.refreshSilently(VisitListActivity.this.context);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        return;
                    }

                    // A body is passed on even when the status code is not a success.
                    if (response.isSuccessful() || response.body() != null) {
                        onVisitsLoaded(response.body());
                        return;
                    }

                    // Parse the error body as a regular response
                    String raw = response.errorBody().string();
                    // Other error responses are read from the error body with Jackson into the
                    // same response type, so onVisitsLoaded handles them the same way; parse
                    // failures are only logged.
                    VisitListResponse parsed = new ObjectMapper().readValue(raw, VisitListResponse.class);

                    onVisitsLoaded(parsed);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VisitListResponse> call, Throwable throwable) {
                hideProgress();
                UiHelper.showOkDialog(VisitListActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
            }
        });
    }

    private void onVisitsLoaded(VisitListResponse response) {
        try {
            // checkResponse and the two null checks throw into the catch, which shows the
            // exception message in an error dialog and keeps the previous list.
            checkResponse(response);

            VisitListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException("Data");

            List<VisitDTO> list = data.getContent();
            if (list == null) throw new EmptyResponseException("No Data");

            // An empty list shows a dialog and still replaces visits, so earlier rows are cleared
            // and the count reads 0.
            if (list.size() == 0) {
                showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
            }

            visits = list;

            // updateCount reads visits for the total and updateAdapter wraps it, so visits must be
            // assigned before either call.
            updateCount();
            updateAdapter();

        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    private void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        openDetails(index);
    }

    private void openDetails(int position) {
        if (visitAdapter == null) return;

        Intent intent = new Intent(this, VisitDetailsActivity.class);
        intent.putExtra("VISIT_FOR", visitFor);

        // The chosen visit is read from the adapter at the tapped position and passed whole in the
        // extra, along with the current visitFor.
        VisitDTO dto = visitAdapter.getItem(position);
        intent.putExtra("VISIT_DETAILS_KEY", dto);

        startActivityForResult(intent, 2003);
    }

    private void onFilterClick(View view) {
        openFilter();
    }

    private void openFilter() {
        Intent intent = new Intent(this, VisitListFilterActivity.class);
        // Passes the current filter so the filter screen can preselect it; the result comes back
        // under request code 1001.
        intent.putExtra("FILTER_APPROVE_STATUS", approveStatus);
        intent.putExtra("FILTER_START_DATE", startDate);
        intent.putExtra("FILTER_END_DATE", endDate);
        startActivityForResult(intent, 1001);
    }

    private void onApproveClick(View view) {
        bulkApprove();
    }

    private void bulkApprove() {
        submitApproval(true);
    }

    private void onRejectClick(View view) {
        bulkReject();
    }

    private void bulkReject() {
        submitApproval(false);
    }

    private void submitApproval(boolean isApproved) {
        // getCheckedIds returns a raw Set that is copied into a list for the DTO; a null set sends
        // nothing.
        Set ids = visitAdapter.getCheckedIds();
        if (ids == null) return;

        BulkApprovalDTO dto = new BulkApprovalDTO();
        dto.setIdList(new ArrayList<>(ids));
        dto.setIsApproved(isApproved);

        // The task reports to onResult under its request code, and a success there reloads the
        // list.
        new BulkApprovalTask(this, this).approveBulk(dto);
    }
}
