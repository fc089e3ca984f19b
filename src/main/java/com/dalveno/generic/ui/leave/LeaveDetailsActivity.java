/*
 * Shows one leave record passed in by the caller and lets the user forward, edit, approve or
 * reject it. The record arrives as an intent extra in onInitHeader, initStageExtra renders it into
 * text views, and onInitExtra shows only the buttons that the user's permissions and the record's
 * forwarded and approved flags allow. Forward, approve and reject all end in sendStatusUpdate,
 * which writes new flags into the held record, posts it to the leave edit endpoint and puts the
 * old flags back on any failure. Edit opens the manage screen and re-renders from the record it
 * returns.
 */
package com.dalveno.generic.ui.leave;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.api.UserLeaveApi;
import app.base.ToolbarActivity;
import permission.ActionPermission;
import app.exception.EmptyResponseException;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;
import app.support.PermissionUtils;
import app.support.UserAccessChecks;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LeaveDetailsActivity extends ToolbarActivity {

    /**
     * Record on screen, shared by rendering, the button rules and status updates; a status update
     * changes its flags in place.
     */
    private UserLeaveDTO userLeave;

    private TextView tvUserName, tvUserCode, tvDate, tvLeaveType, tvStatus,
            tvForwardedBy, tvForwardedAt, tvApprovedBy, tvApprovedAt, tvComment;
    private Button btnForward, btnEdit, btnApprove, btnReject;

    /**
     * Request code for the edit screen, matched in onActivityResult to pick up the edited record.
     */
    private final int requestCode = 101;

    /**
     * Flags captured by sendStatusUpdate just before it overwrites them, so restoreStatus can undo
     * a failed update.
     */
    private Boolean previousForwarded, previousIsApproved;

    private void approveLeave() {
        // Approval sends forwarded as null and approved as true, which handleStatusResponse
        // reports as "Approved".
        updateStatus(null, true);
    }

    private void editLeave() {
        Intent intent = new Intent(this, LeaveManageActivity.class);
        intent.putExtra("IS_EDITABLE", true);
        intent.putExtra("USER_LEAVE_DETAILS", userLeave);
        // The edit screen gets the record under the same key, and onActivityResult expects the
        // updated record back under that key.
        startActivityForResult(intent, requestCode);
    }

    private void forwardLeave() {
        // Forwarding sends forwarded true with no decision, and the success message reads
        // "Forwarded".
        updateStatus(true, null);
    }

    private void updateStatus(Boolean isForwarded, Boolean isApproved) {
        sendStatusUpdate(isForwarded, isApproved);
    }

    private void restoreStatus() {
        // Only meaningful after sendStatusUpdate has taken its snapshot; it undoes the in-place
        // flag change when the server did not accept it.
        userLeave.setForwarded(previousForwarded);
        userLeave.setIsApproved(previousIsApproved);
    }

    private void rejectLeave() {
        // A leave never forwarded is rejected at the forward step by sending forwarded false. A
        // forwarded leave with no decision is rejected with approved false and forwarded null. Any
        // other state, such as forwarded false or a decision already made, sends nothing.
        if (userLeave.getForwarded() == null) {
            // Forward Rejection
            updateStatus(false, null);
        } else if (userLeave.getForwarded() && userLeave.getIsApproved() == null) {
            // Neither reject path sets a flag to true, so handleStatusResponse falls through to
            // "Rejected".
            updateStatus(null, false);
        }
    }

    private void onForwardClicked(View v) {
        forwardLeave();
    }

    private void onEditClicked(View v) {
        editLeave();
    }

    private void onApproveClicked(View v) {
        approveLeave();
    }

    private void onRejectClicked(View v) {
        rejectLeave();
    }

    /**
     * The flags are written into the held DTO before the call, and the previous values are put
     * back if the request fails.
     */
    private void sendStatusUpdate(Boolean isForwarded, Boolean isApproved) {
        // With no record there is nothing to send and no snapshot is taken.
        if (this.userLeave == null) {
            return;
        }
        Retrofit apiClient = ApiClientFactory.createApi(this);
        // Snapshot before mutating, because every failure path below calls restoreStatus with
        // these values.
        this.previousForwarded = this.userLeave.getForwarded();
        this.previousIsApproved = this.userLeave.getIsApproved();
        this.userLeave.setForwarded(isForwarded);
        this.userLeave.setIsApproved(isApproved);
        // The whole record with its new flags is sent; there is no separate status-only request.
        Call<BaseAddResponse> call = apiClient.create(UserLeaveApi.class).editUserLeave(this.userLeave);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> apiCall, Response<BaseAddResponse> response) {
                hideProgress();
                try {
                    // A 401 rolls the flags back, asks for a silent token refresh and shows a
                    // notice, without retrying the update.
                    if (response.code() == 401) {
                        restoreStatus();
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || (response.body() != null)) {
                        handleStatusResponse(response.body(), isForwarded, isApproved);
                    } else {
                        // Otherwise the returned string is parsed with Jackson into the same
                        // response type. This lets the server's own error content go through
                        // checkResponse like a normal reply. Any exception here, including a parse
                        // failure, is printed and shown in an error dialog.
                        String errorString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        BaseAddResponse apiResponse = mapper.readValue(errorString, BaseAddResponse.class);
                        handleStatusResponse(apiResponse, isForwarded, isApproved);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    restoreStatus();
                    showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> apiCall, Throwable t) {
                hideProgress();
                // A transport failure never produced a server answer, so the local flags are
                // rolled back before the network error dialog.
                restoreStatus();
                UiHelper.showOkDialog(
                        LeaveDetailsActivity.this,
                        R.string.dialog_title_error,
                        R.string.common_network_error_message
                );
            }
        });
    }

    private void handleStatusResponse(BaseAddResponse response, Boolean isForwarded, Boolean isApproved) {
        try {
            // A throw from any check here lands in the catch below, which rolls back the flags and
            // shows the exception message; a reply without data or without an id counts as failure
            // even when checkResponse passes.
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            } else if (data.getId() == null) {
                throw new EmptyResponseException("Id");
            }
            // The label follows the flags sent: approve (null, true) gives "Approved", forward
            // (true, null) gives "Forwarded", and both reject forms (false, null) and (null,
            // false) fall through to "Rejected".
            String status = "Rejected";
            if (isApproved != null && isApproved) {
                status = "Approved";
            } else if (isForwarded != null && isForwarded) {
                status = "Forwarded";
            }
            String message = String.format("Leave %s Successfully", status);
            showMessageRefreshDialog(R.string.dialog_title_success, message);
        } catch (Exception exception) {
            restoreStatus();
            showTitledMessageOkDialog(R.string.dialog_title_error, exception.getMessage());
        }
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_leave_details);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing key leaves userLeave null, which the next check replaces.
            userLeave = (UserLeaveDTO) bundle.getSerializable("USER_LEAVE_DETAILS");
        }
        if (userLeave == null) {
            // An empty DTO keeps the getters used in initStageExtra and onInitExtra from reaching
            // a null record; its null flags make it look like an untouched leave.
            userLeave = new UserLeaveDTO();
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The buttons must already be bound by onInitLayout, or these calls would throw.
        btnForward.setOnClickListener(this::onForwardClicked);
        btnEdit.setOnClickListener(this::onEditClicked);
        btnApprove.setOnClickListener(this::onApproveClicked);
        btnReject.setOnClickListener(this::onRejectClicked);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        tvUserName = findViewById(R.id.tv_user_name);
        tvUserCode = findViewById(R.id.tv_user_code);
        tvDate = findViewById(R.id.tv_date);
        tvLeaveType = findViewById(R.id.tv_leave_type);
        tvStatus = findViewById(R.id.tv_status);
        tvForwardedBy = findViewById(R.id.tv_forwarded_by);
        tvForwardedAt = findViewById(R.id.tv_forwarded_at);
        tvApprovedBy = findViewById(R.id.tv_approved_by);
        tvApprovedAt = findViewById(R.id.tv_approved_at);
        tvComment = findViewById(R.id.tv_comment);
        btnForward = findViewById(R.id.btn_forward);
        btnEdit = findViewById(R.id.btn_edit);
        btnApprove = findViewById(R.id.btn_approve);
        btnReject = findViewById(R.id.btn_reject);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // Name and code keep their layout text when the record has no user.
        if (userLeave.getUser() != null) {
            tvUserName.setText(UiHelper.nullToResourceString(this, userLeave.getUser().getUserName()));
            tvUserCode.setText(UiHelper.nullToResourceString(this, userLeave.getUser().getUserCode()));
        }
        String date;
        // A single date is shown when the from and to values pass the equalsText check.
        // Otherwise both ends are formatted as a range.
        if (AppUtils.equalsText(userLeave.getFromDate(), userLeave.getToDate())) {
            date = String.format(getResources().getString(R.string.leave_date_same), userLeave.getFromDate());
        } else {
            date = String.format(getResources().getString(R.string.leave_date_range), userLeave.getFromDate(), userLeave.getToDate());
        }
        tvDate.setText(date);
        // Leave type is written only when present; otherwise the layout text stays.
        if (userLeave.getLeaveType() != null) {
            String text = UiHelper.formatResourceWithRef(
                    this,
                    R.string.leave_type_tv,
                    userLeave.getLeaveType().getName()
            );
            tvLeaveType.setText(text);
        }
        tvStatus.setText(UiHelper.formatResourceWithRef(
                this,
                R.string.common_status_tv,
                userLeave.getStatus()
        ));
        // A null name is passed on when no one has forwarded the leave, and the approver below is
        // handled the same way.
        String forwardedBy = null;
        if (userLeave.getForwardedBy() != null) {
            forwardedBy = userLeave.getForwardedBy().getUserName();
        }
        tvForwardedBy.setText(UiHelper.formatResourceWithRef(this, R.string.common_forwarded_by, forwardedBy));
        tvForwardedAt.setText(UiHelper.formatResourceWithRef(this, R.string.common_forwarded_at, userLeave.getForwardedAt()));
        String approvedBy = null;
        if (userLeave.getApprovedBy() != null) {
            approvedBy = userLeave.getApprovedBy().getUserName();
        }
        tvApprovedBy.setText(UiHelper.formatResourceWithRef(this, R.string.common_approved_by, approvedBy));
        tvApprovedAt.setText(UiHelper.formatResourceWithRef(this, R.string.common_approved_at, userLeave.getApprovedAt()));
        tvComment.setText(UiHelper.nullToResourceString(this, userLeave.getNote()));
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // isForwarder is used only by the reject rule; the forward button checks its permission
        // through showViewIfGrantedAnd.
        boolean isForwarder = PermissionUtils.hasPermission(this, ActionPermission.FORWARD_LEAVE);
        boolean isApprover = PermissionUtils.hasPermission(this, ActionPermission.APPROVE_LEAVE);
        boolean isEditor = PermissionUtils.hasPermission(this, ActionPermission.EDIT_LEAVE);
        // isManageable, computed from the creator, gates forward, approve and reject but not edit.
        boolean isManageable = UserAccessChecks.isRankRestricted(this, userLeave.getCreatedBy());
        // Forward shows on a manageable leave to a user who is not an approver, while both flags
        // are still null.
        showViewIfGrantedAnd(
                btnForward,
                ActionPermission.FORWARD_LEAVE,
                isManageable
                        && !isApprover
                        && (userLeave.getForwarded() == null)
                        && (userLeave.getIsApproved() == null)
        );
        // Edit needs only the edit permission and an untouched leave, regardless of isManageable.
        showViewIfGrantedAnd(
                btnEdit,
                ActionPermission.EDIT_LEAVE,
                isEditor
                        && (userLeave.getForwarded() == null)
                        && (userLeave.getIsApproved() == null)
        );
        // Approve shows to a manageable approver while no decision exists and the leave was not
        // rejected at the forward step: forwarded null or true shows it, forwarded false hides it.
        setViewShown(btnApprove,
                isManageable
                        && isApprover
                        && (userLeave.getIsApproved() == null)
                        && ((userLeave.getForwarded() == null) || (userLeave.getForwarded()))
        );
        // A forwarder can reject a leave that was never forwarded and has no decision yet. An
        // approver can reject only a forwarded leave that has no decision yet.
        setViewShown(btnReject,
                isManageable
                        && (
                        (isForwarder && userLeave.getForwarded() == null && userLeave.getIsApproved() == null)
                                || (isApprover
                                && (userLeave.getForwarded() != null) && userLeave.getForwarded()
                                && (userLeave.getIsApproved() == null)
                        )
                )
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the edit screen that carries data replaces the record; a cancel
        // keeps the current one.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The returned record replaces the held one wholesale; if the key is absent the
                // field becomes null.
                userLeave = (UserLeaveDTO) bundle.getSerializable("USER_LEAVE_DETAILS");
            }
            // Only the text views are re-rendered; the button visibility set in onInitExtra is not
            // recomputed here.
            initStageExtra();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
