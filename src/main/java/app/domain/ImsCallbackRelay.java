/*
 * Relays MarketFragment's listener callbacks: onMarketSelected passes the record with the stored
 * owner to SoldeFenSheet.notifyMarketPicked, and onSelectionChanged hands this relay, the record
 * and its isFinal flag to MarketSelectionUtil.notifyListener.
 */
package app.domain;

import soldefen.MarketFragment;
import soldefen.MarketSelectionUtil;

import app.model2.LinkedGroupRecord;

/**
 * Forwards market picks from MarketFragment to the owning SoldeFenSheet.
 */
public final class ImsCallbackRelay implements MarketFragment.OnMarketSelectedListener {

    public final SoldeFenSheet owner;

    public ImsCallbackRelay(SoldeFenSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectionChanged(LinkedGroupRecord record, boolean isFinal) {
        MarketSelectionUtil.notifyListener(this, record, isFinal);
    }

    @Override
    public final void onMarketSelected(LinkedGroupRecord record) {
        SoldeFenSheet.notifyMarketPicked(this.owner, record);
    }
}
