/*
 * Runs a distributor's details screen. It binds the record published by the fragment-scoped view
 * model, shows the distance from the device's latest location fix to the distributor, and builds a
 * permission-filtered 4-column grid of launch intents. It also drives a visit (engagement) from
 * check-in to check-out. Location fixes arrive from a GoogleApiClient fused-location subscription
 * and overwrite the shared latitude and longitude fields, which the distance, check-in and
 * check-out paths all read. The running visit is kept in the comma-separated "PREF_ENGAGEMENT"
 * preference plus the stored check-in id, so the chronometer and pending-submit state survive view
 * recreation. Replies from the balance, last-visit-order, check-in, check-out and engagement-add
 * helpers all return through onResult, told apart by request id.
 */
package com.dalveno.generic.ui.distributor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorLastVisitOrderDto;
import com.dalveno.generic.dto.DistributorLastVisitOrderRequest;
import com.dalveno.generic.dto.Engagement.EngagementCheckInRequestDto;
import com.dalveno.generic.dto.Engagement.EngagementCheckOutRequestDto;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.response.DistributorBalanceResponseData;
import com.dalveno.generic.response.DistributorDetailsResponse;
import com.dalveno.generic.response.DistributorDetailsResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.customer.UpdateLocationAndImageActivity;
import com.dalveno.generic.ui.engagement.EngagementListActivity;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.generic.ui.payment.PaymentAddActivity;
import com.dalveno.generic.ui.payment.PaymentListActivity;
import com.dalveno.generic.ui.productReturn.ReturnAddActivity;
import com.dalveno.generic.ui.productReturn.ReturnListActivity;
import com.dalveno.generic.ui.productReturn.SerialWiseReturnAddActivity;
import com.dalveno.generic.ui.requisition.MimeLixAddActivity;
import com.dalveno.generic.ui.requisition.MimeLixListActivity;
import com.dalveno.generic.ui.stock.ProductSerialBasedStockListActivity;
import com.dalveno.generic.ui.stock.StockAdjustActivity;
import com.dalveno.generic.ui.stock.StockListActivity;
import com.dalveno.generic.ui.stock.StockSetActivity;
import com.dalveno.generic.ui.transaction.AccountTransactionListActivity;
import com.dalveno.generic.ui.visit.VisitAddActivity;
import com.dalveno.generic.workmanager.VisitWorker;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.distributor.DistributorMenuAdapter;
import app.api.DistributorApi;
import app.binding.FragmentDistributorDetailsBinding;
import app.engagement2.EngagementCheckInViewModel;
import app.dao.CustomerDao;
import app.dao.DistributorDao;
import app.dao.EngagementDao;
import app.engagement.EngagementAddTask;
import app.model2.RangeMetricRecord;
import app.permission.ConfigSetting;
import permission.ActionPermission;
import app.permission.VisitType;
import app.exception.EmptyResponseException;
import app.exception.ResponseException;
import exception.TokenExpiredException;
import distributor.BalanceLoader;
import distributor.LastVisitOrderLoader;
import app.mapper.DistributorMapper;
import app.model.FormField;
import app.model.IntentNavItem;
import app.model.NavDestination;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.visit2.VisitFormData;
import app.cache.DistributorRepository;
import app.support.ApiClientFactory;
import app.support.AppPrefs;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;
import app.util2.PrefStore;
import app.util2.UiHelper;
import app.visit.CheckInSubmitter;
import app.visit.CheckOutSubmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Implements the Play services connection and location callbacks and ResultListener so the
 * fragment itself can be handed to GoogleApiClient and to every loader and submitter it creates.
 * Each reply is then routed back to onResult on this instance.
 */
public class DistributorDetailsFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultListener {

    /**
     * Used as both the normal and the fastest update interval, so fused location delivers fixes no
     * more often than every 10 seconds.
     */
    private static final long LOCATION_UPDATE_INTERVAL_MS = 10_000;

    private FragmentDistributorDetailsBinding binding;
    private Context context;
    /**
     * Activity-scoped view model that another screen can post a check-in request into;
     * onEngagementCheckInReady submits whatever non-null request appears there.
     */
    private EngagementCheckInViewModel activityViewModel;
    /**
     * Fragment-scoped view model, built by its Factory with the distributor id and repository. It
     * publishes the record, summary and visibility LiveData and answers questions such as
     * isOnline, isVisitDirect and getMaxDistance.
     */
    private DistributorHandler viewModel;
    /**
     * Mirrors the actions-enabled LiveData; buildMenuItems marks the order, payment, return and
     * stock-set items checked whenever this is false.
     */
    private boolean actionsEnabled = true;
    /**
     * Holds the DistributorRepository singleton despite its name. Visit and order dates are
     * written into it, and fresh distributor details are added to it.
     */
    private DistributorRepository userSession;
    /**
     * Read from the "DISTRIBUTOR_ID_KEY" argument, 0 when absent, and used only to ask the view
     * model whether a visit is active for this distributor.
     */
    private long distributorId;

    private LocationRequest locationRequest;
    private GoogleApiClient googleApiClient;

    private DistributorDTO distributorDto;
    private RangeMetricRecord distributorRecord;
    /**
     * Latest fix from onLocationChanged; both coordinates stay 0 until the first update arrives,
     * so check-in and distance checks validate them first.
     */
    private Double latitude = 0d;
    private Double longitude = 0d;
    /**
     * Captured from the latest fix at check-in, or restored from preference items 4 (latitude) and
     * 3 (longitude) when the timer is restored.
     */
    private double startLatitude, startLongitude;
    /**
     * Copied from the latest fix when an engagement is checked out through checkOutEngagement.
     */
    private double endLatitude, endLongitude;
    /**
     * Null until updateDistance computes a non-null distance; the check-in and check-out
     * validations skip the distance test while it is null.
     */
    private Double distanceMeters;
    /**
     * Whole seconds between the stored start and end times, computed in checkOutEngagement and
     * written into the engagement's duration.
     */
    private long durationSeconds;
    /**
     * Created lazily on the first offline-style check-out and then reused, so a second check-out
     * overwrites the same object's fields.
     */
    private EngagementDTO engagement;
    /**
     * Read once in onAttach from the app configuration; when true the add-payment menu item is
     * left out.
     */
    private boolean canCreatePaymentFromInvoice;
    private ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener;

    /**
     * True while a location-settings check or its resolution dialog is outstanding, so
     * requestLocationSettings does not start overlapping checks.
     */
    private boolean checkingSettings = false;
    /**
     * Request code handed to startResolutionForResult when the location settings need the user's
     * consent.
     */
    private final int locationResolutionRequestCode = 104;
    /**
     * Generated once per fragment instance; onCreateOptionsMenu adds the sync item with this id
     * and onOptionsItemSelected matches it.
     */
    private final int syncMenuItemId = View.generateViewId();
    /**
     * Check-in and check-out location objects are allocated on first use and then refilled on each
     * check-out.
     */
    private LocationDTO checkInLocation;
    private LocationDTO checkOutLocation;

    public DistributorDetailsFragment() {
    }

    private void onCheckInClicked(View view) {
        startCheckIn();
    }

    private void onCheckOutClicked(View view) {
        startCheckOut();
    }

    private void onBalanceClicked(View view) {
        requestDistributorBalance();
    }

    private void onDialClicked(View view) {
        dialDistributor();
    }

    /**
     * Wires the check-in, check-out, balance and phone views; called once from onActivityCreated
     * after the binding and view model exist.
     */
    private void bindClickListeners() {
        binding.linearLayout2.setOnClickListener(v -> onCheckInClicked(v));
        binding.linearLayout3.setOnClickListener(v -> onCheckOutClicked(v));
        binding.imageView2.setOnClickListener(v -> onBalanceClicked(v));
        binding.textView11.setOnClickListener(v -> onDialClicked(v));
    }

    /**
     * On regaining focus with a check still flagged, which happens after the user returns from the
     * resolution dialog, the flag is cleared so a fresh check can start. On focus loss the call
     * below returns early while a check is pending.
     */
    private void handleWindowFocusChanged(boolean hasFocus) {
        // Re-check location settings whenever the window focus changes.
        if (hasFocus && checkingSettings) {
            checkingSettings = false;
        }
        requestLocationSettings();
    }

    /**
     * Confirmation handler for the submit dialog. Online it sends a check-out request for the
     * stored check-in id. Otherwise it builds a full engagement from the saved preference and
     * stores or submits it.
     */
    private void onCheckOutDialogConfirmed(DialogInterface dialog, int which) {
        if (viewModel.isOnline()) {
            submitCheckOut();
        } else {
            checkOutEngagement();
        }
    }

    /**
     * Observer of the record LiveData; a null record is ignored so the previous binding stays.
     * distributorRecord and distributorDto are assigned first because bindMarkets, populateMenu,
     * restoreEngagementTimer and updateDistance all read them.
     */
    private void bindDistributor(RangeMetricRecord r) {
        if (r == null) {
            return;
        }
        distributorRecord = r;
        distributorDto = DistributorMapper.toDistributorDTO(r);
        binding.setItem(r);
        viewModel.setRecord(r);
        loadDistributorLogo(r);
        if (distributorDto != null) {
            bindMarkets(distributorDto);
        }
        bindAddress(r);
        updateBalanceVisibility();
        // Any stored engagement, for any party, triggers the snackbar check;
        // showVisitRemainingSnackbar itself stays silent when the active visit belongs to this
        // distributor.
        List<String> pref = readEngagementPreference();
        if (AppUtils.isNotEmpty(pref)) {
            showVisitRemainingSnackbar();
        }
        populateMenu();
        restoreEngagementTimer();
        updateDistance();
    }

    /**
     * Passes the raw summary list and the argument id straight to the view model.
     */
    private void bindDistributorSummary(long id, List s) {
        viewModel.applySummary(s, id);
    }

    /**
     * A null value counts as hidden. The timer is restored afterwards so the idle and running
     * panels match the stored preference again.
     */
    private void setEngagementVisibility(Boolean b) {
        if (binding.linearLayout != null) {
            binding.linearLayout.setVisibility(Boolean.TRUE.equals(b) ? View.VISIBLE : View.GONE);
        }
        restoreEngagementTimer();
    }

    /**
     * Null is treated as disabled; the menu is rebuilt because the checked flags of several items
     * depend on this value.
     */
    private void setActionsEnabled(Boolean b) {
        actionsEnabled = Boolean.TRUE.equals(b);
        populateMenu();
    }

    /**
     * The request is cleared after submitting. Without that, LiveData would redeliver the same
     * value to the observer registered when the view is recreated, and the same check-in would be
     * sent twice.
     */
    private void onEngagementCheckInReady(EngagementCheckInRequestDto request) {
        if (request != null) {
            submitCheckIn(request);
            activityViewModel.setCheckInRequest(null);
        }
    }

    /**
     * Dropping the visit removes the stored session, resets the view model's engagement state and
     * returns the chronometer panels to idle.
     */
    private void onVisitDiscardConfirmed(DialogInterface dialog, int which) {
        clearEngagementState();
    }

    /**
     * recordVisitOrder takes the id, visit date, last order date and amount, as in
     * updateLastVisitOrder. So the region label holds the visit date, which is set to now and
     * shown in textView8. The zone label and peak value are passed through unchanged.
     */
    private void updateCheckInTime() {
        if (distributorRecord == null || distributorRecord.getSecondId() == null) {
            return;
        }
        String dateTime = DateUtils.formatIsoDate(Calendar.getInstance());
        distributorRecord.setRegionLabel(dateTime);
        bindAddress(distributorRecord);
        userSession.recordVisitOrder(distributorRecord.getSecondId(), dateTime,
                distributorRecord.getZoneLabel(), distributorRecord.getPeakValue());
    }

    // -------------------------------------------------------------------------
    // Check-in / check-out
    // -------------------------------------------------------------------------

    private EngagementCheckInRequestDto buildCheckInRequest() {
        // Returns null when there is no record id. Each call draws a new random GUID and copies
        // the latest fix, so callers validate the coordinates before building.
        if (distributorRecord == null || distributorRecord.getSecondId() == null) {
            return null;
        }
        EngagementCheckInRequestDto request = new EngagementCheckInRequestDto();
        request.setGuid(UUID.randomUUID().toString());
        request.setDistributorId(distributorRecord.getSecondId());
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        return request;
    }

    /**
     * Opens the check-in destination with the request serialized under
     * "ENGAGEMENT_CHECK_IN_REQUEST"; nothing is submitted here.
     */
    private void openCheckInScreen() {
        EngagementCheckInRequestDto request = buildCheckInRequest();
        if (request == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("ENGAGEMENT_CHECK_IN_REQUEST", request);
        Navigation.findNavController(binding.getRoot()).navigate(
                R.id.dest_engagement_check_in, bundle);
    }

    /**
     * Removes the stored session immediately rather than with a deferred write, so a later read in
     * the same flow already sees no engagement.
     */
    private void clearEngagementState() {
        PrefStore.removePreferenceNow(context, "PREF_ENGAGEMENT");
        viewModel.resetEngagementState();
        stopTimer();
    }

    // -------------------------------------------------------------------------
    // UI helpers
    // -------------------------------------------------------------------------

    private void showDistributorBalance(DistributorBalanceResponseData balanceRes) {
        // The balance is shown as an absolute value, so a balance of -1500 appears as 1500 with
        // the taka label. The credit-limit row appears only when a limit exists and checkCredit is
        // true.
        if (balanceRes == null) {
            return;
        }
        if (balanceRes.getBalance() != null) {
            binding.imageView.setVisibility(View.GONE);
            binding.textView.setVisibility(View.VISIBLE);
            binding.textView.setText(UiHelper.formatResourceWithRef(context,
                    R.string.common_taka_tv,
                    AppUtils.doubleToString(Math.abs(balanceRes.getBalance().doubleValue()))));
        }
        if (balanceRes.getCreditLimit() != null && balanceRes.getCheckCredit() != null
                && balanceRes.getCheckCredit()) {
            binding.linearLayout4.setVisibility(View.VISIBLE);
            binding.imageView3.setVisibility(View.GONE);
            binding.textView2.setVisibility(View.VISIBLE);
            binding.textView2.setText(UiHelper.formatResourceWithRef(context,
                    R.string.common_taka_tv,
                    AppUtils.doubleToString(balanceRes.getCreditLimit())));
        }
    }

    // -------------------------------------------------------------------------
    // Menu population
    // -------------------------------------------------------------------------

    private List<IntentNavItem> buildMenuItems() {
        // Items appear in the grid in insertion order. An empty list is returned while no DTO is
        // mapped, so populateMenu then shows an empty grid.
        List<IntentNavItem> dynamicList = new ArrayList<>();
        DistributorDTO d = distributorDto;
        if (d == null) {
            return dynamicList;
        }

        // Customer
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_CUSTOMER)) {
            dynamicList.add(
                    new IntentNavItem(getString(R.string.dashboard_menu_customer),
                            R.drawable.ic_customer, customerListIntent(d)));
        }
        // Orders
        if (PermissionUtils.hasPermission(context, ActionPermission.CREATE_PRIMARY_ORDER)) {
            IntentNavItem item = new IntentNavItem(getString(R.string.distributor_menu_add_order),
                    R.drawable.ic_order_add_icon_new, homeOrderIntent(d));
            // Checked reflects the inverse of actionsEnabled; how a checked item behaves is
            // decided by DistributorMenuAdapter.
            item.setChecked(!actionsEnabled);
            dynamicList.add(item);
        }
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_PRIMARY_ORDER)) {
            dynamicList.add(new IntentNavItem(getString(R.string.distributor_menu_order_list),
                    R.drawable.ic_order_cart, orderListIntent(d)));
        }
        // Location
        if (!AppUtils.isInvalidLatLng(d.getLatitude(), d.getLongitude())) {
            // Exactly one location entry can appear: the view entry needs valid coordinates, the
            // update entry needs invalid ones.
            dynamicList.add(
                    new IntentNavItem(getString(R.string.distributor_menu_view_location),
                            R.drawable.ic_location, viewLocationIntent(d)));
        }
        // The update entry is offered only when coordinates are missing and the user may edit the
        // distributor or update its location. It carries request code 1111, on whose result
        // onActivityResult refetches the details.
        if (AppUtils.isInvalidLatLng(d.getLatitude(), d.getLongitude()) && (
                PermissionUtils.hasPermission(context, ActionPermission.EDIT_DISTRIBUTOR)
                        || PermissionUtils.hasPermission(context,
                        ActionPermission.UPDATE_DISTRIBUTOR_LOCATION))) {
            dynamicList.add(
                    new IntentNavItem(getString(R.string.distributor_menu_update_location),
                            R.drawable.ic_update_image, updateLocationIntent(d), 1111));
        }
        // Payments
        if (PermissionUtils.hasPermission(context, ActionPermission.ADD_DISTRIBUTOR_PAYMENT)
                && !canCreatePaymentFromInvoice) {
            IntentNavItem item =
                    new IntentNavItem(getString(R.string.distributor_menu_add_payment),
                            R.drawable.ic_payment, paymentAddIntent(d));
            item.setChecked(!actionsEnabled);
            dynamicList.add(item);
        }
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_DISTRIBUTOR_PAYMENT)) {
            dynamicList.add(new IntentNavItem(getString(R.string.distributor_menu_payment_list),
                    R.drawable.ic_payment_list_new_icon, paymentListIntent(d)));
        }
        // Returns
        if (PermissionUtils.hasPermission(context, ActionPermission.CREATE_DISTRIBUTOR_RETURN)) {
            IntentNavItem item = new IntentNavItem(getString(R.string.common_menu_return),
                    R.drawable.ic_return, returnAddIntent(d));
            item.setChecked(!actionsEnabled);
            dynamicList.add(item);
        }
        if (PermissionUtils.hasPermission(context,
                ActionPermission.CREATE_DISTRIBUTOR_RETURN_BY_SERIAL)) {
            // Shares the return label and icon with the plain return entry, so a user holding both
            // permissions sees two identical-looking tiles with different targets.
            IntentNavItem item = new IntentNavItem(getString(R.string.common_menu_return),
                    R.drawable.ic_return, serialReturnAddIntent(d));
            item.setChecked(!actionsEnabled);
            dynamicList.add(item);
        }
        // Shown when the user may view either plain or serial-based returns.
        if (PermissionUtils.hasAnyPermission(context, ActionPermission.VIEW_DISTRIBUTOR_RETURN,
                ActionPermission.VIEW_DISTRIBUTOR_RETURN_BY_SERIAL)) {
            IntentNavItem item =
                    new IntentNavItem(getString(R.string.title_activity_return_list),
                            R.drawable.ic_return, returnListIntent(d));
            item.setChecked(!actionsEnabled);
            dynamicList.add(item);
        }
        // Stock
        if (PermissionUtils.hasPermission(context, ActionPermission.SET_DISTRIBUTOR_STOCK)) {
            IntentNavItem item = new IntentNavItem(getString(R.string.distributor_menu_stock_set),
                    R.drawable.ic_stock_new_icon, stockSetIntent(d));
            item.setChecked(!actionsEnabled);
            dynamicList.add(item);
        }
        if (PermissionUtils.hasPermission(context, ActionPermission.ADJUST_DISTRIBUTOR_STOCK)) {
            dynamicList.add(
                    new IntentNavItem(getString(R.string.distributor_menu_stock_adjustment),
                            R.drawable.ic_stock_list, stockAdjustIntent(d)));
        }
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_DISTRIBUTOR_STOCK)) {
            dynamicList.add(
                    new IntentNavItem(getString(R.string.distributor_menu_stock_list),
                            R.drawable.ic_stock_list, stockListIntent(d)));
        }
        if (PermissionUtils.hasPermission(context,
                ActionPermission.VIEW_PRODUCT_SERIAL_INFO_OF_DISTRIBUTOR_MAIN_STOCK)) {
            dynamicList.add(
                    new IntentNavItem(getString(R.string.distributor_menu_stock_product_info),
                            R.drawable.ic_stock_list, productSerialStockIntent(d)));
        }
        // Engagement
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_DISTRIBUTOR_ENGAGEMENT)) {
            dynamicList.add(new IntentNavItem(getString(R.string.menu_engagement_list),
                    R.drawable.ic_visit, engagementListIntent(d)));
        }
        // Account transactions
        if (PermissionUtils.hasPermission(context,
                ActionPermission.VIEW_DISTRIBUTOR_ACCOUNT_TRANSACTIONS)) {
            dynamicList.add(
                    new IntentNavItem(getString(R.string.menu_account_transaction_list),
                            R.drawable.ic_payment_list_new_icon,
                            accountTransactionsIntent(d)));
        }
        // Sample requisitions
        if (PermissionUtils.hasPermission(context,
                ActionPermission.CREATE_SAMPLE_REQUISITION_FOR_DISTRIBUTOR)) {
            dynamicList.add(
                    new IntentNavItem(getString(R.string.menu_sample_requisition_add),
                            R.drawable.ic_stock_list, mimeLixAddIntent(d)));
        }
        if (PermissionUtils.hasPermission(context,
                ActionPermission.VIEW_SAMPLE_REQUISITIONS_FOR_DISTRIBUTOR)) {
            dynamicList.add(
                    new IntentNavItem(getString(R.string.menu_sample_requisition_list),
                            R.drawable.ic_stock_list, mimeLixListIntent(d)));
        }
        // QR
        if (PermissionUtils.hasPermission(context,
                ActionPermission.GENERATE_DISTRIBUTOR_VISIT_QR_CODE)) {
            // The QR and service-income items are explicitly enabled and are never marked checked,
            // unlike the action items above.
            IntentNavItem navItem =
                    new IntentNavItem(getString(R.string.customer_menu_generate_qr),
                            R.drawable.ic_qr, qrPreviewIntent(d));
            navItem.setEnabled(true);
            dynamicList.add(navItem);
        }
        // service income
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_SERVICE_INCOME)) {
            IntentNavItem navItem =
                    new IntentNavItem(getString(R.string.service_income), R.drawable.ic_service,
                            serviceIncomeIntent(d));
            navItem.setEnabled(true);
            dynamicList.add(navItem);
        }
        // follow up
        if (PermissionUtils.hasPermission(context,
                ActionPermission.FOLLOW_UP_VIEW_NEXT_FOLLOW_UPS_FOR_DISTRIBUTOR)) {
            dynamicList.add(
                    new IntentNavItem(getString(R.string.menu_follow_up), R.drawable.ic_calendar,
                            followUpIntent(d)));
        }

        return dynamicList;
    }

    // -------------------------------------------------------------------------
    // Timer restoration
    // -------------------------------------------------------------------------

    private void restoreEngagementTimer() {
        // The preference holds visitFor, partyId, startMs, startLng, startLat, guid and endMs as
        // items 0–6. Item 2 is converted to a chronometer base: start 1,000,000 and now 1,600,000
        // give 600,000 ms elapsed, so the base is 600,000 ms before elapsedRealtime and the timer
        // shows 10:00. A parse failure is caught and printed, leaving the panels in whatever state
        // was reached.
        try {
            List<String> pref = readEngagementPreference();
            if (AppUtils.isNotEmpty(pref)) {
                showTimerRunning();
                binding.chronometer.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - Long.valueOf(pref.get(2))));
                startTimer();
                startLongitude = Double.parseDouble(pref.get(3));
                startLatitude = Double.parseDouble(pref.get(4));
                populateMenu();
            } else {
                stopTimer();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Parses item 6, which saveEngagementPreference fills with the end time. It is stored as the
     * text "null" until a check-out records one, so the parse fails and this returns null while a
     * visit is still running.
     */
    private Long getStoredEngagementId() {
        Long engagementId = null;
        List<String> pref = readEngagementPreference();
        try {
            engagementId = AppUtils.isNotEmpty(pref) ? Long.parseLong(pref.get(6)) : null;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return engagementId;
    }

    // -------------------------------------------------------------------------
    // Distance / validation
    // -------------------------------------------------------------------------

    private void updateDistance() {
        // The record's start value is used as the latitude and its end value as the longitude of
        // the destination. Nothing is updated when haversineDistance returns null.
        Double destLat = null;
        Double destLng = null;
        if (distributorRecord != null && distributorRecord.getStartValue() != null
                && distributorRecord.getEndValue() != null) {
            destLng = distributorRecord.getEndValue();
            destLat = distributorRecord.getStartValue();
        }
        Double distance = AppUtils.haversineDistance(destLat, latitude, destLng, longitude);
        if (distance != null) {
            distanceMeters = distance;
            Boolean outOfRange = null;
            boolean highlight = false;
            // Without a configured maximum, or with the MAX_VALUE sentinel, a fixed 100 m
            // threshold applies and an out-of-range distance is drawn in white. Invalid
            // destination coordinates then count as in range.
            if (viewModel.getMaxDistance() == null
                    || viewModel.getMaxDistance() == Double.MAX_VALUE) {
                if (!AppUtils.isInvalidLatLng(destLat, destLng)) {
                    outOfRange = distance >= 100;
                    highlight = outOfRange;
                } else {
                    outOfRange = Boolean.FALSE;
                }
            } else if (!AppUtils.isInvalidLatLng(destLat, destLng)) {
                outOfRange = distance >= viewModel.getMaxDistance();
            }

            if (AppUtils.isFalse(outOfRange)) {
                binding.textView3.setVisibility(View.GONE);
                binding.imageView4.setVisibility(View.VISIBLE);
                binding.textView13.setVisibility(View.VISIBLE);
            } else {
                binding.textView3.setVisibility(View.VISIBLE);
                binding.imageView4.setVisibility(View.GONE);
                binding.textView13.setVisibility(View.GONE);
                binding.textView3.setTextColor(
                        highlight ? ContextCompat.getColor(context, R.color.colorWhite)
                                  : Color.parseColor("#FFF9C4"));
            }

            String dist;
            int resource;
            // Above 1000 m the kilometres are truncated, so 2750 m shows as 2 km. Otherwise metres
            // are rounded, so 999.6 m shows as 1000 m, and exactly 1000.0 m also stays in metres.
            if (distance > 1000d) {
                dist = Integer.toString(((Double) (distance / 1000d)).intValue());
                resource = R.string.details_distance_label_km;
            } else {
                dist = String.valueOf(Math.round(distance));
                resource = R.string.details_distance_label_meter;
            }
            binding.textView3.setText(UiHelper.formatResourceWithRef(context, resource, dist));
        }
    }

    // -------------------------------------------------------------------------
    // Formatting
    // -------------------------------------------------------------------------

    private String valueOrNotAvailable(String val) {
        // Formats an ISO day string as a short day-month-year date. An empty input, or a result
        // that formats to empty text, yields the not-available string.
        if (AppUtils.isEmpty(val)) {
            return getString(R.string.common_not_available);
        }
        Calendar date = DateUtils.parseIsoDay(val);
        String value = DateUtils.formatShortDayMonthYear(date);
        if (!AppUtils.hasNonEmptyText(value)) {
            return getString(R.string.common_not_available);
        }
        return value;
    }

    // -------------------------------------------------------------------------
    // Image loading
    // -------------------------------------------------------------------------

    private void loadDistributorLogo(RangeMetricRecord record) {
        // The owner label, after normalizeText, is used as the image URL. The same distributor
        // drawable serves as placeholder while loading and as the fallback on error.
        Picasso.get().load(AppUtils.normalizeText(record.getOwnerLabel()))
                .placeholder(
                        getResources().getDrawable(R.drawable.ic_distributor_v4))
                .error(
                        getResources().getDrawable(R.drawable.ic_distributor_v4))
                .into(binding.shapeableImageView);
    }

    // -------------------------------------------------------------------------
    // Intent builders
    // -------------------------------------------------------------------------

    private Intent accountTransactionsIntent(DistributorDTO d) {
        // Each intent builder passes the DTO as a Serializable extra under
        // "DISTRIBUTOR_DETAILS_KEY" plus screen-specific flags; the target activity reads those
        // keys.
        Intent intent = new Intent(context, AccountTransactionListActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", d);
        return intent;
    }

    /**
     * textView8 gets the region label formatted as a date. textView7 gets either the zone label
     * alone or, when a peak value exists, a bold black taka amount followed by " • " and the zone
     * label in gray; 12500 would read as the formatted 12500 in taka, a bullet, then the date.
     */
    private void bindAddress(RangeMetricRecord record) {
        if (record == null) {
            return;
        }
        binding.textView8.setText(valueOrNotAvailable(record.getRegionLabel()));
        String area = valueOrNotAvailable(record.getZoneLabel());
        if (record.getPeakValue() != null) {
            String amountWithTaka = UiHelper.formatResourceWithRef(context,
                    R.string.common_taka_tv,
                    NumberFormatUtils.formatWholeNumber(record.getPeakValue()));
            binding.textView7.setText(
                    UiHelper.concatStyled(context, new FormField(amountWithTaka, R.color.colorBlack,
                                    true),
                            new FormField(" \u2022 " + area, R.color.colorTextGray, false)));
        } else {
            binding.textView7.setText(area);
        }
    }

    private Intent paymentAddIntent(DistributorDTO d) {
        Intent intent = new Intent(context, PaymentAddActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", d);
        return intent;
    }

    /**
     * textView9 lists every market name. textView10 shows the SolnoTo name of only the first
     * market, and is left untouched when that market or its SolnoTo is null.
     */
    private void bindMarkets(DistributorDTO dto) {
        if (dto == null) {
            return;
        }
        List<MarketDTO> distributorMarkets = dto.getMarketList();
        binding.textView9.setText(joinMarketNames(distributorMarkets));
        if (AppUtils.isNotEmpty(distributorMarkets)) {
            MarketDTO m = distributorMarkets.get(0);
            if (m != null && m.getSolnoTo() != null) {
                binding.textView10.setText(
                        UiHelper.formatWithRef(context, "%s",
                                m.getSolnoTo().getSolnoToName()));
            }
        }
    }

    /**
     * HomeActivity receives only the AS_MIDDLEWARE flag and a NavDestination for the discounted
     * order product grid. The distributor DTO and IS_PRIMARY travel inside that destination's own
     * bundle. followUp, serviceIncome, viewLocation and qrPreview use the same wrapping.
     */
    private Intent homeOrderIntent(DistributorDTO d) {
        Intent intent = new Intent(context, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DISTRIBUTOR_DETAILS_KEY", d);
        bundle.putBoolean("IS_PRIMARY", true);
        NavDestination navItem =
                new NavDestination(R.string.customer_menu_add_order, R.drawable.ic_create_order_icon,
                        R.id.dest_order_product_list_grid_view_tp_discount, bundle);
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("AS_MIDDLEWARE", true);
        mBundle.putSerializable("MIDDLEWARE_BUNDLE", navItem);
        intent.putExtras(mBundle);
        return intent;
    }

    /**
     * Builds a fresh layout manager and adapter on every call, so each caller gets a grid matching
     * the current permissions, checked flags and coordinates. It does nothing until a record is
     * bound.
     */
    private void populateMenu() {
        if (distributorRecord == null) {
            return;
        }
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        DistributorMenuAdapter mAdapter =
                new DistributorMenuAdapter(context, requireActivity(), buildMenuItems());
        binding.recyclerView.setAdapter(mAdapter);
    }

    private Intent customerListIntent(DistributorDTO d) {
        Intent intent = new Intent(context, CustomerListActivity.class);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", d);
        return intent;
    }

    /**
     * Shown only when the active visit is not this distributor's. The action reopens the party
     * named by preference items 0 and 1.
     */
    private void showVisitRemainingSnackbar() {
        if (!hasActiveEngagement()) {
            Snackbar.make(binding.getRoot(),
                    getResources().getText(R.string.snackbar_visit_remaining),
                    Snackbar.LENGTH_INDEFINITE).setAction("VIEW", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> pref = readEngagementPreference();
                    // Fewer than two items, or a non-numeric id, leaves the snackbar action with
                    // nothing to do.
                    if (AppUtils.isEmpty(pref) || pref.size() < 2) {
                        return;
                    }
                    String visitFor = pref.get(0);
                    Long id;
                    try {
                        id = Long.valueOf(pref.get(1));
                    } catch (NumberFormatException e) {
                        return;
                    }

                    Intent intent;
                    // A customer visit opens CustomerDetailsActivity with the locally stored
                    // customer; if the local DAO has no such row, nothing opens.
                    if (AppUtils.equalsText(visitFor, VisitType.VISIT_FOR_CUSTOMER.getName())) {
                        CustomerDao customerDao = new CustomerDao(context);
                        CustomerDTO customerDetails = customerDao.findById(id);
                        if (customerDetails == null) {
                            return;
                        }
                        intent = new Intent(context, CustomerDetailsActivity.class);
                        intent.putExtra("CUSTOMER_DETAILS_KEY", customerDetails);

                    } else if (AppUtils.equalsText(visitFor,
                            VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
                        // A distributor visit re-enters this same destination through the nav
                        // graph with the stored id, after confirming the local DAO has that
                        // distributor. It returns early because no activity is started.
                        DistributorDao distributorDao = new DistributorDao(context);
                        DistributorDTO details = distributorDao.getById(id);
                        if (details == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putLong("DISTRIBUTOR_ID_KEY", id);
                        Navigation.findNavController(requireView()).navigate(
                                R.id.dest_distributor_details, bundle);
                        return;
                    } else if (AppUtils.equalsText(visitFor,
                            VisitType.VISIT_FOR_PROJECT.getName())) {
                        // A project visit opens HomeActivity wrapped around the site-details
                        // destination; the site id is put both on the intent and in the
                        // destination bundle.
                        intent = new Intent(context, HomeActivity.class);
                        intent.putExtra("site_id", id);
                        // navigate to details page
                        Bundle bundle = new Bundle();
                        bundle.putLong("site_id", id);
                        NavDestination navItem =
                                new NavDestination(R.string.navigation_site_details,
                                        R.drawable.ic_project, R.id.dest_site_details, bundle);
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("AS_MIDDLEWARE", true);
                        mBundle.putSerializable("MIDDLEWARE_BUNDLE", navItem);
                        intent.putExtras(mBundle);
                    } else {
                        return;
                    }
                    startActivity(intent);
                }
            }).show();
        }
    }

    /**
     * The balance card follows the check-balance permission, while the visit panel follows the
     * view model's visit setting.
     */
    private void updateBalanceVisibility() {
        boolean canCheckBalance =
                PermissionUtils.hasPermission(context, ActionPermission.CHECK_DISTRIBUTOR_BALANCE);
        binding.cardView.setVisibility(canCheckBalance ? View.VISIBLE : View.GONE);
        boolean visitEnabled =
                viewModel.isVisitEnabled();
        binding.linearLayout8.setVisibility(visitEnabled ? View.VISIBLE : View.GONE);
    }

    private Intent engagementListIntent(DistributorDTO d) {
        Intent intent = new Intent(context, EngagementListActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("VISIT_TYPE", "VISIT_HISTORY_FROM_DISTRIBUTOR");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", d);
        return intent;
    }

    /**
     * Passes only the numeric id under "DETAILS_ID_KEY", unlike the builders that pass the whole
     * DTO.
     */
    private Intent followUpIntent(DistributorDTO distributor) {
        Intent intent = new Intent(context, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("DETAILS_ID_KEY", distributor.getId());
        NavDestination navItem =
                new NavDestination(R.string.navigation_follow_up, R.drawable.ic_calendar,
                        R.id.dest_follow_up, bundle);
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("AS_MIDDLEWARE", true);
        mBundle.putSerializable("MIDDLEWARE_BUNDLE", navItem);
        intent.putExtras(mBundle);
        return intent;
    }

    /**
     * Asynchronous Retrofit fetch of the full distributor, skipped without a record id. The result
     * goes through handleDetailsResponse, which stores it and then loads last-visit orders.
     */
    private void fetchDistributorDetails() {
        if (distributorRecord == null || distributorRecord.getSecondId() == null) {
            return;
        }
        DistributorApi api =
                ApiClientFactory.createApi(context).create(DistributorApi.class);
        Call<DistributorDetailsResponse> call = api.getDistributor(distributorRecord.getSecondId());
        call.enqueue(new Callback<DistributorDetailsResponse>() {
            @Override
            public void onResponse(Call<DistributorDetailsResponse> call,
                                   Response<DistributorDetailsResponse> response) {
                try {
                    // A 401 triggers a silent token refresh, and a dialog tells the user the token
                    // was renewed; the request is not retried.
                    if (response.code() == 401) {
                        TokenRefresher.refreshSilently(context);
                        UiHelper.showConfirmDialog(context, R.string.dialog_title_error,
                                getString(R.string.common_refresh_token_updated),
                                (DialogInterface.OnClickListener) (dialogInterface, i) -> {
                                });
                    } else if (response.isSuccessful() || response.body() != null) {
                        handleDetailsResponse(response.body());
                    } else {
                        // An error body is parsed with Jackson into the same response type so the
                        // server's status message reaches the user. A null error body or
                        // unparsable JSON lands in the catch and shows the generic server-error
                        // dialog.
                        String errorBody = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        DistributorDetailsResponse res =
                                objectMapper.readValue(errorBody, DistributorDetailsResponse.class);
                        handleDetailsResponse(res);
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                    UiHelper.showConfirmDialog(context, R.string.dialog_title_error,
                            getString(R.string.common_internal_server_error),
                            DistributorDetailsFragment::ignoreDialogClick);
                }
            }

            @Override
            public void onFailure(Call<DistributorDetailsResponse> call, Throwable t) {
                UiHelper.showConfirmDialog(context, R.string.dialog_title_error,
                        getString(R.string.common_network_error_message),
                        (DialogInterface.OnClickListener) (dialogInterface, i) -> {
                        });
            }
        });
    }

    private Intent orderListIntent(DistributorDTO d) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", true);
        intent.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_DISTRIBUTOR");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", d);
        return intent;
    }

    /**
     * The age is reset and the party type set before submitting. The outcome arrives in onResult
     * under EngagementAddTask.requestId.
     */
    private void submitEngagementOnline(EngagementDTO dto) {
        dto.setAgeBeforeRequest(0L);
        dto.setVisitFor(VisitType.VISIT_FOR_DISTRIBUTOR.getName());
        // The task reports back through this fragment's onResult under
        // EngagementAddTask.requestId.
        EngagementAddTask task = new EngagementAddTask(context, this);
        task.addEngagement(dto);
    }

    private Intent paymentListIntent(DistributorDTO d) {
        Intent intent = new Intent(context, PaymentListActivity.class);
        intent.putExtra("PAYMENT_TYPE", "PAYMENT_HISTORY_FROM_DISTRIBUTOR");
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", d);
        return intent;
    }

    /**
     * Builds the engagement from the stored session: item 2 is the start time, item 5 the GUID,
     * item 6 the end time. checkOutVisit writes item 6 before this path is reached, so a start of
     * 1,000,000 and an end of 1,630,000 give 630 seconds. If a parse fails, the values read before
     * it are kept and the rest stay at their defaults.
     */
    private void checkOutEngagement() {

        Long startTimeInMillis = 0L;
        Long endTimeInMillis = 0L;
        String guid = null;
        try {
            List<String> pref = readEngagementPreference();
            guid = pref.get(5);
            startTimeInMillis = Long.parseLong(pref.get(2));
            endTimeInMillis = Long.parseLong(pref.get(6));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        long durationSeconds = (endTimeInMillis - startTimeInMillis) / 1000;
        this.durationSeconds = durationSeconds;

        // stop timer
        binding.chronometer.stop();
        // endLocation
        endLongitude = longitude;
        endLatitude = latitude;

        if (engagement == null) {
            engagement = new EngagementDTO();
        }

        engagement.setDistributor(distributorDto);
        engagement.setDuration(this.durationSeconds);
        engagement.setUser(UserSession.getUser(context));

        // The check-in time is rebuilt as now minus the duration rather than read from the stored
        // start; 630 seconds gives a time 10.5 minutes before now. The check-out time is the
        // current moment.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(
                System.currentTimeMillis() - (this.durationSeconds * 1000));
        engagement.setCheckInTime(DateUtils.formatDateTime(cal));

        cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        engagement.setCheckOutTime(DateUtils.formatDateTime(cal));

        // The stored GUID becomes the engagement's xid, so the same visit keeps one identifier
        // across retries.
        if (AppUtils.hasNonEmptyText(guid)) {
            engagement.setXid(guid);
        }

        // check in location
        if (checkInLocation == null) {
            checkInLocation = new LocationDTO();
        }
        checkInLocation.setLatitude(startLatitude);
        checkInLocation.setLongitude(startLongitude);
        engagement.setCheckInLocation(checkInLocation);
        // check out location
        if (checkOutLocation == null) {
            checkOutLocation = new LocationDTO();
        }
        checkOutLocation.setLatitude(endLatitude);
        checkOutLocation.setLongitude(endLongitude);
        engagement.setCheckOutLocation(checkOutLocation);
        // isOffline is asked here and isOnline in the confirmation handler; both come from the
        // view model.
        if (viewModel.isOffline()) {
            saveOfflineEngagement(engagement);
        } else {
            submitEngagementOnline(engagement);
        }
    }

    private Intent serialReturnAddIntent(DistributorDTO distributorDTO) {
        Intent intent = new Intent(context, SerialWiseReturnAddActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributorDTO);
        return intent;
    }

    /**
     * Direct check-in without the check-in screen; its reply arrives in onResult under
     * CheckInSubmitter.requestCode.
     */
    private void checkInEngagement() {
        EngagementCheckInRequestDto request = buildCheckInRequest();
        if (request == null) {
            return;
        }
        submitCheckIn(request);
    }

    private void submitCheckIn(EngagementCheckInRequestDto request) {
        CheckInSubmitter submitter = new CheckInSubmitter(context, this);
        submitter.submit(request);
    }

    /**
     * Needs the check-in id that onResult stored after a successful check-in; a missing or zero id
     * shows the invalid-id error instead of sending anything.
     */
    private void submitCheckOut() {
        Long engagementId = AppPrefs.getEngagementCheckInId(context);
        if (engagementId != null && engagementId != 0L) {
            EngagementCheckOutRequestDto request = new EngagementCheckOutRequestDto();
            request.setGuid(UUID.randomUUID().toString());
            request.setEngagementId(engagementId);
            request.setLatitude(latitude);
            request.setLongitude(longitude);
            CheckOutSubmitter submitter = new CheckOutSubmitter(context, this);
            submitter.submit(request);
            return;
        }
        UiHelper.showOkDialog(context, R.string.dialog_title_error,
                R.string.engagement_check_out_invalid_id);
    }

    private Intent mimeLixAddIntent(DistributorDTO d) {
        Intent intent = new Intent(context, MimeLixAddActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", d);
        return intent;
    }

    /**
     * Only the first market's id is sent. The result returns through onResult without a progress
     * indicator.
     */
    private void fetchLastVisitOrder() {
        if (distributorDto == null) {
            return;
        }
        DistributorLastVisitOrderRequest requestDto = new DistributorLastVisitOrderRequest();
        String guid = UUID.randomUUID().toString();
        requestDto.setGuid(guid);
        List<MarketDTO> distributorMarkets = distributorDto.getMarketList();
        if (AppUtils.isNotEmpty(distributorMarkets)) {
            if (distributorMarkets.get(0) != null) {
                requestDto.setMarketId(distributorMarkets.get(0).getId());
            }
        }
        LastVisitOrderLoader loader = new LastVisitOrderLoader(context, this);
        loader.setShowProgress(false);
        loader.loadLastVisitOrders(requestDto);
    }

    private Intent returnAddIntent(DistributorDTO d) {
        Intent intent = new Intent(context, ReturnAddActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", d);
        return intent;
    }

    private Intent mimeLixListIntent(DistributorDTO d) {
        Intent intent = new Intent(context, MimeLixListActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", true);
        intent.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_DISTRIBUTOR");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", d);
        return intent;
    }

    private Intent returnListIntent(DistributorDTO d) {
        Intent intent = new Intent(context, ReturnListActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", d);
        return intent;
    }

    /**
     * Asks Play services whether the device settings satisfy the high-accuracy request, and does
     * nothing before setupLocationClient has run or while a check is pending. setAlwaysShow keeps
     * the system dialog offered.
     */
    private void requestLocationSettings() {
        if (googleApiClient == null || locationRequest == null) {
            return;
        }
        if (checkingSettings) {
            return;
        }
        checkingSettings = true;
        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder().addLocationRequest(
                        locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    // Only SUCCESS clears the flag here. After RESOLUTION_REQUIRED, or any other
                    // status, it stays set until handleWindowFocusChanged sees focus return.
                    case LocationSettingsStatusCodes.SUCCESS: {
                        checkingSettings = false;
                        break;
                    }
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED: {
                        try {
                            // Shows the system dialog that lets the user turn on location.
                            status.startResolutionForResult(requireActivity(),
                                    locationResolutionRequestCode);
                        } catch (IntentSender.SendIntentException ignored) {
                            ignored.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });
    }

    private Intent serviceIncomeIntent(DistributorDTO distributorDTO) {
        Intent intent = new Intent(context, HomeActivity.class);
        Bundle bundle = new Bundle();
        // Passes the distributor id as a long under "DISTRIBUTOR_DETAILS_KEY", the key other
        // builders use for the DTO, together with a flag marking the distributor screen as origin.
        bundle.putLong("DISTRIBUTOR_DETAILS_KEY", distributorDTO.getId());
        bundle.putBoolean("FROM_DISTRIBUTOR_DETAILS", true);
        NavDestination navItem =
                new NavDestination(R.string.service_income, R.drawable.ic_service,
                        R.id.dest_service_income_list, bundle);
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("AS_MIDDLEWARE", true);
        mBundle.putSerializable("MIDDLEWARE_BUNDLE", navItem);
        intent.putExtras(mBundle);
        return intent;
    }

    /**
     * Stores the engagement offline as Gson JSON in a VisitFormData note with the visit type as
     * status. It then clears the session, confirms to the user and schedules the background
     * worker. The engagement id is copied only when item 6 of the preference parses as a number.
     */
    private void saveOfflineEngagement(EngagementDTO dto) {
        Gson gson = new Gson();
        String json = gson.toJson(dto);
        VisitFormData vm = new VisitFormData();
        vm.setNote(json);
        vm.setStatus(VisitType.VISIT_FOR_DISTRIBUTOR.getName());
        if (getStoredEngagementId() != null) {
            vm.setEngagementId(getStoredEngagementId());
        }
        Random rand = new Random();
        // nextInt(31) already lies in 0..30, so the visit id is a random value in that range.
        long x = Math.abs(rand.nextInt(31));
        vm.setVisitId(x);
        EngagementDao cDao = new EngagementDao(context);
        cDao.insert(vm);
        PrefStore.removePreferenceNow(context, "PREF_ENGAGEMENT");
        // stop timer
        viewModel.resetEngagementState();
        UiHelper.showDismissDialogForView(context, binding.getRoot(),
                R.string.dialog_title_success,
                R.string.submit_successful);

        // Scheduling happens after the row is inserted, so the worker's first run can find it.
        scheduleVisitWorker(context);
    }

    private Intent productSerialStockIntent(DistributorDTO d) {
        Intent intent = new Intent(context, ProductSerialBasedStockListActivity.class);
        intent.putExtra("TYPE", "DISTRIBUTOR_STOCK_LIST");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", d);
        return intent;
    }

    /**
     * Hides the running-timer panel and offers a SUBMIT action. The action reruns the distance
     * validation before continuing to the confirm or visit-form step.
     */
    private void showSubmitVisitSnackbar() {
        binding.linearLayout6.setVisibility(View.GONE);
        Snackbar.make(binding.getRoot(),
                getResources().getString(R.string.snackbar_submit_visit),
                Snackbar.LENGTH_INDEFINITE).setAction("SUBMIT", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateCheckIn()) {
                    startVisitOrConfirm();
                }
            }
        }).show();
    }

    private Intent stockSetIntent(DistributorDTO d) {
        Intent intent = new Intent(context, StockSetActivity.class);
        intent.putExtra("TYPE", "STOCK_SET");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", d);
        return intent;
    }

    /**
     * Runs after the server confirms a check-in. The chronometer base is now, so it starts at
     * 0:00. The start coordinates are snapshotted from the latest fix, and the session is saved
     * with no end time. The menu and last-visit date are then refreshed.
     */
    private void onCheckInComplete() {
        showTimerRunning();
        binding.chronometer.setBase(SystemClock.elapsedRealtime());
        String guid = UUID.randomUUID().toString();
        startLongitude = longitude;
        startLatitude = latitude;
        // The null end time is written as the text "null", which getStoredEngagementId later
        // treats as no stored id.
        saveEngagementPreference(System.currentTimeMillis(), guid, null);
        viewModel.resetEngagementState();
        startTimer();
        populateMenu();
        updateCheckInTime();
    }

    private Intent updateLocationIntent(DistributorDTO d) {
        Intent intent = new Intent(context, UpdateLocationAndImageActivity.class);
        intent.putExtra("COMMAND", "UPDATE_DISTRIBUTOR_LOCATION_AND_IMAGE");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", d);
        return intent;
    }

    /**
     * Rewrites the session with an end time, keeping an end time already stored or else using now,
     * then moves on to confirmation or the visit form. With no stored session, the start is
     * written as "null" and the GUID as empty text.
     */
    private void checkOutVisit() {
        Long startMillis = null;
        Long endTimeInMillis = null;
        String guid = "";
        try {
            List<String> pref = readEngagementPreference();
            if (AppUtils.isNotEmpty(pref)) {
                startMillis = Long.parseLong(pref.get(2));
                guid = pref.get(5);
                endTimeInMillis = Long.parseLong(pref.get(6));
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        saveEngagementPreference(startMillis, guid,
                endTimeInMillis != null ? endTimeInMillis : System.currentTimeMillis());
        startVisitOrConfirm();
    }

    /**
     * Null markets are skipped and blank names are replaced by a resource text, so "A", null, "B"
     * becomes "A, B"; an empty or null list gives an empty string.
     */
    private String joinMarketNames(List<MarketDTO> markets) {
        StringBuilder value = new StringBuilder();
        if (AppUtils.isNotEmpty(markets)) {
            for (MarketDTO m : markets) {
                if (m == null) {
                    continue;
                }
                String str = String.format("%s", UiHelper.blankToResourceString(context, m.getMarketName()));
                if (value.length() > 0) {
                    value.append(", ");
                }
                value.append(str);
            }
        }
        return value.toString();
    }

    /**
     * In non-direct mode a confirmation dialog leads to the check-out submit. In direct mode the
     * visit form opens for result 2004, and onActivityResult leaves this screen when it returns OK
     * with data.
     */
    private void startVisitOrConfirm() {
        if (!viewModel.isVisitDirect()) {
            UiHelper.showYesNoMessageDialog(context, R.string.dialog_title_warning,
                    getString(R.string.engagement_add_submit_confirm),
                    this::onCheckOutDialogConfirmed, null);
            return;
        }

        Intent intent = new Intent(context, VisitAddActivity.class);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributorDto);
        intent.putExtra("VISIT_FOR", VisitType.VISIT_FOR_DISTRIBUTOR.getName());
        startActivityForResult(intent, 2004);
    }

    /**
     * Returns null when nothing is stored, otherwise a fixed-size list from split(","). The stored
     * values must not contain commas, or the item indices used elsewhere shift.
     */
    private List<String> readEngagementPreference() {
        String permission =
                PrefStore.getString(context, "PREF_ENGAGEMENT", null);
        List<String> items = null;
        if (permission != null) {
            items = Arrays.asList(permission.split(","));
        }
        return items;
    }

    /**
     * All observers are bound to the view lifecycle, so they stop with onDestroyView and are added
     * again on the next onActivityCreated.
     */
    private void observeViewModel(long id) {
        viewModel.getRecordLiveData().observe(getViewLifecycleOwner(), this::bindDistributor);
        viewModel.getSummaryLiveData()
                .observe(getViewLifecycleOwner(), summary -> bindDistributorSummary(id, summary));
        viewModel.getEngagementVisibilityLiveData()
                .observe(getViewLifecycleOwner(), this::setEngagementVisibility);
        viewModel.getActionsEnabledLiveData()
                .observe(getViewLifecycleOwner(), this::setActionsEnabled);
        observeCheckIn(activityViewModel.getCheckInRequest());
    }

    /**
     * A null response raises EmptyResponseException. An "invalid_token" error refreshes the token
     * silently and raises TokenExpiredException with a user message. Any status other than 200
     * raises ResponseException with the server's message, or the generic server-error text when
     * that message is empty.
     */
    private void validateResponse(BaseResponse res) throws TokenExpiredException, ResponseException {
        if (res == null) {
            throw new EmptyResponseException();
        } else if (AppUtils.equalsText(res.getError(), "invalid_token")) {
            TokenRefresher.refreshSilently(context);
            String msg = getResources().getString(R.string.common_refresh_token_updated);
            throw new TokenExpiredException(msg);
        } else if (res.getStatusCode() != 200) {
            String msg = res.getStatusMessage();
            if (AppUtils.isEmpty(msg)) {
                msg = getResources().getString(R.string.common_internal_server_error);
            }
            throw new ResponseException(msg);
        }
    }

    private void observeCheckIn(LiveData<EngagementCheckInRequestDto> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onEngagementCheckInReady);
    }

    private void requestDistributorBalance() {
        if (distributorRecord == null || distributorRecord.getSecondId() == null) {
            return;
        }
        BalanceLoader l = new BalanceLoader(context, this);
        l.loadBalance(distributorRecord.getSecondId());
    }

    /**
     * Only the first entry whose party id matches this distributor is written to the repository;
     * the rest of the list is ignored.
     */
    private void updateLastVisitOrder(List<DistributorLastVisitOrderDto> data) {
        if (AppUtils.isEmpty(data) || distributorRecord == null
                || distributorRecord.getSecondId() == null) {
            return;
        }
        for (DistributorLastVisitOrderDto e : data) {
            if (e != null && AppUtils.isLongEqual(e.getPartyId(), distributorRecord.getSecondId())) {
                String visitDate = e.getVisitDate();
                String lastOrderDate = e.getOrderDate();
                Double amount = e.getOrderAmount();
                userSession.recordVisitOrder(distributorRecord.getSecondId(), visitDate,
                        lastOrderDate, amount);
                return;
            }
        }
    }

    /**
     * Stores a validated distributor in the repository and then requests last-visit orders; any
     * failure, including a validation exception, is shown as an error dialog with its message.
     */
    private void handleDetailsResponse(DistributorDetailsResponse res) {
        try {
            // validate response
            validateResponse(res);
            DistributorDetailsResponseData data = res.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            DistributorDTO distributor = data.getDistributor();
            if (distributor == null) {
                throw new EmptyResponseException("Distributor");
            }
            userSession.addDistributor(distributor);
            // fetch distributor last visit order
            fetchLastVisitOrder();
        } catch (Exception exc) {
            UiHelper.showConfirmDialog(context, R.string.dialog_title_error, exc.getMessage(),
                    DistributorDetailsFragment::ignoreDialogClick);
        }
    }

    // -------------------------------------------------------------------------
    // Runtime actions
    // -------------------------------------------------------------------------

    private boolean validateCheckIn() {
        if (AppUtils.isInvalidLatLng(latitude, longitude)) {
            UiHelper.showLongToastRes(context, R.string.user_attendance_location_validation);
            return false;
        }
        if (distanceMeters != null && viewModel.getMaxDistance() != null) {
            int maxDistance = viewModel.getMaxDistance().intValue();
            boolean notAllowed = distanceMeters.intValue() > maxDistance;
            if (notAllowed && viewModel.isVisitDirect()) {
                UiHelper.showYesNoMessageDialog(context, R.string.dialog_title_warning,
                        getString(R.string.visit_discard_confirm),
                        this::onVisitDiscardConfirmed, null);
                return false;
            }
        }
        return true;
    }

    /**
     * In range or without a distance yet, the check-in goes either through the check-in screen or
     * straight to the server, as the view model requires.
     */
    private void startCheckIn() {
        if (AppUtils.isInvalidLatLng(latitude, longitude)) {
            UiHelper.showLongToastRes(context, R.string.user_attendance_location_validation);
            return;
        }
        if (!validateLocationForCheckIn()) {
            return;
        }
        if (viewModel.requiresCheckInScreen()) {
            openCheckInScreen();
        } else {
            checkInEngagement();
        }
    }

    private boolean validateLocationForCheckIn() {
        if (AppUtils.isInvalidLatLng(latitude, longitude)) {
            UiHelper.showLongToast(context,
                    getResources().getString(R.string.user_attendance_location_validation));
            return false;
        }
        if (distanceMeters != null && viewModel.getMaxDistance() != null) {
            int maxDistance = viewModel.getMaxDistance().intValue();
            // Out of range in direct mode blocks the check-in with a toast naming the allowed
            // distance; in other modes the distance does not block.
            if (distanceMeters.intValue() > maxDistance && viewModel.isVisitDirect()) {
                String msg = String.format(
                        getResources().getString(R.string.max_allowed_distance_validation),
                        viewModel.getMaxDistance().intValue());
                UiHelper.showLongToast(context, msg);
                return false;
            }
        }
        return true;
    }

    /**
     * Check-out needs a valid fix and a passing distance check before the end time is recorded.
     */
    private void startCheckOut() {
        if (AppUtils.isInvalidLatLng(latitude, longitude)) {
            UiHelper.showLongToastRes(context, R.string.user_attendance_location_validation);
        } else if (validateCheckIn()) {
            checkOutVisit();
        }
    }

    /**
     * ACTION_DIAL only opens the dialer pre-filled with the host label as the number, so no call
     * permission is needed.
     */
    private void dialDistributor() {
        if (distributorRecord == null || distributorRecord.getHostLabel() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + distributorRecord.getHostLabel()));
        startActivity(intent);
    }

    // -------------------------------------------------------------------------
    // Location
    // -------------------------------------------------------------------------

    private void setupLocationClient() {
        // Updates are not requested here. connect() completes asynchronously and onConnected
        // subscribes, so no fix arrives before that callback.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(LOCATION_UPDATE_INTERVAL_MS);
        locationRequest.setFastestInterval(LOCATION_UPDATE_INTERVAL_MS);
        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        googleApiClient.connect();
    }

    // -------------------------------------------------------------------------
    // Worker
    // -------------------------------------------------------------------------

    private void scheduleVisitWorker(Context context) {
        // A periodic run every 15 minutes, only while a network is connected. The unique name with
        // REPLACE means each offline save replaces the previously scheduled run instead of adding
        // another.
        PeriodicWorkRequest workRequest =
                new PeriodicWorkRequest.Builder(VisitWorker.class, 15,
                        TimeUnit.MINUTES).setConstraints(
                        new Constraints.Builder().setRequiredNetworkType(
                                NetworkType.CONNECTED).build()).build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("visit_add_worker",
                ExistingPeriodicWorkPolicy.REPLACE, workRequest);
    }

    /**
     * Delegates to the view model with the argument id, which is 0 when the fragment was opened
     * without one.
     */
    private boolean hasActiveEngagement() {
        return viewModel.isVisitActiveFor(distributorId);
    }

    // -------------------------------------------------------------------------
    // Static helpers
    // -------------------------------------------------------------------------

    private static void ignoreDialogClick(DialogInterface di, int which) {
    }

    // -------------------------------------------------------------------------
    // Timer display
    // -------------------------------------------------------------------------

    private void showTimerRunning() {
        // linearLayout5 holds the idle controls and linearLayout6 the running ones;
        // showTimerRunning and stopTimer swap them in opposite directions.
        binding.linearLayout5.setVisibility(View.GONE);
        binding.linearLayout6.setVisibility(View.VISIBLE);
    }

    private void startTimer() {
        // The "%s" format makes the chronometer show only the elapsed time.
        binding.chronometer.setFormat("%s");
        binding.chronometer.start();
    }

    private void stopTimer() {
        binding.chronometer.stop();
        binding.linearLayout5.setVisibility(View.VISIBLE);
        binding.linearLayout6.setVisibility(View.GONE);
    }

    // -------------------------------------------------------------------------
    // Engagement preference storage
    // -------------------------------------------------------------------------

    /**
     * Persists the active engagement session to the preferences.
     * Format: visitFor,partyId,startMs,startLng,startLat,guid,endTimeMs
     */
    private void saveEngagementPreference(Long startMills, String guid, Long endMills) {
        if (distributorRecord == null) {
            return;
        }
        // A missing party id, start or end is written as the text "null". Readers rely on that:
        // item 2 then fails to parse, and item 6 reads as no stored id.
        String list = VisitType.VISIT_FOR_DISTRIBUTOR.getName() + ","
                + distributorRecord.getSecondId() + "," + startMills + "," + startLongitude
                + "," + startLatitude + "," + guid + "," + endMills;
        PrefStore.putString(context, "PREF_ENGAGEMENT", list);
    }

    private Intent stockAdjustIntent(DistributorDTO d) {
        Intent intent = new Intent(context, StockAdjustActivity.class);
        intent.putExtra("TYPE", "STOCK_ADJUST");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", d);
        return intent;
    }

    private Intent stockListIntent(DistributorDTO d) {
        Intent intent = new Intent(context, StockListActivity.class);
        intent.putExtra("TYPE", "DISTRIBUTOR_STOCK_LIST");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", d);
        return intent;
    }

    private Intent viewLocationIntent(DistributorDTO d) {
        Intent intent = new Intent(context, HomeActivity.class);
        Bundle bundle = new Bundle();
        // Without both coordinates the map destination gets no position and no direction flag;
        // buildMenuItems only offers this entry for valid coordinates.
        if (d.getLatitude() != null && d.getLongitude() != null) {
            bundle.putDouble("LATITUDE", d.getLatitude());
            bundle.putDouble("LONGITUDE", d.getLongitude());
            bundle.putBoolean("SHOW_DIRECTION_AT_MAP", true);
        }
        NavDestination navItem =
                new NavDestination(R.string.navigation_view_location, R.drawable.ic_location,
                        R.id.dest_map, bundle);
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("AS_MIDDLEWARE", true);
        mBundle.putSerializable("MIDDLEWARE_BUNDLE", navItem);
        intent.putExtras(mBundle);
        return intent;
    }

    private Intent qrPreviewIntent(DistributorDTO d) {
        Intent intent = new Intent(context, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DISTRIBUTOR_DETAILS_KEY", d);
        NavDestination navItem =
                new NavDestination(R.string.customer_menu_generate_qr, R.drawable.ic_qr,
                        R.id.dest_distributor_qr_preview, bundle);
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("AS_MIDDLEWARE", true);
        mBundle.putSerializable("MIDDLEWARE_BUNDLE", navItem);
        intent.putExtras(mBundle);
        return intent;
    }

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    @Override
    public void onAttach(Context context) {
        // Keeps the attaching context for all later helper calls and reads the invoice-payment
        // setting before any menu is built.
        super.onAttach(context);
        this.context = context;
        canCreatePaymentFromInvoice = PreferenceAccessor.getBooleanPref(context,
                ConfigSetting.CREATE_DISTRIBUTOR_PAYMENT_FROM_INVOICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registers a window-focus listener for re-checking location settings; onDestroyView
        // removes it. requireNonNull throws when the host activity has no support action bar.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_distributor_details,
                container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);

        windowFocusListener = DistributorDetailsFragment.this::handleWindowFocusChanged;
        binding.getRoot().getViewTreeObserver().addOnWindowFocusChangeListener(windowFocusListener);

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters here. The repository and view model must exist before the click listeners,
        // the location client and the observers use them, and observers are added last so their
        // first delivery finds everything ready.
        super.onActivityCreated(savedInstanceState);
        Bundle ar = getArguments();
        long id = 0L;
        if (ar != null) {
            id = ar.getLong("DISTRIBUTOR_ID_KEY", 0L);
        }
        distributorId = id;
        DalveNoApplication app = (DalveNoApplication) requireActivity().getApplication();
        userSession = DistributorRepository.getInstance(app.getDatabase());
        DistributorHandler.Factory factory =
                new DistributorHandler.Factory(requireActivity().getApplication(), id,
                        userSession);
        viewModel = new ViewModelProvider(this, factory).get(
                DistributorHandler.class);
        activityViewModel = new ViewModelProvider(requireActivity()).get(
                EngagementCheckInViewModel.class);
        binding.setDistributor(viewModel);
        viewModel.initialize();
        bindClickListeners();
        setupLocationClient();
        observeViewModel(id);
        // With an active visit for this distributor, back navigates up inside the nav graph.
        // Otherwise the callback disables itself and redispatches back so the default handling
        // runs.
        requireActivity().getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (hasActiveEngagement()) {
                            Navigation.findNavController(binding.getRoot()).navigateUp();
                            return;
                        }
                        setEnabled(false);
                        requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    }
                });
    }

    @Override
    public void onResume() {
        // A stored end time together with an active visit means check-out was recorded but not
        // submitted, so the submit snackbar is offered; otherwise the timer state is restored from
        // the preference.
        super.onResume();
        try {
            if (getStoredEngagementId() != null && hasActiveEngagement()) {
                showSubmitVisitSnackbar();
            } else {
                restoreEngagementTimer();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // Missing or invalid stored coordinates trigger a details refetch each time the screen
        // resumes.
        if (distributorRecord != null && AppUtils.isInvalidLatLng(distributorRecord.getStartValue(),
                distributorRecord.getEndValue())) {
            fetchDistributorDetails();
        }
    }

    @Override
    public void onDestroyView() {
        // Location updates can only be removed while connected, so a client that never connected
        // is just disconnected.
        if (binding != null && windowFocusListener != null) {
            binding.getRoot().getViewTreeObserver()
                    .removeOnWindowFocusChangeListener(windowFocusListener);
        }
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            }
            googleApiClient.disconnect();
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The sync item is tinted through menu.getItem(0), which assumes it is the first item in
        // the menu.
        menu.add(0, syncMenuItemId, 0, getResources().getString(R.string.common_sync))
                .setIcon(R.drawable.baseline_sync_white_36)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        Drawable drawable = menu.getItem(0).getIcon();
        if (drawable != null) {
            drawable.setColorFilter(ContextCompat.getColor(context, R.color.colorBlack),
                    PorterDuff.Mode.SRC_IN);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == syncMenuItemId) {
            fetchDistributorDetails();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2004 from the visit form leaves this screen when it returns OK with data. Result
        // 1111 from the location update reloads the details so the new coordinates appear.
        if (requestCode == 2004 && resultCode == Activity.RESULT_OK
                && data != null) {
            Navigation.findNavController(requireView()).navigateUp();
        }
        if (requestCode == 1111) {
            fetchDistributorDetails();
        }
    }

    // -------------------------------------------------------------------------
    // ConnectionCallbacks / OnConnectionFailedListener / LocationListener
    // -------------------------------------------------------------------------

    @Override
    public void onConnected(Bundle bundle) {
        // Without fine or coarse permission, no updates are requested and the coordinates stay at
        // 0, which the check-in checks reject.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi
                .requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // Each fix replaces the shared coordinates and recomputes the distance; an exception,
            // for example after the view is gone, is only printed.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            updateDistance();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    // -------------------------------------------------------------------------
    // ResultListener
    // -------------------------------------------------------------------------

    @Override
    public void onResult(ResultEvent event) {
        // Each branch matches one helper's request id. An ErrorInfo payload is turned into a
        // thrown exception, which the outer catch only prints.
        if (event == null) {
            return;
        }
        try {
            if (AppUtils.isIntegerEqual(event.getRequestId(), EngagementAddTask.requestId)) {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // A successful engagement add clears the stored session and resets the view model,
                // ending the visit on this device.
                PrefStore.removePreferenceNow(context, "PREF_ENGAGEMENT");
                // stop timer
                viewModel.resetEngagementState();
                UiHelper.showDismissDialogForView(context, binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.submit_successful);
            } else if (AppUtils.isIntegerEqual(event.getRequestId(), BalanceLoader.requestTag)) {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                showDistributorBalance((DistributorBalanceResponseData) event.getData());
            } else if (AppUtils.isIntegerEqual(event.getRequestId(),
                    LastVisitOrderLoader.requestTag)) {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<DistributorLastVisitOrderDto> data =
                        (List<DistributorLastVisitOrderDto>) event.getData();
                updateLastVisitOrder(data);
            } else if (AppUtils.isIntegerEqual(event.getRequestId(), CheckInSubmitter.requestCode)) {
                // The check-in id comes from the added record in the response; a missing or zero
                // id shows the check-in failure dialog and leaves the timer idle.
                Long engagementId = null;
                if (!(event.getData() instanceof ErrorInfo)
                        && event.getData() instanceof BaseMicroServiceAddResponse) {
                    BaseMicroServiceAddResponse res =
                            (BaseMicroServiceAddResponse) event.getData();
                    if (res.getData() != null) {
                        engagementId = res.getData().getId();
                    }
                }
                if (engagementId != null && engagementId != 0) {
                    // The id is stored before onCheckInComplete so a later submitCheckOut can find
                    // it.
                    AppPrefs.setEngagementCheckInId(context, engagementId);
                    onCheckInComplete();
                } else {
                    UiHelper.showOkDialog(context, R.string.dialog_title_error,
                            R.string.engagement_check_in_failed);
                }
            } else if (AppUtils.isIntegerEqual(event.getRequestId(),
                    CheckOutSubmitter.requestCode)) {
                // A successful check-out clears both the session preference and the stored
                // check-in id, so the next check-in starts clean.
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // reset preference
                PrefStore.removePreferenceNow(context, "PREF_ENGAGEMENT");
                AppPrefs.clearEngagementCheckInId(context);
                // stop timer
                viewModel.resetEngagementState();
                UiHelper.showDismissDialogForView(context, binding.getRoot(),
                        R.string.dialog_title_success, R.string.submit_successful);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
