/*
 * Drives the home dashboard fragment: on creation it wires the view model, click handlers and
 * menu, then fills cards from local DAOs, from cached DatedTitleRecord entries that count only
 * when dated today, and from LiveData observers. Pull-to-refresh and some card taps start
 * presenter requests, and their results come back through onResult along with those of the
 * movement, notice, token and location tasks; onResult tells them apart by request id. A
 * pendingRequests counter is raised when a presenter request starts and lowered when its result
 * arrives, and it drives the progress indicator. Engagement preferences control a visit reminder
 * snackbar. A restart flag read in onAttach makes the later lifecycle callbacks bail out and
 * finish the host activity.
 */
package com.dalveno.generic.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.LocationPointDTO;
import com.dalveno.generic.dto.MovementListDto;
import com.dalveno.generic.dto.MovementListRequest;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.dto.microservice.AndroidAppInfoDto;
import com.dalveno.generic.response.RetailerOrderReportAppSummaryOfTeamResponseData;
import com.dalveno.generic.response.MelveNorSummaryResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.distributor.DistributorDetailsActivity;
import com.dalveno.generic.ui.order.OrderSummaryActivity;
import com.dalveno.generic.ui.settings.SettingsActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.generic.ui.task.TodaysTaskFragment;
import com.dalveno.robiSfa.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.reflect.TypeToken;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import app.support.AppPrefs;
import app.support.AttendanceHelper;
import app.support.OnVisibilityChangedListener;
import app.support.PermissionUtils;
import app.support.TokenStore;
import app.support.UpdateNotificationPrefs;
import app.support.UserSession;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;


import app.cache.ActivityLogCache;
import app.cache.LocationLogRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.zaltaro.OnToggleListener;

import app.dashboard2.CustomerTypeCount;
import app.dashboard2.DashboardViewModel;
import app.dashboard2.MarketGridAdapter;
import app.dashboard2.RetailerTypeGridAdapter;
import app.dashboard2.ToggleViewModel;

import pjp.TodayPjpFragment;

import app.dao.CustomerDao;
import app.dao.DistributorDao;
import app.dao.EngagementDao;
import app.dao.LocationDao;

import app.util2.AppUtils;
import app.util2.CircleTransform;
import app.util2.DateUtils;
import app.util2.DeviceInfo;
import app.util2.PrefStore;
import app.util2.UiHelper;

import app.binding.FragmentDashboardBinding;
import app.binding.DashboardDistributorListItemBinding;

import permission.ActionPermission;
import app.permission.VisitType;

import app.model2.DatedTitleRecord;

import app.callback.Callback;

import app.melvenor.MelveNorSummaryPresenter;

import app.dashboard.TeamSummaryPresenter;
import app.dashboard.TeamVisitSummaryPresenter;

import movement.MovementListLoader;
import movement.OnMoveLoader;

import notice.board.NoticeHasUpdateChecker;

import app.firebase.UserFirebaseTokenUpdateTask;

import location.LocationUploadTask;

/**
 * Dashboard screen: it builds the cards from local data and cached summaries, and takes the
 * results of all network tasks through onResult, matched by request id.
 */
public class DashboardFragment extends Fragment implements ResultListener, OnToggleListener {

    /**
     * Scoped to this fragment, so it is recreated with the fragment and backs the data-bound
     * layout and every card flag checked below.
     */
    private DashboardViewModel viewModel;
    /**
     * Scoped to the host activity, so the same instance is shared with other fragments of that
     * activity.
     */
    private ToggleViewModel sharedViewModel;
    private FragmentDashboardBinding binding;
    private Context context;
    private MarketGridAdapter adapter;
    /**
     * Starts false so the first refreshAllCards runs the version check; onActivityCreated sets it
     * true at its end, and onInstallUpdate sets it true as well.
     */
    private boolean updateSkipped = false;
    private boolean dataLoading = false;
    private ActivityLogCache logger;
    /**
     * Cast from the host context in onAttach and left null if the host does not implement
     * Callback; refreshHomeData checks for null before using it.
     */
    private Callback homeListener;
    /**
     * Also cast from the host context in onAttach; onInstallUpdate calls it to report that an
     * update install was chosen.
     */
    private OnVisibilityChangedListener authListener;
    /**
     * Filled by initChartColors; PieDataSet assigns these colours by index, so their order must
     * match the order of the pie entries.
     */
    private List<Integer> chartColors;
    /**
     * Copied from HomeActivity.middlewareMode in onAttach; when true, onCreateView,
     * onActivityCreated and onResume all return early.
     */
    private boolean restartRequested;
    /**
     * Number of presenter results still awaited; raised in the request methods and lowered once
     * per matching result in onResult.
     */
    private int pendingRequests;
    /**
     * Holds the most recent visit reminder; onStop and onDestroy dismiss it only while the
     * engagement preference is still set.
     */
    private Snackbar snackbar;


    public DashboardFragment() {
        this.pendingRequests = 0;
        this.chartColors = new ArrayList<>();
        this.restartRequested = false;
    }

    /**
     * Runs after onCreateView has created the binding, so every step here can touch views; the
     * order below matters for the chart colours and for the version check.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When a restart was requested, onCreateView has returned no view, so the binding is null
        // and nothing below may run.
        if (restartRequested) {
            requireActivity().finish();
            return;
        }

        logger = ActivityLogCache.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());

        viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ToggleViewModel.class);

        // Binds before any load so that values posted by the view model reach the layout.
        binding.setViewModel(viewModel);

        viewModel.loadZaltaRoLabel();

        binding.refreshLayout.setProgressViewEndTarget(false, 0);

        // Must run before observeDashboardData, because the attendance chart observer reads
        // chartColors when it draws.
        initChartColors();
        observeDashboardData();

        dataLoading = false;

        // Runs while updateSkipped is still false, so this first pass also runs checkAppVersion;
        // later passes skip it.
        refreshAllCards();

        setupNavigationMenu();
        setupClickListeners();
        checkUpdateRequired();

        requestBatteryOptimization();
        updateNotificationIcon();
        showVisitReminder();
        checkDeveloperMode();
        sendLocationPoints();
        showTodaysTask();
        openTodaysPjp();
        initLocalData();
        loadCustomerCount();
        observeTeamSummary();
        showDistributorCount();
        observeVisitSummary();
        checkMorningSync();

        // From here on, refreshAllCards no longer shows the version dialog.
        updateSkipped = true;
    }

    /**
     * Creates the data-binding layout that every other method reaches through the binding field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null leaves the fragment without a view; onActivityCreated then finishes the
        // activity.
        if (restartRequested) {
            return null;
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        // Lets LiveData expressions in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    /**
     * Shows the action bar again, since onStop hides it while the dashboard is not visible.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).show();
        }
        // The snackbar is shown only when the engagement preference is non-empty, so the same
        // condition guards its dismissal.
        if(AppUtils.isNotEmpty(readEngagementPrefs()) && snackbar!=null)
        {
            snackbar.dismiss();
        }
    }


    /**
     * Every time the screen returns, this checks for a pending sync, shows the bottom navigation,
     * refreshes the attendance labels and re-shows the visit reminder.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (restartRequested) {
            return;
        }
        // Opens the sync screen before anything else when a sync is flagged as due.
        checkPendingSync();
        ((HomeActivity) requireActivity()).showBottomNav();
        setupAttendanceCounts();
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).show();
        }

        if(AppUtils.isNotEmpty(readEngagementPrefs())){
            // A new snackbar replaces the one held in the field, so the reminder appears again on
            // every resume while the preference stays set.
            showVisitReminder();
        }
    }

    /**
     * Mirrors onResume: it hides the reminder and the action bar while the fragment is not
     * visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(AppUtils.isNotEmpty(readEngagementPrefs()) && snackbar != null)
        {
            snackbar.dismiss();
        }
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).hide();
        }
    }


    /**
     * Reads the restart flag and the host callbacks before any view exists.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The static flag is consumed right away, so only the next attach after it was set skips
        // the dashboard.
        this.restartRequested = HomeActivity.middlewareMode;
        HomeActivity.middlewareMode = false;
        try {
            homeListener = (Callback) context;
            authListener = (OnVisibilityChangedListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the route, visit and order labels and sets the attendance submit and force-sync flags,
     * but only for users allowed to submit attendance in at least one way.
     */
    private void setupAttendanceCounts() {

        if (!PermissionUtils.hasAnyOfPermissions(
                context,
                ActionPermission.SUBMIT_ATTENDANCE,
                ActionPermission.SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR,
                ActionPermission.SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE
        )) {
            return;
        }

        viewModel.loadRouteLabel();
        viewModel.loadVisitLabel();
        viewModel.loadOrderLabel();

        // Submission is enabled from AttendanceHelper.isLastInToday, and the force-sync flag comes
        // from AttendanceHelper.isLastOutToday.
        viewModel.setSubmitEnabled(AttendanceHelper.isLastInToday(context));
        viewModel.setForceSyncFlag(AttendanceHelper.isLastOutToday(context));
    }

    /**
     * Several views share a target: the three profile views all open profile info, and the
     * pending-order, report, summary and market cards all open the order summary.
     */
    private void setupClickListeners() {
        binding.filterTop.ivUserProfile.setOnClickListener(this::onProfileInfoClick);
        binding.filterTop.titleView.setOnClickListener(this::onProfileClicked);
        binding.filterTop.roleView.setOnClickListener(this::onProfileEditClick);
        binding.chip.setOnClickListener(this::onOrdersClick);
        binding.layoutOne.setOnClickListener(this::onVisitClick);
        binding.filterTop.actionIcon1.setOnClickListener(this::onNotificationClick);
        binding.filterTop.ivSync.setOnClickListener(this::onSyncButtonClick);
        binding.pieChart.ivPrevious.setOnClickListener(this::onTasksClick);
        binding.pieChart.ivNext.setOnClickListener(this::onMelveNorClick);
        binding.secondImage.setOnClickListener(this::onCheckInClick);
        binding.firstImage.setOnClickListener(this::onAttendanceYesClick);
        binding.firstCard.setOnClickListener(this::onAttendanceNoClick);
        binding.layoutFive.setOnClickListener(this::onOrderSummaryClick);
        binding.summaryBinding.summaryLayout.setOnClickListener(this::onOrderReportClick);
        binding.layoutSix.setOnClickListener(this::onPendingOrderClick);
        binding.visitSummary.llVisitSummary.setOnClickListener(this::onMarketClick);
        binding.refreshLayout.setOnRefreshListener(this::onRefreshData);
        binding.layoutTwo.setOnClickListener(this::onTopInfoClick);
    }

    /**
     * All observers are bound to the view lifecycle owner, so they stop with the view instead of
     * outliving it.
     */
    private void observeDashboardData() {
        observeProfileImage(viewModel.getZaltaRoLabel());
        observeCustomers(viewModel.getMarketSummaries());
        observeMelveNor(viewModel.getMelveNor());

        observeFlag(viewModel.getSyncNecessary());
        observeMovements(viewModel.getMovements());
        observeSyncRequest(viewModel.getForceSync());
    }

    private static void onFlagChanged(Boolean ignored) {

    }

    private void onUpdateCheckDone() {

    }

    /**
     * Rebuilds the card grids, the badge and the attendance state, and fills the header from the
     * view model's current label values.
     */
    private void refreshAllCards() {

        binding.chip.setChipBackgroundColor(
                ColorStateList.valueOf(
                        context.getResources().getColor(R.color.colorWhite)
                )
        );
        // Creates the market adapter that onCustomersLoaded fills; customer updates that arrive
        // earlier are ignored.
        setupCardList();
        setupRecycler();
        onAttendanceUpdated();
        updateNotificationIcon();
        setupAttendanceCounts();
        checkAttendanceSubmission();

        if (!updateSkipped) {
            // if update was not launched upon startup
            checkAppVersion();
        }

        binding.filterTop.titleView.setText(viewModel.getPrimaryLabel().getValue());

        // The role line falls back to the footer label when the secondary label has no text.
        if (AppUtils.hasText(viewModel.getSecondaryLabel().getValue())) {
            binding.filterTop.roleView.setText(viewModel.getSecondaryLabel().getValue());
        } else {
            binding.filterTop.roleView.setText(viewModel.getFooterLabel().getValue());
        }
    }

    /**
     * Returns null when the preference is absent; otherwise it splits on commas, so a stored value
     * of A,17 gives the list [A, 17].
     */
    private List<String> readEngagementPrefs() {
        String engagementData = PrefStore.getString(context, "PREF_ENGAGEMENT", null);
        return (engagementData != null) ? Arrays.asList(engagementData.split(",")) : null;
    }

    /**
     * Chooses the retailer-type counts for the grid: it uses the cached plan record only when that
     * record is dated today, and otherwise counts customers for all markets with a null filter.
     */
    private void onZaltaRoChanged(DatedTitleRecord zaltaRo) {
        List<CustomerTypeCount> adapterSet;
        String zaltaRoAdapter;


        if (zaltaRo != null) {
            zaltaRoAdapter = zaltaRo.getLabel();
            Calendar dateOfLog = zaltaRo.getDueDate();
            Calendar now = Calendar.getInstance();

            // A missing due date counts as stale; a record dated yesterday also falls back to the
            // local counts.
            if (dateOfLog != null && DateUtils.isSameDay(dateOfLog, now)) {
                String zaltaRoAdapterString = zaltaRoAdapter;
                adapterSet = parseZaltaRoMarkets(zaltaRoAdapterString);
            } else {
                adapterSet = loadMarketsLocal();
            }
        } else {
            adapterSet = loadMarketsLocal();
        }

        showMarketList(adapterSet);
    }

    /**
     * Shown only when the order card is enabled; the cache key comes from a string resource, not a
     * literal.
     */
    private void observeTeamSummary() {
        if (!viewModel.isShowOrderCard()) {
            return;
        }

        LocationLogRepository
                .getInstance(DalveNoApplication.getInstance().getDatabase())
                .getById(context.getResources().getString(R.string.dashboard_team_summary))
                .observe(getViewLifecycleOwner(), this::onTeamSummaryChanged);
    }

    /**
     * A missing record, a missing date, or a date other than today resets the order cards to zero.
     */
    private void onTeamSummaryChanged(DatedTitleRecord summaryLog) {
        String summary = null;
        if (summaryLog != null) {
            summary = summaryLog.getLabel();
            Calendar dateOfLog = summaryLog.getDueDate();
            Calendar now = Calendar.getInstance();

            if (dateOfLog != null && DateUtils.isSameDay(dateOfLog, now)) {
                updateOrderCards(parseOrderSummary(summary));
                return;
            }
        }

        updateOrderCards(null);
    }

    /**
     * Observes the cached team summary with visits, under a literal key, when the visit-order card
     * is enabled.
     */
    private void observeVisitSummary() {
        if (!viewModel.isShowVisitOrderCard()) {
            return;
        }

        LocationLogRepository
                .getInstance(DalveNoApplication.getInstance().getDatabase())
                .getById("SUMMARY_OF_TEAM_WITH_VISIT")
                .observe(getViewLifecycleOwner(), this::onVisitSummaryChanged);
    }

    /**
     * Same freshness rule as onTeamSummaryChanged: only a record dated today fills the visit
     * cards; otherwise they are reset.
     */
    private void onVisitSummaryChanged(DatedTitleRecord summaryLog) {
        String summary = null;
        if (summaryLog != null) {
            summary = summaryLog.getLabel();
            Calendar dateOfLog = summaryLog.getDueDate();
            Calendar now = Calendar.getInstance();


            if (dateOfLog != null && DateUtils.isSameDay(dateOfLog, now)) {
                updateVisitCards(parseOrderSummary(summary));
                return;
            }
        }

        updateVisitCards(null);
    }

    /**
     * A null item shows 0 and a zero amount; each boxed field is null-checked separately, so a
     * summary with only an amount still shows that amount.
     */
    private void updateOrderCards(RetailerOrderReportAppSummaryOfTeamResponseData item) {
        int orderVolume = 0;
        double orderAmount = 0.0;
        double psrDoSales = 0.0;

        if (item != null) {
            if (item.getOrderFrom() != null) {
                // The Long from getOrderFrom is narrowed with intValue, so a value beyond the int
                // range would wrap.
                orderVolume = item.getOrderFrom().intValue();
            }
            if (item.getOrderAmount() != null) {
                orderAmount = item.getOrderAmount();
            }
            psrDoSales = item.getOrderVolume();
        }

        binding.textThree.setText(AppUtils.integerToString(orderVolume));
        binding.textTwo.setText(UiHelper.formatResource(context, R.string.common_taka_tv, orderAmount));

        // The detailed summary row, including volume, is written only when the view model allows
        // showing order volume.
        if (viewModel.isShowOrderVolume()) {
            binding.summaryBinding.fromText.setText(AppUtils.integerToString(orderVolume));
            binding.summaryBinding.amountText.setText(UiHelper.formatResource(context, R.string.common_taka_tv, orderAmount));
            binding.summaryBinding.volumeText.setText(AppUtils.doubleToString(psrDoSales));
        }
    }

    /**
     * Same pattern as updateOrderCards but keeps counts as long and also shows the visit count; a
     * null item shows all zeros.
     */
    private void updateVisitCards(RetailerOrderReportAppSummaryOfTeamResponseData item) {
        long visitCount = 0;
        long orderVolume = 0;
        double orderAmount = 0.0;
        double psrDoSales = 0.0;

        if (item != null) {
            if (item.getVisitCount() != null) {
                visitCount = item.getVisitCount();
            }
            if (item.getOrderFrom() != null) {
                orderVolume = item.getOrderFrom();
            }
            if (item.getOrderAmount() != null) {
                orderAmount = item.getOrderAmount();
            }
            psrDoSales = item.getOrderVolume();
        }

        binding.textFour.setText(AppUtils.longToString(visitCount));
        binding.textEight.setText(AppUtils.longToString(orderVolume));
        binding.textSeven.setText(UiHelper.formatResource(context, R.string.common_taka_tv, orderAmount));

        if (viewModel.isShowOrderVolume()) {
            binding.visitSummary.tvOrderVisitCount.setText(AppUtils.longToString(visitCount));
            binding.visitSummary.tvVisitOrderFrom.setText(AppUtils.longToString(orderVolume));
            binding.visitSummary.tvVisitOrderAmount.setText(UiHelper.formatResource(context, R.string.common_taka_tv, orderAmount));
            binding.visitSummary.tvOrderVolume.setText(AppUtils.doubleToString(psrDoSales));
        }
    }

    /**
     * Returns null for empty or blank text, which the card updaters treat like missing data.
     */
    private RetailerOrderReportAppSummaryOfTeamResponseData parseOrderSummary(String orderSummary) {
        RetailerOrderReportAppSummaryOfTeamResponseData item = null;
        if (AppUtils.hasText(orderSummary)) {
            Gson gson = new Gson();
            TypeToken<RetailerOrderReportAppSummaryOfTeamResponseData> token = new TypeToken<RetailerOrderReportAppSummaryOfTeamResponseData>() {
            };
            item = gson.fromJson(orderSummary, token.getType());
        }
        return item;
    }

    /**
     * Turns a cached JSON list of plan details into customer-type counts: it gathers distinct
     * market ids, finds the customers in those markets, then counts them by type.
     */
    private List<CustomerTypeCount> parseZaltaRoMarkets(String zaltaRoMarkets) {
        List<CustomerTypeCount> items = null;
        if (AppUtils.hasText(zaltaRoMarkets)) {
            Gson gson = new Gson();
            // A set, so markets repeated across plan entries are counted once; for example,
            // entries for markets 5, 5 and 9 give the ids {5, 9}.
            Set<Long> marketList = new HashSet<>();
            TypeToken<ArrayList<ZaltaRoDetailDTO>> token = new TypeToken<ArrayList<ZaltaRoDetailDTO>>() {
            };
            List<ZaltaRoDetailDTO> details = gson.fromJson(zaltaRoMarkets, token.getType());
            for (ZaltaRoDetailDTO detail : details) {
                // Null list elements from the JSON are skipped.
                if (detail == null) {
                    continue;
                }
                marketList.add(detail.getMarket().getId());
            }
            // Two queries: market ids to customer ids, then customer ids to counts per type.
            Set<Long> customerIds = new CustomerDao(context).findIdsByMarketIds(new ArrayList<>(marketList));
            items = new CustomerDao(context).countByCustomerTypeForIds(new ArrayList<>(customerIds));

        }
        return items;
    }


    private void observeCustomers(LiveData<List<DatedTitleRecord>> source) {
        source.observe(getViewLifecycleOwner(), this::onCustomersLoaded);
    }

    /**
     * The adapter is created in setupRecycler; until then, emitted lists are dropped.
     */
    private void onCustomersLoaded(List<DatedTitleRecord> list) {
        if (adapter != null) {
            adapter.setItemsAndMarkets(list, viewModel.getMarketLevels());
        }
    }

    /**
     * Shows the update dialog from the organization settings cached in the user session; it
     * returns quietly when those settings, the offered version or the download URL are missing.
     */
    private void checkAppVersion() {

        AndroidAppInfoDto organization = UserSession.getOrganization(context);
        if (organization == null) {
            return;
        }

        String minAppVersion = organization.getMinimumAndroidAppVersion();

        // A missing minimum version falls back to the same literal that the offered version is
        // compared against.
        if (minAppVersion == null) {
            minAppVersion = "2.70.9";
        }

        String appVersion = organization.getAndroidAppVersion();
        String appUrl = organization.getAndroidAppUrl();

        if (AppUtils.isEmpty(appVersion) || AppUtils.isEmpty(appUrl)) {
            return;
        }

        // The dialog appears only when compareVersions returns exactly 1 for the offered version
        // against the literal.
        int isOldAppVersion = AppUtils.compareVersions(
                appVersion,
                "2.70.9"
        );

        // The forced form, with no skip button, is used when the minimum version compares as 1
        // against the literal.
        boolean mustUpdate = AppUtils.compareVersions(
                        minAppVersion,
                        "2.70.9"
        ) == 1;


        if (isOldAppVersion == 1) {
            // the backend offers a newer version than the installed one
            AlertDialog alertDialog = new AlertDialog.Builder(context).setView(R.layout.app_update_alert_dialog).setCancelable(false).create();
            alertDialog.show();
            // The custom view of an AlertDialog is inflated when the dialog is shown, so these
            // lookups must come after show().
            Button installBtn = alertDialog.findViewById(R.id.btn_install);
            Button skipBtn = alertDialog.findViewById(R.id.btn_cancel);
            TextView message = alertDialog.findViewById(R.id.tv_body);

            if (mustUpdate) {
                // force update if minimum version is greater than installed version
                if(message != null ) message.setText(getResources().getString(R.string.app_update_message_force));
                if(skipBtn != null) skipBtn.setVisibility(View.GONE);
            } else {
                // normal update
                if(message != null) message.setText(getResources().getString(R.string.app_update_message_normal));
            }

            if (skipBtn != null) {
                skipBtn.setOnClickListener(v -> dismissDialog(alertDialog, v));
            }

            if (installBtn != null) {
                installBtn.setOnClickListener(v -> onInstallUpdate(alertDialog, v));
            }
        }
    }

    /**
     * Closes the update dialog without marking the update as skipped.
     */
    private static void dismissDialog(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    /**
     * Marks the update as handled so later refreshes do not ask again, then tells the host through
     * authListener.
     */
    private void onInstallUpdate(AlertDialog alertDialog, View view) {
        updateSkipped = true;
        alertDialog.dismiss();
        authListener.onVisibilityChanged(true);
    }

    /**
     * Shows a snackbar that stays up while an engagement preference exists; its VIEW action opens
     * the customer, distributor or site screen for the stored visit.
     */
    private void showVisitReminder() {
        List<String> reminderPref = readEngagementPrefs();
        if (AppUtils.isNotEmpty(reminderPref)) {
            // The anchor keeps the snackbar above the host's bottom navigation view.
            snackbar = Snackbar.make(binding.refreshLayout, getResources().getText(R.string.snackbar_visit_remaining), Snackbar.LENGTH_INDEFINITE)
                    .setAnchorView(requireActivity().findViewById(R.id.bottom_nav_view))
                            .setAction("VIEW", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Read again on click, so the action uses the values stored at
                                    // tap time; element 0 is matched against visit type names and
                                    // element 1 is parsed as the id.
                                    List<String> engagementPref = readEngagementPrefs();
                                    String engagementType = engagementPref.get(0);
                                    Long engagementRelId = Long.valueOf(engagementPref.get(1));
                                    // Customer and distributor visits load the record and stop
                                    // silently if it no longer exists; site visits pass only the
                                    // id to the navigation graph.
                                    if (AppUtils.equalsText(engagementType, VisitType.VISIT_FOR_CUSTOMER.getName())) {
                                        ApproveDTO item = new CustomerDao(getContext()).findById(engagementRelId);
                                        if (item == null) return;
                                        Intent intent = new Intent(getContext(), CustomerDetailsActivity.class);
                                        intent.putExtra("CUSTOMER_DETAILS_KEY", item);
                                        startActivity(intent);
                                    } else if (AppUtils.equalsText(engagementType, VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
                                        ApproveDTO item = new DistributorDao(getContext()).getById(engagementRelId);
                                        if (item == null) return;
                                        Intent intent = new Intent(getContext(), DistributorDetailsActivity.class);
                                        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", item);
                                        startActivity(intent);
                                    } else if (AppUtils.equalsText(engagementType, VisitType.VISIT_FOR_PROJECT.getName())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putLong("site_id", engagementRelId);
                                        NavController navHostController = Navigation.findNavController(((Activity)context).findViewById(R.id.my_nav_host_fragment));
                                        navHostController.navigate(R.id.dest_site_details,bundle);
                                    }
                                }
                            })
            ;
            snackbar.show();
        }
    }

    private void checkUpdateRequired() {
        if (!updateSkipped) {
            onUpdateCheckDone();
        }
    }

    /**
     * From API 23, opens the system prompt to exempt the app from battery optimisation whenever it
     * is not yet exempt, so the prompt returns on each creation until it is granted.
     */
    private void requestBatteryOptimization() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent batteryIntent = new Intent();
            String packageName = context.getPackageName();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean isIgnoringOptimizations = pm.isIgnoringBatteryOptimizations(packageName);
            if (!isIgnoringOptimizations) {
                batteryIntent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                batteryIntent.setData(Uri.parse("package:" + packageName));
                startActivity(batteryIntent);
            }
        }
    }


    /**
     * When the daily morning sync is enabled, asks for a sync if none was ever recorded, or if the
     * last one was before 07:00 today and it is now 07:00 or later.
     */
    private void checkMorningSync() {
        if (viewModel.isSyncDailyMorning()) {
            Calendar lastSyncTime = null;
            Calendar now = Calendar.getInstance();
            Calendar today7am = Calendar.getInstance();
            today7am.set(Calendar.HOUR_OF_DAY, 7);
            today7am.set(Calendar.MINUTE, 0);
            today7am.set(Calendar.SECOND, 0);

            // The stored value is epoch milliseconds as text; an empty value is treated as never
            // synced.
            String lastSyncText = AppPrefs.getLastSyncTime(context);
            if (AppUtils.hasNonEmptyText(lastSyncText)) {
                lastSyncTime = Calendar.getInstance();
                lastSyncTime.setTimeInMillis(Long.parseLong(lastSyncText));
            }
            // For example, a last sync yesterday at 18:00 with the time now 08:15 shows the
            // dialog; a last sync today at 06:30 with the time now 06:50 does not, because the
            // hour is still below 7.
            if (lastSyncTime == null || (lastSyncTime.before(today7am) && now.get(Calendar.HOUR_OF_DAY) >= 7)) {
                UiHelper.showFullDialog(context, false, R.string.dialog_title_warning,
                        R.string.dashboard_morning_sync, this::onMorningSyncConfirmed, null,
                        R.string.sync_now, R.string.common_skip);
            }
        }
    }

    private void onMorningSyncConfirmed(DialogInterface dialog, int which) {
        openSyncScreen();
    }


    /**
     * When developer options are on, shows a non-cancelable warning whose only button finishes the
     * host activity.
     */
    private void checkDeveloperMode() {
        if (DeviceInfo.isDevelopmentSettingsEnabled(context)) {
            showWarningDialog(R.string.developer_mode_on_alert_dialog, this::onLogoutConfirmed);
        }
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        finishActivity();
    }

    /**
     * Uses the stored sync flag; SyncActivity is started on top of the dashboard.
     */
    private void checkPendingSync() {
        if (AppPrefs.isShouldSync(context)) {
            openSyncScreen();
        }
    }

    /**
     * Reflects today's attendance in the binding's loading flag, then, for users allowed to submit
     * attendance who have not yet done so, offers to start it.
     */
    private void checkAttendanceSubmission() {
        boolean attendanceSubmittedToday = viewModel.isAttendanceSubmittedToday(context);
        // Set before the permission check, so the flag is updated for every user.
        binding.setLoading(attendanceSubmittedToday);

        if (!PermissionUtils.hasAnyOfPermissions(context, ActionPermission.SUBMIT_ATTENDANCE, ActionPermission.SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR, ActionPermission.SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE)) {
            return;
        }
        if (attendanceSubmittedToday) {
            return;
        }
        // When isLastInToday is false, submission is disabled and the dialog offers to go to
        // attendance now or later.
        boolean attendanceSubmitEnabled = AttendanceHelper.isLastInToday(context);
        viewModel.setSubmitEnabled(attendanceSubmitEnabled);
        if (!attendanceSubmitEnabled) {
            new AlertDialog.Builder(context).setTitle(R.string.dialog_title_message)
                    .setMessage(R.string.attendance_submit_request).setCancelable(true)
                    .setPositiveButton(R.string.action_dialog_ok, this::onAttendanceRequestConfirmed)
                    .setNegativeButton(R.string.action_dialog_later, null).create().show();
        }
    }

    /**
     * Goes through the same movement check as the visit card.
     */
    private void onAttendanceRequestConfirmed(DialogInterface dialog, int which) {
        onVisitCheckStart();
    }

    /**
     * Passing null instead of a market list gives the counts used when no current plan record
     * exists.
     */
    private List<CustomerTypeCount> loadMarketsLocal() {
        CustomerDao dao = new CustomerDao(context);
        List<CustomerTypeCount> marketsInfo = dao.countByCustomerTypeForMarkets(null);
        return marketsInfo;
    }

    /**
     * The plain customer total is always shown; the per-type grid is observed only when the user
     * may view retailer counts.
     */
    private void loadCustomerCount() {
        CustomerDao dao = new CustomerDao(context);
        List<CustomerDTO> customers = dao.findByFilter(null);
        // A null or empty result shows 0.
        int customerCount = AppUtils.isEmpty(customers) ? 0 : customers.size();
        binding.textSix.setText(UiHelper.formatResource(context, R.string.dashboard_customer_count, customerCount));

        if (!viewModel.isCanViewRetailerCount()) {
            return;
        }

        LocationLogRepository
                .getInstance(DalveNoApplication.getInstance().getDatabase())
                .getById("TOUR_PLAN_DATE_AND_TIME")
                .observe(getViewLifecycleOwner(), this::onZaltaRoChanged);
    }

    /**
     * Replaces blank type names with the text No Type in place, then builds a new two-column
     * adapter on every call.
     */
    private void showMarketList(List<CustomerTypeCount> items) {

        if (items != null) {
            for (CustomerTypeCount item : items) {
                if (AppUtils.isBlankText(item.getName())) {
                    item.setName("No Type");
                }

            }
        }

        RecyclerView recyclerView = binding.recyclerView;
        GridLayoutManager recyclerLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(recyclerLayoutManager);
        RetailerTypeGridAdapter recyclerAdapter = new RetailerTypeGridAdapter(context);
        recyclerAdapter.setItems(items);
        recyclerView.setAdapter(recyclerAdapter);
    }


    /**
     * Adds one distributor line to layoutThree when the market info card is enabled; each call
     * adds another view, and it runs once per view creation.
     */
    private void showDistributorCount() {
        if (!viewModel.isShowMarketInfo()) {
            return;
        }
        DistributorDao dao = new DistributorDao(context);
        List<DistributorDTO> distributors = dao.getAll();
        int distributorCount = AppUtils.isNotEmpty(distributors) ? distributors.size() : 0;
        DashboardDistributorListItemBinding itemBinding = DataBindingUtil
                .inflate(LayoutInflater.from(context),
                        R.layout.dashboard_distributor_list_item,
                        binding.layoutThree, false);

        // With exactly one distributor, its name is formatted into the string; any other count,
        // including 0, shows the number.
        if (distributorCount == 1) {
            DistributorDTO distributor = distributors.get(0);
            itemBinding.textView.setText(
                    UiHelper.formatResourceWithRef(
                            context,
                            R.string.team_distributor_count,
                            distributor.getName()
                    )
            );
        } else {
            itemBinding.textView.setText(
                    UiHelper.formatResource(
                            context,
                            R.string.team_distributor_count,
                            distributorCount
                    )
            );

        }
        binding.layoutThree.addView(itemBinding.getRoot());
    }


    /**
     * Two-column grid for the market summaries from the view model.
     */
    private void setupRecycler() {
        RecyclerView recyclerView = binding.listView;
        GridLayoutManager recyclerLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(recyclerLayoutManager);
        adapter = new MarketGridAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    private void observeProfileImage(LiveData<String> source) {
        source.observe(getViewLifecycleOwner(), this::loadProfileImage);
    }


    /**
     * The URL is normalized first; while loading and on failure the default profile icon is shown,
     * cropped to a circle.
     */
    private void loadProfileImage(String url) {
        Picasso.get().load(AppUtils.normalizeText(url))
                .placeholder(getResources().getDrawable(R.drawable.ic_profile))
                .error(getResources().getDrawable(R.drawable.ic_profile))
                .transform(new CircleTransform())
                .into(binding.filterTop.ivUserProfile);
    }

    /**
     * Three-column grid of dashboard shortcut items; fixed size because the item list does not
     * resize the view.
     */
    private void setupCardList() {
        RecyclerView recyclerView = binding.recyclerViewTwo;
        GridLayoutManager recyclerLayoutManager = new GridLayoutManager(context, 3);
        recyclerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(recyclerLayoutManager);

        DashboardItemAdapter adapter = new DashboardItemAdapter(context, viewModel.getDashboardItems());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called once for each presenter result; for example, with two requests started the first
     * result leaves 1 and the indicator visible, and the second leaves 0 and hides it.
     */
    private void updateProgressBar() {
        --pendingRequests;
        binding.progressIndicator.setVisibility(pendingRequests > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The swipe spinner is stopped right away; progress is shown by progressIndicator instead.
     */
    private void onRefreshData() {
        binding.refreshLayout.setRefreshing(false);
        reloadDashboard();
    }

    /**
     * Starts each summary request that the view model enables and shows the indicator for as long
     * as any is pending.
     */
    private void reloadDashboard() {
        binding.refreshLayout.setRefreshing(false);
        binding.progressIndicator.setVisibility(View.VISIBLE);
        requestVisitSync();
        requestOrderSync();
        requestTeamAttendance();
        // When no card is enabled the counter stays at 0, so the indicator that was just shown is
        // hidden again.
        if (pendingRequests <= 0) {
            binding.progressIndicator.setVisibility(View.GONE);
        }
    }

    private void requestVisitSync() {
        if (viewModel.isShowMelveNor()) {
            // Every request started here must be matched by exactly one updateProgressBar call in
            // onResult, or the counter never returns to zero.
            ++pendingRequests;
            MelveNorSummaryPresenter presenter
                    = new MelveNorSummaryPresenter(context, this);
            presenter.loadSummary(Calendar.getInstance());
        }
    }

    /**
     * Visit-order card summary; its result is matched under TeamVisitSummaryPresenter.requestCode.
     */
    private void requestOrderSync() {
        if (viewModel.isShowVisitOrderCard()) {
            ++pendingRequests;
            TeamVisitSummaryPresenter presenter
                    = new TeamVisitSummaryPresenter(context, this);
            presenter.loadSummary(Calendar.getInstance());
        }
    }

    /**
     * Order-card team summary; its result is matched under TeamSummaryPresenter.requestCode.
     */
    private void requestTeamAttendance() {
        if (viewModel.isShowOrderCard()) {
            ++pendingRequests;
            TeamSummaryPresenter presenter
                    = new TeamSummaryPresenter(context, this);
            presenter.loadSummary(Calendar.getInstance());
        }
    }

    /**
     * Draws the attendance pie from a cached JSON summary; a missing record, missing text or
     * unparsable empty content leaves the chart as it was.
     */
    private void updateMelveNorChart(DatedTitleRecord record) {
        if (record == null || record.getLabel() == null) {
            return;
        }

        MelveNorSummaryResponseData info = null;
        if (AppUtils.hasText(record.getLabel())) {
            Gson gson = new Gson();
            TypeToken<MelveNorSummaryResponseData> token = new TypeToken<MelveNorSummaryResponseData>() {

            };
            info = gson.fromJson(record.getLabel(), token.getType());
        }

        if (info == null) {
            return;
        }
        binding.pieChart.pieChart.setUsePercentValues(true);
        binding.pieChart.pieChart.getDescription().setEnabled(false);
        binding.pieChart.pieChart.getLegend().setEnabled(false);
        binding.pieChart.pieChart.setDrawEntryLabels(false);
        binding.pieChart.pieChart.setDrawHoleEnabled(true);
        binding.pieChart.pieChart.setHoleColor(Color.TRANSPARENT);
        binding.pieChart.pieChart.setTransparentCircleRadius(50f);

        // Absent counts become 0, so the labels and the slices never see null.
        Long teamSize = info.getTeamSize() != null ? info.getTeamSize() : 0L;
        Long presentCount = info.getPresentCount() != null ? info.getPresentCount() : 0L;
        Long absentCount = info.getAbsentCount() != null ? info.getAbsentCount() : 0L;
        Long onLeave = info.getOnLeaveCount() != null ? info.getOnLeaveCount() : 0L;

        String teamSizeText = "Team Size: " + teamSize;
        binding.pieChart.tvValue.setText(teamSizeText);

        String presentText = "Present: " + presentCount;
        binding.pieChart.tvTitle.setText(presentText);

        String absentText = "Absent: " + absentCount;
        binding.pieChart.tvLabel.setText(absentText);

        String onLeaveText = "Leave: " + onLeave;
        binding.pieChart.tvPercent.setText(onLeaveText);

        // Slice order is Present, Leave, Absent, matching the first three colours in chartColors
        // by position.
        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(presentCount.longValue(), "Present"));
        entries.add(new PieEntry(onLeave.longValue(), "Leave"));
        entries.add(new PieEntry(absentCount.longValue(), "Absent"));

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(chartColors);

        PieData chartDataSet = new PieData(dataSet);
        // Slice values are hidden; the counts appear in the text views and, for present, in the
        // centre.
        chartDataSet.setDrawValues(false);

        // The present count is rendered as bold coloured HTML in the hole.
        String centerText = "<font color='#005323'><b>" + presentCount + "</b></font>";
        binding.pieChart.pieChart.setCenterText(Html.fromHtml(centerText));
        binding.pieChart.pieChart.setCenterTextSize(16f);
        binding.pieChart.pieChart.getDescription().setEnabled(false);
        binding.pieChart.pieChart.animateY(1400, Easing.EasingOption.EaseInQuad);
        binding.pieChart.pieChart.setHoleRadius(70f);
        binding.pieChart.pieChart.setTransparentCircleRadius(65f);
        binding.pieChart.pieChart.setData(chartDataSet);
        binding.pieChart.pieChart.invalidate();
    }

    /**
     * Three colours added in slice order; the method appends on every call.
     */
    private void initChartColors() {
        chartColors.add(Color.parseColor("#00C1A2"));
        chartColors.add(Color.parseColor("#5278C7"));
        chartColors.add(Color.parseColor("#FF5F5F"));
    }

    /**
     * Shows the notification badge when an update or a notification is pending.
     */
    private void updateNotificationIcon() {
        // The badge is visible while either the update flag or the notification flag is set.
        binding.filterTop.noticeBadgeView.setVisibility(
                (UpdateNotificationPrefs.hasUpdate(context)
                        || UpdateNotificationPrefs.hasNotification(context))
                        ? View.VISIBLE : View.GONE
        );
    }

    private void onAttendanceUpdated() {
    }


    /**
     * Single entry point for task results: each branch matches a request id and returns, and an
     * ErrorInfo payload is turned into an exception that the catch block at the end only logs.
     */
    @Override
    public void onResult(ResultEvent result) {
        if (result == null) {
            return;
        }
        try {
            // A true result only sets the update flag; a false result leaves an existing flag
            // untouched.
            if (AppUtils.isIntegerEqual(result.getRequestId(), NoticeHasUpdateChecker.requestCode)) {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                if (result.getData() instanceof Boolean && AppUtils.isTrue((Boolean) result.getData())) {
                    UpdateNotificationPrefs.setHasUpdate(context, true);
                }
                onAttendanceUpdated();
                return;
            }

            // After the token update on logout succeeds, the host is told through homeListener.
            if (AppUtils.isIntegerEqual(result.getRequestId(), UserFirebaseTokenUpdateTask.taskId)) {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                refreshHomeData();
                return;
            }

            if (AppUtils.isIntegerEqual(result.getRequestId(), MelveNorSummaryPresenter.requestId)) {
                // The counter is lowered before the error check, so a failed request still
                // releases the progress indicator.
                updateProgressBar();
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }

                return;
            }

            if (AppUtils.isIntegerEqual(result.getRequestId(), TeamSummaryPresenter.requestCode)) {
                updateProgressBar();
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }

                return;
            }

            if (AppUtils.isIntegerEqual(result.getRequestId(), TeamVisitSummaryPresenter.requestCode)) {
                updateProgressBar();
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }

                return;
            }

            if (AppUtils.isIntegerEqual(result.getRequestId(), OnMoveLoader.requestTag)) {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();

                }

                // A payload that is not a Boolean throws here and ends in the catch block.
                boolean onMovement = (boolean) result.getData();
                AppPrefs.setOnMovementData(context, onMovement);

                binding.setLoading(onMovement);
                // While on a movement, today's movement list is fetched and a warning is shown
                // instead of opening attendance entry.
                if (onMovement) {
                    requestMovementList();
                    UiHelper.showOkDialog(context, R.string.movement_warning_title, R.string.movement_warning_message);
                } else {
                    openAttendanceAdd();
                }
                return;
            }
            if (AppUtils.isIntegerEqual(result.getRequestId(), MovementListLoader.requestTag)) {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();

                }

                // The list is stored as JSON under a resource-named title with today's date and
                // upserted, replacing any earlier record with that title.
                List<MovementListDto> body = (List<MovementListDto>) result.getData();
                Gson gson = new Gson();
                String movementListString = gson.toJson(body);
                DatedTitleRecord movementListRecord = new DatedTitleRecord();
                movementListRecord.setTitle(getString(R.string.movements_list_shared_pref_key));
                movementListRecord.setLabel(movementListString);
                movementListRecord.setDueDate(Calendar.getInstance());
                LocationLogRepository.getInstance(DalveNoApplication.getInstance().getDatabase()).upsert(movementListRecord);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests only the user's own movements, with both from and to set to today's ISO date.
     */
    private void requestMovementList() {
        MovementListRequest movementListRequest = new MovementListRequest();
        movementListRequest.setFromDate(DateUtils.formatIsoDate(Calendar.getInstance()));
        movementListRequest.setToDate(DateUtils.formatIsoDate(Calendar.getInstance()));
        movementListRequest.setSelfMovement(true);
        MovementListLoader movementListLoader = new MovementListLoader(getContext(), this);
        movementListLoader.setRequest(movementListRequest);
        movementListLoader.execute();
    }

    @Override
    public void onToggled(boolean isOn) {

    }

    /**
     * Each menu handler returns false, so the click is not marked as consumed.
     */
    private void setupNavigationMenu() {
        binding.filterTop.getRoot().getMenu().findItem(R.id.about).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                openSettings();
                return false;
            }
        });
        binding.filterTop.getRoot().getMenu().findItem(R.id.logout).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Logout happens only after the yes button of the confirmation dialog.
                UiHelper.showYesNoDialog(context, R.string.dialog_title_warning, R.string.dashboard_logout_message, this::b, null);
                return false;
            }

            private void b(DialogInterface dialogInterface, int i) {
                logout();
            }
        });

        binding.filterTop.getRoot().getMenu().findItem(R.id.profile_info).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                openProfileInfo();
                return false;
            }
        });
    }

    private void openSettings() {
        Intent settingsActivity = new Intent(getActivity(), SettingsActivity.class);
        // Started from the activity, so any result with code 6001 goes to the activity rather than
        // to this fragment.
        requireActivity().startActivityForResult(settingsActivity, 6001);
    }

    private void openProfileInfo() {
        NavController navHostController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navHostController.navigate(R.id.dest_profile_info);
    }

    private void finishActivity() {
        requireActivity().finish();
    }

    private void openAttendanceAdd() {
        NavController navHostController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navHostController.navigate(R.id.dest_attendance_add);
    }

    private void openMelveNorDetails() {
        NavController navHostController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navHostController.navigate(R.id.dest_team_presence_details);
    }

    private void openTopInfo() {
        NavController navHostController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navHostController.navigate(R.id.dest_dashboard_top_info_fragment);
    }

    /**
     * The pending-order, report, summary and market cards all open the same screen with these
     * extras.
     */
    private void openOrderSummary() {
        Intent openOrderActivity = new Intent(context, OrderSummaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 3);
        bundle.putBoolean("IS_PRIMARY", false);
        openOrderActivity.putExtras(bundle);
        startActivity(openOrderActivity);
    }

    /**
     * Logout begins by updating the push token on the server; the host hears of it once the task
     * result reaches onResult.
     */
    private void logout() {
        refreshFcmToken();
    }

    /**
     * Turns off automatic token creation, requests the current token and sends it to the server on
     * success, then deletes the local token; the listener runs asynchronously.
     */
    private void refreshFcmToken() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // A failed token fetch ends the logout chain quietly, so refreshHomeData is never
                // reached.
                if (!task.isSuccessful()) {
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();
                sendFcmToken(token);
            }
        });
        FirebaseMessaging.getInstance().deleteToken();
    }

    private void sendFcmToken(String token) {
        UserFirebaseTokenUpdateTask task = new UserFirebaseTokenUpdateTask(context, this);
        task.setToken(token);
        task.execute();
    }

    private void refreshHomeData() {
        if (this.homeListener != null) {
            this.homeListener.onDone();
        }
    }


    /**
     * Embeds today's task list when day-wise or date-wise routes may be viewed; replace keeps only
     * one child in the container.
     */
    private void showTodaysTask() {
        if (viewModel.isCanViewDayWiseRoute() || viewModel.isCanViewDateWiseRoute()) {
            TodaysTaskFragment todaysTaskFragment = TodaysTaskFragment.newInstance();
            todaysTaskFragment.setCallback(this);
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.todays_task, todaysTaskFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Embeds today's planned journey list in its own container when the user can view it.
     */
    private void openTodaysPjp() {
        if (viewModel.isCanViewPjp()) {
            TodayPjpFragment todayPjpFragment = TodayPjpFragment.newInstance();
            todayPjpFragment.setCallback(this);
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.ll_todays_task_pjp,todayPjpFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Its result is handled in onResult under OnMoveLoader.requestTag.
     */
    private void checkMovementStatus() {
        OnMoveLoader onMoveLoader = new OnMoveLoader(getContext(), this);
        onMoveLoader.execute();
    }

    private void openSyncScreen() {
        Intent startNewActivity = new Intent(context, SyncActivity.class);
        startActivity(startNewActivity);
    }

    /**
     * Clears saved engagement records once; the done flag is set only after deleteAll succeeds, so
     * a failure is retried on the next creation.
     */
    private void initLocalData() {
        if (AppPrefs.isSavedEngagementDataDeleted(context)) {
            return;
        }
        try {
            new EngagementDao(context).deleteAll();
            AppPrefs.setSavedEngagementDataDeleted(context, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable, so the supplied listener on OK is the only way out.
     */
    private void showWarningDialog(int warningMessage, DialogInterface.OnClickListener clickListener) {
        new AlertDialog.Builder(context).setTitle(R.string.dialog_title_warning)
                .setCancelable(false).setMessage(warningMessage)
                .setPositiveButton(R.string.ok, clickListener)
                .create().show();
    }


    /**
     * Uploads locally stored location points, each stamped with the device identifier and model,
     * when location permission exists and a token is present; every branch writes a log line.
     */
    private void sendLocationPoints() {
        if (!PermissionUtils.hasAnyPermission(context, ActionPermission.ENABLE_LOCATION_TRACKING, ActionPermission.ADD_LOCATION)) {
            logger.addLog("DashboardFragment:  ENABLE_LOCATION_TRACKING permission not enabled");
        } else {
            // Proceeds unless both tokens are empty, so either an access token or a refresh token
            // is enough.
            if (!(AppUtils.isEmpty(TokenStore.getAccessToken(context))
                    && AppUtils.isEmpty(TokenStore.getRefreshToken(context)))) {
                LocationPointDTO request = new LocationPointDTO();
                // from local db, get all locations
                List<LocationPointDTO.PointDTO> locationPoint = new LocationDao(context).getAll();
                String imei = DeviceInfo.getDeviceIdentifier(context);
                String deviceName = DeviceInfo.getDeviceModel();
                if (locationPoint != null) {
                    for (LocationPointDTO.PointDTO point : locationPoint) {
                        // Null entries from the DAO are skipped when the device fields are
                        // stamped.
                        if (point == null) {
                            continue;
                        }
                        try {
                            point.setImei(imei);
                            point.setDeviceName(deviceName);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    logger.addLog("DashboardFragment:  Location list empty");
                }
                // Nothing is sent for a null or empty list.
                if (AppUtils.isNotEmpty(locationPoint)) {
                    request.setPoints(locationPoint);
                    LocationUploadTask task = new LocationUploadTask(context, this);
                    task.upload(request);
                    logger.addLog("DashboardFragment:  Location update api called");
                }
            } else {
                logger.addLog("DashboardFragment:  token expired");
            }
        }
    }

    /**
     * Clears and rebuilds the movement list; with no items, only the binding's loading flag is
     * reset.
     */
    private void showMovements(List<MovementListDto> items) {
        binding.layoutFour.removeAllViews();
        if (AppUtils.isNotEmpty(items)) {
            TextView title = new TextView(context);
            title.setText(getString(R.string.movements_of_the_day_title));
            title.setTypeface(null, Typeface.BOLD);
            title.setTextColor(Color.BLACK);
            binding.layoutFour.addView(title);

            for (MovementListDto item : items) {
                TextView movement = new TextView(context);
                // Each line reads as destination (from to to) using the raw time strings.
                movement.setText(item.getDestination() + " (" + item.getFromTime() + " to " + item.getToTime() + ")");
                binding.layoutFour.addView(movement);
            }
        } else {
            binding.setLoading(false);
        }

    }

    /**
     * The two attendance views set the view model's sync flag to false and to true.
     */
    private void onAttendanceNoClick(View view) {
        viewModel.setSyncNecessary(false);
    }

    private void onAttendanceYesClick(View view) {
        viewModel.setSyncNecessary(true);
    }

    /**
     * Starts the same presenter request as the first step of a refresh, so its result also lowers
     * pendingRequests.
     */
    private void onTasksClick(View view) {
        requestVisitSync();
    }

    private void onMelveNorClick(View view) {
        openMelveNorDetails();
    }

    private void onTopInfoClick(View view) {
        openTopInfo();
    }

    private void onPendingOrderClick(View view) {
        openOrderSummary();
    }

    private void onOrderReportClick(View view) {
        openOrderSummary();
    }

    private void onOrderSummaryClick(View view) {
        openOrderSummary();
    }

    private void onMarketClick(View view) {
        openOrderSummary();
    }

    private void onNotificationClick(View view) {
        toggleNotificationTab();
    }

    /**
     * When only an update is pending, this clears it, hides the badge and opens tab 1; in every
     * other case it clears the notification flag and opens tab 0, leaving any update flag set.
     */
    private void toggleNotificationTab() {
        int tabToShow = 0;
        Bundle data = new Bundle();
        if (UpdateNotificationPrefs.hasUpdate(context) && !UpdateNotificationPrefs.hasNotification(context)) {
            // reset update prefs
            UpdateNotificationPrefs.setHasUpdate(context, false);
            binding.filterTop.noticeBadgeView.setVisibility(View.GONE);
            tabToShow = 1;
        } else {
            // reset notification prefs
            UpdateNotificationPrefs.setHasNotification(context, false);
            tabToShow = 0;
        }
        data.putInt("TAB_CURRENT_ITEM_POSITION", tabToShow);
        NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_notification_holder, data);
    }

    /**
     * Opens the sync screen only when the record's label is exactly true; a null record or label
     * is ignored.
     */
    private void onSyncResult(DatedTitleRecord item) {
        if(item == null || item.getLabel() == null)
        {
            return;
        }

        if(item.getLabel().equals("true"))
         {
             // The force-sync request is cleared before the sync screen is opened.
             viewModel.clearForceSync();
             openSyncScreen();
         }
    }

    /**
     * Starts the team summary request, with the same counter handling as a refresh.
     */
    private void onCheckInClick(View view) {
        requestTeamAttendance();
    }

    private void onSyncButtonClick(View view) {
        openSyncScreen();
    }

    private void observeMovements(LiveData<DatedTitleRecord> source) {
        source.observe(getViewLifecycleOwner(), this::onMovementsChanged);
    }

    /**
     * The cached label is parsed as a JSON list of movements and rendered.
     */
    private void onMovementsChanged(DatedTitleRecord item) {
        if (item == null) {
            return;
        }

        String summary = item.getLabel();
        Gson gson = new Gson();
        TypeToken<List<MovementListDto>> token = new TypeToken<List<MovementListDto>>() {
        };
        List<MovementListDto> items = gson.fromJson(summary, token.getType());
        showMovements(items);
    }

    private void observeMelveNor(LiveData<DatedTitleRecord> source) {
        source.observe(getViewLifecycleOwner(), this::updateMelveNorChart);
    }

    private void observeFlag(LiveData<Boolean> source) {
        source.observe(getViewLifecycleOwner(), flag -> onFlagChanged(flag));
    }

    private void observeSyncRequest(LiveData<DatedTitleRecord> source) {
        source.observe(getViewLifecycleOwner(), item -> onSyncResult(item));
    }


    private void onVisitClick(View view) {
        onVisitCheckStart();
    }


    private void onProfileClicked(View view) {
        openProfileInfo();
    }


    private void onProfileInfoClick(View view) {
        openProfileInfo();
    }


    private void onProfileEditClick(View view) {
        openProfileInfo();
    }


    private void onOrdersClick(View view) {
        onVisitCheckStart();
    }

    /**
     * Entry point shared by the visit card, the orders chip and the attendance prompt.
     */
    private void onVisitCheckStart() {
        // With PJP access the movement status is checked first, and the result in onResult
        // decides between the warning and attendance entry.
        if (viewModel.isCanViewPjp()) {
            checkMovementStatus();
        } else {
            openAttendanceAdd();
        }
    }

}
