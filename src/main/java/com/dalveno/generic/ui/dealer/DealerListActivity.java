package com.dalveno.generic.ui.dealer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import app.base.ListSearchActivity;
import app.dealer.DealerListTask;
import app.dealer2.DealerAdapter;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

/**
 * Lists the active dealers, with search. With SELECT_ONLY a tap returns the dealer under
 * DEALER_DETAILS_KEY; otherwise the filter item opens the dealer request screen.
 */
public class DealerListActivity extends ListSearchActivity implements ResultListener {
    private DealerAdapter adapter;
    private List<DealerDTO> dealers;
    private boolean selectOnly = false;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_dealer_list);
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
        new DealerListTask(this, this).load();
    }

    @Override
    protected void loadData() {
        adapter = new DealerAdapter(this, dealers);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        if (AppUtils.isIntegerEqual(event.getRequestId(), DealerListTask.taskId)) {
            Object data = event.getData();
            if (data instanceof List) {
                //noinspection unchecked
                dealers = (List<DealerDTO>) data;
                loadData();
            }
        }
    }

    @Override
    protected void onItemSelected(int position) {
        if (adapter == null || !selectOnly) return;
        Intent data = new Intent();
        data.putExtra("DEALER_DETAILS_KEY", adapter.getItem(position));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onQueryChanged(String query) {
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    @Override
    protected void setupFilterMenu(MenuItem searchMenuItem, MenuItem filterMenuItem) {
        if (filterMenuItem == null) return;
        filterMenuItem.setVisible(!selectOnly);
        filterMenuItem.setTitle(R.string.dealer_menu_request);
        filterMenuItem.setOnMenuItemClickListener(item -> {
            startActivity(new Intent(this, DealerRequestActivity.class));
            return true;
        });
    }
}
