/*
 * Shows a list of ImsListDTO rows through data binding. Tapping a row navigates to the details
 * screen with that row's id and IMS volume in a Bundle, and setItems swaps the list and redraws
 * every row.
 */
package app.domain;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.ImsListDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ImsListItemBinding;

public class ImsListAdapter extends RecyclerView.Adapter<ImsListAdapter.ImsListViewHolder> {

    private List<ImsListDTO> items = new ArrayList<>();
    private Context context;


    /**
     * Navigation.findNavController throws IllegalStateException when the tapped view is not inside
     * a navigation host.
     */
    private static void openDetails(ImsListDTO ims, View v) {
        Bundle b = new Bundle();
        b.putLong("DETAILS_ID_KEY", ims.getId());
        b.putDouble("IMS_TOTAL_VOLUME_KEY", ims.getImsVolume());

        Navigation.findNavController(v).navigate(R.id.dest_ims_details, b);
    }

    public ImsListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ImsListAdapter.ImsListViewHolder holder, int position) {
        ImsListDTO ims = items.get(position);
        holder.binding.setImsList(ims);

        // The listener is reset on every bind because holders are recycled. The lambda captures
        // the DTO bound now, so a reused row opens its new item.
        holder.itemView.setOnClickListener(v -> {
            openDetails(ims, v);

        });
    }

    @Override
    public ImsListAdapter.ImsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImsListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ims_list_item, parent, false);
        ImsListAdapter.ImsListViewHolder viewHolder = new ImsListAdapter.ImsListViewHolder(binding);
        return viewHolder;
    }

    /**
     * Null becomes an empty list so getItemCount and get never hit null; a non-null list is kept
     * by reference, not copied.
     */
    public void setItems(List<ImsListDTO> models) {
        this.items = models;
        if (models == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public class ImsListViewHolder extends RecyclerView.ViewHolder {

        ImsListItemBinding binding;

        public ImsListViewHolder(ImsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
