/*
 * Keeps location tracking alive as a foreground service and stores every fix it receives. onCreate
 * checks permissions, shows the notification and takes a partial wake lock that a background
 * thread renews. It then creates the provider controller with this service as its callback,
 * publishes the static instance, starts a stall watchdog and registers a provider-change receiver.
 * Each fix arrives in onLocationNotified, which updates LocationHolder, builds a point with
 * battery level and fix time, and saves it through LocationDao and LastLocationStore. Static
 * methods reach the live instance to count location consumers and switch the provider's party
 * mode, and a shared-preferences flag records whether the service is running.
 */
package com.dalveno.generic.service;

import app.exception.ErrorLogger;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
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

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.LocationPointDTO;
import com.dalveno.generic.ui.MainActivity;
import com.dalveno.robiSfa.R;

import app.support.AppPrefs;
import app.support.LastLocationStore;
import app.support.LocationHolder;

import app.cache.ActivityLogCache;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dao.LocationDao;

import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.DeviceInfo;
import app.util2.LocationTracker;

import app.permission.LogCategory;
import receiver.GpsStateReceiver;

public class LocationMonitoringService extends Service
    implements LocationProviderController.LocationUpdateCallback {

  private static final String TAG = LocationMonitoringService.class.getSimpleName();
  /**
   * Published at the end of onCreate and cleared first in onDestroy. The static usage methods read
   * it once into a local and do nothing while it is null, so usage calls made before creation or
   * after destruction are dropped.
   */
  private static LocationMonitoringService instance;
  private LocationDao pointRepository;
  private ActivityLogCache logger;
  private ExecutorService executor;
  private LocationProviderController locationProvider;
  private LocationTracker locationTracker;
  private PowerManager.WakeLock wakeLock;
  private HandlerThread wakeLockThread;
  private Handler wakeLockHandler;
  private HandlerThread watchdogThread;
  private Handler watchdogHandler;
  private GpsStateReceiver providerReceiver;

  /**
   * Number of active location consumers. When 0, the provider runs in normal mode;
   * when > 0, party mode is engaged.
   */
  private int usageCount = 0;

  /**
   * Elapsed realtime of the last location update — used by watchdog to detect
   * stale providers. Volatile because watchdog runs on a separate thread.
   */
  private volatile long lastLocationTime = 0;

  /**
   * The watchdog checks every 3 minutes and restarts after more than 5 minutes without a fix, so a
   * stall is acted on 5 to 8 minutes after the last fix. For example, if the last fix came 2.5
   * minutes before a check, that check sees 2.5 minutes and does nothing, and the next check sees
   * 5.5 minutes and restarts.
   */
  private static final long WATCHDOG_INTERVAL_MS  = 3 * 60_000;       // check every 3 min
  private static final long WATCHDOG_TOLERANCE    = 5 * 60_000;       // 5 min grace

  /**
   * The lock is taken with a 10-minute timeout and renewed every 9 minutes, so each renewal lands
   * before the previous timeout runs out. If renewal stops, the lock still expires by itself
   * within 10 minutes.
   */
  private static final long WAKE_LOCK_TIMEOUT_MS = 10 * 60_000;
  private static final long WAKE_LOCK_RENEWAL_MS = 9 * 60_000;

  /**
   * Releasing and re-acquiring restarts the 10-minute timeout. The task reposts itself while
   * wakeLockHandler is set, and releaseWakeLock ends the loop by removing the callback and nulling
   * the handler.
   */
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
              // startWatchdog sets this before the first check, so the check is skipped only when
              // the time was never set.
              if (lastLocationTime > 0) {
                long elapsed = SystemClock.elapsedRealtime() - lastLocationTime;
                if (elapsed > WATCHDOG_TOLERANCE) {
                  // No location received recently — provider may have stalled.
                  // Force-restart the provider.
                  logger.addLevelLog(LogCategory.LOCATION_MONITORING,
                          "Watchdog: no location for " + (elapsed / 1000) + "s — restarting provider.");
                  if (locationProvider != null) {
                    locationProvider.restartLocationUpdates();
                    // Resetting the time gives the restarted provider a full tolerance window. The
                    // next restart can then come no sooner than two checks, about 6 minutes,
                    // later.
                    lastLocationTime = SystemClock.elapsedRealtime();
                  }
                }
              }
              if (watchdogHandler != null) {
                watchdogHandler.postDelayed(this, WATCHDOG_INTERVAL_MS);
              }
            }
          };

  /** Acquires a partial CPU wake-lock and schedules its periodic renewal. */
  private void acquireWakeLock() {
    PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
    if (pm == null) return;
    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "FieldApp::LocationWakeLock");
    wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS);

    // Renewal runs on its own looper thread, so it does not depend on the main thread being free.
    wakeLockThread = new HandlerThread("WakeLockRenewalThread");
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

  private void startWatchdog() {
    lastLocationTime = SystemClock.elapsedRealtime(); // give it a grace period from start
    watchdogThread = new HandlerThread("LocationWatchdogThread");
    watchdogThread.start();
    watchdogHandler = new Handler(watchdogThread.getLooper());
    watchdogHandler.postDelayed(watchdog, WATCHDOG_INTERVAL_MS);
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

  /** Returns the running flag stored by the service. */
  public static boolean isRunning(Context context) {
    // Reads the flag that onCreate sets to true and onDestroy sets to false. It returns false if
    // the flag was never written.
    return context
        .getApplicationContext()
        .getSharedPreferences("biz_motion_prefs", Context.MODE_PRIVATE)
        .getBoolean("location_service_running", false);
  }

  /**
   * Increments usage count and engages party mode on the provider.
   */
  public static void acquireLocationUsage() {
    LocationMonitoringService svc = instance;
    if (svc == null) return;
    // Every acquire needs a matching release, because party mode stays on until the count is back
    // at 0. Two acquires and one release leave the count at 1 and party mode on; the second
    // release brings it to 0 and restores normal mode.
    svc.usageCount++;
    if (svc.locationProvider != null) {
      svc.locationProvider.setPartyMode(true);
    }
  }

  /**
   * Decrements usage count and falls back to normal mode when the last consumer is released.
   */
  public static void releaseLocationUsage() {
    LocationMonitoringService svc = instance;
    if (svc == null) return;
    // The count is clamped so that extra releases cannot push it below zero and delay the return
    // to normal mode for later consumers.
    svc.usageCount = Math.max(0, svc.usageCount - 1);
    if (svc.usageCount == 0 && svc.locationProvider != null) {
      svc.locationProvider.setPartyMode(false);
    }
  }

  public static void setRunningFlag(boolean running) {
    // Writes the same preferences file and key that isRunning reads. apply() saves asynchronously.
    android.content.SharedPreferences prefs =
        DalveNoApplication.getInstance()
            .getSharedPreferences("biz_motion_prefs", Context.MODE_PRIVATE);
    prefs.edit().putBoolean("location_service_running", running).apply();
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Binding is not supported; the service only runs when started.
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Log.d(TAG, "onCreate()");
    // Without permission the service stops before any setup, so its fields stay null. This is why
    // onDestroy null-checks each one and creates the logger if needed.
    if (!hasLocationPermission()) {
      stopSelf();
      return;
    }
    // The service enters the foreground before the slower setup below. If startForeground throws,
    // startForegroundNotification calls stopSelf.
    startForegroundNotification();
    acquireWakeLock();
    logger = ActivityLogCache.getInstance(DalveNoApplication.getInstance().getDatabase());
    pointRepository = new LocationDao(getApplicationContext());
    executor = Executors.newSingleThreadExecutor();
        locationTracker = new LocationTracker();
        // The controller is given this service, which implements the update callback, together
        // with the tracker. Fixes come back through onLocationNotified.
        locationProvider = new LocationProviderController(this, this, locationTracker);
        locationProvider.startLocationUpdates();
      // The instance is set only after the provider exists, so acquireLocationUsage and
      // releaseLocationUsage always find a provider to switch.
      instance = this;
      startWatchdog();
      registerProviderReceiver();
    setRunningFlag(true);
    logger.addLevelLog(LogCategory.LOCATION_MONITORING, "LocationMonitoringService -> onCreate");
  }

  @Override
  public void onDestroy() {
    Log.d(TAG, "onDestroy()");
    // Cleared first so that static usage calls stop reaching this instance while it is being torn
    // down.
    instance = null;
    // The logger is null here when onCreate stopped at the permission check.
    if (logger == null) {
      logger = ActivityLogCache.getInstance(DalveNoApplication.getInstance().getDatabase());
    }
    logger.addLevelLog(
        LogCategory.LOCATION_MONITORING_ERROR,
        "LocationMonitoringService -> onDestroy called at "
            + DateUtils.formatLongDateTime(Calendar.getInstance()));
    // Clear running flag
    setRunningFlag(false);
    // The watchdog stops before the provider does, so it cannot restart a provider that is being
    // shut down.
    stopWatchdog();
    releaseWakeLock();

    if (locationProvider != null) {
      locationProvider.stopLocationUpdates();
      locationProvider = null;
    }
    if (locationTracker != null) {
      locationTracker.stop();
      locationTracker = null;
    }
    if (executor != null) {
      executor.shutdownNow();
      executor = null;
    }
    if (providerReceiver != null) {
      // Exceptions from unregistering are ignored; for example, unregistering throws if the
      // receiver was never registered.
      try { unregisterReceiver(providerReceiver); } catch (Exception ignored) { }
      providerReceiver = null;
    }
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Log.d(TAG, "onStartCommand()");

    // Only the STOP_SERVICE action stops the service. Any other start, including the null intent
    // delivered on a sticky restart, returns START_STICKY so the system recreates the service.
    if (intent != null && AppUtils.equalsText(intent.getAction(), "STOP_SERVICE")) {
      // The local copy may be null if onCreate stopped at the permission check.
      ActivityLogCache logger = this.logger;
      if (logger != null) {
        logger.addLevelLog(
                LogCategory.LOCATION_MONITORING,
                "LocationMonitoringService -> Stop service command executed");
      }
      stopForeground(true);
      stopSelf();
      return START_NOT_STICKY;
    }
    return START_STICKY;
  }

  /**
   * Receives a location update from the provider and stores it.
   */
  @Override
  public void onLocationNotified(Location location, String address) {
    // A null fix is ignored and does not refresh the watchdog time.
    if (location == null) return;
    // Refreshed first so the watchdog sees provider activity even if storing the point below
    // fails.
    lastLocationTime = SystemClock.elapsedRealtime();
    Context context = this.getApplicationContext();
    LocationHolder.updateLocation(location);

    LocationPointDTO.PointDTO requestDTO = new LocationPointDTO.PointDTO();
    requestDTO.setLatitude(location.getLatitude());
    requestDTO.setLongitude(location.getLongitude());
    requestDTO.setAccuracy((double) location.getAccuracy());
    requestDTO.setAddress(address);

    requestDTO.setBatteryStatus(DeviceInfo.getBatteryLevelText(context));
    // The location time is the fix's own timestamp, while the preference written below records the
    // wall-clock time the fix was received.
    requestDTO.setLocationTime(DateUtils.formatMillisDateTime(location.getTime()));

    AppPrefs.setLastLocationUpdateTime(context, System.currentTimeMillis());
    // The point is stored through the DAO and also kept as the single last location.
    pointRepository.insertPoint(requestDTO);
    LastLocationStore.saveLastLocation(context, requestDTO);

    logger.addLevelLog(
        LogCategory.LOCATION_MONITORING,
        "LocationMonitoringService -> onLocationChanged -> lat & lon -> "
            + location.getLatitude()
            + " , "
            + location.getLongitude()
            + " , time -> "
            + DateUtils.formatMillisDateTime(location.getTime()));
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    if (logger != null) {
      logger.addLevelLog(
              LogCategory.LOCATION_MONITORING,
              "LocationMonitoringService -> onTaskRemoved. App swiped away.");
    }
    super.onTaskRemoved(rootIntent);
  }

  private Notification buildNotification() {
    String channelId = "channel_biz_motion_location";
    // Notification channels exist only on Android O and later; creating a channel with an existing
    // id leaves it as it is.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel =
          new NotificationChannel(
              channelId, "Location Notification Channel", NotificationManager.IMPORTANCE_DEFAULT);
      NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      if (nm != null) nm.createNotificationChannel(channel);
    }
    // The notification text depends on whether today's in-submission is recorded.
    String text =
        AppPrefs.isInSubmittedToday(getApplicationContext())
            ? getString(R.string.location_service_notification_connected)
            : getString(R.string.location_service_notification_keep_running);
    return new NotificationCompat.Builder(this, channelId)
        .setContentTitle(getString(R.string.app_name))
        .setContentText(text)
        .setSmallIcon(R.drawable.logo_company)
        .setContentIntent(createContentIntent())
        .setPriority(Notification.PRIORITY_DEFAULT)
        .setOngoing(true)
        .build();
  }

  private PendingIntent createContentIntent() {
    Intent intent = new Intent(this, MainActivity.class);
    // Tapping the notification opens MainActivity in a fresh task, clearing any existing one.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return PendingIntent.getActivity(
        this,
        0,
        intent,
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? PendingIntent.FLAG_IMMUTABLE
            : 0);
  }

  private boolean hasLocationPermission() {
    boolean fine =
        ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED;
    boolean coarse =
        ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED;
    // At least one of fine or coarse location is required.
    if (!fine && !coarse) return false;
    // If API 34+, also require FOREGROUND_SERVICE_LOCATION
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      return ContextCompat.checkSelfPermission(this, android.Manifest.permission.FOREGROUND_SERVICE_LOCATION)
          == PackageManager.PERMISSION_GRANTED;
    }

    return true;
  }

  private void startForegroundNotification() {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Uses notification id 1 with the location service type, which is required on Q and later.
        startForeground(
            1,
            buildNotification(),
            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
      } else {
        startForeground(1, buildNotification());
      }
    } catch (Exception e) {
      ErrorLogger.logException(e, "LocationMonitoringService -> startForeground failed");
      stopSelf();
    }
  }

  private void registerProviderReceiver() {
    providerReceiver = new GpsStateReceiver();
    // The receiver hears location-provider changes as well as ACTION_PROVIDER_CHANGED. On Tiramisu
    // and later it is registered as not exported.
    android.content.IntentFilter filter = new android.content.IntentFilter(android.location.LocationManager.PROVIDERS_CHANGED_ACTION);
    filter.addAction(android.content.Intent.ACTION_PROVIDER_CHANGED);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(providerReceiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(providerReceiver, filter);
    }
  }
}
