/*
 * Lists orders kept in the local OrderStore, lets the user search, tick and submit them, and
 * removes each one once the server accepts it. The intent flags isPrimaryOrder and
 * isForDealerOrder pick one of four order kinds, and every step (display DTOs, validation, request
 * DTOs, submit route) branches on that same pair. loadSavedOrders fills savedOrders and the
 * display list from the store, replacing party references with records from the DAOs;
 * submitSelectedOrders validates every selected order before sending any. Primary and FenroBex
 * orders go through Retrofit calls here, dealer and retailer-to-dealer orders through save tasks
 * that answer in onResult, and both routes end in handleSubmitResponse.
 */
package com.dalveno.generic.akijFlour.ui.order;

import app.exception.EmptyResponseException;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import com.dalveno.generic.ui.order.OrderSummaryActivity;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.support.OrderNotificationHelper;
import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.PrimaryOrderApi;
import app.api.FenroBexApi;

import app.order.SavedOrderAdapter;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;

import app.task.DealerOrderSaveTask;
import app.retailer.OrderSaver;

import app.model.LineQuantity;
import app.model.NavDestination;
import app.model.Site;
import app.model.SaveResult;

import app.permission.OrderType;

import app.dao.CustomerDao;
import app.dao.CustomerDistributorDao;
import app.dao.DealerDao;
import app.dao.DistributorDao;
import app.dao.OrderStore;

import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import app.base.ToolbarActivity;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SavedOrderListActivity extends ToolbarActivity implements ResultListener {

    /**
     * With isForDealerOrder this picks the kind: dealer+primary is a dealer order, dealer alone is
     * retailer-to-dealer, primary alone is a primary order, and neither is FenroBex.
     */
    private boolean isPrimaryOrder = true;
    private boolean isForDealerOrder = false;
    /**
     * Only the value "SAVED_ORDER" makes the screen load stored orders and lets rows be opened.
     */
    private String orderType = "";

    private CheckBox selectAllCheckBox;
    private TextView orderCountView;
    private TextView totalAmountView;
    private Button submitButton;
    private TextView summaryView;
    private ListView listView;
    private EditText searchEditText;

    private SavedOrderAdapter adapter;
    /**
     * Rows shown by the adapter; each carries the id of its Site in savedOrders, which is how rows
     * are matched back to stored orders.
     */
    private List<? extends OrderBaseDTO> orderDtoList;
    /**
     * Stored orders as loaded, with party references replaced in place by loadSavedOrders;
     * submission reads from this list, not from the DTOs.
     */
    private List<Site> savedOrders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.akij_flour_saved_order_list_activity);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Relies on onInitLayout having already assigned the views; otherwise these listener calls
        // throw.
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a touch on the box selects or clears all rows; a change made from code
                // leaves the button unpressed and is ignored.
                if (buttonView.isPressed()) {
                    if (adapter != null) {
                        adapter.selectAll(isChecked);
                    }
                }
            }
        });
        submitButton.setOnClickListener(this::onSubmitClicked);
        summaryView.setOnClickListener(this::onSummaryClicked);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is in the adapter's possibly filtered list, so openSavedOrder
                // resolves it by id instead of indexing savedOrders.
                openSavedOrder(i);
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    // Filtering runs on every keystroke against the current adapter.
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Receives the results posted by the dealer and retailer-to-dealer save tasks. Only events whose
     * request ID matches one of those tasks are processed.
     *
     * @param resultEvent result posted by the task
     */
    @Override
    public void onResult(ResultEvent resultEvent) {
        // Both branches behave alike: an ErrorInfo result is turned into an exception that is only
        // printed, so a failed save shows nothing and the order stays stored.
        if (resultEvent == null) {
            return;
        }
        try {
            // DealerOrderSaveTask.requestCode and OrderSaver.requestTag tell the two save tasks
            // apart; any other request id falls through untouched.
            if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), DealerOrderSaveTask.requestCode)) {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (resultEvent.getData() instanceof SaveResult) {
                    SaveResult saveResult = (SaveResult) resultEvent.getData();
                    if (saveResult != null) {
                        handleSubmitResponse(saveResult.getResponse(), saveResult.getOrder());
                    }

                }
            } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), OrderSaver.requestTag)) {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (resultEvent.getData() instanceof SaveResult) {
                    SaveResult saveResult = (SaveResult) resultEvent.getData();
                    if (saveResult != null) {
                        handleSubmitResponse(saveResult.getResponse(), saveResult.getOrder());
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras the screen defaults to primary, non-dealer orders with an empty order
            // type, in which case nothing is loaded from the store.
            isPrimaryOrder = bundle.getBoolean("IS_PRIMARY_ORDER", true);
            isForDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
            orderType = bundle.getString("ORDER_TYPE", "");
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        selectAllCheckBox = findViewById(R.id.cb_select_all);
        orderCountView = findViewById(R.id.tv_order_count);
        totalAmountView = findViewById(R.id.tv_order_total_amount);
        submitButton = findViewById(R.id.btn_submit);
        summaryView = findViewById(R.id.tv_view_summary);
        listView = findViewById(R.id.list);
        searchEditText = findViewById(R.id.et_search);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Outside saved-order mode the list keeps whatever orderDtoList holds, which starts as
        // null.
        if (AppUtils.equalsText(orderType, "SAVED_ORDER")) {
            loadSavedOrders();
        }
        updateTotals();
        // This builds a second adapter after the one made inside loadSavedOrders, so any ticks and
        // search filter on the old adapter are dropped on every refresh.
        showOrderList();
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // The summary link is hidden for both dealer order kinds.
        setViewShown(summaryView, !isForDealerOrder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the code openSavedOrder uses for HomeActivity; any return from it, whatever the
        // result code, reloads the list and totals.
        if (requestCode == 101) {
            onDataRefresh();
        }
    }

    private void onSubmitClicked(View v) {
        submitSelectedOrders();
    }

    private void onSummaryClicked(View v) {
        openOrderSummary();
    }

    /**
     * Builds one display DTO per non-null stored order. The DTO class follows the two flags, and
     * each linked customer, dealer or distributor is looked up by id and written both into the DTO
     * and back into the Site, so a later submit sends the looked-up record.
     */
    private void loadSavedOrders() {
        OrderStore orderStore = new OrderStore(this);
        savedOrders = orderStore.getOrders(isPrimaryOrder, isForDealerOrder);
        List<OrderBaseDTO> dtoList = new ArrayList<>();
        if (savedOrders != null) {
            for (Site order : savedOrders) {
                if (order == null) {
                    continue;
                }
                OrderBaseDTO dto = null;
                // Lookups are chained: a dealer order resolves its distributor only if it has a
                // dealer, and the retailer-to-dealer and FenroBex kinds resolve dealer or
                // distributor only if they have a customer.
                if (isForDealerOrder) {
                    if (isPrimaryOrder) {
                        DealerOrderDTO dealerOrderDTO = new DealerOrderDTO();
                        dto = dealerOrderDTO;
                        if (order.getDealer() != null) {
                            DealerDao dealerDao = new DealerDao(this);
                            DealerDTO dealerDTO = dealerDao.getById(order.getDealer().getId());
                            dealerOrderDTO.setDealer(dealerDTO);
                            // Whatever the lookup returns replaces the stored reference, so a null
                            // result leaves the order without a dealer and submit validation then
                            // rejects it.
                            order.setDealer(dealerDTO);

                            if (order.getDistributor() != null) {
                                DistributorDao distributorDao = new DistributorDao(this);
                                DistributorDTO distributorDTO =
                                        distributorDao.getById(order.getDistributor().getId());
                                dealerOrderDTO.setDistributor(distributorDTO);
                                order.setDistributor(distributorDTO);
                            }
                        }
                    } else {
                        RetailerToDealerOrderDTO retailerToDealerOrderDTO =
                                new RetailerToDealerOrderDTO();
                        dto = retailerToDealerOrderDTO;
                        if (order.getCustomer() != null) {
                            CustomerDao customerDao = new CustomerDao(this);
                            CustomerDTO customerDTO = customerDao.findById(order.getCustomer().getId());
                            retailerToDealerOrderDTO.setCustomer(customerDTO);
                            order.setCustomer(customerDTO);

                            if (order.getDealer() != null) {
                                DealerDao dealerDao = new DealerDao(this);
                                DealerDTO dealerDTO = dealerDao.getById(order.getDealer().getId());
                                retailerToDealerOrderDTO.setDealer(dealerDTO);
                                order.setDealer(dealerDTO);
                            }
                        }
                    }
                } else {
                    if (isPrimaryOrder) {
                        PrimaryOrderDTO primaryOrderDTO = new PrimaryOrderDTO();
                        dto = primaryOrderDTO;
                        if (order.getDistributor() != null) {
                            DistributorDao distributorDao = new DistributorDao(this);
                            DistributorDTO distributorDTO =
                                    distributorDao.getById(order.getDistributor().getId());
                            dto.setDistributor(distributorDTO);
                            order.setDistributor(distributorDTO);
                        }
                    } else {
                        FenroBexDTO fenroBexDTO = new FenroBexDTO();
                        dto = fenroBexDTO;
                        if (order.getCustomer() != null) {
                            CustomerDao customerDao = new CustomerDao(this);
                            CustomerDTO customerDTO = customerDao.findById(order.getCustomer().getId());
                            fenroBexDTO.setCustomer(customerDTO);
                            order.setCustomer(customerDTO);

                            if (order.getDistributor() != null) {
                                CustomerDistributorDao customerDistributorDao =
                                        new CustomerDistributorDao(this);
                                DistributorDTO distributorDTO =
                                        customerDistributorDao.getByDistributorId(order.getDistributor().getId());
                                dto.setDistributor(distributorDTO);
                                order.setDistributor(distributorDTO);
                            }
                        }
                    }
                }
                // Site fields carry display values under other names: description is the visit id,
                // freight the total, remark the creator's user name and reference an ISO date-time
                // string.
                dto.setVisitXid(order.getDescription());
                dto.setId(order.getId());
                dto.setTotalAmount(order.getFreight());
                UserDTO createdBy = new UserDTO();
                createdBy.setUserName(order.getRemark());
                dto.setCreatedBy(createdBy);
                dto.setCreatedAt(DateUtils.formatLongDateTimeFromIsoString(order.getReference()));
                dtoList.add(dto);
            }
        }
        // Replaced even when nothing was loaded, so an empty store shows an empty list.
        orderDtoList = dtoList;
        showOrderList();
    }

    private void showOrderList() {
        adapter = new SavedOrderAdapter(this, orderDtoList);
        listView.setAdapter(adapter);
    }

    private void updateTotals() {
        OrderStore orderStore = new OrderStore(this);
        // Count and amount come from the store for the current kind, not from the filtered list or
        // the ticked rows.
        LineQuantity summary = orderStore.getSummary(isPrimaryOrder, isForDealerOrder);
        orderCountView.setText(UiHelper.nullToResourceString(this, summary.getQuantity()));
        totalAmountView.setText(UiHelper.nullToResourceString(this,
                NumberFormatUtils.formatCurrency(summary.getPrice())));
    }

    private void openSavedOrder(int index) {
        // Opening a row is allowed only in saved-order mode and for a row that maps back to a
        // stored order.
        if (AppUtils.equalsText(orderType, "SAVED_ORDER")) {
            Site selectedOrder = findSavedOrder(index);
            if (selectedOrder == null) {
                return;
            }
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            Bundle dataBundle = new Bundle();
            dataBundle.putBoolean("IS_PRIMARY", isPrimaryOrder);
            dataBundle.putString("ORDER_TYPE", "SAVED_ORDER");
            // The whole Site is passed serialized, so the receiving screen works on a copy and the
            // list is refreshed through request code 101 when it returns.
            dataBundle.putSerializable("ORDER", selectedOrder);
            NavDestination destination =
                    new NavDestination(R.string.dashboard_menu_notification, R.drawable.logo_biz_motion,
                            R.id.dest_akij_flour_order_add,
                            dataBundle);
            // The order bundle sits inside the NavDestination, and the destination sits in the
            // outer extras with AS_MIDDLEWARE set.
            Bundle bundle = new Bundle();
            bundle.putBoolean("AS_MIDDLEWARE", true);
            bundle.putSerializable("MIDDLEWARE_BUNDLE", destination);
            intent.putExtras(bundle);
            startActivityForResult(intent, 101);
        }
    }

    /** Shows the failure's message in an error dialog, naming the saved order by its local id. */
    private void showSavedOrderError(Throwable error, Site order) {
        // With an error message "Timeout" and order id 42 this reads "Timeout <saved-order label>:
        // 42"; a null message or id prints as "null".
        showTitledMessageOkDialog(R.string.dialog_title_error, String.format(Locale.US, "%s %s: %d",
                error.getMessage(), getResources().getString(R.string.order_validation_for_saved_order),
                order.getId()));
    }

    /**
     * Matches the adapter item to a Site by id, since filtering makes adapter positions differ
     * from savedOrders indices; a non-DTO item, no match or a null id gives null.
     */
    private Site findSavedOrder(int index) {
        Object item = adapter != null ? adapter.getItem(index) : null;
        if (item instanceof OrderBaseDTO && savedOrders != null) {
            Object id = ((OrderBaseDTO) item).getId();
            for (Site order : savedOrders) {
                if (order != null && id != null && id.equals(order.getId())) {
                    return order;
                }
            }
        }
        return null;
    }

    /**
     * Works in two passes: the first checks every selected order and stops at the first problem
     * with a toast, so nothing is sent; the second builds and sends each selected order on its
     * own.
     */
    private void submitSelectedOrders() {
        Set<Long> selectedIds = null;
        if (adapter != null) {
            selectedIds = adapter.getSelectedIds();
        }
        if (AppUtils.isEmpty(selectedIds)) {
            showToastResource(R.string.common_no_item_selected);
            return;
        }
        // An empty store reuses the "nothing selected" message.
        if (AppUtils.isEmpty(savedOrders)) {
            showToastResource(R.string.common_no_item_selected);
            return;
        }

        // Validation: nothing is submitted if any selected order is incomplete
        for (Site order : savedOrders) {
            if (order == null) {
                continue;
            }
            // Ticks are held as ids, so only stored orders whose id is in the adapter's selection
            // are checked and sent.
            if (!selectedIds.contains(order.getId())) {
                continue;
            }

            String errorMessage;
            // Non-primary kinds (retailer-to-dealer and FenroBex) first need a customer with an
            // id.
            if (!isPrimaryOrder && (order.getCustomer() == null ||
                    order.getCustomer().getId() == null)) {
                errorMessage = String.format(Locale.US, "%s %s: %d",
                        getResources().getString(R.string.order_add_validation_customer),
                        getResources().getString(R.string.order_validation_for_saved_order),
                        order.getId());
            }
            else if ((!isPrimaryOrder && isForDealerOrder) ||
                    (order.getDistributor() != null &&
                    order.getDistributor().getId() != null)) {
                // Retailer-to-dealer orders skip the distributor test; every other kind reaches
                // this branch only with a distributor id. Example: a dealer order with no
                // distributor gets the distributor error before its dealer is checked.
                if (isForDealerOrder && ( order.getDealer() == null ||
                        order.getDealer().getId() == null)) {
                    errorMessage = String.format(Locale.US, "%s %s: %d",
                            getResources().getString(R.string.order_add_validation_dealer),
                            getResources().getString(R.string.order_validation_for_saved_order),
                            order.getId());
                } else {
                    // An order that passes the party checks is valid only if it has details;
                    // otherwise it gets the product error.
                    if (!AppUtils.isEmpty(order.getDetails())) {
                        continue;
                    }
                    errorMessage = String.format(Locale.US, "%s %s: %d",
                            getResources().getString(R.string.order_add_validation_product),
                            getResources().getString(R.string.order_validation_for_saved_order),
                            order.getId());
                }
            }
            else {
                // Reached when a kind other than retailer-to-dealer has no distributor id.
                errorMessage = String.format(Locale.US, "%s %s: %d",
                        getResources().getString(R.string.order_add_validation_distributor),
                        getResources().getString(R.string.order_validation_for_saved_order),
                        order.getId());
            }

            // Only the first failing order is reported.
            showToast(errorMessage);
            return;
        }

        for (Site order : savedOrders) {
            if (order == null) {
                continue;
            }
            if (!selectedIds.contains(order.getId())) {
                continue;
            }

            // This placeholder is replaced in every branch below; submitOrder casts to the class
            // picked by the same flags, so the two branch sets must stay in step.
            OrderBaseDTO dto = new OrderBaseDTO();
            if (AppUtils.isTrue(isForDealerOrder)) {
                if (isPrimaryOrder) {
                    DealerOrderDTO dealerOrderDTO = new DealerOrderDTO();
                    dto = dealerOrderDTO;
                    dealerOrderDTO.setDealer(order.getDealer());
                    List<DealerOrderDetailDTO> detailDTOList = new ArrayList<>();
                    // Details were required in the first pass, so this loop has entries to copy;
                    // null entries are skipped, and each one is wrapped in the kind's detail DTO.
                    if (AppUtils.isNotEmpty(savedOrders)) {
                        for (OrderDetailsBaseDTO orderDetailsBaseDTO : order.getDetails()) {
                            if (orderDetailsBaseDTO == null) {
                                continue;
                            }
                            DealerOrderDetailDTO detailDTO = new DealerOrderDetailDTO(orderDetailsBaseDTO);
                            detailDTOList.add(detailDTO);
                        }
                    }
                    dealerOrderDTO.setDealerOrderDetailList(detailDTOList);
                } else {
                    RetailerToDealerOrderDTO retailerToDealerOrderDTO = new RetailerToDealerOrderDTO();
                    dto = retailerToDealerOrderDTO;
                    retailerToDealerOrderDTO.setCustomer(order.getCustomer());
                    retailerToDealerOrderDTO.setDealer(order.getDealer());
                    List<RetailerToDealerOrderDetailDTO> detailDTOList = new ArrayList<>();
                    if (AppUtils.isNotEmpty(savedOrders)) {
                        for (OrderDetailsBaseDTO orderDetailsBaseDTO : order.getDetails()) {
                            if (orderDetailsBaseDTO == null) {
                                continue;
                            }
                            RetailerToDealerOrderDetailDTO detailDTO = new RetailerToDealerOrderDetailDTO(orderDetailsBaseDTO);
                            detailDTOList.add(detailDTO);
                        }
                    }
                    retailerToDealerOrderDTO.setRetailerToDealerOrderDetailList(detailDTOList);
                }
            } else {
                if (AppUtils.isTrue(isPrimaryOrder)) {
                    PrimaryOrderDTO primaryOrderDTO = new PrimaryOrderDTO();
                    dto = primaryOrderDTO;
                    List<PrimaryOrderDetailDTO> detailDTOList = new ArrayList<>();
                    if (AppUtils.isNotEmpty(order.getDetails())) {
                        for (OrderDetailsBaseDTO orderDetailsBaseDTO : order.getDetails()) {
                            if (orderDetailsBaseDTO == null) {
                                continue;
                            }
                            PrimaryOrderDetailDTO detailDTO = new PrimaryOrderDetailDTO(orderDetailsBaseDTO);
                            detailDTOList.add(detailDTO);
                        }
                    }
                    // The visit id is set only when the description has text.
                    if (AppUtils.hasNonEmptyText(order.getDescription())) {
                        dto.setVisitXid(order.getDescription());
                    }
                    primaryOrderDTO.setPrimaryOrderDetailList(detailDTOList);
                } else if (AppUtils.isFalse(isPrimaryOrder)) {
                    FenroBexDTO fenroBexDTO = new FenroBexDTO();
                    dto = fenroBexDTO;
                    fenroBexDTO.setCustomer(order.getCustomer());
                    if (AppUtils.hasNonEmptyText(order.getDescription())) {
                        dto.setVisitXid(order.getDescription());
                    }
                    List<FenroBexDetailDTO> detailDTOList = new ArrayList<>();
                    if (AppUtils.isNotEmpty(savedOrders)) {
                        for (OrderDetailsBaseDTO orderDetailsBaseDTO : order.getDetails()) {
                            if (orderDetailsBaseDTO == null) {
                                continue;
                            }
                            FenroBexDetailDTO detailDTO = new FenroBexDetailDTO(orderDetailsBaseDTO);
                            detailDTOList.add(detailDTO);
                        }
                    }
                    fenroBexDTO.setFenroBexDetailList(detailDTOList);
                }
            }


            // The expression inside is true only for retailer-to-dealer orders, matching the
            // validation that exempts them from needing a distributor.
            if (AppUtils.isNotTrue(!isPrimaryOrder && isForDealerOrder)) {
                dto.setDistributor(order.getDistributor());
            }
            // Site fields hold these request values under other names: volume is longitude, weight
            // latitude, address the payment type, note the remarks and extraDiscount the
            // adjustment.
            dto.setAppliedCampaignList(order.getCampaigns());
            dto.setAdditionalDiscount(order.getDiscount());
            dto.setAdjustment(order.getExtraDiscount());
            dto.setLongitude(order.getVolume());
            dto.setLatitude(order.getWeight());
            dto.setPaymentType(order.getAddress());
            dto.setRemarks(AppUtils.normalizeText(order.getNote()));
            dto.setOrderType(OrderType.ORDER.name());
            if (order.getInvoiceId() != null) {
                // age of the saved order in seconds
                dto.setAgeBeforeRequest((System.currentTimeMillis() - order.getInvoiceId()) / 1000);
            }

            // Each order is sent on its own, so some can succeed and be removed while others fail
            // and stay stored.
            submitOrder(dto, order);
        }
    }

    /**
     * Any exception from checkResponse or a missing data object or id ends in the error dialog and
     * leaves the order stored. On success the order is queued for sync with the server id before
     * it is deleted, so a failure while queuing keeps the local copy.
     */
    private void handleSubmitResponse(BaseAddResponse response, Site originalOrder) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new EmptyResponseException("Id");
            }
            OrderNotificationHelper.queueOrderForSync(this, originalOrder, id, isPrimaryOrder, isForDealerOrder);
            deleteSavedOrder(originalOrder);
            // Reloads savedOrders, totals and the list so the deleted order disappears.
            onDataRefresh();
            showToast(String.format(Locale.US, "%s %s: %d",
                    getResources().getString(R.string.order_add_submit_successful),
                    getResources().getString(R.string.order_validation_for_saved_order),
                    originalOrder.getId()));
        } catch (Exception ex) {
            showSavedOrderError(ex, originalOrder);
        }
    }

    private void deleteSavedOrder(Site order) {
        // An order without an id cannot be matched in the store and is left alone.
        if (order == null || order.getId() == null) {
            return;
        }
        OrderStore orderStore = new OrderStore(this);
        orderStore.deleteOrder(order.getId());
    }

    private void openOrderSummary() {
        Intent intent = new Intent(this, OrderSummaryActivity.class);
        intent.putExtra("TYPE", 1);
        // Passes the current pair of flags so the summary screen covers the same order kind.
        intent.putExtra("IS_PRIMARY", isPrimaryOrder);
        intent.putExtra("FOR_DEALER_ORDER", isForDealerOrder);
        startActivity(intent);
    }

    /**
     * Dealer and retailer-to-dealer orders go through save tasks that report back in onResult;
     * primary and FenroBex orders are sent directly below.
     */
    private void submitOrder(final OrderBaseDTO dto, Site order) {
        if (isForDealerOrder) {
            if (isPrimaryOrder) {
                submitDealerOrder((DealerOrderDTO) dto, order);
            } else {
                submitRetailerToDealerOrder((RetailerToDealerOrderDTO) dto, order);
            }
        } else {
            if (isPrimaryOrder) {
                submitPrimaryOrder((PrimaryOrderDTO) dto, order);
            } else {
                submitFenroBex((FenroBexDTO) dto, order);
            }
        }

    }

    private void submitPrimaryOrder(PrimaryOrderDTO dto, Site originalOrder) {
        Call<BaseAddResponse> apiCall =
                ApiClientFactory.createApi(this).create(PrimaryOrderApi.class).addPrimaryOrder(dto);
        // Each call shows progress and its own callback hides it, whatever the outcome.
        showProgress();
        apiCall.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> apiCall, Response<BaseAddResponse> apiResponse) {
                hideProgress();
                try {
                    int code = apiResponse.code();
                    // On 401 the token is refreshed and a message is shown, but the order is not
                    // resent and stays in the list.
                    if(code == HttpURLConnection.HTTP_UNAUTHORIZED){
                        TokenRefresher.refreshSilently(context);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    }
                    else if (apiResponse.isSuccessful() || apiResponse.body() != null) {
                        onPrimaryOrderResult(apiResponse.body(), originalOrder);
                    } else {
                        // the error body carries a response in the same format
                        String jsonResponse = apiResponse.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        // A parse failure is shown as an error. Progress is already hidden, and the
                        // order stays in the list.
                        BaseAddResponse errorResponse = objectMapper.readValue(jsonResponse, BaseAddResponse.class);
                        // A parsed error body goes through the same handler, where it is expected
                        // to fail and end in the error dialog.
                        onPrimaryOrderResult(errorResponse, originalOrder);
                    }
                } catch (Exception ex) {
                    // Failures while reading the response or handling it, including a parse error,
                    // show the error dialog and keep the order stored.
                    ex.printStackTrace();
                    showSavedOrderError(ex, originalOrder);
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> apiCall, Throwable t) {
                hideProgress();
                // Called when no HTTP response was received at all.
                showSavedOrderError(t, originalOrder);
            }
        });
    }

    /**
     * Primary and FenroBex results share handleSubmitResponse, so success handling is the same for
     * both.
     */
    private void onPrimaryOrderResult(BaseAddResponse response, Site originalOrder) {
        handleSubmitResponse(response, originalOrder);
    }


    /**
     * Same flow as submitPrimaryOrder, against the FenroBex API.
     */
    private void submitFenroBex(FenroBexDTO dto, Site order) {
        Call<BaseAddResponse> apiCall =
                ApiClientFactory.createApi(this).create(FenroBexApi.class).addFenroBex(dto);
        showProgress();
        apiCall.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> apiCall,
                          Response<BaseAddResponse> apiResponse) {
                hideProgress();
                try {
                    int code = apiResponse.code();
                    if(code == HttpURLConnection.HTTP_UNAUTHORIZED){
                        TokenRefresher.refreshSilently(context);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    }
                    else if (apiResponse.isSuccessful() || apiResponse.body() != null) {
                        onFenroBexResult(apiResponse.body(), order);
                    } else {
                        // the error body carries a response in the same format
                        String jsonResponse = apiResponse.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        BaseAddResponse errorResponse = objectMapper.readValue(jsonResponse, BaseAddResponse.class);
                        onFenroBexResult(errorResponse, order);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showSavedOrderError(ex, order);
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showSavedOrderError(t, order);
            }
        });
    }

    private void onFenroBexResult(BaseAddResponse response, Site order) {
        handleSubmitResponse(response, order);
    }

    private void submitDealerOrder(DealerOrderDTO dto, Site order) {
        // The activity is passed twice; its onResult handles results tagged with
        // DealerOrderSaveTask.requestCode, which lead to handleSubmitResponse.
        DealerOrderSaveTask dealerOrderSaveTask = new DealerOrderSaveTask(this, this);
        dealerOrderSaveTask.saveValidatedOrder(dto, order);
    }

    private void submitRetailerToDealerOrder(RetailerToDealerOrderDTO dto, Site order) {
        // Results tagged with OrderSaver.requestTag come back through onResult the same way.
        OrderSaver orderSaver = new OrderSaver(this, this);
        orderSaver.saveOrderWithSource(dto, order);
    }
}
