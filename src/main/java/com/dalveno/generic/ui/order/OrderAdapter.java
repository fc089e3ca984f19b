/*
 * Binds order DTOs to rows of the listitem_order layout, choosing which party names, status badges
 * and primary-order details to show from each order's concrete subtype. The adapter keeps two
 * lists: allItems holds everything passed in, and items holds what is shown now; OrderFilter scans
 * allItems and swaps in a new items list, then refreshes the list. Selected order ids live in
 * selectedIds, which row checkboxes and selectAll change, and a SelectionListener is told whether
 * anything is selected. The display flags are read in getView, so setting one affects only rows
 * bound after the change unless notifyDataSetChanged is called.
 */
package com.dalveno.generic.ui.order;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.support.UserAccessChecks;

import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.robiSfa.R;

import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends ArrayAdapter<OrderBaseDTO> {
  /**
   * Read only when a row view is first inflated, so recycled rows keep the checkbox visibility
   * chosen then.
   */
  boolean showCheckBox = false;
  /**
   * Rows currently displayed; starts as the same list as allItems and is replaced by each filter
   * result.
   */
  private List<? extends OrderBaseDTO> items;
  /**
   * Full unfiltered list; filtering and selectAll both read from it, so selecting all also picks
   * orders hidden by the current filter.
   */
  private List<? extends OrderBaseDTO> allItems;
  private LayoutInflater inflater;
  private Context context;
  /**
   * Scratch value recomputed for each row inside getView; it only describes the row being bound.
   */
  private boolean createdByUser;
  private boolean showApprove;
  private ClickListener clickListener;
  private OrderFilter filter;
  /**
   * Null means nothing has been selected since creation or the last clear; getSelectedIds returns
   * that null as is.
   */
  private ArrayList<Long> selectedIds;
  private SelectionListener selectionListener;
  private boolean hideStatus = false;
  private boolean showDistributionPoint;
  private boolean showVolume;

  public OrderAdapter(
      @NonNull Context context,
      List<? extends OrderBaseDTO> items,
      boolean showCheckBox) {
    // Only the layout goes to the base class; rows come from items through the overridden getCount
    // and getItem.
    super(context,R.layout.listitem_order);
    this.context = context;
    this.items = items;
    this.allItems = items;
    this.showCheckBox = showCheckBox;
    inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A null input becomes one shared empty list, so getCount, getItem and the filter never see
    // null.
    if (this.items == null) this.items = this.allItems = new ArrayList<>();
  }

  private void onApproveClicked(@NonNull OrderBaseDTO order, View view) {
    // The item's id reaches the listener only when the adapter was built with an Activity context
    // and a ClickListener has been set.
    if (context instanceof Activity) {
      if (clickListener != null) {
        clickListener.onItemClick(order.getId());
      }
    }
  }

  private void updateSelection(Long id, boolean isChecked) {
    // The list is created before the null check, so even a call with a null id leaves selectedIds
    // non-null.
    if (selectedIds == null) selectedIds = new ArrayList<>();
    if (id == null) return;
    if (isChecked) {
      // The contains check keeps ids unique, so selecting the same order twice stores it once.
      if (!selectedIds.contains(id)) selectedIds.add(id);
    }
    else selectedIds.remove(id);
    // Every real change is reported; for example, unchecking the only selected order leaves the
    // list empty and sends true.
    if (selectionListener != null) {
      selectionListener.onSelectionChanged(AppUtils.isEmpty(selectedIds));
    }
  }

  public void clearSelection() {
    // Neither the listener nor the visible checkboxes are updated here; call notifyDataSetChanged
    // so bound rows drop their checks.
    selectedIds = null;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public OrderBaseDTO getItem(int i) {
    return items.get(i);
  }

  @Override
  public long getItemId(int i) {
    // Returns the position, not the order id, so the same order can get a different item id after
    // filtering.
    return i;
  }

  @NonNull
  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    ViewHolder holder;
    if (view == null) {
      // New rows look up each child view once and keep them in a ViewHolder tag, so recycled rows
      // skip findViewById.
      view = inflater.inflate(R.layout.listitem_order, null);
      holder = new ViewHolder();
      holder.customerText = (TextView) view.findViewById(R.id.tv_customer);
      holder.dealerText = (TextView) view.findViewById(R.id.tv_dealer);
      holder.distributorText = (TextView) view.findViewById(R.id.tv_distributor);
      holder.createdByText = (TextView) view.findViewById(R.id.tv_created_by);
      holder.dateText = (TextView) view.findViewById(R.id.tv_date);
      holder.statusText = (TextView) view.findViewById(R.id.tv_status);
      holder.totalText = (TextView) view.findViewById(R.id.tv_total);
      holder.closedText = (TextView) view.findViewById(R.id.tvIsClosed);
      holder.completedText = (TextView) view.findViewById(R.id.tvIsCompleted);
      holder.checkBox = (CheckBox) view.findViewById(R.id.cb);
      holder.approveText = (TextView) view.findViewById(R.id.tv_approve);
      holder.volumeText = (TextView) view.findViewById(R.id.tvTotalVolume);
      holder.valmeFenText = view.findViewById(R.id.tv_primary_order_type);
      holder.distributionCenterText = view.findViewById(R.id.tv_distribution_center);
      holder.distributionPointText = view.findViewById(R.id.tv_distribution_point);
      // INVISIBLE rather than GONE keeps the checkbox's space, so row layout stays the same with
      // or without selection.
      if (showCheckBox) holder.checkBox.setVisibility(View.VISIBLE);
      else holder.checkBox.setVisibility(View.INVISIBLE);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }
    final OrderBaseDTO order = getItem(i);
    if (order != null) {
      // Reset before the check because the field still holds the previous row's result.
      createdByUser = false;
      if (order.getCreatedBy() != null) {
        createdByUser = UserAccessChecks.isRankRestricted(context, order.getCreatedBy());
      }
      // The approve action appears only when the flag is on, the order is still undecided
      // (isApproved null), and the rank check on its creator passed.
      if (showApprove && (order.getIsApproved() == null) && createdByUser)
        holder.approveText.setVisibility(View.VISIBLE);
      else holder.approveText.setVisibility(View.GONE);

      // Starts from a placeholder string so the distributor line still shows text when the order
      // has no named distributor.
      String distributorName = context.getResources().getString(R.string.dummy_string);
      if ((order.getDistributor() != null) && (order.getDistributor().getName() != null)) {
        distributorName = order.getDistributor().getName();
      }
      // Recycled rows may carry another order's texts and visibility, so customer and dealer lines
      // are cleared and hidden before the subtype checks below turn them back on.
      holder.customerText.setVisibility(View.GONE);
      holder.customerText.setText("");
      holder.dealerText.setVisibility(View.GONE);
      holder.dealerText.setText("");
      holder.distributorText.setVisibility(View.VISIBLE);
      if (order instanceof FenroBexDTO) {
        FenroBexDTO fenroBex = (FenroBexDTO) order;
        holder.customerText.setVisibility(View.VISIBLE);
        if ((fenroBex.getCustomer() != null)
            && (fenroBex.getCustomer().getCustomerName() != null)) {
          holder.customerText.setText(
              String.format("%s", fenroBex.getCustomer().getCustomerName()));
        }
        // For FenroBex orders the plain distributor name is wrapped in the order_distributor_name
        // label before display.
        distributorName =
            String.format(
                context.getResources().getString(R.string.order_distributor_name),
                distributorName);
      }
      if (order instanceof DealerOrderDTO) {
        DealerOrderDTO dealerOrder = (DealerOrderDTO) order;
        holder.dealerText.setVisibility(View.VISIBLE);
        if ((dealerOrder.getDealer() != null) && (dealerOrder.getDealer().getName() != null)) {
          holder.dealerText.setText(String.format("%s", dealerOrder.getDealer().getName()));
        }
        distributorName =
            String.format(
                context.getResources().getString(R.string.order_distributor_name),
                distributorName);
      }
      // Retailer-to-dealer orders show customer and dealer lines and hide the distributor line;
      // the dealer name gets the placeholder and label treatment the distributor name gets
      // elsewhere.
      if (order instanceof RetailerToDealerOrderDTO) {
        RetailerToDealerOrderDTO order1 = (RetailerToDealerOrderDTO) order;
        holder.customerText.setVisibility(View.VISIBLE);
        holder.dealerText.setVisibility(View.VISIBLE);
        holder.distributorText.setVisibility(View.GONE);
        if ((order1.getCustomer() != null) && (order1.getCustomer().getCustomerName() != null)) {
          holder.customerText.setText(String.format("%s", order1.getCustomer().getCustomerName()));
        }
        String dealerName = context.getResources().getString(R.string.dummy_string);
        if ((order1.getDealer() != null) && (order1.getDealer().getName() != null)) {
          dealerName = order1.getDealer().getName();
        }
        dealerName =
            String.format(context.getResources().getString(R.string.order_dealer_name), dealerName);
        holder.dealerText.setText(String.format("%s", dealerName));
      }

      // Written for every order, including the retailer-to-dealer case where the line has just
      // been hidden.
      holder.distributorText.setText(String.format("%s", distributorName));
      if ((order.getCreatedBy() != null) && (order.getCreatedBy().getUserName() != null)) {
        holder.createdByText.setText(
            String.format(
                context.getResources().getString(R.string.order_created_by),
                order.getCreatedBy().getUserName()));
      }
      if (order.getCreatedAt() != null) {
        holder.dateText.setText(
            String.format(
                context.getResources().getString(R.string.order_created_at), order.getCreatedAt()));
      }

      boolean isCloseOrder = false;
      //a completed order with no linked invoice is shown as a closed order
      if (AppUtils.isTrue(order.getIsComplete()) && (order.getInvoiceCount() == 0)) {
          isCloseOrder = true;
      }
      holder.completedText.setVisibility(
                ((!isCloseOrder) && AppUtils.isTrue(order.getIsComplete())) ? View.VISIBLE : View.GONE);
      if (isCloseOrder) {
          holder.closedText.setVisibility(View.VISIBLE);
      } else {
          holder.closedText.setVisibility(View.GONE);
      }
      if (hideStatus) holder.statusText.setVisibility(View.GONE);
      else {
        holder.statusText.setVisibility(View.VISIBLE);
        // Primary orders show their own status value; other orders map isApproved as null to
        // pending, true to approved and false to rejected.
        if (order instanceof PrimaryOrderDTO) holder.statusText.setText(
                        String.format("%s",
                   order.getStatus()));
        else if (order.getIsApproved() == null) {
          holder.statusText.setText(
              String.format("%s", context.getResources().getString(R.string.order_status_pending)));
        } else if (order.getIsApproved()) {
          holder.statusText.setText(
              String.format(
                  "%s", context.getResources().getString(R.string.order_status_approved)));
        } else {
          holder.statusText.setText(
              String.format(
                  "%s", context.getResources().getString(R.string.order_status_rejected)));
        }
      }

      // The three primary-order lines each appear only when their name has text, and every other
      // subtype hides all three so recycled rows do not show stale values.
      if (order instanceof PrimaryOrderDTO) {
        PrimaryOrderDTO primaryOrder = (PrimaryOrderDTO) order;
        if (primaryOrder.getValmeFen() != null && AppUtils.hasText(primaryOrder.getValmeFen().getName())) {
          holder.valmeFenText.setVisibility(View.VISIBLE);
          holder.valmeFenText.setText(UiHelper.formatResourceWithRef(
                  context,
                  R.string.primary_order_type_tv,
                  primaryOrder.getValmeFen().getName()));
        }
        else {
          holder.valmeFenText.setVisibility(View.GONE);
        }

        if (primaryOrder.getDistributionCenter() != null && AppUtils.hasText(primaryOrder.getDistributionCenter().getName())) {
          holder.distributionCenterText.setVisibility(View.VISIBLE);
          holder.distributionCenterText.setText(UiHelper.formatResourceWithRef(
                  context,
                  R.string.distribution_center_tv,
                  primaryOrder.getDistributionCenter().getName()));
        }
        else {
          holder.distributionCenterText.setVisibility(View.GONE);
        }

        // The distribution point needs the showDistributionPoint flag as well as a named point.
        if (showDistributionPoint && primaryOrder.getDistributorDistributionPoint() != null && AppUtils.hasText(primaryOrder.getDistributorDistributionPoint().getName())) {
          holder.distributionPointText.setVisibility(View.VISIBLE);
          holder.distributionPointText.setText(UiHelper.formatResourceWithRef(
                  context,
                  R.string.distribution_point_tv,
                  primaryOrder.getDistributorDistributionPoint().getName()));
        }
        else {
          holder.distributionPointText.setVisibility(View.GONE);
        }
      }
      else {
        holder.valmeFenText.setVisibility(View.GONE);
        holder.distributionCenterText.setVisibility(View.GONE);
        holder.distributionPointText.setVisibility(View.GONE);
      }

      if (order.getTotalAmount() != null) {
        holder.totalText.setText(
            String.format("%s", NumberFormatUtils.formatCurrency(order.getTotalAmount())));
      }

      // The checked state comes from selectedIds, so a recycled row shows the right state for its
      // new order.
      if (selectedIds != null && selectedIds.contains(order.getId())) holder.checkBox.setChecked(true);
      else holder.checkBox.setChecked(false);
      // The listener is replaced on each bind, but the setChecked call above still fires the
      // previous order's listener on a recycled view.
      holder.checkBox.setOnCheckedChangeListener(
          new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
              // Only a user's press changes the selection; the programmatic setChecked during
              // binding leaves isPressed false and is ignored.
              if (compoundButton.isPressed()) {
                updateSelection(order.getId(), isChecked);
              }
            }
          });
      holder.approveText.setOnClickListener(view1 -> onApproveClicked(order, view1));

        // With volume shown, the total is drawn smaller (15sp) and gray; otherwise it is drawn at
        // 20sp.
        if (showVolume){
            holder.volumeText.setVisibility(View.VISIBLE);
            // The volume line is made visible even when the order has no volume, in which case its
            // text is left as it was.
            if (order.getVolume() != null) {
                holder.volumeText.setText(UiHelper.formatResource(context,
                        R.string.order_total_volume_tv,
                        order.getVolume()));
            }
            holder.totalText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            holder.totalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }else {
            holder.totalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }
    return view;
  }

  public ArrayList<Long> getSelectedIds() {
    return selectedIds;
  }

  public int getSelectedCount() {
    // Needs selectedIds to exist, meaning a selection or selectAll(true) has happened since
    // creation or the last clear.
    return selectedIds.size();
  }

  /**
   * Selecting adds every non-null order's id via updateSelection, which calls the listener once
   * per order before the final call below; deselecting just drops the list.
   */
  public void selectAll(boolean selectStatus) {
    if (selectStatus) {
      if (selectedIds == null) selectedIds = new ArrayList<>();
      for (OrderBaseDTO order : allItems) {
        if (order != null) updateSelection(order.getId(), selectStatus);
      }
    } else selectedIds = null;
    if (selectionListener != null) {
      selectionListener.onSelectionChanged(AppUtils.isEmpty(selectedIds));
    }
    // Refreshes rows so their checkboxes match the new selection.
    notifyDataSetChanged();
  }

  @Override
  public Filter getFilter() {
    // Created once and reused, so every getFilter call returns the same OrderFilter.
    if (filter == null) filter = new OrderFilter();
    return filter;
  }

  public void setClickListener(ClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public void setShowApprove(Boolean showApprove) {
    this.showApprove = showApprove;
  }

  public void setSelectionListener(SelectionListener selectionListener) {
    this.selectionListener = selectionListener;
  }

  public void setHideStatus(boolean hideStatus) {
    this.hideStatus = hideStatus;
  }

  public void setShowDistributionPoint(boolean showDistributionPoint) {
    this.showDistributionPoint = showDistributionPoint;
  }

  public void setShowVolume(boolean showVolume) {
    this.showVolume = showVolume;
  }

  public interface ClickListener {
    void onItemClick(Long id);
  }

  public class OrderFilter extends Filter {
    /**
     * An order matches when the text appears, ignoring case, in any party name its subtype
     * carries, in its total as formatted currency, or in its creation date text; for example a
     * distributor named "North Hub" matches "hub".
     */
    private boolean matches(@Nullable OrderBaseDTO order, @NonNull String filterText) {
      if (order == null) return false;
      if ((order.getDistributor() != null)
          && AppUtils.containsIgnoreCase(order.getDistributor().getName(), filterText)) {
        return true;
      }
      if (order instanceof FenroBexDTO) {
        FenroBexDTO fenroBex = (FenroBexDTO) order;
        if ((fenroBex.getCustomer() != null)
            && AppUtils.containsIgnoreCase(fenroBex.getCustomer().getCustomerName(), filterText)) {
          return true;
        }
      }
      if (order instanceof DealerOrderDTO) {
        DealerOrderDTO dealerOrder = (DealerOrderDTO) order;
        if ((dealerOrder.getDealer() != null)
            && AppUtils.containsIgnoreCase(dealerOrder.getDealer().getName(), filterText)) {
          return true;
        }
      }
      if (order instanceof RetailerToDealerOrderDTO) {
        RetailerToDealerOrderDTO order1 = (RetailerToDealerOrderDTO) order;
        if ((order1.getCustomer() != null)
            && AppUtils.containsIgnoreCase(order1.getCustomer().getCustomerName(), filterText)) return true;
        if ((order1.getDealer() != null)
            && AppUtils.containsIgnoreCase(order1.getDealer().getName(), filterText)) return true;
      }
      // The total is compared in its formatted currency form, so the search text must match it as
      // it is displayed.
      if (AppUtils.containsIgnoreCase(NumberFormatUtils.formatCurrency(order.getTotalAmount()), filterText)) {
        return true;
      }
      if (AppUtils.containsIgnoreCase(order.getCreatedAt(), filterText)) {
        return true;
      }
      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
      FilterResults results = new FilterResults();
      if ((charSequence == null) || (charSequence.length() == 0)) {
        results.values = allItems;
        results.count = allItems.size();
      } else {
        ArrayList<OrderBaseDTO> resultsList = new ArrayList<>();
        String filterText = charSequence.toString();
        for (OrderBaseDTO order : allItems) {
          if (matches(order, filterText)) resultsList.add(order);
        }
        results.values = resultsList;
        results.count = resultsList.size();
      }
      return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
      // Runs on the UI thread and replaces only items, leaving allItems intact for the next query;
      // a null result becomes an empty list.
      items = (List<? extends OrderBaseDTO>) filterResults.values;
      if (items == null) items = new ArrayList<>();
      notifyDataSetChanged();
    }
  }

  public interface SelectionListener {
    /**
     * isEmpty is true when no order id is selected, including when the selection list is null.
     */
    void onSelectionChanged(boolean isEmpty);
  }

  /**
   * Caches one row's child views in its tag; the views are looked up once, when the row is
   * inflated.
   */
  class ViewHolder {
    TextView customerText;
    TextView dealerText;
    TextView distributorText;
    TextView createdByText;
    TextView dateText;
    TextView statusText;
    TextView totalText;
    TextView closedText;
    TextView completedText;
    CheckBox checkBox;
    TextView approveText;
    TextView volumeText;
    TextView valmeFenText;
    TextView distributionCenterText;
    TextView distributionPointText;
  }
}
