package com.dalveno.generic.ui.zaltaRo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ZaltaRoService;
import app.base.ToolbarActivity;
import app.network.ApiCallback;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;
import app.zaltaro.ZaltaRoAdapter;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.robiSfa.R;

import zaltaro.ZaltaRoListTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

/**
 * The user's own tour plan for one date (today unless the filter picks another): the plan's rows,
 * and a button that opens the date's details where the plan can be edited; the edited day is
 * sent to the backend when the details screen returns it.
 */
public class ZaltaRoManageActivity extends ToolbarActivity implements ResultListener {

    protected boolean editable = true;
    protected Long userId;

    private Calendar date;
    private ArrayList<ZaltaRoDetailDTO> details = new ArrayList<>();
    private ZaltaRoAdapter adapter;

    private TextView dateText;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_tour_plan_manage);
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        date = Calendar.getInstance();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        dateText = findViewById(R.id.tv_date);
        ImageView filterButton = findViewById(R.id.iv_filter);
        Button detailsButton = findViewById(R.id.btn_details);
        RecyclerView recyclerView = findViewById(R.id.rv_tour_plan);
        adapter = new ZaltaRoAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        filterButton.setOnClickListener(this::onFilterClick);
        detailsButton.setOnClickListener(this::onDetailsClick);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        dateText.setText(DateUtils.formatDateOnly(date));
        ZaltaRoListTask task = new ZaltaRoListTask(this, this);
        task.setUserId(userId);
        task.setDate(date);
        task.loadData();
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        if (AppUtils.isIntegerEqual(event.getRequestId(), ZaltaRoListTask.requestTag)
                && event.getData() instanceof List) {
            //noinspection unchecked
            details = new ArrayList<>((List<ZaltaRoDetailDTO>) event.getData());
            adapter.setItems(details);
        }
    }

    private void onFilterClick(View view) {
        Intent intent = new Intent(this, ZaltaRoManageFilterActivity.class);
        intent.putExtra("FILTER_DATE", date);
        startActivityForResult(intent, 1001);
    }

    private void onDetailsClick(View view) {
        Intent intent = new Intent(this, ZaltaRoDetailsActivity.class);
        UserDTO user = new UserDTO();
        user.setId(userId == null ? UserSession.getUserId(this) : userId);
        intent.putExtra("USER_DETAILS_KEY", user);
        intent.putExtra("IS_EDITABLE", editable);
        intent.putExtra("CALENDAR_KEY", date);
        intent.putExtra("TOUR_PLAN_DETAILS_KEY", details);
        intent.putExtra("TOUR_PLAN_EDITABLE_DATE",
                !DateUtils.startOfDay(date).before(DateUtils.startOfDay(Calendar.getInstance())));
        startActivityForResult(intent, 2001);
    }

    /** Sends the date's rows as they came back from the details screen, deleted rows included. */
    private void submit(List<ZaltaRoDetailDTO> rows) {
        UserDTO user = new UserDTO();
        user.setId(userId == null ? UserSession.getUserId(this) : userId);
        ZaltaRoDTO plan = ZaltaRoDTO.instance().setDetailList(rows).setUser(user)
                .setMonth(date.get(Calendar.MONTH) + 1).setYear(date.get(Calendar.YEAR));
        ZaltaRoService service = ApiClientFactory.createApi(this).create(ZaltaRoService.class);
        service.addZaltaRo(plan).enqueue(new ApiCallback<BaseAddResponse>(this) {
            @Override
            public void onError(Throwable t) {
                UiHelper.showLongToast(ZaltaRoManageActivity.this, t.getMessage());
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                onDataRefresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 1001 && data != null && data.getExtras() != null) {
            Calendar picked = (Calendar) data.getExtras().getSerializable("FILTER_DATE");
            if (picked != null) date = picked;
        }
        if (requestCode == 2001 && editable && data != null && data.getExtras() != null) {
            //noinspection unchecked
            submit((List<ZaltaRoDetailDTO>) data.getExtras().getSerializable("TOUR_PLAN_DETAILS_KEY"));
            return;
        }
        onDataRefresh();
    }
}
