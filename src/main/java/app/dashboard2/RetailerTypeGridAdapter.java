/*
 * Shows a grid in which each cell is bound to one customer-type count, with the count written as
 * plain text. setItems replaces the whole list and redraws every cell; nothing is diffed, so each
 * update rebinds all visible cells.
 */
package app.dashboard2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.TextItemBinding;

/**
 * Adapter for the dashboard retailer type grid.
 */
public class RetailerTypeGridAdapter extends RecyclerView.Adapter<RetailerTypeGridAdapter.RetailerTypeViewHolder> {
    private Context context;

    private List<CustomerTypeCount> items = new ArrayList<>();
    private List<CustomerTypeCount> newItems = new ArrayList<>();

    public RetailerTypeGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is treated as empty. A non-null list is kept by reference, so changing it later
     * without calling setItems again leaves the grid out of step with its size.
     */
    public void setItems(List<CustomerTypeCount> items) {
        this.newItems = items;
        if (items == null) this.newItems = new ArrayList<>();
        updateItems(items);
    }

    private void updateItems(List<CustomerTypeCount> items) {
        this.items = items;
        if (items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public RetailerTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        TextItemBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(viewGroup.getContext()),
                        R.layout.dashboard_retailer_type_grid_item,
                        viewGroup,
                        false);
        return new RetailerTypeGridAdapter.RetailerTypeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RetailerTypeGridAdapter.RetailerTypeViewHolder holder, int position) {
        // setItem followed by executePendingBindings applies the layout's bindings at once. The
        // next line then sets textView directly to the count, so a count of 14 shows as "14"
        // whatever the layout binds there.
        CustomerTypeCount item = items.get(position);
        holder.binding.setItem(item);
        holder.binding.executePendingBindings();
        holder.binding.textView.setText(String.valueOf(item.getCount()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RetailerTypeViewHolder extends RecyclerView.ViewHolder {

        TextItemBinding binding;

        public RetailerTypeViewHolder(TextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
