/*
 * Renders the shared OrderSummaryViewModel's customer summaries as one contact-style row per
 * SalesQuery, then adds a bold total row. Each emission wipes the layout and redraws it from the
 * new list. The observer is bound to the view lifecycle. Besides the activity-scoped shared model,
 * which other summary fragments in the same activity also use, it obtains a fragment-scoped
 * DistributorSummaryViewModel.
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

import app.binding.ContactInfoBinding;
import app.binding.ItemBinding;
import app.model.SalesQuery;
import app.util2.AppUtils;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class DistributorSummaryFragment extends Fragment {
    private ItemBinding binding;
    private Context context;

    private DistributorSummaryViewModel distributorViewModel;
    private OrderSummaryViewModel sharedViewModel;

    /**
     * When AppUtils.isNotEmpty rejects the list, the layout stays empty and no total row is drawn.
     * Null entries are passed over and do not count toward the sums.
     */
    private void showDistributorSummary(List<SalesQuery> list) {
        binding.linearLayout.removeAllViews();
        if (AppUtils.isNotEmpty(list)) {
            // The amount total is an int while the quantity total is a double, and both feed the
            // total row.
            int quantity;
            double quantityTot;
            final SalesQuery total = new SalesQuery();
            quantity = 0;
            quantityTot = 0;
            for (final SalesQuery distributor : list) {
                if (distributor == null) continue;
                final ContactInfoBinding row = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.order_summary_by_distributor_list_item, null, false);
                row.setContact(distributor);
                binding.linearLayout.addView(row.getRoot());
                quantity += distributor.getAmount();
                quantityTot += distributor.getQuantity();
            }
            // The total row is a SalesQuery whose distributor name is the common_total string, so
            // the list-item layout shows it like any other row. Example: amounts 40 and 60 with
            // quantities 1.25 and 0.75 give totals of 100 and 2.0.
            DistributorDTO totalDistributor = new DistributorDTO();
            totalDistributor.setName(context.getResources().getString(R.string.common_total));
            total.setDistributor(totalDistributor);
            total.setAmount(quantity);
            total.setQuantity(quantityTot);
            final ContactInfoBinding row = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.order_summary_by_distributor_list_item, null, false);
            row.setContact(total);
            // Bolds just the name, phone and email views of the total row, so it stands apart from
            // the data rows.
            row.name.setTypeface(row.name.getTypeface(), Typeface.BOLD);
            row.phone.setTypeface(row.phone.getTypeface(), Typeface.BOLD);
            row.email.setTypeface(row.email.getTypeface(), Typeface.BOLD);
            binding.linearLayout.addView(row.getRoot());
        }
    }

    private void observeSummary(LiveData<List<SalesQuery>> distributorSummaries) {
        // Tied to the view's lifecycle, so the observer goes away with the view and never redraws
        // into a destroyed layout.
        distributorSummaries.observe(getViewLifecycleOwner(), list -> showDistributorSummary(list));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider(this) gives a fragment-scoped instance, separate from the shared model
        // taken from the activity.
        distributorViewModel = new ViewModelProvider(this).get(DistributorSummaryViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(OrderSummaryViewModel.class);
        // The binding is already in place because onCreateView always runs before
        // onActivityCreated.
        binding.setItem(sharedViewModel);
        observeSummary(sharedViewModel.getCustomerSummaries());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_summary_by_distributor_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
