/*
 * Adapts MarketFragment's market listener to a ZeroInvoicedFilterFragment. Selection changes go to
 * MarketSelectionUtil.notifyListener with this callback, and a chosen market goes to the owner
 * through the static ZeroInvoicedFilterFragment.setMarketFromResult.
 */
package app.order.viewmodel;

import app.model2.LinkedGroupRecord;

import soldefen.MarketFragment;
import soldefen.MarketSelectionUtil;

public final class OwnerCallback implements MarketFragment.OnMarketSelectedListener {
    public final ZeroInvoicedFilterFragment owner;

    @Override
    public void onSelectionChanged(LinkedGroupRecord linkedGroupRecord, boolean selected) {
        MarketSelectionUtil.notifyListener(this, linkedGroupRecord, selected);
    }

    @Override
    public final void onMarketSelected(LinkedGroupRecord linkedGroupRecord) {
        ZeroInvoicedFilterFragment.setMarketFromResult(owner, linkedGroupRecord);
    }

    public OwnerCallback(final ZeroInvoicedFilterFragment owner) {
        this.owner = owner;
    }
}
