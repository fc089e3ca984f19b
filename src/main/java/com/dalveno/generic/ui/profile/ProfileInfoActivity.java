/*
 * Runs the attendance screen: it shows the user's profile, the current date and time, their
 * markets and the last attendance, and lets them check in or out at their current GPS position. A
 * fused-location client feeds positions into the shared AttendanceViewModel, and the day's
 * attendance list is fetched per selected shift. The in and out buttons are enabled only after
 * both a non-zero fix has arrived and that list has loaded. A check-in or check-out caches the
 * draft as JSON, optionally takes a selfie, then asks for a comment. It restores from the cache if
 * needed, validates, and posts the attendance.
 */
package com.dalveno.generic.ui.profile;

import app.exception.EmptyResponseException;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.AttendanceListResponse;
import com.dalveno.generic.response.AttendanceListResponseData;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.ui.HomeActivity;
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
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;

import app.support.AppPrefs;
import app.support.AttendanceHelper;
import app.support.ApiClientFactory;
import app.support.LocationHolder;
import app.support.PermissionUtils;
import app.support.PhotoCallback;
import app.support.PhotoManager;
import app.support.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.Response;

import app.api.AttendanceApi;

import app.network.TokenRefresher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.permission.AttendanceType;
import permission.ActionPermission;

import app.model.NavDestination;

import app.attendance2.AttendanceViewModel;

import app.util2.AppUtils;
import app.util2.DateUtils;

import app.base.ToolbarActivity;

/**
 * Holds all attendance state in the view model rather than in fields, so a draft, position and
 * shift survive across the photo round trip; the fields below are only views, location plumbing
 * and the re-entry guard.
 */
public class ProfileInfoActivity
    extends ToolbarActivity
    implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

  private TextView tvDateMonth;
  private TextView tvYear;
  private TextView tvHourMin;
  private TextView tvAmPm;
  private TextView tvName;
  private TextView tvDesignation;
  private TextView tvCode;
  private TextView tvTotalCustomer;
  private LinearLayout llMarket;
  private TextView tvLastAttendanceTime;
  private CardView cvWaitingForLocation;
  private LinearLayout llAttendance;
  private LinearLayout llShift;
  private Spinner spinnerShift;
  private LinearLayout llAttendanceButtonSection;
  private Button btnAttendanceIn;
  private Button btnAttendanceOut;
  private Button btnUpdateAttendanceLocation;

  /**
   * Built once in setupLocationClient and reused both for position updates and for the settings
   * check, so both ask for the same high-accuracy, 10-second profile.
   */
  private LocationRequest locationRequest;
  private GoogleApiClient googleApiClient;
  private AttendanceViewModel viewModel;
  private PhotoManager photoManager;
  /**
   * Guard that stops requestLocationSettings from starting a second settings check while one is
   * pending or its resolution dialog is open; it is cleared on SUCCESS or when the window regains
   * focus.
   */
  private boolean locationSettingsRequested = false;
  /**
   * Tags the settings-resolution intent so onActivityResult can tell it apart from the 901 result
   * that follows photo capture.
   */
  private final int LOCATION_RESOLUTION_REQUEST_CODE = 101;

  @Override
  protected void setupContent() {
    setContentView(R.layout.activity_profile_info);
  }

  @Override
  protected void onInitData() {
    super.onInitData();
    // The buttons are looked up in onInitLayout, so that must have run before this or these calls
    // fail on null views.
    btnAttendanceIn.setOnClickListener(this::onCheckInClick);
    btnAttendanceOut.setOnClickListener(this::onCheckOutClick);
    btnUpdateAttendanceLocation.setOnClickListener(this::onUpdateLocationClick);
  }

  @Override
  protected void onDataRefresh() {
    super.onDataRefresh();
  }

  @Override
  protected void initStageBase() {
    super.initStageBase();
    // The view model must exist before setupLocationClient connects, because the first location
    // callback writes into it.
    viewModel = new ViewModelProvider(this).get(AttendanceViewModel.class);
    setupLocationClient();
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    tvDateMonth = (TextView) findViewById(R.id.tv_date_month);
    tvYear = (TextView) findViewById(R.id.tv_year);
    tvHourMin = (TextView) findViewById(R.id.tv_hour_min);
    tvAmPm = (TextView) findViewById(R.id.tv_am_pm);
    tvName = (TextView) findViewById(R.id.tv_name);
    tvDesignation = (TextView) findViewById(R.id.tv_designation);
    tvCode = (TextView) findViewById(R.id.tv_code);
    tvTotalCustomer = (TextView) findViewById(R.id.tv_total_customer);
    llMarket = (LinearLayout) findViewById(R.id.ll_market);
    tvLastAttendanceTime = (TextView) findViewById(R.id.tv_last_attendance_time);
    cvWaitingForLocation = (CardView) findViewById(R.id.cv_waiting_for_location);
    llAttendance = (LinearLayout) findViewById(R.id.ll_attendance);
    llShift = (LinearLayout) findViewById(R.id.ll_shift);
    spinnerShift = (Spinner) findViewById(R.id.spinner_shift);
    llAttendanceButtonSection = (LinearLayout) findViewById(R.id.ll_attendance_button_section);
    btnAttendanceIn = (Button) findViewById(R.id.btn_attendance_in);
    btnAttendanceOut = (Button) findViewById(R.id.btn_attendance_out);
    btnUpdateAttendanceLocation = (Button) findViewById(R.id.btn_update_attendance_location);
  }

  @Override
  protected void initStageExtra() {
    super.initStageExtra();
    // String.format with "%s" turns a null session value into the text "null" instead of throwing.
    tvName.setText(String.format("%s", UserSession.getUserName(this)));
    tvDesignation.setText(String.format("%s", UserSession.getUserDesignation(this)));
    tvCode.setText(String.format("%s", UserSession.getUserCode(this)));
    // The order matters: refreshAttendanceViews may start the attendance fetch, and showMarkets
    // needs the user already held by the view model.
    showCurrentDateTime();
    showLastAttendanceTime();
    refreshAttendanceViews();
    showMarkets();
  }

  @Override
  protected void onInitExtra() {
    super.onInitExtra();
    // Each of these sections is tied to the SUBMIT_ATTENDANCE permission; the update-location
    // button additionally needs the stored attendance location to be missing.
    showViewIfGranted(tvLastAttendanceTime, ActionPermission.SUBMIT_ATTENDANCE);
    showViewIfGranted(llAttendance, ActionPermission.SUBMIT_ATTENDANCE);
    showViewIfGranted(llAttendanceButtonSection, ActionPermission.SUBMIT_ATTENDANCE);
    showViewIfGrantedAnd(btnUpdateAttendanceLocation, ActionPermission.UPDATE_ATTENDANCE_LOCATION,
        isAttendanceLocationMissing());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Declining the location-settings dialog closes the screen, since no attendance can be
    // submitted without a position.
    if (requestCode == LOCATION_RESOLUTION_REQUEST_CODE) {
      if (resultCode == RESULT_CANCELED) {
        finish();
      }
    } else if (requestCode == 901) {
      if (resultCode == RESULT_OK) {
        if (photoManager == null) {
          photoManager = new PhotoManager(this, photoCallback);
        }
        photoManager.loadStoredImage();
        showCommentDialog();
      }
    }
  }

  @Override
  public void onConnected(Bundle bundle) {
    // Either fine or coarse permission is enough to start updates; with neither, no position ever
    // arrives, the waiting card stays visible and both buttons stay disabled.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(this,
        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    ) {
      LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest,
          this);
    }
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
  }

  @Override
  public void onConnectionSuspended(int i) {
  }

  public ProfileInfoActivity() {
    super();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    // Stops the location client before the base class tears the activity down.
    googleApiClient.disconnect();
    super.onDestroy();
  }

  @Override
  public void onLocationChanged(Location location) {
    try {
      // Every fix is stored, including a zero one; only the block below checks that the
      // coordinates are usable.
      viewModel.setLatitude(location.getLatitude());
      viewModel.setLongitude(location.getLongitude());
      LocationHolder.updateLocation(location);
      // A fix counts only when both coordinates are non-null and non-zero; for example (0.0, 90.4)
      // is rejected, so the waiting card stays up.
      if (viewModel.getLatitude() != null
          && viewModel.getLongitude() != null
          && AppUtils.isDoubleNotEqual(viewModel.getLatitude(), 0.0)
          && AppUtils.isDoubleNotEqual(viewModel.getLongitude(), 0.0)) {
        // Marks that a usable position exists; updateAttendanceButtons needs this flag and a
        // loaded attendance list before it enables either button.
        viewModel.setInProgress(true);
        cvWaitingForLocation.setVisibility(View.GONE);
        updateAttendanceButtons();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Enables check-in only when no approved IN or OUT exists for the day, and check-out only when
   * an approved IN exists without an OUT. Example: an approved IN only enables OUT; IN and OUT
   * together leave both disabled. Entries whose approval flag fails AppUtils.isNotFalse are
   * ignored, so they never block a button.
   */
  private void updateAttendanceButtons() {
    boolean isAttendanceInEnabled = false;
    boolean isAttendanceOutEnabled = false;
    // Until both a usable fix and a loaded list exist, both flags stay false, so both buttons end
    // up disabled and grey.
    if (viewModel.isInProgress() && viewModel.isSubmitted()) {
      boolean hasIn = false;
      boolean hasOut = false;
      if (AppUtils.isNotEmpty(viewModel.getAttendanceList())) {
        for (UserAttendanceDTO i : viewModel.getAttendanceList()) {
          if (i == null) {
            continue;
          }
          if (AppUtils.isNotFalse(i.getIsApproved())) {
            if (AppUtils.equalsIgnoreCase(AttendanceType.IN.getName(), i.getAttendanceType())) {
              hasIn = true;
            } else if (AppUtils.equalsIgnoreCase(AttendanceType.OUT.getName(), i.getAttendanceType())) {
              hasOut = true;
            }
          }
        }
      }
      isAttendanceInEnabled = !hasIn && !hasOut;
      isAttendanceOutEnabled = hasIn && !hasOut;
    }
    btnAttendanceIn.setEnabled(isAttendanceInEnabled);
    btnAttendanceOut.setEnabled(isAttendanceOutEnabled);
    // The grey tint shows the disabled state; clearing the filter restores the normal look.
    if (isAttendanceInEnabled) {
      btnAttendanceIn.getBackground().setColorFilter(null);
    } else {
      btnAttendanceIn.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
    }
    if (isAttendanceOutEnabled) {
      btnAttendanceOut.getBackground().setColorFilter(null);
    } else {
      btnAttendanceOut.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads the user on every resume and re-applies the permission-based visibility, so the
    // update-location button reflects a location saved on another screen.
    viewModel.loadUser();
    onInitExtra();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Regaining focus, for example after the settings dialog closes, clears the guard so the check
    // runs again; without focus the guard stays set and the call below returns early.
    if (hasFocus && locationSettingsRequested) {
      locationSettingsRequested = false;
    }
    requestLocationSettings();
  }

  private void refreshAttendanceViews() {
    setupShiftSpinner();
    updateAttendanceButtons();
  }

  private void showLastAttendanceTime() {
    if (!PermissionUtils.hasPermission(this, ActionPermission.SUBMIT_ATTENDANCE)) {
      return;
    }
    // The stored value is split on commas: the first part is formatted as a time from millis and
    // the second is the attendance type. With nothing stored, both fall back to the resource
    // defaults.
    String timeString = AppPrefs.getLastAttendanceTime(this);
    String time = getResources().getString(R.string.dummy_string);
    String type = getResources().getString(R.string.attendance);
    if (timeString != null) {
      try {
        String[] data = timeString.split(",");
        try {
          if (data.length > 0) {
            time =
                DateUtils.formatLongDateTimeFromMillis(
                    data[0]);
          }
          if (data.length > 1) {
            type = data[1];
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    tvLastAttendanceTime.setText(
        String.format(
            getResources().getString(R.string.user_attendance_last_time), type, time));
  }

  /**
   * For each non-null market, adds a divider, then a row for the market when it has a solnoTo,
   * then one row per parent market that has a solnoTo; entries without a solnoTo add no row.
   */
  private void showMarkets() {
    if (viewModel.getUser() != null) {
      List<MarketDTO> marketList = viewModel.getUser().getMarketList();
      if (marketList != null) {
        for (MarketDTO market : marketList) {
          if (market != null) {
            llMarket.addView(createDividerView());
            if (market.getSolnoTo() != null) {
              View marketRow =
                  createMarketRow(
                      market.getSolnoTo().getSolnoToName(),
                      market.getMarketName(),
                      market.getMarketCode());
              llMarket.addView(marketRow);
            }
            List<MarketDTO> parentMarketList = market.getParentMarketList();
            if (parentMarketList != null) {
              for (MarketDTO parent : parentMarketList) {
                if (parent != null && parent.getSolnoTo() != null) {
                  View parentMarketRow =
                      createMarketRow(
                          parent.getSolnoTo().getSolnoToName(),
                          parent.getMarketName(),
                          parent.getMarketCode());
                  llMarket.addView(parentMarketRow);
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Shows the shift picker only when the view model has shifts. With none, it hides the picker and
   * fetches the day's attendance with no shift filter.
   */
  private void setupShiftSpinner() {
    if (viewModel.getDailyShifts() == null) {
      viewModel.setDailyShifts(new ArrayList<>());
    }
    if (AppUtils.isEmpty(viewModel.getDailyShifts())) {
      setViewShown(llShift, false);
      if (PermissionUtils.hasPermission(this, ActionPermission.SUBMIT_ATTENDANCE)) {
        fetchAttendanceList();
      }
      return;
    }
    setViewShown(llShift, true);
    final List<String> spinnerItems = new ArrayList<>();
    // Puts a null placeholder at index 0 unless one is already there, so repeated calls do not
    // stack placeholders and spinner positions line up with list indexes.
    if (viewModel.getDailyShifts().isEmpty() || viewModel.getDailyShifts().get(0) != null) {
      viewModel.getDailyShifts().add(0, null);
    }
    for (DailyShiftDTO i : viewModel.getDailyShifts()) {
      spinnerItems.add(
          i == null
              ? getResources().getString(R.string.attendance_shift_select)
              : i.getName());
    }
    ArrayAdapter<String> arrayAdapter =
        new ArrayAdapter<>(
            this, android.R.layout.simple_spinner_dropdown_item, spinnerItems);
    spinnerShift.setAdapter(arrayAdapter);
    // A size of 2 means one real shift plus the placeholder, so that shift is selected directly;
    // otherwise the placeholder is selected and the user must choose.
    if (viewModel.getDailyShifts().size() == 2) {
      spinnerShift.setSelection(1);
    } else {
      spinnerShift.setSelection(0);
    }
    spinnerShift.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(
              AdapterView<?> adapterView, View view, int position, long l) {
            // Changing the shift drops the loaded list and the submitted flag first, so both
            // buttons disable until that shift's list arrives.
            viewModel.setDailyShift(viewModel.getDailyShifts().get(position));
            viewModel.setAttendanceList(null);
            viewModel.setSubmitted(false);
            updateAttendanceButtons();
            // Position 0 is the placeholder, so no fetch is made for it and the buttons stay
            // disabled.
            if (position != 0) {
              if (PermissionUtils.hasPermission(activity, ActionPermission.SUBMIT_ATTENDANCE)) {
                fetchAttendanceList();
              }
            }
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {
            // Ignore
          }
        });
  }

  /**
   * All parts come from the view model's calendar, so the shown time is the one held there, not a
   * live clock.
   */
  private void showCurrentDateTime() {
    tvDateMonth.setText(
        String.format(
            "%s %s",
            DateUtils.formatMonthName(viewModel.getCalendar()),
            viewModel.getCalendar().get(Calendar.DATE)));
    tvYear.setText(String.format(Locale.US, "%d", viewModel.getCalendar().get(Calendar.YEAR)));
    tvHourMin.setText(
        String.format(
            "%s:%s",
            DateUtils.formatHour12(viewModel.getCalendar()),
            DateUtils.formatMinute(viewModel.getCalendar())));
    tvAmPm.setText(String.format("%s", DateUtils.formatAmPm(viewModel.getCalendar())));
  }

  /**
   * Loads the user's attendance between the start and end of the view-model calendar's day,
   * limited to the selected shift when one is set. It needs VIEW_ATTENDANCE and a loaded user,
   * otherwise it returns silently and the buttons stay disabled.
   */
  private void fetchAttendanceList() {
    if (!PermissionUtils.hasPermission(this, ActionPermission.VIEW_ATTENDANCE)) {
      return;
    }
    if (viewModel.getUser() == null) {
      return;
    }
    Retrofit api = ApiClientFactory.createApi(this);
    SearchCriteriaDTO item = new SearchCriteriaDTO();
    item.setUserId(viewModel.getUser().getId());
    item.setFromDateTime(DateUtils.startOfDayDateTime(viewModel.getCalendar()));
    item.setToDateTime(DateUtils.endOfDayDateTime(viewModel.getCalendar()));
    if (viewModel.getDailyShift() != null) {
      item.setShiftId(viewModel.getDailyShift().getId());
    }
    final Call<AttendanceListResponse> call =
        api.create(AttendanceApi.class).listAttendance(item);
    showProgress();
    call.enqueue(
        new Callback<AttendanceListResponse>() {
          @Override
          public void onResponse(
              Call<AttendanceListResponse> call,
              Response<AttendanceListResponse> response) {
            hideProgress();
            // A 401 refreshes the token and tells the user, but does not retry the request.
            if (response.code() == 401) {
              try {
                // Token expired, try to get a new one
                TokenRefresher.refreshSilently(activity);
                showResourceMessageDialog(
                    R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception e) {
                e.printStackTrace();
              }

            } else if (!response.isSuccessful() && response.body() == null) {
              try {
                String errorBody = response.errorBody().string();
                ObjectMapper mapper = new ObjectMapper();
                AttendanceListResponse error =
                    mapper.readValue(errorBody, AttendanceListResponse.class);
                onAttendanceListLoaded(error);
              } catch (Exception e) {
                e.printStackTrace();
                showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
              }
            } else {
              onAttendanceListLoaded(response.body());
            }
          }

          @Override
          public void onFailure(Call<AttendanceListResponse> call, Throwable t) {
            hideProgress();
            showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
          }
        });
  }

  /**
   * Asks for high-accuracy fixes every 10 seconds, at most that often, then connects; onConnected
   * starts the updates once the connection is up.
   */
  private void setupLocationClient() {
    locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    locationRequest.setInterval(10000);
    locationRequest.setFastestInterval(10000);
    googleApiClient =
        new GoogleApiClient.Builder(this)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build();
    googleApiClient.connect();
  }

  private void requestLocationSettings() {
    if (locationSettingsRequested) {
      return;
    }
    locationSettingsRequested = true;
    LocationSettingsRequest.Builder builder =
        new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
    // Always-show makes the system offer the enable-location dialog even when the user dismissed
    // it before.
    builder.setAlwaysShow(true);
    final PendingResult<LocationSettingsResult> result =
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
    result.setResultCallback(
        new ResultCallback<LocationSettingsResult>() {
          @Override
          public void onResult(LocationSettingsResult locationSettingsResult) {
            final Status status = locationSettingsResult.getStatus();
            switch (status.getStatusCode()) {
              case LocationSettingsStatusCodes.SUCCESS:
                // Clearing the guard on success lets a later focus change run the check again.
                locationSettingsRequested = false;
                break;
              case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                  // Opens the system dialog; its outcome comes back to onActivityResult under
                  // LOCATION_RESOLUTION_REQUEST_CODE.
                  status.startResolutionForResult(
                      ProfileInfoActivity.this, LOCATION_RESOLUTION_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                  e.printStackTrace();
                }
                break;
              default:
                // Ignore
            }
          }
        });
  }

  private void onCheckInClick(View v) {
    recordAttendance(AttendanceType.IN.name());
  }

  private void onCheckOutClick(View v) {
    recordAttendance(AttendanceType.OUT.name());
  }

  private void onUpdateLocationClick(View v) {
    openUpdateLocation();
  }

  /**
   * Returns false and shows a toast when the position is missing or zero, or when the chosen type
   * needs a selfie and none is attached; the -1 in errorId marks that no check failed.
   */
  private boolean validateAttendance() {
    int errorId = -1;
    if (viewModel.getLatitude() == null
        || viewModel.getLongitude() == null
        || AppUtils.isDoubleEqual(viewModel.getLatitude(), 0d)
        || AppUtils.isDoubleEqual(viewModel.getLongitude(), 0d)) {
      errorId = R.string.user_attendance_location_validation;
    } else {
      // The view model's date field holds the attendance type string set in recordAttendance,
      // which is why it is compared with IN and OUT here.
      String type = viewModel.getDate();
      boolean requireImageIn = viewModel.isImageRequiredIn();
      boolean requireImageOut = viewModel.isImageRequiredOut();
      String selfieImage = viewModel.getAttendance().getSelfieImage();

      if ((AppUtils.equalsIgnoreCase(viewModel.getDate(), AttendanceType.IN.name())
          && viewModel.isImageRequiredIn())
          || (AppUtils.equalsIgnoreCase(viewModel.getDate(), AttendanceType.OUT.name())
          && viewModel.isImageRequiredOut())) {
        if (AppUtils.isEmpty(viewModel.getAttendance().getSelfieImage())) {
          errorId = R.string.user_attendance_image_validation;
        }
      }
    }
    if (errorId != -1) {
      showToastResource(errorId);
      return false;
    }
    return true;
  }

  /**
   * The dialog cannot be dismissed by tapping outside, so one of its two buttons always runs, and
   * both lead to validateAndSubmit.
   */
  private void showCommentDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.common_comment);
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setPadding(20, 0, 20, 0);
    final EditText editText = new EditText(this);
    layout.addView(editText);
    builder.setView(layout);
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.action_dialog_ok, (d, i) -> onCommentConfirmed(editText, d, i));
    builder.setNegativeButton(R.string.action_dialog_cancel, (d, i) -> onCommentDialogCancel(d, i));
    builder.show();
  }

  private void onCommentConfirmed(EditText editText, DialogInterface dialog, int item) {
    // The normalized comment is kept in the view model's location field, which submitAttendance
    // copies into the attendance note.
    viewModel.setLocation(AppUtils.normalizeText(editText.getText().toString()));
    validateAndSubmit();
  }

  private void onCommentDialogCancel(DialogInterface dialog, int item) {
    // Cancelling only skips the comment; the attendance is still validated and submitted.
    validateAndSubmit();
  }

  /**
   * Receives the photo result; only the encoded image and its type are kept on the draft
   * attendance, and the bitmap is not used.
   */
  PhotoCallback photoCallback =
      new PhotoCallback() {
        @Override
        public void onBitmapReady(Bitmap bitmap) {
          // Ignore
        }

        @Override
        public void onImageEncoded(String encodedImage, String type, String imageName) {
          viewModel.getAttendance().setSelfieImage(encodedImage);
          viewModel.getAttendance().setSelfieImageType(type);
        }
      };

  /**
   * A selfie is taken when the chosen type requires one; the comment dialog then follows from
   * onActivityResult, otherwise it opens at once.
   */
  private void requestImageOrComment() {
    if ((AppUtils.equalsIgnoreCase(viewModel.getDate(), AttendanceType.IN.name())
        && viewModel.isImageRequiredIn())
        || (AppUtils.equalsIgnoreCase(viewModel.getDate(), AttendanceType.OUT.name())
        && viewModel.isImageRequiredOut())) {
      startPhotoCapture();
    } else {
      showCommentDialog();
    }
  }

  private View createDividerView() {
    LinearLayout divider = new LinearLayout(this);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(2));
    layoutParams.setMargins(0, dpToPx(16), 0, 0);
    divider.setLayoutParams(layoutParams);
    divider.setBackgroundColor(getResources().getColor(R.color.colorBlack));
    return divider;
  }

  private View createMarketRow(String level, String name, String code) {
    LinearLayout row = new LinearLayout(this);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(0, dpToPx(16), 0, 0);
    row.setLayoutParams(layoutParams);
    TextView tvLBLLevel = new TextView(this);
    tvLBLLevel.setText(String.format("%s:   ", level));
    tvLBLLevel.setTypeface(null, Typeface.BOLD);
    row.addView(tvLBLLevel);
    TextView tvLevel = new TextView(this);
    tvLevel.setText(String.format("%s - %s", name, code));
    row.addView(tvLevel);
    return row;
  }

  /**
   * Rounds to the nearest pixel by adding 0.5 before truncating; for example 16dp at density 2.0
   * gives 32.5, so 32, and 2dp at density 1.5 gives 3.5, so 3.
   */
  private int dpToPx(int dp) {
    float density = getResources().getDisplayMetrics().density;
    return (int) (dp * density + 0.5);
  }

  /**
   * Marks the list as submitted only after checkResponse passes and both data and content are
   * non-null. Any failure shows an error dialog and leaves the buttons disabled.
   */
  private void onAttendanceListLoaded(AttendanceListResponse response) {
    try {
      checkResponse(response);
      AttendanceListResponseData data = response.getData();
      if (data == null) {
        throw new EmptyResponseException("Data");
      }
      List<UserAttendanceDTO> attendanceList = data.getContent();
      if (attendanceList == null) {
        throw new EmptyResponseException("Attendance List");
      }
      viewModel.setAttendanceList(attendanceList);
      viewModel.setSubmitted(true);
      updateAttendanceButtons();
      // save attendance info
      AttendanceHelper.handleAttendanceList(this, attendanceList);
      showLastAttendanceTime();

    } catch (Exception e) {
      showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
    }
  }

  private void startPhotoCapture() {
    // A fresh manager is made for each capture so the callback writes into the current draft.
    photoManager = new PhotoManager(this, photoCallback);
    photoManager.takePhoto();
  }

  /**
   * Fills the draft attendance with the type, position and shift. It caches the draft as JSON
   * before capture, so prepareAttendanceFromCache can rebuild it if view-model values are missing
   * when submission resumes.
   */
  private void recordAttendance(String type) {
    viewModel.setDate(type);
    viewModel.getAttendance().setLatitude(viewModel.getLatitude());
    viewModel.getAttendance().setLongitude(viewModel.getLongitude());
    viewModel.getAttendance().setAttendanceType(viewModel.getDate());
    viewModel.getAttendance().setShift(viewModel.getDailyShift());
    String currentAttendanceData = new Gson().toJson(viewModel.getAttendance());
    AttendanceHelper.saveCurrentAttendanceData(this, currentAttendanceData);
    requestImageOrComment();
  }

  private void openUpdateLocation() {
    Intent intent = new Intent(this, HomeActivity.class);
    // Opens HomeActivity in middleware mode, carrying a serialized destination for the
    // update-attendance-location screen.
    NavDestination middleware =
        new NavDestination(
            R.string.update_attendance_location,
            R.drawable.logo_biz_motion,
            R.id.dest_update_attendance_location,
            null);
    Bundle mBundle = new Bundle();
    mBundle.putBoolean("AS_MIDDLEWARE", true);
    mBundle.putSerializable("MIDDLEWARE_BUNDLE", middleware);
    intent.putExtras(mBundle);
    startActivity(intent);
  }

  /**
   * Success requires a response that passes checkResponse and carries data with an id; only then
   * are the current time and type saved as the last attendance and the closing success dialog
   * shown.
   */
  private void onAttendanceSubmitted(BaseAddResponse response) {
    try {
      checkResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) {
        throw new EmptyResponseException("Data");
      }
      if (data.getId() == null) {
        throw new EmptyResponseException("Id");
      }
      AttendanceHelper.saveLastAttendanceTime(
          this, System.currentTimeMillis(), viewModel.getDate());
      showResourceMessageFinishDialog(
          R.string.dialog_title_success, R.string.user_attendance_submit_successful);
    } catch (Exception e) {
      showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
    }
  }

  /**
   * A missing user counts as missing location, so with the permission granted the update-location
   * button shows until the user is loaded.
   */
  private boolean isAttendanceLocationMissing() {
    if (viewModel.getUser() == null) {
      return true;
    }
    return AppUtils.isInvalidLatLng(
        viewModel.getUser().getAttendanceLat(), viewModel.getUser().getAttendanceLon());
  }

  /**
   * When the position is null or zero, or the type or shift is null, it rebuilds the draft from
   * the cached JSON. It keeps the selfie already captured on the current draft and copies
   * position, type and shift back into the view model. With no shifts configured the shift is
   * null, so the cache is read on every submission.
   */
  private void prepareAttendanceFromCache() {
    if (viewModel.getLatitude() == null
        || viewModel.getLongitude() == null
        || AppUtils.isDoubleEqual(viewModel.getLatitude(), 0d)
        || AppUtils.isDoubleEqual(viewModel.getLongitude(), 0d)
        || viewModel.getDate() == null
        || viewModel.getDailyShift() == null) {
      String cachedAttendance = AppPrefs.getCurrentAttendanceData(this);
      try {
        // A missing or unreadable cache throws here and is only logged; validation then runs on
        // the existing values.
        UserAttendanceDTO attendance = new Gson().fromJson(cachedAttendance, UserAttendanceDTO.class);
        attendance.setSelfieImage(viewModel.getAttendance().getSelfieImage());
        attendance.setSelfieImageType(viewModel.getAttendance().getSelfieImageType());
        viewModel.setAttendance(attendance);
        viewModel.setLatitude(viewModel.getAttendance().getLatitude());
        viewModel.setLongitude(viewModel.getAttendance().getLongitude());
        viewModel.setDate(viewModel.getAttendance().getAttendanceType());
        viewModel.setDailyShift(viewModel.getAttendance().getShift());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void validateAndSubmit() {
    prepareAttendanceFromCache();
    if (validateAttendance()) {
      submitAttendance();
    }
  }

  /**
   * Copies the current position, type, shift and comment into the draft before sending, so the
   * request reflects any values restored from the cache.
   */
  private void submitAttendance() {
    Retrofit api = ApiClientFactory.createApi(this);
    AttendanceApi client = api.create(AttendanceApi.class);
    viewModel.getAttendance().setLatitude(viewModel.getLatitude());
    viewModel.getAttendance().setLongitude(viewModel.getLongitude());
    viewModel.getAttendance().setAttendanceType(viewModel.getDate());
    viewModel.getAttendance().setShift(viewModel.getDailyShift());
    viewModel.getAttendance().setNote(viewModel.getLocation());
    final Call<BaseAddResponse> call =
        client.addAttendance(viewModel.getAttendance());
    showProgress();
    call.enqueue(
        new Callback<BaseAddResponse>() {
          @Override
          public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
            hideProgress();
            // Handles responses the same way as fetchAttendanceList: a 401 refreshes the token
            // without resending, and an error body is parsed and passed to onAttendanceSubmitted.
            if (response.code() == 401) {
              try {
                // Token expired, try to get a new one
                TokenRefresher.refreshSilently(activity);
                showResourceMessageDialog(
                    R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception e) {
                e.printStackTrace();
              }

            } else if (!response.isSuccessful() && response.body() == null) {
              try {
                String errorBody = response.errorBody().string();
                ObjectMapper mapper = new ObjectMapper();
                BaseAddResponse error =
                    mapper.readValue(errorBody, BaseAddResponse.class);
                onAttendanceSubmitted(error);
              } catch (Exception e) {
                e.printStackTrace();
                showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
              }
            } else {
              onAttendanceSubmitted(response.body());
            }
          }

          @Override
          public void onFailure(Call<BaseAddResponse> call, Throwable t) {
            hideProgress();
            showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
          }
        });
  }
}
