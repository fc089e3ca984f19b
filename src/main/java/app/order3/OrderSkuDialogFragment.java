/*
 * Shows a dialog listing a collector's orders per product, with one inflated row per non-null
 * entry and totals bound to the dialog layout. Callers build it through newInstance, which packs
 * the list, collector and visit flag into an OrderSummaryArguments stored in the arguments Bundle.
 * onActivityCreated reads that object back into the fields, then showSkuRows fills the rows. The
 * binding is created in onCreateView and the context is saved in onAttach, and both run before
 * onActivityCreated uses them. The dialog closes on an icon click and also whenever it is paused.
 */
package app.order3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.dalveno.generic.dto.RetailerOrderOfCollectorBySkuDTO;
import com.dalveno.generic.dto.microservice.RetailerOrderByCollectorDto;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

import app.binding.AbstractSummaryBinding;
import app.binding.SummaryItemBaseBinding;

public class OrderSkuDialogFragment extends DialogFragment {

    private AbstractSummaryBinding binding;
    private Context context;

    private boolean visitEnabled;
    /**
     * Starts empty and is replaced by the list taken from the arguments. If that list is null,
     * onActivityCreated resets it to an empty list, so showSkuRows can always call size on it.
     */
    List<RetailerOrderOfCollectorBySkuDTO> ordersBySku = new ArrayList<>();
    private RetailerOrderByCollectorDto.UserRefDto collector;

    private void onCloseClicked(View view) {
        dismiss();
    }

    public static OrderSkuDialogFragment newInstance(List<RetailerOrderOfCollectorBySkuDTO> productSummaries,
                                                     RetailerOrderByCollectorDto.UserRefDto collector,
                                                     boolean visitEnabled) {
        OrderSkuDialogFragment fragment = new OrderSkuDialogFragment();
        Bundle args = new Bundle();
        OrderSummaryArguments data = new OrderSummaryArguments();
        data.setCollector(collector);
        data.setOrdersBySku(productSummaries);
        data.setVisitEnabled(visitEnabled);
        // The key must match the one read in onActivityCreated. Only the arguments are set here,
        // not the fields, so the values reach the fields only through onActivityCreated.
        args.putSerializable("FRAGMENT_DATA_HOLDER", data);
        fragment.setArguments(args);
        return fragment;
    }

    private void showSkuRows() {
        double amount = 0.0;
        double volume = 0.0;
        // Clears the earlier rows so that a second call does not add them twice.
        binding.llContainer.removeAllViews();
        if (AppUtils.isNotEmpty(ordersBySku)) {
            // Numbering advances only for non-null entries, so a list of [A, null, B] is labelled
            // "1. A" and "2. B".
            int count = 1;
            for (RetailerOrderOfCollectorBySkuDTO it : ordersBySku) {
                if (it != null) {
                    SummaryItemBaseBinding b = (SummaryItemBaseBinding)
                            DataBindingUtil.inflate(
                                    LayoutInflater.from(context),
                                    R.layout.retailer_order_of_collector_by_sku_dialog_list_item,
                                    null,
                                    false
                            );
                    b.fourthText.setText("Unit Count:");
                    b.setLabel(count + ". " + it.getProduct().getName());
                    // Volume goes into the row's price slot and the order count into its stock
                    // slot. The visit flag drives the row's selected state.
                    b.setPrice(it.getVolume());
                    b.setSelected(visitEnabled);
                    b.setCount(it.getUnit());
                    b.setAmount(it.getAmount());
                    b.setStock(it.getOrderCount());

                    amount += it.getAmount();
                    volume += it.getVolume();

                    binding.llContainer.addView(b.getRoot());
                    count++;
                }
            }
        }
        // The int cast truncates the totals, so a summed amount of 1234.9 is written as 1234.
        // Volume is truncated the same way.
        binding.setMinValue((int) amount);
        binding.setDefaultValue((int) volume);
        binding.setMaxValue(this.ordersBySku.size());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            OrderSummaryArguments receivedData = (OrderSummaryArguments)
                    data.getSerializable("FRAGMENT_DATA_HOLDER");
            if (receivedData != null) {
                this.ordersBySku = receivedData.getOrdersBySku();
                this.collector = receivedData.getCollector();
                this.visitEnabled = receivedData.isVisitEnabled();
            }
        }

        // Covers arguments that carried a null list, so neither showSkuRows nor its size call ever
        // sees null.
        if (ordersBySku == null) ordersBySku = new ArrayList<>();
        // full width, height wrapping the content
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(-1, -2);

        binding.setEnabled(visitEnabled);
        showSkuRows();
        binding.tvSubtitle.setText(collector.getName());
        binding.ivIcon.setOnClickListener(this::onCloseClicked);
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
        binding = DataBindingUtil.inflate(inflater, R.layout.retailer_order_of_collector_by_sku_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because it dismisses on pause, the dialog does not survive the host going to the
        // background or a configuration change.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
