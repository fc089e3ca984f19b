package com.dalveno.generic.ui.lanteRix;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.base.ListSearchActivity;
import app.dashboard.filter.PeriodFilter;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.ApprovalStatus;
import app.support.MonthYearPicker;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;
import approval.LanteRixListPresenter;
import lanterix.list.LanteRixAdapter;
import permission.ActionPermission;

import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.robiSfa.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Calendar;
import java.util.List;

/**
 * Lists one month's expense claims: the user's own (TYPE MY_EXPENSE_CLAIM, the default) or the
 * other users' pending claims (TYPE FIELD_FORCE_PENDING_EXPENSE_CLAIM). The month line opens the
 * month picker; the add button opens the multiple add screen.
 */
public class LanteRixMonthlyActivity extends ListSearchActivity implements ResultListener {
    private TextView tvMonth;
    private FloatingActionButton fabAdd;

    private boolean isMyClaim = true;
    private Calendar month;
    private LanteRixAdapter adapter;
    private List<LanteRixDTO> lanteRixList;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_expense_claim_monthly);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String type = bundle.getString("TYPE");
            if (AppUtils.equalsText(type, "FIELD_FORCE_PENDING_EXPENSE_CLAIM")) {
                isMyClaim = false;
            }
        }
        month = Calendar.getInstance();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        tvMonth = findViewById(R.id.tv_month);
        fabAdd = findViewById(R.id.fab_add);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        tvMonth.setOnClickListener(this::onMonthClicked);
        fabAdd.setOnClickListener(this::onAddClicked);
        updateMonthText();
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // Claims are added only from the user's own list.
        showViewIfGrantedAnd(fabAdd, ActionPermission.ADD_EXPENSE_CLAIM, isMyClaim);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        loadClaims();
    }

    @Override
    protected void onItemSelected(int position) {
        Intent intent = new Intent(this, LanteRixDetailsActivity.class);
        intent.putExtra("EXPENSE_CLAIM_KEY", adapter.getItem(position));
        intent.putExtra("TYPE", isMyClaim ? "EXPENSE_CLAIM_DETAILS" : "EXPENSE_CLAIM_APPROVE");
        startActivityForResult(intent, 1003);
    }

    @Override
    protected void onQueryChanged(String query) {
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    @Override
    protected void loadData() {
        adapter = new LanteRixAdapter(this, lanteRixList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setupFilterMenu(MenuItem searchMenuItem, MenuItem filterMenuItem) {
        if (filterMenuItem != null) filterMenuItem.setVisible(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither the add nor the details screen returns a result, so coming back reloads.
        if (requestCode == 1002 || requestCode == 1003) {
            loadClaims();
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null || !AppUtils.isIntegerEqual(event.getRequestId(), LanteRixListPresenter.requestCode)) {
            return;
        }
        if (event.getData() instanceof List) {
            //noinspection unchecked
            lanteRixList = (List<LanteRixDTO>) event.getData();
            if (lanteRixList.isEmpty()) {
                showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            loadData();
        }
    }

    private void onMonthClicked(View view) {
        MonthYearPicker.showMonthYearPicker(this, month, this::onMonthPicked);
    }

    private void onMonthPicked(int year, int monthOfYear) {
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.YEAR, year);
        month.set(Calendar.MONTH, monthOfYear);
        updateMonthText();
        loadClaims();
    }

    private void onAddClicked(View view) {
        startActivityForResult(new Intent(this, LanteRixMultipleAddActivity.class), 1002);
    }

    private void updateMonthText() {
        tvMonth.setText(DateUtils.formatMonthYear(month));
    }

    /**
     * Own claims are filtered on the user's id; the others' claims exclude it and keep only the
     * pending ones, as the pending claim notifier asks for them.
     */
    private void loadClaims() {
        Long userId = UserSession.getUserId(this);
        PeriodFilter filter = new PeriodFilter();
        if (isMyClaim) {
            filter.setFromId(userId);
        } else {
            filter.setToId(userId);
            filter.setCode(ApprovalStatus.PENDING.getName());
        }
        filter.setDate(month);
        LanteRixListPresenter presenter = new LanteRixListPresenter(this, this);
        presenter.setFilter(filter);
        presenter.loadData();
    }
}
