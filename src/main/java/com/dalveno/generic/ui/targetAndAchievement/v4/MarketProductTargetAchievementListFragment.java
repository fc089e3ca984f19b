/*
 * Shows a dialog with two chip-selected lists for one market and month: product target
 * achievements (chipSecond, targetAdapter) and brand target achievements (chipFirst,
 * brandAdapter). Network tasks fetch both lists and report back through onResult, which stores
 * them in VelviRenViewModel; LiveData observers then push them into the adapters and update the
 * count for the selected tab. Clicking a market row queries the local repository on a background
 * thread for the next rank's records and offers them in a picker. A pick pushes a ScopeKey onto
 * the view model's navigation stack and reloads both lists, and the adapter's filter click pops it
 * again. A new year and month from the filter sheet arrives as a signal that copies the date and
 * reloads.
 */
package com.dalveno.generic.ui.targetAndAchievement.v4;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TargetAchievementListBinding;
import app.cache.SyncJalmeRelRepository;
import app.filter.FilterDialogFragment;
import app.filter.YearMonthFilterSheet;
import app.filter.YearMonthViewModel;
import app.velviren.MarketBrandAdapter;
import app.velviren.VelviRenViewModel;
import app.model.IdentifiedEntity;
import app.model.ScopeKey;
import app.model.TargetFilter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.dialog.MarketProductBrandTargetAchievementTask;
import app.network.dialog.MarketProductTargetAchievementTask;
import app.support.UserSession;
import app.util2.UiHelper;
import app.util2.AppUtils;
import app.model2.LinkedGroupRecord;

import com.dalveno.generic.dto.MarketProductBrandTargetAchievementDTO;
import com.dalveno.generic.dto.MarketProductBrandTargetAchievementRequest;
import com.dalveno.generic.dto.microservice.MarketDto;
import com.dalveno.generic.dto.microservice.MarketProductTargetAchievementDto;
import com.dalveno.generic.dto.microservice.TargetAchievementFieldDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MarketProductTargetAchievementListFragment extends DialogFragment implements ResultListener {
    private VelviRenViewModel viewModel;
    private YearMonthViewModel filterViewModel;
    private TargetAchievementListBinding binding;
    private MarketProductTargetAchievementAdapter targetAdapter;
    private MarketBrandAdapter brandAdapter;

    private Context context;
    /**
     * Set at the end of onActivityCreated, so the default date, the root navigation entry and the
     * first loads run once per instance and not again when the view is recreated.
     */
    private boolean initialized;

    /**
     * Maps repository rows to picker entries: owner id becomes the key, title the code, subtitle
     * the description, source id the server id and kind the label. Returns null rather than an
     * empty list when records is null or empty.
     */
    private List<IdentifiedEntity> toItemList(List<LinkedGroupRecord> records) {
        List<IdentifiedEntity> itemList = null;

        if (AppUtils.isNotEmpty(records)) {
            itemList = new ArrayList<>();
            for (LinkedGroupRecord record : records) {
                IdentifiedEntity e = new IdentifiedEntity();
                e.setKey(record.getOwnerId());
                e.setCode(record.getTitle());
                e.setDescription(record.getSubtitle());
                e.setServerId(record.getSourceId());
                e.setLabel(record.getKind());

                itemList.add(e);
            }
        }
        return itemList;
    }
    
    /**
     * Restyles every Chip child of the group so only the chip whose id matches selected is
     * highlighted; a null selected styles all chips as unselected. Children that are not chips are
     * skipped.
     */
    private void updateChipStates(Chip selected) {
        ViewGroup cg = binding.chipGroup;
        for (int i = 0; i < cg.getChildCount(); i++) {
            View v = cg.getChildAt(i);
            if (v instanceof Chip) {
                Chip chip = (Chip) v;
                styleChip(selected != null && chip.getId() == selected.getId(), chip);
            }
        }
    }

    /**
     * Steps back one navigation level: the popped ScopeKey becomes the current level and both
     * lists reload. When popNavigation returns null, nothing is reloaded.
     */
    private void reloadSelectedMarket() {
        ScopeKey key = viewModel.popNavigation();
        if (key != null) {
            viewModel.setCurrentLevel(key);
            loadMarketAchievements();
            loadBrandTargets();
        }
    }

    /**
     * Only the first checked id counts, and an empty list, as when the checked chip is cleared, is
     * ignored so the current tab stays. The chip id itself is stored as the selected rank, and
     * observeTabs turns that value into an adapter switch.
     */
    private void onChipSelectionChanged(@NonNull List<Integer> ids) {
        if (ids.isEmpty()) return;

        int next = ids.get(0);
        viewModel.setSelectedRank(next);

        Chip selectedChip = null;
        if (next == binding.chipSecond.getId()) selectedChip = binding.chipSecond;
        else if (next == binding.chipFirst.getId()) selectedChip = binding.chipFirst;

        if (selectedChip != null) {
            updateChipStates(selectedChip);
        }
    }

    /**
     * Opens the picker for the level below the clicked market. The market's solnoTo id is mapped
     * to a rank, and one is added: a rank of 2 requests rows of rank 3 filtered by the clicked
     * market id. Markets without a solnoTo or with an unknown rank are ignored.
     */
    private void onMarketClicked(MarketProductTargetAchievementDto.Market market) {
        if (market == null || market.getSolnoTo() == null) return;

        Long clickedId = market.getId();
        Long clickedLevelId = market.getSolnoTo().getId();

        Integer clickedRank = viewModel.getRankForId(clickedLevelId);
        if (clickedRank == null) return;

        loadAchievementsAsync(clickedRank + 1,clickedId);
    }

    /**
     * Packs market, date and field into one TargetFilter under "FRAGMENT_DATA_HOLDER", which
     * readArguments unpacks into the view model.
     */
    public static MarketProductTargetAchievementListFragment newInstance(MarketDto market, Calendar date, TargetAchievementFieldDto field) {
        MarketProductTargetAchievementListFragment fragment = new MarketProductTargetAchievementListFragment();
        Bundle args = new Bundle();
        TargetFilter filter = new TargetFilter();
        filter.setMarket(market);
        filter.setDate(date);
        filter.setTargetField(field);
        args.putSerializable("FRAGMENT_DATA_HOLDER", filter);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the view model to exist and must run before setupRecyclerView, which hands the
     * selected field to the product adapter. When both keys are present, the field is set again
     * from the TargetFilter, replacing the one read from "DETAILS_KEY".
     */
    private void readArguments() {
        Bundle args = getArguments();
        if(args != null) {
            if (args.containsKey("DETAILS_KEY")) {
                TargetAchievementFieldDto field = (TargetAchievementFieldDto) args.getSerializable("DETAILS_KEY");
                viewModel.setSelectedField(field);
            }
        }


        TargetFilter filter = (TargetFilter) getArguments().getSerializable("FRAGMENT_DATA_HOLDER");

        if (filter != null) {
            viewModel.setSelectedDate(filter.getDate());
            viewModel.setSelectedField(filter.getTargetField());
            viewModel.setMarket(filter.getMarket());
        }

    }

    /**
     * The total label opens the year/month sheet, chip changes pass all checked ids to
     * onChipGroupChanged, and the icon closes the dialog.
     */
    private void bindListeners() {
        binding.tvTotal.setOnClickListener(this::onFilterButtonClicked);
        binding.chipGroup.setOnCheckedChangeListener((group, checkedId) -> onChipGroupChanged(group, group.getCheckedChipIds()));
        binding.ivIcon.setOnClickListener(this::onCloseClicked);
    }

    // Defaults
    private void initDefaults() {
        // Roots the current level at the user's own rank and its id, then issues the first product
        // and brand requests.
        if (!initialized) {
            int rank = UserSession.getUserRank(context);

            ScopeKey root = new ScopeKey( null, viewModel.getIdForRank(rank), rank);
            viewModel.setCurrentLevel(root);

            loadMarketAchievements();
            loadBrandTargets();
        }
    }

    /**
     * On the first run only, this defaults the filter date to now and pushes the user's root
     * ScopeKey, so the root sits below any level pushed later by onMarketPicked.
     */
    private void initSelection() {
        if (!initialized) {
            Calendar calendar = Calendar.getInstance();
            filterViewModel.setSelectedDate(calendar);

            int rank = UserSession.getUserRank(context);
            viewModel.pushNavigation(new ScopeKey(null, viewModel.getIdForRank(rank), rank));
        }
        // Runs on every call, so the product tab is selected again whenever the view is recreated.
        viewModel.setSelectedRank(binding.chipSecond.getId());
        updateChipStates(binding.chipSecond);
    }

    // Listeners
    private void onFilterButtonClicked(View view) {
        showFilterDialog();
    }

    private void onChipGroupChanged(ChipGroup group, List<Integer> ids) {
        onChipSelectionChanged(ids);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Takes only the first picked entry, and only when its rank is not above the current one
     * (pickedRank <= getRank()). The new ScopeKey is pushed, so reloadSelectedMarket can pop it
     * later, and made current before both lists reload. A null rank fails on unboxing, and the
     * catch leaves the state unchanged.
     */
    private void onMarketPicked(List<IdentifiedEntity> selectedItems, int positionInTabs) {
        try {
            if (AppUtils.isNotEmpty(selectedItems)) {
                IdentifiedEntity entity = selectedItems.get(0);
                Long pickedId = entity.getKey();
                Integer pickedRank = viewModel.getRankForId(pickedId);
                if (pickedRank <= viewModel.getRank()) {
                    ScopeKey scopeKey = new ScopeKey(entity, viewModel.getIdForRank(pickedRank), pickedRank);
                    viewModel.pushNavigation(scopeKey);

                    viewModel.setCurrentLevel(scopeKey);

                    loadMarketAchievements();
                    loadBrandTargets();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Helpers
    private static boolean hasMarketId(MarketProductTargetAchievementDto dto) {
        // Used as the grouping filter: only entries with a market and a non-null market id pass,
        // since getMarketId dereferences both.
        return dto != null && dto.getMarket() != null && dto.getMarket().getId() != null;
    }

    private static Long getMarketId(MarketProductTargetAchievementDto dto) {
        return dto.getMarket().getId();
    }

    private static Stream<MarketProductTargetAchievementDto> streamEntryValues(Map.Entry<Long, List<MarketProductTargetAchievementDto>> e) {
        return e.getValue().stream();
    }

    private void loadAchievementsAsync(int nextRank, Long pickedId) {
        // Each call creates its own single-thread executor. Calling shutdown right after execute
        // lets the queued query finish and then ends the thread. The main-looper handler brings
        // the rows back to the thread where views may be touched.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());

        SyncJalmeRelRepository repo = SyncJalmeRelRepository.getInstance(viewModel.getDatabase());

        executor.execute(() -> fetchAndPost(repo, nextRank, pickedId, mainHandler));
        executor.shutdown();
    }

    private void fetchAndPost(SyncJalmeRelRepository repo, int nextRank, Long pickedId, Handler mainHandler) {
        List<LinkedGroupRecord> rows = repo.getListSyncFiltered(nextRank, pickedId);

        mainHandler.post(() -> onDataFetched(rows));
    }

    private void onDataFetched(List<LinkedGroupRecord> rows) {
        // The dialog may have been closed while the query ran; then there is nothing to show on.
        if (isAdded() && AppUtils.isNotEmpty(rows)) {
            // The picker title comes from the first row's kind when that kind has text; otherwise
            // title stays null.
            String title = null;
            if (rows.get(0) != null && AppUtils.hasNonEmptyText(rows.get(0).getKind())) {
                title = rows.get(0).getKind();
            }
            showMarketDialog(toItemList(rows), title);
        }
    }

    // Call when the selected chip/tab rank changes
    private void updateTabCount(@Nullable Integer rank) {
        // The rank here is a chip id, not a hierarchy rank. For the brand chip, the count is the
        // size of the brand list inside the first brand response; for the product chip, it is the
        // size of the product list. Three product entries, for example, give 3, stored through
        // setSelectedLevel. An id matching neither chip returns without touching the adapter or
        // the count.
        if (rank == null) return;

        int size;
        if (rank == binding.chipFirst.getId()) {
            // Brands in FIRST tab
            if (binding.recyclerView.getAdapter() != brandAdapter) {
                binding.recyclerView.setAdapter(brandAdapter);
            }
            if (!AppUtils.isNotEmpty(viewModel.getBrandAchievements().getValue())) {
                size = 0;
            } else {
                size = viewModel.getBrandAchievements().getValue().get(0).getBrandDtoList().size();
            }

        } else if (rank == binding.chipSecond.getId()) {
            // Targets/products in SECOND tab
            if (binding.recyclerView.getAdapter() != targetAdapter) {
                binding.recyclerView.setAdapter(targetAdapter);
            }
            if (!AppUtils.isNotEmpty(viewModel.getProductAchievements().getValue())) {
                size = 0;
            } else {
                size = viewModel.getProductAchievements().getValue().size();
            }
        } else {
            return;
        }

        viewModel.setSelectedLevel(size);
    }

    private void onBrandListChanged(List<MarketProductBrandTargetAchievementDTO> brands) {
        // Brand rows are taken from the first response element only; a null or empty response
        // passes null to the brand adapter.
        List<MarketProductBrandTargetAchievementDTO.BrandDto> list =
                (AppUtils.isNotEmpty(brands)) ? brands.get(0).getBrandDtoList() : null;

        submitBrands(list);
    }

    private void onRefreshFlag(Boolean refresh) {
        // Reacts only to true: it copies the sheet's chosen date, reloads both lists, then posts
        // false so the flag is not acted on again. The later false delivery fails isTrue and does
        // nothing.
        if (AppUtils.isTrue(refresh)) {
            viewModel.setSelectedDate(filterViewModel.getSelectedDate());
            loadMarketAchievements();
            loadBrandTargets();
            filterViewModel.postSignal(false);
        }
    }

    private void onTargetsChanged(List<MarketProductTargetAchievementDto> list) {
        submitTargets(list);
    }

    private void onLoadingChanged(Boolean loading) {
        // The product adapter's loading state follows the canGoBack LiveData, which onResult
        // refreshes after each product response.
        if (targetAdapter != null) {
            targetAdapter.setLoading(loading);
        }
    }



    /* ================= Observers ================= */

    private void observeLiveData() {
        // Every observer is bound to the view lifecycle, so observers are dropped with the view
        // and registered again when onActivityCreated runs for a new view.
        observeTargets(viewModel.getProductAchievements());
        observeLoading(viewModel.getCanGoBack());
        observeRefreshFlag(filterViewModel.getSignal());
        observeTabs(viewModel.getSelectedRank()); // updates count + toggles list
        observeBrands(viewModel.getBrandAchievements()); // submits data to brandAdapter
    }

    private void observeTabs(LiveData<Integer> data) {
        data.observe(getViewLifecycleOwner(), this::updateTabCount);
    }

    private void observeBrands(LiveData<List<MarketProductBrandTargetAchievementDTO>> data) {
        data.observe(getViewLifecycleOwner(), this::onBrandListChanged);
    }

    private void observeRefreshFlag(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(),  this::onRefreshFlag);
    }

    private void observeTargets(LiveData<List<MarketProductTargetAchievementDto>> data) {
        data.observe(getViewLifecycleOwner(), this::onTargetsChanged);
    }

    private void observeLoading(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onLoadingChanged);
    }

    /* ================= Adapter helpers ================= */

    private void submitTargets(List<MarketProductTargetAchievementDto> list) {
        // The null checks skip deliveries that arrive before setupRecyclerView has created the
        // adapters.
        if (targetAdapter != null) targetAdapter.setItems(list);
    }

    private void submitBrands(@Nullable List<MarketProductBrandTargetAchievementDTO.BrandDto> list) {
        if (brandAdapter != null) brandAdapter.setBrands(list);
    }

    private void setupRecyclerView() {
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(lm);

        // The adapter receives the selected field at construction, so readArguments must already
        // have run. Market clicks open the next-level picker, and filter clicks step back one
        // level.
        targetAdapter = new MarketProductTargetAchievementAdapter(context, viewModel.getSelectedField());
        targetAdapter.setMarketClickListener(this::onMarketClicked);
        targetAdapter.setFilterClickListener(this::reloadSelectedMarket);

        brandAdapter = new MarketBrandAdapter(context);

        // Start with Target Achievements
        binding.recyclerView.setAdapter(targetAdapter);
    }

    /* ================= API calls & Dialogs ================= */

    private void loadBrandTargets() {
        MarketProductBrandTargetAchievementRequest request = new MarketProductBrandTargetAchievementRequest();

        // Calendar.MONTH is zero-based, so one is added: a date in March gives month 3. Year and
        // month stay unset when no date is selected. The solnoTo id list holds exactly one id, the
        // market's own solnoTo id.
        request.setReportId(viewModel.getSelectedField().getId());
        if (viewModel.getSelectedDate().getValue() != null) {
            request.setYear(viewModel.getSelectedDate().getValue().get(Calendar.YEAR));
            request.setMonth(viewModel.getSelectedDate().getValue().get(Calendar.MONTH)+1);
        }
        request.setMarketId(viewModel.getMarket().getId());
        request.setSolnoToIds(Collections.singletonList(viewModel.getMarket().getSolnoTo().getId()));

        MarketProductBrandTargetAchievementTask task = new MarketProductBrandTargetAchievementTask(context, this);
        task.fetchBrandTargetAchievement(request);
    }

    private void loadMarketAchievements() {
        // The raw Calendar is passed as is, and the field id is null when no field is selected.
        // The response arrives later in onResult under
        // MarketProductTargetAchievementTask.requestCode.
        MarketProductTargetAchievementTask task = new MarketProductTargetAchievementTask(context, this);
        task.setMarketAndProductIds(viewModel.getMarket().getId(), viewModel.getMarket().getSolnoTo().getId());

        Long fieldId = (viewModel.getSelectedField() != null)
                ? viewModel.getSelectedField().getId() : null;

        task.fetchProductTargetAchievement(viewModel.getSelectedDate().getValue(), fieldId);
    }

    /* ================= UI helpers ================= */

    private void styleChip(boolean selected, @NonNull Chip chip) {
        // Only unselected chips get a stroke color set; the selected chip keeps whatever stroke it
        // already had.
        if (selected) {
            chip.setChipBackgroundColorResource(R.color.colorPrimary);
            chip.setTextColor(ContextCompat.getColor(chip.getContext(), R.color.colorWhite));
        } else {
            chip.setChipBackgroundColorResource(R.color.colorWhite);
            chip.setTextColor(ContextCompat.getColor(chip.getContext(), R.color.colorPrimary));
            chip.setChipStrokeColorResource(R.color.colorPrimary);
        }
    }

    private void showMarketDialog(List<IdentifiedEntity> items, String title) {
        // The picker opens as a child dialog titled "Select " followed by the title, and its
        // listener routes the pick to onMarketPicked.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        FilterDialogFragment dialog = FilterDialogFragment
                .newInstanceWithTitle(items, null, true,
                        "Select " + title);

        dialog.show(ft, "Market");
        dialog.setListener(this::onMarketPicked);
    }

    private void showFilterDialog() {
        // The sheet is shown without a listener; this fragment picks up a new date only through
        // filterViewModel's signal in onRefreshFlag.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        YearMonthFilterSheet
                .newInstance()
                .show(ft, "filter");
    }

    /* ================= Lifecycle ================= */

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Both view models are scoped to this fragment. The order matters: readArguments needs
        // viewModel, initSelection needs the binding's chips, and setupRecyclerView needs the
        // field from readArguments. initialized is set last, so the one-time steps in
        // initSelection and initDefaults run on the first pass only.
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(VelviRenViewModel.class);
        binding.setViewModel(viewModel);

        filterViewModel = new ViewModelProvider(this).get(YearMonthViewModel.class);

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
        }

        readArguments();
        initSelection();
        bindListeners();
        observeLiveData();
        setupRecyclerView();

        if (!initialized) {
            initDefaults();
        }
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter_and_search_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        if (searchView != null) {
            UiHelper.styleSearchView(searchView, context);
            // Filtering runs only on submit, against the adapter of the currently selected chip;
            // text changes do nothing. Both handlers return false, leaving the SearchView's
            // default handling in place.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    if (viewModel.getSelectedRank().getValue() != null) {
                        Filter mainFilter = null;
                        if (viewModel.getSelectedRank().getValue() == binding.chipSecond.getId()) {
                            if (targetAdapter == null) return false;
                            mainFilter = targetAdapter.getFilter();
                        } else if (viewModel.getSelectedRank().getValue() == binding.chipFirst.getId()) {
                            if (brandAdapter == null) return false;
                            mainFilter = brandAdapter.getFilter();
                        } else {
                            return false;
                        }

                        mainFilter.filter(query);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment is the binding's lifecycle owner, and setHasOptionsMenu enables the filter
        // and search menu. requireNonNull throws when the host activity has no support action bar.
        binding = TargetAchievementListBinding.inflate(inflater);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);

        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the filter item is handled; any other item returns false.
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        // The host must be a HomeActivity, otherwise the cast below throws.
        super.onResume();
        ((HomeActivity) requireActivity()).showBottomNav();
    }

    @Override
    public void onResult(ResultEvent event) {
        // An ErrorInfo payload is turned into an exception, so the catch skips every view-model
        // update for that response.
        if (event == null) return;

        if (AppUtils.isIntegerEqual(event.getRequestId(), MarketProductTargetAchievementTask.requestCode)) {
            try {
                Object data = event.getData();
                if (data instanceof ErrorInfo) throw new Exception();

                List<MarketProductTargetAchievementDto> body =
                        (List<MarketProductTargetAchievementDto>) event.getData();

                List<MarketProductTargetAchievementDto> dedup = null;

                // Entries without a market id are dropped. The rest are grouped by market id and
                // flattened, so entries sharing an id end up next to each other, in the order of
                // the grouping map rather than the response. Below API 24 this path is skipped,
                // dedup stays null and the level count becomes 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Map<Long, List<MarketProductTargetAchievementDto>> grouped =
                            Optional.ofNullable(body).orElse(Collections.emptyList())
                                    .stream()
                                    .filter(MarketProductTargetAchievementListFragment::hasMarketId)
                                    .collect(Collectors.groupingBy(MarketProductTargetAchievementListFragment::getMarketId));

                    dedup = grouped.entrySet().stream()
                            .flatMap(MarketProductTargetAchievementListFragment::streamEntryValues)
                            .collect(Collectors.toList());
                }

                viewModel.setProductAchievements(dedup);
                viewModel.updateCanGoBack();
                // The count set here matches what updateTabCount computes for the product chip
                // from the same list.
                viewModel.setSelectedLevel(dedup != null ? dedup.size() : 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), MarketProductBrandTargetAchievementTask.requestCode)) {
            try {
                Object data = event.getData();
                if (data instanceof ErrorInfo) throw new Exception();

                List<MarketProductBrandTargetAchievementDTO> body =
                        (List<MarketProductBrandTargetAchievementDTO>) event.getData();

                // Brand responses are stored whole; onBrandListChanged and updateTabCount read
                // only the first element.
                viewModel.setBrandAchievements(body);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
