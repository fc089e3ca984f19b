package com.dalveno.generic.ui.invoice;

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
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.CustomerInvoiceDetailsDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.dalveno.generic.dto.DealerInvoiceDetailsDTO;
import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.GarvoTecDetailDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;
import com.dalveno.generic.dto.RetailerToDealerInvoiceDetailsDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.api.GarvoTecService;
import app.base.ToolbarActivity;
import app.exception.EmptyResponseException;
import app.invoice2.CustomerInvoiceSaver;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.permission.ConfigSetting;
import app.support.ApiClientFactory;
import app.support.PreferenceAccessor;
import app.util2.AppUtils;
import app.util2.UiHelper;
import dealer.invoice.DealerInvoiceAddTask;
import retailer.invoice.InvoiceSaver;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates an invoice from an order. Two launch extras pick the kind, as in the order details
 * screen: IS_PRIMARY_ORDER with FOR_DEALER_ORDER is a dealer invoice, FOR_DEALER_ORDER alone a
 * retailer-to-dealer invoice, IS_PRIMARY_ORDER alone a distributor invoice and neither a customer
 * invoice. Each order line starts with its quantity not yet invoiced; lines left at zero are not
 * sent. Dealer, retailer-to-dealer and customer invoices go through their tasks, which report to
 * onResult; the distributor invoice calls the API directly.
 */
public class InvoiceAddActivity extends ToolbarActivity implements ResultListener {
    private boolean primary;
    private boolean forDealerOrder;
    private boolean quantityNotFractional;
    private OrderBaseDTO order;
    /**
     * One invoice line per order line with a product, of the detail type of the invoice kind.
     */
    private final List<OrderDetailsBaseDTO> detailList = new ArrayList<>();

    private TextView distributorNameText;
    private TextView customerNameText;
    private TextView dealerNameText;
    private LinearLayout productListLayout;
    private TextView totalAmountText;
    private Button submitButton;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_invoice_add);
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
        totalAmountText = findViewById(R.id.tv_total_amount);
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
        buildDetails();
        renderProductRows();
    }

    @Override
    public void onBackPressed() {
        showYesNoDialog(R.string.dialog_title_warning, getResources().getString(R.string.invoice_add_exit_confirm), this::finishOnExitConfirm, null);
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
     * Copies every order line into a new invoice line whose quantity is the part still to invoice
     * (ordered less invoiced, never below zero).
     */
    private void buildDetails() {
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
        for (OrderDetailsBaseDTO orderDetail : orderDetails) {
            if (orderDetail == null || orderDetail.getProduct() == null) {
                continue;
            }
            OrderDetailsBaseDTO detail = newDetail(orderDetail);
            double ordered = orderDetail.getQuantity() != null ? orderDetail.getQuantity() : 0;
            double invoiced = orderDetail.getInvoicedQuantity() != null ? orderDetail.getInvoicedQuantity() : 0;
            detail.setQuantity(Math.max(ordered - invoiced, 0));
            detailList.add(detail);
        }
    }

    /**
     * The invoice line types copy an order line through their constructors; the distributor line
     * has none, so product and price are set on it.
     */
    private OrderDetailsBaseDTO newDetail(OrderDetailsBaseDTO orderDetail) {
        if (forDealerOrder) {
            return primary ? new DealerInvoiceDetailsDTO(orderDetail) : new RetailerToDealerInvoiceDetailsDTO(orderDetail);
        }
        if (primary) {
            return new GarvoTecDetailDTO().setProduct(orderDetail.getProduct()).setPrice(orderDetail.getPrice());
        }
        return new CustomerInvoiceDetailsDTO(orderDetail);
    }

    private void renderProductRows() {
        productListLayout.removeAllViews();
        for (int i = 0; i < detailList.size(); i++) {
            OrderDetailsBaseDTO detail = detailList.get(i);
            ProductDTO product = detail.getProduct();
            String quantity = String.format(Locale.US, quantityNotFractional ? "%.0f" : "%.2f", detail.getQuantity());
            LinearLayout row = new LinearLayout(this);
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            row.addView(createLabel(product.getName(), 2));
            row.addView(createLabel(quantity, 1));
            TextView amountText = createLabel(formatAmount(lineAmount(detail)), 1);
            row.addView(createQuantityInput(quantity, i, amountText));
            row.addView(amountText);
            productListLayout.addView(row);
        }
        showTotalAmount();
    }

    /** A line's amount: its price times the quantity to invoice. */
    private double lineAmount(OrderDetailsBaseDTO detail) {
        return (detail.getPrice() != null ? detail.getPrice() : 0) * (detail.getQuantity() != null ? detail.getQuantity() : 0);
    }

    private String formatAmount(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private void showTotalAmount() {
        double total = 0;
        for (OrderDetailsBaseDTO detail : detailList) {
            total += lineAmount(detail);
        }
        totalAmountText.setText(getString(R.string.cart_total_amount, formatAmount(total)));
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

    /**
     * Every text change writes the parsed value straight into the invoice line at this index and
     * shows the line's amount and the total again.
     */
    private EditText createQuantityInput(String value, final int index, final TextView amountText) {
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
                amountText.setText(formatAmount(lineAmount(detailList.get(index))));
                showTotalAmount();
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
        submitInvoice();
    }

    /**
     * Lines at zero are left out; with none left, the empty-quantity message shows and nothing is
     * sent.
     */
    private void submitInvoice() {
        List<OrderDetailsBaseDTO> invoiceDetails = new ArrayList<>();
        for (OrderDetailsBaseDTO detail : detailList) {
            if (detail.getQuantity() != null && detail.getQuantity() > 0) {
                invoiceDetails.add(detail);
            }
        }
        if (invoiceDetails.isEmpty()) {
            UiHelper.showLongToast(this, getString(R.string.empty_quantity_product_validation_invoice));
            return;
        }
        if (forDealerOrder) {
            if (primary) {
                DealerInvoiceDTO invoice = new DealerInvoiceDTO();
                invoice.setDistributor(order.getDistributor());
                if (order instanceof DealerOrderDTO) {
                    invoice.setDealer(((DealerOrderDTO) order).getDealer());
                }
                invoice.setDealerOrderId(order.getId());
                invoice.setDealerInvoiceDetailList((List) invoiceDetails);
                new DealerInvoiceAddTask(this, this).addDealerInvoice(invoice);
            } else {
                RetailerToDealerInvoiceDTO invoice = new RetailerToDealerInvoiceDTO();
                if (order instanceof RetailerToDealerOrderDTO) {
                    invoice.setCustomer(((RetailerToDealerOrderDTO) order).getCustomer());
                    invoice.setDealer(((RetailerToDealerOrderDTO) order).getDealer());
                }
                invoice.setRetailerToDealerOrderId(order.getId());
                invoice.setRetailerToDealerInvoiceDetailList((List) invoiceDetails);
                new InvoiceSaver(this, this).saveInvoice(invoice);
            }
        } else if (primary) {
            GarvoTecDTO invoice = new GarvoTecDTO();
            double total = 0;
            for (OrderDetailsBaseDTO detail : invoiceDetails) {
                detail.setSubTotal(lineAmount(detail)).setTotalAmount(lineAmount(detail));
                total += lineAmount(detail);
            }
            invoice.setSubTotal(total);
            invoice.setTotalAmount(total);
            invoice.setDistributor(order.getDistributor());
            invoice.setPrimaryOrderId(order.getId());
            invoice.setInvoiceDetailList((List) invoiceDetails);
            submitDistributorInvoice(invoice);
        } else {
            CustomerInvoiceDTO invoice = new CustomerInvoiceDTO();
            invoice.setDistributor(order.getDistributor());
            if (order instanceof FenroBexDTO) {
                invoice.setCustomer(((FenroBexDTO) order).getCustomer());
            }
            invoice.setFenroBexId(order.getId());
            invoice.setCustomerInvoiceDetailList((List) invoiceDetails);
            new CustomerInvoiceSaver(this, this).save(invoice);
        }
    }

    private void submitDistributorInvoice(GarvoTecDTO invoice) {
        Call<BaseAddResponse> call = ApiClientFactory.createApi(this).create(GarvoTecService.class).addGarvoTec(invoice);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    TokenRefresher.refreshSilently(InvoiceAddActivity.this);
                    showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    return;
                }
                onAddResponse(response.body());
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(InvoiceAddActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
            }
        });
    }

    private void onAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            if (data.getId() == null) {
                throw new EmptyResponseException("Id");
            }
            showAddSuccess();
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    private void showAddSuccess() {
        showResourceMessageOkDialog(R.string.dialog_title_success, R.string.invoice_add_submit_successful, this::finishAfterSuccess);
    }

    /**
     * RESULT_OK makes the order details screen reload the order with its new invoice.
     */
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
        if (AppUtils.isIntegerEqual(event.getRequestId(), DealerInvoiceAddTask.taskId)
                || AppUtils.isIntegerEqual(event.getRequestId(), InvoiceSaver.requestCode)
                || AppUtils.isIntegerEqual(event.getRequestId(), CustomerInvoiceSaver.requestTag)) {
            showAddSuccess();
        }
    }
}
