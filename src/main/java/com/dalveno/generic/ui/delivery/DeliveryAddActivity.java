/*
 * Loads what is still to be delivered for an order, lets the user adjust it per product or enter
 * serials per unit, and submits it as a delivery challan. Two intent flags, forDealerOrder and
 * primary, pick one of four flows, and loadChallanData and submitDelivery branch the same way.
 * Distributor and customer flows call Retrofit here, while the two dealer flows hand the work to
 * task objects whose results come back through onResult. Every load fills detailList, and in
 * serial mode also deliveredProducts and serialMap. renderProductRows then rebuilds the rows,
 * whose inputs and long-click deletes write back into those lists by index.
 */
package com.dalveno.generic.ui.delivery;

import app.exception.EmptyResponseException;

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
import androidx.fragment.app.FragmentTransaction;

import com.dalveno.generic.barcodeReader.BarcodeMainActivity;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.dto.DeliveredProductDTO;
import com.dalveno.generic.dto.DeliveryChallanDetailsDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductDeliveryAdviceDTO;
import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.CustomerDeliveryAdviceResponse;
import com.dalveno.generic.response.CustomerDeliveryAdviceResponseData;
import com.dalveno.generic.response.DistributorDeliveryAdviceResponse;
import com.dalveno.generic.response.DistributorDeliveryAdviceResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.api.CustomerDeliveryApi;
import app.api.CustomerProductDeliveryApi;
import app.api.DistributorDeliveryApi;
import app.api.DistributorDeliveryService;

import app.base.ToolbarActivity;

import app.delivery.ChallanAddTask;
import app.delivery.DeliveryAdviceTask;

import app.filter.FilterDialogFragment;

import app.model.IdentifiedEntity;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;

import app.permission.ConfigSetting;
import permission.ActionPermission;

import app.support.ApiClientFactory;
import app.support.PreferenceAccessor;
import app.support.PermissionUtils;

import app.util2.AppUtils;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import delivery.DealerDeliveryAdviceLoader;
import delivery.DealerDeliveryChallanCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeliveryAddActivity extends ToolbarActivity implements ResultListener {

    /**
     * Taken from the IS_PRIMARY extra; with forDealerOrder it picks the advice request, the submit
     * call, the header labels and which address blocks are shown.
     */
    private boolean primary;
    /**
     * Taken from the FOR_DEALER_ORDER extra; when set, loading and submitting go through the task
     * classes and onResult, and serial mode is never used.
     */
    private boolean forDealerOrder;
    /**
     * Set once in initStageBase; true only outside dealer flows and only with the matching
     * serial-delivery permission, and it switches the rows from quantities per product to one row
     * per unit.
     */
    private boolean bySerial;
    /**
     * When true, quantities are shown with "%.0f" and typed as whole numbers only; otherwise two
     * decimals are shown and a decimal point is allowed.
     */
    private boolean orderQuantityNotFractional;

    /**
     * Never null after onInitHeader, which puts in an empty OrderBaseDTO when no ORDER extra was
     * passed, so getDistributor calls below need no null check.
     */
    private OrderBaseDTO order;
    /**
     * Stays null when the activity has no extras; every use goes through AppUtils.isNotEmpty
     * first. Dealer flows send only the first id.
     */
    private List<Long> invoiceIds;
    /**
     * Replaced wholesale by each advice response; quantity inputs and detail deletes change this
     * list in place, and it is sent as the detail list when not in serial mode.
     */
    private List<? extends DeliveryChallanDetailsDTO> detailList = new ArrayList<>();
    /**
     * One entry per unit to deliver, built only in serial mode; stays null until then, and
     * renderSerialRows shows nothing while it is null.
     */
    private List<DeliveredProductDTO> deliveredProducts = null;

    // Selectable "serialOne,serialTwo" entries per product id
    private Map<Long, List<IdentifiedEntity>> serialMap = null;


    private TextView customerNameText;
    private TextView customerCodeText;
    private TextView customerAddressText;
    private TextView dealerNameText;
    private TextView dealerCodeText;
    private TextView dealerAddressText;
    private TextView distributorNameText;
    private TextView distributorCodeText;
    private TextView distributorAddressText;
    private TextView remainingQuantityText;
    private TextView quantityText;
    private LinearLayout productListLayout;

    private Button readBarcodeButton;
    private Button submitButton;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_delivery_add);
    }

    /**
     * Reads the launch extras; missing flags default to false and a missing invoice list string
     * becomes "" before parsing.
     */
    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            primary = bundle.getBoolean("IS_PRIMARY", false);
            forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
            order = (OrderBaseDTO) bundle.getSerializable("ORDER");
            String invoiceIdString = bundle.getString("INVOICE_ID_LIST", "");
            invoiceIds = AppUtils.parseLongList(invoiceIdString);
        }
        // The fallback order keeps bindOrderInfo and the request builders from failing on
        // getDistributor when the caller passed no order.
        if (order == null){
            order = new OrderBaseDTO();
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();

        // Both buttons must already have been found by onInitLayout when this runs, or these calls
        // fail with a null reference.
        readBarcodeButton.setOnClickListener(this::onReadBarcodeClick);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // The rows read this flag when they build their quantity text and input type, so it has to
        // be set before renderProductRows first runs to take effect there.
        orderQuantityNotFractional = PreferenceAccessor.getBooleanPref(this, ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
    }

    /**
     * Each refresh asks the server for advice again, and the response replaces detailList and
     * deliveredProducts, so edits not yet submitted are dropped.
     */
    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        loadChallanData();
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        // Dealer orders never use serials; otherwise the distributor or customer serial permission
        // decides, depending on primary.
        bySerial = forDealerOrder
                ? false
                : primary
                    ? PermissionUtils.hasPermission(this, ActionPermission.CREATE_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL)
                    : PermissionUtils.hasPermission(this, ActionPermission.CREATE_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL);
    }

    @Override
    protected void onInitLayout() {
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
        remainingQuantityText = findViewById(R.id.tv_remaining_quantity);
        quantityText = findViewById(R.id.tv_quantity);
        productListLayout = findViewById(R.id.ll_product_list);

        readBarcodeButton = findViewById(R.id.btn_read_barcode);
        submitButton = findViewById(R.id.btn_submit);

    }

    /**
     * Fills the header from the intent's order and draws whatever rows the lists hold at this
     * point; rows are drawn again once advice arrives.
     */
    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        bindOrderInfo();
        renderProductRows();
    }


    @Override
    protected void onInitExtra() {
        super.onInitExtra();

        // Dealer fields show only for dealer orders and customer fields only when not primary, so
        // the retailer-to-dealer flow shows both.
        setViewShown(dealerNameText, forDealerOrder);
        setViewShown(dealerCodeText, forDealerOrder);
        setViewShown(dealerAddressText, forDealerOrder);

        setViewShown(customerNameText, !primary);
        setViewShown(customerCodeText, !primary);
        setViewShown(customerAddressText, !primary);

        // The distributor block's visibility hinges on the one case that is both non-primary and a
        // dealer order, the flow submitted through submitRetailerToDealer.
        setViewShown(distributorNameText, AppUtils.isFalse(!primary && forDealerOrder));
        setViewShown(distributorCodeText, AppUtils.isFalse(!primary && forDealerOrder));
        setViewShown(distributorAddressText, AppUtils.isFalse(!primary && forDealerOrder));

        // The barcode button needs a non-dealer flow and the distributor or customer config
        // setting that matches primary.
        setViewShown(readBarcodeButton, !forDealerOrder && PreferenceAccessor.getBooleanPref(this, primary ? ConfigSetting.READ_BARCODE_DURING_DISTRIBUTOR_DELIVERY : ConfigSetting.READ_BARCODE_DURING_CUSTOMER_DELIVERY));

    }

    @Override
    public void onBackPressed() {
        // Only the positive answer is wired to finish the screen; the negative side gets no
        // listener.
        showYesNoDialog(R.string.dialog_title_warning, getResources().getString(R.string.delivery_add_exit_confirm), this::finishOnExitConfirm, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the distributor, dealer and customer header texts from the order's concrete type and
     * writes the distributor texts last; views whose data is missing keep their layout text.
     */
    private void bindOrderInfo(){
        if (order == null){
            return;
        }
        // Without a distributor the three distributor strings stay "", so in the prefixed flows
        // the name view shows just the distributor label followed by ": ".
        DistributorDTO distributor = order.getDistributor();
        String dealerName = "";
        String disName = "";
        String dealerCode = "";
        String disCode = "";
        String dealerAddress = "";
        String disAddress = "";
        if (distributor != null){
            disName = distributor.getName();
            disCode = String.format(getResources().getString(R.string.distributor_code_tv),distributor.getCode());
            disAddress = String.format(getResources().getString(R.string.distributor_address_tv),distributor.getAddress());
        }

        // In dealer and customer flows the distributor texts get a distributor label in front, for
        // example name "North" becomes that label plus ": North"; the primary distributor flow
        // leaves them without a label.
        if (forDealerOrder){
            disName = getResources().getString(R.string.distributor) + ": "+disName;
            disCode = getResources().getString(R.string.distributor) + " "+disCode;
            disAddress = getResources().getString(R.string.distributor) + " "+disAddress;
            // A plain dealer order writes the dealer texts without the dealer label, unlike the
            // retailer-to-dealer branch below.
            if (order instanceof DealerOrderDTO) {
                DealerDTO dealer = ((DealerOrderDTO)order).getDealer();
                if (dealer != null){
                    dealerNameText.setText(String.format("%s",dealer.getName()));
                    dealerCodeText.setText(String.format(getResources().getString(R.string.dealer_code_tv),dealer.getCode()));
                    dealerAddressText.setText(String.format(getResources().getString(R.string.dealer_address_tv),dealer.getAddress()));
                }
            }
            // Retailer-to-dealer orders carry both a dealer and a customer; the dealer texts
            // always get the label, even when the dealer is null and the strings are empty.
            if (order instanceof RetailerToDealerOrderDTO){
                DealerDTO dealer = ((RetailerToDealerOrderDTO) order).getDealer();
                CustomerDTO customer = ((RetailerToDealerOrderDTO) order).getCustomer();
                if (customer != null){
                    customerNameText.setText(String.format("%s",customer.getCustomerName()));
                    customerCodeText.setText(String.format(getResources().getString(R.string.customer_code_tv),customer.getCustomerCode()));
                    customerAddressText.setText(String.format(getResources().getString(R.string.customer_address_tv),customer.getAddress()));
                }
                if (dealer != null) {
                    dealerName = dealer.getName();
                    dealerCode = String.format(getResources().getString(R.string.dealer_code_tv),dealer.getCode());
                    dealerAddress = String.format(getResources().getString(R.string.dealer_address_tv),dealer.getAddress());
                }
                dealerName = getResources().getString(R.string.dealer) + ": "+dealerName;
                dealerCode = getResources().getString(R.string.dealer) + " "+dealerCode;
                dealerAddress = getResources().getString(R.string.dealer) + " "+dealerAddress;
                dealerNameText.setText(dealerName);
                dealerCodeText.setText(dealerCode);
                dealerAddressText.setText(dealerAddress);
            }
        }
        else if (!primary) {
            // Customer details are read only when the order is a FenroBexDTO; any other order type
            // leaves the customer views as they were.
            disName = getResources().getString(R.string.distributor) + ": "+disName;
            disCode = getResources().getString(R.string.distributor) + " "+disCode;
            disAddress = getResources().getString(R.string.distributor) + " "+disAddress;
            CustomerDTO customer = null;
            if (order instanceof FenroBexDTO){
                customer = ((FenroBexDTO)order).getCustomer();
            }
            if (customer != null) {
                customerNameText.setText(String.format("%s", customer.getCustomerName()));
                customerCodeText.setText(String.format(getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
                customerAddressText.setText(String.format(getResources().getString(R.string.customer_address_tv), customer.getAddress()));
            }
        }
        // Reached on every path, so the distributor views are always overwritten, even when they
        // are hidden by onInitExtra.
        distributorNameText.setText(disName);
        distributorCodeText.setText(disCode);
        distributorAddressText.setText(disAddress);
    }

    /**
     * Serial mode draws per-unit rows instead; otherwise one row per detail with name, advised
     * quantity and an editable quantity.
     */
    private void renderProductRows(){

        if (bySerial){
            renderSerialRows();
            return;
        }

        // A null list leaves the current rows on screen rather than clearing them.
        if (detailList == null){
            return;
        }
        // Clearing before rebuilding keeps rows from piling up after each load or delete, and
        // drops old inputs whose watchers hold stale indexes.
        productListLayout.removeAllViews();
        int i=0;
        for (DeliveryChallanDetailsDTO dto : detailList){
            // The index is taken before the null checks, so it stays the item's position in
            // detailList even when earlier entries are skipped.
            int index = i++;
            if (dto == null){
                continue;
            }
            ProductDTO product = dto.getProduct();
            if (product == null){
                continue;
            }
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);

            linearLayout.addView(createLabel( String.format("%s", product.getName()), 2) );
            // Java's formatter rounds half up, so with whole-number mode a stored 2.5 shows as
            // "3", while the stored value stays 2.5 until the field is edited.
            linearLayout.addView(createLabel( String.format(Locale.US, orderQuantityNotFractional ? "%.0f" : "%.2f", dto.getQuantity()), 1));
            linearLayout.addView(createQuantityInput(String.format(Locale.US, orderQuantityNotFractional ? "%.0f" : "%.2f", dto.getQuantity()), index));
            // A long press asks before removing this detail; rows without a product get no row and
            // so cannot be deleted here.
            linearLayout.setOnLongClickListener( view -> onDetailLongClick(index, view));
            productListLayout.addView(linearLayout);
        }
    }

    /**
     * Builds the editable quantity cell whose every keystroke is written back into detailList at
     * the given index.
     */
    private EditText createQuantityInput(String value, final int index){
        EditText editText = new EditText(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        editText.setPadding(10,10,10,10);
        editText.setLayoutParams(layoutParams);
        editText.setGravity(Gravity.CENTER);
        // The text is set before the watcher is added, so filling in the initial value does not
        // write the rounded text back into the detail.
        editText.setText(value);
        editText.setSingleLine(true);
        editText.setMaxLines(1);

        // Whole-number mode uses a plain number keyboard; otherwise a decimal point is allowed.
        editText.setInputType(AppUtils.isTrue(orderQuantityNotFractional) ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Parsing runs on every change, so clearing the field stores 1, not 0; typing
                // "2.5" stores 2.5.
                double qty = parseQuantity(s.toString());
                detailList.get(index).setQuantity(qty);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        return editText;
    }

    /**
     * Builds an editable serial cell; serialNumber 1 writes serialOne and 2 writes serialTwo of
     * deliveredProducts at index, and any other value writes nothing.
     */
    private EditText createSerialInput(String value, final int index, final int serialNumber){
        EditText editText = new EditText(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        editText.setPadding(10,10,10,10);
        editText.setLayoutParams(layoutParams);
        editText.setGravity(Gravity.CENTER);
        editText.setText(value);
        editText.setSingleLine(true);
        editText.setMaxLines(1);

        // Only digits can be typed, so serials typed here are numeric; serials chosen from the
        // pick dialog are not limited this way.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (serialNumber == 1){
                    deliveredProducts.get(index).setSerialOne(AppUtils.normalizeText(s.toString()));
                }
                else if (serialNumber == 2){
                    deliveredProducts.get(index).setSerialTwo(AppUtils.normalizeText(s.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        return editText;
    }

    /**
     * Creates a weighted, centred cell so name labels (weight 2) and quantity cells (weight 1)
     * line up across rows.
     */
    private TextView createLabel(String value, int weight){
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
        textView.setPadding(10,10,10,10);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(value);
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));

        return textView;
    }

    /**
     * Turns typed text into a quantity, falling back to 1 for blank or unparseable input: "" gives
     * 1, "abc" gives 1 and prints the stack trace, " 3 " gives 3.0.
     */
    private double parseQuantity(String value){
        if (value == null || value.trim().length() <= 0){
            return 1;
        }
        try {
            double val = Double.parseDouble(value);
            return val;
        }
        catch (NumberFormatException e){
            e.printStackTrace();
        }
        return 1;
    }


    /**
     * Started with startActivity, so no result is returned to this screen.
     */
    private void openBarcodeReader(){
        Intent intent = new Intent(this, BarcodeMainActivity.class);
        startActivity(intent);
    }

    /**
     * Serial checks run first; then the same two flags used for loading choose one of the four
     * submit calls.
     */
    private void submitDelivery(){
        if (!validateSerials()) {
            return;
        }

        if (forDealerOrder){
            if (primary) {
                submitDealerDelivery();
            }
            else{
                submitRetailerToDealer();
            }
        }
        else {
            if (primary) {
                submitDistributorDelivery();
            } else {
                submitCustomerDelivery();
            }
        }
    }

    /**
     * Shared end of every submit path: checkResponse runs first, then data and its id must both be
     * present; any exception's message is shown in an error dialog and the screen stays open.
     */
    private void onAddSuccess(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            if (data.getId() == null) {
                throw new EmptyResponseException("Id");
            }
            // Only confirming this dialog finishes the screen, through finishAfterSuccess with
            // RESULT_OK.
            showResourceMessageOkDialog(
                    R.string.dialog_title_success,
                    R.string.delivery_add_submit_successful,
                    this::finishAfterSuccess);
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Customer submit callback entry; it just forwards to onAddSuccess.
     */
    private void onAddResponse(BaseAddResponse response) {
        onAddSuccess(response);
    }

    /**
     * Turns a customer advice reply into rows; a null data or challan shows an error dialog and
     * keeps the current rows.
     */
    private void onCustomerAdviceResponse(CustomerDeliveryAdviceResponse response) {
        try {
            checkResponse(response);
            CustomerDeliveryAdviceResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            CustomerDeliveryChallanDTO challan = data.getCustomerDeliveryChallan();
            if (challan == null) {
                throw new EmptyResponseException("Customer Delivery Challan");
            }
            // In serial mode the rows come from the advice list, which also fills serialMap;
            // otherwise the detail list is kept, and fillDeliveredProductsFromDetails returns
            // right away because bySerial is false.
            if (bySerial) {
                fillDeliveredProductsFromAdvice(challan.getAdviceList());
            } else {
                this.detailList = challan.getDetailList();
                fillDeliveredProductsFromDetails();
            }
            renderProductRows();
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Distributor submit callback entry; it also forwards to onAddSuccess.
     */
    private void onSecondaryAddResponse(BaseAddResponse response) {
        onAddSuccess(response);
    }

    /**
     * Turns a distributor advice reply into rows; unlike the customer flow it always uses the
     * detail list, even in serial mode.
     */
    private void onDistributorAdviceResponse(DistributorDeliveryAdviceResponse response) {
        try {
            checkResponse(response);
            DistributorDeliveryAdviceResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            DistributorDeliveryChallanDTO challan = data.getDistributorDeliveryChallan();
            if (challan == null) {
                throw new EmptyResponseException("Distributor Delivery Challan");
            }
            // In serial mode each detail is expanded into per-unit rows, with no serialMap, so
            // primary serial rows are typed in rather than picked.
            this.detailList = challan.getDetailList();
            fillDeliveredProductsFromDetails();
            renderProductRows();
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Handed to the success dialog; the empty result Intent only signals RESULT_OK to the caller.
     */
    private void finishAfterSuccess(DialogInterface dialog, int which) {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    private void onReadBarcodeClick(View view) {
        openBarcodeReader();
    }

    private void onSubmitClick(View view) {
        submitDelivery();
    }

    private void finishOnExitConfirm(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Opens the serial picker for the product of the tapped per-unit row.
     */
    private void onSerialClick(int index, ProductDTO product, View view) {
        showSerialDialog(index, product.getId());
    }

    private boolean onSerialLongClick(int index, View view) {
        confirmDeliveredDelete(index);
        return true;
    }

    private boolean onDetailLongClick(int index, View view) {
        confirmDetailDelete(index);
        return true;
    }

    /**
     * Removes the detail and redraws so every row's captured index matches the shortened list.
     */
    private void removeDetail(int index, DialogInterface dialog, int which) {
        detailList.remove(index);
        renderProductRows();
    }

    /**
     * Same as removeDetail but for a per-unit serial row.
     */
    private void removeDeliveredProduct(int index, DialogInterface dialog, int which) {
        deliveredProducts.remove(index);
        renderProductRows();
    }

    /**
     * Copies the first picked entry's code into the unit, splitting the "one,two" form built in
     * fillDeliveredProductsFromAdvice: "S1,T1" sets serialOne "S1" and serialTwo "T1".
     */
    private void applySerialSelection(int index, List selectedItems, int which) {
        try {
            DeliveredProductDTO dto = deliveredProducts.get(index);
            // An empty selection throws here and is only printed, but the rows are still redrawn
            // below.
            String serial = ((IdentifiedEntity) selectedItems.get(0)).getCode();
            if (serial != null) {
                // A code without a comma sets serialOne, then fails on parts[1]; the exception is
                // caught and serialTwo keeps its old value.
                String[] parts = serial.split(",");
                dto.setSerialOne(parts[0]);
                dto.setSerialTwo(parts[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        renderProductRows();
    }


    /**
     * Expands each detail into one DeliveredProductDTO per unit, so each unit can carry its own
     * serials. The loop compares an int with a Double, so a fractional quantity rounds up: 3.0
     * gives 3 rows, 2.5 gives 3, and 0 gives none. Nothing happens unless bySerial is set, and an
     * empty or missing list leaves deliveredProducts empty.
     */
    private void fillDeliveredProductsFromDetails() {
        if (!bySerial) {
            return;
        }
        // A new list replaces the old one on every call in serial mode, so units and any serials
        // entered earlier are dropped.
        this.deliveredProducts = new ArrayList<>();
        if (!AppUtils.isNotEmpty(detailList)) {
            return;
        }
        for (DeliveryChallanDetailsDTO challanDetails : detailList) {
            if (challanDetails == null) {
                continue;
            }
            Double qty = challanDetails.getQuantity();
            if (qty == null) {
                continue;
            }
            for (int i = 0; i < qty; i++) {
                DeliveredProductDTO dto = new DeliveredProductDTO();
                dto.setProduct(challanDetails.getProduct());
                deliveredProducts.add(dto);
            }
        }
    }


    /**
     * Builds one unit row per remaining quantity and, per product id, the list of selectable
     * serial pairs used by showSerialDialog.
     */
    private void fillDeliveredProductsFromAdvice(List<ProductDeliveryAdviceDTO> adviceList) {
        if (!bySerial) {
            return;
        }
        // Both collections are replaced together, so serialMap never holds entries from an earlier
        // response.
        this.deliveredProducts = new ArrayList<>();
        this.serialMap = new HashMap<>();
        if (!AppUtils.isNotEmpty(adviceList)) {
            return;
        }
        for (ProductDeliveryAdviceDTO advice : adviceList) {
            if (advice == null) {
                continue;
            }
            Double remaining = advice.getRemaining();
            if (remaining != null) {
                // The int counter is compared as a double, so remaining 2.0 gives 2 rows and 2.5
                // gives 3.
                for (int i = 0; i < remaining; i++) {
                    DeliveredProductDTO dto = new DeliveredProductDTO();
                    dto.setProduct(advice.getProduct());
                    deliveredProducts.add(dto);
                }
            }

            // Units for this advice are already added when this block runs, so a failure here only
            // loses this product's serial choices; the exception is printed and the loop moves on.
            try {
                List<IdentifiedEntity> serialList = new ArrayList<>();
                List<String> serialOneList = advice.getSerialOneList();
                List<String> serialTwoList = advice.getSerialTwoList();
                for (int i = 0; i < serialOneList.size(); i++) {
                    // Pairs are joined by position; for serialOneList ["S1","S2"] and
                    // serialTwoList ["T1","T2"] the entries are "S1,T1" and "S2,T2", and a shorter
                    // second list throws before the put.
                    String serial = serialOneList.get(i) + "," + serialTwoList.get(i);
                    IdentifiedEntity entry = new IdentifiedEntity();
                    entry.setCode(serial);
                    serialList.add(entry);
                }
                // Keyed by product id, so two advices for the same product leave only the later
                // list.
                serialMap.put(advice.getProduct().getId(), serialList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Named in the message by the product of the detail at that index; only rows with a product
     * can reach this through a long press.
     */
    private void confirmDetailDelete(int index) {
        showYesNoDialog(R.string.dialog_title_warning, String.format(getResources().getString(R.string.order_add_product_delete_message), detailList.get(index).getProduct().getName()), (dialog, which) -> removeDetail(index, dialog, which), null);
    }

    /**
     * Same confirmation for a per-unit row, named by that unit's product.
     */
    private void confirmDeliveredDelete(int index) {
        showYesNoDialog(R.string.dialog_title_warning, String.format(getResources().getString(R.string.order_add_product_delete_message), deliveredProducts.get(index).getProduct().getName()), (dialog, which) -> removeDeliveredProduct(index, dialog, which), null);
    }

    /**
     * Header texts change with the mode: primary shows two serial column titles, non-primary shows
     * one serial title and hides the second column.
     */
    private void renderSerialRows() {
        // Dealer flows never reach here with bySerial set, since initStageBase forces it false for
        // them.
        if (!bySerial || forDealerOrder) {
            return;
        }
        if (primary) {
            remainingQuantityText.setText(R.string.delivery_serial_one);
            quantityText.setText(R.string.delivery_serial_two);
        } else {
            remainingQuantityText.setText(R.string.serial);
            quantityText.setVisibility(View.GONE);
        }
        // The headers are relabelled before this check, so they change even while no units have
        // loaded yet.
        if (deliveredProducts == null) {
            return;
        }
        productListLayout.removeAllViews();
        int i = 0;
        for (DeliveredProductDTO dto : deliveredProducts) {
            // As in renderProductRows, the index is taken before skipping nulls so it stays the
            // unit's position in deliveredProducts.
            int index = i++;
            if (dto == null) {
                continue;
            }
            ProductDTO product = dto.getProduct();
            if (product == null) {
                continue;
            }
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);

            linearLayout.addView(createLabel(String.format("%s", product.getName()), 2));
            // Primary rows get two typed serial inputs; non-primary rows get a tap-to-pick label
            // until serialOne is set, then a fixed "one, two" label.
            if (primary) {
                linearLayout.addView(createSerialInput(dto.getSerialOne(), index, 1));
                TextView textView = createSerialInput(dto.getSerialTwo(), index, 2);
                linearLayout.addView(textView);
            } else {
                // Once a serial is chosen the row can no longer be tapped; a long press to delete
                // the unit is the only way to change it.
                if (!AppUtils.hasNonEmptyText(dto.getSerialOne())) {
                    TextView clickToAdd = createLabel(getString(R.string.click_to_add_serial), 1);
                    linearLayout.addView(clickToAdd);
                    clickToAdd.setOnClickListener(view -> onSerialClick(index, product, view));
                } else {
                    TextView originalTextView = createLabel(dto.getSerialOne() + ", " + dto.getSerialTwo(), 1);
                    linearLayout.addView(originalTextView);
                }
            }
            // A long press deletes this unit after confirmation; the tap listener above covers
            // only the pick label.
            linearLayout.setOnLongClickListener(view -> onSerialLongClick(index, view));
            productListLayout.addView(linearLayout);
        }
    }

    /**
     * Only ids are set on the invoice DTOs. In serial mode the per-unit list is sent through
     * CustomerProductDeliveryApi; otherwise the detail list goes to CustomerDeliveryApi.
     */
    private void submitCustomerDelivery() {
        // Builds the challan from the order's customer, when it is a FenroBexDTO, the distributor
        // and the invoice ids.
        final Retrofit apiClient = ApiClientFactory.createApi(this);
        CustomerDeliveryChallanDTO challanDTO = new CustomerDeliveryChallanDTO();
        if (order instanceof FenroBexDTO){
            challanDTO.setCustomer(((FenroBexDTO) order).getCustomer());
        }
        challanDTO.setDistributor(order.getDistributor());
        // The raw List lets CustomerInvoiceDTO objects go into the invoice list without generic
        // checks; the same raw cast sends detailList below.
        List invoiceList = new ArrayList<>();
        if (AppUtils.isNotEmpty(invoiceIds)){
            for (Long invoiceId : invoiceIds) {
                BaseEntityDTO invoiceDTO = new CustomerInvoiceDTO();
                invoiceDTO.setId(invoiceId);
                invoiceList.add(invoiceDTO);
            }
        }
        challanDTO.setInvoiceList(invoiceList);
        if (bySerial) {
            challanDTO.setDeliveredProductList(deliveredProducts);
        }
        else {
            challanDTO.setDetailList((List) detailList);
        }

        // Both proxies are created, and bySerial picks which one makes the call, matching the
        // endpoint used for the advice.
        CustomerDeliveryApi service = apiClient.create(CustomerDeliveryApi.class);
        CustomerProductDeliveryApi service2 = apiClient.create(CustomerProductDeliveryApi.class);
        Call<BaseAddResponse> apiCall = bySerial
                ? service2.addCustomerDelivery(challanDTO)
                : service.addCustomerDelivery(challanDTO);
        showProgress();
        apiCall.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                // A 401 refreshes the token and shows a message but does not resend, so the user
                // has to submit again.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // If this branch is not taken, the other text is parsed by Jackson into the same
                // response type. The server's message then goes through the same checks and dialog
                // as a normal reply. A parsing failure here shows its message in an error dialog.
                if (response.isSuccessful() || response.body() != null){
                    BaseAddResponse fs = response.body();
                    onAddResponse(fs);
                }
                else {
                    try {
                        String errorResponse = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        BaseAddResponse res = mapper.readValue(errorResponse, BaseAddResponse.class);
                        onAddResponse(res);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Sends the same challan as submitCustomerDelivery but without products, asking the server
     * what remains to deliver on these invoices.
     */
    private void requestCustomerAdvice() {
        final Retrofit apiClient = ApiClientFactory.createApi(this);
        CustomerDeliveryChallanDTO challanDTO = new CustomerDeliveryChallanDTO();
        if (order instanceof FenroBexDTO){
            challanDTO.setCustomer(((FenroBexDTO) order).getCustomer());
        }
        challanDTO.setDistributor(order.getDistributor());
        List invoiceList = new ArrayList<>();
        if (AppUtils.isNotEmpty(invoiceIds)){
            for (Long invoiceId : invoiceIds) {
                BaseEntityDTO invoiceDTO = new CustomerInvoiceDTO();
                invoiceDTO.setId(invoiceId);
                invoiceList.add(invoiceDTO);
            }
        }
        challanDTO.setInvoiceList(invoiceList);

        CustomerDeliveryApi service = apiClient.create(CustomerDeliveryApi.class);
        CustomerProductDeliveryApi service2 = apiClient.create(CustomerProductDeliveryApi.class);

        // Serial mode asks the product-delivery endpoint, whose reply carries the advice list with
        // serials that onCustomerAdviceResponse needs.
        Call<CustomerDeliveryAdviceResponse> apiCall = bySerial
                ? service2.adviceCustomerDelivery(challanDTO)
                : service.adviceCustomerDelivery(challanDTO);
        showProgress();
        apiCall.enqueue(new Callback<CustomerDeliveryAdviceResponse>() {
            @Override
            public void onResponse(Call<CustomerDeliveryAdviceResponse> call, Response<CustomerDeliveryAdviceResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (response.isSuccessful() || response.body() != null){
                    CustomerDeliveryAdviceResponse fs = response.body();
                    onCustomerAdviceResponse(fs);
                }
                else {
                    // Unlike the submit paths, a reply body that cannot be parsed here is only
                    // printed: no dialog appears and the rows stay as they were.
                    try {
                        String errorResponse = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        CustomerDeliveryAdviceResponse res = mapper.readValue(errorResponse, CustomerDeliveryAdviceResponse.class);
                        onCustomerAdviceResponse(res);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerDeliveryAdviceResponse> call, Throwable t) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Dealer flows send only the first invoice id. The result arrives later in onResult, and an
     * exception while building the request is only printed.
     */
    private void submitDealerDelivery() {
        try {
            DealerDeliveryChallanDTO dealerORD = new DealerDeliveryChallanDTO();
            if (order instanceof DealerOrderDTO) {
                dealerORD.setDealer(((DealerOrderDTO) order).getDealer());
            }
            dealerORD.setDistributor(order.getDistributor());
            if (AppUtils.isNotEmpty(invoiceIds)) {
                dealerORD.setInvoiceId(invoiceIds.get(0));
            }
            // The edited detail list goes as is, including any quantities changed through the
            // inputs.
            dealerORD.setDetailList((List) detailList);

            DealerDeliveryChallanCreator task = new DealerDeliveryChallanCreator(this, this);
            task.createChallan(dealerORD);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dealer advice request: same header fields as submitDealerDelivery but no details, answered
     * in onResult under DealerDeliveryAdviceLoader.requestId.
     */
    private void requestDealerAdvice() {
        try {
            DealerDeliveryChallanDTO dealerORD = new DealerDeliveryChallanDTO();
            if (order instanceof DealerOrderDTO) {
                dealerORD.setDealer(((DealerOrderDTO) order).getDealer());
            }
            dealerORD.setDistributor(order.getDistributor());
            if (AppUtils.isNotEmpty(invoiceIds)) {
                dealerORD.setInvoiceId(invoiceIds.get(0));
            }
            DealerDeliveryAdviceLoader task = new DealerDeliveryAdviceLoader(this, this);
            task.loadAdvice(dealerORD);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Picks the advice request by the same two flags submitDelivery uses, so each flow loads and
     * submits through matching services.
     */
    private void loadChallanData() {
        if (forDealerOrder) {
            if (primary) {
                requestDealerAdvice();
            }
            else {
                requestRetailerToDealerAdvice();
            }
        } else {
            if (primary) {
                requestDistributorAdvice();
            } else {
                requestCustomerAdvice();
            }
        }
    }

    /**
     * Primary distributor submit; invoices are sent as GarvoTecDTO objects holding only their ids.
     */
    private void submitDistributorDelivery() {
        final Retrofit apiClient = ApiClientFactory.createApi(this);
        DistributorDeliveryChallanDTO challanDTO = new DistributorDeliveryChallanDTO();
        challanDTO.setDistributor(order.getDistributor());
        List invoiceList = new ArrayList<>();
        if (AppUtils.isNotEmpty(invoiceIds)){
            for (Long invoiceId : invoiceIds) {
                BaseEntityDTO invoiceDTO = new GarvoTecDTO();
                invoiceDTO.setId(invoiceId);
                invoiceList.add(invoiceDTO);
            }
        }
        challanDTO.setInvoiceList(invoiceList);
        if (bySerial) {
            challanDTO.setDeliveredProductList(deliveredProducts);
        }
        else {
            challanDTO.setDetailList((List) detailList);
        }

        // As in the customer flow, bySerial picks the service: serial units go to
        // DistributorDeliveryApi, details to DistributorDeliveryService.
        DistributorDeliveryService service = apiClient.create(DistributorDeliveryService.class);
        DistributorDeliveryApi service2 = apiClient.create(DistributorDeliveryApi.class);

        final Call<BaseAddResponse> apiCall = bySerial
                ? service2.addDistributorDelivery(challanDTO)
                : service.addDelivery(challanDTO);
        showProgress();
        apiCall.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (response.isSuccessful() || response.body() != null){
                    BaseAddResponse fs = response.body();
                    onSecondaryAddResponse(fs);
                }
                else {
                    try {
                        String errorResponse = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        BaseAddResponse res = mapper.readValue(errorResponse, BaseAddResponse.class);
                        onSecondaryAddResponse(res);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Asks for distributor advice with the distributor and invoice ids only.
     */
    private void requestDistributorAdvice() {
        final Retrofit apiClient = ApiClientFactory.createApi(this);
        DistributorDeliveryChallanDTO challanDTO = new DistributorDeliveryChallanDTO();
        challanDTO.setDistributor(order.getDistributor());
        List invoiceList = new ArrayList<>();
        if (AppUtils.isNotEmpty(invoiceIds)){
            for (Long invoiceId : invoiceIds) {
                BaseEntityDTO invoiceDTO = new GarvoTecDTO();
                invoiceDTO.setId(invoiceId);
                invoiceList.add(invoiceDTO);
            }
        }
        challanDTO.setInvoiceList(invoiceList);

        DistributorDeliveryService service = apiClient.create(DistributorDeliveryService.class);
        // One advice endpoint serves both modes; in serial mode the per-unit rows are built
        // locally from the returned details.
        Call<DistributorDeliveryAdviceResponse> apiCall = service.getDeliveryAdvice(challanDTO);
        showProgress();
        apiCall.enqueue(new Callback<DistributorDeliveryAdviceResponse>() {
            @Override
            public void onResponse(Call<DistributorDeliveryAdviceResponse> call, Response<DistributorDeliveryAdviceResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (response.isSuccessful() || response.body() != null){
                    DistributorDeliveryAdviceResponse fs = response.body();
                    onDistributorAdviceResponse(fs);
                }
                else {
                    try {
                        String errorResponse = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        DistributorDeliveryAdviceResponse res = mapper.readValue(errorResponse, DistributorDeliveryAdviceResponse.class);
                        onDistributorAdviceResponse(res);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DistributorDeliveryAdviceResponse> call, Throwable t) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Like the dealer flow, this sends only the first invoice id and gets its result through
     * onResult under ChallanAddTask.requestId.
     */
    private void submitRetailerToDealer() {
        try {
            RetailerToDealerDeliveryChallanDTO dto = new RetailerToDealerDeliveryChallanDTO();
            if (order instanceof RetailerToDealerOrderDTO){
                dto.setDealer(((RetailerToDealerOrderDTO) order).getDealer());
                dto.setCustomer(((RetailerToDealerOrderDTO) order).getCustomer());
            }
            if (AppUtils.isNotEmpty(invoiceIds)) {
                dto.setInvoiceId(invoiceIds.get(0));
            }
            // The edited detail list is sent with the dealer and customer from a
            // RetailerToDealerOrderDTO; other order types leave both unset.
            dto.setDetailList((List) detailList);
            ChallanAddTask task = new ChallanAddTask(this, this);
            task.addChallan(dto);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The advice result comes back through onResult under DeliveryAdviceTask.requestId.
     */
    private void requestRetailerToDealerAdvice() {
        // Shares its header fields with submitRetailerToDealer; a build failure is only printed
        // and no rows appear.
        try {
            RetailerToDealerDeliveryChallanDTO dto = new RetailerToDealerDeliveryChallanDTO();
            if (order instanceof RetailerToDealerOrderDTO){
                dto.setDealer(((RetailerToDealerOrderDTO) order).getDealer());
                dto.setCustomer(((RetailerToDealerOrderDTO) order).getCustomer());
            }
            if (AppUtils.isNotEmpty(invoiceIds)) {
                dto.setInvoiceId(invoiceIds.get(0));
            }
            DeliveryAdviceTask task = new DeliveryAdviceTask(this, this);
            task.fetchAdvice(dto);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Shows the serial pairs loaded for this product; only non-primary serial rows reach here, and
     * their data comes from fillDeliveredProductsFromAdvice, which fills serialMap.
     */
    private void showSerialDialog(int index, Long productId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FilterDialogFragment dialogFragment = FilterDialogFragment.newInstance(serialMap.get(productId), null, true);
        dialogFragment.show(ft, "serial");
        // The listener stores the picked pair into the unit at this index and redraws the rows.
        dialogFragment.setListener((selectedItems, which) -> applySerialSelection(index, selectedItems, which));
    }

    /**
     * Passes at once outside serial mode or with no units; otherwise it stops at the first unit
     * with no serialOne and names its product in a toast.
     */
    private boolean validateSerials() {
        if (!bySerial || !AppUtils.isNotEmpty(deliveredProducts)) {
            return true;
        }
        for (DeliveredProductDTO dto : deliveredProducts) {
            if (dto == null) {
                continue;
            }
            // Only serialOne is required; a unit with serialOne but no serialTwo passes.
            if (AppUtils.isEmpty(dto.getSerialOne())) {
                ProductDTO product = dto.getProduct();
                String productName = product != null ? product.getName() : null;
                UiHelper.showLongToast(this, String.format(getString(R.string.delivery_serial_validation), productName));
                return false;
            }
        }
        return true;
    }

    /**
     * Routes task results by request id, checking in order so the first matching id wins;
     * ErrorInfo data or a wrong type is caught and only printed, so those failures show no dialog.
     */
    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }

        if (AppUtils.isIntegerEqual(event.getRequestId(), DealerDeliveryAdviceLoader.requestId)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    DealerDeliveryChallanDTO dto = (DealerDeliveryChallanDTO) event.getData();
                    // Dealer advice replaces detailList; fillDeliveredProductsFromDetails returns
                    // at once here because dealer flows never set bySerial.
                    this.detailList = dto.getDetailList();
                    fillDeliveredProductsFromDetails();
                    renderProductRows();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if  (AppUtils.isIntegerEqual(event.getRequestId(), DeliveryAdviceTask.requestId)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    RetailerToDealerDeliveryChallanDTO dto = (RetailerToDealerDeliveryChallanDTO) event.getData();
                    this.detailList = dto.getDetailList();
                    fillDeliveredProductsFromDetails();
                    renderProductRows();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if (AppUtils.isIntegerEqual(event.getRequestId(), DealerDeliveryChallanCreator.requestId)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // Dealer submits share onAddSuccess with the Retrofit paths, so a successful
                // result also ends with the success dialog and RESULT_OK.
                onAddSuccess((BaseAddResponse) event.getData());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if (AppUtils.isIntegerEqual(event.getRequestId(), ChallanAddTask.requestId)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                onAddSuccess((BaseAddResponse) event.getData());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }
}
