/*
 * Shows the device's current position as a single marker on a map, with a progress bar until the
 * first fix arrives. A Play services client is connected in initStageExtra. Once connected, it
 * requests high-accuracy updates every 10 seconds, and each update redraws the marker. Separately,
 * every window focus change runs a location settings check, which can show the system dialog for
 * turning location on; cancelling that dialog closes the screen. The settingsCheckInProgress flag
 * keeps these checks from overlapping.
 */
package com.dalveno.generic.ui.profile;

import app.base.MapActivity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.dalveno.robiSfa.R;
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
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.util2.AppUtils;

/**
 * Shows the user's current location on a map.
 */
public class MyLocationMapActivity extends MapActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private ProgressBar progressBar;
    private LocationRequest locationRequest;
    private GoogleApiClient apiClient;
    /**
     * Both start at 0.0, so setupMap can tell that no fix has arrived yet.
     */
    private Double latitude = 0.0, longitude = 0.0;
    /**
     * True while a settings check or its resolution dialog is pending. It is cleared on success or
     * when the window regains focus.
     */
    private boolean settingsCheckInProgress = false;



    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_my_location_map);
    }

    @Override
    protected void setupMap() {
        // googleMap comes from the MapActivity base and may still be null. Updates that arrive
        // before the map is ready only store their coordinates.
        if (googleMap != null) {
            // Clearing first means each update replaces the old marker instead of adding another.
            googleMap.clear();
            // If either coordinate is still 0.0 it counts as no fix, so the map stays blank and
            // the progress bar keeps showing.
            if (latitude != null && longitude != null
                    && !AppUtils.isDoubleEqual(latitude, 0d)
                    && !AppUtils.isDoubleEqual(longitude, 0d)) {
                LatLng marker = new LatLng(latitude, longitude);
                googleMap.addMarker(new MarkerOptions().position(marker).icon(BitmapDescriptorFactory.defaultMarker()));
                // Zoom 14 is applied on every update, so the camera re-centres on the marker each
                // time the location changes.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker, 14));
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        setupLocationClient();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        progressBar = findViewById(R.id.progress_bar);
    }

    private void setupLocationClient() {
        // Create the LocationRequest object
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000); // 10 seconds, in milliseconds
        locationRequest.setFastestInterval(10 * 1000); // 10 seconds, in milliseconds

        // The location request must be built before the client connects, because both onConnected
        // and checkLocationSettings use it.
        apiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        apiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Updates are requested if either fine or coarse permission is granted. With neither, no
        // request is made and the map stays in its loading state.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(apiClient, locationRequest, this);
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
    public void onLocationChanged(Location location) {
        // Each fix overwrites the stored pair and redraws the map. An error is printed, and the
        // next fix is handled as usual.
        try {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            setupMap();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When focus returns after the resolution dialog closes, the in-progress flag is cleared.
        // The check below then runs again, and this repeats until location is on or the dialog is
        // cancelled.
        if (hasFocus && settingsCheckInProgress) {
            settingsCheckInProgress = false;
        }
        // Runs on every focus change, gained or lost. The flag at the top of checkLocationSettings
        // stops a second check while one is pending.
        checkLocationSettings();
    }

    @Override
    protected void onDestroy() {
        // Relies on setupLocationClient having created apiClient.
        apiClient.disconnect();
        super.onDestroy();
    }

    private void checkLocationSettings() {
        if (settingsCheckInProgress) return;
        settingsCheckInProgress = true;
        LocationSettingsRequest.Builder settingsRequestBuilder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // The check uses the same request as the updates. setAlwaysShow marks location as required
        // for this screen.
        settingsRequestBuilder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(apiClient, settingsRequestBuilder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    // Only SUCCESS clears the flag here. For RESOLUTION_REQUIRED and any other
                    // code the flag stays set until focus returns.
                    case LocationSettingsStatusCodes.SUCCESS:
                        settingsCheckInProgress = false;
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(
                                    MyLocationMapActivity.this,
                                    2001);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2001:
                // Declining the location dialog closes the screen. An OK result needs no action
                // because updates are already requested.
                if (resultCode == RESULT_CANCELED) {
                    finish();
                }
                break;
        }
    }
}
