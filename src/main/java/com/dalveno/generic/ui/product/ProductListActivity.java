package com.dalveno.generic.ui.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductGroupDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

import app.base.ListSearchActivity;
import app.dao.ProductDao;
import app.dashboard.filter.ProductFilter;
import app.executor.ExecutorProvider;

/**
 * Product catalogue as a plain list, searched by name and code from the app bar. The products come
 * from the local catalogue, narrowed to PRODUCT_GROUP_KEY when given. With SELECT_ONLY a tapped
 * product is returned under PRODUCT_DETAILS_KEY.
 */
public class ProductListActivity extends ListSearchActivity {

    private final ExecutorProvider executors = new ExecutorProvider();
    private ProductListAdapter2 adapter;
    private boolean selectOnly;
    private ProductGroupDTO productGroup;

    @Override
    protected void setupContent() {
        ListView list = new ListView(this);
        list.setId(R.id.list);
        setContentView(list);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectOnly = bundle.getBoolean("SELECT_ONLY", false);
            productGroup = (ProductGroupDTO) bundle.getSerializable("PRODUCT_GROUP_KEY");
        }
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        loadData();
    }

    @Override
    protected void loadData() {
        ProductFilter filter = new ProductFilter();
        filter.setProductGroup(productGroup);
        executors.getDiskIoExecutor().execute(() -> {
            List<ProductDTO> products = new ProductDao(this).search(new SearchCriteriaDTO(), filter);
            executors.getMainThreadExecutor().execute(() -> onProductsLoaded(products));
        });
    }

    private void onProductsLoaded(List<ProductDTO> products) {
        adapter = new ProductListAdapter2(this, products);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onItemSelected(int position) {
        if (!selectOnly || adapter == null) return;
        ProductDTO product = adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("PRODUCT_DETAILS_KEY", product);
        setResult(Activity.RESULT_OK, intent);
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
        if (filterMenuItem != null) filterMenuItem.setVisible(false);
    }
}
