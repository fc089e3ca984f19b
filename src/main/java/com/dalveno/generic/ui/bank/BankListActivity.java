/*
 * Shows a searchable list of banks and hands the tapped one back to the calling screen as an
 * activity result. The intent extras decide whether anything is loaded: a data refresh starts a
 * BankListTask only when IS_PRIMARY is true, which is the default. The task's outcome comes back
 * to onResult, with this activity as the listener. A good result replaces the bank list and
 * rebuilds the adapter, and the search box filters that adapter as the query changes. The click
 * handler, the search listener and each rebuild all go through whichever adapter is current.
 */
package com.dalveno.generic.ui.bank;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import adapter.BankAdapter;
import app.base.ToolbarActivity;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import bank.BankListTask;
import com.dalveno.generic.dto.BankDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

/**
 * Acts as its own ResultListener, so BankListTask results come back here through onResult.
 */
public class BankListActivity extends ToolbarActivity implements ResultListener {
    private ListView listView;
    private BankAdapter adapter;
    private DistributorDTO distributor;
    private ProductLineDTO productLine;
    /**
     * Starts as true, so a missing bundle or a missing extra still leads to a bank load on
     * refresh.
     */
    private boolean isPrimary = true;
    private List<BankDTO> banks;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_bank_account_list);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Needs listView to have been set by onInitLayout already, otherwise this call fails on a
        // null view.
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returnSelectedBank(position);
            }
        });
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        loadBanksIfPrimary();
    }

    @Override
    public void onResult(ResultEvent result) {
        try {
            if (result == null) return;
            // Only results whose request id matches BankListTask.requestCode are taken; any other
            // result is ignored.
            if(AppUtils.isIntegerEqual(result.getRequestId(), BankListTask.requestCode)) {
                // An ErrorInfo payload is turned into an exception so it lands in the catch below,
                // which only prints the trace and leaves the current list and adapter as they
                // were.
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                // Unchecked cast: a payload of any other type for this request id fails here and
                // also ends in the catch.
                banks = (List<BankDTO>) result.getData();
                setupAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPrimary = bundle.getBoolean("IS_PRIMARY", true);
            distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            if (isPrimary) {
                // The product line is read only for primary lookups and stays null otherwise.
                productLine = (ProductLineDTO) bundle.getSerializable("PRODUCT_LINE_KEY");
            }
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        listView = findViewById(R.id.list);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // Builds an adapter from banks as it stands at this point, before any load result has set
        // it.
        setupAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_and_search_menu, menu);
        MenuItem itemFilter = menu.findItem(R.id.action_filter);
        // Only the search action is used on this screen, so the shared menu's filter item is
        // hidden.
        itemFilter.setVisible(false);
        MenuItem itemSearch = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) itemSearch.getActionView();
        styleSearchView(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Filters on each text change and is skipped while no adapter exists yet;
                // returning false leaves the SearchView's default handling in place.
                if (adapter != null) adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    private void styleSearchView(SearchView searchView) {
        Drawable searchIcon = ContextCompat.getDrawable(this, R.drawable.ic_search_black);
        // Swaps the SearchView's built-in search and close icons and its text and hint colours for
        // black versions, looked up by the appcompat view ids.
        searchView.<ImageView>findViewById(R.id.search_button).setImageDrawable(searchIcon);
        EditText editText = searchView.findViewById(R.id.search_src_text);
        editText.setHintTextColor(ContextCompat.getColor(this, R.color.colorBlack));
        editText.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
        ImageView imageView = searchView.findViewById(R.id.search_close_btn);
        imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_black));
    }

    private void returnSelectedBank(int position) {
        Intent intent = new Intent();
        // The position comes from the list view, which is backed by this same adapter, so getItem
        // returns the row that was tapped.
        intent.putExtra("BANK_DETAILS_KEY", adapter.getItem(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setupAdapter() {
        adapter = new BankAdapter(this, banks);
        listView.setAdapter(adapter);
    }

    private void loadBanksIfPrimary() {
        // In non-primary mode nothing is loaded, so the list keeps whatever banks held when the
        // adapter was built.
        if (!isPrimary) return;
        fetchBanks();
    }

    private void fetchBanks() {
        BankListTask task = new BankListTask(this, this);
        task.execute();
    }
}
