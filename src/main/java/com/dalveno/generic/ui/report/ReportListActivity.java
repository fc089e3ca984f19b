/*
 * Shows ReportMenuFactory's report entries in a ListView through ReportAdapter, which opens each
 * entry's activity on tap. The list is filled in initStageExtra and needs listView, which
 * onInitLayout assigns, to be set first.
 */
package com.dalveno.generic.ui.report;

import android.os.Bundle;
import android.widget.ListView;

import app.base.ToolbarActivity;

import com.dalveno.robiSfa.R;

import app.model.NavDestination;
import app.support.ReportMenuFactory;

import java.util.List;

public class ReportListActivity extends ToolbarActivity {
  private ListView listView;

  private void setupList() {
    // create items list
    List<NavDestination> destinations = ReportMenuFactory.buildReportMenu(this);
    // place items in adapter and then on list ui
    ReportAdapter adapter = new ReportAdapter(this, destinations);
    // The menu is built from the current context each time setupList runs.
    listView.setAdapter(adapter);
  }

  @Override
  protected void setupContent() {
    setContentView(R.layout.activity_report_list);
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    listView = (ListView) findViewById(R.id.list);
  }

  @Override
  protected void initStageExtra() {
    super.initStageExtra();
    setupList();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
