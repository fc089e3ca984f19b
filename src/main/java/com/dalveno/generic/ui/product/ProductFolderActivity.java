package com.dalveno.generic.ui.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.ToolbarActivity;
import app.dao.ProductDao;
import app.dashboard.filter.ProductFilter;
import app.executor.ExecutorProvider;
import app.util2.AppUtils;

/**
 * Product catalogue in folders: one expandable folder per product group, holding that group's
 * products from the local catalogue. With SELECT_ONLY a tapped product is returned under
 * PRODUCT_DETAILS_KEY.
 */
public class ProductFolderActivity extends ToolbarActivity
        implements ProductExpandableListAdapter.OnProductClickListener {

    private final ExecutorProvider executors = new ExecutorProvider();
    private ExpandableListView listView;
    private boolean selectOnly;

    @Override
    protected void setupContent() {
        listView = new ExpandableListView(this);
        setContentView(listView);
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
        executors.getDiskIoExecutor().execute(() -> {
            List<ProductDTO> products = new ProductDao(this).search(new SearchCriteriaDTO(), new ProductFilter());
            executors.getMainThreadExecutor().execute(() -> onProductsLoaded(products));
        });
    }

    /**
     * Products without a group go to the "others" folder.
     */
    private void onProductsLoaded(List<ProductDTO> products) {
        List<String> groups = new ArrayList<>();
        Map<String, List<ProductDTO>> productsByGroup = new HashMap<>();
        if (AppUtils.isNotEmpty(products)) {
            for (ProductDTO product : products) {
                if (product == null) continue;
                String group = product.getProductGroup() != null && AppUtils.hasNonEmptyText(product.getProductGroup().getName())
                        ? product.getProductGroup().getName()
                        : getString(R.string.product_folder_others);
                if (!productsByGroup.containsKey(group)) {
                    groups.add(group);
                    productsByGroup.put(group, new ArrayList<>());
                }
                productsByGroup.get(group).add(product);
            }
        }
        listView.setAdapter(new ProductExpandableListAdapter(this, this, groups, productsByGroup));
    }

    @Override
    public void onProductClick(ProductDTO product) {
        if (!selectOnly || product == null) return;
        Intent intent = new Intent();
        intent.putExtra("PRODUCT_DETAILS_KEY", product);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
