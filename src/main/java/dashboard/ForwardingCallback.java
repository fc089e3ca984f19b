/*
 * Adapts market-selection events for a MelveNorFilterDialog: a chosen record goes with the stored
 * dialog to its static selectUser, and selection changes go to MarketSelectionUtil.notifyListener
 * with this callback as the listener.
 */
package dashboard;

import soldefen.MarketFragment;
import soldefen.MarketSelectionUtil;

import app.model2.LinkedGroupRecord;

public final class ForwardingCallback implements MarketFragment.OnMarketSelectedListener {

    public final MelveNorFilterDialog filterDialog;

    public ForwardingCallback(MelveNorFilterDialog melveNorFilterDialog) {
        this.filterDialog = melveNorFilterDialog;
    }

    @Override
    public final void onMarketSelected(LinkedGroupRecord linkedGroupRecord) {
        MelveNorFilterDialog.selectUser(this.filterDialog, linkedGroupRecord);
    }
    @Override
    public void onSelectionChanged(LinkedGroupRecord aObject, boolean isSelected) {
        MarketSelectionUtil.notifyListener(this, aObject, isSelected);
    }
}
