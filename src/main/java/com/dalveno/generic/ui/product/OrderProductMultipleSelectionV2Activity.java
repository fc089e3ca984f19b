package com.dalveno.generic.ui.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.base.ToolbarActivity;
import app.model.ProductPriceList;

/**
 * Hosts ProductSelectionFragment for picking several products at once. The launch extras
 * (SELECT_ONLY, IS_PRIMARY, FOR_DEALER_ORDER, DISTRIBUTOR_DETAILS_KEY, ORDER_DATA_KEY) are passed
 * to the fragment; "review order" returns the chosen products and their quantities under
 * ORDER_DATA_KEY.
 */
public class OrderProductMultipleSelectionV2Activity extends ToolbarActivity
        implements ProductSelectionFragment.ReviewOrderListener {

    private ProductSelectionFragment fragment;

    @Override
    protected void setupContent() {
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.custom);
        setContentView(container);
        fragment = (ProductSelectionFragment) getSupportFragmentManager().findFragmentByTag("PRODUCT_SELECTION");
        if (fragment == null) {
            fragment = ProductSelectionFragment.newInstance(getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), fragment, "PRODUCT_SELECTION")
                .commit();
    }

    @Override
    public void onReviewOrderRequested() {
        // The quantities travel in the price map, keyed by product id, as the cart reads them.
        ProductPriceList priceList = new ProductPriceList();
        priceList.setProducts(fragment.getSelectedProducts());
        priceList.setPrices(fragment.getSelectedQuantities());
        Intent intent = new Intent();
        intent.putExtra("ORDER_DATA_KEY", priceList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
