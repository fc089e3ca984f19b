/*
 * Backs a list of returns that runs in one of two modes, fixed once in the constructor by a
 * permission check. In one mode each row is a return (ReturnDTO); in the other each row is a
 * returned product (DalleVikDTO). Each mode keeps two lists: the full list passed in, and the list
 * currently shown, which getCount, getItem and getView read. ReturnFilter searches the full list
 * for the active mode, and publishResults swaps the shown list and refreshes the view. A null
 * input list is replaced by an empty one, so no read path sees null.
 */
package app.returns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.dto.DalleVikDTO;
import com.dalveno.robiSfa.R;

import permission.ActionPermission;
import app.support.PermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util2.AppUtils;
import app.util2.UiHelper;

/**
 * Adapter for the list of returns, or of returned products when viewing by serial.
 */
public class ReturnListAdapter extends ArrayAdapter {

    /**
     * Unfiltered source lists; the filter always searches these, so typing a shorter query after a
     * longer one can bring back entries that an earlier filter dropped.
     */
    private List<? extends ReturnDTO> allReturns;
    private List<DalleVikDTO> allReturnedProducts;
    /**
     * Lists currently on screen; publishResults replaces them, and only the one that matches
     * bySerial is read when counting and binding rows.
     */
    private List<? extends ReturnDTO> returns;
    private List<DalleVikDTO> returnedProducts;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Set once from a permission in the constructor and never changed, so the adapter and its
     * filter always agree on which list pair is active.
     */
    private boolean bySerial;

    /**
     * True for a distributor-side list; it picks which by-serial permission is checked and, in
     * by-serial rows, whether a customer name is shown.
     */
    private boolean distributor;

    public ReturnListAdapter(Context context, boolean distributor, List<? extends ReturnDTO> returns, List<DalleVikDTO> returnedProducts) {
        // The base ArrayAdapter gets no items; counts and lookups come from the overridden methods
        // over this class's own lists.
        super(context, R.layout.listitem_return);
        this.context = context;
        this.distributor = distributor;

        this.returns = returns;
        this.allReturns = returns;

        this.returnedProducts = returnedProducts;
        this.allReturnedProducts = returnedProducts;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Both the shown slot and the full slot point at the same new empty list, so getCount
        // returns 0 and filtering yields nothing instead of failing on null.
        if (this.returns == null) {
            this.returns = this.allReturns = new ArrayList<>();
        }

        if(this.returnedProducts == null) {
            this.returnedProducts = this.allReturnedProducts = new ArrayList<>();
        }

        // For example, with distributor true only VIEW_DISTRIBUTOR_RETURN_BY_SERIAL is checked;
        // holding just the customer permission then leaves the adapter in per-return mode.
        bySerial = PermissionUtils.hasPermission(context, this.distributor ? ActionPermission.VIEW_DISTRIBUTOR_RETURN_BY_SERIAL : ActionPermission.VIEW_CUSTOMER_RETURN_BY_SERIAL);

    }

    @Override
    public int getCount() {
        // The count follows the mode: with 3 returned products and 5 returns, by-serial mode
        // reports 3 rows.
        return bySerial ? returnedProducts.size() : returns.size();
    }

    private ReturnFilter filter;

    @Override
    public Filter getFilter() {
        // Created lazily and reused, so every getFilter call shares one filter bound to this
        // adapter's lists.
        if (filter == null) {
            filter = new ReturnFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        // This returns a DalleVikDTO when bySerial is set and a ReturnDTO otherwise;
        // getView casts to match.
        return this.bySerial ? returnedProducts.get(position) : returns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so the same entry can get a different id after filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        // Only a freshly inflated row looks up its views; a recycled row takes them from its tag,
        // so every row must come from listitem_return.
        if (v == null) {
            v = inflater.inflate(R.layout.listitem_return, null);
            holder = new ViewHolder();
            holder.customerName = (TextView) v.findViewById(R.id.tv_customer);
            holder.distributorName = (TextView) v.findViewById(R.id.tv_distributor);
            holder.productName = (TextView) v.findViewById(R.id.tv_product);
            holder.reason = (TextView) v.findViewById(R.id.tv_reason);
            holder.status = (TextView) v.findViewById(R.id.tv_status);
            holder.approved = (TextView) v.findViewById(R.id.tv_approved);
            holder.quantity = (TextView) v.findViewById(R.id.tv_quantity);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        if (bySerial) {
            DalleVikDTO rp = (DalleVikDTO) getItem(position);
            if (rp != null) {
                // dummy_string is the placeholder when the distributor is missing or its name has
                // no text.
                String dsName = context.getResources().getString(R.string.dummy_string);
                DistributorDTO ds = rp.getDistributor();
                if (ds != null && AppUtils.hasText(ds.getName())) {
                    dsName = ds.getName();
                }
                // In by-serial mode, the customer line is shown only for customer-side lists, and
                // the distributor name is then wrapped in the payment_distributor_name format
                // string.
                if(!this.distributor) {
                    // set customer name
                    CustomerDTO customer = rp.getCustomer();
                    String cusName = context.getResources().getString(R.string.dummy_string);
                    if (customer != null && AppUtils.hasText(customer.getCustomerName())) {
                        cusName = customer.getCustomerName();
                    }
                    holder.customerName.setVisibility(View.VISIBLE);
                    holder.customerName.setText(String.format("%s", cusName));
                    dsName = String.format(context.getResources().getString(R.string.payment_distributor_name), dsName);
                }

                // set distributor name
                holder.distributorName.setText(String.format("%s", dsName));
                ProductDTO product = rp.getProduct();
                // set product
                if (product != null) {
                    holder.productName.setText(String.format("%s", product.getName()));
                } else {
                    holder.productName.setText(context.getResources().getString(R.string.dummy_string));
                }

                if (rp.getReason() != null) {
                    // The reason text goes through UiHelper.blankToResourceString before it is put
                    // into the return_reason_tv format; a null reason object hides the line
                    // instead.
                    holder.reason.setText(String.format(context.getResources().getString(R.string.return_reason_tv), UiHelper.blankToResourceString(context, rp.getReason().getReason())));
                    holder.reason.setVisibility(View.VISIBLE);
                } else {
                    holder.reason.setVisibility(View.GONE);
                }

                holder.status.setText(String.format("%s", rp.getStatus()));
                Boolean isApproved = rp.getIsApproved();
                // Approval has three states: null shows pending, true shows approved, false shows
                // rejected.
                if (isApproved == null) {
                    holder.approved.setText(String.format("%s", context.getResources().getString(R.string.payment_status_pending)));
                } else if (isApproved) {
                    holder.approved.setText(String.format("%s", context.getResources().getString(R.string.payment_status_approved)));
                } else {
                    holder.approved.setText(String.format("%s", context.getResources().getString(R.string.payment_status_rejected)));
                }

                // Returned-product rows never show a quantity.
                holder.quantity.setVisibility(View.GONE);
            }
        } else {
            ReturnDTO rp = (ReturnDTO) getItem(position);
            if (rp != null) {
                String dsName = context.getResources().getString(R.string.dummy_string);
                DistributorDTO ds = rp.getDistributor();
                if (ds != null && AppUtils.hasText(ds.getName())) {
                    dsName = ds.getName();
                }
                // In per-return mode, whether to show the customer depends on each item's runtime
                // type, not on the distributor flag.
                if(rp instanceof CustomerReturnDTO) {
                    // set customer name
                    CustomerDTO customer = ((CustomerReturnDTO) rp).getCustomer();
                    String cusName = context.getResources().getString(R.string.dummy_string);
                    if (customer != null && AppUtils.hasText(customer.getCustomerName())) {
                        cusName = customer.getCustomerName();
                    }
                    holder.customerName.setVisibility(View.VISIBLE);
                    holder.customerName.setText(String.format("%s", cusName));
                    dsName = String.format(context.getResources().getString(R.string.payment_distributor_name), dsName);
                }

                // set distributor name
                holder.distributorName.setText(String.format("%s", dsName));
                ProductDTO product = rp.getProduct();
                // set product
                if (product != null) {
                    holder.productName.setText(String.format("%s", product.getName()));
                } else {
                    holder.productName.setText(context.getResources().getString(R.string.dummy_string));
                }

                if (rp.getReason() != null) {
                    holder.reason.setText(String.format(context.getResources().getString(R.string.return_reason_tv), UiHelper.blankToResourceString(context, rp.getReason().getReason())));
                    holder.reason.setVisibility(View.VISIBLE);
                } else {
                    holder.reason.setVisibility(View.GONE);
                }

                holder.status.setText(String.format("%s", rp.getStatus()));
                Boolean isApproved = rp.getIsApproved();
                if (isApproved == null) {
                    holder.approved.setText(String.format("%s", context.getResources().getString(R.string.payment_status_pending)));
                } else if (isApproved) {
                    holder.approved.setText(String.format("%s", context.getResources().getString(R.string.payment_status_approved)));
                } else {
                    holder.approved.setText(String.format("%s", context.getResources().getString(R.string.payment_status_rejected)));
                }

                // The quantity is formatted with no decimals and with Locale.US digits, so 12.0
                // shows as "12" and 2.6 shows as "3".
                holder.quantity.setText(String.format(Locale.US,"%.0f", rp.getQuantity()));
            }
        }

        return v;
    }

    /**
     * Caches the seven TextViews of one row so that binding a recycled row skips the findViewById
     * lookups.
     */
    class ViewHolder {
        TextView customerName;
        TextView distributorName;
        TextView productName;
        TextView reason;
        TextView status;
        TextView approved;
        TextView quantity;
    }

    /**
     * Per the Android Filter contract, performFiltering runs on a worker thread and publishResults
     * runs on the UI thread; so only publishResults touches the shown lists.
     */
    public class ReturnFilter extends Filter {

        /**
         * A return matches when the distributor name, customer name, product name, reason or
         * status passes AppUtils.containsIgnoreCase. The customer name is checked for customer returns
         * only. The first hit wins, and a null entry never matches.
         */
        private boolean matchesReturn(ReturnDTO returnDto, String searchText) {
            if (returnDto == null) return false;
            DistributorDTO distributor = returnDto.getDistributor();
            if (distributor != null && AppUtils.containsIgnoreCase(distributor.getName(), searchText)) {
                return true;
            }
            if(returnDto instanceof CustomerReturnDTO) {
                CustomerDTO customer = ((CustomerReturnDTO)returnDto).getCustomer();
                if (customer != null && AppUtils.containsIgnoreCase(customer.getCustomerName(), searchText)) {
                    return true;
                }
            }
            if (returnDto.getProduct() != null && AppUtils.containsIgnoreCase(returnDto.getProduct().getName(), searchText)) {
                return true;
            }
            if (returnDto.getReason() != null && AppUtils.containsIgnoreCase(returnDto.getReason().getReason(), searchText)) {
                return true;
            }
            if (AppUtils.containsIgnoreCase(returnDto.getStatus(), searchText)) {
                return true;
            }
            return false;
        }

        /**
         * Checks fields in the same order as matchesReturn, but always checks the customer name,
         * since every DalleVikDTO exposes one.
         */
        private boolean matchesDalleVik(DalleVikDTO productDto, String searchText) {
            if (productDto == null) return false;
            DistributorDTO distributor = productDto.getDistributor();
            if (distributor != null && AppUtils.containsIgnoreCase(distributor.getName(), searchText)) {
                return true;
            }
            CustomerDTO customer = productDto.getCustomer();
            if (customer != null && AppUtils.containsIgnoreCase(customer.getCustomerName(), searchText)) {
                return true;
            }
            if (productDto.getProduct() != null && AppUtils.containsIgnoreCase(productDto.getProduct().getName(), searchText)) {
                return true;
            }
            if (productDto.getReason() != null && AppUtils.containsIgnoreCase(productDto.getReason().getReason(), searchText)) {
                return true;
            }
            if (AppUtils.containsIgnoreCase(productDto.getStatus(), searchText)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query returns the full list for the active mode, which restores the
            // unfiltered view.
            if (constraint != null && constraint.length() != 0) {
                List<DalleVikDTO> filteredProducts = null;
                List<ReturnDTO> filteredReturns = null;
                if(bySerial) {
                    filteredProducts = new ArrayList<>();
                    for (DalleVikDTO dalleVik : allReturnedProducts) {
                        // Matching is a case-insensitive substring test through AppUtils, so the
                        // query "ret" matches the status "RETURNED".
                        if (matchesDalleVik(dalleVik, constraint.toString())) {
                            filteredProducts.add(dalleVik);
                        }
                    }
                } else {
                    filteredReturns = new ArrayList<>();
                    for (ReturnDTO ret : allReturns) {
                        if (matchesReturn(ret, constraint.toString())) {
                            filteredReturns.add(ret);
                        }
                    }
                }
                // Only the list for the active mode goes into the results; the other stays null
                // and is not used.
                if(bySerial) {
                    results.values = filteredProducts;
                    results.count = filteredProducts.size();
                } else {
                    results.values = filteredReturns;
                    results.count = filteredReturns.size();
                }
            } else {
                if(bySerial) {
                    results.values = allReturnedProducts;
                    results.count = allReturnedProducts.size();
                } else {
                    results.values = allReturns;
                    results.count = allReturns.size();
                }
            }
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the list for the active mode is replaced; the other keeps its previous
            // contents.
            if(bySerial) {
                returnedProducts = (List<DalleVikDTO>) results.values;
            } else {
                returns = (List<? extends ReturnDTO>) results.values;
            }
            // These guards keep the shown lists non-null even if the filter results carry no
            // values.
            if (returnedProducts == null) {
                returnedProducts = new ArrayList<>();
            }
            if (returns == null) {
                returns = new ArrayList<>();
            }
            // Tells the ListView to read getCount and getView again against the new list.
            notifyDataSetChanged();
        }
    }
}
