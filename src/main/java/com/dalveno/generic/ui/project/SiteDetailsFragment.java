/*
 * Shows one site and runs a visit to it. The device location is watched and compared with the
 * site's saved position, and that comparison decides whether check-in and check-out may go ahead,
 * while a chronometer shows the time spent on site. The visit's state lives in a comma-separated
 * preference string under "PREF_ENGAGEMENT". A successful check-in writes that string,
 * restoreTimer and the snackbars read it on resume and on every site update, and check-out adds a
 * check-out time to it before submission. Site refresh, approval, check-in, check-out and
 * engagement upload are network tasks, and their results all come back through onResult, told
 * apart by request id.
 */
package com.dalveno.generic.ui.project;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.Engagement.EngagementCheckInRequestDto;
import com.dalveno.generic.dto.Engagement.EngagementCheckOutRequestDto;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.ProjectValueDTO;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.distributor.DistributorDetailsActivity;
import com.dalveno.generic.ui.visit.VisitAddActivity;
import com.dalveno.generic.workmanager.VisitWorker;
import com.dalveno.robiSfa.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import app.binding.VisitTimerBinding;
import app.cache.ProjectLastVisitCache;
import app.engagement2.EngagementCheckInViewModel;
import app.dao.CustomerDao;
import app.dao.DistributorDao;
import app.dao.EngagementDao;
import engagement2.EngagementAddTask;
import app.model2.ScoredTitleRecord;
import app.model2.Record;
import app.permission.ProjectTypes;
import app.permission.VisitType;
import app.visit2.VisitFormData;
import app.mapper.ProjectMapper;
import app.model.NavDestination;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.project.ProjectApprovalTask;
import app.project.SiteDetailsFetchTask;
import app.support.Dialer;
import app.support.AppPrefs;
import app.support.ImageViewerLauncher;
import app.support.SiteMenuBuilder;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.EngagementHelper;
import app.util2.PrefStore;
import app.util2.UiHelper;
import app.project.viewmodel.LoadingViewModel;
import app.project.viewmodel.SubmitMode;
import app.project.viewmodel.SiteFilterAction;
import app.visit.CheckInSubmitter;
import app.visit.CheckOutSubmitter;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The fragment is its own Google API client connection callback and the ResultListener for every
 * task it starts, so all asynchronous replies meet in onResult.
 */
public class SiteDetailsFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ResultListener {
    /**
     * Besides naming the class, this value is sent as the screen class in the analytics
     * screen-view event logged on each resume.
     */
    private final String TAG = SiteDetailsFragment.class.getSimpleName();
    private VisitTimerBinding binding;
    /**
     * Per-fragment view model built for siteId. It holds the site record, the latest device
     * latitude and longitude, the allowed distance and the settings that choose how a visit is
     * submitted.
     */
    private SiteViewModel viewModel;
    /**
     * Scoped to the activity, so its loading flag can be shared with other fragments of that
     * activity; here, setting it to true after an approval triggers a refresh through
     * onApprovalResult.
     */
    private LoadingViewModel sharedViewModel;
    /**
     * Activity-scoped holder of a check-in request; any non-null value it receives is submitted
     * once by onCheckInRequest and then reset to null.
     */
    private
    EngagementCheckInViewModel checkInViewModel;
    /**
     * Taken from the "site_id" argument, or null when that key is absent. It is compared with the
     * pending record to tell whether the stored visit belongs to this screen, and it is passed to
     * the view model factory and to calculateTotal.
     */
    private Long siteId;
    /**
     * Check-in coordinates, taken from the device location when the timer starts or parsed back
     * from the pending record by restoreTimer; they become the check-in location of a locally
     * built EngagementDTO.
     */
    private double checkInLongitude;
    private double checkInLatitude;
    /**
     * Check-out coordinates, filled from the current device location only just before the
     * EngagementDTO is assembled.
     */
    private double checkOutLongitude;
    private double checkOutLatitude;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    /**
     * Both are created in onConnected only when a location permission is granted, and both are
     * needed to remove the updates in onDestroy and setupLocation.
     */
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    /**
     * Stored in onAttach; onCreateView already uses it for analytics, which works because onAttach
     * runs first in the fragment lifecycle.
     */
    private Context context;
    /**
     * Only the most recently shown snackbar is kept, so onDestroy can dismiss just that one.
     */
    private Snackbar snackbar;
    private FirebaseAnalytics analytics;
    /**
     * Last site record rendered by onProjectChanged. It is reset to null when the observer is
     * attached, so the first record delivered always rebuilds the site views.
     */
    private Record currentProject;

    /**
     * Runs once the API client connects. The fused client and its callback are built here, so no
     * location reaches the view model before the connection exists.
     */
    @Override
    public void onConnected(Bundle bundle) {
        // The 0 compared here is PackageManager.PERMISSION_GRANTED. Either fine or coarse location
        // is enough; with neither granted, no updates are requested at all.
        if ((0
                == ContextCompat.checkSelfPermission(this.context,
                Manifest.permission.ACCESS_FINE_LOCATION))
                || (0
                == ContextCompat.checkSelfPermission(this.context,
                Manifest.permission.ACCESS_COARSE_LOCATION))) {
            locationClient =
                    LocationServices.getFusedLocationProviderClient(context);
            // Every location in a result with a latitude and a longitude both different from 0.0
            // is copied into the view model, and the distance label is recomputed after each one;
            // a fix at exactly 0.0 on either axis is skipped.
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (null == locationResult) {
                        return;
                    }
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            if (AppUtils.isDoubleNotEqual(latitude, 0.0)
                                    && AppUtils.isDoubleNotEqual(longitude, 0.0)) {
                                Log.d(
                                        "SiteEngagement -",
                                        "lat: " + latitude + ", lng: " + longitude);
                                viewModel.setLatitude(latitude);
                                viewModel.setLongitude(longitude);
                                updateDistance();
                            }
                        }
                    }
                }
            };
            // Updates follow the request built in setupLocation: high accuracy, at most once every
            // 10 seconds.
            locationClient.requestLocationUpdates(
                    locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // ignore
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // ignore
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu,
                                    @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.site_details_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Inflates the data-bound layout and turns on the options menu; the view models and observers
     * are wired later in onActivityCreated, which runs after this returns.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // data binding
        binding = DataBindingUtil
                .inflate(inflater, R.layout.site_details_fragment_v2, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        analytics = FirebaseAnalytics.getInstance(context);
        // back indicator on the action bar
        if (getActivity() != null) {
            // requireNonNull makes a host activity without a support action bar fail here with a
            // NullPointerException.
            ActionBar actionBar =
                    ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar)
                    .setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }


    /**
     * Stops location updates and disconnects the API client. The snackbar is dismissed only while
     * a pending visit record exists, because each snackbar shown here depends on such a record.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        if (AppUtils.isNotEmpty(getPendingEngagementParts())) {
            if (snackbar != null) {
                snackbar.dismiss();
            }
        }
    }

    /**
     * Only the refresh item is handled; any other item returns false and is left to the normal
     * menu dispatch.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_refresh) {
            onRefresh();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getPendingSiteId returns the stored check-out time, so this branch means this site's
        // visit is already checked out and only needs submitting. In every other case restoreTimer
        // shows either the running timer or the start row, based on the record.
        if (getPendingSiteId() != null
                && EngagementHelper.isSameEngagement(getPendingEngagementParts(), siteId)) {
            showSubmitVisitSnackbar();
        } else {
            restoreTimer();
        }
        ((HomeActivity) (requireActivity())).showBottomNav();
        // A screen-view analytics event is logged on every resume, with TAG as the screen class.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, TAG);
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // siteId is cleared first, so a fragment without the argument gets null rather than an
        // earlier id; a present key is read with a default of 0.
        siteId = null;
        Bundle bundle = getArguments();
        if ((bundle != null) && bundle.containsKey("site_id")) {
            siteId = bundle.getLong("site_id", 0L);
        }
        // The factory needs siteId, so the argument has to be read before the view model is
        // created.
        SiteViewModel.SiteViewModelFactory factory =
                new SiteViewModel.SiteViewModelFactory(
                        requireActivity().getApplication(), siteId);
        viewModel = new ViewModelProvider(this, factory).get(SiteViewModel.class);
        binding.setProject(viewModel);
        // Location updates start before the observers are attached; early fixes only update the
        // view model and the distance label.
        setupLocation();
        sharedViewModel =
                new ViewModelProvider(requireActivity())
                        .get(LoadingViewModel.class);
        checkInViewModel =
                new ViewModelProvider(requireActivity())
                        .get(EngagementCheckInViewModel.class);
        // The engagement list is loaded and the save flag is reset before observation starts.
        // restoreTimer runs here, again in onResume and again on every site change, because the
        // pending record can change between those points.
        viewModel.loadEngagements();
        viewModel.setSaveResult(false);
        bindClickListeners();
        restoreTimer();
        observeViewModels();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Wires the fixed buttons once; every updateDistance call rebinds row1Layout to
     * onDistanceClicked, which leads to the same check-in handler.
     */
    private void bindClickListeners() {
        binding.dateView.setOnClickListener(this::onOpenLocationClicked);
        binding.row1Layout.setOnClickListener(this::onCheckInButtonClicked);
        binding.row4Layout.setOnClickListener(this::onCheckOutButtonClicked);
        binding.actionButton.setOnClickListener(this::onManageClicked);
        binding.buttonBar.positiveButton.setOnClickListener(this::onApproveClicked);
        binding.buttonBar.negativeButton.setOnClickListener(this::onRejectClicked);
    }

    /**
     * All four observers use the view lifecycle owner, so they stop with the view, and each
     * re-delivers the latest value when a new view attaches.
     */
    private void observeViewModels() {
        observeProject(viewModel.getSite());
        observeRefresh(sharedViewModel.getLoading());
        observeProjectValues(viewModel.getEngagements());
        observeCheckIn(checkInViewModel.getCheckInRequest());
    }

    /**
     * The interval and the fastest interval are both 10,000 ms, so updates arrive at most once
     * every 10 seconds.
     */
    private void setupLocation() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);
        // release the client of a previous view before building a new one
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        // build google api client
        if (context != null && googleApiClient == null) {
            // A disconnected client is still non-null, so on a second call this build step is
            // skipped and the existing client is reconnected below.
            googleApiClient =
                    new GoogleApiClient.Builder(context).addApi(LocationServices.API)
                            .addConnectionCallbacks(this)
                            .addOnConnectionFailedListener(this)
                            .build();
        }

        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    /**
     * Restores the visit views from the pending record, whose fields by index are 0 visit type, 1
     * site parent id, 2 check-in wall time in ms, 3 longitude, 4 latitude, 5 guid and 6 check-out
     * time.
     */
    private void restoreTimer() {
        List<String> parts = getPendingEngagementParts();
        if (AppUtils.isNotEmpty(parts) && EngagementHelper.isSameEngagement(parts, siteId)) {
            showTimerView();
            // The chronometer counts on elapsed realtime, so its base is moved back by the
            // wall-clock time since check-in. For a check-in 90,000 ms ago the base becomes
            // elapsedRealtime minus 90,000, and the view shows 01:30.
            long base = Long.parseLong(parts.get(2));
            binding.timerView.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - base));
            startTimer();
            checkInLongitude = Double.parseDouble(parts.get(3));
            checkInLatitude = Double.parseDouble(parts.get(4));
        } else {
            resetTimerView();
            // While another site's visit is pending, no check-in is offered here; the snackbar
            // leads to that visit.
            if (AppUtils.isNotEmpty(parts)) {
                binding.startLayout.setVisibility(View.GONE);
            }
        }
    }

    private void observeRefresh(LiveData<Boolean> refreshProject) {
        refreshProject.observe(getViewLifecycleOwner(), this::onApprovalResult);
    }

    private void observeProjectValues(LiveData<List<ScoredTitleRecord>> eventLiveData) {
        eventLiveData.observe(getViewLifecycleOwner(), this::onProjectValuesChanged);
    }

    private void observeProject(LiveData<Record> projectMasterDTOLiveData) {
        currentProject = null;
        projectMasterDTOLiveData.observe(getViewLifecycleOwner(), this::onProjectChanged);
    }

    private void observeCheckIn(LiveData<EngagementCheckInRequestDto> checkInRequestDto) {
        checkInRequestDto.observe(getViewLifecycleOwner(), this::onCheckInRequest);
    }

    /**
     * Compares the device position with the site's saved position. The gap is shown only when it
     * exceeds the allowed distance, and row2Layout is hidden while it shows; when either position
     * is invalid or no distance comes back, only the label is hidden.
     */
    private void updateDistance() {
        Record project = viewModel.getSite().getValue();
        Double lat2 = project != null ? project.getLatitude() : null;
        Double lng2 = project != null ? project.getLongitude() : null;
        if (AppUtils.isInvalidLatLng(lat2, lng2)
                || AppUtils.isInvalidLatLng(viewModel.getLatitude(), viewModel.getLongitude())) {
            binding.minutesView.setVisibility(View.GONE);
            return;
        }

        @Nullable
        Double distance =
                AppUtils.haversineDistance(
                        lat2, viewModel.getLatitude(), lng2, viewModel.getLongitude());

        if (distance == null) {
            binding.minutesView.setVisibility(View.GONE);
            return;
        }

        // Allowed distance from the view model. Null, 0.0 and Double.MAX_VALUE all mean there is
        // no limit, so the label stays hidden; with a limit of 200 and a distance of 350 the label
        // shows, and with a limit of 0.0 it never does.
        Double distanceFromVisitAdd = viewModel.getDistance();
        boolean noDistanceRestriction =
                (distanceFromVisitAdd == null)
                        || Double.MAX_VALUE == distanceFromVisitAdd
                        || (0.0 == distanceFromVisitAdd);
        boolean insideRadius = noDistanceRestriction || (distance <= distanceFromVisitAdd);
        // the distance is only shown while outside the allowed radius
        boolean showDistance = !AppUtils.isInvalidLatLng(lat2, lng2) && !insideRadius;
        if (showDistance) {
            // light yellow
            binding.minutesView.setTextColor(Color.parseColor("#FFF9C4"));
            // The distance is treated as metres. Values of 1000 or more are divided by 1000 for
            // the kilometre string, so 2,500 is shown as 2.5, and smaller values such as 350 are
            // formatted as they are.
            if (distance >= 1000.0) {
                double distanceInKilometre = distance / 1000;
                binding.minutesView.setText(
                        UiHelper.formatResource(
                                context, R.string.distance_k_m, distanceInKilometre));
            } else {
                binding.minutesView.setText(
                        UiHelper.formatResource(context, R.string.distance, distance));
            }
            binding.minutesView.setVisibility(View.VISIBLE);
            binding.row2Layout.setVisibility(View.GONE);
        } else {
            binding.minutesView.setVisibility(View.GONE);
            binding.row2Layout.setVisibility(View.VISIBLE);
        }
        // This rebinding happens on every location fix; onDistanceClicked forwards to the normal
        // check-in handler.
        binding.row1Layout.setOnClickListener(this::onDistanceClicked);
    }

    private void onRefresh() {
        refreshProject();
    }

    /**
     * Stops the chronometer and swaps the timer row for the start row; showTimerView makes the
     * opposite swap without touching the chronometer.
     */
    private void resetTimerView() {
        binding.timerView.stop();
        binding.startLayout.setVisibility(View.VISIBLE);
        binding.row3Layout.setVisibility(View.GONE);
    }

    private void showTimerView() {
        binding.startLayout.setVisibility(View.GONE);
        binding.row3Layout.setVisibility(View.VISIBLE);
    }

    /**
     * A valid device location and validateCheckIn come first. Then either the check-in destination
     * is opened with a prepared request or the request is sent at once; the timer starts only
     * after the server returns an engagement id in onResult.
     */
    private void onCheckInButtonClicked(View clickedView) {
        if (AppUtils.isInvalidLatLng(viewModel.getLatitude(), viewModel.getLongitude())) {
            UiHelper.showLongToastRes(context, R.string.user_attendance_location_validation);
            return;
        }
        if (validateCheckIn()) {
            if (viewModel.isCheckInImageRequired()) {
                openCheckInForm();
            } else {
                checkIn();
            }
        }
    }

    private void onCheckOutButtonClicked(View clickedView) {
        onCheckOutClicked();
    }

    private void onManageClicked(View clickedView) {
        navigateToManage();
    }

    private void onApproveClicked(View clickedView) {
        approveProject();
    }

    private void onRejectClicked(View clickedView) {
        rejectProject();
    }

    /**
     * The format "%s" shows only the elapsed time, with no text around it.
     */
    private void startTimer() {
        binding.timerView.setFormat("%s");
        binding.timerView.start();
    }

    private void onOpenLocationClicked(View clickedView) {
        openLocation();
    }

    private void onDistanceClicked(View clickedView) {
        onCheckInButtonClicked(clickedView);
    }

    /**
     * The chronometer counts from now, and the wall-clock time is saved as the check-in
     * time with a new guid and no check-out time. The check-in coordinates are kept for the later
     * EngagementDTO.
     */
    private void screenTimeStart() {
        binding.timerView.setBase(SystemClock.elapsedRealtime());
        savePendingEngagement(System.currentTimeMillis(), UUID.randomUUID().toString(),
                null);
        startTimer();
        checkInLongitude = viewModel.getLongitude();
        checkInLatitude = viewModel.getLatitude();
        // The action grid is rebuilt for the current site once the visit has started.
        buildMenuItems(viewModel.getSite().getValue());
    }
    /**
     * Rebuilds the action grid from SiteMenuBuilder. Null entries are skipped, and each cell gets
     * an equal share of the usable width.
     */
    private void buildMenuItems(Record project) {
        List<NavDestination> menu = SiteMenuBuilder.buildSiteActions(getContext(), project);
        GridLayout gridLayout = binding.gridLayout;
        gridLayout.removeAllViews();
        int columns = gridLayout.getColumnCount();
        int totalPadding = Math.round(24 * getResources().getDisplayMetrics().density);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Cell width is the screen width minus 24 dp of padding, split over the grid's columns. At
        // 1,080 px wide, density 3.0 and 3 columns, that is (1080 - 72) / 3 = 336 px per cell.
        int width = (screenWidth - totalPadding) / columns;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (NavDestination item : menu) {
            if (null == item) continue;
            View child =
                    inflater.inflate(R.layout.layout_project_menu_item, gridLayout, false);
            bindMenuItem(child, item);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = width;
            lp.height = GridLayout.LayoutParams.WRAP_CONTENT;
            lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED);
            lp.setGravity(Gravity.FILL_HORIZONTAL);
            gridLayout.addView(child, lp);
        }
    }

    /**
     * Gives each cell fixed colours and at most one click action. A non-zero position is used as a
     * navigation action id; otherwise a target class opens an activity; otherwise the cell is made
     * inert and any earlier listener is removed.
     */
    private void bindMenuItem(View item, NavDestination menu) {
        ImageView iconView = item.findViewById(R.id.iv_project_menu_icon);
        TextView titleView = item.findViewById(R.id.tv_project_menu_title);
        // A non-zero order value is used directly as the icon's drawable resource id.
        if (menu.getOrder() != 0) {
            iconView.setImageResource(menu.getOrder());
        } else {
          Picasso.get()
                  .load(menu.getOrder())
                  .placeholder(R.drawable.baseline_menu_black_24)
                  .error(R.drawable.baseline_menu_black_24)
                  .into(iconView);
        }
        titleView.setText(menu.getTitle());
        int iconColor = ContextCompat.getColor(context, R.color.colorBlack);
        int bgColor = ContextCompat.getColor(context, R.color.colorCustomerListButtonBackground);
        int textColor = ContextCompat.getColor(context,
                R.color.colorTextBlack);
        iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        iconView.setBackgroundTintList(ColorStateList.valueOf(bgColor));
        iconView.setAlpha(1.0f);
        titleView.setTextColor(textColor);
        View.OnClickListener listener;
        if (menu.getPosition() != 0) {
            item.setClickable(true);
            listener = clickedView -> navigateMenuItem(menu, clickedView);
        } else if (menu.getTargetClass() != null) {
            item.setClickable(true);
            listener = clickedView -> openMenuActivity(menu, clickedView);
        } else {
            item.setClickable(false);
            item.setOnClickListener(null);
            return;
        }
        item.setOnClickListener(listener);
    }

    /**
     * The destination's position is the action id handed to the nav controller found from this
     * fragment's root view, together with the destination's arguments.
     */
    private void navigateMenuItem(NavDestination destination, View clickedView) {
        int actionId = destination.getPosition();
        Bundle arguments = destination.getArgs();
        Navigation.findNavController(binding.getRoot()).navigate(actionId, arguments);
    }

    private void openMenuActivity(NavDestination destination, View clickedView) {
        Class<?> activityClass = destination.getTargetClass();
        Bundle arguments = destination.getArgs();
        openActivityWith(activityClass, arguments);
    }

    /**
     * A null class is ignored. Arguments, when given, are copied into the intent extras, and the
     * activity is started through the stored context.
     */
    private void openActivityWith(Class<?> activityClass, Bundle arguments) {
        if (null == activityClass) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        if (arguments != null) {
            intent.putExtras(arguments);
        }
        context.startActivity(intent);
    }

    private void openLocation() {
        Record project = viewModel.getSite().getValue();
        // The site's nickname, or null before the site loads, is what gets passed to Dialer.dial.
        String address = project != null ? project.getNickname(): null;
        Dialer.dial(context, address);
    }

    /**
     * Does nothing until the site has loaded. The fetched project is written to the last-visit
     * cache in onResult and is not applied to the views directly.
     */
    private void refreshProject() {
        SiteDetailsFetchTask task = new SiteDetailsFetchTask(context, this);
        if (viewModel.getSite().getValue() != null) {
            task.fetchSite(viewModel.getSite().getValue().getParentId());
        }
    }

    /**
     * Routes each result by request id. Failures reported as ErrorInfo are turned into an
     * exception that the catch at the end only prints, so the user sees no message for them. A
     * check-in reply is handled differently: it always ends in either the running timer or an
     * error dialog.
     */
    @Override
    public void onResult(ResultEvent result) {
        if (null == result) {
            return;
        }
        Exception exception = null;
        try {
            if (AppUtils.isIntegerEqual(
                    result.getRequestId(), SiteDetailsFetchTask.requestTag)) {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (result.getData() instanceof ProjectDTO) {
                    ProjectDTO data = (ProjectDTO) result.getData();
                    ProjectLastVisitCache cache =
                            ProjectLastVisitCache.getInstance(
                                    ((DalveNoApplication) requireActivity().getApplication())
                                            .getDatabase());
                    cache.saveProjectLastVisit(data);
                }
            } else if (AppUtils.isIntegerEqual(result.getRequestId(),
                    ProjectApprovalTask.requestTag)) {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    // After an approval or rejection the site is fetched again. The dialog text
                    // follows the Boolean result: TRUE means approved, FALSE means rejected, and
                    // anything else gives a generic success message.
                    refreshProject();
                    Boolean data = (Boolean) result.getData();
                    UiHelper.showDismissDialogForView(
                            context,
                            binding.getRoot(),
                            R.string.dialog_title_success,
                            AppUtils.isTrue(data) ?
                                    R.string.approve_successful
                                    : AppUtils.isFalse(data)
                                    ? R.string.reject_successful
                                    : R.string.operation_successful);
                    // Setting the flag to true fires onApprovalResult, which fetches the site once
                    // more and sets the flag back to false.
                    sharedViewModel.setLoading(true);
                }
            } else if (AppUtils.isIntegerEqual(result.getRequestId(), EngagementAddTask.taskId)) {
                // The pending record is removed only when the engagement upload succeeds; a
                // failure leaves it in place.
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    // remove local engagement
                    PrefStore.removePreferenceNow(context, "PREF_ENGAGEMENT");
                    // show success message
                    UiHelper.showDismissDialogForView(
                            context,
                            binding.getRoot(),
                            R.string.dialog_title_success,
                            R.string.submit_successful);
                }
            } else if (AppUtils.isIntegerEqual(result.getRequestId(),
                    CheckInSubmitter.requestCode)) {
                // A check-in counts as successful only when the response carries a non-zero
                // engagement id; an ErrorInfo or a missing id leads to the error dialog instead.
                // On success, the id is stored for the later check-out request before the timer
                // and the pending record start.
                Long engagementId = null;
                if (result.getData() instanceof ErrorInfo) {
                    // ignore
                } else if (result.getData() instanceof BaseMicroServiceAddResponse) {
                    BaseMicroServiceAddResponse response = (BaseMicroServiceAddResponse) result.getData();
                    if (response.getData() != null) {
                        engagementId = response.getData().getId();
                    }
                }
                if ((engagementId != null) && (engagementId != 0L)) {
                    AppPrefs.setEngagementCheckInId(context, engagementId);
                    startEngagementTimer();
                } else {
                    UiHelper.showOkDialog(context,
                            R.string.dialog_title_error,
                            R.string.engagement_check_in_failed);
                }
            } else if (AppUtils.isIntegerEqual(result.getRequestId(), CheckOutSubmitter.requestCode)) {
                // A successful check-out removes both the pending record and the stored check-in
                // id, so a later check-out finds no id and is refused in sendCheckOut.
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    // remove local engagement
                    PrefStore.removePreferenceNow(context, "PREF_ENGAGEMENT");
                    AppPrefs.clearEngagementCheckInId(context);
                    // show success message
                    UiHelper.showDismissDialogForView(
                            context,
                            binding.getRoot(),
                            R.string.dialog_title_success,
                            R.string.submit_successful);
                }
            }
        } catch (Exception e) {
            exception = e;
        }
        // Every failure branch above ends here; the exception is only printed, and the views and
        // preferences stay as they were.
        if (exception != null) {
            exception.printStackTrace();
        }
    }

    private void approveProject() {

        requestProjectApproval(Boolean.TRUE);
    }

    private void rejectProject() {

        requestProjectApproval(Boolean.FALSE);
    }

    /**
     * Approval needs a loaded site and uses its parent id. The outcome arrives in onResult.
     */
    private void requestProjectApproval(Boolean approved) {
        ProjectApprovalTask task =
                new ProjectApprovalTask(context, this);
        if (viewModel.getSite().getValue() != null) {
            task.approve(viewModel.getSite().getValue().getParentId(), approved);
        }
    }

    /**
     * Does nothing before the site loads. The id passed under "site_id" is the site's parent id,
     * together with TYPE 1.
     */
    private void navigateToManage() {
        if (viewModel.getSite().getValue() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putLong("site_id", viewModel.getSite().getValue().getParentId());
        Navigation.findNavController(binding.getRoot())
                .navigate(R.id.dest_site_manage, bundle);

    }

    /**
     * Acts only on true: it refreshes the site and resets the shared flag to false, so the false
     * that follows is ignored.
     */
    private void onApprovalResult(Boolean refreshProject) {
        if (refreshProject) {
            refreshProject();
            sharedViewModel.setLoading(false);
        }
    }

    /**
     * LiveData re-delivers its latest value when an observer attaches again, so the request is
     * cleared after it is sent to stop it from being submitted twice.
     */
    private void onCheckInRequest(EngagementCheckInRequestDto checkInRequestDto) {
        if (checkInRequestDto != null) {
            sendCheckIn(checkInRequestDto);
            checkInViewModel.setCheckInRequest(null);
        }
    }

    /**
     * Check-out path: the location and distance checks run first, then finishEngagement records
     * the check-out time and moves on to submission.
     */
    private void onCheckOutClicked() {
        if (AppUtils.isInvalidLatLng(viewModel.getLatitude(), viewModel.getLongitude())) {
            UiHelper.showLongToastRes(context, R.string.user_attendance_location_validation);
            return;
        }
        if (validateVisit()) {
            finishEngagement();
        }
    }

    /**
     * Runs on every site emission. The address and saved location always update, while the type,
     * values, action grid and icon are rebuilt only when isSameProject reports a change. The
     * timer, totals and snackbars are evaluated again each time, because they also depend on the
     * pending record.
     */
    private void onProjectChanged(@Nullable Record project) {
        viewModel.updateAddress(project);
        if (project != null) {
            viewModel.setSavedLocation(project.getLatitude(),
                    project.getLongitude());
        }

        if (!isSameProject(currentProject, project)) {
            currentProject = project;
            showProjectType(project);
            showProjectValues(project);
            buildMenuItems(project);
            loadSyncIcon(project);
        }

        // restore timer...
        restoreTimer();
        viewModel.calculateTotal(viewModel.getEngagements() != null
                        ? viewModel.getEngagements().getValue() : null,
                siteId);
        showVisitSnackbar();
        showSubmitIfReady();
    }

    private void onProjectValuesChanged(@Nullable List<ScoredTitleRecord> scoredList) {
        viewModel.calculateTotal(scoredList, siteId);
    }

    /**
     * Two nulls count as the same and one null as different. Otherwise only the listed fields are
     * compared, so a change in any other field does not rebuild the views.
     */
    private boolean isSameProject(Record oldProject, Record newProject) {
        if (oldProject == null || newProject == null) return oldProject == newProject;
        return Objects.equals(oldProject.getParentId(), newProject.getParentId())
                && Objects.equals(oldProject.isEnabled(), newProject.isEnabled())
                && Objects.equals(oldProject.getLatitude(), newProject.getLatitude())
                && Objects.equals(oldProject.getLongitude(), newProject.getLongitude())
                && Objects.equals(oldProject.getDescription(), newProject.getDescription())
                && Objects.equals(oldProject.getOwnerName(), newProject.getOwnerName())
                && Objects.equals(oldProject.getNote(), newProject.getNote());
    }

    private void checkIn() {
        EngagementCheckInRequestDto request = buildCheckInRequest();
        if (request == null) {
            return;
        }
        sendCheckIn(request);
    }

    /**
     * The request, with its fresh guid and current coordinates, is built here and handed to the
     * check-in destination as a serializable argument; this method sends nothing.
     */
    private void openCheckInForm() {
        EngagementCheckInRequestDto request = buildCheckInRequest();
        if (request == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("ENGAGEMENT_CHECK_IN_REQUEST", request);
        Navigation.findNavController(binding.getRoot())
                .navigate(R.id.dest_engagement_check_in, bundle);
    }

    /**
     * Each call creates a new submitter with this fragment as listener, so the reply arrives in
     * onResult under CheckInSubmitter.requestCode.
     */
    private void sendCheckIn(EngagementCheckInRequestDto request) {
        CheckInSubmitter checkInSubmitter = new CheckInSubmitter(context, this);
        checkInSubmitter.submit(request);
    }

    /**
     * A check-out needs the engagement id saved by a successful check-in; when it is null or 0, an
     * error dialog is shown and nothing is sent.
     */
    private void sendCheckOut() {
        Long engagementId = AppPrefs.getEngagementCheckInId(context);
        if (engagementId == null || engagementId == 0) {
            UiHelper.showOkDialog(context,
                    R.string.dialog_title_error,
                    R.string.engagement_check_out_invalid_id);
            return;
        }
        EngagementCheckOutRequestDto request = buildCheckOutRequest();
        CheckOutSubmitter checkOutSubmitter = new CheckOutSubmitter(context, this);
        checkOutSubmitter.submit(request);
    }

    /**
     * Returns null before the site loads or when the site has no parent id, which makes both
     * callers stop; each request gets its own random guid.
     */
    private EngagementCheckInRequestDto buildCheckInRequest() {
        Record site = viewModel.getSite().getValue();
        if ((site == null) || (site.getParentId() == null)) {
            return null;
        }
        EngagementCheckInRequestDto request = new EngagementCheckInRequestDto();
        request.setGuid(UUID.randomUUID().toString());
        request.setProjectId(site.getParentId());
        request.setLatitude(viewModel.getLatitude());
        request.setLongitude(viewModel.getLongitude());
        return request;
    }

    private EngagementCheckOutRequestDto buildCheckOutRequest() {
        EngagementCheckOutRequestDto request = new EngagementCheckOutRequestDto();
        request.setGuid(UUID.randomUUID().toString());
        // The engagement id is read from preferences again here; sendCheckOut has already rejected
        // a missing or zero id.
        request.setEngagementId(AppPrefs.getEngagementCheckInId(context));
        request.setLatitude(viewModel.getLatitude());
        request.setLongitude(viewModel.getLongitude());
        return request;
    }

    /**
     * Shown only when a pending record exists for a different engagement than this screen's. VIEW
     * opens whatever the record points at, using field 0 as the visit type and field 1 as the id.
     */
    private void showVisitSnackbar() {
        if (!AppUtils.isNotEmpty(getPendingEngagementParts())
                || EngagementHelper.isSameEngagement(getPendingEngagementParts(), siteId)) {
            return;
        }
        // visit remaining.
        snackbar =
                Snackbar.make(
                        binding.scrollView,
                        getResources().getText(R.string.snackbar_visit_remaining),
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(
                        "VIEW",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> parts = getPendingEngagementParts();
                                String visitFor = parts.get(0);
                                Long siteId = Long.valueOf(parts.get(1));
                                if (AppUtils.equalsText(visitFor,
                                        VisitType.VISIT_FOR_CUSTOMER.getName())) {
                                    // Customer and distributor visits open their detail activities
                                    // with the record looked up in local storage; when the lookup
                                    // finds nothing, the action does nothing.
                                    CustomerDao customerDao = new CustomerDao(getContext());
                                    ApproveDTO customer = customerDao.findById(siteId);
                                    if (customer == null) {
                                        return;
                                    }
                                    Intent intentCustomerDetails =
                                            new Intent(getContext(),
                                                    CustomerDetailsActivity.class);
                                    intentCustomerDetails.putExtra("CUSTOMER_DETAILS_KEY",
                                            customer);
                                    startActivity(intentCustomerDetails);
                                } else if (AppUtils.equalsText(visitFor,
                                        VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
                                    DistributorDao distributorDao =
                                            new DistributorDao(getContext());
                                    ApproveDTO distributor =
                                            distributorDao.getById(siteId);
                                    if (distributor == null) {
                                        return;
                                    }
                                    Intent intentDistributorDetails =
                                            new Intent(getContext(),
                                                    DistributorDetailsActivity.class);
                                    intentDistributorDetails.putExtra("DISTRIBUTOR_DETAILS_KEY",
                                            distributor);
                                    startActivity(intentDistributorDetails);
                                } else if (AppUtils.equalsText(visitFor,
                                        VisitType.VISIT_FOR_PROJECT.getName())) {
                                    // A project visit opens this details destination again for the
                                    // pending site, through the activity's nav host.
                                    Bundle args = new Bundle();
                                    args.putLong("site_id", siteId);
                                    Navigation.findNavController(
                                                    ((Activity) context)
                                                            .findViewById(
                                                                    R.id.my_nav_host_fragment))
                                            .navigate(R.id.dest_site_details, args);
                                }
                            }
                        });
        snackbar.show();
    }

    /**
     * Underscores in the description become spaces, and the result is matched against the display
     * list ignoring case, so "A_B" matches an entry "a b". The last match wins, and when nothing
     * matches the title is set to null.
     */
    private void showProjectType(Record project) {
        if (project == null) {
            return;
        }
        String typeText = null;
        String type = null;
        if (project.getDescription() != null) {
            type = project.getDescription();
            typeText = type.replace("_", " ");
        }
        // match the project type against the display list
        String siteType = null;
        if (null != typeText) {
            for (String projectType : ProjectTypes.getDisplayList()) {
                if (AppUtils.equalsIgnoreCase(projectType, typeText)) {
                    siteType = projectType;
                }
            }
        }
        binding.setTitle(siteType);
    }

    /**
     * The note is parsed as a JSON array of project values, and Gson returns null for a null note.
     * Each entry that has a property and a value adds one "property : value" line to stopLayout,
     * which is cleared first.
     */
    private void showProjectValues(Record project) {
        binding.stopLayout.removeAllViews();
        if (project == null) {
            return;
        }
        Gson gson = new Gson();
        List<ProjectValueDTO> values = gson.fromJson(
                project.getNote(),
                new TypeToken<ArrayList<ProjectValueDTO>>() {
                }.getType());
        viewModel.setProjectValues(values);
        if (!AppUtils.isNotEmpty(viewModel.getProjectValues())) {
            return;
        }
        for (ProjectValueDTO value : values) {
            if (null == value) {
                continue;
            }
            if (null == value.getProjectPropertiesValue()) {
                continue;
            }
            if (null == value.getProjectPropertiesValue().getProjectProperties()) {
                continue;
            }
            TextView tv = new TextView(context);
            tv.setText(
                    String.format(
                        "%s : %s",
                       UiHelper.nullToResourceString(
                                context, value.getProjectPropertiesValue().getProjectProperties().getName()),
                        UiHelper.nullToResourceString(
                                context, value.getProjectPropertiesValue().getName())));
            binding.stopLayout.addView(tv);
        }
    }

    /**
     * Returns field 6 of the pending record, the check-out time, parsed as a long. Before
     * check-out that field holds the text "null", so the parse throws, the exception is caught,
     * and the result is null; the same happens when there is no record or the record is too short.
     */
    private Long getPendingSiteId() {
        List<String> parts = getPendingEngagementParts();
        Long checkOutTime = null;
        try {
            if (AppUtils.isNotEmpty(parts)) {
                checkOutTime = Long.parseLong(parts.get(6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkOutTime;
    }

    /**
     * Fails without a valid device location. When the site position is known, the device is
     * farther away than the allowed distance and isNavigateToVisitAdd is set, a yes/no dialog
     * offers to discard the pending visit, and yes clears the record and the timer. In that case
     * the visit does not go ahead either way.
     */
    private boolean validateVisit() {
        if (AppUtils.isInvalidLatLng(viewModel.getLatitude(), viewModel.getLongitude())) {
            UiHelper.showLongToast(
                    context,
                    getResources()
                            .getString(
                                    R.string.user_attendance_location_validation));
            return false;
        }
        Record project = viewModel.getSite().getValue();
        Double distance = null;
        if (project != null && !AppUtils.isInvalidLatLng(project.getLatitude(), project.getLongitude())) {
            distance =
                    AppUtils.haversineDistance(
                            project.getLatitude(),
                            viewModel.getLatitude(),
                            project.getLongitude(),
                            viewModel.getLongitude());
        }
        if ((distance != null) && (viewModel.getDistance() != null)
                && (distance > viewModel.getDistance())
                && viewModel.isNavigateToVisitAdd()) {
            UiHelper.showYesNoMessageDialog(
                    context,
                    R.string.dialog_title_warning,
                    getString(R.string.visit_discard_confirm),
                    this::onDiscardConfirmed,
                    null);
            return false;
        }
        return true;
    }

    /**
     * Uses the same distance test as validateVisit, but a failure only shows a toast with the
     * limit cut to a whole number, so 150.7 is shown as 150.
     */
    private boolean validateCheckIn() {
        if (AppUtils.isInvalidLatLng(viewModel.getLatitude(), viewModel.getLongitude())) {
            UiHelper.showLongToast(context, getResources().getString(R.string.user_attendance_location_validation));
            return false;
        }
        Record project = viewModel.getSite().getValue();
        Double distance = null;
        if (project != null && !AppUtils.isInvalidLatLng(project.getLatitude(), project.getLongitude())) {
            distance =
                    AppUtils.haversineDistance(
                            project.getLatitude(),
                            viewModel.getLatitude(),
                            project.getLongitude(),
                            viewModel.getLongitude());
        }
        if ((distance != null) && (viewModel.getDistance() != null)
                && (distance > viewModel.getDistance())
                && viewModel.isNavigateToVisitAdd()) {
            UiHelper.showLongToast(
                    context,
                    getResources()
                            .getString(
                                    R.string.max_allowed_distance_validation,
                                    viewModel.getDistance().intValue()));
            return false;
        }
        return true;
    }

    /**
     * Only for a checked-out visit of this site. SUBMIT runs validateVisit again before
     * submission, so the distance rule also applies at submit time.
     */
    private void showSubmitVisitSnackbar() {
        if ((getPendingSiteId() == null)
                || !AppUtils.isNotEmpty(getPendingEngagementParts())
                || !EngagementHelper.isSameEngagement(getPendingEngagementParts(), siteId)) {
            return;
        }
        snackbar =
                Snackbar.make(
                        binding.scrollView,
                        getResources().getText(R.string.snackbar_submit_visit),
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(
                        "SUBMIT",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (validateVisit()) {
                                    navigateToVisitAdd();
                                }
                            }
                        });
        snackbar.show();
    }

    /**
     * For a checked-out visit of this site, the timer row is hidden and the submit snackbar is
     * offered in its place.
     */
    private void showSubmitIfReady() {
        if ((getPendingSiteId() != null)
                && EngagementHelper.isSameEngagement(getPendingEngagementParts(), siteId)) {
            binding.row3Layout.setVisibility(View.GONE);
            showSubmitVisitSnackbar();
        }
    }

    /**
     * The submit action chooses the route. NAVIGATE_TO_VISIT_ADD opens VisitAddActivity with the
     * site record cast to Serializable; any other value asks for confirmation and continues in
     * onSubmitConfirmed.
     */
    private void navigateToVisitAdd() {
        if (viewModel.getSubmitAction() == SiteFilterAction.NAVIGATE_TO_VISIT_ADD) {
            Intent intent = new Intent(context, VisitAddActivity.class);
            intent.putExtra("VISIT_FOR",
                    VisitType.VISIT_FOR_PROJECT.getName());
            intent.putExtra("site", (Serializable) viewModel.getSite().getValue());
            startActivity(intent);
        } else {
            UiHelper.showYesNoDialog(
                    context,
                    R.string.dialog_title_warning,
                    R.string.engagement_add_submit_confirm,
                    this::onSubmitConfirmed,
                    null);
        }
    }

    /**
     * When project engagements are created on the server, a check-out request closes the
     * engagement opened at check-in; otherwise a full EngagementDTO is assembled on the device.
     */
    private void onSubmitConfirmed(DialogInterface dialog, int which) {
        if (viewModel.isCreateProjectEngagement()) {
            sendCheckOut();
        } else {
            buildEngagementAndSubmit();
        }
    }

    /**
     * Rewrites the pending record with a check-out time and keeps the check-in time, guid and
     * coordinates. Parsing stops at the first bad field: when field 6 is "null", fields 2 to 5
     * have already been read and the check-out time becomes the current time. An existing
     * check-out time is kept, so pressing check-out again does not move it.
     */
    private void finishEngagement() {
        List<String> parts = getPendingEngagementParts();
        Long checkInTime = null;
        String guid = "";
        Long checkOutTime = null;
        Double longitude = viewModel.getLongitude();
        Double latitude = viewModel.getLatitude();
        try {
            if (AppUtils.isNotEmpty(parts)) {
                checkInTime = Long.parseLong(parts.get(2));
                guid = parts.get(5);
                longitude = Double.valueOf(parts.get(3));
                latitude = Double.valueOf(parts.get(4));
                checkOutTime = Long.parseLong(parts.get(6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        savePendingEngagement(
                checkInTime,
                guid,
                checkOutTime == null ? System.currentTimeMillis() : checkOutTime,
                longitude,
                latitude);
        navigateToVisitAdd();
    }

    /**
     * Needs the guid and the check-in and check-out times from the pending record; a missing
     * record or a field that does not parse ends the method after the error is printed.
     */
    private void buildEngagementAndSubmit() {
        Long checkInTime = 0L;
        String guid = null;
        Long checkOutTime = 0L;
        try {
            List<String> parts = getPendingEngagementParts();
            guid = parts.get(5);
            checkInTime = Long.parseLong(parts.get(2));
            checkOutTime = Long.parseLong(parts.get(6));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Duration in whole seconds. For example, check-in at 1,000,000 ms and check-out at
        // 1,090,500 ms gives 90, because the remaining 500 ms is dropped. If parsing fails,
        // nothing is submitted.
        long age = (checkOutTime - checkInTime) / 1000;
        binding.timerView.stop();
        // The check-out coordinates are the device location at submit time, which can differ from
        // where check-out was pressed.
        checkOutLongitude = viewModel.getLongitude();
        checkOutLatitude = viewModel.getLatitude();
        EngagementDTO engagement = new EngagementDTO();
        if (viewModel.getSite().getValue() != null) {
            engagement.setProject(ProjectMapper.toDto(viewModel.getSite().getValue()));
        }
        engagement.setDuration(age);
        engagement.setUser(UserSession.getUser(context));

        // The check-in string is the current time minus the whole-second duration, not the stored
        // check-in time, and the check-out string is the current time. Submitted at time T with a
        // duration of 90 s, the check-in reads T minus 90 s.
        Calendar fixedTimeCheckCal = Calendar.getInstance();
        fixedTimeCheckCal.setTimeInMillis(System.currentTimeMillis() - (age * 1000));
        String checkInTimeString = DateUtils.formatDateTime(fixedTimeCheckCal);
        engagement.setCheckInTime(checkInTimeString);

        Calendar fixedTimeCheckOutCal = Calendar.getInstance();
        fixedTimeCheckOutCal.setTimeInMillis(System.currentTimeMillis());
        String checkOutTimeString = DateUtils.formatDateTime(fixedTimeCheckOutCal);
        engagement.setCheckOutTime(checkOutTimeString);

        // The guid becomes the xid only when it has text, so a record written with an empty guid
        // sends none.
        if (AppUtils.hasNonEmptyText(guid)) {
            engagement.setXid(guid);
        }
        LocationDTO checkInLocation = new LocationDTO();
        checkInLocation.setLatitude(checkInLatitude);
        checkInLocation.setLongitude(checkInLongitude);
        engagement.setCheckInLocation(checkInLocation);
        LocationDTO checkOutLocation = new LocationDTO();
        checkOutLocation.setLatitude(checkOutLatitude);
        checkOutLocation.setLongitude(checkOutLongitude);
        engagement.setCheckOutLocation(checkOutLocation);
        // The save mode chooses between storing the visit locally for the background worker and
        // sending it right away.
        if (viewModel.getSaveMode() == SubmitMode.SAVE_LOCAL_AND_SCHEDULE_WORKER) {
            saveEngagementOffline(engagement);
        } else {
            submitEngagementOnline(engagement);
        }
    }

    /**
     * The pending record is cleared only when EngagementAddTask reports success in onResult.
     */
    private void submitEngagementOnline(EngagementDTO engagement) {
        // Before sending, the age is set to 0 and the visit is marked as a project visit.
        engagement.setAgeBeforeRequest(0L);
        engagement.setVisitFor(VisitType.VISIT_FOR_PROJECT.getName());
        EngagementAddTask task = new EngagementAddTask(context, this);
        task.addEngagement(engagement);
    }

    /**
     * Stores the whole engagement as JSON in the note, with the status set to the project visit
     * type. The engagement id field receives the check-out time returned by getPendingSiteId, when
     * there is one.
     */
    private void saveEngagementOffline(EngagementDTO engagement) {
        Gson gson = new Gson();
        VisitFormData visitFormData = new VisitFormData();
        visitFormData.setNote(gson.toJson(engagement));
        visitFormData.setStatus(VisitType.VISIT_FOR_PROJECT.getName());
        if (getPendingSiteId() != null) {
            visitFormData.setEngagementId(getPendingSiteId());
        }
        Random random = new Random();
        // nextInt(31) already gives 0 to 30, so the visit id always falls in that range.
        visitFormData.setVisitId((long) Math.abs(random.nextInt(31)));
        EngagementDao visitDao = new EngagementDao(context);
        visitDao.insert(visitFormData);
        // remove local engagement
        PrefStore.removePreferenceNow(context, "PREF_ENGAGEMENT");
        // show success message
        UiHelper.showDismissDialogForView(
                context,
                binding.getRoot(),
                R.string.dialog_title_success,
                R.string.submit_successful);
        // The worker is scheduled after the row is inserted and the pending record is removed.
        scheduleVisitWorker(context);
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        clearPendingEngagement();
    }

    /**
     * Removes the pending record and shows the start row; the stored check-in id is left
     * untouched.
     */
    private void clearPendingEngagement() {
        PrefStore.removePreferenceNow(context, "PREF_ENGAGEMENT");
        resetTimerView();
    }

    /**
     * Called only after a successful check-in response; it shows the timer row and then starts the
     * chronometer and the pending record.
     */
    private void startEngagementTimer() {
        // set and start timer
        showTimerView();
        screenTimeStart();
    }

    /**
     * Stores the current device position as the visit coordinates.
     */
    private void savePendingEngagement(Long checkInTime, String guid, Long checkOutTime) {
        savePendingEngagement(checkInTime, guid, checkOutTime,
                viewModel.getLongitude(), viewModel.getLatitude());
    }

    /**
     * Writes the pending record as seven comma-separated fields: type, site parent id, check-in
     * ms, longitude, latitude, guid and check-out ms. A null value is written as the text "null",
     * and nothing is saved before the site loads.
     */
    private void savePendingEngagement(Long checkInTime, String guid, Long checkOutTime,
            Double longitude, Double latitude) {
        if (viewModel.getSite().getValue() != null) {
            String engagement =
                    VisitType.VISIT_FOR_PROJECT.getName()
                            + ","
                            + viewModel.getSite().getValue().getParentId()
                            + ","
                            + checkInTime
                            + ","
                            + longitude
                            + ","
                            + latitude
                            + ","
                            + guid
                            + ","
                            + checkOutTime;
            PrefStore.putString(context, "PREF_ENGAGEMENT", engagement);
        }
    }

    /**
     * Returns null when nothing is stored; otherwise it returns a fixed-size list of the
     * comma-separated fields. String.split drops trailing empty fields, so a record that ends in
     * an empty value yields fewer than seven parts.
     */
    private List<String> getPendingEngagementParts() {
        String text = PrefStore.getString(context, "PREF_ENGAGEMENT", null);
        List<String> parts = text != null ? Arrays.asList(text.split(",")) : null;
        return parts;
    }

    /**
     * Does nothing unless the owner name has text. The normalized owner name is loaded as an image
     * URL, with the sync-problem icon shown if loading fails, and a tap opens the image viewer
     * with the owner name as stored.
     */
    private void loadSyncIcon(Record project) {
        if ((project != null) && AppUtils.hasText(project.getOwnerName())) {
            String imageUrl = AppUtils.normalizeText(project.getOwnerName());
            Picasso.get()
                    .load(imageUrl)
                    .error(R.drawable.baseline_sync_problem_24)
                    .into(binding.iconView);
            binding.iconView.setOnClickListener(v -> onSyncClicked(project, v));
        }
    }

    private void onSyncClicked(Record project, View clickedView) {
        ImageViewerLauncher.openImageViewer(
                context, project.getOwnerName());
    }

    /**
     * Unique periodic work named "visit_add_worker" runs VisitWorker every 15 minutes, the
     * shortest period WorkManager allows, and only with a network connection. REPLACE cancels any
     * existing work with that name and enqueues this one, so each offline save restarts the
     * period.
     */
    private void scheduleVisitWorker(Context context) {
        Constraints constraints =
                new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build();
        PeriodicWorkRequest workRequest =
                new PeriodicWorkRequest.Builder(
                                VisitWorker.class, 15L, TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .build();
        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                        "visit_add_worker",
                        ExistingPeriodicWorkPolicy.REPLACE,
                        workRequest);
    }
}
