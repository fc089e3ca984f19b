/*
 * Shows a list of returns in a RecyclerView, binding each AlviRoListDTO to a data-bound row and
 * navigating to the details destination with the row's id when the row is tapped. setItems swaps
 * the whole list and redraws every row.
 */
package app.retailer.returns;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.AlviRoListDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ReturnListBinding;

public class AlviRoListAdapter
        extends RecyclerView.Adapter<AlviRoListAdapter.ItemViewHolder> {

    private Context context;
    private List<AlviRoListDTO> items = new ArrayList<>();

    public AlviRoListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ReturnListBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.retailer_return_list_item, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        AlviRoListDTO item = items.get(position);
        holder.binding.setReturnList(item);
        // The listener is reset on every bind and captures this position's item, so a recycled row
        // always opens the item it currently shows.
        holder.itemView.setOnClickListener(view -> openDetails(item, view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static void openDetails(AlviRoListDTO item, View view) {
        Bundle bundle = new Bundle();
        // The id travels to the details destination under DETAILS_ID_KEY in the navigation
        // arguments.
        bundle.putLong("DETAILS_ID_KEY", item.getId());
        Navigation.findNavController(view)
                .navigate(R.id.dest_retailer_return_details, bundle);

    }

    public void setItems(List<AlviRoListDTO> items) {
        // The list is kept by reference, so later changes to the caller's list appear only after
        // another notify.
        this.items = items;
        // A null list becomes empty, so getItemCount and onBindViewHolder never see null.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ReturnListBinding binding;

        public ItemViewHolder(ReturnListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
