/*
 * Shows one row per customer summary from the activity-scoped InvoiceSummaryViewModel, then a bold
 * total row. onAttach keeps the context, onCreateView inflates the binding, and onActivityCreated
 * fetches the shared model and starts observing its summaries. Each new list rebuilds every row
 * from scratch.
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

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

import app.model.SalesContext;

import app.util2.AppUtils;

import app.binding.InvoiceSummaryByCustomerFragmentBinding;
import app.binding.InvoiceSummaryByCustomerListItemBinding;

public class CustomerSummaryFragment extends Fragment {

    /**
     * Set in onAttach; showSummary builds each row's inflater from it.
     */
    private Context context;
    private CustomerSummaryViewModel customerViewModel;
    private InvoiceSummaryByCustomerFragmentBinding binding;

    private void observeSummary(LiveData<List<SalesContext>> summaries) {
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and a
        // recreated view does not stack a second one.
        summaries.observe(getViewLifecycleOwner(), this::showSummary);
    }

    private void showSummary(List<SalesContext> summaries) {
        // Cleared first so each update replaces the rows; when AppUtils.isNotEmpty rejects the
        // list, the container stays empty and no total row is added.
        binding.root.removeAllViews();
        if (!AppUtils.isNotEmpty(summaries)) return;
        double totalAmount = 0.0;
        int totalQuantity = 0;
        for (SalesContext context : summaries) {
            // A null entry adds no row and nothing to the totals.
            if (context == null) continue;
            // A null parent with attachToRoot false gives a detached row, which addView places
            // below.
            InvoiceSummaryByCustomerListItemBinding viewModel = DataBindingUtil.inflate(
                    LayoutInflater.from(this.context),
                    R.layout.invoice_summary_by_customer_list_item,
                    null,
                    false
            );
            viewModel.setSummary(context);
            View view = viewModel.getRoot();
            binding.root.addView(view);
            // Example: rows with quantities 2 and 3 and amounts 10.5 and 4.5 give a total row of 5
            // and 15.0.
            totalQuantity += context.getQuantity();
            totalAmount += context.getAmount();
        }
        /* Create total */
        SalesContext totalSummary = new SalesContext();
        // The total row reuses the item layout by posing as a summary whose customer name is the
        // localized total label; here context is the field again, because the loop variable's
        // scope has ended.
        CustomerDTO customer = new CustomerDTO();
        customer.setCustomerName(context.getResources().getString(R.string.common_total));
        totalSummary.setCustomer(customer);
        totalSummary.setQuantity(totalQuantity);
        totalSummary.setAmount(totalAmount);
        InvoiceSummaryByCustomerListItemBinding viewModel = DataBindingUtil.inflate(
                LayoutInflater.from(this.context),
                R.layout.invoice_summary_by_customer_list_item,
                null,
                false
        );
        viewModel.setSummary(totalSummary);
        // Only the total row's three text views are bolded, which sets it apart from the customer
        // rows.
        viewModel.textView3.setTypeface(viewModel.textView3.getTypeface(), Typeface.BOLD);
        viewModel.textView2.setTypeface(viewModel.textView2.getTypeface(), Typeface.BOLD);
        viewModel.textView.setTypeface(viewModel.textView.getTypeface(), Typeface.BOLD);
        View view = viewModel.getRoot();
        binding.root.addView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment-scoped, while the next provider is activity-scoped, so this tab gets the same
        // InvoiceSummaryViewModel instance as its sibling tabs in that activity.
        customerViewModel = new ViewModelProvider(this)
                .get(CustomerSummaryViewModel.class);
        InvoiceSummaryViewModel sharedViewModel = new ViewModelProvider(requireActivity())
                .get(InvoiceSummaryViewModel.class);
        binding.setItem(sharedViewModel);
        // Runs after onCreateView, so both the binding and the view lifecycle owner that
        // observeSummary needs already exist.
        observeSummary(sharedViewModel.getSummaries());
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
                R.layout.invoice_summary_by_customer_fragment,
                container,
                false
        );
        // Binding expressions follow the view's lifecycle and stop updating once the view is
        // destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
}
