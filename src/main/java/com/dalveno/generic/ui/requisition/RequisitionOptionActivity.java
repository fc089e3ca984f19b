/*
 * Shows a menu of three requisition types (distributor, customer, project), and each button opens
 * MimeLixListActivity with extras that select which list to show. A pending flag read from the
 * launching intent is passed on to every list it opens and swaps the button labels for approval
 * wording. The buttons are looked up in onInitLayout and then used in onInitData, initStageExtra
 * and onInitExtra, so those hooks need onInitLayout to have run first or the button fields are
 * still null.
 */
package com.dalveno.generic.ui.requisition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.base.ToolbarActivity;
import permission.ActionPermission;
import com.dalveno.robiSfa.R;

public class RequisitionOptionActivity extends ToolbarActivity {

    private Button distributorButton;
    private Button customerButton;
    private Button projectButton;

    /**
     * Stays false when the launching intent has no extras; once set it drives both the forwarded
     * extra and the button labels.
     */
    private boolean fromPending = false;

    private void openCustomerRequisitions() {
        Intent intent = new Intent(this, MimeLixListActivity.class);
        // The extra is added only when true, so in normal mode the list screen sees the key as
        // absent rather than false.
        if (fromPending) {
            intent.putExtra("REQUISITION_HISTORY_FROM_PENDING", true);
        }
        // Customer and distributor launches differ only in IS_PRIMARY_ORDER (false here, true for
        // distributor) and ORDER_TYPE.
        intent.putExtra("IS_PRIMARY_ORDER", false);
        intent.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_CUSTOMER");
        startActivity(intent);
    }

    private void openDistributorRequisitions() {
        Intent intent = new Intent(this, MimeLixListActivity.class);
        if (fromPending) {
            intent.putExtra("REQUISITION_HISTORY_FROM_PENDING", true);
        }
        intent.putExtra("IS_PRIMARY_ORDER", true);
        intent.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_DISTRIBUTOR");
        startActivity(intent);
    }

    private void openProjectRequisitions() {
        Intent intent = new Intent(this, MimeLixListActivity.class);
        if (fromPending) {
            intent.putExtra("REQUISITION_HISTORY_FROM_PENDING", true);
        }
        // Project launches carry neither IS_PRIMARY_ORDER nor ORDER_TYPE, only IS_FOR_PROJECT.
        intent.putExtra("IS_FOR_PROJECT", true);
        startActivity(intent);
    }

    private void onDistributorButtonClick(View view) {
        openDistributorRequisitions();
    }

    private void onCustomerButtonClick(View view) {
        openCustomerRequisitions();
    }

    private void onProjectButtonClick(View view) {
        openProjectRequisitions();
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_requisition_option);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getBoolean returns false when the key is missing, so extras without this key
            // leave normal mode.
            fromPending = extras.getBoolean("REQUISITION_HISTORY_FROM_PENDING");
        }
    }

    @Override
    protected void onInitData() {
        // Setting the listeners dereferences buttons assigned in onInitLayout.
        super.onInitData();
        //noinspection Convert2MethodRef
        distributorButton.setOnClickListener((view) -> onDistributorButtonClick(view));
        //noinspection Convert2MethodRef
        customerButton.setOnClickListener((view) -> onCustomerButtonClick(view));
        //noinspection Convert2MethodRef
        projectButton.setOnClickListener((view) -> onProjectButtonClick(view));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        distributorButton = findViewById(R.id.btn_distributor_requisition);
        customerButton = findViewById(R.id.btn_customer_requisition);
        projectButton = findViewById(R.id.btn_project_requisition);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // Labels change only in pending mode; otherwise the layout's own texts stay.
        if (fromPending) {
            distributorButton.setText(R.string.requisition_option_approve_distributor_requisition);
            customerButton.setText(R.string.requisition_option_approve_customer_requisition);
            projectButton.setText(R.string.requisition_option_approve_project_requisition);
        }
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // Each button is checked against its own permission, so any mix of the three can end up
        // visible.
        showViewIfGranted(distributorButton,ActionPermission.VIEW_SAMPLE_REQUISITIONS_FOR_DISTRIBUTOR);
        showViewIfGranted(customerButton,ActionPermission.VIEW_SAMPLE_REQUISITIONS_FOR_RETAILER);
        showViewIfGranted(projectButton,ActionPermission.VIEW_SAMPLE_REQUISITIONS_FOR_PROJECT);
    }
}
