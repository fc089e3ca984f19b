/*
 * Shows one order on a details screen. Two intent flags pick one of four kinds: dealer,
 * retailer-to-dealer, primary distributor and secondary orders. onDataRefresh reloads the order
 * either through callback tasks that report to onResult or through direct Retrofit calls. Each
 * successful load stores the new order, starts an invoice load when the invoice count is above
 * zero, and calls initStageExtra to bind the header, product rows, offers and invoice table.
 * Preference settings shape the discount and extra rows, while permissions and order state decide
 * which action buttons show. Approve, reject and close post to the server, then finish the screen
 * or reload it.
 */
package com.dalveno.generic.ui.order;

import app.exception.EmptyResponseException;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.base.ToolbarActivity;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.TransportModeDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponseData;
import com.dalveno.generic.response.DealerInvoiceListResponseData;
import com.dalveno.generic.response.GarvoTecListResponse;
import com.dalveno.generic.response.GarvoTecListResponseData;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderApproveResponseData;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.PrimaryOrderDetailsResponseData;
import com.dalveno.generic.response.RetailerToDealerInvoiceListResponseData;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.response.FenroBexDetailsResponseData;
import com.dalveno.generic.ui.delivery.DeliveryAddActivity;
import com.dalveno.generic.ui.invoice.InvoiceAddActivity;
import com.dalveno.generic.ui.invoice.InvoiceDetailsActivity;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.support.UserAccessChecks;
import app.support.OrderNotificationHelper;
import app.support.PreferenceAccessor;
import app.support.ProductUtils;
import app.support.PermissionUtils;
import app.support.ModuleUtils;
import app.support.ApiClientFactory;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import app.api.GarvoTecService;
import app.api.RetailerToDealerOrderService;
import app.api.CustomerInvoiceApi;
import app.api.FenroBexApi;
import app.api.PrimaryOrderApi;
import app.api.DealerOrderApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.network.ResultListener;
import app.network.ResultEvent;
import app.network.ErrorInfo;
import app.network.TokenRefresher;

import primaryorder.PrimaryOrderDeletePresenter;

import app.retailer.OrderDeleter;
import app.retailer.OrderDetailsLoader;

import retailer.invoice.InvoiceListLoader;

import dealer.invoice.DealerInvoiceListTask;

import app.task.DealerOrderDetailsTask;

import app.util2.UiHelper;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.DateUtils;

import permission.ActionPermission;
import app.permission.OrderStatus2;
import app.permission.FeatureModule;
import app.permission.ConfigSetting;

import app.binding.OrderOfferItemBinding;

/**
 * Implementing ResultListener lets the task-based loaders report back through onResult. These are
 * the dealer order details, dealer and retailer-to-dealer invoice lists, and the retailer and
 * primary close requests. The Retrofit-based paths instead handle their responses in anonymous
 * callbacks inside this class.
 */
public class OrderDetailsActivity extends ToolbarActivity implements ResultListener {

    /**
     * The two flags together select the mode used by every branch below. Dealer order is
     * forDealerOrder plus isPrimary; retailer-to-dealer is forDealerOrder only; primary
     * distributor order is isPrimary only; secondary order (FenroBexDTO) is neither. Both flags
     * default to false, so a missing extra gives the secondary mode.
     */
    private boolean isPrimary;
    private boolean forDealerOrder;
    /**
     * Starts as the ORDER intent extra and is replaced by the order from each successful details
     * load. Every loader, close and approval call reads its id. Its concrete subclass decides
     * which fields bindOrderInfo and bindProductList can reach, because they read subtype fields
     * only after instanceof checks.
     */
    private OrderBaseDTO order;
    /**
     * Set by bindProductList only when the order's subtype matches the current mode. Otherwise it
     * keeps whatever list was assigned before.
     */
    private List<? extends OrderDetailsBaseDTO> detailList;
    /**
     * Holds whichever invoice type belongs to the current mode. It is set to null when a reloaded
     * order has no invoice count or a count of zero, and replaced when an invoice list result
     * arrives. It drives both the invoice table and the delivery-add button check in onInitExtra.
     */
    private List<? extends OrderBaseDTO> invoiceList;

    private TextView distributorNameText;
    private TextView distributorCodeText;
    private TextView distributorAddressText;

    private TextView dealerNameText;
    private TextView dealerCodeText;
    private TextView dealerAddressText;

    private TextView customerNameText;
    private TextView customerCodeText;
    private TextView customerAddressText;

    private TextView marketText;
    private TextView createdByText;
    private TextView createdAtText;
    private TextView forwardedByText;
    private TextView forwardedAtText;
    private TextView approvedByText;
    private TextView approvedAtText;
    private TextView paymentTypeText;
    private TextView creditOptionText;
    private TextView deliveryDateText;
    private TextView transportModeText;
    private LinearLayout productListLayout;
    private TextView discountTitleText;
    private CardView averagePricePerVolumeCard;
    private ImageView commentTitleImage;
    private TextView totalPriceText;
    private TextView totalQuantityText;
    private LinearLayout transportCostLayout;
    private TextView transportCostText;
    private LinearLayout additionalDiscountLayout;
    private TextView discountText;
    private TextView discountAmountText;
    private LinearLayout adjustmentLayout;
    private TextView adjustmentText;
    private TextView netPayableText;
    private TextView averagePricePerVolumeText;
    private TextView commentText;
    private LinearLayout campaignLayout;
    private LinearLayout campaignProductListLayout;
    private LinearLayout invoiceLayout;
    private TextView noInvoiceText;
    private LinearLayout invoiceTableLayout;
    private LinearLayout invoiceListLayout;

    private Button orderEditButton;
    /**
     * The request codes 101, 102 and 103 are compared in onActivityResult to decide whether
     * returning from a child screen reloads this one. The code 1005 used by onInvoiceClick is not
     * among them.
     */
    private final int orderEditRequestCode = 101;
    private Button approveButton;
    private Button rejectButton;
    private Button invoiceAddButton;
    private final int invoiceAddRequestCode = 102;
    private Button deliveryAddButton;
    private final int deliveryAddRequestCode = 103;
    private Button invoiceAndDeliveryAddButton;
    private Button orderCloseButton;
    private TextView statusText;

    /**
     * The flags below are filled in onInitListeners from boolean preferences chosen by mode. They
     * are read later while binding and while choosing which views and buttons to show.
     */
    private boolean discountInPercentage;
    private boolean showPaymentType;
    private boolean showTransportMode;
    private boolean calculateAdditionalDiscountOnDiscountedTotal;
    private boolean applyAdditionalDiscount;
    private boolean applyAdjustment;
    /**
     * When true, the plain invoice-add and delivery-add buttons stay hidden and the combined
     * invoice-and-delivery button may show instead. The two invoice buttons can never be visible
     * together.
     */
    private boolean automaticDeliveryEnabled;
    /**
     * Assigned in initStageExtra and used by the onFailure dialogs inside the Retrofit callbacks.
     */
    private Context context;
    private boolean orderQuantityNotFractional;

    @Override
    protected void setupContent() {
        // The layout has to be in place before onInitLayout runs its findViewById lookups, or
        // every view field would stay null.
        setContentView(R.layout.activity_order_details);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        // Without extras, both flags stay false and order stays null, so the screen behaves as a
        // secondary order with nothing to load by id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPrimary = bundle.getBoolean("IS_PRIMARY_ORDER", false);
            forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
            order = (OrderBaseDTO) bundle.getSerializable("ORDER");
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The button fields come from onInitLayout, so that lookup must already have run before
        // these listeners are attached.
        orderEditButton.setOnClickListener(this::onOrderEditClick);
        approveButton.setOnClickListener(this::onApproveClick);
        rejectButton.setOnClickListener(this::onRejectClick);
        invoiceAddButton.setOnClickListener(this::onInvoiceAddClick);
        deliveryAddButton.setOnClickListener(this::onDeliveryAddClick);
        // Both invoice buttons open InvoiceAddActivity the same way. They differ only in when
        // onInitExtra shows them, which depends on automaticDeliveryEnabled.
        invoiceAndDeliveryAddButton.setOnClickListener(this::onInvoiceAndDeliveryAddClick);
        orderCloseButton.setOnClickListener(this::onOrderCloseClick);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // setting
        orderQuantityNotFractional = PreferenceAccessor.getBooleanPref(this,
                ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        // The discount setting is chosen per mode. For example, a dealer order reads
        // SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE and a primary distributor order reads the
        // distributor setting. Retailer-to-dealer and secondary orders share the customer setting.
        // The result decides both the discount column title and whether each row shows the
        // percentage or the amount.
        ConfigSetting settingForDiscount;
        if (forDealerOrder) {
            if (isPrimary) {
                settingForDiscount = ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
            } else {
                settingForDiscount = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        } else if (isPrimary) {
            settingForDiscount = ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
        } else {
            settingForDiscount = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
        }
        discountInPercentage = PreferenceAccessor.getBooleanPref(this, settingForDiscount);

        // Same four-way choice for the payment-type row. Retailer-to-dealer and secondary orders
        // both read SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION, while dealer and primary
        // orders each have their own setting.
        ConfigSetting showPaymentTypeConfig;
        if (forDealerOrder) {
            if (isPrimary) {
                showPaymentTypeConfig =
                        ConfigSetting.DEALER_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            } else {
                showPaymentTypeConfig =
                        ConfigSetting.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            }
        } else if (isPrimary) {
            showPaymentTypeConfig =
                    ConfigSetting.PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
        } else {
            showPaymentTypeConfig =
                    ConfigSetting.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
        }
        showPaymentType =
                PreferenceAccessor.getBooleanPref(this, showPaymentTypeConfig);
        // This flag is read for every mode, but onInitExtra uses it only for primary distributor
        // orders. There it shows the transport mode text and the transport cost row.
        showTransportMode =
                PreferenceAccessor.getBooleanPref(
                        this, ConfigSetting.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);

        // Each of the four modes maps to its own setting here. The ternary picks dealer versus
        // retailer-to-dealer inside the dealer branch, and primary versus secondary otherwise.
        ConfigSetting deductAdditionalDiscountFromDiscountedTotalConfig;
        if (forDealerOrder) {
            deductAdditionalDiscountFromDiscountedTotalConfig =
                    (isPrimary
                            ? ConfigSetting
                            .FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
                            : ConfigSetting
                            .FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL);
        } else {
            deductAdditionalDiscountFromDiscountedTotalConfig =
                    (isPrimary
                            ? ConfigSetting
                            .FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
                            : ConfigSetting
                            .FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL);
        }
        calculateAdditionalDiscountOnDiscountedTotal =
                PreferenceAccessor.getBooleanPref(
                        this, deductAdditionalDiscountFromDiscountedTotalConfig);

        // applyAdditionalDiscount both shows the additional-discount row in onInitExtra and, in
        // bindProductList, decides whether the discount amount comes from the order or stays at
        // 0.00.
        ConfigSetting applyAdditionalDiscountConfig;
        if (forDealerOrder) {
            applyAdditionalDiscountConfig =
                    (isPrimary
                            ? ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER
                            : ConfigSetting
                            .APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER);
        } else {
            applyAdditionalDiscountConfig =
                    (isPrimary
                            ? ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER
                            : ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER);
        }
        applyAdditionalDiscount =
                PreferenceAccessor.getBooleanPref(this,
                        applyAdditionalDiscountConfig);

        // applyAdjustment only toggles the adjustment row's visibility. The adjustment value
        // itself is always written by bindProductList.
        ConfigSetting applyAdjustmentConfig;
        if (forDealerOrder) {
            applyAdjustmentConfig =
                    (isPrimary
                            ? ConfigSetting.APPLY_ADJUSTMENT_ON_DEALER_ORDER
                            : ConfigSetting.APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER);
        } else {
            applyAdjustmentConfig =
                    (isPrimary
                            ? ConfigSetting.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER
                            : ConfigSetting.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER);
        }
        applyAdjustment =
                PreferenceAccessor.getBooleanPref(this, applyAdjustmentConfig);

        // Primary distributor orders choose no automatic-delivery setting here, so the key passed
        // on is null. The other three modes each read their own invoice setting.
        ConfigSetting automaticDeliveryConfig;
        if (forDealerOrder) {
            automaticDeliveryConfig =
                    (isPrimary
                            ? ConfigSetting.AUTOMATIC_DELIVERY_ON_DEALER_INVOICE
                            : ConfigSetting.AUTOMATIC_DELIVERY_ON_RETAILER_TO_DEALER_INVOICE);
        } else {
            automaticDeliveryConfig =
                    (isPrimary
                            ? null
                            : ConfigSetting.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE);
        }
        automaticDeliveryEnabled =
                PreferenceAccessor.getBooleanPref(
                        this, automaticDeliveryConfig);
    }

    /**
     * Reloads the order for the current mode. Dealer and retailer-to-dealer orders go through
     * tasks that answer in onResult. Primary and secondary orders call the API directly. Every
     * path needs order to carry at least its id.
     */
    @Override
    protected void onDataRefresh() {
        // The four loads run asynchronously. Each success path ends in initStageExtra, either from
        // onResult for the task loaders or from a handle method for the Retrofit calls.
        super.onDataRefresh();
        if (forDealerOrder) {
            if (isPrimary) {
                loadDealerOrderDetails();
            } else {
                loadRetailerToDealerOrderDetails();
            }
        } else if (isPrimary) {
            loadPrimaryOrderDetails();
        } else {
            loadFenroBexDetails();
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        // A null event carries no request id, so it is ignored.
        if (event == null) {
            return;
        }
        // Branches are tested in this order against each loader's request id, so the first
        // matching id decides which cast is applied to the event data.
        if (AppUtils.isIntegerEqual(
                event.getRequestId(), DealerOrderDetailsTask.requestCode)) {
            try {
                // An ErrorInfo payload is turned into an exception so that it reaches the catch.
                // In this branch the catch only prints the stack trace, and the screen keeps its
                // previous contents.
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                DealerOrderDTO dealerOrder =
                        (DealerOrderDTO) event.getData();
                if (dealerOrder == null) {
                    throw new EmptyResponseException(
                            "Dealer Order");
                }
                // The order is replaced before initStageExtra so that binding reads the fresh
                // data. When invoices exist, initStageExtra still runs at once and shows the
                // current invoiceList. The invoice result rebinds the table later.
                order = dealerOrder;
                // A null or zero invoice count clears invoiceList, so a previous order's invoices
                // are not carried over. Any positive count starts loadDealerInvoices, whose result
                // arrives under DealerInvoiceListTask.taskId.
                if (order.getInvoiceCount() != null
                        && order.getInvoiceCount() > 0) {
                    loadDealerInvoices();
                } else {
                    invoiceList = null;
                }
                initStageExtra();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(),
                DealerInvoiceListTask.taskId)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                DealerInvoiceListResponseData data =
                        (DealerInvoiceListResponseData) event.getData();
                if (data == null) {
                    throw new EmptyResponseException(
                            "Data");
                }
                // The local list shadows the field with the same name, which is why the assignment
                // below needs this.invoiceList.
                List<DealerInvoiceDTO> invoiceList =
                        data.getContent();
                if (invoiceList == null) {
                    throw new EmptyResponseException(
                            "Dealer Invoice List");
                }

                // An empty list still replaces the field and is bound, so the no-invoice text
                // appears. It also triggers a dialog built from the success title and the common
                // no-data message.
                if (invoiceList.size() == 0) {
                    showResourceMessageDialog(
                            R.string.dialog_title_success,
                            R.string.common_no_data);
                }
                this.invoiceList = invoiceList;
                bindInvoiceList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(
                event.getRequestId(),
                OrderDetailsLoader.requestTag)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // Same pattern as the dealer order branch. The payload must be a
                // RetailerToDealerOrderDTO, and a positive invoice count leads to
                // loadRetailerToDealerInvoices.
                RetailerToDealerOrderDTO rtdo =
                        (RetailerToDealerOrderDTO) event.getData();
                if (rtdo == null) {
                    throw new EmptyResponseException(
                            "Retailer to Dealer Order");
                }
                order = rtdo;
                if (order.getInvoiceCount() != null
                        && order.getInvoiceCount() > 0) {
                    loadRetailerToDealerInvoices();
                } else {
                    invoiceList = null;
                }
                initStageExtra();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(
                event.getRequestId(), InvoiceListLoader.requestCode)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // The retailer-to-dealer invoice result follows the same checks as the dealer
                // invoice result: an error payload, null data or a null content list ends in the
                // catch with only a stack trace.
                RetailerToDealerInvoiceListResponseData data =
                        (RetailerToDealerInvoiceListResponseData) event.getData();
                if (data == null) {
                    throw new EmptyResponseException(
                            "Data");
                }
                List<RetailerToDealerInvoiceDTO> invoiceList =
                        data.getContent();
                if (invoiceList == null) {
                    throw new EmptyResponseException(
                            "Retailer To Dealer Invoice List");
                }
                if (invoiceList.size() == 0) {
                    showResourceMessageDialog(
                            R.string.dialog_title_success,
                            R.string.common_no_data);
                }
                this.invoiceList = invoiceList;
                bindInvoiceList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(
                event.getRequestId(), OrderDeleter.requestTag)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // The retailer close result is validated by handleCloseResponse, which reloads the
                // order on success. Unlike the branches above, a failure here is shown in an error
                // dialog with the exception's message.
                BaseAddResponse response =
                        (BaseAddResponse) event.getData();
                handleCloseResponse(response);
            } catch (Exception e) {
                showTitledMessageOkDialog(
                        R.string.dialog_title_error, e.getMessage());
            }
        } else if (AppUtils.isIntegerEqual(
                event.getRequestId(), PrimaryOrderDeletePresenter.requestCode)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // For the primary close, the payload is not inspected beyond the ErrorInfo check.
                // Any other result shows the success message and reloads.
                showResourceMessageDialog(
                        R.string.dialog_title_success,
                        R.string.order_close_submit_successful);
                onDataRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        // All view fields are filled here. Every bind method and onInitExtra writes to them
        // without null checks, so this must run before any data is bound.
        distributorNameText = findViewById(R.id.tv_distributor_name);
        distributorCodeText = findViewById(R.id.tv_distributor_code);
        distributorAddressText = findViewById(R.id.tv_distributor_address);

        customerNameText = findViewById(R.id.tv_customer_name);
        customerCodeText = findViewById(R.id.tv_customer_code);
        customerAddressText = findViewById(R.id.tv_customer_address);

        dealerNameText = findViewById(R.id.tv_dealer_name);
        dealerCodeText = findViewById(R.id.tv_dealer_code);
        dealerAddressText = findViewById(R.id.tv_dealer_address);

        marketText = findViewById(R.id.tv_market);
        createdByText = findViewById(R.id.tv_created_by);
        createdAtText = findViewById(R.id.tv_created_at);
        forwardedByText =
                findViewById(R.id.tv_forwarded_by);
        forwardedAtText =
                findViewById(R.id.tv_forwarded_at);
        approvedByText = findViewById(R.id.tv_approved_by);
        approvedAtText = findViewById(R.id.tv_approved_at);
        paymentTypeText = findViewById(R.id.tv_payment_type);
        creditOptionText = findViewById(R.id.tv_credit_option);
        deliveryDateText = findViewById(R.id.tv_delivery_date);
        transportModeText = findViewById(R.id.tv_transport_mode);
        productListLayout = findViewById(R.id.ll_product_list);
        discountTitleText = findViewById(R.id.tv_discount_title);
        averagePricePerVolumeCard = findViewById(R.id.cv_average_price_per_volume);
        commentTitleImage = findViewById(R.id.iv_comment_title);
        totalPriceText = findViewById(R.id.tv_total_price);
        totalQuantityText = findViewById(R.id.tv_total_quantity);
        transportCostLayout = findViewById(R.id.ll_transport_cost);
        transportCostText = findViewById(R.id.tv_transport_cost);
        additionalDiscountLayout = findViewById(R.id.ll_additional_discount);
        discountText = findViewById(R.id.tv_discount);
        discountAmountText = findViewById(R.id.tv_discount_amount);
        adjustmentLayout = findViewById(R.id.ll_adjustment);
        adjustmentText = findViewById(R.id.tv_adjustment);
        netPayableText = findViewById(R.id.tv_net_payable);
        campaignLayout = findViewById(R.id.ll_campaign);
        campaignProductListLayout =
                findViewById(R.id.ll_campaign_product_list);
        averagePricePerVolumeText = findViewById(R.id.tv_average_price_per_volume);
        commentText = findViewById(R.id.tv_comment);
        invoiceLayout = findViewById(R.id.ll_invoice);
        noInvoiceText = findViewById(R.id.tv_no_invoice);
        invoiceTableLayout = findViewById(R.id.ll_invoice_table);
        invoiceListLayout = findViewById(R.id.ll_invoice_list);

        orderEditButton = findViewById(R.id.btn_order_edit);
        approveButton = findViewById(R.id.btn_approve);
        rejectButton = findViewById(R.id.btn_reject);
        invoiceAddButton = findViewById(R.id.btn_invoice_add);
        deliveryAddButton = findViewById(R.id.btn_delivery_add);
        invoiceAndDeliveryAddButton =
                findViewById(R.id.btn_invoice_and_delivery_add);
        orderCloseButton = findViewById(R.id.btn_order_close);
        statusText = findViewById(R.id.tv_status);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // context is stored here, so the Retrofit onFailure dialogs have it once the first bind
        // has run.
        context = this;
        // Binding runs in this order: header, discount title, product rows, offers, remarks, then
        // invoices. bindInvoiceList also reruns onInitExtra, so visibility and buttons follow each
        // newly loaded order.
        bindOrderInfo();
        bindDiscountTitle();
        bindProductList();
        bindCampaignOffers();
        // The remark is written only when it has text. Otherwise the comment view keeps whatever
        // it showed before.
        if (AppUtils.hasNonEmptyText(order.getRemarks())) {
            commentText.setText(order.getRemarks());
        }
        bindInvoiceList();
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // show / hide views
        setViewShown(
                distributorNameText,
                (isPrimary && forDealerOrder) ||
                        isPrimary ||
                        !forDealerOrder);
        setViewShown(
                distributorCodeText,
                (isPrimary && forDealerOrder) ||
                        isPrimary ||
                        !forDealerOrder);
        setViewShown(
                distributorAddressText,
                (isPrimary && forDealerOrder) ||
                        isPrimary ||
                        !forDealerOrder);

        // Dealer fields exist only in the two dealer modes.
        setViewShown(dealerNameText, forDealerOrder);
        setViewShown(dealerAddressText, forDealerOrder);
        setViewShown(dealerCodeText, forDealerOrder);

        // This condition reduces to !isPrimary, so the customer fields show for retailer-to-dealer
        // and secondary orders. For example, forDealerOrder false with isPrimary false makes the
        // first term true.
        setViewShown(
                customerNameText,
                (!isPrimary && !forDealerOrder) ||
                        (forDealerOrder && !isPrimary));
        setViewShown(
                customerAddressText,
                (!isPrimary && !forDealerOrder) ||
                        (forDealerOrder && !isPrimary));
        setViewShown(
                customerCodeText,
                (!isPrimary && !forDealerOrder) ||
                        (forDealerOrder && !isPrimary));

        // The comment header icon matches the per-row comment icons, which bindProductList adds
        // only for primary distributor orders.
        setViewShown(commentTitleImage, !forDealerOrder && isPrimary);
        setViewShown(paymentTypeText, showPaymentType);
        setViewShown(transportModeText,
                !forDealerOrder && isPrimary && showTransportMode);
        setViewShown(averagePricePerVolumeCard, !forDealerOrder);
        setViewShown(forwardedByText, !forDealerOrder && isPrimary);
        setViewShown(forwardedAtText, !forDealerOrder && isPrimary);
        setViewShown(deliveryDateText, !forDealerOrder && isPrimary);
        setViewShown(transportCostLayout,
                !forDealerOrder && isPrimary && showTransportMode);
        setViewShown(
                additionalDiscountLayout, applyAdditionalDiscount);
        setViewShown(adjustmentLayout, applyAdjustment);
        // The campaign section depends only on module access, not on the mode.
        setViewShown(campaignLayout,
                ModuleUtils.hasModuleAccess(this, FeatureModule.CAMPAIGN));

        // set permission for action buttons
        // order edit
        ActionPermission permissionForOrderEdit;
        // In the dealer, retailer-to-dealer and secondary modes, editing is allowed only while
        // isApproved is null, meaning not yet decided. Primary distributor orders use the server's
        // canEdit flag instead. The button also needs the mode's edit permission, which is passed
        // along with the flag.
        boolean enableForOrderEdit = false;
        if (forDealerOrder) {
            permissionForOrderEdit = (isPrimary ?
                    ActionPermission.EDIT_DEALER_ORDER
                    : ActionPermission.EDIT_RETAILER_TO_DEALER_ORDER);
            enableForOrderEdit = order != null &&
                    order.getIsApproved() == null;
        } else {
            permissionForOrderEdit =
                    (isPrimary ?
                            ActionPermission.EDIT_PRIMARY_ORDER
                            : ActionPermission.SECONDARY_ORDER_OLD_EDIT_ORDER);
            if (isPrimary) {
                enableForOrderEdit = ((PrimaryOrderDTO) order).getCanEdit();
            } else {
                enableForOrderEdit = order != null && order.getIsApproved() == null;
            }
        }
        showViewIfGrantedAnd(
                orderEditButton, permissionForOrderEdit, enableForOrderEdit);

        // Every non-primary approve and reject check below requires this rank check to return
        // true.
        boolean restrictApprovalByRank =
                UserAccessChecks.isRankRestricted(this, order.getCreatedBy());

        // approve button
        boolean canApprove = false;
        if (forDealerOrder) {
            if (isPrimary) {
                if (PermissionUtils.hasPermission(
                        this, ActionPermission.APPROVE_DEALER_ORDER)
                        && restrictApprovalByRank
                        && order != null
                        && order.getIsApproved() == null) {
                    canApprove = true;
                }
            } else {
                if (PermissionUtils.hasPermission(
                        this, ActionPermission.APPROVE_RETAILER_TO_DEALER_ORDER)
                        && restrictApprovalByRank
                        && order != null
                        && order.getIsApproved() == null) {
                    canApprove = true;
                }
            }
        } else {
            if (isPrimary) {
                canApprove = ((PrimaryOrderDTO) order).getCanApprove();
            } else {
                if (PermissionUtils.hasPermission(
                        this, ActionPermission.SECONDARY_ORDER_OLD_APPROVE_ORDER)
                        && restrictApprovalByRank
                        && order != null
                        && order.getIsApproved() == null) {
                    canApprove = true;
                }
            }
        }
        setViewShown(approveButton, canApprove);

        // reject button
        boolean canReject = false;
        if (forDealerOrder) {
            if (isPrimary) {
                if (PermissionUtils.hasPermission(
                        this, ActionPermission.APPROVE_DEALER_ORDER)
                        && restrictApprovalByRank
                        && order != null
                        && order.getIsApproved() == null) {
                    canReject = true;
                }
            } else {
                if (PermissionUtils.hasPermission(
                        this,
                        ActionPermission.APPROVE_RETAILER_TO_DEALER_ORDER)
                        && restrictApprovalByRank
                        && order != null
                        && order.getIsApproved() == null) {
                    canReject = true;
                }
            }
        } else {
            if (isPrimary) {
                canReject = ((PrimaryOrderDTO) order).getCanApprove();
            } else {
                if (PermissionUtils.hasPermission(
                        this,
                        ActionPermission.SECONDARY_ORDER_OLD_APPROVE_ORDER)
                        && restrictApprovalByRank
                        && order != null
                        && order.getIsApproved() == null) {
                    canReject = true;
                }
            }
        }
        setViewShown(rejectButton, canReject);

        // invoice add button
        ActionPermission permissionForInvoiceAdd;
        if (forDealerOrder) {
            permissionForInvoiceAdd = (isPrimary ?
                    ActionPermission.CREATE_DEALER_INVOICE
                    : ActionPermission.CREATE_CUSTOMER_RETAILER_INVOICE);
        } else {
            permissionForInvoiceAdd =
                    (isPrimary ?
                            ActionPermission.CREATE_DISTRIBUTOR_INVOICE
                            : ActionPermission.CREATE_CUSTOMER_RETAILER_INVOICE);
        }
        // Shown with the create permission only when the order is explicitly approved and not
        // complete, with a null isComplete counted as not complete, and automatic delivery is off.
        // For example, isApproved true, isComplete null and automatic delivery off shows it;
        // isComplete true hides it.
        showViewIfGrantedAnd(invoiceAddButton,
                permissionForInvoiceAdd,
                order != null && order.getIsApproved() != null
                        && order.getIsApproved()
                        && (order.getIsComplete() == null
                        || !order.getIsComplete())
                        && !automaticDeliveryEnabled);

        // invoice list
        ActionPermission permissionForInvoiceView;
        // The whole invoice section depends only on the view permission. Whether it lists rows or
        // shows the no-invoice text is decided in bindInvoiceList.
        if (forDealerOrder) {
            permissionForInvoiceView = (isPrimary ?
                    ActionPermission.VIEW_DEALER_INVOICE
                    : ActionPermission.VIEW_CUSTOMER_RETAILER_INVOICE);
        } else {
            permissionForInvoiceView =
                    (isPrimary ?
                            ActionPermission.VIEW_DISTRIBUTOR_INVOICE
                            : ActionPermission.VIEW_CUSTOMER_RETAILER_INVOICE);
        }
        showViewIfGranted(invoiceLayout, permissionForInvoiceView);

        // invoice and delivery add button
        ActionPermission permissionForInvoiceAndDeliveryAdd;
        // The combined button uses the mode's create-invoice permission. For retailer-to-dealer
        // orders this is CREATE_RETAILER_TO_DEALER_INVOICE, while the plain invoice button above
        // checks CREATE_CUSTOMER_RETAILER_INVOICE.
        if (forDealerOrder) {
            permissionForInvoiceAndDeliveryAdd = (isPrimary ?
                    ActionPermission.CREATE_DEALER_INVOICE
                    : ActionPermission.CREATE_RETAILER_TO_DEALER_INVOICE);
        } else {
            permissionForInvoiceAndDeliveryAdd =
                    (isPrimary ?
                            ActionPermission.CREATE_DISTRIBUTOR_INVOICE
                            : ActionPermission.CREATE_CUSTOMER_RETAILER_INVOICE);
        }
        // Same order-state condition as the plain invoice button, but it requires automatic
        // delivery to be on, so only one of the two can appear.
        showViewIfGrantedAnd(invoiceAndDeliveryAddButton,
                permissionForInvoiceAndDeliveryAdd,
                order != null && order.getIsApproved() != null
                        && order.getIsApproved()
                        && (order.getIsComplete() == null
                        || !order.getIsComplete())
                        && automaticDeliveryEnabled);

        // delivery add button
        ActionPermission permissionForDeliveryAdd;
        if (forDealerOrder) {
            permissionForDeliveryAdd = (isPrimary ?
                    ActionPermission.CREATE_DEALER_DELIVERY
                    : ActionPermission.CREATE_RETAILER_TO_DEALER_DELIVERY);
        } else {
            permissionForDeliveryAdd =
                    (isPrimary ?
                            ActionPermission.CREATE_DISTRIBUTOR_DELIVERY
                            : ActionPermission.CREATE_CUSTOMER_DELIVERY);
        }
        // Delivery becomes possible once any invoice is still open for delivery. The status is
        // read only when the invoice's class matches the mode; an invoice of another class keeps a
        // null status. The loop stops at the first CREATED or PARTIALLY_DELIVERED status. For
        // example, statuses DELIVERED then PARTIALLY_DELIVERED stop at the second invoice.
        boolean deliveryEnabled = false;
        if (invoiceList != null) {
            for (OrderBaseDTO invoice : invoiceList) {
                if (invoice == null) {
                    continue;
                }
                String invoiceStatus = null;
                if (forDealerOrder) {
                    if (isPrimary) {
                        if (invoice instanceof DealerInvoiceDTO) {
                            invoiceStatus =
                                    ((DealerInvoiceDTO) invoice).getStatus();
                        }
                    } else {
                        if (invoice instanceof RetailerToDealerInvoiceDTO) {
                            invoiceStatus =
                                    ((RetailerToDealerInvoiceDTO) invoice)
                                            .getStatus();
                        }
                    }
                } else {
                    if (isPrimary) {
                        if (invoice instanceof GarvoTecDTO) {
                            invoiceStatus =
                                    ((GarvoTecDTO) invoice).getStatus();
                        }
                    } else {
                        if (invoice instanceof CustomerInvoiceDTO) {
                            invoiceStatus =
                                    ((CustomerInvoiceDTO) invoice).getStatus();
                        }
                    }
                }
                if (AppUtils.equalsText(
                        invoiceStatus, OrderStatus2.CREATED.name())
                        ||
                        AppUtils.equalsText(
                                invoiceStatus,
                                OrderStatus2.PARTIALLY_DELIVERED.name())) {
                    deliveryEnabled = true;
                    break;
                }
            }
        }
        // Manual delivery is offered only when an open invoice exists and automatic delivery is
        // off. With automatic delivery on, delivery is expected to come from the combined invoice
        // flow.
        showViewIfGrantedAnd(deliveryAddButton,
                permissionForDeliveryAdd,
                deliveryEnabled && !automaticDeliveryEnabled);

        // order close button
        ActionPermission permissionForOrderClose;
        if (forDealerOrder) {
            permissionForOrderClose = (isPrimary ?
                    ActionPermission.CLOSE_DEALER_ORDER
                    : ActionPermission.CLOSE_RETAILER_TO_DEALER_ORDER);
        } else {
            permissionForOrderClose = (isPrimary ?
                    ActionPermission.CLOSE_PRIMARY_ORDER
                    : ActionPermission.SECONDARY_ORDER_OLD_CLOSE_ORDER);
        }
        // Closing needs an approved, incomplete order and the close permission. Unlike the invoice
        // buttons, it ignores the automatic delivery setting.
        showViewIfGrantedAnd(orderCloseButton, permissionForOrderClose,
                order != null && order.getIsApproved() != null
                        && order.getIsApproved()
                        && (order.getIsComplete() == null
                        || !order.getIsComplete()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from edit, invoice add or delivery add with RESULT_OK reloads the order. A
        // cancelled result, or a return from invoice details (code 1005), leaves the screen as it
        // is.
        if ((requestCode == orderEditRequestCode && resultCode == RESULT_OK)
                || (requestCode == invoiceAddRequestCode
                && resultCode == RESULT_OK)
                || (requestCode == deliveryAddRequestCode
                && resultCode == RESULT_OK)) {
            onDataRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Closes retailer-to-dealer orders. The result comes back through onResult under
     * OrderDeleter.requestTag.
     */
    private void deleteOrder() {
        new OrderDeleter(this, this)
                .deleteOrder(order.getId());
    }

    /**
     * Closes primary distributor orders. The result comes back through onResult under
     * PrimaryOrderDeletePresenter.requestCode.
     */
    private void deletePrimaryOrder() {
        PrimaryOrderDeletePresenter presenter =
                new PrimaryOrderDeletePresenter(this, this);
        presenter.delete(order.getId());
    }

    /**
     * Closes a dealer order through DealerOrderApi. The progress indicator shows before the call
     * is queued and is hidden first in both callbacks, so it never stays on screen after a reply.
     */
    private void closeDealerOrder() {
        Retrofit client = ApiClientFactory.createApi(this);
        DealerOrderApi service =
                client.create(DealerOrderApi.class);
        Call<BaseAddResponse> call =
                service.closeOrder(order.getId());
        showProgress();
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(
                    Call<BaseAddResponse> call,
                    Response<BaseAddResponse> response) {
                hideProgress();
                // A 401 refreshes the token silently and tells the user. The close request is not
                // re-sent here, so the user has to press close again.
                if (response.code() == 401) {
                    try {
                        // Token expired
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(
                                R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleCloseResponse(response.body());
                } else {
                    // Otherwise the raw error body is parsed as a BaseAddResponse, so the server's
                    // error reaches the same handler. A read or parse failure here is only
                    // printed.
                    try {
                        String errorJson = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        BaseAddResponse errorRes =
                                mapper.readValue(errorJson, BaseAddResponse.class);
                        handleCloseResponse(errorRes);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(
                    Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                // Transport failures, such as no connection, show a generic network error dialog
                // through context.
                UiHelper.showOkDialog(context, R.string.dialog_title_error,
                        R.string.common_network_error_message);
            }
        });
    }

    /**
     * The result arrives in onResult under OrderDetailsLoader.requestTag.
     */
    private void loadRetailerToDealerOrderDetails() {
        new OrderDetailsLoader(this, this)
                .loadOrderDetails(order.getId());
    }

    /**
     * If order is null, setOrderId is skipped and the loader still runs. Its result arrives in
     * onResult under InvoiceListLoader.requestCode.
     */
    private void loadRetailerToDealerInvoices() {
        InvoiceListLoader loader = new InvoiceListLoader(this, this);
        BaseEntityDTO dto = order;
        if (dto != null) {
            loader.setOrderId(dto.getId());
        }
        loader.load();
    }

    /**
     * Closes a secondary order. It uses the same response routing as closeDealerOrder but sends
     * the result to handleSecondaryCloseResponse.
     */
    private void closeFenroBex() {
        Retrofit client = ApiClientFactory.createApi(this);
        FenroBexApi service =
                client.create(FenroBexApi.class);
        Call<BaseAddResponse> call =
                service.closeFenroBex(order.getId());
        showProgress();
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(
                    Call<BaseAddResponse> call,
                    Response<BaseAddResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    try {
                        // Token expired
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(
                                R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleSecondaryCloseResponse(response.body());
                } else {
                    try {
                        String errorJson = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        BaseAddResponse errorRes =
                                mapper.readValue(errorJson, BaseAddResponse.class);
                        handleSecondaryCloseResponse(errorRes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(
                    Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(context, R.string.dialog_title_error,
                        R.string.common_network_error_message);
            }
        });

    }

    /**
     * Loads the primary distributor order by the id of the current order. Successful and parsed
     * error bodies both go to handlePrimaryOrderDetails.
     */
    private void loadPrimaryOrderDetails() {
        Retrofit client = ApiClientFactory.createApi(this);
        PrimaryOrderApi service =
                client.create(PrimaryOrderApi.class);
        Call<PrimaryOrderDetailsResponse> call =
                service.fetchPrimaryOrder(order.getId());
        showProgress();
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(
                    Call<PrimaryOrderDetailsResponse> call,
                    Response<PrimaryOrderDetailsResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    try {
                        // Token expired
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(
                                R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handlePrimaryOrderDetails(response.body());
                } else {
                    try {
                        String errorJson = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        PrimaryOrderDetailsResponse errorRes =
                                mapper.readValue(
                                        errorJson,
                                        PrimaryOrderDetailsResponse.class);
                        handlePrimaryOrderDetails(errorRes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(
                    Call<PrimaryOrderDetailsResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(context, R.string.dialog_title_error,
                        R.string.common_network_error_message);
            }
        });
    }

    /**
     * Loads a secondary order. Its success and error bodies both go to handleFenroBexDetails.
     */
    private void loadFenroBexDetails() {
        Retrofit client = ApiClientFactory.createApi(this);
        FenroBexApi service =
                client.create(FenroBexApi.class);
        Call<FenroBexDetailsResponse> call =
                service.getFenroBex(order.getId());
        showProgress();
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(
                    Call<FenroBexDetailsResponse> call,
                    Response<FenroBexDetailsResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    try {
                        // Token expired
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(
                                R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleFenroBexDetails(response.body());
                } else {
                    try {
                        String errorJson = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        FenroBexDetailsResponse errorRes =
                                mapper.readValue(
                                        errorJson,
                                        FenroBexDetailsResponse.class);
                        handleFenroBexDetails(errorRes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(
                    Call<FenroBexDetailsResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(context, R.string.dialog_title_error,
                        R.string.common_network_error_message);
            }
        });
    }

    /**
     * Approve and reject go straight to the server with no confirmation dialog. Only the approval
     * flag differs between them.
     */
    private void approveOrder() {
        submitApproval(true);
    }

    private void rejectOrder() {
        submitApproval(false);
    }

    /**
     * Tints a row's comment icon: dark primary when that detail has remark text, gray otherwise.
     * This lets rows with comments stand out before the icon is tapped.
     */
    private void applyRemarksColor(
            ImageView imageView, OrderDetailsBaseDTO order) {
        int color = ContextCompat.getColor(this,
                (order != null && AppUtils.hasText(order.getRemarks())) ?
                        R.color.colorPrimaryDark
                        : R.color.colorGray);
        imageView.setColorFilter(color);
    }

    /**
     * Width 0 with weight 1 makes every cell in a row take an equal share of the width. For
     * example, five product cells each get a fifth, before the unweighted comment icon is counted.
     */
    private TextView createCell(String text) {
        TextView cell = new TextView(this);
        LinearLayout.LayoutParams cellParams =
                new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1.0f
                );
        int padding = 10;
        cell.setPadding(padding, padding, padding, padding);
        cell.setLayoutParams(cellParams);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setTextColor(ContextCompat.getColor(this,
                R.color.colorTextBlack));
        return cell;
    }

    /**
     * Same as createCell, but the caller chooses the weight and gravity. The invoice table uses
     * this to right-align its amount column.
     */
    private TextView createAlignedCell(
            String text, float weight, int displayAlign) {
        TextView cell = new TextView(this);
        LinearLayout.LayoutParams cellParams =
                new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        weight
                );
        int padding = 10;
        cell.setPadding(padding, padding, padding, padding);
        cell.setLayoutParams(cellParams);
        cell.setGravity(displayAlign);
        cell.setText(text);
        cell.setTextColor(ContextCompat.getColor(this,
                R.color.colorTextBlack));
        return cell;
    }

    /**
     * The Yes action depends on the mode. Dealer orders use closeDealerOrder, retailer-to-dealer
     * orders use OrderDeleter, primary orders use PrimaryOrderDeletePresenter, and secondary
     * orders use closeFenroBex. All of them end by reloading on success.
     */
    private void confirmClose() {
        DialogInterface.OnClickListener yesListener;
        if (forDealerOrder) {
            if (isPrimary) {
                yesListener =
                        (dialog, which) -> closeDealerOrderConfirmed(dialog, which);
            } else {
                yesListener =
                        (dialog, which) -> deleteOrderConfirmed(dialog, which);
            }
        } else if (isPrimary) {
            yesListener =
                    (dialog, which) -> deletePrimaryOrderConfirmed(dialog, which);
        } else {
            yesListener =
                    (dialog, which) -> closeFenroBexConfirmed(dialog, which);
        }
        UiHelper.showYesNoDialog(this,
                R.string.dialog_title_warning,
                R.string.order_close_warning,
                yesListener,
                null
        );
    }

    /**
     * Passes the current order, which may be the reloaded one rather than the intent extra,
     * together with both mode flags under the keys this screen itself reads.
     */
    private void openOrderEdit() {
        Intent intent = new Intent(this, OrderEditActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        intent.putExtra("ORDER", order);
        startActivityForResult(intent, orderEditRequestCode);
    }

    private void openInvoiceAdd() {
        Intent intent = new Intent(this, InvoiceAddActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        intent.putExtra("ORDER", order);
        startActivityForResult(intent, invoiceAddRequestCode);
    }

    /**
     * The primary flag goes under IS_PRIMARY here, as in onInvoiceClick, while edit and invoice
     * add use IS_PRIMARY_ORDER. Every non-null invoice's id is collected, not only the ones still
     * open for delivery, and the list is joined with AppUtils.joinComma.
     */
    private void openDeliveryAdd() {
        Intent intent = new Intent(this, DeliveryAddActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        intent.putExtra("ORDER", order);
        List<Long> deliveryInvoiceId = new ArrayList<>();
        if (invoiceList != null) {
            for (OrderBaseDTO invoice : invoiceList) {
                if (invoice != null) {
                    deliveryInvoiceId.add(invoice.getId());
                }
            }
        }
        intent.putExtra("INVOICE_ID_LIST",
                AppUtils.joinComma(deliveryInvoiceId));
        startActivityForResult(intent, deliveryAddRequestCode);
    }

    /**
     * Fills the header texts. A null order leaves every view as it was.
     */
    private void bindOrderInfo() {
        if (order == null) {
            return;
        }
        // distributor
        String distributorName = "";
        String distributorCode = "";
        String distributorAddress = "";
        DistributorDTO distributor = order.getDistributor();
        if (distributor != null) {
            distributorName = distributor.getName();
            // The code and address are placed into string resource templates. The name is used as
            // it stands.
            distributorCode =
                    String.format(
                            getResources().getString(R.string.distributor_code_tv),
                            distributor.getCode());
            distributorAddress =
                    String.format(getResources()
                                    .getString(R.string.distributor_address_tv),
                            distributor.getAddress());
        }

        if (forDealerOrder) {
            if (isPrimary) {
                DealerDTO dealer = null;
                if (order instanceof DealerOrderDTO) {
                    dealer = ((DealerOrderDTO) order).getDealer();
                }
                if (dealer != null) {
                    String dealerName = dealer.getName();
                    String dealerCode =
                            String.format(
                                    getResources()
                                            .getString(R.string.dealer_code_tv),
                                    dealer.getCode());
                    String dealerAddress =
                            String.format(
                                    getResources()
                                            .getString(R.string.dealer_address_tv),
                                    dealer.getAddress());
                    dealerNameText.setText(dealerName);
                    dealerCodeText.setText(dealerCode);
                    dealerAddressText.setText(dealerAddress);
                }

                // In the dealer mode, each distributor text gets the distributor label in front.
                // For example, a name "A" becomes the label followed by ": A", while code and
                // address get the label and a single space.
                distributorName = getResources()
                        .getString(R.string.distributor) + ": " + distributorName;
                distributorCode =
                        getResources().getString(R.string.distributor)
                                + " " + distributorCode;
                distributorAddress =
                        getResources().getString(R.string.distributor)
                                + " " + distributorAddress;
            } else {
                // Dealer and customer are read only from a RetailerToDealerOrderDTO. Any other
                // subtype leaves both null, and the dealer texts become empty.
                DealerDTO dealer = null;
                CustomerDTO customer = null;
                if (order instanceof RetailerToDealerOrderDTO) {
                    dealer = ((RetailerToDealerOrderDTO) order).getDealer();
                    customer = ((RetailerToDealerOrderDTO) order).getCustomer();
                }
                String dealerName = "";
                String dealerCode = "";
                String dealerAddress = "";
                if (dealer != null) {
                    dealerName = dealer.getName();
                    dealerCode =
                            String.format(
                                    getResources()
                                            .getString(R.string.dealer_code_tv),
                                    dealer.getCode());
                    dealerAddress =
                            String.format(
                                    getResources()
                                            .getString(R.string.dealer_address_tv),
                                    dealer.getAddress());
                }
                if (customer != null) {
                    customerNameText.setText(
                            String.format("%s", customer.getCustomerName()));
                    customerCodeText.setText(
                            String.format(
                                    getResources()
                                            .getString(R.string.customer_code_tv),
                                    customer.getCustomerCode()));
                    customerAddressText.setText(
                            String.format(
                                    getResources()
                                            .getString(R.string.customer_address_tv),
                                    customer.getAddress()));
                }
                // The literal "Dealer: " prefix is added even when no dealer was found, which
                // gives "Dealer: " with nothing after it.
                dealerNameText.setText("Dealer: " + dealerName);
                dealerCodeText.setText(dealerCode);
                dealerAddressText.setText(dealerAddress);
            }
        } else if (!isPrimary) {
            // secondary order
            distributorName = getResources()
                    .getString(R.string.distributor) + ": " + distributorName;
            distributorCode =
                    getResources().getString(R.string.distributor)
                            + " " + distributorCode;
            distributorAddress =
                    getResources().getString(R.string.distributor)
                            + " " + distributorAddress;

            CustomerDTO customer = null;
            if (order instanceof FenroBexDTO) {
                customer = ((FenroBexDTO) order).getCustomer();
            }
            if (customer != null) {
                customerNameText.setText(
                        String.format("%s", customer.getCustomerName()));
                customerCodeText.setText(
                        String.format(
                                getResources()
                                        .getString(R.string.customer_code_tv),
                                customer.getCustomerCode()));
                customerAddressText.setText(
                        String.format(
                                getResources()
                                        .getString(R.string.customer_address_tv),
                                customer.getAddress()));
            }
        }
        // The distributor texts are written in every mode, including retailer-to-dealer where
        // onInitExtra hides them. Primary distributor orders keep the unprefixed values.
        distributorNameText.setText(distributorName);
        distributorCodeText.setText(distributorCode);
        distributorAddressText.setText(distributorAddress);

        // market
        if (order.getMarket() != null) {
            marketText.setText(
                    UiHelper.formatResourceWithRef
                            (this, R.string.common_market_tv,
                                    order.getMarket().getMarketName())
            );
        }

        // created by
        if (order.getCreatedBy() != null) {
            createdByText.setText(String.format(
                    getResources()
                            .getString(R.string.order_created_by),
                    order.getCreatedBy().getUserName()));
        }

        // created at
        createdAtText.setText(String.format(
                getResources()
                        .getString(R.string.order_created_at),
                order.getCreatedAt()));

        // forwarded by
        if (isPrimary && !forDealerOrder) {
            if (order.getForwardedBy() != null) {
                forwardedByText.setText(
                        UiHelper.formatResourceWithRef
                                (this, R.string.common_forwarded_by,
                                        order.getForwardedBy().getUserName())
                );

                // forwarded at
                forwardedAtText
                        .setText(UiHelper.formatResourceWithRef
                                (this, R.string.common_forwarded_at,
                                        order.getForwardedAt()));
            }
        }

        // approved by
        if (order.getApprovedBy() != null) {
            approvedByText.setText(String.format(
                    getResources()
                            .getString(R.string.order_approved_by),
                    order.getApprovedBy().getUserName()));

            // approved at
            approvedAtText.setText(String.format(
                    getResources()
                            .getString(R.string.order_approved_at),
                    order.getLastTimestamp()));
        }

        // payment type
        paymentTypeText.setText(
                UiHelper.formatResourceWithRef
                        (this, R.string.payment_type_tv,
                                order.getPaymentTypeDisplayName())
        );

        // credit option
        String creditOptionName = null;
        if (order instanceof PrimaryOrderDTO) {
            CreditOptionDTO creditOptionDTO =
                    ((PrimaryOrderDTO) order).getCreditOption();
            if (creditOptionDTO != null) {
                creditOptionName = creditOptionDTO.getName();
            }
        }
        creditOptionText.setText(UiHelper.formatResourceWithRef
                (this, R.string.credit_option_tv, creditOptionName));
        setViewShown(creditOptionText, AppUtils.hasText(creditOptionName));

        // transport mode
        String transportModeName = null;
        if (order instanceof PrimaryOrderDTO) {
            TransportModeDTO transportModeDTO =
                    ((PrimaryOrderDTO) order).getTransportMode();
            if (transportModeDTO != null) {
                transportModeName = transportModeDTO.getName();
            }
        }
        transportModeText.setText(
                UiHelper.formatResourceWithRef
                        (this, R.string.transport_mode_tv, transportModeName));

        // delivery date
        String deliveryDate = null;
        if (order instanceof PrimaryOrderDTO) {
            deliveryDate =
                    DateUtils.formatLongDateFromString(
                            ((PrimaryOrderDTO) order).getDeliveryDate());
        }
        deliveryDateText.setText(
                UiHelper.formatResourceWithRef
                        (this, R.string.delivery_date_tv, deliveryDate));

        // order status
        if (order instanceof PrimaryOrderDTO) {
            PrimaryOrderDTO primaryOrderDTO = (PrimaryOrderDTO) order;
            statusText.setText(String.format("%s", primaryOrderDTO.getStatus()));
        } else {
            if (order.getIsApproved() == null) {
                statusText.setText(String.format(
                        "%s", getString(R.string.order_status_pending)));
            } else if (order.getIsApproved()) {
                statusText.setText(String.format(
                        "%s", getString(R.string.order_status_approved)));
            } else {
                statusText.setText(String.format(
                        "%s", getString(R.string.order_status_rejected)));
            }
        }

        // average price per volume
        averagePricePerVolumeText.setText(
                UiHelper.formatResourceWithRef
                        (this, R.string.average_price_per_volume_tv,
                                AppUtils.doubleToString(
                                        order.getAveragePricePerVolume())));
    }

    /**
     * The discount column title follows discountInPercentage, the same flag that picks percentage
     * or amount in each product row.
     */
    private void bindDiscountTitle() {
        discountTitleText.setText(discountInPercentage ?
                R.string.discount_percent
                : R.string.discount);
    }

    private void bindProductList() {
        // get details object list
        if (order == null) {
            return;
        }
        // The detail list getter depends on the mode and the order subtype, and only a matching
        // instanceof assigns it.
        if (forDealerOrder) {
            if (isPrimary) {
                if (order instanceof DealerOrderDTO) {
                    detailList =
                            ((DealerOrderDTO) order).getDealerOrderDetailList();
                }
            } else {
                if (order instanceof RetailerToDealerOrderDTO) {
                    detailList =
                            ((RetailerToDealerOrderDTO) order)
                                    .getRetailerToDealerOrderDetailList();
                }
            }
        } else {
            if (isPrimary) {
                if (order instanceof PrimaryOrderDTO) {
                    detailList = ((PrimaryOrderDTO) order).getPrimaryOrderDetailList();
                }
            } else {
                if (order instanceof FenroBexDTO) {
                    detailList = ((FenroBexDTO) order).getFenroBexDetailList();
                }
            }
        }

        // With no detail list, the existing rows and totals are left untouched.
        if (detailList == null) {
            return;
        }

        // Rows are cleared so that a reload does not duplicate them. The total quantity starts
        // INVISIBLE, which keeps its space, and shows again only if every row's quantity type
        // matches the first.
        productListLayout.removeAllViews();
        totalQuantityText.setVisibility(View.INVISIBLE);

        // Any exception stops binding and is only printed. For example, an empty detail list fails
        // at get(0): the rows stay cleared, the total quantity stays hidden, and the totals keep
        // their previous text.
        try {
            double totalAmount = 0;
            double totalQuantity = 0;
            boolean showTotalQuantity = true;
            // The first row's quantity type is the reference for the uniform-type check below. A
            // null first row gives a null reference.
            String quantityType =
                    detailList.get(0) != null ?
                            OrderNotificationHelper.getOrderQuantityType(
                                    detailList.get(0), isPrimary, forDealerOrder, true)
                            : null;
            // A null detail, or a detail without a product, gets no row and adds nothing to the
            // totals.
            for (OrderDetailsBaseDTO detailsDTO : detailList) {
                if (detailsDTO == null) {
                    continue;
                }
                ProductDTO productDTO = detailsDTO.getProduct();
                if (productDTO == null) {
                    continue;
                }

                // build row
                LinearLayout row = new LinearLayout(this);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                row.setLayoutParams(rowParams);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER);

                // product name
                TextView productNameAndQuantityTextView =
                        createCell(
                                String.format(
                                        "%s",
                                        ProductUtils.getNameAndCode(
                                                this,
                                                productDTO)));

                // price
                TextView priceTextView =
                        createCell(
                                String.format(
                                        Locale.US,
                                        "%.2f",
                                        detailsDTO.getPrice()));

                // quantity
                TextView quantityTextView =
                        createCell(
                                OrderNotificationHelper.formatOrderQuantity(
                                        this, detailsDTO, orderQuantityNotFractional));

                // discount
                TextView discountTextView =
                        createCell((String.format(
                                Locale.US, "%.2f",
                                discountInPercentage ?
                                        detailsDTO.getDiscount()
                                        : detailsDTO.getDiscountAmount())));

                // total price
                TextView totalPriceTextView =
                        createCell(
                                String.format(
                                        Locale.US,
                                        "%.2f",
                                        detailsDTO.getTotalAmount()));

                // comment
                ImageView commentImageView = null;
                // The tappable comment icon is added only for primary distributor orders, matching
                // the comment title icon shown by onInitExtra.
                if (isPrimary && !forDealerOrder) {
                    commentImageView = new ImageView(this);
                    commentImageView.setImageResource(
                            R.drawable.outline_comment_24);
                    applyRemarksColor(commentImageView, detailsDTO);
                }

                // add cells in order
                row.addView(productNameAndQuantityTextView);
                row.addView(priceTextView);
                row.addView(quantityTextView);
                row.addView(discountTextView);
                row.addView(totalPriceTextView);
                if (commentImageView != null) {
                    row.addView(commentImageView);
                }

                // Final copies let the click lambda capture this row's icon and detail.
                final ImageView imageView = commentImageView;
                final OrderDetailsBaseDTO detail = detailsDTO;
                if (imageView != null) {
                    imageView.setOnClickListener(
                            (v) -> onRemarksClick(detail, v));
                }

                // total
                detailsDTO.getSubTotal().doubleValue();
                // The total price sums the row totals. For example, rows of 100.00 and 250.50 give
                // 350.5, which formatCurrency then renders.
                totalAmount += detailsDTO.getTotalAmount();

                // check quantity type
                String orderQuantityType =
                        OrderNotificationHelper.getOrderQuantityType(
                                detailsDTO, isPrimary, forDealerOrder, true);
                // A single row whose quantity type differs from the first row's hides the total
                // quantity. For example, one carton row and one piece row would add unlike units.
                if (!AppUtils.equalsIgnoreCase(
                        orderQuantityType, quantityType)) {
                    showTotalQuantity = false;
                }
                // The quantity sum is written with String.valueOf, so 3 and 2 appear as 5.0.
                totalQuantity +=
                        OrderNotificationHelper.getOrderQuantity(detailsDTO);

                // add row in list view
                productListLayout.addView(row);
            }

            if (showTotalQuantity) {
                totalQuantityText.setVisibility(View.VISIBLE);
                totalQuantityText.setText(
                        String.valueOf(totalQuantity));
            }

            totalPriceText.setText(NumberFormatUtils.formatCurrency(totalAmount));

            // A missing additional discount is treated as 0 before it is formatted into the
            // discount label template.
            double discount = null != order.getAdditionalDiscount()
                    ? order.getAdditionalDiscount() : 0;

            // Only primary distributor orders carry a transport cost. Other orders show 0.00.
            Double transportCost = 0.0;
            if (order instanceof PrimaryOrderDTO) {
                transportCost = ((PrimaryOrderDTO) order).getTransportCost();
            }
            transportCostText.setText(String.format(Locale.US,
                    "%.2f", transportCost));
            discountText.setText(String.format(
                    Locale.US,
                    getResources()
                            .getString(
                                    R.string.order_additional_discount_tv),
                    discount));

            // When additional discount is off, the amount stays 0 and shows as 0.00, whatever the
            // order holds.
            double discountAmount = 0;
            if (applyAdditionalDiscount) {
                discountAmount = order.getTotalAdditionalDiscount();
            }
            discountAmountText.setText(String.format(Locale.US,
                    "%.2f", discountAmount));

            adjustmentText.setText(String.format(Locale.US,
                    "%.2f", order.getAdjustment()));

            // Net payable comes from the order's own total amount, not from the row sum computed
            // above.
            netPayableText.setText(String.format(
                    NumberFormatUtils.formatCurrency(order.getTotalAmount())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order-level offers come first, then item offers. The layout is cleared first so that
     * rebinding does not stack duplicates, and null offers are skipped. Each offer inflates the
     * campaign item layout through data binding.
     */
    private void bindCampaignOffers() {
        campaignProductListLayout.removeAllViews();
        List<OrderOfferDTO> totalOffers = new ArrayList<>();
        if (order != null && AppUtils.isNotEmpty(order.getOrderOfferList())) {
            totalOffers.addAll(order.getOrderOfferList());
        }
        if (order != null && AppUtils.isNotEmpty(order.getItemOfferList())) {
            totalOffers.addAll(order.getItemOfferList());
        }
        if (AppUtils.isNotEmpty(totalOffers)) {
            OrderOfferItemBinding binding;
            for (OrderOfferDTO offer : totalOffers) {
                if (offer == null) {
                    continue;
                }
                binding = DataBindingUtil
                        .inflate(LayoutInflater.from(this),
                                R.layout.order_details_campaign_list_item,
                                null,
                                false);
                binding.setOrderOffer(offer);
                campaignProductListLayout.addView(binding.getRoot());
            }
        }
    }

    /**
     * Loads the invoices of a primary distributor order by its id. This uses the same 401 and
     * error-body handling as the close calls, and the result goes to handleGarvoTecList.
     */
    private void loadDistributorInvoices() {
        Retrofit client = ApiClientFactory.createApi(this);
        GarvoTecService service =
                client.create(GarvoTecService.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setOrderId(order.getId());
        Call<GarvoTecListResponse> call =
                service.listDistributorInvoices(searchCriteriaDTO);
        showProgress();
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(
                    Call<GarvoTecListResponse> call,
                    Response<GarvoTecListResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    try {
                        // Token expired
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(
                                R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleGarvoTecList(response.body());
                } else {
                    try {
                        String errorJson = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        GarvoTecListResponse errorRes =
                                mapper.readValue(
                                        errorJson,
                                        GarvoTecListResponse.class);
                        handleGarvoTecList(errorRes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<GarvoTecListResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(context, R.string.dialog_title_error,
                        R.string.common_network_error_message);
            }
        });
    }

    /**
     * The result comes back through onResult under DealerInvoiceListTask.taskId. Without an order
     * the task runs with no order id set.
     */
    private void loadDealerInvoices() {
        DealerInvoiceListTask task = new DealerInvoiceListTask(this, this);
        BaseEntityDTO dto = order;
        if (dto != null) {
            task.setOrderId(dto.getId());
        }
        task.execute();
    }

    /**
     * Loads the invoices of a secondary order by searching with the order id. Success and parsed
     * error bodies both go to handleCustomerInvoiceList.
     */
    private void loadCustomerInvoices() {
        Retrofit client = ApiClientFactory.createApi(this);
        CustomerInvoiceApi service =
                client.create(CustomerInvoiceApi.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setOrderId(order.getId());
        Call<CustomerInvoiceListResponse> call =
                service.listCustomerInvoices(searchCriteriaDTO);
        showProgress();
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(
                    Call<CustomerInvoiceListResponse> call,
                    Response<CustomerInvoiceListResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    try {
                        // Token expired
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(
                                R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleCustomerInvoiceList(response.body());
                } else {
                    try {
                        String errorJson = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        CustomerInvoiceListResponse errorRes =
                                mapper.readValue(
                                        errorJson,
                                        CustomerInvoiceListResponse.class);
                        handleCustomerInvoiceList(errorRes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerInvoiceListResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(context, R.string.dialog_title_error,
                        R.string.common_network_error_message);
            }
        });
    }

    /**
     * Without an order no request is made, so onResult never receives a dealer order and the
     * screen is not rebound. With an order, the result arrives under
     * DealerOrderDetailsTask.requestCode.
     */
    private void loadDealerOrderDetails() {
        DealerOrderDetailsTask task = new DealerOrderDetailsTask(this, this);
        BaseEntityDTO dto = order;
        if (dto != null) {
            task.loadById(dto.getId());
        }
    }

    /**
     * Reruns onInitExtra first so that the buttons, especially delivery add, which scans
     * invoiceList, match the list now being shown.
     */
    private void bindInvoiceList() {
        onInitExtra();
        // An empty or missing list shows the no-invoice text and hides the table. The old rows are
        // not removed in that case, only hidden.
        if (AppUtils.isEmpty(invoiceList)) {
            noInvoiceText.setVisibility(View.VISIBLE);
            invoiceTableLayout.setVisibility(View.GONE);
        } else {
            noInvoiceText.setVisibility(View.GONE);
            invoiceTableLayout.setVisibility(View.VISIBLE);
            // Rows are cleared before rebuilding, so repeated binds do not duplicate invoices.
            invoiceListLayout.removeAllViews();

            for (OrderBaseDTO baseDTO : invoiceList) {
                if (baseDTO == null) {
                    continue;
                }
                // build row
                LinearLayout row = new LinearLayout(this);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                row.setLayoutParams(rowParams);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER);
                // number
                row.addView(createCell(UiHelper.nullToResourceString(
                        this, baseDTO.getId())));

                // date
                String createdAt = null;
                if (baseDTO instanceof GarvoTecDTO) {
                    createdAt = ((GarvoTecDTO) baseDTO).getInvoicedAt();
                } else if (baseDTO instanceof DealerInvoiceDTO) {
                    createdAt = ((DealerInvoiceDTO) baseDTO).getCreatedAt();
                } else if (baseDTO instanceof RetailerToDealerInvoiceDTO) {
                    createdAt =
                            ((RetailerToDealerInvoiceDTO) baseDTO).getCreatedAt();
                } else if (baseDTO instanceof CustomerInvoiceDTO) {
                    createdAt = ((CustomerInvoiceDTO) baseDTO).getCreatedAt();
                }

                row.addView(createAlignedCell(UiHelper.blankAsSpace(this, createdAt),
                        1.0f, Gravity.CENTER));
                // amount
                row.addView(createAlignedCell(
                        String.format(
                                NumberFormatUtils.formatCurrency(baseDTO.getTotalAmount())),
                        1.0f, Gravity.END));

                // The final copy gives each row's click lambda its own invoice. The click opens
                // the details screen.
                final OrderBaseDTO baseDTO1 = baseDTO;
                row.setOnClickListener(v -> onInvoiceClick(baseDTO1, v));
                invoiceListLayout.addView(row);
            }
        }
    }

    /**
     * checkResponse runs first. Any failure from it, null data or a missing order ends in an error
     * dialog with the exception's message. On success it follows the same invoice-count rule as
     * onResult and then rebinds.
     */
    private void handlePrimaryOrderDetails(
            PrimaryOrderDetailsResponse response) {
        try {
            checkResponse(response);
            PrimaryOrderDetailsResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            PrimaryOrderDTO primaryOrder = data.getPrimaryOrder();
            if (primaryOrder == null) {
                throw new EmptyResponseException("Primary Order");
            }
            order = primaryOrder;
            if (order.getInvoiceCount() != null && order.getInvoiceCount() > 0) {
                loadDistributorInvoices();
            } else {
                invoiceList = null;
            }
            initStageExtra();
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Same steps for a secondary order. A positive invoice count loads customer invoices;
     * otherwise the invoice list is cleared before rebinding.
     */
    private void handleFenroBexDetails(
            FenroBexDetailsResponse response) {
        try {
            checkResponse(response);
            FenroBexDetailsResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(
                        "Data");
            }
            FenroBexDTO sOrder = data.getFenroBex();
            if (sOrder == null) {
                throw new EmptyResponseException(
                        "Secondary Order");
            }
            order = sOrder;
            if (order.getInvoiceCount() != null && order.getInvoiceCount() > 0) {
                loadCustomerInvoices();
            } else {
                invoiceList = null;
            }
            initStageExtra();
        } catch (Exception e) {
            showTitledMessageOkDialog(
                    R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Builds one approval body for all four modes, with the order id and the decision. The API and
     * method are chosen by the mode flags.
     */
    private void submitApproval(final boolean isApproved) {
        Retrofit client = ApiClientFactory.createApi(this);
        Call<OrderApproveResponse> call = null;
        ApproveDisapproveDTO approveDTO = new ApproveDisapproveDTO();
        // Without an order, the id is left unset and the request is still sent.
        BaseEntityDTO dto = order;
        if (dto != null) {
            approveDTO.setId(dto.getId());
        }
        approveDTO.setIsApproved(isApproved);

        if (forDealerOrder) {
            if (isPrimary) {
                DealerOrderApi service = client.create(DealerOrderApi.class);
                call = service.approveOrder(approveDTO);
            } else {
                RetailerToDealerOrderService service =
                        client.create(RetailerToDealerOrderService.class);
                call = service.approveRetailerToDealerOrder(approveDTO);
            }
        } else {
            if (isPrimary) {
                PrimaryOrderApi service = client.create(PrimaryOrderApi.class);
                call = service.approvePrimaryOrder(approveDTO);
            } else {
                FenroBexApi service = client.create(FenroBexApi.class);
                call = service.approveFenroBex(approveDTO);
            }
        }
        showProgress();
        // Successful and error bodies both go to handleApproveResponse with the same decision
        // flag, so the dialog text matches the button that was pressed.
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(Call<OrderApproveResponse> call,
                                   Response<OrderApproveResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    try {
                        // Token expired
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(
                                R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleApproveResponse(response.body(), isApproved);
                } else {
                    try {
                        String errorJson = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        OrderApproveResponse errorRes =
                                mapper.readValue(errorJson, OrderApproveResponse.class);
                        handleApproveResponse(errorRes, isApproved);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderApproveResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(
                        context, R.string.dialog_title_error, R.string.common_network_error_message);
            }
        });
    }

    private void onOrderEditClick(View view) {
        openOrderEdit();
    }

    private void onApproveClick(View view) {
        approveOrder();
    }

    private void onRejectClick(View view) {
        rejectOrder();
    }

    private void onInvoiceAddClick(View view) {
        openInvoiceAdd();
    }

    private void onDeliveryAddClick(View view) {
        openDeliveryAdd();
    }

    private void onInvoiceAndDeliveryAddClick(View view) {
        openInvoiceAdd();
    }

    private void onOrderCloseClick(View view) {
        confirmClose();
    }

    /**
     * The clicked invoice is passed as the details extra. Request code 1005 is not handled in
     * onActivityResult, so coming back does not reload this screen.
     */
    private void onInvoiceClick(OrderBaseDTO baseDTO, View view) {
        Intent intent = new Intent(this, InvoiceDetailsActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        intent.putExtra("INVOICE_DETAILS_KEY", baseDTO);
        startActivityForResult(intent, 1005);
    }

    /**
     * Only remarks with text open a dialog. Tapping the icon of a row without a comment does
     * nothing.
     */
    private void onRemarksClick(OrderDetailsBaseDTO detailsDTO, View view) {
        String remarks = detailsDTO.getRemarks();
        if (AppUtils.hasText(remarks)) {
            UiHelper.showMessageDialog(
                    this, R.string.common_comment, remarks);
        }
    }

    private void deletePrimaryOrderConfirmed(
            DialogInterface dialog, int which) {
        deletePrimaryOrder();
    }

    private void closeFenroBexConfirmed(
            DialogInterface dialog, int which) {
        closeFenroBex();
    }

    private void closeDealerOrderConfirmed(
            DialogInterface dialog, int which) {
        closeDealerOrder();
    }

    /**
     * The message depends on both the server's success flag and the decision. For example, approve
     * with success true shows "Order Approved Successfully", and reject with success false shows
     * "Order Reject Failed". Only the success dialog's OK button finishes the screen.
     */
    private void handleApproveResponse(
            OrderApproveResponse response, boolean isApprove) {
        try {
            checkResponse(response);
            OrderApproveResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            if (data.getSuccess()) {
                showMessageOkDialog(R.string.dialog_title_success,
                        String.format(
                                "Order %s Successfully",
                                isApprove ? "Approved" : "Rejected"),
                        (dialog, which) -> finishWithAction(dialog, which));
            } else {
                showTitledMessageOkDialog(
                        R.string.dialog_title_error,
                        String.format(
                                "Order %s Failed",
                                isApprove ? "Approve" : "Reject"));
            }
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Sends RESULT_OK with ACTION_OCCURRED set to true to the screen that opened this one, then
     * closes this screen.
     */
    private void finishWithAction(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("ACTION_OCCURRED", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Validates the customer invoice response. The local list shadows the field, so
     * this.invoiceList is needed to store it. An empty list is still stored and bound, after the
     * no-data dialog.
     */
    private void handleCustomerInvoiceList(
            CustomerInvoiceListResponse response) {
        try {
            checkResponse(response);
            CustomerInvoiceListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(
                        "Data");
            }
            List<CustomerInvoiceDTO> invoiceList = data.getContent();
            if (invoiceList == null) {
                throw new EmptyResponseException(
                        "Customer Invoice List");
            }
            if (invoiceList.size() == 0) {
                showResourceMessageDialog(
                        R.string.dialog_title_success, R.string.common_no_data);
            }

            this.invoiceList = invoiceList;
            bindInvoiceList();
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * The close counts as done only when the response has data with a non-null id. Success shows a
     * dialog and reloads the order, so the buttons reflect the closed state.
     */
    private void handleCloseResponse(
            BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            if (data.getId() == null) {
                throw new EmptyResponseException("Id");
            }
            showResourceMessageDialog(
                    R.string.dialog_title_success,
                    R.string.order_close_submit_successful);
            onDataRefresh();
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Secondary close results go through the same data and id checks and the same reload as
     * handleCloseResponse.
     */
    private void handleSecondaryCloseResponse(
            BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            if (data.getId() == null) {
                throw new EmptyResponseException("Id");
            }
            showResourceMessageDialog(
                    R.string.dialog_title_success,
                    R.string.order_close_submit_successful);
            onDataRefresh();
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Distributor invoice lists follow the same checks as customer invoices. The stored
     * GarvoTecDTO list makes bindInvoiceList use invoiced-at dates, and makes onInitExtra read
     * their statuses for the delivery check.
     */
    private void handleGarvoTecList(
            GarvoTecListResponse response) {
        try {
            checkResponse(response);
            GarvoTecListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(
                        "Data");
            }
            List<GarvoTecDTO> invoiceList = data.getContent();
            if (invoiceList == null) {
                throw new EmptyResponseException(
                        "Distributor Invoice List");
            }
            if (invoiceList.size() == 0) {
                showResourceMessageDialog(
                        R.string.dialog_title_success, R.string.common_no_data);
            }

            this.invoiceList = invoiceList;
            bindInvoiceList();
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    private void deleteOrderConfirmed(
            DialogInterface dialog, int which) {
        deleteOrder();
    }
}
