/*
 * Shows per-product order totals as a list of rows followed by a bold total row. The data comes
 * from OrderSummaryViewModel, taken from the host activity's scope, and the rows are rebuilt each
 * time its product summaries LiveData emits. Setup follows the lifecycle. onAttach stores the
 * context, onCreateView inflates the binding, and onActivityCreated gets the view models and
 * starts observing, so both binding and context exist before bindProducts can run.
 */
package app.order3;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

import app.binding.OrderSummaryByProductFragmentBinding;
import app.binding.ProductRowBinding;
import app.model.SalesQuery;
import app.util2.AppUtils;

/** A fragment to display Order data as summary */
public class OrderSummaryByProductFragment extends Fragment {

    private OrderSummaryByProductFragmentBinding binding;
    private Context context;
    private OrderSummaryProductViewModel viewModel;
    private OrderSummaryViewModel sharedViewModel;

    private void bindProducts(List<SalesQuery> products) {
        // Each emission rebuilds the list from scratch; without this clear, rows from earlier
        // emissions would pile up. A null or empty list leaves the container empty, with no total
        // row.
        binding.productList.removeAllViews();
        if (AppUtils.isNotEmpty(products)) {
            double total = 0;
            double totalUnit = 0;
            for (SalesQuery query : products) {
                // Null entries are skipped and add nothing to the totals.
                if (query != null) {
                    ProductRowBinding productBinding =
                            DataBindingUtil.inflate(
                                    LayoutInflater.from(context),
                                    R.layout.order_summary_by_product_list_item,
                                    null,
                                    false);
                    productBinding.setProduct(query);
                    binding.productList.addView(productBinding.getRoot());
                    // Sums are kept as doubles. For example, rows with amounts 10.5 and 4.5 and
                    // quantities 2 and 3 give a total row showing 15.0 and 5.
                    total = total + query.getAmount();
                    totalUnit = totalUnit + query.getQuantity();
                }
            }
            // The total row reuses the product row layout by putting the sums in a SalesQuery
            // whose product name is the common_total string.
            SalesQuery salesQuery = new SalesQuery();
            ProductDTO dto = new ProductDTO();
            dto.setName(context.getResources().getString(R.string.common_total));
            salesQuery.setProduct(dto);
            salesQuery.setAmount(total);
            salesQuery.setQuantity(totalUnit);
            ProductRowBinding productBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.order_summary_by_product_list_item,
                            null,
                            false);
            productBinding.setProduct(salesQuery);
            // Bold is applied only to this row's three text views and keeps each view's current
            // typeface family.
            productBinding.quantityText.setTypeface(productBinding.quantityText.getTypeface(), Typeface.BOLD);
            productBinding.priceText.setTypeface(productBinding.priceText.getTypeface(), Typeface.BOLD);
            productBinding.nameText.setTypeface(productBinding.nameText.getTypeface(), Typeface.BOLD);
            binding.productList.addView(productBinding.getRoot());
        }
    }

    private void observeProducts(LiveData<List<SalesQuery>> productsLiveData) {
        // Using the view lifecycle owner stops updates once the view is destroyed, so bindProducts
        // never runs against a released view.
        productsLiveData.observe(getViewLifecycleOwner(), this::bindProducts);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(OrderSummaryProductViewModel.class);
        // Scoped to the activity, so every fragment of that activity that asks for this class gets
        // the same instance.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(OrderSummaryViewModel.class);
        binding.setViewModel(sharedViewModel);

        observeProducts(sharedViewModel.getProductSummaries());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater, R.layout.order_summary_by_product_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
