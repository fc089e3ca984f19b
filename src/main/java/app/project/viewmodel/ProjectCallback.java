/*
 * Passes market-picker events to a ProjectViewModel. A chosen group becomes the view model's
 * selected group, and selection toggles go to MarketSelectionUtil with this callback as the
 * listener.
 */
package app.project.viewmodel;

import soldefen.MarketFragment;
import soldefen.MarketSelectionUtil;

import app.model2.LinkedGroupRecord;

public final class ProjectCallback implements MarketFragment.OnMarketSelectedListener {

    public final ProjectViewModel viewModel;

    public ProjectCallback(ProjectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onMarketSelected(LinkedGroupRecord group) {
        viewModel.setSelectedGroup(group);
    }

    @Override
    public void onSelectionChanged(LinkedGroupRecord group, boolean selected) {
        MarketSelectionUtil.notifyListener(this, group, selected);
    }
}
