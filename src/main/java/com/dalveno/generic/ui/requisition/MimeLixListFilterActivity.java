/*
 * Edits the date range of a ProjectReportFilter received from the requisition list and sends it
 * back. The filter arrives in onInitHeader and is shown in the embedded date-range fragment. Each
 * range the fragment reports updates it, and onDone returns it with RESULT_OK; its other fields
 * pass through unchanged.
 */
package com.dalveno.generic.ui.requisition;

import app.base.SingleButtonActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalveno.generic.ui.fragment.filter.FilterDateRangeFragment;
import com.dalveno.robiSfa.R;

import java.util.Calendar;

import app.dashboard.filter.ProjectReportFilter;

public class MimeLixListFilterActivity extends SingleButtonActivity
    implements FilterDateRangeFragment.DateRangeListener {

  private ProjectReportFilter filterDetails;
  private FilterDateRangeFragment dateRangeFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void setupContent() {
    setContentView(R.layout.activity_sample_requisite_list_filter);
  }

  @Override
  protected void onDone() {
    Intent intent = new Intent();
    if (filterDetails == null) {
      filterDetails = new ProjectReportFilter();
    }
    intent.putExtra("FILTER_DETAILS", filterDetails);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  protected void onInitHeader() {
    super.onInitHeader();
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // A missing or null extra falls back to an empty filter below, so the later methods can rely
      // on it being non-null.
      filterDetails = (ProjectReportFilter) bundle.getSerializable("FILTER_DETAILS");
    }
    if (filterDetails == null) {
      filterDetails = new ProjectReportFilter();
    }
  }

  @Override
  protected void onInitViews() {
    super.onInitViews();
    if (dateRangeFragment != null && filterDetails != null) {
      // Needs the fragment found in onInitLayout; the end-date slot holds the earlier date, so it
      // is passed as the first argument.
      dateRangeFragment.setDateRange(filterDetails.getEndDate(), filterDetails.getStartDate());
    }
  }

  @Override
  public void onDateRangeSet(Calendar start, Calendar end) {
    if (filterDetails == null) {
      filterDetails = new ProjectReportFilter();
    }
    // Stored crosswise to match how MimeLixListActivity fills the filter: the range's first date
    // goes into the end-date slot.
    filterDetails.setEndDate(start);
    filterDetails.setStartDate(end);
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    dateRangeFragment =
        (FilterDateRangeFragment)
            getSupportFragmentManager().findFragmentById(R.id.fragment_filter_date_range);
  }
}
