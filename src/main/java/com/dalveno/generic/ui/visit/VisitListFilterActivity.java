/*
 * Lets the user pick an approval status and a date range, then returns them to the caller. It
 * receives the current status and dates as extras, preselects the spinner from the status and
 * hands the dates to the date-range fragment, which reports changes through onDateRangeSet. onDone
 * packs the chosen status name and the dates into an OK result and finishes. The status options
 * must be built before the spinner is filled, and the views must be bound before either is used.
 */
package com.dalveno.generic.ui.visit;

import app.base.SingleButtonActivity;
import app.permission.ApprovalStatus;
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

public class VisitListFilterActivity extends SingleButtonActivity
        implements FilterDateRangeFragment.DateRangeListener {

    private Spinner statusSpinner;
    private FilterDateRangeFragment dateRangeFragment;

    private String approveStatus;
    private Calendar startDate;
    private Calendar endDate;

    /**
     * The order fixes the spinner positions (ALL 0, PENDING 1, APPROVED 2, REJECTED 3); onDone
     * maps a position back through this same list, so labels, names and options must stay aligned.
     */
    private List<ApprovalStatus> statusOptions;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_visit_list_filter);
    }

    @Override
    protected void onDone() {
        Intent intent = new Intent();

        if (statusSpinner != null) {
            int index = statusSpinner.getSelectedItemPosition();
            // An empty list or an out-of-range position leaves the status extra out, and the list
            // screen then reads null for it.
            if (AppUtils.isNotEmpty(statusOptions)
                    && index >= 0 && index < statusOptions.size()) {
                intent.putExtra("FILTER_APPROVE_STATUS",
                        statusOptions.get(index).getName());
            }
        }

        // Dates are returned as held, either from the incoming extras or from the fragment's last
        // report.
        intent.putExtra("FILTER_START_DATE", startDate);
        intent.putExtra("FILTER_END_DATE", endDate);

        setResult(RESULT_OK, intent);
        finish();
    }

    private void populateStatusSpinner() {
        List<String> labels = ApprovalStatus.getDisplayList(statusOptions);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                labels
        );

        statusSpinner.setAdapter(adapter);

        List<String> codes = ApprovalStatus.getNameList(statusOptions);
        int selection = UiHelper.indexOfStringOrZero(codes, approveStatus);

        statusSpinner.setSelection(selection);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            approveStatus = bundle.getString("FILTER_APPROVE_STATUS");
            startDate = (Calendar) bundle.getSerializable("FILTER_START_DATE");
            endDate = (Calendar) bundle.getSerializable("FILTER_END_DATE");
        }
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();

        if (dateRangeFragment != null) {
            dateRangeFragment.setDateRange(startDate, endDate);
        }
    }

    @Override
    public void onDateRangeSet(Calendar startDate, Calendar endDate) {
        // Overwrites both dates on each report, so only the latest range reaches onDone.
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();

        statusOptions = new ArrayList<>();
        statusOptions.add(ApprovalStatus.ALL);
        statusOptions.add(ApprovalStatus.PENDING);
        statusOptions.add(ApprovalStatus.APPROVED);
        statusOptions.add(ApprovalStatus.REJECTED);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        statusSpinner = findViewById(R.id.spinner_approve_status);
        dateRangeFragment = (FilterDateRangeFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_filter_date_range);
    }

    @Override
    protected void onInitBeforeViews() {
        super.onInitBeforeViews();
        populateStatusSpinner();
    }
}
