/*
 * Edits a CustomerSearch filter for the return list. The return status is stored in code, the
 * approval status in name, and the dates come from an embedded date-range fragment. The filter
 * arrives under "FILTER_DETAILS" and goes back under the same key with RESULT_OK when the user is
 * done. Spinner positions map to fixed option lists built in initStageBase.
 */
package com.dalveno.generic.ui.productReturn;

import app.base.SingleButtonActivity;
import app.dashboard.filter.CustomerSearch;
import app.permission.ApprovalStatus;
import app.permission.ReturnStatus;
import app.util2.AppUtils;
import app.util2.UiHelper;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dalveno.generic.ui.fragment.filter.FilterDateRangeFragment;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReturnListFilterActivity extends SingleButtonActivity implements FilterDateRangeFragment.DateRangeListener {
    private Spinner statusSpinner;
    private Spinner approvalSpinner;
    private FilterDateRangeFragment dateRangeFragment;
    private CustomerSearch filter;
    /**
     * The order of these lists defines the spinner positions that onDone maps back to options.
     */
    private List<ReturnStatus> statusOptions;
    private List<ApprovalStatus> approvalOptions;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_return_list_filter);
    }

    @Override
    protected void onDone() {
        Intent i = new Intent();
        if(filter == null) {
            filter = new CustomerSearch();
        }
        if(statusSpinner != null) {
            int pos = statusSpinner.getSelectedItemPosition();
            // A position is used only if it lies inside the option list. For example, position 2
            // stores the name of PARTIALLY_DELIVERED in code; an invalid position keeps the
            // previous code.
            if(AppUtils.isNotEmpty(statusOptions) && pos >= 0 && pos < statusOptions.size()) {
                filter.setCode(statusOptions.get(pos).getName());
            }
        }
        if(approvalSpinner != null) {
            int pos = approvalSpinner.getSelectedItemPosition();
            if(AppUtils.isNotEmpty(approvalOptions) && pos >= 0 && pos < approvalOptions.size()) {
                filter.setName(approvalOptions.get(pos).getName());
            }
        }
        // Dates need no reading here, because onDateRangeSet has already written them into the
        // filter.
        i.putExtra("FILTER_DETAILS", filter);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            filter = (CustomerSearch) extras.getSerializable("FILTER_DETAILS");
        }
        if(filter == null) {
            filter = new CustomerSearch();
        }
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        if(dateRangeFragment != null && filter != null) {
            // Prefills the fragment with the incoming dates; the fragment reference comes from
            // onInitLayout.
            dateRangeFragment.setDateRange(filter.getStartDate(), filter.getEndDate());
        }
    }

    @Override
    public void onDateRangeSet(Calendar startDate, Calendar endDate) {
        if(filter == null) {
            filter = new CustomerSearch();
        }
        // Stored directly into the filter, so the chosen range is kept even if the spinners are
        // never touched.
        filter.setStartDate(startDate);
        filter.setEndDate(endDate);
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        statusOptions = new ArrayList<>();
        // ALL is first, so index 0, the fallback in setupStatusSpinner, means no specific status.
        statusOptions.add(ReturnStatus.ALL);
        statusOptions.add(ReturnStatus.RETURNED);
        statusOptions.add(ReturnStatus.PARTIALLY_DELIVERED);
        statusOptions.add(ReturnStatus.DELIVERED);
        statusOptions.add(ReturnStatus.REFUNDED);
        statusOptions.add(ReturnStatus.ORDERED);

        approvalOptions = new ArrayList<>();
        // ALL is first here as well, so an unknown or missing approval name selects ALL.
        approvalOptions.add(ApprovalStatus.ALL);
        approvalOptions.add(ApprovalStatus.PENDING);
        approvalOptions.add(ApprovalStatus.APPROVED);
        approvalOptions.add(ApprovalStatus.REJECTED);
    }

    private void setupStatusSpinner() {
        List<String> dataList = ReturnStatus.getDisplayList(statusOptions);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, dataList);
        statusSpinner.setAdapter(adapter);
        // set selection
        if (filter != null) {
            List<String> nameList = ReturnStatus.getNameList(statusOptions);
            // The stored code is looked up among the option names; when it is null or not found,
            // position 0 (ALL) is chosen.
            int position = UiHelper.indexOfStringOrZero(nameList, filter.getCode());
            statusSpinner.setSelection(position);
        }
    }

    private void setupApprovalSpinner() {
        List<String> dataList = ApprovalStatus.getDisplayList(approvalOptions);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, dataList);
        approvalSpinner.setAdapter(adapter);
        // set selection
        if (filter != null) {
            List<String> nameList = ApprovalStatus.getNameList(approvalOptions);
            int position = UiHelper.indexOfStringOrZero(nameList, filter.getName());
            approvalSpinner.setSelection(position);
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        this.statusSpinner = (Spinner) findViewById(R.id.spinner_status);
        this.approvalSpinner = (Spinner) findViewById(R.id.spinner_approval_status);
        this.dateRangeFragment = (FilterDateRangeFragment)
                getSupportFragmentManager().findFragmentById(
                        R.id.fragment_filter_date_range);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // These calls need the option lists from initStageBase and the spinners from onInitLayout;
        // the spinners are used without a null check.
        setupStatusSpinner();
        setupApprovalSpinner();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
