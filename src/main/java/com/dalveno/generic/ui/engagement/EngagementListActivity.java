package com.dalveno.generic.ui.engagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.base.ToolbarActivity;
import app.engagement.DistributorEngagementListTask;
import app.engagement2.EngagementListAdapter;
import app.engagement3.CustomerEngagementListTask;
import app.model2.Record;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.ApprovalStatus;
import app.util2.AppUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.robiSfa.R;

import engagement2.ProjectEngagementListTask;

import java.util.Calendar;
import java.util.List;

/**
 * Lists the engagements of distributors (IS_PRIMARY), sites (IS_FOR_PROJECT) or customers, for
 * one party when its details key is passed, with search and a status/date filter.
 */
public class EngagementListActivity extends ToolbarActivity implements ResultListener {

    private ImageView filterButton;
    private EditText searchInput;
    private CheckBox selectAllCheckBox;
    private LinearLayout approvalLayout;
    private TextView countText;
    private ListView listView;

    private boolean isPrimary = false;
    private boolean isForProject = false;
    private String visitType = "";
    private CustomerDTO customer;
    private DistributorDTO distributor;
    private Record project;
    private String approveStatus;
    private Calendar startDate;
    private Calendar endDate;

    private List<EngagementDTO> engagements;
    private EngagementListAdapter adapter;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_visit_list);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        isPrimary = bundle.getBoolean("IS_PRIMARY", false);
        isForProject = bundle.getBoolean("IS_FOR_PROJECT", false);
        visitType = bundle.getString("VISIT_TYPE", "");
        distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
        customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
        project = (Record) bundle.getSerializable("site");
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        approveStatus = (AppUtils.equalsText(visitType, "PENDING_VISIT_LIST")
                ? ApprovalStatus.PENDING
                : AppUtils.equalsText(visitType, "APPROVED_VISIT_LIST") ? ApprovalStatus.APPROVED
                : AppUtils.equalsText(visitType, "REJECTED_VISIT_LIST") ? ApprovalStatus.REJECTED
                : ApprovalStatus.ALL).name();
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        startDate.add(Calendar.DATE, -7);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        listView = findViewById(R.id.list_visit);
        searchInput = findViewById(R.id.et_search);
        filterButton = findViewById(R.id.iv_filter);
        approvalLayout = findViewById(R.id.ll_approval);
        countText = findViewById(R.id.tv_visit_count);
        selectAllCheckBox = findViewById(R.id.cb_visit_select_all);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        listView.setOnItemClickListener((parent, view, position, id) -> openDetails(position));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (adapter == null) return;
                adapter.getFilter().filter(text.toString());
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
        filterButton.setOnClickListener(this::onFilterClick);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        approvalLayout.setVisibility(View.GONE);
        selectAllCheckBox.setVisibility(View.GONE);
        updateAdapter();
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        loadEngagements();
    }

    private void loadEngagements() {
        if (isPrimary) {
            DistributorEngagementListTask task = new DistributorEngagementListTask(this, this);
            task.setApproveFilter(approveStatus);
            task.setDistributor(distributor);
            task.setFromDate(startDate);
            task.setToDate(endDate);
            task.loadData();
        } else if (isForProject) {
            ProjectEngagementListTask task = new ProjectEngagementListTask(this, this);
            task.setApproveFilter(approveStatus);
            if (project != null) task.setProjectId(project.getParentId());
            task.setFromDate(startDate);
            task.setToDate(endDate);
            task.load();
        } else {
            CustomerEngagementListTask task = new CustomerEngagementListTask(this, this);
            task.setApproveFilter(approveStatus);
            task.setCustomer(customer);
            task.setFromDate(startDate);
            task.setToDate(endDate);
            task.execute();
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        Integer id = event.getRequestId();
        if (AppUtils.isIntegerEqual(id, DistributorEngagementListTask.requestId)
                || AppUtils.isIntegerEqual(id, ProjectEngagementListTask.taskId)
                || AppUtils.isIntegerEqual(id, CustomerEngagementListTask.taskId)) {
            Object data = event.getData();
            if (data instanceof List) {
                //noinspection unchecked
                engagements = (List<EngagementDTO>) data;
                updateAdapter();
            }
        }
    }

    private void updateAdapter() {
        adapter = new EngagementListAdapter(this, engagements, true, false);
        adapter.setDistributorFlag(isPrimary);
        adapter.setProjectFlag(isForProject);
        listView.setAdapter(adapter);
        countText.setText(String.valueOf(engagements != null ? engagements.size() : 0));
    }

    private void openDetails(int position) {
        if (adapter == null) return;
        Intent intent = new Intent(this, EngagementDetailsActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("IS_FOR_PROJECT", isForProject);
        intent.putExtra("VISIT_DETAILS_KEY", adapter.getItem(position));
        startActivityForResult(intent, 2003);
    }

    private void onFilterClick(View view) {
        Intent intent = new Intent(this, EngagementListFilterActivity.class);
        intent.putExtra("FILTER_APPROVE_STATUS", approveStatus);
        intent.putExtra("FILTER_START_DATE", startDate);
        intent.putExtra("FILTER_END_DATE", endDate);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) return;
        Bundle bundle = data.getExtras();
        if (requestCode == 1001) {
            approveStatus = bundle.getString("FILTER_APPROVE_STATUS");
            startDate = (Calendar) bundle.getSerializable("FILTER_START_DATE");
            endDate = (Calendar) bundle.getSerializable("FILTER_END_DATE");
            onDataRefresh();
        } else if (requestCode == 2003 && bundle.getBoolean("ACTION_OCCURRED", false)) {
            onDataRefresh();
        }
    }
}
