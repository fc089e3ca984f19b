/*
 * Bottom sheet for picking a market; it follows the same working-value flow as FilterSheet but
 * handles only a market. On activity creation it passes the parent fragment's
 * SharedMarketViewModel selection through ImsMarketDateFilter.copyOf and stores the result in a
 * sheet-scoped MarketViewModel. It then embeds a MarketFragment seeded with that market. Picks
 * reach onMarketPicked through the nested adapter. Confirm writes the working value back and posts
 * an apply event; cancel only dismisses.
 */
package app.domain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ImsListFilterFragmentBinding;
import app.model2.LinkedGroupRecord;

import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import soldefen.MarketFragment;
import soldefen.MarketSelectionUtil;

public class SoldeFenSheet extends BottomSheetDialogFragment {

    private ImsListFilterFragmentBinding binding;

    private MarketViewModel marketViewModel;
    private SharedMarketViewModel sharedViewModel;

    private void showMarketFragment() {
        ImsMarketDateFilter existing =
                marketViewModel.getMarket().getValue();

        // Passes the working filter's market, or null when there is no filter, to the new
        // MarketFragment.
        MarketFragment fragment =
                MarketFragment.newInstanceForMarket(
                        existing != null ? existing.getMarket() : null
                );

        FragmentTransaction transaction =
                getChildFragmentManager().beginTransaction();

        // Using replace keeps a single MarketFragment in the container each time this runs.
        transaction.replace(
                R.id.market_fragment_container,
                fragment
        );

        transaction.commit();

        fragment.setListener(
                new SoldeFenSheet.ZaltaRoAdapter(this)
        );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = ImsListFilterFragmentBinding
                .inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        marketViewModel =
                new ViewModelProvider(this)
                        .get(MarketViewModel.class);

        // requireParentFragment throws IllegalStateException unless the sheet was shown through a
        // fragment's child fragment manager.
        sharedViewModel =
                new ViewModelProvider(requireParentFragment())
                        .get(SharedMarketViewModel.class);

        binding.setFilterViewModel(marketViewModel);
        binding.setLifecycleOwner(this);

        // Must precede showMarketFragment, which reads this value to seed the market list.
        marketViewModel.setMarket(
                ImsMarketDateFilter.copyOf(
                        sharedViewModel.getSelectedMarket()
                )
        );

        bindClickListeners();
        showMarketFragment();
    }

    private void bindClickListeners() {

        binding.filterTop.filterTopImage
                .setOnClickListener(this::onCancelClicked);

        binding.filterTop.filterTopButton
                .setOnClickListener(this::onConfirmClicked);
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onConfirmClicked(View v) {

        // The shared selection is set before the apply event is posted, so an observer reacting to
        // the event can read it.
        sharedViewModel.setSelectedMarket(
                marketViewModel.getMarket().getValue()
        );

        sharedViewModel.postApplyEvent(true);

        dismiss();
    }

    /**
     * Static nested class holding an explicit owner reference. Single picks go to
     * notifyMarketPicked, and selection changes go to MarketSelectionUtil.
     */
    private static class ZaltaRoAdapter
            implements MarketFragment.OnMarketSelectedListener {

        public final SoldeFenSheet owner;

        private ZaltaRoAdapter(SoldeFenSheet o) {
            owner = o;
        }

        @Override
        public final void onMarketSelected(LinkedGroupRecord market) {
            SoldeFenSheet.notifyMarketPicked(owner, market);
        }

        @Override
        public void onSelectionChanged(LinkedGroupRecord market, boolean selected) {
            MarketSelectionUtil.notifyListener(this, market, selected);
        }
    }

    public static void notifyMarketPicked(
            SoldeFenSheet sheet,
            LinkedGroupRecord market) {

        sheet.onMarketPicked(market);
    }

    private void onMarketPicked(LinkedGroupRecord market) {

        // Creates the working filter on the first pick when none exists yet, so the chosen market
        // is kept.
        if (marketViewModel.getMarket().getValue() == null) {
            marketViewModel.setMarket(new ImsMarketDateFilter());
        }

        marketViewModel.getMarket().getValue()
                .setMarket(market);
    }

    public static SoldeFenSheet newInstance() {
        return new SoldeFenSheet();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
