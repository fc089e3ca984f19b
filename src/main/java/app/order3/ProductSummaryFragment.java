/*
 * Lists per-product order totals from the activity-scoped OrderSummaryViewModel, which sibling
 * summary fragments in the same activity share. Every emission of the product LiveData clears the
 * container, inflates one numbered row per product and sums count, amount and volume. The sums
 * then go into the fragment binding. The observer and the binding both follow the view lifecycle,
 * so nothing redraws after the view is destroyed.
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
import app.binding.OrderProductSummaryItemBinding;
import app.util2.AppUtils;

import com.dalveno.generic.dto.microservice.RetailerOrderByProductDto;
import com.dalveno.robiSfa.R;

import java.util.List;

public class ProductSummaryFragment extends Fragment {
    private DealerSelectionBinding binding;
    private Context context;

    private ProductSummaryViewModel productViewModel;
    private OrderSummaryViewModel sharedViewModel;

    /**
     * A list that AppUtils.isNotEmpty rejects empties the container and sets all three totals to
     * zero. Null products are skipped without taking a number, so titles stay 1., 2., 3.
     */
    private void showProductSummary(List<RetailerOrderByProductDto> list) {
        binding.container.removeAllViews();
        double quantity;
        int count = 0;
        quantity = 0;
        int volumeTot = 0;
        double quantityTot;
        if (AppUtils.isNotEmpty(list)) {
            quantityTot = 0;
            int i = 1;
            for (RetailerOrderByProductDto product : list) {
                if (product == null) continue;
                // Inflated detached, with no parent, and then placed in the container by addView.
                final OrderProductSummaryItemBinding row = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.order_product_summary_item, null, false);
                row.setTitle(i + ". " + product.getProduct().getName());
                row.setCount(product.getOrderCount());
                row.setQuantity(product.getUnit());
                row.setAmount(product.getOrderAmount());
                row.setVolume(product.getOrderVolume());
                // Taken from the shared model as each row is built, so toggling
                // isShowVolumeWithAmount only shows on the next emission.
                row.setActive(sharedViewModel.isShowVolumeWithAmount());
                quantity += product.getOrderAmount();
                count += product.getOrderCount();
                quantityTot += product.getOrderVolume();
                binding.container.addView(row.getRoot());
                i++;
            }
            // The cast drops the fraction: volumes 2.75 and 1.5 sum to 4.25, which is shown as 4.
            volumeTot = (int) quantityTot;
        }
        // Pushes the total order count, the whole-number volume and the amount truncated to int.
        // Example: 99.9 plus 0.5 gives 100.4, which is shown as 100.
        binding.setDefaultId(count);
        binding.setOptionId(volumeTot);
        binding.setSelectedId((int) quantity);
    }

    private void observeProductSummary(LiveData<List<RetailerOrderByProductDto>> productSummary) {
        // Registered against the view's lifecycle, so it detaches with the view instead of
        // outliving it.
        productSummary.observe(getViewLifecycleOwner(), list -> showProductSummary(list));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Saved for the LayoutInflater used to build each row.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.retailer_order_summary_by_product_fragment, container, false);
        // Uses the view's lifecycle rather than the fragment's, so bound expressions stop updating
        // when the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        productViewModel = new ViewModelProvider(this).get(ProductSummaryViewModel.class);
        // Activity scope makes this the same instance the brand and dealer summary fragments
        // receive. onCreateView has run by now, so binding is set.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(OrderSummaryViewModel.class);
        binding.setViewModel(sharedViewModel);
        observeProductSummary(sharedViewModel.getRetailerOrdersByProduct());
    }
}
