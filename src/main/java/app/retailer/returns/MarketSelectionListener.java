/*
 * Listener handed to MarketFragment that sends each chosen market to
 * AlviRoAddFragment.onItemSelected and leaves selection-change events to MarketSelectionUtil.
 */
package app.retailer.returns;

import soldefen.MarketFragment;
import soldefen.MarketSelectionUtil;

import app.model2.LinkedGroupRecord;

// Forwards the market chosen in the child fragment to the filter sheet
public final class MarketSelectionListener implements MarketFragment.OnMarketSelectedListener {
    /**
     * The sheet that receives the chosen market, fixed at construction.
     */
    public final AlviRoAddFragment fragment;

    public MarketSelectionListener(AlviRoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMarketSelected(LinkedGroupRecord record) {
       AlviRoAddFragment.onItemSelected(this.fragment, record);
    }

    @Override
    public void onSelectionChanged(LinkedGroupRecord market, boolean selected) {
        MarketSelectionUtil.notifyListener(this, market, selected);
    }
}
