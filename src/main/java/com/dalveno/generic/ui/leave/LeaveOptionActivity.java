/*
 * Shows a menu of three leave actions, each button visible only when the user's permissions allow
 * it, and opens the matching screen on tap. Apply opens LeaveManageActivity in create mode because
 * no IS_EDITABLE extra is passed. The other two both open LeaveListActivity and differ only in the
 * TYPE extra, MY_LEAVE_LIST or FIELD_FORCE_LEAVE_LIST.
 */
package com.dalveno.generic.ui.leave;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.base.ToolbarActivity;
import permission.ActionPermission;
import app.support.UserSession;

import com.dalveno.robiSfa.R;

@Deprecated
public class LeaveOptionActivity extends ToolbarActivity {

    private Button applyButton;
    private Button myLeaveButton;
    private Button syvaNorButton;

    // ----------------------------------------------------------------------
    // Lifecycle
    // ----------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_leave_option);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The buttons are assigned in onInitLayout, which must have run before this.
        applyButton.setOnClickListener(this::onApplyClicked);
        myLeaveButton.setOnClickListener(this::onMyLeaveClicked);
        syvaNorButton.setOnClickListener(this::onSyvaNorClicked);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        applyButton = findViewById(R.id.btn_leave_apply);
        myLeaveButton = findViewById(R.id.btn_my_leave_list);
        syvaNorButton = findViewById(R.id.btn_field_force_leave);
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        showViewIfGranted(applyButton, ActionPermission.REQUEST_LEAVE);
        showViewIfGranted(myLeaveButton, ActionPermission.VIEW_LEAVE);
        // The field-force list also requires UserSession to report subordinates for this user, so
        // VIEW_LEAVE alone does not show it.
        showViewIfGrantedAnd(syvaNorButton, ActionPermission.VIEW_LEAVE,
                UserSession.hasSubordinate(this) );
    }

    private void openLeaveManage() {
        // No extras are passed, so the opened screen starts in create mode.
        Intent intent = new Intent(this, LeaveManageActivity.class);
        startActivity(intent);
    }

    private void openSyvaNorLeaveList() {
        Intent intent = new Intent(this, LeaveListActivity.class);
        // LeaveListActivity receives the same class in both list paths and is told apart only by
        // this TYPE value.
        intent.putExtra("TYPE", "FIELD_FORCE_LEAVE_LIST");
        startActivity(intent);
    }

    private void openMyLeaveList() {
        Intent intent = new Intent(this, LeaveListActivity.class);
        intent.putExtra("TYPE", "MY_LEAVE_LIST");
        startActivity(intent);
    }

    // ----------------------------------------------------------------------
    // Event Handlers
    // ----------------------------------------------------------------------
    private void onApplyClicked(View view) {
        openLeaveManage();
    }

    private void onMyLeaveClicked(View view) {
        openMyLeaveList();
    }

    private void onSyvaNorClicked(View view) {
        openSyvaNorLeaveList();
    }
}
