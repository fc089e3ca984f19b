/*
 * Delivers location fixes from the fused location provider to a LocationUpdateCallback, with each
 * fix paired with an address from the geocoder. startLocationUpdates starts a HandlerThread, picks
 * the normal or party-mode request and registers locationCallback on that thread's looper.
 * stopLocationUpdates unregisters the callback, cancels any pending one-shot fetch and quits the
 * thread. setPartyMode re-registers with the other request only while a thread exists, and when
 * enabling it also fires a one-shot current-location fetch. Both periodic and one-shot fixes pass
 * through geocoder.resolveAddress before reaching the callback, and the public methods are
 * synchronized so the thread, request and token fields change under one lock.
 */
package com.dalveno.generic.service;

import app.exception.ErrorLogger;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationTokenSource;

import app.util2.LocationTracker;

public class LocationProviderController {
    /**
     * Holds the application context, taken in the constructor, so the controller does not keep the
     * calling activity alive.
     */
    private final Context context;
    private final LocationUpdateCallback updateCallback;
    private final FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    /**
     * Null until startLocationUpdates runs and again after stopLocationUpdates; setPartyMode reads
     * null as "updates not running".
     */
    private HandlerThread handlerThread;
    private final LocationTracker geocoder;

    /**
     * Chooses between the two request builders each time updates are registered.
     */
    private boolean partyMode = false;
    /**
     * Token for the latest one-shot fetch; a new fetch replaces it, and stop cancels it and sets
     * it to null.
     */
    private CancellationTokenSource cancellationSource;

    public LocationProviderController(Context context,
                                      LocationUpdateCallback updateCallback,
                                      LocationTracker geocoder) {

        this.context = context.getApplicationContext();
        this.updateCallback = updateCallback;
        this.fusedLocationClient =
                LocationServices.getFusedLocationProviderClient(this.context);

        this.geocoder = geocoder;
    }

    /* ----------------------------------------------------
       NORMAL REQUEST
       ---------------------------------------------------- */
    private LocationRequest createNormalRequest() {

        // Asks for a fix about every 20000 ms, delivers none faster than 15000 ms, and drops fixes
        // less than 30 m from the last one, without waiting for an accurate first fix.
        return new LocationRequest.Builder(20000) // 20 sec
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setMinUpdateIntervalMillis(15000)
                .setMinUpdateDistanceMeters(30f)
                .setWaitForAccurateLocation(false)
                .build();
    }

    /* ----------------------------------------------------
       PARTY MODE REQUEST (FAST)
       ---------------------------------------------------- */
    private LocationRequest createPartyRequest() {

        // Uses a 5000 ms interval with no distance filter, so a device that is not moving still
        // gets a fix about every 5 s.
        return new LocationRequest.Builder(5000)  // 5 sec
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setMinUpdateIntervalMillis(5000)
                .setWaitForAccurateLocation(false)
                .build();
    }

    /**
     * Registered with the client on handlerThread's looper, so onLocationResult runs on that
     * thread rather than the main thread.
     */
    private final LocationCallback locationCallback = new LocationCallback() {

        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {

            // A batch can hold several fixes; each one is geocoded on its own, so a batch of three
            // produces three callback calls.
            for (Location location : locationResult.getLocations()) {

                geocoder.resolveAddress(
                        context,
                        location.getLatitude(),
                        location.getLongitude(),
                        address -> notifyLocation(location, address)
                );
            }
        }

        private void notifyLocation(Location location, String address) {
            updateCallback.onLocationNotified(
                    location,
                    address
            );
        }
    };

    /* ----------------------------------------------------
       ONE-SHOT WARM-UP FETCH
       ---------------------------------------------------- */
    private void fetchCurrentLocationOnce() {

        // Without fine or coarse permission the warm-up fetch is skipped without any notice.
        if (!hasLocationPermission()) return;

        // Cancels any earlier fetch that is still pending before its token is replaced, so only
        // the newest request stays live.
        if (cancellationSource != null) {
            cancellationSource.cancel();
        }

        cancellationSource = new CancellationTokenSource();

        // Accepts a cached fix up to 30000 ms old instead of always waiting for a fresh one.
        CurrentLocationRequest request = new CurrentLocationRequest.Builder()
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setMaxUpdateAgeMillis(30000)
                .build();

        // The permission can still be revoked between the check and this call, which is why
        // SecurityException is caught.
        try {

            fusedLocationClient
                    .getCurrentLocation(
                            request,
                            cancellationSource.getToken()
                    )
                    .addOnSuccessListener(this::handleCurrentLocation);

        } catch (SecurityException e) {
            ErrorLogger.log(e, "LocationProviderController > fetchCurrentLocationOnce");
        }
    }

    private void publishLocation(Location location, String address) {
        updateCallback.onLocationNotified(location, address);
    }

    /**
     * getCurrentLocation can succeed with a null location when no fix is available; nothing is
     * published then.
     */
    private void handleCurrentLocation(Location location) {

        if (location == null) return;

        geocoder.resolveAddress(
                context,
                location.getLatitude(),
                location.getLongitude(),
                address -> publishLocation(location, address)
        );
    }

    /**
     * Either permission is enough: the result is true if fine or coarse location is granted.
     */
    private boolean hasLocationPermission() {

        return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Gives a fresh thread and a request built from the current partyMode.
     */
    public synchronized void restartLocationUpdates() {
        stopLocationUpdates();
        startLocationUpdates();
    }

    public synchronized void setPartyMode(boolean enabled) {

        // Setting the same value again does nothing, so no re-registration and no duplicate
        // warm-up fetch happen.
        if (partyMode == enabled) return;

        partyMode = enabled;

        // While stopped, only the flag changes, and the next startLocationUpdates builds the
        // matching request.
        if (handlerThread == null) return;

        if (!hasLocationPermission()) return;

        try {
            // The old registration is removed before registering the new request; any failure here
            // is ignored.
            fusedLocationClient.removeLocationUpdates(locationCallback);
        } catch (Exception ignored) {
        }

        locationRequest =
                partyMode
                        ? createPartyRequest()
                        : createNormalRequest();

        try {
            fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    handlerThread.getLooper()
            );
        } catch (SecurityException e) {
            ErrorLogger.log(e, "LocationProviderController > setForPartyMode");
        }

        //  Warm start
        if (this.partyMode) {
            // Runs only on the switch into party mode, to get a fix before the first 5 s update
            // arrives.
            fetchCurrentLocationOnce();
        }
    }

    public synchronized void startLocationUpdates() {

        // Without permission nothing is registered and no thread is started.
        if (!hasLocationPermission()) return;

        handlerThread = new HandlerThread("LocationCallbackThread");
        handlerThread.start();

        locationRequest =
                partyMode
                        ? createPartyRequest()
                        : createNormalRequest();

        try {
            fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    handlerThread.getLooper()
            );
        } catch (SecurityException e) {
            ErrorLogger.log(e, "LocationProviderController > startLocationUpdates");
        }
    }

    /**
     * Each step allows for an already stopped state, so calling stop twice or before start only
     * repeats the unregister attempt.
     */
    public synchronized void stopLocationUpdates() {

        try {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        } catch (Exception ignored) {
        }

        if (cancellationSource != null) {
            cancellationSource.cancel();
            cancellationSource = null;
        }

        if (handlerThread != null) {
            // quitSafely lets callback messages already queued on the looper run before the thread
            // ends.
            handlerThread.quitSafely();
            handlerThread = null;
        }
    }

    /**
     * Receives each fix together with the address string the geocoder passed back for it.
     */
    public interface LocationUpdateCallback {
        void onLocationNotified(
                Location location,
                String address
        );
    }
}
