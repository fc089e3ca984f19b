/*
 * Shows a dialog listing one customer's per-product order amounts with summed totals. newInstance
 * packs the list, customer and editable flag into an OrderAmountDataHolder inside the fragment
 * arguments. onActivityCreated unpacks them, widens the window and calls renderItems. renderItems
 * inflates one card per product and pushes the truncated amount, volume and unit totals to the
 * layout binding. The dialog closes from the close icon or whenever it is paused.
 */
package app.order3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.dalveno.generic.dto.microservice.OrderAmountOfProductByRetailerDto;
import com.dalveno.generic.dto.microservice.RetailerOrderByRetailerDto;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.HomeSummaryBinding;
import app.binding.OrderAmountByProductDialogListItemBinding;
import app.util2.AppUtils;

public class OrderAmountDialogFragment extends DialogFragment {

    private RetailerOrderByRetailerDto.CustomerDto customer;
    private boolean editable;
    private Context context;
    private HomeSummaryBinding binding;
    List<OrderAmountOfProductByRetailerDto> orderAmounts = new ArrayList<>();

    // Method for creating an instance of the dialog
    public static OrderAmountDialogFragment newInstance(List<OrderAmountOfProductByRetailerDto> orderAmounts, RetailerOrderByRetailerDto.CustomerDto customer, boolean editable) {
        OrderAmountDialogFragment fragment = new OrderAmountDialogFragment();
        Bundle args = new Bundle();
        OrderAmountDataHolder holder = new OrderAmountDataHolder();
        holder.setCustomer(customer);
        holder.setOrderAmounts(orderAmounts);
        holder.setEditable(editable);
        // This key must match the one read in onActivityCreated. Keeping the data in arguments
        // lets it come back when the fragment is recreated.
        args.putSerializable("FRAGMENT_DATA_HOLDER", holder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating the item cards in renderItems.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_amount_by_product_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If the bundle or holder is missing, the fields keep their defaults: an empty list, a
            // null customer and editable false.
            OrderAmountDataHolder holder = (OrderAmountDataHolder) args.getSerializable("FRAGMENT_DATA_HOLDER");
            if (holder != null) {
                this.orderAmounts = holder.getOrderAmounts();
                this.customer = holder.getCustomer();
                this.editable = holder.isEditable();
            }
        }
        // The holder can carry a null list, and this replacement guarantees renderItems and later
        // code always get a list.
        if (orderAmounts == null) {
            orderAmounts = new ArrayList<>();
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Makes the dialog as wide as the screen, while its height follows the content.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // editable drives both the layout's shown variable and, in renderItems, each card's
        // enabled state.
        binding.setShown(editable);
        renderItems();
        binding.valueText2.setText(customer.getName());
        binding.iconView.setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because of this, the dialog never outlives the host leaving the foreground. It has to be
        // opened again from the retailer list.
        this.dismiss();
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    private void renderItems() {
        // Clearing first means a second render replaces the cards instead of adding to them.
        binding.container.removeAllViews();
        double totalAmount = 0.0;
        double totalVolume = 0.0;
        int quantity = 0;
        // The number advances only for non-null entries, so nulls leave no gaps. For example, [a,
        // null, b] gives the titles "1. a" and "2. b".
        int count = 1;
        if (AppUtils.isNotEmpty(orderAmounts)) {
            for (OrderAmountOfProductByRetailerDto orderAmount : orderAmounts) {
                if (orderAmount != null) {
                    OrderAmountByProductDialogListItemBinding cardView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.order_amount_by_product_dialog_list_item, null, false);
                    cardView.statusText.setText("Unit Count:");
                    cardView.setTitle((count ++) + ". " + orderAmount.getProduct().getName());
                    cardView.setTotal(orderAmount.getOrderVolume());
                    cardView.setEnabled(editable);
                    // Units are cast to int for both the card and the running total, so 2.9 units
                    // shows and adds 2.
                    cardView.setQuantity((int) orderAmount.getOrderUnit());
                    cardView.setRate(orderAmount.getOrderAmount());
                    totalAmount += orderAmount.getOrderAmount();
                    totalVolume += orderAmount.getOrderVolume();
                    quantity += (int) orderAmount.getOrderUnit();
                    binding.container.addView(cardView.getRoot());
                }
            }
        }
        // Totals are truncated before display, not rounded: an amount sum of 1499.99 shows as
        // 1499. Amount goes to countA, volume to countC and units to countB.
        binding.setCountA((int) totalAmount);
        binding.setCountC((int) totalVolume);
        binding.setCountB(quantity);
    }
}
