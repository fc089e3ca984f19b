/*
 * Builds the order-entry screen: it collects order lines, market, payment type, credit option,
 * transport mode and remarks, shows running totals, and either saves the order locally as a draft
 * or sends it for a server preview and then submission. onActivityCreated sets things up in a
 * fixed order: view models first, then the arguments, then the order owner, lists, spinners and
 * click handlers. Order lines live in OrderDetailsViewModel. They change through the adapter
 * callbacks or through the stock-list activity result, and every change recomputes the totals.
 * Submission goes validate, build request, preview via FenroBexPreview, then onResult shows the
 * preview dialog. When the activity-scoped submit status turns true, the draft is deleted, the
 * customer records are updated and the order is queued for sync.
 */
package com.dalveno.generic.akijPlastics.ui.order;

import android.Manifest;
import android.app.Activity;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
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
import com.dalveno.generic.dto.akijPlastics.FenroBexAddRequestDto;
import com.dalveno.generic.dto.akijPlastics.FenroBexDto;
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

import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;
import app.offer.OrderDetailsQuantityListener;
import app.offer.OrderDetailsSubmitListener;

import app.order2.FlagViewModel;
import app.order2.OrderAddAdapter;
import app.order2.OrderDetailsViewModel;
import app.order2.OrderPreviewDialog;
import app.order2.FenroBexViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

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

import app.support.OrderNotificationHelper;
import app.support.UserSession;

import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;
import app.util2.PrefStore;
import app.util2.UiHelper;

import app.binding.BaseFormBinding;
import app.binding.CartDetailsCampaignListItemBinding;

import app.quadero.FenroBexAdd;
import app.quadero.FenroBexPreview;

import app.campaign.ui.CampaignListPresenter;

/**
 * Fragment for adding or editing one order. It is its own listener for adapter line changes,
 * Google location callbacks, network results and id selection, so those calls all land on this one
 * instance and share its fields.
 */
public class OrderAddFragment extends Fragment
        implements OrderDetailsQuantityListener,
        OrderDetailsSubmitListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        ResultListener,
        OrderDetailsChangeListener,
        View.OnKeyListener,
        OnIdSelectedListener {

    /**
     * Captured in onAttach and used for every DAO, dialog and adapter; it is the host activity,
     * which navigateToList casts to Activity.
     */
    private Context context;
    /**
     * Fragment-scoped holder of the order lines, customer, distributor, flags and the two
     * location-derived values; it is rebuilt together with this fragment.
     */
    private OrderDetailsViewModel orderViewModel;
    /**
     * Activity-scoped, so the preview dialog shown as a child fragment and this fragment read the
     * same request, preview response and submit status.
     */
    private FenroBexViewModel submitViewModel;
    private BaseFormBinding binding;
    /**
     * Activity-scoped flag set to true just before navigating up, so the previous screen sharing
     * the activity can read that this screen was left.
     */
    private FlagViewModel exitViewModel;
    private OrderAddAdapter orderItemAdapter;
    private boolean isPrimary;
    private boolean isForDealer;
    /**
     * True when the credit radio button is checked; it decides, together with isPrimary and the
     * view model's credit setting, whether the credit-option card is visible.
     */
    private Boolean creditSelected = false;
    /**
     * Market choices for the market spinner; index 0 is always a null placeholder, so spinner
     * positions map directly onto this list.
     */
    private List<MarketDTO> markets;
    private LocationRequest locationRequest;
    private GoogleApiClient googleApiClient;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    /**
     * Draft loaded from the arguments when ORDER_TYPE is SAVED_ORDER; its id decides whether
     * saveOrder updates or inserts and whether clearSavedOrder deletes anything.
     */
    private Site savedOrder;
    /**
     * Holds the ORDER_TYPE argument, or an empty string when the argument is absent; only the
     * value SAVED_ORDER switches on draft handling.
     */
    private String orderType;
    private DistributorDTO distributor;
    private DealerDTO dealer;
    /**
     * Source of the order-level and item-level offers drawn by renderOfferList; resetOrderState
     * clears it, which empties the offer footer.
     */
    private OrderBaseDTO orderBase;
    private boolean isOrderReset;
    private List<List<RadioButton>> radioButtonGroups;

    private List<CampaignDTO> campaigns;
    private List<List<CampaignDTO>> campaignGroups;
    private List<CampaignDTO> selectedCampaigns;
    private TransportModeDTO transportMode;
    private Calendar orderDate;
    /**
     * Set to true only when loadOrderOwner resolves exactly one dealer or distributor.
     */
    private boolean dataLoaded = false;
    private double totalAmount = 0;
    private double totalDiscount = 0;
    private double totalVat = 0;
    private boolean isSavedOrder = false;
    /**
     * Market sent with the request and stored in drafts; it starts as an empty MarketDTO and is
     * replaced only by an auto-selection or by a non-placeholder spinner pick.
     */
    private MarketDTO selectedMarket = new MarketDTO();
    private double paidAmount = 0;
    /**
     * Main-thread handler for the delayed task that follows each line change; pendingRunnable
     * keeps the latest task so the next change can cancel it first.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingRunnable;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }

    /**
     * Only the toolbar home arrow is handled, and it asks for confirmation before leaving; every
     * other item returns false so the host can still process it.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            confirmDiscardOrder();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the data-bound layout and ties binding observers to the view lifecycle, so
        // bound LiveData stops updating once the view is destroyed.
        binding = DataBindingUtil.inflate(inflater, R.layout.akij_order_add_fragment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setHasOptionsMenu(true);

        // The system back button is intercepted while this view exists; confirming runs
        // exitToPrevious, so the exit flag is set before navigating up.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                UiHelper.showYesNoDialog(context, R.string.dialog_title_warning, R.string.order_add_exit_confirm,
                        (dialog, which) -> exitToPrevious(), null);
            }
        };
        // Registering with the view lifecycle owner removes the callback automatically in
        // onDestroyView, so back presses reach other handlers once this view is gone.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        orderViewModel = new ViewModelProvider(OrderAddFragment.this).get(OrderDetailsViewModel.class);
        if (getActivity() != null) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            Objects.requireNonNull(activity.getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        submitViewModel = new ViewModelProvider(requireActivity()).get(FenroBexViewModel.class);
        exitViewModel = new ViewModelProvider(requireActivity()).get(FlagViewModel.class);
        // Clears any request, preview or status left in the activity-scoped view model by an
        // earlier visit to this screen.
        submitViewModel.resetState();
        binding.setItemListener(orderViewModel);
        observeViewModels();
        readArguments();
        setupLocationClient();
        loadOrderOwner();
        setupItemList();
        recalculateTotals();
        setupMarketSpinner();
        setupAdditionalViews();
        renderOfferList();
        setupPaymentTypeRadio();
        setupCreditOptions();
        setupTransportSpinner();
        finishSetup();
        setClickListeners();
    }

    @Override
    public void onDetailsSelected(List<OrderDetailsBaseDTO> selectedDetails) {
        orderViewModel.setOrderDetails(selectedDetails);
        setupItemList();
        recalculateTotals();
        // Cancels the previous delayed task before posting a new one, so several quick changes
        // leave only one task pending, two seconds after the last change.
        handler.removeCallbacks(pendingRunnable);
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        handler.postDelayed(pendingRunnable, 2000L);

    }

    @Override
    public void onQuantityChanged(OrderDetailsBaseDTO details, int position) {
        orderViewModel.getOrderDetails().set(position, details);
        resetOrderState();
        recalculateTotals();
        handler.removeCallbacks(pendingRunnable);
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        handler.postDelayed(pendingRunnable, 2000L);

    }

    @Override
    public void onDetailsChanged(List<OrderDetailsBaseDTO> selectedDetails) {
        if (AppUtils.isNotEmpty(selectedDetails)) {
            orderViewModel.setOrderDetails(selectedDetails);
            recalculateTotals();
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                }
            };
            handler.postDelayed(pendingRunnable, 2000L);
        }
    }

    @Override
    public void onIdSelected(Long selectedId) {
        fetchCampaigns(selectedId);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Removes the earlier callback before replacing it, so a reconnect does not leave two
            // callbacks receiving updates.
            if (locationClient != null && locationCallback != null) {
                locationClient.removeLocationUpdates(locationCallback);
            }
            locationClient = LocationServices.getFusedLocationProviderClient(context);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) return;
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            // A fix whose latitude or longitude equals 0.0 is skipped. Other fixes
                            // store latitude through setDiscountValue and longitude through
                            // setAdjustmentValue, which saveOrder later writes as the draft's
                            // weight and volume.
                            if (AppUtils.isDoubleNotEqual(latitude, 0.0) && AppUtils.isDoubleNotEqual(longitude, 0.0)) {
                                orderViewModel.setDiscountValue(latitude);
                                orderViewModel.setAdjustmentValue(longitude);
                            }
                        }
                    }
                }
            };
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;

        try {
            if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), FenroBexPreview.resultTag)) {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // The preview is stored in the shared view model before the dialog opens, so the
                // dialog can read it as soon as it is shown.
                FenroBexDto response = (FenroBexDto) resultEvent.getData();
                submitViewModel.setFenroBex(response);
                showPreviewDialog();

            } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), CampaignListPresenter.classId)) {
                Object data = resultEvent.getData();
                // The list is accepted only when it is non-empty and its first element is a
                // CampaignDTO. An empty list therefore leaves the campaigns cleared by
                // fetchCampaigns as null.
                if (data instanceof List && !((List<?>) data).isEmpty() && ((List<?>) data).get(0) instanceof CampaignDTO) {
                    @SuppressWarnings("unchecked")
                    List<CampaignDTO> responseList = (List<CampaignDTO>) data;
                    orderViewModel.setCampaigns(responseList);
                }
            } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), FenroBexAdd.resultTag)) {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // The cast makes a non-Long payload throw into the catch below, so the success
                // dialog appears only for a Long result.
                Long response = (Long) resultEvent.getData();
                showConseeOrderSuccessDialog();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showPreviewDialog() {
        // Passes the primary-order flag through the shared view model, then shows the preview as a
        // child dialog so it lives under this fragment's fragment manager.
        submitViewModel.setDealerMode(isPrimary);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        OrderPreviewDialog fragment = OrderPreviewDialog.newInstance();
        fragment.show(transaction, "preview");
    }

    private void showConseeOrderSuccessDialog() {
        UiHelper.showErrorDialog(context, R.string.dialog_title_success, R.string.order_add_submit_successful);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK && intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The chosen lines come back inside a Site under ORDER_DETAILS and are applied
                // just like an adapter selection.
                Site salesOrder = (Site) extras.getSerializable("ORDER_DETAILS");
                if (salesOrder != null) {
                    onDetailsSelected(salesOrder.getDetails());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        // Hides the host's action bar when this view goes away.
        if (activity.getSupportActionBar() != null) activity.getSupportActionBar().hide();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void readArguments() {
        // Without arguments nothing is set, so the order is secondary and starts empty.
        Bundle extras = getArguments();
        if (extras != null) {
            isPrimary = extras.getBoolean("IS_PRIMARY", false);
            orderViewModel.setPrimaryOrder(isPrimary);
            orderType = extras.getString("ORDER_TYPE", "");
            // SAVED_ORDER means the ORDER argument is a stored draft; it is restored in full and
            // the form is marked editable.
            boolean draftMode = AppUtils.equalsText(orderType, "SAVED_ORDER");
            Site order = (Site) extras.getSerializable("ORDER");
            if (draftMode) {
                savedOrder = order;
                isSavedOrder = true;
                binding.setEditable(true);
                applySavedOrder();
            } else {
                // For other order types, an order without lines returns early, so its customer,
                // distributor and weight/volume are ignored too.
                if (order == null || !AppUtils.isNotEmpty(order.getDetails())) return;
                orderViewModel.setOrderDetails(order.getDetails());
                // The order's weight and volume are put back into the two view-model values that
                // the location callback also writes.
                orderViewModel.setDiscountValue(order.getWeight());
                orderViewModel.setAdjustmentValue(order.getVolume());
                if (order.getCustomer() != null) {
                    orderViewModel.setCustomer(order.getCustomer());
                }
                if (order.getDistributor() != null) {
                    orderViewModel.setDistributor(order.getDistributor());
                }
            }
        }
    }

    private void loadOrderOwner() {
        // Picks the single dealer or distributor that owns the order, and sets dataLoaded only
        // when exactly one candidate is found. Zero or several candidates leave the field as it
        // was and return early.
        dataLoaded = false;
        if (isForDealer) {
            if (!isPrimary) {
                List<DealerDTO> dealers = new DealerDao(context).getAll();
                if (dealers != null && dealers.size() == 1) {
                    dealer = dealers.get(0);
                } else {
                    return;
                }
            } else {
                List<DistributorDTO> distributors = new DistributorDao(context).getAll();
                if (distributors != null && distributors.size() == 1) {
                    distributor = distributors.get(0);
                } else {
                    return;
                }
            }
        } else {
            // For non-dealer orders the lookup runs only when isPrimary is not true; the
            // distributor is then taken from the customer's distributor mapping.
            if (!AppUtils.isNotTrue(isPrimary)) return;
            if (orderViewModel.getCustomer() == null || orderViewModel.getCustomer().getId() == null)
                return;
            CustomerDistributorDao customerDistributorDao = new CustomerDistributorDao(context);
            List<DistributorDTO> distributors = customerDistributorDao.getByCustomerId(orderViewModel.getCustomer());
            if (distributors != null && distributors.size() == 1) {
                distributor = distributors.get(0);
            } else {
                return;
            }
        }
        dataLoaded = true;
    }

    private void setClickListeners() {
        // Links the form's views to their handlers as the binding names them: ivBack and tvTitle
        // both open the list screen, btnCancel submits, btnRemove saves a draft and btnAdd
        // discards the draft.
        binding.ivBack.setOnClickListener(this::onAddToListClick);
        binding.tvTitle.setOnClickListener(this::onCheckoutClick);
        binding.btnSave.setOnClickListener(this::onOpenStockClick);
        binding.ivClose.setOnClickListener(this::onClearClick);
        binding.btnCancel.setOnClickListener(this::onSubmitClick);
        binding.btnRemove.setOnClickListener(this::onSaveClick);
        binding.btnAdd.setOnClickListener(this::onDiscardClick);
    }

    private void observeViewModels() {
        // Of the three status LiveData only the submit status leads to any action; the other two
        // observers are empty, so their changes do nothing here.
        observeErrorState(submitViewModel.getAdjustStatus());
        observeLoadingState(submitViewModel.getDiscountStatus());
        observeConfirmState(submitViewModel.getSubmitStatus());
    }

    private void setupLocationClient() {
        // Ten-second high-accuracy requests; the updates themselves start only in onConnected
        // after the client connects.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(10000);
        // Without a context no client is built, and no location updates are ever requested.
        if (context != null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
        }
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    private void applySavedOrder() {
        // Restores a draft into the view model and fields. Each line's product is reloaded from
        // the local product table by id, and its offer pricing is worked out again with the
        // current discount and VAT settings.
        if (savedOrder != null) {
            if (AppUtils.hasText(orderViewModel.getDeviceId()))
                orderViewModel.setDeviceId(savedOrder.getCode());
            // Only a draft that already has a stored id makes the form selectable.
            if (savedOrder.getId() != null) binding.setSelectable(true);
            orderViewModel.setDistributor(savedOrder.getDistributor());
            orderViewModel.setCustomer(savedOrder.getCustomer());
            orderViewModel.setDiscountValue(savedOrder.getWeight());
            orderViewModel.setAdjustmentValue(savedOrder.getVolume());
            transportMode = savedOrder.getTransportMode();
            orderDate = savedOrder.getOrderDate();
            List<OrderDetailsBaseDTO> orderDetails = new ArrayList<>();
            // Lines without a product are dropped from the restored list.
            for (OrderDetailsBaseDTO detail : savedOrder.getDetails()) {
                if (detail.getProduct() != null) {
                    ProductDao productDao = new ProductDao(context);
                    detail.setProduct(productDao.findById(detail.getProduct().getId()));
                    Double discount = detail.getDiscount();
                    detail.setDiscount(discount);
                    OrderDetailsBaseDTO reconciledDetails = OrderNotificationHelper.applyRetailerOfferPricing(detail, isPrimary, isForDealer, orderViewModel.isDiscountInPercentage(),
                            orderViewModel.isVatOnDeclaredPrice(), orderViewModel.isVatOnDiscountedPrice(), orderViewModel.isSubTotalWithDiscount(),
                            orderViewModel.isPriceOptionEnabled());
                    orderDetails.add(reconciledDetails);
                }
            }
            orderViewModel.setOrderDetails(orderDetails);
            // Campaigns, total discount, extra discount and note come straight from the draft.
            selectedCampaigns = savedOrder.getCampaigns();
            if (savedOrder.getDiscount() != null) totalDiscount = savedOrder.getDiscount();
            if (savedOrder.getExtraDiscount() != null) totalVat = savedOrder.getExtraDiscount();
            if (savedOrder.getNote() != null) binding.etSearch.setText(savedOrder.getNote());
        }
    }

    private void resetOrderState() {
        // Clears the campaigns, radio groups and offer base, which were computed for the old
        // lines, and redraws the offer footer; with orderBase null the footer ends up empty.
        campaignGroups = null;
        radioButtonGroups = null;
        campaigns = null;
        orderBase = null;
        isOrderReset = false;
        renderOfferList();
    }

    private void onDiscardClick(View view) {
        discardSavedOrder();
    }

    private void onAddToListClick(View view) {
        navigateToList();
    }

    private void onCheckoutClick(View view) {
        navigateToList();
    }

    private void onOpenStockClick(View view) {
        openStockList();
    }

    private void onClearClick(View view) {
        clearOrder();
    }

    private void onSubmitClick(View view) {
        submitOrder();
    }

    private void onSaveClick(View view) {
        saveDraft();
    }

    private void onPaymentTypeChanged(RadioGroup group, int checkedId) {
        // rbChecked stands for cash and rbNotChecked for credit, matching the CASH and CREDIT
        // values that saveOrder stores.
        if (checkedId == binding.rbChecked.getId()) {
            creditSelected = false;
        } else if (checkedId == binding.rbNotChecked.getId()) {
            creditSelected = true;
        }
        // Rebuilding the credit options recomputes the card's visibility from the new
        // creditSelected value.
        setupCreditOptions();
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        exitToPrevious();
    }

    private void submitIfConfirmed(Boolean shouldSubmit) {
        // Runs only when the submit status becomes true: it deletes the local draft, updates the
        // customer's last-order data and queues the order for sync. Setting the status back to
        // false keeps a repeated delivery of the same value from running this twice.
        if (AppUtils.isTrue(shouldSubmit)) {
            clearSavedOrder();
            updateOrderRecord();
            OrderNotificationHelper.queueOrderForSync(context, savedOrder, submitViewModel.getDistributorId(), isPrimary, isForDealer);
            submitViewModel.setSubmitStatus(false);
        }
    }

    private void updateOrderRecord() {
        // Records today's ISO date as the customer's last order date. The date goes into the
        // filter through setPhone, and updateOrderDate runs even when there is no customer.
        CustomerInfoDao customerInfoDao = new CustomerInfoDao(context);
        CustomerFilter customerFilter = new CustomerFilter();

        if (orderViewModel.getCustomer() != null) {
            String isoDate = DateUtils.formatIsoDate(Calendar.getInstance());
            customerFilter.setCustomer(orderViewModel.getCustomer());
            customerFilter.setPhone(isoDate);
            CustomerDao customerDao = new CustomerDao(context);
            // The amount is the total of the previewed order that was submitted.
            customerDao.updateLastOrder(orderViewModel.getCustomer().getId(), isoDate, submitViewModel.getFenroBex().getValue().getTotalAmount());
        }

        customerInfoDao.updateOrderDate(customerFilter);
    }

    private static void ignoreSubmitResult(Boolean isLoading) {
    }

    private static void ignoreLoadResult(Boolean isError) {
    }

    private void exitToPrevious() {
        // The flag is set before navigating up, so it is already true when the previous
        // destination returns.
        exitViewModel.setFlag(true);
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    private void confirmDiscardOrder() {
        // Used for the toolbar home arrow; confirming exits the same way the back-press dialog
        // does, only the warning text is different.
        UiHelper.showYesNoDialog(context, R.string.dialog_title_warning, R.string.cart_discard_order,
                (dialog, which) -> onExitConfirmed(dialog, which), null);
    }

    private boolean canOpenStockList() {
        return true;
    }

    private void clearSavedOrder() {
        // Deletes only a draft that was opened as SAVED_ORDER and already has a stored id; new
        // orders have nothing stored to delete.
        if (AppUtils.equalsText(orderType, "SAVED_ORDER") && savedOrder != null && savedOrder.getId() != null) {
            OrderStore orderStore = new OrderStore(context);
            orderStore.deleteOrder(savedOrder.getId());
        }
    }

    private boolean validateOrderInput() {
        // The checks run in order and stop at the first failure with one toast: customer
        // (secondary orders only), distributor, market, at least one line, then every quantity
        // positive and whole.
        if (!isPrimary) {
            if (orderViewModel.getCustomer() == null || orderViewModel.getCustomer().getId() == null) {
                UiHelper.showLongToastRes(context, R.string.order_add_validation_customer);
                return false;
            }
        }
        if (AppUtils.isTrue(orderViewModel.getDistributor() == null) || AppUtils.isTrue(orderViewModel.getDistributor().getId() == null)) {
            UiHelper.showLongToastRes(context, R.string.order_add_validation_distributor);
            return false;
        }
        // When UiHelper.hasMoreThanTwo accepts the market list, the spinner's current entry must
        // not be the null placeholder at index 0.
        if (UiHelper.hasMoreThanTwo(markets) && markets.get(binding.spSecond.getSelectedItemPosition()) == null) {
            UiHelper.showLongToastRes(context, R.string.validation_market);
            return false;
        }
        if (orderViewModel.getOrderDetails() == null || orderViewModel.getOrderDetails().size() == 0) {
            UiHelper.showLongToastRes(context, R.string.common_validation_sku);
            return false;
        }
        if (AppUtils.isNotEmpty(orderViewModel.getOrderDetails())) {
            for (OrderDetailsBaseDTO orderDetailsBaseDTO : orderViewModel.getOrderDetails()) {
                if (orderDetailsBaseDTO.getQuantity() == null || orderDetailsBaseDTO.getQuantity() <= 0) {
                    UiHelper.showLongToastRes(context, R.string.akij_order_product_quantity_validation);
                    return false;
                }
            }
        }

        if (AppUtils.isNotEmpty(orderViewModel.getOrderDetails())) {
            for (OrderDetailsBaseDTO orderDetailsBaseDTO : orderViewModel.getOrderDetails()) {
                // Whole quantities are detected from the text form: every digit after the point
                // must be 0. For example 3.0 passes, while 2.5 shows the fractional-quantity toast
                // and returns false.
                String quantityStr = orderDetailsBaseDTO.getQuantity().toString();
                int indexOfDecimal = quantityStr.indexOf(".");
                if(indexOfDecimal != -1){
                    boolean hasNonZeroAfterDecimal = false;
                    for (int i = indexOfDecimal + 1; i < quantityStr.length(); i++) {
                        if (quantityStr.charAt(i) != '0') {
                            hasNonZeroAfterDecimal = true;
                            break;
                        }
                    }
                    if (hasNonZeroAfterDecimal) {
                        // Quantity is fractional
                        UiHelper.showLongToastRes(context, R.string.order_quantity_can_not_be_fractional);
                        return false;
                    }
                }
            }
        }

        return true;
    }

    private FenroBexAddRequestDto buildSubmitRequest() {
        FenroBexAddRequestDto requestDto = new FenroBexAddRequestDto();
        // Called only after validateOrderInput, so the distributor and its id are already known to
        // be set. The customer id stays unset for orders without a customer.
        requestDto.setDistributorId(orderViewModel.getDistributor().getId());
        if (orderViewModel.getCustomer() != null) requestDto.setCustomerId(orderViewModel.getCustomer().getId());

        if (selectedMarket != null) requestDto.setMarketId(selectedMarket.getId());
        String remarks = binding.etSearch.getText().toString();
        requestDto.setRemarks(remarks);

        List<FenroBexAddRequestDto.FenroBexItemRequest> itemRequest = new ArrayList<>();
        if (AppUtils.isNotEmpty(orderViewModel.getOrderDetails())) {
            for (OrderDetailsBaseDTO detailsBaseDTO : orderViewModel.getOrderDetails()) {
                FenroBexAddRequestDto.FenroBexItemRequest order = new FenroBexAddRequestDto.FenroBexItemRequest();
                if(detailsBaseDTO != null) {
                    order.setProductId(detailsBaseDTO.getProduct().getId());
                    order.setQuantity(detailsBaseDTO.getQuantity());
                    // The per-item discount sent is the unit difference between retailer price and
                    // offer price; for example a price of 120 and an offer price of 100 send 20.
                    order.setDiscount(detailsBaseDTO.getProduct().getRetailerPrice() - detailsBaseDTO.getOfferPrice());
                }
                itemRequest.add(order);
            }
        }
        requestDto.setItems(itemRequest);

        return requestDto;
    }

    private boolean validateBasicFields() {
        if (!isPrimary) {
            if (orderViewModel.getCustomer() == null || orderViewModel.getCustomer().getId() == null) {
                UiHelper.showLongToastRes(context, R.string.order_add_validation_customer);
                return false;
            }
        }
        if (orderViewModel.getDistributor() == null || orderViewModel.getDistributor().getId() == null) {
            UiHelper.showLongToastRes(context, R.string.order_add_validation_distributor);
            return false;
        }
        if (UiHelper.hasMoreThanTwo(markets) && markets.get(binding.spSecond.getSelectedItemPosition()) == null) {
            UiHelper.showLongToastRes(context, R.string.validation_market);
            return false;
        }
        if (orderViewModel.getOrderDetails() == null || orderViewModel.getOrderDetails().size() == 0) {
            UiHelper.showLongToastRes(context, R.string.common_validation_sku);
            return false;
        }
        return true;
    }

    private void setupPaymentTypeRadio() {
        if (AppUtils.equalsText(orderType, "SAVED_ORDER") && savedOrder != null) {
            if (AppUtils.equalsText(savedOrder.getAddress(), "CASH")) {
                binding.rbChecked.setChecked(true);
            } else if (AppUtils.equalsText(savedOrder.getAddress(), "CREDIT")) {
                binding.rbNotChecked.setChecked(true);
            }
        }
        binding.rgOptions.setOnCheckedChangeListener(this::onPaymentTypeChanged);
    }

    private void setupTransportSpinner() {
        // Index 0 of the spinner is always a null "please select" entry, so spinner positions map
        // directly onto the options list.
        List<TransportModeDTO> options = orderViewModel.getTransportModes();
        if (options == null) options = new ArrayList<>();
        // The placeholder is added only when the list is empty or does not already start with
        // null, so running this twice does not add a second one.
        if (options.isEmpty() || options.get(0) != null) options.add(0, null);
        List<String> labels = new ArrayList<>();
        for (TransportModeDTO item : options) {
            if (item == null) {
                labels.add(getResources().getString(R.string.common_please_select));
            } else {
                labels.add(UiHelper.nullToResourceString(context, item.getName()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels);
        binding.spThird.setAdapter(adapter);
        int selectedIndex = 0;
        // A restored transport mode is matched by id; if nothing matches, the placeholder stays
        // selected.
        if (transportMode != null) {
            for (int i = 0; i < options.size(); i++) {
                TransportModeDTO item = options.get(i);
                if (item == null) continue;
                if (!AppUtils.isLongEqual(item.getId(), transportMode.getId())) continue;
                selectedIndex = i;
            }
        }
        binding.spThird.setSelection(selectedIndex);
        List<TransportModeDTO> selectableOptions = options;
        binding.spThird.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TransportModeDTO selected = selectableOptions.get(position);
                // Picking the placeholder sets transportMode to null.
                transportMode = selected;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setupCreditOptions() {
        // Rebuilt every time the payment type changes; values holds the ids in the same order as
        // the labels so a stored id can be mapped to a spinner position.
        List<CreditOptionDTO> options = orderViewModel.getCreditOptions();
        if (options == null) options = new ArrayList<>();
        if (options.isEmpty() || options.get(0) != null) options.add(0, null);
        List<Long> values = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (CreditOptionDTO item : options) {
            if (item == null) {
                values.add(null);
                labels.add(getResources().getString(R.string.common_please_select));
            } else {
                values.add(item.getId());
                labels.add(UiHelper.nullToResourceString(context, item.getName()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels);
        binding.spFirst.setAdapter(adapter);
        // With exactly one real option (two entries including the placeholder) that option is
        // preselected. A draft's stored credit option overrides this and falls back to 0 when its
        // id is not found.
        int selectedIndex = (options.size() == 2) ? 1 : 0;
        if (savedOrder != null && savedOrder.getCreditOption() != null) {
            selectedIndex = UiHelper.indexOfLongOrZero(values, savedOrder.getCreditOption().getId());
        }
        binding.spFirst.setSelection(selectedIndex);
        List<CreditOptionDTO> selectableOptions = options;
        binding.spFirst.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CreditOptionDTO selected = selectableOptions.get(position);
                orderViewModel.setSelectedCreditOption(selected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The credit card is shown only for primary orders with credit checked and credit options
        // turned on in the view model.
        boolean showCredit = (isPrimary && creditSelected && orderViewModel.isCreditOptionAdd());
        UiHelper.setVisibleOrGone(binding.cvCard, showCredit);
    }

    private void finishSetup() {

    }

    private void setupMarketSpinner() {
        // Markets come from the dealer's market links for dealer orders, from the distributor for
        // primary orders and from the customer otherwise; a missing source leaves an empty list.
        markets = null;
        if (isForDealer) {
            if (dealer != null) markets = extractMarkets(dealer.getDealerMarketList());
        } else if (isPrimary) {
            if (distributor != null) markets = distributor.getMarketList();
        } else {
            if (orderViewModel.getCustomer() != null)
                markets = orderViewModel.getCustomer().getMarketList();
        }
        if (markets == null) markets = new ArrayList<>();
        List<Long> values = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        // Index 0 is always a null placeholder, so validation and the listener can treat position
        // 0 as "no market".
        if (markets.isEmpty() || markets.get(0) != null) markets.add(0, null);
        for (MarketDTO item : markets) {
            if (item == null) {
                values.add(null);
                labels.add(getResources().getString(R.string.market_select));
            } else {
                values.add(item.getId());
                String label = item.getMarketName();
                // Labels for secondary retailer orders are prefixed with the first parent market's
                // name, for example "North -> Ward 5".
                if (!isPrimary && !isForDealer) {
                    List<MarketDTO> parentMarkets = item.getParentMarketList();
                    if (AppUtils.isNotEmpty(parentMarkets)) {
                        MarketDTO parent = parentMarkets.get(0);
                        if (parent != null && AppUtils.hasText(parent.getMarketName())) {
                            label = parent.getMarketName() + " -> " + label;
                        }
                    }
                }
                labels.add(label);
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels);
        binding.spSecond.setAdapter(adapter);
        int selectedIndex = 0;
        // A draft's market is matched by id, falling back to the placeholder when the id is not in
        // the list.
        if (savedOrder != null && savedOrder.getMarket() != null) {
            selectedIndex = UiHelper.indexOfLongOrZero(values, savedOrder.getMarket().getId());
        }
        // A single market besides the placeholder is selected automatically
        if (markets.size() == 2) {
            selectedIndex = 1;
            selectedMarket = markets.get(1);
        }
        binding.spSecond.setSelection(selectedIndex);
        binding.spSecond.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder leaves selectedMarket at its previous value instead of
                // clearing it.
                if (position != 0) {
                    MarketDTO marketDTO = markets.get(position);
                    selectedMarket = marketDTO;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The market row is shown only when UiHelper.hasMoreThanTwo accepts the list; it is the
        // same test that turns on the market check in validation.
        if (UiHelper.hasMoreThanTwo(markets)) binding.llHeader.setVisibility(View.VISIBLE);
        else binding.llHeader.setVisibility(View.GONE);
    }

    private List<MarketDTO> extractMarkets(List<DealerMarketDTO> dealerMarketList) {
        // Removes duplicate markets by MarketDTO equality. The result follows the HashSet's
        // iteration order, not the dealer's link order, and skips null links and links without a
        // market.
        Set<MarketDTO> marketSet = new HashSet<>();
        if (AppUtils.isNotEmpty(dealerMarketList)) {
            for (DealerMarketDTO dealerMarket : dealerMarketList) {
                if (dealerMarket != null && dealerMarket.getMarket() != null) {
                    marketSet.add(dealerMarket.getMarket());
                }
            }
        }
        return new ArrayList<>(marketSet);
    }

    private void setupAdditionalViews() {
    }

    private void setupItemList() {
        // Builds a new adapter each time with the view model's current pricing flags, and passes
        // this fragment in as its quantity, submit, change and id listener.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setVerticalScrollBarEnabled(false);
        binding.rvList.setHorizontalScrollBarEnabled(false);
        binding.rvList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        orderItemAdapter = new OrderAddAdapter(context, this, this, this, isPrimary,
                orderViewModel.isDiscountInPercentage(), orderViewModel.isVatOnDeclaredPrice(),
                orderViewModel.isVatOnDiscountedPrice(), orderViewModel.isPriceOptionEnabled(),
                orderViewModel.isQuantityFractionBlocked(),
                orderViewModel.isSubTotalWithDiscount(),
                orderViewModel.isProductFilterEnabled(), this);
        orderItemAdapter.setSelectedOrders(orderViewModel.getOrderDetails());
        binding.rvList.setAdapter(orderItemAdapter);
    }

    private void recalculateTotals() {
        // Sums three totals over the lines, skipping null entries: shown amount = sum of stored
        // subtotals, gross = retailer price × quantity, discount = (retailer price − offer price)
        // × quantity, counted only for lines with a discount value. For example a price of 50, an
        // offer price of 45 and a quantity of 4 add 200 to gross and 20 to discount. Missing
        // products or quantities count as 0.
        if (orderViewModel.getOrderDetails() != null) {
            List<OrderDetailsBaseDTO> orderDetailsBaseDTOList = orderViewModel.getOrderDetails();

            // These locals shadow the fields of the same names, so the field totals are not
            // changed here.
            double totalAmount = 0;
            double totalDiscount = 0;
            double totalGrossAmount = 0;

            if (orderDetailsBaseDTOList != null) {
                for (OrderDetailsBaseDTO dto : orderViewModel.getOrderDetails()) {
                    if (dto == null) continue;

                    double unitPrice = (dto.getProduct() != null) ? dto.getProduct().getRetailerPrice() : 0.0;
                    double quantity = (dto.getQuantity() != null) ? dto.getQuantity() : 0.0;

                    if (dto.getSubTotal() != null) {
                        totalAmount += dto.getSubTotal();
                    }

                    totalGrossAmount += unitPrice * quantity;

                    if (dto.getDiscount() != null) {
                        totalDiscount += (unitPrice - dto.getOfferPrice()) * quantity;
                    }
                }
            }

            orderViewModel.isAdjustmentEnabled();

            // Gross, discount and net totals are each formatted as currency into the taka label
            // resource.
            binding.tvFourthOptionLabel.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, NumberFormatUtils.formatCurrency(totalGrossAmount)));
            binding.tvFirstLabel.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, NumberFormatUtils.formatCurrency(totalDiscount)));
            binding.tvFourthLabel.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, NumberFormatUtils.formatCurrency(totalAmount)));
        }
    }

    private void renderOfferList() {
        // Order-level offers are listed before item-level ones, and the footer is cleared first so
        // a redraw never adds rows twice.
        binding.llFooter.removeAllViews();
        List<OrderOfferDTO> offerList = new ArrayList<>();
        if (orderBase != null && AppUtils.isNotEmpty(orderBase.getOrderOfferList()))
            offerList.addAll(orderBase.getOrderOfferList());
        if (orderBase != null && AppUtils.isNotEmpty(orderBase.getItemOfferList()))
            offerList.addAll(orderBase.getItemOfferList());
        if (AppUtils.isNotEmpty(offerList)) {
            binding.setLoading(true);
            int counter = 0;
            for (OrderOfferDTO offer : offerList) {
                if (offer == null) continue;
                CartDetailsCampaignListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cart_details_campaign_list_item, null, false);
                // Only the row at the last index of the combined list gets the hideOther flag;
                // counter counts only the non-null offers drawn so far.
                itemBinding.setHideOther(counter == offerList.size() - 1);
                counter++;
                // An offer without a product is a discount on the whole amount and gets the
                // generic amount-discount label.
                if (offer.getProduct() == null) {
                    itemBinding.tvProduct.setText(getResources().getString(R.string.cart_amount_discount));
                } else {
                    itemBinding.tvProduct.setText(offer.getProduct().getName());
                }
                Double value = offer.getOffer().getAmount();
                Double quantity = offer.getQuantity();
                Double discount = offer.getDiscount();
                // Percentage offers show their amount with a percent sign. Quantity and discount
                // are shown only when positive, so zero or null values hide those parts of the
                // row.
                if (offer.getOffer().getPercentage()) {
                    itemBinding.setShowSecond(true);
                    itemBinding.tvAmountPercentage.setText(value + "%");
                }
                if (quantity != null && quantity > 0) {
                    itemBinding.setShowThird(true);
                    itemBinding.tvQuantity.setText(String.valueOf(quantity));
                }
                if (discount != null && discount > 0) {
                    itemBinding.setShowFourth(true);
                    itemBinding.tvDiscountAmount.setText(String.valueOf(discount));
                }
                binding.llFooter.addView(itemBinding.getRoot());
            }
        }
    }

    private void fetchCampaigns(Long productId) {
        // Clears the old campaigns first, so a failed or empty response leaves none rather than
        // the previous product's list. The reply comes back through onResult under
        // CampaignListPresenter.classId.
        orderViewModel.setCampaigns(null);
        CampaignListPresenter presenter = new CampaignListPresenter(context, this);
        presenter.setTeamScope(isPrimary)
                .setSelfScope(isForDealer)
                .setProductId(productId)
                .execute();
    }

    private void submitOrder() {
        // Clears the previous preview state before validating, so a failed validation leaves
        // nothing from an earlier attempt.
        submitViewModel.resetState();
        if (validateOrderInput()) submitOrderToServer();
    }

    private void submitOrderToServer() {
        // The request is kept in the shared view model for the preview dialog, and the preview
        // reply arrives in onResult under FenroBexPreview.resultTag.
        FenroBexAddRequestDto requestDto = buildSubmitRequest();
        submitViewModel.setOrderRequest(requestDto);
        FenroBexPreview fenroBexPreview = new FenroBexPreview(context, this);
        fenroBexPreview.previewOrder(requestDto);
    }

    private void saveDraft() {
        // Drafts go through the same full validation as submission before they are stored.
        if (validateOrderInput()) saveOrder();
    }

    private void saveOrder() {
        // Builds a local Site record from the current form. When engagement data is stored in
        // preferences, the description is its fifth underscore-separated field.
        Site salesOrder = new Site();
        salesOrder.setDistributor(orderViewModel.getDistributor());
        List<String> retailerName = loadEngagementData(isPrimary);
        if (AppUtils.isNotEmpty(retailerName)) {
            salesOrder.setDescription(retailerName.get(4));
        }
        // The current time in milliseconds serves as the invoice id.
        salesOrder.setInvoiceId(System.currentTimeMillis());
        salesOrder.setDealer(dealer);
        salesOrder.setCustomer(orderViewModel.getCustomer());
        salesOrder.setApproved(isPrimary);
        salesOrder.setDelivered(isForDealer);
        if (selectedMarket != null) {
            salesOrder.setMarket(selectedMarket);
        }
        salesOrder.setDetails(orderViewModel.getOrderDetails());
        salesOrder.setCampaigns(campaigns);
        salesOrder.setDiscount(0.0);
        Double totalAmountFreight = 0.0;
        // Freight is the sum of the line subtotals. Each line's discount is overwritten with
        // (retailer price − offer price) × quantity, for example (50 − 45) × 4 = 20, so the stored
        // lines carry total rather than unit discounts.
        if (AppUtils.isNotEmpty(orderViewModel.getOrderDetails())) {
            for (OrderDetailsBaseDTO orderDetailsBaseDTO : orderViewModel.getOrderDetails()) {
                if (orderDetailsBaseDTO != null) {
                    totalAmountFreight += orderDetailsBaseDTO.getSubTotal();
                    double discount = (orderDetailsBaseDTO.getProduct().getRetailerPrice() - orderDetailsBaseDTO.getOfferPrice()) * orderDetailsBaseDTO.getQuantity();
                    orderDetailsBaseDTO.setDiscount(discount);
                }
            }
        }
        salesOrder.setFreight(totalAmountFreight);
        salesOrder.setExtraDiscount(0.0);
        salesOrder.setRemark(UserSession.getUserName(context));
        salesOrder.setReference(DateUtils.formatDateTime(Calendar.getInstance()));
        salesOrder.setWeight(orderViewModel.getDiscountValue());
        salesOrder.setVolume(orderViewModel.getAdjustmentValue());
        // The payment type is stored as the text CASH or CREDIT, or as empty when neither button
        // is checked. The credit option is saved only for credit.
        String address = "";
        if (binding.rbChecked.isChecked()) {
            address = "CASH";
        } else if (binding.rbNotChecked.isChecked()) {
            salesOrder.setCreditOption(orderViewModel.getSelectedCreditOption());
            address = "CREDIT";
        }
        salesOrder.setAddress(address);
        salesOrder.setTransportMode(transportMode);
        salesOrder.setOrderDate(orderDate);
        String remarks = binding.etSearch.getText().toString();
        salesOrder.setNote(remarks);

        OrderStore orderStore = new OrderStore(context);
        // A draft with a known id is updated first. If no row is updated, the record is inserted
        // as new, so a draft deleted in the meantime is still saved.
        if (savedOrder != null) {
            salesOrder.setId(savedOrder.getId());
            if (orderStore.updateOrder(salesOrder) > 0) {
                UiHelper.showErrorDialog(context, R.string.dialog_title_success, R.string.order_add_save_success);
            } else {
                if (orderStore.insertOrder(salesOrder) > 0) {
                    UiHelper.showErrorDialog(context, R.string.dialog_title_success, R.string.order_add_save_success);
                } else
                    UiHelper.showOkDialog(context, R.string.dialog_title_error, R.string.order_add_save_failed);
            }
        } else {
            if (orderStore.insertOrder(salesOrder) > 0) {
                UiHelper.showErrorDialog(context, R.string.dialog_title_success, R.string.order_add_save_success);
            } else
                UiHelper.showOkDialog(context, R.string.dialog_title_error, R.string.order_add_save_failed);
        }
    }

    private void discardSavedOrder() {
        // Deletes the stored draft and then reports success whether or not there was a draft to
        // delete.
        clearSavedOrder();
        UiHelper.showErrorDialog(context, R.string.dialog_title_success, R.string.saved_order_discard);
    }

    private void navigateToList() {
        // Passes the current lines, primary flag, customer and distributor to the list destination
        // so it can start from the same order.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER", (Serializable) orderViewModel.getOrderDetails());
        bundle.putBoolean("IS_PRIMARY", orderViewModel.isPrimaryOrder());
        bundle.putSerializable("CUSTOMER_DETAILS_KEY", orderViewModel.getCustomer());
        bundle.putSerializable("DISTRIBUTOR_DETAILS_KEY", orderViewModel.getDistributor());
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.action_add_to_list, bundle);
    }

    private void clearOrder() {
        // Clears the shared submit state and the offer state, then re-runs the basic checks, which
        // toast the first missing field.
        submitViewModel.resetState();
        resetForm();
    }

    private void resetForm() {
        resetOrderState();
        // The same checks as the start of validateOrderInput, leaving out the quantity checks.
        validateBasicFields();
    }

    private void openStockList() {
        if (canOpenStockList()) {
            // Sends the current lines, distributor and dealer to the stock-list activity; its
            // result comes back in onActivityResult under request code 1010.
            Site salesOrder = new Site();
            salesOrder.setDistributor(orderViewModel.getDistributor());
            salesOrder.setDealer(dealer);
            salesOrder.setDetails(orderViewModel.getOrderDetails());

            Intent intent = new Intent(context, OrderStockListActivity.class);
            intent.putExtra("IS_PRIMARY_ORDER", isPrimary);
            intent.putExtra("FOR_DEALER_ORDER", isForDealer);
            intent.putExtra("ORDER_DETAILS", salesOrder);
            startActivityForResult(intent, 1010);
        }
    }

    private String retailerEngagementKey() {
        // Preference key of the customer's engagement data; it is empty when there is no customer.
        return (orderViewModel.getCustomer() != null)
                ? ("PREF_RETAILER_ENGAGEMENT_" + orderViewModel.getCustomer().getId())
                : "";
    }

    private String distributorEngagementKey() {
        return (distributor != null)
                ? ("PREF_DISTRIBUTOR_ENGAGEMENT_" + distributor.getId())
                : "";
    }

    private List<String> loadEngagementData(boolean prefer2) {
        // Primary orders read the distributor's engagement entry and other orders read the
        // customer's. When nothing is stored, null is returned, and saveOrder then leaves the
        // description unset.
        String fallbackKey = prefer2 ? distributorEngagementKey() : retailerEngagementKey();
        String raw = PrefStore.getString(context, fallbackKey, null);
        return (raw != null) ? Arrays.asList(raw.split("_")) : null;
    }

    private void observeLoadingState(LiveData<Boolean> state) {
        state.observe(getViewLifecycleOwner(), OrderAddFragment::ignoreSubmitResult);
    }

    private void observeErrorState(LiveData<Boolean> state) {
        state.observe(getViewLifecycleOwner(), OrderAddFragment::ignoreLoadResult);
    }

    private void observeConfirmState(LiveData<Boolean> state) {
        // Observed with the view lifecycle, so a submit confirmation is handled only while this
        // view exists.
        state.observe(getViewLifecycleOwner(), this::submitIfConfirmed);
    }
}
