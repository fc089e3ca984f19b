package com.dalveno.generic.ui.taDa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.ListSearchActivity;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.ApprovalStatus;
import app.support.MonthYearPicker;
import app.support.UserSession;
import app.tada.TaDaClaimListPresenter;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lists one month's daily TA/DA claims: the user's own (TYPE MY_TA_DA, the default) or the other
 * users' pending claims (TYPE FIELD_FORCE_PENDING_TA_DA). A row opens TaDaDetailsActivity.
 */
public class TaDaListActivity extends ListSearchActivity implements ResultListener {
    private TextView tvMonth;

    private boolean isMyTaDa = true;
    private Calendar month;
    private TaDaAdapter adapter;
    private List<DailyTaDaClaimDTO> claims;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_ta_da_list);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String type = bundle.getString("TYPE");
            if (AppUtils.equalsText(type, "FIELD_FORCE_PENDING_TA_DA")) {
                isMyTaDa = false;
            }
        }
        month = Calendar.getInstance();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        tvMonth = findViewById(R.id.tv_month);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        tvMonth.setOnClickListener(this::onMonthClicked);
        updateMonthText();
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        loadClaims();
    }

    @Override
    protected void onItemSelected(int position) {
        Intent intent = new Intent(this, TaDaDetailsActivity.class);
        intent.putExtra("TA_DA_DETAILS", adapter.getItem(position));
        startActivityForResult(intent, 1003);
    }

    @Override
    protected void onQueryChanged(String query) {
    }

    @Override
    protected void loadData() {
        adapter = new TaDaAdapter(this, claims);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setupFilterMenu(MenuItem searchMenuItem, MenuItem filterMenuItem) {
        if (searchMenuItem != null) searchMenuItem.setVisible(false);
        if (filterMenuItem != null) filterMenuItem.setVisible(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The details screen returns no result, so coming back from it reloads.
        if (requestCode == 1003) {
            loadClaims();
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null || !AppUtils.isIntegerEqual(event.getRequestId(), TaDaClaimListPresenter.requestId)) {
            return;
        }
        if (event.getData() instanceof List) {
            //noinspection unchecked
            claims = (List<DailyTaDaClaimDTO>) event.getData();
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

    private void updateMonthText() {
        tvMonth.setText(DateUtils.formatMonthYear(month));
    }

    private void loadClaims() {
        Long userId = UserSession.getUserId(this);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        if (isMyTaDa) {
            criteria.setUserId(userId);
        } else {
            criteria.setNotUserId(userId);
            criteria.setApproveFilter(ApprovalStatus.PENDING.getName());
        }
        criteria.setFromDate(DateUtils.formatIsoDate(DateUtils.firstDayOfMonth(month)));
        criteria.setToDate(DateUtils.formatIsoDate(DateUtils.endOfMonth(month)));
        new TaDaClaimListPresenter(this, this).loadClaims(criteria);
    }

    /**
     * One row per claim: user, date, market, TA, DA and status.
     */
    static class TaDaAdapter extends ArrayAdapter<DailyTaDaClaimDTO> {

        TaDaAdapter(Context context, List<DailyTaDaClaimDTO> items) {
            super(context, R.layout.listitem_ta_da_claim, items == null ? new ArrayList<>() : items);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_ta_da_claim, parent, false);
            }
            DailyTaDaClaimDTO item = getItem(position);
            if (item != null) {
                Context context = getContext();
                TextView tvUser = convertView.findViewById(R.id.tv_user);
                TextView tvMarket = convertView.findViewById(R.id.tv_market);
                tvUser.setText(item.getUser() != null ? UiHelper.blankToResourceString(context, item.getUser().getUserName()) : "");
                tvMarket.setText(UiHelper.formatResourceWithRef(context, R.string.common_market_tv,
                        item.getMarket() != null ? item.getMarket().getMarketName() : null));
                ((TextView) convertView.findViewById(R.id.tv_date)).setText(
                        UiHelper.formatResourceWithRef(context, R.string.common_date_tv, item.getClaimDate()));
                ((TextView) convertView.findViewById(R.id.tv_ta)).setText(UiHelper.formatResourceWithRef(context,
                        R.string.ta_da_ta_tv, NumberFormatUtils.formatTwoDecimals(item.getTA())));
                ((TextView) convertView.findViewById(R.id.tv_da)).setText(UiHelper.formatResourceWithRef(context,
                        R.string.ta_da_da_tv, NumberFormatUtils.formatTwoDecimals(item.getDA())));
                ((TextView) convertView.findViewById(R.id.tv_status)).setText(
                        UiHelper.formatResourceWithRef(context, R.string.common_status_tv, item.getStatus()));
            }
            return convertView;
        }
    }
}
