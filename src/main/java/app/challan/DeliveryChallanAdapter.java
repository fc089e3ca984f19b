/*
 * Binds a list of delivery challans to list rows and supports text filtering over them. The
 * constructor stores one list as both the full source and the visible list. getCount, getItem and
 * getView read only the visible list, while ChallanFilter scans the full list and swaps the
 * visible one in publishResults. getView tests the challan's runtime subtype to decide which of
 * the dealer, customer and distributor rows to show. It then fills the address, date, creator and
 * status rows for every challan, and rows are recycled through a ViewHolder kept as the view's
 * tag.
 */
package app.challan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.dto.DeliveryChallanDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class DeliveryChallanAdapter extends ArrayAdapter<DeliveryChallanDTO> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Full list that the filter always searches; it is set only in the constructor and never
     * replaced by filtering.
     */
    private List<? extends DeliveryChallanDTO> originalChallans;
    /**
     * List currently shown; it starts as the same object as originalChallans and is swapped for
     * each filter result.
     */
    private List<? extends DeliveryChallanDTO> challans;
    private ChallanFilter filter;

    public DeliveryChallanAdapter(Context context, List<? extends DeliveryChallanDTO> challans) {
        // No items are handed to the base adapter, so its own storage stays empty; the getCount
        // and getItem overrides are what make rows appear.
        super(context, R.layout.listitem_delivery);
        this.context = context;
        this.challans = challans;
        this.originalChallans = challans;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null input becomes one shared empty list in both fields, so getCount returns 0 and the
        // filter loops over nothing.
        if (this.challans == null) this.challans = this.originalChallans = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return challans.size();
    }

    @Override
    public DeliveryChallanDTO getItem(int position) {
        return challans.get(position);
    }

    @Override
    public long getItemId(int pos) {
        // The id is the position in the visible list, so the same challan gets a different id once
        // a filter changes the list.
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated and its views are looked up only when no recycled view is passed in; a
        // recycled view already carries its ViewHolder as its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_delivery, null);
            viewHolder = new ViewHolder();
            viewHolder.dealerView = view.findViewById(R.id.tv_dealer);
            viewHolder.customerView = view.findViewById(R.id.tv_customer);
            viewHolder.distributorView = view.findViewById(R.id.tv_distributor);
            viewHolder.addressView = view.findViewById(R.id.tv_address);
            viewHolder.createdAtView = view.findViewById(R.id.tv_created_at);
            viewHolder.createdByView = view.findViewById(R.id.tv_created_by);
            viewHolder.statusView = view.findViewById(R.id.tv_status);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        DeliveryChallanDTO challanDTO = getItem(pos);
        if (challanDTO != null) {
            String str;
            // Visibility is reset on every bind because a recycled row may still have the dealer
            // or customer row visible, or the distributor row hidden, from a different subtype.
            viewHolder.dealerView.setVisibility(View.GONE);
            viewHolder.customerView.setVisibility(View.GONE);
            viewHolder.distributorView.setVisibility(View.VISIBLE);

            String distributorName = context.getResources().getString(R.string.dummy_string);
            DistributorDTO distributorDTO = challanDTO.getDistributor();
            if (distributorDTO != null && AppUtils.hasText(distributorDTO.getName())) {
                distributorName = distributorDTO.getName();
            }
            // Dealer challans show the dealer name and wrap the distributor name in the
            // payment_distributor_name format string.
            if (challanDTO instanceof DealerDeliveryChallanDTO) {
                DealerDeliveryChallanDTO delivery = (DealerDeliveryChallanDTO) challanDTO;
                DealerDTO dealerDTO = delivery.getDealer();
                String dealerName = context.getResources().getString(R.string.dummy_string);
                if (dealerDTO != null && AppUtils.hasText(dealerDTO.getName())) {
                    dealerName = dealerDTO.getName();
                }
                viewHolder.dealerView.setVisibility(View.VISIBLE);
                str = String.format("%s", dealerName);
                viewHolder.dealerView.setText(str);
                str = context.getResources().getString(R.string.payment_distributor_name);
                distributorName = String.format(str, distributorName);
            }

            // Retailer-to-dealer challans use a literal placeholder instead of dummy_string and
            // prefix the dealer with "Dealer: ". They also hide the distributor row, so the
            // distributor text set below is never seen for them.
            if (challanDTO instanceof RetailerToDealerDeliveryChallanDTO) {
                RetailerToDealerDeliveryChallanDTO delivery = (RetailerToDealerDeliveryChallanDTO) challanDTO;
                DealerDTO dealerDTO = delivery.getDealer();
                CustomerDTO customerDTO = delivery.getCustomer();
                String dealerName = "--- ---";
                if (dealerDTO != null && AppUtils.hasText(dealerDTO.getName())) {
                    dealerName = dealerDTO.getName();
                }
                viewHolder.dealerView.setVisibility(View.VISIBLE);
                str = "Dealer: " + dealerName;
                viewHolder.dealerView.setText(str);

                String customerName = "--- ---";
                if (customerDTO != null && AppUtils.hasText(customerDTO.getCustomerName())) {
                    customerName = customerDTO.getCustomerName();
                }

                viewHolder.distributorView.setVisibility(View.GONE);
                viewHolder.customerView.setVisibility(View.VISIBLE);
                viewHolder.customerView.setText(String.format("%s", customerName));
            }

            // Customer challans show the customer name and, like dealer challans, wrap the
            // distributor name in the payment_distributor_name format.
            if (challanDTO instanceof CustomerDeliveryChallanDTO) {
                CustomerDeliveryChallanDTO delivery = (CustomerDeliveryChallanDTO) challanDTO;
                CustomerDTO customerDTO = delivery.getCustomer();
                String customerName = context.getResources().getString(R.string.dummy_string);
                if (customerDTO != null && AppUtils.hasText(customerDTO.getCustomerName())) {
                    customerName = customerDTO.getCustomerName();
                }
                viewHolder.customerView.setVisibility(View.VISIBLE);
                str = String.format("%s", customerName);
                viewHolder.customerView.setText(str);
                str = context.getResources().getString(R.string.payment_distributor_name);
                distributorName = String.format(str, distributorName);
            }

            str = String.format("%s", distributorName);
            viewHolder.distributorView.setText(str);

            String address = AppUtils.hasText(challanDTO.getAddress()) ? challanDTO.getAddress() : context.getResources().getString(R.string.dummy_string);
            str = context.getResources().getString(R.string.common_address_tv);
            str = String.format(str, address);
            viewHolder.addressView.setText(str);

            // Distributor challans take their date from getDeliveredAt, and the other three
            // subtypes take it from getCreatedAt. A challan of any other subtype passes a null
            // date to formatResourceWithRef.
            String date = null;
            if (challanDTO instanceof DistributorDeliveryChallanDTO) {
                DistributorDeliveryChallanDTO delivery = (DistributorDeliveryChallanDTO) challanDTO;
                date = delivery.getDeliveredAt();
            } else if (challanDTO instanceof DealerDeliveryChallanDTO) {
                DealerDeliveryChallanDTO delivery = (DealerDeliveryChallanDTO) challanDTO;
                date = delivery.getCreatedAt();
            } else if (challanDTO instanceof CustomerDeliveryChallanDTO) {
                CustomerDeliveryChallanDTO delivery = (CustomerDeliveryChallanDTO) challanDTO;
                date = delivery.getCreatedAt();
            } else if (challanDTO instanceof RetailerToDealerDeliveryChallanDTO) {
                RetailerToDealerDeliveryChallanDTO delivery = (RetailerToDealerDeliveryChallanDTO) challanDTO;
                date = delivery.getCreatedAt();
            }
            viewHolder.createdAtView.setText(UiHelper.formatResourceWithRef(context, R.string.delivery_date_tv, date));

            // Falls back to dummy_string when there is no creator or the creator's user name has
            // no text.
            String createdBy = challanDTO.getCreatedBy() != null && AppUtils.hasText(challanDTO.getCreatedBy().getUserName()) ? challanDTO.getCreatedBy().getUserName() : context.getResources().getString(R.string.dummy_string);
            str = context.getResources().getString(R.string.common_created_by);
            str = String.format(str, createdBy);
            viewHolder.createdByView.setText(str);

            viewHolder.statusView.setText(UiHelper.formatResourceWithRef(context, R.string.common_status_tv, challanDTO.getDeliveryStatus()));
        }

        return view;
    }

    @Override
    public Filter getFilter() {
        // The filter is created lazily on the first call and then reused, so every caller shares
        // one instance.
        if (filter == null) {
            filter = new ChallanFilter();
        }
        return filter;
    }

    /**
     * Caches a row's TextViews so that binding a recycled row needs no findViewById calls.
     */
    class ViewHolder {
        TextView dealerView;
        TextView customerView;
        TextView distributorView;
        TextView addressView;
        TextView createdAtView;
        TextView createdByView;
        TextView statusView;
    }

    public class ChallanFilter extends Filter {

        /**
         * An item matches when AppUtils.containsIgnoreCase accepts the distributor name, the address, or a
         * dealer or customer name for subtypes that have one. A null item never matches.
         */
        private boolean matchesFilter(DeliveryChallanDTO challanDTO, String filterText) {
            if (challanDTO == null) return false;
            DistributorDTO distributorDTO = challanDTO.getDistributor();
            // Checks run in order and return at the first hit, so the address is checked only
            // after every name check for the subtype has failed.
            if (distributorDTO != null && AppUtils.containsIgnoreCase(distributorDTO.getName(), filterText)) return true;
            if (challanDTO instanceof DealerDeliveryChallanDTO) {
                DealerDeliveryChallanDTO delivery = (DealerDeliveryChallanDTO) challanDTO;
                DealerDTO dealerDTO = delivery.getDealer();
                if (dealerDTO != null && AppUtils.containsIgnoreCase(dealerDTO.getName(), filterText)) return true;
            }
            if (challanDTO instanceof CustomerDeliveryChallanDTO) {
                CustomerDeliveryChallanDTO delivery = (CustomerDeliveryChallanDTO) challanDTO;
                CustomerDTO customerDTO = delivery.getCustomer();
                if (customerDTO != null && AppUtils.containsIgnoreCase(customerDTO.getCustomerName(), filterText)) return true;
            }
            if (challanDTO instanceof RetailerToDealerDeliveryChallanDTO) {
                RetailerToDealerDeliveryChallanDTO delivery = (RetailerToDealerDeliveryChallanDTO) challanDTO;
                DealerDTO dealerDTO = delivery.getDealer();
                CustomerDTO customerDTO = delivery.getCustomer();
                if (dealerDTO != null && AppUtils.containsIgnoreCase(dealerDTO.getName(), filterText)) return true;
                if (customerDTO != null && AppUtils.containsIgnoreCase(customerDTO.getCustomerName(), filterText)) return true;
            }
            if (AppUtils.containsIgnoreCase(challanDTO.getAddress(), filterText)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence chars) {
            FilterResults results = new FilterResults();
            int count;
            // A null or empty constraint returns the full list object itself rather than a copy,
            // so clearing the text restores every row.
            if (chars == null || chars.length() == 0) {
                results.values = originalChallans;
                count = originalChallans.size();
            } else {
                List<DeliveryChallanDTO> filteredList = new ArrayList<>();
                // Android's Filter runs performFiltering on a worker thread and publishResults on
                // the UI thread, so this method builds a new list and only publishResults assigns
                // challans.
                for (DeliveryChallanDTO challanDTO : originalChallans) {
                    if (matchesFilter(challanDTO, chars.toString())) {
                        filteredList.add(challanDTO);
                    }
                }
                results.values = filteredList;
                count = filteredList.size();
            }
            results.count = count;
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence str, FilterResults filterResults) {
            // The null guard keeps getCount and getItem from failing on a null result;
            // notifyDataSetChanged then redraws the rows from the new list.
            challans = (List<DeliveryChallanDTO>) filterResults.values;
            if (challans == null) challans = new ArrayList<>();
            notifyDataSetChanged();
        }
    }
}
