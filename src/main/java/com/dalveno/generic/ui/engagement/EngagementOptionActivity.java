/*
 * Offers distributor, customer and site engagement lists as three buttons, each opening
 * EngagementListActivity with its own flags. onInitExtra shows each button only for the matching
 * permission. The visit type received in onInitHeader is passed on unchanged. The buttons are
 * looked up in onInitLayout, and onInitData and onInitExtra assume that has already run.
 */
package com.dalveno.generic.ui.engagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalveno.robiSfa.R;

import app.base.ToolbarActivity;

import permission.ActionPermission;

public class EngagementOptionActivity extends ToolbarActivity {
    private Button distributorButton;
    private Button customerButton;
    private Button siteButton;

    /**
     * Copied from the incoming VISIT_TYPE extra; it stays null when the screen was opened without
     * extras and is forwarded as null.
     */
    private String visitType;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_engagement_option);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            visitType = bundle.getString("VISIT_TYPE");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        distributorButton.setOnClickListener(this::onDistributorClick);
        customerButton.setOnClickListener(this::onCustomerClick);
        siteButton.setOnClickListener(this::onSiteClick);
    }

    private void openCustomerList() {
        openEngagementList(false, false);
    }

    private void openDistributorList() {
        openEngagementList(true, false);
    }

    private void openSiteList() {
        openEngagementList(false, true);
    }

    /**
     * The two flags pick the list type: distributor is IS_PRIMARY true, site is IS_FOR_PROJECT
     * true, and customer sets both false. FROM_REPORT_MENU is always true when the list is opened
     * from this screen.
     */
    private void openEngagementList(boolean isPrimary, boolean isForProject) {
        Intent intent = new Intent(this, EngagementListActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("IS_FOR_PROJECT", isForProject);
        intent.putExtra("VISIT_TYPE", visitType);
        intent.putExtra("FROM_REPORT_MENU", true);
        startActivity(intent);
    }

    private void onDistributorClick(View view) {
        openDistributorList();
    }

    private void onCustomerClick(View view) {
        openCustomerList();
    }

    private void onSiteClick(View view) {
        openSiteList();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        distributorButton = findViewById(R.id.btn_distributor_visit);
        customerButton = findViewById(R.id.btn_customer_visit);
        siteButton = findViewById(R.id.btn_site_visit);
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // Visibility is decided per button, so a user holding only VIEW_PROJECT_ENGAGEMENT, for
        // example, sees just the site button.
        showViewIfGranted(distributorButton, ActionPermission.VIEW_DISTRIBUTOR_ENGAGEMENT);
        showViewIfGranted(customerButton, ActionPermission.VIEW_CUSTOMER_ENGAGEMENT);
        showViewIfGranted(siteButton, ActionPermission.VIEW_PROJECT_ENGAGEMENT);
    }
}
