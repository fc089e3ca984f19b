package invoicelist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.robiSfa.R;

import app.binding.CustomerInvoiceBinding;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer invoice rows. A tap opens the invoice details; the filter matches the customer name or
 * code and the status.
 */
public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.InvoiceViewHolder> implements Filterable {

    private Context context;
    private List<CustomerInvoiceListDTO> items = new ArrayList<>();
    private List<CustomerInvoiceListDTO> allItems = new ArrayList<>();
    private InvoiceFilter filter;

    public InvoiceListAdapter(Context context) {
        this.context = context;
    }

    private void onItemClick(CustomerInvoiceListDTO item, View view) {
        if (item == null) return;
        Bundle bundle = new Bundle();
        bundle.putLong("DETAILS_ID_KEY", item.getId() != null ? item.getId() : 0L);
        NavController navController = Navigation.findNavController(((Activity) view.getContext()).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_customer_invoice_details, bundle);
    }

    /**
     * The given list also becomes the list the filter searches.
     */
    public void setItems(List<CustomerInvoiceListDTO> items) {
        this.allItems = items;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        showItems(this.allItems);
    }

    private void showItems(List<CustomerInvoiceListDTO> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new InvoiceFilter();
        }
        return filter;
    }

    public class InvoiceFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence text) {
            FilterResults results = new FilterResults();
            if (null == text || text.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                List<CustomerInvoiceListDTO> filteredItems = new ArrayList<>();
                String filterText = text.toString();
                for (CustomerInvoiceListDTO item : allItems) {
                    if (matches(item, filterText)) {
                        filteredItems.add(item);
                    }
                }
                results.values = filteredItems;
                results.count = filteredItems.size();
            }
            return results;
        }

        private boolean matches(CustomerInvoiceListDTO item, String text) {
            if (item == null) return false;
            if (item.getCustomer() != null) {
                if (AppUtils.containsIgnoreCase(item.getCustomer().getName(), text)) return true;
                if (AppUtils.containsIgnoreCase(item.getCustomer().getCode(), text)) return true;
            }
            return AppUtils.containsIgnoreCase(item.getStatus(), text);
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            showItems((List<CustomerInvoiceListDTO>) results.values);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(InvoiceViewHolder holder, int position) {
        CustomerInvoiceListDTO item = items.get(position);
        holder.binding.setInvoice(item);
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(view -> onItemClick(item, view));
    }

    @Override
    public InvoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CustomerInvoiceBinding binding = DataBindingUtil.inflate(inflater, R.layout.customer_invoice_list_item, parent, false);
        return new InvoiceViewHolder(binding);
    }

    public static class InvoiceViewHolder extends RecyclerView.ViewHolder {

        CustomerInvoiceBinding binding;

        public InvoiceViewHolder(CustomerInvoiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
