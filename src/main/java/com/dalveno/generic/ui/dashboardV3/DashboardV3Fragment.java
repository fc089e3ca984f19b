/*
 * Runs the home dashboard screen by binding a DashboardViewModel to a data-bound layout and
 * turning the view model's LiveData values into header text, KPI cards, a team attendance pie
 * chart, order and visit summaries, target progress and per-shift check-in rows. All setup happens
 * once in onActivityCreated: it creates the view model, registers observers tied to the view
 * lifecycle, adds child fragments and lists, starts the loads, and then runs start-up checks for
 * battery optimization, the morning sync, developer mode and a one-time engagement cleanup.
 * Several values arrive as JSON strings in DatedTitleRecord labels and are parsed here with Gson.
 * Screens open either as Activity intents or through the NavController found on the host's
 * my_nav_host_fragment view. A comma-separated engagement preference drives a "visit remaining"
 * snackbar, which is shown on resume and dismissed on stop and destroy.
 */
package com.dalveno.generic.ui.dashboardV3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ButtonImageTextBinding;
import app.binding.DashboardV3FragmentBinding;
import app.callback.Callback;
import app.dao.CustomerDao;
import app.dao.DistributorDao;
import app.dao.EngagementDao;
import app.firebase.UserFirebaseTokenUpdateTask;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.pjp.DashboardViewModel;
import app.pjp.KpiItem;
import app.pjp.KpiSummaryAdapter;
import app.pjp.TodaysPjpFragment;
import app.pjp.TodaysTaskFragment2;
import app.permission.AttendanceType;
import permission.ActionPermission;
import app.permission.VisitType;
import app.support.AppPrefs;
import app.support.AttendanceHelper;
import app.support.OnVisibilityChangedListener;
import app.support.PermissionUtils;
import app.support.UpdateNotificationPrefs;
import app.support.UserSession;
import app.zaltaro.OnToggleListener;
import app.util2.AppUtils;
import app.util2.CircleTransform;
import app.util2.DateUtils;
import app.util2.DeviceInfo;
import app.util2.NumberFormatUtils;
import app.util2.PrefStore;
import app.util2.UiHelper;
import app.workschedule.WorkScheduleFragment;
import app.model2.DatedTitleRecord;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.MovementListDto;
import com.dalveno.generic.dto.TotalMarketWiseTargetAchievementDTO;
import com.dalveno.generic.dto.microservice.AndroidAppInfoDto;
import com.dalveno.generic.dto.microservice.MyAttendanceDto;
import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;
import com.dalveno.generic.response.RetailerOrderReportAppSummaryOfTeamResponseData;
import com.dalveno.generic.response.MelveNorSummaryResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.attendance.AttendanceListActivity;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.order.OrderSummaryActivity;
import com.dalveno.generic.ui.settings.SettingsActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.reflect.TypeToken;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * The fragment registers itself as the listener of the child fragments it adds and as the receiver
 * of the Firebase token update task's result.
 */
public class DashboardV3Fragment extends Fragment implements ResultListener, OnToggleListener {
    /**
     * Stays null when skipSetup is set, because onCreateView then returns no view; every method
     * that reads it assumes onCreateView has inflated it.
     */
    private DashboardV3FragmentBinding binding;
    /**
     * Comes from the host context in onAttach. This cast runs first, so if the host is not a
     * Callback, both this field and navigationCallback stay null.
     */
    private Callback callback;
    private Context context;
    /**
     * Holds the snackbar shown most recently, so that onStop and onDestroy can dismiss it.
     */
    private Snackbar snackbar;
    private OnVisibilityChangedListener navigationCallback;
    /**
     * Copied from HomeActivity.middlewareMode in onAttach; when true, no view is built and
     * onActivityCreated finishes the host activity.
     */
    private boolean skipSetup = false;
    /**
     * Once true, refreshDashboard skips checkAppUpdate. It is set at the end of onActivityCreated,
     * after the first check, and also by skipSync and onForceUpdateConfirmed.
     */
    private boolean updateDismissed = false;
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created in onActivityCreated; it
     * is null until then and stays null on the skipSetup path.
     */
    private DashboardViewModel viewModel;

    @Override
    public void onToggled(boolean isOn) {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When skipSetup is set, binding is null, so the code finishes the host and returns before
        // anything below dereferences binding.
        if (skipSetup) {
            requireActivity().finish();
            return;
        }
        viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        binding.setViewModel(viewModel);
        // initialize runs before any observer or load touches the view model.
        viewModel.initialize();
        binding.refreshLayout.setProgressViewEndTarget(false, 0);
        // Observers are attached before refreshDashboard and loadAllData; those calls read
        // view-model state and trigger the loads whose results the observers render.
        observeAll();
        refreshDashboard();
        setupListeners();
        requestBatteryOptimization();
        loadAllData();
        // The morning-sync, developer-mode and engagement-cleanup checks run only on this creation
        // path, not on every resume.
        checkMorningSync();
        checkDeveloperMode();
        startBackgroundService();
        // Set only after refreshDashboard has run checkAppUpdate, so the update check happens on
        // this first pass and no other call in this instance repeats it.
        updateDismissed = true;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The static flag is read and then reset right away, so it affects only this one attach.
        skipSetup = HomeActivity.middlewareMode;
        HomeActivity.middlewareMode = false;
        try {
            callback = (Callback) context;
            navigationCallback = (OnVisibilityChangedListener) context;
        } catch (ClassCastException cause) {
            cause.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null view means getViewLifecycleOwner is never available; onActivityCreated must
        // return early on the same flag before observeAll runs.
        if (skipSetup) return null;
        binding = DashboardV3FragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            // requireNonNull throws if the host has no support action bar.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).hide();
        }
        // The snackbar is dismissed only while the engagement preference is non-empty, which is
        // the same condition under which it was shown.
        if (AppUtils.isNotEmpty(getEngagementList())) {
            if (snackbar != null) {
                snackbar.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel and binding are unset on the skipSetup path, so everything below must be
        // skipped.
        if (skipSetup) return;
        checkSyncOnResume();
        viewModel.reload();
        ((HomeActivity) requireActivity()).showBottomNav();
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).hide();
        }
        // A new snackbar is built on every resume while engagement data exists, and it replaces
        // the stored reference.
        if (AppUtils.isNotEmpty(getEngagementList())) {
            showVisitRemainingSnackbar();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (AppUtils.isNotEmpty(getEngagementList())) {
            if (snackbar != null) {
                snackbar.dismiss();
            }
        }
        if (getActivity() != null) {
            // Restores the action bar that onResume hid, so other screens show it again.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).show();
        }
    }

    private void setupListeners() {
        setupMenu();
        // Three header views lead to the same profile screen, and four summary views further down
        // all open the order summary.
        binding.headerLayout.profileImage.setOnClickListener(this::onProfileClick);
        binding.headerLayout.nameText.setOnClickListener(this::onProfileInfoClick);
        binding.headerLayout.designationText.setOnClickListener(this::onProfileMenuClick);
        binding.headerLayout.notificationIcon.setOnClickListener(this::onNotificationHolderClick);
        binding.headerLayout.syncIcon.setOnClickListener(this::onSyncClick);
        binding.sectionFour.tvLabelSix.setOnClickListener(this::onOrdersClick);
        binding.sectionFive.valueOne.setOnClickListener(this::onOrderReportClick);
        binding.sectionTwo.tvFourth.setOnClickListener(this::onSummaryClick);
        binding.sectionThree.label6.setOnClickListener(this::onOrderSummaryClick);
        binding.sectionSeven.fourthText.setOnClickListener(this::onTopInfoClick);
        binding.footerCard.leftIcon.setOnClickListener(this::onAttendanceListClick);
        binding.amountText.setOnClickListener(this::onUserKpiClick);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.loadingView.titleView.setOnClickListener(this::onSkipUpdateClick);
    }

    /**
     * Logging out here consists only of the FCM token round trip; its outcome arrives in onResult,
     * which calls callback.onDone on success.
     */
    private void logout() {
        refreshFcmToken();
    }


    private void setupMenu() {
        // Each listener returns false, so the click is not consumed and the menu's normal handling
        // still runs after it.
        binding.headerLayout.getRootView().getMenu().findItem(R.id.about).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                openSettings();
                return false;
            }
        });
        binding.headerLayout.getRootView().getMenu().findItem(R.id.logout).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // logout runs only on the "yes" answer; the "no" listener is null, which just
                // closes the dialog.
                UiHelper.showYesNoDialog(context, R.string.dialog_title_warning, R.string.dashboard_logout_message, (dialog, which) -> {
                    logout();
                }, null);
                return false;
            }
        });
        binding.headerLayout.getRootView().getMenu().findItem(R.id.profile_info).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                openProfile();
                return false;
            }
        });

    }

    private void onProfileClick(View view) {
        openProfile();
    }

    private void onProfileInfoClick(View view) {
        openProfile();
    }

    private void onProfileMenuClick(View view) {
        openProfile();
    }

    private void onNotificationHolderClick(View view) {
        toggleNotificationHolder();
    }

    private void onSyncClick(View view) {
        openSync();
    }

    private void onSkipUpdateClick(View view) {
        skipSync();
    }

    private void onOrdersClick(View view) {
        openOrderSummary();
    }

    private void onOrderReportClick(View view) {
        openOrderSummary();
    }

    private void onSummaryClick(View view) {
        openOrderSummary();
    }

    private void onOrderSummaryClick(View view) {
        openOrderSummary();
    }

    private void onTopInfoClick(View view) {
        openTopInfo();
    }

    private void onAttendanceListClick(View view) {
        openAttendanceList();
    }

    private void onUserKpiClick(View view) {
        openUserKpi();
    }

    private void onRefresh() {
        // The spinner is stopped at once, and refreshData stops it again before asking the view
        // model to refresh, so no progress stays visible while the refresh runs.
        binding.refreshLayout.setRefreshing(false);
        refreshData();
    }

    private void observeAll() {
        // Every observer is bound to getViewLifecycleOwner, so delivery stops when the view is
        // destroyed; this call must come after onCreateView has returned a view.
        observeProfileImage(viewModel.getDashboardTitle());
        observePresence(viewModel.getMelveNorSummary());
        observeMovements(viewModel.getMovementsList());
        observeSyncResult(viewModel.getForceSyncNecessary());
        observeSyncRequired(viewModel.getTokenMismatch());
        observeKpi(viewModel.getInvoiceKpiList());
        observeTargetAchievement(viewModel.getMarketAchievement());
        observeMovementState(viewModel.getAttendanceSubmitted());
        observeTargetVisibility(viewModel.getProgressVisible());
        observeShifts(viewModel.getDailyShifts());
        observeAttendance(viewModel.getAttendanceList());
    }

    private void observeProfileImage(LiveData<String> profileImage) {
        profileImage.observe(getViewLifecycleOwner(), this::loadProfileImage);
    }

    private void observePresence(LiveData<DatedTitleRecord> emitter) {
        emitter.observe(getViewLifecycleOwner(), this::updateMelveNorChart);
    }

    private void observeSyncResult(LiveData<DatedTitleRecord> emitter) {
        emitter.observe(getViewLifecycleOwner(), this::onSyncResult);
    }

    private void observeMovements(LiveData<DatedTitleRecord> emitter) {
        emitter.observe(getViewLifecycleOwner(), this::onMovementsLoaded);
    }

    private void observeShifts(LiveData<java.util.List<DailyShiftDTO>> emitter) {
        emitter.observe(getViewLifecycleOwner(), this::onShiftsChanged);
    }

    private void observeAttendance(LiveData<java.util.List<MyAttendanceDto>> emitter) {
        // The emitted list is ignored; renderShifts reads the current values of both the shift
        // list and the attendance list from the view model.
        emitter.observe(getViewLifecycleOwner(), attendance -> renderShifts());
    }

    private void observeSyncRequired(LiveData<Boolean> emitter) {
        emitter.observe(getViewLifecycleOwner(), this::onSyncRequiredChanged);
    }

    private void observeKpi(LiveData<List<PlanVisitOrderInvoiceKpiDto>> emitter) {
        emitter.observe(getViewLifecycleOwner(), this::onKpiChanged);
    }

    private void observeTargetAchievement(LiveData<TotalMarketWiseTargetAchievementDTO> emitter) {
        emitter.observe(getViewLifecycleOwner(), this::onTargetChanged);
    }

    private void observeMovementState(LiveData<Boolean> emitter) {
        emitter.observe(getViewLifecycleOwner(), this::onMovementStateChanged);
    }

    private void observeTargetVisibility(LiveData<Boolean> emitter) {
        emitter.observe(getViewLifecycleOwner(), this::setProgressVisible);
    }

    /**
     * Starts four view-model loads and keeps no return value; the screen changes only through the
     * LiveData observers registered elsewhere.
     */
    private void loadAllData() {
        viewModel.loadAttendanceSummary();
        viewModel.loadMelveNor();
        viewModel.loadUserKpi();
        viewModel.loadTeamSummary();
    }

    private void refreshData() {
        binding.refreshLayout.setRefreshing(false);
        viewModel.refreshDashboard();
    }

    /**
     * Only Boolean.TRUE opens sync; null and false do nothing. clearTokenMismatch is called before
     * SyncActivity is started.
     */
    private void onSyncRequiredChanged(Boolean isSyncRequired) {
        if (Boolean.TRUE.equals(isSyncRequired)) {
            viewModel.clearTokenMismatch();
            openSync();
        }
    }

    private void onSyncResult(DatedTitleRecord record) {
        // Only the exact label "true" triggers sync; a null record, a null label or any other text
        // is ignored.
        if (record == null || record.getLabel() == null) return;
        if (record.getLabel().equals("true")) {
            // The flag is cleared before SyncActivity starts because LiveData hands its latest
            // value again to an observer that becomes active, for example on return from sync.
            viewModel.clearForceSync();
            openSync();
        }
    }

    private void onMovementsLoaded(DatedTitleRecord record) {
        if (record == null) return;
        String json = record.getLabel();
        // Gson needs the full generic type; the TypeToken subclass keeps List<MovementListDto> at
        // runtime, which List.class alone would lose.
        Type type = new MovementListTypeToken(this).getType();
        // Gson returns null for a null JSON string, and that null is passed on to updateMovement.
        List<MovementListDto> movements = new Gson().fromJson(json, type);
        updateMovement(movements);
    }

    private void onShiftsChanged(java.util.List<DailyShiftDTO> ignoredShifts) {
        // The emitted list is ignored; the rows are rebuilt from the view model's current values.
        renderShifts();
    }

    /**
     * A null value is ignored. Either answer clears the state, so it acts once. True shows a
     * warning and stays on this screen. False opens the attendance-add screen. The binding's
     * refreshing flag mirrors the value in both cases.
     */
    private void onMovementStateChanged(Boolean inProgress) {
        if (inProgress == null) return;
        binding.setRefreshing(inProgress);
        viewModel.clearMovementState();
        if (inProgress) {
            UiHelper.showOkDialog(context, R.string.movement_warning_title, R.string.movement_warning_message);
            return;
        }
        openAttendanceAdd();
    }

    private void setProgressVisible(Boolean visible) {
        // True shows the indicator. False uses GONE, so the indicator also gives up its layout
        // space.
        binding.progressIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onTargetChanged(TotalMarketWiseTargetAchievementDTO target) {
        if (target != null) {
            updateAchievement(target);
        }
    }

    private void onKpiChanged(List<PlanVisitOrderInvoiceKpiDto> result) {
        bindKpiCards(result);
    }

    private void bindKpiCards(List<PlanVisitOrderInvoiceKpiDto> kpiList) {
        // Totals are kept as doubles while summing, then truncated to int for display; for
        // example, an order amount of 1234.9 is shown as 1234.
        double totalSchedule = 0;
        double totalVisited = 0;
        double totalOrderAmount = 0;
        double totalOrder = 0;
        int workingDays = 0;
        double strikeRate = 0;

        if (AppUtils.isNotEmpty(kpiList)) {

            for (PlanVisitOrderInvoiceKpiDto item : kpiList) {
                totalSchedule += item.getScheduleCall();
                totalVisited += item.getVisitedCall();
                totalOrderAmount += item.getOrderAmount();
                totalOrder += item.getOrderCount();
            }

            // The strike rate is orders divided by scheduled calls, times 100, rounded to two
            // decimals; for example, 10 orders out of 40 scheduled gives 25.0. With no scheduled
            // calls it stays 0, which avoids dividing by zero.
            if (totalSchedule != 0) {
                strikeRate = UiHelper.roundToTwoDecimals((totalOrder / totalSchedule) * 100);
            }

            // Working days come from the first row only and are not summed, unlike the other
            // fields.
            workingDays = kpiList.get(0).getWorkingDays();
        }

        // All six cards are always built in this fixed order; a null or empty list shows every
        // value as zero.
        List<KpiItem> items = new ArrayList<>();

        items.add(new KpiItem("Schedule Call", String.valueOf((int)totalSchedule)));
        items.add(new KpiItem("Visited Call", String.valueOf((int)totalVisited)));
        items.add(new KpiItem("Strike Rate",
                UiHelper.formatResourceWithRef(
                        context,
                        R.string.common_percentage_int_tv,
                        String.valueOf(strikeRate)
                )
        ));

        items.add(new KpiItem("Order Amount",
                UiHelper.formatResourceWithRef(
                        context,
                        R.string.common_taka_tv,
                        String.valueOf((int)totalOrderAmount)
                )
        ));

        items.add(new KpiItem("No. of Order", String.valueOf((int)totalOrder)));
        items.add(new KpiItem("Working days", String.valueOf(workingDays)));

        setupOrderChart(items);
    }




    private void setupMovementList() {
        // Market levels are shown in a four-column vertical grid; the adapter is built once, from
        // the values the view model holds during refreshDashboard.
        DashboardGridAdapter adapter = new DashboardGridAdapter(context, viewModel.getMarketLevels());
        RecyclerView rvMovement = binding.secondaryList;
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMovement.setHasFixedSize(true);
        rvMovement.setLayoutManager(layoutManager);
        rvMovement.setAdapter(adapter);
    }

    private void setupOrderChart(List<KpiItem> kpiList) {
        // A new layout manager and a new adapter are created on every KPI emission, so the
        // horizontal card list is fully rebuilt each time.
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext());

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.primaryList.setLayoutManager(layoutManager);

        KpiSummaryAdapter adapter = new KpiSummaryAdapter(getContext());
        adapter.setItems(kpiList);

        binding.primaryList.setAdapter(adapter);
    }

    private void checkMorningSync() {
        // The check runs only when daily sync is enabled. It builds today's 07:00:00 and compares
        // it with the stored last-sync time in milliseconds.
        if (viewModel.isDailySyncEnabled()) {
            Calendar currentCal = Calendar.getInstance();
            Calendar sevenAmCal = Calendar.getInstance();
            sevenAmCal.set(Calendar.HOUR_OF_DAY, 7);
            sevenAmCal.set(Calendar.MINUTE, 0);
            sevenAmCal.set(Calendar.SECOND, 0);

            Calendar lastSyncCal = null;
            String lastSyncTimeStr = AppPrefs.getLastSyncTime(context);
            if (AppUtils.hasNonEmptyText(lastSyncTimeStr)) {
                lastSyncCal = Calendar.getInstance();
                lastSyncCal.setTimeInMillis(Long.parseLong(lastSyncTimeStr));
            }

            // The prompt appears when there is no stored sync time, or when the last sync was
            // before 07:00 today and the current hour is 7 or later. Example: a last sync
            // yesterday at 18:00 prompts at 08:15 but not at 06:30.
            if (lastSyncCal == null || (lastSyncCal.before(sevenAmCal) && (currentCal.get(Calendar.HOUR_OF_DAY) >= 7))) {
                // "Sync now" opens SyncActivity; the skip button has no listener and only closes
                // the dialog.
                UiHelper.showFullDialog(context, false, R.string.dialog_title_warning, R.string.dashboard_morning_sync,
                        (dialog, which) -> onSyncNowClicked(),
                        null,
                        R.string.sync_now, R.string.common_skip);
            }
        }
    }
    private void onSyncNowClicked() {
        openSync();
    }

    private void checkDeveloperMode() {
        // When the device's development settings are on, the dialog cannot be cancelled, and its
        // only button finishes the host activity.
        if (DeviceInfo.isDevelopmentSettingsEnabled(context)) {
            showAlert(R.string.developer_mode_on_alert_dialog, (dialog, which) -> {
                finishActivity();
            });
        }
    }

    private void showAlert(int messageRes, DialogInterface.OnClickListener listener) {
        // Because the dialog is not cancelable, back and outside taps are ignored; the positive
        // button is the only way out.
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title_warning)
                .setCancelable(false)
                .setMessage(messageRes)
                .setPositiveButton(R.string.ok, listener)
                .create()
                .show();
    }

    private void startBackgroundService() {
        // Deletes every stored engagement row once. The preference flag is set only after
        // deleteAll succeeds, so a failure leaves it unset and the deletion is tried again on the
        // next creation.
        if (!AppPrefs.isSavedEngagementDataDeleted(context)) {
            try {
                EngagementDao engagementDao = new EngagementDao(context);
                engagementDao.deleteAll();
                AppPrefs.setSavedEngagementDataDeleted(context, true);
            } catch (Exception cause) {
                cause.printStackTrace();
            }
        }
    }

    private void refreshDashboard() {
        showVisitRemainingSnackbar();
        updateNotificationBadge();
        // A user who can view the work schedule gets only that section; other users get the PJP
        // and task sections, each behind its own check.
        if (viewModel.canViewWorkSchedule()) {
            addWorkScheduleFragment();
        } else {
            addTodaysPjpFragment();
            addTodaysTaskFragment();
        }
        observeRetailerSummary();
        observeTeamSummary();
        // After onActivityCreated has run once, the update check is not repeated.
        if (!updateDismissed) {
            checkAppUpdate();
        }
        checkAttendanceSubmit();
        setupMovementList();
        // The header shows the user id as the name and prefers the device id for the second line,
        // falling back to the user role when the device id has no text.
        binding.headerLayout.nameText.setText(viewModel.getUserId().getValue());
        binding.headerLayout.designationText.setText(
                AppUtils.hasText(viewModel.getDeviceId().getValue())
                        ? viewModel.getDeviceId().getValue()
                        : viewModel.getUserRole().getValue()
        );

    }

    private void observeRetailerSummary() {
        // The observer is registered only when visit summary is enabled; otherwise these views
        // keep their layout defaults.
        if (viewModel.isVisitSummaryEnabled()) {
            viewModel.getTeamVisitSummary().observe(getViewLifecycleOwner(), this::updateRetailerSummaryMonthly);
        }
    }

    private void observeTeamSummary() {
        // The observer is registered only when the order card is enabled; otherwise section two
        // and section three are never filled.
        if (viewModel.isOrderCardEnabled()) {
            viewModel.getTeamSummary().observe(getViewLifecycleOwner(), this::updateRetailerOrderSummary);
        }
    }

    private void requestBatteryOptimization() {
        // The battery-optimization exemption API exists from API level 23. The system request
        // screen opens on every creation until the package is exempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            String packageName = context.getPackageName();
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            }
        }
    }

    private void skipSync() {
        // Marks the update as handled and tells the host that visibility should be on.
        updateDismissed = true;
        navigationCallback.onVisibilityChanged(true);
    }

    private void checkAppUpdate() {
        AndroidAppInfoDto info = UserSession.getOrganization(context);
        if (info != null) {
            // When the organization gives no minimum version, the same literal used in the
            // comparisons below is used as the minimum.
            String minAppVersion = info.getMinimumAndroidAppVersion() == null ? "2.70.9" : info.getMinimumAndroidAppVersion();
            String appVersion = info.getAndroidAppVersion();
            // The soft-update flag is reset first, so it is true only when the non-forced branch
            // below sets it.
            viewModel.setAppUpdateAvailable(false);
            // The check is skipped when either the published version or the download URL is empty.
            if (!AppUtils.isEmpty(appVersion) && !AppUtils.isEmpty(info.getAndroidAppUrl())) {
                // The update path runs only when compareVersions returns 1 for the published
                // version against the literal. A forced dialog follows when it also returns 1 for
                // the minimum version; otherwise only the update-available flag is raised.
                if (AppUtils.compareVersions(appVersion, "2.70.9") == 1) {
                    boolean isForceUpdate = AppUtils.compareVersions(minAppVersion, "2.70.9") == 1;
                    if (isForceUpdate) {
                        AlertDialog alertDialog = new AlertDialog.Builder(context)
                                .setView(R.layout.app_update_alert_dialog)
                                .setCancelable(false)
                                .create();
                        // The dialog's views come from the layout passed to setView and exist only
                        // after show(), so each findViewById below must follow show() and may
                        // return null.
                        alertDialog.show();
                        Button installBtn = alertDialog.findViewById(R.id.btn_install);
                        Button cancelBtn = alertDialog.findViewById(R.id.btn_cancel);
                        TextView tvBody = alertDialog.findViewById(R.id.tv_body);
                        if (tvBody != null) {
                            tvBody.setText(getResources().getString(R.string.app_update_message_force));
                        }
                        if (cancelBtn != null) {
                            // The cancel button is hidden, so a forced update leaves only the
                            // install button in a dialog that cannot be cancelled.
                            cancelBtn.setVisibility(View.GONE);
                        }
                        if (cancelBtn != null) {
                            cancelBtn.setOnClickListener((v) -> DashboardV3Fragment.dismissDialog(alertDialog, v));
                        }
                        if (installBtn != null) {
                            installBtn.setOnClickListener((v) -> onForceUpdateConfirmed(alertDialog, v));
                        }
                    } else {
                        viewModel.setAppUpdateAvailable(true);
                    }

                }
            }
        }
    }

    private static void dismissDialog(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    private void onForceUpdateConfirmed(AlertDialog alertDialog, View v) {
        // Install marks the update as handled, closes the dialog and reports visibility true to
        // the host.
        updateDismissed = true;
        alertDialog.dismiss();
        navigationCallback.onVisibilityChanged(true);
    }

    private void checkAttendanceSubmit() {
        // The tracking state is mirrored into the binding's refreshing flag before the permission
        // check.
        boolean attendanceSubmitForMonth = viewModel.isLocationTrackingActive(context);
        binding.setRefreshing(attendanceSubmitForMonth);
        // The prompt is considered only for users who hold at least one of the three attendance
        // permissions and whose tracking is not active.
        if (PermissionUtils.hasAnyOfPermissions(context, ActionPermission.SUBMIT_ATTENDANCE, ActionPermission.SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR, ActionPermission.SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE) && !attendanceSubmitForMonth) {
            boolean inTimeWasPosted = AttendanceHelper.isLastInToday(context);
            // Records whether today's check-in was posted. The dialog then appears only when it
            // was not; "later" has no listener and the dialog can be cancelled.
            viewModel.setTrackingFlag(inTimeWasPosted);
            if (!inTimeWasPosted) {
                new AlertDialog.Builder(context)
                        .setTitle(R.string.dialog_title_message)
                        .setMessage(R.string.attendance_submit_request)
                        .setCancelable(true)
                        .setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> {
                            onAttendanceRequestConfirmed(dialog, which);
                        })
                        .setNegativeButton(R.string.action_dialog_later, null)
                        .create()
                        .show();
            }
        }
    }

    private void onAttendanceRequestConfirmed(DialogInterface dialog, int which) {
        onAttendanceAction();
    }

    private void onAttendanceAction() {
        // When movement submission is allowed, movements are loaded first; otherwise the
        // attendance-add screen opens straight away.
        boolean canSubmitLast = viewModel.isMovementSubmitAllowed();
        if (canSubmitLast) {
            viewModel.loadMovements();
        } else {
            openAttendanceAdd();
        }
    }

    private void loadProfileImage(String url) {
        // The profile icon serves as both placeholder and error image, and the loaded image is
        // cropped to a circle by CircleTransform.
        Picasso.get()
                .load(AppUtils.normalizeText(url))
                .placeholder(getResources().getDrawable(R.drawable.ic_profile))
                .error(getResources().getDrawable(R.drawable.ic_profile))
                .transform(new CircleTransform())
                .into(binding.headerLayout.profileImage);
    }

    private void checkSyncOnResume() {
        // The flag is not cleared here, so SyncActivity opens on every resume while it stays set.
        if (AppPrefs.isShouldSync(context)) {
            openSync();
        }
    }

    private void updateNotificationBadge() {
        // The badge is shown when either an update or a notification is pending.
        boolean shown = UpdateNotificationPrefs.hasUpdate(context) || UpdateNotificationPrefs.hasNotification(context);
        binding.headerLayout.noticeBadgeText.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private void showVisitRemainingSnackbar() {
        if (AppUtils.isNotEmpty(getEngagementList())) {
            // The snackbar stays until dismissed and is anchored above the activity's bottom
            // navigation view.
            snackbar = Snackbar.make(binding.contentLayout, getResources().getText(R.string.snackbar_visit_remaining), Snackbar.LENGTH_INDEFINITE)
                    .setAnchorView(requireActivity().findViewById(R.id.bottom_nav_view))
                    .setAction("VIEW", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The VIEW action reads the preference again at click time. It expects
                            // at least two comma-separated parts with a numeric second part, for
                            // example "<type>,42", where the type selects the screen and 42 is the
                            // id.
                            List<String> list = getEngagementList();
                            String type = list.get(0);
                            Long id = Long.valueOf(list.get(1));
                            if (AppUtils.equalsText(type, VisitType.VISIT_FOR_CUSTOMER.getName())) {
                                CustomerDao customerDao = new CustomerDao(getContext());
                                CustomerDTO customerDTO = customerDao.findById(id);
                                // A customer id that is not in the local store leads nowhere; the
                                // click does nothing.
                                if (customerDTO != null) {
                                    Intent intent = new Intent(getContext(), CustomerDetailsActivity.class);
                                    intent.putExtra("CUSTOMER_DETAILS_KEY", customerDTO);
                                    startActivity(intent);
                                }
                            } else if (AppUtils.equalsText(type, VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
                                DistributorDao distributorDao = new DistributorDao(getContext());
                                if (distributorDao.getById(id) != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("DISTRIBUTOR_ID_KEY", id);
                                    // The distributor screen is reached through the controller
                                    // found from this fragment's view, while the project branch
                                    // uses the host's nav-host view.
                                    NavController navController = Navigation.findNavController(requireView());
                                    navController.navigate(R.id.dest_distributor_details, bundle);
                                }
                            } else if (AppUtils.equalsText(type, VisitType.VISIT_FOR_PROJECT.getName())) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("site_id", id);
                                NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
                                navController.navigate(R.id.dest_site_details, bundle);
                            }
                        }
                    });
            snackbar.show();
        }
    }

    private void openProfile() {
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_profile_info_v2);
    }

    private void openSettings() {
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        // The request is started on the activity with code 6001, so the result goes to the
        // activity's onActivityResult, not to this fragment.
        requireActivity().startActivityForResult(intent, 6001);
    }

    private void openOrderSummary() {
        Intent intent = new Intent(context, OrderSummaryActivity.class);
        Bundle bundle = new Bundle();
        // The order summary always opens with TYPE 3 and IS_PRIMARY false, whichever of the four
        // views was tapped.
        bundle.putInt("TYPE", 3);
        bundle.putBoolean("IS_PRIMARY", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openSync() {
        Intent intent = new Intent(context, SyncActivity.class);
        startActivity(intent);
    }

    private void openAttendanceList() {
        Intent intent = new Intent(context, AttendanceListActivity.class);
        startActivity(intent);
    }

    private void openAttendance(Long shiftId, String autoActionType) {
        // Returns silently when attendance submission is not allowed. The shift id is added only
        // when present, and the auto type is the enum's name, IN or OUT.
        if (!viewModel.isAttendanceSubmitAllowed()) return;
        Bundle bundle = new Bundle();
        if (shiftId != null) {
            bundle.putLong("ATTENDANCE_SHIFT_ID", shiftId);
        }
        bundle.putString("ATTENDANCE_AUTO_TYPE", autoActionType);
        NavController navController = Navigation.findNavController(
                ((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_attendance_add, bundle);
    }

    private void openAttendanceAdd() {
        NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_attendance_add);
    }

    private void openTopInfo() {
        NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_dashboard_top_info_fragment);
    }

    private void finishActivity() {
        requireActivity().finish();
    }

    private void openUserKpi() {
        NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_user_kpi);
    }

    private void toggleNotificationHolder() {
        Bundle bundle = new Bundle();
        // When only an update is pending, that flag and the badge are cleared and tab 1 opens. In
        // every other case the notification flag is cleared and tab 0 opens; for example, with
        // both flags set, the update flag stays and the badge remains.
        if (UpdateNotificationPrefs.hasUpdate(context) && (!UpdateNotificationPrefs.hasNotification(context))) {
            UpdateNotificationPrefs.setHasUpdate(context, false);
            binding.headerLayout.noticeBadgeText.setVisibility(View.GONE);
            bundle.putInt("TAB_CURRENT_ITEM_POSITION", 1);
        } else {
            UpdateNotificationPrefs.setHasNotification(context, false);
            bundle.putInt("TAB_CURRENT_ITEM_POSITION", 0);
        }
        NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_notification_holder, bundle);
    }

    private void addWorkScheduleFragment() {
        // The permission is checked again here, although refreshDashboard already checks it.
        // replace on the child manager keeps a single fragment in the container across repeated
        // calls.
        if (viewModel.canViewWorkSchedule()) {
            WorkScheduleFragment workScheduleFragment = WorkScheduleFragment.newInstance();
            workScheduleFragment.setListener(this);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.llTodaysWorkSchedule, workScheduleFragment);
            fragmentTransaction.commit();
        }
    }

    private void addTodaysPjpFragment() {
        if (viewModel.canViewPjpPlan()) {
            TodaysPjpFragment fragment = TodaysPjpFragment.newInstance();
            fragment.setListener(this);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.llTodaysPjp, fragment);
            fragmentTransaction.commit();
        }
    }

    private void addTodaysTaskFragment() {
        // The task section is added when either today's task or today's plan is enabled.
        if (viewModel.isTodaysTaskEnabled() || viewModel.isTodaysPlanEnabled()) {
            TodaysTaskFragment2 fragment = TodaysTaskFragment2.newInstance();
            fragment.setRefreshListener(this);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.todays_task, fragment);
            fragmentTransaction.commit();
        }
    }

    private void updateMelveNorChart(DatedTitleRecord record) {
        if (record == null || record.getLabel() == null) {
            return;
        }

        MelveNorSummaryResponseData teamSummary = null;
        // A blank label leaves teamSummary null, so the method returns without changing the chart.
        if (AppUtils.hasText(record.getLabel())) {
            teamSummary = (new Gson()).fromJson(record.getLabel(), new TypeToken<MelveNorSummaryResponseData>() {
            }.getType());
        }

        if (teamSummary == null) {
            return;
        }

        binding.footerCard.pieChart.setUsePercentValues(true);
        binding.footerCard.pieChart.getDescription().setEnabled(false);
        binding.footerCard.pieChart.getLegend().setEnabled(false);
        binding.footerCard.pieChart.setDrawEntryLabels(false);
        binding.footerCard.pieChart.setDrawHoleEnabled(true);
        binding.footerCard.pieChart.setHoleColor(android.graphics.Color.TRANSPARENT);
        // This radius is overridden to 65 further down, before the data is set.
        binding.footerCard.pieChart.setTransparentCircleRadius(50f);

        Long teamSize = teamSummary.getTeamSize();
        if (teamSize == null) {
            teamSize = 0L;
        }

        Long presentCount = teamSummary.getPresentCount();
        Long absentCount = teamSummary.getAbsentCount();
        // Missing counts fall back to 0, so the chart and the labels never hold a null count.
        Long onLeaveCount = 0L;

        if (presentCount == null) {
            presentCount = 0L;
        }
        if (absentCount == null) {
            absentCount = 0L;
        }
        if (teamSummary.getOnLeaveCount() != null) {
            onLeaveCount = teamSummary.getOnLeaveCount();
        }

        binding.footerCard.unitText.setText("Team Size: " + teamSize);
        binding.footerCard.countText.setText("Present: " + presentCount);
        binding.footerCard.titleText.setText("Absent: " + absentCount);
        binding.footerCard.valueText.setText("Leave: " + onLeaveCount);
        // The on-move count is concatenated without a null check, so a missing value is shown as
        // the text "null".
        binding.footerCard.percentText.setText("Move: " + teamSummary.getOnMoveCount());

        List<PieEntry> entries = new ArrayList<>();
        // The slice order Present, Leave, Absent must match the order of getChartColors. Team size
        // and on-move appear only as text, not as slices.
        entries.add(new PieEntry(presentCount.longValue(), "Present"));
        entries.add(new PieEntry(onLeaveCount.longValue(), "Leave"));
        // With percent values on, present 8, leave 1 and absent 3 make slices of about 66.7%, 8.3%
        // and 25%; the values are not drawn, and only the present count appears in the center.
        entries.add(new PieEntry(absentCount.longValue(), "Absent"));

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setColors(viewModel.getChartColors());

        PieData data = new PieData(dataSet);
        data.setDrawValues(false);

        String centerTextHtml = "<font color='#005323'><b>" + presentCount + "</b></font>";
        binding.footerCard.pieChart.setCenterText(Html.fromHtml(centerTextHtml));
        binding.footerCard.pieChart.setCenterTextSize(16f);

        binding.footerCard.pieChart.getDescription().setEnabled(false);
        binding.footerCard.pieChart.animateY(1400, Easing.EasingOption.EaseInQuad);
        binding.footerCard.pieChart.setHoleRadius(70f);
        binding.footerCard.pieChart.setTransparentCircleRadius(65f);


        binding.footerCard.pieChart.setData(data);
        binding.footerCard.pieChart.invalidate();
    }

    private void updateMovement(List<MovementListDto> move) {
        if (AppUtils.isNotEmpty(move)) {
            int size = move.size();
            // Despite the name, this takes the last element of the list; a null element is skipped
            // and leaves the section unchanged.
            MovementListDto first = move.get(size - 1);
            if (first != null) {
                binding.sectionOne.setMovement(first);
            }
        }
    }

    private void updateAchievement(TotalMarketWiseTargetAchievementDTO target) {
        if (target != null) {
            double achievementPercentage = 0.0;
            // A zero or unmatched target still reaches 100% once achievement exceeds it; for
            // example, target 0 and achievement 500 gives 100.
            if (target.getAchievement() > target.getTarget()) {
                achievementPercentage = 100.0;
            }
            // With both values non-zero, the ratio replaces the value above and is capped at 100;
            // for example, 500 of 2000 gives 25. An achievement of 0 stays at 0.
            if (target.getTarget() != 0.0 && target.getAchievement() != 0.0) {
                achievementPercentage = (target.getAchievement() / target.getTarget()) * 100;
                if (achievementPercentage > 100.0) {
                    achievementPercentage = 100.0;
                }
            }
            binding.sectionSix.tvValue2.setText("\u09f3" + NumberFormatUtils.formatWholeNumber(target.getAchievement()));
            // The percentage is truncated to int for both the text and the animated progress bar.
            binding.sectionSix.setProgressText(String.valueOf((int) achievementPercentage));
            binding.sectionSix.tvValue8.setText("\u09f3" + NumberFormatUtils.formatWholeNumber(target.getTarget()));
            binding.sectionSix.tvValue6.setText("\u09f3" + NumberFormatUtils.formatWholeNumber(target.getRdt()));
            binding.sectionSix.progressIndicator.setProgressCompat((int) achievementPercentage, true);
        }
    }

    private void updateOrderSummary(RetailerOrderReportAppSummaryOfTeamResponseData summaryData) {
        int totalOrders = 0;
        double totalAmount = 0.0;
        double totalVolume;

        // Null data shows zero orders, zero amount and zero volume; amount and volume are
        // truncated to int when displayed.
        if (summaryData != null) {
            if (summaryData.getOrderFrom() != null) {
                totalOrders = summaryData.getOrderFrom().intValue();
            }
            if (summaryData.getOrderAmount() != null) {
                totalAmount = summaryData.getOrderAmount();
            }
            totalVolume = summaryData.getOrderVolume();
        } else {
            totalVolume = 0.0;
        }

        binding.sectionTwo.tvThird.setText(AppUtils.integerToString(totalOrders));
        binding.sectionTwo.tvSecond.setText(UiHelper.formatResource(context, R.string.common_taka_tv, (int) totalAmount));

        // Section three is filled only when order volume is enabled.
        if (viewModel.isOrderVolumeEnabled()) {
            binding.sectionThree.label4.setText(AppUtils.integerToString(totalOrders));
            binding.sectionThree.label3.setText(UiHelper.formatResource(context, R.string.common_taka_tv, (int) totalAmount));
            binding.sectionThree.label5.setText(AppUtils.integerToString((int) totalVolume));
        }
    }

    private void updateRetailerOrderSummary(DatedTitleRecord result) {
        RetailerOrderReportAppSummaryOfTeamResponseData summaryData = null;
        if (result != null) {
            String json = result.getLabel();
            Calendar dueDate = result.getDueDate();
            Calendar today = Calendar.getInstance();
            // Data is used only when the record's due date falls on today; an older or undated
            // record shows zeros, the same as no record.
            if (dueDate != null && DateUtils.isSameDay(dueDate, today)) {
                summaryData = parseOrderSummary(json);
            }
        }
        updateOrderSummary(summaryData);
    }

    private void updateRetailerSummary(RetailerOrderReportAppSummaryOfTeamResponseData summaryData) {
        long visitCount = 0L;
        long totalOrders = 0L;
        double totalVolume;
        double totalAmount = 0.0;

        if (summaryData != null) {
            if (summaryData.getVisitCount() != null) {
                visitCount = summaryData.getVisitCount().longValue();
            }
            if (summaryData.getOrderFrom() != null) {
                totalOrders = summaryData.getOrderFrom();
            }
            if (summaryData.getOrderAmount() != null) {
                totalAmount = summaryData.getOrderAmount();
            }
            totalVolume = summaryData.getOrderVolume();
        } else {
            totalVolume = 0.0;
        }

        binding.sectionFour.tvLabelSeven.setText(AppUtils.longToString(visitCount));
        binding.sectionFour.tvLabelFive.setText(AppUtils.longToString(totalOrders));
        binding.sectionFour.tvLabelFour.setText(UiHelper.formatResource(context, R.string.common_taka_tv, (int) totalAmount));

        // Section five repeats the visit, order, amount and volume values only when order volume
        // is enabled.
        if (viewModel.isOrderVolumeEnabled()) {
            binding.sectionFive.valueThree.setText(AppUtils.longToString(visitCount));
            binding.sectionFive.valueFive.setText(AppUtils.longToString(totalOrders));
            binding.sectionFive.labelTwo.setText(UiHelper.formatResource(context, R.string.common_taka_tv, (int) totalAmount));
            binding.sectionFive.valueFour.setText(AppUtils.integerToString((int) totalVolume));
        }
    }

    private void updateRetailerSummaryMonthly(DatedTitleRecord result) {
        RetailerOrderReportAppSummaryOfTeamResponseData summaryData = null;
        if (result != null) {
            String json = result.getLabel();
            Calendar dueDate = result.getDueDate();
            Calendar today = Calendar.getInstance();
            // Same same-day rule as the team order summary: a record dated yesterday is rendered
            // as all zeros.
            if (dueDate != null && DateUtils.isSameDay(dueDate, today)) {
                summaryData = parseOrderSummary(json);
            }
        }
        updateRetailerSummary(summaryData);
    }

    private RetailerOrderReportAppSummaryOfTeamResponseData parseOrderSummary(String json) {
        // Empty or blank JSON yields null, which the callers render as zeros.
        return AppUtils.hasText(json) ?
                (new Gson()).fromJson(json, new TypeToken<RetailerOrderReportAppSummaryOfTeamResponseData>() {
                }.getType()) : null;
    }

    @Override
    public void onResult(ResultEvent result) {
        if (result == null) return;
        // Results with other request ids are ignored, so only the Firebase token update task
        // reaches the handling below.
        if (!AppUtils.isIntegerEqual(result.getRequestId(), UserFirebaseTokenUpdateTask.taskId))
            return;
        try {
            Object data = result.getData();
            if (data instanceof ErrorInfo) {
                // An ErrorInfo payload jumps to the catch block, so callback.onDone is reached
                // only on success.
                throw new Exception();
            }
            hideProgress();
        } catch (Exception cause) {
            cause.printStackTrace();
        }
    }

    private void refreshFcmToken() {
        // Automatic token generation is switched off before the current token is fetched.
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // A failed token task sends nothing, so onResult and callback.onDone are never
                // reached.
                if (task.isSuccessful()) {
                    String token = task.getResult();
                    showMessage(token);
                }
            }
        });
        // deleteToken is issued right after the asynchronous getToken request, without waiting for
        // it to complete.
        FirebaseMessaging.getInstance().deleteToken();
    }

    /**
     * The task reports back through onResult on this fragment.
     */
    private void showMessage(String token) {
        UserFirebaseTokenUpdateTask task = new UserFirebaseTokenUpdateTask(context, this);
        task.setToken(token);
        task.execute();
    }

    private void hideProgress() {
        // With a host that does not implement Callback, success goes unreported.
        if (callback != null) {
            callback.onDone();
        }
    }

    private void renderShifts() {
        // Rows are built from the current values of both LiveData lists, so either the shift
        // observer or the attendance observer triggers a full rebuild.
        List<ShiftItem> shifts = ShiftListBuilder.buildShiftItems(
                viewModel.getDailyShifts().getValue(),
                viewModel.getAttendanceList().getValue());
        boolean visible = viewModel.isAttendanceSubmitAllowed() && viewModel.isShiftEnabled() && !shifts.isEmpty();
        // The container is cleared before the visibility check, so old rows disappear even when
        // nothing new is drawn.
        binding.summaryView.layoutContent.removeAllViews();
        if (!visible) {
            return;
        }
        for (ShiftItem item : shifts) {
            ButtonImageTextBinding shiftBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.dashboard_v3_shift_item,
                    binding.summaryView.layoutContent,
                    false);
            shiftBinding.titleText.setText(item.getName());
            String timeText = getResources().getString(
                    R.string.shift_time_range_format,
                    AppUtils.hasText(item.getCheckIn()) ? item.getCheckIn() : getResources().getString(R.string.dummy_string),
                    AppUtils.hasText(item.getCheckOut()) ? item.getCheckOut() : getResources().getString(R.string.dummy_string));
            shiftBinding.subtitleText.setText(timeText);
            shiftBinding.iconImage.setImageResource(shiftIcon(item.getPeriod()));
            shiftBinding.iconImage.setBackgroundTintList(
                    ContextCompat.getColorStateList(context, shiftBackgroundColor(item.getPeriod())));
            // An absent shift offers check-in and a checked-in shift offers check-out; any other
            // state hides the button and removes its listener.
            if (item.isAbsent()) {
                shiftBinding.actionButton.setVisibility(View.VISIBLE);
                shiftBinding.actionButton.setText(R.string.dashboard_v3_attendance_check_in);
                shiftBinding.actionButton.setOnClickListener(view -> onShiftInClick(item, view));
            } else if (item.isCheckedIn()) {
                shiftBinding.actionButton.setVisibility(View.VISIBLE);
                shiftBinding.actionButton.setText(R.string.dashboard_v3_attendance_check_out);
                shiftBinding.actionButton.setOnClickListener(view -> onShiftOutClick(item, view));
            } else {
                shiftBinding.actionButton.setVisibility(View.GONE);
                shiftBinding.actionButton.setOnClickListener(null);
            }
            binding.summaryView.layoutContent.addView(shiftBinding.getRoot());
        }
    }

    private int shiftIcon(ShiftItem.ShiftPeriod period) {
        switch (period) {
            case MORNING:
                return R.drawable.ic_shift_morning;
            case EVENING:
                return R.drawable.ic_shift_evening;
            // Any period other than morning or evening uses the attendance icon.
            default:
                return R.drawable.ic_attendance_in_down;
        }
    }

    private int shiftBackgroundColor(ShiftItem.ShiftPeriod period) {
        switch (period) {
            case MORNING:
                return R.color.colorShiftIconMorningBg;
            case EVENING:
                return R.color.colorShiftIconEveningBg;
            default:
                // Any period other than evening uses the morning background color.
                return R.color.colorShiftIconMorningBg;
        }
    }

    private void onShiftInClick(ShiftItem item, View view) {
        openAttendance(item.getId(), AttendanceType.IN.name());
    }

    private void onShiftOutClick(ShiftItem item, View view) {
        openAttendance(item.getId(), AttendanceType.OUT.name());
    }

    private List<String> getEngagementList() {
        // Returns null when the preference is missing; otherwise the list comes from splitting on
        // commas, and Arrays.asList makes it fixed-size.
        String list = PrefStore.getString(context, "PREF_ENGAGEMENT", null);
        return list != null ? Arrays.asList(list.split(",")) : null;
    }
}
