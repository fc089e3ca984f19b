/*
 * Renders a list of chip strings in a RecyclerView, marking as selected the chip equal to the
 * shared selectedChip field and forwarding taps to an OnChipClickListener. Callers push state
 * through updateItems or setSelectedChip, and each of them rebinds every row, so the highlight
 * follows whichever value was set last.
 */
package com.dalveno.generic.ui.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class ProductChipAdapter extends RecyclerView.Adapter<ProductChipAdapter.ChipViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private final OnChipClickListener listener;
    private List<String> items = new ArrayList<>();
    /**
     * Compared with equals in bind; null matches no chip, so nothing is highlighted.
     */
    private String selectedChip;

    public ProductChipAdapter(Context context, OnChipClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChipViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ChipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_product_group_chip_v2, parent, false);
        return new ChipViewHolder(view);
    }

    public void updateItems(List<String> items, String selectedChip) {
        // The caller's list is held by reference; a null list becomes empty so that getItemCount
        // and onBindViewHolder still work.
        this.items = (items == null ? new ArrayList<>() : items);
        this.selectedChip = selectedChip;
        notifyDataSetChanged();
    }

    public void setSelectedChip(String selectedChip) {
        this.selectedChip = selectedChip;
        notifyDataSetChanged();
    }

    public interface OnChipClickListener {
        void onChipClick(String chip);
    }

    class ChipViewHolder extends RecyclerView.ViewHolder {

        private final TextView chipText;

        ChipViewHolder(@NonNull View itemView) {
            super(itemView);
            chipText = itemView.findViewById(R.id.tv_chip);
        }

        private void notifyChipClick(String chip, View view) {
            if (listener != null) {
                listener.onChipClick(chip);
            }
        }

        void bind(String chip) {
            // The literal "All" is shown through a localized string resource, but a tap still
            // reports the raw "All" value to the listener.
            if ("All".equals(chip)) {
                chipText.setText(R.string.op_v2_chip_all);
            } else {
                chipText.setText(chip);
            }
            // A null chip is never selected, even when selectedChip is also null.
            boolean selected = (chip != null && chip.equals(selectedChip));
            chipText.setSelected(selected);
            // The click listener is replaced on every bind, so a recycled holder reports the chip
            // it currently shows, not one it showed earlier.
            chipText.setOnClickListener(v -> notifyChipClick(chip, v));
        }

    }
}
