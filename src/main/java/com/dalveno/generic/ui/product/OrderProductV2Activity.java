package com.dalveno.generic.ui.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.dalveno.generic.dto.ProductDTO;

import app.base.ToolbarActivity;

/**
 * Product catalogue in the tree view: hosts OrderProductFragment with the launch extras
 * (SELECT_ONLY, IS_PRIMARY, FOR_DEALER_ORDER, PRODUCT_GROUP_KEY, DISTRIBUTOR_DETAILS_KEY) as its
 * arguments. With SELECT_ONLY a tapped product is returned under PRODUCT_DETAILS_KEY; without it
 * the screen only browses.
 */
public class OrderProductV2Activity extends ToolbarActivity
        implements OrderProductFragment.ProductSelectionListener {

    private boolean selectOnly;

    @Override
    protected void setupContent() {
        FrameLayout container = new FrameLayout(this);
        OrderProductFragment fragment = (OrderProductFragment) getSupportFragmentManager().findFragmentByTag("ORDER_PRODUCT");
        container.setId(fragment != null && fragment.getId() != 0 ? fragment.getId() : View.generateViewId());
        setContentView(container);
        if (fragment == null) {
            fragment = OrderProductFragment.newInstance(getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), fragment, "ORDER_PRODUCT")
                .commit();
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
    public void onProductSelected(ProductDTO product) {
        if (!selectOnly || product == null) return;
        Intent intent = new Intent();
        intent.putExtra("PRODUCT_DETAILS_KEY", product);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
