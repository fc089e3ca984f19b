/*
 * Passes market choices from MarketFragment to a PjpZaltaRoViewModel, whose selection result
 * drives its account query; selection toggles go to MarketSelectionUtil.
 */
package pjp;

import app.model2.LinkedGroupRecord;
import soldefen.MarketFragment;
import soldefen.MarketSelectionUtil;

public final class SelectionForwarder implements MarketFragment.OnMarketSelectedListener {
    public final PjpZaltaRoViewModel owner;

    public SelectionForwarder(PjpZaltaRoViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onMarketSelected(LinkedGroupRecord group) {
        // selectResult uses setValue, so this callback must run on the main thread.
        this.owner.selectResult(group);
    }

    @Override
    public void onSelectionChanged(LinkedGroupRecord selectedGroup, boolean selected) {
        MarketSelectionUtil.notifyListener(this, selectedGroup, selected);
    }
}
