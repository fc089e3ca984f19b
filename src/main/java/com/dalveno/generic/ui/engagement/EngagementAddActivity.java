/*
 * Records one timed visit with check-in and check-out coordinates. It connects to fused location
 * services and keeps overwriting a shared latitude and longitude pair with each fix. Start copies
 * that pair as the check-in point and starts the chronometer. Submit copies it again as the
 * check-out point, works out the elapsed seconds, fills an EngagementDTO and sends it through one
 * of two tasks, chosen by the IS_PRIMARY extra. Each window focus change runs a location settings
 * check, guarded by a pending flag. A task result either shows a finishing success dialog or
 * re-enables submit.
 */
package com.dalveno.generic.ui.engagement;

import android.Manifest;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.robiSfa.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import androidx.core.content.ContextCompat;

import app.base.ToolbarActivity;
import app.engagement.EngagementAddTask;
import app.engagement3.EngagementSaveTask;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;

@Deprecated
public class EngagementAddActivity extends ToolbarActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultListener {

    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    /**
     * Latest fix written by onLocationChanged; it stays 0.0 until the first update arrives, so a
     * visit started or submitted before any fix records 0.0 coordinates.
     */
    private Double latitude = 0.0, longitude = 0.0;
    private ImageButton startButton;
    private Button submitButton;
    private Chronometer chronometer;
    private LinearLayout mainBody;
    /**
     * Snapshots of latitude and longitude, taken when the visit starts and again when it is
     * submitted.
     */
    private double checkInLatitude, checkInLongitude, checkOutLatitude, checkOutLongitude;
    private long duration;
    /**
     * Read from the IS_PRIMARY extra; true attaches the distributor and sends through
     * EngagementAddTask, false attaches the customer and sends through EngagementSaveTask.
     */
    private Boolean isPrimary;
    private DistributorDTO distributor;
    private CustomerDTO customer;
    private EngagementDTO engagement;
    private LocationDTO checkInLocation, checkOutLocation;
    /**
     * Set while a settings check or its resolution dialog is outstanding, so repeated focus
     * changes do not start overlapping checks.
     */
    private boolean settingsRequestPending = false;
    private final int LOCATION_RESOLUTION_REQUEST_CODE = 104;

    public EngagementAddActivity() {
        super();
    }

    //region initialize
    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_engagement_add);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // These listeners need startButton and submitButton, which onInitLayout looks up from the
        // layout.
        startButton.setOnClickListener(this::onStartClicked);
        submitButton.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        // Without extras, isPrimary, distributor and customer all stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        startButton = findViewById(R.id.btn_visit_start);
        submitButton = findViewById(R.id.btn_visit_submit);
        chronometer = findViewById(R.id.chronometer_visit);
        mainBody = findViewById(R.id.ll_main_body);
    }

    @Override
    protected void runInitSteps() {
        super.runInitSteps();
        initLocationClient();
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
    }
    //endregion

    //region on
    @Override
    public void onBackPressed() {
        // Back never leaves directly; only confirming this dialog finishes the activity.
        showYesNoDialog(R.string.dialog_title_warning,
                getResources().getString(R.string.visit_add_exit_confirm),
                this::onExitConfirmed,
                null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Updates are removed only while connected, because the client can exist without having
        // connected yet; disconnect runs in both cases.
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            }
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onConnected(Bundle arg0) {
        //Request location updates
        int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // Either fine or coarse permission is enough; with neither, no updates are requested and
        // the coordinates keep their initial 0.0.
        if (permissionState == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int result) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Clearing the flag when focus returns, for example after the settings dialog closes, lets
        // the next call start a fresh check; while focus is lost the flag still blocks a duplicate
        // check.
        if (hasFocus && settingsRequestPending) {
            settingsRequestPending = false;
        }
        requestLocationSettings();
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) {
            return;
        }
        // Both task ids are accepted because submitEngagement sends through one of two tasks.
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), EngagementAddTask.requestId)
                || AppUtils.isIntegerEqual(resultEvent.getRequestId(), EngagementSaveTask.taskId)) {
            try {
                Object data = resultEvent.getData();
                if (data instanceof ErrorInfo) {
                    // Jumps to the catch, so an error result is only logged and no dialog is
                    // shown. Submit is enabled again so the visit can be sent once more.
                    submitButton.setEnabled(true);
                    throw new Exception();
                } else {
                    // Success ends the screen through a dialog that finishes the activity.
                    showResourceMessageFinishDialog(R.string.dialog_title_success, R.string.submit_successful);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //endregion

    //region utility
    private void initLocationClient() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for a high-accuracy fix about every 10 seconds and no more often.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // Connecting is asynchronous; location updates begin only once onConnected runs.
        googleApiClient.connect();
    }

    private void onStartClicked(View v) {
        startVisit();
    }

    private void onSubmitClicked(View v) {
        submitIfValid();
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    private void startVisit() {
        startButton.setVisibility(View.GONE);
        chronometer.setVisibility(View.VISIBLE);
        mainBody.setVisibility(View.VISIBLE);
        // The base is set to now so the chronometer counts up from zero and submitEngagement can
        // derive the elapsed time from the same base.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.setFormat("%s");
        chronometer.start();
        checkInLongitude = longitude;
        checkInLatitude = latitude;
    }

    private boolean isReadyToSubmit() {
        // Every state counts as ready, so each submit tap proceeds.
        return true;
    }

    private void submitIfValid() {
        if (isReadyToSubmit()) {
            // Disabled so the visit is not sent twice while the task runs; onResult enables it
            // again only on an error result.
            submitButton.setEnabled(false);
            submitEngagement();
        }
    }

    private void submitEngagement() {
        // Elapsed milliseconds are turned into whole seconds by integer division; a base of 120000
        // and a submit at 185500 gives 65500 / 1000 = 65.
        duration = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
        chronometer.stop();
        checkOutLongitude = longitude;
        checkOutLatitude = latitude;

        // The DTOs are kept in fields and reused, so a resubmission after an error overwrites the
        // same objects instead of building new ones.
        if (engagement == null) {
            engagement = new EngagementDTO();
        }
        if (isPrimary) {
            engagement.setDistributor(distributor);
        } else {
            engagement.setCustomer(customer);
        }
        engagement.setDuration(duration);

        if (checkInLocation == null) {
            checkInLocation = new LocationDTO();
        }
        checkInLocation.setLatitude(checkInLatitude);
        checkInLocation.setLongitude(checkInLongitude);
        engagement.setCheckInLocation(checkInLocation);

        if (checkOutLocation == null) {
            checkOutLocation = new LocationDTO();
        }
        checkOutLocation.setLatitude(checkOutLatitude);
        checkOutLocation.setLongitude(checkOutLongitude);
        engagement.setCheckOutLocation(checkOutLocation);

        // The same isPrimary choice that picked distributor or customer above also picks the task,
        // and its result comes back through onResult.
        if (isPrimary) {
            new EngagementAddTask(this, this)
                    .addEngagement(engagement);
        } else {
            new EngagementSaveTask(this, this)
                    .saveEngagement(engagement);
        }
    }

    private void requestLocationSettings() {
        // A check or its resolution dialog is still outstanding, so no new one starts.
        if (settingsRequestPending) {
            return;
        }
        settingsRequestPending = true;
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();

                // Any other status code leaves the flag set, so no further check runs until the
                // window regains focus.
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // All location settings are satisfied.
                        settingsRequestPending = false;
                        break;
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult(EngagementAddActivity.this, LOCATION_RESOLUTION_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }
    //endregion
}
