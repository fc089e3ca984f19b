/*
 * Renders a grid of dated records. Each record's title is read as a numeric market id and looked
 * up in a map supplied together with the records, and that market's name is shown as the title.
 * The record's label becomes the subtitle and also its tooltip, and tapping the subtitle forwards
 * to a long click so the tooltip appears on a single tap. Items and map must arrive together
 * through setItemsAndMarkets, because binding reads both.
 */
package app.dashboard2;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.TooltipCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model2.DatedTitleRecord;

import app.binding.DashboardMarketGridItemBinding;

/**
 * Adapter for the dashboard market grid.
 */
public class MarketGridAdapter extends RecyclerView.Adapter<MarketGridAdapter.MarketViewHolder> {
    private Context context;
    private List<DatedTitleRecord> items = new ArrayList<>();
    private Map<Long, SolnoToDTO> marketsById = new HashMap<>();

    public MarketGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both arguments are stored by reference, not copied. A null item list becomes empty, so
     * getItemCount returns 0. notifyDataSetChanged redraws every cell, since no per-item change is
     * computed.
     */
    public void setItemsAndMarkets(List<DatedTitleRecord> items, Map<Long, SolnoToDTO> marketsById) {
        this.items = items;
        this.marketsById = marketsById;
        if (items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public MarketViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        DashboardMarketGridItemBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(viewGroup.getContext()),
                        R.layout.dashboard_market_grid_item,
                        viewGroup,
                        false);
        return new MarketViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MarketViewHolder holder, int position) {
        DatedTitleRecord item = items.get(position);
        holder.binding.executePendingBindings();
        String title = item.getTitle();
        if (title != null) {
            // Long.valueOf needs a decimal id string such as "12"; a non-numeric title throws
            // NumberFormatException during binding. A title with no matching market goes to the
            // else branch.
            SolnoToDTO solnoTo = marketsById.get(Long.valueOf(title));
            if (solnoTo != null) {
                holder.binding.setTitle(solnoTo.getSolnoToName());
                // View.setTooltipText exists from API 26 (O); below that, TooltipCompat provides
                // the same behaviour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    holder.binding.subtitleView.setTooltipText(item.getLabel());
                } else {
                    TooltipCompat.setTooltipText(holder.binding.subtitleView, item.getLabel());
                }
                // A long click on a view with tooltip text shows the tooltip, so routing the tap
                // there makes the label readable without a long press.
                holder.binding.subtitleView.setOnClickListener(view -> {
                    performLongClick(holder, view);
                });
            } else {
                // Cells are recycled, so a cell that showed a market before must have its title,
                // tooltip and click listener cleared here, or it would keep the old market's
                // values.
                holder.binding.setTitle(null);
                TooltipCompat.setTooltipText(holder.binding.subtitleView, null);
                holder.binding.subtitleView.setOnClickListener(null);
            }
        }
        // Runs for every item, so the subtitle is refreshed even when the title is null or
        // unmatched.
        holder.binding.setSubtitle(item.getLabel());
    }

    /**
     * Always long-clicks the holder's own subtitle view, whichever view was passed in.
     */
    private static void performLongClick(MarketViewHolder holder, View view) {
        holder.binding.subtitleView.performLongClick();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the layout's views without
     * lookups.
     */
    public static class MarketViewHolder extends RecyclerView.ViewHolder {

        DashboardMarketGridItemBinding binding;

        public MarketViewHolder(DashboardMarketGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
