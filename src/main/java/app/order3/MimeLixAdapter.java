/*
 * Shows a filterable list of MimeLixDTO records, one row per record with a distributor or project
 * name, the creator, the date and a three-way approval status. The adapter keeps two lists.
 * allItems is the full list given to the constructor. items is the list now shown, which getCount,
 * getItem and getView read. RequisitionFilter builds a subset from allItems, swaps it into items
 * and calls notifyDataSetChanged. The two flags passed at construction decide which name views
 * each row shows.
 */
package app.order3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dalveno.generic.dto.MimeLixDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

public class MimeLixAdapter extends ArrayAdapter<MimeLixDTO> {

    /**
     * To hold view items
     */
    class ViewHolder {
        /**
         * Looked up once per inflated row and kept in the row's tag, so a recycled row skips the
         * findViewById calls.
         */
        TextView customerView, distributorView, projectView,createdByView, statusView, dateView;
    }

    /**
     * getFilter hands out one reused instance per adapter. performFiltering only reads allItems,
     * so an empty query brings back the full list.
     */
    public class RequisitionFilter extends Filter {
        /**
         * Returns true as soon as any one field matches. A null item never matches, and a null
         * distributor, retailer or project is skipped. Each comparison is left to
         * AppUtils.containsIgnoreCase.
         */
        private boolean matchesQuery(MimeLixDTO item, String query) {
            if (item == null) {
                return false;
            }
            if (item.getDistributor() != null
                    && AppUtils.containsIgnoreCase(item.getDistributor().getName(), query)) {
                return true;
            }
            if (item.getRetailer() != null
                    && AppUtils.containsIgnoreCase(item.getRetailer().getCustomerName(), query)) {
                return true;
            }
            if (item.getProject() != null
                    && AppUtils.containsIgnoreCase(item.getProject().getName(), query)) {
                return true;
            }
            if (AppUtils.containsIgnoreCase(item.getCreatedAt(), query)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence query) {
            FilterResults results = new FilterResults();
            if (query == null || query.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                List<MimeLixDTO> tmpList = new ArrayList<>();
                for (MimeLixDTO item : allItems) {
                    if (matchesQuery(item, query.toString()))
                        tmpList.add(item);
                }
                results.values = tmpList;
                results.count = tmpList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the shown list is replaced, and allItems keeps the full data. The null fallback
            // keeps getCount and getItem working when the result carries no values.
            items = (List<? extends MimeLixDTO>) results.values;
            if (items == null) {
                items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Created by getFilter on first use, then reused.
     */
    private RequisitionFilter filter;
    /**
     * Read by getCount, getItem and getView. It starts as the constructor list and is replaced by
     * each filter result.
     */
    private List<? extends MimeLixDTO> items;
    /**
     * The full list the filter searches. It is set only in the constructor.
     */
    private List<? extends MimeLixDTO> allItems;
    private Context context;
    private boolean showCustomer;
    private boolean showProject;
    private LayoutInflater inflater;

    /**
     * Only the layout goes to ArrayAdapter, not the list, so the base class holds no items;
     * getItem and getCount are overridden to read items instead. A null orders argument becomes
     * one empty list shared by items and allItems, so filtering needs no null checks.
     */
    public MimeLixAdapter(Context context, List<? extends MimeLixDTO> orders, boolean showCustomer,boolean showProject) {
        super(context, R.layout.listitem_requisition);
        this.context = context;
        this.showCustomer = showCustomer;
        this.showProject = showProject;
        this.items = orders;
        this.allItems = orders;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.allItems = this.items;
        }
    }

    @Override
    public MimeLixDTO getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new RequisitionFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a row in the current filtered list, not a
        // record, and it changes after filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no view to recycle; otherwise the holder stored in
        // its tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_requisition, null);
            holder = new ViewHolder();
            holder.customerView = convertView.findViewById(R.id.tv_customer);
            holder.projectView = convertView.findViewById(R.id.tv_project);
            holder.distributorView = convertView.findViewById(R.id.tv_distributor);
            holder.createdByView = convertView.findViewById(R.id.tv_created_by);
            holder.dateView = convertView.findViewById(R.id.tv_date);
            holder.statusView = convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MimeLixDTO item = getItem(position);
        if (item != null) {
            // Both flags are fixed at construction, so every row takes the same branch and a
            // recycled row never carries visibility set by the other branch. Here the distributor
            // name is shown, or the dummy_string text when it is missing.
            if(!showProject) {
                String distributor = context.getResources().getString(R.string.dummy_string);
                if (item.getDistributor() != null && item.getDistributor().getName() != null) {
                    distributor = item.getDistributor().getName();
                }
                // When showCustomer is false, the retailer name gets its own view and the
                // distributor text is wrapped with the order_distributor_name format. When it is
                // true, the distributor name is shown as is and the customer view is left
                // untouched.
                if (!showCustomer) {
                    holder.customerView.setVisibility(View.VISIBLE);
                    if (item.getRetailer() != null && item.getRetailer().getCustomerName() != null) {
                        holder.customerView.setText(String.format("%s", item.getRetailer().getCustomerName()));
                    } else {
                        holder.customerView.setText("");
                    }
                    distributor = String.format(context.getResources().getString(R.string.order_distributor_name), distributor);
                }
                holder.distributorView.setText(String.format("%s", distributor));
            }else{
                // Project mode hides both name views and shows the project name wrapped with
                // project_name, falling back to dummy_string.
                holder.distributorView.setVisibility(View.GONE);
                holder.customerView.setVisibility(View.GONE);
                holder.projectView.setVisibility(View.VISIBLE);
                String project = context.getResources().getString(R.string.dummy_string);
                if (item.getProject() != null && item.getProject().getName() != null) {
                    project = item.getProject().getName();
                }
                holder.projectView.setText(String.format(context.getResources().getString(R.string.project_name), project));
            }
            // Creator and date are set when present and cleared otherwise.
            if (item.getUser() != null && item.getUser().getUserName() != null) {
                holder.createdByView.setText(String.format(context.getResources().getString(R.string.order_created_by), item.getUser().getUserName()));
            } else {
                holder.createdByView.setText("");
            }
            if (item.getCreatedAt() != null) {
                holder.dateView.setText(String.format(context.getResources().getString(R.string.order_created_at), item.getCreatedAt()));
            } else {
                holder.dateView.setText("");
            }
            holder.statusView.setVisibility(View.VISIBLE);
            // getApproved is a Boolean with three states: null shows pending, true shows approved
            // and false shows rejected.
            if (item.getApproved() == null) {
                holder.statusView.setText(String.format("%s", context.getResources().getString(R.string.order_status_pending)));
            } else {
                if (item.getApproved() == true) {
                    holder.statusView.setText(String.format("%s", context.getResources().getString(R.string.order_status_approved)));
                } else {
                    holder.statusView.setText(String.format("%s", context.getResources().getString(R.string.order_status_rejected)));
                }
            }
        }
        return convertView;
    }

}
