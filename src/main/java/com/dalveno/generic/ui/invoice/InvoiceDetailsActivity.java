/*
 * Shows the full detail of one invoice of four kinds, picked by the IS_PRIMARY and
 * FOR_DEALER_ORDER extras: dealer, retailer-to-dealer, distributor (GarvoTec) and customer. From
 * this screen the user can cancel it, add a delivery or payment, or open its customer. The invoice
 * passed in the intent supplies the id. The full record is then fetched either through task
 * classes that call back onResult, or through Retrofit calls whose callbacks feed
 * onGarvoTecLoaded, onCustomerInvoiceLoaded and onCancelResponse. Each successful load replaces
 * the shared invoice field and calls initStageExtra, which binds the party text, item rows and
 * campaign offers, then re-runs onInitExtra so visibility and buttons follow the loaded status and
 * amounts. Feature switches read in onInitListeners decide which discount, adjustment, delivery
 * and payment parts appear, and a saved delivery or payment returned through onActivityResult
 * triggers a reload.
 */
package com.dalveno.generic.ui.invoice;

import app.exception.EmptyResponseException;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.CustomerInvoiceDetailsDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.dalveno.generic.dto.DealerInvoiceDetailsDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.GarvoTecDetailDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;
import com.dalveno.generic.dto.RetailerToDealerInvoiceDetailsDTO;
import com.dalveno.generic.labelPrinter.ThermalTextPrinterConnectActivity;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.response.CustomerInvoiceResponse;
import com.dalveno.generic.response.CustomerInvoiceResponseData;
import com.dalveno.generic.response.GarvoTecResponse;
import com.dalveno.generic.response.GarvoTecResponseData;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.delivery.DeliveryAddActivity;
import com.dalveno.generic.ui.payment.PaymentAddActivity;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.api.CustomerInvoiceApi;
import app.api.GarvoTecService;
import app.base.ToolbarActivity;
import app.binding.OrderOfferItemBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.dao.CustomerDao;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.permission.ConfigSetting;
import app.permission.FeatureModule;
import app.permission.OrderStatus2;
import app.permission.PackagingType;
import permission.ActionPermission;
import app.retailer.InvoiceDetailsLoader;
import app.selection.SelectionState;
import app.support.ApiClientFactory;
import app.support.ModuleUtils;
import app.support.OrderNotificationHelper;
import app.support.PreferenceAccessor;
import app.support.ProductUtils;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import dealer.invoice.ApproveDisapproveTask;
import dealer.invoice.DealerInvoiceDetailsTask;

import retailer.invoice.InvoiceApprover;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Implements ResultListener so the dealer and retailer-to-dealer task classes created here can
 * hand their results back through onResult, using this activity both as context and as listener.
 */
public class InvoiceDetailsActivity extends ToolbarActivity implements ResultListener {

    /**
     * View references found once in onInitLayout and reused by every bind method; they stay null
     * until that hook has run.
     */
    private TextView customerNameText;
    private TextView customerCodeText;
    private TextView customerAddressText;
    private TextView dealerNameText;
    private TextView dealerCodeText;
    private TextView dealerAddressText;
    private TextView distributorNameText;
    private TextView distributorCodeText;
    private TextView distributorAddressText;
    private TextView createdByText;
    private TextView createdAtText;
    private TextView ageText;
    private TextView paidAmountText;
    private TextView statusText;
    private LinearLayout additionalDiscountLayout;
    private LinearLayout invoiceLayout;
    private LinearLayout productListLayout;
    private TextView subTotalText;
    private TextView discountLabelText;
    private TextView discountAmountText;
    private LinearLayout adjustmentLayout;
    private TextView adjustmentText;
    private TextView totalPriceText;
    private LinearLayout campaignLayout;
    private LinearLayout campaignProductListLayout;
    private Button cancelButton;
    private Button addPaymentButton;
    private Button deliveryAddButton;
    private Button printButton;

    /**
     * Together with forDealerOrder this selects the invoice kind: both true is a dealer invoice,
     * only forDealerOrder a retailer-to-dealer invoice, only isPrimary a distributor invoice, and
     * neither a customer invoice. Most branches in this class switch on this pair.
     */
    private boolean isPrimary;
    private boolean forDealerOrder;
    /**
     * Starts as the object from the INVOICE_DETAILS_KEY extra and is replaced by the fully loaded
     * record after each successful fetch. Every bind and action method tests its concrete subtype
     * with instanceof before reading kind-specific fields.
     */
    private OrderBaseDTO invoice;
    /**
     * Set only while binding customer and retailer-to-dealer invoices, and reset to null first
     * each time. openCustomerDetails reads it to look the customer up locally.
     */
    private CustomerDTO customer;
    /**
     * These switches are read from preferences in onInitListeners for the current invoice kind and
     * drive what the bind methods and onInitExtra show.
     */
    private boolean orderQuantityNotFractional;
    private boolean calculateAdditionalDiscountOnDiscountedTotal;
    private boolean automaticDeliveryEnabled;
    private boolean applyAdditionalDiscount;
    private boolean applyAdjustment;
    private boolean createPaymentFromInvoice;

    /**
     * Request codes for startActivityForResult; onActivityResult reloads the invoice only when one
     * of these two screens returns RESULT_OK.
     */
    private final int deliveryAddRequestCode = 101;
    private final int paymentAddRequestCode = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_invoice_details);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        // Without extras both flags stay false and invoice stays null, so the screen behaves as
        // for a customer invoice with nothing to load.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
            // The extra is cast to the shared base type; which concrete subtype arrives decides
            // which kind-specific getters the later instanceof checks can use.
            invoice = (OrderBaseDTO) bundle.getSerializable("INVOICE_DETAILS_KEY");
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Needs onInitLayout to have found these views already, since calling setOnClickListener
        // on a null view throws a NullPointerException.
        cancelButton.setOnClickListener(this::onCancelButtonClick);
        addPaymentButton.setOnClickListener(this::onAddPaymentButtonClick);
        deliveryAddButton.setOnClickListener(this::onDeliveryAddButtonClick);
        customerNameText.setOnClickListener(this::onCustomerNameClick);
        printButton.setOnClickListener(this::onPrintButtonClick);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Every key chosen below depends on isPrimary and forDealerOrder, so onInitHeader must
        // have read the extras before this hook runs, or the customer-invoice keys would be used.
        orderQuantityNotFractional = PreferenceAccessor.getBooleanPref(this, ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        // The outer ternary picks dealer or non-dealer and the inner one picks primary or
        // secondary. For example, a retailer-to-dealer invoice (forDealerOrder true, isPrimary
        // false) reads the FOR_RETAILER_TO_DEALER key.
        calculateAdditionalDiscountOnDiscountedTotal = PreferenceAccessor.getBooleanPref(this, forDealerOrder
                ? (isPrimary ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL : ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL)
                : (isPrimary ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL));
        // Decides whether the additional discount row is shown in onInitExtra and whether the item
        // binders fetch the invoice's total additional discount or show 0.00.
        applyAdditionalDiscount = PreferenceAccessor.getBooleanPref(this, forDealerOrder
                ? (isPrimary ? ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_INVOICE : ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER)
                : (isPrimary ? ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_DISTRIBUTOR_INVOICE : ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_CUSTOMER_INVOICE));
        // Controls only the visibility of the adjustment row; the adjustment value itself is
        // always written by the item binders.
        applyAdjustment = PreferenceAccessor.getBooleanPref(this, forDealerOrder
                ? (isPrimary ? ConfigSetting.APPLY_ADJUSTMENT_ON_DEALER_INVOICE : ConfigSetting.APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_INVOICE)
                : (isPrimary ? ConfigSetting.APPLY_ADJUSTMENT_ON_DISTRIBUTOR_INVOICE : ConfigSetting.APPLY_ADJUSTMENT_ON_CUSTOMER_INVOICE));
        // For a distributor invoice (primary, not dealer) there is no key, and null is passed to
        // getBooleanPref. This flag feeds the cancel button condition in onInitExtra.
        automaticDeliveryEnabled = PreferenceAccessor.getBooleanPref(this, forDealerOrder
                ? (isPrimary ? ConfigSetting.AUTOMATIC_DELIVERY_ON_DEALER_INVOICE : ConfigSetting.AUTOMATIC_DELIVERY_ON_RETAILER_TO_DEALER_INVOICE)
                : (isPrimary ? null : ConfigSetting.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE));
        // For a dealer invoice null is passed as the key. This flag gates both the paid-amount
        // line in bindPartyAndInvoiceInfo and the payment button in onInitExtra.
        createPaymentFromInvoice = PreferenceAccessor.getBooleanPref(this, forDealerOrder
                ? (isPrimary ? ConfigSetting.CREATE_DEALER_PAYMENT_FROM_INVOICE : null)
                : (isPrimary ? ConfigSetting.CREATE_DISTRIBUTOR_PAYMENT_FROM_INVOICE : ConfigSetting.CREATE_CUSTOMER_PAYMENT_FROM_INVOICE));
    }

    /**
     * Loads the full invoice for its kind, and runs again after a delivery or payment is saved.
     * Dealer and retailer-to-dealer loads report through onResult; the other two report through
     * their own callbacks.
     */
    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        if (forDealerOrder) {
            if (isPrimary) {
                loadDealerInvoice();
            } else {
                loadRetailerToDealerInvoice();
            }

        } else {
            if (isPrimary) {
                loadGarvoTec();
            } else {
                loadCustomerInvoice();
            }
        }

    }

    @Override
    public void onResult(ResultEvent result) {
        // A null event is ignored. Requests are told apart by id, and an id matching none of the
        // four branches falls through without effect.
        if (result == null) return;
        Exception exception;
        try {
            if (AppUtils.isIntegerEqual(result.getRequestId(), DealerInvoiceDetailsTask.taskId)) {
                // An ErrorInfo payload becomes a bare exception so it lands in the catch below,
                // where it is only printed to the log. No dialog is shown for a failed task.
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                DealerInvoiceDTO dto = (DealerInvoiceDTO) result.getData();
                if (dto == null) throw new EmptyResponseException("Dealer Invoice");
                invoice = dto;
                // Re-renders the whole screen from the dealer invoice just loaded.
                initStageExtra();
            } else if (AppUtils.isIntegerEqual(result.getRequestId(), ApproveDisapproveTask.taskId)) {
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                BaseApproveResponseData responseData = (BaseApproveResponseData) result.getData();
                // Example: data with success true shows the success dialog, while data with
                // success false or no data at all shows the error dialog.
                boolean success = responseData != null && responseData.getSuccess();
                if (success) {
                    showRefreshDialog(R.string.dialog_title_success, R.string.invoice_cancel_successful);
                } else {
                    showResourceMessageDialog(R.string.dialog_title_error, R.string.invoice_cancel_failed);
                }
            } else if (AppUtils.isIntegerEqual(result.getRequestId(), InvoiceApprover.requestCode)) {
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                BaseApproveResponseData responseData = (BaseApproveResponseData) result.getData();
                boolean success = responseData != null && responseData.getSuccess();
                if (success) {
                    showRefreshDialog(R.string.dialog_title_success, R.string.invoice_cancel_successful);
                } else {
                    showResourceMessageDialog(R.string.dialog_title_error, R.string.invoice_cancel_failed);
                }
            } else if (AppUtils.isIntegerEqual(result.getRequestId(), InvoiceDetailsLoader.requestTag)) {
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                RetailerToDealerInvoiceDTO retailerToDealerInvoiceDTO = (RetailerToDealerInvoiceDTO) result.getData();
                if (retailerToDealerInvoiceDTO == null)
                    throw new EmptyResponseException("Retailer To Dealer Invoice");
                invoice = retailerToDealerInvoiceDTO;
                initStageExtra();
            }
            exception = null;
        } catch (Exception e) {
            exception = e;
        }
        // Errors from any branch end here and are only logged, including a ClassCastException when
        // the payload has an unexpected type.
        if (exception != null) exception.printStackTrace();
    }

    @Override
    protected void onInitLayout() {
        // Caches every view the other methods touch. It must run before onInitData attaches
        // listeners and before any bind method writes text.
        super.onInitLayout();
        customerNameText = findViewById(R.id.tv_customer_name);
        customerCodeText = findViewById(R.id.tv_customer_code);
        customerAddressText = findViewById(R.id.tv_customer_address);
        dealerNameText = findViewById(R.id.tv_dealer_name);
        dealerCodeText = findViewById(R.id.tv_dealer_code);
        dealerAddressText = findViewById(R.id.tv_dealer_address);
        distributorNameText = findViewById(R.id.tv_distributor_name);
        distributorCodeText = findViewById(R.id.tv_distributor_code);
        distributorAddressText = findViewById(R.id.tv_distributor_address);
        createdByText = findViewById(R.id.tv_created_by);
        createdAtText = findViewById(R.id.tv_created_at);
        ageText = findViewById(R.id.tv_age);
        paidAmountText = findViewById(R.id.tv_paid_amount);
        statusText = findViewById(R.id.tv_status);
        invoiceLayout = findViewById(R.id.ll_invoice);
        productListLayout = findViewById(R.id.ll_invoice_product_list);
        subTotalText = findViewById(R.id.tv_invoice_sub_total);
        additionalDiscountLayout = findViewById(R.id.ll_additional_discount);
        discountLabelText = findViewById(R.id.tv_invoice_discount);
        discountAmountText = findViewById(R.id.tv_invoice_discount_amount);
        adjustmentLayout = findViewById(R.id.ll_adjustment);
        adjustmentText = findViewById(R.id.tv_invoice_adjustment);
        totalPriceText = findViewById(R.id.tv_invoice_total_price);
        campaignLayout = findViewById(R.id.ll_campaign);
        campaignProductListLayout = findViewById(R.id.ll_campaign_product_list);
        cancelButton = findViewById(R.id.btn_cancel);
        addPaymentButton = findViewById(R.id.btn_add_payment);
        deliveryAddButton = findViewById(R.id.btn_delivery_add);
        printButton = findViewById(R.id.btn_print);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        bindPartyAndInvoiceInfo();
        bindInvoiceItems();
        bindCampaignOffers();
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();

        // The condition reduces to isPrimary or not a dealer order. So distributor fields are
        // shown for dealer, distributor and customer invoices, and hidden only for
        // retailer-to-dealer invoices.
        setViewShown(distributorNameText, (isPrimary && forDealerOrder || isPrimary || !forDealerOrder));
        setViewShown(distributorCodeText, (isPrimary && forDealerOrder || isPrimary || !forDealerOrder));
        setViewShown(distributorAddressText, (isPrimary && forDealerOrder || isPrimary || !forDealerOrder));
        // The condition reduces to !isPrimary, so customer fields appear for customer and
        // retailer-to-dealer invoices only.
        setViewShown(customerNameText, (!isPrimary && !forDealerOrder || forDealerOrder && !isPrimary));
        setViewShown(customerCodeText, (!isPrimary && !forDealerOrder || forDealerOrder && !isPrimary));
        setViewShown(customerAddressText, (!isPrimary && !forDealerOrder || forDealerOrder && !isPrimary));
        setViewShown(dealerNameText, forDealerOrder);
        setViewShown(dealerCodeText, forDealerOrder);
        setViewShown(dealerAddressText, forDealerOrder);

        // The whole invoice block is shown only if the user holds the view permission for this
        // invoice kind.
        ActionPermission invoiceElementPermission = forDealerOrder
                ? (isPrimary ? ActionPermission.VIEW_DEALER_INVOICE : ActionPermission.VIEW_RETAILER_TO_DEALER_INVOICE)
                : (isPrimary ? ActionPermission.VIEW_DISTRIBUTOR_INVOICE : ActionPermission.VIEW_CUSTOMER_RETAILER_INVOICE);
        showViewIfGranted(invoiceLayout, invoiceElementPermission);

        setViewShown(additionalDiscountLayout, applyAdditionalDiscount);
        setViewShown(adjustmentLayout, applyAdjustment);
        // The campaign section depends on module access alone, even when the invoice has no
        // offers.
        boolean campaignOn = ModuleUtils.hasModuleAccess(this, FeatureModule.CAMPAIGN);
        setViewShown(campaignLayout, campaignOn);
        // Status is read only when invoice has the subtype expected for the current kind.
        // Otherwise it stays null and neither status comparison below matches.
        String status = null;
        if (forDealerOrder) {
            if (isPrimary) {
                if (invoice instanceof DealerInvoiceDTO) {
                    DealerInvoiceDTO dealerInvoiceDTO = (DealerInvoiceDTO) invoice;
                    status = dealerInvoiceDTO.getStatus();
                }
            } else {
                if (invoice instanceof RetailerToDealerInvoiceDTO) {
                    RetailerToDealerInvoiceDTO retailerToDealerInvoiceDTO = (RetailerToDealerInvoiceDTO) invoice;
                    status = retailerToDealerInvoiceDTO.getStatus();
                }
            }
        } else {
            if (isPrimary) {
                if (invoice instanceof GarvoTecDTO) {
                    GarvoTecDTO garvoTec = (GarvoTecDTO) invoice;
                    status = garvoTec.getStatus();
                }
            } else {
                if (invoice instanceof CustomerInvoiceDTO) {
                    CustomerInvoiceDTO customerInvoice = (CustomerInvoiceDTO) invoice;
                    status = customerInvoice.getStatus();
                }
            }
        }
        // Example: status "CREATED" or "PARTIALLY_DELIVERED" makes idValid true, while any other
        // status, or null, hides the delivery button.
        boolean idValid = AppUtils.equalsText(status, OrderStatus2.CREATED.name()) || AppUtils.equalsText(status, OrderStatus2.PARTIALLY_DELIVERED.name());
        ActionPermission cancelElementPermission = forDealerOrder
                ? (isPrimary ? ActionPermission.CANCEL_DEALER_INVOICE : ActionPermission.CANCEL_RETAILER_TO_DEALER_INVOICE)
                : (isPrimary ? ActionPermission.CANCEL_DISTRIBUTOR_INVOICE : ActionPermission.SECONDARY_INVOICE_OLD_CANCEL_INVOICE);
        // The extra condition reduces to CREATED status, or automatic delivery on any kind except
        // distributor invoices. So a distributor invoice can be cancelled only while it is
        // CREATED, whatever the flag says.
        showViewIfGrantedAnd(cancelButton, cancelElementPermission, AppUtils.equalsIgnoreCase(status, OrderStatus2.CREATED.name()) || (!isPrimary && automaticDeliveryEnabled || (forDealerOrder && automaticDeliveryEnabled)));
        ActionPermission deliveryAddPermission = forDealerOrder
                ? (isPrimary ? ActionPermission.CREATE_DEALER_DELIVERY : ActionPermission.CREATE_RETAILER_TO_DEALER_DELIVERY)
                : (isPrimary ? ActionPermission.CREATE_DISTRIBUTOR_DELIVERY : ActionPermission.CREATE_CUSTOMER_DELIVERY);
        // For non-dealer kinds the alternative is the delivery-by-product-serial permission, and
        // either one is enough. For dealer kinds both arguments are the same permission.
        ActionPermission deliveryAddPermissionAlt = forDealerOrder
                ? (isPrimary ? ActionPermission.CREATE_DEALER_DELIVERY : ActionPermission.CREATE_RETAILER_TO_DEALER_DELIVERY)
                : (isPrimary ? ActionPermission.CREATE_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL : ActionPermission.CREATE_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL);
        showViewIfAnyGrantedAnd(deliveryAddButton, deliveryAddPermission, deliveryAddPermissionAlt, idValid);

        // Only the subtypes with a paid amount are checked. If none matches, paidAmount stays null
        // and payment is not allowed.
        Double paidAmount = null;
        if (invoice instanceof GarvoTecDTO) {
            paidAmount = ((GarvoTecDTO) invoice).getPaidAmount();
        } else if (invoice instanceof DealerInvoiceDTO) {
            paidAmount = ((DealerInvoiceDTO) invoice).getPaidAmount();
        } else if (invoice instanceof CustomerInvoiceDTO) {
            paidAmount = ((CustomerInvoiceDTO) invoice).getPaidAmount();
        } else if (invoice instanceof RetailerToDealerInvoiceDTO) {
            paidAmount = ((RetailerToDealerInvoiceDTO) invoice).getPaidAmount();
        }
        // Read without a null check, so this hook needs invoice to be set.
        Double totalAmount = invoice.getTotalAmount();
        // Payment is allowed only while something is still owed. For example, paid 500.0 of 1200.0
        // allows it, paid 1200.0 does not, and a null on either side does not.
        boolean paymentAllowed = paidAmount != null && totalAmount != null && Double.compare(paidAmount, totalAmount) < 0;
        ActionPermission paymentAddPermission = isPrimary ? ActionPermission.ADD_DISTRIBUTOR_PAYMENT : ActionPermission.ADD_CUSTOMER_PAYMENT;
        // The payment button is never shown for dealer kinds. For the others the permission is the
        // distributor one for primary invoices and the customer one otherwise.
        showViewIfGrantedAnd(addPaymentButton, paymentAddPermission, createPaymentFromInvoice && paymentAllowed && !forDealerOrder);

        // The print button is hidden each time this method runs.
        setViewShown(printButton, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a screen closed without RESULT_OK, leave the shown data
        // unchanged.
        boolean refresh = false;
        if (requestCode == deliveryAddRequestCode) {
            refresh = resultCode == RESULT_OK;
        } else if (requestCode == paymentAddRequestCode) {
            refresh = resultCode == RESULT_OK;
        }
        // The reload goes through onDataRefresh, so a successful fetch re-renders through
        // initStageExtra as usual.
        if (refresh) onDataRefresh();
    }

    /**
     * Builds one table cell. Zero width with weight 1 makes every cell in a row take an equal
     * share, so the five cells of an item row each get a fifth of the width.
     */
    private TextView createProductTextView(String text) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return textView;
    }

    private void onCancelButtonClick(View view) {
        onCancelClicked();
    }

    private void onAddPaymentButtonClick(View view) {
        openPaymentAdd();
    }

    private void onDeliveryAddButtonClick(View view) {
        openDeliveryAdd();
    }

    /**
     * The cancel request is sent as soon as the button is tapped, with no confirmation step
     * between.
     */
    private void onCancelClicked() {
        cancelInvoice();
    }

    private void onCustomerNameClick(View view) {
        openCustomerDetails();
    }

    private void onPrintButtonClick(View view) {
        printThermalReceipt();
    }

    /**
     * Fills the header text for parties, creator, date, age, paid amount and status. Nothing
     * changes when invoice is null.
     */
    private void bindPartyAndInvoiceInfo() {
        if (invoice == null) return;
        DistributorDTO distributor = invoice.getDistributor();
        // Empty defaults mean a missing distributor leaves blank text, or only the label prefix
        // for the kinds that add one below.
        String distributorNameString = "";
        String distributorCodeString = "";
        String distributorAddressString = "";
        if (distributor != null) {
            distributorNameString = distributor.getName();
            distributorCodeString = String.format(getResources().getString(R.string.distributor_code_tv), distributor.getCode());
            distributorAddressString = String.format(getResources().getString(R.string.distributor_address_tv), distributor.getAddress());
        }
        // For dealer and customer invoices, the distributor lines get the distributor label in
        // front so they can be told apart from the dealer or customer lines. For example, the name
        // becomes label + ": " + name.
        if (forDealerOrder) {
            if (isPrimary) {
                distributorNameString = getResources().getString(R.string.distributor) + ": " + distributorNameString;
                distributorCodeString = getResources().getString(R.string.distributor) + " " + distributorCodeString;
                distributorAddressString = getResources().getString(R.string.distributor) + " " + distributorAddressString;
                DealerDTO dealerDTO = null;
                if (invoice instanceof DealerInvoiceDTO) {
                    dealerDTO = ((DealerInvoiceDTO) invoice).getDealer();
                }
                if (dealerDTO != null) {
                    dealerNameText.setText(String.format("%s", dealerDTO.getName()));
                    dealerCodeText.setText(String.format(getResources().getString(R.string.dealer_code_tv), dealerDTO.getCode()));
                    dealerAddressText.setText(String.format(getResources().getString(R.string.dealer_address_tv), dealerDTO.getAddress()));
                }
            } else {
                DealerDTO dealerDTO = null;
                // Cleared before reading so a previous load cannot leave a stale customer for
                // openCustomerDetails.
                customer = null;
                if (invoice instanceof RetailerToDealerInvoiceDTO) {
                    dealerDTO = ((RetailerToDealerInvoiceDTO) invoice).getDealer();
                    customer = ((RetailerToDealerInvoiceDTO) invoice).getCustomer();
                }
                if (dealerDTO != null) {
                    dealerNameText.setText(String.format("%s", dealerDTO.getName()));
                    dealerCodeText.setText(String.format(getResources().getString(R.string.dealer_code_tv), dealerDTO.getCode()));
                    dealerAddressText.setText(String.format(getResources().getString(R.string.dealer_address_tv), dealerDTO.getAddress()));
                }
                if (customer != null) {
                    customerNameText.setText(String.format("%s", customer.getCustomerName()));
                    customerCodeText.setText(String.format(getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
                    customerAddressText.setText(String.format(getResources().getString(R.string.customer_address_tv), customer.getAddress()));
                }
            }
        } else {
            // For a distributor invoice the distributor strings stay unprefixed, and the customer
            // field is left as it was.
            if (!isPrimary) {
                distributorNameString = getResources().getString(R.string.distributor) + ": " + distributorNameString;
                distributorCodeString = getResources().getString(R.string.distributor) + " " + distributorCodeString;
                distributorAddressString = getResources().getString(R.string.distributor) + " " + distributorAddressString;
                customer = null;
                if (invoice instanceof CustomerInvoiceDTO) {
                    customer = ((CustomerInvoiceDTO) invoice).getCustomer();
                }
                if (customer != null) {
                    customerNameText.setText(String.format("%s", customer.getCustomerName()));
                    customerCodeText.setText(String.format(getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
                    customerAddressText.setText(String.format(getResources().getString(R.string.customer_address_tv), customer.getAddress()));
                }
            }
        }
        // Written for every kind, even when onInitExtra has hidden these views.
        distributorNameText.setText(distributorNameString);
        distributorCodeText.setText(distributorCodeString);
        distributorAddressText.setText(distributorAddressString);
        // Without a creator the created-by text keeps whatever it held before.
        if (invoice.getCreatedBy() != null) {
            createdByText.setText(String.format(getResources().getString(R.string.order_created_by), invoice.getCreatedBy().getUserName()));
        }
        String invoicedAt = null;
        // Distributor invoices show their invoiced date; the other three kinds show their creation
        // date.
        if (invoice instanceof GarvoTecDTO) {
            GarvoTecDTO garvoTecDTO = (GarvoTecDTO) invoice;
            invoicedAt = garvoTecDTO.getInvoicedAt();
        } else if (invoice instanceof DealerInvoiceDTO) {
            DealerInvoiceDTO dealerInvoiceDTO = (DealerInvoiceDTO) invoice;
            invoicedAt = dealerInvoiceDTO.getCreatedAt();
        } else if (invoice instanceof CustomerInvoiceDTO) {
            CustomerInvoiceDTO customerInvoiceDTO = (CustomerInvoiceDTO) invoice;
            invoicedAt = customerInvoiceDTO.getCreatedAt();
        } else if (invoice instanceof RetailerToDealerInvoiceDTO) {
            RetailerToDealerInvoiceDTO retailerToDealerInvoiceDTO = (RetailerToDealerInvoiceDTO) invoice;
            invoicedAt = retailerToDealerInvoiceDTO.getCreatedAt();
        }
        createdAtText.setText(UiHelper.formatResourceWithRef(this, R.string.invoice_date_tv, invoicedAt));
        // Age is taken from the matching subtype. A null age, or an invoice of no listed subtype,
        // is passed through UiHelper.nullToResourceString.
        Integer age = null;
        if (invoice instanceof GarvoTecDTO) {
            age = ((GarvoTecDTO) invoice).getAge();
        } else if (invoice instanceof DealerInvoiceDTO) {
            age = ((DealerInvoiceDTO) invoice).getAge();
        } else if (invoice instanceof CustomerInvoiceDTO) {
            age = ((CustomerInvoiceDTO) invoice).getAge();
        } else if (invoice instanceof RetailerToDealerInvoiceDTO) {
            age = ((RetailerToDealerInvoiceDTO) invoice).getAge();
        }
        ageText.setText(UiHelper.formatResourceWithRef(this, R.string.invoice_age_tv, UiHelper.nullToResourceString(this, age)));
        // The paid line appears only when creating payments from invoices is enabled for this
        // kind.
        if (createPaymentFromInvoice) {
            paidAmountText.setVisibility(View.VISIBLE);
            // The 0.0 start is replaced by the getter's value whenever the subtype matches, so a
            // null paid amount can still reach the formatter.
            Double paidAmount = 0.0;
            if (invoice instanceof GarvoTecDTO) {
                paidAmount = ((GarvoTecDTO) invoice).getPaidAmount();
            } else if (invoice instanceof DealerInvoiceDTO) {
                paidAmount = ((DealerInvoiceDTO) invoice).getPaidAmount();
            } else if (invoice instanceof CustomerInvoiceDTO) {
                paidAmount = ((CustomerInvoiceDTO) invoice).getPaidAmount();
            } else if (invoice instanceof RetailerToDealerInvoiceDTO) {
                paidAmount = ((RetailerToDealerInvoiceDTO) invoice).getPaidAmount();
            }
            paidAmountText.setText(UiHelper.formatResourceWithRef(this, R.string.invoice_paid_amount_tv, UiHelper.nullToResourceString(this, paidAmount)));
        } else {
            paidAmountText.setVisibility(View.GONE);
        }
        // The resource default survives only if invoice is none of the four subtypes; a matching
        // subtype's getter result replaces it, even when that result is null.
        String status = getResources().getString(R.string.dummy_string);
        if (invoice instanceof GarvoTecDTO) {
            status = ((GarvoTecDTO) invoice).getStatus();
        } else if (invoice instanceof DealerInvoiceDTO) {
            status = ((DealerInvoiceDTO) invoice).getStatus();
        } else if (invoice instanceof CustomerInvoiceDTO) {
            status = ((CustomerInvoiceDTO) invoice).getStatus();
        } else if (invoice instanceof RetailerToDealerInvoiceDTO) {
            status = ((RetailerToDealerInvoiceDTO) invoice).getStatus();
        }
        statusText.setText(UiHelper.formatResourceWithRef(this, R.string.common_status_tv, status));
    }

    /**
     * Dispatches to the row binder for the current kind. It then re-runs onInitExtra so button and
     * section visibility follow the freshly loaded status and amounts.
     */
    private void bindInvoiceItems() {
        if (forDealerOrder) {
            if (isPrimary) {
                bindDealerInvoiceItems();
            } else {
                populateRetailerToDealerInvoiceItems();
            }

        } else {
            if (isPrimary) {
                populateGarvoTecItems();
            } else {
                bindCustomerInvoiceItems();
            }
        }
        onInitExtra();
    }

    /**
     * Renders distributor invoice lines and totals. It does nothing unless invoice is a
     * GarvoTecDTO, which it is only after a distributor load or when the intent passed one.
     */
    private void populateGarvoTecItems() {
        if (invoice == null) return;
        GarvoTecDTO invoiceDTO = null;
        if (invoice instanceof GarvoTecDTO) {
            invoiceDTO = (GarvoTecDTO) invoice;
        }
        if (invoiceDTO == null) return;
        // Rows are cleared before the list check, so a null detail list leaves an empty table
        // while the totals text keeps its earlier values.
        productListLayout.removeAllViews();
        List<GarvoTecDetailDTO> invoiceDetails = invoiceDTO.getInvoiceDetailList();
        if (invoiceDetails == null) return;
        Double totalPrice = 0.0;
        Double subTotal = 0.0;
        // Lines that are null or have no product are skipped both from the table and from the
        // subtotal sum.
        for (GarvoTecDetailDTO invoiceDetail : invoiceDetails) {
            if (invoiceDetail == null) continue;
            ProductDTO productDTO = invoiceDetail.getProduct();
            if (productDTO == null) continue;

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            // Cells are added in this order: name, unit price, quantity, discount and line total,
            // with numbers fixed to two decimals in US format.
            linearLayout.addView(createProductTextView(String.format("%s", productDTO.getName())));
            linearLayout.addView(createProductTextView(String.format(Locale.US, "%.2f", invoiceDetail.getPrice())));
            // Unlike the other three binders, the quantity type here comes from the product and
            // the invoice kind rather than from the line itself.
            String orderQuantityType = ProductUtils.getOrderQuantityType(productDTO, isPrimary, forDealerOrder);
            // whole-number quantity when fractions are disallowed or the product is ordered by unit
            boolean wholeQuantity = orderQuantityNotFractional || AppUtils.equalsIgnoreCase(orderQuantityType, PackagingType.UNIT.getName());
            String quantityText = OrderNotificationHelper.formatOrderQuantity(this, invoiceDetail, wholeQuantity);
            linearLayout.addView(createProductTextView(quantityText));
            linearLayout.addView(createProductTextView(String.format(Locale.US, "%.2f", invoiceDetail.getDiscount())));
            linearLayout.addView(createProductTextView(String.format(Locale.US, "%.2f", invoiceDetail.getTotalAmount())));
            totalPrice += invoiceDetail.getSubTotal();
            // The subtotal is the sum of the line totals. For example, lines of 150.00 and 250.50
            // show 400.50, formatted by NumberFormatUtils.formatCurrency.
            subTotal += invoiceDetail.getTotalAmount();
            productListLayout.addView(linearLayout);
        }
        subTotalText.setText(String.format(NumberFormatUtils.formatCurrency(subTotal)));
        // A missing percentage is shown as zero in the discount label, whose format comes from a
        // string resource.
        Double additionalDiscount = invoiceDTO.getAdditionalDiscount();
        if (additionalDiscount == null) additionalDiscount = 0.0D;
        discountLabelText.setText(String.format(Locale.US, getResources().getString(R.string.order_additional_discount_tv), additionalDiscount));
        double totalAdditionalDiscount = 0.0D;
        // When additional discount is off, 0.00 is shown whatever the invoice holds.
        if (applyAdditionalDiscount) {
            totalAdditionalDiscount = invoiceDTO.getTotalAdditionalDiscount();
        }
        discountAmountText.setText(String.format(Locale.US, "%.2f", totalAdditionalDiscount));
        adjustmentText.setText(String.format(Locale.US, "%.2f", invoiceDTO.getAdjustment()));
        // The total comes from the invoice itself, not from the summed lines.
        totalPriceText.setText(String.format(NumberFormatUtils.formatCurrency(invoiceDTO.getTotalAmount())));
    }

    /**
     * Renders retailer-to-dealer invoice lines with the same columns and totals as
     * populateGarvoTecItems. Each line's own quantityType picks the quantity: UNIT reads getUnit,
     * PACK getPack and VOLUME getVolume.
     */
    private void populateRetailerToDealerInvoiceItems() {
        if (invoice == null) return;
        RetailerToDealerInvoiceDTO invoiceDTO = null;
        if (invoice instanceof RetailerToDealerInvoiceDTO) {
            invoiceDTO = (RetailerToDealerInvoiceDTO) invoice;
        }
        if (invoiceDTO == null) return;
        productListLayout.removeAllViews();
        List<RetailerToDealerInvoiceDetailsDTO> invoiceDetails = invoiceDTO.getRetailerToDealerInvoiceDetailList();
        if (invoiceDetails == null) return;
        Double totalPrice = 0.0;
        Double subTotal = 0.0;
        for (RetailerToDealerInvoiceDetailsDTO invoiceDetail : invoiceDetails) {
            if (invoiceDetail == null) continue;
            ProductDTO productDTO = invoiceDetail.getProduct();
            if (productDTO == null) continue;

            Double quantity = null;
            String orderUnitName = invoiceDetail.getQuantityType();
            if (AppUtils.equalsIgnoreCase(orderUnitName, PackagingType.UNIT.getName())) {
                quantity = invoiceDetail.getUnit();
            } else if (AppUtils.equalsIgnoreCase(orderUnitName, PackagingType.PACK.getName())) {
                quantity = invoiceDetail.getPack();
            } else if (AppUtils.equalsIgnoreCase(orderUnitName, PackagingType.VOLUME.getName())) {
                quantity = invoiceDetail.getVolume();
            }
            // An unrecognised quantity type, or a missing value for the matched type, shows as 0.
            if (quantity == null) quantity = 0.0D;

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.addView(createProductTextView(String.format("%s", productDTO.getName())));
            linearLayout.addView(createProductTextView(String.format(Locale.US, "%.2f", invoiceDetail.getPrice())));
            // Quantities print with no decimals, and Java's formatter rounds half up. For example,
            // 2.4 shows as "2" and 2.5 as "3".
            linearLayout.addView(createProductTextView(String.format(Locale.US, "%.0f", quantity)));
            linearLayout.addView(createProductTextView(String.format(Locale.US, "%.2f", invoiceDetail.getDiscount())));
            linearLayout.addView(createProductTextView(String.format(Locale.US, "%.2f", invoiceDetail.getTotalAmount())));
            totalPrice += invoiceDetail.getSubTotal();
            subTotal += invoiceDetail.getTotalAmount();
            productListLayout.addView(linearLayout);
        }
        subTotalText.setText(String.format(NumberFormatUtils.formatCurrency(subTotal)));
        Double additionalDiscount = invoiceDTO.getAdditionalDiscount();
        if (additionalDiscount == null) additionalDiscount = 0.0D;
        discountLabelText.setText(String.format(Locale.US, getResources().getString(R.string.order_additional_discount_tv), additionalDiscount));
        double totalAdditionalDiscount = 0.0D;
        if (applyAdditionalDiscount) {
            totalAdditionalDiscount = invoiceDTO.getTotalAdditionalDiscount();
        }
        discountAmountText.setText(String.format(Locale.US, "%.2f", totalAdditionalDiscount));
        adjustmentText.setText(String.format(Locale.US, "%.2f", invoiceDTO.getAdjustment()));
        totalPriceText.setText(String.format(NumberFormatUtils.formatCurrency(invoiceDTO.getTotalAmount())));
    }

    /**
     * Renders customer invoice lines. Apart from the subtype and its detail list it works like
     * populateRetailerToDealerInvoiceItems, including the quantity-type choice and zero fallback.
     */
    private void bindCustomerInvoiceItems() {
        if (invoice == null) return;
        CustomerInvoiceDTO invoiceDTO = null;
        if (invoice instanceof CustomerInvoiceDTO) {
            invoiceDTO = (CustomerInvoiceDTO) invoice;
        }
        if (invoiceDTO == null) return;
        productListLayout.removeAllViews();
        List<CustomerInvoiceDetailsDTO> invoiceDetails = invoiceDTO.getCustomerInvoiceDetailList();
        if (invoiceDetails == null) return;
        Double totalPrice = 0.0;
        Double subTotal = 0.0;
        for (CustomerInvoiceDetailsDTO invoiceDetail : invoiceDetails) {
            if (invoiceDetail == null) continue;
            ProductDTO productDTO = invoiceDetail.getProduct();
            if (productDTO == null) continue;

            Double quantity = null;
            String orderUnitName = invoiceDetail.getQuantityType();
            if (AppUtils.equalsIgnoreCase(orderUnitName, PackagingType.UNIT.getName())) {
                quantity = invoiceDetail.getUnit();
            } else if (AppUtils.equalsIgnoreCase(orderUnitName, PackagingType.PACK.getName())) {
                quantity = invoiceDetail.getPack();
            } else if (AppUtils.equalsIgnoreCase(orderUnitName, PackagingType.VOLUME.getName())) {
                quantity = invoiceDetail.getVolume();
            }
            if (quantity == null) quantity = 0.0D;

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.addView(createProductTextView(String.format("%s", productDTO.getName())));
            linearLayout.addView(createProductTextView(String.format(Locale.US, "%.2f", invoiceDetail.getPrice())));
            linearLayout.addView(createProductTextView(String.format(Locale.US, "%.0f", quantity)));
            linearLayout.addView(createProductTextView(String.format(Locale.US, "%.2f", invoiceDetail.getDiscount())));
            linearLayout.addView(createProductTextView(String.format(Locale.US, "%.2f", invoiceDetail.getTotalAmount())));
            totalPrice += invoiceDetail.getSubTotal();
            subTotal += invoiceDetail.getTotalAmount();
            productListLayout.addView(linearLayout);
        }
        subTotalText.setText(String.format(NumberFormatUtils.formatCurrency(subTotal)));
        Double additionalDiscount = invoiceDTO.getAdditionalDiscount();
        if (additionalDiscount == null) additionalDiscount = 0.0D;
        discountLabelText.setText(String.format(Locale.US, getResources().getString(R.string.order_additional_discount_tv), additionalDiscount));
        double totalAdditionalDiscount = 0.0D;
        if (applyAdditionalDiscount) {
            totalAdditionalDiscount = invoiceDTO.getTotalAdditionalDiscount();
        }
        discountAmountText.setText(String.format(Locale.US, "%.2f", totalAdditionalDiscount));
        adjustmentText.setText(String.format(Locale.US, "%.2f", invoiceDTO.getAdjustment()));
        totalPriceText.setText(String.format(NumberFormatUtils.formatCurrency(invoiceDTO.getTotalAmount())));
    }

    /**
     * Renders dealer invoice lines with the same quantity selection, row layout and totals as the
     * customer and retailer-to-dealer binders.
     */
    private void bindDealerInvoiceItems() {
        if (invoice == null) return;
        DealerInvoiceDTO invoiceDTO = null;
        if (invoice instanceof DealerInvoiceDTO) {
            invoiceDTO = (DealerInvoiceDTO) invoice;
        }
        if (invoiceDTO == null) return;
        productListLayout.removeAllViews();
        List<DealerInvoiceDetailsDTO> invoiceDetails = invoiceDTO.getDealerInvoiceDetailList();
        if (invoiceDetails == null) return;
        Double totalPrice = 0.0;
        Double subTotal = 0.0;
        for (DealerInvoiceDetailsDTO invoiceDetail : invoiceDetails) {
            if (invoiceDetail == null) continue;
            ProductDTO productDTO = invoiceDetail.getProduct();
            if (productDTO == null) continue;

            Double quantity = null;
            String orderUnitName = invoiceDetail.getQuantityType();
            if (AppUtils.equalsIgnoreCase(orderUnitName, PackagingType.UNIT.getName())) {
                quantity = invoiceDetail.getUnit();
            } else if (AppUtils.equalsIgnoreCase(orderUnitName, PackagingType.PACK.getName())) {
                quantity = invoiceDetail.getPack();
            } else if (AppUtils.equalsIgnoreCase(orderUnitName, PackagingType.VOLUME.getName())) {
                quantity = invoiceDetail.getVolume();
            }
            if (quantity == null) quantity = 0.0D;

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.addView(createProductTextView(String.format("%s", productDTO.getName())));
            linearLayout.addView(createProductTextView(String.format(Locale.US, "%.2f", invoiceDetail.getPrice())));
            linearLayout.addView(createProductTextView(String.format(Locale.US, "%.0f", quantity)));
            linearLayout.addView(createProductTextView(String.format(Locale.US, "%.2f", invoiceDetail.getDiscount())));
            linearLayout.addView(createProductTextView(String.format(Locale.US, "%.2f", invoiceDetail.getTotalAmount())));
            totalPrice += invoiceDetail.getSubTotal();
            subTotal += invoiceDetail.getTotalAmount();
            productListLayout.addView(linearLayout);
        }
        // Here the formatted currency goes straight to the view, while the other binders pass it
        // through String.format first.
        subTotalText.setText(NumberFormatUtils.formatCurrency(subTotal));
        Double additionalDiscount = invoiceDTO.getAdditionalDiscount();
        if (additionalDiscount == null) additionalDiscount = 0.0D;
        discountLabelText.setText(String.format(Locale.US, getResources().getString(R.string.order_additional_discount_tv), additionalDiscount));
        double totalAdditionalDiscount = 0.0D;
        if (applyAdditionalDiscount) {
            totalAdditionalDiscount = invoiceDTO.getTotalAdditionalDiscount();
        }
        discountAmountText.setText(String.format(Locale.US, "%.2f", totalAdditionalDiscount));
        adjustmentText.setText(String.format(Locale.US, "%.2f", invoiceDTO.getAdjustment()));
        totalPriceText.setText(NumberFormatUtils.formatCurrency(invoiceDTO.getTotalAmount()));
    }

    /**
     * Rebuilds the campaign list. It clears it first so a reload does not add duplicate entries.
     */
    private void bindCampaignOffers() {
        campaignProductListLayout.removeAllViews();
        // Order-level offers come first, then item-level offers. Either list may be missing or
        // empty, and with no invoice the section ends up empty.
        List<OrderOfferDTO> offers = new ArrayList<OrderOfferDTO>();
        if (invoice != null && AppUtils.isNotEmpty(invoice.getOrderOfferList())) {
            offers.addAll(invoice.getOrderOfferList());
        }
        if (invoice != null && AppUtils.isNotEmpty(invoice.getItemOfferList())) {
            offers.addAll(invoice.getItemOfferList());
        }
        if (AppUtils.isNotEmpty(offers)) {
            for (OrderOfferDTO offer : offers) {
                if (offer == null) continue;
                // Each offer is inflated through data binding with no parent and not attached. The
                // root is then added to the list by hand.
                OrderOfferItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.order_details_campaign_list_item, null, false);
                itemBinding.setOrderOffer(offer);
                campaignProductListLayout.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Opens the customer screen with the locally stored record for the bound customer. If no
     * customer was bound, a null extra is passed.
     */
    private void openCustomerDetails() {
        CustomerDao customerDao = new CustomerDao(this);
        // The lookup uses the id from the loaded invoice, so the details shown come from the local
        // database copy of that customer.
        CustomerDTO customerDTO = customer != null ? customerDao.findById(customer.getId()) : null;
        Intent intent = new Intent(this, CustomerDetailsActivity.class);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customerDTO);
        startActivity(intent);
    }

    /**
     * Opens the payment screen for this invoice and expects a result, so a saved payment leads to
     * a reload.
     */
    private void openPaymentAdd() {
        Intent intent = new Intent(this, PaymentAddActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        // The party extra depends on subtype: distributor, dealer or customer. A
        // retailer-to-dealer invoice gets no party extra.
        if (invoice instanceof GarvoTecDTO) {
            intent.putExtra("DISTRIBUTOR_DETAILS_KEY", ((GarvoTecDTO) invoice).getDistributor());
        } else if (invoice instanceof DealerInvoiceDTO) {
            intent.putExtra("DEALER_DETAILS_KEY", ((DealerInvoiceDTO) invoice).getDealer());
        } else if (invoice instanceof CustomerInvoiceDTO) {
            intent.putExtra("CUSTOMER_DETAILS_KEY", ((CustomerInvoiceDTO) invoice).getCustomer());
        }
        intent.putExtra("INVOICE_DETAILS_KEY", invoice);
        Double paidAmount = null;
        if (invoice instanceof GarvoTecDTO) {
            paidAmount = ((GarvoTecDTO) invoice).getPaidAmount();
        } else if (invoice instanceof DealerInvoiceDTO) {
            paidAmount = ((DealerInvoiceDTO) invoice).getPaidAmount();
        } else if (invoice instanceof CustomerInvoiceDTO) {
            paidAmount = ((CustomerInvoiceDTO) invoice).getPaidAmount();
        }
        // Read without a null check, so this needs a loaded invoice; the payment button is shown
        // only after onInitExtra has seen one.
        Double totalPrice = invoice.getTotalAmount();
        if (paidAmount != null && totalPrice != null) {
            // Example: total 1200.0 and paid 500.0 give UNPAID_AMOUNT 700.0. When either value is
            // null, or the subtype is retailer-to-dealer, the extra is left out.
            double unpaidAmount = totalPrice - paidAmount;
            intent.putExtra("UNPAID_AMOUNT", unpaidAmount);
        }
        startActivityForResult(intent, paymentAddRequestCode);
    }

    /**
     * The result arrives in onResult under DealerInvoiceDetailsTask.taskId.
     */
    private void loadDealerInvoice() {
        DealerInvoiceDetailsTask task = new DealerInvoiceDetailsTask(this, this);
        // Without an invoice no request is made and the screen keeps what it shows.
        if (invoice != null) task.fetchDetails(invoice.getId());
    }

    /**
     * Fetches the full distributor invoice by id. The result is handed to onGarvoTecLoaded from
     * either the success body or a parsed error body.
     */
    private void loadGarvoTec() {
        Retrofit apiClient = ApiClientFactory.createApi(this);
        GarvoTecService service = apiClient.create(GarvoTecService.class);
        // Reads invoice without a null check, so a distributor invoice must have arrived through
        // the intent.
        Call<GarvoTecResponse> call = service.getGarvoTec(invoice.getId());
        // The progress indicator is hidden first thing in both callbacks, so it closes on any
        // outcome.
        showProgress();
        call.enqueue(new Callback<GarvoTecResponse>() {
            @Override
            public void onResponse(Call<GarvoTecResponse> call, Response<GarvoTecResponse> response) {
                hideProgress();
                Exception exception = null;
                try {
                    // An unauthorised reply triggers a token refresh and a message dialog. The
                    // invoice is not reloaded here.
                    if (response.code() == 401) {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        GarvoTecResponse garvoTecResponse = response.body();
                        onGarvoTecLoaded(garvoTecResponse);
                    } else {
                        // The error body is parsed with Jackson into the same response type, so a
                        // server error reply goes through the same handling as a normal one.
                        String errorBody = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        GarvoTecResponse garvoTecResponse = mapper.readValue(errorBody, GarvoTecResponse.class);
                        onGarvoTecLoaded(garvoTecResponse);
                    }
                } catch (Exception ex) {
                    exception = ex;
                }
                // Failures while reading or handling the reply are logged and shown in an error dialog.
                if (exception != null) {
                    exception.printStackTrace();
                    showTitledMessageOkDialog(R.string.dialog_title_error, exception.getMessage());
                }
            }

            @Override
            public void onFailure(Call<GarvoTecResponse> call, Throwable t) {
                hideProgress();
                // Network or transport failures show a fixed network error dialog; nothing is
                // logged here.
                UiHelper.showOkDialog(InvoiceDetailsActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
            }
        });
    }

    /**
     * Same flow as loadGarvoTec, for customer invoices.
     */
    private void loadCustomerInvoice() {
        Retrofit apiClient = ApiClientFactory.createApi(this);
        CustomerInvoiceApi service = apiClient.create(CustomerInvoiceApi.class);
        Call<CustomerInvoiceResponse> call = service.getCustomerInvoice(invoice.getId());
        showProgress();
        call.enqueue(new Callback<CustomerInvoiceResponse>() {
            @Override
            public void onResponse(Call<CustomerInvoiceResponse> call, Response<CustomerInvoiceResponse> response) {
                hideProgress();
                Exception exception = null;
                try {
                    if (response.code() == 401) {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        CustomerInvoiceResponse customerInvoiceResponse = response.body();
                        onCustomerInvoiceLoaded(customerInvoiceResponse);
                    } else {
                        String errorBody = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        CustomerInvoiceResponse customerInvoiceResponse = objectMapper.readValue(errorBody, CustomerInvoiceResponse.class);
                        onCustomerInvoiceLoaded(customerInvoiceResponse);
                    }
                } catch (Exception ex) {
                    exception = ex;
                }
                if (exception != null) {
                    exception.printStackTrace();
                    showTitledMessageOkDialog(R.string.dialog_title_error, exception.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CustomerInvoiceResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(InvoiceDetailsActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
            }
        });
    }

    /**
     * The result arrives in onResult under InvoiceDetailsLoader.requestTag.
     */
    private void loadRetailerToDealerInvoice() {
        // The loader reports back to this activity, which is passed both as context and as
        // listener.
        InvoiceDetailsLoader detailsLoader = new InvoiceDetailsLoader(this, this);
        // Reads invoice without a null check, so a retailer-to-dealer invoice must have arrived
        // through the intent.
        detailsLoader.loadInvoiceDetails(invoice.getId());
    }

    /**
     * Checks the response, then its data, then the invoice inside it. Each missing level raises an
     * EmptyResponseException whose message is shown in an error dialog.
     */
    private void onGarvoTecLoaded(GarvoTecResponse response) {
        Exception exception = null;
        try {
            checkResponse(response);
            GarvoTecResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException("Data");
            GarvoTecDTO garvoTec = data.getGarvoTec();
            if (garvoTec == null) throw new EmptyResponseException("Distributor Invoice");
            // Only a complete invoice replaces the current one, so on any failure the earlier
            // render stays on screen.
            invoice = garvoTec;
            initStageExtra();
        } catch (Exception ex) {
            exception = ex;
        }
        if (exception != null)
            showTitledMessageOkDialog(R.string.dialog_title_error, exception.getMessage());
    }

    /**
     * Same rules as onGarvoTecLoaded, for customer invoices.
     */
    private void onCustomerInvoiceLoaded(CustomerInvoiceResponse response) {
        Exception exception = null;
        try {
            checkResponse(response);
            CustomerInvoiceResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException("Data");
            CustomerInvoiceDTO customerInvoice = data.getCustomerInvoice();
            if (customerInvoice == null) throw new EmptyResponseException("Customer Invoice");
            invoice = customerInvoice;
            initStageExtra();
        } catch (Exception ex) {
            exception = ex;
        }
        if (exception != null)
            showTitledMessageOkDialog(R.string.dialog_title_error, exception.getMessage());
    }

    /**
     * Cancelling is sent as a disapproval, with isApproved false on the invoice id. Dealer kinds
     * go through tasks that report to onResult. Distributor and customer invoices call their
     * cancel endpoints directly and report to onCancelResponse.
     */
    private void cancelInvoice() {
        // With no invoice there is no id to send, so nothing happens.
        if (invoice == null) return;
        Retrofit apiClient = ApiClientFactory.createApi(this);
        ApproveDisapproveDTO approveDisapprove = new ApproveDisapproveDTO();
        approveDisapprove.setId(invoice.getId());
        // The same disapproval body goes to all four paths; only the id changes.
        approveDisapprove.setIsApproved(false);
        if (forDealerOrder) {
            if (isPrimary) {
                ApproveDisapproveTask approveDisapproveTask = new ApproveDisapproveTask(this, this);
                approveDisapproveTask.approveDisapprove(approveDisapprove);
            } else {
                InvoiceApprover invoiceApprover = new InvoiceApprover(this, this);
                invoiceApprover.approveInvoice(approveDisapprove);
            }
        } else {
            Call<BaseApproveResponse> call;
            if (isPrimary) {
                GarvoTecService service = apiClient.create(GarvoTecService.class);
                call = service.cancelGarvoTec(approveDisapprove);
            } else {
                CustomerInvoiceApi service = apiClient.create(CustomerInvoiceApi.class);
                call = service.cancelCustomerInvoice(approveDisapprove);
            }
            // Progress is shown only for the two direct calls; the task paths handle their own
            // reporting.
            showProgress();
            call.enqueue(new Callback<BaseApproveResponse>() {
                @Override
                public void onResponse(Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
                    hideProgress();
                    Exception exception = null;
                    try {
                        // The 401, body and error-body branches follow the same pattern as
                        // loadGarvoTec.
                        if (response.code() == 401) {
                            TokenRefresher.refreshSilently(activity);
                            showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        } else if (response.isSuccessful() || response.body() != null) {
                            BaseApproveResponse approveResponse = response.body();
                            onCancelResponse(approveResponse);
                        } else {
                            String errorBody = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            BaseApproveResponse approveResponse = mapper.readValue(errorBody, BaseApproveResponse.class);
                            onCancelResponse(approveResponse);
                        }
                    } catch (Exception ex) {
                        exception = ex;
                    }
                    // Unlike the load callbacks, a failure here is only printed to the log and no
                    // dialog appears.
                    if (exception != null) exception.printStackTrace();
                }

                @Override
                public void onFailure(Call<BaseApproveResponse> call, Throwable t) {
                    hideProgress();
                    UiHelper.showOkDialog(InvoiceDetailsActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
                }
            });
        }
    }

    /**
     * Shows the success dialog when the server reports success, and the cancel-failed dialog
     * otherwise. A missing response level becomes an error dialog carrying the exception's
     * message.
     */
    private void onCancelResponse(BaseApproveResponse response) {
        Exception exception = null;
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException("Data");
            if (data.getSuccess()) {
                showRefreshDialog(R.string.dialog_title_success, R.string.invoice_cancel_successful);
            } else {
                showResourceMessageDialog(R.string.dialog_title_error, R.string.invoice_cancel_failed);
            }
        } catch (Exception ex) {
            exception = ex;
        }
        if (exception != null)
            showTitledMessageOkDialog(R.string.dialog_title_error, exception.getMessage());
    }

    /**
     * Opens the delivery screen for this invoice and expects a result, so a saved delivery leads
     * to a reload.
     */
    private void openDeliveryAdd() {
        Intent intent = new Intent(this, DeliveryAddActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        intent.putExtra("ORDER", invoice);
        if (invoice != null)
            intent.putExtra("INVOICE_ID_LIST", AppUtils.joinComma(Collections.singletonList(Long.toString(invoice.getId()))));
        startActivityForResult(intent, deliveryAddRequestCode);
    }

    /**
     * Opens the thermal printer connection screen with a text label wrapped in a SelectionState
     * under PRINT_DATA. The label is built only from literal text, with no values taken from the
     * loaded invoice.
     */
    private void printThermalReceipt() {
        Intent intent = new Intent(this, ThermalTextPrinterConnectActivity.class);
        SelectionState selectionState = new SelectionState();
        String label = "        Sample Trading Co.\n\n" +                // Company
                "Date: 12 Dec 2022\n" +                 // Date
                "Order No: 2069877555\n" +              // Order Id
                "Retailer: 00661 (Sample Retail Shop)\n" +    // Retailer
                "Mobile No: 01700000000\n" +            // Retailer Mobile No
                "Distributor: 010350 (Example Distribution House)\n" +          // Distributor
                "\nProduct:\n" +
                "00961 (100WQV-65-15-5.5-H.P-7.5-DV-4)\n" +       // Product Code
                "2 X 6760 \t-120 \t13400\n" +   // Quantity, Price, Discount, Sub Total
                "00653 (10LMS230/3 DR20-H.P-75.00-DV-6)\n" +
                "2 X 7150 \t-100 \t14200\n" +
                "00387 (150WQ145-9-7.5-H.P-10.00-DV-6)\n" +
                "2 X 8020 \t-40 \t16000\n" +
                "--------------------------------\n" +   // Divider
                "Total \t\t43600\n" +                   // Total Amount
                "\n\n";
        // The whole receipt travels as one string with line breaks and tabs for layout; the
        // printer screen receives it as the SelectionState label.
        selectionState.setLabel(label);
        intent.putExtra("PRINT_DATA", selectionState);
        startActivity(intent);
    }
}
