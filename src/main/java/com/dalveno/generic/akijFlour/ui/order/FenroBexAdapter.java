/*
 * Shows order summaries in a RecyclerView and narrows them by a search term. Two list references
 * are kept: allOrders, the full list from the constructor, and orders, the list on screen, which
 * OrderFilter swaps after each search. Each row takes the order at its position from orders and
 * fills its texts from the order's distributor, customer and creator data, with blank or
 * placeholder fallbacks. A tap reports only the order id to OrderClickListener. The hide-status
 * and show-volume flags are read only while binding, so a change shows only on rows bound after
 * it.
 */
package com.dalveno.generic.akijFlour.ui.order;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.FenroBexListDto;
import com.dalveno.robiSfa.R;

import app.binding.AfmOrderListItemBinding;
import app.permission.InvoiceStatus;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class FenroBexAdapter extends RecyclerView.Adapter<FenroBexAdapter.OrderViewHolder>
    implements Filterable {
  /**
   * Unfiltered source list. Every search runs over it, and an empty search shows it again.
   */
  private List<FenroBexListDto> allOrders;
  /**
   * Rows on screen. This starts as the same list object as allOrders, and
   * OrderFilter.publishResults replaces it.
   */
  private List<FenroBexListDto> orders;
  private OrderClickListener clickListener;
  private LayoutInflater inflater;
  /**
   * Holds only the status text of the row bound most recently. Each bind overwrites it before use.
   */
  private String statusText;
  private Context context;
  boolean enabled = false;
  private OrderFilter filter;
  private boolean hideStatus = false;
  /**
   * When true, rows show the volume line and a smaller, gray total.
   */
  private boolean showVolume;

  public FenroBexAdapter(Context context, List<FenroBexListDto> orders, boolean enabled) {
    this.context = context;
    this.orders = orders;
    this.allOrders = orders;
    this.enabled = enabled;
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A null list becomes one empty list shared by both references, so getItemCount and the filter
    // never see null.
    if (this.orders == null) {
      this.orders = new ArrayList<>();
      this.allOrders = this.orders;
    }

  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new OrderFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return orders.size();
  }

  public FenroBexListDto getOrder(int position) {
    return orders.get(position);
  }

  @Override
  public void onBindViewHolder(OrderViewHolder holder, int position) {
    final FenroBexListDto order = getOrder(position);
    if (order != null) {

      // Distributor name
      String distributorName = context.getResources()
          .getString(R.string.dummy_string);
      if ((order.getDistributor() != null) && (order.getDistributor().getName() != null)) {
        distributorName = order.getDistributor().getName();
      }
      // Total text size in sp: 20 by default, lowered to 15 in the showVolume branch.
      float textSize = 20;
      if (showVolume) {
        holder.binding.tvTotalVolume.setVisibility(View.VISIBLE);
        holder.binding.tvTotalVolume.setText(
            UiHelper.formatResource(context, R.string.order_total_volume_tv,
                order.getVolume()));
        holder.binding.tvTotal.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        textSize = 15;
      }
      holder.binding.tvTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

      // outlet name
      String customerName = context.getResources()
          .getString(R.string.dummy_string);
      if ((order.getCustomer() != null) && (order.getCustomer().getName() != null)) {
        customerName = order.getCustomer().getName();
      }
      holder.binding.tvCustomer.setText(String.format("%s", customerName));

      // distributor
      String distributorTitle = String.format(
          context.getResources().getString(R.string.order_distributor_name), distributorName);
      holder.binding.tvDistributor.setText(String.format("%s", distributorTitle));

      // created by
      if ((order.getOrderCreatedBy() != null) && (order.getOrderCreatedBy().getName() != null)) {
        String createdBy = String.format(
            context.getResources().getString(R.string.order_created_by), order.getOrderCreatedBy().getName());
        holder.binding.tvCreatedBy.setText(createdBy);
      } else {
        // Clearing matters because holders are recycled: without it, a row would keep the creator
        // text of the order bound there before.
        holder.binding.tvCreatedBy.setText("");
      }
      // created at
      if (order.getCreatedAt() != null) {
        String createdAt = String.format(
            context.getResources().getString(R.string.order_created_at), order.getCreatedAt());
        holder.binding.tvDate.setText(createdAt);
      } else {
        // Same reason as the creator line: a recycled row would otherwise show the previous
        // order's date.
        holder.binding.tvDate.setText("");
      }

      // With hideStatus set, the status view is taken out of the layout (GONE), not just made
      // invisible.
      if (hideStatus) {
        // status
        holder.binding.tvStatus.setVisibility(View.GONE);
      } else {
        // status
        holder.binding.tvStatus.setVisibility(View.VISIBLE);
        // findByName can return null. statusText is a field, so in that case it is set to an
        // empty value.
        InvoiceStatus invoiceStatus = InvoiceStatus.findByName(order.getStatus());
        if (invoiceStatus != null) {
          statusText = invoiceStatus.getDisplayName();
        } else {
          statusText = "";
        }
        // status text
        holder.binding.tvStatus.setText(statusText);
      }

      // order total
      if (order.getTotalAmount() != null) {
        // The total goes through NumberFormatUtils.formatCurrency first, then into the
        // common_taka_tv resource text.
        String orderTotal = UiHelper.formatResourceWithRef(context, R.string.common_taka_tv,
            NumberFormatUtils.formatCurrency(order.getTotalAmount()));
        holder.binding.tvTotal.setText(orderTotal);
      } else {
        holder.binding.tvTotal.setText("");
      }

      // The volume text is filled on every bind. Its visibility is changed to VISIBLE only in the
      // showVolume branch above.
      String volume = UiHelper.formatResource(context, R.string.order_total_volume_tv,
          order.getVolume());
      holder.binding.tvTotalVolume.setText(volume);

      // Click listener
      holder.itemView.setOnClickListener(v -> onOrderClicked(order, v));
    }
  }

  @Override
  public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToParent is false because RecyclerView adds the row view to the parent itself.
    AfmOrderListItemBinding binding = AfmOrderListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
        false);
    return new OrderViewHolder(binding);
  }

  public void setClickListener(OrderClickListener listener) {
    this.clickListener = listener;
  }

  /**
   * Only the order id is passed on. The listener is called directly, so setClickListener must have
   * been given one before any row is tapped.
   */
  private void onOrderClicked(FenroBexListDto dto, View v) {
    clickListener.onOrderClick(dto.getId());
  }

  public void setHideStatus(boolean hideStatus) {
    this.hideStatus = hideStatus;
  }

  public static class OrderViewHolder extends RecyclerView.ViewHolder {

    AfmOrderListItemBinding binding;

    public OrderViewHolder(AfmOrderListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /**
   * Android's Filter runs performFiltering on a worker thread and publishResults on the UI thread.
   * The match loop reads allOrders off the main thread, while orders is replaced only on it.
   */
  public class OrderFilter extends Filter {
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      int count = 0;
      // A null or empty term returns allOrders itself, not a copy, so after the search is cleared
      // both fields point to the same list again.
      if (constraint == null || constraint.length() == 0) {
        results.values = allOrders;
        count = allOrders.size();
      } else {
        List<FenroBexListDto> matchedOrders = new ArrayList<>();
        // Example: the term "nor" keeps an order whose customer is named "North Shop", whatever
        // its distributor, because matchesOrder stops at the first field that matches.
        for (FenroBexListDto order : allOrders) {
          boolean matched = matchesOrder(order, constraint.toString());
          if (matched) {
            matchedOrders.add(order);
          }
        }
        results.values = matchedOrders;
        count = matchedOrders.size();
      }
      results.count = count;
      return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // The unchecked cast holds because performFiltering stores a List of orders in both
      // branches. The null check keeps orders non-null for getItemCount.
      orders = (List<FenroBexListDto>) results.values;
      if (orders == null) {
        orders = new ArrayList<>();
      }
      // A full refresh is needed because the new list can differ from the old one in both size and
      // order.
      notifyDataSetChanged();

    }

    /**
     * An order matches on distributor name, customer name or code, formatted total, or created-at
     * text, each compared through AppUtils.containsIgnoreCase. A null order never matches.
     */
    private boolean matchesOrder(FenroBexListDto order, String term) {
      if (order == null) {
        return false;
      }
      if ((order.getDistributor() != null) && AppUtils.containsIgnoreCase(order.getDistributor().getName(), term)) {
        return true;
      }
      if ((order.getCustomer() != null) && AppUtils.containsIgnoreCase(order.getCustomer().getName(), term)) {
        return true;
      }
      if ((order.getCustomer() != null) && AppUtils.containsIgnoreCase(order.getCustomer().getCode(), term)) {
        return true;
      }
      String amount = NumberFormatUtils.formatCurrency(order.getTotalAmount());
      if (AppUtils.containsIgnoreCase(amount, term)) {
        return true;
      }
      String date = order.getCreatedAt();
      if (AppUtils.containsIgnoreCase(date, term)) {
        return true;
      }
      return false;
    }
  }

  /**
   * Order click listener
   */
  public interface OrderClickListener {
    /**
     * Receives the id of the tapped order, as returned by FenroBexListDto.getId.
     */
    void onOrderClick(Long orderId);
  }

  /**
   * Takes effect only on rows bound after the call.
   */
  public void setShowVolume(boolean showVolume) {
    this.showVolume = showVolume;
  }
}
