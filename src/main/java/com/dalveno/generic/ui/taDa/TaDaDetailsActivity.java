/*
 * Shows a daily claim passed in the intent and lets a reviewer forward, approve or reject it. The
 * ToolbarActivity hooks split the work: onInitHeader reads the claim, onInitLayout finds the
 * views, onInitData wires the buttons, initStageExtra fills the text fields, and onInitExtra
 * decides which buttons are visible from permissions and the claim's state. Every button leads to
 * updateClaimStatus, which sends the new forward or approval flag through a presenter.
 */
package com.dalveno.generic.ui.taDa;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.robiSfa.R;

import app.base.ToolbarActivity;
import app.support.PermissionUtils;
import app.support.UserAccessChecks;
import permission.ActionPermission;
import app.tada.TaDaClaimApprovePresenter;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

public class TaDaDetailsActivity extends ToolbarActivity {

    private TextView tvUserName, tvUserCode, tvDate, tvMarket, tvStatus, tvForwardedBy,
            tvForwardedAt, tvApprovedBy, tvApprovedAt, tvTa, tvDa;
    private Button btnForward, btnApprove, btnReject;
    /**
     * Never null after onInitHeader, which falls back to an empty claim.
     */
    private DailyTaDaClaimDTO claim;

    private void approveClaim() {
        // Only the approval flag is given; the forward argument is passed as null.
        updateClaimStatus(null, true);
    }

    private void forwardClaim() {
        updateClaimStatus(true, null);
    }

    private void updateClaimStatus(Boolean isForwarded, Boolean isApproved) {
        TaDaClaimApprovePresenter approvePresenter =
                new TaDaClaimApprovePresenter(this, null);
        approvePresenter.submitApproval(claim, isForwarded, isApproved);
    }

    private void rejectClaim() {
        // A claim that was never forwarded is rejected at the forward stage. A forwarded claim
        // with no approval decision is rejected at the approval stage. In any other state nothing
        // is sent.
        if (claim.getForwarded() == null) {
            updateClaimStatus(false, null);
        } else if (claim.getForwarded() && claim.getIsApproved() == null) {
            updateClaimStatus(null, false);
        }
    }

    private void onForwardClick(View view) {
        forwardClaim();
    }

    private void onApproveClick(View view) {
        approveClaim();
    }

    private void onRejectClick(View view) {
        rejectClaim();
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_ta_da_details);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // The key must match the extra set by the screen that starts this activity.
            claim = (DailyTaDaClaimDTO) args.getSerializable("TA_DA_DETAILS");
        }
        if (claim == null) {
            // An empty claim keeps the later hooks from dereferencing null when the extra is
            // missing.
            claim = new DailyTaDaClaimDTO();
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Requires onInitLayout to have found the buttons first.
        btnForward.setOnClickListener(this::onForwardClick);
        btnApprove.setOnClickListener(this::onApproveClick);
        btnReject.setOnClickListener(this::onRejectClick);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        tvUserName = findViewById(R.id.tv_user_name);
        tvUserCode = findViewById(R.id.tv_user_code);
        tvDate = findViewById(R.id.tv_date);
        tvMarket = findViewById(R.id.tv_market);
        tvStatus = findViewById(R.id.tv_status);
        tvForwardedBy = findViewById(R.id.tv_forwarded_by);
        tvForwardedAt = findViewById(R.id.tv_forwarded_at);
        tvApprovedBy = findViewById(R.id.tv_approved_by);
        tvApprovedAt = findViewById(R.id.tv_approved_at);
        tvTa = findViewById(R.id.tv_ta);
        tvDa = findViewById(R.id.tv_da);
        btnForward = findViewById(R.id.btn_forward);
        btnApprove = findViewById(R.id.btn_approve);
        btnReject = findViewById(R.id.btn_reject);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // Name and code are set only when the claim has a user; otherwise they keep the layout's
        // text.
        if (claim.getUser() != null) {
            tvUserName.setText(
                    UiHelper.blankToResourceString(
                            this,
                            claim.getUser()
                                    .getUserName()));
            tvUserCode.setText(
                    UiHelper.blankToResourceString(
                            this,
                            claim.getUser()
                                    .getUserCode()));
        }
        tvDate.setText(UiHelper.formatResourceWithRef(this, R.string.common_date_tv, claim.getClaimDate()));
        MarketDTO market = claim.getMarket();
        if (market != null) {
            tvMarket.setText(
                    UiHelper.formatResourceWithRef(
                            this,
                            R.string.common_market_tv,
                            market.getMarketName()));
        }
        tvStatus.setText(UiHelper.formatResourceWithRef(this, R.string.common_status_tv, claim.getStatus()));
        String forwardedBy =
                claim.getForwardedBy() != null ? claim.getForwardedBy().getUserName() : null;
        tvForwardedBy.setText(UiHelper.formatResourceWithRef(this, R.string.common_forwarded_by, forwardedBy));
        tvForwardedAt.setText(UiHelper.formatResourceWithRef(this, R.string.common_forwarded_at, claim.getForwardedAt()));
        String approvedBy =
                claim.getApprovedBy() != null ? claim.getApprovedBy().getUserName() : null;
        tvApprovedBy.setText(UiHelper.formatResourceWithRef(this, R.string.common_approved_by, approvedBy));
        tvApprovedAt.setText(UiHelper.formatResourceWithRef(this, R.string.common_approved_at, claim.getApprovedAt()));
        // TA and DA are formatted to two decimal places before being placed in their labels.
        tvTa.setText(UiHelper.formatResourceWithRef(this, R.string.ta_da_ta_tv, NumberFormatUtils.formatTwoDecimals(claim.getTA())));
        tvDa.setText(UiHelper.formatResourceWithRef(this, R.string.ta_da_da_tv, NumberFormatUtils.formatTwoDecimals(claim.getDA())));
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        boolean isForwardPermitted =
                PermissionUtils.hasPermission(
                        this, ActionPermission.FORWARD_DAILY_TA_DA_CLAIM);
        boolean isApprovePermitted =
                PermissionUtils.hasPermission(
                        this, ActionPermission.APPROVE_DAILY_TA_DA_CLAIM);
        // Rank check on the claim's user, which feeds all three visibility rules below.
        boolean isForwardEligible = UserAccessChecks.isRankRestricted(this, claim.getUser());
        // Each button is shown or hidden by a UiHelper rule that combines the permissions, that
        // rank check and the claim's state.
        setViewShown(btnForward,
                UiHelper.isPendingForward(isForwardPermitted, isForwardEligible, claim));
        setViewShown(btnApprove,
                UiHelper.isActionable(isForwardPermitted, isApprovePermitted,
                        isForwardEligible, claim));
        setViewShown(btnReject,
                UiHelper.isActionableForward(isForwardPermitted, isApprovePermitted,
                        isForwardEligible, claim));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
