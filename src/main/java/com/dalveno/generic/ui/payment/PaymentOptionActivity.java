/*
 * Shows a menu of payment lists for distributors, customers and dealers. Each button's visibility
 * comes from showViewIfGranted with its matching view permission. Each button opens
 * PaymentListActivity with two flags and the "PAYMENT_TYPE" string this screen was launched with:
 * distributor sets IS_PRIMARY only, dealer sets both IS_PRIMARY and FOR_DEALER_ORDER, and customer
 * sets neither.
 */
package com.dalveno.generic.ui.payment;

import app.base.ToolbarActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalveno.robiSfa.R;

import permission.ActionPermission;

public class PaymentOptionActivity extends ToolbarActivity {
    private Button distributorPaymentButton;
    private Button customerPaymentButton;
    private Button dealerPaymentButton;
    /**
     * Taken from the launching intent in onInitHeader; it stays null when there are no extras and
     * is then passed on as null.
     */
    private String paymentType;

    private void openCustomerPayments() {
        openPayments(false, false);
    }

    private void openDealerPayments() {
        openPayments(true, true);
    }

    private void openDistributorPayments() {
        openPayments(true, false);
    }

    /**
     * isPrimary and forDealerOrder go into the intent unchanged, together with paymentType, so the
     * list screen gets its mode only from these extras.
     */
    private void openPayments(boolean isPrimary, boolean forDealerOrder) {
        Intent intent = new Intent(this, PaymentListActivity.class);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("PAYMENT_TYPE", paymentType);

        startActivity(intent);
    }

    private void onDistributorPaymentClick(View view) {
        openDistributorPayments();
    }

    private void onCustomerPaymentClick(View view) {
        openCustomerPayments();
    }

    private void onDealerPaymentClick(View view) {
        openDealerPayments();
    }

    @Override
    protected void setupContent() {
        this.setContentView(R.layout.activity_payment_option);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            paymentType = extras.getString("PAYMENT_TYPE");
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The buttons must already be bound by onInitLayout, or these calls throw on null.
        distributorPaymentButton.setOnClickListener(view -> onDistributorPaymentClick(view));
        customerPaymentButton.setOnClickListener(view -> onCustomerPaymentClick(view));
        dealerPaymentButton.setOnClickListener(view -> onDealerPaymentClick(view));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        distributorPaymentButton = findViewById(R.id.btn_distributor_payment);
        customerPaymentButton = findViewById(R.id.btn_customer_payment);
        dealerPaymentButton = findViewById(R.id.btn_dealer_payment);
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // Sets visibility for each button through showViewIfGranted with its own permission, so
        // any of the three options may be absent.
        showViewIfGranted(distributorPaymentButton, ActionPermission.VIEW_DISTRIBUTOR_PAYMENT);
        showViewIfGranted(customerPaymentButton, ActionPermission.VIEW_CUSTOMER_PAYMENT);
        showViewIfGranted(dealerPaymentButton, ActionPermission.VIEW_DEALER_PAYMENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
