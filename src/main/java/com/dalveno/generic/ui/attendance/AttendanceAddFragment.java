/*
 * Records attendance check-in and check-out for a chosen daily shift. The screen is gated by
 * device location, organization image settings, today's attendance list, movement status and a
 * tour or route work schedule. Startup fires counted fetches whose answers come back through
 * onResult, and trackApiResponse sets the view model's loading flag to true once every counted
 * answer has arrived. That flag's observer refreshes the In/Out buttons, which may start an
 * automatic check-in or check-out. A click or auto trigger runs recordAttendance, then an optional
 * selfie, a comment dialog, validation, selfie upload and submitAttendance; a successful response
 * navigates back.
 */
package com.dalveno.generic.ui.attendance;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.AttendanceRequest;
import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.MovementListRequest;
import com.dalveno.generic.dto.OrganizationSettingsDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.dto.microservice.MyAttendanceDto;
import com.dalveno.generic.dto.microservice.UpdateRoutePlanForOneDateRequestDto;
import com.dalveno.generic.dto.microservice.WorkScheduleDto;
import com.dalveno.generic.ui.workSchedule.WorkScheduleAddDialogFragment;
import com.dalveno.generic.ui.workSchedule.WorkScheduleCalendarFragment;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.robiSfa.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import app.support.AppPrefs;
import app.support.AttendanceHelper;
import app.support.CameraFacingListener;
import app.support.Listener;
import app.support.LocationHolder;
import app.support.PhotoCallback;
import app.support.PhotoManager;
import app.support.PreferenceAccessor;
import app.support.UserSession;

import app.cache.ActivityLogCache;
import app.cache.LocationLogRepository;

import app.model.DailyShiftMapper;
import app.model.IdentifiedEntity;
import app.model.LabelledItem;
import app.model.MarketInfo;

import app.dao.DailyShiftDao;
import app.dao.LocationDao;

import app.permission.AttendanceType;
import app.permission.ConfigSetting;
import app.permission.PlanType;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.attendance.AttendanceSubmitTask;
import app.attendance.AttendanceTodayTask;

import app.organization.OrganizationSettingsByNameTask;

import app.util.picker.FileUploadTask;

import app.schedule.TodayScheduleLoader;
import app.schedule.WorkScheduleUpdateSubmitter;

import app.tada.DailyShiftListPresenter;

import app.workschedule.WorkScheduleCalendarViewModel;

import app.filter.FilterDialogFragment;

import app.binding.OrderSubmitBinding;

import movement.MovementListLoader;
import movement.OnMoveLoader;

import zaltaro.CurrentRouteTask;
import zaltaro.PjpDateWiseZaltaRoTask;
import zaltaro.UpdateRoutePlanTask;

import pjp.PjpAddBottomSheet;
import pjp.ZaltaRoSelectionViewModel;

import attendance.AttendanceViewModel;

import app.model2.DatedTitleRecord;
import app.model2.LinkedGroupRecord;

import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.DeviceInfo;
import app.util2.UiHelper;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The host activity must implement CameraFacingListener, because onAttach casts the context to it.
 * The fragment acts as the result listener for every network task it starts, and also as the
 * Google API client callback and the listener for dialogs and bottom sheets.
 */
public class AttendanceAddFragment extends Fragment implements ResultListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, Listener,
        WorkScheduleAddDialogFragment.OnWorkScheduleSelectedListener {


    /**
     * Scoped to this fragment. It holds the shifts, today's attendance, coordinates, flags and the
     * UserAttendanceDTO that is built up before submission.
     */
    private AttendanceViewModel attendanceViewModel;
    private LocationRequest locationRequest;
    private GoogleApiClient googleApiClient;
    /**
     * Created in onCreateView and again in onConnected; onDestroy uses it to remove
     * locationCallback.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private Context context;
    private CameraFacingListener actionListener;
    private PhotoManager photoManager;
    /**
     * Every dialog made by showConfirmDialog is added here so onDestroy can dismiss any still
     * showing; the list is created lazily on first use.
     */
    private List<AlertDialog> openDialogs;
    private ActivityLogCache logger;
    /**
     * Taken from the activity's ViewModelProvider, so a tour selection made in another screen of
     * the same activity reaches onZaltaRoChanged here.
     */
    private ZaltaRoSelectionViewModel monthlyTourViewModel;
    /**
     * Activity scoped as well; its loading flag is treated as a "work plan completed" signal by
     * onWorkPlanFlagChanged.
     */
    private WorkScheduleCalendarViewModel workPlanViewModel;

    private SupportMapFragment mapFragment;
    /**
     * Set only when getMapAsync delivers a map in showLocationOnMap; until then
     * moveCameraToLocation does nothing.
     */
    private GoogleMap googleMap;


    /**
     * Tally used by trackApiResponse. Each counted fetch increments apiRequestCount before it is
     * sent, and each matching branch of onResult increments apiResponseCount. Tour, route,
     * movement and schedule requests are not counted.
     */
    private int apiResponseCount;
    /**
     * Both counters go back to zero together when responses catch up, so a retry issued later
     * starts a new round rather than adding to an old one.
     */
    private int apiRequestCount;
    /**
     * Makes onFetchStateChanged ask for the last known location only on the first loading-flag
     * emission.
     */
    private boolean locationRequested;

    /**
     * Keyed by the setting name the server returns, with values parsed by Boolean.parseBoolean, so
     * any text other than "true" (ignoring case) becomes false. isOrganizationSettingMapped needs
     * both the In and Out keys present before buttons can be enabled.
     */
    private HashMap<String, Boolean> imageRequiredSettings = new HashMap<>();

    private OrderSubmitBinding binding;

    /**
     * Receives the encoded selfie from PhotoManager. The file path it stores is what
     * fetchSelfieThenSubmit later uploads; the encoded string and type go into the attendance DTO.
     */
    PhotoCallback photoListener = new PhotoCallback() {

        @Override
        public void onBitmapReady(Bitmap bitmap) {

        }

        @Override
        public void onImageEncoded(String selectedImgString, String imageType, String fileLocation) {
            logger.addLog("AttendanceAddFragment: photoManagerListener method implementation -> onImageSet called");
            attendanceViewModel.getUserAttendance().setSelfieImage(selectedImgString);
            attendanceViewModel.getUserAttendance().setSelfieImageType(imageType);
            attendanceViewModel.setImagePath(fileLocation);

        }


    };

    private boolean viewCreated = false;


    /**
     * Latch for fetchRoutePlanIfNeeded, so today's schedule is loaded at most once per fragment
     * instance even though each attendance-list response calls it.
     */
    private boolean routePlanFetched = false;
    /**
     * Set when today's schedule contains a tour, route or PJP entry, or when the shared work-plan
     * flag completes. While isTourOrRoutePending is true, autoCheckIn waits for it.
     */
    private boolean tourOrRoutePlanFound = false;


    /**
     * One-shot latch; only autoCheckIn sets it and nothing in this class clears it, so auto
     * check-in fires at most once per fragment instance.
     */
    private boolean autoCheckInTriggered = false;


    /**
     * Same one-shot rule for autoCheckOut.
     */
    private boolean autoCheckOutTriggered = false;


    /**
     * Dispatches on the event's request id, so each task's answer is handled by exactly one
     * branch. The today-attendance, daily-shift and settings branches bump apiResponseCount before
     * doing anything else, so the round still completes when their payload fails. Any exception
     * inside a branch, including a bad cast of an unexpected payload, is caught and only printed.
     */
    @Override
    public void onResult(ResultEvent event) {
        if(event == null){return;}
        Integer uniqueRequestId = event.getRequestId();
        // Attendance submit result. An ErrorInfo payload jumps to the catch, which leaves the user
        // on this screen with no message.
        if (AppUtils.isIntegerEqual(uniqueRequestId,AttendanceSubmitTask.resultKey)) {
            String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
            logger.addLog("AttendanceAddFragment: attendance/add response received at -> " + timestamp);
            try {
                final Object data = event.getData();
                if (data instanceof ErrorInfo) {
                    throw new Exception();
                } else {

                    // The shift name is read back from the spinner's current position, not from
                    // the submitted request.
                    DailyShiftDTO dailyShiftDTO = UiHelper.selectedItem(binding.spinnerTransportMode, attendanceViewModel.getDailyShifts());
                    String selectedShift = dailyShiftDTO != null ? dailyShiftDTO.getName() : null;
                    Long attendanceTime = null;
                    if (data instanceof BaseResponse) {
                        BaseResponse response = (BaseResponse) data;
                        // The server timestamp is preferred; if it is missing or cannot be parsed,
                        // the device clock is used instead.
                        attendanceTime = response != null ? DateUtils.parseTimestamp(response.getTimestamp()) : null;
                    }
                    if (attendanceTime == null) {
                        attendanceTime = System.currentTimeMillis();
                    }

                    AttendanceHelper.handleAttendance(context, attendanceTime, attendanceViewModel.getAttendanceTypeName(), selectedShift, null);

                    // After a check-out the host is told to stop using the front camera;
                    // onCheckInClicked turns it on again.
                    if (AppUtils.isEqual(attendanceViewModel.getAttendanceTypeName(), AttendanceType.OUT.name())) {
                        actionListener.setFrontCamera(false);
                    }
                    Navigation.findNavController(binding.getRoot()).navigateUp();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(uniqueRequestId,AttendanceTodayTask.resultKey)) {
            String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
            logger.addLog("AttendanceAddFragment: today/my-attendance response received at -> " + timestamp);
            apiResponseCount++;
            trackApiResponse("Attendance list response");
            try {
                final Object data = event.getData();
                if (data instanceof SocketTimeoutException) {
                    showConfirmDialog(R.string.common_timed_out, R.string.attendance_timeout, this::onRetryAttendanceList, this::onFinishClicked, true, R.string.action_dialog_try_again, R.string.action_dialog_cancel);
                }
                List<MyAttendanceDto> attendanceList = (List<MyAttendanceDto>) data;
                // Only entries for the currently selected shift are kept, so the button logic sees
                // that shift's In/Out history.
                List<MyAttendanceDto> shiftSpecificAttendance = filterShiftAttendance(attendanceList);
                attendanceViewModel.setMyAttendanceList(shiftSpecificAttendance);
                attendanceViewModel.setAttendanceResponseReceived(true);

                // Must follow setAttendanceResponseReceived(true), because fetchRoutePlanIfNeeded
                // returns early until that flag is set.
                fetchRoutePlanIfNeeded();

                updateAttendanceButtons();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(uniqueRequestId,DailyShiftListPresenter.requestId)) {
            String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
            logger.addLog("AttendanceAddFragment: daily-shift/list response received at -> " + timestamp);
            apiResponseCount++;
            trackApiResponse("Daily shift response");

            try {
                if (event.getData() instanceof SocketTimeoutException) {
                    showConfirmDialog(R.string.common_timed_out, R.string.attendance_timeout, this::onRetryDailyShift, this::onDailyShiftCancel, true, R.string.action_dialog_try_again, R.string.action_dialog_cancel);
                }

                List<DailyShiftDTO> dailyShifts = DailyShiftMapper.toDailyShiftList((List) event.getData());
                DailyShiftDao dailyShiftDao = new DailyShiftDao(context);
                dailyShiftDao.clearAll();
                dailyShiftDao.insertDailyShifts(dailyShifts);

                attendanceViewModel.setDailyShifts(dailyShifts);
                // The spinner is rebuilt from the new list; populateShiftSpinner also inserts the
                // null placeholder at index 0.
                populateShiftSpinner();

                updateAttendanceButtons();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(uniqueRequestId,OrganizationSettingsByNameTask.requestTag)) {
            String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
            logger.addLog("AttendanceAddFragment: organizationSettings/listByName response received at -> " + timestamp);
            apiResponseCount++;
            trackApiResponse("Settings response");
            try {
                Object data = event.getData();
                if (data instanceof ErrorInfo) {
                    showConfirmDialog(R.string.dialog_title_error, R.string.unable_to_fetch_organiztion_list, this::onSettingsCancel, null, false, R.string.action_dialog_ok, R.string.common_no_data);
                }
                List<OrganizationSettingsDTO> organizationSettings = (List<OrganizationSettingsDTO>) event.getData();
                StringBuilder stringBuilder = new StringBuilder();

                if (AppUtils.isNotEmpty(organizationSettings)) {
                    for (OrganizationSettingsDTO settingsDTO : organizationSettings) {
                        if (settingsDTO != null) {
                            // The log label says "In" only for the IN setting name; every other
                            // setting name is logged with the "Out" label.
                            stringBuilder.append(AppUtils.isEqual(settingsDTO.getSettingsName(), "IMAGE_REQUIRED_FOR_ATTENDANCE_IN") ? "Image Required For In " : " Image Required For Out ").append(" : ").append(settingsDTO.getSettingsValue()).append("\n");
                            imageRequiredSettings.put(settingsDTO.getSettingsName(), Boolean.parseBoolean(settingsDTO.getSettingsValue()));
                            // Each setting is also saved to preferences using the server-given
                            // value type.
                            PreferenceAccessor.savePrefByType(context, settingsDTO.getSettingsName(), settingsDTO.getSettingsValue(), settingsDTO.getValueType());
                        }
                    }

                }
                logger.addLog("AttendanceAddFragment: Organization settings api response -> " + stringBuilder);

                updateAttendanceButtons();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(uniqueRequestId,PjpDateWiseZaltaRoTask.requestTag)) {
            try {
                final Object data = event.getData();
                if (data instanceof ErrorInfo) {
                    throw new Exception();
                }
                boolean isWarning = AppUtils.isEmpty((List) event.getData());

                handleTourCheck(isWarning);
            } catch (Exception e) {
                showFetchErrorDialog();
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(uniqueRequestId,CurrentRouteTask.requestTag)) {
            try {
                final Object data = event.getData();
                if (data instanceof ErrorInfo) {
                    throw new Exception();
                }
                boolean isWarning = AppUtils.isEmpty((List) event.getData());

                handleTourCheck(isWarning);
            } catch (Exception e) {
                e.printStackTrace();
                showFetchErrorDialog();
            }
        } else if (AppUtils.isIntegerEqual(uniqueRequestId,UpdateRoutePlanTask.requestTag)) {
            try {
                final Object data = event.getData();
                if (data instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    attendanceViewModel.setAttendanceEnabled(true);
                    UiHelper.showOkDialog(context, R.string.dialog_title_success, R.string.tour_plan_submit_successful);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(uniqueRequestId,MovementListLoader.requestTag)) {
            try {
                final Object data = event.getData();
                if (data instanceof ErrorInfo) {
                    throw new Exception();
                }
                final List movements = (List) event.getData();
                final String serializedLocationList = new Gson().toJson(movements);
                DatedTitleRecord cacheLocationList = new DatedTitleRecord();
                cacheLocationList.setTitle(getString(R.string.movements_list_shared_pref_key));
                cacheLocationList.setLabel(serializedLocationList);
                cacheLocationList.setDueDate(Calendar.getInstance());
                LocationLogRepository.getInstance(DalveNoApplication.getInstance().getDatabase()).upsert(cacheLocationList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (AppUtils.isIntegerEqual(uniqueRequestId,OnMoveLoader.requestTag)) {
            try {
                final Object data = event.getData();
                if (data instanceof ErrorInfo) {
                    throw new Exception();
                }
                attendanceViewModel.setOnMove((Boolean) event.getData());
                updateAttendanceButtons();

                AppPrefs.setOnMovementData(context, attendanceViewModel.isOnMove());

                if (attendanceViewModel.isOnMove()) {
                    fetchMovements();
                    // The warning's only button calls onMovementWarningDismiss, which leaves the
                    // screen.
                    showConfirmDialog(R.string.movement_warning_title, R.string.movement_warning_message, this::onMovementWarningDismiss, null, false, R.string.action_dialog_ok, R.string.common_no_data);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(uniqueRequestId,TodayScheduleLoader.taskId)) {
            try {
                final Object data = event.getData();
                if (data instanceof ErrorInfo) {
                    throw new Exception();
                }
                List planList = (List) event.getData();
                attendanceViewModel.setWorkSchedules(planList);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(uniqueRequestId, WorkScheduleUpdateSubmitter.taskId) && Boolean.TRUE.equals(event.getData())) {
            // Today's schedule was saved from the add dialog; loading it again lets attendance go on.
            fetchRouteMarkets();
        }

    }

    /**
     * True when the user may edit work schedules and either route or PJP scheduling is enabled; in
     * that case auto check-in waits for a schedule to be found.
     */
    private boolean isTourOrRoutePending() {
        return attendanceViewModel.isCanUpdateWorkSchedule()
                && (attendanceViewModel.isRouteWorkScheduleEnabled() || attendanceViewModel.isPjpWorkScheduleEnabled());
    }

    /**
     * Checks its conditions in order and stops at the first that fails: already fired, plan still
     * pending, no usable start coordinates, In button disabled, attendance not enabled. Example:
     * with lat 23.7, lon 90.4, In enabled and attendance enabled, it latches and records IN. A
     * zero latitude, which is how mock locations are stored, blocks it.
     */
    private void autoCheckIn() {

        if (autoCheckInTriggered) return;

        if (isTourOrRoutePending() && !tourOrRoutePlanFound) {
            return;
        }

        Double lat = attendanceViewModel.getStartLatitude();
        Double lon = attendanceViewModel.getStartLongitude();

        boolean locationReady =
                lat != null
                        && lon != null
                        && !AppUtils.isDoubleEqual(lat, 0.0)
                        && !AppUtils.isDoubleEqual(lon, 0.0);

        if (!locationReady) return;

        if (!binding.btnSubmit.isEnabled()) return;

        if (!attendanceViewModel.isAttendanceEnabled()) return;

        autoCheckInTriggered = true;

        logger.addLog(
                "AttendanceAddFragment: auto check-in triggered once location fetched"
        );
        // Front camera is requested before recordAttendance, matching the manual check-in path.
        actionListener.setFrontCamera(true);
        recordAttendance(AttendanceType.IN);
    }

    /**
     * Unlike autoCheckIn, it checks neither the plan nor isAttendanceEnabled. Once coordinates are
     * non-zero and the Out button is enabled, it records OUT a single time.
     */
    private void autoCheckOut() {

        if (autoCheckOutTriggered) return;

        Double lat = attendanceViewModel.getStartLatitude();
        Double lon = attendanceViewModel.getStartLongitude();

        boolean locationReady =
                lat != null
                        && lon != null
                        && !AppUtils.isDoubleEqual(lat, 0.0)
                        && !AppUtils.isDoubleEqual(lon, 0.0);

        if (!locationReady) return;

        if (!binding.btnCancel.isEnabled()) return;

        autoCheckOutTriggered = true;

        logger.addLog(
                "AttendanceAddFragment: auto check-out triggered once location fetched"
        );

        recordAttendance(AttendanceType.OUT);
    }

    /**
     * The view model's current coordinates, when valid, override the arguments. This keeps the
     * camera on the position that will be submitted rather than the latest raw fix. Zoom level 12
     * is used.
     */
    private void moveCameraToLocation(Double latitude, Double longitude) {
        if (!AppUtils.isInvalidLatLng(attendanceViewModel.getCurrentLatitude(), attendanceViewModel.getCurrentLongitude())) {
            latitude = attendanceViewModel.getCurrentLatitude();
            longitude = attendanceViewModel.getCurrentLongitude();
        }

        if (googleMap != null && !AppUtils.isInvalidLatLng(latitude, longitude)) {
            LatLng location = new LatLng(latitude, longitude);

            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 12));

        }
    }

    /**
     * Button handler for the tour/route fetch-error dialog; any press leaves the screen.
     */
    private void onTimeoutDismiss(DialogInterface dialogInterface, int i) {
        finishFragment();
    }

    private void onFinishClicked(DialogInterface dialogInterface, int i) {
        finishFragment();
    }

    /**
     * Retries the daily-shift fetch, which counts a new request, so the loading flag goes false
     * until it answers.
     */
    private void onRetryDailyShift(DialogInterface dialogInterface, int i) {
        fetchDailyShifts();
    }

    private void onDailyShiftCancel(DialogInterface dialogInterface, int i) {
        finishFragment();
    }

    private void onSettingsCancel(DialogInterface dialogInterface, int i) {
        finishFragment();

    }

    private void onMovementWarningDismiss(DialogInterface dialogInterface, int i) {
        finishFragment();
    }

    /**
     * Both buttons are forced off and greyed while loading is not true, while today's attendance
     * has not arrived, while either image setting is unmapped, or while the user may be on the
     * move (isOnMove not false) and movement requests are allowed.
     */
    private void updateAttendanceButtons() {
        if (!AppUtils.isTrue(attendanceViewModel.getLoading().getValue()) || !attendanceViewModel.isAttendanceResponseReceived() || !isOrganizationSettingMapped() || (!AppUtils.isFalse(attendanceViewModel.isOnMove()) && attendanceViewModel.isCanRequestMovement())) {
            logger.addLog("AttendanceAddFragment: From attendance button populate , in & out not enabled bcz - IsAttendanceResponseRcvd -> " + attendanceViewModel.isAttendanceResponseReceived() + " , isOrganizationSettingMapped -> " + isOrganizationSettingMapped());
            binding.btnSubmit.setEnabled(false);
            binding.btnCancel.setEnabled(false);
            binding.btnSubmit.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            binding.btnCancel.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            return;
        }
        boolean isInButtonEnabled = true;
        boolean isOutButtonEnabled = false;

        boolean hasInToday = false;
        boolean hasOutToday = false;

        // Entries rejected by the isNotFalse check on isApproved are skipped. An entry counts
        // against the current shift by id when both it and the current shift have a shift;
        // otherwise it counts by type alone.
        if (AppUtils.isNotEmpty(attendanceViewModel.getMyAttendanceList().getValue())) {
            for (MyAttendanceDto attendance : attendanceViewModel.getMyAttendanceList().getValue()) {
                if (attendance == null || !AppUtils.isNotFalse(attendance.isApproved())) {
                    continue;
                }

                if (attendance.getShift() != null && attendanceViewModel.getCurrentDailyShift() != null) {
                    if (AppUtils.isEqual(AttendanceType.IN.getName(), attendance.getAttendanceType()) && AppUtils.isLongEqual(attendance.getShift().getId(), attendanceViewModel.getCurrentDailyShift().getId())) {
                        hasInToday = true;
                    } else if (AppUtils.isEqual(AttendanceType.OUT.getName(), attendance.getAttendanceType()) && AppUtils.isLongEqual(attendance.getShift().getId(), attendanceViewModel.getCurrentDailyShift().getId())) {
                        hasOutToday = true;
                    }
                } else if (AppUtils.isEqual(AttendanceType.IN.getName(), attendance.getAttendanceType())) {
                    hasInToday = true;
                } else if (AppUtils.isEqual(AttendanceType.OUT.getName(), attendance.getAttendanceType())) {
                    hasOutToday = true;
                }
            }
        }


        // IN and OUT already present means both buttons stay off for the rest of the shift.
        // Example: one approved IN for the current shift gives In off and Out on.
        if (!hasInToday && !hasOutToday) {
            isInButtonEnabled = true;
            isOutButtonEnabled = false;
        } else if (hasInToday && !hasOutToday) {
            isInButtonEnabled = false;
            isOutButtonEnabled = true;
        } else {
            isInButtonEnabled = false;
            isOutButtonEnabled = false;
        }
        // A current shift is also required. Choosing the placeholder at index 0 sets it to null,
        // so both buttons disable even though the colour filter below may still show In as active.
        binding.btnSubmit.setEnabled(isInButtonEnabled && attendanceViewModel.getCurrentDailyShift() != null);
        binding.btnCancel.setEnabled(isOutButtonEnabled && attendanceViewModel.getCurrentDailyShift() != null);

        if (isInButtonEnabled) {
            binding.btnSubmit.getBackground().setColorFilter(null);
        } else {
            binding.btnSubmit.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        }
        final Drawable background = binding.btnCancel.getBackground();
        if (isOutButtonEnabled) {
            background.setColorFilter(null);
        } else {
            background.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        }

        // Called on every refresh; the latches inside keep each automatic action to one
        // occurrence.
        autoCheckIn();
        autoCheckOut();
    }

    /**
     * Does nothing unless fine or coarse location is granted. A null last location is ignored by
     * loadMapAt.
     */
    private void requestLastLocation() {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        fusedLocationClient
                .getLastLocation()
                .addOnSuccessListener(location -> {
                    loadMapAt(location);

                });
    }


    /**
     * Rebuilds the shift spinner from the view model's list. An empty list hides the In/Out row
     * but still requests today's attendance, so the counted request round can finish.
     */
    private void populateShiftSpinner() {
        if (attendanceViewModel.getDailyShifts() == null) {
            attendanceViewModel.setDailyShifts(new ArrayList<>());
        }

        boolean isNotShiftAvailable = AppUtils.isEmpty(attendanceViewModel.getDailyShifts());
        if (isNotShiftAvailable) {
            UiHelper.setVisibleOrGone(binding.llSubmitOrCancel, false);
            if (attendanceViewModel.isCanSubmitAttendance()) {
                fetchTodayAttendanceList();
            }
            return;
        }

        // Counts non-null shifts before the placeholder is inserted. When exactly one real shift
        // exists it becomes the current shift without user input.
        int realShiftCount = 0;
        DailyShiftDTO singleShift = null;
        for (DailyShiftDTO shift : attendanceViewModel.getDailyShifts()) {
            if (shift != null) {
                realShiftCount++;
                singleShift = shift;
            }
        }
        binding.setSelectedPosition(realShiftCount);
        if (realShiftCount == 1) {
            attendanceViewModel.setCurrentDailyShift(singleShift);
        }

        List<String> shiftNames = new ArrayList<>();
        // The null placeholder is added only if index 0 is not already null, so calling this again
        // after a new shift response does not stack placeholders.
        if (attendanceViewModel.getDailyShifts().isEmpty() || attendanceViewModel.getDailyShifts().get(0) != null) {
            attendanceViewModel.getDailyShifts().add(0, null);
        }

        for (DailyShiftDTO shift : attendanceViewModel.getDailyShifts()) {
            shiftNames.add(shift == null ? getResources().getString(R.string.attendance_shift_select) : shift.getName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, shiftNames);
        binding.spinnerTransportMode.setAdapter(adapter);

        // Determine default selection
        int defaultIndex = attendanceViewModel.getDailyShifts().size() == 2 ? 1 : 0;
        Long selectedShiftId = attendanceViewModel.getShiftId();
        if (selectedShiftId != null) {
            for (int i = 0; i < attendanceViewModel.getDailyShifts().size(); i++) {
                DailyShiftDTO shift = attendanceViewModel.getDailyShifts().get(i);
                if (shift != null && AppUtils.isLongEqual(shift.getId(), selectedShiftId)) {
                    defaultIndex = i;
                    break;
                }
            }
        }

        binding.spinnerTransportMode.setSelection(defaultIndex);

        // Lock spinner when an auto attendance type is given
        boolean isIncomingShiftInfo = AppUtils.hasText(attendanceViewModel.getAutoType());
        // When an auto attendance type arrived in the arguments, the user cannot change the
        // preselected shift.
        binding.spinnerTransportMode.setEnabled(!isIncomingShiftInfo);

        // Listener to update shift selection dynamically
        binding.spinnerTransportMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into getDailyShifts because the adapter was built from
                // that same list, including the placeholder at 0.
                final DailyShiftDTO selectedShift = attendanceViewModel.getDailyShifts().get(position);
                attendanceViewModel.setCurrentDailyShift(selectedShift);
                // The old shift's list is cleared and the response flag reset before the button
                // refresh, so buttons stay off until this shift's attendance is fetched.
                attendanceViewModel.setMyAttendanceList(null);
                attendanceViewModel.setAttendanceResponseReceived(false);
                updateAttendanceButtons();

                // The placeholder position never triggers a fetch, so no shift means no attendance
                // request.
                if (position != 0 && attendanceViewModel.isCanSubmitAttendance()) {
                    if (selectedShift != null) {
                        logger.addLog("AttendanceAddFragment: shift selected -> " + selectedShift.getName());
                    }
                    fetchTodayAttendanceList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * A mock location is stored as zero coordinates, which every later readiness check rejects.
     * The raw coordinates are still handed to LocationHolder and inserted by LocationDao
     * regardless of the mock flag.
     */
    @Override
    public void onLocationChanged(Location location) {
        try {
            boolean mock = attendanceViewModel.isMockLocation(context, location);

            attendanceViewModel.setStartLatitude(mock ? 0.0 : location.getLatitude());
            attendanceViewModel.setStartLongitude(mock ? 0.0 : location.getLongitude());

            LocationHolder.updateLocation(location);

            LocationDao locationDao = new LocationDao(context);
            locationDao.insertCoordinates(location.getLatitude(), location.getLongitude());

            // Camera, the location-checked flag and accuracy are updated only for a non-zero,
            // non-mock fix.
            if (attendanceViewModel.getStartLatitude() != null &&
                    attendanceViewModel.getStartLongitude() != null &&
                    AppUtils.isDoubleNotEqual(attendanceViewModel.getStartLatitude(), 0.0) &&
                    AppUtils.isDoubleNotEqual(attendanceViewModel.getStartLongitude(), 0.0)) {

                logger.addLog(
                        "AttendanceAddFragment: Lat =  " + location.getLatitude()
                                + " & Lon =   " + location.getLongitude()
                                + "  received at onLocationChanged"
                );

                moveCameraToLocation(location.getLatitude(), location.getLongitude());
                attendanceViewModel.setLocationChecked(true);
                attendanceViewModel.setLocationAccuracy(location.getAccuracy());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The permission check comes before the counter increment, so a user without submit permission
     * does not leave a counted request that never answers.
     */
    private void fetchTodayAttendanceList() {
        if (!attendanceViewModel.isCanSubmitAttendance()) {
            logger.addLog("AttendanceAddFragment: No attendance submit permission");
            return;
        }
        String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
        logger.addLog("AttendanceAddFragment: today/my-attendance called at -> " + timestamp);
        apiRequestCount++;
        trackApiResponse("Attendance list request");
        AttendanceTodayTask task = new AttendanceTodayTask(context, this);
        task.loadTodayAttendance(true);

    }


    /**
     * Loads today's schedule only when route or PJP scheduling is on, schedule updates are
     * allowed, today's attendance has arrived and this has not run before.
     */
    private void fetchRoutePlanIfNeeded() {
        if (!attendanceViewModel.isRouteWorkScheduleEnabled() && !attendanceViewModel.isPjpWorkScheduleEnabled()) {
            return;
        }
        if (!attendanceViewModel.isCanUpdateWorkSchedule()) {
            return;
        }
        if (!attendanceViewModel.isAttendanceResponseReceived()) {
            return;
        }
        if (routePlanFetched) {
            return;
        }

        List<MyAttendanceDto> attendanceList = attendanceViewModel.getMyAttendanceList().getValue();
        boolean alreadyIn = false;
        // Any IN entry in the shift-filtered list, approved or not, means the schedule is not
        // needed, and the latch stays unset.
        if (AppUtils.isNotEmpty(attendanceList)) {
            for (MyAttendanceDto attendance : attendanceList) {
                if (attendance == null) {
                    continue;
                }
                if (AppUtils.isEqual(AttendanceType.IN.getName(), attendance.getAttendanceType())) {
                    alreadyIn = true;
                    break;
                }
            }
        }
        if (alreadyIn) {
            return;
        }

        routePlanFetched = true;
        fetchRouteMarkets();
    }

    /**
     * The dialog cannot be cancelled by touch outside, so one of its two buttons must be pressed.
     * Both buttons continue to validateAndSubmit.
     */
    private void showCommentDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.common_comment);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(20, 0, 20, 0);

        EditText commentInput = new EditText(context);
        container.addView(commentInput);

        builder.setView(container);
        builder.setCancelable(false);

        builder.setPositiveButton(
                R.string.action_dialog_ok,
                (dialog, which) -> onCommentConfirmed(commentInput, dialog, which)
        );

        builder.setNegativeButton(
                R.string.attendance_no_comment,
                (dialog, which) -> onCommentSkipped(dialog, which)
        );

        builder.show();
    }

    private void onCommentConfirmed(EditText commentInput, DialogInterface dialog, int which) {
        // The typed note is normalized by AppUtils.normalizeText before it is stored on the view
        // model.
        attendanceViewModel.setAttendanceNote(AppUtils.normalizeText(commentInput.getText().toString()));
        validateAndSubmit();
    }

    private void onCommentSkipped(DialogInterface dialog, int which) {
        validateAndSubmit();
    }

    /**
     * Rebuilds state from the JSON snapshot saved by recordAttendance when the current coordinates
     * are null or zero, or the type or shift is missing. The selfie fields are copied from memory
     * first because the photo is taken after the snapshot was saved. A missing or unparsable
     * snapshot throws into the catch and leaves state as it was.
     */
    public void restoreCachedAttendance() {
        if (attendanceViewModel.getCurrentLatitude() == null || attendanceViewModel.getCurrentLongitude() == null || AppUtils.isDoubleEqual(attendanceViewModel.getCurrentLatitude(), 0.0) || AppUtils.isDoubleEqual(attendanceViewModel.getCurrentLongitude(), 0.0) || attendanceViewModel.getAttendanceTypeName() == null || attendanceViewModel.getCurrentDailyShift() == null) {

            String userAttendance = AppPrefs.getCurrentAttendanceData(context);
            try {
                final UserAttendanceDTO userAttendanceDTO = new Gson().fromJson(userAttendance, UserAttendanceDTO.class);
                userAttendanceDTO.setSelfieImage(attendanceViewModel.getUserAttendance().getSelfieImage());
                userAttendanceDTO.setSelfieImageType(attendanceViewModel.getUserAttendance().getSelfieImageType());
                attendanceViewModel.setUserAttendance(userAttendanceDTO);
                attendanceViewModel.setStartLatitude(attendanceViewModel.getUserAttendance().getLatitude());
                attendanceViewModel.setStartLongitude(attendanceViewModel.getUserAttendance().getLongitude());
                // Pushes the cached coordinates into the view model's current location, which is
                // what submitAttendance sends.
                attendanceViewModel.updateLocation(attendanceViewModel.getUserAttendance().getLatitude(), attendanceViewModel.getUserAttendance().getLongitude(), attendanceViewModel.getLocationAccuracy());
                attendanceViewModel.setAttendanceTypeName(attendanceViewModel.getUserAttendance().getAttendanceType());
                attendanceViewModel.setCurrentDailyShift(attendanceViewModel.getUserAttendance().getShift());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void openMapApp() {
        logger.addLog("AttendanceAddFragment: Check map button clicked");
        // A geo URI with an empty query, restricted to the Google Maps package, so only that app
        // can receive it; when it is not installed a toast is shown instead.
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");

        try {
            startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            UiHelper.showLongToastRes(context, R.string.attendance_check_map_package_not_found);
        }
    }

    /**
     * Tracks a round of counted requests. Example at startup: shifts, settings and attendance give
     * 3 requests and loading false; after three responses 3 >= 3 resets both counters to 0 and
     * sets loading true. With no counted requests outstanding, loading is set true at once.
     */
    private void trackApiResponse(String fromWhich) {
        String stringBuilder = "AttendanceAddFragment: Total api count -> " + apiRequestCount + ", ApiResponseRcvd-> " + apiResponseCount + ", From Which api-> " +
                fromWhich;
        logger.addLog(stringBuilder);
        if (apiRequestCount == 0) {
            attendanceViewModel.setLoading(true);
            return;
        }
        if (apiResponseCount >= apiRequestCount) {
            apiRequestCount = 0;
            apiResponseCount = 0;
            attendanceViewModel.setLoading(true);

        } else {
            attendanceViewModel.setLoading(false);
        }
    }

    /**
     * The counter is raised before loadData, so a fast response cannot arrive before its request
     * is counted.
     */
    private void fetchDailyShifts() {
        String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
        logger.addLog("AttendanceAddFragment: daily-shift/list called at -> " + timestamp);
        DailyShiftListPresenter task = new DailyShiftListPresenter(context, this);
        task.setShowProgress(true);
        apiRequestCount++;
        trackApiResponse("Daily shift api request");
        task.loadData(true);
    }

    /**
     * Asks for the IN and OUT image-required settings by name. The response fills
     * imageRequiredSettings, which isOrganizationSettingMapped checks.
     */
    private void fetchOrganizationSettings() {
        String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
        logger.addLog("AttendanceAddFragment: organizationSettings/listByName called at -> " + timestamp);
        List<String> settingsNames = new ArrayList<>();
        settingsNames.add("IMAGE_REQUIRED_FOR_ATTENDANCE_IN");
        settingsNames.add("IMAGE_REQUIRED_FOR_ATTENDANCE_OUT");
        apiRequestCount++;
        trackApiResponse("Setting api request");
        OrganizationSettingsByNameTask task = new OrganizationSettingsByNameTask(context, this);
        task.fetchByNames(settingsNames);
    }

    /**
     * Both settings must be present with non-null values; a response holding only one of them
     * keeps the buttons disabled.
     */
    private boolean isOrganizationSettingMapped() {
        String imageRequiredForAttendanceInOrganizationOption = ConfigSetting.IMAGE_REQUIRED_FOR_ATTENDANCE_IN.getName();
        String imageRequiredForAttendanceOutOrganizationSetting = ConfigSetting.IMAGE_REQUIRED_FOR_ATTENDANCE_OUT.getName();
        boolean isImageRequiredForAttendanceInOrganizationSettingMapped = imageRequiredSettings.containsKey(imageRequiredForAttendanceInOrganizationOption) && imageRequiredSettings.get(imageRequiredForAttendanceInOrganizationOption) != null;
        boolean isImageRequiredForAttendanceOutOrganizationSettingMapped = imageRequiredSettings.containsKey(imageRequiredForAttendanceOutOrganizationSetting) && imageRequiredSettings.get(imageRequiredForAttendanceOutOrganizationSetting) != null;
        return isImageRequiredForAttendanceInOrganizationSettingMapped && isImageRequiredForAttendanceOutOrganizationSettingMapped;
    }

    /**
     * Server settings win when any were received; otherwise the view model's flags are used, and a
     * missing key counts as false. When an image is required for the chosen type the camera opens;
     * otherwise the comment dialog is shown directly.
     */
    private void submitAttendanceIfReady() {
        boolean settingsIsImageRequiredForAttendanceIn;
        boolean settingsIsImageRequiredForAttendanceOut;
        if (!imageRequiredSettings.isEmpty()) {
            final Boolean isImageRequiredForAttendanceIn = imageRequiredSettings.get(ConfigSetting.IMAGE_REQUIRED_FOR_ATTENDANCE_IN.getName());
            final Boolean isImageRequiredForAttendanceOut = imageRequiredSettings.get(ConfigSetting.IMAGE_REQUIRED_FOR_ATTENDANCE_OUT.getName());
            settingsIsImageRequiredForAttendanceIn = isImageRequiredForAttendanceIn != null ? isImageRequiredForAttendanceIn : false;
            settingsIsImageRequiredForAttendanceOut = isImageRequiredForAttendanceOut != null ? isImageRequiredForAttendanceOut : false;
        } else {
            settingsIsImageRequiredForAttendanceIn = attendanceViewModel.isImageRequiredIn();
            settingsIsImageRequiredForAttendanceOut = attendanceViewModel.isImageRequiredOut();
        }
        boolean isIn = AppUtils.isEqual(attendanceViewModel.getAttendanceTypeName(), AttendanceType.IN.name());
        logger.addLog("AttendanceAddFragment: isInClicked ->  " + isIn + ", isSettingsImageRequiredForAttendanceIn-> " + settingsIsImageRequiredForAttendanceIn + ", isSettingsImageRequiredForAttendanceOut-> " +
                settingsIsImageRequiredForAttendanceOut);
        if (AppUtils.isEqual(attendanceViewModel.getAttendanceTypeName(), AttendanceType.IN.name()) && settingsIsImageRequiredForAttendanceIn || AppUtils.isEqual(attendanceViewModel.getAttendanceTypeName(), AttendanceType.OUT.name()) && settingsIsImageRequiredForAttendanceOut) {
            captureImage();
        } else {
            logger.addLog("AttendanceAddFragment: request comment from automateUserAttendanceAdd method");

            showCommentDialog();
        }
    }

    /**
     * PhotoManager is given this fragment, so the capture result comes back through
     * onActivityResult, which then opens the comment dialog.
     */
    private void captureImage() {
        logger.addLog("AttendanceAddFragment: handleCaptureImage method called");
        photoManager = new PhotoManager(context, this, photoListener);
        photoManager.setUseFrontCamera(true);
        photoManager.takePhoto();
    }

    /**
     * Requires PJP view permission; it fetches today's tour for the logged-in user without a
     * progress indicator.
     */
    private void fetchZaltaRoIfNeeded() {
        if (attendanceViewModel.isCanViewPjp()) {
            PjpDateWiseZaltaRoTask task = new PjpDateWiseZaltaRoTask(context, this);
            task.setShowProgress(false);
            task.fetchPjpDateWiseZaltaRo(UserSession.getUserId(context), Calendar.getInstance());
        }
    }

    /**
     * Runs only when date-wise or day-wise route viewing is allowed.
     */
    private void fetchRouteList() {
        if (attendanceViewModel.isCanViewDateWiseRoutePlan() || attendanceViewModel.isCanViewDayWiseRoutePlan()) {
            CurrentRouteTask task = new CurrentRouteTask(context, this);
            task.setShowProgress(false);
            task.loadData();
        }
    }

    /**
     * The started flag is set first so later emissions in onLastAttendanceChanged do not fetch a
     * second time. Plan attendance selects the tour path; otherwise the route path is used.
     */
    private void startFetchingTourOrRoute() {
        attendanceViewModel.setTourOrRouteFetchStarted(true);

        if (attendanceViewModel.isPlanAttendanceEnabled()) {
            fetchZaltaRoIfNeeded();
        } else {
            fetchRouteList();
        }
    }

    /**
     * Loads today's work schedule; the result arrives in onResult under
     * TodayScheduleLoader.taskId.
     */
    private void fetchRouteMarkets() {
        TodayScheduleLoader task = new TodayScheduleLoader(context, this);
        task.execute();
    }

    /**
     * Sends today's date and the key of each selected market as a route plan for one date. Success
     * unlocks attendance in the UpdateRoutePlanTask branch.
     */
    private void submitRoutePlans(List<IdentifiedEntity> marketList) {
        UpdateRoutePlanForOneDateRequestDto routePlanRequestDTO = new UpdateRoutePlanForOneDateRequestDto();
        routePlanRequestDTO.setDate(DateUtils.formatDate(Calendar.getInstance()));
        List<Long> marketIdList = new ArrayList<>();
        for (IdentifiedEntity market : marketList) {
            marketIdList.add(market.getKey());
        }
        routePlanRequestDTO.setMarketIds(marketIdList);
        new UpdateRoutePlanTask(context, this).updateRoutePlan(routePlanRequestDTO);

    }

    /**
     * Opens the market picker pre-filled from buildRoutePlanItems. A selection goes to
     * saveSelectedMarkets and a cancel goes to onTourDialogCancel.
     */
    private void showMarketPicker() {
        showMarketAddDialog(
                attendanceViewModel.buildRoutePlanItems(),
                this::saveSelectedMarkets,
                this::onTourDialogCancel
        );
    }

    /**
     * Starts periodic fused updates only if fine or coarse permission is held. Each non-null fix
     * moves the camera, even a mock one, but only non-mock, non-zero fixes update the start
     * coordinates, the checked flag and accuracy.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);

            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        logger.addLog("AttendanceAddFragment: LocationResult null");
                        return;
                    }

                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            moveCameraToLocation(location.getLatitude(), location.getLongitude());
                            boolean mock = attendanceViewModel.isMockLocation(context, location);
                            double lat = mock ? 0 : location.getLatitude();
                            double lon = mock ? 0 : location.getLongitude();
                            if (AppUtils.isDoubleNotEqual(lat, 0.0) && AppUtils.isDoubleNotEqual(lon, 0.0)) {
                                logger.addLog("AttendanceAddFragment: Lat =  " + location.getLatitude() + " & Lon =   " + location.getLongitude() + "  received");
                                attendanceViewModel.setStartLatitude(lat);
                                attendanceViewModel.setStartLongitude(lon);
                                attendanceViewModel.setLocationChecked(true);
                                attendanceViewModel.setLocationAccuracy(location.getAccuracy());
                            }
                        }
                    }
                }
            };

            // Uses the 10 second high-accuracy request prepared in setupLocationClient; onDestroy
            // removes this callback.
            fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    null
            );
        }
    }


    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Dismisses tracked dialogs, stops fused updates and disconnects the API client, so no
     * callback reaches this fragment after it is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialogs();
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }

        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }

    }

    /**
     * Only dialogs still showing are dismissed, and the list is emptied so it never holds dead
     * dialogs.
     */
    private void dismissDialogs() {
        if (openDialogs != null) {
            for (AlertDialog dialog : openDialogs) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            openDialogs.clear();
        }
    }

    /**
     * Must run after the view models are created. Every observer uses the view lifecycle owner, so
     * callbacks stop when the view is destroyed.
     */
    private void observeLiveData() {
        observeStatus(attendanceViewModel.getLoading());
        observeMarkets(attendanceViewModel.getRoutePlanItems());
        observeWorkPlans(attendanceViewModel.getRouteItems());
        observeAttendanceState(attendanceViewModel.getZaltaRo());
        observeZaltaRo(monthlyTourViewModel.getSelectedDetails());
        observeWorkSchedules(attendanceViewModel.getWorkSchedules());
        observeOrgSettings(workPlanViewModel.isLoading());
    }

    /**
     * Manual check-in is refused while attendance is locked. The toast names the tour or the route
     * depending on whether plan attendance is enabled.
     */
    private void onCheckInClicked(View view) {

        if (attendanceViewModel.isAttendanceEnabled()) {
            actionListener.setFrontCamera(true);
            recordAttendance(AttendanceType.IN);
        } else {
            int msg = attendanceViewModel.isPlanAttendanceEnabled()
                    ? R.string.attendance_with_tour_warning
                    : R.string.attendance_with_route_warning;

            UiHelper.showLongToastRes(context, msg);
        }
    }

    private void onRestartClicked(View view) {
        restartApp();
    }

    private void onMapClicked(View view) {
        openMapApp();
    }

    /**
     * Check-out has no attendance-enabled check; only the button's own enabled state gates it.
     */
    private void onCheckOutClicked(View view) {
        recordAttendance(AttendanceType.OUT);
    }

    /**
     * Both the manual and auto paths run through here. The start coordinates become the current
     * location before anything else, and the DTO snapshot is saved to preferences before the photo
     * or comment step. restoreCachedAttendance relies on that saved snapshot.
     */
    private void recordAttendance(AttendanceType type) {
        Double latitude = attendanceViewModel.getStartLatitude();
        Double longitude = attendanceViewModel.getStartLongitude();
        attendanceViewModel.updateLocation(latitude, longitude, attendanceViewModel.getLocationAccuracy());

        moveCameraToLocation(latitude, longitude);

        logger.addLog("AttendanceAddFragment: " + type + " button clicked");

        attendanceViewModel.setAttendanceTypeName(type.getName());
        attendanceViewModel.setSelectedType(type);
        attendanceViewModel.getUserAttendance().setLatitude(latitude);
        attendanceViewModel.getUserAttendance().setLongitude(longitude);
        attendanceViewModel.getUserAttendance().setAttendanceType(attendanceViewModel.getAttendanceTypeName());
        attendanceViewModel.getUserAttendance().setShift(attendanceViewModel.getCurrentDailyShift());
        Gson gson = new Gson();
        AttendanceHelper.saveCurrentAttendanceData(context, gson.toJson(attendanceViewModel.getUserAttendance()));

        submitAttendanceIfReady();
    }

    /**
     * Ends this app's own process immediately; it is offered as the restart option shown after the
     * 20 second wait.
     */
    private void restartApp() {
        logger.addLog("AttendanceAddFragment: Restart app button clicked");
        Process.killProcess(Process.myPid());
    }


    private void finishFragment() {
        logger.addLog("AttendanceAddFragment: finish fragment called");
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    /**
     * Checks run in this order: start coordinates, then GPS accuracy, then type, then image.
     * Example: a latitude of 0.0 shows only the location message and returns false. A missing type
     * shows a toast but does not block. The image check reads the view model's flags, not
     * imageRequiredSettings.
     */
    private boolean validateAttendanceInput() {

        Context targetContext;
        int messageResId;

        if (attendanceViewModel.getStartLatitude() == null || attendanceViewModel.getStartLongitude() == null || AppUtils.isDoubleEqual(attendanceViewModel.getStartLatitude(), 0.0) || AppUtils.isDoubleEqual(attendanceViewModel.getStartLongitude(), 0.0)) {
            targetContext = context;
            messageResId = R.string.user_attendance_location_validation;
        } else if (attendanceViewModel.getGpsAccuracy() == null || AppUtils.isDoubleEqual((double) attendanceViewModel.getGpsAccuracy(), 0.0)) {
            targetContext = context;
            messageResId = R.string.user_attendance_accuracy_validation;
        } else {
            if (attendanceViewModel.getSelectedType() == null) {
                UiHelper.showLongToastRes(context, R.string.user_attendance_attendance_type_validation);
            }
            if ((AppUtils.isEqual(attendanceViewModel.getAttendanceTypeName(), AttendanceType.IN.name()) && attendanceViewModel.isImageRequiredIn() || AppUtils.isEqual(attendanceViewModel.getAttendanceTypeName(), AttendanceType.OUT.name()) && attendanceViewModel.isImageRequiredOut()) && AppUtils.isEmpty(attendanceViewModel.getUserAttendance().getSelfieImage())) {
                targetContext = context;
                messageResId = R.string.user_attendance_image_validation;
            } else {
                return true;
            }
        }
        UiHelper.showLongToastRes(targetContext, messageResId);
        return false;
    }

    /**
     * With showCancel false, onCancel and cancelBtnTxt are ignored and only the positive button
     * appears. A BadTokenException, raised when the window is no longer valid, is swallowed and
     * the dialog is not tracked.
     */
    private void showConfirmDialog(int title, int message, DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onCancel, boolean showCancel, int okBtnTxt, int cancelBtnTxt) {
        try {
            // Initialize if null
            if (openDialogs == null) {
                openDialogs = new ArrayList<>();
            }

            AlertDialog dialog;

            AlertDialog.Builder builder = showCancel
                    ? new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(okBtnTxt, onOk)
                    .setNegativeButton(cancelBtnTxt, onCancel)
                    : new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(okBtnTxt, onOk);

            dialog = builder.create();
            dialog.show();
            openDialogs.add(dialog);

        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace(); // avoids crash
        }
    }

    private void onRetryAttendanceList(DialogInterface dialog, int which) {
        fetchTodayAttendanceList();
    }


    /**
     * Only a warning, meaning an empty tour or route list, prompts the user. Plan attendance opens
     * the PJP sheet; otherwise the market picker opens.
     */
    private void handleTourCheck(boolean isWarning) {
        if (!isWarning) {
            return;
        }

        if (attendanceViewModel.isPlanAttendanceEnabled()) {
            showPjpDialog();
        } else {
            showMarketPicker();
        }
    }

    /**
     * Shown through the child fragment manager with tag "marketAdd". The listener and cancel
     * callback are set right after show, before the user can act on the dialog.
     */
    private void showMarketAddDialog(
            List<IdentifiedEntity> initialMarkets,
            FilterDialogFragment.OnFilterSelectedListener listener,
            Listener cancelListener
    ) {
        final String title = context.getResources().getString(R.string.attendance_add_route_title);

        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        final FilterDialogFragment dialog = FilterDialogFragment.newInstanceWithTitle(initialMarkets, null, false, title);

        dialog.show(transaction, "marketAdd");
        dialog.setListener(listener);
        dialog.setCallback(cancelListener);

    }

    /**
     * Storing the selection triggers onMarketsLoaded: markets are submitted as today's route plan,
     * while an empty selection leaves the screen.
     */
    private void saveSelectedMarkets(List selectedMarkets, int position) {
        attendanceViewModel.setRoutePlanItems(selectedMarkets);
    }


    /**
     * Sends the current coordinates, which recordAttendance or restoreCachedAttendance set, along
     * with type, shift, note, image id and device details. A current shift must be set, because
     * its id is read without a null check; the enabled buttons already require one.
     */
    private void submitAttendance() {

        attendanceViewModel.getUserAttendance().setLatitude(attendanceViewModel.getCurrentLatitude());
        attendanceViewModel.getUserAttendance().setLongitude(attendanceViewModel.getCurrentLongitude());
        attendanceViewModel.getUserAttendance().setAttendanceType(attendanceViewModel.getAttendanceTypeName());
        attendanceViewModel.getUserAttendance().setShift(attendanceViewModel.getCurrentDailyShift());
        attendanceViewModel.getUserAttendance().setNote(attendanceViewModel.getAttendanceNote());

        String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
        logger.addLog("AttendanceAddFragment: attendance/add called at -> " + timestamp);
        AttendanceSubmitTask task = new AttendanceSubmitTask(context, this);


        AttendanceRequest request = new AttendanceRequest();

        request.setShiftId(attendanceViewModel.getUserAttendance().getShift().getId());

        request.setAttendanceType(attendanceViewModel.getSelectedType());
        request.setLatitude(attendanceViewModel.getCurrentLatitude());
        request.setLongitude(attendanceViewModel.getCurrentLongitude());
        request.setImage(attendanceViewModel.getImageId());
        // Accuracy is sent only when known; validateAttendanceInput has already rejected a null or
        // zero value.
        if (attendanceViewModel.getGpsAccuracy() != null) {
            request.setAccuracy((double) attendanceViewModel.getGpsAccuracy());
        }
        request.setImei(DeviceInfo.getImei(context));
        request.setBatteryStatus(DeviceInfo.getBatteryStatus(context));
        request.setDeviceName(DeviceInfo.getDeviceName());
        request.setNote(attendanceViewModel.getUserAttendance().getNote());

        task.submitAttendance(request);
    }


    /**
     * Order matters here. View models and arguments come first, then the logger, which almost
     * every later step writes to. The -1 POI distance marks "not yet measured" for
     * showLocationOnMap. The counted fetches run before the final trackApiResponse, so that call
     * sees the full request count.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



        attendanceViewModel = new ViewModelProvider(this).get(AttendanceViewModel.class);
        // Both of these view models are activity scoped, so selections made in other screens of
        // the activity are observed here.
        monthlyTourViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoSelectionViewModel.class);
        workPlanViewModel = new ViewModelProvider(requireActivity()).get(WorkScheduleCalendarViewModel.class);
        binding.setOptionsModel(attendanceViewModel);

        if (getArguments() != null) {
            if (getArguments().containsKey("ATTENDANCE_SHIFT_ID")) {
                attendanceViewModel.setShiftId(getArguments().getLong("ATTENDANCE_SHIFT_ID"));
            }
            attendanceViewModel.setAutoType(getArguments().getString("ATTENDANCE_AUTO_TYPE"));
        }

        DalveNoApplication app = (DalveNoApplication) requireActivity().getApplication();

        logger = ActivityLogCache.getInstance(app.getDatabase());
        attendanceViewModel.setPoiDistance(-1.0);
        setupLocationClient();
        observeLiveData();

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLastLocation();
        }

        // Shifts are fetched only when the view model holds none, for example after the view model
        // has been created afresh.
        if (AppUtils.isEmpty(attendanceViewModel.getDailyShifts())) {
            fetchDailyShifts();
        }
        fetchOrganizationSettings();

        if (attendanceViewModel.isCanRequestMovement()) {
            fetchMovementStatus();
        }

        scheduleTimeoutCheck();

        populateShiftSpinner();
        updateAttendanceButtons();

        fetchTodayAttendanceList();

        binding.btnSubmit.setOnClickListener(this::onCheckInClicked);
        binding.btnCancel.setOnClickListener(this::onCheckOutClicked);
        binding.btnClear.setOnClickListener(this::onRestartClicked);
        binding.btnAdd.setOnClickListener(this::onMapClicked);
        trackApiResponse("OnCreate");
        viewCreated = true;

    }

    /**
     * After 20 seconds on the main thread, if the loading flag is still not true, the binding's
     * credit option is shown. That option exposes the restart button.
     */
    private void scheduleTimeoutCheck() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Boolean attendanceResultReceived = attendanceViewModel.getLoading().getValue();
                if (attendanceResultReceived == null || !attendanceResultReceived) {
                    String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
                    logger.addLog("AttendanceAddFragment:  waiting for too long set true at -> " + timestamp);
                    binding.setShowCredit(true);
                }

            }
        };
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(runnable, 20000);

    }

    /**
     * The movement status result is handled in onResult under OnMoveLoader.requestTag.
     */
    private void fetchMovementStatus() {
        final OnMoveLoader task = new OnMoveLoader(getContext(), this);
        task.execute();
    }

    /**
     * Asks for the user's own movements from today to today.
     */
    private void fetchMovements() {
        final MovementListRequest requestDTO = new MovementListRequest();

        requestDTO.setFromDate(DateUtils.formatDate(Calendar.getInstance()));
        requestDTO.setToDate(DateUtils.formatDate(Calendar.getInstance()));

        requestDTO.setSelfMovement(true);
        final MovementListLoader task = new MovementListLoader(getContext(), this);
        task.setRequest(requestDTO);
        task.execute();

    }

    /**
     * Only request code 901 with RESULT_OK is handled. It reloads the stored capture through
     * PhotoManager, creating one if this fragment instance lost it, so photoListener receives the
     * encoded image, and then asks for a comment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.addLog("AttendanceAddFragment: onActivityResult called");

        if (requestCode == 901) {
            logger.addLog("AttendanceAddFragment: REQUEST_CAPTURE_PHOTO tag matched");

            if (resultCode == Activity.RESULT_OK) {
                logger.addLog("AttendanceAddFragment: RESULT_OK tag matched");

                if (photoManager == null) {
                    photoManager = new PhotoManager(context, photoListener);
                }

                photoManager.loadStoredImage();

                logger.addLog("AttendanceAddFragment: photoManager handleCapturePhotoResult called");

                showCommentDialog();

                logger.addLog("AttendanceAddFragment: requestComment called from onActivityResult");
            }
        }
    }

    /**
     * The context is kept for the fragment's lifetime. The cast throws ClassCastException if the
     * host activity does not implement CameraFacingListener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        actionListener = (CameraFacingListener) context;
    }


    /**
     * The map fragment is looked up in the child fragment manager after inflation. requireNonNull
     * fails fast if the host has no support action bar.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_add_fragment, container, false);
        binding.setLifecycleOwner(this);

        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map_attendance);
        fusedLocationClient =
                LocationServices.getFusedLocationProviderClient(context);

        if (getActivity() != null) {
            final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }


    /**
     * Listener callback from the PJP sheet and the market picker; completing or cancelling either
     * one leaves the screen.
     */
    @Override
    public void onDone() {
        finishFragment();
    }

    /**
     * The developer-settings warning is checked on every resume, so it reappears after returning
     * from system settings.
     */
    @Override
    public void onResume() {
        super.onResume();

        final boolean isDeveloperOptionEnabled = DeviceInfo.isDevelopmentSettingsEnabled(context);
        if (isDeveloperOptionEnabled) {
            UiHelper
                    .showDismissDialogForView(context, binding.getRoot(), R.string.dialog_title_warning, R.string.developer_or_root_mode_on_alert_dialog);
        }
    }

    /**
     * Loading-flag changes drive onFetchStateChanged, which refreshes the buttons.
     */
    private void observeStatus(LiveData<Boolean> statusLD) {
        statusLD.observe(
                getViewLifecycleOwner(),
                this::onFetchStateChanged
        );
    }

    private void observeMarkets(LiveData<List<IdentifiedEntity>> markets) {
        markets.observe(
                getViewLifecycleOwner(),
                this::onMarketsLoaded
        );
    }

    private void observeWorkPlans(LiveData<List<LinkedGroupRecord>> workPlanList) {
        workPlanList.observe(
                getViewLifecycleOwner(),
                AttendanceAddFragment::onRoutePlanChanged
        );
    }

    /**
     * Last stored attendance record drives onLastAttendanceChanged, which decides whether a tour
     * or route must be fetched.
     */
    private void observeAttendanceState(LiveData<DatedTitleRecord> workPlanList) {
        workPlanList.observe(
                getViewLifecycleOwner(),
                this::onLastAttendanceChanged
        );
    }

    private void observeZaltaRo(LiveData<MonthlyZaltaRoDetails> monthlyTour) {
        monthlyTour.observe(
                getViewLifecycleOwner(),
                this::onZaltaRoChanged
        );
    }

    private void observeWorkSchedules(LiveData<List<WorkScheduleDto>> workPlans) {
        workPlans.observe(
                getViewLifecycleOwner(),
                this::onWorkScheduleChanged
        );
    }

    private void observeOrgSettings(LiveData<Boolean> workPlans) {
        workPlans.observe(
                getViewLifecycleOwner(),
                this::onWorkPlanFlagChanged
        );
    }

    /**
     * True when no POI is set or its coordinates fail the isInvalidLatLng check; the map then
     * shows only the device location.
     */
    private boolean isLocationUnset() {
        if (attendanceViewModel.getCurrentPoi() == null) {
            return true;
        }
        return AppUtils.isInvalidLatLng(
                attendanceViewModel.getCurrentPoi().getLat(),
                attendanceViewModel.getCurrentPoi().getLon()
        );
    }

    /**
     * Matches case-insensitively. Example: types ["LEAVE", "pjp"] give true, and null entries are
     * skipped.
     */
    private boolean hasTourOrRouteSchedule(List<WorkScheduleDto> employeeSchedule) {

        if (AppUtils.isEmpty(employeeSchedule)) {
            return false;
        }

        for (WorkScheduleDto workSchedule : employeeSchedule) {

            if (workSchedule == null) {
                continue;
            }

            String workScheduleType = workSchedule.getWorkScheduleType();

            if ("ROUTE_PLAN".equalsIgnoreCase(workScheduleType) ||
                    "PJP".equalsIgnoreCase(workScheduleType) ||
                    "TOUR".equalsIgnoreCase(workScheduleType)) {

                return true;
            }
        }

        return false;
    }

    /**
     * High accuracy at a 10 second interval. The API client is built only once, and connect leads
     * to onConnected, which starts the updates.
     */
    private void setupLocationClient() {

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(10000);

        if (context != null && googleApiClient == null) {

            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }

        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    /**
     * The first emission requests the last known location once; every emission refreshes the
     * buttons.
     */
    private void onFetchStateChanged(Boolean isFetching) {

        if (!locationRequested) {
            requestLastLocation();
            locationRequested = true;
        }

        updateAttendanceButtons();
    }

    private void onMarketsLoaded(List<IdentifiedEntity> marketList) {
        if (AppUtils.isNotEmpty(marketList)) {
            submitRoutePlans(marketList);
        } else {
            finishFragment();
        }
    }

    private static void onRoutePlanChanged(List<LinkedGroupRecord> planList) {
    }

    /**
     * Skipped when schedule editing is allowed (the schedule path handles it) or when attendance
     * is restricted. Any non-empty label dated today counts as already checked in. Example: a
     * label dated today enables attendance, while one from yesterday starts a tour/route fetch and
     * leaves attendance locked.
     */
    private void onLastAttendanceChanged(DatedTitleRecord lastAttendance) {

        if (attendanceViewModel.isCanUpdateWorkSchedule()) {
            return;
        }

        if (attendanceViewModel.isAttendanceRestricted()) {
            return;
        }

        boolean alreadyCheckedIn = false;

        if (lastAttendance != null) {

            String attendanceType = lastAttendance.getLabel();
            Calendar attendanceDate = lastAttendance.getDueDate();

            boolean typeIsIn =
                    AppUtils.hasText(attendanceType);

            boolean isToday =
                    attendanceDate != null
                            && DateUtils.isSameDay(
                            attendanceDate,
                            Calendar.getInstance()
                    );

            alreadyCheckedIn = typeIsIn && isToday;
        }

        if (!alreadyCheckedIn && !attendanceViewModel.isTourOrRouteFetchStarted()) {
            startFetchingTourOrRoute();
        }

        attendanceViewModel.setAttendanceEnabled(alreadyCheckedIn);

        autoCheckIn();
    }

    /**
     * Resetting the shared selection to null consumes it, so a later re-observation does not
     * unlock attendance again.
     */
    private void onZaltaRoChanged(MonthlyZaltaRoDetails zaltaRo) {

        if (zaltaRo != null) {
            attendanceViewModel.setAttendanceEnabled(true);
            monthlyTourViewModel.setSelectedDetails(null);

            autoCheckIn();
        }
    }

    /**
     * With no tour, route or PJP entry today, the list is cleared before navigating to the
     * schedule add screen, so a repeat emission returns early. The skip button is offered only for
     * tour-only scheduling.
     */
    private void onWorkScheduleChanged(List<WorkScheduleDto> workSchedules) {

        if (workSchedules == null) {
            return;
        }

        if (!hasTourOrRouteSchedule(workSchedules)) {

            attendanceViewModel.setWorkSchedules(null);

            Bundle bundle = new Bundle();
            bundle.putBoolean("WORK_SCHEDULE_IS_FROM_ATTENDANCE", true);
            bundle.putBoolean(
                    "WORK_SCHEDULE_SHOW_SKIP_BUTTON",
                    attendanceViewModel.isTourOnlyWorkSchedule()
            );

            Navigation
                    .findNavController(binding.getRoot())
                    .navigate(R.id.dest_work_schedule_add, bundle);

        } else {

            tourOrRoutePlanFound = true;
            attendanceViewModel.setAttendanceEnabled(true);

            autoCheckIn();
        }
    }

    /** Sends the schedule chosen in the add dialog, opened when today had none, for today. */
    @Override
    public void onWorkScheduleSelected(PlanType type, List<LinkedGroupRecord> markets, MarketInfo info, LabelledItem tour) {
        // This fragment is the result listener, so a successful save arrives in onResult under
        // WorkScheduleUpdateSubmitter.taskId, which reloads today's schedule.
        WorkScheduleCalendarFragment.submitSchedule(context, DateUtils.currentDate(), null, type, markets, info, tour, this);
    }

    /**
     * The shared flag is reset to false after it is read, so the completion is acted on once and
     * the next emission, false, returns early.
     */
    private void onWorkPlanFlagChanged(Boolean isCompleted) {
        if (!AppUtils.isTrue(isCompleted)) {
            return;
        }

        workPlanViewModel.setLoading(false);

        tourOrRoutePlanFound = true;
        attendanceViewModel.setAttendanceEnabled(true);

        autoCheckIn();
    }

    /**
     * An ErrorInfo payload stops the submission, and the catch only prints it. A Long payload
     * becomes the image id; any other payload still submits, with whatever image id the view model
     * already holds.
     */
    private void onPhotoUploadResult(final ResultEvent event) {
        try {
            final Object data = event.getData();
            if (data instanceof ErrorInfo) {
                throw new Exception();
            } else if (data instanceof Long) {
                final Long imageId = (Long) data;
                if (imageId != null) {
                    attendanceViewModel.setImageId(imageId.toString());
                }
            }
            submitAttendance();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a stored selfie path the file is compressed and uploaded first, and onPhotoUploadResult
     * then submits; without one the attendance goes out directly.
     */
    private void fetchSelfieThenSubmit() {
        final String image = attendanceViewModel.getImagePath();
        if (image != null && AppUtils.hasText(image)) {
            new FileUploadTask(context, this::onPhotoUploadResult).setCompress(true).setMaxSize(150, 10).uploadFile(attendanceViewModel.getImagePath(), 0);
        } else {
            submitAttendance();
        }
    }

    /**
     * Cached state is restored before validation, so a screen whose in-memory fields were lost can
     * still pass the checks.
     */
    private void validateAndSubmit() {

        restoreCachedAttendance();

        boolean isInputValid = validateAttendanceInput();

        if (isInputValid) {
            fetchSelfieThenSubmit();
        }
    }

    private void loadMapAt(Location location) {
        if (location != null) {
            mapFragment.getMapAsync(googleMap -> showLocationOnMap(location, googleMap));
        }
    }

    /**
     * Zooms to level 15 only when the POI distance is within the allowed maximum. The -1 sentinel
     * always passes, so the first fix zooms in. Example: distance 80 with max 100 zooms, while 250
     * leaves the camera for the bounds move in showLocationOnMap.
     */
    private void zoomToLocation(GoogleMap googleMap, Double latitude, Double longitude) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        points.add(new LatLng(latitude, longitude));

        googleMap.getUiSettings().setZoomControlsEnabled(true);
        if (attendanceViewModel.getPoiDistance() <= attendanceViewModel.getMaxAttendanceDistance().intValue() && points.get(0) != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 15f));
        }

    }

    /**
     * The sheet's completion or cancel reaches onDone, which leaves the screen.
     */
    private void showPjpDialog() {
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        PjpAddBottomSheet pjpBottomSheet = PjpAddBottomSheet.newInstance();
        pjpBottomSheet.show(transaction, "pjp");
        pjpBottomSheet.setCallback(this);
    }

    private void onTourDialogCancel() {
        finishFragment();
    }

    /**
     * The only button leaves the screen, because attendance cannot go on without a tour or route
     * answer.
     */
    private void showFetchErrorDialog() {

        int msg = attendanceViewModel.isPlanAttendanceEnabled()
                ? R.string.attendance_with_tour_fetching_error
                : R.string.attendance_with_route_fetching_error;

        showConfirmDialog(
                R.string.common_timed_out,
                msg,
                this::onTimeoutDismiss,
                null,
                false,
                R.string.ok,
                R.string.action_dialog_cancel
        );
    }

    /**
     * Returns null for a null or empty list, and an empty list when no current shift is set.
     * Example: entries with shift ids 5, 7 and 5 against current shift 5 keep the two id-5
     * entries.
     */
    private List<MyAttendanceDto> filterShiftAttendance(List<MyAttendanceDto> attendanceList) {
        if (!AppUtils.isNotEmpty(attendanceList)) {
            return null;
        }

        List<MyAttendanceDto> filteredList = new ArrayList<>();

        for (MyAttendanceDto attendance : attendanceList) {
            if (attendance == null ||
                    attendance.getShift() == null ||
                    attendance.getShift().getId() == null ||
                    attendanceViewModel.getCurrentDailyShift() == null ||
                    attendanceViewModel.getCurrentDailyShift().getId() == null) {
                continue;
            }

            boolean sameShift =
                    attendance.getShift().getId().equals(
                            attendanceViewModel.getCurrentDailyShift().getId()
                    );

            if (sameShift) {
                filteredList.add(attendance);
            }
        }

        return filteredList;
    }


    /**
     * Stores the map for moveCameraToLocation and redraws from scratch on each fix. Without a POI
     * it only zooms to the device. With a POI it keeps the smallest haversine distance seen: -1 is
     * replaced first, then 250 stays 250, 180 replaces it, and a later 300 leaves 180.
     */
    private void showLocationOnMap(Location location, GoogleMap googleMap) {
        if (googleMap != null) {
            this.googleMap = googleMap;
            Double distance;
            List<LatLng> points = new ArrayList<>();

            googleMap.clear();
            googleMap.setMyLocationEnabled(true);
            points.add(new LatLng(location.getLatitude(), location.getLongitude()));
            if (isLocationUnset()) {
                zoomToLocation(googleMap, location.getLatitude(), location.getLongitude());
            } else {
                distance = AppUtils.haversineDistance(location.getLatitude(), attendanceViewModel.getCurrentPoi().getLat(), location.getLongitude(), attendanceViewModel.getCurrentPoi().getLon());
                points.add(new LatLng(attendanceViewModel.getCurrentPoi().getLat(), attendanceViewModel.getCurrentPoi().getLon()));
                if (distance != null) {
                    if (attendanceViewModel.getPoiDistance() == -1) {
                        attendanceViewModel.setPoiDistance(distance);
                    }
                    if (attendanceViewModel.getPoiDistance() != null && attendanceViewModel.getPoiDistance() > distance) {
                        attendanceViewModel.setPoiDistance(distance);
                    }
                }
                // The text shows the smallest distance recorded so far, not necessarily the
                // distance of this fix.
                binding.tvTransport.setText(String.format(getResources().getString(R.string.attendance_distance_meter), attendanceViewModel.getPoiDistance()));
                zoomToLocation(googleMap, attendanceViewModel.getCurrentPoi().getLat(), attendanceViewModel.getCurrentPoi().getLon());
                LatLng latLng = new LatLng(attendanceViewModel.getCurrentPoi().getLat(), attendanceViewModel.getCurrentPoi().getLon());
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .title("Attendance Location")
                        .icon(BitmapDescriptorFactory.defaultMarker()); // default red marker


                googleMap.addMarker(markerOptions);

                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(latLng);
                // The circle radius is the maximum allowed attendance distance, so being inside it
                // matches the green-text case below.
                circleOptions.radius(attendanceViewModel.getMaxAttendanceDistance().intValue()); // in meters
                circleOptions.strokeColor(Color.BLACK);
                circleOptions.fillColor(0x30FF0000); // translucent red
                circleOptions.strokeWidth(2);
                googleMap.addCircle(circleOptions);
            }

            // The credit option row is hidden until a real distance replaces the -1 sentinel.
            if (attendanceViewModel.getPoiDistance() == null || attendanceViewModel.getPoiDistance() == -1) {
                binding.llCreditOption.setVisibility(View.GONE);
            } else {
                binding.llCreditOption.setVisibility(View.VISIBLE);
            }

            // Outside the allowed radius the camera is fitted to both the device and the POI with
            // padding 8 and the text turns red; inside it, the text is green.
            if (attendanceViewModel.getPoiDistance() > attendanceViewModel.getMaxAttendanceDistance().intValue()) {
                binding.tvTransport.setTextColor(Color.RED);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(UiHelper.boundsOf(points), 8));
            } else {
                binding.tvTransport.setTextColor(Color.GREEN);
            }
        }
    }

}
