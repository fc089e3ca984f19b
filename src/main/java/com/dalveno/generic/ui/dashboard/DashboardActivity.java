/*
 * Home screen after login. It shows the user's photo, name and designation, a grid of menu
 * destinations, an attendance reminder and a new-notice prompt, and it keeps background work
 * running. runInitSteps, called from onCreate, sets up the application's Google API client and
 * location request, starts a repeating alarm to LocationBroadcastReceiver and enqueues the
 * periodic notification puller. requestLocationSettings, which runs on window focus changes,
 * relies on the application object set there. Logout tears this down in turn: location updates,
 * the alarm, the monitoring service, the puller work and stored preferences, before returning to
 * LoginActivity.
 */
package com.dalveno.generic.ui.dashboard;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.receiver.LocationBroadcastReceiver;
import com.dalveno.generic.service.LocationMonitoringService;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.generic.ui.notice.NoticeListActivity;
import com.dalveno.generic.ui.profile.ProfileInfoActivity;
import com.dalveno.generic.workmanager.BackgroundPullerWorker;
import com.dalveno.robiSfa.R;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.squareup.picasso.Picasso;

import app.support.AppPrefs;
import app.support.DashboardMenu;
import app.support.PermissionUtils;
import app.support.UpdateNotificationPrefs;
import app.support.UserSession;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import notice.board.NoticeHasUpdateChecker;

import app.model.NavDestination;

import permission.ActionPermission;

import app.util2.AppUtils;
import app.util2.CircleTransform;
import app.util2.DateUtils;
import app.util2.PrefStore;
import app.util2.UiHelper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

public class DashboardActivity extends DalveNoBaseActivity implements ResultListener {

  private ImageView profileImage;
  private TextView nameText;
  private TextView designationText;
  private LinearLayout profileLayout;
  private ImageView signOutButton;

  /**
   * Must stay a compile-time constant, because onActivityResult uses it as a case label to
   * recognise the location-settings resolution result.
   */
  private final int locationRequestCode = 101;
  private GridView menuGrid;
  private AlarmManager alarmManager;
  private DalveNoApplication application;
  private PendingIntent alarmIntent;

  /**
   * Keeps the notice dialog to at most one showing per run of runInitSteps, even if both
   * initStageExtra and a later onResult ask for it.
   */
  private boolean noticeShown = false;
  /**
   * Guards requestLocationSettings against overlapping checks. It is cleared on success or when
   * window focus returns.
   */
  private boolean locationPrompted = false;

  private void showLogoutDialog() {
    showResourceYesNoDialog(
        R.string.dialog_title_warning,
        R.string.dashboard_logout_message,
        this::logout,
        null);
  }

  /**
   * The application's location pieces are set up first because requestLocationSettings and
   * onActivityResult read application, its API client and its location request.
   */
  private void scheduleLocationAlarm() {
    application = (DalveNoApplication) getApplication();
    application.createLocationPendingIntent();
    application.createLocationRequest();
    application.setContext(this);
    application.buildGoogleApiClient();
    application.connectGoogleApi();

    alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
    Intent alarmIntent = new Intent(this, LocationBroadcastReceiver.class);
    // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is passed
    // there and 0 on older versions.
    int flag =
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_IMMUTABLE : 0;
    // Stored in a field because logout cancels the alarm with this same PendingIntent, identified
    // by request code 3001 and the receiver class.
    this.alarmIntent = PendingIntent.getBroadcast(this, 3001, alarmIntent, flag);

    if (alarmManager != null) {
      // Fires once immediately and then every INTERVAL_FIFTEEN_MINUTES / 3, that is 15 / 3 = 5
      // minutes of elapsed realtime, waking the device if needed.
      alarmManager.setRepeating(
          AlarmManager.ELAPSED_REALTIME_WAKEUP,
          SystemClock.elapsedRealtime(),
          AlarmManager.INTERVAL_FIFTEEN_MINUTES / 3,
          this.alarmIntent);
    }
  }

  private void schedulePullerWork() {
    if (PermissionUtils.hasPermission(this, ActionPermission.PULL_FOR_NOTIFICATIONS)) {
      // 15 minutes is WorkManager's minimum periodic interval, and each run waits for a connected
      // network.
      PeriodicWorkRequest pullerRequest =
          new PeriodicWorkRequest.Builder(
                  BackgroundPullerWorker.class, 15L, TimeUnit.MINUTES)
              .setConstraints(
                  new Constraints.Builder()
                      .setRequiredNetworkType(NetworkType.CONNECTED)
                      .build())
              .build();
      // REPLACE means every dashboard start cancels and re-enqueues the "background_puller" work.
      // Logout cancels it by the same name, so the two strings must match.
      WorkManager.getInstance(this)
          .enqueueUniquePeriodicWork(
              "background_puller", ExistingPeriodicWorkPolicy.REPLACE, pullerRequest);
    }
  }

  /**
   * alarmManager and alarmIntent are set only by scheduleLocationAlarm, so this relies on
   * runInitSteps having run. The STOP_SERVICE action asks LocationMonitoringService to stop
   * itself.
   */
  private void logout(DialogInterface dialog, int which) {
    if (application != null) {
      application.stopLocationUpdates();
    }
    alarmManager.cancel(this.alarmIntent);

    Intent stopIntent = new Intent(this, LocationMonitoringService.class);
    stopIntent.setAction("STOP_SERVICE");
    startService(stopIntent);

    WorkManager.getInstance(this).cancelUniqueWork("background_puller");

    PrefStore.clearAll(this);

    logoutAndOpenLogin();
  }

  private void onProfileClicked(View view) {
    openProfileInfo();
  }

  private void onSignOutClicked(View view) {
    showLogoutDialog();
  }

  /**
   * Returning true consumes the long press, so no other handler acts on it.
   */
  private boolean onSignOutLongClicked(View view) {
    return true;
  }

  private void onAttendanceConfirmed(DialogInterface dialog, int which) {
    openProfileInfo();
  }

  private void onNewNoticeConfirmed(DialogInterface dialog, int which) {
    openNoticeList();
  }

  private void openNoticeList() {
    UpdateNotificationPrefs.setHasUpdate(this, false);
    Intent intent = new Intent(this, NoticeListActivity.class);
    startActivity(intent);
  }

  /**
   * Reminds the user when the stored last attendance time is not today. Users without the
   * SUBMIT_ATTENDANCE permission are skipped.
   */
  private void checkAttendanceSubmission() {
    if (!PermissionUtils.hasPermission(this, ActionPermission.SUBMIT_ATTENDANCE)) {
      return;
    }
    String strValue = AppPrefs.getLastAttendanceTime(this);
    long timeInMillis = 0;
    if (strValue != null) {
      try {
        // Only the first comma-separated field is read as milliseconds. If the preference is
        // missing or that field does not parse, the value stays 0, which is never today, so the
        // reminder shows.
        String[] strValues = strValue.split(",");
        try {
          timeInMillis = Long.valueOf(strValues[0]);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    Calendar lastSubmissionDate = DateUtils.calendarFromMillis(timeInMillis);
    if (!DateUtils.isSameDay(Calendar.getInstance(), lastSubmissionDate)) {
      // OK opens the profile screen; Later only dismisses the dialog.
      new AlertDialog.Builder(this)
          .setTitle(R.string.dialog_title_message)
          .setMessage(R.string.attendance_submit_request)
          .setCancelable(true)
          .setPositiveButton(
              R.string.action_dialog_ok, (dialog, which) -> onAttendanceConfirmed(dialog, which))
          .setNegativeButton(R.string.action_dialog_later, null)
          .create()
          .show();
    }
  }

  private void loadMenu() {
    List<NavDestination> dashboardMenu = DashboardMenu.getDashboardMenuItems(this);

    DashboardGridAdapter gridAdapter = new DashboardGridAdapter(this, dashboardMenu);
    menuGrid.setAdapter(gridAdapter);
  }

  private void loadUserInfo() {
    loadProfileImage();
    String name = UserSession.getUserName(this);
    if (name != null) {
      nameText.setText(name);
    }
    String designation = UserSession.getUserDesignation(this);
    if (designation != null) {
      designationText.setText(designation);
    }
  }

  /**
   * Shows only when the stored has-update flag is set and no notice dialog has been shown yet in
   * this run.
   */
  private void showNewNoticeDialog() {
    if (!UpdateNotificationPrefs.hasUpdate(this) || noticeShown) {
      return;
    }

    UiHelper.showYesNoDialog(
        this,
        R.string.dialog_title_message,
        R.string.new_notice_available,
        (dialog, which) -> onNewNoticeConfirmed(dialog, which),
        null);
    // Set after showing, so later onResult callbacks do not stack a second dialog.
    noticeShown = true;
  }

  /**
   * Any exception from building the Picasso request is caught and logged, so a bad image address
   * cannot stop the dashboard from loading.
   */
  private void loadProfileImage() {
    try {
      Picasso.get()
          .load(UserSession.getUserImageUrl(this))
          .placeholder(getResources().getDrawable(R.drawable.ic_user))
          .error(getResources().getDrawable(R.drawable.ic_user))
          .transform(new CircleTransform())
          .into(profileImage);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void requestLocationSettings() {
    // Returns early while a check or its resolution dialog is pending. The flag is set before the
    // asynchronous call, so repeated focus events do not start a second check.
    if (locationPrompted) return;
    locationPrompted = true;

    LocationSettingsRequest.Builder builder =
        new LocationSettingsRequest.Builder().addLocationRequest(application.getLocationRequest());
    builder.setAlwaysShow(true);
    PendingResult<LocationSettingsResult> result =
        LocationServices.SettingsApi.checkLocationSettings(
            application.getGoogleApiClient(), builder.build());
    result.setResultCallback(
        new ResultCallback<LocationSettingsResult>() {
          @Override
          public void onResult(LocationSettingsResult result) {
            final Status status = result.getStatus();
            switch (status.getStatusCode()) {
              case LocationSettingsStatusCodes.SUCCESS:
                // The settings already meet the request, so the guard is released for later
                // checks.
                locationPrompted = false;
                break;
              case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                  // Shows the system dialog, whose answer arrives in onActivityResult under
                  // locationRequestCode; locationPrompted stays true until focus returns.
                  status.startResolutionForResult(DashboardActivity.this, locationRequestCode);
                } catch (IntentSender.SendIntentException e) {
                  e.printStackTrace();
                }
                break;
              default:
                break;
            }
          }
        });
  }

  private void logoutAndOpenLogin() {
    Intent openLogin = new Intent(this, LoginActivity.class);
    startActivity(openLogin);
    this.finish();
  }

  private void openProfileInfo() {
    Intent openProfile = new Intent(this, ProfileInfoActivity.class);
    startActivity(openProfile);
  }

  /**
   * Do instantiation tasks
   *
   */
  @Override
  protected void runInitSteps() {
    super.runInitSteps();

    // Reset so a fresh init can show the notice dialog again.
    noticeShown = false;
    scheduleLocationAlarm();
    schedulePullerWork();
  }

  /**
   * perform data initialization
   *
   */
  @Override
  protected void onInitData() {
    super.onInitData();
    // Relies on onInitLayout having already filled these view fields; otherwise these calls hit
    // null.
    this.profileLayout.setOnClickListener(this::onProfileClicked);
    this.signOutButton.setOnClickListener(this::onSignOutClicked);
    this.signOutButton.setOnLongClickListener(this::onSignOutLongClicked);
  }

  /**
   * Refresh data into view components besides data initialization
   *
   */
  @Override
  protected void onDataRefresh() {
    super.onDataRefresh();
  }

  @Override
  public void onResult(ResultEvent resultEvent) {
    // Check for null
    if (resultEvent == null) {
      return;
    }
    // Process results
    if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), NoticeHasUpdateChecker.requestCode)) {
      try {
        // An ErrorInfo payload jumps straight to the catch, so neither the flag nor the dialog
        // changes.
        if (resultEvent.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        if (resultEvent.getData() instanceof Boolean
            && AppUtils.isTrue((Boolean) resultEvent.getData())) {
          UpdateNotificationPrefs.setHasUpdate(this, true);
        }
        // Called even when the payload is false, so a flag stored earlier can still raise the
        // dialog.
        this.showNewNoticeDialog();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Initialize the view components of the application layout
   *
   */
  @Override
  protected void onInitLayout() {
    super.onInitLayout();

    this.profileImage = findViewById(R.id.iv_user_profile);
    this.nameText = findViewById(R.id.tv_name);
    this.designationText = findViewById(R.id.tv_designation);
    this.profileLayout = findViewById(R.id.ll_profile);
    this.signOutButton = findViewById(R.id.iv_sign_out);
    this.menuGrid = findViewById(R.id.gridView);
  }

  /**
   * Perform additional tasks in initialization stage besides layout initialization and data
   * initialization
   *
   */
  @Override
  protected void initStageExtra() {
    super.initStageExtra();
    loadUserInfo();
    loadMenu();
    checkAttendanceSubmission();
    // Shown here from stored state at start-up; a later positive notice check in onResult reaches
    // the same method.
    showNewNoticeDialog();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case locationRequestCode:
        switch (resultCode) {
          case RESULT_OK:
            // The user accepted the settings change, so the application is told it is connected
            // before a location is requested.
            application.onConnected(null);
            // try to get one-time location
            if (androidx.core.content.ContextCompat.checkSelfPermission(
                        this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                || androidx.core.content.ContextCompat.checkSelfPermission(
                        this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
              LocationServices.FusedLocationApi.getLastLocation(application.getGoogleApiClient());
            }
            break;
          case RESULT_CANCELED:
            // Declining the settings change leads to the base class's warning dialog, because
            // location is mandatory here.
            showResourceMessageFinishDialog(
                R.string.dialog_title_warning, R.string.dashboard_location_mandatory);
            break;
        }
        break;
    }
  }

  /**
   * Called when activity has just been started
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dashboard);
    // Initialize action bar
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.hide();
    }
    // Init runs after setContentView, which must come first so that the findViewById calls in
    // onInitLayout find their views.
    runInitSteps();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Focus coming back, for example after the resolution dialog closes, clears the guard so the
    // next call checks the settings again; every focus change calls requestLocationSettings.
    if (hasFocus && locationPrompted) {
      locationPrompted = false;
    }
    requestLocationSettings();
  }
}
