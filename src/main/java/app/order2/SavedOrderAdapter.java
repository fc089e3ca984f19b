/*
 * Shows saved orders of several kinds, all OrderBaseDTO subtypes, in a checkable and searchable
 * list. It keeps allItems as the full set and items as the filtered view read by getCount, getItem
 * and getView, and its filter swaps items after matching against allItems. Checked rows are
 * tracked in selectedIds, which the row checkboxes and selectAll update and getSelectedIds
 * exposes. Selection is keyed by order id, not row position, so it survives filtering.
 */
package app.order2;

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

    private LayoutInflater inflater;
    private List<? extends OrderBaseDTO> items;
    private List<? extends OrderBaseDTO> allItems;
    private Context context;
    private SavedOrderFilter orderFilter;
    /**
     * Ids of checked orders. It is null until the first selection change and again after
     * selectAll(false), so callers of getSelectedIds must treat null as no selection.
     */
    private Set<Long> selectedIds;


    public SavedOrderAdapter(Context context, List<? extends OrderBaseDTO> items) {
        // Only the layout goes to the superclass, whose own list stays empty, which is why getItem
        // and getCount are overridden.
        super(context, R.layout.listitem_akij_plastics_saved_order);
        this.context = context;
        this.items = items;
        this.allItems = items;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.items == null) {
            this.allItems = this.items = new ArrayList<>();
        }
    }

    /**
     * Creates the set before the null check, so a call with a null id still leaves an empty set; a
     * null id is never stored.
     */
    private void updateSelection(Long id, boolean isSelected) {
        if (this.selectedIds == null) this.selectedIds = new HashSet<>();
        if (id == null) return;

        if (isSelected)
            selectedIds.add(id);
        else
            selectedIds.remove(id);
    }

    @Override
    public OrderBaseDTO getItem(int position) {
        return items.get(position);
    }

    public Set<Long> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public long getItemId(int position) {
        // Returns positions rather than order ids, so an item id moves to another order when
        // filtering shifts the rows.
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (orderFilter == null)
            orderFilter = new SavedOrderFilter();
        return orderFilter;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SavedOrderHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_akij_plastics_saved_order, null);
            holder = new SavedOrderHolder();
            holder.checkBox = view.findViewById(R.id.cb);
            holder.customerText = view.findViewById(R.id.tv_customer);
            holder.dealerText = view.findViewById(R.id.tv_dealer);
            holder.distributorText = view.findViewById(R.id.tv_distributor);
            holder.createdByText = view.findViewById(R.id.tv_created_by);
            holder.dateText = view.findViewById(R.id.tv_date);
            holder.idText = view.findViewById(R.id.tv_id);
            holder.totalText = view.findViewById(R.id.tv_total);
            view.setTag(holder);
        } else {
            holder = (SavedOrderHolder) view.getTag();
        }
        final OrderBaseDTO order = getItem(position);
        if (order == null)
            return view;
        // Starts from the dummy_string text when the distributor or its name is missing.
        String distributorName = context.getResources().getString(R.string.dummy_string);
        if (order.getDistributor() != null && order.getDistributor().getName() != null) {
            distributorName = order.getDistributor().getName();
        }
        // Only primary and FenroBex orders have the distributor line made visible here.
        if (order instanceof PrimaryOrderDTO)
            holder.distributorText.setVisibility(View.VISIBLE);
        // FenroBex orders also show the customer name and wrap the distributor in the
        // order_distributor_name format; other kinds show the bare distributor name.
        if (order instanceof FenroBexDTO) {
            FenroBexDTO fenroBex = (FenroBexDTO) order;
            holder.customerText.setVisibility(View.VISIBLE);
            holder.distributorText.setVisibility(View.VISIBLE);
            if (fenroBex.getCustomer() != null && fenroBex.getCustomer().getCustomerName() != null) {
                holder.customerText.setText(String.format("%s", fenroBex.getCustomer().getCustomerName()));
            } else {
                holder.customerText.setText("");
            }
            distributorName = String.format(context.getResources().getString(R.string.order_distributor_name), distributorName);
        }
        holder.distributorText.setText(String.format("%s", distributorName));
        if (order.getCreatedBy() != null && order.getCreatedBy().getUserName() != null) {
            holder.createdByText.setText(String.format(context.getResources().getString(R.string.order_created_by), order.getCreatedBy().getUserName()));
        } else {
            holder.createdByText.setText("");
        }
        if (order.getCreatedAt() != null) {
            holder.dateText.setText(String.format(context.getResources().getString(R.string.order_created_at), order.getCreatedAt()));
        } else {
            holder.dateText.setText("");
        }
        // The id line is cleared when there is no id so a recycled row does not show another
        // order's id.
        if (order.getId() != null) {
            holder.idText.setText(UiHelper.formatResource(context, R.string.order_id, order.getId()));
        } else {
            holder.idText.setText("");
        }
        holder.totalText.setText(UiHelper.formatDoubleText(context, order.getTotalAmount()));

        // The check state is set before the new listener is attached, so the listener left from
        // this row's previous binding is still in place; the isPressed guard keeps that
        // programmatic change from altering the selection.
        if (selectedIds != null && selectedIds.contains(order.getId()))
            holder.checkBox.setChecked(true);
        else {
            holder.checkBox.setChecked(false);
        }
        // The listener captures this row's order, so each bind replaces it to tie the checkbox to
        // the order now shown.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user taps change the selection, not setChecked while binding
                if (buttonView.isPressed())
                    updateSelection(order.getId(), isChecked);
            }
        });
        return view;
    }


    /**
     * Checking adds the id of every order in allItems, including rows hidden by the current
     * filter; unchecking drops the whole set, so getSelectedIds returns null afterwards.
     */
    public void selectAll(boolean isChecked) {
        if (isChecked) {
            if (this.selectedIds == null) this.selectedIds = new HashSet<>();
            for (OrderBaseDTO dto : allItems) {
                if (dto == null) continue;
                updateSelection(dto.getId(), isChecked);
            }
        } else {
            this.selectedIds = null;
        }
        // Redraws the rows so each visible checkbox reflects the new set.
        notifyDataSetChanged();
    }

    class SavedOrderHolder {
        TextView distributorText;
        TextView customerText;
        TextView dealerText;
        TextView createdByText;
        TextView dateText;
        TextView idText;
        TextView totalText;
        CheckBox checkBox;
    }


    public class SavedOrderFilter extends Filter {

        /**
         * Always tests the distributor name first, then fields that only some order kinds carry:
         * FenroBex customer name, dealer name for dealer orders, and dealer and customer name for
         * retailer-to-dealer orders; the formatted total and creation date are tested last for
         * every kind. So a dealer's name only matches orders whose type exposes a dealer.
         */
        private boolean matchesOrder(OrderBaseDTO order, String search) {
            if (order == null) return false;
            if (order.getDistributor() != null && AppUtils.containsIgnoreCase(order.getDistributor().getName(), search)) {
                return true;
            }
            if (order instanceof FenroBexDTO) {
                FenroBexDTO fenroBex = (FenroBexDTO) order;
                if (fenroBex.getCustomer() != null && AppUtils.containsIgnoreCase(fenroBex.getCustomer().getCustomerName(), search)) {
                    return true;
                }
            }
            if (order instanceof DealerOrderDTO) {
                DealerOrderDTO dealerOrder = (DealerOrderDTO) order;
                if (dealerOrder.getDealer() != null && AppUtils.containsIgnoreCase(dealerOrder.getDealer().getName(), search)) {
                    return true;
                }
            }

            if (order instanceof RetailerToDealerOrderDTO) {
                RetailerToDealerOrderDTO retailDealerOrder = (RetailerToDealerOrderDTO) order;
                if (retailDealerOrder.getDealer() != null && AppUtils.containsIgnoreCase(retailDealerOrder.getDealer().getName(), search)) {
                    return true;
                }

                if (retailDealerOrder.getCustomer() != null && AppUtils.containsIgnoreCase(retailDealerOrder.getCustomer().getCustomerName(), search)) {
                    return true;
                }

            }


            if (AppUtils.containsIgnoreCase(NumberFormatUtils.formatCurrency(order.getTotalAmount()), search))
                return true;
            if (AppUtils.containsIgnoreCase(order.getCreatedAt(), search)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence searchTerm) {
            FilterResults results = new FilterResults();
            // A null or empty term restores allItems itself.
            if (searchTerm == null || searchTerm.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                List<OrderBaseDTO> filtered = new ArrayList<>();
                for (OrderBaseDTO item : allItems) {
                    if (matchesOrder(item, searchTerm.toString())) filtered.add(item);
                }
                results.values = filtered;
                results.count = filtered.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence searchTerm, FilterResults results) {
            // Runs on the UI thread; a null result becomes an empty list so getCount never reads
            // null.
            items = (List<OrderBaseDTO>) results.values;
            if (items == null) items = new ArrayList<>();
            notifyDataSetChanged();
        }
    }
}
