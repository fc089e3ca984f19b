package com.dalveno.generic.ui.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.base.ToolbarActivity;
import permission.ActionPermission;

import com.dalveno.robiSfa.R;

/**
 * Entry screen that opens InvoiceListActivity for distributor, dealer, customer or
 * retailer-to-dealer invoices. TYPE is passed through unchanged to the list screen.
 */
public class InvoiceOptionActivity extends ToolbarActivity {
    private Button distributorInvoiceButton;
    private Button dealerInvoiceButton;
    private Button customerInvoiceButton;
    private Button retailerToDealerInvoiceButton;
    /**
     * This is null if the activity was started without extras, and it is forwarded unchanged.
     */
    private String type;

    private void onDistributorInvoiceClick(View view) {
        openInvoices(true, false);
    }

    private void onDealerInvoiceClick(View view) {
        openInvoices(true, true);
    }

    private void onCustomerInvoiceClick(View view) {
        openInvoices(false, false);
    }

    private void onRetailerToDealerInvoiceClick(View view) {
        openInvoices(false, true);
    }

    /**
     * Flag mapping as in the order option screen: distributor is primary, dealer is primary and a
     * dealer order, customer is neither, retailer to dealer is a dealer order only.
     */
    private void openInvoices(boolean isPrimary, boolean forDealerOrder) {
        Intent intent = new Intent(this, InvoiceListActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        intent.putExtra("TYPE", type);
        startActivity(intent);
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_invoice_option);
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
        distributorInvoiceButton.setOnClickListener(this::onDistributorInvoiceClick);
        dealerInvoiceButton.setOnClickListener(this::onDealerInvoiceClick);
        customerInvoiceButton.setOnClickListener(this::onCustomerInvoiceClick);
        retailerToDealerInvoiceButton.setOnClickListener(this::onRetailerToDealerInvoiceClick);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        distributorInvoiceButton = findViewById(R.id.btn_distributor_invoice);
        dealerInvoiceButton = findViewById(R.id.btn_dealer_invoice);
        customerInvoiceButton = findViewById(R.id.btn_customer_invoice);
        retailerToDealerInvoiceButton = findViewById(R.id.btn_retailer_to_dealer_invoice);
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // The customer list opens its details only under one of these two permissions.
        showViewIfGranted(distributorInvoiceButton, ActionPermission.VIEW_DISTRIBUTOR_INVOICE);
        showViewIfGranted(dealerInvoiceButton, ActionPermission.VIEW_DEALER_INVOICE);
        showViewIfAnyGranted(customerInvoiceButton,
                ActionPermission.SECONDARY_INVOICE_TP_NO_DISCOUNT_VIEW_INVOICE,
                ActionPermission.SECONDARY_INVOICE_OLD_VIEW_INVOICE);
        showViewIfGranted(retailerToDealerInvoiceButton, ActionPermission.VIEW_RETAILER_TO_DEALER_INVOICE);
    }
}
