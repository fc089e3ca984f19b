package com.dalveno.generic.ui.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.base.ToolbarActivity;
import permission.ActionPermission;

import com.dalveno.robiSfa.R;

/**
 * Entry screen that opens DeliveryListActivity for distributor, dealer, customer or
 * retailer-to-dealer deliveries. TYPE is passed through unchanged to the list screen.
 */
public class DeliveryOptionActivity extends ToolbarActivity {
    private Button distributorDeliveryButton;
    private Button dealerDeliveryButton;
    private Button customerDeliveryButton;
    private Button retailerToDealerDeliveryButton;
    /**
     * DELIVERY_LIST_FROM_REPORT_MENU or DELIVERY_LIST_FROM_PENDING_MENU; null without extras.
     */
    private String type;

    private void onDistributorDeliveryClick(View view) {
        openDeliveries(true, false);
    }

    private void onDealerDeliveryClick(View view) {
        openDeliveries(true, true);
    }

    private void onCustomerDeliveryClick(View view) {
        openDeliveries(false, false);
    }

    private void onRetailerToDealerDeliveryClick(View view) {
        openDeliveries(false, true);
    }

    /**
     * The same two flags pick the kind of challan in the list and the details screens.
     */
    private void openDeliveries(boolean isPrimary, boolean forDealerOrder) {
        Intent intent = new Intent(this, DeliveryListActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        intent.putExtra("TYPE", type);
        startActivity(intent);
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_delivery_option);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("TYPE");
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        distributorDeliveryButton.setOnClickListener(this::onDistributorDeliveryClick);
        dealerDeliveryButton.setOnClickListener(this::onDealerDeliveryClick);
        customerDeliveryButton.setOnClickListener(this::onCustomerDeliveryClick);
        retailerToDealerDeliveryButton.setOnClickListener(this::onRetailerToDealerDeliveryClick);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        distributorDeliveryButton = findViewById(R.id.btn_distributor_delivery);
        dealerDeliveryButton = findViewById(R.id.btn_dealer_delivery);
        customerDeliveryButton = findViewById(R.id.btn_customer_delivery);
        retailerToDealerDeliveryButton = findViewById(R.id.btn_retailer_to_dealer_delivery);
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // A button shows if either the plain or the by-serial view permission is granted.
        showViewIfAnyGranted(distributorDeliveryButton,
                ActionPermission.VIEW_DISTRIBUTOR_DELIVERY,
                ActionPermission.VIEW_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL);
        showViewIfGranted(dealerDeliveryButton, ActionPermission.VIEW_DEALER_DELIVERY);
        showViewIfAnyGranted(customerDeliveryButton,
                ActionPermission.VIEW_CUSTOMER_DELIVERY,
                ActionPermission.VIEW_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL);
        showViewIfGranted(retailerToDealerDeliveryButton, ActionPermission.VIEW_RETAILER_TO_DEALER_DELIVERY);
    }
}
