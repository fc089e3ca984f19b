/*
 * Shows asset records in a RecyclerView, one data-bound row per record. The owner passes records
 * to setItems, which replaces the backing list and redraws every row. Each bind fills a row from
 * its record, loads the record's image with Picasso and lets a tap on the image open a full
 * viewer.
 */
package app.asset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AssetItemBinding;
import app.support.ImageViewerLauncher;
import app.util2.AppUtils;

import com.dalveno.generic.dto.AssetListDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AssetListAdapter extends RecyclerView.Adapter<AssetListAdapter.AssetViewHolder> {
    /**
     * Used only by openImage to start the viewer; rows are inflated with the parent view's context
     * instead.
     */
    private Context context;
    /**
     * Never null: it starts empty, and setItems swaps a null argument for a new empty list.
     */
    private List<AssetListDTO> items = new ArrayList<>();

    public AssetListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(
            AssetViewHolder viewHolder, int index) {
        final AssetListDTO dto;
        dto = items.get(index);
        viewHolder.binding.executePendingBindings();
        viewHolder.binding.setAsset(dto);
        // The URL passes through AppUtils.normalizeText before loading; if Picasso fails to load
        // it, the sync-problem drawable is shown.
        Picasso.get().load(AppUtils.normalizeText(dto.getImageUrl())).error(R.drawable.baseline_sync_problem_24)
                .into(viewHolder.binding.ivIcon);
        viewHolder.binding.ivIcon.setOnClickListener(v -> openImage(dto, v));
    }

    @Override
    public AssetViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        AssetItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.asset_list_item,
                viewGroup, false);

        return new AssetViewHolder(binding);
    }

    private void openImage(AssetListDTO dto, View v) {
        ImageViewerLauncher.openImageViewer(context, dto.getImageUrl());
    }

    public void setItems(List<AssetListDTO> list) {
        // Keeps the caller's list itself, not a copy, so later edits to that list show only after
        // another notify.
        items = list;
        if (list == null) items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public static class AssetViewHolder extends RecyclerView.ViewHolder {

        AssetItemBinding binding;

        public AssetViewHolder(AssetItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
