/*
 * Shows a paged, filterable list of sites and drives the visit workflow for them: checking in,
 * starting or discarding a visit, checking out, and submitting a visit. Lists come from
 * ProjectEngagementViewModel, which gets its filter from the chip selection, the status shared in
 * ProgressViewModel and the search state; each page or full list that arrives queues its market
 * ids for one-at-a-time last-visit fetches. Location updates feed the view model and adapter,
 * refresh the near-me list and retry a site waiting for a position. Network results return through
 * onResult, which tells sync, last-visit, check-in and check-out replies apart by request id. The
 * in-progress visit is kept in preferences as a comma-separated list that most steps read back.
 */
package com.dalveno.generic.ui.project;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.Engagement.EngagementCheckInRequestDto;
import com.dalveno.generic.dto.Engagement.EngagementCheckOutRequestDto;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.ProjectLastVisitOrderRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.ProjectLastVisitOrderResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.distributor.DistributorDetailsActivity;
import com.dalveno.generic.ui.visit.VisitAddActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.support.AppPrefs;
import app.support.LocationHolder;
import app.support.PermissionUtils;

import app.cache.ProjectLastVisitCache;

import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.EngagementHelper;
import app.util2.PrefStore;
import app.util2.UiHelper;

import app.model2.Record;
import app.model2.ScoredTitleRecord;

import app.permission.ApprovalStatus;
import permission.ActionPermission;
import app.permission.VisitType;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.dashboard.filter.ReportState;

import app.dao.CustomerDao;
import app.dao.DistributorDao;

import app.project.SiteSyncStreamer;

import app.project.viewmodel.ProgressViewModel;
import app.project.viewmodel.SiteFilterAction;
import app.project.viewmodel.SiteFilterDialogFragment;
import app.project.viewmodel.SubmitMode;

import app.binding.ProjectListBinding;

import app.visit.CheckInSubmitter;
import app.visit.CheckOutSubmitter;

import app.engagement2.EngagementCheckInViewModel;

import engagement2.EngagementAddTask;
import engagement2.ProjectLastVisitOrderTask;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * Fragment to show list of sites
 */
public class SiteListFragment extends Fragment implements ResultListener, SiteListAdapter.OnSiteActionListener {

    private final String tag = "SiteListFragment";
    /**
     * Market ids still waiting for a last-visit fetch, in arrival order; fetchNextLastVisit takes
     * from the head.
     */
    private final Deque<Long> pendingLastVisitIds = new ArrayDeque<>();
    /**
     * Every id ever added to pendingLastVisitIds since the last first page, so a site seen again
     * on a later page or reload is not fetched twice.
     */
    private final Set<Long> queuedIds = new HashSet<>();
    private ProjectListBinding binding;
    private ProjectEngagementViewModel viewModel;
    private ProgressViewModel progressViewModel;
    private EngagementCheckInViewModel checkInViewModel;
    private FirebaseAnalytics firebaseAnalytics;
    private SiteListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Site whose check-in waits for a usable location; onLocationChanged takes it and clears it.
     */
    private Record pendingSite;
    /**
     * Project of a visit opened in VisitAddActivity; onResume uses it once, when the screen
     * returns, and then clears it.
     */
    private Long pendingProjectId;
    /**
     * Site behind the check-in now in flight; onResult needs it to save the engagement once the
     * server returns an id.
     */
    private Record checkInSite;

    /**
     * Lets onActivityCreated tell a first setup from a rebuilt view on the same fragment instance,
     * where loaded items are reused.
     */
    private boolean initialized = false;
    private SiteFilter filter = SiteFilter.NEAR_ME;
    /**
     * Becomes true after any chip tap, after which updateFilterChips stops choosing a default
     * filter.
     */
    private boolean filterChosen = false;
    private Snackbar remainingSnackbar;
    /**
     * True when the arguments carried a non-empty PROJECT_IDS array; switches the chip set and
     * skips the project-id observer.
     */
    private boolean projectFilter = false;
    private ProjectEngagementViewModel.VisitCounts visitCounts;
    /**
     * True from a refresh tap until the sync result arrives; fetchSites and onRefreshClicked do
     * nothing while it is set.
     */
    private boolean syncing = false;
    /**
     * True while a last-visit fetch chain is running, so queueLastVisitFetch does not start a
     * second one.
     */
    private boolean fetchingOrders = false;
    /**
     * Market of the last-visit request in flight, or null when no chain runs; onResult uses it as
     * the key for the saved result.
     */
    private Long currentMarketId;
    /**
     * True while a non-empty search is active; lists are then loaded whole with loadAll rather
     * than paged.
     */
    private boolean isSearching = false;
    /**
     * Last query passed to onSearchChanged, kept so onSitesLoaded can filter the full list once it
     * arrives.
     */
    private String searchQuery = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onAttach has already run by now, so context is set for the location service start.
        super.onCreate(savedInstanceState);
        LocationHolder.startLocationServices(context);
        // The observer is tied to the fragment, not its view, so location updates keep arriving
        // while the view is rebuilt.
        LocationHolder.getLocationLiveData().observe(this, this::onLocationChanged);
    }

    private void updateLocation() {
        // Takes the last known position held by LocationHolder so the list can use it before the
        // first live update.
        Double latitude = LocationHolder.getLatitude();
        Double longitude = LocationHolder.getLongitude();
        // An invalid pair leaves the view model and adapter unchanged and keeps the title text
        // visible.
        if (AppUtils.isInvalidLatLng(latitude, longitude)) {
            return;
        }
        viewModel.setLatitude(latitude);
        viewModel.setLongitude(longitude);
        if (adapter != null) {
            adapter.setLocation(latitude, longitude);
        }
        // The title text is hidden once any valid position is known.
        binding.titleText.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This view model is scoped to the fragment, while the next two are scoped to the activity
        // and so are shared with other screens of that activity.
        viewModel = new ViewModelProvider(this).get(ProjectEngagementViewModel.class);
        progressViewModel = new ViewModelProvider(requireActivity()).get(ProgressViewModel.class);
        checkInViewModel = new ViewModelProvider(requireActivity()).get(EngagementCheckInViewModel.class);
        binding.setProject(viewModel);
        // Arguments are read first because applyDefaultStatus reads the sort order they set and
        // the filter chips depend on projectFilter.
        readArguments();
        applyDefaultStatus();
        setupFilterListeners();
        // Runs before initViews, so adapter is still null here and the fetch it triggers returns
        // at once; the real first fetch happens below.
        setupFilters();
        updateLocation();
        // Builds the adapter with whatever position updateLocation just stored.
        initViews();
        viewModel.loadDataSource();
        observeViewModel();
        if (!initialized) {
            // On the first setup the list is fetched; afterwards the loaded items are shown again
            // without a fetch.
            refreshSitesList();
        } else {
            // Already initialized: show the loaded sites again.
            loadCachedSites();
        }
        initialized = true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.site_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Needed so the search, add, filter and refresh items of the options menu are created.
        setHasOptionsMenu(true);

        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        if (getActivity() != null) {
            // Assumes the hosting activity is an AppCompatActivity with an action bar; the cast
            // and the non-null check fail otherwise.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
                    .setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the start in onCreate, so the service stops only when the fragment itself is
        // destroyed, not on view rebuilds.
        LocationHolder.stopLocationServices();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.project_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        styleSearchView(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                onSearchChanged(s);
                // Returning false lets the SearchView keep its default handling of the submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Only an empty query is passed on as the user types; other text waits for submit.
                if (!AppUtils.hasText(s)) {
                    onSearchChanged(s);
                }
                return false;
            }
        });
    }


    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // The add item is hidden when the CREATE_PROJECT permission is missing.
        if (!PermissionUtils.hasPermission(context, ActionPermission.CREATE_PROJECT)) {
            final MenuItem item = menu.findItem(R.id.action_add);
            if (item != null) {
                item.setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                openSiteManage();
                return true;
            case R.id.action_filter:
                showFilterDialog();
                return true;
            case R.id.iv_refresh:
                onRefreshClicked();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The project is selected only if no engagement is still saved after returning from the
        // visit screen. For example, a visit that finished and cleared its engagement selects its
        // project; one left open does not.
        if (pendingProjectId != null && getSavedEngagement() == null) {
            viewModel.selectProject(pendingProjectId);
        }
        pendingProjectId = null;
        // Reconfigures the adapter and the remaining-visit snackbar from the current saved
        // engagement.
        refreshSites();

        ((HomeActivity) requireActivity()).showBottomNav();

        // Log the screen view to Firebase
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "SiteListFragment");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    @Override
    public void onCreateEngagement(Record site) {
        if (site == null) {
            return;
        }
        if (!viewModel.hasCurrentLocation()) {
            UiHelper.showLongToastRes(context, R.string.user_attendance_location_validation);
            return;
        }
        if (!viewModel.isWithinRange(site)) {
            UiHelper.showYesNoDialog(context, R.string.dialog_title_warning,
                    R.string.visit_discard_confirm, (d, w) -> onVisitDiscardConfirmed(d, w), null);
            return;
        }
        startVisitFlow(site);
    }

    @Override
    public void onSave(Record site) {
        if (site == null) {
            return;
        }
        if (viewModel.hasCurrentLocation() && viewModel.isWithinRange(site)) {
            startCheckInFlow(site);
            return;
        }
        // Without fine or coarse location permission the site is not kept, because no update will
        // arrive to retry it.
        if (!hasLocationPermission()) {
            UiHelper.showLongToastRes(context, R.string.user_attendance_location_validation);
            return;
        }
        // Retried once the next location update arrives
        pendingSite = site;
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }
        if (AppUtils.isIntegerEqual(event.getRequestId(), SiteSyncStreamer.requestTag)) {
            // The dialog can be gone already if the view was rebuilt, hence the null and showing
            // checks.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared before the reload so fetchSites no longer returns early.
            syncing = false;
            refreshSitesList();
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), ProjectLastVisitOrderTask.taskId)) {
            // A failed or unexpected reply saves nothing, but the chain still moves to the next id
            // below.
            if (!(event.getData() instanceof ErrorInfo)
                    && event.getData() instanceof ProjectLastVisitOrderResponseData) {
                ProjectLastVisitOrderResponseData response =
                        (ProjectLastVisitOrderResponseData) event.getData();
                String todayDate = DateUtils.currentDate();
                // Results are stored under today's date and the market id of the request in
                // flight.
                ProjectLastVisitCache.getInstance(DalveNoApplication.getInstance()
                        .getDatabase()).saveLastVisits(currentMarketId, todayDate, response.getContent());
            }
            // Called on success and failure alike, so one bad market does not stall the rest of
            // the queue.
            fetchNextLastVisit();
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), CheckInSubmitter.requestCode)) {
            try {
                Long id = null;
                if (!(event.getData() instanceof ErrorInfo)
                        && event.getData() instanceof BaseMicroServiceAddResponse) {
                    BaseMicroServiceAddResponse response = (BaseMicroServiceAddResponse) event.getData();
                    if (response.getData() != null) {
                        id = response.getData().getId();
                    }
                }
                // A missing or zero id is treated as a failed check-in: the pending site is
                // dropped and nothing is saved.
                if (id == null || id == 0L) {
                    checkInSite = null;
                    UiHelper.showOkDialog(context, R.string.dialog_title_error, R.string.engagement_check_in_failed);
                    return;
                }
                // Stored so a later check-out can send this id in submitCheckOut.
                AppPrefs.setEngagementCheckInId(context, id);
                if (checkInSite != null) {
                    saveEngagementAndRefresh(checkInSite);
                    checkInSite = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), CheckOutSubmitter.requestCode)) {
            try {
                // An error reply jumps to the catch block, so the engagement and check-in id stay
                // saved.
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // Read before clearEngagement runs so the project of the finished visit can still
                // be selected afterwards.
                Long visitProjectId = EngagementHelper.getVisitProjectId(getSavedEngagement());
                EngagementHelper.clearEngagement(context);
                AppPrefs.clearEngagementCheckInId(context);
                UiHelper.showLongToastRes(context, R.string.submit_successful);
                if (visitProjectId != null) {
                    viewModel.selectProject(visitProjectId);
                }
                refreshSites();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Retry path for a site kept in pendingSite. Unlike onSave it reports the allowed distance
     * when the site is out of range instead of waiting again.
     */
    private void validateAndStart(Record site) {
        if (!viewModel.hasCurrentLocation()) {
            UiHelper.showLongToastRes(context, R.string.user_attendance_location_validation);
            return;
        }
        if (viewModel.isWithinRange(site)) {
            startCheckInFlow(site);
            return;
        }
        Double max = viewModel.getMaxDistance();
        // The maximum is truncated for the message, for example 150.7 gives 150; a null maximum
        // shows 0.
        int distance = max != null ? max.intValue() : 0;
        UiHelper.showLongToast(context, context.getResources().getString(R.string.max_allowed_distance_validation, distance));
    }

    private boolean hasLocationPermission() {
        // Either fine or coarse permission is enough.
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(context,
                layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration2);

        adapter = new SiteListAdapter(context);
        Double latitude = viewModel.getLatitude();
        Double longitude = viewModel.getLongitude();
        if (!AppUtils.isInvalidLatLng(latitude, longitude)) {
            adapter.setLocation(latitude, longitude);
        }
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are considered.
                if (dy <= 0 || adapter == null || layoutManager == null) {
                    return;
                }
                int last = layoutManager.findLastVisibleItemPosition();
                // Loads the next page when the last visible row is within ten rows of the end. For
                // example, with 50 rows loaded, seeing row 40 triggers loadMore, while row 39 does
                // not.
                if (last >= adapter.getItemCount() - 10) {
                    viewModel.loadMore();
                }
            }
        });
    }

    private void fetchSites() {
        // Skipped before the adapter exists and during a sync, whose result triggers its own
        // reload.
        if (adapter == null || syncing) {
            return;
        }
        // The filter combines the status chosen in the shared ProgressViewModel, whether project
        // ids restrict the list, and the numeric sort code of the current chip.
        viewModel.applyFilter(progressViewModel.getSelectedItem(), projectFilter, toSortOrder());
        if (isSearching) {
            // A search needs every site so the adapter can filter them all; otherwise the paged
            // list restarts from its first page.
            viewModel.loadAll();
        } else {
            viewModel.reload();
        }
    }

    private void loadCachedSites() {
        if (adapter == null) {
            return;
        }
        List<Record> cached = viewModel.getLoadedItems();
        // Falls back to a normal fetch when nothing was loaded before.
        if (AppUtils.isEmpty(cached)) {
            fetchSites();
            return;
        }
        adapter.setSites(cached);
        // Cached items also queue last-visit fetches; ids already in queuedIds are not added
        // again.
        queueLastVisitFetch(cached);
    }

    /**
     * Maps the current chip to the sort code passed to applyFilter: SCHEDULED 0, VISITED 1,
     * NON_VISITED 2, NEAR_ME 3 and ALL 4. NEAR_ME is also the default branch.
     */
    private int toSortOrder() {
        switch (filter) {
            case SCHEDULED:
                return 0;
            case VISITED:
                return 1;
            case NON_VISITED:
                return 2;
            case ALL:
                return 4;
            case NEAR_ME:
            default:
                return 3;
        }
    }

    /**
     * Called on query submit and when the query is cleared, not on each keystroke. The first non-empty query loads every
     * site, and onSitesLoaded filters it. Later queries filter inside the adapter. An empty query
     * ends the search and reloads the paged list. An empty query while not searching does nothing.
     */
    private void onSearchChanged(String query) {
        if (adapter == null) {
            return;
        }
        String text = query == null ? "" : query;
        boolean wasSearching = isSearching;
        // Stored before any branch so onSitesLoaded filters with this text when the full list
        // arrives.
        searchQuery = text;
        if (AppUtils.hasText(text)) {
            isSearching = true;
            if (!wasSearching) {
                viewModel.loadAll();
            } else {
                // The full list is already in the adapter, so only the adapter filter runs again.
                adapter.getFilter().filter(text);
            }
        } else if (wasSearching) {
            isSearching = false;
            // Resets the view model's finished state before reloading, so the paged list starts
            // over when the search ends.
            viewModel.resetFinished();
            refreshSitesList();
        }
    }

    private void queueLastVisitFetch(List<Record> sites) {
        // The view model picks which market ids to look up, given these sites and the owner id of
        // the selected status item.
        List<Long> ids = viewModel.filterIds(sites, getSelectedProjectId());
        if (AppUtils.isEmpty(ids)) {
            return;
        }
        for (Long id : ids) {
            // Skips null ids and the market whose request is in flight. For example, with ids 5,
            // 7, 5 and 7 in flight, only 5 is queued, and only once.
            if (id == null || AppUtils.isLongEqual(id, currentMarketId)) {
                continue;
            }
            // Set.add returns false for an id seen before, which keeps the deque free of repeats.
            if (queuedIds.add(id)) {
                pendingLastVisitIds.add(id);
            }
        }
        // Only one fetch chain runs at a time. Each result in onResult calls fetchNextLastVisit,
        // which keeps the chain going until the deque is empty.
        if (fetchingOrders || pendingLastVisitIds.isEmpty()) {
            return;
        }
        fetchingOrders = true;
        fetchNextLastVisit();
    }

    private void fetchNextLastVisit() {
        // poll returns null on an empty deque, which ends the chain.
        Long id = pendingLastVisitIds.poll();
        if (id == null) {
            fetchingOrders = false;
            // Both flags are reset together so the next queueLastVisitFetch starts a new chain.
            currentMarketId = null;
            return;
        }
        // onResult reads this to know which market the next result belongs to. It must stay set
        // until that result is saved.
        currentMarketId = id;
        ProjectLastVisitOrderRequest request = new ProjectLastVisitOrderRequest();
        // Each request gets a fresh random GUID.
        request.setGuid(UUID.randomUUID().toString());
        request.setMarketId(id);
        // This fragment is the listener, so the reply comes back through onResult under
        // ProjectLastVisitOrderTask.taskId.
        ProjectLastVisitOrderTask task = new ProjectLastVisitOrderTask(context, this);
        task.fetchLastVisitOrder(request);
    }

    private void startSync() {
        // The dialog cannot be cancelled. onResult dismisses it when the sync result arrives.
        progressDialog = ProgressDialog.show(context, "", getString(R.string.progress_dialog_message), true, false);
        AppDatabase database = DalveNoApplication.getInstance().getDatabase();
        // Cached last visits are cleared before the sync starts, and onResult refills them as the
        // reloaded list queues fetches again.
        ProjectLastVisitCache.getInstance(database).clearAllLastVisits();
        SiteSyncStreamer streamer = new SiteSyncStreamer(context, this);
        // Its completion arrives in onResult under SiteSyncStreamer.requestTag.
        streamer.start(database);
    }

    private void initViews() {
        setupRecyclerView();
    }

    private void onRemainingVisitClick(View view) {
        openPendingVisitDetails();
    }

    private void updateRemainingSnackbar(List<String> engagement) {
        if (AppUtils.isNotEmpty(engagement)) {
            // An indefinite snackbar already on screen is left in place rather than stacked.
            if (remainingSnackbar != null && remainingSnackbar.isShown()) {
                return;
            }
            // Anchored above the bottom navigation so it does not cover it; its action opens the
            // site, customer or distributor of the saved visit.
            remainingSnackbar = Snackbar.make(binding.getRoot(), R.string.snackbar_visit_remaining,
                            Snackbar.LENGTH_INDEFINITE)
                    .setAnchorView(requireActivity().findViewById(R.id.bottom_nav_view))
                    .setAction(R.string.view, view -> onRemainingVisitClick(view));
            remainingSnackbar.show();
        } else if (remainingSnackbar != null) {
            remainingSnackbar.dismiss();
            remainingSnackbar = null;
        }
    }

    private void openPendingVisitDetails() {
        List<String> engagement = getSavedEngagement();
        // The saved engagement needs at least two entries: the visit-for type first and the id
        // second.
        if (AppUtils.isEmpty(engagement) || engagement.size() < 2) {
            return;
        }
        String visitFor = engagement.get(0);
        Long id;
        try {
            id = Long.valueOf(engagement.get(1));
        } catch (NumberFormatException e) {
            return;
        }
        // The visit-for text picks the target: customer and distributor open their details
        // activities with the record from the local table, while a project goes to the site
        // details destination. An unknown type or a missing record does nothing.
        if (AppUtils.equalsText(visitFor, VisitType.VISIT_FOR_CUSTOMER.getName())) {
            CustomerDao dao = new CustomerDao(getContext());
            ApproveDTO dto = dao.findById(id);
            if (dto == null) {
                return;
            }
            Intent intent = new Intent(getContext(), CustomerDetailsActivity.class);
            intent.putExtra("CUSTOMER_DETAILS_KEY", dto);
            startActivity(intent);
        } else if (AppUtils.equalsText(visitFor, VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
            DistributorDao dao = new DistributorDao(getContext());
            ApproveDTO dto = dao.getById(id);
            if (dto == null) {
                return;
            }
            Intent intent = new Intent(getContext(), DistributorDetailsActivity.class);
            intent.putExtra("DISTRIBUTOR_DETAILS_KEY", dto);
            startActivity(intent);
        } else if (AppUtils.equalsText(visitFor, VisitType.VISIT_FOR_PROJECT.getName())) {
            Bundle bundle = new Bundle();
            bundle.putLong("site_id", id);
            NavController navController = Navigation.findNavController(
                    requireActivity().findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_site_details, bundle);
        }
    }

    private void openSiteManage() {
        NavController navController = Navigation.findNavController(binding.getRoot());
        navController.navigate(R.id.dest_site_manage);
    }

    private void styleSearchView(SearchView searchView) {
        //magnifier icon
        ImageView searchIcon = searchView.findViewById(R.id.search_button);
        searchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_black));

        //text and hint color
        EditText theTextArea = searchView.findViewById(R.id.search_src_text);
        theTextArea.setHintTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        theTextArea.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));

        //"x" close button icon
        ImageView closeButtonImage = searchView.findViewById(R.id.search_close_btn);
        closeButtonImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_black));
    }

    private void setupFilters() {
        updateFilterChips();
    }

    private void updateFilterChips() {
        // Whether the view model holds any project ids; without them the scheduled chip is hidden
        // in the normal mode.
        boolean hasProjects = viewModel.hasProjectIds();
        // With a project list the scheduled chip is hidden and the visited and not-visited chips
        // are shown; otherwise the scheduled chip is relabelled as today and those two are hidden.
        if (projectFilter) {
            binding.chipDone.setVisibility(View.GONE);
            binding.chipPlanned.setVisibility(View.VISIBLE);
            binding.chipClosed.setVisibility(View.VISIBLE);
            binding.chipActive.setVisibility(View.VISIBLE);
            binding.chipAll.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
        } else {
            binding.chipDone.setText(R.string.customer_filter_today);
            binding.chipDone.setVisibility(hasProjects ? View.VISIBLE : View.GONE);
            binding.chipClosed.setVisibility(View.GONE);
            binding.chipActive.setVisibility(View.GONE);
            binding.chipPlanned.setVisibility(View.VISIBLE);
            binding.chipAll.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
        // A default is chosen only until the user taps a chip. Without a project list and with
        // project ids the default is SCHEDULED; every other case falls back to NEAR_ME.
        if (!filterChosen) {
            if (!projectFilter && hasProjects) {
                filter = SiteFilter.SCHEDULED;
                binding.chipDone.setChecked(true);
            } else {
                filter = SiteFilter.NEAR_ME;
                binding.chipPlanned.setChecked(true);
            }
        }
        updateChipStates();
        updateCountLabels();
        // Also runs on each project-id change, so the list follows the default chosen just above.
        refreshSitesList();
        updateProgressText();
    }

    // -------------------------------------------------------------------------
    // Count label helpers
    // -------------------------------------------------------------------------

    private void updateCountLabels() {
        // Count labels are shown only on the chips of the project-list mode.
        if (projectFilter) {
            updateProjectCountLabels();
        }
    }

    private void updateProjectCountLabels() {
        // Missing counts are treated as zero.
        int rejected = visitCounts != null ? visitCounts.rejectedCount : 0;
        int draft = visitCounts != null ? visitCounts.draftCount : 0;
        // The not-visited label shows rejectedCount minus draftCount, while the visited label
        // shows draftCount. For example, 10 and 4 give labels of 4 and 6.
        int notVisited = rejected - draft;

        binding.chipClosed.setText(getString(R.string.site_filter_visited_count, draft));
        binding.chipActive.setText(getString(R.string.site_filter_not_visited_count, notVisited));
    }

    // -------------------------------------------------------------------------

    private void showFilterDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Shown as a child fragment of this one.
        SiteFilterDialogFragment dialogFragment = SiteFilterDialogFragment.newInstance();
        dialogFragment.show(ft, "filter");
    }

    private void observeViewModel() {
        // All observers use the view lifecycle, so they are added again each time the view is
        // rebuilt and removed with it.
        observePages();
        observeSites();
        observeCounts();
        observeProgress(progressViewModel.getProgress());
        observeDone(progressViewModel.isDone());
        observeData();
        observeCheckInRequest(checkInViewModel.getCheckInRequest());
        observeProjectIds();
    }

    private void observeCounts() {
        viewModel.getCountLiveData().observe(getViewLifecycleOwner(), this::onCountsChanged);
    }

    private void onCountsChanged(ProjectEngagementViewModel.VisitCounts counts) {
        // Kept so the chip labels and progress bar can be redrawn later without a new count.
        visitCounts = counts;
        updateProgressText();
        updateCountLabels();
    }

    private void observeSites() {
        viewModel.getListLiveData().observe(getViewLifecycleOwner(), this::onSitesLoaded);
    }

    private void observePages() {
        viewModel.getPageLiveData().observe(getViewLifecycleOwner(), this::onPageResult);
    }

    private void onSitesLoaded(List<Record> sites) {
        // A null list or missing adapter is ignored.
        if (sites == null || adapter == null) {
            return;
        }
        // Full-list results are used only while searching; paged results arrive through
        // onPageResult.
        if (!isSearching) {
            return;
        }
        adapter.setSites(sites);
        if (AppUtils.hasText(searchQuery)) {
            adapter.getFilter().filter(searchQuery);
        }
        queueLastVisitFetch(sites);
    }

    private void onPageResult(ProjectEngagementViewModel.PageResult result) {
        // Only a result for which consume() returns true is applied.
        if (result == null || adapter == null || !result.consume()) {
            return;
        }
        if (result.firstPage) {
            // A first page starts a new list, so the dedup set and the waiting queue are emptied
            // before queuing its ids. A fetch already in flight still finishes.
            queuedIds.clear();
            pendingLastVisitIds.clear();
            adapter.setSites(result.items);
        } else {
            adapter.addSites(result.items);
        }
        queueLastVisitFetch(result.items);
    }

    private void observeProgress(LiveData<Boolean> done) {
        done.observe(getViewLifecycleOwner(), this::onProgressChanged);
    }

    private void onProgressChanged(Boolean done) {
        // A true value refetches the list and is then reset to false so the same value does not
        // refetch again.
        if (done) {
            fetchSites();
            progressViewModel.setProgress(Boolean.FALSE);
        }
    }

    private void observeCheckInRequest(LiveData<EngagementCheckInRequestDto> request) {
        request.observe(getViewLifecycleOwner(), this::onCheckInRequest);
    }

    private void onCheckInRequest(EngagementCheckInRequestDto request) {
        // A request posted to the shared checkInViewModel is submitted here.
        if (request != null) {
            startCheckIn(request);
            // Cleared after submitting, because LiveData hands its last value to each new observer
            // and a rebuilt view would submit the request again.
            checkInViewModel.setCheckInRequest(null);
        }
    }

    private void observeDone(LiveData<Boolean> done) {
        done.observe(getViewLifecycleOwner(), this::onDoneChanged);
    }

    private void onDoneChanged(Boolean done) {
        // Handled the same way as the progress flag: one fetch, then reset to false.
        if (done) {
            fetchSites();
            progressViewModel.setDone(Boolean.FALSE);
        }
    }

    private void observeProjectIds() {
        // With a fixed project list from the arguments the project-id updates are not observed.
        if (projectFilter) {
            return;
        }
        viewModel.getProjectIdsLiveData().observe(getViewLifecycleOwner(), this::onProjectIdsChanged);
    }

    private void onProjectIdsChanged(Set<Long> ids) {
        // Stored before the chips are redrawn because updateFilterChips asks the view model
        // whether project ids exist.
        viewModel.setProjectIdSet(ids);
        updateFilterChips();
    }

    private void observeData() {
        LiveData<List<ScoredTitleRecord>> data = viewModel.getDataLiveData();
        // The data LiveData may be null, in which case no observer is added.
        if (data != null) {
            data.observe(getViewLifecycleOwner(), this::onDataChanged);
        }
    }

    private void onDataChanged(List<ScoredTitleRecord> projects) {
        // The allowed distance comes from EngagementHelper.getMinDistance over the loaded records,
        // and the adapter is reconfigured with it.
        viewModel.setMaxDistance(EngagementHelper.getMinDistance(projects));
        refreshSites();
    }


    private void onLocationChanged(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // A zero latitude or longitude is treated as no fix and changes nothing.
        if (AppUtils.isDoubleNotEqual(latitude, 0.0)
                && AppUtils.isDoubleNotEqual(longitude, 0.0)) {
            viewModel.setLatitude(latitude);
            viewModel.setLongitude(longitude);
            binding.titleText.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setLocation(latitude, longitude);
            }
            // The list is refetched only for the near-me chip, outside a search, when no reset
            // load is running and while the view model reports it is below its page limit.
            if (filter == SiteFilter.NEAR_ME && !isSearching
                    && !viewModel.isResetLoading() && viewModel.isBelowPageLimit()) {
                fetchSites();
            }

            if (pendingSite != null) {
                Record pending = pendingSite;
                // Cleared before retrying so a failed attempt is not repeated on every later
                // update.
                pendingSite = null;
                validateAndStart(pending);
            }
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // TYPE defaults to 0 when absent.
            int sort = bundle.getInt("TYPE", 0);
            viewModel.setSortOrder(sort);
            long[] array = bundle.getLongArray("PROJECT_IDS");
            viewModel.setProjectIds(array);
            // A null or empty array leaves projectFilter false.
            projectFilter = array != null && array.length > 0;
        }
    }

    private void applyDefaultStatus() {
        // Only the first setup sets the status, so a status chosen later survives view rebuilds.
        if (!initialized) {
            int sortOrder = viewModel.getSortOrder();
            String status = ApprovalStatus.APPROVED.getName();
            // Sort order 2 shows items waiting for approval; every other value shows approved
            // ones.
            if (sortOrder == 2) {
                status = ApprovalStatus.WAITING_FOR_APPROVAL.getName();
            }
            ReportState state = new ReportState();
            state.setCode(status);
            progressViewModel.setSelectedItem(state);
        }
    }

    private void setupFilterListeners() {
        binding.chipDone.setOnClickListener(this::onScheduledClick);
        binding.chipClosed.setOnClickListener(this::onVisitedClick);
        binding.chipActive.setOnClickListener(this::onNonVisitedClick);
        binding.chipPlanned.setOnClickListener(this::onNearMeClick);
        binding.chipAll.setOnClickListener(this::onAllClick);
    }

    private void onScheduledClick(View view) {
        selectScheduledFilter();
    }

    private void onVisitedClick(View view) {
        selectVisitedFilter();
    }

    private void onNonVisitedClick(View view) {
        selectNonVisitedFilter();
    }

    private void onNearMeClick(View view) {
        selectNearMeFilter();
    }

    private void onAllClick(View view) {
        selectAllFilter();
    }

    /**
     * Each list refresh goes through fetchSites and so keeps its adapter and sync checks.
     */
    private void refreshSitesList() {
        fetchSites();
    }

    private void onRefreshClicked() {
        // Ignores taps while a sync is already running. onResult clears the flag.
        if (syncing) {
            return;
        }
        // Set before the sync starts; onResult clears it.
        syncing = true;
        startSync();
    }

    /**
     * The five select methods differ only in the filter and chip. Each marks the choice as the
     * user's, redraws the chip colors, refetches the list and redraws the progress label.
     */
    private void selectScheduledFilter() {
        filterChosen = true;
        filter = SiteFilter.SCHEDULED;
        binding.chipDone.setChecked(true);
        updateChipStates();
        refreshSitesList();
        updateProgressText();
    }

    private void selectVisitedFilter() {
        filterChosen = true;
        filter = SiteFilter.VISITED;
        binding.chipClosed.setChecked(true);
        updateChipStates();
        refreshSitesList();
        updateProgressText();
    }

    private void selectNonVisitedFilter() {
        filterChosen = true;
        filter = SiteFilter.NON_VISITED;
        binding.chipActive.setChecked(true);
        updateChipStates();
        refreshSitesList();
        updateProgressText();
    }

    private void selectNearMeFilter() {
        filterChosen = true;
        filter = SiteFilter.NEAR_ME;
        binding.chipPlanned.setChecked(true);
        updateChipStates();
        refreshSitesList();
        updateProgressText();
    }

    private void selectAllFilter() {
        filterChosen = true;
        filter = SiteFilter.ALL;
        binding.chipAll.setChecked(true);
        updateChipStates();
        refreshSitesList();
        updateProgressText();
    }

    private void refreshSites() {
        if (adapter == null) {
            return;
        }
        // The saved engagement decides whether the adapter shows a visit in progress and which
        // project it belongs to.
        List<String> engagement = getSavedEngagement();
        Long projectId = viewModel.resolveProjectId(engagement);
        // This fragment is passed as the listener, so taps in the list come back to
        // onCreateEngagement and onSave.
        adapter.configure(viewModel.getCanCreate(), EngagementHelper.hasEngagementData(engagement), projectId,
                viewModel.getMaxDistance(), viewModel.isVisitSummaryAddable(), this);
        updateRemainingSnackbar(engagement);
    }

    @Nullable
    private EngagementCheckInRequestDto createCheckInRequest(Record site) {
        // A site without a parent id cannot be checked in, and both callers then do nothing.
        if (site == null || site.getParentId() == null) {
            return null;
        }
        EngagementCheckInRequestDto request = new EngagementCheckInRequestDto();
        request.setGuid(UUID.randomUUID().toString());
        request.setProjectId(site.getParentId());
        // Uses the position last stored in the view model.
        request.setLatitude(viewModel.getLatitude());
        request.setLongitude(viewModel.getLongitude());
        return request;
    }

    private void startCheckInFlow(Record site) {
        // When a check-in image is required, the check-in screen is opened instead of submitting
        // now.
        if (viewModel.isCheckInImageRequired()) {
            openCheckInScreen(site);
        } else {
            beginCheckIn(site);
        }
    }

    private void beginCheckIn(Record site) {
        EngagementCheckInRequestDto request = createCheckInRequest(site);
        if (request == null) {
            return;
        }
        // Kept so the check-in result in onResult can save the engagement for this site.
        checkInSite = site;
        startCheckIn(request);
    }

    private void startCheckIn(EngagementCheckInRequestDto request) {
        // The reply comes back through onResult under CheckInSubmitter.requestCode.
        CheckInSubmitter submitter = new CheckInSubmitter(context, this);
        submitter.submit(request);
    }

    private void openCheckInScreen(Record site) {
        EngagementCheckInRequestDto request = createCheckInRequest(site);
        if (request == null) {
            return;
        }
        // Set here too, so a check-in submitted after the image screen can still save the
        // engagement in onResult.
        checkInSite = site;
        Bundle bundle = new Bundle();
        // The request travels as a Serializable argument to the check-in destination.
        bundle.putSerializable("ENGAGEMENT_CHECK_IN_REQUEST", request);
        NavController navController = Navigation.findNavController(binding.getRoot());
        navController.navigate(R.id.dest_engagement_check_in, bundle);
    }

    private void saveEngagementAndRefresh(Record site) {
        long startTime = System.currentTimeMillis();
        // A random UUID is passed in the imei argument.
        String imei = UUID.randomUUID().toString();
        Long projectId = site.getParentId();
        // Note the argument order: longitude is passed before latitude.
        EngagementHelper.saveEngagement(context, projectId, startTime, viewModel.getLongitude(), viewModel.getLatitude(), imei, null);
        refreshSites();
    }

    private void updateChipStates() {
        // Exactly one chip is shown as selected, the one that matches the current filter.
        styleFilterChip(binding.chipDone, filter == SiteFilter.SCHEDULED);
        styleFilterChip(binding.chipClosed, filter == SiteFilter.VISITED);
        styleFilterChip(binding.chipActive, filter == SiteFilter.NON_VISITED);
        styleFilterChip(binding.chipPlanned, filter == SiteFilter.NEAR_ME);
        styleFilterChip(binding.chipAll, filter == SiteFilter.ALL);

    }

    private void startVisitFlow(Record site) {
        List<String> savedEngagement = getSavedEngagement();
        long startTime = System.currentTimeMillis();
        // The saved engagement is rewritten with a new start time and then read back, so the
        // dialog below captures the updated list.
        EngagementHelper.saveEngagementFromList(context, savedEngagement, startTime);
        List<String> engagement = getSavedEngagement();
        if (viewModel.getAddAction() == SiteFilterAction.NAVIGATE_TO_VISIT_ADD) {
            // Kept so onResume can select this project when the visit screen returns.
            pendingProjectId = site.getParentId();
            Intent intent = new Intent(context, VisitAddActivity.class);
            intent.putExtra("VISIT_FOR", VisitType.VISIT_FOR_PROJECT.getName());
            intent.putExtra("site", site);
            startActivity(intent);
        } else {
            // The position is captured now, when the dialog opens, not when the user confirms.
            Double latitude = viewModel.getLatitude();
            Double longitude = viewModel.getLongitude();
            UiHelper.showYesNoDialog(context, R.string.dialog_title_warning,
                    R.string.engagement_add_submit_confirm,
                    (d, w) -> onSubmitConfirmed(latitude, longitude, site, engagement, startTime, d, w),
                    null);
        }
    }

    private void clearEngagementAndRefresh() {
        EngagementHelper.clearEngagement(context);
        refreshSites();
    }

    private void submitVisit(Record project, List<String> engagement,
                             Double stopLatitude, Double stopLongitude, long startTime) {
        EngagementDTO dto = EngagementHelper.buildEngagement(context, project, engagement, stopLatitude, stopLongitude);
        // In the local mode the upload is scheduled and the visit cleared at once; otherwise it is
        // sent now and cleared only when the server accepts it.
        if (viewModel.getSaveAction() == SubmitMode.SAVE_LOCAL_AND_SCHEDULE_WORKER) {
            EngagementHelper.scheduleVisitUpload(context, dto, startTime);
            EngagementHelper.clearEngagement(context);
            UiHelper.showLongToastRes(context, R.string.submit_successful);
            viewModel.selectProject(project.getParentId());
            refreshSites();
        } else {
            // Sent with an age of zero and marked as a project visit.
            dto.setAgeBeforeRequest(0L);
            dto.setVisitFor(VisitType.VISIT_FOR_PROJECT.getName());
            EngagementAddTask addTask = new EngagementAddTask(context,
                    (ResultEvent event) -> onVisitSubmitResult(project, event));
            addTask.addEngagement(dto);
        }
    }

    private void styleFilterChip(Chip chip, boolean selected) {
        // Selected chips get white text on the primary color; others get black text on the toolbar
        // background.
        int textColor = ContextCompat.getColor(context, selected ? R.color.colorWhite : R.color.colorBlack);
        chip.setTextColor(textColor);
        chip.setChipBackgroundColorResource(selected ? R.color.colorPrimary : R.color.colorToolbarBackground);
    }

    private void updateProgressText() {
        // approvedCount is the target and pendingCount the number done; missing counts are zero.
        int visitLimit = visitCounts != null ? visitCounts.approvedCount : 0;
        int visitDone = visitCounts != null ? visitCounts.pendingCount : 0;
        // The maximum is at least 1 and progress never passes it. For example, counts of 0 and 3
        // give a maximum of 1, progress 1 and the text "3/0".
        binding.progressIndicator.setMax(Math.max(visitLimit, 1));
        binding.progressIndicator.setProgress(Math.min(visitDone, Math.max(visitLimit, 1)));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int start = builder.length();
        // The done count is drawn green and bold, followed by "/target" in black.
        builder.append(String.valueOf(visitDone));
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorGreen)),
                start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = builder.length();
        builder.append("/").append(String.valueOf(visitLimit));
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorBlack)),
                start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.subtitleText.setText(builder);
    }

    private void onSubmitConfirmed(Double latitude, Double longitude, Record site, List<String> engagement, long startTime, DialogInterface dialog, int which) {
        // canEdit selects a check-out of the stored check-in; otherwise a full visit is submitted.
        if (viewModel.canEdit()) {
            submitCheckOut(latitude, longitude);
        } else {
            submitVisit(site, engagement, latitude, longitude, startTime);
        }
    }

    private void submitCheckOut(Double latitude, Double longitude) {
        Long id = AppPrefs.getEngagementCheckInId(context);
        // A missing or zero check-in id shows an error and sends nothing.
        if (id == null || id == 0) {
            UiHelper.showOkDialog(context, R.string.dialog_title_error, R.string.engagement_check_out_invalid_id);
            return;
        }
        EngagementCheckOutRequestDto request = new EngagementCheckOutRequestDto();
        request.setGuid(UUID.randomUUID().toString());
        request.setEngagementId(id);
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        // The reply comes back through onResult under CheckOutSubmitter.requestCode.
        CheckOutSubmitter submitter = new CheckOutSubmitter(context, this);
        submitter.submit(request);
    }

    private void onVisitSubmitResult(Record project, ResultEvent event) {
        if (event != null && AppUtils.isIntegerEqual(event.getRequestId(), EngagementAddTask.taskId)) {
            // On an error reply the engagement stays saved, so the visit can be submitted again.
            if (!(event.getData() instanceof ErrorInfo)) {
                EngagementHelper.clearEngagement(context);
                UiHelper.showLongToastRes(context, R.string.submit_successful);
                viewModel.selectProject(project.getParentId());
                refreshSites();
            }
        }
    }

    private void onVisitDiscardConfirmed(DialogInterface dialog, int which) {
        clearEngagementAndRefresh();
    }

    private List<String> getSavedEngagement() {
        // Returns null when nothing is saved; otherwise the comma-separated value split into a
        // fixed-size list.
        String saved = PrefStore.getString(context, "PREF_ENGAGEMENT", null);
        return saved == null ? null : Arrays.asList(saved.split(","));
    }

    private Long getSelectedProjectId() {
        ReportState state = progressViewModel.getSelectedItem();
        // Yields the owner id of the selected status item's selection, or null when there is none.
        if (state != null && state.getSelection() != null) {
            return state.getSelection().getOwnerId();
        }
        return null;
    }

    /**
     * Which chip is active; toSortOrder turns it into the sort code given to the view model.
     */
    private enum SiteFilter {
        SCHEDULED,
        VISITED,
        NON_VISITED,
        NEAR_ME,
        ALL
    }

}
