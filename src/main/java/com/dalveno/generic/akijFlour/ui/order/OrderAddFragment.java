/*
 * Drives an order entry screen that collects a customer or distributor, market, payment type,
 * credit option, transport mode, delivery date, remarks and product lines, and keeps running
 * totals as lines change. Setup runs once in onActivityCreated, after onAttach has stored the
 * context and onCreateView has inflated the binding; it reads the arguments to start a new order
 * or restore a saved draft, then fills the spinners and the product list from the fragment-scoped
 * OrderConfigViewModel. Saving a draft writes a Site row through OrderStore. Submitting validates,
 * builds a request and runs a preview task whose result lands in the activity-scoped
 * FenroBexViewModel and opens a preview dialog. A completed submission deletes the draft, records
 * the customer's last order and queues the order for sync. Location updates start once the Google
 * API client connects and write the coordinates into the view model.
 */
package com.dalveno.generic.akijFlour.ui.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerMarketDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.TransportModeDTO;
import com.dalveno.generic.dto.akijFlour.FenroBexAddRequestDto;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.generic.ui.order.OrderStockListActivity;
import com.dalveno.robiSfa.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import app.order.OrderItemAdapter;
import app.order.ProgressViewModel;
import app.order.OrderConfigViewModel;
import app.order.FenroBexPreviewDialog;
import app.order.FenroBexViewModel;

import app.support.OrderNotificationHelper;
import app.support.UserSession;

import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;
import app.offer.OrderDetailsQuantityListener;
import app.offer.OrderDetailsSubmitListener;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.model.CustomerFilter;
import app.model.Site;

import app.dao.CustomerDao;
import app.dao.CustomerDistributorDao;
import app.dao.CustomerInfoDao;
import app.dao.DealerDao;
import app.dao.DistributorDao;
import app.dao.OrderStore;
import app.dao.ProductDao;

import app.gartetia.FenroBexAddTask;
import app.gartetia.FenroBexPreviewTask;

import app.campaign.ui.CampaignListPresenter;

import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;
import app.util2.PrefStore;
import app.util2.UiHelper;

import app.binding.CartDetailsCampaignListItemBinding;
import app.binding.DataEntryFormBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Implements the adapter's detail callbacks, the async ResultListener for the preview, add and
 * campaign tasks, and the Google API client and location callbacks, so one instance receives every
 * event the screen depends on.
 */
public class OrderAddFragment extends Fragment
        implements OrderDetailsQuantityListener, OrderDetailsSubmitListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultListener, OrderDetailsChangeListener,
        View.OnKeyListener,
        OnIdSelectedListener {

    /**
     * Assigned in onCreateView; every method that touches views dereferences it, so none of them
     * may run before the view exists.
     */
    private DataEntryFormBinding binding;
    /**
     * Stored in onAttach and used for DAOs, dialogs, tasks and adapters; navigateToList also casts
     * it to Activity.
     */
    private Context context;
    /**
     * Fragment-scoped state for customer, distributor, order lines, date, credit options and the
     * two coordinate values; created in onActivityCreated before readArguments writes into it.
     */
    private OrderConfigViewModel orderViewModel;
    /**
     * Activity-scoped, so the same instance outlives this fragment and is reset at setup and
     * before each submit to drop a previous order or request.
     */
    private FenroBexViewModel cartViewModel;
    /**
     * Activity-scoped; only its loading flag is set, just before navigating up.
     */
    private ProgressViewModel navViewModel;

    /**
     * Read from the IS_PRIMARY argument; it decides whether a customer is required, which source
     * supplies the markets, and whether the credit card can show.
     */
    private boolean isPrimary;
    /**
     * Selects the dealer path in loadDistributor and setupMarketSpinner and is passed to the
     * campaign presenter, stock list and sync helper.
     */
    private boolean forDealer;
    /**
     * Boxed but unboxed in setupCreditSpinner's visibility test, so it must never be set to null;
     * it starts false, meaning cash.
     */
    private Boolean isCreditPayment = false;

    private LocationRequest locationRequest;
    private GoogleApiClient googleApiClient;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    /**
     * True only when loadDistributor resolved exactly one dealer or distributor.
     */
    private boolean distributorLoaded = false;
    private boolean orderLoaded;
    private double totalAmount = 0.0D;
    /**
     * itemDiscount and offerDiscount are restored from a saved draft's discount and extra discount
     * values.
     */
    private double itemDiscount = 0.0D;
    private double offerDiscount = 0.0D;
    private OrderItemAdapter orderItemAdapter;
    /**
     * The draft being edited; when set, saveOrder updates its row and its market and credit option
     * preselect the spinners.
     */
    private Site savedOrder;
    private boolean savedOrderLoaded = false;
    /**
     * From the ORDER_TYPE argument; "SAVED_ORDER" enables radio restoration and lets a submit or
     * discard delete the draft row.
     */
    private String orderType;
    private Calendar deliveryDate;
    /**
     * Written into drafts by saveOrder and cleared by clearCart.
     */
    private List<CampaignDTO> campaigns;
    private List<CampaignDTO> selectedCampaigns;
    private List<List<CampaignDTO>> campaignLists;
    private List<List<RadioButton>> radioButtonLists;
    private DistributorDTO distributor;
    private DealerDTO dealer;
    private OrderBaseDTO orderBase;
    /**
     * After setupMarketSpinner it holds a null placeholder at index 0, so its indexes match
     * spinner positions, which the validators rely on.
     */
    private List<MarketDTO> markets;
    private double totalDiscount = 0.0D;
    private TransportModeDTO transportMode;
    /**
     * Token for the two-second delayed task: each details callback removes the pending one and
     * posts a new one.
     */
    private Runnable pendingRunnable;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts as an empty MarketDTO rather than null, so the null checks in saveOrder and
     * buildSubmitRequest pass even before the user picks a market.
     */
    private MarketDTO selectedMarket = new MarketDTO();

    /**
     * Dispatches on the request id: preview result, campaign list or submitted order. An ErrorInfo
     * payload is turned into an exception so the catch ends handling with only a stack trace and
     * no dialog.
     */
    @Override
    public void onResult(ResultEvent event) {
        // Null events are ignored.
        if (event == null) {
            return;
        }
        try {
            // A successful preview stores the returned order in the shared view model before the
            // dialog opens.
            if (AppUtils.isIntegerEqual(event.getRequestId(), FenroBexPreviewTask.requestCode)) {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    FenroBexDto order = (FenroBexDto) event.getData();
                    this.cartViewModel.setOrder(order);
                    showPreview();
                }
            } else if (AppUtils.isIntegerEqual(event.getRequestId(), CampaignListPresenter.classId)) {
                Object obj = event.getData();
                if (obj instanceof List) {
                    List<?> list = (List<?>) obj;
                    // An empty list or one that does not hold CampaignDTO leaves the campaigns as
                    // fetchCustomerCredit left them, which is null.
                    if (!list.isEmpty() && list.get(0) instanceof CampaignDTO) {
                        List<CampaignDTO> campaigns = (List<CampaignDTO>) list;
                        orderViewModel.setCampaigns(campaigns);
                    }
                }
            } else if (AppUtils.isIntegerEqual(event.getRequestId(), FenroBexAddTask.requestCode)) {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    // The payload is the new order id. The draft is deleted and the engagement
                    // saved after queueing; saveRetailerEngagement reads the total from the order
                    // the preview stored, so the preview must have completed first.
                    Long orderId = (Long) event.getData();
                    OrderNotificationHelper.queueOrderForSync(context, this.savedOrder, orderId, isPrimary, forDealer);
                    deleteSavedOrder();
                    saveRetailerEngagement();
                    UiHelper.showErrorDialog(context, R.string.dialog_title_success,
                            R.string.order_add_submit_successful);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.locationClient != null) {
            this.locationClient.removeLocationUpdates(locationCallback);
        }
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key to the view's default handling.
        return false;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow asks before discarding; other items return false so another handler may
        // take them.
        if (item.getItemId() == android.R.id.home) {
            confirmDiscardOrder();
            return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onIdSelected(Long id) {
        fetchCustomerCredit(id);
    }

    /**
     * Clears the current campaigns first, then asks the presenter for campaigns scoped by
     * isPrimary and forDealer; the list arrives through onResult under
     * CampaignListPresenter.classId.
     */
    private void fetchCustomerCredit(Long id) {
        this.orderViewModel.setCampaigns(null);
        CampaignListPresenter presenter = new CampaignListPresenter(this.context, this);
        presenter.setTeamScope(this.isPrimary).setSelfScope(this.forDealer).setProductId(id).execute();
    }

    /**
     * viewId tells onDateChosen which field was edited; the picker opens on currentDate, or on
     * today when none is set.
     */
    private void showDatePicker(int viewId, Calendar currentDate) {
        DatePickerDialog.OnDateSetListener listener = (view, year, month, dayOfMonth) -> {
            // The new Calendar keeps the current time of day; only year, month and day come from
            // the picker.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            onDateChosen(viewId, calendar);
        };
        Calendar base = currentDate != null ? currentDate : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this.context, listener, base.get(Calendar.YEAR),
                base.get(Calendar.MONTH), base.get(Calendar.DATE));
        // The minimum is a second before now, so past days are disabled while today stays
        // selectable.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    /**
     * Fills the transport spinner from the view model's modes with a "please select" entry first
     * and reselects the current transportMode.
     */
    private void setupTransportSpinner() {
        List<TransportModeDTO> transports = this.orderViewModel.getTransportModeList();
        if (transports == null) {
            transports = new ArrayList<>();
        }
        // Inserts the null placeholder only when the first element is not already null, so
        // repeated calls do not stack placeholders: [A, B] becomes [null, A, B], and a second call
        // leaves it unchanged. The insertion goes into the list object the view model returned.
        if (transports.isEmpty() || transports.get(0) != null) {
            transports.add(0, null);
        }
        List<String> transportNames = new ArrayList<>();
        for (TransportModeDTO transportMode : transports) {
            String transportName;
            if (transportMode == null) {
                transportName = getResources().getString(R.string.common_please_select);
            } else {
                transportName = UiHelper.blankToResourceString(this.context, transportMode.getName());
            }
            transportNames.add(transportName);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.context,
                android.R.layout.simple_spinner_dropdown_item, transportNames);
        this.binding.regionSpinner.setAdapter(adapter);
        int selectedIndex = 0;
        // Matches by id to restore the previous choice; with no match the placeholder at 0 stays
        // selected.
        if (this.transportMode != null) {
            for (int i2 = 0; i2 < transports.size(); i2++) {
                TransportModeDTO transport = transports.get(i2);
                if (transport != null && AppUtils.isLongEqual(transport.getId(), this.transportMode.getId())) {
                    selectedIndex = i2;
                }
            }
        }
        this.binding.regionSpinner.setSelection(selectedIndex);
        // Names were built from this same list, so spinner positions map one to one onto it;
        // picking the placeholder sets transportMode to null.
        final List<TransportModeDTO> finalTransports2 = transports;
        this.binding.regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                OrderAddFragment.this.transportMode = finalTransports2.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Requests a preview of the order built from the form.
     */
    private void submitOrder() {
        FenroBexAddRequestDto request = buildSubmitRequest();
        // The request is kept in the shared view model before the task runs, so the preview flow
        // can reach the exact request that was previewed.
        this.cartViewModel.setAddRequest(request);
        FenroBexPreviewTask task = new FenroBexPreviewTask(this.context, this);
        task.previewOrder(request);
    }

    private void confirmDiscardOrder() {
        // Yes navigates up without saving; no passes a null listener and only closes the dialog.
        UiHelper.showYesNoDialog(this.context, R.string.dialog_title_warning, R.string.cart_discard_order,
                (dialog, which) -> onDiscardConfirmed(dialog, which), null);
    }

    private void showPreview() {
        // The dealer flag is set from isPrimary before the dialog reads the shared view model; the
        // dialog is shown through the child fragment manager under the tag "preview".
        this.cartViewModel.setDealerSelected(isPrimary);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FenroBexPreviewDialog previewDialog = FenroBexPreviewDialog.newInstance();
        previewDialog.show(fragmentTransaction, "preview");
    }

    private void resetOrderForm() {
        // Empties the offer list, then runs validateBasicOrder only for its toast; the returned
        // boolean is not used here.
        clearCart();
        validateBasicOrder();
    }

    /**
     * Builds a Site draft from the form and updates the existing draft row or inserts a new one,
     * showing a success or failure dialog.
     */
    private void saveOrder() {
        Site salesOrder = new Site();
        salesOrder.setDistributor(this.orderViewModel.getDistributor());
        // Reads the distributor key when isPrimary, otherwise the customer key; the stored value
        // must split on '_' into at least five parts, since the fifth part becomes the
        // description.
        List<String> engagementTags = loadEngagementTags(this.isPrimary);
        if (AppUtils.isNotEmpty(engagementTags)) {
            salesOrder.setDescription(engagementTags.get(4));
        }
        // The current time in milliseconds serves as the invoice id.
        salesOrder.setInvoiceId(System.currentTimeMillis());
        salesOrder.setDealer(this.dealer);
        salesOrder.setCustomer(this.orderViewModel.getCustomer());
        salesOrder.setApproved(this.isPrimary);
        salesOrder.setDelivered(this.forDealer);
        if (this.selectedMarket != null) {
            salesOrder.setMarket(this.selectedMarket);
        }
        salesOrder.setDetails(this.orderViewModel.getOrderDetails());
        salesOrder.setCampaigns(this.campaigns);
        salesOrder.setDiscount(0.0d);
        double totalAmount = 0.0d;
        if (AppUtils.isNotEmpty(this.orderViewModel.getOrderDetails())) {
            for (OrderDetailsBaseDTO orderDetails : this.orderViewModel.getOrderDetails()) {
                if (orderDetails != null) {
                    totalAmount += orderDetails.getSubTotal();
                    // Each line's discount is written back onto the detail object as (retailer
                    // price − offer price) × quantity, for example (50 − 45) × 10 = 50.
                    orderDetails.setDiscount(
                            (orderDetails.getProduct().getRetailerPrice() - orderDetails.getOfferPrice()) * orderDetails
                                    .getQuantity());
                }
            }
        }
        // Freight holds the sum of line subtotals, for example 450 + 200 = 650.
        salesOrder.setFreight(totalAmount);
        salesOrder.setExtraDiscount(0.0d);
        salesOrder.setRemark(UserSession.getUserName(this.context));
        salesOrder.setReference(DateUtils.formatDateTime(Calendar.getInstance()));
        // Weight and volume take the values onConnected stores from latitude and longitude;
        // restoreSavedOrder reads them back the same way.
        salesOrder.setWeight(this.orderViewModel.getAdditionalDiscount());
        salesOrder.setVolume(this.orderViewModel.getAdjustment());
        String paymentType;
        // The payment type is kept in the address field: maleRadio is CASH and femaleRadio is
        // CREDIT, only CREDIT stores the credit option, and neither checked stores "".
        if (this.binding.maleRadio.isChecked()) {
            paymentType = "CASH";
        } else if (this.binding.femaleRadio.isChecked()) {
            salesOrder.setCreditOption(this.orderViewModel.getSelectedCreditOption());
            paymentType = "CREDIT";
        } else {
            paymentType = "";
        }
        salesOrder.setAddress(paymentType);
        salesOrder.setTransportMode(this.transportMode);
        salesOrder.setOrderDate(this.orderViewModel.getDate().getValue());
        salesOrder.setNote(this.binding.searchEditText.getText().toString());
        OrderStore orderStore = new OrderStore(this.context);
        // For an existing draft the row is updated in place. If the update touches no row,
        // execution falls through and inserts the order instead.
        if (this.savedOrder != null) {
            salesOrder.setId(this.savedOrder.getId());
            if (orderStore.updateOrder(salesOrder) > 0) {
                UiHelper.showErrorDialog(this.context, R.string.dialog_title_success, R.string.order_add_save_success);
                return;
            }
        }
        if (orderStore.insertOrder(salesOrder) > 0) {
            UiHelper.showErrorDialog(this.context, R.string.dialog_title_success, R.string.order_add_save_success);
        } else {
            UiHelper.showOkDialog(this.context, R.string.dialog_title_error, R.string.order_add_save_failed);
        }
    }

    private void observeViewModels() {
        // shareEnabled feeds observeLoading and saveEnabled feeds observeSaving; both end in empty
        // handlers, so only the submit flag has an effect.
        observeLoading(this.cartViewModel.getShareEnabled());
        observeSaving(this.cartViewModel.getSaveEnabled());
        observeSubmitting(this.cartViewModel.getSubmitEnabled());
    }

    private void observeSubmitting(LiveData<Boolean> liveData) {
        // Uses the view lifecycle owner, so this must run after onCreateView and the observer
        // stops with the view.
        liveData.observe(getViewLifecycleOwner(), this::onSubmitResult);
    }

    private void observeSaving(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), OrderAddFragment::onLoadingChanged);
    }

    /**
     * Deletes the draft row only when the screen was opened as a saved order that has an id;
     * otherwise it does nothing.
     */
    private void deleteSavedOrder() {
        if (AppUtils.equalsText(this.orderType, "SAVED_ORDER") &&
                this.savedOrder != null &&
                this.savedOrder.getId() != null) {
            new OrderStore(this.context).deleteOrder(this.savedOrder.getId());
        }
    }

    private void observeLoading(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), OrderAddFragment::onErrorChanged);
    }

    /**
     * Builds the preview and submit request; it dereferences both distributor and customer from
     * the view model, so both must be set before it runs.
     */
    private FenroBexAddRequestDto buildSubmitRequest() {
        FenroBexAddRequestDto orderAddRequestDto = new FenroBexAddRequestDto();
        orderAddRequestDto.setDistributorId(this.orderViewModel.getDistributor().getId());
        orderAddRequestDto.setCustomerId(this.orderViewModel.getCustomer().getId());
        // The delivery date is sent as yyyy-MM-dd from the view model's date.
        orderAddRequestDto.setDeliveryDate(
                DateUtils.formatCalendar("yyyy-MM-dd", this.orderViewModel.getDate().getValue()));
        if (this.selectedMarket != null) {
            orderAddRequestDto.setMarketId(this.selectedMarket.getId());
        }
        orderAddRequestDto.setRemarks(binding.searchEditText.getText().toString());
        final List<FenroBexAddRequestDto.FenroBexItemRequest> items = new ArrayList<>();
        if (AppUtils.isNotEmpty(orderViewModel.getOrderDetails())) {
            for (final OrderDetailsBaseDTO details : orderViewModel.getOrderDetails()) {
                // An item is added for every entry, so a null detail yields an empty item and
                // items keeps the size of the details list.
                final FenroBexAddRequestDto.FenroBexItemRequest item =
                        new FenroBexAddRequestDto.FenroBexItemRequest();
                if (details != null) {
                    item.setProductId(details.getProduct().getId());
                    item.setQuantity(details.getQuantity());
                    // This discount is per unit, with no quantity factor: retailer price 50 and
                    // offer price 45 send 5, while saveOrder stores 50 for ten units.
                    item.setDiscount(details.getProduct().getRetailerPrice() - details.getOfferPrice());
                }
                items.add(item);
            }
        }
        orderAddRequestDto.setItems(items);
        return orderAddRequestDto;
    }

    /**
     * Records today's date on the customer's info and stores the date and the previewed order's
     * total as the customer's last order; the preview order must be set in the shared view model.
     */
    private void saveRetailerEngagement() {
        CustomerInfoDao customerInfoDao = new CustomerInfoDao(this.context);
        CustomerFilter customerFilter = new CustomerFilter();
        if (this.orderViewModel.getCustomer() != null) {
            final String date = DateUtils.formatIsoDate(Calendar.getInstance());
            customerFilter.setCustomer(this.orderViewModel.getCustomer());
            // The filter's phone field carries today's ISO date into updateOrderDate.
            customerFilter.setPhone(date);
            new CustomerDao(this.context).updateLastOrder(this.orderViewModel.getCustomer().getId(), date,
                    this.cartViewModel.getOrder().getValue().getTotalAmount());
        }
        // Runs even when there is no customer, with a filter that has only the default fields.
        customerInfoDao.updateOrderDate(customerFilter);
    }

    private String retailerEngagementKey() {
        // The key is built per customer id, or is "" when there is no customer.
        return this.orderViewModel.getCustomer() != null ? "PREF_RETAILER_ENGAGEMENT_" + orderViewModel.getCustomer()
                .getId() : "";
    }

    private boolean isStockSelectionAllowed() {
        // Returns true, so openStockList launches the stock list on every call.
        return true;
    }

    private String distributorEngagementKey() {
        // Uses the distributor field set by loadDistributor, not the view model's distributor.
        return distributor != null ? "PREF_DISTRIBUTOR_ENGAGEMENT_" + distributor.getId() : "";
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast: customer (only for
     * non-primary orders), distributor, market, at least one line, positive quantities, then
     * whole-number quantities.
     */
    private boolean validateOrder() {
        if ((!this.isPrimary) &&
                (this.orderViewModel.getCustomer() == null ||
                        this.orderViewModel.getCustomer().getId() == null)) {
            UiHelper.showLongToastRes(context, R.string.order_add_validation_customer);
            return false;
        } else if (AppUtils.isTrue(this.orderViewModel.getDistributor() == null) ||
                AppUtils.isTrue(this.orderViewModel.getDistributor().getId() == null)) {
            UiHelper.showLongToastRes(context, R.string.order_add_validation_distributor);
            return false;
        } else if (UiHelper.hasMoreThanTwo(markets) &&
                (markets.get(binding.categorySpinner.getSelectedItemPosition()) == null)) {
            UiHelper.showLongToastRes(context, R.string.validation_market);
            return false;
        } else if (this.orderViewModel.getOrderDetails() == null ||
                this.orderViewModel.getOrderDetails().size() == 0) {
            UiHelper.showLongToastRes(context, R.string.common_validation_sku);
            return false;
        } else {
            if (AppUtils.isNotEmpty(orderViewModel.getOrderDetails())) {
                for (final OrderDetailsBaseDTO orderDetails : orderViewModel.getOrderDetails()) {
                    // A null quantity or one of zero or less is rejected before the fraction
                    // check, which unboxes the quantity.
                    if ((orderDetails.getQuantity() == null) ||
                            (orderDetails.getQuantity() <= 0.0)) {
                        UiHelper.showLongToastRes(context, R.string.akij_order_product_quantity_validation);
                        return false;
                    }
                }
            }
            if (AppUtils.isNotEmpty(orderViewModel.getOrderDetails())) {
                for (final OrderDetailsBaseDTO details : orderViewModel.getOrderDetails()) {
                    // Checks the text form of the quantity: 10.0 gives "10.0", which has only
                    // zeros after the point and passes, while 2.5 gives "2.5" and is rejected.
                    final String quantityString = details.getQuantity().toString();
                    final int indexOfPoint = quantityString.indexOf(".");
                    if (indexOfPoint != -1) {
                        // A non-zero digit after the decimal point means a fractional quantity.
                        boolean hasFraction = false;
                        for (int i = (indexOfPoint + 1); i < quantityString.length(); i++) {
                            if (quantityString.charAt(i) != '0') {
                                hasFraction = true;
                                break;
                            }
                        }
                        if (hasFraction) {
                            UiHelper.showLongToastRes(context, R.string.order_quantity_can_not_be_fractional);
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    private void bindClickListeners() {
        // The binding names do not match the actions: submitButton opens the stock list, iconRight
        // resets the order, deleteButton submits, addButton saves a draft, cancelButton discards
        // and labelOne picks the date.
        this.binding.iconLeft.setOnClickListener(v -> onOrderListClick(v));
        this.binding.titleText.setOnClickListener(v -> onOrderListButtonClick(v));
        this.binding.submitButton.setOnClickListener(v -> onStockClick(v));
        this.binding.iconRight.setOnClickListener(v -> onPreviewClick(v));
        this.binding.deleteButton.setOnClickListener(v -> onSubmitClick(v));
        this.binding.addButton.setOnClickListener(v -> onDraftClick(v));
        this.binding.cancelButton.setOnClickListener(v -> onDiscardClick(v));
        this.binding.labelOne.setOnClickListener(v -> onDateClick(v));
    }

    /**
     * Collects each dealer market's non-null market into a set to drop duplicates by MarketDTO
     * equality; HashSet order is unspecified, so the result need not follow the dealer list order.
     */
    private List<MarketDTO> extractMarkets(List<DealerMarketDTO> dealerMarkets) {
        final Set<MarketDTO> markets = new HashSet<>();
        if (AppUtils.isNotEmpty(dealerMarkets)) {
            for (final DealerMarketDTO dealerMarket : dealerMarkets) {
                if ((dealerMarket != null) && (dealerMarket.getMarket() != null)) {
                    markets.add(dealerMarket.getMarket());
                }
            }
        }
        return new ArrayList<MarketDTO>(markets);
    }

    /**
     * The same first four checks as validateOrder, without the quantity checks.
     */
    private boolean validateBasicOrder() {
        if ((!this.isPrimary) &&
                (this.orderViewModel.getCustomer() == null ||
                        this.orderViewModel.getCustomer().getId() == null)) {
            UiHelper.showLongToastRes(context, R.string.order_add_validation_customer);
            return false;
        } else if ((this.orderViewModel.getDistributor() == null) ||
                (this.orderViewModel.getDistributor().getId() == null)) {
            UiHelper.showLongToastRes(context, R.string.order_add_validation_distributor);
            return false;
        } else if (UiHelper.hasMoreThanTwo(markets) &&
                (markets.get(binding.categorySpinner.getSelectedItemPosition()) == null)) {
            UiHelper.showLongToastRes(context, R.string.validation_market);
            return false;
        } else if (this.orderViewModel.getOrderDetails() == null ||
                this.orderViewModel.getOrderDetails().size() == 0) {
            UiHelper.showLongToastRes(context, R.string.common_validation_sku);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The flag chooses the distributor key or the customer key; the stored string is split on '_',
     * and a missing preference returns null.
     */
    private List<String> loadEngagementTags(boolean distributor) {
        String engagementKey = null;
        if (distributor) {
            engagementKey = this.distributorEngagementKey();
        } else {
            engagementKey = this.retailerEngagementKey();
        }
        String engagementJson = PrefStore.getString(context, engagementKey, null);
        return engagementJson != null ? Arrays.asList(engagementJson.split("_")) : null;
    }

    private void resetOrder() {
        // Clears the shared cart state before the form's offer list is emptied and re-validated.
        this.cartViewModel.reset();
        resetOrderForm();
    }

    /**
     * Packs the distributor, dealer and current lines into a Site extra; the chosen lines come
     * back in onActivityResult under request code 1010.
     */
    private void openStockList() {
        if (isStockSelectionAllowed()) {
            Site order = new Site();
            order.setDistributor(orderViewModel.getDistributor());
            order.setDealer(dealer);
            order.setDetails(orderViewModel.getOrderDetails());
            Intent in = new Intent(this.context, OrderStockListActivity.class);
            in.putExtra("IS_PRIMARY_ORDER", isPrimary);
            in.putExtra("FOR_DEALER_ORDER", forDealer);
            in.putExtra("ORDER_DETAILS", order);
            startActivityForResult(in, 1010);
        }
    }

    private void discardSavedOrder() {
        // The success dialog is shown even when deleteSavedOrder had nothing to delete.
        deleteSavedOrder();
        UiHelper.showErrorDialog(context, R.string.dialog_title_success, R.string.saved_order_discard);
    }

    private void onDateChosen(int viewId, Calendar date) {
        // Only the date label updates the view model; other view ids are ignored.
        if (viewId == binding.labelOne.getId()) {
            orderViewModel.setDate(date);
        }
    }

    /**
     * Passes the current lines, primary flag, customer and distributor to the list destination;
     * the details list is cast to Serializable, so it must be a serializable list.
     */
    private void navigateToList() {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER", (Serializable) orderViewModel.getOrderDetails());
        bundle.putBoolean("IS_PRIMARY", orderViewModel.isPrimary());
        bundle.putSerializable("CUSTOMER_DETAILS_KEY", orderViewModel.getCustomer());
        bundle.putSerializable("DISTRIBUTOR_DETAILS_KEY", orderViewModel.getDistributor());
        // Finds the NavController through the activity's nav host view.
        NavController navController = Navigation.findNavController(((Activity) context).findViewById(
                R.id.my_nav_host_fragment));
        navController.navigate(R.id.action_go_to_list, bundle);
    }

    private void saveDraft() {
        // Saves only after the full validation passes.
        if (validateOrder()) {
            saveOrder();
        }
    }

    private void confirmSubmit() {
        // The shared cart state is reset before validation so a stale order or request does not
        // survive a failed attempt.
        this.cartViewModel.reset();
        if (validateOrder()) {
            submitOrder();
        }
    }

    /**
     * Three outcomes: a saved order is restored in full; any other order that has lines pre-fills
     * lines, coordinates, customer and distributor; otherwise nothing is set.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            this.orderViewModel.setPrimaryOrder(this.isPrimary);
            this.orderType = bundle.getString("ORDER_TYPE", "");
            boolean isSavedOrder = AppUtils.equalsText(this.orderType, "SAVED_ORDER");
            Site order = (Site) bundle.getSerializable("ORDER");
            if (isSavedOrder) {
                this.savedOrder = order;
                this.savedOrderLoaded = true;
                // A saved draft turns on the binding's editable flag before the form is restored.
                this.binding.setEditable(true);
                restoreSavedOrder();
            } else if (order != null && AppUtils.isNotEmpty(order.getDetails())) {
                this.orderViewModel.setOrderDetails(order.getDetails());
                this.orderViewModel.setAdditionalDiscount(order.getWeight());
                this.orderViewModel.setAdjustment(order.getVolume());
                if (order.getCustomer() != null) {
                    this.orderViewModel.setCustomer(order.getCustomer());
                }
                if (order.getDistributor() != null) {
                    this.orderViewModel.setDistributor(order.getDistributor());
                    DistributorDao distributorDao = new DistributorDao(this.context);
                    // The distributor's code from local storage becomes the screen title when the
                    // DAO finds it.
                    DistributorDTO distributorDTO = distributorDao.getById(order.getDistributor().getId());
                    if (distributorDTO != null) {
                        this.binding.setTitle(distributorDTO.getCode());
                    }
                }
            }
        }
    }

    /**
     * Resolves the dealer or distributor field only when exactly one candidate exists; zero or
     * several return early with distributorLoaded false and the field unchanged.
     */
    private void loadDistributor() {
        this.distributorLoaded = false;
        // For dealer orders, non-primary looks for a single dealer and primary for a single
        // distributor.
        if (this.forDealer) {
            if (!this.isPrimary) {
                DealerDao dealerDao = new DealerDao(this.context);
                List<DealerDTO> dealers = dealerDao.getAll();
                if (dealers == null || dealers.size() != 1) {
                    return;
                }
                this.dealer = dealers.get(0);
            } else {
                DistributorDao distributorDao = new DistributorDao(this.context);
                List<DistributorDTO> distributors = distributorDao.getAll();
                if (distributors == null || distributors.size() != 1) {
                    return;
                }
                this.distributor = distributors.get(0);
            }
        } else {
            // The customer path runs only for non-primary orders with a customer id, so it must
            // come after readArguments has set the customer.
            if (!AppUtils.isNotTrue(this.isPrimary) ||
                    this.orderViewModel.getCustomer() == null ||
                    this.orderViewModel.getCustomer().getId() == null) {
                return;
            }
            CustomerDistributorDao customerDistributorDao = new CustomerDistributorDao(this.context);
            List<DistributorDTO> distributors =
                    customerDistributorDao.getByCustomerId(this.orderViewModel.getCustomer());
            if (distributors == null || distributors.size() != 1) {
                return;
            }
            this.distributor = distributors.get(0);
        }
        this.distributorLoaded = true;
    }

    /**
     * Tears down any earlier request and client, then builds a high-accuracy request (priority
     * 100) every 10 seconds and connects; updates start in onConnected.
     */
    private void setupLocationClient() {
        if (this.locationClient != null && this.locationCallback != null) {
            this.locationClient.removeLocationUpdates(this.locationCallback);
        }
        if (this.googleApiClient != null) {
            this.googleApiClient.disconnect();
        }
        this.locationRequest = LocationRequest.create();
        this.locationRequest.setPriority(100);
        this.locationRequest.setInterval(10000);
        this.locationRequest.setFastestInterval(10000);
        if (this.context != null) {
            this.googleApiClient =
                    new GoogleApiClient.Builder(this.context).addApi(LocationServices.API).addConnectionCallbacks(this)
                            .addOnConnectionFailedListener(this).build();
        }
        if (this.googleApiClient != null) {
            this.googleApiClient.connect();
        }
    }

    /**
     * Copies the draft into the view model and form: distributor and title, customer, coordinates,
     * transport, date, lines, campaigns, discounts and note.
     */
    private void restoreSavedOrder() {
        if (this.savedOrder == null) {
            return;
        }
        // The draft's code replaces the user id only when the view model already holds one.
        if (AppUtils.hasText(this.orderViewModel.getUserId())) {
            this.orderViewModel.setUserId(this.savedOrder.getCode());
        }
        if (this.savedOrder.getId() != null) {
            this.binding.setShowHeader(true);
        }
        this.orderViewModel.setDistributor(this.savedOrder.getDistributor());
        DistributorDao distributorDao = new DistributorDao(this.context);
        // The draft must have a distributor, since its id is dereferenced here.
        DistributorDTO distributorDTO = distributorDao.getById(this.savedOrder.getDistributor().getId());
        if (distributorDTO != null) {
            this.binding.setTitle(distributorDTO.getCode());
        }
        this.orderViewModel.setCustomer(this.savedOrder.getCustomer());
        this.orderViewModel.setAdditionalDiscount(this.savedOrder.getWeight());
        this.orderViewModel.setAdjustment(this.savedOrder.getVolume());
        this.transportMode = this.savedOrder.getTransportMode();
        this.deliveryDate = this.savedOrder.getOrderDate();
        List<OrderDetailsBaseDTO> orderDetails = new ArrayList<>();
        // Each line's product is reloaded from ProductDao and repriced through the helper with the
        // current settings; lines without a product are dropped.
        for (OrderDetailsBaseDTO details : this.savedOrder.getDetails()) {
            if (details.getProduct() != null) {
                details.setProduct(new ProductDao(this.context).findById(details.getProduct().getId()));
                details.setDiscount(details.getDiscount());
                orderDetails.add(
                        OrderNotificationHelper.applyRetailerOfferPricing(
                                details,
                                this.isPrimary,
                                this.forDealer,
                                this.orderViewModel.isPercentageDiscountEnabled(),
                                this.orderViewModel.isVatOnDeclaredPriceEnabled(),
                                this.orderViewModel.isCreditOptionAllowed(),
                                this.orderViewModel.isSubTotalWithDiscount(),
                                this.orderViewModel.isPrimary()
                        )
                );
            }
        }
        this.orderViewModel.setOrderDetails(orderDetails);
        this.orderViewModel.setDate(this.savedOrder.getOrderDate());
        this.selectedCampaigns = this.savedOrder.getCampaigns();
        if (this.savedOrder.getDiscount() != null) {
            this.itemDiscount = this.savedOrder.getDiscount();
        }
        if (this.savedOrder.getExtraDiscount() != null) {
            this.offerDiscount = this.savedOrder.getExtraDiscount();
        }
        if (this.savedOrder.getNote() != null) {
            this.binding.searchEditText.setText(this.savedOrder.getNote());
        }
    }

    /**
     * Drops campaign and offer state, then re-renders the offer list, which is empty once
     * orderBase is null.
     */
    private void clearCart() {
        this.campaignLists = null;
        this.radioButtonLists = null;
        this.campaigns = null;
        this.orderBase = null;
        this.orderLoaded = false;
        renderOfferList();
    }

    private void onDiscardClick(View v) {
        discardSavedOrder();
    }

    private void onDateClick(View v) {
        showDatePicker(v.getId(), this.orderViewModel.getDate().getValue());
    }

    private void onOrderListClick(View v) {
        navigateToList();
    }

    private void onOrderListButtonClick(View v) {
        navigateToList();
    }

    private void onStockClick(View v) {
        openStockList();
    }

    private void onPreviewClick(View v) {
        resetOrder();
    }

    private void onSubmitClick(View v) {
        confirmSubmit();
    }

    private void onDraftClick(View v) {
        saveDraft();
    }

    /**
     * Cash sets the flag false and credit sets it true; rebuilding the credit spinner also updates
     * the credit card's visibility.
     */
    private void onPaymentTypeChanged(RadioGroup group, int checkedId) {
        if (checkedId == this.binding.maleRadio.getId()) {
            this.isCreditPayment = Boolean.FALSE;
        } else if (checkedId == this.binding.femaleRadio.getId()) {
            this.isCreditPayment = Boolean.TRUE;
        }
        setupCreditSpinner();
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        // Any positive answer leaves the screen without saving.
        exitAndNavigateBack();
    }

    /**
     * Runs when the shared submit flag turns true: deletes the draft, records the engagement and
     * queues the order for sync with the order id held in the shared view model.
     */
    private void onSubmitResult(Boolean isSubmitted) {
        if (AppUtils.isTrue(isSubmitted)) {
            deleteSavedOrder();
            saveRetailerEngagement();
            OrderNotificationHelper.queueOrderForSync(this.context, this.savedOrder,
                    this.cartViewModel.getOrderId(), this.isPrimary, this.forDealer);
            // Resetting the flag to false makes a later emission or a re-observation see false and
            // skip this work.
            this.cartViewModel.setSubmitEnabled(Boolean.FALSE);
        }
    }

    private static void onLoadingChanged(Boolean isLoading) {
    }

    private static void onErrorChanged(Boolean error) {
    }

    private void exitAndNavigateBack() {
        // Sets the shared loading flag before leaving, then pops back to the previous destination.
        this.navViewModel.setLoading(true);
        NavController navController = Navigation.findNavController(this.binding.getRoot());
        navController.navigateUp();
    }

    /**
     * Sums three figures over the lines: gross price × quantity shown in labelNine, discount shown
     * in labelTwo, and subtotals shown in labelEight. A line at price 50, quantity 10, offer price
     * 45 and subtotal 450 gives 500, 50 and 450. With no lines list, the labels keep their text.
     */
    private void updateTotals() {
        double totalAmount;
        double totalDiscount;
        double totalQuantity;
        if (this.orderViewModel.getOrderDetails() != null) {
            totalAmount = 0.0d;
            totalDiscount = 0.0d;
            if (this.orderViewModel.getOrderDetails() != null) {
                totalQuantity = 0.0d;
                for (OrderDetailsBaseDTO details : this.orderViewModel.getOrderDetails()) {
                    if (details != null) {
                        // A missing product or quantity counts as zero, so that line adds nothing
                        // to the gross total.
                        double price = details.getProduct() != null ? details.getProduct().getRetailerPrice() : 0d;
                        double qty = details.getQuantity() != null ? details.getQuantity() : 0d;
                        if (details.getSubTotal() != null) {
                            totalAmount += details.getSubTotal();
                        }
                        totalQuantity += price * qty;
                        // A line adds discount only when its discount field is set, yet the amount
                        // is computed from the offer price, not from that field.
                        if (details.getDiscount() != null) {
                            totalDiscount += (price - details.getOfferPrice()) * qty;
                        }
                    }
                }
            } else {
                totalQuantity = 0.0d;
            }

            orderViewModel.getSubTotalWithDiscount();
            binding.labelNine.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, NumberFormatUtils.formatCurrency(totalQuantity)));
            binding.labelTwo.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, NumberFormatUtils.formatCurrency(totalDiscount)));
            binding.labelEight.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, NumberFormatUtils.formatCurrency(totalAmount)));
        }
    }

    /**
     * Rebuilds the offer rows: order-level offers first, then item-level offers, one inflated row
     * per non-null offer.
     */
    private void renderOfferList() {
        this.binding.footerLayout.removeAllViews();
        List campaigns = new ArrayList();
        if (this.orderBase != null && AppUtils.isNotEmpty(this.orderBase.getOrderOfferList())) {
            campaigns.addAll(this.orderBase.getOrderOfferList());
        }
        if (this.orderBase != null && AppUtils.isNotEmpty(this.orderBase.getItemOfferList())) {
            campaigns.addAll(this.orderBase.getItemOfferList());
        }
        if (AppUtils.isNotEmpty(campaigns)) {
            this.binding.setLoading(true);
            int i = 0;
            for (OrderOfferDTO offer : (List<OrderOfferDTO>) campaigns) {
                if (offer != null) {
                    CartDetailsCampaignListItemBinding offerBinding = (CartDetailsCampaignListItemBinding) DataBindingUtil
                            .inflate(LayoutInflater.from(this.context), R.layout.cart_details_campaign_list_item, null, false);
                    // The last row is marked to hide its extra element, by comparing the running
                    // index with the combined list size.
                    offerBinding.setHideOther(i == campaigns.size() - 1);
                    if (offer.getProduct() == null) {
                        offerBinding.tvProduct.setText(getResources().getString(R.string.cart_amount_discount));
                    } else {
                        offerBinding.tvProduct.setText(offer.getProduct().getName());
                    }
                    Double amount = offer.getOffer().getAmount();
                    Double qty = offer.getQuantity();
                    Double discount = offer.getDiscount();
                    // Percentage offers show the amount with a "%" suffix; quantity and discount
                    // appear only when they are above zero.
                    if (offer.getOffer().getPercentage()) {
                        offerBinding.setShowSecond(true);
                        offerBinding.tvAmountPercentage.setText(amount + "%");
                    }
                    if ((qty != null) && (qty > 0.0D)) {
                        offerBinding.setShowThird(true);
                        offerBinding.tvQuantity.setText(String.valueOf(qty));
                    }
                    if ((discount != null) && (discount > 0.0D)) {
                        offerBinding.setShowFourth(true);
                        offerBinding.tvDiscountAmount.setText(String.valueOf(discount));
                    }
                    this.binding.footerLayout.addView(offerBinding.getRoot());
                    i++;
                }
            }
        }
    }

    /**
     * Builds the credit option spinner with a placeholder first and shows the credit card only for
     * primary credit orders when the view model allows credit options.
     */
    private void setupCreditSpinner() {
        List<CreditOptionDTO> creditOptions = this.orderViewModel.getCreditOptions();
        if (creditOptions == null) {
            creditOptions = new ArrayList<CreditOptionDTO>();
        }
        // Same placeholder rule as the transport list: inserted once, at index 0, into the list
        // the view model returned.
        if (creditOptions.isEmpty() || (creditOptions.get(0) != null)) {
            creditOptions.add(0, null);
        }
        final List<Long> creditOptionIds = new ArrayList<>();
        final List<String> creditOptionNames = new ArrayList<String>();
        for (final CreditOptionDTO creditOption : creditOptions) {
            String creditOptionName = null;
            if (creditOption == null) {
                creditOptionName = getResources().getString(R.string.common_please_select);
                creditOptionIds.add(null);
            } else {
                creditOptionName = UiHelper.blankToResourceString(context, creditOption.getName());
                creditOptionIds.add(creditOption.getId());
            }
            creditOptionNames.add(creditOptionName);
        }
        final ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, creditOptionNames);
        binding.typeSpinner.setAdapter(adapter);
        int spinnerSelection = 0;
        // A placeholder plus a single option preselects that option; a draft's stored credit
        // option then overrides it by id, with 0 when it is absent.
        if (creditOptions.size() == 2) {
            spinnerSelection = 1;
        }
        if ((savedOrder != null) && (savedOrder.getCreditOption() != null)) {
            spinnerSelection = UiHelper.indexOfLongOrZero(creditOptionIds, savedOrder.getCreditOption().getId());
        }
        binding.typeSpinner.setSelection(spinnerSelection);
        // Positions map onto this list, so picking the placeholder stores a null credit option.
        final List<CreditOptionDTO> finalCreditOptions = creditOptions;
        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                orderViewModel.setSelectedCreditOption(finalCreditOptions.get(position));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        UiHelper.setVisibleOrGone(binding.footerCard,
                isPrimary && this.isCreditPayment && this.orderViewModel.isCreditOptionAllowed());
    }

    private void setupPlaceholder() {
    }

    /**
     * Chooses markets from the dealer (deduplicated), the primary distributor field or the
     * customer, adds a placeholder and restores or auto-selects a choice.
     */
    private void setupMarketSpinner() {
        if (forDealer) {
            markets = null;
            if (dealer != null) {
                markets = extractMarkets(dealer.getDealerMarketList());
            }
        } else {
            if (isPrimary) {
                if (distributor != null) {
                    markets = distributor.getMarketList();
                } else {
                    markets = null;
                }
            } else {
                if (orderViewModel.getCustomer() != null) {
                    markets = orderViewModel.getCustomer().getMarketList();
                } else {
                    markets = null;
                }
            }
        }
        if (markets == null) {
            markets = new ArrayList<MarketDTO>();
        }
        final List<Long> marketIds = new ArrayList<>();
        final List<String> marketNames = new ArrayList<>();
        // The placeholder is inserted into the list object taken from the dealer, distributor or
        // customer unless its first element is already null.
        if (markets.isEmpty() || (markets.get(0) != null)) {
            markets.add(0, null);
        }
        for (final MarketDTO market : markets) {
            String marketName = null;
            if (market == null) {
                marketName = getResources().getString(R.string.market_select);
                marketIds.add(null);
            } else {
                marketIds.add(market.getId());
                marketName = market.getMarketName();
                // For customer orders the label becomes "Parent -> Market" using the first parent
                // that has a name.
                if (!isPrimary && !forDealer) {
                    final List<MarketDTO> parentMarkets = market.getParentMarketList();
                    if (AppUtils.isNotEmpty(parentMarkets)) {
                        final MarketDTO parentMarket = parentMarkets.get(0);
                        if ((parentMarket != null) && AppUtils.hasText(parentMarket.getMarketName())) {
                            marketName = parentMarket.getMarketName() + " -> " + marketName;
                        }
                    }
                }
            }
            marketNames.add(marketName);
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, marketNames);
        binding.categorySpinner.setAdapter(adapter);
        int selectedPosition = 0;
        if ((savedOrder != null) && (savedOrder.getMarket() != null)) {
            selectedPosition = UiHelper.indexOfLongOrZero(marketIds, savedOrder.getMarket().getId());
        }
        // Only the placeholder and a single market: select that market.
        if (markets.size() == 2) {
            selectedPosition = 1;
            selectedMarket = markets.get(1);
        }
        binding.categorySpinner.setSelection(selectedPosition);
        binding.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Choosing the placeholder leaves selectedMarket at its previous value instead of
                // clearing it.
                if (position != 0) {
                    selectedMarket = markets.get(position);
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });
        // The market row is shown only when UiHelper.hasMoreThanTwo(markets) holds, the same test
        // the validators use.
        if (UiHelper.hasMoreThanTwo(markets)) {
            binding.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            binding.bottomLayout.setVisibility(View.GONE);
        }
    }

    private void setupPaymentOptions() {
        // The stored address holds CASH or CREDIT; only CREDIT changes isCreditPayment, and CASH
        // leaves it at its default of false.
        if (AppUtils.equalsText(orderType, "SAVED_ORDER") && savedOrder != null) {
            final RadioButton selectedRadio;
            if (AppUtils.equalsText(savedOrder.getAddress(), "CASH")) {
                selectedRadio = binding.maleRadio;
                selectedRadio.setChecked(true);
            } else if (AppUtils.equalsText(savedOrder.getAddress(), "CREDIT")) {
                selectedRadio = binding.femaleRadio;
                selectedRadio.setChecked(true);
                isCreditPayment = Boolean.TRUE;
            }
        }
        binding.genderGroup.setOnCheckedChangeListener( (group, checkedId) -> onPaymentTypeChanged(group, checkedId));
    }

    private void setupPendingView() {
    }

    /**
     * Creates a fresh adapter on each call, with this fragment in every listener role, over the
     * view model's current lines; scroll bars are hidden and over-scroll is off (mode 2).
     */
    private void setupProductList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.binding.itemList.setLayoutManager(layoutManager);
        this.binding.itemList.setVerticalScrollBarEnabled(false);
        this.binding.itemList.setHorizontalScrollBarEnabled(false);
        this.binding.itemList.setOverScrollMode(2);
        this.orderItemAdapter = new OrderItemAdapter(this.context, this, this, this, this);
        this.orderItemAdapter.setItems(this.orderViewModel.getOrderDetails());
        this.binding.itemList.setAdapter(this.orderItemAdapter);
    }

    @Override
    public void onDetailsSelected(List<OrderDetailsBaseDTO> orderDetails) {
        // Lines chosen in the stock list replace all lines; the adapter is rebuilt and the totals
        // are recomputed, then the two-second delayed task restarts.
        this.orderViewModel.setOrderDetails(orderDetails);
        setupProductList();
        updateTotals();
        this.mainHandler.removeCallbacks(pendingRunnable);
        pendingRunnable = new Runnable() {
            @Override
            public void run() {

            }
        };
        this.mainHandler.postDelayed(pendingRunnable, 2000);
    }

    @Override
    public void onQuantityChanged(OrderDetailsBaseDTO orderDetails, int position) {
        // Replaces the line at the adapter position, so the position must lie inside the view
        // model's list; the offer list is cleared because it no longer matches the lines.
        this.orderViewModel.getOrderDetails().set(position, orderDetails);
        clearCart();
        updateTotals();
        this.mainHandler.removeCallbacks(pendingRunnable);
        pendingRunnable = new Runnable() {
            @Override
            public void run() {

            }
        };
        this.mainHandler.postDelayed(pendingRunnable, 2000);
    }

    @Override
    public void onDetailsChanged(List<OrderDetailsBaseDTO> orderDetails) {
        // A null or empty list is ignored, so the previous lines stay in the view model.
        if (AppUtils.isNotEmpty(orderDetails)) {
            orderViewModel.setOrderDetails(orderDetails);
            updateTotals();
            mainHandler.removeCallbacks(pendingRunnable);
            pendingRunnable = new Runnable() {
                @Override
                public void run() {

                }
            };
            mainHandler.postDelayed(pendingRunnable, 2000);
        }
    }

    /**
     * Setup order matters: the view model exists before readArguments writes to it, the arguments
     * set the customer before loadDistributor, and loadDistributor sets the dealer and distributor
     * before setupMarketSpinner reads them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        orderViewModel = viewModelProvider.get(OrderConfigViewModel.class);
        if (getActivity() != null) {
            // requireNonNull throws when the host activity has no support action bar.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        ViewModelProvider activityViewModelProvider = new ViewModelProvider(requireActivity());
        cartViewModel =
                activityViewModelProvider.get(FenroBexViewModel.class);
        navViewModel = activityViewModelProvider.get(ProgressViewModel.class);
        // The activity-scoped cart may still hold a previous screen's order, so it is cleared
        // first.
        cartViewModel.reset();
        binding.setViewModel(orderViewModel);
        observeViewModels();
        readArguments();
        setupLocationClient();
        loadDistributor();
        setupProductList();
        updateTotals();
        setupMarketSpinner();
        setupPendingView();
        renderOfferList();
        // setupPaymentOptions checks the saved radio button before it attaches the group listener.
        // Restoring therefore never runs onPaymentTypeChanged, so setupPaymentOptions sets
        // isCreditPayment itself for the setupCreditSpinner call below.
        setupPaymentOptions();
        setupCreditSpinner();
        setupTransportSpinner();
        setupPlaceholder();
        bindClickListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful stock list result with extras is used; the returned Site's lines go
        // through onDetailsSelected.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK && intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Site order = (Site) bundle.getSerializable("ORDER_DETAILS");
                if (order != null) {
                    onDetailsSelected(order.getDetails());
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Updates start only when fine or coarse location is already granted; otherwise no request
        // is made.
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION") ==
                        PackageManager.PERMISSION_GRANTED) {
            this.locationClient = LocationServices.getFusedLocationProviderClient(this.context);
            this.locationCallback = new LocationCallback() {
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            double longitude = location.getLongitude();
                            double latitude = location.getLatitude();
                            // A coordinate of exactly 0 on either axis is skipped. Latitude is
                            // stored through setAdditionalDiscount and longitude through
                            // setAdjustment.
                            if (AppUtils.isDoubleNotEqual(longitude, 0.0d) && AppUtils.isDoubleNotEqual(latitude, 0.0d)) {
                                OrderAddFragment.this.orderViewModel.setAdditionalDiscount(latitude);
                                OrderAddFragment.this.orderViewModel.setAdjustment(longitude);
                            }
                        }
                    }
                }
            };
            // With a null Looper, updates are delivered on the looper of the thread that makes
            // this call.
            this.locationClient.requestLocationUpdates(this.locationRequest, this.locationCallback, null);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil
                .inflate(inflater,
                        R.layout.akij_flour_order_add_fragment,
                        container, false);
        // The view lifecycle owner lets LiveData bindings in the layout stop with the view.
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        setHasOptionsMenu(true);
        // The back callback is tied to the view lifecycle, so it is removed when the view is
        // destroyed; back asks for confirmation before leaving.
        requireActivity().getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(),
                        new OnBackPressedCallback(true) {
                            @Override
                            public void handleOnBackPressed() {
                                // Yes leaves through exitAndNavigateBack; no passes a null
                                // listener and stays on the screen.
                                UiHelper.showYesNoDialog(OrderAddFragment.this.context,
                                        R.string.dialog_title_warning,
                                        R.string.order_add_exit_confirm,
                                        (dialog, which) -> { onExitConfirmed(dialog, which); },
                                        null);
                            }

                            private void onExitConfirmed(DialogInterface dialog, int which) {
                                OrderAddFragment.this.exitAndNavigateBack();
                            }
                        });
        return this.binding.getRoot();
    }
}
