package com.dalveno.generic.ui.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.api.PrimaryOrderApi;
import app.base.ToolbarActivity;
import app.exception.EmptyResponseException;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.order4.FenroBexSubmitter;
import app.permission.ConfigSetting;
import app.retailer.OrderCreator;
import app.support.ApiClientFactory;
import app.support.PreferenceAccessor;
import app.task.DealerOrderAddTask;
import app.util2.AppUtils;
import app.util2.UiHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the quantities of an order's lines. The launch extras are those of the order details
 * screen: ORDER, and IS_PRIMARY_ORDER with FOR_DEALER_ORDER picking the kind (both a dealer order,
 * FOR_DEALER_ORDER alone a retailer-to-dealer order, IS_PRIMARY_ORDER alone a distributor order,
 * neither a customer order). A line set to zero is sent as deleted; with no line left the
 * empty-quantity message shows. Dealer, retailer-to-dealer and customer orders go to their edit
 * endpoints through their tasks, which report to onResult; the distributor order calls the API
 * directly. RESULT_OK makes the details screen reload the order.
 */
public class OrderEditActivity extends ToolbarActivity implements ResultListener {
    private boolean primary;
    private boolean forDealerOrder;
    private boolean quantityNotFractional;
    private OrderBaseDTO order;
    private final List<OrderDetailsBaseDTO> detailList = new ArrayList<>();

    private TextView distributorNameText;
    private TextView customerNameText;
    private TextView dealerNameText;
    private LinearLayout productListLayout;
    private Button submitButton;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_order_edit);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            primary = bundle.getBoolean("IS_PRIMARY_ORDER", false);
            forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
            order = (OrderBaseDTO) bundle.getSerializable("ORDER");
        }
        if (order == null) {
            order = new OrderBaseDTO();
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        quantityNotFractional = PreferenceAccessor.getBooleanPref(this, ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        distributorNameText = findViewById(R.id.tv_distributor_name);
        customerNameText = findViewById(R.id.tv_customer_name);
        dealerNameText = findViewById(R.id.tv_dealer_name);
        productListLayout = findViewById(R.id.ll_product_list);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        bindOrderInfo();
        collectDetails();
        renderProductRows();
    }

    @Override
    public void onBackPressed() {
        showYesNoDialog(R.string.dialog_title_warning, getResources().getString(R.string.order_edit_exit_confirm), this::finishOnExitConfirm, null);
    }

    private void finishOnExitConfirm(DialogInterface dialog, int which) {
        finish();
    }

    private void bindOrderInfo() {
        DistributorDTO distributor = order.getDistributor();
        CustomerDTO customer = null;
        DealerDTO dealer = null;
        if (order instanceof FenroBexDTO) {
            customer = ((FenroBexDTO) order).getCustomer();
        } else if (order instanceof DealerOrderDTO) {
            dealer = ((DealerOrderDTO) order).getDealer();
        } else if (order instanceof RetailerToDealerOrderDTO) {
            customer = ((RetailerToDealerOrderDTO) order).getCustomer();
            dealer = ((RetailerToDealerOrderDTO) order).getDealer();
        }
        distributorNameText.setText(UiHelper.blankToResourceString(this, distributor != null ? distributor.getName() : null));
        customerNameText.setText(UiHelper.blankToResourceString(this, customer != null ? customer.getCustomerName() : null));
        dealerNameText.setText(UiHelper.blankToResourceString(this, dealer != null ? dealer.getName() : null));
        setViewShown(distributorNameText, !(forDealerOrder && !primary));
        setViewShown(customerNameText, !primary);
        setViewShown(dealerNameText, forDealerOrder);
    }

    /**
     * The lines are the order's own, so the edited quantities travel in the order that is sent.
     */
    private void collectDetails() {
        List<? extends OrderDetailsBaseDTO> orderDetails = null;
        if (order instanceof FenroBexDTO) {
            orderDetails = ((FenroBexDTO) order).getFenroBexDetailList();
        } else if (order instanceof PrimaryOrderDTO) {
            orderDetails = ((PrimaryOrderDTO) order).getPrimaryOrderDetailList();
        } else if (order instanceof DealerOrderDTO) {
            orderDetails = ((DealerOrderDTO) order).getDealerOrderDetailList();
        } else if (order instanceof RetailerToDealerOrderDTO) {
            orderDetails = ((RetailerToDealerOrderDTO) order).getRetailerToDealerOrderDetailList();
        }
        detailList.clear();
        if (orderDetails == null) {
            return;
        }
        for (OrderDetailsBaseDTO detail : orderDetails) {
            if (detail != null && detail.getProduct() != null && AppUtils.isNotTrue(detail.getDeleted())) {
                detailList.add(detail);
            }
        }
    }

    private void renderProductRows() {
        productListLayout.removeAllViews();
        for (int i = 0; i < detailList.size(); i++) {
            OrderDetailsBaseDTO detail = detailList.get(i);
            double ordered = detail.getQuantity() != null ? detail.getQuantity() : 0;
            String quantity = String.format(Locale.US, quantityNotFractional ? "%.0f" : "%.2f", ordered);
            LinearLayout row = new LinearLayout(this);
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            row.addView(createLabel(detail.getProduct().getName(), 2));
            row.addView(createQuantityInput(quantity, i));
            productListLayout.addView(row);
        }
    }

    private TextView createLabel(String value, int weight) {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        textView.setPadding(10, 10, 10, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setText(value);
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return textView;
    }

    private EditText createQuantityInput(String value, final int index) {
        EditText editText = new EditText(this);
        editText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        editText.setPadding(10, 10, 10, 10);
        editText.setGravity(Gravity.CENTER);
        editText.setText(value);
        editText.setSingleLine(true);
        editText.setInputType(quantityNotFractional ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                detailList.get(index).setQuantity(parseQuantity(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        return editText;
    }

    private double parseQuantity(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    private void onSubmitClick(View view) {
        submitOrder();
    }

    private void submitOrder() {
        boolean anyLeft = false;
        for (OrderDetailsBaseDTO detail : detailList) {
            boolean removed = detail.getQuantity() == null || detail.getQuantity() <= 0;
            detail.setDeleted(removed);
            anyLeft |= !removed;
        }
        if (!anyLeft) {
            UiHelper.showLongToast(this, getString(R.string.order_edit_empty_quantity_validation));
            return;
        }
        if (order instanceof DealerOrderDTO) {
            new DealerOrderAddTask(this, this).addOrder((DealerOrderDTO) order);
        } else if (order instanceof RetailerToDealerOrderDTO) {
            new OrderCreator(this, this).createOrder((RetailerToDealerOrderDTO) order);
        } else if (order instanceof PrimaryOrderDTO) {
            submitPrimaryOrder((PrimaryOrderDTO) order);
        } else if (order instanceof FenroBexDTO) {
            new FenroBexSubmitter(this, this).submit((FenroBexDTO) order);
        }
    }

    private void submitPrimaryOrder(PrimaryOrderDTO primaryOrder) {
        Call<BaseAddResponse> call = ApiClientFactory.createApi(this).create(PrimaryOrderApi.class).editPrimaryOrder(primaryOrder);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    TokenRefresher.refreshSilently(OrderEditActivity.this);
                    showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    return;
                }
                onEditResponse(response.body());
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(OrderEditActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
            }
        });
    }

    private void onEditResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            if (data.getId() == null) {
                throw new EmptyResponseException("Id");
            }
            showEditSuccess();
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    private void showEditSuccess() {
        showResourceMessageOkDialog(R.string.dialog_title_success, R.string.order_edit_submit_successful, this::finishAfterSuccess);
    }

    private void finishAfterSuccess(DialogInterface dialog, int which) {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * The tasks show their own error dialogs, so an ErrorInfo result only ends here.
     */
    @Override
    public void onResult(ResultEvent event) {
        if (event == null || event.getData() instanceof ErrorInfo) {
            return;
        }
        if (AppUtils.isIntegerEqual(event.getRequestId(), DealerOrderAddTask.requestCode)
                || AppUtils.isIntegerEqual(event.getRequestId(), OrderCreator.requestTag)
                || AppUtils.isIntegerEqual(event.getRequestId(), FenroBexSubmitter.loaderId)) {
            showEditSuccess();
        }
    }
}
