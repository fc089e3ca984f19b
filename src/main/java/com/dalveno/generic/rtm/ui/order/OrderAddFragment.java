/*
 * Runs the order-entry screen for primary and secondary orders. Lines, market, payment, credit
 * option, transport mode, delivery date, return items, an asset photo and a scanned serial are
 * gathered into one fragment-scoped and two activity-scoped view models, then built into a
 * PrimaryOrderDTO or a FenroBexDTO depending on isPrimary. Each detail reply can open a
 * campaign-choice dialog, whose picks go back to the server in a further request; otherwise the
 * reply marks the details ready. Submit and preview each set a pending flag in
 * OrderDiscountViewModel and continue in submitIfReady once that ready flag turns true. Preview
 * stores a draft through OrderStore, while submit may first close the visit (photo upload, then
 * check-out or visit add) before the order itself is sent. A successful submission deletes the
 * draft, updates local customer or distributor records and schedules periodic VisitWorker runs.
 */
package com.dalveno.generic.rtm.ui.order;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.barcodeReader.BarcodeScannerNewActivity;
import com.dalveno.generic.dto.AssetListDTO;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerMarketDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.Engagement.EngagementCheckOutRequestDto;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.PrimaryOrderDetailDTO;
import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.dto.TransportModeDTO;
import com.dalveno.generic.dto.microservice.OrderReturnItemDto;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.campaign.CampaignListActivity;
import com.dalveno.generic.ui.order.OrderStockListActivity;
import com.dalveno.generic.workmanager.VisitWorker;
import com.dalveno.robiSfa.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.asset2.AssetListTask;

import app.cache.ActivityLogCache;
import app.cache.LocationLogRepository;
import app.cache.DistributorRepository;
import app.cache.VisitTypeCache;

import app.campaign.ui.CampaignListPresenter;

import app.visit.CheckOutSubmitter;

import app.permission.OrderType;
import app.permission.PackagingType;
import permission.ActionPermission;
import app.permission.StoragePath;
import app.permission.VisitType;

import app.dao.CustomerDao;
import app.dao.CustomerDistributorDao;
import app.dao.CustomerInfoDao;
import app.dao.DealerDao;
import app.dao.DistributorDao;
import app.dao.OrderStore;
import app.dao.ProductDao;

import app.model2.KeyedCountRecord;
import app.model2.ScoredTitleRecord;
import app.model2.WeightedGroupRecord;

import app.binding.AmountInputBinding;
import app.binding.CartDetailsCampaignListItemBinding;
import app.binding.ToolbarContentBinding;

import app.engagement3.EngagementSaveTask;

import app.exception.EmptyResponseException;
import app.exception.ErrorLogger;

import app.mapper.ProductMapper;

import app.model.Checklist;
import app.model.CustomerFilter;
import app.model.PhotoRecord;
import app.model.Site;
import app.model.SaveResult;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;
import app.offer.OrderDetailsQuantityListener;
import app.offer.OrderDetailsSubmitListener;
import app.offer.ProductOfferDialogFragment;

import app.order6.OrderDetailsAdapter;
import app.order6.OrderDiscountViewModel;
import app.order6.OrderViewModel;
import app.order6.ReturnViewModel;

import primaryorder.PrimaryOrderDetailsLoader;
import primaryorder.PrimaryOrderSavePresenter;

import app.productselection.ProductSelectionDialog;

import returnreason.ReturnReasonPresenter;

import order2.FenroBexAdder;
import order2.FenroBexDetailsPresenter;
import order2.FenroBexDetailsFetcher;

import app.support.AppPrefs;
import app.support.DatePickerHelper;
import app.util2.DeviceInfo;
import app.support.ImageViewerLauncher;
import app.support.OrderNotificationHelper;
import app.support.PermissionUtils;
import app.support.PhotoCallback;
import app.support.PhotoManager;
import app.support.ProductUtils;

import app.util.picker.FileUploadByPathTask;

import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NetworkUtils;
import app.util2.NumberFormatUtils;
import app.util2.PrefStore;
import app.util2.UiHelper;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.visittype.VisitTypePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Screen for creating or resuming an order: primary, secondary or dealer. Every edit schedules a
 * 2-second delayed request for server-calculated details (totals, offers and campaigns). Submit
 * and preview act only after those details arrive and detailsReady turns true. All async results
 * come back through onResult and are routed by their key.
 */
public class OrderAddFragment extends Fragment
        implements OrderDetailsQuantityListener,
        OrderDetailsSubmitListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        ResultListener,
        OrderDetailsChangeListener,
        View.OnKeyListener, OnIdSelectedListener {

    /**
     * Generated binding for the order layout. Its numbered views carry the state read back at
     * build time: spinnerSecond markets, spinnerFourth transport modes, spinnerFirst credit
     * options, spinnerThird return reasons, rbFirst and rbSecond payment, etSearch remarks,
     * tvTenth total, tvSixth delivery date, llSecond offer rows and llFifth return rows.
     */
    private ToolbarContentBinding binding;
    private OrderViewModel viewModel;
    /**
     * isPrimary selects PrimaryOrderDTO over FenroBexDTO for every detail and submit request.
     * isSavedOrder is true only when ORDER_TYPE was SAVED_ORDER; the builders then take the visit
     * xid and the request age from savedOrder instead of preferences.
     */
    private boolean isPrimary, isDealerOrder, isSavedOrder = false;
    /**
     * Follows the payment radio choice: false for rbFirst (cash), true for rbSecond (credit).
     * Together with isPrimary and isCreditOptionAdded it decides whether the credit card view
     * shows and whether validateOrder requires a credit option.
     */
    private Boolean isCreditPaymentFlag = Boolean.FALSE;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    /**
     * Copied into latitude and longitude by buildEngagement. The location callback in onConnected
     * writes its fixes to the view model, not to these fields.
     */
    private Double currentLatitude = 0.0, currentLongitude = 0.0;
    private DistributorDTO distributor;
    private boolean hasDealer = false;
    private DealerDTO dealer;
    private String orderType;
    /**
     * Draft loaded from OrderStore when the screen resumes a saved order. Its id decides between
     * update and insert in saveOrderLocally and selects the row that discardSavedOrder deletes.
     */
    private Site savedOrder;
    /**
     * Market choices backing spinnerSecond, with a null prompt entry at index 0. A spinner
     * position therefore indexes this list directly, and a null at that position means no market
     * was picked.
     */
    private List<MarketDTO> markets;
    private OrderDetailsAdapter orderDetailsAdapter;
    private Context context;
    /**
     * Chosen delivery date. It starts from the draft's order date, or stays null until the user
     * picks one, and is sent formatted as the primary order's delivery date.
     */
    private Calendar deliveryDate;
    private TransportModeDTO transportMode;
    /**
     * selectedCampaigns preselects radio buttons whenever the campaign dialog is rebuilt.
     * suggestedCampaigns comes from the last server reply. appliedCampaigns holds one entry per
     * applicable group, null where nothing was chosen, and is sent with every request.
     */
    private List<CampaignDTO> selectedCampaigns, suggestedCampaigns, appliedCampaigns;
    /**
     * Campaign groups from the last server reply. A group with one campaign is applied outright; a
     * larger group needs a radio choice in the campaign dialog.
     */
    private List<List<CampaignDTO>> applicableCampaigns;
    /**
     * Radio buttons of each applicable group, kept at the same index as applicableCampaigns so
     * that a checked position maps back to its campaign in collectSelectedCampaigns.
     */
    private List<List<RadioButton>> campaignRadioGroups;
    /**
     * Set once suggestions have been listed in the dialog, so a later reply carrying only the same
     * suggestions does not reopen it; resetCampaigns clears it.
     */
    private boolean campaignSuggestionShown;
    /**
     * discountAmount is written into the draft's freight field by saveOrderLocally.
     */
    private double discountAmount = 0d, maxAmount = 0d, minAmount = 0d;
    private OrderDiscountViewModel submitViewModel;
    private ReturnViewModel returnViewModel;
    /**
     * Sum of the discounts on the chosen campaigns' order offers, recomputed from zero on each
     * collectSelectedCampaigns call.
     */
    private double campaignDiscount = 0d;
    /**
     * Last server-calculated order, either primary or FenroBex. It is null after resetCampaigns
     * until the next reply, and while null validateOrder skips the negative-total check.
     */
    private OrderBaseDTO order;
    private double longitude;
    private double latitude;
    private PhotoManager imageHelper;
    /**
     * Set when the first asset list reply arrives, so onBooleanChanged does not request the asset
     * list again.
     */
    private boolean assetListLoaded;
    private PhotoCallback captureListener;
    private ActivityLogCache logger;
    String selectedValue = null;
    String prefKey = "";


    /**
     * Hands the current lines, order kind, customer and distributor to the product list
     * destination. The cast to Serializable requires getOrderDetails to return a serializable list
     * implementation.
     */
    private void navigateToProductList() {
        Bundle args = new Bundle();
        args.putSerializable("ORDER", (Serializable) viewModel.getOrderDetails());
        args.putBoolean("IS_PRIMARY", viewModel.isPrimaryOrder());
        args.putSerializable("CUSTOMER_DETAILS_KEY", viewModel.getCustomer());
        args.putSerializable("DISTRIBUTOR_DETAILS_KEY", viewModel.getDistributor());

        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.action_rtm_add_to_product_list, args);

    }


    /**
     * The pending debounced detail request. Every edit replaces it, and onDestroy removes it.
     */
    private Runnable r;
    /**
     * Bound to the main looper so the delayed request runs on the UI thread, where the builders
     * read spinner positions and radio states from the binding.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Adapter callback after lines change. A null or empty list is ignored completely: no totals
     * update and no request is scheduled. Unlike onQuantityChanged, campaign state is kept.
     */
    @Override
    public void onDetailsChanged(List<OrderDetailsBaseDTO> orderDetailsBaseList) {
        if (AppUtils.isNotEmpty(orderDetailsBaseList)) {
            //Updating order details on change
            viewModel.setOrderDetails(orderDetailsBaseList);

            //Update total amounts
            updateTotals();

            // Remove any existing callbacks to avoid duplicate calls
            handler.removeCallbacks(r);

            // Define your target function
            r = new Runnable() {
                @Override
                public void run() {
                    // Code to execute after 2 seconds
                    sendOrderAndSave();
                }
            };
            // Debounce: edits at 0 s and 1.5 s cancel and repost, so one request runs at 3.5 s.
            // The shared field r means every other debounce path also cancels this one.
            handler.postDelayed(r, 2000);
        }
    }

    /**
     * Keeps the picked date for buildPrimaryOrder and shows it in display format.
     */
    private void setDeliveryDate(Calendar c) {
        deliveryDate = c;
        binding.tvSixth.setText(DateUtils.formatDisplayDate(c));
    }


    /**
     * Replaces the line in place at its adapter position. It then drops all campaign state and the
     * last server order, because a reply for the old quantities no longer applies; the next reply
     * therefore reopens campaign selection.
     */
    @Override
    public void onQuantityChanged(OrderDetailsBaseDTO orderDetails, int position) {

        viewModel.getOrderDetails().set(position, orderDetails);
        resetCampaigns();
        updateTotals();
        // Remove any existing callbacks to avoid duplicate calls
        handler.removeCallbacks(r);

        // Define your target function
        r = new Runnable() {
            @Override
            public void run() {
                // Code to execute after 2 seconds
                sendOrderAndSave();
            }
        };
        // Same 2-second debounce as onDetailsChanged, sharing r, so an edit here also cancels a
        // request that was scheduled there.
        handler.postDelayed(r, 2000);
    }

    /**
     * Runs on every change of the details-ready flag (TransportModeVisible). Only when that flag
     * is true does a pending submit (AdjustmentVisible) continue, or else a pending preview
     * (AdditionalDiscountVisible). Each pending flag is cleared before acting so the same click is
     * not replayed on the next change; submit takes precedence when both are pending.
     */
    private void submitIfReady() {
        boolean submitEnabled = AppUtils.isTrue(submitViewModel.getTransportModeVisible().getValue());
        if (submitEnabled) {
            boolean submitClicked = AppUtils.isTrue(submitViewModel.getAdjustmentVisible().getValue());
            if (submitClicked) {
                submitViewModel.setAdjustmentVisible(false);
                submitVisitFlow();
            } else {
                boolean previewClicked = AppUtils.isTrue(submitViewModel.getAdditionalDiscountVisible().getValue());
                if (previewClicked) {
                    submitViewModel.setAdditionalDiscountVisible(false);
                    confirmAndPreview();
                }
            }
        }
    }

    private void setupEmpty() {
    }


    private void onSubmitClick(View v) {
        submitOrder();
    }

    /**
     * Preview path. It first clears any pending submit so only the preview continues. With details
     * ready, it stores the draft locally; when online but not ready, it marks preview pending and
     * requests details, and submitIfReady comes back here once the reply enables the ready flag.
     */
    private void confirmAndPreview() {
        submitViewModel.setAdjustmentVisible(false);

        boolean valid = validateOrder();
        if (valid) {
            boolean sendOrderToServer = AppUtils.isTrue(submitViewModel.getTransportModeVisible().getValue());
            if (sendOrderToServer) {
                saveOrderLocally();
            } else {
                if (NetworkUtils.isOnline(context)) {
                    submitViewModel.setAdditionalDiscountVisible(true);
                    submitAfterValidation();
                } else {
                    // Offline, a yes answer calls confirmPreviewNoInternet, which marks preview
                    // pending and forces the ready flag true. The ready observer then runs
                    // submitIfReady, which re-enters this method and saves the draft without
                    // server totals.
                    UiHelper.showYesNoDialog(
                            context,
                            R.string.dialog_title_warning,
                            R.string.order_no_internet_preview_confirm,
                            this::confirmPreviewNoInternet,
                            null
                    );
                }
            }
        }
    }

    private void confirmPreviewNoInternet(DialogInterface dialogInterface, int i) {
        submitViewModel.setAdditionalDiscountVisible(true);
        submitViewModel.setTransportModeVisible(true);
    }


    /**
     * Picks the market source by order kind: dealer markets for dealer orders, the distributor's
     * list for primary orders and the customer's list otherwise. When the source is missing, only
     * the prompt entry remains.
     */
    private void populateMarkets() {

        markets = null;

        if (isDealerOrder) {
            if (dealer != null) {
                markets = getDealerMarkets(dealer.getDealerMarketList());
            }
        } else {
            if (isPrimary) {
                if (distributor != null) {
                    markets = distributor.getMarketList();
                }
            } else {
                if (viewModel.getCustomer() != null) {
                    markets = viewModel.getCustomer().getMarketList();
                }
            }
        }

        if (markets == null) markets = new ArrayList<>();

        List<Long> marketIdList = new ArrayList<>();
        List<String> marketNameList = new ArrayList<>();

        // Inserts the null prompt only when it is not already first, so repeated calls on the same
        // list do not stack prompts; the list is modified in place.
        if (markets.isEmpty() || markets.get(0) != null) {
            markets.add(0, null);
        }

        for (MarketDTO market : markets) {
            if (market == null) {
                marketIdList.add(null);
                String s = getResources().getString(R.string.market_select);
                marketNameList.add(s);
            } else {
                marketIdList.add(market.getId());
                String marketName = market.getMarketName();
                // Secondary customer markets show their first parent as a prefix: parent "North"
                // and market "Zone A" become "North -> Zone A". Primary and dealer markets keep
                // their plain names.
                if (!isPrimary && !isDealerOrder) {
                    List<MarketDTO> parentMarketList = market.getParentMarketList();
                    if (AppUtils.isNotEmpty(parentMarketList)) {
                        MarketDTO parentMarket = parentMarketList.get(0);
                        if (parentMarket != null) {
                            if (AppUtils.hasText(parentMarket.getMarketName())) {
                                marketName = parentMarket.getMarketName() + " -> " + marketName;
                            }
                        }
                    }
                }
                marketNameList.add(marketName);
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, marketNameList);
        binding.spinnerSecond.setAdapter(dataAdapter);

        int selectedIndex = 0;
        // Restores the draft's market by matching its id against marketIdList, which is
        // index-aligned with the spinner entries because both include the prompt at 0.
        if (savedOrder != null && savedOrder.getMarket() != null) {
            selectedIndex = UiHelper.indexOfLongOrZero(marketIdList, savedOrder.getMarket().getId());
        }
        binding.spinnerSecond.setSelection(selectedIndex);

        // The row is shown, and a market is required by validateOrder and validateBasicOrder,
        // under the same hasMoreThanTwo test on the list including the prompt. A hidden market row
        // therefore never blocks submission.
        if (UiHelper.hasMoreThanTwo(markets)) {
            binding.llFourth.setVisibility(View.VISIBLE);
        } else {
            binding.llFourth.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the market of each dealer link once and drops null links. Duplicates collapse by
     * MarketDTO equality, and because a HashSet has no defined iteration order, the spinner order
     * can differ between calls.
     */
    private List<MarketDTO> getDealerMarkets(List<DealerMarketDTO> dealerMarketList) {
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


    private void onScanClick(View v) {
        openBarcodeScanner();
    }

    /**
     * Requests a single serial with the barcode field locked. The result returns to
     * onActivityResult under request 1014.
     */
    private void openBarcodeScanner() {
        Intent intent = new Intent(context, BarcodeScannerNewActivity.class);

        intent.putExtra("IS_SINGLE_SELECTION", true);
        intent.putExtra("CAN_NOT_EDIT_BARCODE", true);

        startActivityForResult(intent, 1014);
    }

    /**
     * Shows the server totals and overwrites the local sum written by updateTotals. The discount
     * text is set only when the server sent one, and the return total only for FenroBex orders.
     */
    private void updateOrderTotals() {
        if (order != null) {
            binding.tvTenth.setText(String.format(NumberFormatUtils.formatCurrency(order.getTotalAmount())));

            if (order.getDiscountTotal() != null) {
                binding.tvFifth.setText(order.getDiscountTotal().toString());
            }
            if (order instanceof FenroBexDTO) {
                FenroBexDTO fenroBex = (FenroBexDTO) order;
                binding.tvNinth.setText(String.format(NumberFormatUtils.formatCurrency(fenroBex.getTotalReturnAmount())));
            }
        }
    }


    /**
     * Submit path. It clears any pending preview, then validates. With details ready, it closes
     * the visit and submits. Otherwise it marks submit pending and requests fresh details; when
     * the reply calls setSubmitEnabled, the observer runs submitIfReady, which then calls
     * submitVisitFlow.
     */
    private void submitOrder() {
        boolean valid;
        submitViewModel.setAdditionalDiscountVisible(false);
        valid = validateOrder();
        if (valid) {
            boolean sendReturn = AppUtils.isTrue(submitViewModel.getTransportModeVisible().getValue());
            if (sendReturn) {
                submitVisitFlow();
            } else {
                submitViewModel.setAdjustmentVisible(true);
                submitAfterValidation();
            }
        }
    }

    private boolean alwaysValid() {
        return true;
    }

    /**
     * Fills spinnerFourth from the view model's transport modes, with a null prompt at index 0 so
     * spinner positions index the list directly.
     */
    private void populateTransportModes() {
        List<TransportModeDTO> transportModeList = viewModel.getTransportModes();
        if (transportModeList == null) transportModeList = new ArrayList<>();

        // The prompt is added only when absent, so rebuilding does not add a second prompt to the
        // same list.
        if (transportModeList.isEmpty() || transportModeList.get(0) != null) {
            transportModeList.add(0, null);
        }

        List<String> transportModeNameList = new ArrayList<>();

        for (TransportModeDTO transportMode : transportModeList) {
            if (transportMode == null) {
                String s = getResources().getString(R.string.common_please_select);
                transportModeNameList.add(s);
            } else {
                String s = transportMode.getName();
                s = UiHelper.blankToResourceString(context, s);
                transportModeNameList.add(s);
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, transportModeNameList);
        binding.spinnerFourth.setAdapter(dataAdapter);

        int selectedIndex = 0;
        // Preselects the current mode by id. If ids repeat, the last match wins; with no current
        // mode, the prompt stays selected.
        if (transportMode != null) {
            for (int i = 0; i < transportModeList.size(); i++) {
                TransportModeDTO mode = transportModeList.get(i);
                if (mode != null && AppUtils.isLongEqual(mode.getId(), transportMode.getId())) {
                    selectedIndex = i;
                }
            }
        }
        binding.spinnerFourth.setSelection(selectedIndex);

        final List<TransportModeDTO> finalTransportModeList = transportModeList;
        binding.spinnerFourth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking the prompt sets transportMode to null, and the builders then send no
                // transport mode.
                transportMode = finalTransportModeList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adaterView) {

            }
        });
    }

    /**
     * IS_PRIMARY and ORDER_TYPE shape the whole screen. SAVED_ORDER restores the draft through
     * clearSavedOrder. Any other ORDER with lines seeds the lines and uses its weight and volume
     * fields as latitude and longitude, the same fields that saveOrderLocally writes the
     * coordinates to.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            viewModel.setPrimaryOrder(isPrimary);
            orderType = bundle.getString("ORDER_TYPE", "");

            boolean isSaved = AppUtils.equalsText(orderType, "SAVED_ORDER");
            Site salesOrder = (Site) bundle.getSerializable("ORDER");
            if (isSaved) {
                savedOrder = salesOrder;
                isSavedOrder = true;
                binding.setChecked(true);

                clearSavedOrder();
            } else if (salesOrder != null && AppUtils.isNotEmpty(salesOrder.getDetails())) {
                viewModel.setOrderDetails(salesOrder.getDetails());
                viewModel.setLatitude(salesOrder.getWeight());
                viewModel.setLongitude(salesOrder.getVolume());
                if (salesOrder.getCustomer() != null) viewModel.setCustomer(salesOrder.getCustomer());
                if (salesOrder.getDistributor() != null) viewModel.setDistributor(salesOrder.getDistributor());
            }
        }
    }

    /**
     * Opens the product offer dialog for a list delivered through viewModel.getCampaigns. A null
     * or empty list opens nothing, including the null that loadCampaignList posts before each
     * request.
     */
    private void showCampaignOffers(List<CampaignDTO> campaignList) {
        if (AppUtils.isNotEmpty(campaignList)) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            ProductOfferDialogFragment productOfferDialogFragment = ProductOfferDialogFragment.newInstance(campaignList);
            productOfferDialogFragment.show(fragmentTransaction, "offer");
        }
    }

    /**
     * ivFirst and tvFirst both open the product list; btnFourth submits, btnThird previews and
     * btnSecond discards the draft.
     */
    private void setupClickListeners() {
        binding.ivFirst.setOnClickListener(this::onProductAddClick);
        binding.tvFirst.setOnClickListener(this::onOrderSaveClick);
        binding.btnFirst.setOnClickListener(this::onStockClick);
        binding.ivThird.setOnClickListener(this::onRefreshClick);
        binding.llThird.setOnClickListener(this::onDateClick);
        binding.btnFourth.setOnClickListener(this::onSubmitClick);
        binding.btnThird.setOnClickListener(this::onPreviewClick);
        binding.btnSecond.setOnClickListener(this::onDiscardClick);
        binding.toolbarBinding.tertiaryIcon.setOnClickListener(this::onPhotoClick);
        binding.toolbarBinding.primaryIcon.setOnClickListener(this::onImageClick);
        binding.ivFourth.setOnClickListener(this::onScanClick);
        binding.tvSecond.setOnClickListener(this::onProductListClick);
    }

    /**
     * Picks the dealer or distributor automatically only when exactly one candidate exists, and
     * hasDealer ends true only in that case. For non-dealer orders, a distributor is looked up
     * only for primary orders with a known customer id; for example, two linked distributors leave
     * distributor unchanged and hasDealer false.
     */
    private void loadDealerOrDistributor() {
        hasDealer = false;
        if (isDealerOrder) {
            if (!isPrimary) {
                List<DealerDTO> dealerDTOList = new DealerDao(context).getAll();
                if (dealerDTOList == null || dealerDTOList.size() != 1) return;
                dealer = dealerDTOList.get(0);
            } else {
                List<DistributorDTO> distributorDTOList = new DistributorDao(context).getAll();
                if (distributorDTOList == null || distributorDTOList.size() != 1) return;
                distributor = distributorDTOList.get(0);
            }
        } else {
            if (!AppUtils.isTrue(isPrimary) || viewModel.getCustomer() == null
                    || viewModel.getCustomer().getId() == null)
                return;
            List<DistributorDTO> distributors = new CustomerDistributorDao(context).getByCustomerId(viewModel.getCustomer());
            if (distributors == null || distributors.size() != 1) return;
            distributor = distributors.get(0);
        }
        hasDealer = true;
    }

    /**
     * Builds a fresh adapter on each call from the view model's pricing flags (VAT bases,
     * percentage discount, subtotal with discount) and its submitted, fractional and unlock
     * states. A change to those flags shows only after the next rebuild. This fragment is passed
     * in as each of the adapter's listeners.
     */
    private void setupProductRecycler() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);

        boolean includeTaxOnInitialPrice = viewModel.isVatOnDeclaredPrice();
        boolean includeTaxOnDiscountedPrice = viewModel.isVatOnDiscountedPrice();
        boolean calculateDiscountInPercentage = viewModel.isDiscountInPercentage();
        boolean subTotalWithDiscount = viewModel.isSubTotalWithDiscount();

        binding.rvList.setVerticalScrollBarEnabled(false);
        binding.rvList.setHorizontalScrollBarEnabled(false);
        binding.rvList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        orderDetailsAdapter = new OrderDetailsAdapter(context, this, this, this, isPrimary,
                calculateDiscountInPercentage, includeTaxOnInitialPrice, includeTaxOnDiscountedPrice,
                viewModel.isSubmitted(), viewModel.isFractionalQuantityBlocked(), subTotalWithDiscount,
                viewModel.isUnlocked(), this);
        orderDetailsAdapter.setItems(viewModel.getOrderDetails());

        binding.rvList.setAdapter(orderDetailsAdapter);
    }

    private void onImageClick(View view) {
        openAssetImage();
    }

    private void onProductListClick(View view) {
        openReturnProductSelection();
    }

    private void onPhotoClick(View view) {
        capturePhoto();
    }

    private void capturePhoto() {
        // The encoded image comes back through captureListener.onImageEncoded, which stores it as
        // the asset photo.
        imageHelper.takePhoto();
    }

    private void onStockClick(View view) {
        openStockList();
    }

    /**
     * Sends the current lines, distributor and dealer to the stock list. The edited lines come
     * back under request 1010 and replace the current ones through onDetailsSelected.
     */
    private void openStockList() {
        if (alwaysValid()) {
            Site salesOrder = new Site();
            salesOrder.setDistributor(viewModel.getDistributor());
            salesOrder.setDealer(dealer);
            salesOrder.setDetails(viewModel.getOrderDetails());
            Intent intent = new Intent(context, OrderStockListActivity.class);
            intent.putExtra("IS_PRIMARY_ORDER", isPrimary);
            intent.putExtra("FOR_DEALER_ORDER", isDealerOrder);
            intent.putExtra("ORDER_DETAILS", salesOrder);
            startActivityForResult(intent, 1010);
        }
    }

    private void onDiscardClick(View view) {
        discardOrder();
    }

    /**
     * Deletes the stored draft only when the screen was opened from one. The success dialog shows
     * either way, and the screen stays open.
     */
    private void discardOrder() {
        discardSavedOrder();
        UiHelper.showOkDialog(context, R.string.dialog_title_success, R.string.saved_order_discard);
    }

    private void onRefreshClick(View view) {
        reloadAndSubmit();
    }

    private void onOrderSaveClick(View view) {
        navigateToProductList();
    }

    private void onProductAddClick(View view) {
        navigateToProductList();
    }

    /**
     * The date picker enforces a minimum date, and the picked date goes through setDeliveryDate.
     */
    private void onDateClick(View view) {
        DatePickerHelper.showDatePickerWithMinDate(context, deliveryDate, calendar -> setDeliveryDate(calendar), true);
    }

    private void onPreviewClick(View view) {
        confirmAndPreview();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Reads the radio choices, then refuses to close while any group lacks a choice, naming that
     * group by its number among the multi-option groups. For group sizes [1, 3, 2] with nothing
     * picked in the last group, the toast says 2. On success it redraws the offers, closes the
     * dialog and requests details again with the chosen campaigns.
     */
    private void onCampaignDoneClick(Dialog dialog, View v) {
        collectSelectedCampaigns();
        updateTotals();
        try {
            // Every campaign group with a choice must have a selection
            if (AppUtils.isNotEmpty(appliedCampaigns)) {
                int groupNumber = 0;
                for (int index = 0; index < appliedCampaigns.size(); index++) {
                    if (AppUtils.sizeOf(applicableCampaigns.get(index)) > 1) {
                        groupNumber++;
                    }
                    if (appliedCampaigns.get(index) == null) {
                        UiHelper.showShortToast(context, String.format(
                                getResources().getString(R.string.order_select_campaign_option_tv), groupNumber));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // An exception here is only printed, and the dialog still closes with whatever was
            // collected.
            e.printStackTrace();
        }
        renderOfferViews();
        dialog.dismiss();
        sendOrderAndSave();
    }

    /**
     * Storing the selection in returnViewModel triggers observeReturnProducts, which rebuilds
     * every return row.
     */
    private void onProductListSelected(ProductSelectionDialog productSelectionDialog, Checklist records) {
        returnViewModel.setReturnItems(records);
        productSelectionDialog.dismiss();
    }

    private void onSerialRetryDiscard(DialogInterface dialogInterface, int i) {
        discardVisitAndExit();
    }

    /**
     * Drops the stored engagement preference, then clears the return state and leaves the screen.
     */
    private void discardVisitAndExit() {
        PrefStore.remove(context, "PREF_ENGAGEMENT");
        clearAndExit();
    }


    /**
     * Lines returned from the stock list replace all current lines. The recycler is rebuilt rather
     * than updated, then the debounced detail request follows; campaign state is not reset here.
     */
    @Override
    public void onDetailsSelected(List<OrderDetailsBaseDTO> orderDetailsBaseList) {
        viewModel.setOrderDetails(orderDetailsBaseList);
        setupProductRecycler();
        updateTotals();

        // Remove any existing callbacks to avoid duplicate calls
        handler.removeCallbacks(r);

        // Define your target function
        r = new Runnable() {
            @Override
            public void run() {
                // Code to execute after 2 seconds
                sendOrderAndSave();
            }
        };
        handler.postDelayed(r, 2000);
    }

    /**
     * Opens the campaign list scoped to primary or dealer orders; nothing comes back to this
     * screen from it.
     */
    private void openCampaignList() {
        Intent intent = new Intent(context, CampaignListActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", isDealerOrder);

        startActivity(intent);
    }

    /**
     * Runs the checks in a fixed order. The first failure decides the single toast, and the flag
     * test skips every later check.
     */
    private boolean validateOrder() {
        boolean flag = true;
        int error = 0;
        if (!isPrimary) {
            if (viewModel.getCustomer() == null || viewModel.getCustomer().getId() == null) {
                error = R.string.order_add_validation_customer;
                flag = false;
            }
        }
        if (flag && (AppUtils.isTrue(viewModel.getDistributor() == null) || AppUtils.isTrue(viewModel.getDistributor().getId() == null))) {
            error = R.string.order_add_validation_distributor;
            flag = false;
        }
        // A market is required only when the row is shown. The spinner position indexes markets
        // directly because both include the prompt at 0.
        if (flag && (UiHelper.hasMoreThanTwo(markets) && markets.get(binding.spinnerSecond.getSelectedItemPosition()) == null)) {
            error = R.string.validation_market;
            flag = false;
        }
        if (flag && (viewModel.getOrderDetails() == null || viewModel.getOrderDetails().size() == 0)) {
            error = R.string.common_validation_sku;
            flag = false;
        }
        //No credit option if order is secondary
        if (flag && (isPrimary && viewModel.isCreditOptionAdded() && isCreditPaymentFlag && viewModel.getSelectedCreditOption() == null)) {
            // A credit option is required only for primary orders paying by credit when credit
            // options apply.
            error = R.string.order_add_validation_credit_option;
            flag = false;
        }
        if (flag && AppUtils.isNotEmpty(viewModel.getOrderDetails())) {
            // Scans the quantity's text after the decimal point: 3.0 passes, while 2.50 fails on
            // the 5. The check covers every line when fractions are blocked, and otherwise only
            // lines whose product is ordered by unit.
            whole:
            for (OrderDetailsBaseDTO orderDetails : viewModel.getOrderDetails()) {
                if (viewModel.isFractionalQuantityBlocked() || AppUtils.equalsIgnoreCase(ProductUtils.getOrderQuantityType(orderDetails.getProduct(), viewModel.isPrimaryOrder(), isDealerOrder), PackagingType.UNIT.getName())) {
                    String quantity = orderDetails.getQuantity().toString();
                    int fractionalIndex = quantity.indexOf(".");
                    if (fractionalIndex != -1) {
                        for (int i = fractionalIndex + 1; i < quantity.length(); i++) {
                            if (quantity.charAt(i) != '0') {
                                error = R.string.order_quantity_can_not_be_fractional;
                                flag = false;
                                break whole;
                            }
                        }
                    }
                }
            }
        }

        // Every return row needs a positive value, and a return reason is required as soon as any
        // return quantity exists.
        if (flag && returnViewModel.hasNonPositiveValue()) {
            error = R.string.empty_quantity_product_validation_order_with_return;
            flag = false;
        }
        if (flag && !returnViewModel.getQuantities().isEmpty() && returnViewModel.getReturnReason() == null) {
            error = R.string.return_validation_return_reason;
            flag = false;
        }
        // The negative-total check uses the last server order, so it is skipped until a detail
        // reply has arrived.
        if (flag && order != null && order.getTotalAmount() != null && order.getTotalAmount() < 0d) {
            error = R.string.order_total_amount_validation;
            flag = false;
        }
        // When assets must be counted, an asset photo is required, and a scanned serial is
        // required as well if serials must match.
        if (flag && AppUtils.isTrue(viewModel.getAssetCountValid().getValue())) {
            if (returnViewModel.getInvoice() == null) {
                error = R.string.order_asset_image_validation;
                flag = false;
            } else if (AppUtils.isEmpty(returnViewModel.getRemarks()) && viewModel.isSerialMustMatch()) {
                error = R.string.order_asset_serial_validation;
                flag = false;
            }
        }
        // Only the first failure's message is shown. The error stays 0 only when every check
        // passed, and then no toast appears.
        if (!flag) UiHelper.showLongToastRes(context, error);
        return flag;
    }

    /**
     * The same first four checks as validateOrder, but each one shows its toast and returns at
     * once. It gates only the detail request made in submitAfterValidation.
     */
    private boolean validateBasicOrder() {
        int message = 0;
        if (!isPrimary) {
            if (viewModel.getCustomer() == null || viewModel.getCustomer().getId() == null) {
                message = R.string.order_add_validation_customer;
                UiHelper.showLongToastRes(context, message);
                return false;
            }
        }
        if ((viewModel.getDistributor() == null || viewModel.getDistributor().getId() == null)) {
            message = R.string.order_add_validation_distributor;
            UiHelper.showLongToastRes(context, message);
            return false;
        }
        if ((UiHelper.hasMoreThanTwo(markets) && markets.get(binding.spinnerSecond.getSelectedItemPosition()) == null)) {
            message = R.string.validation_market;
            UiHelper.showLongToastRes(context, message);
            return false;
        }
        if ((viewModel.getOrderDetails() == null || viewModel.getOrderDetails().size() == 0)) {
            message = R.string.common_validation_sku;
            UiHelper.showLongToastRes(context, message);
            return false;
        }
        return true;
    }

    /**
     * Discards campaign state before requesting, so the reply reopens campaign selection for the
     * current lines.
     */
    private void submitAfterValidation() {
        resetCampaigns();
        if (validateBasicOrder()) {
            sendOrderAndSave();
        }
    }

    /**
     * Only requests the calculated details; it does not submit or store anything. Replies arrive
     * in onResult under PrimaryOrderDetailsLoader.requestId or
     * FenroBexDetailsPresenter.requestId.
     */
    private void sendOrderAndSave() {
        // The branch matches the onResult keys: primary replies come from
        // PrimaryOrderDetailsLoader and the rest from FenroBexDetailsPresenter.
        if (isPrimary) {
            submitPrimaryOrderBackground();
        } else {
            loadFenroBexDetails();
        }
    }

    /**
     * Performs the real submission. Replies come back under PrimaryOrderSavePresenter.requestCode
     * or FenroBexAdder.requestCode.
     */
    private void dispatchOrderSubmit() {
        if (isPrimary) {
            submitVisitVisitType();
        } else {
            submitFenroBex();
        }
    }

    /**
     * The request is built from the current view state, so it reflects the latest spinner and
     * radio choices at send time.
     */
    private void submitPrimaryOrderBackground() {
        PrimaryOrderDTO primaryOrder = buildPrimaryOrder();
        new PrimaryOrderDetailsLoader(context, this).loadDetails(primaryOrder, true);
    }

    /**
     * The draft goes along with the new order; savedOrder is null for a new order.
     */
    private void submitFenroBex() {
        logger.addLog("OrderAddFragment: Secondary Order add api called");
        FenroBexDTO fenroBex = buildFenroBex();
        new FenroBexAdder(context, this).addFenroBexWithListener(fenroBex, savedOrder);
    }

    private void loadFenroBexDetails() {
        FenroBexDTO fenroBex = buildFenroBex();
        new FenroBexDetailsPresenter(context, this).loadDetails(fenroBex, true);
    }

    /**
     * Rebuilds every return row whenever the return list changes. Each row starts at the stored
     * quantity, or 1 when none or less than 1, and stores quantity times unit price as its value,
     * so a rebuild replaces any typed value: quantity 2 at 45.5 gives 91.0.
     */
    private void populateReturnProducts(Checklist dalleVikList) {
        binding.llFifth.removeAllViews();
        if (dalleVikList != null && dalleVikList.getItems() != null) {
            int size = AppUtils.sizeOf(dalleVikList.getItems());
            int counter = 1;
            for (WeightedGroupRecord item : dalleVikList.getItems()) {
                LayoutInflater li = LayoutInflater.from(context);
                AmountInputBinding b = DataBindingUtil.inflate(li, R.layout.order_return_product_list_item, null, false);
                b.setModel(item);
                // setEditable is true for every row except the last: with three items, rows one
                // and two get true and row three gets false.
                b.setEditable(counter < size);
                Double amount = returnViewModel.getQuantity(item.getOwnerId());

                if (amount == null || amount < 1) amount = 1d;

                b.setMinValue(amount);
                returnViewModel.addItem(item, amount);

                // getOffsetF supplies the unit price. A null price counts as 0, which makes the
                // row's value and limit 0.
                double unitPrice = item.getOffsetF() == null ? 0 : item.getOffsetF().doubleValue();
                String unitPriceText = "Tk " + unitPrice;
                b.labelThree.setText(unitPriceText);
                double subTotalReturn = amount * unitPrice;
                b.setMaxValue(subTotalReturn);
                Log.d("asdr", "subTotal: " + subTotalReturn);
                returnViewModel.setValueById(item.getOwnerId(), subTotalReturn);

                b.icon.setOnClickListener(v -> onReturnItemRemoveClick(item, b, v));
                b.secondInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // A typed return value replaces the stored value. Blank or unparsable text
                        // counts as 0 through parseAmount, and the detail request is then
                        // debounced.
                        double total = 0;
                        try {
                            String text = s == null ? "" : s.toString();
                            if (AppUtils.hasText(text)) {
                                total = parseAmount(text);
                            }
                            Log.d("asdr", "totalreturnvalue: " + total);

                            returnViewModel.setValueById(item.getOwnerId(), total);

                            scheduleRefresh();
                        } catch (NumberFormatException e) {

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                b.firstInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // A quantity edit stores the new quantity (0 when blank), marks a quantity
                        // of 0 or less as an error, and raises the value limit to quantity times
                        // unit price. The stored value itself is not recomputed here.
                        try {
                            String text = s == null ? "" : s.toString();
                            double q = 0;
                            if (AppUtils.hasText(text)) {
                                q = parseAmount(text);
                            }
                            if (q <= 0) {
                                b.firstInput.setError("Quantity is required");
                            } else
                                b.firstInput.setError(null);

                            returnViewModel.addItem(item, q);
                            double total = q * unitPrice;
                            b.setMaxValue(total);

                            scheduleRefresh();
                        } catch (NumberFormatException e) {

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                counter++;
                binding.llFifth.addView(b.getRoot());
            }
        }
    }

    /**
     * Removes the item's quantity and its row without rebuilding the other rows, then requests
     * details at once rather than debounced.
     */
    private void onReturnItemRemoveClick(WeightedGroupRecord item, AmountInputBinding b, View v) {
        returnViewModel.removeItem(item.getOwnerId());
        binding.llFifth.removeView(b.getRoot());
        sendOrderAndSave();
    }

    /**
     * Returning false lets every key event continue to normal handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Clears the activity-scoped return state so the next order starts empty, sets validation
     * true, then pops this destination.
     */
    private void clearAndExit() {
        returnViewModel.clear();
        returnViewModel.setValidation(Boolean.TRUE);
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    /**
     * Fifteen minutes is the smallest period WorkManager allows for periodic work. The unique name
     * with REPLACE keeps a single periodic VisitWorker, so a repeated call after each submission
     * replaces the request instead of adding another, and runs wait for a network connection.
     */
    private void scheduleVisitWorker(Context context) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(VisitWorker.class, 15L, TimeUnit.MINUTES)
                .setConstraints(new androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build())
                .build();

        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                        "visit_add_worker",
                        androidx.work.ExistingPeriodicWorkPolicy.REPLACE,
                        request
                );
    }

    /**
     * Opens the product selection with the current return list, or with a new one marked selected
     * when none exists yet. The chosen records come back through onProductListSelected.
     */
    private void openReturnProductSelection() {
        if (context instanceof Activity) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            Checklist dalleVikList = returnViewModel.getReturnItems().getValue();

            if (dalleVikList == null) {
                dalleVikList = new Checklist();
                dalleVikList.setSelected(true);
            }

            ProductSelectionDialog productSelectionDialog = ProductSelectionDialog.newInstance(dalleVikList);
            productSelectionDialog.show(ft, "Product List");
            productSelectionDialog.setListener(records -> onProductListSelected(productSelectionDialog, records));
        }
    }

    private void navigateBack() {
        requireActivity().onBackPressed();
    }

    /**
     * rbFirst means cash and rbSecond means credit; any other id leaves the flag unchanged. The
     * credit spinner is rebuilt either way.
     */
    private void onPaymentChanged(RadioGroup radioGroup, int i) {
        if (i == binding.rbFirst.getId())
            isCreditPaymentFlag = Boolean.FALSE;
        else if (i == binding.rbSecond.getId())
            isCreditPaymentFlag = Boolean.TRUE;

        updateCreditVisibility();
    }

    /**
     * Observers are bound to the view lifecycle, so LiveData hands each current value to them on
     * registration. The submit-pending and save-pending observers do nothing; the details-ready
     * observer is what drives submitIfReady.
     */
    private void observeLiveData() {
        observeSubmitPending(submitViewModel.getAdjustmentVisible());
        observeSavePending(submitViewModel.getAdditionalDiscountVisible());
        observeDetailsReady(submitViewModel.getTransportModeVisible());
        observeCampaignList(viewModel.getCampaigns());
        observeCustomerData(viewModel.getOrderSummary());
        observeDistributorData(viewModel.getImageFieldValue());
        observeDealerData(viewModel.getSerialFieldValue());
        observeAssetFlag(viewModel.getAssetCountValid());
        observeReturnProducts(returnViewModel.getReturnItems());
    }

    private void observeSubmitPending(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), OrderAddFragment::onSubmitPendingChanged);
    }

    private static void onSubmitPendingChanged(Boolean flag) {

    }

    private void observeSavePending(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), OrderAddFragment::onSavePendingChanged);
    }

    private static void onSavePendingChanged(Boolean flag) {

    }

    private void observeDetailsReady(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onSubmitStateChanged);
    }

    /**
     * Adds an empty spacer 8 pixels high across the full width.
     */
    private void addDivider(LinearLayout linearLayout) {
        View v = new View(context);
        LinearLayout.LayoutParams llParam1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8);
        v.setLayoutParams(llParam1);
        linearLayout.addView(v);
    }


    /**
     * Rebuilds appliedCampaigns with one entry per radio group: the only campaign of a one-button
     * group, the campaign at the checked button's position, or null when nothing is checked. Offer
     * discounts of the chosen campaigns add up, so offers of 10 and 5 give a campaignDiscount of
     * 15.
     */
    private void collectSelectedCampaigns() {
        try {
            appliedCampaigns = new ArrayList<>();
            campaignDiscount = 0d;
            if (AppUtils.isNotEmpty(campaignRadioGroups)) {
                for (int index = 0; index < campaignRadioGroups.size(); index++) {
                    CampaignDTO applied = null;
                    List<RadioButton> radioButtonList = campaignRadioGroups.get(index);
                    if (AppUtils.isNotEmpty(radioButtonList)) {
                        if (AppUtils.sizeOf(radioButtonList) == 1) {
                            applied = applicableCampaigns.get(index).get(0);
                        } else {
                            for (int j = 0; j < radioButtonList.size(); j++) {
                                if (radioButtonList.get(j).isChecked()) {
                                    try {
                                        applied = applicableCampaigns.get(index).get(j);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // Calculate the campaign discount
                    if (applied != null) {
                        List<OrderOfferDTO> orderOfferList = applied.getOrderOfferList();
                        if (AppUtils.isNotEmpty(orderOfferList)) {
                            for (OrderOfferDTO orderOffer : orderOfferList) {
                                if (orderOffer.getDiscount() != null) {
                                    campaignDiscount += orderOffer.getDiscount();
                                }
                            }
                        }
                    }
                    appliedCampaigns.add(applied);
                }
            }
            // Copied so that the next dialog preselects the same campaigns.
            selectedCampaigns = new ArrayList<>(appliedCampaigns);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a response with an id. A missing response or id throws EmptyResponseException, and
     * the error dialog shows its message. After success the draft is deleted, secondary non-dealer
     * orders update the customer's last order, primary orders record the distributor amount and
     * the return state is cleared.
     */
    private void handleSubmitResponse(BaseAddResponseData data) {
        try {
            scheduleVisitWorker(context);
            if (data == null) throw new EmptyResponseException("Data");
            Long orderId = data.getId();
            if (orderId == null) throw new EmptyResponseException("Id");

            logger.addLog("OrderAddFragment: Secondary Order Added Successfully");

            // Hands the new server id, the draft and the order kind to the sync queue before the
            // draft row is deleted.
            OrderNotificationHelper.queueOrderForSync(context, savedOrder, orderId, isPrimary, isDealerOrder);

            discardSavedOrder();
            if (AppUtils.isNotTrue(isPrimary) && AppUtils.isNotTrue(isDealerOrder)) {
                recordReceivable();
            }
            if (isPrimary) {
                recordDealerBalance();
            }

            returnViewModel.clear();

            UiHelper.showOkDialog(context, R.string.dialog_title_success,
                    R.string.order_add_submit_successful);
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
        }
    }


    private void observeCustomerData(LiveData<ScoredTitleRecord> data) {
        data.observe(getViewLifecycleOwner(), this::onCustomerDataChanged);
    }

    private void observeDistributorData(LiveData<KeyedCountRecord> data) {
        data.observe(getViewLifecycleOwner(), this::onDistributorDataChanged);
    }

    private void observeAssetFlag(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onBooleanChanged);
    }

    private void observeCampaignList(LiveData<List<CampaignDTO>> data) {
        data.observe(getViewLifecycleOwner(), this::showCampaignOffers);
    }

    private void observeDealerData(LiveData<KeyedCountRecord> data) {
        data.observe(getViewLifecycleOwner(), this::onDealerDataChanged);
    }

    private void observeReturnProducts(LiveData<Checklist> data) {
        data.observe(getViewLifecycleOwner(), this::populateReturnProducts);
    }

    /**
     * A summary record sets the visit type id. Without one, and when a sync is required,
     * fetchAssetList starts the visit type load.
     */
    private void onCustomerDataChanged(ScoredTitleRecord data) {
        if (data != null) {
            viewModel.setVisitTypeId(data.getOwnerId());
        } else {
            if (viewModel.isVisitTypeSyncRequired())
                fetchAssetList();
        }
    }

    /**
     * A record sets the field info id; a missing record starts the same visit type load as
     * onCustomerDataChanged.
     */
    private void onDistributorDataChanged(KeyedCountRecord data) {
        if (data != null) {
            viewModel.setFieldInfoId(data.getKey());
        } else {
            if (viewModel.isVisitTypeSyncRequired())
                fetchAssetList();
        }
    }

    /**
     * Only a present record changes state, setting the serial field info id.
     */
    private void onDealerDataChanged(KeyedCountRecord data) {
        if (data != null) {
            viewModel.setSerialFieldInfoId(data.getKey());
        }
    }

    /**
     * Deletes only a draft that was opened as SAVED_ORDER and has an id.
     */
    private void discardSavedOrder() {
        if (AppUtils.equalsText(orderType, "SAVED_ORDER")) {
            if (savedOrder != null && savedOrder.getId() != null) {
                new OrderStore(context).deleteOrder(savedOrder.getId());
            }
        }
    }

    /**
     * Needs a stored check-in id that is neither null nor 0. The request carries the asset photo
     * and the scanned serial, and its reply under CheckOutSubmitter.requestCode submits the order.
     */
    private void submitVisitCheckOut() {
        Long engagementId = AppPrefs.getEngagementCheckInId(context);
        if (engagementId != null && engagementId != 0L) {
            EngagementCheckOutRequestDto requestDto = viewModel.buildEngagementCheckOut(
                    engagementId,
                    returnViewModel.getInvoice(),
                    returnViewModel.getRemarks()
            );
            logger.addLog("OrderAddFragment: Visit check-out api called for engagement id - " + engagementId);
            new CheckOutSubmitter(context, this).submit(requestDto);
            return;
        }
        UiHelper.showOkDialog(context, R.string.dialog_title_error,
                R.string.engagement_check_out_invalid_id);

    }

    /**
     * Asks for high-accuracy updates every 10 s. The API client is built once, and connecting it
     * leads to onConnected, which starts the updates.
     */
    private void setupLocation() {
        locationRequest = LocationRequest.create();
        // use high accuracy
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // set the interval to 10 seconds
        locationRequest.setInterval(10000L);
        // set the fastest update interval to 10 seconds
        locationRequest.setFastestInterval(10000L);

        // Create a new location client, using the enclosing class to handle callbacks.
        if (context != null && googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Starts fused updates only if fine or coarse location is granted. Otherwise the view model
     * keeps the coordinates taken from the arguments or the draft.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //noinspection MissingPermission
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            // This location callback gets called
            locationCallback = new LocationCallback() {
                // We get a list of location details
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // If we don't have any, then we simply return
                    if (locationResult == null) {
                        return;
                    }

                    // We loop over all the location details
                    for (Location it : locationResult.getLocations()) {
                        if (it != null) {
                            // Finally, we read out the latitude/longitude location info
                            double latitude = it.getLatitude();
                            double longitude = it.getLongitude();
                            // Fixes with a zero latitude or longitude are ignored, so a 0.0
                            // reading cannot overwrite a known position.
                            if (AppUtils.isDoubleNotEqual(latitude, 0.0) && AppUtils.isDoubleNotEqual(longitude, 0.0)) {
                                viewModel.setLatitude(latitude);
                                viewModel.setLongitude(longitude);
                            }
                        }
                    }
                }
            };
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Runs VisitTypePresenter only when visit types are viewable, the org code matches and assets
     * must be counted. Its reply is cached in onResult.
     */
    private void fetchAssetList() {
        if (viewModel.isVisitTypeViewable() && viewModel.isOrgCodeMatched()
                && AppUtils.isTrue(viewModel.getAssetCountValid().getValue())) {
            new VisitTypePresenter(context, this).execute();
        }
    }

    /**
     * Either permission is enough to load the return reasons; the reply fills spinnerThird in
     * onResult.
     */
    private void checkReturnReasonPermission() {
        if (PermissionUtils.hasAnyPermission(context, ActionPermission.VIEW_CUSTOMER_RETURN_REASON, ActionPermission.RETAILER_RETURN_REASON_VIEW)) {
            new ReturnReasonPresenter(context, this).loadReturnReasons(false);
        }
    }


    @Override
    public void onLocationChanged(Location location) {


    }

    /**
     * Logs a visited-customer event keyed by the customer id, with the display date and the
     * customer name joined by a comma as its value. Nothing is logged when the id is null.
     */
    private void saveCustomerPhoto(CustomerDTO savedCustomer) {
        if (savedCustomer.getId() == null) return;
        String photoName = AppPrefs.visitedCustomerKey(savedCustomer.getId());
        String date = DateUtils.formatDisplayDate(Calendar.getInstance()) + "," + savedCustomer.getCustomerName();
        LocationLogRepository
                .getInstance(DalveNoApplication.getInstance().getDatabase())
                .logEvent(photoName, date);

    }

    /**
     * A draft's address field holds its payment type. CASH checks rbFirst, while CREDIT checks
     * rbSecond and sets the credit flag directly, because the change listener is attached only
     * afterwards and does not see these checks.
     */
    private void setupPaymentType() {
        // For order from saved
        if (AppUtils.equalsText(orderType, "SAVED_ORDER")) {
            if (savedOrder != null) {
                if (AppUtils.equalsText(savedOrder.getAddress(), "CASH")) {
                    binding.rbFirst.setChecked(true);
                } else if (AppUtils.equalsText(savedOrder.getAddress(), "CREDIT")) {
                    binding.rbSecond.setChecked(true);
                    isCreditPaymentFlag = Boolean.TRUE;
                }
            }
        }
        binding.rgOptions.setOnCheckedChangeListener(this::onPaymentChanged);
    }

    /**
     * The dialog cannot be cancelled. Retry has no listener, while Discard drops the visit and
     * leaves the screen.
     */
    private void showSerialMismatchDialog() {
        UiHelper.showTwoButtonDialogRes(context,
                R.string.dialog_title_warning,
                R.string.order_asset_serial_not_matched,
                false,
                R.string.order_retry, null,
                R.string.discard,
                this::onSerialRetryDiscard);
    }

    /**
     * Records today's date and the server total against the distributor id; it does nothing
     * without a distributor id or a server order.
     */
    private void recordDealerBalance() {
        if (viewModel.getDistributor() != null && viewModel.getDistributor().getId() != null && order != null) {
            // Get today's date
            String date = DateUtils.formatDate(Calendar.getInstance());

            DistributorRepository.getInstance(
                            ((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                    .recordVisit(viewModel.getDistributor().getId(), date, order.getTotalAmount());
        }
    }

    /**
     * The real primary submission, built from the current state and sent with the draft attached.
     */
    private void submitVisitVisitType() {
        PrimaryOrderDTO primaryOrderDTO = buildPrimaryOrder();
        new PrimaryOrderSavePresenter(context, this).saveFromSavedOrder(primaryOrderDTO, savedOrder);
    }

    /**
     * An ErrorInfo reply stops here and nothing is submitted. A Long reply becomes the photo's id,
     * so a retry skips the upload, and the visit is then closed.
     */
    private void handleImageResult(PhotoRecord record, ResultEvent event) {
        try {
            if (event.getData() instanceof ErrorInfo) throw new Exception();
            if (event.getData() instanceof Long) record.setId((Long) event.getData());
            submitVisitIfNeeded();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the customer's last order date and amount, and the customer info's order date,
     * passing today's date through setPhone. It reads order.getTotalAmount, so a server order must
     * exist whenever a customer is set.
     */
    private void recordReceivable() {
        CustomerInfoDao customerInfoDao = new CustomerInfoDao(context);
        CustomerFilter customerFilter = new CustomerFilter();
        if (viewModel.getCustomer() != null) {
            String date = DateUtils.formatDate(Calendar.getInstance());
            customerFilter.setCustomer(viewModel.getCustomer());
            customerFilter.setPhone(date);

            new CustomerDao(context).updateLastOrder(viewModel.getCustomer().getId(), date, order.getTotalAmount());
        }
        customerInfoDao.updateOrderDate(customerFilter);
    }

    /**
     * Stores a draft Site whose generic fields carry order data: description holds the visit xid
     * (token 4 of the visit value), invoiceId the save time in ms, weight and volume the
     * coordinates, address the payment type, freight the discount amount, remark the device info
     * and reference the save time text.
     */
    private void saveOrderLocally() {
        Site salesOrder = new Site();
        salesOrder.setDistributor(viewModel.getDistributor());
        List<String> visitValues = buildVisitValues(isPrimary);
        if (AppUtils.isNotEmpty(visitValues)) {
            salesOrder.setDescription(visitValues.get(4));
        }
        salesOrder.setInvoiceId(System.currentTimeMillis());
        salesOrder.setDealer(dealer);
        salesOrder.setCustomer(viewModel.getCustomer());
        salesOrder.setApproved(isPrimary);
        salesOrder.setDelivered(isDealerOrder);
        // The market at the spinner position; it is null when the prompt is selected.
        salesOrder.setMarket(markets.get(binding.spinnerSecond.getSelectedItemPosition()));
        salesOrder.setDetails(viewModel.getOrderDetails());
        salesOrder.setCampaigns(appliedCampaigns);
        salesOrder.setDiscount(0.0);
        salesOrder.setExtraDiscount(0.0);
        salesOrder.setFreight(discountAmount);
        salesOrder.setRemark(DeviceInfo.getDeviceInfo());
        salesOrder.setReference(DateUtils.formatDateTime(Calendar.getInstance()));
        salesOrder.setWeight(viewModel.getLatitude());
        salesOrder.setVolume(viewModel.getLongitude());
        String paymentType;
        if (binding.rbFirst.isChecked()) {
            paymentType = "CASH";
        } else if (binding.rbSecond.isChecked()) {
            salesOrder.setCreditOption(viewModel.getSelectedCreditOption());
            paymentType = "CREDIT";
        } else {
            paymentType = "";
        }
        salesOrder.setAddress(paymentType);
        salesOrder.setTransportMode(transportMode);
        salesOrder.setOrderDate(deliveryDate);
        salesOrder.setNote(binding.etSearch.getText().toString());
        OrderStore orderStore = new OrderStore(context);
        // An existing draft is updated first. If that changes no rows, the code falls through and
        // inserts a new row.
        if (savedOrder != null) {
            salesOrder.setId(savedOrder.getId());
            if (orderStore.updateOrder(salesOrder) > 0) {
                UiHelper.showOkDialog(context, R.string.dialog_title_success,
                        R.string.order_add_save_success);
                return;
            }
        }
        if (orderStore.insertOrder(salesOrder) > 0L) {
            UiHelper.showOkDialog(context, R.string.dialog_title_success,
                    R.string.order_add_save_success);
        } else {
            UiHelper.showOkDialog(context, R.string.dialog_title_error,
                    R.string.order_add_save_failed);
        }
    }

    /**
     * The error dialog's Refresh button resets the pending flags and requests details again;
     * Cancel only closes it.
     */
    private void showErrorDialog(String message) {
        // Create an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Set the dialog title and message

        builder.setTitle(getResources().getString(R.string.dialog_title_error));
        builder.setMessage(message);

        // Set the positive button listener to call the API again
        builder.setPositiveButton("Refresh", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reloadAndSubmit();
                // Dismiss the dialog
                dialog.dismiss();
            }
        });

        // Set the negative button listener to simply dismiss the dialog
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismiss the dialog
                dialog.dismiss();
            }
        });

        // Create and show the dialog
        builder.create().show();
    }


    /**
     * Does nothing when no saved engagement values exist. visitFor is set after the log line, so
     * the logged JSON lacks it. The reply under EngagementSaveTask.taskId submits the order.
     */
    private void submitVisitAdd() {
        List<String> values = viewModel.getSavedEngagementTypes();
        if (values != null) {
            prefKey = "PREF_ENGAGEMENT";
            Gson gson = new Gson();

            EngagementDTO engagementDTO = buildEngagement(values);
            logger.addLog("OrderAddFragment: Visit add api called & value is - " + gson.toJson(engagementDTO));
            engagementDTO.setVisitFor(VisitType.VISIT_FOR_CUSTOMER.getName());

            new EngagementSaveTask(getContext(), this).saveEngagement(engagementDTO);

        }
    }

    /**
     * Reacts to the asset-count flag. The asset list is requested only when the org code matches
     * and no list has arrived yet.
     */
    private void onBooleanChanged(Boolean value) {
        if (viewModel.isOrgCodeMatched() && !assetListLoaded) {
            loadCustomerData();
        }
    }

    private void loadCustomerData() {
        BaseEntityDTO customer = viewModel.getCustomer();
        if (customer != null) {
            new AssetListTask(context, this).loadAssets(customer.getId());
        }
    }

    private void onSubmitStateChanged(Boolean flag) {
        submitIfReady();
    }


    /**
     * Reads the per-distributor or per-customer engagement preference and splits it on
     * underscores; the result is null when nothing is stored. A value with six
     * underscore-separated parts gives six entries, and the builders read index 4.
     */
    private List<String> buildVisitValues(boolean isPrimaryOrDist) {
        String key;
        if (isPrimaryOrDist) {
            key = getDistributorPrefKey();
        } else {
            key = getEngagementPrefKey();
        }

        String value = PrefStore.getString(context, key, null);
        List<String> visitValues = null;
        if (value != null) {
            visitValues = Arrays.asList(value.split("_"));
        }
        return visitValues;
    }

    private String getEngagementPrefKey() {
        String key = "";
        if (viewModel.getCustomer() != null) {
            key = "PREF_RETAILER_ENGAGEMENT_" + viewModel.getCustomer().getId();
        }
        return key;
    }

    private String getDistributorPrefKey() {
        String key = "";
        if (distributor != null) {
            key = "PREF_DISTRIBUTOR_ENGAGEMENT_" + distributor.getId();
        }
        return key;
    }

    /**
     * Reads index 2 of the values as the visit start in ms, 3 and 4 as the check-in longitude and
     * latitude, and 5 as the xid. An empty list returns an empty DTO. Duration is in whole
     * seconds: a start 600,500 ms ago gives 600, and the check-in time is rebuilt as now minus 600
     * s.
     */
    private EngagementDTO buildEngagement(List<String> values) {
        EngagementDTO engagementDTO = new EngagementDTO();

        if (AppUtils.isNotEmpty(values)) {
            engagementDTO.setCustomer(viewModel.getCustomer());

            latitude = currentLatitude;
            longitude = currentLongitude;

            // Complete visit time in seconds
            long beginTime = Long.parseLong(values.get(2));
            long current = System.currentTimeMillis();
            long sec = (current - beginTime) / 1000L;
            engagementDTO.setDuration(sec);
            // Add age before request in seconds
            long ageBeforeRequest = (System.currentTimeMillis() - current) / 1000L;
            engagementDTO.setAgeBeforeRequest(ageBeforeRequest);
            // Add check in time
            Calendar checkInTime = Calendar.getInstance();
            checkInTime.setTimeInMillis(System.currentTimeMillis() - (sec * 1000L));
            engagementDTO.setCheckInTime(DateUtils.formatDateTime(checkInTime));
            // Add check out time
            Calendar checkOutTime = Calendar.getInstance();
            checkOutTime.setTimeInMillis(System.currentTimeMillis());
            engagementDTO.setCheckOutTime(DateUtils.formatDateTime(checkOutTime));

            Double checkInLon = Double.parseDouble(values.get(3));
            Double checkInLat = Double.parseDouble(values.get(4));

            String xid = values.get(5);
            engagementDTO.setXid(xid);

            LocationDTO checkInLocation = new LocationDTO();
            checkInLocation.setLatitude(checkInLat);
            checkInLocation.setLongitude(checkInLon);
            engagementDTO.setCheckInLocation(checkInLocation);

            // Check-out location, falling back to the check-in location
            double modifiedCheckOutLongitude = viewModel.getLongitude();
            double modifiedCheckOutLatitude = viewModel.getLatitude();

            // Any coordinate of zero or below, including a negative reading, falls back to the
            // check-in point.
            double checkOutLatitude = modifiedCheckOutLatitude <= 0
                    ? checkInLat : modifiedCheckOutLatitude;

            double checkOutLongitude = modifiedCheckOutLongitude <= 0
                    ? checkInLon : modifiedCheckOutLongitude;

            LocationDTO checkOutLocation = new LocationDTO();

            checkOutLocation.setLatitude(checkOutLatitude);

            checkOutLocation.setLongitude(checkOutLongitude);

            engagementDTO.setCheckOutLocation(checkOutLocation);

            // Visit info, carrying the asset photo and the scanned serial, is attached only when
            // the org code matches.
            engagementDTO.setVisitInfo(viewModel.isOrgCodeMatched()
                    ? viewModel.buildVisit(returnViewModel.getInvoice(), returnViewModel.getRemarks())
                    : null);
        }
        return engagementDTO;
    }

    /**
     * For drafts, the visit xid comes from the description and the age is the number of seconds
     * since saving: a draft saved 90,000 ms ago gives 90. New orders take the xid from token 4 of
     * the distributor visit value.
     */
    private PrimaryOrderDTO buildPrimaryOrder() {
        PrimaryOrderDTO primaryOrder = new PrimaryOrderDTO();
        if (isSavedOrder) {
            if (AppUtils.hasNonEmptyText(savedOrder.getDescription())) {
                primaryOrder.setVisitXid(savedOrder.getDescription());
            }
            if (savedOrder.getInvoiceId() != null) {
                primaryOrder.setAgeBeforeRequest((System.currentTimeMillis() - savedOrder.getInvoiceId()) / 1000L);
            }
        } else {
            List<String> visitValues = buildVisitValues(true);
            if (AppUtils.isNotEmpty(visitValues)) {
                primaryOrder.setVisitXid(visitValues.get(4));
            }
        }
        primaryOrder.setGuid(viewModel.getDeviceId());
        primaryOrder.setDistributor(viewModel.getDistributor());
        // Reads the market straight from the spinner position, so the result is null when the
        // prompt is selected.
        primaryOrder.setMarket(markets.get(binding.spinnerSecond.getSelectedItemPosition()));
        List<PrimaryOrderDetailDTO> detailList = new ArrayList<>();
        for (OrderDetailsBaseDTO orderDetails : viewModel.getOrderDetails()) {
            if (orderDetails != null) {
                detailList.add(new PrimaryOrderDetailDTO(orderDetails));
            }
        }
        primaryOrder.setPrimaryOrderDetailList(detailList);
        primaryOrder.setAppliedCampaignList(appliedCampaigns);
        primaryOrder.setLatitude(viewModel.getLatitude());
        primaryOrder.setLongitude(viewModel.getLongitude());
        // A CREDIT order also carries the selected credit option. Remarks are set only when the
        // text box is not empty.
        if (binding.rbFirst.isChecked()) {
            primaryOrder.setPaymentType("CASH");
        } else if (binding.rbSecond.isChecked()) {
            primaryOrder.setPaymentType("CREDIT");
            primaryOrder.setCreditOption(viewModel.getSelectedCreditOption());
        }
        primaryOrder.setTransportMode(transportMode);
        primaryOrder.setDeliveryDate(DateUtils.formatDate(deliveryDate));
        if (AppUtils.hasNonEmptyText(binding.etSearch.getText().toString())) {
            primaryOrder.setRemarks(binding.etSearch.getText().toString());
        }
        primaryOrder.setOrderType(OrderType.ORDER.name());
        return primaryOrder;
    }

    /**
     * Mirrors buildPrimaryOrder, but uses the customer visit value, adds the customer, sends no
     * credit option, transport mode or delivery date, and appends the return items.
     */
    private FenroBexDTO buildFenroBex() {
        FenroBexDTO fenroBex = new FenroBexDTO();
        if (isSavedOrder) {
            if (AppUtils.hasNonEmptyText(savedOrder.getDescription())) {
                fenroBex.setVisitXid(savedOrder.getDescription());
            }
            if (savedOrder.getInvoiceId() != null) {
                fenroBex.setAgeBeforeRequest((System.currentTimeMillis() - savedOrder.getInvoiceId()) / 1000L);
            }
        } else {
            List<String> visitValues = buildVisitValues(false);
            if (AppUtils.isNotEmpty(visitValues)) {
                fenroBex.setVisitXid(visitValues.get(4));
            }
        }
        fenroBex.setGuid(viewModel.getDeviceId());
        fenroBex.setCustomer(viewModel.getCustomer());
        fenroBex.setDistributor(viewModel.getDistributor());
        fenroBex.setMarket(markets.get(binding.spinnerSecond.getSelectedItemPosition()));
        List<FenroBexDetailDTO> detailList = new ArrayList<>();
        for (OrderDetailsBaseDTO orderDetails : viewModel.getOrderDetails()) {
            if (orderDetails != null) {
                detailList.add(new FenroBexDetailDTO(orderDetails));
            }
        }
        fenroBex.setFenroBexDetailList(detailList);
        fenroBex.setAppliedCampaignList(appliedCampaigns);
        fenroBex.setLatitude(viewModel.getLatitude());
        fenroBex.setLongitude(viewModel.getLongitude());
        if (binding.rbFirst.isChecked()) {
            fenroBex.setPaymentType("CASH");
        } else if (binding.rbSecond.isChecked()) {
            fenroBex.setPaymentType("CREDIT");
        }
        if (AppUtils.hasNonEmptyText(binding.etSearch.getText().toString())) {
            fenroBex.setRemarks(binding.etSearch.getText().toString());
        }
        fenroBex.setOrderType(OrderType.ORDER.name());
        // Each return entry needs a known item and a quantity above 0, and other entries are
        // dropped. With no quantities at all, returnList stays null rather than empty.
        Map<Long, Double> quantities = returnViewModel.getQuantities();
        List<OrderReturnItemDto> returnList = null;
        if (quantities != null && !quantities.isEmpty()) {
            returnList = new ArrayList<>();
            for (Map.Entry<Long, Double> entry : quantities.entrySet()) {
                Long productId = entry.getKey();
                Double quantity = entry.getValue();
                WeightedGroupRecord item = returnViewModel.getItem(productId);
                if (item != null && quantity != null && quantity > 0.0) {
                    OrderReturnItemDto returnItem = new OrderReturnItemDto();
                    returnItem.setUnit(quantity);
                    returnItem.setProduct(ProductMapper.toProductDTO(item));
                    // The return value is the one stored for the row: quantity times unit price
                    // after a rebuild, or the amount typed since.
                    returnItem.setReturnValue(returnViewModel.getValueById(item.getOwnerId()));
                    returnList.add(returnItem);
                }
            }
        }
        fenroBex.setReturnReason(returnViewModel.getReturnReason());
        fenroBex.setReturnList(returnList);
        return fenroBex;
    }

    /**
     * Lists order-level offers first, then item-level offers, from the last server order. Nothing
     * is drawn while that order is null, as it is right after resetCampaigns.
     */
    private void renderOfferViews() {
        binding.llSecond.removeAllViews();
        List<OrderOfferDTO> offerList = new ArrayList<>();
        if (order != null && AppUtils.isNotEmpty(order.getOrderOfferList())) {
            offerList.addAll(order.getOrderOfferList());
        }
        if (order != null && AppUtils.isNotEmpty(order.getItemOfferList())) {
            offerList.addAll(order.getItemOfferList());
        }
        if (AppUtils.isNotEmpty(offerList)) {
            binding.setShowEmpty(true);
            int index = 0;
            for (OrderOfferDTO offer : offerList) {
                if (offer == null) continue;
                CartDetailsCampaignListItemBinding campaignListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cart_details_campaign_list_item, null, false);
                // Only the last row gets hideOther set to true.
                campaignListItemBinding.setHideOther(index == (offerList.size() - 1));
                index++;
                // Offered product name, or amount discount when there is no product
                if (offer.getProduct() == null) {
                    campaignListItemBinding.tvProduct.setText(getResources().getString(R.string.cart_amount_discount));
                } else {
                    campaignListItemBinding.tvProduct.setText(offer.getProduct().getName());
                }
                //Amount
                Double amount = offer.getOffer().getAmount();

                //Quantity
                Double quantity = offer.getQuantity();

                //Discount
                Double discount = offer.getDiscount();

                //Discount in percentage
                if (offer.getOffer().getPercentage()) {
                    // Percentage offers show the offer amount followed by a percent sign, so 5.0
                    // becomes "5.0%". The quantity and discount fields appear only when they are
                    // above 0.
                    campaignListItemBinding.setShowSecond(true);
                    campaignListItemBinding.tvAmountPercentage.setText(amount + "%");
                }

                if (quantity != null && quantity > 0) {
                    campaignListItemBinding.setShowThird(true);
                    campaignListItemBinding.tvQuantity.setText(String.valueOf(quantity));
                }

                if (discount != null && discount > 0) {
                    campaignListItemBinding.setShowFourth(true);
                    campaignListItemBinding.tvDiscountAmount.setText(String.valueOf(discount));
                }
                binding.llSecond.addView(campaignListItemBinding.getRoot());
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // Set the navigation drawer toggle button to a back button
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws if the host activity has no support action bar.
            Objects.requireNonNull(actionBar);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        logger = ActivityLogCache.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());

        // The order view model is scoped to this fragment, while the submit-flag and return view
        // models are scoped to the activity and outlive this screen.
        viewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        // LiveData replays its latest value to a new observer, so clearing the campaigns first
        // keeps a retained list from reopening the offers dialog.
        viewModel.setCampaigns(null);
        submitViewModel = new ViewModelProvider(requireActivity()).get(OrderDiscountViewModel.class);
        returnViewModel = new ViewModelProvider(requireActivity()).get(ReturnViewModel.class);
        // Clears pending and ready flags that an earlier screen in the same activity may have left
        // behind.
        submitViewModel.resetState();
        binding.setPendingItem(viewModel);

        observeLiveData();
        // The order of the setup calls matters. loadDealerOrDistributor and populateMarkets need
        // the customer or distributor that readArguments restores, setupProductRecycler needs the
        // restored lines, and setupPaymentType must run before updateCreditVisibility so that a
        // draft's credit choice shows the card.
        readArguments();
        setupLocation();
        initProductListHelper();
        loadDealerOrDistributor();
        setupEmpty();
        setupProductRecycler();
        restoreAssetImage();
        updateTotals();
        populateMarkets();
        renderOfferViews();
        setupPaymentType();
        updateCreditVisibility();
        populateTransportModes();
        updateDeliveryDateText();

        setupClickListeners();
        // Sends the first detail request for the restored lines.
        sendOrderAndSave();
        if (viewModel.isReturnedItemsAllowed()) {
            checkReturnReasonPermission();
        }

    }

    /**
     * Because returnViewModel is activity-scoped, a photo and serial captured earlier in the same
     * activity are shown again.
     */
    private void restoreAssetImage() {
        PhotoRecord photoRecord = returnViewModel.getInvoice();
        if (photoRecord != null) {
            binding.toolbarBinding.primaryIcon.setImageBitmap(photoRecord.getImage());
        }
        String serial = returnViewModel.getRemarks();
        binding.setTitle(serial);
    }

    /**
     * Copies the draft into the view model. Each line's product is reloaded from ProductDao by id
     * and the line is recalculated with the current pricing flags; lines without a product are
     * dropped.
     */
    private void clearSavedOrder() {
        if (savedOrder != null) {
            if (AppUtils.hasText(viewModel.getDeviceId()))
                viewModel.setDeviceId(savedOrder.getCode());

            // setShowContent is switched on only for a draft that has a stored id.
            if (savedOrder.getId() != null)
                binding.setShowContent(true);

            viewModel.setDistributor(savedOrder.getDistributor());
            viewModel.setCustomer(savedOrder.getCustomer());
            viewModel.setLatitude(savedOrder.getWeight());
            viewModel.setLongitude(savedOrder.getVolume());

            transportMode = savedOrder.getTransportMode();
            deliveryDate = savedOrder.getOrderDate();

            List<OrderDetailsBaseDTO> orderDetailsList = new ArrayList<>();

            for (OrderDetailsBaseDTO orderDetails : savedOrder.getDetails()) {
                if (orderDetails.getProduct() != null) {
                    orderDetails.setProduct(new ProductDao(context).findById(orderDetails.getProduct().getId()));
                    orderDetails.setDiscount(orderDetails.getDiscount());
                    orderDetailsList.add(
                            OrderNotificationHelper.recalculateOrderLine(orderDetails, isPrimary, isDealerOrder,
                                    viewModel.isDiscountInPercentage(),
                                    viewModel.isVatOnDeclaredPrice(),
                                    viewModel.isVatOnDiscountedPrice(),
                                    viewModel.isSubTotalWithDiscount(),
                                    viewModel.isSubmitted()));
                }
            }
            viewModel.setOrderDetails(orderDetailsList);

            selectedCampaigns = savedOrder.getCampaigns();

            if (savedOrder.getNote() != null) {
                binding.etSearch.setText(savedOrder.getNote());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1010 is the stock list: its Site carries the edited lines, which replace the
        // current ones.
        if (requestCode == 1010) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Site salesOrder = (Site) bundle.getSerializable("ORDER_DETAILS");
                    if (salesOrder != null) {
                        onDetailsSelected(salesOrder.getDetails());
                    }
                }
            }
        } else if (requestCode == 901) {
            // Request 901 reloads the stored image through the photo helper after a successful
            // capture.
            if (resultCode == Activity.RESULT_OK) {
                if (imageHelper != null) {
                    imageHelper.loadStoredImage();
                }
            }
        } else if (requestCode == 1014 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                try {
                    List<String> scannedSerials = bundle.getStringArrayList("serial_list");
                    String newSerial = null;
                    if (AppUtils.isNotEmpty(scannedSerials)) {
                        String scannedSerial = scannedSerials.get(0);
                        logger.addLog("ASSET: OrderAddFragment - scanned serial -> " + scannedSerial);
                        boolean isSerialExist = returnViewModel.getAssetBySerial(scannedSerial) != null;
                        CustomerDTO customerDTO = viewModel.getCustomer();
                        if (customerDTO != null) {
                            logger.addLog("ASSET: OrderAddFragment - serial -> " + scannedSerial + " , isSerialExist " + isSerialExist + " for Customer name -> " + customerDTO.getCustomerName() + ", customerid -> " + customerDTO.getId());
                        }

                        // With matching required, a serial missing from the customer's asset list
                        // clears the stored serial and offers retry or discard. Otherwise the
                        // first scanned serial is stored even when it is unmatched.
                        if (!isSerialExist && viewModel.isSerialMustMatch()) {
                            // Show confirmation dialog telling that this serial number is not matched
                            showSerialMismatchDialog();
                        } else {
                            newSerial = scannedSerial;
                        }
                    }
                    returnViewModel.setRemarks(newSerial);
                    binding.setTitle(newSerial);
                } catch (JsonSyntaxException e) {
                    ErrorLogger.log(e, "OrderAddFragment > BarcodeScan on activity  result - ");
                    e.printStackTrace();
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.order_add_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding follows the view lifecycle, and so does the back callback, which goes away
        // with the view.
        binding = DataBindingUtil.inflate(inflater, R.layout.rtm_order_add_fragment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        setHasOptionsMenu(true);

        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back asks for confirmation. A yes answer clears the return state and navigates
                // up, and nothing is saved.
                UiHelper.showYesNoDialog(context, R.string.dialog_title_warning, R.string.order_add_exit_confirm,
                        (d, w) -> onExitConfirmed(d, w), null);
            }

            private void onExitConfirmed(DialogInterface d, int w) {
                clearAndExit();
            }
        });
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home goes through the activity's back handling, which reaches the confirmation callback
        // registered in onCreateView.
        if (id == android.R.id.home) {
            navigateBack();
            return true;
        }
        if (id == R.id.action_campaign) {
            openCampaignList();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending debounced request so no detail request is sent after destruction,
        // then stops location updates and disconnects the client.
        handler.removeCallbacks(r);
        if (fusedLocationClient != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_campaign);
        // The campaign menu entry shows only with the campaign view permission for the current
        // order kind.
        item.setVisible(PermissionUtils.hasPermission(context, isPrimary ? ActionPermission.VIEW_DISTRIBUTOR_CAMPAIGN : ActionPermission.VIEW_CUSTOMER_CAMPAIGN));
    }

    @Override
    public void onResult(ResultEvent result) {

        // Each branch below matches one request key and returns, so exactly one handler runs for a
        // result.
        if (result == null) return;

        // Detail reply for a primary order. A non-200 status shows the message with a Refresh
        // option. Campaign selection opens when the applicable group count differs from the
        // applied count, for example 2 groups against none applied after a reset, or when
        // suggestions have not been shown; otherwise the offers are drawn and setSubmitEnabled
        // lets a pending submit or preview continue.
        if (AppUtils.isIntegerEqual(result.getRequestId(), PrimaryOrderDetailsLoader.requestCode)) {
            if (!(result.getData() instanceof PrimaryOrderDetailsResponse)) return;
            PrimaryOrderDetailsResponse response = (PrimaryOrderDetailsResponse) result.getData();
            if (response.getStatusCode() != 200) {
                showErrorDialog(response.getStatusMessage());
                return;
            }
            OrderBaseDTO primaryOrder = response.getData().getPrimaryOrder();
            // The reply replaces order even when it is null, and a null order then stops
            // processing.
            this.order = primaryOrder;
            if (primaryOrder == null) return;
            updateOrderTotals();
            applicableCampaigns = primaryOrder.getApplicableCampaignList();
            suggestedCampaigns = primaryOrder.getCampaignSuggestionList();
            if (AppUtils.sizeOf(applicableCampaigns) != AppUtils.sizeOf(appliedCampaigns) || (!campaignSuggestionShown && AppUtils.sizeOf(suggestedCampaigns) > 0)) {
                showCampaignDialog();
            } else {
                renderOfferViews();
                setSubmitEnabled();
            }
            return;
        }
        // Secondary submit reply. The worker is scheduled here and again inside
        // handleSubmitResponse; the REPLACE policy keeps a single periodic request.
        if (AppUtils.isIntegerEqual(result.getRequestId(), FenroBexAdder.requestCode)) {
            try {
                if (result.getData() instanceof SaveResult) {
                    SaveResult saveResult = (SaveResult) result.getData();
                    if (saveResult != null) {
                        scheduleVisitWorker(context);
                        BaseAddResponseData data = saveResult.getResponse().getData();
                        if (data == null) {
                            throw new EmptyResponseException("Data");
                        }
                        saveCustomerPhoto(viewModel.getCustomer());
                        handleSubmitResponse(data);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Primary submit reply. A missing response body is caught as an EmptyResponseException
        // inside handleSubmitResponse.
        if (AppUtils.isIntegerEqual(result.getRequestId(), PrimaryOrderSavePresenter.requestCode)) {
            try {
                if (result.getData() instanceof SaveResult) {
                    SaveResult saveResult = (SaveResult) result.getData();
                    if (saveResult != null) {
                        scheduleVisitWorker(context);
                        handleSubmitResponse(saveResult.getResponse().getData());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Detail reply for a secondary order, handled the same way as the primary detail reply.
        if (AppUtils.isIntegerEqual(result.getRequestId(), FenroBexDetailsPresenter.requestId)) {
            if (!(result.getData() instanceof FenroBexDetailsResponse)) return;
            FenroBexDetailsResponse response = (FenroBexDetailsResponse) result.getData();
            if (response.getStatusCode() != 200) {
                showErrorDialog(response.getStatusMessage());
                return;
            }
            OrderBaseDTO fenroBex = response.getData().getFenroBex();
            this.order = fenroBex;
            if (fenroBex == null) return;
            updateOrderTotals();
            applicableCampaigns = fenroBex.getApplicableCampaignList();
            suggestedCampaigns = fenroBex.getCampaignSuggestionList();
            if (AppUtils.sizeOf(applicableCampaigns) != AppUtils.sizeOf(appliedCampaigns) || (!campaignSuggestionShown && AppUtils.sizeOf(suggestedCampaigns) > 0)) {
                showCampaignDialog();
            } else {
                renderOfferViews();
                setSubmitEnabled();
            }
            return;
        }
        // Errors on this key are only printed.
        if (AppUtils.isIntegerEqual(result.getRequestId(), FenroBexDetailsFetcher.requestCode)) {
            try {
                if (result.getData() instanceof ErrorInfo) throw new Exception();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Only a non-empty list whose first element is a CampaignDTO is passed on, and the
        // observer then opens the offers dialog.
        if (AppUtils.isIntegerEqual(result.getRequestId(), CampaignListPresenter.classId)) {
            try {
                Object o = result.getData();
                if (o instanceof List && !((List) o).isEmpty() && ((List) o).get(0) instanceof CampaignDTO) {
                    List<CampaignDTO> campaignDTOList = (List<CampaignDTO>) o;
                    viewModel.setCampaigns(campaignDTOList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Visit added. The engagement preferences, including the entry keyed by value index 5, are
        // cleared before the order is submitted. An ErrorInfo reply skips all of this, and the
        // order is not sent.
        if (AppUtils.isIntegerEqual(result.getRequestId(), EngagementSaveTask.taskId)) {

            try {
                if (result.getData() instanceof ErrorInfo) throw new Exception();

                Long id = (Long) result.getData();
                logger.addLog("OrderAddFragment: Visit add successfully. id - " + id);

                List<String> values = viewModel.getSavedEngagementTypes();
                String key = values != null && values.size() > 5 ? values.get(5) : "";
                PrefStore.remove(getContext(), "PREF_ENGAGEMENT");
                AppPrefs.clearVisitData(getContext());

                PrefStore.removeEntry(getContext(), key);
                AppPrefs.clearVisitDetails(context);

                recordReceivable();

                dispatchOrderSubmit();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }
        // Check-out done. The same cleanup runs, plus the stored check-in id is cleared, then the
        // order is submitted; an ErrorInfo reply sends nothing.
        if (AppUtils.isIntegerEqual(result.getRequestId(), CheckOutSubmitter.requestCode)) {

            try {
                if (result.getData() instanceof ErrorInfo) throw new Exception();

                logger.addLog("OrderAddFragment: Visit check-out successfully.");

                List<String> values = viewModel.getSavedEngagementTypes();
                String key = values != null && values.size() > 5 ? values.get(5) : "";
                PrefStore.remove(getContext(), "PREF_ENGAGEMENT");
                AppPrefs.clearVisitData(getContext());
                PrefStore.removeEntry(getContext(), key);
                AppPrefs.clearVisitDetails(context);

                AppPrefs.clearEngagementCheckInId(context);

                recordReceivable();

                dispatchOrderSubmit();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }
        // Marks the asset list as loaded before reading it, then logs the serials and stores the
        // list that onActivityResult checks scanned serials against.
        if (AppUtils.isIntegerEqual(result.getRequestId(), AssetListTask.requestId)) {
            try {
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                assetListLoaded = true;
                List<AssetListDTO> assetList = (List<AssetListDTO>) result.getData();
                if (AppUtils.isNotEmpty(assetList)) {
                    List<String> serials = new ArrayList<>();
                    for (AssetListDTO asset : assetList) {
                        if (asset != null) serials.add(asset.getSerial());
                    }
                    if (viewModel.getCustomer() != null) {
                        logger.addLog("ASSET: Serial list " + AppUtils.joinComma(serials) + " for customer -> " + viewModel.getCustomer().getCustomerName() + " & customer id -> " + viewModel.getCustomer().getId());
                    }
                }
                returnViewModel.setAssets(assetList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Marks visit types as loaded and caches the returned list in the database.
        if (AppUtils.isIntegerEqual(result.getRequestId(), VisitTypePresenter.classTag)) {
            try {
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                viewModel.setVisitTypesLoaded(true);
                List visitTypeList = (List) result.getData();
                VisitTypeCache.getInstance(DalveNoApplication.getInstance().getDatabase()).saveVisitTypes(visitTypeList);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Fills the return reason spinner; a cast failure is only printed.
        if (AppUtils.isIntegerEqual(ReturnReasonPresenter.requestCode, result.getRequestId())) {
            try {
                List<ReturnReasonDTO> returnReasonList = (List<ReturnReasonDTO>) result.getData();
                populateReturnReasons(returnReasonList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets the pending and ready flags, drops campaign state, then requests details again if
     * basic validation passes.
     */
    private void reloadAndSubmit() {
        submitViewModel.resetState();
        submitAfterValidation();
    }

    /**
     * Sets the details-ready flag. Its observer runs submitIfReady, which continues any pending
     * submit or preview.
     */
    private void setSubmitEnabled() {
        submitViewModel.setTransportModeVisible(Boolean.TRUE);
    }

    @Override
    public void onResume() {
        // Requires the host to be HomeActivity; the cast fails otherwise.
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * When the visit summary is skipped and visit values exist, the visit is closed first: the
     * asset photo is uploaded if required, then check-out or visit add runs. The order is
     * submitted only from the visit result in onResult. Otherwise the order is submitted
     * directly.
     */
    private void submitVisitFlow() {
        boolean hasVis = AppUtils.isNotEmpty(viewModel.getSavedEngagementTypes());
        boolean flg2 = viewModel.isSkipVisitSummary();
        logger.addLog("OrderAddFragment: hasVisitValues=" + hasVis + ", skipVisitSummaryAndSubmitVisit=" + flg2);
        if (flg2 && hasVis) {
            boolean isVis = AppUtils.isTrue(viewModel.getAssetCountValid().getValue());
            if (isVis) {
                PhotoRecord record = returnViewModel.getInvoice();
                // When assets must be counted and the photo has no path, the flow stops at a toast
                // and nothing is submitted.
                if (record == null || !AppUtils.hasNonEmptyText(record.getPath())) {
                    UiHelper.showLongToastRes(context, R.string.order_asset_image_validation);
                } else {
                    handleImageResultPlaceholder();
                }
            } else {
                submitVisitIfNeeded();
            }
        } else {
            dispatchOrderSubmit();
        }
    }

    /**
     * Chooses check-out when a customer engagement is creatable, and visit add otherwise. Both
     * replies go to onResult, which submits the order.
     */
    private void submitVisitIfNeeded() {
        if (viewModel.isCustomerEngagementCreatable()) {
            submitVisitCheckOut();
        } else {
            submitVisitAdd();
        }
    }

    /**
     * Fills spinnerFirst with a null prompt at 0. Because the prompt is added only when absent,
     * repeated calls on the same list keep a single prompt.
     */
    private void updateCreditVisibility() {
        List<CreditOptionDTO> creditOptionDTOList = viewModel.getCreditOptions();
        if (creditOptionDTOList == null) creditOptionDTOList = new ArrayList<>();

        if (creditOptionDTOList.isEmpty() || creditOptionDTOList.get(0) != null) {
            creditOptionDTOList.add(0, null);
        }

        List<Long> creditIdList = new ArrayList<>();
        List<String> creditNameList = new ArrayList<>();

        for (CreditOptionDTO creditOption : creditOptionDTOList) {
            String s;
            if (creditOption == null) {
                creditIdList.add(null);
                s = getResources().getString(R.string.common_please_select);
            } else {
                creditIdList.add(creditOption.getId());
                s = creditOption.getName();
                s = UiHelper.blankToResourceString(context, s);
            }
            creditNameList.add(s);
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, creditNameList);
        binding.spinnerFirst.setAdapter(dataAdapter);

        int selected = 0;
        // Exactly one real option, which makes two entries with the prompt, is preselected; a
        // draft's credit option overrides that by id.
        if (creditOptionDTOList.size() == 2) {
            selected = 1;
        }
        if (savedOrder != null && savedOrder.getCreditOption() != null) {
            selected = UiHelper.indexOfLongOrZero(creditIdList, savedOrder.getCreditOption().getId());
        }
        binding.spinnerFirst.setSelection(selected);

        final List<CreditOptionDTO> finalCreditOptionList = creditOptionDTOList;
        binding.spinnerFirst.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking the prompt sets the selected credit option to null, which validateOrder
                // rejects for credit orders that need an option.
                viewModel.setSelectedCreditOption(finalCreditOptionList.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adaterView) {

            }
        });

        // The card is shown only for primary orders paying by credit when credit options apply.
        boolean visibility = isPrimary && isCreditPaymentFlag && viewModel.isCreditOptionAdded();
        UiHelper.setVisibleOrGone(binding.cardView, visibility);
    }

    /**
     * Local total shown until the server reply arrives: lines of 120.0 and 80.5 give 200.5, and
     * lines with a null total add nothing.
     */
    private void updateTotals() {
        if (viewModel.getOrderDetails() != null) {
            double total = 0d;
            if (viewModel.getOrderDetails() != null) {
                for (OrderDetailsBaseDTO orderDetails : viewModel.getOrderDetails()) {
                    if (orderDetails == null) continue;
                    if (orderDetails.getTotalAmount() != null) {
                        total += orderDetails.getTotalAmount();
                    }

                    if (orderDetails.getSubTotal() != null) {
                        orderDetails.getSubTotal().doubleValue();
                    }
                }
            }

            binding.tvTenth.setText(NumberFormatUtils.formatCurrency(total));
        }
    }

    private void updateDeliveryDateText() {
        if (deliveryDate != null) {
            binding.tvSixth.setText(DateUtils.formatDisplayDate(deliveryDate));
        }
    }

    @Override
    public void onIdSelected(Long productId) {
        // A product id chosen in the adapter loads that product's campaigns.
        loadCampaignList(productId);
    }

    private void openAssetImage() {
        if (returnViewModel.getInvoice() != null && AppUtils.hasNonEmptyText(returnViewModel.getInvoice().getPath())) {
            ImageViewerLauncher.openImageFile(context, returnViewModel.getInvoice().getPath());
        }
    }

    /**
     * Posts null first so that the previous list is cleared. The observer ignores null, and the
     * new list then opens the offers dialog.
     */
    private void loadCampaignList(Long productId) {
        viewModel.setCampaigns(null);

        new CampaignListPresenter(context, this)
                .setTeamScope(isPrimary)
                .setSelfScope(isDealerOrder)
                .setProductId(productId)
                .execute();
    }

    /**
     * Drops every campaign choice and the last server order, then clears the offer rows. The next
     * detail reply therefore reopens campaign selection.
     */
    private void resetCampaigns() {
        applicableCampaigns = null;
        campaignRadioGroups = null;
        appliedCampaigns = null;
        order = null;
        campaignSuggestionShown = false;
        renderOfferViews();
    }

    /**
     * Builds the campaign dialog from the last reply. With no applicable groups and no
     * suggestions, it shows only a message that there is nothing to apply.
     */
    private void showCampaignDialog() {
        if (AppUtils.isNotEmpty(applicableCampaigns) || AppUtils.isNotEmpty(suggestedCampaigns)) {
            campaignRadioGroups = new ArrayList<>();
            Dialog campaignDialog;
            int version = Build.VERSION.SDK_INT;
            if (version >= Build.VERSION_CODES.LOLLIPOP)
                campaignDialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog);
            else
                campaignDialog = new Dialog(context);

            Window window = campaignDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            campaignDialog.setCancelable(false);
            campaignDialog.setCanceledOnTouchOutside(false);
            campaignDialog.setContentView(R.layout.dialog_campaign);

            LinearLayout llCampaignSelection = campaignDialog.findViewById(R.id.ll_campaign_select);

            Button btnCancel = campaignDialog.findViewById(R.id.btn_cancel);
            Button btnSubmit = campaignDialog.findViewById(R.id.btn_campaign_selection_done);

            List<RadioGroup> radioGroupList = new ArrayList<>();

            boolean campaignApplied = false;
            boolean groupedCampaign = false;
            boolean groupedCampaignAvailable = false;
            if (AppUtils.isNotEmpty(applicableCampaigns)) {
                for (List<CampaignDTO> list : applicableCampaigns) {
                    if (AppUtils.sizeOf(list) == 1) {
                        campaignApplied = true;
                    } else if (AppUtils.sizeOf(list) > 1) {
                        groupedCampaign = true;
                    }
                }
                // Single-campaign groups are listed as already applied under one heading.
                if (campaignApplied) {
                    // Add heading
                    TextView tv = new TextView(context);
                    tv.setText(R.string.campaign_applied);
                    tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
                    llCampaignSelection.addView(tv);

                    for (List<CampaignDTO> campaignList : applicableCampaigns) {
                        if (AppUtils.sizeOf(campaignList) == 1) {
                            for (CampaignDTO campaign : campaignList) {
                                if (campaign == null) continue;
                                TextView textView = new TextView(context);
                                String s = UiHelper.formatResource(context, R.string.campaign_applied_tv, campaign.getName());
                                textView.setText(s);
                                llCampaignSelection.addView(textView);
                            }
                        }
                    }
                }

                // Every group, including single and empty ones, gets a RadioGroup and an entry in
                // campaignRadioGroups, keeping that list index-aligned with applicableCampaigns.
                // Only the buttons of multi-option groups are placed in the layout.
                for (int campaignIndex = 0; campaignIndex < applicableCampaigns.size(); campaignIndex++) {

                    List<CampaignDTO> campaignList = applicableCampaigns.get(campaignIndex);

                    RadioGroup radioGroup = new RadioGroup(context);
                    List<RadioButton> radioButtonList = new ArrayList<>();

                    if (AppUtils.isNotEmpty(campaignList)) {

                        if (AppUtils.sizeOf(campaignList) > 1) {
                            addDivider(llCampaignSelection);
                            TextView tv = new TextView(context);
                            tv.setText(R.string.campaign_select);
                            tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
                            llCampaignSelection.addView(tv);
                        }

                        for (CampaignDTO campaign : campaignList) {
                            if (campaign == null) continue;

                            RadioButton radioButton = new RadioButton(context);
                            radioButton.setId(View.generateViewId());
                            radioButtonList.add(radioButton);


                            // Preselects any button whose campaign id is among the previous
                            // choices.
                            if (AppUtils.isNotEmpty(selectedCampaigns)) {
                                for (CampaignDTO cmp : selectedCampaigns) {
                                    if (AppUtils.isLongEqual(campaign.getId(), cmp.getId())) {
                                        radioButton.setChecked(true);
                                    }
                                }
                            }

                            if (AppUtils.sizeOf(campaignList) > 1) {
                                LinearLayout linearLayout = new LinearLayout(context);
                                LinearLayout checkboxLayout = new LinearLayout(context);
                                checkboxLayout.setOrientation(LinearLayout.VERTICAL);

                                linearLayout.addView(radioButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                linearLayout.addView(checkboxLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


                                TextView textView = new TextView(context);

                                textView.setText(UiHelper.blankToResourceString(context, campaign.getName()));
                                checkboxLayout.addView(textView);


                                final int finalCampaignIndex = campaignIndex;
                                // The buttons sit inside nested LinearLayouts rather than directly
                                // in the RadioGroup, so the group does not make them exclusive;
                                // the click handler unchecks the rest of that group.
                                radioButton.setOnClickListener(v -> onCampaignRadioClick(finalCampaignIndex, v));
                                radioGroup.addView(linearLayout);
                                groupedCampaignAvailable = true;
                            }
                        }
                    }
                    llCampaignSelection.addView(radioGroup);
                    radioGroupList.add(radioGroup);
                    campaignRadioGroups.add(radioButtonList);
                }
            }
            if (AppUtils.isNotEmpty(suggestedCampaigns)) {
                if (campaignApplied || groupedCampaign) {
                    addDivider(llCampaignSelection);
                }
                TextView textView2 = new TextView(context);
                textView2.setText(R.string.campaign_suggestion);
                textView2.setTypeface(textView2.getTypeface(), Typeface.BOLD);
                llCampaignSelection.addView(textView2);
                for (CampaignDTO campaign : suggestedCampaigns) {
                    if (campaign == null) continue;
                    TextView textView = new TextView(context);
                    String s = UiHelper.formatResource(context, R.string.campaign_suggestion_tv, campaign.getName());
                    textView.setText(s);
                    llCampaignSelection.addView(textView);
                }
                // Set as soon as suggestions are listed, so onResult does not reopen the dialog
                // just for them.
                campaignSuggestionShown = true;
            }

            btnCancel.setOnClickListener(v -> dismissDialog(campaignDialog, v));

            btnSubmit.setOnClickListener(v -> onCampaignDoneClick(campaignDialog, v));

            // Without suggestions or any choice to make, the dialog is never shown. Single-option
            // groups are applied at once and details are requested again, and that reply then has
            // matching counts.
            if (AppUtils.isNotEmpty(suggestedCampaigns) || groupedCampaignAvailable) {
                campaignDialog.show();
            } else {
                collectSelectedCampaigns();
                updateTotals();
                renderOfferViews();
                campaignDialog.dismiss();
                sendOrderAndSave();
            }
        } else {
            UiHelper.showOkDialog(context, R.string.dialog_title_success, R.string.campaign_nothing_to_apply);
        }
    }


    private void onCampaignRadioClick(int index, View v) {
        checkRadioInGroup(index, v.getId());
    }

    /**
     * Checks only the clicked button within its group and unchecks the others; an index outside
     * the list is caught and ignored.
     */
    private void checkRadioInGroup(int index, int id) {
        if (AppUtils.isNotEmpty(campaignRadioGroups)) {
            List<RadioButton> radioButtonList = null;
            try {
                radioButtonList = campaignRadioGroups.get(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (AppUtils.isNotEmpty(radioButtonList)) {
                for (RadioButton radioButton : radioButtonList) {
                    radioButton.setChecked(radioButton.getId() == id);
                }
            }
        }
    }


    /**
     * Public form of the same 2-second debounce, used by the return row listeners; it shares r
     * with the other edit paths.
     */
    public void scheduleRefresh() {

        // Remove any existing callbacks to avoid duplicate calls
        handler.removeCallbacks(r);

        // Define your target function
        r = new Runnable() {
            @Override
            public void run() {
                // Code to execute after 2 seconds
                sendOrderAndSave();
            }
        };
        handler.postDelayed(r, 2000L);
    }

    /**
     * Returns 12.5 for "12.5", and 0 for blank or unparsable text such as "abc".
     */
    private double parseAmount(String text) {
        if (AppUtils.isBlankText(text)) return 0;
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Fills spinnerThird with a null prompt at 0, added only when absent. Picking the prompt sets
     * the return reason to null, which validateOrder rejects once returns exist.
     */
    private void populateReturnReasons(List<ReturnReasonDTO> returnReasons) {
        if (returnReasons == null) returnReasons = new ArrayList<>();

        if (returnReasons.isEmpty() || returnReasons.get(0) != null) {
            returnReasons.add(0, null);
        }

        List<String> returnReasonNameList = new ArrayList<>();

        for (ReturnReasonDTO returnReason : returnReasons) {
            String s = returnReason == null ? getResources().getString(R.string.return_reason_select) : returnReason.getReason();
            returnReasonNameList.add(s);
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, returnReasonNameList);
        binding.spinnerThird.setAdapter(dataAdapter);
        binding.spinnerThird.setSelection(0);
        final List<ReturnReasonDTO> finalReturnReasons = returnReasons;
        binding.spinnerThird.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                returnViewModel.setReturnReason(finalReturnReasons.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adaterView) {

            }
        });
    }

    /**
     * Creates the photo helper with a callback that keeps each encoded image as the asset photo.
     */
    private void initProductListHelper() {
        captureListener = new PhotoCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {

            }

            // Stores the bitmap, title and path as the asset photo in the activity-scoped
            // returnViewModel and shows it in the toolbar. The stored path is what later gets
            // uploaded.
            @Override
            public void onImageEncoded(String imageTitle, String imageName, String imagePath) {
                try {
                    if (imageHelper != null) {
                        Bitmap bitmap = imageHelper.getBitmap();
                        if (bitmap != null) {
                            PhotoRecord photoRecord = new PhotoRecord();
                            photoRecord.setImage(bitmap);
                            photoRecord.setTitle(imageTitle);
                            photoRecord.setPath(imagePath);
                            binding.toolbarBinding.primaryIcon.setImageBitmap(bitmap);
                            returnViewModel.setInvoice(photoRecord);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        imageHelper = new PhotoManager(context, this, captureListener);
    }

    /**
     * Uploads only a photo that has a path and no id yet; once the upload succeeds,
     * handleImageResult stores the id and closes the visit. A photo that already has an id skips
     * straight to closing the visit.
     */
    private void handleImageResultPlaceholder() {
        PhotoRecord record = returnViewModel.getInvoice();
        if (record != null && AppUtils.hasNonEmptyText(record.getPath()) && record.getId() == null) {
            new FileUploadByPathTask(context, result -> handleImageResult(record, result))
                    .setCompress(true)
                    .setFilePath(StoragePath.ORDER)
                    .setMaxSize(150, 10)
                    .uploadFile(record.getPath());
        } else if (record != null && record.getId() != null) {
            submitVisitIfNeeded();
        }
    }

}
