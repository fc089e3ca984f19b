package com.dalveno.generic.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ToolbarActivity;
import app.data.requests.CustomerDetailsTask;
import app.data.requests.RetailerApprovalTask;
import app.distributor.DistributorMenuAdapter;
import app.model.IntentNavItem;
import app.model.NavDestination;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.PermissionUtils;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import dashboard.RetailerApprovalViewModel;

import java.util.ArrayList;
import java.util.List;

import permission.ActionPermission;

/**
 * Shows one customer, passed under CUSTOMER_DETAILS_KEY or by id under CUSTOMER_ID_KEY, and
 * refreshes it from the server. A pending customer can be approved or rejected by a user allowed to.
 * Below, a grid of the customer's actions, each shown as the user's permissions allow.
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
    private RecyclerView menuView;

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
        menuView = findViewById(R.id.recycler_view);
        menuView.setLayoutManager(new GridLayoutManager(this, 4));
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
    public void onResult(ResultEvent event) {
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
        menuView.setAdapter(new DistributorMenuAdapter(this, this, buildMenuItems()));
    }

    private List<IntentNavItem> buildMenuItems() {
        List<IntentNavItem> items = new ArrayList<>();
        if (PermissionUtils.hasPermission(this, ActionPermission.UPDATE_CUSTOMER_IMAGE)) {
            items.add(new IntentNavItem(getString(R.string.customer_menu_update_image), R.drawable.ic_update_image,
                    new Intent(this, UpdateCustomerImageActivity.class).putExtra("CUSTOMER_DETAILS_KEY", customer)));
        }
        if (!AppUtils.isInvalidLatLng(customer.getLatitude(), customer.getLongitude())) {
            items.add(new IntentNavItem(getString(R.string.navigation_view_location), R.drawable.ic_location,
                    new Intent(this, ViewCustomerLocationActivity.class).putExtra("CUSTOMER_DETAILS_KEY", customer)));
        }
        if (PermissionUtils.hasPermission(this, ActionPermission.GENERATE_CUSTOMER_VISIT_QR_CODE)) {
            items.add(homeItem(R.string.customer_menu_generate_qr, R.drawable.ic_qr, R.id.dest_customer_qr_preview));
        }
        if (PermissionUtils.hasPermission(this, ActionPermission.VIEW_FRIDGE)) {
            items.add(homeItem(R.string.customer_menu_fridges, R.drawable.ic_stock_list, R.id.dest_fridge_list));
        }
        if (PermissionUtils.hasPermission(this, ActionPermission.CREATE_STOCK_SURVEY)) {
            items.add(homeItem(R.string.customer_menu_stock_survey, R.drawable.ic_stock_survey, R.id.dest_fridge_stock_survey_add));
        }
        return items;
    }

    /** An action whose screen is a destination of Home's navigation graph, opened with this customer. */
    private IntentNavItem homeItem(int title, int icon, int destination) {
        Bundle args = new Bundle();
        args.putSerializable("CUSTOMER_DETAILS_KEY", customer);
        Bundle extras = new Bundle();
        extras.putBoolean("AS_MIDDLEWARE", true);
        extras.putSerializable("MIDDLEWARE_BUNDLE", new NavDestination(title, icon, destination, args));
        return new IntentNavItem(getString(title), icon, new Intent(this, HomeActivity.class).putExtras(extras));
    }
}
