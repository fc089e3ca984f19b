/*
 * Lets the user pick a market by walking down a chain of dropdowns, one per hierarchy level,
 * starting at the level of the user's own rank, and returns the pick to the caller. initStageBase
 * reads the user's hierarchy and rank and sizes the spinners and marketLists slots so that each
 * list index equals a level index. initStageExtra then adds one row per level from the user's
 * level down and fills the first spinner. Choosing a market in one spinner loads the next level's
 * markets filtered by that market's id, and Done sends back the deepest chosen market as a result
 * extra.
 */
package com.dalveno.generic.ui.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.robiSfa.R;

import app.base.ToolbarActivity;
import app.dao.MarketDao;
import app.support.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MarketActivity extends ToolbarActivity{
    private static final String logTag = MarketActivity.class.getName();
    private LinearLayout llMarket;
    private UserDTO user;
    private List<SolnoToDTO> marketLevels;
    /**
     * Rank of the user's own level, 1-based, so level index rank-1 holds the first dropdown; it
     * stays -1 when the user's role chain has no rank.
     */
    private int currentUserRank = -1;
    private List<Spinner> spinners;
    /**
     * Loaded markets per level; spinner position p maps to entry p-1 because position 0 is always
     * the prompt.
     */
    private List<List<MarketDTO>> marketLists;
    private Button btnDone;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_market);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        btnDone.setOnClickListener(this::onDoneClicked);
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        user = UserSession.getUser(this);
        computeCurrentUserRank();
        buildSolnoToList();
        // Arrays.asList gives fixed-size lists, so set() works but add() or remove() would throw.
        // One slot per level keeps list indexes equal to level indexes. This must run after
        // buildSolnoToList.
        spinners = Arrays.asList(new Spinner[marketLevels.size()]);
        marketLists = Arrays.asList(new List[marketLevels.size()]);
    }

    /**
     * Takes the hierarchy from the session user and falls back to an empty list when there is no
     * user or no hierarchy, so later code can call size() without a null check.
     */
    private void buildSolnoToList() {
        if (user != null) {
            marketLevels = user.getSolnoToHierarchy();
        }
        if (marketLevels == null) {
            marketLevels = new ArrayList<>();
        }
    }

    /**
     * Copies the rank only when every link from user to rank is present; any null link leaves
     * currentUserRank at -1.
     */
    private void computeCurrentUserRank() {
        if (user == null) return;
        if (user.getUserRole() == null) return;
        if (user.getUserRole().getSolnoTo() == null) return;
        if (user.getUserRole().getSolnoTo().getRank() == null) return;
        currentUserRank = user.getUserRole().getSolnoTo().getRank();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        llMarket = findViewById(R.id.ll_market);
        btnDone = findViewById(R.id.btn_done);

    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        populateMarketLevels();
    }

    private void populateMarketLevels() {
        llMarket.removeAllViews();
        // Builds rows from the user's own level to the last level. Example: rank 2 with four
        // levels gives rows for indexes 1, 2 and 3, while rank -1 starts at -2 and builds none.
        for (int i = currentUserRank-1; i >= 0 && i < marketLevels.size(); i++) {
            SolnoToDTO level = marketLevels.get(i);
            View levelView = createLevelView(level, i);
            llMarket.addView(levelView);
        }
        int firstLevelIndex = currentUserRank-1;
        if (marketLevels != null && firstLevelIndex >= 0 && marketLevels.size() > 0 && firstLevelIndex < marketLevels.size()) {
            SolnoToDTO firstLevel = marketLevels.get(firstLevelIndex);
            // Only the top visible level is loaded up front, with no parent filter; deeper levels
            // stay empty until a market above them is chosen.
            loadMarkets(firstLevelIndex, firstLevel.getId(), currentUserRank, null);
        }
    }


    private View createLevelView(SolnoToDTO level, int position) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View itemView = inflater.inflate(R.layout.listitem_market_dropdown, null);
        TextView tvSolnoTo = itemView.findViewById(R.id.tv_market_level);
        Spinner spinnerMarket = itemView.findViewById(R.id.spinner_market);
        // The spinner is stored before the null check, so its slot is filled even when the level
        // has no data.
        spinners.set(position, spinnerMarket);

        if (level == null) return itemView;

        String label = String.format("%s:", level.getSolnoToName());
        tvSolnoTo.setText(label);
        // If this level's list is still null, the spinner shows only the prompt.
        setupSpinner(position);

        return itemView;
    }

    private void setupSpinner(int level) {
        List<MarketDTO> markets = marketLists.get(level);
        Spinner spinner = spinners.get(level);

        // A missing list shows just the prompt, and null entries show the prompt text too, so
        // spinner position minus one still indexes marketLists.
        if (markets == null) markets = new ArrayList<>();
        List<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.market_select));
        for (MarketDTO marketDTO : markets ) {
            String label = (marketDTO != null) ? marketDTO.getMarketName() : getResources().getString(R.string.market_select);
            items.add(label);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // The listener captures this level index; setupSpinner runs again after each load, which
        // replaces both the adapter and the listener.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(logTag, "market level: " + level + " position:" + position);
                if (position == 0) {
                    // Reset this level and every level below it
                    for (int i = level; i < marketLevels.size(); i++) {
                        Spinner spinner = spinners.get(i);
                        if (spinner != null) spinner.setSelection(0);
                    }
                } else {
                    int nextLevel = level + 1;
                    if (nextLevel < marketLevels.size()) {
                        SolnoToDTO parentLevel = marketLevels.get(nextLevel);
                        // Position 3 maps to the market at index 2 of this level's list, and its
                        // id filters the next level, whose rank is nextLevel+1. Example: a pick at
                        // level 1 loads level 2 with rank 3.
                        MarketDTO parentMarket = marketLists.get(level).get(position - 1);
                        int rank = nextLevel + 1;
                        loadMarkets(nextLevel, parentLevel.getId(), rank, parentMarket.getId());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Runs the DAO search synchronously between the progress calls, filtering by rank and parent
     * market id. It then stores the result in this level's slot and rebuilds its spinner, which
     * starts again at the prompt.
     */
    private void loadMarkets(int level, Long internalId, int rank, Long parentMarketId) {
        showProgress();
        MarketDao marketDao = new MarketDao(this);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setRank(rank);
        searchCriteria.setParentMarketId(parentMarketId);
        List<MarketDTO> markets = marketDao.search(searchCriteria);
        marketLists.set(level, markets);
        setupSpinner(level);
        hideProgress();
    }

    private void onDoneClicked(View view) {
        returnSelectedMarket();
    }

    /**
     * With nothing chosen a toast is shown and the activity stays open; otherwise the market goes
     * back under MARKET_DETAILS_KEY with RESULT_OK.
     */
    private void returnSelectedMarket() {
        MarketDTO market = getSelectedMarket();
        if (market == null) {
            showToastResource(R.string.market_no_market_selected);
            return;
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra("MARKET_DETAILS_KEY", market);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    // Returns the market chosen at the deepest level that has a selection
    private MarketDTO getSelectedMarket() {
        try {
            // Scans from the last level up to the user's own level and skips spinners left on the
            // prompt. Example: four levels and rank 2 check indexes 3, 2 and 1 in that order, so a
            // pick at index 2 wins over one at index 1.
            for (int j = marketLevels.size() - 1; j >= currentUserRank - 1; j--) {
                Spinner spinner = spinners.get(j);
                int index = spinner.getSelectedItemPosition();
                if (index == 0) continue;
                MarketDTO market = marketLists.get(j).get(index - 1);
                if (market != null && market.getId() != null) {
                    return market;
                }
            }
        } catch (Exception ex) {
            // Any exception during the scan is logged and yields null, which the caller treats as
            // no selection.
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
