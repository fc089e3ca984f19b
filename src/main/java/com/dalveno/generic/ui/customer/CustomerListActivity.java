package com.dalveno.generic.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.base.ListSearchActivity;
import app.dao.CustomerDao;
import app.dashboard.filter.MarketFilter;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

import permission.ActionPermission;

/**
 * Lists the customers stored on the device under a market/distributor filter, with search. With
 * SELECT_ONLY a tap returns the customer under CUSTOMER_DETAILS_KEY; otherwise it opens the
 * customer's details. The add button opens a new customer request.
 */
public class CustomerListActivity extends ListSearchActivity {
    private CustomerListAdapter adapter;
    private List<CustomerDTO> customers;
    private MarketFilter filter;
    private boolean selectOnly = false;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_customer_list);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        selectOnly = bundle.getBoolean("SELECT_ONLY", false);
        filter = (MarketFilter) bundle.getSerializable("FILTER");
        if (bundle.getSerializable("MARKET_KEY") instanceof MarketDTO) {
            if (filter == null) filter = new MarketFilter();
            filter.setMarket((MarketDTO) bundle.getSerializable("MARKET_KEY"));
        }
        if (bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY") instanceof DistributorDTO) {
            if (filter == null) filter = new MarketFilter();
            filter.setDistributor((DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY"));
        }
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        View addButton = findViewById(R.id.fab_add);
        addButton.setOnClickListener(view -> startActivity(new Intent(this, CustomerRequestActivity.class)));
        showViewIfGranted(addButton, ActionPermission.CREATE_CUSTOMER);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        CustomerDao dao = new CustomerDao(this);
        customers = filter == null ? dao.findAll() : dao.findByFilter(filter);
        loadData();
    }

    @Override
    protected void loadData() {
        adapter = new CustomerListAdapter(this, customers, true, false, false, selectOnly, selectOnly);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onItemSelected(int position) {
        if (adapter == null) return;
        CustomerDTO customer = adapter.getItem(position);
        if (selectOnly) {
            Intent data = new Intent();
            data.putExtra("CUSTOMER_DETAILS_KEY", customer);
            setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }
        Intent intent = new Intent(this, CustomerDetailsActivity.class);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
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
            filterMenuItem.setOnMenuItemClickListener(item -> {
                Intent intent = new Intent(this, CustomerListFilterActivity.class);
                intent.putExtra("FILTER_DETAILS", filter);
                startActivityForResult(intent, 1001);
                return true;
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            filter = (MarketFilter) data.getExtras().getSerializable("FILTER_DETAILS");
            onDataRefresh();
        }
    }
}
