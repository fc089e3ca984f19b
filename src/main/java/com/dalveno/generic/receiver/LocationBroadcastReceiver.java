/*
 * Handles a broadcast by holding a wake lock and uploading the location points stored in the local
 * database, but only when tracking permission and a token are present. onReceive sets the shared
 * context, logger and location client fields first, and every other method reads those fields, so
 * none of them may run before it. If the last saved fix is more than ten minutes old, a one-time
 * high-accuracy fix is requested. Its result is turned into an address asynchronously and then
 * saved, so it normally lands in the database after the current stored list has been read. Upload
 * errors are logged, not rethrown.
 */
package com.dalveno.generic.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.LocationPointDTO;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import androidx.core.content.ContextCompat;

import app.cache.ActivityLogCache;
import app.dao.LocationDao;
import app.location2.WakeLockIntentService;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import permission.ActionPermission;
import app.support.AppPrefs;
import app.support.PermissionUtils;
import app.support.TokenStore;
import app.util2.AddressLookup;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.DeviceInfo;
import location.LocationUploadTask;

import java.util.List;

public class LocationBroadcastReceiver extends BroadcastReceiver {

    private static String TAG = LocationBroadcastReceiver.class.getName();
    /**
     * Set in onReceive and again in uploadStoredLocations. sendLocationPoints, isLocationStale and
     * requestCurrentLocation read this field instead of taking a context parameter.
     */
    private Context context;
    /**
     * Activity log built in onReceive from the application database. Every log call in this class
     * needs it to be set first.
     */
    private ActivityLogCache logger;
    private FusedLocationProviderClient locationClient;

    /**
     * Callback for the upload task. When the result data is an ErrorInfo, its message goes to the
     * activity log. The exception thrown afterwards is caught right below, so only a stack trace
     * is printed and nothing reaches the caller.
     */
    private void handleUpdateResponse(ResultEvent event) {
        try {
            if (event.getData() instanceof ErrorInfo) {
                ErrorInfo errorInfo = (ErrorInfo) event.getData();
                logger.addLog(
                        "Location broadcast:  Location update api response have exception. Exception message -> " +
                                errorInfo.getMessage());
                throw new Exception();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a point from the fix, the battery text and the resolved address, records the current
     * time as the last update time, and inserts the point into the local store. The time written
     * here is what isLocationStale compares against, so each saved fix pushes the next forced
     * request ten minutes out.
     */
    private static void saveLocation(Location location, Context context, String address) {
        LocationPointDTO.PointDTO pointDto = new LocationPointDTO.PointDTO();
        pointDto.setLatitude(location.getLatitude());
        pointDto.setLongitude(location.getLongitude());
        pointDto.setAccuracy((double) location.getAccuracy());
        pointDto.setBatteryStatus(DeviceInfo.getBatteryLevelText(context));
        pointDto.setLocationTime(DateUtils.formatMillisDateTime(
                location.getTime()));
        pointDto.setAddress(address);

        AppPrefs.setLastLocationUpdateTime(context, System.currentTimeMillis());

        LocationDao dao = new LocationDao(context);
        dao.insertPoint(pointDto);
    }

    /**
     * Result handler for the one-time request. A null fix is only logged; any other fix goes on to
     * address lookup and storage.
     */
    private void handleOneTimeLocation(Location location) {
        if (location != null) {
            logger.addLog(
                    "Location broadcast: Location list is null . So One time location update called. Lat -> "
                            + location.getLatitude() + " lon: " + location.getLongitude() + " & location time is -> " +
                            DateUtils.formatMillisDateTime(location.getTime()));
            resolveAddress(location, context);

        } else {
            logger.addLog(
                    "Location broadcast: Location not available on one time location update");
        }

    }

    /**
     * Stamps every non-null point with the device identifier and model, wraps the list in one DTO
     * and starts the upload. An empty list returns before any work. The points are changed in
     * place, so the caller's objects carry the identifier afterwards.
     */
    private void sendLocationPoints(String message, List<LocationPointDTO.PointDTO> locationList) {
        if (AppUtils.isEmpty(locationList))
            return;
        LocationPointDTO locationPointDTO = new LocationPointDTO();

        String IMEI = DeviceInfo.getDeviceIdentifier(context);
        String deviceName = DeviceInfo.getDeviceModel();

        for (LocationPointDTO.PointDTO pointDTO : locationList) {
            if (pointDTO != null) {
                try {
                    pointDTO.setImei(IMEI);
                    pointDTO.setDeviceName(deviceName);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        locationPointDTO.setPoints(locationList);
//        Upload location list to api.
        LocationUploadTask locationUploadTask = new LocationUploadTask(
                context, res -> handleUpdateResponse(res)
        );
        logger.addLog(
                message);
        locationUploadTask.upload(locationPointDTO);
    }


    /**
     * Runs the checks in order, each returning early with a log line: null context, then neither
     * tracking nor add-location permission, then both access and refresh tokens empty. Having
     * either token is enough to continue.
     */
    private void uploadStoredLocations(Context context) {
        if (context == null)
        {
            logger.addLog("Location broadcast: context null");
            return;
        }

        if (!PermissionUtils.hasAnyPermission(context, ActionPermission.ENABLE_LOCATION_TRACKING, ActionPermission.ADD_LOCATION))
        {
            logger.addLog("Location broadcast: ENABLE_LOCATION_TRACKING permission not enabled");
            return;
        }



        // Stored again before the staleness check, because that check reads the field rather than
        // the parameter.
        this.context = context;
        if (AppUtils.isEmpty(TokenStore.getAccessToken(context)) &&
                AppUtils.isEmpty(TokenStore.getRefreshToken(context)))
        {
            logger.addLog("Location broadcast: token expired");
            return;
        }

        // Example: if no update has ever been saved and last reads as 0, the check is stale. With
        // last = 1,000,000 and now = 1,700,000 the cutoff is 1,100,000, so a fresh fix is
        // requested.
        if (isLocationStale()) {

            requestCurrentLocation();
        }

        // The stored list is read at once without waiting for the requested fix. Any point from
        // that request is therefore uploaded on a later run.
        LocationDao locationDao = new LocationDao(context);
        List<LocationPointDTO.PointDTO> locationList =
                locationDao.getAll();
        if (AppUtils.isEmpty(locationList))
        {
            logger.addLog("Location broadcast: location list empty");
            return;
        }
        sendLocationPoints("Location broadcast: location api called from fetched db locations", locationList);

    }


    /**
     * The address lookup is asynchronous, and the point is saved from its callback with whatever
     * address string it passes. A null location does nothing.
     */
    private void resolveAddress(final Location location, Context context) {
        if (location != null) {
            AddressLookup.lookupAddressAsync(
                    context, location.getLatitude(), location.getLongitude(),
                    finalAddress -> saveLocation(location, context,
                            finalAddress));
        }
    }

    /**
     * True when the last saved update is older than ten minutes (600,000 ms) before now.
     */
    private boolean isLocationStale() {
        long now = System.currentTimeMillis();
        long last = AppPrefs.getLastLocationUpdateTime(context);
        long TEN_MIN = 10 * 60 * 1000;

        return last < now - TEN_MIN;
    }

    /**
     * Both fine and coarse permission must be granted; if either is missing, the method logs and
     * skips the request. Only a success listener is attached, so a failed request leaves no log
     * entry.
     */
    private void requestCurrentLocation() {

        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            logger.addLog("Location broadcast: Location permission not granted");
            return;
        }


        locationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener(location -> {
                    handleOneTimeLocation(location);
                });

    }

    /**
     * The context, logger and location client are set before the try block because
     * uploadStoredLocations and its callbacks use them. The cast requires the application object
     * to be a DalveNoApplication.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {

        this.context = context;

        logger = ActivityLogCache.getInstance(
                ((DalveNoApplication) context.getApplicationContext()).getDatabase()
        );
        logger.addLog(
                "Location broadcast: onReceive method called");
        WakeLockIntentService.acquireWakeLock(context);
        locationClient = LocationServices.getFusedLocationProviderClient(
                context);


        // Any exception from the checks or from starting the upload is logged with its message.
        // The finally block releases the wake lock on every path, possibly before the asynchronous
        // location, address and upload callbacks have finished.
        try {
            uploadStoredLocations(context);

        } catch (Exception e) {
            logger.addLog(
                    "Location broadcast: exception  = " + e.getMessage());
            e.printStackTrace();
        } finally {
            logger.addLog(
                    "Location broadcast: releaseLock");
            WakeLockIntentService.releaseWakeLock(context);
        }
    }



}
