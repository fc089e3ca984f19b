/*
 * Displays one sample requisition that arrives in the intent, reloads it from the server, and lets
 * a permitted user approve it with per-product approved quantities or reject it. Intent extras set
 * the requisition kind (project, distributor-level primary order, or retailer) and the starting
 * requisition, and onInitExtra shows or hides views for that kind. onDataRefresh starts
 * MimeLixDetailsLoader; its result replaces the requisition field and rebuilds the details and
 * product rows through initStageExtra. Approval goes through a dialog that edits approvedQuantity
 * on each product item before MimeLixApprover sends it, while rejection is sent at once. Both
 * requests report to onResult, and a successful decision triggers a reload.
 */
package com.dalveno.generic.ui.requisition;

import app.exception.EmptyResponseException;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.base.ToolbarActivity;
import app.permission.ConfigSetting;
import permission.ActionPermission;
import app.mimelix.MimeLixApprover;
import app.mimelix.MimeLixDetailsLoader;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.support.UserAccessChecks;
import app.util2.AppUtils;
import app.util2.UiHelper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SampleRequisiteProductDTO;
import com.dalveno.generic.dto.MimeLixDTO;
import com.dalveno.robiSfa.R;

import logging.DebugLogger;

import java.util.List;
import java.util.Locale;

/**
 * Shows one sample requisition and lets a user with the matching permission approve it, with
 * editable approved quantities, or reject it. Loader and approver results both come back through
 * onResult, told apart by request id.
 */
public class MimeLixDetailsActivity extends ToolbarActivity implements ResultListener {

    private TextView customerName;
    private TextView customerCode;
    private TextView customerAddress;
    private TextView distributorName;
    private TextView distributorCode;
    private TextView distributorAddress;
    private TextView shippingAddress;
    private TextView projectName;
    private TextView projectCode;
    private TextView projectAddress;
    private TextView createdBy;
    private TextView createdAt;
    private TextView approvedBy;
    private TextView approvedAt;
    private TextView status;
    private TextView approvedQuantity;
    private TextView approvalNote;
    private TextView expectedDate;
    private LinearLayout productListLayout;
    private Button submitButton;
    private Button rejectButton;

    /**
     * Together with isForProject this picks one of three kinds: project when isForProject is set,
     * otherwise distributor when this is set, otherwise retailer. Project wins if both flags are
     * set.
     */
    boolean isPrimaryOrder;
    boolean isForProject;
    /**
     * Starts as the object passed in the intent and is replaced by each successful load. Its id
     * drives every load and approval request, and its approved value (null, true or false) drives
     * status and button visibility.
     */
    private MimeLixDTO requisition;
    /**
     * Product lines whose approvedQuantity values the approve dialog presets and edits, and which
     * submitApproval attaches to the approval.
     */
    private List<SampleRequisiteProductDTO> requisiteProducts;

    /**
     * When set, approved quantities are shown even for requisitions that are not yet approved.
     */
    private boolean autoApproveMimeLix;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_sample_requisition_details);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle extra = getIntent().getExtras();
        // Missing keys leave both flags false. The requisition must come from here, because
        // loading and the visibility checks read its id and status.
        if (extra != null) {
            isPrimaryOrder = extra.getBoolean("IS_PRIMARY_ORDER", false);
            isForProject = extra.getBoolean("IS_FOR_PROJECT", false);
            requisition = (MimeLixDTO) extra.getSerializable("REQUISITION");
        }

    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Relies on onInitLayout having bound the buttons. Approve opens the quantity dialog,
        // while reject sends its request straight away.
        submitButton.setOnClickListener(this::onApproveButtonClicked);
        rejectButton.setOnClickListener(this::onRejectButtonClicked);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Read once per screen. Both the approved-quantity header and the third product column
        // depend on it.
        autoApproveMimeLix = PreferenceAccessor.getBooleanPref(this, ConfigSetting.AUTO_APPROVE_SAMPLE_REQUISITION);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Runs on every refresh, including the one onResult starts after an approval or rejection,
        // so the screen shows the server's current state.
        loadRequisitionDetails();
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        // Both the loader and the approver call back here, and only the request id tells their
        // results apart.
        if (AppUtils.isIntegerEqual(event.getRequestId(), MimeLixDetailsLoader.requestKey)) {
            try {
                // An ErrorInfo payload or a null result is turned into an exception so the catch
                // skips rebinding. The failure is only logged and the previous data stays on
                // screen.
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                MimeLixDTO result = (MimeLixDTO) event.getData();
                if (result == null) throw new EmptyResponseException("Requisition Details");
                requisition = result;
                // Rebuilds the detail text and the product rows from the new requisition.
                initStageExtra();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), MimeLixApprover.requestKey)) {
            try {
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                Boolean result = (Boolean) event.getData();
                // Picks the approve or reject message from the Boolean result and falls back to a
                // generic success message otherwise.
                UiHelper.showOkDialog(this, R.string.dialog_title_success, AppUtils.isTrue(result) ? R.string.approve_successful : (AppUtils.isFalse(result) ? R.string.reject_successful : R.string.operation_successful));
                // Reloads so the status line reflects the decision just sent.
                onDataRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        // Every view field is bound here, and the bind methods and button listeners dereference
        // them without checks.
        customerName = findViewById(R.id.tv_customer_name);
        customerCode = findViewById(R.id.tv_customer_code);
        customerAddress = findViewById(R.id.tv_customer_address);
        distributorName = findViewById(R.id.tv_distributor_name);
        distributorCode = findViewById(R.id.tv_distributor_code);
        distributorAddress = findViewById(R.id.tv_distributor_address);
        shippingAddress = findViewById(R.id.tv_shipping_address);
        projectName = findViewById(R.id.tv_project_name);
        projectCode = findViewById(R.id.tv_project_code);
        projectAddress = findViewById(R.id.tv_project_address);
        approvedQuantity = findViewById(R.id.tv_approved_quantity);
        createdBy = findViewById(R.id.tv_created_by);
        createdAt = findViewById(R.id.tv_created_at);
        approvedBy = findViewById(R.id.tv_approved_by);
        approvedAt = findViewById(R.id.tv_approved_at);
        status = findViewById(R.id.tv_status);
        approvalNote = findViewById(R.id.tv_approval_note);
        expectedDate = findViewById(R.id.tv_expected_date);
        productListLayout = findViewById(R.id.ll_product_list);
        submitButton = findViewById(R.id.btn_submit);
        rejectButton = findViewById(R.id.btn_reject);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // Details text is bound first, then the product rows are rebuilt from the same
        // requisition.
        bindDetails();
        resetViews();
        bindProducts();
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        setViewShown(distributorName, !isForProject);
        setViewShown(distributorCode, !isForProject);
        setViewShown(distributorAddress, !isForProject);
        // Customer lines appear only for retailer requisitions. For example, isPrimaryOrder=false
        // and isForProject=false shows them, while a primary order hides them.
        setViewShown(customerAddress, !isPrimaryOrder && !isForProject);
        setViewShown(projectName, isForProject);
        setViewShown(projectCode, isForProject);
        setViewShown(projectAddress, isForProject);
        setViewShown(customerName, !isPrimaryOrder && !isForProject);
        setViewShown(customerCode, !isPrimaryOrder && !isForProject);
        // Uses the same condition as the third product column in bindProducts, so the header and
        // the column appear together.
        setViewShown(approvedQuantity, autoApproveMimeLix || AppUtils.isTrue(requisition.getApproved()));
        setViewShown(approvalNote, AppUtils.isTrue(requisition.getApproved()));

        UserAccessChecks.isRankRestricted(this, requisition.getCreatedBy());

        // Approve and reject are offered only for pending requisitions the user may approve
        setViewShown(submitButton, isForProject
                ? PermissionUtils.hasPermission(this, ActionPermission.APPROVE_SAMPLE_REQUISITION_FOR_PROJECT)
                && requisition != null && requisition.getApproved() == null
                : isPrimaryOrder
                ? PermissionUtils.hasPermission(this, ActionPermission.APPROVE_SAMPLE_REQUISITION_FOR_DISTRIBUTOR)
                && requisition != null && requisition.getApproved() == null
                : PermissionUtils.hasPermission(this, ActionPermission.APPROVE_SAMPLE_REQUISITION_FOR_RETAILER)
                && requisition != null && requisition.getApproved() == null);

        // Reject uses exactly the same rule as approve. For example, a primary order with approved
        // == null shows both buttons only if the user holds the distributor approval permission,
        // and once approved is true or false both are hidden.
        setViewShown(rejectButton, isForProject
                ? PermissionUtils.hasPermission(this, ActionPermission.APPROVE_SAMPLE_REQUISITION_FOR_PROJECT)
                && requisition != null && requisition.getApproved() == null
                : isPrimaryOrder
                ? PermissionUtils.hasPermission(this, ActionPermission.APPROVE_SAMPLE_REQUISITION_FOR_DISTRIBUTOR)
                && requisition != null && requisition.getApproved() == null
                : PermissionUtils.hasPermission(this, ActionPermission.APPROVE_SAMPLE_REQUISITION_FOR_RETAILER)
                && requisition != null && requisition.getApproved() == null);
    }

    private void bindDetails() {
        // Without a requisition every view keeps its current text.
        if (requisition == null) return;

        if (!isForProject) {
            DistributorDTO distributor = requisition.getDistributor();
            String distributorNameStr = "";
            String distributorCodeStr = "";
            String distributorAddressStr = "";
            if (distributor != null) {
                distributorNameStr = distributor.getName();
                // The resource string is a format pattern that receives the distributor code, and
                // the address line below is built the same way.
                distributorCodeStr = String.format(getResources().getString(R.string.distributor_code_tv), distributor.getCode());
                distributorAddressStr = String.format(getResources().getString(R.string.distributor_address_tv), distributor.getAddress());
            }
            // Retailer requisitions show the retailer and prefix the distributor lines
            if (!isPrimaryOrder) {
                // For retailer requisitions the distributor lines get a "Distributor" prefix,
                // giving for example "Distributor: " plus the name, so they are not confused with
                // the retailer lines.
                distributorNameStr = getResources().getString(R.string.distributor) + ": " + distributorNameStr;
                distributorCodeStr = getResources().getString(R.string.distributor) + " " + distributorCodeStr;
                distributorAddressStr = getResources().getString(R.string.distributor) + " " + distributorAddressStr;

                CustomerDTO thisCustomer = null;
                // The customer lines stay unchanged when the requisition has no retailer.
                if (requisition.getRetailer() != null) thisCustomer = requisition.getRetailer();
                if (thisCustomer != null) {
                    customerName.setText(String.format("%s", thisCustomer.getCustomerName()));
                    customerCode.setText(String.format(getResources().getString(R.string.customer_code_tv), thisCustomer.getCustomerCode()));
                    customerAddress.setText(String.format(getResources().getString(R.string.customer_address_tv), thisCustomer.getAddress()));
                }
            }
            distributorName.setText(distributorNameStr);
            distributorCode.setText(distributorCodeStr);
            distributorAddress.setText(distributorAddressStr);

        } else if (requisition.getProject() != null) {
            projectName.setText(String.format("%s", requisition.getProject().getName()));
            projectCode.setText(String.format(getResources().getString(R.string.project_code_tv), requisition.getProject().getCode()));
            projectAddress.setText(String.format(getResources().getString(R.string.project_address_tv), requisition.getProject().getAddress()));
        }

        // Optional fields are left as they are when their value is null, rather than being
        // cleared.
        if (requisition.getShippingAddress() != null)
            shippingAddress.setText(String.format(getResources().getString(R.string.requisition_shipping_address), requisition.getShippingAddress()));

        if (requisition.getExpectedDate() != null)
            expectedDate.setText(String.format(getResources().getString(R.string.requisition_expected_date), requisition.getExpectedDate()));

        if (requisition.getUser() != null)
            createdBy.setText(String.format(getResources().getString(R.string.order_created_by), requisition.getUser().getUserName()));

        createdAt.setText(String.format(getResources().getString(R.string.order_created_at), requisition.getCreatedAt()));

        // approvedAt shows the requisition's last timestamp and is filled only when an approver is
        // recorded.
        if (requisition.getApprovedBy() != null) {
            approvedBy.setText(String.format(getResources().getString(R.string.order_approved_by), requisition.getApprovedBy().getUserName()));
            approvedAt.setText(String.format(getResources().getString(R.string.order_approved_at), requisition.getLastTimestamp()));
        }

        if (requisition.getApprovalNote() != null)
            approvalNote.setText(String.format(getResources().getString(R.string.approval_note), requisition.getApprovalNote()));

        // The nullable approved flag has three states: null means pending, true means approved,
        // false means rejected.
        if (requisition.getApproved() == null)
            status.setText(String.format("%s", getString(R.string.order_status_pending)));
        else if (requisition.getApproved())
            status.setText(String.format("%s", getString(R.string.order_status_approved)));
        else
            status.setText(String.format("%s", getString(R.string.order_status_rejected)));

    }

    private void bindProducts() {
        if (requisition == null) return;
        requisiteProducts = requisition.getRequisiteProductList();
        // Clearing first keeps repeated loads from stacking duplicate rows.
        productListLayout.removeAllViews();
        for (SampleRequisiteProductDTO requisiteProduct : requisiteProducts) {
            // Null entries and entries without a product get no row.
            if (requisiteProduct == null) continue;
            ProductDTO product = requisiteProduct.getProduct();
            if (product == null) continue;

            LinearLayout item = new LinearLayout(this);
            item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setGravity(Gravity.CENTER);

            item.addView(createLabelView(String.format("%s", product.getName())));
            // intValue drops any fraction, so a quantity of 2.7 is shown as "2".
            item.addView(createLabelView(String.format(Locale.US, "%d", requisiteProduct.getQuantity().intValue())));
            // Same condition as the approved-quantity header in onInitExtra, so the columns stay
            // aligned with the headers.
            if (autoApproveMimeLix || AppUtils.isTrue(requisition.getApproved()))
                item.addView(createLabelView(String.format(Locale.US, "%d", requisiteProduct.getApprovedQuantity().intValue())));

            productListLayout.addView(item);
        }
    }

    private TextView createLabelView(String text) {
        TextView item = new TextView(this);
        // Zero width with an equal weight of 3 in every cell splits each row evenly, two or three
        // columns depending on the approved column.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
        item.setPadding(10, 10, 10, 10);
        item.setLayoutParams(params);
        item.setGravity(Gravity.CENTER);
        item.setText(text);
        item.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return item;
    }

    private void onApproveClicked() {
        showApproveDialog();
    }

    private void onRejectClicked() {
        // The rejection is built as a fresh object carrying only the id, approved=false and no
        // note, rather than by sending the loaded requisition.
        MimeLixDTO approval = new MimeLixDTO();
        approval.setId(requisition.getId());
        approval.setApproved(false);
        approval.setRequisiteProductList(approval.getRequisiteProductList());
        approval.setApprovalNote(null);
        // The outcome arrives in onResult under MimeLixApprover.requestKey.
        new MimeLixApprover(this, this).approve(approval);
    }

    private void onApproveButtonClicked(View view) {
        onApproveClicked();
    }

    private void onRejectButtonClicked(View view) {
        onRejectClicked();
    }

    private void submitApproval(MimeLixDTO approval, AlertDialog alertDialog, View view) {
        // Sends the list whose approvedQuantity values the dialog's text watchers updated.
        approval.setRequisiteProductList(requisiteProducts);
        // The dialog is dismissed before the request goes out, and the outcome is reported only
        // through onResult.
        alertDialog.dismiss();
        MimeLixApprover approver = new MimeLixApprover(this, this);
        DebugLogger.log(approval.toString());
        approver.approve(approval);
    }

    private void resetViews() {
    }

    private void loadRequisitionDetails() {
        // The requisition id must be present. The result is handled in onResult under
        // MimeLixDetailsLoader.requestKey.
        new MimeLixDetailsLoader(this, this).loadDetails(requisition.getId());
    }

    @SuppressLint("SetTextI18n")
    private void showApproveDialog() {
        AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(this);
        // The custom layout supplies the row container, the note field and the done button that
        // are looked up below.
        View view = getLayoutInflater().inflate(R.layout.custom_requisition_dialog, null);
        dialogbuilder.setView(view);
        dialogbuilder.setTitle(R.string.dialog_title_approve);
        final AlertDialog alertDialog = dialogbuilder.create();
        // The dialog is shown before its rows are added; the rows are inserted into the
        // already-shown layout.
        alertDialog.show();

        LinearLayout ll = view.findViewById(R.id.ll);
        Button btnSubmit = view.findViewById(R.id.btn_done);
        EditText approvalNoteTv = view.findViewById(R.id.et_approval_note);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(R.string.dialog_title_approve);


        // Approved quantity starts at the requested quantity
        requisiteProducts = requisition.getRequisiteProductList();
        // Each opening of the dialog overwrites earlier edits and presets every approved quantity
        // to the requested quantity.
        for (SampleRequisiteProductDTO item : requisiteProducts) {
            if (item == null) continue;
            item.setApprovedQuantity(item.getQuantity());
        }

        // Cleared so that opening the dialog again does not duplicate rows.
        ll.removeAllViews();
        for (SampleRequisiteProductDTO item : requisition.getRequisiteProductList()) {
            if (item == null || item.getProduct() == null) continue;
            View rowView = LayoutInflater.from(this).inflate(R.layout.requisite_item, null);
            TextView productName = rowView.findViewById(R.id.tv_product_name);
            TextView requestedQuantity = rowView.findViewById(R.id.tv_request_quantity);
            EditText approvedQuantity = rowView.findViewById(R.id.tv_approved_quantity);
            productName.setText(item.getProduct().getName());
            requestedQuantity.setText(String.valueOf(item.getQuantity().intValue()));
            approvedQuantity.setText(String.valueOf(item.getApprovedQuantity().intValue()));
            approvedQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        // Text that does not parse, such as an empty field, is ignored, so the
                        // item keeps its last valid value. Typing "12" stores 1.0 and then 12.0;
                        // deleting back to "" leaves 1.0.
                        if (Double.parseDouble(charSequence.toString()) != item.getApprovedQuantity()) {
                            item.setApprovedQuantity(Double.parseDouble(charSequence.toString()));
                        }
                    } catch (Exception ignored) {
                    }
                    // Logs every line's requested and approved quantity after each keystroke.
                    for (SampleRequisiteProductDTO t : requisition.getRequisiteProductList()) {
                        if (t == null) continue;
                        DebugLogger.log("item after: " + t.getQuantity() + ", " + t.getApprovedQuantity());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            });

            ll.addView(rowView);
        }

        alertBuilder.setView(ll);

        // Created once per dialog opening and reused by every tap on the done button.
        MimeLixDTO approval = new MimeLixDTO();
        approval.setApproved(true);
        approval.setId(requisition.getId());

        btnSubmit.setOnClickListener(v -> {
            // The note is read when the button is tapped, so an untouched field sends an empty
            // string rather than null.
            approval.setApprovalNote(approvalNoteTv.getText().toString());
            submitApproval(approval, alertDialog, v);
        });
    }
}
