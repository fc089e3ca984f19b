/*
 * Edits the leave list filter, made of an approval status, a user role and a date range, preset
 * from the values passed in the intent. Statuses come from a fixed list, roles from a local
 * repository observed through LiveData, and the dates go to an embedded range fragment. onDone
 * packs the choices under the same keys it received and returns them with RESULT_OK.
 */
package com.dalveno.generic.ui.leave;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.base.SingleButtonActivity;
import app.permission.ApprovalStatus;
import app.model2.SerialLabelRecord;
import app.cache.UserRoleRepository;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.fragment.filter.FilterDateRangeFragment;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LeaveListFilterActivity extends SingleButtonActivity {

    private Spinner statusSpinner, roleSpinner;
    /**
     * Index-aligned with the status spinner, so onDone maps a selected position back to a status.
     */
    private List<ApprovalStatus> statusList;
    /**
     * The list given to setupRoleSpinner, including the null "All" entry it inserts, so spinner
     * positions index it directly.
     */
    private List<SerialLabelRecord> roleList;
    private FilterDateRangeFragment dateRangeFragment;

    private Calendar startDate, endDate;
    private String approveStatus;
    /**
     * Starts as the incoming role and then tracks the spinner; null means "All".
     */
    private SerialLabelRecord selectedRole;

    private void onRolesLoaded(List<SerialLabelRecord> roles) {
        if (roles != null) {
            setupRoleSpinner(roles);
            this.roleList = roles;
        }
    }

    private void loadRoles() {
        UserRoleRepository
                .getInstance(DalveNoApplication.getInstance().getDatabase())
                .getAll()
                .observe(this, LeaveListFilterActivity.this::onRolesLoaded);
    }

    private void setupStatusSpinner() {
        statusList = new ArrayList<>();
        statusList.add(ApprovalStatus.ALL);
        statusList.add(ApprovalStatus.PENDING);
        statusList.add(ApprovalStatus.APPROVED);
        statusList.add(ApprovalStatus.REJECTED);
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                ApprovalStatus.getDisplayList(statusList)
        );
        statusSpinner.setAdapter(statusAdapter);
        // An incoming status that matches no name, or no status at all, preselects index 0, which
        // is ALL.
        int position = 0;
        if (approveStatus != null) {
            for (int i = 0; i < statusList.size(); i++) {
                ApprovalStatus status = statusList.get(i);
                if (status.getName().equals(approveStatus)) {
                    position = i;
                    break;
                }
            }
        }
        statusSpinner.setSelection(position);
    }

    private void setupRoleSpinner(List<SerialLabelRecord> roleList) {
        if (roleList == null) {
            roleList = new ArrayList<>();
        }
        // A null at index 0 stands for "All" and is added unless already there, so a list passed
        // in again does not get a second one. This mutates the caller's list, which onRolesLoaded
        // then keeps as roleList.
        if (roleList.isEmpty() || !(roleList.get(0) == null)) {
            roleList.add(0, null);
        }
        List<Long> valueList = new ArrayList<>();
        List<String> labelList = new ArrayList<>();
        for (SerialLabelRecord role : roleList) {
            if (role == null) {
                valueList.add(null);
                labelList.add(getResources().getString(R.string.all));
            } else {
                valueList.add(role.getParentId());
                labelList.add(UiHelper.nullToResourceString(this, role.getLabel()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                labelList
        );
        roleSpinner.setAdapter(adapter);
        int position = 0;
        if (selectedRole != null) {
            // The earlier role is found by parent id; no match falls back to index 0, "All".
            position = UiHelper.indexOfLongOrZero(valueList, selectedRole.getParentId());
        }
        // With exactly one real role the labels are "All" plus that role, and index 1 is selected
        // over any earlier match.
        position = (labelList.size() == 2) ? 1 : position;
        roleSpinner.setSelection(position);
        final List<SerialLabelRecord> list = roleList;
        roleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking "All" stores null, which onDone reads as no role filter.
                selectedRole = list.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_leave_list_filter);
    }

    @Override
    protected void onDone() {
        Intent intent = new Intent();
        if (statusSpinner != null) {
            int approveFilterPosition = statusSpinner.getSelectedItemPosition();
            if (statusList != null && (approveFilterPosition >= 0)
                    && (approveFilterPosition < statusList.size())) {
                // The status is returned whenever the spinner has a valid selection.
                intent.putExtra("FILTER_APPROVE_STATUS", statusList.get(approveFilterPosition).getName());
            }
        }
        if (roleSpinner != null) {
            int rolePosition = roleSpinner.getSelectedItemPosition();
            // The role is returned only when a real role is picked, so "All" sends no key and the
            // caller reads null.
            if (selectedRole != null && rolePosition >= 0 && AppUtils.isNotEmpty(roleList) &&
                    (rolePosition < roleList.size())) {
                intent.putExtra("FILTER_USER_ROLE", roleList.get(rolePosition));
            }
        }
        // These are the dates received and handed to the fragment, null when none were passed.
        intent.putExtra("FILTER_START_DATE", startDate);
        intent.putExtra("FILTER_END_DATE", endDate);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            approveStatus = bundle.getString("FILTER_APPROVE_STATUS");
            startDate = (Calendar) bundle.getSerializable("FILTER_START_DATE");
            endDate = (Calendar) bundle.getSerializable("FILTER_END_DATE");
            selectedRole = (SerialLabelRecord) bundle.getSerializable("FILTER_USER_ROLE");
        }
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        if (dateRangeFragment != null) {
            // Skipped when no fragment was found in onInitLayout.
            dateRangeFragment.setDateRange(startDate, endDate);
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        statusSpinner = findViewById(R.id.spinner_approve_status);
        roleSpinner = findViewById(R.id.spinner_role);
        dateRangeFragment = (FilterDateRangeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_filter_date_range);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // Status options are built at once, while roles arrive later through the observer.
        setupStatusSpinner();
        loadRoles();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

}
