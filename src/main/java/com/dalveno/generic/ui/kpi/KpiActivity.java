package com.dalveno.generic.ui.kpi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.ToolbarActivity;
import app.kpi.KpiDetailDialog;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.MonthYearPicker;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;
import kpi.PersonMonthlyKpiPresenter;

import com.dalveno.generic.dto.PersonMonthlyKpiDTO;
import com.dalveno.generic.dto.PersonMonthlyKpiDetailDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The signed-in user's KPI for one month: the total score and one row per KPI with its score and
 * achieved score. The month line opens the month picker; a row opens KpiDetailDialog.
 */
public class KpiActivity extends ToolbarActivity implements ResultListener {
    private TextView tvMonth;
    private TextView tvTotal;
    private ListView listView;

    private Calendar month;
    private KpiAdapter adapter;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_kpi);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        month = Calendar.getInstance();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        tvMonth = findViewById(R.id.tv_month);
        tvTotal = findViewById(R.id.tv_total);
        listView = findViewById(R.id.list);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        tvMonth.setOnClickListener(this::onMonthClicked);
        listView.setOnItemClickListener((parent, view, position, id) -> openDetails(position));
        updateMonthText();
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        loadKpi();
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null || !AppUtils.isIntegerEqual(event.getRequestId(), PersonMonthlyKpiPresenter.tag)) {
            return;
        }
        if (event.getData() instanceof List && !((List<?>) event.getData()).isEmpty()) {
            // The list holds the user's figures for the month; the first entry is shown.
            PersonMonthlyKpiDTO kpi = (PersonMonthlyKpiDTO) ((List<?>) event.getData()).get(0);
            showKpi(kpi);
        }
    }

    private void showKpi(PersonMonthlyKpiDTO kpi) {
        tvTotal.setText(UiHelper.formatResourceWithRefs(this, R.string.kpi_score_tv,
                toText(kpi.getAchievedScore()), toText(kpi.getTotalScore())));
        adapter = new KpiAdapter(this, kpi.getDetailList());
        listView.setAdapter(adapter);
    }

    private void clearKpi() {
        tvTotal.setText("");
        adapter = new KpiAdapter(this, null);
        listView.setAdapter(adapter);
    }

    private void openDetails(int position) {
        if (adapter == null) return;
        KpiDetailDialog.newInstance(adapter.getItem(position))
                .show(getSupportFragmentManager(), "KPI_DETAILS");
    }

    private void onMonthClicked(View view) {
        MonthYearPicker.showMonthYearPicker(this, month, this::onMonthPicked);
    }

    private void onMonthPicked(int year, int monthOfYear) {
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.YEAR, year);
        month.set(Calendar.MONTH, monthOfYear);
        updateMonthText();
        loadKpi();
    }

    private void updateMonthText() {
        tvMonth.setText(DateUtils.formatMonthYear(month));
    }

    /**
     * The presenter calls back only with a non-empty list, so the previous month's rows are
     * cleared first.
     */
    private void loadKpi() {
        clearKpi();
        new PersonMonthlyKpiPresenter(this, this).loadPersonKpi(month, UserSession.getUserId(this));
    }

    private static String toText(Integer value) {
        return value == null ? null : String.valueOf(value);
    }

    /**
     * One row per KPI: name, score and achieved score.
     */
    static class KpiAdapter extends ArrayAdapter<PersonMonthlyKpiDetailDTO> {

        KpiAdapter(Context context, List<PersonMonthlyKpiDetailDTO> items) {
            super(context, R.layout.listitem_kpi, items == null ? new ArrayList<>() : items);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_kpi, parent, false);
            }
            PersonMonthlyKpiDetailDTO item = getItem(position);
            if (item != null) {
                Context context = getContext();
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(
                        UiHelper.blankToResourceString(context, item.getName()));
                ((TextView) convertView.findViewById(R.id.tv_score)).setText(
                        UiHelper.blankToResourceString(context, toText(item.getScore())));
                ((TextView) convertView.findViewById(R.id.tv_achieved_score)).setText(
                        UiHelper.blankToResourceString(context, toText(item.getAchievedScore())));
            }
            return convertView;
        }
    }
}
