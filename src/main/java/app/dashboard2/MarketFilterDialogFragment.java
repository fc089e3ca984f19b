/*
 * Shows a bottom-sheet dialog where the user picks a market and confirms it into settings shared
 * with the host activity. A dialog-scoped SelectedMarketViewModel holds the draft pick, and an
 * activity-scoped SecondaryTargetViewModel holds the shared MarketDateFilter. onActivityCreated
 * fetches both models, embeds a MarketFragment preset to the shared market, and wires the header
 * buttons. Picks made in that fragment reach applySelection through MarketPickListener and
 * applySelectionFor. Confirm copies the draft market into the shared filter and raises the primary
 * flag; cancel only dismisses.
 */
package app.dashboard2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.binding.DashboardV2FilterDialogFragmentBinding;
import app.dashboard.filter.MarketDateFilter;
import app.mapper.MarketMapper;
import app.model2.LinkedGroupRecord;

import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import soldefen.MarketFragment;

public class MarketFilterDialogFragment extends BottomSheetDialogFragment  {
    private SelectedMarketViewModel viewModel;
    private SecondaryTargetViewModel sharedViewModel;
    private DashboardV2FilterDialogFragmentBinding binding;
    private Context context;
    /**
     * Creates an empty MarketDateFilter on the first pick, relying on setValue storing it at once
     * so the getValue on the next line is not null. Later picks only overwrite the market on that
     * same object, a change LiveData itself does not announce.
     */
    private void applySelection(LinkedGroupRecord market) {
        if (viewModel.getSelectedMarket().getValue() == null) viewModel.setSelectedMarket(new MarketDateFilter());

        viewModel.getSelectedMarket().getValue().setMarket (MarketMapper.toMarketDTO(market));
    }

    public static MarketFilterDialogFragment newInstance() {
        return new MarketFilterDialogFragment();
    }

    /**
     * Preselects the shared filter's market, or passes null to toMarketModel when there is no
     * shared filter. The listener is set on the instance right after commit, which only schedules
     * the transaction, so it is in place before the fragment can report a pick.
     */
    private void setupMarketFragment() {
        MarketDateFilter filter = sharedViewModel.getSettings ();
        MarketFragment marketFragment = MarketFragment.newInstanceForMarket(
                MarketMapper.toMarketModel(filter != null ? filter.getMarket() : null));
        
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, marketFragment);
        transaction.commit();
        marketFragment.setListener (new MarketPickListener(this));
    }
    
    private void setupEmptyState() {
    }

    public static void applySelectionFor(MarketFilterDialogFragment instance, LinkedGroupRecord market) {
        instance.applySelection(market);
    }

    private void bindClickListeners() {
        binding.filterMonthYear.filterTopImage.setOnClickListener(this::onCancelClicked);
        binding.filterMonthYear.filterTopButton.setOnClickListener(this::onConfirmClicked);
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    /**
     * Changes the shared settings only when they exist and the draft holds a market; with no pick
     * made, confirming acts like cancel.
     */
    private void onConfirmClicked(View v) {
        MarketDateFilter shared = sharedViewModel.getSettings ();
        if (shared != null && viewModel.getSelectedMarket().getValue() != null && viewModel.getSelectedMarket().getValue().getMarket() != null) {

            shared.setMarket (viewModel.getSelectedMarket().getValue().getMarket());
            sharedViewModel.setPrimaryFlag(Boolean.TRUE);
        }
        dismiss();
    }
    
    /**
     * Looks up the Material container view by its library id and forces it fully open, since a
     * bottom sheet otherwise opens at its peek height. A missing view is ignored.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
    
    /**
     * Runs after onCreateView, so binding is set when bindClickListeners uses it. viewModel is
     * assigned before setupMarketFragment installs the listener that writes to it.
     */
    @Override
    public void onActivityCreated(Bundle icicle) {
        super.onActivityCreated(icicle);
        ViewModelProvider dialogScopedViewModelProvider = new ViewModelProvider(this);
        viewModel = dialogScopedViewModelProvider.get(SelectedMarketViewModel.class);
        ViewModelProvider activityScopedViewModelProvider = new ViewModelProvider(requireActivity());
        sharedViewModel = activityScopedViewModelProvider.get(SecondaryTargetViewModel.class);
        setupMarketFragment();
        bindClickListeners();
        setupEmptyState();
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener (d -> {
            expandBottomSheet(d);
        });
        return dialog;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle icicle) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_v2_filter_dialog_fragment, parent, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
