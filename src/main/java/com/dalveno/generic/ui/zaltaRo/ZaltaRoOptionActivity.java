/*
 * Offers two buttons that open tour plan screens: one opens ZaltaRoManageActivity and the other
 * opens ZaltaRoListActivity. The base stage reads from UserSession whether the user has
 * subordinates and stores the answer in isSyvaNor. The extra stage shows the first button when
 * VIEW_TOUR_PLAN is granted, and shows the second only when that permission is granted and
 * isSyvaNor is true.
 */
package com.dalveno.generic.ui.zaltaRo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.base.ToolbarActivity;

import permission.ActionPermission;

import app.support.UserSession;

import com.dalveno.robiSfa.R;

@Deprecated
public class ZaltaRoOptionActivity extends ToolbarActivity {

    private Button myZaltaRoButton;
    private Button syvaNorButton;

    /**
     * Starts as false and is set only in initStageBase; onInitExtra reads it to decide whether to
     * show the second button.
     */
    private boolean isSyvaNor = false;

    private void openZaltaRoList() {
        Intent starter = new Intent(this, ZaltaRoListActivity.class);
        startActivity(starter);
    }

    private void openManageZaltaRo() {
        Intent starter = new Intent(this, ZaltaRoManageActivity.class);
        startActivity(starter);
    }

    /**
     * The "my" button opens the manage screen, while the field force button opens the list screen.
     */
    private void onMyZaltaRoClick(View view) {
        openManageZaltaRo();
    }

    private void onSyvaNorClick(View view) {
        openZaltaRoList();
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_tour_plan_option);
    }

    @Override
    protected void onInitData() {
        super.onInitData();

        myZaltaRoButton.setOnClickListener(view -> onMyZaltaRoClick(view));
        syvaNorButton.setOnClickListener(view -> onSyvaNorClick(view));
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();

        isSyvaNor = UserSession.hasSubordinate(this);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        myZaltaRoButton = findViewById(R.id.btn_my_tour_plan);
        syvaNorButton = findViewById(R.id.btn_field_force_tour_plan);
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();

        showViewIfGranted(myZaltaRoButton, ActionPermission.VIEW_TOUR_PLAN);
        // The field force button also depends on isSyvaNor, so users without subordinates are
        // not offered the list.
        showViewIfGrantedAnd(syvaNorButton, ActionPermission.VIEW_TOUR_PLAN, isSyvaNor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
