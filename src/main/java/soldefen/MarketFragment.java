/*
 * Builds a cascading market picker with one labelled spinner per hierarchy level, from the user's
 * own rank downward. On view creation it reads the target market and last level from the
 * arguments, loads the user's rank and level list, sizes the per-level arrays, and observes all
 * markets. Each emission rebuilds the selected path from the target market up to its top ancestor,
 * then recreates the spinners and loads the user's level. Choosing a market on one level queries
 * its children for the next level through a per-level LiveData, and the deepest chosen market is
 * reported to OnMarketSelectedListener.
 */
package soldefen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.SingleLayoutBinding;
import app.cache.SyncJalmeRelRepository;
import app.dao.SolnoToDao;
import app.model2.LinkedGroupRecord;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.robiSfa.R;

import logging.DebugLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MarketFragment extends Fragment {

    private static final String ARG_MARKET_ID = "MARKET_ID";
    private static final String ARG_LAST_MARKET_LEVEL_TO_POPULATE = "LAST_MARKET_LEVEL_TO_POPULATE";

    private OnMarketSelectedListener listener;

    private SingleLayoutBinding binding;
    /**
     * -1 means the rank is unknown: populateSpinners then starts at index 0 but loads no markets,
     * because the initial index would be -2.
     */
    private int userRank = -1;

    private List<SolnoToDTO> levels;
    private List<Spinner> spinners;
    /**
     * Markets currently in each level's spinner; spinner position p maps to entry p - 1, since
     * position 0 is the placeholder.
     */
    private List<LinkedGroupRecord>[] marketsByLevel;
    /**
     * Indexed like levels. Holds the source currently observed for each level.
     */
    private LiveData<?>[] levelSources;
    private MarketViewModel viewModel;

    private UserDTO user;
    private Context context;

    private Long marketId;
    /**
     * 0 means no trimming of the hierarchy; otherwise levels ranked above it are removed.
     */
    private int lastLevel;

    private SyncJalmeRelRepository repository;

    /**
     * Owner ids from the top ancestor down to the target market; setupSpinner reads entry
     * levelIndex, so path entries are matched to levels by position.
     */
    private List<Long> selectedIds;
    private SolnoToDTO defaultLevel;

    private void removeLevelsAboveLast(List<SolnoToDTO> levels) {
        // Only levels with a known rank above lastLevel are removed, in place from the given list;
        // null entries and null ranks stay.
        if (!AppUtils.isNotEmpty(levels)) return;

        Iterator<SolnoToDTO> iterator = levels.iterator();
        while (iterator.hasNext()) {
            SolnoToDTO dto = iterator.next();
            if (dto == null) continue;
            if (dto.getRank() == null) continue;

            if (dto.getRank() > lastLevel) {
                iterator.remove();
            }
        }
    }

    private void observeMarkets() {
        // Tied to the view lifecycle, and every new emission rebuilds the path and all spinners.
        repository.getAll().observe(getViewLifecycleOwner(), marketList -> {
            onRootMarketsLoaded(marketList);
        });
    }

    // Walks from the target market up through its parents, collecting ids from the top level down
    private void buildSelectedPath(List<LinkedGroupRecord> markets, Long targetMarketId) {

        // With marketId null or not found, the path stays empty and no spinner gets a
        // preselection.
        selectedIds = new ArrayList<>();

        Long currentMarketId = targetMarketId;
        while (true) {
            LinkedGroupRecord current = findMarketById(markets, currentMarketId);
            if (current == null) {
                break;
            }
            // Inserting at the front puts ancestors first, e.g. 30 with parent 20 with parent 10
            // gives [10, 20, 30]; the walk stops at the first id missing from the list.
            selectedIds.add(0, current.getOwnerId());
            currentMarketId = current.getRefId();
        }

        // Spinners are recreated only once the path exists, since setupSpinner reads selectedIds.
        populateSpinners();
    }

    private LinkedGroupRecord findMarketById(List<LinkedGroupRecord> markets, Long id) {

        if (AppUtils.isNotEmpty(markets)) {
            for (LinkedGroupRecord m : markets) {
                // Matches by owner id through isLongEqual; an empty list or no match returns null.
                if (m != null && AppUtils.isLongEqual(m.getOwnerId(), id)) {
                    return m;
                }
            }
        }

        return null;
    }

    /**
     * A null level yields no row and leaves its spinners slot empty; otherwise the row's spinner
     * is stored at levelIndex for setupSpinner and getSelectedMarket.
     */
    private View createLevelView(SolnoToDTO solnoTo, int levelIndex) {
        if (solnoTo == null) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.listitem_market_dropdown, null);
        TextView solnoToNameView = view.findViewById(R.id.tv_market_level);
        Spinner spinner = view.findViewById(R.id.spinner_market);
        spinners.set(levelIndex, spinner);
        solnoToNameView.setText(String.format("%s:", solnoTo.getSolnoToName()));
        return view;
    }


    /**
     * Missing arguments leave marketId null and lastLevel 0, which means no preselection and no
     * trimming.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_MARKET_ID)) {
                marketId = args.getLong(ARG_MARKET_ID);
            }
            if (args.containsKey(ARG_LAST_MARKET_LEVEL_TO_POPULATE)) {
                lastLevel = args.getInt(ARG_LAST_MARKET_LEVEL_TO_POPULATE);
            }
        }
    }

    private void loadLevelHierarchy() {
        // A missing user or hierarchy gives an empty level list, so no spinners are built.
        if (user != null) levels = user.getSolnoToHierarchy();
        if (levels == null) levels = new ArrayList<>();
        if (lastLevel > 0) removeLevelsAboveLast(levels);
    }

    private void readUserRank() {
        // The rank stays -1 unless every link from user to role to SolnoTo to rank is present.
        if (user != null && user.getUserRole() != null &&
                user.getUserRole().getSolnoTo() != null &&
                user.getUserRole().getSolnoTo().getRank() != null) {

            userRank = user.getUserRole().getSolnoTo().getRank();
        }
    }

    private void initData() {

        // Requires the hosting activity's application to be DalveNoApplication, or the cast
        // throws.
        DalveNoApplication app = (DalveNoApplication) requireActivity().getApplication();

        repository = SyncJalmeRelRepository.getInstance(app.getDatabase());

        // LiveData delivers only once the view lifecycle is started, after this method returns, so
        // the arrays built below exist before onRootMarketsLoaded runs.
        observeMarkets();


        user = UserSession.getUser(context);

        readUserRank();

        loadLevelHierarchy();

        // A fixed-size list of nulls, one slot per level; set works on it but add would throw.
        spinners = Arrays.asList(new Spinner[this.levels.size()]);

        // Java cannot create a generic array directly, so a raw List array is cast.
        @SuppressWarnings("unchecked")
        List<LinkedGroupRecord>[] dummy =
                (List<LinkedGroupRecord>[]) new List[this.levels.size()];
        marketsByLevel = dummy;
        levelSources = new LiveData<?>[this.levels.size()];

        SolnoToDao dao = new SolnoToDao(context);
        // Used only for the isDefaultLevel flag passed to onSelectionChanged.
        defaultLevel = dao.getHighest();
    }

    private void onLevelMarketsLoaded(
            int level,
            List<LinkedGroupRecord> markets
    ) {
        // The list is stored before the spinner is rebuilt, because the selection handler reads it
        // back by position.
        marketsByLevel[level] = markets;
        setupSpinner(level);
    }


    private void onRootMarketsLoaded(List<LinkedGroupRecord> markets) {
        buildSelectedPath(markets, marketId);
    }

    public static MarketFragment newInstance() {
        MarketFragment fragment = new MarketFragment();
        return fragment;
    }

    /**
     * Keeps only levels ranked at or below level in the picker.
     */
    public static MarketFragment newInstanceForLevel(int level) {
        MarketFragment f = new MarketFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_LAST_MARKET_LEVEL_TO_POPULATE, level);
        f.setArguments(args);

        return f;
    }

    /**
     * A market without an owner id gives empty arguments, so nothing is preselected.
     */
    public static MarketFragment newInstanceForMarket(LinkedGroupRecord market) {
        MarketFragment f = new MarketFragment();

        Bundle args = new Bundle();
        if (market != null && market.getOwnerId() != null) {
            args.putLong(ARG_MARKET_ID, market.getOwnerId());
        }
        f.setArguments(args);

        return f;
    }

    private void populateSpinners() {
        // Old level rows are cleared first, since this runs again on every market list emission.
        binding.container.removeAllViews();

        // Rows start at the user's level index, e.g. rank 2 shows levels from index 1; levels
        // above the user's rank are never shown.
        for (int i = Math.max(0, userRank - 1); i < this.levels.size(); i++) {
            SolnoToDTO dto = this.levels.get(i);
            View marketView = createLevelView(dto, i);
            if (marketView != null) {
                binding.container.addView(marketView);
            }
        }

        // Only the user's own level is queried here, by its rank with no parent; deeper levels
        // load as selections cascade down.
        int initialLevel = userRank - 1;
        if (levels != null &&
                initialLevel >= 0 &&
                levels.size() > 0 &&
                initialLevel < levels.size()) {

            loadLevelMarkets(
                    initialLevel,
                    levels.get(initialLevel).getId(),
                    userRank,
                    null
            );
        }
    }

    private void setupSpinner(int levelIndex) {

        List<LinkedGroupRecord> markets = marketsByLevel[levelIndex];
        Spinner spinner = spinners.get(levelIndex);

        if (markets == null) markets = new ArrayList<>();

        List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();

        // A null-id placeholder at position 0 keeps ids and names aligned with spinner positions.
        ids.add(null);
        names.add(getResources().getString(R.string.market_select));

        for (LinkedGroupRecord m : markets) {
            if (m != null) {
                ids.add(m.getOwnerId());
                names.add(UiHelper.blankToResourceString(context, m.getTitle()));
            } else {
                // Null markets also get a placeholder, so later positions still line up with
                // marketsByLevel.
                ids.add(null);
                names.add(getResources().getString(R.string.market_select));
            }
        }

        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(
                        context,
                        android.R.layout.simple_spinner_dropdown_item,
                        names
                );

        spinner.setAdapter(adapter);

        // e.g. path [10, 20] at level 1 with ids [null, 15, 20] selects 2; an id not in the list,
        // or a path too short, leaves 0.
        int selectedIndex = 0;
        try {

            // A single market on the user's own level is preselected
            if (markets.size() == 1 && levelIndex == userRank - 1) {
                selectedIndex = 1;
            } else {
                selectedIndex =
                        UiHelper.indexOfLongOrZero(ids, selectedIds.get(levelIndex));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Spinner normally fires its listener for this initial selection once laid out, which
        // starts the cascade to the next level.
        spinner.setSelection(selectedIndex);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

                DebugLogger.log("market level: " + levelIndex + " position:" + position);

                Long selectedId = null;

                // The placeholder gives a null selectedId, so the next level is queried with no
                // parent.
                if (position != 0) {
                    selectedId = marketsByLevel[levelIndex]
                            .get(position - 1)
                            .getOwnerId();
                }

                // Level index i maps to rank i + 1, matching the userRank - 1 index used in
                // populateSpinners.
                int nextLevel = levelIndex + 1;
                if (nextLevel < levels.size()) {

                    loadLevelMarkets(
                            nextLevel,
                            levels.get(nextLevel).getId(),
                            nextLevel + 1,
                            selectedId
                    );
                }

                // Reports the deepest chosen market across all levels, not just the one on this
                // spinner.
                LinkedGroupRecord selectedMarket = getSelectedMarket();
                DebugLogger.log("selectedMarketId: " +
                        (selectedMarket != null ? selectedMarket.getOwnerId() : "null"));

                if (listener != null) {
                    listener.onMarketSelected(selectedMarket);
                    // isDefaultLevel is true when the spinner that changed belongs to the level
                    // SolnoToDao reports as default, compared by id.
                    listener.onSelectionChanged(
                            selectedMarket,
                            (defaultLevel != null && defaultLevel.getId() != null &&
                                    levels.get(levelIndex) != null &&
                                    levels.get(levelIndex).getId() != null &&
                                    defaultLevel.getId().equals(levels.get(levelIndex).getId()))
                    );
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void loadLevelMarkets(
            int levelIndex,
            Long levelId,
            int rank,
            Long parentId
    ) {

        // Children are queried by rank and parent id, and each emission replaces that level's list
        // and rebuilds its spinner.
        trackLevelSource(levelIndex, repository.getByFilter(rank, parentId))
                .observe(getViewLifecycleOwner(), markets -> {
            onLevelMarketsLoaded(levelIndex, markets);
        });
    }

    private <T> LiveData<T> trackLevelSource(int levelIndex, LiveData<T> source) {
        // Removing the previous source's observers stops an earlier query, such as one for a
        // former parent, from overwriting this level later.
        if (levelSources[levelIndex] != null) {
            levelSources[levelIndex].removeObservers(getViewLifecycleOwner());
        }
        levelSources[levelIndex] = source;
        return source;
    }

    public LinkedGroupRecord getSelectedMarket() {
        try {
            // Scans from the deepest level up to the user's; the first real selection wins. An
            // exception, such as an index below 0 when the rank is unknown, ends in null.
            for (int i = levels.size() - 1; i >= userRank - 1; i--) {
                Spinner spinner = spinners.get(i);
                int index = spinner.getSelectedItemPosition();
                if (index <= 0 || marketsByLevel[i] == null) continue;
                LinkedGroupRecord market = marketsByLevel[i].get(index - 1);
                if (market != null && market.getOwnerId() != null) {
                    return market;
                }
            }
        } catch (Exception ae) {
            ae.printStackTrace();
        }
        return null;
    }

    public void setListener(OnMarketSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The model is scoped to this fragment and survives configuration changes.
        viewModel = (new ViewModelProvider(this)).get(MarketViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Kept for inflating level rows and reading resources in later callbacks.
        this.context = context;

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // binding.container is the parent the level rows are added to.
        binding = DataBindingUtil.inflate(inflater, R.layout.market_fragment, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be read before initData, since trimming reads lastLevel and the market
        // observer reads marketId.
        readArguments();
        initData();
    }

    /**
     * onMarketSelected gets the deepest chosen market or null; onSelectionChanged also says
     * whether the changed spinner's level matches the highest level from SolnoToDao.
     */
    public interface OnMarketSelectedListener {
        void onMarketSelected(LinkedGroupRecord market);

        void onSelectionChanged(LinkedGroupRecord market, boolean isDefaultLevel);
    }
}
