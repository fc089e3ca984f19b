/*
 * Lists product serial stock for one distributor. The distributor, a list type and a select-only
 * flag come from the launching intent. A data refresh uses the type to pick either the main stock
 * loader or the return stock task, and both report back through onResult. onResult replaces the
 * shown list, resets the total count and rebuilds the adapter. The toolbar search filters the
 * current adapter as the user types, and in select-only mode a tapped row hands its product back
 * to the caller and closes the screen.
 */
package com.dalveno.generic.ui.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import app.base.ToolbarActivity;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductSerialInfoDTO;
import com.dalveno.generic.dto.ReturnStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductSerialInfoDistributorMainStockListResponseData;
import com.dalveno.robiSfa.R;

import distributor.stock.DistributorStockLoader;
import app.stock.DistributorReturnStockTask;
import stock.ProductSerialAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity class for showing Product Serial based stock
 *
 */
public class ProductSerialBasedStockListActivity extends ToolbarActivity implements ResultListener {
    /**
     * onDataRefresh uses this to choose the source; any value other than the two list type strings
     * loads nothing.
     */
    private String type;

    private TextView totalCountText;
    private ListView listView;

    /**
     * Rebuilt on every result, so the item click and search listeners read this field when they
     * fire instead of holding one adapter.
     */
    private ProductSerialAdapter adapter;
    private DistributorDTO distributor;

    /**
     * Null until the first result arrives, so the first adapter is created with a null list.
     */
    private List<ProductSerialInfoDTO> productSerials;

    /**
     * Shown in the header. For main stock it comes from the response's element count; for return
     * stock it is the list size.
     */
    private int totalCount = 0;
    /**
     * When false, tapping a row does nothing.
     */
    private boolean selectOnly = false;


    /**
     * Finds the SearchView's inner close button, text field and search icon by their appcompat ids
     * and switches them to black drawables and colors.
     */
    private void styleSearchView(SearchView searchView) {
        final int color = ContextCompat.getColor(this, R.color.colorBlack);

        // Change search close button image
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_black));

        // Change search text and hint color
        EditText txtSearch = ((EditText) searchView.findViewById(R.id.search_src_text));
        txtSearch.setHintTextColor(ContextCompat.getColor(this, R.color.colorBlack));
        txtSearch.setTextColor(color);

        // Change search icon image
        ImageView searchIcon = (ImageView) searchView.findViewById(R.id.search_button);
        searchIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_search_black));
    }

    /**
     * Ignores taps before an adapter exists or outside its current, possibly filtered, item range.
     * A row with no item still returns RESULT_OK, just without the product extra.
     */
    private void selectProduct(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) return;
        ProductSerialInfoDTO obj = adapter.getItem(position);
        if (selectOnly) {
            Intent data = new Intent();
            if (obj != null) data.putExtra("PRODUCT_DETAILS_KEY", obj.getProduct());
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private void setupAdapter() {
        adapter = new ProductSerialAdapter(this, productSerials);
        listView.setAdapter(adapter);
    }

    private void updateTotalCount() {
        totalCountText.setText(String.valueOf(totalCount));
    }

    /**
     * The loader gets this activity as its listener, so its answer arrives in onResult under
     * DistributorStockLoader.requestCode.
     */
    private void loadDistributorStock() {
        DistributorStockLoader loader = new DistributorStockLoader(this, this);
        loader.setDistributor(distributor);
        loader.loadData();
    }

    /**
     * With no distributor, the criteria go out without a distributor id. The answer arrives in
     * onResult under DistributorReturnStockTask.resultKey.
     */
    private void loadDistributorReturnStock() {
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        if (distributor != null)
            searchCriteria.setDistributorId(distributor.getId());
        DistributorReturnStockTask task = new DistributorReturnStockTask(this, this);
        task.loadReturnStock(searchCriteria);
    }

    // region UI Setup methods
    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_product_serial_based_stock_list);
    }
    // endregion

    // region Stage methods
    @Override
    protected void onInitData() {
        super.onInitData();
        // listView must already have been found by onInitLayout, or this call fails on a null
        // reference.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                selectProduct(position);
            }
        });
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Compares the type read in initStageBase; an empty or unknown type leaves the list as it
        // is.
        if (AppUtils.equalsText(type, "DISTRIBUTOR_STOCK_LIST"))
        { loadDistributorStock(); }
        else if (AppUtils.equalsText(type, "DISTRIBUTOR_RETURN_STOCK_LIST"))
        { loadDistributorReturnStock(); }
    }

    @Override
    public void onResult(ResultEvent result) {
        if (result == null) return;
        // Only results for the distributor stock loader and the return stock task are handled here.
        // Other request ids are ignored.
        if (AppUtils.isIntegerEqual(result.getRequestId(), DistributorStockLoader.requestCode))
        {
            // Any failure in the cast or while reading the response is printed and dropped,
            // leaving the previous list and count on screen.
            try {
                ProductSerialInfoDistributorMainStockListResponseData responseData = (ProductSerialInfoDistributorMainStockListResponseData) result.getData();
                totalCount = responseData.getNumberOfElements();
                // Null content keeps the previous list, but the count below still takes the new
                // number of elements.
                if (responseData.getContent() != null) productSerials = responseData.getContent();
                updateTotalCount();
                setupAdapter();
            } catch (Exception e) { e.printStackTrace(); }
        }
        else if (AppUtils.isIntegerEqual(result.getRequestId(), DistributorReturnStockTask.resultKey))
        {
            // Copies the return stock rows into a new list typed as product serials so the same
            // adapter can show them; the count is simply their number.
            productSerials = new ArrayList<>((List<ReturnStockDTO>) result.getData());
            totalCount = productSerials.size();
            updateTotalCount();
            setupAdapter();
        }
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, type stays null and selectOnly stays false, so no load happens and
            // taps do nothing.
            type = bundle.getString("TYPE", "");
            distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            selectOnly = bundle.getBoolean("SELECT_ONLY", false);
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        listView = (ListView) findViewById(R.id.list);
        totalCountText = (TextView)findViewById(R.id.tv_total_count);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // Shows an empty list and a count of 0 before any data has loaded.
        setupAdapter();
        updateTotalCount();
    }
    // endregion

    // region Base methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_and_search_menu, menu);

        MenuItem filterItem = menu.findItem(R.id.action_filter);
        // The shared menu's filter action is hidden, leaving only search.
        filterItem.setVisible(false);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        styleSearchView(searchView);

        SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // has already happened on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke refilters the current adapter. Text typed before any adapter
                // exists is ignored.
                if (adapter != null)
                    adapter.getFilter().filter(s);
                return false;
            }
        };

        searchView.setOnQueryTextListener(onQueryTextListener);

        return super.onCreateOptionsMenu(menu);
    }
    // endregion
}
