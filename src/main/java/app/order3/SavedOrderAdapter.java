/*
 * Shows saved orders of several subtypes in one checkable, filterable list and tracks which orders
 * the user has ticked. allOrders is the full constructor list and orders is the shown subset;
 * OrderFilter replaces the subset, and getCount, getItem and getView read it. getView chooses
 * which name views to show by checking each order's runtime subtype. Selection is kept as a set of
 * order ids, not positions, so it survives filtering and row recycling; updateSelection, selectAll
 * and getSelectedIds all work on that one set.
 */
package app.order3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.TextView;

import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

public class SavedOrderAdapter extends ArrayAdapter<OrderBaseDTO> {

    /**
     * To hold view items
     */
    class ViewHolder {
        CheckBox selectBox;
        /**
         * Looked up once per inflated row and kept in its tag for reuse.
         */
        TextView customerView, dealerView, distributorView, createdByView, dateView, idView, totalView;
    }

    public class OrderFilter extends Filter {
        /**
         * Checks fields in turn and stops at the first match. The distributor name, total and
         * creation date apply to every order, while customer and dealer names are checked only for
         * the subtypes that carry them. Null related objects are skipped.
         */
        private boolean matchesQuery(OrderBaseDTO order, String query) {
            if (order == null) {
                return false;
            }
            if (order.getDistributor() != null
                    && AppUtils.containsIgnoreCase(order.getDistributor().getName(), query)) {
                return true;
            }
            if (order instanceof FenroBexDTO) {
                FenroBexDTO tmp = (FenroBexDTO) order;
                if (tmp.getCustomer() != null
                        && AppUtils.containsIgnoreCase(tmp.getCustomer().getCustomerName(), query)) {
                    return true;
                }
            }
            if (order instanceof DealerOrderDTO) {
                DealerOrderDTO tmp = (DealerOrderDTO) order;
                if (tmp.getDealer() != null
                        && AppUtils.containsIgnoreCase(tmp.getDealer().getName(), query)) {
                    return true;
                }
            }
            if (order instanceof RetailerToDealerOrderDTO) {
                RetailerToDealerOrderDTO tmp = (RetailerToDealerOrderDTO) order;
                if (tmp.getDealer() != null
                        && AppUtils.containsIgnoreCase(tmp.getDealer().getName(), query)) {
                    return true;
                }
                if (tmp.getCustomer() != null
                        && AppUtils.containsIgnoreCase(tmp.getCustomer().getCustomerName(), query)) {
                    return true;
                }
            }
            // The total is compared as formatted currency text, so a query matches what the row
            // shows rather than the raw number.
            if (AppUtils.containsIgnoreCase(
                    NumberFormatUtils.formatCurrency(order.getTotalAmount()), query)) {
                return true;
            }
            if (AppUtils.containsIgnoreCase(order.getCreatedAt(), query)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence query) {
            FilterResults results = new FilterResults();
            if (query == null || query.length() == 0) {
                results.values = allOrders;
                results.count = allOrders.size();
            } else {
                List<OrderBaseDTO> tmpList = new ArrayList<>();
                for (OrderBaseDTO order : allOrders) {
                    if (matchesQuery(order, query.toString())) tmpList.add(order);
                }
                results.values = tmpList;
                results.count = tmpList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the shown list changes. A null result falls back to an empty list so getCount
            // and getItem keep working.
            orders = (List<? extends OrderBaseDTO>) results.values;
            if (orders == null) {
                orders = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }

    private OrderFilter filter;
    private List<? extends OrderBaseDTO> orders;
    private List<? extends OrderBaseDTO> allOrders;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Ids of ticked orders. It stays null until the first tick or selectAll(true), and
     * selectAll(false) resets it to null.
     */
    private Set<Long> selectedIds;

    /**
     * Only the layout goes to ArrayAdapter, so getItem and getCount are overridden to read orders.
     * A null list becomes one empty list shared by both fields.
     */
    public SavedOrderAdapter(Context context, List<? extends OrderBaseDTO> orders) {
        super(context, R.layout.listitem_saved_order);
        this.context = context;
        this.orders = orders;
        this.allOrders = orders;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.orders == null) {
            this.orders = new ArrayList<>();
            this.allOrders = this.orders;
        }
    }

    /**
     * The set is created before the null-id check, so ticking an order that has no id still leaves
     * an empty set rather than null. Null ids are never stored. Adding an id twice or removing an
     * absent id changes nothing.
     */
    private void updateSelection(Long id, boolean isChecked) {
        if (selectedIds == null) {
            selectedIds = new HashSet<>();
        }
        if (id == null) {
            return;
        }
        if (isChecked) {
            selectedIds.add(id);
        } else {
            selectedIds.remove(id);
        }
    }

    @Override
    public OrderBaseDTO getItem(int position) {
        return this.orders.get(position);
    }

    /**
     * Returns the field itself, which may be null if nothing has been ticked since creation or
     * since selectAll(false).
     */
    public Set<Long> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public int getCount() {
        return this.orders.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new OrderFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so it names a row of the current filtered list and
        // changes after filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_saved_order, null);
            holder = new ViewHolder();
            holder.selectBox = (CheckBox) convertView.findViewById(R.id.cb);
            holder.customerView = (TextView) convertView.findViewById(R.id.tv_customer);
            holder.dealerView = (TextView) convertView.findViewById(R.id.tv_dealer);
            holder.distributorView = (TextView) convertView.findViewById(R.id.tv_distributor);
            holder.createdByView = (TextView) convertView.findViewById(R.id.tv_created_by);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.idView = (TextView) convertView.findViewById(R.id.tv_id);
            holder.totalView = (TextView) convertView.findViewById(R.id.tv_total);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderBaseDTO order = getItem(position);
        if (order != null) {
            // distributor
            String distributor = context.getResources().getString(R.string.dummy_string);
            // When the distributor or its name is missing, the dummy_string text is kept. A later
            // subtype branch may wrap that text in a format.
            if (order.getDistributor() != null && order.getDistributor().getName() != null) {
                distributor = order.getDistributor().getName();
            }
            // reset views a recycled row may carry from a previous order
            holder.customerView.setVisibility(View.GONE);
            holder.dealerView.setVisibility(View.GONE);
            holder.customerView.setText("");
            holder.createdByView.setText("");
            holder.dateView.setText("");
            holder.idView.setText("");
            holder.totalView.setText("");
            // primary order
            if (order instanceof PrimaryOrderDTO) {
                // A primary order shows only the distributor view, since the reset above hid the
                // customer and dealer views.
                holder.distributorView.setVisibility(View.VISIBLE);
            }
            // for secondary order show distributor and customer retailer
            if (order instanceof FenroBexDTO) {
                FenroBexDTO retailerDealerOrder = (FenroBexDTO) order;
                holder.customerView.setVisibility(View.VISIBLE);
                holder.distributorView.setVisibility(View.VISIBLE);
                if (retailerDealerOrder.getCustomer() != null && retailerDealerOrder.getCustomer().getCustomerName() != null) {
                    holder.customerView.setText(
                            String.format("%s", retailerDealerOrder.getCustomer().getCustomerName()));
                }
                // For this subtype and the dealer subtype, the distributor name is wrapped with
                // the order_distributor_name format. Other subtypes show it as is.
                distributor =
                        String.format(
                                context.getResources().getString(R.string.order_distributor_name),
                                distributor);
            }
            // for dealer order show distributor and dealer
            if (order instanceof DealerOrderDTO) {
                DealerOrderDTO retailerDealerOrder = (DealerOrderDTO) order;
                holder.dealerView.setVisibility(View.VISIBLE);
                holder.distributorView.setVisibility(View.VISIBLE);
                if (retailerDealerOrder.getDealer() != null && retailerDealerOrder.getDealer().getName() != null) {
                    holder.dealerView.setText(
                            String.format("%s", retailerDealerOrder.getDealer().getName()));
                }
                distributor =
                        String.format(
                                context.getResources().getString(R.string.order_distributor_name),
                                distributor);
            }
            // for retailer to dealer order show dealer and customer retailer
            if (order instanceof RetailerToDealerOrderDTO) {
                RetailerToDealerOrderDTO retailerDealerOrder = (RetailerToDealerOrderDTO) order;
                holder.dealerView.setVisibility(View.VISIBLE);
                holder.customerView.setVisibility(View.VISIBLE);
                if (retailerDealerOrder.getCustomer() != null && retailerDealerOrder.getCustomer().getCustomerName() != null) {
                    holder.customerView.setText(
                            String.format("%s", retailerDealerOrder.getCustomer().getCustomerName()));
                }
                // The dealer name falls back to dummy_string and is then wrapped with
                // order_dealer_name, so the dealer view always has text for this subtype. The
                // customer view, by contrast, stays empty when the name is missing.
                String dealer = context.getResources().getString(R.string.dummy_string);
                if (retailerDealerOrder.getDealer() != null && retailerDealerOrder.getDealer().getName() != null) {
                    dealer = retailerDealerOrder.getDealer().getName();
                }
                dealer = String.format(context.getResources().getString(R.string.order_dealer_name), dealer);
                holder.dealerView.setText(
                        String.format("%s", dealer));
            }

            // set distrbutor
            holder.distributorView.setText(String.format("%s", distributor));

            // other attributes
            if (order.getCreatedBy() != null && order.getCreatedBy().getUserName() != null) {
                holder.createdByView.setText(
                        String.format(
                                context.getResources().getString(R.string.order_created_by),
                                order.getCreatedBy().getUserName()));
            }
            // These fields are set only when a value is present; otherwise they keep the empty
            // text from the reset above, so a recycled row never shows another order's values.
            if (order.getCreatedAt() != null) {
                holder.dateView.setText(
                        String.format(
                                context.getResources().getString(R.string.order_created_at),
                                order.getCreatedAt()));
            }
            if (order.getId() != null) {
                holder.idView.setText(
                        UiHelper.formatResource(context, R.string.order_id, order.getId()));
            }
            if (order.getTotalAmount() != null) {
                holder.totalView.setText(
                        String.format("%s", NumberFormatUtils.formatCurrency(order.getTotalAmount())));
            }
            // The checked state comes from the id set, not the view, so a recycled checkbox shows
            // the state of the order now bound to it. A null id gives false here, because null is
            // never stored.
            if (selectedIds != null && selectedIds.contains(order.getId())) {
                holder.selectBox.setChecked(true);
            } else {
                holder.selectBox.setChecked(false);
            }
            // setChecked above runs while the previous row's listener is still attached, so a
            // recycled row can fire a change for the old order. The isPressed check limits updates
            // to the user's own taps and keeps those programmatic changes out of selectedIds. The
            // new listener captures this row's order.
            holder.selectBox.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (buttonView.isPressed()) {
                                updateSelection(order.getId(), isChecked);
                            }
                        }
                    });
        }
        return convertView;
    }

    /**
     * Selects all orders, or clears the selection
     */
    public void selectAll(boolean shouldSelectAll) {
        // Selecting walks allOrders rather than the shown list, so orders hidden by the current
        // filter are selected too. Null orders are skipped here and null ids in updateSelection.
        if (shouldSelectAll) {
            if (selectedIds == null) {
                selectedIds = new HashSet<>();
            }
            for (OrderBaseDTO order : allOrders) {
                if (order != null) {
                    updateSelection(order.getId(), shouldSelectAll);
                }
            }
        } else {
            // Clearing drops the set entirely instead of emptying it, so getSelectedIds then
            // returns null.
            selectedIds = null;
        }
        // Redraws the visible rows so their checkboxes reread the id set.
        notifyDataSetChanged();
    }
}
