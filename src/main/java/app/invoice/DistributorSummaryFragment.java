/*
 * Lists distributor summaries from the activity-scoped InvoiceSummaryViewModel as rows and adds a
 * bold total row at the end. onAttach stores the context and onCreateView inflates the binding.
 * onActivityCreated then gets the shared model and observes its distributor list, and each update
 * rebuilds the container from scratch.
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

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

import app.model.SalesContext;

import app.util2.AppUtils;

import app.binding.BaseSingleItemBinding;
import app.binding.TripleTextBinding;

public class DistributorSummaryFragment extends Fragment {

    /**
     * Kept from onAttach so showSummary can build a LayoutInflater for each row.
     */
    private Context context;
    private DistributorSummaryViewModel distributorViewModel;
    private BaseSingleItemBinding binding;

    private void observeSummary(LiveData<List<SalesContext>> distributorSummaries) {
        // Uses the view lifecycle owner so the observer ends with the view and is not duplicated
        // on recreation.
        distributorSummaries.observe(getViewLifecycleOwner(), this::showSummary);
    }

    private void showSummary(List<SalesContext> summaries) {
        // Removes old rows before anything else; a list that AppUtils.isNotEmpty rejects leaves
        // the container blank, with no total row.
        binding.container.removeAllViews();
        if (!AppUtils.isNotEmpty(summaries)) return;
        double totalAmount = 0.0;
        int totalQuantity = 0;
        for (SalesContext context : summaries) {
            // A null summary contributes neither a row nor any quantity or amount.
            if (context == null) continue;
            // Inflated detached (null parent, attachToRoot false) and added to the container
            // explicitly.
            TripleTextBinding viewModel = DataBindingUtil.inflate(
                    LayoutInflater.from(this.context),
                    R.layout.invoice_summary_by_distributor_list_item,
                    null,
                    false
            );
            viewModel.setItem(context);
            View view = viewModel.getRoot();
            binding.container.addView(view);
            // Example: distributors with quantities 6 and 2 and amounts 100.0 and 40.0 give a
            // total row of 8 and 140.0.
            totalQuantity += context.getQuantity();
            totalAmount += context.getAmount();
        }
        /* Create total */
        SalesContext totalSummary = new SalesContext();
        DistributorDTO distributor = new DistributorDTO();
        distributor.setName(context.getResources().getString(R.string.common_total));
        totalSummary.setDistributor(distributor);
        totalSummary.setQuantity(totalQuantity);
        totalSummary.setAmount(totalAmount);
        TripleTextBinding viewModel =  DataBindingUtil.inflate(
                LayoutInflater.from(this.context),
                R.layout.invoice_summary_by_distributor_list_item,
                null,
                false
        );
        viewModel.setItem(totalSummary);
        // Only the total row's value, subtitle and title views are bolded, to set it apart from
        // the distributor rows.
        viewModel.valueView.setTypeface(viewModel.valueView.getTypeface(), Typeface.BOLD);
        viewModel.subtitleView.setTypeface(viewModel.subtitleView.getTypeface(), Typeface.BOLD);
        viewModel.titleView.setTypeface(viewModel.titleView.getTypeface(), Typeface.BOLD);
        View view = viewModel.getRoot();
        binding.container.addView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment-scoped; the next provider is activity-scoped, so every tab in the activity
        // shares one InvoiceSummaryViewModel.
        distributorViewModel = new ViewModelProvider(this).get(DistributorSummaryViewModel.class);
        InvoiceSummaryViewModel sharedViewModel = new ViewModelProvider(requireActivity()).get(InvoiceSummaryViewModel.class);
        binding.setItem(sharedViewModel);
        // The binding and view lifecycle already exist here, since onCreateView has run.
        observeSummary(sharedViewModel.getDistributorSummaries());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_summary_by_distributor_fragment, container, false);
        // Binding updates follow the fragment lifecycle, while the observer follows the view
        // lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
