/*
 * Lists the orders saved on the device for one order kind and submits the ones the user selects.
 * The kind comes from two flags in the launching intent, primary or secondary and dealer or not,
 * and those flags choose the store query, the DTO types, the validation rules and the submit
 * route. Saved orders are loaded from OrderStore and enriched with full customer, dealer and
 * distributor records from the DAOs. They are shown through SavedOrderAdapter with search and
 * select-all. Submitting goes through Retrofit calls or through a task or saver that reports back
 * to onResult, and every success path ends in handleSubmitResponse, which queues the server id,
 * deletes the local copy and reloads the screen. Tapping a row opens the order for editing in
 * HomeActivity, and coming back from it reloads the list.
 */
package com.dalveno.generic.akijPlastics.ui.order;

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
import app.model.Site;
import app.model.SaveResult;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.order2.SavedOrderAdapter;
import app.permission.OrderType;
import app.retailer.OrderSaver;
import app.support.ApiClientFactory;
import app.support.OrderNotificationHelper;
import app.task.DealerOrderSaveTask;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SavedOrderListActivity extends ToolbarActivity implements ResultListener {

    /**
     * Defaults to a primary, non-dealer order when the launching intent carries no extras;
     * initStageBase overwrites it from the extras.
     */
    private boolean isPrimary = true;
    private boolean forDealerOrder = false;
    /**
     * Only the value "SAVED_ORDER" enables loading the list and opening rows; anything else leaves
     * both inactive.
     */
    private String orderType = "";
    private CheckBox selectAllCheckBox;
    private TextView orderCountText;
    private TextView totalAmountText;
    private Button submitButton;
    private TextView viewSummaryText;
    private ListView savedOrderListView;
    private EditText searchEditText;
    /**
     * Holds the Site records as stored, in store order, and the submit path reads the customer,
     * dealer and distributor objects that loadSavedOrders put into them.
     */
    private List<Site> savedOrders;
    /**
     * Built from savedOrders with null entries skipped, so its positions can differ from
     * savedOrders; this is why row clicks are matched by id.
     */
    private List<? extends OrderBaseDTO> orderDtoList;
    private SavedOrderAdapter savedOrderAdapter;

    /**
     * Does nothing for a null order or one with no local id, because the store deletes by that id.
     */
    private void deleteSavedOrder(Site order) {
        if (order == null || order.getId() == null) {
            return;
        }
        OrderStore store = new OrderStore(this);
        store.deleteOrder(order.getId());
    }

    /**
     * index must be a valid position in savedOrders. The order travels inside a NavDestination so
     * that HomeActivity, acting as middleware, opens the order-add destination with it. Request
     * code 101 is what onActivityResult checks before reloading.
     */
    private void openSavedOrder(int index) {
        if (!AppUtils.equalsText(orderType, "SAVED_ORDER")) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);

        Bundle dataBundle = new Bundle();
        // This inner bundle uses the key "IS_PRIMARY", while initStageBase reads
        // "IS_PRIMARY_ORDER" from this activity's own intent.
        dataBundle.putBoolean("IS_PRIMARY", isPrimary);
        dataBundle.putString("ORDER_TYPE", "SAVED_ORDER");
        dataBundle.putSerializable("ORDER", savedOrders.get(index));

        NavDestination navDestination = new NavDestination(
                R.string.dashboard_menu_notification,
                R.drawable.logo_biz_motion,
                R.id.dest_akij_order_add,
                dataBundle
        );
        Bundle bundle = new Bundle();
        bundle.putBoolean("AS_MIDDLEWARE", true);
        bundle.putSerializable("MIDDLEWARE_BUNDLE", navDestination);
        intent.putExtras(bundle);
        startActivityForResult(intent, 101);

    }

    /**
     * Shared by every submit path, including the task and saver callbacks in onResult. Any
     * exception here, including one thrown by checkResponse, goes to the error dialog and the
     * order stays in the local store. The order is queued for sync before it is deleted, so the
     * local copy goes away only once a server id exists.
     */
    private void handleSubmitResponse(BaseAddResponse response, Site order) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }

            // A response that has data but no id is treated as a failure, so the order is neither
            // queued nor deleted.
            Long orderId = data.getId();

            if (orderId == null) {
                throw new EmptyResponseException("Id");
            }

            OrderNotificationHelper.queueOrderForSync(
                    this,
                    order,
                    orderId,
                    isPrimary,
                    forDealerOrder
            );

            deleteSavedOrder(order);
            // view refreshing after save stage
            initStageExtra();

            // The Site object is still in memory, so its local id can be shown after the store row
            // is gone.
            showToast(String.format(Locale.US,
                    "%s %s: %d",
                    getResources().getString(R.string.order_add_submit_successful),
                    getResources().getString(R.string.order_validation_for_saved_order),
                    order.getId()
            ));

        } catch (Exception e) {
            showSavedOrderError(e, order);
        }
    }

    /** Shows the failure's message in an error dialog, naming the saved order by its local id. */
    private void showSavedOrderError(Throwable error, Site order) {
        showTitledMessageOkDialog(R.string.dialog_title_error, String.format(Locale.US, "%s %s: %d",
                error.getMessage(), getResources().getString(R.string.order_validation_for_saved_order),
                order.getId()));
    }

    /**
     * Primary-order callbacks use this; it has the same behaviour as the secondary variant.
     */
    private void handlePrimarySubmitResponse(BaseAddResponse response, Site order) {
        handleSubmitResponse(response, order);
    }

    /**
     * FenroBex callbacks use this and share all behaviour with the primary variant.
     */
    private void handleSecondarySubmitResponse(BaseAddResponse response, Site order) {
        handleSubmitResponse(response, order);
    }

    /**
     * Works in two passes. The first checks every selected order and stops at the first failure
     * without sending anything. The second builds and sends each order. As a result, one invalid
     * order blocks the whole batch, but the orders in a valid batch are sent one after another
     * without waiting for each other.
     */
    private void submitSelectedOrders() {
        // With no adapter the set is null and goes through the same empty check as an empty
        // selection.
        Set<Long> selectedIds = savedOrderAdapter != null ? savedOrderAdapter.getSelectedIds() : null;
        if (AppUtils.isEmpty(selectedIds)) {
            showToastResource(R.string.common_no_item_selected);
            return;
        }

        if (AppUtils.isEmpty(savedOrders)) {
            showToastResource(R.string.common_no_item_selected);
            return;
        }

        // Only the first failing rule of an order is reported. For example, with isPrimary false
        // and forDealerOrder true, the customer and dealer are required and the distributor is
        // not. With both flags true, the distributor and dealer are required. With both false, the
        // customer and distributor are required.
        for (Site order : savedOrders) {
            if (order == null || !selectedIds.contains(order.getId())) {
                continue;
            }
            String msg = null;
            // validation start
            if (!isPrimary && (
                    order.getCustomer() == null ||
                            order.getCustomer().getId() == null
            )) {
                msg = String.format(Locale.US,
                        "%s %s: %d",
                        getResources().getString(R.string.order_add_validation_customer),
                        getResources().getString(R.string.order_validation_for_saved_order),
                        order.getId()
                );
            } else if (
                    (isPrimary || !forDealerOrder) && (
                            order.getDistributor() == null ||
                                    order.getDistributor().getId() == null
                    )
            ) {

                msg = String.format(Locale.US,
                        "%s %s: %d",
                        getResources().getString(R.string.order_add_validation_distributor),
                        getResources().getString(R.string.order_validation_for_saved_order),
                        order.getId()
                );
            } else if (
                    forDealerOrder && (
                            order.getDealer() == null ||
                                    order.getDealer().getId() == null
                    )
            ) {
                msg = String.format(Locale.US,
                        "%s %s: %d",
                        getResources().getString(R.string.order_add_validation_dealer),
                        getResources().getString(R.string.order_validation_for_saved_order),
                        order.getId()
                );
            } else if (AppUtils.isEmpty(order.getDetails())) {
                msg = String.format(Locale.US,
                        "%s %s: %d",
                        getResources().getString(R.string.order_add_validation_product),
                        getResources().getString(R.string.order_validation_for_saved_order),
                        order.getId()
                );
            }
            // The toast names the local id of the failing order, so the user can find it in the
            // list.
            if (msg != null) {
                // Once a validation failed, shows error message and stops
                showToast(msg);
                return;
            }
        }

        for (Site order : savedOrders) {
            if (order == null || !selectedIds.contains(order.getId())) {
                continue;
            }
            // The placeholder is always replaced by the kind-specific DTO in the branches below;
            // the common fields are then set through the base type.
            OrderBaseDTO order2DTO = new OrderBaseDTO();

            // These branches must match the casts in submitOrder, which checks the same two flags.
            // If the two disagree, submitOrder fails with a ClassCastException.
            if (AppUtils.isTrue(forDealerOrder)) {
                if (isPrimary) {
                    DealerOrderDTO order2DTO2 = new DealerOrderDTO();
                    order2DTO = order2DTO2;
                    order2DTO2.setDealer(order.getDealer());

                    // Each non-null detail is copied into the detail type the dealer API expects;
                    // null details are dropped.
                    List<DealerOrderDetailDTO> dealerOrderDetailList = new ArrayList<>();
                    List<OrderDetailsBaseDTO> detailList = order.getDetails();
                    if (AppUtils.isNotEmpty(savedOrders)) {
                        for (OrderDetailsBaseDTO detail : detailList) {
                            if (detail != null) {
                                DealerOrderDetailDTO detail2 = new DealerOrderDetailDTO(detail);
                                dealerOrderDetailList.add(detail2);
                            }
                        }
                    }
                    order2DTO2.setDealerOrderDetailList(dealerOrderDetailList);
                } else {
                    RetailerToDealerOrderDTO order2DTO2 = new RetailerToDealerOrderDTO();
                    order2DTO = order2DTO2;
                    order2DTO2.setCustomer(order.getCustomer());
                    order2DTO2.setDealer(order.getDealer());

                    // Retailer-to-dealer details are converted the same way, one typed detail per
                    // non-null base detail.
                    List<RetailerToDealerOrderDetailDTO> dealerOrderDetailList = new ArrayList<>();
                    List<OrderDetailsBaseDTO> detailList = order.getDetails();
                    if (AppUtils.isNotEmpty(savedOrders)) {
                        for (OrderDetailsBaseDTO detail : detailList) {
                            if (detail != null) {
                                RetailerToDealerOrderDetailDTO detail2 = new RetailerToDealerOrderDetailDTO(detail);
                                dealerOrderDetailList.add(detail2);
                            }
                        }
                    }
                    order2DTO2.setRetailerToDealerOrderDetailList(dealerOrderDetailList);
                }
            } else if (AppUtils.isTrue(isPrimary)) {
                // Primary Order
                PrimaryOrderDTO order2DTO2 = new PrimaryOrderDTO();
                order2DTO = order2DTO2;
                List<PrimaryOrderDetailDTO> dealerOrderDetailList = new ArrayList<>();
                List<OrderDetailsBaseDTO> detailList = order.getDetails();
                if (AppUtils.isNotEmpty(detailList)) {
                    for (OrderDetailsBaseDTO detail : detailList) {
                        if (detail != null) {
                            PrimaryOrderDetailDTO detail2 = new PrimaryOrderDetailDTO(detail);
                            dealerOrderDetailList.add(detail2);
                        }
                    }
                }
                // The saved description is sent as the visit id only when it has text; otherwise
                // the field is left unset.
                if (AppUtils.hasNonEmptyText(order.getDescription())) {
                    order2DTO2.setVisitXid(order.getDescription());
                }
                order2DTO2.setPrimaryOrderDetailList(dealerOrderDetailList);
            } else if (AppUtils.isFalse(isPrimary)) {
                // The secondary non-dealer order carries the customer and, like the primary
                // branch, the visit id taken from the description.
                FenroBexDTO order2DTO2 = new FenroBexDTO();
                order2DTO = order2DTO2;
                order2DTO2.setCustomer(order.getCustomer());
                if (AppUtils.hasNonEmptyText(order.getDescription())) {
                    order2DTO2.setVisitXid(order.getDescription());
                }

                List<FenroBexDetailDTO> dealerOrderDetailList = new ArrayList<>();
                List<OrderDetailsBaseDTO> detailList = order.getDetails();
                if (AppUtils.isNotEmpty(savedOrders)) {
                    for (OrderDetailsBaseDTO detail : detailList) {
                        if (detail != null) {
                            FenroBexDetailDTO detail2 = new FenroBexDetailDTO(detail);
                            dealerOrderDetailList.add(detail2);
                        }
                    }
                }
                order2DTO2.setFenroBexDetailList(dealerOrderDetailList);
            }

            // Common fields setup
            // Distributor
            if (AppUtils.isNotTrue(!isPrimary && forDealerOrder)) {
                order2DTO.setDistributor(order.getDistributor());
            }
            // Campaigns
            order2DTO.setAppliedCampaignList(order.getCampaigns());
            // Additional Adjustments etc.
            order2DTO.setAdditionalDiscount(order.getDiscount());
            order2DTO.setAdjustment(order.getExtraDiscount());
            // Other common fields
            order2DTO.setLatitude(order.getWeight());
            order2DTO.setLongitude(order.getVolume());
            order2DTO.setPaymentType(order.getAddress());
            order2DTO.setRemarks(AppUtils.normalizeText(order.getNote()));
            order2DTO.setOrderType(OrderType.ORDER.name());

            // invoiceId is read as the save time in epoch milliseconds, and the age is sent in
            // whole seconds. For example, an order saved 90,999 ms ago gives 90 after integer
            // division.
            if (order.getInvoiceId() != null) {
                order2DTO.setAgeBeforeRequest((
                        System.currentTimeMillis() - order.getInvoiceId()
                ) / 1000);
            }

            // Each call runs asynchronously with its own Site, so every response deletes and
            // reports only the order it belongs to.
            submitOrder(order2DTO, order);
        }
    }

    /**
     * Passes TYPE 1 together with both flags, so the summary screen shows the same order kind as
     * this list.
     */
    private void openOrderSummary() {
        Intent i = new Intent(this, OrderSummaryActivity.class);
        i.putExtra("TYPE", 1);
        i.putExtra("IS_PRIMARY", isPrimary);
        i.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        startActivity(i);
    }

    private void onSubmitClicked(View view) {
        submitSelectedOrders();
    }

    private void onSummaryClicked(View view) {
        openOrderSummary();
    }

    /**
     * Builds one display DTO per non-null saved order. It also replaces the Site's customer,
     * dealer and distributor references with the records found by the DAOs, so editing and
     * submitting use those looked-up records. Dependent lookups are nested: the retailer-to-dealer
     * dealer is looked up only when a customer is present, and the primary dealer order's
     * distributor only when a dealer is present.
     */
    private void loadSavedOrders() {
        OrderStore store = new OrderStore(this);
        savedOrders = store.getOrders(isPrimary, forDealerOrder);
        List<OrderBaseDTO> orderDTOList = new ArrayList<>();

        if (savedOrders != null) {
            for (Site order : savedOrders) {
                if (order == null) {
                    continue;
                }
                OrderBaseDTO orderBaseDTO = null;
                if (forDealerOrder) {
                    if (!isPrimary) {
                        // Retailer For Dealer
                        RetailerToDealerOrderDTO order2DTO2 = new RetailerToDealerOrderDTO();
                        orderBaseDTO = order2DTO2;

                        if (order.getCustomer() != null) {
                            CustomerDao dao = new CustomerDao(this);
                            CustomerDTO customer = dao.findById(order.getCustomer().getId());
                            order2DTO2.setCustomer(customer);
                            order.setCustomer(customer);

                            if (order.getDealer() != null) {
                                DealerDao dealerDao = new DealerDao(this);
                                DealerDTO dealer = dealerDao.getById(order.getDealer().getId());
                                order2DTO2.setDealer(dealer);
                                order.setDealer(dealer);
                            }
                        }
                    } else {
                        // Primary For Dealer
                        DealerOrderDTO order2DTO2 = new DealerOrderDTO();
                        orderBaseDTO = order2DTO2;

                        if (order.getDealer() != null) {
                            DealerDao dealerDao = new DealerDao(this);
                            DealerDTO dealer = dealerDao.getById(order.getDealer().getId());
                            order2DTO2.setDealer(dealer);
                            order.setDealer(dealer);

                            if (order.getDistributor() != null) {
                                DistributorDao dao = new DistributorDao(this);
                                DistributorDTO distributor = dao.getById(order.getDistributor().getId());
                                orderBaseDTO.setDistributor(distributor);
                                order.setDistributor(distributor);
                            }
                        }
                    }
                } else {
                    if (!isPrimary) {
                        // Secondary for Non-dealer
                        FenroBexDTO order2DTO2 = new FenroBexDTO();
                        orderBaseDTO = order2DTO2;
                        if (order.getCustomer() != null) {
                            CustomerDao customerDao = new CustomerDao(this);
                            CustomerDTO customer = customerDao.findById(order.getCustomer().getId());
                            order2DTO2.setCustomer(customer);
                            order.setCustomer(customer);

                            if (order.getDistributor() != null) {
                                // Secondary orders resolve the distributor through the
                                // customer-distributor table instead of DistributorDao.
                                CustomerDistributorDao dao = new CustomerDistributorDao(this);
                                DistributorDTO distributor = dao.getByDistributorId(order.getDistributor().getId());
                                orderBaseDTO.setDistributor(distributor);
                                order.setDistributor(distributor);
                            }
                        }
                    } else {
                        // Primary for Non-dealer
                        PrimaryOrderDTO order2DTO2 = new PrimaryOrderDTO();
                        orderBaseDTO = order2DTO2;
                        if (order.getDistributor() != null) {
                            DistributorDao dao = new DistributorDao(this);
                            DistributorDTO distributor = dao.getById(order.getDistributor().getId());
                            orderBaseDTO.setDistributor(distributor);
                            order.setDistributor(distributor);
                        }
                    }
                }
                // These display fields map stored columns. The description is the visit id,
                // freight is the total amount, remark is the creator's user name, and reference is
                // an ISO date-time string formatted for display.
                orderBaseDTO.setVisitXid(order.getDescription());
                orderBaseDTO.setId(order.getId());
                orderBaseDTO.setTotalAmount(order.getFreight());

                UserDTO user = new UserDTO();
                user.setUserName(order.getRemark());
                orderBaseDTO.setCreatedBy(user);

                orderBaseDTO.setCreatedAt(DateUtils.formatLongDateTimeFromIsoString(order.getReference()));

                orderDTOList.add(orderBaseDTO);

            }
        }

        this.orderDtoList = orderDTOList;
        bindOrderAdapter();
    }

    /**
     * Creating a new adapter means selections held by the previous adapter are not carried over.
     */
    private void bindOrderAdapter() {
        savedOrderAdapter = new SavedOrderAdapter(this, orderDtoList);
        savedOrderListView.setAdapter(this.savedOrderAdapter);
    }

    /**
     * Takes the count and total for the current kind from the store. A null value is replaced by a
     * resource string through UiHelper, and the total is formatted as currency first.
     */
    private void updateSummary() {
        OrderStore store = new OrderStore(this);
        LineQuantity quantity = store.getSummary(isPrimary, forDealerOrder);
        orderCountText.setText(UiHelper.nullToResourceString(this, quantity.getQuantity()));

        totalAmountText.setText(UiHelper.nullToResourceString(this, NumberFormatUtils.formatCurrency(quantity.getPrice())));
    }

    /**
     * The task reports its result to this activity's onResult under
     * DealerOrderSaveTask.requestCode.
     */
    private void submitDealerOrder(DealerOrderDTO dealerOrder, Site order) {
        DealerOrderSaveTask task = new DealerOrderSaveTask(this, this);
        task.saveValidatedOrder(dealerOrder, order);
    }

    /**
     * The casts rely on submitSelectedOrders having built the DTO type for the same pair of flags.
     */
    private void submitOrder(OrderBaseDTO orderDTO, Site order) {
        // Route the order to the submit call of its type
        if (forDealerOrder) {
            // Dealer Order
            if (isPrimary) {
                // Dealer order from distributor
                submitDealerOrder((DealerOrderDTO) orderDTO, order);
            } else {
                // Dealer order from retailer
                submitRetailerToDealerOrder((RetailerToDealerOrderDTO) orderDTO, order);
            }
        } else {
            // Non-dealer orders
            if (isPrimary) {
                submitPrimaryOrder((PrimaryOrderDTO) orderDTO, order);
            } else {
                submitFenroBex((FenroBexDTO) orderDTO, order);
            }
        }
    }

    /**
     * Sends one primary order. A 401 triggers a silent token refresh and a dialog, and leaves the
     * order saved so it can be sent again. The progress indicator is shown for each call, so
     * several selected orders show and hide it in turn.
     */
    private void submitPrimaryOrder(PrimaryOrderDTO primaryOrder, Site order) {
        PrimaryOrderApi api = ApiClientFactory.createApi(this).create(PrimaryOrderApi.class);
        Call<BaseAddResponse> call = api.addPrimaryOrder(primaryOrder);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(
                    Call<BaseAddResponse> call,
                    Response<BaseAddResponse> response
            ) {
                hideProgress();
                try {
                    if (response.code() == 401) {
                        // Unauthorized - Refresh Token
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else {
                        // When the response is neither successful nor carries a body, the error
                        // body is parsed below instead.
                        if (response.isSuccessful() || response.body() != null) {
                            // Valid Response
                            BaseAddResponse baseAddResponse = response.body();
                            handlePrimarySubmitResponse(baseAddResponse, order);
                        } else {
                            try {
                                // Parse the error body as a response
                                String errorText = response.errorBody().string();
                                // The error body is read as a BaseAddResponse so the server's
                                // message reaches the user through handleSubmitResponse. If it
                                // does not parse, the failure is shown in an error dialog and the
                                // order stays saved.
                                BaseAddResponse baseAddResponse = new ObjectMapper()
                                        .readValue(errorText, BaseAddResponse.class);
                                handlePrimarySubmitResponse(baseAddResponse, order);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showSavedOrderError(e, order);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showSavedOrderError(t, order);
            }
        });
    }

    /**
     * Retailer-to-dealer orders are saved through OrderSaver. Its result comes back to onResult
     * under OrderSaver.requestTag.
     */
    private void submitRetailerToDealerOrder(RetailerToDealerOrderDTO order2, Site order) {
        OrderSaver orderSaver = new OrderSaver(this, this);
        orderSaver.saveOrderWithSource(order2, order);
    }

    /**
     * Follows the same response handling as submitPrimaryOrder, but posts to FenroBexApi. This
     * path is used for secondary orders that are not dealer orders.
     */
    private void submitFenroBex(FenroBexDTO fenroBex, Site order) {
        FenroBexApi api = ApiClientFactory.createApi(this).create(FenroBexApi.class);
        Call<BaseAddResponse> call = api.addFenroBex(fenroBex);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(
                    Call<BaseAddResponse> call,
                    Response<BaseAddResponse> response
            ) {
                hideProgress();
                try {
                    if (response.code() == 401) {
                        // Unauthorized - Refresh Token
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else {
                        if (response.isSuccessful() || response.body() != null) {
                            // Valid Response
                            BaseAddResponse baseAddResponse = response.body();
                            handleSecondarySubmitResponse(baseAddResponse, order);
                        } else {
                            try {
                                // The error body is parsed as a BaseAddResponse so the server's
                                // message can reach handleSubmitResponse; a parse failure shows
                                // the error dialog instead.
                                String errorText = response.errorBody().string();
                                BaseAddResponse baseAddResponse = new ObjectMapper()
                                        .readValue(errorText, BaseAddResponse.class);
                                handleSecondarySubmitResponse(baseAddResponse, order);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showSavedOrderError(e, order);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showSavedOrderError(t, order);
            }
        });
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.akij_pastics_saved_order_list_activity);
    }

    @Override
    protected void onInitData() {
        super.onInitData();

        // Only changes caused by a user press select or clear all rows. Changes made in code,
        // which do not set the pressed state, leave the selection alone.
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed() || savedOrderAdapter == null) {
                    return;
                }
                savedOrderAdapter.selectAll(isChecked);
            }
        });

        submitButton.setOnClickListener(this::onSubmitClicked);
        viewSummaryText.setOnClickListener(this::onSummaryClicked);

        savedOrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's order is matched by id to its index in savedOrders.
                Object item = parent.getItemAtPosition(position);
                // When no saved order has the tapped row's id, the row position itself is used as
                // the index.
                int index = position;
                if (item instanceof OrderBaseDTO && savedOrders != null) {
                    for (int i = 0; i < savedOrders.size(); i++) {
                        Site saved = savedOrders.get(i);
                        if (saved != null && saved.getId() != null
                                && saved.getId().equals(((OrderBaseDTO) item).getId())) {
                            index = i;
                            break;
                        }
                    }
                }
                openSavedOrder(index);
            }
        });


        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (savedOrderAdapter != null) {
                    savedOrderAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Receives results from DealerOrderSaveTask and OrderSaver. A SaveResult goes through the
     * shared success handler. An ErrorInfo throws an exception that is only logged here, so no
     * dialog is shown and the order stays in the store.
     */
    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) {
            return;
        }
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), DealerOrderSaveTask.requestCode)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (resultEvent.getData() instanceof SaveResult) {
                    SaveResult saveResult = (SaveResult) resultEvent.getData();
                    if (saveResult != null) {
                        handleSubmitResponse(saveResult.getResponse(), saveResult.getOrder());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), OrderSaver.requestTag)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (resultEvent.getData() instanceof SaveResult) {
                    SaveResult saveResult = (SaveResult) resultEvent.getData();
                    if (saveResult != null) {
                        handleSubmitResponse(saveResult.getResponse(), saveResult.getOrder());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the order kind and mode from the intent extras. Without extras, the defaults stay:
     * primary, non-dealer, and an empty order type.
     */
    @Override
    protected void initStageBase() {
        super.initStageBase();

        // Primary or Secondary
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPrimary = bundle.getBoolean("IS_PRIMARY_ORDER", true);
            forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
            orderType = bundle.getString("ORDER_TYPE", "");
        }
    }

    /**
     * Binds the views that onInitData's listeners and the summary and list updates later use.
     */
    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        selectAllCheckBox = this.findViewById(R.id.cb_select_all);
        orderCountText = this.findViewById(R.id.tv_order_count);
        totalAmountText = this.findViewById(R.id.tv_order_total_amount);
        submitButton = this.findViewById(R.id.btn_submit);
        viewSummaryText = this.findViewById(R.id.tv_view_summary);
        savedOrderListView = this.findViewById(R.id.list);
        searchEditText = this.findViewById(R.id.et_search);
    }

    /**
     * Runs both when the screen is set up and again after each successful submit or return from
     * editing. The store is read only in SAVED_ORDER mode, but the summary and the adapter are
     * refreshed every time.
     */
    @Override
    protected void initStageExtra() {
        super.initStageExtra();

        if (AppUtils.equalsText(orderType, "SAVED_ORDER")) {
            loadSavedOrders();
        }
        updateSummary();
        bindOrderAdapter();
    }

    /**
     * Dealer order lists do not offer the order summary screen.
     */
    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // Hide view summary button for dealer order section
        setViewShown(viewSummaryText, !forDealerOrder);
    }

    /**
     * Request code 101 comes from openSavedOrder. The list is reloaded whatever the result code,
     * so any edits made in HomeActivity are shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            initStageExtra();
        }
    }

    /**
     * All setup is left to the base activity, which calls the overridden stage methods of this
     * class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
