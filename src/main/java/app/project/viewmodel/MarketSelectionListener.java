/*
 * Adapts the market picker's callback interface to the site filter sheet it was built with. A
 * chosen market goes into that sheet's current filter state, and selection-change events are
 * passed to a utility together with this listener.
 */
package app.project.viewmodel;

import soldefen.MarketFragment;
import soldefen.MarketSelectionUtil;

import app.model2.LinkedGroupRecord;

/** Forwards market selections from {@code MarketFragment} to a {@code SiteFilterDialogFragment}. */
public final class MarketSelectionListener implements MarketFragment.OnMarketSelectedListener {
    public final SiteFilterDialogFragment sheet;

    public MarketSelectionListener(SiteFilterDialogFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onMarketSelected(LinkedGroupRecord market) {
        // Goes through the sheet's static helper because applyMarket is private to the sheet.
        SiteFilterDialogFragment.onMarketSelected(sheet, market);
    }

    @Override
    public void onSelectionChanged(LinkedGroupRecord market, boolean selected) {
        MarketSelectionUtil.notifyListener(this, market, selected);
    }
}
