/*
 * Shows order totals per customer as a list followed by a bold total row, using the dealer
 * summaries from the activity-scoped OrderSummaryViewModel. onActivityCreated gets the view
 * models, binds the shared one to the header and observes the summaries for the view's lifetime.
 * Each update rebuilds the whole list in showCustomerList.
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

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

import app.model.SalesQuery;

import app.util2.AppUtils;

import app.binding.ListHeaderBinding;
import app.binding.OrderSummaryByCustomerListItemBinding;

public class OrderSummaryByCustomerFragment extends Fragment {

    private ListHeaderBinding binding;
    private OrderSummaryCustomerViewModel viewModel;
    private OrderSummaryViewModel sharedViewModel;
    private Context context;

    private void showCustomerList(List<SalesQuery> customerSummaries) {
        double quantity = 0;
        // The amount and quantity totals are both doubles, so fractional item amounts are kept.
        double amount = 0;
        // The container is cleared on every update, so a null or empty list leaves it empty with
        // no total row.
        binding.container.removeAllViews();
        if (AppUtils.isNotEmpty(customerSummaries)) {
            for (SalesQuery item : customerSummaries) {
                // Null entries add no row and contribute nothing to the totals.
                if (item != null) {
                    OrderSummaryByCustomerListItemBinding b = (OrderSummaryByCustomerListItemBinding)
                            DataBindingUtil.inflate(LayoutInflater.from(context),
                                    R.layout.order_summary_by_customer_list_item, null, false);
                    b.setItem(item);
                    binding.container.addView(b.getRoot());
                    amount += item.getAmount();
                    quantity += item.getQuantity();
                }
            }

            // The total row reuses the list item layout with a SalesQuery whose customer name is
            // the localized total label, so the same binding displays it. For items with amounts
            // 10.5 and 4.5, its amount is 15.0.
            SalesQuery totalSummary = new SalesQuery();
            CustomerDTO dto = new CustomerDTO();
            dto.setCustomerName(context.getResources().getString(R.string.common_total));
            totalSummary.setCustomer(dto);
            totalSummary.setAmount(amount);
            totalSummary.setQuantity(quantity);

            OrderSummaryByCustomerListItemBinding b = (OrderSummaryByCustomerListItemBinding)
                    DataBindingUtil.inflate(LayoutInflater.from(context),
                            R.layout.order_summary_by_customer_list_item, null, false);
            b.setItem(totalSummary);

            // Only this last row is made bold. Each call keeps the current typeface family and
            // sets only the bold style.
            b.valueText.setTypeface(b.valueText.getTypeface(), Typeface.BOLD);
            b.codeText.setTypeface(b.codeText.getTypeface(), Typeface.BOLD);
            b.nameText.setTypeface(b.nameText.getTypeface(), Typeface.BOLD);
            binding.container.addView(b.getRoot());
        }
    }


    private void observeCustomerList(LiveData<List<SalesQuery>> liveData) {
        liveData.observe(getViewLifecycleOwner(), res -> {
            showCustomerList(res);
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(OrderSummaryCustomerViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(OrderSummaryViewModel.class);
        // The header layout reads its values from the shared view model bound here.
        binding.setSelectedItem(sharedViewModel);

        observeCustomerList(sharedViewModel.getDealerSummaries());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_summary_by_customer_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
