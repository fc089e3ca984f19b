/*
 * Lists the saved-order menu entries from SavedOrderMenuBuilder in a vertical RecyclerView with
 * divider lines, using MenuListAdapter for the rows. setupList runs from initStageExtra and needs
 * recyclerView already assigned in onInitLayout.
 */
package com.dalveno.generic.ui.report;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ToolbarActivity;

import com.dalveno.robiSfa.R;

import app.menu.MenuListAdapter;
import app.model.NavDestination;
import app.support.SavedOrderMenuBuilder;

import java.util.List;

public class SaveListActivity extends ToolbarActivity {
  private RecyclerView recyclerView;

  private void setupList() {
    List<NavDestination> destinations= SavedOrderMenuBuilder.buildSavedOrderMenu(this);

    // linear layout
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    // item divider
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(this, linearLayoutManager.getOrientation());
    // Tells the RecyclerView that its size does not depend on the adapter contents, so item
    // changes need not trigger a relayout of the view itself.
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.addItemDecoration(dividerItemDecoration);
    MenuListAdapter adapter = new MenuListAdapter(this, destinations);
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void setupContent() {
    setContentView(R.layout.activity_save_list);
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    // The layout must provide a RecyclerView with id recycler_view, or setupList fails on the null
    // field.
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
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
