package com.dalveno.generic.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.base.ToolbarActivity;
import app.data.requests.CustomerDetailsTask;
import app.data.requests.RetailerApprovalTask;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import dashboard.RetailerApprovalViewModel;

/**
 * Shows one customer, passed under CUSTOMER_DETAILS_KEY or by id under CUSTOMER_ID_KEY, and
 * refreshes it from the server. A pending customer can be approved or rejected by a user allowed to.
 */
public class CustomerDetailsActivity extends ToolbarActivity implements ResultListener {
    private CustomerDTO customer;
    private Long customerId;

    private ImageView imageView;
    private TextView nameText;
    private TextView codeText;
    private TextView mobileText;
    private TextView addressText;
    private Button approveButton;
    private Button rejectButton;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_customer_details);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
        customerId = customer != null ? customer.getId() : (Long) bundle.getSerializable("CUSTOMER_ID_KEY");
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        imageView = findViewById(R.id.iv_customer_image);
        nameText = findViewById(R.id.tv_customer_name);
        codeText = findViewById(R.id.tv_customer_code);
        mobileText = findViewById(R.id.tv_customer_mobile);
        addressText = findViewById(R.id.tv_customer_address);
        approveButton = findViewById(R.id.btn_approve);
        rejectButton = findViewById(R.id.btn_reject);
        approveButton.setOnClickListener(view -> submitApproval(true));
        rejectButton.setOnClickListener(view -> submitApproval(false));
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        showCustomer();
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        if (customerId != null) {
            new CustomerDetailsTask(this, this).loadCustomer(customerId);
        }
    }

    @Override
    public void onResult2(ResultEvent event) {
        if (event == null) return;
        if (AppUtils.isIntegerEqual(event.getRequestId(), CustomerDetailsTask.requestCode)
                && event.getData() instanceof CustomerDTO) {
            customer = (CustomerDTO) event.getData();
            showCustomer();
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), RetailerApprovalTask.requestCode)
                && event.getData() instanceof Boolean) {
            UiHelper.showLongToastRes(this, (Boolean) event.getData() ? R.string.approve_successful : R.string.reject_successful);
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    private void submitApproval(boolean approved) {
        RetailerApprovalTask task = new RetailerApprovalTask(this, this);
        task.setId(customerId);
        task.setApproved(approved);
        task.execute();
    }

    private void showCustomer() {
        if (customer == null) return;
        nameText.setText(UiHelper.blankToResourceString(this, customer.getCustomerName()));
        codeText.setText(UiHelper.formatResourceWithRef(this, R.string.customer_code_tv, customer.getCustomerCode()));
        mobileText.setText(UiHelper.blankToResourceString(this, customer.getMobile()));
        addressText.setText(UiHelper.formatResourceWithRef(this, R.string.customer_address_tv, customer.getAddress()));
        boolean pending = Boolean.FALSE.equals(customer.getIsApproved())
                && new ViewModelProvider(this).get(RetailerApprovalViewModel.class).isApprovalAllowed();
        approveButton.setVisibility(pending ? View.VISIBLE : View.GONE);
        rejectButton.setVisibility(pending ? View.VISIBLE : View.GONE);
        String image = AppUtils.normalizeText(customer.getImage());
        if (image != null) {
            Picasso.get().load(image).into(imageView);
        }
    }
}
