/*
 * Lists saved orders with a checkbox each, lets the user narrow the list by text, and collects the
 * ids of checked orders. getItem and getCount read this adapter's own items list instead of
 * ArrayAdapter's storage: allItems keeps the full list, and items holds the filtered subset that
 * OrderFilter publishes. getView binds one row per order, with extra fields for FenroBexDTO
 * orders, and checkbox taps flow into updateSelection. selectAll works on the full list regardless
 * of the current filter. getSelectedIds returns null until the first checkbox tap or
 * selectAll(true), and again after selectAll(false).
 */
package app.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.TextView;

import com.dalveno.generic.dto.BaseEntityDTO;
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
    private Context context;
    private List<? extends OrderBaseDTO> items;
    private List<? extends OrderBaseDTO> allItems;
    private OrderFilter filter;
    private Set<Long> selectedIds;

    public SavedOrderAdapter(
            Context context,
            List<? extends OrderBaseDTO> items) {
        // Only a layout id goes to the superclass and no list is passed, so ArrayAdapter's own
        // list stays empty and every count and item comes from the overrides below.
        super(context, R.layout.listitem_akij_flour_saved_order);
        this.context = context;
        this.items = items;
        // Both fields start as the same list, and a null list becomes one shared empty list.
        this.allItems = this.items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.items == null) {
            this.items = this.allItems = new ArrayList<>();
        }
    }

    @Override
    public OrderBaseDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids change when the filter changes the list.
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Set<Long> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new OrderFilter();
        }
        return filter;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final SavedOrderViewHolder holder;
        // View-holder pattern: the child views are found once per inflated row and cached in its
        // tag, so a reused row skips the lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_akij_plastics_saved_order, null);
            holder = new SavedOrderViewHolder();
            holder.checkBox = view.findViewById(R.id.cb);
            holder.customerName = view.findViewById(R.id.tv_customer);
            holder.dealerName = view.findViewById(R.id.tv_dealer);
            holder.distributorName = view.findViewById(R.id.tv_distributor);
            holder.createdByName = view.findViewById(R.id.tv_created_by);
            holder.dateText = view.findViewById(R.id.tv_date);
            holder.idText = view.findViewById(R.id.tv_id);
            holder.totalText = view.findViewById(R.id.tv_total);
            view.setTag(holder);
        } else {
            holder = (SavedOrderViewHolder) view.getTag();
        }

        final OrderBaseDTO p = getItem(position);
        if (p != null) {
            // Starts from a resource placeholder and is replaced by the distributor's name when
            // there is one.
            String distributorName =
                    context.getResources()
                            .getString(
                                    R.string.dummy_string);
            if (p.getDistributor() != null && p.getDistributor().getName() != null) {
                distributorName = p.getDistributor().getName();
            }
            if (p instanceof PrimaryOrderDTO) {
                holder.distributorName.setVisibility(View.VISIBLE);
            }
            // Rows are reused, so the customer text is cleared first; a FenroBexDTO with a
            // customer name fills it again below.
            holder.customerName.setText("");
            if (p instanceof FenroBexDTO) {
                FenroBexDTO q = (FenroBexDTO) p;
                holder.customerName.setVisibility(View.VISIBLE);
                holder.distributorName.setVisibility(View.VISIBLE);
                if (q.getCustomer() != null && q.getCustomer().getCustomerName() != null) {
                    holder.customerName.setText(String.format("%s", q.getCustomer().getCustomerName()));
                }

                // For FenroBexDTO orders, the name (or the placeholder) is placed into the
                // order_distributor_name format string.
                distributorName =
                        String.format(context.getResources().getString(
                                R.string.order_distributor_name), distributorName);
            }
            holder.distributorName.setText(String.format("%s", distributorName));
            if (p.getCreatedBy() != null && p.getCreatedBy().getUserName() != null) {
                holder.createdByName.setText(
                        String.format(context.getResources().getString(
                                R.string.order_created_by), p.getCreatedBy().getUserName()));
            } else {
                holder.createdByName.setText("");
            }
            if (p.getCreatedAt() != null) {
                holder.dateText.setText(String.format(context.getResources().getString(
                        R.string.order_created_at), p.getCreatedAt()));
            } else {
                holder.dateText.setText("");
            }
            if (p.getId() != null) {
                holder.idText.setText(
                        UiHelper.formatResource(context, R.string.order_id, p.getId()));
            } else {
                holder.idText.setText("");
            }
            holder.totalText.setText(UiHelper.formatDoubleText(context, p.getTotalAmount()));

            // The checkbox state comes from selectedIds on every bind, so a reused row shows the
            // selection of the order it now holds.
            if (selectedIds != null && selectedIds.contains(p.getId())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // A new listener replaces the one from the row's previous order. The setChecked calls
            // just above run before this replacement and fire the old listener. The isPressed
            // check limits updates to user taps, so those calls do not change the selection.
            holder.checkBox.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (buttonView.isPressed()) {
                                updateSelection(p.getId(), isChecked);
                            }
                        }
                    });
        }

        return view;
    }

    /**
     * Adds or removes provided id from this list of selected orders
     *
     * @param id id that is to be added or removed
     * @param add whether to add or remove id
     */
    private void updateSelection(Long id, boolean add) {
        // The set is created even for a null id, so after the first tap getSelectedIds returns a
        // set, possibly empty, instead of null.
        if (selectedIds == null) {
            selectedIds = new HashSet<>();
        }
        if (id == null) {
            return;
        }

        if (add) {
            selectedIds.add(id);
        } else {
            selectedIds.remove(id);
        }
    }

    /**
     * Selects all orders, or clears the selection
     *
     * @param add whether to select all or clear
     */
    public void selectAll(boolean add) {
        // Selecting all adds every non-null order id from allItems, including orders hidden by the
        // current filter. Clearing drops the set, so getSelectedIds returns null.
        if (add) {
            if (selectedIds == null) {
                selectedIds = new HashSet<>();
            }
            for (BaseEntityDTO p : allItems) {
                if (p != null) {
                    updateSelection(p.getId(), add);
                }
            }
        } else {
            selectedIds = null;
        }
        // Rebinds the visible rows so their checkboxes reflect the new selection.
        notifyDataSetChanged();
    }

    class SavedOrderViewHolder {
        TextView customerName;
        TextView dealerName;
        TextView distributorName;
        TextView createdByName;
        TextView dateText;
        TextView idText;
        TextView totalText;
        CheckBox checkBox;
    }

    /**
     * Local implementation of {@link android.widget.Filter} to filter {@link OrderBaseDTO} object
     */
    public class OrderFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            // Filter runs this on a worker thread and then passes the results to publishResults on
            // the main thread.
            FilterResults results = new FilterResults();
            if (prefix == null || prefix.length() == 0) {
                // An empty or null prefix returns allItems itself, which restores the full list.
                results.values = allItems;
                results.count = allItems.size();

            } else {
                List<OrderBaseDTO> list = new ArrayList<>();
                for (OrderBaseDTO p : allItems) {
                    if (matches(p, prefix.toString())) {
                        list.add(p);
                    }
                }
                results.values = list;
                results.count = list.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence prefix, Filter.FilterResults results) {
            // Swaps the list that getCount and getItem read; null results become an empty list.
            items = (List<OrderBaseDTO>) results.values;
            if (items == null) {
                items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

        /**
         * checks whether given orderBaseDTO matches given text
         *
         * @param orderBaseDTO orderBaseDTO to check
         * @param text text to check
         * @return whether it matches or not
         */
        private boolean matches(OrderBaseDTO orderBaseDTO, String text) {
            // A null entry in the list never matches.
            if (orderBaseDTO == null) {
                return false;
            }
            // Tests run in order and the first hit wins: distributor name, FenroBexDTO customer
            // name, DealerOrderDTO dealer name, RetailerToDealerOrderDTO dealer and customer
            // names, formatted total, then creation time. All are case-insensitive substring
            // checks. Example: the text "dep" keeps an order whose distributor is "North Depot".
            if (orderBaseDTO.getDistributor() != null
                    && AppUtils.containsIgnoreCase(orderBaseDTO.getDistributor().getName(), text)) {
                return true;
            }
            if (orderBaseDTO instanceof FenroBexDTO) {
                FenroBexDTO fenroBexDTO = (FenroBexDTO) orderBaseDTO;
                if (fenroBexDTO.getCustomer() != null
                        && AppUtils.containsIgnoreCase(fenroBexDTO.getCustomer().getCustomerName(), text)) {
                    return true;
                }
            }
            if (orderBaseDTO instanceof DealerOrderDTO) {
                DealerOrderDTO dealerOrderDTO = (DealerOrderDTO) orderBaseDTO;
                if (dealerOrderDTO.getDealer() != null
                        && AppUtils.containsIgnoreCase(dealerOrderDTO.getDealer().getName(), text)) {
                    return true;
                }
            }
            if (orderBaseDTO instanceof RetailerToDealerOrderDTO) {
                RetailerToDealerOrderDTO retailerToDealerOrderDTO = (RetailerToDealerOrderDTO) orderBaseDTO;
                if (retailerToDealerOrderDTO.getDealer() != null
                        && AppUtils.containsIgnoreCase(retailerToDealerOrderDTO.getDealer().getName(), text)) {
                    return true;
                }
                if (retailerToDealerOrderDTO.getCustomer() != null
                        && AppUtils.containsIgnoreCase(retailerToDealerOrderDTO.getCustomer().getCustomerName(), text)) {
                    return true;
                }
            }
            // The total is compared as formatted by NumberFormatUtils.formatCurrency, so the typed
            // text must match that formatting, not the raw number.
            if (AppUtils.containsIgnoreCase(NumberFormatUtils.formatCurrency(orderBaseDTO.getTotalAmount()), text)) {
                return true;
            }
            if (AppUtils.containsIgnoreCase(orderBaseDTO.getCreatedAt(), text)) {
                return true;
            }
            return false;
        }
    }
}
