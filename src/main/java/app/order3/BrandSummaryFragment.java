/*
 * Lists per-brand order totals from the activity-scoped OrderSummaryViewModel, so it shares data
 * with the other summary fragments of the same activity. Each emission of the brand LiveData
 * rebuilds every row from scratch and recomputes the totals. The totals are then pushed into the
 * fragment binding. The observer follows the view lifecycle, so updates stop once the view is
 * destroyed.
 */
package app.order3;

import android.content.Context;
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

import app.binding.DealerSelectionBinding;
import app.binding.OrderSummaryByBrandItemBinding;
import app.util2.AppUtils;

import com.dalveno.generic.dto.RetailerOrderByBrandDto;
import com.dalveno.robiSfa.R;

import java.util.List;

public class BrandSummaryFragment extends Fragment {
    private DealerSelectionBinding binding;
    private Context context;
    private OrderSummaryViewModel sharedViewModel;

    /**
     * A list that AppUtils.isNotEmpty rejects clears the rows and pushes zeros. Null entries are
     * skipped without using a serial number, so titles stay numbered 1., 2., 3. in order.
     */
    private void showBrandSummary(List<RetailerOrderByBrandDto> list) {
        binding.container.removeAllViews();
        double quantity;
        int count = 0;
        quantity = 0;
        int volumeTot = 0;
        double quantityTot;
        if (AppUtils.isNotEmpty(list)) {
            quantityTot = 0;
            int serial = 1;
            for (final RetailerOrderByBrandDto brand : list) {
                if (brand == null) continue;
                // Inflated with no parent and not attached, then added by addView so it appears in
                // the container.
                final OrderSummaryByBrandItemBinding row = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.order_summary_by_brand_item, null, false);
                row.setTitle(serial + ". " + brand.getProductBrand().getName());
                // Read for each row as it is built, so a later change to isShowVolumeWithAmount
                // only shows after the next emission.
                row.setVisible(sharedViewModel.isShowVolumeWithAmount());
                row.setCount(brand.getOrderCount());
                row.setPosition(brand.getUnit());
                row.setAmount(brand.getOrderAmount());
                row.setTotal(brand.getOrderVolume());
                quantity += brand.getOrderAmount();
                quantityTot += brand.getOrderVolume();
                count += brand.getOrderCount();
                binding.container.addView(row.getRoot());
                serial++;
            }
            // The cast truncates rather than rounds: volumes 1.5 and 2.9 sum to 4.4, which becomes
            // 4.
            volumeTot = (int) quantityTot;
        }
        // The binding gets the total order count, the whole-number volume and the amount truncated
        // to int. Example: amounts 10.6 and 20.7 sum to 31.3, which becomes 31.
        binding.setDefaultId(count);
        binding.setOptionId(volumeTot);
        binding.setSelectedId((int) quantity);
    }

    private void observeBrandSummary(LiveData<List<RetailerOrderByBrandDto>> brandSummary) {
        // getViewLifecycleOwner ties the observer to the view, so it is removed when the view is
        // destroyed.
        brandSummary.observe(getViewLifecycleOwner(), list -> showBrandSummary(list));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for inflating the row layouts in showBrandSummary.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.retailer_order_summary_by_brand_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so every summary fragment in it gets the same instance. This
        // runs after onCreateView, so binding already exists.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(OrderSummaryViewModel.class);
        binding.setViewModel(sharedViewModel);
        observeBrandSummary(sharedViewModel.getRetailerOrdersByBrand());
    }
}
