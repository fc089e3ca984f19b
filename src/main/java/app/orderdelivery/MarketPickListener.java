/*
 * Forwards market choices from a MarketFragment to the DeliveryFilterSheet that created it,
 * holding a reference to that sheet.
 */
package app.orderdelivery;

import app.model2.LinkedGroupRecord;
import soldefen.MarketFragment;
import soldefen.MarketSelectionUtil;

public final class MarketPickListener
        implements MarketFragment.OnMarketSelectedListener {

    private final DeliveryFilterSheet fragment;

    public MarketPickListener(DeliveryFilterSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMarketSelected(LinkedGroupRecord market) {
        // A final pick goes into the sheet's draft filter through its static entry point.
        DeliveryFilterSheet.deliverMarket(fragment, market);
    }

    @Override
    public void onSelectionChanged(LinkedGroupRecord market, boolean selected) {
        MarketSelectionUtil.notifyListener(
                this,
                market,
                selected
        );
    }
}
