/*
 * Shows three buttons, and each opens VisitListActivity for a distributor, customer or project
 * target. Each button passes its VisitType name as VISIT_FOR and forwards the VISIT_TYPE extra
 * this screen received. onInitExtra decides each button's visibility from the VIEW_VISIT
 * permission together with access to the matching feature module.
 */
package com.dalveno.generic.ui.visit;

import app.base.ToolbarActivity;
import app.permission.FeatureModule;
import permission.ActionPermission;
import app.permission.VisitType;
import app.support.ModuleUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalveno.robiSfa.R;

public class VisitOptionActivity extends ToolbarActivity {

    private Button distributorButton;
    private Button customerButton;
    private Button projectButton;

    private String visitType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_visit_option);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();

        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            // Without extras, visitType stays null but is still forwarded, and the list screen's
            // getString with an empty default then yields an empty type, which maps to all
            // statuses.
            visitType = b.getString("VISIT_TYPE");
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The buttons must be bound in onInitLayout before these listeners are attached.
        distributorButton.setOnClickListener(v -> onDistributorClick(v));
        customerButton.setOnClickListener(view -> onCustomerClick(view));
        projectButton.setOnClickListener(view -> onProjectClick(view));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        distributorButton = (Button) findViewById(R.id.btn_distributor_visit);
        customerButton = (Button) findViewById(R.id.btn_customer_visit);
        projectButton = (Button) findViewById(R.id.btn_project_visit);
    }

    private void openDistributorVisits() {
        openVisitList(VisitType.VISIT_FOR_DISTRIBUTOR.getName());
    }

    private void openCustomerVisits() {
        openVisitList(VisitType.VISIT_FOR_CUSTOMER.getName());
    }

    private void openProjectVisits() {
        openVisitList(VisitType.VISIT_FOR_PROJECT.getName());
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();

        // Each button is shown only when its module is enabled
        showViewIfGrantedAnd(distributorButton,
                ActionPermission.VIEW_VISIT,
                ModuleUtils.hasModuleAccess(this, FeatureModule.DISTRIBUTOR));

        showViewIfGrantedAnd(customerButton,
                ActionPermission.VIEW_VISIT,
                ModuleUtils.hasModuleAccess(this, FeatureModule.CUSTOMER));

        showViewIfGrantedAnd(projectButton,
                ActionPermission.VIEW_VISIT,
                ModuleUtils.hasModuleAccess(this, FeatureModule.PROJECT));
    }

    private void openVisitList(String visitFor) {
        Intent intent = new Intent(this, VisitListActivity.class);
        intent.putExtra("VISIT_FOR", visitFor);
        // Every target gets the same type, so the list screen pairs it with visitFor to decide
        // whether a history entity applies.
        intent.putExtra("VISIT_TYPE", visitType);
        startActivity(intent);
    }

    private void onCustomerClick(View view) {
        openCustomerVisits();
    }

    private void onProjectClick(View view) {
        openProjectVisits();
    }

    private void onDistributorClick(View view) {
        openDistributorVisits();
    }
}
