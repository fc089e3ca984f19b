/*
 * Bridges MarketFragment selections to AlviRoFilterDialog. A chosen market goes to the dialog's
 * static onMarketPicked, and checkbox changes are forwarded to MarketSelectionUtil together with
 * this listener. It keeps a reference to the dialog it reports to.
 */
package retailer.returns;

import app.model2.LinkedGroupRecord;
import soldefen.MarketFragment;
import soldefen.MarketSelectionUtil;

public final class MarketSelectionListener implements MarketFragment.OnMarketSelectedListener {

    public final AlviRoFilterDialog dialog;

    public MarketSelectionListener(AlviRoFilterDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void onMarketSelected(LinkedGroupRecord linkedGroupRecord) {
        AlviRoFilterDialog.onMarketPicked(dialog, linkedGroupRecord);
    }

    @Override
    public void onSelectionChanged(LinkedGroupRecord targetMarket, boolean isChecked) {
        MarketSelectionUtil.notifyListener(this, targetMarket, isChecked);
    }
}
