/*
 * Shows one row for each SalesQuery in the shared OrderSummaryViewModel's distributor summaries,
 * then a bold total row built from their sums. Each emission clears the layout and redraws it. The
 * observer follows the view lifecycle, so redraws stop once the view is gone. Alongside the
 * activity-scoped shared model, it obtains a fragment-scoped DealerSummaryViewModel.
 */
package app.order3;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.LinearLayoutBinding;
import app.binding.SummaryRowBinding5;
import app.model.SalesQuery;
import app.util2.AppUtils;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

public class DealerSummaryFragment extends Fragment {
    private LinearLayoutBinding binding;
    private Context context;

    private DealerSummaryViewModel dealerViewModel;
    private OrderSummaryViewModel sharedViewModel;

    /**
     * A list that AppUtils.isNotEmpty rejects leaves the layout empty, with no total row. Null
     * entries are skipped and add nothing to the sums.
     */
    private void showDealerSummary(List<SalesQuery> list) {
        binding.rowLayout.removeAllViews();
        if (AppUtils.isNotEmpty(list)) {
            // The amount is summed into an int and the quantity into a double, and both go into
            // the total row.
            int quantity;
            double quantityTot;
            final SalesQuery total = new SalesQuery();
            quantity = 0;
            quantityTot = 0;
            for (final SalesQuery dealer : list) {
                if (dealer == null) continue;
                final SummaryRowBinding5 row = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.order_summary_by_dealer_list_item, null, false);
                row.setItem(dealer);
                binding.rowLayout.addView(row.getRoot());
                quantity += dealer.getAmount();
                quantityTot += dealer.getQuantity();
            }
            // The total reuses the item layout with a SalesQuery whose dealer name is the
            // common_total string, so the same binding renders it. Example: amounts 100 and 250
            // with quantities 2.0 and 3.5 give totals of 350 and 5.5.
            DealerDTO totalDealer = new DealerDTO();
            totalDealer.setName(context.getResources().getString(R.string.common_total));
            total.setDealer(totalDealer);
            total.setAmount(quantity);
            total.setQuantity(quantityTot);
            final SummaryRowBinding5 row = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.order_summary_by_dealer_list_item, null, false);
            row.setItem(total);
            // Only these three views are made bold; the rest of the total row keeps its normal
            // style.
            row.labelOne.setTypeface(row.labelOne.getTypeface(), Typeface.BOLD);
            row.labelTwo.setTypeface(row.labelTwo.getTypeface(), Typeface.BOLD);
            row.valueOne.setTypeface(row.valueOne.getTypeface(), Typeface.BOLD);
            binding.rowLayout.addView(row.getRoot());
        }
    }

    private void observeSummary(LiveData<List<SalesQuery>> dealerSummaries) {
        // Observing with the view's lifecycle removes the observer when the view is destroyed, so
        // no redraw touches a dead binding.
        dealerSummaries.observe(getViewLifecycleOwner(), list -> showDealerSummary(list));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider(this) scopes this instance to the fragment, unlike the activity-scoped
        // shared model below.
        dealerViewModel = new ViewModelProvider(this).get(DealerSummaryViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(OrderSummaryViewModel.class);
        // The binding already exists here because onCreateView runs before onActivityCreated.
        binding.setRowModel(sharedViewModel);
        observeSummary(sharedViewModel.getDistributorSummaries());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_summary_by_dealer_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
