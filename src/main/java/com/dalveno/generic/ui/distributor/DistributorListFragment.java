/*
 * Lists distributors, sorted by distance from the device's latest location or filtered by visit
 * status, and runs the check-in, visit and check-out flow for a tapped distributor. Lifecycle
 * callbacks create the view models, read an optional list of distributor IDs from the arguments,
 * and register LiveData observers that feed the adapter. A check-in goes straight to the server,
 * or through a check-in screen whose request comes back in a shared view model. The tapped row is
 * held in pendingDistributor and pendingFlag until the result arrives. Each loader and submitter
 * gets this fragment as its listener, and onResult dispatches their results by request ID,
 * refreshing the local distributor cache and storing or clearing the engagement check-in ID that a
 * later check-out needs.
 */
package com.dalveno.generic.ui.distributor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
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
import androidx.appcompat.app.ActionBar;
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
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorLastVisitOrderRequest;
import com.dalveno.generic.dto.Engagement.EngagementCheckInRequestDto;
import com.dalveno.generic.dto.Engagement.EngagementCheckOutRequestDto;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.visit.VisitAddActivity;
import com.dalveno.generic.workmanager.VisitWorker;
import com.dalveno.robiSfa.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import app.binding.FragmentDistributorListBinding;
import app.cache.DistributorRepository;
import app.dao.CustomerDao;
import app.dao.DistributorDao;
import app.dao.EngagementDao;
import app.dashboard.filter.MarketTypeFilter;
import app.distributor.DistributorFilterDialog;
import app.distributor.DistributorFilterViewModel;
import app.engagement.EngagementAddTask;
import app.engagement2.EngagementCheckInViewModel;
import app.mapper.DistributorMapper;
import app.model.NavDestination;
import app.model2.RangeMetricRecord;
import app.model2.ScoredTitleRecord;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.VisitType;
import app.support.AppPrefs;
import app.support.LocationHolder;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;
import app.visit.CheckInSubmitter;
import app.visit.CheckOutSubmitter;
import app.visit2.VisitFormData;

import distributor.LastVisitOrderLoader;
import distributor.SyncAppListLoader;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * List of distributors with check-in, visit and check-out handling. Position, filter state and the
 * single in-flight check-in are kept in fields, and all network results come back through
 * onResult.
 */
public class DistributorListFragment extends Fragment implements ResultListener {
    private FragmentDistributorListBinding binding;
    /**
     * Current device coordinates. They start at 0.0 and are replaced by the location LiveData in
     * onLocationChanged or by the last known position in fetchLastLocation. They are copied into
     * the adapter and into every check-in, check-out and engagement request.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    private DistributorAdapter adapter;

    /**
     * Set at the end of onActivityCreated, so the first distributor load and the default market
     * filter happen only the first time the view is built for this fragment instance.
     */
    private boolean initialized = false;
    /**
     * The last submitted search text. updateFilterCounts passes it to the view model so the
     * visited and not-visited counts match the searched rows.
     */
    private String searchQuery = "";

    private DistributorViewModel viewModel;
    private DistributorFilterViewModel sessionViewModel;
    private EngagementCheckInViewModel engagementViewModel;

    /**
     * Parsed from the DISTRIBUTOR_ID_LIST argument. When it is non-empty, the screen works on just
     * these distributors: the visit-status chips are shown and loads go through the ID-based view
     * model calls.
     */
    private List<Long> distributorIds;
    /**
     * True by default and whenever the near-me chip is picked. While true, submitDistributors
     * sorts rows by distance, and a location change resubmits the current list.
     */
    private boolean nearMeFilter = true;
    /**
     * Latest list from getDistributorsByIds, kept so that visit counts can be recomputed after a
     * later search without reloading.
     */
    private List<RangeMetricRecord> pendingList;
    private FirebaseAnalytics mFirebaseAnalytics;

    private Context context;
    /**
     * TRUE for the visited chip, FALSE for not visited, and null for the all or near-me chips,
     * which means no status filter.
     */
    private Boolean visitedFilter;

    /**
     * While this is non-null, a check-in is in flight and further check-in taps are ignored. It is
     * cleared in the check-in branch of onResult, on success or on failure, and when the view
     * returns from the check-in screen without a request.
     */
    private RangeMetricRecord pendingDistributor;
    private SyncAppListLoader distributorRequest;
    /**
     * The in-range flag passed with the pending check-in tap, handed to adapter.recordVisit once
     * the server returns a check-in ID.
     */
    private boolean pendingFlag;

    /**
     * All observers use the view lifecycle owner, so they are dropped when the view is destroyed
     * and registered again on the next onActivityCreated. The ID-based load is started last, once
     * the other observers are in place.
     */
    private void observeAll() {
        observeDistributors(viewModel.getDistributors());
        observeSecondSyncFlag(sessionViewModel.getCloseEvent());
        observeFirstSyncFlag(sessionViewModel.getResetEvent());
        observeServerTime(viewModel.getMessage());
        observeVisitHistory(viewModel.getTargets());
        observeCheckIn(engagementViewModel.getCheckInRequest());
        loadDistributorsForVisit();
    }

    private void observeDistributors(LiveData<List<RangeMetricRecord>> source) {
        source.observe(getViewLifecycleOwner(), this::onDistributorsUpdated);
    }

    private void observeFirstSyncFlag(LiveData<Boolean> source) {
        source.observe(getViewLifecycleOwner(), this::onFirstSyncFlag);
    }

    private void observeSecondSyncFlag(LiveData<Boolean> source) {
        source.observe(getViewLifecycleOwner(), this::onSecondSyncFlag);
    }

    private void observeServerTime(LiveData<String> source) {
        source.observe(getViewLifecycleOwner(), this::checkServerDate);
    }

    /**
     * getTargets may hand back null, in which case no visit-history observer is registered and the
     * maximum allowed distance is not updated.
     */
    private void observeVisitHistory(LiveData<List<ScoredTitleRecord>> source) {
        if (source == null) {
            return;
        }
        source.observe(getViewLifecycleOwner(), this::onVisitHistoryLoaded);
    }

    private void observeCheckIn(LiveData<EngagementCheckInRequestDto> source) {
        source.observe(getViewLifecycleOwner(), this::onCheckInReady);
    }

    /**
     * Hides the missing-location notice at once when a location is already cached, without waiting
     * for the next LiveData emission.
     */
    private void hideLocationWarning() {
        LiveData<Location> location = LocationHolder.getLocationLiveData();
        if (location.getValue() != null) {
            binding.summaryTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs viewModel and context to be set, so it runs only after onAttach and after the view
     * models are created in onActivityCreated. Until it runs, adapter is null and
     * submitDistributors returns without doing anything.
     */
    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration divider = new DividerItemDecoration(
            context,
            layoutManager.getOrientation()
        );
        binding.distributorRecyclerView.setLayoutManager(layoutManager);
        binding.distributorRecyclerView.addItemDecoration(divider);

        // Row taps open a visit through onSelectDistributor, and row actions start a check-in
        // through onCheckInRequested with the row's in-range flag.
        adapter = new DistributorAdapter(context, viewModel);
        adapter.setLocation(latitude, longitude);
        adapter.setOnSelectListener(this::onSelectDistributor);
        adapter.setOnActionListener(this::onCheckInRequested);
        binding.distributorRecyclerView.setAdapter(adapter);
    }

    /**
     * With distributor IDs, the chip row is shown and the generic chip container hidden, and the
     * reverse without them. The checked-change listener is attached only in the ID mode, because
     * the status chips work only on that ID list.
     */
    private void setupFilterChips() {
        boolean audienceFilter = AppUtils.isNotEmpty(distributorIds);
        binding.chipContainer.setVisibility(
            audienceFilter ? View.GONE : View.VISIBLE
        );
        binding.chipScrollView.setVisibility(
            audienceFilter ? View.VISIBLE : View.GONE
        );
        binding.chipGroup.setVisibility(
            audienceFilter ? View.VISIBLE : View.GONE
        );
        if (!audienceFilter) {
            return;
        }
        binding.chipGroup.setOnCheckedChangeListener(
            (group, checkedId) -> onFilterChipChanged(group, group.getCheckedChipIds())
        );
    }

    private void bindRefreshButton() {
        binding.countTextView.setOnClickListener(this::onRefreshClicked);
    }

    /**
     * Installs an empty MarketTypeFilter on the activity-scoped session model when none exists
     * yet, so that loadDistributors and fetchLastVisitOrder receive a filter state. An existing
     * filter, for example one set through the filter dialog, is kept.
     */
    private void initMarketIfMissing() {
        if (!initialized && sessionViewModel.getFilterState() == null) {
            MarketTypeFilter defaultFilter = new MarketTypeFilter();
            sessionViewModel.setFilterState(defaultFilter);
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // The argument holds the IDs as one string that AppUtils.parseLongList turns into a list.
        // A missing argument leaves distributorIds as it was.
        String ids = args.getString("DISTRIBUTOR_ID_LIST");
        distributorIds = AppUtils.parseLongList(ids);
    }

    private void loadDistributorsForVisit() {
        if (AppUtils.isEmpty(distributorIds)) {
            return;
        }
        viewModel
            .getDistributorsByIds(distributorIds)
            .observe(getViewLifecycleOwner(), this::onDistributorsLoaded);
    }

    /**
     * Stores the list for later recounts and refreshes the visited and not-visited numbers on the
     * chips. The rows themselves come through the getDistributors observer.
     */
    private void onDistributorsLoaded(List<RangeMetricRecord> distributors) {
        pendingList = distributors;
        updateFilterCounts();
    }

    private void onDistributorsUpdated(List<RangeMetricRecord> distributors) {
        submitDistributors(distributors);
    }

    /**
     * Both sync flags reload distributors with the current filter state and then post false back.
     * This way each true value triggers one reload, and a re-delivered true does not reload again.
     */
    private void onFirstSyncFlag(Boolean value) {
        if (Boolean.TRUE.equals(value)) {
            viewModel.loadDistributors(sessionViewModel.getFilterState());
            sessionViewModel.postReset(false);
        }
    }

    private void onSecondSyncFlag(Boolean value) {
        if (Boolean.TRUE.equals(value)) {
            viewModel.loadDistributors(sessionViewModel.getFilterState());
            sessionViewModel.postClose(false);
        }
    }

    /**
     * Observed with the fragment lifecycle from onCreate. Any exception, for example a null value,
     * is caught and printed, so a bad update leaves the previous coordinates in place.
     */
    private void onLocationChanged(Location value) {
        try {
            latitude = value.getLatitude();
            longitude = value.getLongitude();
            binding.summaryTextView.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setLocation(latitude, longitude);
            }
            // Resorting happens only in near-me mode. Other filters keep their order when the
            // device moves.
            if (nearMeFilter) {
                submitDistributors(
                    viewModel.getDistributors().getValue()
                );
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Acts only while the current coordinates fail AppUtils.isInvalidLatLng. It then takes the
     * last position held by LocationHolder, but only if that position is non-null and itself
     * valid, so a bad cached fix never overwrites the fields.
     */
    private void fetchLastLocation() {
        if (!AppUtils.isInvalidLatLng(latitude, longitude)) {
            return;
        }
        LatLng last =
            LocationHolder.getLatLng();
        if (last == null) {
            return;
        }
        if (AppUtils.isInvalidLatLng(last.latitude, last.longitude)) {
            return;
        }
        latitude = last.latitude;
        longitude = last.longitude;
        if (adapter != null) {
            adapter.setLocation(latitude, longitude);
        }
    }

    /**
     * The view model computes both counts from pendingList filtered by searchQuery. The visited
     * count goes on fourthChip and the not-visited count on thirdChip, each inside the bracketed
     * string resources.
     */
    private void updateFilterCounts() {
        viewModel.updateCounts(pendingList, searchQuery);
        binding.fourthChip.setText(
            UiHelper.formatResource(
                context,
                R.string.distributor_filter_visited_bracket,
                viewModel.getVisitedCount()
            )
        );
        binding.thirdChip.setText(
            UiHelper.formatResource(
                context,
                R.string.distributor_filter_not_visited_bracket,
                viewModel.getNotVisitedCount()
            )
        );
    }

    /**
     * Before setupRecycler has run, the list is ignored. In near-me mode it is passed through
     * sortByDistance with the current coordinates; otherwise it goes to the adapter unchanged.
     */
    private void submitDistributors(List<RangeMetricRecord> distributors) {
        if (adapter == null) {
            return;
        }
        List<RangeMetricRecord> result = nearMeFilter
            ? viewModel.sortByDistance(distributors, latitude, longitude)
            : distributors;
        adapter.setDistributors(result);
    }

    private void onRefreshClicked(View view) {
        syncAndReload();
    }

    /**
     * Only the first checked ID is used, and an empty selection is ignored, so unchecking
     * everything keeps the previous filter. Example: the not-visited chip gives visitedFilter
     * FALSE and nearMeFilter false; the near-me chip gives visitedFilter null and nearMeFilter
     * true.
     */
    private void onFilterChipChanged(
        ChipGroup group,
        List<Integer> checkedIds
    ) {
        if (checkedIds.isEmpty()) {
            return;
        }
        int chipId = checkedIds.get(0);
        // Each chip is styled as selected only when its own ID matches, so exactly one chip looks
        // active after any valid change.
        styleChip(
            binding.firstChip,
            chipId == R.id.chip_visit_filter_all
        );
        styleChip(
            binding.fourthChip,
            chipId == R.id.chip_visit_filter_visited
        );
        styleChip(
            binding.thirdChip,
            chipId == R.id.chip_visit_filter_not_visited
        );
        styleChip(
            binding.secondChip,
            chipId == R.id.chip_visit_filter_near_me
        );

        visitedFilter = chipId == R.id.chip_visit_filter_visited
            ? Boolean.TRUE
            : chipId == R.id.chip_visit_filter_not_visited
                ? Boolean.FALSE
                : null;
        nearMeFilter = (chipId == R.id.chip_visit_filter_near_me);
        viewModel.loadDistributorsByIdsAndStatus(distributorIds, visitedFilter);
    }

    /**
     * The local distributor cache is cleared and refilled in onResult once the response arrives,
     * which then chains the last-visit-order fetch.
     */
    private void syncAndReload() {
        distributorRequest = new SyncAppListLoader(context, this);
        distributorRequest.execute();
    }

    /**
     * Parses the server time in the pattern month name, day, year, 12-hour time and AM/PM. When
     * the text is empty, cannot be turned into a calendar, or is not today, the last visit orders
     * are fetched again.
     */
    private void checkServerDate(String raw) {
        Calendar stamp = AppUtils.isEmpty(raw)
            ? null
            : DateUtils.parseCalendar("MMMM dd, yyyy hh:mm a", raw);
        if (stamp == null || !DateUtils.isToday(stamp)) {
            fetchLastVisitOrder();
        }
    }

    /**
     * A check-in already in flight blocks new taps. When a check-in image is required, the request
     * is built and sent from the check-in screen; otherwise it is submitted here.
     */
    private void onCheckInRequested(RangeMetricRecord distributor, boolean inRange) {
        if (pendingDistributor != null) {
            return;
        }
        if (viewModel.isCheckInImageRequired()) {
            startCheckInScreen(distributor, inRange);
            return;
        }
        EngagementCheckInRequestDto request = buildCheckInRequest(distributor);
        if (request == null) {
            return;
        }
        // The row and its flag are stored before submitting so the check-in branch of onResult can
        // mark this row as visited once the ID arrives.
        pendingDistributor = distributor;
        pendingFlag = inRange;
        submitCheckIn(request);
    }

    /**
     * A tap with invalid coordinates shows the location toast and stops. canVisit runs the same
     * location check again before its distance test.
     */
    private void onSelectDistributor(RangeMetricRecord distributor) {
        if (distributor == null) {
            return;
        }
        if (AppUtils.isInvalidLatLng(latitude, longitude)) {
            UiHelper.showLongToastRes(
                context,
                R.string.user_attendance_location_validation
            );
            return;
        }
        if (!canVisit(distributor)) {
            return;
        }
        startVisit(distributor);
    }

    /**
     * Returns null when the distributor or its second ID is null, and callers then stop without
     * setting pendingDistributor. Each request gets a fresh random UUID as its guid, and the
     * current coordinates at the moment of the tap.
     */
    private EngagementCheckInRequestDto buildCheckInRequest(RangeMetricRecord distributor) {
        if (distributor == null || distributor.getSecondId() == null) {
            return null;
        }
        EngagementCheckInRequestDto request = new EngagementCheckInRequestDto();
        request.setGuid(UUID.randomUUID().toString());
        request.setDistributorId(distributor.getSecondId());
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        return request;
    }

    /**
     * The request travels to the check-in destination as a serializable argument. That screen is
     * expected to post it back through EngagementCheckInViewModel, which onCheckInReady observes.
     */
    private void startCheckInScreen(RangeMetricRecord distributor, boolean inRange) {
        EngagementCheckInRequestDto request = buildCheckInRequest(distributor);
        if (request == null) {
            return;
        }
        pendingDistributor = distributor;
        pendingFlag = inRange;
        Bundle args = new Bundle();
        args.putSerializable(
            "ENGAGEMENT_CHECK_IN_REQUEST",
            request
        );
        Navigation.findNavController(binding.getRoot())
            .navigate(R.id.dest_engagement_check_in, args);
    }

    /**
     * The shared LiveData is reset to null after submitting. Otherwise the same request would be
     * delivered again to the observer that a recreated view registers, and it would be submitted
     * twice.
     */
    private void onCheckInReady(EngagementCheckInRequestDto request) {
        if (request == null) {
            return;
        }
        submitCheckIn(request);
        engagementViewModel.setCheckInRequest(null);
    }

    /**
     * The visit start is recorded in the view model's stored preference with the distributor's
     * second ID and the current coordinates before any screen or dialog opens.
     * submitCompletedEngagement and the remaining-visit snackbar later read that stored
     * preference.
     */
    private void startVisit(@NonNull RangeMetricRecord distributor) {
        viewModel.recordVisitFromPreference(
            distributor.getSecondId(),
            latitude,
            longitude
        );
        openVisitAdd(distributor);
    }

    /**
     * When a visit summary can be added, VisitAddActivity opens with request code 2004, which
     * onActivityResult matches. Otherwise the user is asked to confirm submitting the engagement.
     */
    private void openVisitAdd(RangeMetricRecord distributor) {
        if (viewModel.isVisitSummaryAddable()) {
            Intent intent = new Intent(context, VisitAddActivity.class);
            intent.putExtra("DISTRIBUTOR_DETAILS_KEY", DistributorMapper.toDistributorDTO(distributor));
            intent.putExtra(
                "VISIT_FOR",
                VisitType.VISIT_FOR_DISTRIBUTOR.getName()
            );
            startActivityForResult(intent, 2004);
            return;
        }
        UiHelper.showYesNoMessageDialog(
            context,
            R.string.dialog_title_warning,
            getString(R.string.engagement_add_submit_confirm),
            (dialog, which) -> {
                onConfirmCheckOut(distributor, dialog, which);
            },
            null
        );
    }

    /**
     * Chooses how the visit is closed. With engagements allowed, a server check-out is sent for
     * the stored check-in ID. Otherwise a complete engagement is built from the stored visit
     * preference.
     */
    private void onConfirmCheckOut(
        RangeMetricRecord distributor,
        DialogInterface dialog,
        int which
    ) {
        if (viewModel.isEngagementAllowed()) {
            submitCheckOut();
            return;
        }
        submitCompletedEngagement(distributor);
    }

    /**
     * The age is set to 0 because the engagement is posted right away. The result returns to
     * onResult under EngagementAddTask.requestId.
     */
    private void submitOnlineEngagement(EngagementDTO engagement) {
        engagement.setAgeBeforeRequest(0L);
        engagement.setVisitFor(VisitType.VISIT_FOR_DISTRIBUTOR.getName());
        EngagementAddTask task = new EngagementAddTask(context, this);
        task.addEngagement(engagement);
    }

    /**
     * Reads the stored preference by position: 2 is the check-in time in milliseconds, 3
     * longitude, 4 latitude, 5 the external ID, 6 the check-out time in milliseconds. The fields
     * are read in a fixed order, so if one read or parse throws, that field and every later one
     * keep their defaults of 0 or null.
     */
    private void submitCompletedEngagement(RangeMetricRecord distributor) {
        List<String> preference = viewModel.getStoredPreference();
        long checkIn = 0L;
        long checkOut = 0L;
        double checkLat = 0;
        double checkLon = 0;
        String externalId = null;
        try {
            externalId = preference.get(5);
            checkIn = Long.parseLong(preference.get(2));
            checkOut = Long.parseLong(preference.get(6));
            checkLon = Double.parseDouble(preference.get(3));
            checkLat = Double.parseDouble(preference.get(4));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Integer division turns milliseconds into whole seconds. Example: check-in 1,000,000 and
        // check-out 1,090,500 give 90,500 ms, so delta is 90.
        long delta = ((checkOut - checkIn) / 1000);
        EngagementDTO engagement = new EngagementDTO();
        engagement.setDistributor(DistributorMapper.toDistributorDTO(distributor));
        engagement.setDuration(delta);
        engagement.setUser(UserSession.getUser(context));

        // The check-in time is rebuilt as now minus the duration, not from the stored timestamp.
        // With delta 90, the check-in stamp falls 90,000 ms before the check-out stamp, which is
        // the current time.
        Calendar checkInStamp = Calendar.getInstance();
        checkInStamp.setTimeInMillis(
            System.currentTimeMillis() - (delta * 1000));
        engagement.setCheckInTime(DateUtils.formatDateTime(checkInStamp));

        Calendar checkOutStamp = Calendar.getInstance();
        checkOutStamp.setTimeInMillis(System.currentTimeMillis());
        engagement.setCheckOutTime(DateUtils.formatDateTime(checkOutStamp));
        if (AppUtils.hasNonEmptyText(externalId)) {
            engagement.setXid(externalId);
        }

        // The check-in location comes from the stored preference, while the check-out location
        // uses the device's current coordinates.
        LocationDTO origin = new LocationDTO();
        origin.setLatitude(checkLat);
        origin.setLongitude(checkLon);
        engagement.setCheckInLocation(origin);

        LocationDTO target = new LocationDTO();
        target.setLatitude(latitude);
        target.setLongitude(longitude);
        engagement.setCheckOutLocation(target);

        // With saving enabled, the engagement is queued locally and the worker delivers it.
        // Otherwise it is posted now and the result arrives in onResult.
        if (viewModel.isSaveEngagementEnabled()) {
            saveOfflineEngagement(engagement);
            return;
        }
        submitOnlineEngagement(engagement);
    }

    private void submitCheckIn(@NonNull EngagementCheckInRequestDto request) {
        CheckInSubmitter submitter = new CheckInSubmitter(context, this);
        submitter.submit(request);
    }

    /**
     * The check-in ID is stored by the check-in branch of onResult. A null or 0 value shows an
     * error dialog and sends nothing. On success, the check-out branch of onResult clears both
     * that ID and the visit preference.
     */
    private void submitCheckOut() {
        Long checkInId = AppPrefs.getEngagementCheckInId(context);
        if (checkInId == null || checkInId == 0L) {
            UiHelper.showOkDialog(
                context,
                R.string.dialog_title_error,
                R.string.engagement_check_out_invalid_id
            );
            return;
        }
        EngagementCheckOutRequestDto request = new EngagementCheckOutRequestDto();
        request.setGuid(UUID.randomUUID().toString());
        request.setEngagementId(checkInId);
        request.setLatitude(latitude);
        request.setLongitude(longitude);

        CheckOutSubmitter submitter = new CheckOutSubmitter(context, this);
        submitter.submit(request);
    }

    /**
     * Runs without a progress indicator. The market ID is added only when the filter state has a
     * market, and the response is stored through recordLastVisitOrders in onResult.
     */
    private void fetchLastVisitOrder() {
        DistributorLastVisitOrderRequest request = new DistributorLastVisitOrderRequest();
        request.setGuid(UUID.randomUUID().toString());
        MarketTypeFilter state = sessionViewModel.getFilterState();
        if (state != null && state.getMarket() != null) {
            request.setMarketId(state.getMarket().getId());
        }
        LastVisitOrderLoader task = new LastVisitOrderLoader(context, this);
        task.setShowProgress(false);
        task.loadLastVisitOrders(request);
    }

    /**
     * The whole engagement is stored as JSON in the note field of a local VisitFormData row. The
     * visit preference is then cleared and success is shown immediately, without a network round
     * trip. Delivery is left to the scheduled VisitWorker.
     */
    private void saveOfflineEngagement(EngagementDTO engagement) {
        Gson gson = new Gson();
        VisitFormData data = new VisitFormData();
        data.setNote(gson.toJson(engagement));
        data.setStatus(VisitType.VISIT_FOR_DISTRIBUTOR.getName());
        Long distributorId = viewModel.getStoredOutTime();
        if (distributorId != null) {
            data.setEngagementId(distributorId);
        }
        int random = Math.abs(new Random().nextInt(31));
        data.setVisitId((long) random);
        EngagementDao dao = new EngagementDao(context);
        dao.insert(data);
        viewModel.clearVisitPreference();
        UiHelper.showOkDialog(
            context,
            R.string.dialog_title_success,
            R.string.submit_successful
        );
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        scheduleVisitWorker(context);
    }

    /**
     * Runs every 15 minutes, and only when a network connection is available. The unique name with
     * REPLACE means each call replaces the periodic work already queued under that name instead of
     * adding a second copy.
     */
    private void scheduleVisitWorker(Context context) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(VisitWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(
                        new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build())
                .build();
        WorkManager manager = WorkManager.getInstance(context);
        String tag = "visit_add_worker";
        manager.enqueueUniquePeriodicWork(
                tag,
                ExistingPeriodicWorkPolicy.REPLACE,
                request
        );
    }

    /**
     * Confirming the out-of-range dialog drops the stored visit and redraws the rows.
     */
    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        refreshAdapter();
    }

    /**
     * The loaded targets set the maximum allowed visit distance used by isWithinAllowedDistance,
     * and the rows are redrawn so range-dependent state updates.
     */
    private void onVisitHistoryLoaded(List<ScoredTitleRecord> targets) {
        viewModel.updateMaxAllowedDistance(targets);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shown through the child fragment manager. Its choices come back through the activity-scoped
     * session model's sync flags, which reload the list.
     */
    private void showFilterDialog() {
        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        DistributorFilterDialog.newInstance().show(tx, "filter");
    }

    /**
     * The snackbar stays until dismissed. Its action reads the stored preference: index 0 is the
     * visit type and index 1 the target ID. A list with fewer than two entries or an ID that is
     * not a number does nothing.
     */
    private void showRemainingVisitSnackbar() {
        Snackbar snackbar = Snackbar.make(
            binding.getRoot(),
            getResources().getText(R.string.snackbar_visit_remaining),
            Snackbar.LENGTH_INDEFINITE
        );
        snackbar.setAction(
            "VIEW",
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> stored = viewModel.getStoredPreference();
                    if (AppUtils.isEmpty(stored) || stored.size() < 2) {
                        return;
                    }
                    String type = stored.get(0);
                    Long id;
                    try {
                        id = Long.parseLong(stored.get(1));
                    } catch (NumberFormatException ignored) {
                        return;
                    }
                    Intent intent = null;
                    // Customer visits open the customer details screen, only if the customer is
                    // still in the local database.
                    if (AppUtils.equalsText(
                        type,
                        VisitType.VISIT_FOR_CUSTOMER.getName()
                    )) {
                        CustomerDao dao = new CustomerDao(context);
                        CustomerDTO customer = dao.findById(id);
                        if (customer == null) {
                            return;
                        }
                        intent = new Intent(
                            context,
                            CustomerDetailsActivity.class
                        );
                        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
                    } else if (AppUtils.equalsText(
                        type,
                        VisitType.VISIT_FOR_DISTRIBUTOR.getName()
                    )) {
                        // Distributor visits navigate to the details destination within this
                        // navigation graph and return early, so startActivity is never reached on
                        // this path.
                        DistributorDao dao = new DistributorDao(context);
                        if (dao.getById(id) == null) {
                            return;
                        }
                        Bundle args = new Bundle();
                        args.putLong("DISTRIBUTOR_ID_KEY", id);
                        NavController navController =
                            Navigation.findNavController(
                                requireView()
                            );
                        navController.navigate(
                            R.id.dest_distributor_details,
                            args
                        );
                        return;
                    } else if (AppUtils.equalsText(
                        type,
                        VisitType.VISIT_FOR_PROJECT.getName()
                    )) {
                        // Project visits restart HomeActivity with a middleware bundle wrapping
                        // the site details destination and its site_id argument. Any other type
                        // returns before startActivity, so intent is never null there.
                        intent = new Intent(context, HomeActivity.class);
                        intent.putExtra("site_id", id);
                        Bundle args = new Bundle();
                        args.putLong("site_id", id);
                        NavDestination destination = new NavDestination(
                            R.string.navigation_site_details,
                            R.drawable.ic_project,
                            R.id.dest_site_details,
                            args
                        );
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("AS_MIDDLEWARE", true);
                        bundle.putSerializable(
                            "MIDDLEWARE_BUNDLE",
                            destination
                        );
                        intent.putExtras(bundle);
                    } else {
                        return;
                    }
                    startActivity(intent);
                }
            }
        );
        snackbar.show();
    }

    /**
     * Returns false after showing feedback. Invalid coordinates show a toast. A distributor
     * outside the allowed distance shows a dialog whose confirm option discards the stored visit.
     */
    private boolean canVisit(RangeMetricRecord distributor) {
        if (AppUtils.isInvalidLatLng(latitude, longitude)) {
            UiHelper.showLongToastRes(
                context,
                R.string.user_attendance_location_validation
            );
            return false;
        }
        if (!viewModel.isWithinAllowedDistance(distributor, latitude, longitude)) {
            UiHelper.showYesNoMessageDialog(
                context,
                R.string.dialog_title_warning,
                getString(
                    R.string.visit_discard_confirm
                ),
                (dialog, which) -> {
                    onDiscardConfirmed(dialog, which);
                },
                null
            );
            return false;
        }
        return true;
    }

    private void refreshAdapter() {
        viewModel.clearVisitPreference();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the search, text and close views inside the SearchView to black icons and black text.
     * findViewById results are used without null checks, so these IDs must exist in the SearchView
     * layout.
     */
    private void styleSearchView(SearchView searchView) {
        int fg = ContextCompat.getColor(context, R.color.colorBlack);
        ImageView searchIcon = searchView.findViewById(R.id.search_button);
        searchIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_search_black
            )
        );
        EditText searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setHintTextColor(fg);
        searchText.setTextColor(fg);
        ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
        closeIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_close_black
            )
        );
    }

    /**
     * Selected chips get white text on the primary color; unselected chips get primary text on
     * white.
     */
    private void styleChip(@NonNull Chip chip, boolean selected) {
        int fg = R.color.colorTextWhite;
        int bg = R.color.colorPrimary;
        if (!selected) {
            fg = R.color.colorPrimary;
            bg = R.color.colorWhite;
        }
        chip.setTextColor(ContextCompat.getColor(context, fg));
        chip.setChipBackgroundColorResource(bg);
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        // The context is kept so helpers that run before or after the view exists, such as
        // onCreate and the result callbacks, have one available.
        this.context = ctx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location services start here and stop in onDestroy, so updates keep arriving while the
        // view is destroyed and rebuilt. The observer uses the fragment, not the view, as its
        // lifecycle owner.
        LocationHolder.startLocationServices(context);
        LocationHolder
            .getLocationLiveData()
            .observe(this, this::onLocationChanged);
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_distributor_list,
            container,
            false
        );
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Without this flag the filter, refresh and search menu items would not be created for
        // this fragment.
        setHasOptionsMenu(true);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        if (getActivity() != null) {
            ActionBar actionBar =
                ((AppCompatActivity) getActivity()).getSupportActionBar();
            // The cast assumes an AppCompatActivity host, and requireNonNull throws if that
            // activity has no support action bar.
            Objects.requireNonNull(actionBar)
                .setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list view model is scoped to this fragment. The filter and check-in models are
        // scoped to the activity, so they are shared with the filter dialog and the check-in
        // screen.
        viewModel = new ViewModelProvider(this).get(
            DistributorViewModel.class
        );
        sessionViewModel = new ViewModelProvider(
            requireActivity()
        ).get(DistributorFilterViewModel.class);
        engagementViewModel = new ViewModelProvider(
            requireActivity()
        ).get(EngagementCheckInViewModel.class);
        // With images required, an empty shared request means the check-in screen produced nothing
        // to submit, so the stored row and flag are released to allow new taps.
        if (viewModel.isCheckInImageRequired()
            && engagementViewModel.getCheckInRequest().getValue() == null) {
            pendingDistributor = null;
            pendingFlag = false;
        }
        binding.setDistributorFilter(viewModel);

        // The order matters: the arguments must be read before the chips and the ID-based load use
        // distributorIds, and the adapter must exist before observeAll starts delivering lists.
        readArguments();
        initMarketIfMissing();
        setupFilterChips();
        bindRefreshButton();
        fetchLastLocation();
        hideLocationWarning();
        viewModel.loadTargets();

        setupRecycler();
        observeAll();
        if (!initialized) {
            if (AppUtils.isNotEmpty(distributorIds)) {
                viewModel.loadDistributorsByIds(distributorIds);
            } else {
                viewModel.loadDistributors(sessionViewModel.getFilterState());
            }
        }
        initialized = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes this fragment is hosted in HomeActivity and throws otherwise.
        HomeActivity homeActivity = (HomeActivity) requireActivity();
        homeActivity.showBottomNav();
        // Redraws rows on each return, since stored check-in and visit state may have changed
        // while another screen was open.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // A non-empty stored preference means a visit was started and not closed, so the user is
        // offered a way back to it.
        List<String> stored = viewModel.getStoredPreference();
        if (AppUtils.isNotEmpty(stored)) {
            showRemainingVisitSnackbar();
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "DistributorListFragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    @Override
    public void onDestroy() {
        LocationHolder.stopLocationServices();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        } else if (item.getItemId() == R.id.iv_refresh) {
            syncAndReload();
            return true;
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(
        @NonNull Menu menu,
        @NonNull MenuInflater inflater
    ) {
        inflater.inflate(R.menu.project_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        styleSearchView(searchView);
        // Filtering runs only when a query is submitted, not while typing. Returning false keeps
        // the SearchView's default submit handling.
        searchView.setOnQueryTextListener(
            new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    if (adapter != null) {
                        adapter.getFilter().filter(query);
                    }
                    searchQuery = query;
                    // Counts are recomputed only in the distributor-ID mode, where the status
                    // chips that show them are visible.
                    if (AppUtils.isNotEmpty(distributorIds)) {
                        updateFilterCounts();
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            }
        );
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem item = menu.findItem(R.id.action_add);
        if (item != null) {
            item.setVisible(false);
        }
    }

    @Override
    public void onResult(ResultEvent evt) {
        if (evt == null) {
            return;
        }
        try {
            if (AppUtils.isIntegerEqual(
                evt.getRequestId(),
                SyncAppListLoader.requestTag
            )) {
                if (evt.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                //noinspection unchecked
                List data = (List) evt.getData();
                // The synced list replaces the local distributor cache through the repository
                // backed by the application database, and the last visit orders are fetched next
                // so they apply to the new rows.
                DistributorRepository source = DistributorRepository.getInstance(
                    ((DalveNoApplication) requireActivity().getApplication())
                        .getDatabase()
                );
                source.refreshDistributors(data);
                fetchLastVisitOrder();
            } else if (AppUtils.isIntegerEqual(
                evt.getRequestId(),
                LastVisitOrderLoader.requestTag
            )) {
                if (evt.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                //noinspection unchecked
                List data =
                    (List) evt.getData();
                DistributorRepository source = DistributorRepository.getInstance(
                    ((DalveNoApplication) requireActivity().getApplication())
                        .getDatabase()
                );
                source.recordLastVisitOrders(data);
            } else if (
                AppUtils.isIntegerEqual(
                    evt.getRequestId(),
                    EngagementAddTask.requestId
                )
            ) {
                if (evt.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                viewModel.clearVisitPreference();
                UiHelper.showOkDialog(
                    context,
                    R.string.dialog_title_success,
                    R.string.submit_successful
                );
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else if (
                AppUtils.isIntegerEqual(
                    evt.getRequestId(),
                    CheckOutSubmitter.requestCode
                )
            ) {
                if (evt.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                viewModel.clearVisitPreference();
                AppPrefs.clearEngagementCheckInId(context);
                UiHelper.showOkDialog(
                    context,
                    R.string.dialog_title_success,
                    R.string.submit_successful
                );
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else if (
                AppUtils.isIntegerEqual(
                    evt.getRequestId(),
                    CheckInSubmitter.requestCode
                )
            ) {
                // The check-in ID is read from a BaseMicroServiceAddResponse's data. An ErrorInfo,
                // any other payload type or a missing data object leaves it null.
                Long id = null;
                if (!(evt.getData() instanceof ErrorInfo)) {
                    if (evt.getData() instanceof BaseMicroServiceAddResponse) {
                        BaseMicroServiceAddResponse data2 =
                            (BaseMicroServiceAddResponse) evt.getData();
                        if (data2.getData() != null) {
                            id = data2.getData().getId();
                        }
                    }
                }
                // A null or 0 ID counts as failure: the pending row is released so the user can
                // tap again, and an error dialog is shown.
                if (id == null || id == 0L) {
                    pendingDistributor = null;
                    pendingFlag = false;
                    UiHelper.showOkDialog(
                        context,
                        R.string.dialog_title_error,
                        R.string.engagement_check_in_failed
                    );
                    return;
                }
                // The stored ID is what submitCheckOut later sends as the engagement ID.
                AppPrefs.setEngagementCheckInId(context, id);
                // The row is marked as visited with the in-range flag captured at tap time, then
                // the pending state is cleared so the next check-in can start.
                if (pendingDistributor != null && adapter != null) {
                    adapter.recordVisit(
                        pendingDistributor,
                        pendingFlag
                    );
                }
                pendingDistributor = null;
                pendingFlag = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2004 matches the VisitAddActivity launch in openVisitAdd. Only RESULT_OK
        // redraws the rows, so a cancelled visit changes nothing.
        if (requestCode == 2004) {
            if (resultCode == Activity.RESULT_OK) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
