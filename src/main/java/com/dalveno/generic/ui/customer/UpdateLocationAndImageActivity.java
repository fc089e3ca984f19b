/*
 * Lets the user record a photo and the current GPS position for one customer, distributor or
 * dealer, picked by the COMMAND extra, and send both to the server. onInitHeader loads the DTO for
 * that command, runInitSteps starts a GoogleApiClient for location updates and loads the map, and
 * each fix from onLocationChanged replaces latitude/longitude and moves the single map marker. The
 * capture button launches the camera into a temp file whose path is kept in AppPrefs;
 * onActivityResult decodes, scales, rotates and JPEG/Base64-encodes that file into the DTO. Submit
 * validates, then sends customers and distributors through Retrofit and dealers through
 * DealerAddTask, whose outcome comes back in onResult.
 */
package com.dalveno.generic.ui.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.api.CustomerApi;
import app.api.DistributorApi;
import app.base.ToolbarActivity;
import app.dao.CustomerDao;
import app.dealer.DealerAddTask;
import app.exception.EmptyResponseException;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;
import app.support.AppPrefs;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import androidx.exifinterface.media.ExifInterface;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class UpdateLocationAndImageActivity extends ToolbarActivity implements ResultListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapReadyCallback {
    /**
     * Tag for the Log.d line written when a picture is captured.
     */
    private static String logTag = UpdateLocationAndImageActivity.class.getCanonicalName();

    /**
     * onInitHeader loads only the DTO that matches command, so the other two stay null and each
     * command branch must touch only its own DTO.
     */
    private CustomerDTO customer;

    private DistributorDTO distributor;

    private DealerDTO dealer;

    /**
     * Expected to be one of the three UPDATE_*_LOCATION_AND_IMAGE strings; any other value makes
     * submit and image capture store or send nothing.
     */
    private String command;

    private LocationRequest locationRequest;
    private GoogleApiClient googleApiClient;
    private GoogleMap googleMap;
    private Marker marker;

    /**
     * 0.0 means no fix yet: updateMapMarker and the validate methods treat a zero coordinate as
     * missing until onLocationChanged writes a real one.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;

    private ImageView shopImageView;
    private ImageView captureImageView;
    private Button submitButton;

    /**
     * Request codes that let onActivityResult tell the location-settings dialog apart from the
     * camera result.
     */
    private final int locationRequestCode = 101;
    private final int captureRequestCode = 102;

    /**
     * True while a settings check or its resolution dialog is in progress; it stops
     * checkLocationSettings from starting a second check.
     */
    private boolean locationSettingsPending = false;
    private String imagePath = "";


    /**
     * The path is also saved in AppPrefs because onActivityResult reads it back from there.
     * The field alone may be empty if the activity was recreated while the camera app ran.
     */
    private File createImageFile() throws IOException {
        String timeStamp = DateUtils.formatNowFileStamp();
        String imageFileName = "DalveNo_" + timeStamp;
        Boolean isSDPresent = isExternalStorageMounted();
        // Falls back to the app's internal files directory when external storage is not mounted.
        File storageDir = isSDPresent ? getExternalFilesDir(null) : getFilesDir();
        // createTempFile inserts generated characters between prefix and suffix, so two captures
        // within the same time stamp still get distinct files.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        imagePath = image.getAbsolutePath();
        AppPrefs.saveImagePath(this, imagePath);
        return image;
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
                // On failure photoFile stays null, so the camera is not launched.
                showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        FileProvider.getUriForFile(this, "com.dalveno.robiSfa.provider", photoFile): Uri.fromFile(photoFile);
                // With EXTRA_OUTPUT the camera writes the full-size photo to the file and returns
                // no bitmap, so onActivityResult reads the image from imagePath.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, captureRequestCode);
            }
        }
    }

    private void takePicture() {
        dispatchTakePictureIntent();
    }

    private boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private void onCaptureClick(View view) {
        takePicture();
    }

    private void onSubmitClick(View view) {
        submitLocationAndImage();
    }

    /**
     * Counts as success only when checkResponse accepts the reply and it carries data with a
     * non-null id; any exception along the way has its message shown in an error dialog.
     */
    private void onDistributorUpdateResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            Long distributorId = data.getId();
            if (distributorId == null) {
                throw new EmptyResponseException("Id");
            }
            showResourceMessageFinishDialog(R.string.dialog_title_success, R.string.distributor_update_location_and_image_successful);
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * On success it also writes the new coordinates into the local CustomerDao copy and sets the
     * activity result before the success dialog.
     */
    private void onCustomerUpdateResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            Long customerId = data.getId();
            if (customerId == null) {
                throw new EmptyResponseException("Id");
            }
            customer.setLatitude(latitude);
            customer.setLongitude(longitude);
            CustomerDao customerDao = new CustomerDao(getApplicationContext());
            if (customer != null) {
                customerDao.update(customer);
            }
            // The result has to be set before the activity finishes so that the caller receives
            // LATITUDE and LONGITUDE.
            returnLocationResult(latitude, longitude);
            showResourceMessageFinishDialog(R.string.dialog_title_success, R.string.customer_update_successful);
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void submitLocationAndImage() {
        // Each command is validated first and sent only if valid; an unknown command does nothing.
        if (AppUtils.equalsText(command, "UPDATE_CUSTOMER_LOCATION_AND_IMAGE")) {
            if (validateCustomer()) {
                updateCustomerLocationAndImage();
            }
        } else if (AppUtils.equalsText(command, "UPDATE_DISTRIBUTOR_LOCATION_AND_IMAGE")) {
            if (validateDistributor()) {
                updateDistributorLocationAndImage();
            }
        } else if (AppUtils.equalsText(command, "UPDATE_DEALER_LOCATION_AND_IMAGE")) {
            if (validateDealer()) {
                updateDealerLocationAndImage();
            }
        }
    }

    /**
     * The dealer goes through DealerAddTask with this activity as listener, so its outcome arrives
     * in onResult, not in a callback here.
     */
    private void updateDealerLocationAndImage() {
        // A fresh DTO is sent carrying only id, coordinates and image, not the whole loaded
        // dealer.
        DealerDTO newItem = new DealerDTO();
        newItem.setId(dealer.getId());
        newItem.setLongitude(longitude);
        newItem.setLatitude(latitude);
        newItem.setImageType(dealer.getImageType());
        newItem.setImage(dealer.getImage());
        DealerAddTask task = new DealerAddTask(this, this);
        task.addDealer(newItem);
    }

    private void updateDistributorLocationAndImage() {
        DistributorDTO newItem = new DistributorDTO();

        newItem.setId(distributor.getId());
        newItem.setLatitude(latitude);
        newItem.setLongitude(longitude);
        newItem.setImageType(distributor.getImageType());
        newItem.setImage(distributor.getImage());

        // Balance and discount are sent as null rather than copied from the loaded distributor.
        newItem.setBalance(null);
        newItem.setDiscount(null);


        Retrofit apiClient = ApiClientFactory.createApi(this);
        Call<BaseAddResponse> call = apiClient.create(DistributorApi.class).editDistributor(newItem);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {

            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> result) {
                hideProgress();
                try {
                    int statusCode = result.code();
                    // On 401 the token is refreshed and a message is shown, but the update is not
                    // resent; the user has to submit again.
                    if (statusCode == 401) {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        return;
                    }
                    // Any 2xx reply, or any reply whose body was parsed, takes this path;
                    // checkResponse in onDistributorUpdateResponse then decides whether it counts
                    // as success.
                    if (result.isSuccessful() || result.body() != null) {
                        BaseAddResponse response = result.body();
                        onDistributorUpdateResponse(response);
                        return;
                    }
                    // A non-success reply is parsed as BaseAddResponse so the server's error text
                    // reaches the dialog. If parsing fails, the exception is logged and its
                    // message is shown.
                    String jsonResponse = result.errorBody().string();
                    ObjectMapper objectMapper = new ObjectMapper();
                    BaseAddResponse response = objectMapper.readValue(jsonResponse, BaseAddResponse.class);
                    onDistributorUpdateResponse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                // Reached only when no HTTP reply arrived, such as on a connection or timeout
                // error.
                hideProgress();
                UiHelper.showOkDialog(UpdateLocationAndImageActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
            }
        });
    }

    private void updateCustomerLocationAndImage() {
        Retrofit apiClient = ApiClientFactory.createApi(this);
        // Unlike the dealer and distributor paths, the loaded customer itself is modified and sent
        // whole, including its Base64 image.
        customer.setLatitude(latitude);
        customer.setLongitude(longitude);
        Call<BaseAddResponse> call = apiClient.create(CustomerApi.class).updateCustomerLocation(customer);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {

            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> result) {
                hideProgress();
                try {
                    int statusCode = result.code();
                    if (statusCode == 401) {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        return;
                    }
                    // Same handling as the distributor path: a body or a 2xx goes through
                    // onCustomerUpdateResponse, and otherwise the error body is parsed and passed
                    // there.
                    if (result.isSuccessful() || result.body() != null) {
                        BaseAddResponse response = result.body();
                        onCustomerUpdateResponse(response);
                        return;
                    }
                    String jsonResponse = result.errorBody().string();
                    ObjectMapper objectMapper = new ObjectMapper();
                    BaseAddResponse response = objectMapper.readValue(jsonResponse, BaseAddResponse.class);
                    onCustomerUpdateResponse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(UpdateLocationAndImageActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
            }
        });
    }

    /**
     * Returns a new bitmap rotated about its centre with filtering on; a 90 or 270 degree turn
     * swaps the sides, so 800x600 becomes 600x800.
     */
    private Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    private void setupLocationClient() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for high-accuracy fixes every 10 s, and the equal fastest interval keeps fixes from
        // arriving more often than that.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        // connect() is asynchronous; updates are requested only later, in onConnected.
        googleApiClient.connect();
    }

    private void setupMap() {
        // The layout must contain a SupportMapFragment with id map, because the cast result is
        // used without a null check; the map arrives later in onMapReady.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Asks Play services whether the device's location settings satisfy locationRequest;
     * setAlwaysShow makes the system dialog appear without a "never" choice.
     */
    private void checkLocationSettings() {
        // Already pending - don't run again
        if (locationSettingsPending) {
            return;
        }
        locationSettingsPending = true;
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        googleApiClient,
                        builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case ConnectionResult.SUCCESS:
                        // Only SUCCESS clears the flag here; other status codes leave it set until
                        // the window regains focus.
                        locationSettingsPending = false;
                        break;
                    // The resolution dialog's outcome comes back through onActivityResult with
                    // locationRequestCode, where cancelling it finishes the activity.
                    case ConnectionResult.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult.
                            status.startResolutionForResult(UpdateLocationAndImageActivity.this, locationRequestCode);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    private void updateMapMarker() {
        if (googleMap == null) {
            return;
        }
        // Skips drawing until a real fix exists, matching the zero-means-unset rule of the fields.
        if (latitude == null || longitude == null || latitude == 0 || longitude == 0) {
            return;
        }

        // Only one marker is kept; the previous one is removed before the new position is added.
        if (marker != null) {
            marker.remove();
            marker = null;
        }

        LatLng location = new LatLng(latitude, longitude);
        marker = googleMap.addMarker(new MarkerOptions().position(location));
        // Centres the camera on the fix at zoom level 14.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 14));
    }

    /**
     * Passes the coordinates back to the caller as Double extras with RESULT_OK.
     */
    private void returnLocationResult(Double latitude, Double longitude) {
        Intent intent = new Intent();
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Checks run in order (id, then location, then image) and only the first failure is shown as a
     * toast; -1 means no error was found.
     */
    private boolean validateCustomer() {
        int errorStringId = -1;
        if (customer == null || customer.getId() == null) {
            errorStringId = R.string.customer_validation_id;
        } else if (latitude == null || longitude == null || latitude == 0 || longitude == 0) {
            errorStringId = R.string.customer_validation_location;
        } else if (AppUtils.isEmpty(customer.getImage())) {
            errorStringId = R.string.customer_validation_image;
        }
        if (errorStringId != -1) {
            showToastResource(errorStringId);
            return false;
        }
        return true;
    }

    /**
     * Same order and rule as validateCustomer, with the distributor messages.
     */
    private boolean validateDistributor() {
        int errorStringId = -1;
        if (distributor == null || distributor.getId() == null) {
            errorStringId = R.string.distributor_validation_id;
        } else if (latitude == null || longitude == null || latitude == 0 || longitude == 0) {
            errorStringId = R.string.distributor_validation_location;
        } else if (AppUtils.isEmpty(distributor.getImage())) {
            errorStringId = R.string.distributor_validation_image;
        }
        if (errorStringId != -1) {
            showToastResource(errorStringId);
            return false;
        }
        return true;
    }

    /**
     * Same order and rule as validateCustomer, with the dealer messages.
     */
    private boolean validateDealer() {
        int errorStringId = -1;
        if (dealer == null || dealer.getId() == null) {
            errorStringId = R.string.dealer_validation_id;
        } else if (latitude == null || longitude == null || latitude == 0 || longitude == 0) {
            errorStringId = R.string.dealer_validation_location;
        } else if (AppUtils.isEmpty(dealer.getImage())) {
            errorStringId = R.string.dealer_validation_image;
        }
        if (errorStringId != -1) {
            showToastResource(errorStringId);
            return false;
        }
        return true;
    }

    /**
     * Turns the button on with the primary colour when the loaded customer or distributor already
     * has an image; a dealer command falls into the last branch.
     */
    private void updateSubmitButtonState() {
        if (AppUtils.equalsText(command, "UPDATE_CUSTOMER_LOCATION_AND_IMAGE")) {
            if (customer != null && customer.getImage() != null) {
                submitButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                submitButton.setEnabled(true);
                return;
            }
        } else if (AppUtils.equalsText(command, "UPDATE_DISTRIBUTOR_LOCATION_AND_IMAGE")) {
            if (distributor != null && distributor.getImage() != null) {
                submitButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                submitButton.setEnabled(true);
                return;
            }
        } else {
            // Other commands leave the button as it is
            return;
        }
        // Disabling here does not reset the background colour set in the branches above.
        submitButton.setEnabled(false);
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_update_location_and_image);
    }

    @Override
    protected void runInitSteps() {
        super.runInitSteps();
        // updateSubmitButtonState uses submitButton, which onInitLayout assigns, so it must run
        // after the layout step.
        setupLocationClient();
        setupMap();
        updateSubmitButtonState();
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        // Without extras, command stays null and no DTO is loaded, so submit and capture do
        // nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            command = bundle.getString("COMMAND");
            if (AppUtils.equalsText(command, "UPDATE_CUSTOMER_LOCATION_AND_IMAGE")) {
                customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
                // An empty DTO replaces a missing extra so later calls don't hit null; its null id
                // then fails validation with the id message.
                if (customer == null) {
                    customer = new CustomerDTO();
                }
            } else if (AppUtils.equalsText(command, "UPDATE_DISTRIBUTOR_LOCATION_AND_IMAGE")) {
                distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                if (distributor == null) {
                    distributor = new DistributorDTO();
                }
            } else if (AppUtils.equalsText(command, "UPDATE_DEALER_LOCATION_AND_IMAGE")) {
                dealer = (DealerDTO) bundle.getSerializable("DEALER_DETAILS_KEY");
                if (dealer == null) {
                    dealer = new DealerDTO();
                }
            }
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The view fields used here must already have been set by onInitLayout.
        captureImageView.setOnClickListener(view -> onCaptureClick(view));
        submitButton.setOnClickListener(view -> onSubmitClick(view));
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        try {
            if (resultEvent == null) {
                return;
            }
            if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), DealerAddTask.taskId)) {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }

                Long dealerId = resultEvent.getData() instanceof Long ? (Long) resultEvent.getData() : null;
                if (dealerId == null) {
                    throw new EmptyResponseException("Id");
                }
                showResourceMessageFinishDialog(R.string.dialog_title_success, R.string.dealer_update_location_and_image_successful);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        shopImageView = findViewById(R.id.iv_shop);
        captureImageView = findViewById(R.id.iv_capture);
        submitButton = findViewById(R.id.btn_update_location_image);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == locationRequestCode)
        {
            // Cancelling the location-settings dialog closes the screen; RESULT_OK needs nothing
            // here because the updates are already requested.
            if(resultCode == Activity.RESULT_CANCELED)
            {
                finish();
            }
        }
        else if(requestCode == captureRequestCode)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                imagePath = AppPrefs.getImagePath(this);
                // The button is enabled as soon as a path exists, even if decoding below fails.
                if(AppUtils.hasText(imagePath))
                {
                    submitButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    submitButton.setEnabled(true);
                }
                Log.d(logTag, "Picture captured: " + imagePath);

                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // inSampleSize 4 decodes at a quarter of each side (1/16 of the pixels); for
                // example, a 4000x3000 photo decodes as 1000x750.
                bitmapOptions.inSampleSize = 4;

                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bitmapOptions);
                if (bitmap == null) {
                    return;
                }
                int reqWidth = 800;
                // Keeps the aspect ratio at a fixed width of 800: 1000x750 becomes 800 x (800/1000
                // x 750) = 600; narrower decodes are scaled up.
                int reqHeight = (int) (((double) reqWidth / (double) bitmap.getWidth()) * (double) bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
                try {
                    // Orientation is read from the original file because the decoded bitmap has no
                    // EXIF data; if reading fails, the image is kept unrotated.
                    ExifInterface exifReader = new ExifInterface(imagePath);
                    // Default 1 means normal orientation, so a file without the tag gets no
                    // rotation.
                    int orientation = exifReader.getAttributeInt("Orientation", 1);
                    // EXIF orientation values: 6 = 90, 3 = 180, 8 = 270 degrees
                    switch (orientation) {
                        case 6:
                            bitmap = rotateBitmap(bitmap, 90);
                            break;
                        case 3:
                            bitmap = rotateBitmap(bitmap, 180);
                            break;
                        case 8:
                            bitmap = rotateBitmap(bitmap, 270);
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int quality = 90;
                // JPEG at quality 90; the bytes are then Base64-encoded with DEFAULT flags, which
                // wraps lines, and stored in the DTO for the current command.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                // The preview shows the same scaled and rotated bitmap that is uploaded.
                shopImageView.setImageBitmap(bitmap);
                if (AppUtils.equalsText(command, "UPDATE_CUSTOMER_LOCATION_AND_IMAGE")) {
                    customer.setImage(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
                    customer.setImageType("JPEG");
                } else if (AppUtils.equalsText(command, "UPDATE_DISTRIBUTOR_LOCATION_AND_IMAGE")) {
                    distributor.setImage(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
                    distributor.setImageType("JPEG");
                } else if (AppUtils.equalsText(command, "UPDATE_DEALER_LOCATION_AND_IMAGE")) {
                    dealer.setImage(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
                    dealer.setImageType("JPEG");
                }
            }
            else
            {
                try {
                    // A cancelled or failed capture deletes the temp file whose path was kept in
                    // AppPrefs.
                    imagePath = AppPrefs.getImagePath(this);
                    new File(imagePath).delete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Either fine or coarse permission is enough; with neither, no updates are requested,
        // coordinates stay 0.0 and validation rejects the location.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        googleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            updateMapMarker();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map and the first fix can arrive in either order; both call updateMapMarker, which
        // does nothing until both are present.
        this.googleMap = googleMap;
        updateMapMarker();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The resolution dialog takes focus away while the flag is set, so checks made then return
        // early; when focus returns, the flag is cleared so the check below runs again and
        // re-verifies the settings.
        if (hasFocus && locationSettingsPending) {
            locationSettingsPending = false;
        }
        checkLocationSettings();
    }
}
