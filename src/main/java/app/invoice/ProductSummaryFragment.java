/*
 * Lists per-product summaries from the activity-scoped InvoiceSummaryViewModel and closes with a
 * bold total row. onAttach saves the context, onCreateView inflates the binding, and
 * onActivityCreated gets the shared model and observes its product summaries. Each posted list
 * clears the container and redraws all rows.
 */
package app.invoice;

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

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

import app.model.SalesContext;

import app.util2.AppUtils;

import app.binding.PanelBinding;
import app.binding.RouteBaseBinding;

public class ProductSummaryFragment extends Fragment {
    /**
     * Captured in onAttach; every row's LayoutInflater is built from it.
     */
    private Context context;
    private ProductSummaryViewModel productViewModel;
    /**
     * The activity-scoped model, also bound to the layout as its item.
     */
    private InvoiceSummaryViewModel sharedViewModel;
    private PanelBinding binding;

    private void observeSummary(LiveData<List<SalesContext>> summaries) {
        // The observer is bound to the view lifecycle, so it ends with the view and is not
        // registered twice after recreation.
        summaries.observe(getViewLifecycleOwner(), this::showSummary);
    }

    private void showSummary(List<SalesContext> summaries) {
        // Removes previous rows; if AppUtils.isNotEmpty rejects the list, the container stays
        // empty without a total.
        binding.contentLayout.removeAllViews();
        if (!AppUtils.isNotEmpty(summaries)) return;
        double totalAmount = 0.0;
        // A double, because product quantities come from the volume, unit, pack or quantity field
        // chosen in loadProductSummaries.
        double totalQuantity = 0;
        for (SalesContext context : summaries) {
            // A null summary adds no row and nothing to either total.
            if (context == null) continue;
            // Inflated without a parent and not attached; addView below places it.
            RouteBaseBinding viewModel = DataBindingUtil.inflate(
                    LayoutInflater.from(this.context),
                    R.layout.invoice_summary_by_product_list_item,
                    null,
                    false
            );
            viewModel.setViewModel(context);
            View view = viewModel.getRoot();
            binding.contentLayout.addView(view);
            // Example: products with quantities 1.5 and 2.25 and amounts 30 and 45 give a total
            // row of 3.75 and 75.0.
            totalQuantity += context.getQuantity();
            totalAmount += context.getAmount();
        }
        /* Create total */
        SalesContext totalSummary = new SalesContext();
        ProductDTO product = new ProductDTO();
        product.setName(context.getResources().getString(R.string.common_total));
        totalSummary.setProduct(product);
        totalSummary.setQuantity(totalQuantity);
        totalSummary.setAmount(totalAmount);
        RouteBaseBinding viewModel = DataBindingUtil.inflate(
                LayoutInflater.from(this.context),
                R.layout.invoice_summary_by_product_list_item,
                null,
                false
        );
        viewModel.setViewModel(totalSummary);
        // Bolding only the total row's three text views sets it apart from the product rows.
        viewModel.routeVolumeText.setTypeface(viewModel.routeVolumeText.getTypeface(), Typeface.BOLD);
        viewModel.routeCodeText.setTypeface(viewModel.routeCodeText.getTypeface(), Typeface.BOLD);
        viewModel.routeNameText.setTypeface(viewModel.routeNameText.getTypeface(), Typeface.BOLD);
        View view = viewModel.getRoot();
        binding.contentLayout.addView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        productViewModel = new ViewModelProvider(this)
                .get(ProductSummaryViewModel.class);
        // Activity-scoped, unlike the fragment-scoped model above, so this tab shares the instance
        // that fills the product list.
        sharedViewModel = new ViewModelProvider(requireActivity())
                .get(InvoiceSummaryViewModel.class);
        binding.setItem(sharedViewModel);
        // onCreateView has already run, so both the binding and the view lifecycle owner exist.
        observeSummary(sharedViewModel.getProductSummaries());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.invoice_summary_by_product_fragment,
                container,
                false
        );
        // Binding updates follow the fragment lifecycle, while the summary observer follows the
        // view lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
