package com.dalveno.generic.ui.distributor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import app.base.ListSearchActivity;
import app.dao.DistributorDao;
import app.distributor.DistributorListAdapter;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

/**
 * Lists the distributors stored on the device, with search. With SELECT_ONLY a tap returns the
 * distributor under DISTRIBUTOR_DETAILS_KEY; otherwise it opens the distributor's details.
 */
public class DistributorListActivity extends ListSearchActivity {
    private DistributorListAdapter adapter;
    private List<DistributorDTO> distributors;
    private boolean selectOnly = false;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_distributor_list);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectOnly = bundle.getBoolean("SELECT_ONLY", false);
        }
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        distributors = new DistributorDao(this).getAll();
        loadData();
    }

    @Override
    protected void loadData() {
        adapter = new DistributorListAdapter(this, distributors);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onItemSelected(int position) {
        if (adapter == null) return;
        DistributorDTO distributor = adapter.getItem(position);
        if (selectOnly) {
            Intent data = new Intent();
            data.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
            setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }
        Intent intent = new Intent(this, DistributorDetailsActivity.class);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        startActivity(intent);
    }

    @Override
    protected void onQueryChanged(String query) {
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    @Override
    protected void setupFilterMenu(MenuItem searchMenuItem, MenuItem filterMenuItem) {
        if (filterMenuItem != null) {
            filterMenuItem.setVisible(false);
        }
    }
}
