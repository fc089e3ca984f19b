/*
 * Lets the user pick an approval status and a date range for an engagement list and returns both
 * to the caller. Extras passed in under the same keys preselect the current choice. The date-range
 * fragment reports edits back through onDateRangeSet. onDone writes the chosen status name and
 * both dates into the result intent.
 */
package com.dalveno.generic.ui.engagement;

import app.base.SingleButtonActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dalveno.generic.ui.fragment.filter.FilterDateRangeFragment;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.permission.ApprovalStatus;

import app.util2.AppUtils;
import app.util2.UiHelper;

public class EngagementListFilterActivity
        extends SingleButtonActivity
        implements FilterDateRangeFragment.DateRangeListener {

    // VIEWS
    private Spinner statusSpinner;
    private FilterDateRangeFragment dateRangeFragment;

    // data holders
    private List<ApprovalStatus> statusOptions;
    private String selectedStatus;
    private Calendar startDate;
    private Calendar endDate;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_engagement_list_filter);
    }

    @Override
    protected void onDone() {
        Intent data = new Intent();
        // collect status
        if (statusSpinner != null) {
            int statusIndex = statusSpinner.getSelectedItemPosition();
            // The bounds check stops an invalid position, such as -1 when nothing is selected,
            // from throwing; in that case no status extra is written.
            if (AppUtils.isNotEmpty(statusOptions) && statusIndex >= 0 && statusIndex < statusOptions.size()) {
                ApprovalStatus status = statusOptions.get(statusIndex);
                data.putExtra("FILTER_APPROVE_STATUS", status.getName());
            }
        }
        // Both dates are written even when null, so the caller gets back whatever range was passed
        // in or last reported by the fragment.
        data.putExtra("FILTER_START_DATE", startDate);
        data.putExtra("FILTER_END_DATE", endDate);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedStatus = bundle.getString("FILTER_APPROVE_STATUS");
            startDate = (Calendar) bundle.getSerializable("FILTER_START_DATE");
            endDate = (Calendar) bundle.getSerializable("FILTER_END_DATE");
        }
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        if (dateRangeFragment != null) {
            // Opens the fragment on the range taken from the intent in onInitHeader; skipped when
            // the layout has no such fragment.
            dateRangeFragment.setDateRange(startDate, endDate);
        }
    }

    @Override
    public void onDateRangeSet(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        // This order fixes the spinner positions (0 ALL, 1 PENDING, 2 APPROVED, 3 REJECTED), and
        // onDone maps the selected position straight back into this list.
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
        dateRangeFragment =
                (FilterDateRangeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_filter_date_range);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        populateStatusSpinner();
    }

    private void populateStatusSpinner() {
        List<String> list = ApprovalStatus.getDisplayList(statusOptions);
        ArrayAdapter<String> statusArrayAdapter =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list);
        statusSpinner.setAdapter(statusArrayAdapter);
        List<String> valueList = ApprovalStatus.getNameList(statusOptions);
        // The spinner shows display labels but matching uses names, the form onDone returns; both
        // lists are built from statusOptions, so a stored APPROVED name lines up with position 2.
        int selection = UiHelper.indexOfStringOrZero(valueList, selectedStatus);
        statusSpinner.setSelection(selection);
    }
}
