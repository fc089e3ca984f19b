/*
 * Forwards MarketFragment callbacks to a FilterSheet. A picked market goes to
 * FilterSheet.onMarketPicked on the owner, and selection changes go to
 * MarketSelectionUtil.notifyListener with this listener.
 */
package app.domain;

import app.model2.LinkedGroupRecord;

import soldefen.MarketFragment;
import soldefen.MarketSelectionUtil;

public final class MarketPickListener implements MarketFragment.OnMarketSelectedListener {
    public final FilterSheet owner;
    public MarketPickListener(FilterSheet o) { owner = o; }

    @Override
    public final void onMarketSelected(LinkedGroupRecord obj) { FilterSheet.onMarketPicked(owner, obj); }

    @Override
    public void onSelectionChanged(LinkedGroupRecord market, boolean selected) {
        MarketSelectionUtil.notifyListener(this, market, selected);
    }
}
