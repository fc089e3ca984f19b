/*
 * Runs a second foreground location service that uses FusedLocationProviderClient directly and
 * passes each fix only to LocationHolder. Updates come every 5 minutes in normal mode or every 5
 * seconds in party mode. Static acquireUsage and releaseUsage keep a consumer count, and
 * setPartyMode swaps the request on the same callback and looper, asking for one immediate fix
 * when party mode starts. Callbacks arrive on a dedicated HandlerThread, and changes to the
 * request are synchronized. A watchdog restarts updates after a silence longer than the current
 * mode's tolerance, and a wake lock is renewed every 9 minutes.
 */
package com.dalveno.generic.service;

import app.exception.ErrorLogger;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.dalveno.generic.ui.MainActivity;
import com.dalveno.robiSfa.R;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationTokenSource;

import app.support.LocationHolder;

import app.util2.AppUtils;

public class PartyLocationService extends Service {
    private static final String TAG = PartyLocationService.class.getSimpleName();

    /**
     * Set in onCreate after updates have started and cleared first in onDestroy. While it is null,
     * the static usage calls do nothing.
     */
    private static PartyLocationService instance;

    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private HandlerThread callbackThread;
    private CancellationTokenSource currentLocationCancel;
    private PowerManager.WakeLock wakeLock;
    private HandlerThread wakeLockThread;
    private Handler wakeLockHandler;
    private HandlerThread watchdogThread;
    private Handler watchdogHandler;

    private int usageCount = 0;
    /**
     * Volatile because the watchdog thread reads it to choose its tolerance.
     */
    private volatile boolean partyMode = false;
    /**
     * Written on the callback thread and on the main-thread success path, and read by the watchdog
     * thread.
     */
    private volatile long lastLocationTime = 0;

    /**
     * The minimum interval equals the interval, so fixes are delivered no more often than these
     * periods.
     */
    private static final long NORMAL_INTERVAL_MS = 5 * 60_000;

    private static final long PARTY_INTERVAL_MS = 5_000;

    private static final long WATCHDOG_INTERVAL_MS = 3 * 60_000;

    /**
     * With checks every 3 minutes, normal mode restarts 20 to 23 minutes after the last fix and
     * party mode 5 to 8 minutes after it.
     */
    private static final long WATCHDOG_NORMAL_TOLERANCE = 20 * 60_000;

    private static final long WATCHDOG_PARTY_TOLERANCE = 5 * 60_000;

    private static final long WAKE_LOCK_TIMEOUT_MS = 10 * 60_000;

    private static final long WAKE_LOCK_RENEWAL_MS = 9 * 60_000;

    private final Runnable wakeLockRenewal =
            new Runnable() {
                @Override
                public void run() {
                    if (wakeLock != null) {
                        if (wakeLock.isHeld()) wakeLock.release();
                        wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS);
                    }
                    if (wakeLockHandler != null) {
                        wakeLockHandler.postDelayed(this, WAKE_LOCK_RENEWAL_MS);
                    }
                }
            };

    private final Runnable watchdog =
            new Runnable() {
                @Override
                public void run() {
                    if (lastLocationTime > 0) {
                        long elapsed = SystemClock.elapsedRealtime() - lastLocationTime;
                        // The tolerance is read on every check, so a mode switch takes effect at
                        // the next check.
                        long tolerance = partyMode ? WATCHDOG_PARTY_TOLERANCE : WATCHDOG_NORMAL_TOLERANCE;
                        if (elapsed > tolerance) {
                            Log.d(TAG, "Watchdog: no location for " + (elapsed / 1000) + "s — restarting provider.");
                            restartLocationUpdates();
                            // Resetting the time gives the restarted updates a full tolerance
                            // window before another restart.
                            lastLocationTime = SystemClock.elapsedRealtime();
                        }
                    }
                    if (watchdogHandler != null) {
                        watchdogHandler.postDelayed(this, WATCHDOG_INTERVAL_MS);
                    }
                }
            };

    public static void acquireUsage() {
        PartyLocationService svc = instance;
        if (svc == null) return;
        svc.usageCount++;
        // Called on every acquire, but it returns immediately when party mode is already on.
        svc.setPartyMode(true);
    }

    public static void releaseUsage() {
        PartyLocationService svc = instance;
        if (svc == null) return;
        // Clamped at zero; party mode ends only when the last consumer releases. Two acquires
        // followed by three releases end with the count at 0 and normal mode.
        svc.usageCount = Math.max(0, svc.usageCount - 1);
        if (svc.usageCount == 0) {
            svc.setPartyMode(false);
        }
    }

    private void startWatchdog() {
        lastLocationTime = SystemClock.elapsedRealtime();
        watchdogThread = new HandlerThread("PartyLocationWatchdogThread");
        watchdogThread.start();
        watchdogHandler = new Handler(watchdogThread.getLooper());
        watchdogHandler.postDelayed(watchdog, WATCHDOG_INTERVAL_MS);
    }

    /**
     * Both the stop and the start happen under the instance lock, so setPartyMode cannot run
     * between them. startLocationUpdates picks its request from the current partyMode.
     */
    private synchronized void restartLocationUpdates() {
        stopLocationUpdates();
        startLocationUpdates();
    }

    private synchronized void startLocationUpdates() {
        // Dedicated thread for location callbacks, independent of the main Looper.
        callbackThread = new HandlerThread("PartyLocationCallbackThread");
        callbackThread.start();

        locationCallback =
                new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult result) {
                        // Only the newest location in each result batch is recorded.
                        Location loc = result.getLastLocation();
                        if (loc != null) recordLocation(loc);
                    }
                };

        locationRequest = partyMode ? createPartyRequest() : createNormalRequest();
        try {
            // A SecurityException is logged and updates stay off. Since lastLocationTime is then
            // not refreshed, the watchdog retries after the tolerance.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, callbackThread.getLooper());
        } catch (SecurityException e) {
            ErrorLogger.logException(e, "PartyLocationService > startLocationUpdates");
        }
    }

    private synchronized void stopLocationUpdates() {
        if (locationClient != null && locationCallback != null) {
            try {
                // Updates are removed before the callback thread is quit, so no callbacks are
                // delivered to a dead looper.
                locationClient.removeLocationUpdates(locationCallback);
            } catch (Exception ignored) {
            }
        }
        if (currentLocationCancel != null) {
            // Cancelling the pending one-shot request prevents a result from arriving after
            // updates stop.
            currentLocationCancel.cancel();
            currentLocationCancel = null;
        }
        if (callbackThread != null) {
            callbackThread.quitSafely();
            callbackThread = null;
        }
    }

    private void stopWatchdog() {
        if (watchdogHandler != null) {
            watchdogHandler.removeCallbacks(watchdog);
            watchdogHandler = null;
        }
        if (watchdogThread != null) {
            watchdogThread.quitSafely();
            watchdogThread = null;
        }
    }

    private void acquireWakeLock() {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (pm == null) return;
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "FieldApp::PartyLocationWakeLock");
        // The same scheme as the renewal task: a 10-minute timeout renewed every 9 minutes on its
        // own thread.
        wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS);

        wakeLockThread = new HandlerThread("PartyLocationWakeLockRenewalThread");
        wakeLockThread.start();
        wakeLockHandler = new Handler(wakeLockThread.getLooper());
        wakeLockHandler.postDelayed(wakeLockRenewal, WAKE_LOCK_RENEWAL_MS);
    }

    private void releaseWakeLock() {
        if (wakeLockHandler != null) {
            wakeLockHandler.removeCallbacks(wakeLockRenewal);
            wakeLockHandler = null;
        }
        if (wakeLockThread != null) {
            wakeLockThread.quitSafely();
            wakeLockThread = null;
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "PartyLocationService starting (onCreate)");
        // When permission is missing, nothing else is set up. The teardown in onDestroy checks
        // each field for null, so it is still safe to run.
        if (!hasLocationPermission()) {
            Log.d(TAG, "PartyLocationService not starting — location permission missing");
            stopSelf();
            return;
        }
        startForegroundNotification();
        acquireWakeLock();
        // The client must exist before startLocationUpdates, which uses it immediately.
        locationClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
        startLocationUpdates();
        // Published after updates start, so setPartyMode sees a non-null callbackThread and swaps
        // the request.
        instance = this;
        startWatchdog();
        Log.d(TAG, "PartyLocationService started");
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "PartyLocationService stopping (onDestroy)");
        // Cleared first so that static usage calls stop reaching this instance during teardown.
        instance = null;
        stopWatchdog();
        releaseWakeLock();
        stopLocationUpdates();
        super.onDestroy();
        Log.d(TAG, "PartyLocationService stopped");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && AppUtils.equalsText(intent.getAction(), "STOP_SERVICE")) {
            Log.d(TAG, "PartyLocationService received stop command");
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    private void fetchCurrentLocation() {
        // Only the latest one-shot request is kept; any earlier pending one is cancelled.
        if (currentLocationCancel != null) currentLocationCancel.cancel();
        currentLocationCancel = new CancellationTokenSource();
        CurrentLocationRequest req =
                new CurrentLocationRequest.Builder()
                        .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                        .setMaxUpdateAgeMillis(30_000)
                        .build();
        try {
            locationClient
                    .getCurrentLocation(req, currentLocationCancel.getToken())
                    .addOnSuccessListener(this::handleCurrentLocation);
        } catch (SecurityException e) {
            ErrorLogger.logException(e, "PartyLocationService > fetchCurrentLocationOnce");
        }
    }

    private LocationRequest createNormalRequest() {
        return new LocationRequest.Builder(NORMAL_INTERVAL_MS)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setMinUpdateIntervalMillis(NORMAL_INTERVAL_MS)
                .setWaitForAccurateLocation(false)
                .build();
    }

    private LocationRequest createPartyRequest() {
        return new LocationRequest.Builder(PARTY_INTERVAL_MS)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setMinUpdateIntervalMillis(PARTY_INTERVAL_MS)
                .setWaitForAccurateLocation(false)
                .build();
    }

    private PendingIntent createContentIntent() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(
                this,
                0,
                intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_IMMUTABLE
                        : 0);
    }

    private Notification buildNotification() {
        // A separate channel id from the monitoring service's channel.
        String channelId = "channel_biz_motion_location_party";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel(
                            channelId, "Location Notification Channel", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (nm != null) nm.createNotificationChannel(channel);
        }
        String text = getString(R.string.location_service_notification_connected);
        return new NotificationCompat.Builder(this, channelId)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setSmallIcon(R.drawable.logo_company)
                .setContentIntent(createContentIntent())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(true)
                .build();
    }

    private boolean hasLocationPermission() {
        boolean fine =
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
        boolean coarse =
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return ContextCompat.checkSelfPermission(this, android.Manifest.permission.FOREGROUND_SERVICE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    private void startForegroundNotification() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Uses notification id 2, so its notification is separate from the monitoring
                // service's id 1.
                startForeground(
                        2,
                        buildNotification(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
                startForeground(2, buildNotification());
            }
        } catch (Exception e) {
            ErrorLogger.logException(e, "PartyLocationService -> startForeground failed");
            stopSelf();
        }
    }

    private void handleCurrentLocation(Location location) {
        if (location != null) recordLocation(location);
    }

    private void recordLocation(Location location) {
        // Called from both the callback thread and the current-location success path; each fix
        // refreshes the watchdog time.
        lastLocationTime = SystemClock.elapsedRealtime();
        LocationHolder.updateLocation(location);
    }

    private synchronized void setPartyMode(boolean enabled) {
        // A repeated call with the same mode returns here without touching the request.
        if (partyMode == enabled) return;
        partyMode = enabled;

        // If updates are not running, only the flag changes, and the next startLocationUpdates
        // will use it.
        if (callbackThread == null) return;
        try {
            // The request is swapped on the existing callback and looper, so no new thread is
            // created.
            locationClient.removeLocationUpdates(locationCallback);
        } catch (Exception ignored) {
        }

        locationRequest = enabled ? createPartyRequest() : createNormalRequest();
        try {
            locationClient.requestLocationUpdates(locationRequest, locationCallback, callbackThread.getLooper());
        } catch (SecurityException e) {
            ErrorLogger.logException(e, "PartyLocationService > setForPartyMode");
        }

        // Entering party mode asks for a fix at once instead of waiting up to 5 seconds for the
        // first periodic update.
        if (enabled) fetchCurrentLocation();
    }
}
