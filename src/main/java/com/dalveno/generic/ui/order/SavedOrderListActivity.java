/*
 * Lists orders saved on the device for one order flavour and lets the user filter them, open one
 * for editing, view a summary, or submit the ticked ones to the server. Two extras flags,
 * isPrimary and forDealerOrder, pick one of four flavours: DealerOrderDTO,
 * RetailerToDealerOrderDTO, PrimaryOrderDTO or FenroBexDTO. Every store query, validation rule,
 * DTO built and submit route follows these flags. loadSavedOrders reads Site rows from OrderStore,
 * resolves their party references through the DAOs and builds display DTOs for SavedOrderAdapter.
 * Submission validates all selected rows first, then submits each one. Dealer flavours go through
 * task classes that report back through onResult; the other two flavours use Retrofit callbacks.
 * Each success ends in onSubmitResponse, which queues a sync, deletes the local row and refreshes
 * the screen.
 */
package com.dalveno.generic.ui.order;

import app.exception.EmptyResponseException;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.api.PrimaryOrderApi;
import app.api.FenroBexApi;
import app.base.ToolbarActivity;
import app.dao.CustomerDao;
import app.dao.CustomerDistributorDao;
import app.dao.DealerDao;
import app.dao.DistributorDao;
import app.dao.OrderStore;
import app.model.LineQuantity;
import app.model.NavDestination;
import app.model.SaveResult;
import app.model.Site;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.order3.SavedOrderAdapter;
import app.permission.OrderType;
import app.retailer.OrderSaver;
import app.support.ApiClientFactory;
import app.support.OrderNotificationHelper;
import app.task.DealerOrderSaveTask;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.dto.DealerOrderDetailDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.PrimaryOrderDetailDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDetailDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * Implements ResultListener so that DealerOrderSaveTask and OrderSaver can deliver their
 * SaveResult back to this screen.
 */
public class SavedOrderListActivity extends ToolbarActivity implements ResultListener {

    /**
     * Raw Site rows from OrderStore for the current flags; the display rows in dtoList carry the
     * same ids, which is how a tapped row is mapped back to its Site.
     */
    private List<Site> savedOrders;

    /**
     * true selects the primary/dealer-order flavours, false selects the customer-based ones
     * (FenroBex or retailer-to-dealer); defaults to true when no extras are given.
     */
    private boolean isPrimary = true;
    /**
     * Switches between the dealer pair of flavours (dealer or retailer-to-dealer) and the
     * distributor pair (primary or FenroBex).
     */
    private boolean forDealerOrder = false;
    private CheckBox selectAllCheckBox;
    private TextView orderCountText;
    private TextView totalAmountText;
    private Button submitButton;
    private TextView viewSummaryText;
    private ListView orderList;
    private EditText searchInput;
    /**
     * Only the value "SAVED_ORDER" makes the screen load rows and allows row taps to open an order
     * for editing.
     */
    private String orderType = "";

    private SavedOrderAdapter adapter;
    /**
     * Display DTOs built by loadSavedOrders; the adapter is rebuilt from this list each time
     * setupAdapter runs.
     */
    private List<? extends OrderBaseDTO> dtoList;


    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_save_order_list);
    }

    @Override
    protected void onInitData() {
        // Expects onInitLayout to have already assigned the view fields; the listeners below
        // dereference them directly.
        super.onInitData();
        selectAllCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only during a user touch, so a change made in code to the checkbox
            // state does not select or deselect every row.
            if (buttonView.isPressed()) {
                if (adapter != null) adapter.selectAll(isChecked);
            }
        });
        submitButton.setOnClickListener(this::onSubmitClicked);
        viewSummaryText.setOnClickListener(this::onSummaryClicked);
        orderList.setOnItemClickListener((parent, view, position, id) -> openSavedOrderForEdit(position));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters the adapter on every keystroke, so the list always matches the current
                // search text.
                if (adapter != null) adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }
        // DealerOrderSaveTask.requestCode marks results from submitDealerOrder;
        // OrderSaver.requestTag below marks results from submitRetailerToDealerOrder.
        if (AppUtils.isIntegerEqual(event.getRequestId(), DealerOrderSaveTask.requestCode)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                if (event.getData() instanceof SaveResult) {
                    SaveResult result = (SaveResult) event.getData();
                    if (result != null) {
                        onSubmitResponse(result.getResponse(), result.getOrder());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), OrderSaver.requestTag)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                if (event.getData() instanceof SaveResult) {
                    SaveResult result = (SaveResult) event.getData();
                    if (result != null) {
                        onSubmitResponse(result.getResponse(), result.getOrder());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        // Reads the launch flags; if the activity starts with no extras, the defaults are kept
        // (primary, not dealer, empty order type).
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPrimary = bundle.getBoolean("IS_PRIMARY_ORDER", true);
            forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
            orderType = bundle.getString("ORDER_TYPE", "");
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        selectAllCheckBox = findViewById(R.id.cb_select_all);
        orderCountText = findViewById(R.id.tv_order_count);
        totalAmountText = findViewById(R.id.tv_order_total_amount);
        submitButton = findViewById(R.id.btn_submit);
        viewSummaryText = findViewById(R.id.tv_view_summary);
        orderList = findViewById(R.id.list);
        searchInput = findViewById(R.id.et_search);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Rows are reloaded only in SAVED_ORDER mode, but the summary counts and the adapter are
        // refreshed in every mode.
        if (AppUtils.equalsText(orderType, "SAVED_ORDER")) {
            loadSavedOrders();
        }
        updateSummary();
        setupAdapter();
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // The order summary link is hidden for both dealer flavours.
        setViewShown(viewSummaryText, !forDealerOrder);
    }


    // Removes the submitted order from the local store
    private void showOrderDetails(Site order) {
        if (order != null && order.getId() != null) {
            OrderStore store = new OrderStore(this);
            store.deleteOrder(order.getId());
        }
    }

    /**
     * Runs in two passes. The first pass validates every selected row and stops at the first
     * failure, so no order is sent at all. The second pass builds a flavour-specific DTO for each
     * selected row and submits it. Submissions are independent, so some can succeed while others
     * fail.
     */
    private void submitSelectedOrders() {
        Set<Long> selectedIds = adapter != null ?
                adapter.getSelectedIds() : null;

        if (AppUtils.isEmpty(selectedIds)) {
            showToastResource(R.string.common_no_item_selected);
            return;
        }

        // selectedIds can be non-empty while savedOrders is empty, for example when the mode is
        // not SAVED_ORDER and nothing was loaded.
        if (AppUtils.isEmpty(this.savedOrders)) {
            showToastResource(R.string.common_no_item_selected);
            return;
        }

        for (Site item : savedOrders) {
            if (item == null) {
                continue;
            }
            if (!selectedIds.contains(item.getId())) {
                continue;
            }
            // Rules per flavour: retailer-to-dealer needs a customer and a dealer; dealer needs a
            // distributor and a dealer; primary needs only a distributor; FenroBex needs a
            // customer and a distributor. Each message reads like "<rule text> <saved order
            // label>: 42", where 42 is the local Site id.
            if ((!isPrimary) && (item.getCustomer() == null || item.getCustomer().getId() == null)) {
                showToast(String.format(
                        Locale.US,
                        "%s"
                                +
                                " %s: %d",
                        getResources().getString(R.string.order_add_validation_customer),
                        getResources().getString(R.string.order_validation_for_saved_order),
                        item.getId()
                ));
                return;
            }
            // The distributor is required in every flavour except retailer-to-dealer (isPrimary
            // false with forDealerOrder true).
            if (!((!isPrimary) && (forDealerOrder)) && (item.getDistributor() == null || item.getDistributor().getId() == null)) {
                showToast(String.format(
                        Locale.US,
                        "%s"
                                +
                                " %s: %d",
                        getResources().getString(R.string.order_add_validation_distributor),
                        getResources().getString(R.string.order_validation_for_saved_order),
                        item.getId()
                ));
                return;
            }
            if ((forDealerOrder)) {
                if ((item.getDealer() == null || item.getDealer().getId() == null)) {
                    showToast(String.format(
                            Locale.US,
                            "%s"
                                    +
                                    " %s: %d",
                            getResources().getString(R.string.order_add_validation_dealer),
                            getResources().getString(R.string.order_validation_for_saved_order),
                            item.getId()
                    ));
                    return;
                }
            }

            // A selected order with no detail lines is rejected, whatever its flavour.
            if (AppUtils.isEmpty(item.getDetails())) {
                showToast(String.format(
                        Locale.US,
                        "%s"
                                +
                                " %s: %d",
                        getResources().getString(R.string.order_add_validation_product),
                        getResources().getString(R.string.order_validation_for_saved_order),
                        item.getId()
                ));
                return;
            }
        }

        // Rows are submitted in the same order as savedOrders and filtered by the same
        // selectedIds, so only rows that passed the first pass are sent.
        for (Site item : savedOrders) {
            if (item == null) {
                continue;
            }
            if (!selectedIds.contains(item.getId())) {
                continue;
            }
            //** Create Order **//
            OrderBaseDTO dto = new OrderBaseDTO();
            // The concrete DTO chosen here must match the cast that submitOrder makes from the
            // same two flags.
            if (AppUtils.isTrue(forDealerOrder)) {
                if (isPrimary) {
                    DealerOrderDTO dealerOrderDTO = new DealerOrderDTO();
                    dto = dealerOrderDTO;
                    dealerOrderDTO.setDealer(item.getDealer());
                    List<DealerOrderDetailDTO> details = new ArrayList<>();
                    if (AppUtils.isNotEmpty(savedOrders)) {
                        for (OrderDetailsBaseDTO d : item.getDetails()) {
                            if (d == null) {
                                continue;
                            }
                            DealerOrderDetailDTO d2 = new DealerOrderDetailDTO(d);
                            details.add(d2);
                        }
                    }
                    dealerOrderDTO.setDealerOrderDetailList(details);
                } else {
                    RetailerToDealerOrderDTO retailerToDealerOrderDTO = new RetailerToDealerOrderDTO();
                    dto = retailerToDealerOrderDTO;
                    retailerToDealerOrderDTO.setCustomer(item.getCustomer());
                    retailerToDealerOrderDTO.setDealer(item.getDealer());
                    List<RetailerToDealerOrderDetailDTO> details = new ArrayList<>();
                    if (AppUtils.isNotEmpty(savedOrders)) {
                        for (OrderDetailsBaseDTO d : item.getDetails()) {
                            if (d == null) continue;
                            RetailerToDealerOrderDetailDTO d2 = new RetailerToDealerOrderDetailDTO(d);
                            details.add(d2);
                        }
                    }
                    retailerToDealerOrderDTO.setRetailerToDealerOrderDetailList(details);
                }
            } else {
                if (AppUtils.isTrue(isPrimary)) {
                    PrimaryOrderDTO primaryOrderDTO = new PrimaryOrderDTO();
                    dto = primaryOrderDTO;
                    List<PrimaryOrderDetailDTO> details = new ArrayList<>();
                    if (AppUtils.isNotEmpty(item.getDetails())) {
                        for (OrderDetailsBaseDTO d : item.getDetails()) {
                            if (d == null) continue;
                            PrimaryOrderDetailDTO d2 = new PrimaryOrderDetailDTO(d);
                            details.add(d2);
                        }
                    }
                    // The Site description is sent as the visit id for primary and FenroBex
                    // orders, but only when it has text.
                    if (AppUtils.hasNonEmptyText(item.getDescription())) {
                        dto.setVisitXid(item.getDescription());
                    }
                    primaryOrderDTO.setPrimaryOrderDetailList(details);
                } else if (AppUtils.isFalse(isPrimary)) {
                    FenroBexDTO fenroBexDTO = new FenroBexDTO();
                    dto = fenroBexDTO;
                    fenroBexDTO.setCustomer(item.getCustomer());
                    if (AppUtils.hasNonEmptyText(item.getDescription())) {
                        dto.setVisitXid(item.getDescription());
                    }
                    List<FenroBexDetailDTO> details = new ArrayList<>();
                    if (AppUtils.isNotEmpty(savedOrders)) {
                        for (OrderDetailsBaseDTO d : item.getDetails()) {
                            if (d == null) continue;
                            FenroBexDetailDTO d2 = new FenroBexDetailDTO(d);
                            details.add(d2);
                        }
                    }
                    fenroBexDTO.setFenroBexDetailList(details);
                }
            }
            // Every flavour except retailer-to-dealer gets a distributor, which matches the
            // validation rule above.
            if (AppUtils.isNotTrue(!isPrimary && forDealerOrder)) {
                dto.setDistributor(item.getDistributor());
            }
            dto.setAppliedCampaignList(item.getCampaigns());
            dto.setAdditionalDiscount(item.getDiscount());
            dto.setAdjustment(item.getExtraDiscount());
            // Site fields are copied onto the DTO field by field: weight becomes latitude, volume
            // becomes longitude, and address becomes payment type.
            dto.setLatitude(item.getWeight());
            dto.setLongitude(item.getVolume());
            dto.setPaymentType(item.getAddress());
            dto.setRemarks(AppUtils.normalizeText(item.getNote()));
            dto.setOrderType(OrderType.ORDER.name());
            if (item.getInvoiceId() != null) {
                // invoiceId is subtracted from currentTimeMillis, and integer division by 1000
                // gives whole seconds. For example, a gap of 90,999 ms becomes 90.
                dto.setAgeBeforeRequest((System.currentTimeMillis() - item.getInvoiceId()) / 1000);
            }
            // Each call starts its own request; the result arrives later through onResult or a
            // Retrofit callback.
            submitOrder(dto, item);
        }
    }

    /**
     * Passes the same flags to the summary screen, with TYPE fixed at 1.
     */
    private void openOrderSummary() {
        Intent i = new Intent(this, OrderSummaryActivity.class);
        i.putExtra("TYPE", 1);
        i.putExtra("IS_PRIMARY", isPrimary);
        i.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        startActivity(i);
    }

    /**
     * The position refers to the adapter, which may be filtered, so the DTO at that position is
     * matched to its Site by id. If nothing matches, a null ORDER is put in the bundle.
     */
    private void openSavedOrderForEdit(int position) {
        if (AppUtils.equalsText(orderType, "SAVED_ORDER")) {
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_PRIMARY", isPrimary);
            bundle.putString("ORDER_TYPE", "SAVED_ORDER");
            // getItemAtPosition returns the adapter's display DTO, not the Site row.
            Object selected = orderList.getItemAtPosition(position);
            Site selectedOrder = null;
            // Scans the whole list without breaking, so if ids repeat, the last match wins.
            for (Site s : savedOrders) {
                if (s != null && selected instanceof OrderBaseDTO && Objects.equals(s.getId(), ((OrderBaseDTO) selected).getId())) {
                    selectedOrder = s;
                }
            }
            bundle.putSerializable("ORDER", selectedOrder);
            NavDestination destination = new NavDestination(R.string.dashboard_menu_notification, R.drawable.logo_biz_motion, R.id.dest_cart_details, bundle);
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean("AS_MIDDLEWARE", true);
            bundle2.putSerializable("MIDDLEWARE_BUNDLE", destination);
            intent.putExtras(bundle2);
            // Request code 101 is the one onActivityResult checks before reloading the list after
            // editing.
            startActivityForResult(intent, 101);
        }
    }

    private void onSubmitClicked(View view) {
        submitSelectedOrders();
    }

    private void onSummaryClicked(View view) {
        openOrderSummary();
    }

    private void loadSavedOrders() {
        OrderStore store = new OrderStore(this);
        // Replaces the Site list with the store's current rows for these flags; it is called again
        // after each successful submit.
        this.savedOrders = store.getOrders(isPrimary, forDealerOrder);

        List<OrderBaseDTO> dtoList = new ArrayList<>();
        if (savedOrders != null) {
            for (Site item : savedOrders) {
                if (item == null) {
                    continue;
                }
                OrderBaseDTO dto = null;
                // For each row, the party references it stores are looked up again through the
                // DAOs, and the results are written both to the display DTO and back onto the
                // Site. Later submissions therefore send the looked-up objects.
                if (forDealerOrder) {
                    if (!isPrimary) {
                        RetailerToDealerOrderDTO retailerToDealerOrderDTO = new RetailerToDealerOrderDTO();
                        dto = retailerToDealerOrderDTO;
                        if (item.getCustomer() != null) {
                            CustomerDao customerDao = new CustomerDao(this);
                            CustomerDTO customerDTO = customerDao.findById(item.getCustomer().getId());
                            retailerToDealerOrderDTO.setCustomer(customerDTO);
                            item.setCustomer(customerDTO);
                            // The dealer is looked up only when the customer is present; the
                            // distributor in the dealer branch below likewise needs the dealer to
                            // be present.
                            if (item.getDealer() != null) {
                                DealerDao dealerDao = new DealerDao(this);
                                DealerDTO dealerDTO = dealerDao.getById(item.getDealer().getId());
                                retailerToDealerOrderDTO.setDealer(dealerDTO);
                                item.setDealer(dealerDTO);
                            }
                        }
                    } else {
                        DealerOrderDTO dealerOrderDTO = new DealerOrderDTO();
                        dto = dealerOrderDTO;
                        if (item.getDealer() != null) {
                            DealerDao dealerDao = new DealerDao(this);
                            DealerDTO dealerDTO = dealerDao.getById(item.getDealer().getId());
                            dealerOrderDTO.setDealer(dealerDTO);
                            item.setDealer(dealerDTO);
                            if (item.getDistributor() != null) {
                                DistributorDao distributorDao = new DistributorDao(this);
                                DistributorDTO distributorDTO = distributorDao.getById(item.getDistributor().getId());
                                dto.setDistributor(distributorDTO);
                                item.setDistributor(distributorDTO);
                            }
                        }
                    }
                } else {
                    if (!isPrimary) {
                        FenroBexDTO fenroBexDTO = new FenroBexDTO();
                        dto = fenroBexDTO;
                        if (item.getCustomer() != null) {
                            CustomerDao customerDao = new CustomerDao(this);
                            CustomerDTO customerDTO = customerDao.findById(item.getCustomer().getId());
                            fenroBexDTO.setCustomer(customerDTO);
                            item.setCustomer(customerDTO);
                            if (item.getDistributor() != null) {
                                // For FenroBex, the distributor is resolved through
                                // CustomerDistributorDao by distributor id, not through
                                // DistributorDao.
                                CustomerDistributorDao customerDistributorDao = new CustomerDistributorDao(this);
                                DistributorDTO distributorDTO = customerDistributorDao.getByDistributorId(item.getDistributor().getId());
                                dto.setDistributor(distributorDTO);
                                item.setDistributor(distributorDTO);
                            }
                        }
                    } else {
                        PrimaryOrderDTO primaryOrderDTO = new PrimaryOrderDTO();
                        dto = primaryOrderDTO;
                        if (item.getDistributor() != null) {
                            DistributorDao distributorDao = new DistributorDao(this);
                            DistributorDTO distributorDTO = distributorDao.getById(item.getDistributor().getId());
                            dto.setDistributor(distributorDTO);
                            item.setDistributor(distributorDTO);
                        }
                    }
                }
                // The Site also supplies the display values: description becomes the visit id,
                // freight the total amount, remark the creator's user name, and reference an ISO
                // date string formatted for display.
                dto.setVisitXid(item.getDescription());
                dto.setId(item.getId());
                dto.setTotalAmount(item.getFreight());
                UserDTO userDTO = new UserDTO();
                userDTO.setUserName(item.getRemark());
                dto.setCreatedBy(userDTO);
                dto.setCreatedAt(DateUtils.formatLongDateTimeFromIsoString(item.getReference()));
                dtoList.add(dto);
            }
        }
        this.dtoList = dtoList;
        setupAdapter();
    }

    /**
     * Builds a new adapter on every call, which resets row selection and any active search filter.
     */
    private void setupAdapter() {
        adapter = new SavedOrderAdapter(this, dtoList);
        orderList.setAdapter(adapter);
    }

    /**
     * The count and total come from OrderStore, not from dtoList, so they reflect every stored row
     * for these flags and ignore the search filter.
     */
    private void updateSummary() {
        OrderStore store = new OrderStore(this);
        LineQuantity lineQuantity = store.getSummary(isPrimary, forDealerOrder);
        orderCountText.setText(UiHelper.nullToResourceString(this, lineQuantity.getQuantity()));
        totalAmountText.setText(UiHelper.nullToResourceString(
                this, NumberFormatUtils.formatCurrency(lineQuantity.getPrice())));
        int visibility;
        // Select-all and submit are shown only when the count is non-null and non-zero; for
        // example, a count of 0 hides both.
        if (lineQuantity.getQuantity() != null && (!AppUtils.isIntegerEqual(lineQuantity.getQuantity(), 0)))
            visibility = View.VISIBLE;
        else visibility = View.GONE;
        selectAllCheckBox.setVisibility(visibility);
        submitButton.setVisibility(visibility);
    }

    /**
     * The task reports back through onResult under DealerOrderSaveTask.requestCode.
     */
    private void submitDealerOrder(DealerOrderDTO dto, Site order) {
        DealerOrderSaveTask task = new DealerOrderSaveTask(this, this);
        task.saveValidatedOrder(dto, order);
    }

    private void submitRetailerToDealerOrder(RetailerToDealerOrderDTO dto, Site order) {
        OrderSaver orderSaver = new OrderSaver(this, this);
        orderSaver.saveOrderWithSource(dto, order);
    }

    /**
     * Routes by the same two flags that chose the DTO class, so each cast matches the object that
     * submitSelectedOrders built.
     */
    private void submitOrder(OrderBaseDTO dto, Site order) {
        if (forDealerOrder) {
            if (isPrimary) {
                submitDealerOrder((DealerOrderDTO) dto, order);
            } else {
                submitRetailerToDealerOrder((RetailerToDealerOrderDTO) dto, order);
            }
        } else {
            if (isPrimary) {
                submitPrimaryOrder((PrimaryOrderDTO) dto, order);
            } else {
                submitFenroBex((FenroBexDTO) dto, order);
            }
        }
    }

    /**
     * On a 401 the token is refreshed silently and a dialog is shown; the order is not resent and
     * stays in the local store. Any other response with a body goes to onSubmitResponse.
     */
    private void submitPrimaryOrder(PrimaryOrderDTO dto, Site order) {
        PrimaryOrderApi primaryOrderApi = ApiClientFactory.createApi(this).create(PrimaryOrderApi.class);
        Call<BaseAddResponse> call = primaryOrderApi.addPrimaryOrder(dto);
        // The progress indicator is shown before enqueueing and hidden at the start of both
        // callbacks.
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(context);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    onPrimaryOrderSubmitted(response.body(), order);
                } else {
                    // If neither isSuccessful() nor body() gives a result, the string from errorBody().string() is parsed as
                    // JSON into BaseAddResponse. This lets an error body still reach
                    // onSubmitResponse and its alert. If parsing fails, an error alert is shown.
                    BaseAddResponse baseAddResponse = null;
                    try {
                        String jsonString = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        baseAddResponse = objectMapper.readValue(jsonString, BaseAddResponse.class);
                        onPrimaryOrderSubmitted(baseAddResponse, order);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSavedOrderError(e, order);
                    }
                }
            }

            // A network or conversion failure leaves the order stored locally and shows its id in
            // the error dialog.
            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showSavedOrderError(t, order);
            }
        });
    }




    /**
     * Follows the same flow as submitPrimaryOrder but posts a FenroBexDTO through FenroBexApi.
     */
    private void submitFenroBex(FenroBexDTO dto, Site order) {
        FenroBexApi fenroBexApi = ApiClientFactory.createApi(this).create(FenroBexApi.class);
        Call<BaseAddResponse> call = fenroBexApi.addFenroBex(dto);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                // On a 401 the token is refreshed and the user is told; the order stays in the
                // local store to be sent again.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(context);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    onFenroBexSubmitted(response.body(), order);
                } else {
                    BaseAddResponse baseAddResponse = null;
                    try {
                        String jsonString = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        baseAddResponse = objectMapper.readValue(jsonString, BaseAddResponse.class);
                        onFenroBexSubmitted(baseAddResponse, order);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A transport failure shows the error dialog and leaves the local order untouched.
            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showSavedOrderError(t, order);
            }
        });
    }

    /**
     * Every submit route, whether callback or task, ends in onSubmitResponse, so success handling
     * is the same for every flavour.
     */
    private void onPrimaryOrderSubmitted(BaseAddResponse response, Site order) {
        onSubmitResponse(response, order);
    }

    private void onFenroBexSubmitted(BaseAddResponse response, Site order) {
        onSubmitResponse(response, order);
    }

    /** Shows the failure's message in an error dialog, naming the saved order by its local id. */
    private void showSavedOrderError(Throwable error, Site order) {
        showTitledMessageOkDialog(R.string.dialog_title_error, String.format(Locale.US, "%s %s: %d",
                error.getMessage(), getResources().getString(R.string.order_validation_for_saved_order),
                order.getId()));
    }

    /**
     * Any exception, whether from checkResponse, a missing data block, a missing id or the steps
     * after them, is shown in the error dialog together with the local order id.
     */
    private void onSubmitResponse(BaseAddResponse response, Site order) {
        try {
            // checkResponse runs first and can throw, so nothing is synced or deleted unless it
            // passes.
            checkResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) {
                throw new EmptyResponseException("Data");
            }
            Long orderId = responseData.getId();
            if (orderId == null) {
                throw new EmptyResponseException("Id");
            }
            // The server-assigned id is handed over with the local order before the local copy is
            // removed.
            OrderNotificationHelper.queueOrderForSync(this, order, orderId, isPrimary, forDealerOrder);
            // The local row must be deleted before the refresh, otherwise the reloaded list and
            // the counts would still include the submitted order.
            showOrderDetails(order);
            // Reloads rows, recounts the summary and rebuilds the adapter, which clears the
            // current selection.
            onDataRefresh();
            showToast(String.format(
                    Locale.US,
                    "%s %s: %d",
                    getResources().getString(R.string.order_add_submit_successful),
                    getResources().getString(R.string.order_validation_for_saved_order),
                    order.getId()
            ));
        } catch (Exception e) {
            showSavedOrderError(e, order);
        }
    }


    /**
     * Any return from request 101 triggers a reload, whatever the result code, because the edited
     * order may have changed or been removed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            onDataRefresh();
        }
    }
}
