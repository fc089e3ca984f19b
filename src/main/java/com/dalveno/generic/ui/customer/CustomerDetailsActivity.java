package com.dalveno.generic.ui.customer;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.ToolbarActivity;
import app.data.requests.CustomerDetailsTask;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

/**
 * Shows one customer, passed under CUSTOMER_DETAILS_KEY or by id under CUSTOMER_ID_KEY, and
 * refreshes it from the server.
 */
public class CustomerDetailsActivity extends ToolbarActivity implements ResultListener {
    private CustomerDTO customer;
    private Long customerId;

    private ImageView imageView;
    private TextView nameText;
    private TextView codeText;
    private TextView mobileText;
    private TextView addressText;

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
        }
    }

    private void showCustomer() {
        if (customer == null) return;
        nameText.setText(UiHelper.blankToResourceString(this, customer.getCustomerName()));
        codeText.setText(UiHelper.formatResourceWithRef(this, R.string.customer_code_tv, customer.getCustomerCode()));
        mobileText.setText(UiHelper.blankToResourceString(this, customer.getMobile()));
        addressText.setText(UiHelper.formatResourceWithRef(this, R.string.customer_address_tv, customer.getAddress()));
        String image = AppUtils.normalizeText(customer.getImage());
        if (image != null) {
            Picasso.get().load(image).into(imageView);
        }
    }
}
