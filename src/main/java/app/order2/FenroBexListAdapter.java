/*
 * Shows a searchable list of order rows, each built from one FenroBexListDto, with customer,
 * distributor, creator, date, approval status and total. The adapter keeps two lists: allItems,
 * the full set given to the constructor, and items, the visible subset that getCount, getItem and
 * getView read. A search term goes through getFilter, whose filter matches against allItems off
 * the UI thread, then swaps items and calls notifyDataSetChanged. setHideStatus takes effect the
 * next time rows are bound, because getView reads hideStatus on every bind.
 */
package app.order2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dalveno.generic.dto.microservice.FenroBexListDto;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;
import app.util2.NumberFormatUtils;

public class FenroBexListAdapter extends ArrayAdapter<FenroBexListDto> {

    boolean compact = false;
    private LayoutInflater inflater;
    /**
     * Rows currently shown. publishResults replaces it with either allItems itself or a new
     * filtered list, and it is never null after construction.
     */
    private List<FenroBexListDto> items;
    /**
     * Unfiltered source list, starting as the same list object as items, so each search runs over
     * the full set rather than over the previous result.
     */
    private List<FenroBexListDto> allItems;
    private Context context;
    private FenroBexListFilter orderFilter;
    private boolean hideStatus = false;

    public FenroBexListAdapter(Context context, List<FenroBexListDto> items,
                                     boolean compact) {
        // The superclass gets only the layout and not the list, so its own storage stays empty;
        // getCount and getItem are overridden to read items instead.
        super(context, R.layout.list_item_akij_plastics_order);
        this.context = context;
        this.items = items;
        this.allItems = items;
        this.compact = compact;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null input becomes one shared empty list, so getCount and the filter never see null.
        if (this.items == null) this.allItems = this.items = new ArrayList<>();
    }

    @Override
    public FenroBexListDto getItem(int position) {
        return items.get(position);
    }

    public void setHideStatus(boolean hideStatus) {
        this.hideStatus = hideStatus;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (orderFilter == null)
            orderFilter = new FenroBexListFilter();
        return orderFilter;
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so the same id points at a different order once the filter
        // changes items.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FenroBexListHolder holder;
        // Rows are recycled: a new row inflates the layout and caches its TextViews in a holder on
        // the tag, and a reused row takes that holder back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_akij_plastics_order, null);
            holder = new FenroBexListHolder();
            holder.customerText = view.findViewById(R.id.tv_customer);
            holder.dealerText = view.findViewById(R.id.tv_dealer);
            holder.distributorText = view.findViewById(R.id.tv_distributor);
            holder.createdByText = view.findViewById(R.id.tv_created_by);
            holder.dateText = view.findViewById(R.id.tv_date);
            holder.statusText = view.findViewById(R.id.tv_status);
            holder.totalText = view.findViewById(R.id.tv_total);
            view.setTag(holder);
        } else {
            holder = (FenroBexListHolder) view.getTag();
        }
        final FenroBexListDto order = getItem(position);
        if (order == null) return view;
        // Falls back to the dummy_string resource when there is no distributor or it has no name.
        String distributorName = context.getResources().getString(R.string.dummy_string);
        if (order.getDistributor() != null
                && order.getDistributor().getName() != null) {
            distributorName = order.getDistributor().getName();
        }

        String customerName = context.getResources().getString(R.string.dummy_string);
        if (order.getCustomer() != null
                && order.getCustomer().getName() != null) {
            customerName = order.getCustomer().getName();
        }
        holder.customerText.setText(String.format("%s", customerName));

        // The name is then placed into the order_distributor_name format, so the row shows a label
        // around the name rather than the bare name.
        distributorName = String.format(context.getResources().getString(R.string.order_distributor_name), distributorName);
        holder.distributorText.setText(String.format("%s", distributorName));
        if (order.getOrderCreatedBy() != null
                && order.getOrderCreatedBy().getName() != null) {
            holder.createdByText.setText(String.format(context.getResources().getString(R.string.order_created_by), order.getOrderCreatedBy().getName()));
        } else {
            // Empty text is set explicitly so a recycled row does not keep the previous order's
            // creator.
            holder.createdByText.setText("");
        }
        if (order.getCreatedAt() != null) {
            holder.dateText.setText(String.format(context.getResources().getString(R.string.order_created_at), order.getCreatedAt()));
        } else {
            holder.dateText.setText("");
        }
        // Visibility is set in both branches because a recycled row may still carry the other
        // state.
        if (hideStatus) {
            holder.statusText.setVisibility(View.GONE);
        } else {
            holder.statusText.setVisibility(View.VISIBLE);
            // getApproved is a nullable Boolean read as three states: null gives pending, true
            // gives approved, false gives rejected.
            if (order.getApproved() == null) {
                holder.statusText.setText(String.format("%s", context.getResources().getString(R.string.order_status_pending)));
            } else {
                if (order.getApproved()) {
                    holder.statusText.setText(String.format("%s", context.getResources().getString(R.string.order_status_approved)));
                } else {
                    holder.statusText.setText(String.format("%s", context.getResources().getString(R.string.order_status_rejected)));
                }
            }
        }
        if (order.getTotalAmount() != null) {
            holder.totalText.setText(String.format("%s", NumberFormatUtils.formatCurrency(order.getTotalAmount())));
        } else {
            holder.totalText.setText("");
        }
        return view;
    }

    class FenroBexListHolder {
        TextView distributorText;
        TextView customerText;
        TextView dealerText;
        TextView createdByText;
        TextView dateText;
        TextView statusText;
        TextView totalText;
    }


    public class FenroBexListFilter extends Filter {

        /**
         * Tests distributor name, customer name, customer code, formatted total and creation date
         * in that order, ignoring case, and stops at the first hit. The total is compared as
         * formatted currency text, so a search for an amount has to match that text.
         */
        private boolean matchesOrder(FenroBexListDto order, String search) {
            if (order == null) return false;
            if (order.getDistributor() != null
                    && AppUtils.containsIgnoreCase(order.getDistributor().getName(), search)) {
                return true;
            }

            if (order.getCustomer() != null
                    && AppUtils.containsIgnoreCase(order.getCustomer().getName(), search)) {
                return true;
            }

            if (order.getCustomer() != null
                    && AppUtils.containsIgnoreCase(order.getCustomer().getCode(), search)) {
                return true;
            }

            if (AppUtils.containsIgnoreCase(NumberFormatUtils.formatCurrency(order.getTotalAmount()), search))
                return true;

            if (AppUtils.containsIgnoreCase(order.getCreatedAt(), search)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence searchTerm) {
            FilterResults results = new FilterResults();
            // A null or empty term restores allItems itself rather than a copy.
            if (searchTerm == null || searchTerm.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                List<FenroBexListDto> filtered = new ArrayList<>();
                for (FenroBexListDto item : allItems) {
                    if (matchesOrder(item, searchTerm.toString())) filtered.add(item);
                }
                results.values = filtered;
                results.count = filtered.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence searchTerm, FilterResults results) {
            // Runs on the UI thread after performFiltering and replaces the list getView reads; a
            // null value falls back to an empty list.
            items = (List<FenroBexListDto>) results.values;
            if (items == null) items = new ArrayList<>();
            notifyDataSetChanged();
        }
    }
}
