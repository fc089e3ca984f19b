/*
 * Runs a form for creating a new customer or editing one passed in, then sends it to the server
 * and updates the local database. The base-class init hooks set up the view model, find the views,
 * read config flags and wire listeners. Photos go into two view-model slots and are uploaded
 * first; when their upload ids arrive, the view model's submit LiveData fires and the customer is
 * sent. A fused location client feeds coordinates and can fill the address. Choosing a market in
 * the embedded fragment drives the distributor list. Server answers for saves and customer types
 * arrive through onResult.
 */
package com.dalveno.generic.ui.customer;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.api.DistributorApi;
import app.base.ToolbarActivity;
import app.cache.CustomerTypeCache;
import app.dao.CustomerDao;
import app.dao.CustomerDistributorDao;
import app.dao.DistributorDao;
import app.dao.SolnoToDao;
import app.data.requests.CustomerAddTask;
import app.data.requests.CustomerTypeListTask;
import app.data.requests.RetailerSaveTask;
import app.exception.EmptyResponseException;
import app.mapper.CustomerTypeMapper;
import app.mapper.JsonUtils;
import app.mapper.MarketMapper;
import app.model.PhotoRecord;
import app.model2.DatedTitleRecord;
import app.model2.LinkedGroupRecord;
import app.model2.OwnedLabelRecord;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.order.viewmodel.ZeroInvoicedFilterViewModel;
import app.permission.ConfigSetting;
import app.permission.PaymentMethod;
import app.permission.UserType;
import app.support.ApiClientFactory;
import app.support.AppPrefs;
import app.support.ImageViewerLauncher;
import app.support.PhotoCallback;
import app.support.PhotoManager;
import app.support.PreferenceAccessor;
import app.support.UserSession;
import app.util.picker.FileUploadTask;
import app.util2.AddressLookup;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CustomerTypeDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerDistributorDTO;
import com.dalveno.generic.dto.CustomerMarketDTO;
import com.dalveno.generic.dto.CustomerProductBrandDTO;
import com.dalveno.generic.dto.CustomerProductLineDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.DistributorListResponse;
import com.dalveno.generic.response.DistributorListResponseData;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import soldefen.MarketFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomerRequestActivity extends ToolbarActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener, ResultListener {

    /**
     * Holds the form state that outlives the activity. Its product slot holds the shop photo and
     * its group slot the trade license photo, each with an upload id. The keyword names which slot
     * the next captured photo fills. It also holds the customer-type LiveData and the submit flag.
     */
    private ZeroInvoicedFilterViewModel viewModel;

    private SolnoToDTO solnoTo;
    private PhotoManager imagePicker;

    private   ScrollView scrollView;
    private   EditText shopNameInput;
    private   LinearLayout customerCodeLayout;
    private   EditText customerCodeInput;
    private   EditText ownerNameInput;
    private   EditText addressInput;
    private   EditText mobileInput;
    private   Spinner shopTypeSpinner;
    private   LinearLayout marketLayout;
    private   ImageView distributorAddButton;
    private   LinearLayout distributorLayout;
    private   CardView paymentCard;
    private   Spinner paymentTypeSpinner;
    private EditText paymentNumberInput;
    private   ImageView shopImageView;
    private   ImageView tradeLicenseImageView;
    private   Button submitButton;
    private   ImageView geoFetchButton;
    private   ImageView shopCancelButton;
    private   ImageView tradeLicenseCancelButton;


    private LocationRequest locationRequest;
    private GoogleApiClient googleApiClient;

    /**
     * The five flags below are read from preferences in onInitListeners and drive field visibility
     * and validation.
     */
    private boolean autoGenerateCustomerCode;
    private boolean distributorRequired;
    private boolean showPaymentNumber;
    private boolean paymentNumberRequired;
    private boolean customerImageRequired;
    /**
     * Never null once initStageBase has run. fillCustomerFromForm writes the form into this same
     * object before each submit.
     */
    private   CustomerDTO customer;
    /**
     * Comes from the extra, else from the customer's first market, and is replaced on every market
     * fragment selection. Validation, the distributor picker and fetchDistributors all need it
     * set.
     */
    private MarketDTO market;
    /**
     * The same list object that populateShopTypes prefixes with a null placeholder. Spinner
     * positions therefore index it directly.
     */
    private   List<OwnedLabelRecord> customerTypes;
    /**
     * Distributors currently chosen for the customer. It is set to null when the market changes
     * unless a distributor was auto-selected. addDistributor ignores a null list.
     */
    private   List<DistributorDTO> distributors;
    private   boolean isEditMode;
    private   Set<Long> marketIds;
    private boolean stateFlag = false;
    private boolean statusFlag = false;
    /**
     * True when the local distributor table holds exactly one row. That row is then preselected
     * and no server fetch is made.
     */
    private   boolean singleDistributorOnly;


    /**
     * Used for the location-settings resolution dialog; a cancelled result finishes the activity.
     */
    private final int requestCodeStatus = 101;
    private final int requestCodeAuxiliary = 103;
    private final   int requestCodeDistributor = 104;
    boolean hasPendingRequest = false;
    /**
     * Both stay 0.0 until the first fix arrives. A new customer is saved with whatever values are
     * held at submit time.
     */
    private   Double latitude = 0.0;
    private   Double longitude = 0.0;
    /**
     * Keeps checkLocationSettings from starting a second check while one is running or its dialog
     * is showing.
     */
    private boolean isLocationRequesting = false;
    /**
     * A value of 0 turns off the digit-length checks for the mobile and payment numbers.
     */
    private   int mobileDigitCount = 0;
    private   UserDTO currentUser;
    private int radioGroupCheckIndex = 0;
    private String pendingText = "";
    private boolean distributorAutoSelected = false;
    private int marketRank = -1;
    /**
     * Set after the first location-based address fill, so later fixes do not overwrite the
     * address.
     */
    private   boolean addressFilledFromLocation;
    /**
     * Ids of the distributors already linked when editing began. fillCustomerFromForm sends any
     * that were dropped as deleted.
     */
    private   Set<Long> distributorIds = new HashSet<>();


    /**
     * Restores the camera icon and empties the shop photo slot, so the next tap on the image
     * starts a capture again instead of opening the viewer.
     */
    private void clearShopImage() {
        shopCancelButton.setVisibility(View.GONE);
        shopImageView.setImageResource(R.drawable.ic_camera);
        viewModel.setProduct(null);
    }

    /**
     * Submission takes one of two routes. With no photo awaiting upload, the customer is sent at once.
     * Otherwise only the uploads start here, and submitCustomer runs later from
     * onSubmitStateChanged when canSubmit turns true. If a photo is held but its path is empty, no
     * upload starts and nothing is submitted on this call.
     */
    private void validateAndSubmit() {
        boolean formValid = validateForm();
        if (formValid) {
            // True when each slot is either empty or already has an upload id. Example: a shop
            // photo taken but not yet uploaded has a product but a null product id, so this is
            // false and the upload route is taken.
            boolean imageEmpty = (viewModel.getGroup() == null || viewModel.getGroupId() != null) && (viewModel.getProduct() == null || viewModel.getProductId() != null);
            if (imageEmpty) {
                submitCustomer();
            } else {
                // images are uploaded first; submission follows once the upload ids are set
                if (viewModel.getProduct() != null && AppUtils.hasNonEmptyText(viewModel.getProduct().getPath())) {
                    // uploadShopImage itself skips a slot whose id is already set, so a retry
                    // after one of two uploads succeeded resends only the other.
                    uploadShopImage();
                }
                if (viewModel.getGroup() != null && AppUtils.hasNonEmptyText(viewModel.getGroup().getPath())) {
                    uploadTradeLicense();
                }
            }
        }
    }

    private void clearTradeLicenseImage() {
        tradeLicenseCancelButton.setVisibility(View.GONE);
        tradeLicenseImageView.setImageResource(R.drawable.ic_camera);
        viewModel.setGroup(null);
    }

    /**
     * Collects the id of the customer's first market plus the ids of that market's parents. It
     * stops early, leaving marketIds null, when the customer has no markets.
     */
    private void loadMarketIds(){
        if(customer == null || customer.getMarketList() == null || customer.getMarketList().isEmpty()) return;
        marketIds = new HashSet<>();
        MarketDTO primaryMarket = customer.getMarketList().get(0);
        if(primaryMarket == null) return;
        marketIds.add(primaryMarket.getId());
        for(MarketDTO m : primaryMarket.getParentMarketList()) marketIds.add(m.getId());

    }

    /**
     * Asks for high-accuracy fixes every 10 seconds (10*1000 ms). connect returns at once; updates
     * start in onConnected.
     */
    private void initLocationClient(){
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10*1000)
                .setFastestInterval(10*1000);

        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        googleApiClient.connect();
    }

    private void initImagePicker() {
        // Captured photos are wrapped in a PhotoRecord and stored in the slot named by the view
        // model's keyword. Any other keyword stores nothing, and showImagePreview then shows
        // nothing either. A missing bitmap is ignored.
        imagePicker = new PhotoManager(this, new PhotoCallback() {
            @Override
            public void onImageEncoded(String base64, String imageType, String imagePath) {
                try {
                    if (imagePicker != null) {
                        Bitmap bitmap = imagePicker.getBitmap();
                        if (bitmap != null) {
                            PhotoRecord photoRecord = new PhotoRecord();
                            photoRecord.setImage(bitmap);
                            photoRecord.setPath(imagePath);
                            photoRecord.setCode(imageType);
                            String photoKey = CustomerRequestActivity.this.viewModel.getKeyword();
                            if (photoKey != null && photoKey.equals("SHOP_IMAGE_KEY")) {
                                CustomerRequestActivity.this.viewModel.setProduct(photoRecord);
                            } else if (photoKey != null && photoKey.equals("TRADE_LICENSE_IMAGE_KEY")) {
                                CustomerRequestActivity.this.viewModel.setGroup(photoRecord);
                            }
                            showImagePreview(photoRecord);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBitmapReady(Bitmap bitmap) {

            }
        });
    }

    /**
     * Keeps distributors non-null so addDistributor can append a picker result.
     */
    private void ensureDistributorList() {
        if (this.distributors == null) {
            this.distributors = new ArrayList<>();
        }
    }

    /**
     * Copies the rank only when every link in the user, role and chain is present; otherwise
     * marketRank stays -1.
     */
    private void loadMarketRank(){
        if(currentUser != null && currentUser.getUserRole() != null && currentUser.getUserRole().getSolnoTo() != null && currentUser.getUserRole().getSolnoTo().getRank() != null) {
            marketRank = currentUser.getUserRole().getSolnoTo().getRank();
        }
    }

    private void setAddressText(String address) {
        addressInput.setText(address);
    }

    @Override
    protected void onInitBeforeViews() {
        super.onInitBeforeViews();
        // The view model's getDistributors LiveData delivers the OwnedLabelRecord list that is
        // handled here as customer types.
        observeCustomerTypes(viewModel.getDistributors());
        // getCanSearch is the flag that triggers submission once the photo uploads finish.
        observeSubmitState(viewModel.getCanSearch());
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_customer_request);
    }

    @Override
    protected void runInitSteps() {
        super.runInitSteps();
        initLocationClient();
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        distributorAddButton.setOnClickListener(this::onDistributorAddClicked);
        submitButton.setOnClickListener(this::onSubmitClicked);

        geoFetchButton.setOnClickListener(this::onGeoFetchClicked);
        shopCancelButton.setOnClickListener(this::onShopCancelClicked);
        tradeLicenseCancelButton.setOnClickListener(this::onTradeLicenseCancelClicked);
        shopImageView.setOnClickListener(this::onShopImageClicked);
        tradeLicenseImageView.setOnClickListener(this::onTradeLicenseClicked);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        mobileDigitCount = PreferenceAccessor.getIntPref(this, ConfigSetting.NUMBER_OF_DIGITS_OF_MOBILE_NUMBER);
        autoGenerateCustomerCode = PreferenceAccessor.getBooleanPref(this, ConfigSetting.AUTO_GENERATE_CUSTOMER_CODE);
        distributorRequired = PreferenceAccessor.getBooleanPref(this, ConfigSetting.DISTRIBUTOR_REQUIRED_FOR_CUSTOMER);
        showPaymentNumber = PreferenceAccessor.getBooleanPref(this, ConfigSetting.SHOW_RETAILER_PAYMENT_NUMBER);
        paymentNumberRequired = PreferenceAccessor.getBooleanPref(this, ConfigSetting.RETAILER_PAYMENT_NUMBER_REQUIRED);
        customerImageRequired = PreferenceAccessor.getBooleanPref(this, ConfigSetting.CUSTOMER_IMAGE_REQUIRED);
    }

    @Override
    public void onResult(ResultEvent result){
        if(result == null) return;
        if(AppUtils.isIntegerEqual(result.getRequestId(), CustomerAddTask.requestCode)){
            try{
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                Long id = (Long) result.getData();
                // After an edit succeeds, the local row is updated with the values just sent.
                new CustomerDao(this).update(customer);
                AppUtils.fetchZaltaRoDateTime(new DatedTitleRecord(), this, (DalveNoApplication) getApplication());
                showResourceMessageDialog(R.string.dialog_title_success, R.string.edit_successful);
            } catch (Exception e){
                e.printStackTrace();
            }
        } else if(AppUtils.isIntegerEqual(result.getRequestId(), RetailerSaveTask.requestCode)){
            try{
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                Long id = (Long) result.getData();
                AppUtils.fetchZaltaRoDateTime(new DatedTitleRecord(), this, (DalveNoApplication) getApplication());
                // The local copy is saved only when the server returned an id, in the market it was
                // requested in. The dialog still appears, and a null id is passed on.
                if(id != null){
                    customer.setId(id);
                    customer.setMarketList(Collections.singletonList(market));
                    new CustomerDao(this).saveAll(Collections.singletonList(customer));
                }
                showMessageOkDialog(R.string.dialog_title_success, getResources().getString(R.string.customer_add_success), (dialog, which) -> onAddSuccessConfirmed(id, dialog, which));
            } catch (Exception e){
                e.printStackTrace();
            }
        } else if(AppUtils.isIntegerEqual(result.getRequestId(), CustomerTypeListTask.requestCode)){
            try{
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                // The type list from the server is written to CustomerTypeCache.
                List<CustomerTypeDTO> customerTypes = (List<CustomerTypeDTO>) result.getData();
                CustomerTypeCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveCustomerTypes(customerTypes);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        Intent i = getIntent();
        Bundle parms = i.getExtras();
        if (parms != null) {
            customer = (CustomerDTO) parms.getSerializable("CUSTOMER_DETAILS_KEY");
            market = (MarketDTO) parms.getSerializable("MARKET_DETAILS_KEY");
            if (customer != null) {
                List<MarketDTO> marketList = customer.getMarketList();
                if (market == null) {
                    if (AppUtils.isNotEmpty(marketList)) {
                        // With no market extra, the customer's first stored market becomes the
                        // selection.
                        market = marketList.get(0);
                    }
                }
            }
            isEditMode = parms.getBoolean("EDIT_CUSTOMER", false);
        }
        // A new customer starts as an empty DTO, so the form fill and submit always have an object
        // to write into.
        if (customer == null) {
            customer = new CustomerDTO();
        }
        currentUser = UserSession.getUser(this);
        loadMarketIds();
        initImagePicker();
        loadMarketRank();
        ensureDistributorList();
        loadSolnoTo();
        List<DistributorDTO> allDistributors = new DistributorDao(this).getAll();
        // Example: the DAO returns one distributor D1. Then distributors is [D1] and
        // distributorAutoSelected is true, so refreshDistributorView hides the add button and
        // market changes keep D1.
        singleDistributorOnly = allDistributors != null && allDistributors.size() == 1;
        if (singleDistributorOnly) {
            distributors = new ArrayList<>();
            if (allDistributors.get(0) != null) {
                distributorAutoSelected = true;
                distributors.add(allDistributors.get(0));
            }
        }

        if(isEditMode) {
            // remember the distributors already linked, so removed ones can be sent as deleted
            if(customer != null && customer.getId() != null && AppUtils.isNotEmpty(distributors = new CustomerDistributorDao(this).getByCustomerId(customer))){
                for(DistributorDTO distributor : distributors) distributorIds.add(distributor.getId());
            }
        } else if(currentUser != null && AppUtils.equalsIgnoreCase(currentUser.getUserType(), UserType.DISTRIBUTOR_USER.name())) {
            if (allDistributors != null && allDistributors.size() == 1) {
                DistributorDTO defaultDistributor = allDistributors.get(0);
                if (!this.distributors.contains(defaultDistributor)) this.distributors.add(defaultDistributor);
                distributorAutoSelected = true;
            }
        }
    }

    @Override
    protected void onInitPrepare(){
        super.onInitPrepare();
        // ViewModelProvider scopes the view model to this activity, so photo slots and upload ids
        // survive a configuration change.
        viewModel = new ViewModelProvider(this).get(ZeroInvoicedFilterViewModel.class);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        scrollView = (ScrollView) findViewById(R.id.sv_customer_request_main);
        shopNameInput = (EditText) findViewById(R.id.et_customer_request_shop_name);
        customerCodeLayout = (LinearLayout) findViewById(R.id.ll_customer_code);
        customerCodeInput = (EditText) findViewById(R.id.et_customer_request_code);
        ownerNameInput = (EditText) findViewById(R.id.et_owner_name);
        addressInput = (EditText) findViewById(R.id.et_customer_request_address);
        mobileInput = (EditText) findViewById(R.id.et_customer_request_mobile);
        shopTypeSpinner = (Spinner) findViewById(R.id.spinner_shop_type);
        marketLayout = (LinearLayout) findViewById(R.id.ll_market);
        distributorAddButton = (ImageView) findViewById(R.id.iv_distributor_add);
        distributorLayout = (LinearLayout) findViewById(R.id.ll_distributor);
        paymentCard = (CardView) findViewById(R.id.cv_payment);
        paymentTypeSpinner = (Spinner) findViewById(R.id.spinner_payment_type);
        paymentNumberInput = (EditText) findViewById(R.id.et_payment_number);
        shopImageView = (ImageView) findViewById(R.id.iv_customer_request_show_shop);
        tradeLicenseImageView = (ImageView) findViewById(R.id.iv_customer_request_show_trade_license);
        submitButton = (Button) findViewById(R.id.btn_customer_request_submit);
        geoFetchButton = (ImageView) findViewById(R.id.iv_geo_address_fetch);
        shopCancelButton = (ImageView) findViewById(R.id.iv_cancel_shop);
        tradeLicenseCancelButton = (ImageView) findViewById(R.id.iv_cancel_trade_license);
    }

    @Override
    protected void initStageExtra(){
        super.initStageExtra();
        if (customer != null) {
            shopNameInput.setText(customer.getCustomerName());
            customerCodeInput.setText(customer.getCustomerCode());
            ownerNameInput.setText(customer.getOwnerName());
            addressInput.setText(customer.getAddress());
            mobileInput.setText(customer.getMobile());
            paymentNumberInput.setText(customer.getPaymentNumber());
            if (AppUtils.hasNonEmptyText(customer.getImage())) {
                // Existing photos are only displayed here, with the camera icon as placeholder and
                // error image. The view-model slots stay empty, so tapping starts a new capture.
                Picasso.get()
                        .load(AppUtils.normalizeText(customer.getImage()))
                        .placeholder(getResources().getDrawable(R.drawable.ic_camera))
                        .error(getResources().getDrawable(R.drawable.ic_camera))
                        .into(shopImageView);
            }
            if (AppUtils.hasNonEmptyText(customer.getTradeLicenseImage())) {
                Picasso.get()
                        .load(AppUtils.normalizeText(customer.getTradeLicenseImage()))
                        .placeholder(getResources().getDrawable(R.drawable.ic_camera))
                        .error(getResources().getDrawable(R.drawable.ic_camera))
                        .into(tradeLicenseImageView);
            }
        }
        updateTitleAndButton();
        showMarketFragment();
        refreshDistributorView();
        populatePaymentTypes();
    }

    @Override
    protected void onInitExtra(){
        super.onInitExtra();
        setViewShown(customerCodeLayout, AppUtils.isNotTrue(autoGenerateCustomerCode));
        setViewShown(paymentCard, showPaymentNumber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // location settings dialog was declined
        if (requestCode == requestCodeStatus && resultCode == Activity.RESULT_CANCELED) finish();
        if (requestCode == requestCodeDistributor && resultCode == Activity.RESULT_OK) {
            if(data != null){
                Bundle parms = data.getExtras();
                if(parms != null){
                    DistributorDTO distributor = (DistributorDTO) parms.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    // addDistributor skips duplicates. The list is then redrawn so the new entry
                    // shows at once.
                    addDistributor(distributor);
                    refreshDistributorView();
                }
            }
        }
        // An OK result for request code 901 makes the picker load its stored image.
        if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK) {
                if(imagePicker != null) {
                    imagePicker.loadStoredImage();
                }
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Updates are requested only if a location permission is already granted; no permission
        // prompt is made here, so without one latitude and longitude stay 0.0.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The client is disconnected before the base class finishes, which ends the location
        // updates this activity registered.
        googleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        try{
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // Every fix updates the coordinates. An address lookup runs only for a valid fix, when
            // no address was filled from location yet and the field is empty.
            if(AppUtils.isInvalidLatLng(latitude, longitude) || addressFilledFromLocation || AppUtils.hasNonEmptyText(addressInput.getText().toString())) return;
            AddressLookup.lookupAddressAsync(this, latitude, longitude, address -> setAddressFromLocation(address));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Regaining focus, for example after the settings dialog closes, clears the guard so the
        // check below can run again. A focus loss while a check is pending leaves the guard set,
        // and the check is skipped.
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            if(isLocationRequesting) isLocationRequesting = false;
        }
        checkLocationSettings();
    }

    private void onDistributorAddClicked(View v) {
        openDistributorPicker();
    }

    private void onSubmitClicked(View v) {
        validateAndSubmit();
    }

    private void onGeoFetchClicked(View v) {
        pickGeoAddress();
    }

    private void onShopCancelClicked(View v) {
        clearShopImage();
    }

    private void onTradeLicenseCancelClicked(View v) {
        clearTradeLicenseImage();
    }

    /**
     * The two image taps differ only in the key, which picks the view-model slot.
     */
    private void onShopImageClicked(View v) {
        pickImage("SHOP_IMAGE_KEY");
    }

    private void onTradeLicenseClicked(View v) {
        pickImage("TRADE_LICENSE_IMAGE_KEY");
    }

    /**
     * Only the first valid fix fills the address; later fixes only update the coordinates.
     */
    private void setAddressFromLocation(String address) {
        addressInput.setText(address);
        addressFilledFromLocation = true;
    }

    /**
     * Returns RESULT_OK with a REFRESH command and the new id under CUSTOMER_DETAILS_KEY, then
     * closes the form.
     */
    private void onAddSuccessConfirmed(Long id, DialogInterface dialog, int which) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("COMMAND", "REFRESH");
        returnIntent.putExtra("CUSTOMER_DETAILS_KEY", id);
        CustomerRequestActivity.this.setResult(Activity.RESULT_OK, returnIntent);
        CustomerRequestActivity.this.finish();
    }

    private void onCustomerTypesLoaded(List<OwnedLabelRecord> customerTypeList) {
        customerTypes = customerTypeList;
        // Uses the local list only when types are marked synced and the list exists. Otherwise a
        // silent CustomerTypeListTask runs, and onResult stores its answer in CustomerTypeCache.
        if (AppPrefs.isCustomerTypeSynced(this) && customerTypeList != null) {
            populateShopTypes(customerTypeList);
        } else {
            CustomerTypeListTask task = new CustomerTypeListTask(this, this);
            task.setShowProgress(false);
            task.execute();
        }
    }

    /**
     * When the flag turns true, the customer is submitted and the view model's disableSearch is
     * called. This is the path that completes a submission held back for photo uploads.
     */
    private void onSubmitStateChanged(Boolean canSubmit) {
        if (canSubmit) {
            submitCustomer();
            viewModel.disableSearch();
        }
    }

    private void onShopImageUploaded(ResultEvent result) {
        // An ErrorInfo result leaves the upload id null, so the submit flag is not re-evaluated
        // and nothing is sent.
        try {
            if (result.getData() instanceof ErrorInfo) throw new Exception();
            if (result.getData() instanceof Long) {
                Long urlId = (Long) result.getData();
                // Stores the uploaded file id, then asks the view model to re-evaluate its submit
                // flag; onSubmitStateChanged acts if it turns true.
                viewModel.setProductId(urlId);
                viewModel.updateCanSearch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onTradeLicenseUploaded(ResultEvent result) {
        try {
            if (result.getData() instanceof ErrorInfo) throw new Exception();
            if (result.getData() instanceof Long) {
                Long urlId = (Long) result.getData();
                viewModel.setGroupId(urlId);
                viewModel.updateCanSearch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An auto-selected distributor hides the add button. The list area shows either the chosen
     * distributors or the empty message.
     */
    private void refreshDistributorView(){
        if (distributorAutoSelected) {
            distributorAddButton.setVisibility(View.GONE);
        }
        if (AppUtils.isNotEmpty(distributors)) {
            showDistributorList();
        } else {
            showNoDistributor();
        }
    }

    private void showMarketFragment() {
        // The fragment opens at the current market. Each selection change replaces market, clears
        // distributors unless one was auto-selected, and redraws the list. The last level triggers
        // a server fetch unless only one local distributor exists.
        MarketFragment marketFragment = MarketFragment.newInstanceForMarket(MarketMapper.toMarketModel(market));
        marketFragment.setListener(new MarketFragment.OnMarketSelectedListener() {
            @Override
            public void onMarketSelected(LinkedGroupRecord linkedGroupRecord) {
            }

            @Override
            public void onSelectionChanged(LinkedGroupRecord linkedGroupRecord, boolean isLast) {
                CustomerRequestActivity.this.market = MarketMapper.toMarketDTO(linkedGroupRecord);
                if(!distributorAutoSelected) CustomerRequestActivity.this.distributors = null;
                CustomerRequestActivity.this.refreshDistributorView();
                if(isLast && !singleDistributorOnly) CustomerRequestActivity.this.fetchDistributors();
            }
        });

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.market_fragment_container, marketFragment)
                .commit();
    }


    private void populatePaymentTypes() {
        // The spinner shows display names while the customer stores method names. The index found
        // in getNameList is used on the display list, so both lists must share one order.
        List<String> paymentTypes = PaymentMethod.getDisplayList();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, paymentTypes);
        paymentTypeSpinner.setAdapter(dataAdapter);
        if(customer != null && customer.getPaymentType() != null){
            // An unknown stored type gives index 0.
            int index = UiHelper.indexOfStringOrZero(PaymentMethod.getNameList(), customer.getPaymentType());
            paymentTypeSpinner.setSelection(index);
        }
        shopTypeSpinner.setSelection(0);
    }

    private void showImagePreview(PhotoRecord item) {
        // Nothing is shown for a missing bitmap or a keyword other than the two photo keys.
        if(item == null || item.getImage() == null) return;
        String key = viewModel.getKeyword();
        if(key == null) return;
        if (key.equals("SHOP_IMAGE_KEY")) {
            shopImageView.setImageBitmap(item.getImage());
            shopCancelButton.setVisibility(View.VISIBLE);
        } else if(key.equals("TRADE_LICENSE_IMAGE_KEY")) {
            tradeLicenseImageView.setImageBitmap(item.getImage());
            tradeLicenseCancelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the shop-type spinner. The null inserted at index 0 goes into the list passed in,
     * which is also customerTypes, so spinner positions and list indexes stay aligned.
     */
    private void populateShopTypes(List<OwnedLabelRecord> directCustomerTypes) {
        if (directCustomerTypes == null) {
            directCustomerTypes = new ArrayList();
        }
        // leading placeholder entry for "select"
        directCustomerTypes.add(0, null);
        List<String> list = new ArrayList();
        for (OwnedLabelRecord item : directCustomerTypes) {
            String name = item != null ? item.getLabel() : getResources().getString(R.string.customer_type_select);
            list.add(name);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shopTypeSpinner.setAdapter(dataAdapter);
        // Example: one customer type gives ["select", A], size 2, so A is preselected. With more
        // types the placeholder stays selected.
        int defaultIndex = (list.size() == 2) ? 1 : 0;
        // When editing, the stored type name is looked up in the labels; a missing name falls back
        // to 0, which validateForm then rejects.
        int index = (customer != null && customer.getCustomerType() != null) ? UiHelper.indexOfStringOrZero(list, customer.getCustomerType().getCustomerTypeName()) : defaultIndex;
        shopTypeSpinner.setSelection(index);
    }

    /**
     * New customers keep the layout's default title and button text.
     */
    private void updateTitleAndButton(){
        if(isEditMode){
            setTitle(R.string.title_activity_customer_edit);
            submitButton.setText(R.string.common_submit);
        }
    }

    /**
     * New customers are sent as JSON through RetailerSaveTask and edits through CustomerAddTask.
     * Both answer in onResult.
     */
    private void submitCustomer() {
        // The form is copied into customer first, so both tasks send the current field values.
        fillCustomerFromForm();
        if (!isEditMode) {
            RetailerSaveTask saveTask = new RetailerSaveTask(this, this);
            saveTask.saveRetailer(JsonUtils.toJson(customer));
        } else {
            CustomerAddTask task = new CustomerAddTask(this, this);
            task.setCustomer(customer);
            task.execute();
        }
    }

    /**
     * Asks the server for distributors of the selected market only (setOnly). Nothing happens with
     * no market. Progress shows until the call returns or fails.
     */
    private void fetchDistributors() {
        if(market == null) return;
        Retrofit client = ApiClientFactory.createApi(this);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setMarketIdList(Collections.singletonList(market.getId()));
        criteria.setOnly(true);
        Call<DistributorListResponse> call = client.create(DistributorApi.class).listDistributorsByMarket(criteria);
        showProgress();
        call.enqueue(new Callback<DistributorListResponse>() {
            @Override
            public void onResponse(Call<DistributorListResponse> call, Response<DistributorListResponse> response) {
                CustomerRequestActivity.this.hideProgress();
                try {
                    // A 401 refreshes the token silently and shows a message; the list is not
                    // fetched again here.
                    if (response.code() == 401) {
                        TokenRefresher.refreshSilently(CustomerRequestActivity.this.activity);
                        CustomerRequestActivity.this.showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if(response.isSuccessful() || response.body() != null){
                        handleDistributorResponse(response.body());
                    } else{
                        // An error body is parsed with Jackson into the same response type, so
                        // handleDistributorResponse can report it through the dialog.
                        String jsonString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        DistributorListResponse listResponse = mapper.readValue(jsonString, DistributorListResponse.class);
                        handleDistributorResponse(listResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DistributorListResponse> call, Throwable t) {
                CustomerRequestActivity.this.hideProgress();
                // Network failures show a generic error dialog and leave the distributor list
                // unchanged.
                UiHelper.showOkDialog(CustomerRequestActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
            }
        });
    }

    /**
     * Checks whether device location settings satisfy locationRequest; setAlwaysShow keeps the
     * resolution dialog available. Success clears the guard. RESOLUTION_REQUIRED opens the system
     * dialog, and the guard stays set until focus returns. A cancelled dialog finishes the
     * activity in onActivityResult.
     */
    private void checkLocationSettings() {
        if (isLocationRequesting) return;
        isLocationRequesting = true;
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                Status status = locationSettingsResult.getStatus();
                int statusCode = status.getStatusCode();
                switch (statusCode) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        CustomerRequestActivity.this.isLocationRequesting = false;

                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(CustomerRequestActivity.this, requestCodeStatus);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Text fields also get focus. The 32-pixel offset leaves a margin above the view.
     */
    private void scrollToView(final View view) {
        if (view instanceof EditText) {
            view.requestFocus();
        }
        scrollView.smoothScrollTo(0, view.getTop() - 32);
    }

    /**
     * Copies the form into customer, including market and distributor links with deletion markers
     * for removed ones. It assumes validateForm passed, so the shop-type position is past the
     * placeholder.
     */
    private void fillCustomerFromForm(){
        customer.setCustomerName(shopNameInput.getText().toString());
        customer.setCustomerCode(AppUtils.normalizeText(customerCodeInput.getText().toString()));
        customer.setOwnerName(ownerNameInput.getText().toString());
        customer.setAddress(addressInput.getText().toString());
        customer.setMobile(mobileInput.getText().toString());
        if(customerTypes != null) {
            // The spinner position indexes customerTypes directly, because both start with the
            // null placeholder.
            customer.setCustomerType(CustomerTypeMapper.toCustomerTypeDto(customerTypes.get(shopTypeSpinner.getSelectedItemPosition())));
        }
        List<CustomerMarketDTO> customerMarkets = null;
        if (market != null) {
            customerMarkets = new ArrayList<>();
            CustomerMarketDTO customerMarket = new CustomerMarketDTO();
            customerMarket.setMarket(market);
            customerMarkets.add(customerMarket);
        }
        // previously assigned markets other than the selected one are sent as deleted
        if (customer.getMarketList() != null && market != null) {
            List<CustomerMarketDTO> dList = new ArrayList<>();
            for (MarketDTO m : customer.getMarketList()){
                if(!m.getId().equals(market.getId())){
                    CustomerMarketDTO dt = new CustomerMarketDTO();
                    MarketDTO pm = new MarketDTO();
                    pm.setId(m.getId());
                    dt.setMarket(pm);
                    dt.setDeleted(true);
                    dList.add(dt);
                }
            }
            customerMarkets.addAll(dList);
        }
        customer.setCustomerMarketList(customerMarkets);
        // Maps the selected distributor ids so the deletion pass below can find dropped ones.
        Map<Long, DistributorDTO> distributorMap = new HashMap<Long, DistributorDTO>();
        if(distributors != null) {
            List<CustomerDistributorDTO> customerDistributors = new ArrayList<>();
            List<CustomerProductLineDTO> customerProductLines = new ArrayList<>();
            List<CustomerProductBrandDTO> customerProductBrands = new ArrayList<>();
            for(DistributorDTO d : distributors) {
                CustomerDistributorDTO customerDistributor = new CustomerDistributorDTO();
                customerDistributor.setDistributor(d);
                distributorMap.put(d.getId(), d);
                customerDistributors.add(customerDistributor);
                // Product lines and brands from all distributors collect into one list each.
                // Example: D1 with two lines and D2 with one gives three line entries. If no
                // distributor has lines, the customer's existing list is left as it was.
                if(d.getProductLineList() != null) {
                    for(ProductLineDTO pl : d.getProductLineList()) {
                        CustomerProductLineDTO customerProductLine = new CustomerProductLineDTO();
                        customerProductLine.setProductLine(pl);
                        customerProductLines.add(customerProductLine);
                    }
                    customer.setCustomerProductLineList(customerProductLines);
                }
                if(d.getProductBrandList() != null) {
                    for(ProductBrandDTO pb : d.getProductBrandList()) {
                        CustomerProductBrandDTO customerProductBrand = new CustomerProductBrandDTO();
                        customerProductBrand.setProductBrand(pb);
                        customerProductBrands.add(customerProductBrand);
                    }
                    customer.setCustomerProductBrandList(customerProductBrands);
                }
            }

            // originally linked distributors that are no longer selected are sent as deleted
            for(Long did : distributorIds) {
                DistributorDTO distributor = distributorMap.get(did);
                if (distributor == null) {
                    CustomerDistributorDTO customerDistributor = new CustomerDistributorDTO();
                    customerDistributor.setDeleted(true);
                    DistributorDTO emptyDistributor = new DistributorDTO();
                    emptyDistributor.setId(did);
                    customerDistributor.setDistributor(emptyDistributor);
                    customerDistributors.add(customerDistributor);
                }
            }
            customer.setCustomerDistributorList(customerDistributors);
        }
        try{
            // Any failure in the lookup is caught and leaves the previous payment type in place.
            String payementTypeName = PaymentMethod.findByDisplayName((String)paymentTypeSpinner.getSelectedItem()).getName();
            customer.setPaymentType(payementTypeName);
        } catch (Exception e){
            e.printStackTrace();
        }
        customer.setPaymentNumber(AppUtils.normalizeText(paymentNumberInput.getText().toString()));
        // Coordinates are written only for new customers, so an edit keeps the stored location.
        if (!isEditMode) {
            customer.setLatitude(latitude);
            customer.setLongitude(longitude);
        }
        // The image fields carry the upload ids as text, or null when no upload id is held.
        customer.setImage(viewModel.getProductId() == null ? null : viewModel.getProductId().toString());
        customer.setTradeLicenseImage(viewModel.getGroupId() == null ? null : viewModel.getGroupId().toString());
    }

    /**
     * Recreates an empty distributor list after a market change set it to null, so a later picker
     * result can still be added.
     */
    private void showNoDistributor(){
        ensureDistributorList();
        distributorLayout.removeAllViews();
        TextView textView = new TextView(this);
        textView.setText(R.string.customer_request_no_distributor);
        distributorLayout.addView(textView);
    }

    private void showDistributorList(){
        distributorLayout.removeAllViews();
        if(distributors != null) {
            for(int i = 0; i < distributors.size(); i++) {
                if (i != 0) {
                    View line = new View(this);
                    // An 8-pixel spacer separates entries after the first.
                    LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 8);
                    line.setLayoutParams(lineParam);
                    distributorLayout.addView(line);
                }
                DistributorDTO distributor = distributors.get(i);
                TextView textView = new TextView(this);
                textView.setText(String.format("%s\nCode: %s\nAddress: %s", distributor.getName(), distributor.getCode(), distributor.getAddress()));
                distributorLayout.addView(textView);
            }
        }
    }

    /**
     * Forwards each customer-type emission to onCustomerTypesLoaded while the activity is active.
     */
    private void observeCustomerTypes(LiveData<List<OwnedLabelRecord>> states) {
        states.observe(this, new Observer<List<OwnedLabelRecord>>() {
            @Override
            public void onChanged(List<OwnedLabelRecord> customerType) {
                CustomerRequestActivity.this.onCustomerTypesLoaded(customerType);
            }
        });
    }

    /**
     * Forwards each submit-flag emission to onSubmitStateChanged.
     */
    private void observeSubmitState(LiveData<Boolean> canSubmit) {
        canSubmit.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean canSubmit) {
                CustomerRequestActivity.this.onSubmitStateChanged(canSubmit);
            }
        });
    }

    /**
     * Uploads the shop photo only while it has no upload id, with compression and the size limits
     * given. The result comes back in onShopImageUploaded.
     */
    private void uploadShopImage() {
        PhotoRecord productImage = viewModel.getProduct();
        if (productImage != null && viewModel.getProductId() == null) {
            new FileUploadTask(this, result -> onShopImageUploaded(result))
                    .setCompress(true)
                    .setMaxSize(150, 10)
                    .uploadFile(productImage.getPath(), 1);
        }
    }

    /**
     * Same as the shop upload, but for the trade license slot. Its result sets the group id in
     * onTradeLicenseUploaded.
     */
    private void uploadTradeLicense() {
        PhotoRecord groupImage = viewModel.getGroup();
        if (groupImage != null && viewModel.getGroupId() == null) {
            new FileUploadTask(this, result -> onTradeLicenseUploaded(result))
                    .setCompress(true)
                    .setMaxSize(150, 10)
                    .uploadFile(groupImage.getPath(), 2);
        }
    }



    /**
     * Checks the fields in screen order. The first failure shows a message, scrolls to the field
     * where one exists and returns false, so later fields are not checked.
     */
    private boolean validateForm() {
        if (AppUtils.isBlankText(shopNameInput.getText().toString())) {
            showToastResource(R.string.customer_validation_name);
            scrollToView(shopNameInput);
            return false;
        }
        if (AppUtils.isNotTrue(autoGenerateCustomerCode) && AppUtils.isBlankText(customerCodeInput.getText().toString())) {
            showToastResource(R.string.customer_validation_code);
            scrollToView(customerCodeInput);
            return false;
        }
        if (AppUtils.isBlankText(ownerNameInput.getText().toString())) {
            showToastResource(R.string.customer_validation_owner_name);
            scrollToView(ownerNameInput);
            return false;
        }
        if (AppUtils.isBlankText(addressInput.getText().toString())) {
            showToastResource(R.string.customer_validation_address);
            scrollToView(addressInput);
            return false;
        }
        String mobileNumber = AppUtils.normalizeText(mobileInput.getText().toString());
        if (AppUtils.isBlankText(mobileNumber)) {
            showToastResource(R.string.customer_validation_mobile);
            scrollToView(mobileInput);
            return false;
        } else if (mobileDigitCount != 0 && AppUtils.hasNonEmptyText(mobileNumber) && mobileNumber.length() != mobileDigitCount) {
            showToast(String.format(getResources().getString(R.string.customer_validation_mobile_digit), mobileDigitCount));
            scrollToView(mobileInput);
            return false;
        } else if (AppUtils.hasNonEmptyText(mobileNumber) && !mobileNumber.startsWith("0")) {
            showToastResource(R.string.customer_validation_mobile_number);
            scrollToView(mobileInput);
            return false;
        }
        // Position 0 is the placeholder added by populateShopTypes.
        if (shopTypeSpinner.getSelectedItemPosition() == 0) {
            showToastResource(R.string.customer_validation_shop_type);
            scrollToView(shopTypeSpinner);
            return false;
        }
        if (market == null) {
            showToastResource(R.string.customer_validation_market);
            return false;
        }
        // Position 0 of the payment spinner is rejected only when a payment number is required.
        if (paymentNumberRequired && paymentTypeSpinner.getSelectedItemPosition() == 0) {
            showToastResource(R.string.customer_validation_payment_type);
            scrollToView(paymentCard);
            return false;
        }

        String paymentNumber = AppUtils.normalizeText(paymentNumberInput.getText().toString());
        // The payment number is checked against the same digit count as the mobile number, but
        // only when it is required.
        if (paymentNumberRequired && AppUtils.isBlankText(paymentNumber)) {
            showToastResource(R.string.customer_validation_payment_number);
            scrollToView(paymentNumberInput);
            return false;
        } else if (paymentNumberRequired && mobileDigitCount != 0 && AppUtils.hasNonEmptyText(paymentNumber) && paymentNumber.length() != mobileDigitCount) {
            showToast(String.format(getString(R.string.customer_validation_payment_number_digit), mobileDigitCount));
            scrollToView(paymentNumberInput);
            return false;
        }
        // When a photo is required, only the shop photo slot is checked, and it must have a file
        // path.
        if(customerImageRequired && (viewModel.getProduct() == null || AppUtils.isEmpty(viewModel.getProduct().getPath()))){
            showToastResource(R.string.customer_validation_image);
            return false;
        }
        return true;
    }

    private void addDistributor(DistributorDTO distributor) {
        // A null list means no distributor can be added until showNoDistributor or
        // ensureDistributorList recreates it.
        if(distributors == null) return;
        if(!distributors.contains(distributor)) distributors.add(distributor);
    }

    private void loadSolnoTo() {
        solnoTo = new SolnoToDao(this).getHighest();
    }



    /**
     * Opens the distributor picker in select-only mode, filtered to the selected market. The
     * result returns under requestCodeDistributor. Without a market id only the market message is
     * shown.
     */
    private void openDistributorPicker() {
        Intent selectDistributorIntent = new Intent(this, DistributorListActivity.class);
        selectDistributorIntent.putExtra("SELECT_ONLY", true);
        selectDistributorIntent.putExtra("TYPE", "TYPE_CUSTOMER_CREATE");
        if(market != null && market.getId() != null) {
            selectDistributorIntent.putExtra("MARKET_ID", market.getId());
            startActivityForResult(selectDistributorIntent, requestCodeDistributor);
        } else {
            showToastResource(R.string.customer_validation_market);
        }
    }

    private void pickGeoAddress() {
        // Uses the latest coordinates, 0.0 before any fix, and overwrites the address field
        // whatever it holds.
        AddressLookup.lookupAddressAsync(this, latitude, longitude, address -> setAddressText(address));
    }

    private void pickImage(String source) {
        PhotoRecord tempItem = null;
        if (source.equals("SHOP_IMAGE_KEY")) {
            tempItem = viewModel.getProduct();
        } else if(source.equals("TRADE_LICENSE_IMAGE_KEY")){
            tempItem = viewModel.getGroup();
        }
        // an existing photo is opened for viewing, otherwise a new one is captured
        if(tempItem != null){
            if (tempItem.getImage() != null) {
                ImageViewerLauncher.openImageFile(this, tempItem.getPath());
            }
        } else {
            startImageCapture(source);
        }
    }

    /**
     * The keyword must be set before takePhoto, because onImageEncoded reads it to choose the
     * slot. The picker is rebuilt if missing.
     */
    private void startImageCapture(String imageKey) {
        viewModel.setKeyword(imageKey);
        if (imagePicker == null) {
            initImagePicker();
        }
        imagePicker.takePhoto();
    }

    /**
     * Applies the market's distributor list. Every exception thrown here, including the
     * EmptyResponseException ones, becomes an error dialog showing its message.
     */
    private void handleDistributorResponse(DistributorListResponse response) {
        try {
            CustomerRequestActivity.this.checkResponse(response);
            DistributorListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException("Data");
            List<DistributorDTO> distributorList = data.getContent();
            // A null list clears the selection and shows a dialog. An empty list clears it and
            // only shows a toast, since size 0 skips the block below.
            if (distributorList == null) {
                CustomerRequestActivity.this.distributors = null;
                CustomerRequestActivity.this.refreshDistributorView();
                throw new EmptyResponseException("No Distributor");
            }
            if (AppUtils.isEmpty(distributorList)) {
                CustomerRequestActivity.this.distributors = null;
                CustomerRequestActivity.this.refreshDistributorView();
                CustomerRequestActivity.this.showToastResource(R.string.no_distributor);
            }
            // Example: a single result D5 becomes the auto-selected choice and hides the add
            // button. With two or more results nothing changes, and the user picks through the add
            // button.
            if (distributorList.size() == 1) {
                CustomerRequestActivity.this.distributorAutoSelected = true;
                CustomerRequestActivity.this.distributors = new ArrayList<>();
                CustomerRequestActivity.this.distributors.add(distributorList.get(0));
                CustomerRequestActivity.this.refreshDistributorView();
            }
        } catch (Exception e) {
            CustomerRequestActivity.this.showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }
}
