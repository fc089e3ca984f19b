package app.dashboard2;

import app.model2.LinkedGroupRecord;

import soldefen.MarketFragment;
import soldefen.MarketSelectionUtil;

/**
 * <b>MarketPickListener</b> passes a {@link LinkedGroupRecord} selected in the
 * market fragment on to the owning {@link MarketFilterDialogFragment}.
 *
*/

public final class MarketPickListener implements MarketFragment.OnMarketSelectedListener {
    /**
     * Dialog that receives market picks from the child MarketFragment.
     */
    public final MarketFilterDialogFragment fragment;

    public MarketPickListener(MarketFilterDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public final void onMarketSelected(LinkedGroupRecord market) {
		// applySelection is private, so the static applySelectionFor is the way in. The pick is
		// only staged and does not reach the shared settings until confirm.
		MarketFilterDialogFragment.applySelectionFor (fragment, market);
	}
	@Override
	public void onSelectionChanged(LinkedGroupRecord market, boolean selected) {
		// Selection toggles are handed to MarketSelectionUtil, not to the dialog.
		MarketSelectionUtil.notifyListener(this, market, selected);
	}
}
