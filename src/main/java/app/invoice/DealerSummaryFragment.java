/*
 * Shows one row per dealer summary from the activity-scoped InvoiceSummaryViewModel and ends with
 * a bold total row. The binding is inflated in onCreateView, and onActivityCreated then fetches
 * the shared model and observes its dealer list. Every posted list clears the container and
 * redraws all rows.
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

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

import app.model.SalesContext;

import app.util2.AppUtils;

import app.binding.SelectableListBinding;
import app.binding.ThreeTextBinding;

public class DealerSummaryFragment extends Fragment {
    /**
     * Stored in onAttach and used for every row inflater in showSummary.
     */
    private Context context;
    private DealerSummaryViewModel dealerViewModel;
    private SelectableListBinding binding;

    private void observeSummary(LiveData<List<SalesContext>> summaries) {
        // The view lifecycle owner removes this observer when the view goes away, so a recreated
        // view does not register twice.
        summaries.observe(getViewLifecycleOwner(), this::showSummary);
    }

    private void showSummary(List<SalesContext> summaries) {
        // Old rows go first; if AppUtils.isNotEmpty rejects the list, nothing is drawn, not even a
        // total.
        binding.containerLayout.removeAllViews();
        if (!AppUtils.isNotEmpty(summaries)) return;
        double totalAmount = 0.0;
        int totalQuantity = 0;
        for (SalesContext context : summaries) {
            // Null entries are skipped entirely, both as rows and in the totals.
            if (context == null) continue;
            // Inflated without a parent and not attached, then added by hand just below.
            ThreeTextBinding viewModel = DataBindingUtil.inflate(
                    LayoutInflater.from(this.context),
                    R.layout.invoice_summary_by_dealer_list_item,
                    null,
                    false
            );
            viewModel.setSummary(context);
            View view = viewModel.getRoot();
            binding.containerLayout.addView(view);
            // Example: dealers with quantities 4 and 1 and amounts 20.0 and 7.5 give a total row
            // of 5 and 27.5.
            totalQuantity += context.getQuantity();
            totalAmount += context.getAmount();
        }
        /* Create total */
        SalesContext totalSummary = new SalesContext();
        DealerDTO dealer = new DealerDTO();
        dealer.setName(context.getResources().getString(R.string.common_total));
        totalSummary.setDealer(dealer);
        totalSummary.setQuantity(totalQuantity);
        totalSummary.setAmount(totalAmount);
        ThreeTextBinding viewModel = DataBindingUtil.inflate(
                LayoutInflater.from(this.context),
                R.layout.invoice_summary_by_dealer_list_item,
                null,
                false
        );
        viewModel.setSummary(totalSummary);
        // Bolding the total row's three text views sets it apart from the dealer rows.
        viewModel.thirdText.setTypeface(viewModel.thirdText.getTypeface(), Typeface.BOLD);
        viewModel.secondText.setTypeface(viewModel.secondText.getTypeface(), Typeface.BOLD);
        viewModel.firstText.setTypeface(viewModel.firstText.getTypeface(), Typeface.BOLD);
        View view = viewModel.getRoot();
        binding.containerLayout.addView(view);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment-scoped; the shared model below is activity-scoped, so this tab reads the same
        // dealer list the other tabs see.
        dealerViewModel = new ViewModelProvider(this)
                .get(DealerSummaryViewModel.class);
        InvoiceSummaryViewModel sharedViewModel = new ViewModelProvider(requireActivity()).get(InvoiceSummaryViewModel.class);
        binding.setSelectedModel(sharedViewModel);
        // Safe to observe here because onCreateView has already created the binding and the view
        // lifecycle.
        observeSummary(sharedViewModel.getDealerSummaries());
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
                R.layout.invoice_summary_by_dealer_fragment,
                container,
                false
        );
        // Binding expressions follow the fragment's lifecycle here, while the summary observer
        // follows the view's.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
