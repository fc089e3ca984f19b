package com.dalveno.generic.ui.transaction;

import app.base.ListSearchActivity;
import app.dashboard.filter.DistributorDateFilter;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import distributor.TransactionListLoader;

import android.os.Bundle;
import android.view.MenuItem;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorTransactionDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

/**
 * Lists the account transactions of the distributor passed under DISTRIBUTOR_DETAILS_KEY.
 */
public class AccountTransactionListActivity extends ListSearchActivity implements ResultListener {
    private DistributorDTO distributor;
    private List<DistributorTransactionDTO> transactions;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_account_transaction_list);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
        }
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        loadData();
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        DistributorDateFilter criteria = new DistributorDateFilter();
        criteria.setDistributor(distributor);
        TransactionListLoader loader = new TransactionListLoader(this, this);
        loader.setCriteria(criteria);
        loader.execute();
    }

    @Override
    protected void loadData() {
        listView.setAdapter(new AccountTransactionAdapter(this, transactions));
    }

    @Override
    protected void onItemSelected(int position) {
    }

    @Override
    protected void onQueryChanged(String query) {
    }

    @Override
    protected void setupFilterMenu(MenuItem searchMenuItem, MenuItem filterMenuItem) {
        searchMenuItem.setVisible(false);
        filterMenuItem.setVisible(false);
    }

    @Override
    public void onResult(ResultEvent result) {
        if (result != null && AppUtils.isIntegerEqual(result.getRequestId(), TransactionListLoader.requestTag)
                && result.getData() instanceof List) {
            transactions = (List<DistributorTransactionDTO>) result.getData();
            loadData();
        }
    }
}
