/*
 * Offers two buttons that open ReturnListActivity for distributor returns (IS_PRIMARY true) or
 * customer returns (false), forwarding the TYPE extra this screen received. Each button's
 * visibility goes through showViewIfAnyGranted with the plain and by-serial view permissions for
 * its side.
 */
package com.dalveno.generic.ui.productReturn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.base.ToolbarActivity;
import permission.ActionPermission;

import com.dalveno.robiSfa.R;

public class ReturnOptionActivity extends ToolbarActivity {
    private Button distributorButton;
    private Button customerButton;
    private String type;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_return_option);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            type = extras.getString("TYPE");
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The buttons must already be found in onInitLayout, or these calls fail on null.
        distributorButton.setOnClickListener(this::onDistributorClick);
        customerButton.setOnClickListener(this::onCustomerClick);
    }

    private void onDistributorClick(View v) {
        openDistributorReturns();
    }

    private void onCustomerClick(View v) {
        openCustomerReturns();
    }

    private void openDistributorReturns() {
        openReturnList(true);
    }

    private void openCustomerReturns() {
        openReturnList(false);
    }

    private void openReturnList(boolean isPrimary) {
        Intent intent = new Intent(this, ReturnListActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        // type may be null when no extra was given; ReturnListActivity then uses its 14-day
        // default with no status.
        intent.putExtra("TYPE", type);
        startActivity(intent);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        this.distributorButton = (Button) findViewById(R.id.btn_distributor_return);
        this.customerButton = (Button) findViewById(R.id.btn_customer_return);
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // The by-serial permission is listed too, matching the check ReturnListActivity uses to
        // switch to serial mode.
        showViewIfAnyGranted(distributorButton,
                ActionPermission.VIEW_DISTRIBUTOR_RETURN,
                ActionPermission.VIEW_DISTRIBUTOR_RETURN_BY_SERIAL);
        showViewIfAnyGranted(customerButton,
                ActionPermission.VIEW_CUSTOMER_RETURN,
                ActionPermission.VIEW_CUSTOMER_RETURN_BY_SERIAL);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
