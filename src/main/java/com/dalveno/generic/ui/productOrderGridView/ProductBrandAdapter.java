/*
 * Shows a list of entities as image cards in a RecyclerView, marks the ones found in a selection
 * list, and narrows the shown entries with a text filter on their code. The full list is kept as
 * allItems and the shown list as items. ProductFilter rebuilds items from allItems for each query
 * and swaps it in through setItems, which redraws every row. A click does not change the selection
 * itself: it reports the wanted state to ItemSelectListener and redraws, so the mark follows
 * whatever the selection list holds at the next bind.
 */
package com.dalveno.generic.ui.productOrderGridView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProductBrandItemLayoutBinding;
import app.model.IdentifiedEntity;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import app.util2.AppUtils;

import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProductBrandAdapter extends RecyclerView.Adapter<ProductBrandAdapter.ItemViewHolder> implements Filterable {
    private Context context;
    private List<IdentifiedEntity> items;
    private List<IdentifiedEntity> allItems;
    private List<IdentifiedEntity> selectedItems;
    private ProductFilter filter;
    private ItemSelectListener listener;

    /**
     * When a non-null list is given, items and allItems start as the same list object, while a
     * null list becomes two separate empty lists. A null selection list becomes a private empty
     * list, so every click then reports checked = true.
     */
    ProductBrandAdapter(Context context, ItemSelectListener listener, List<IdentifiedEntity> items, List<IdentifiedEntity> selectedItems) {
        this.context = context;
        this.listener = listener;
        setItems(items);
        this.allItems = items;
        this.selectedItems = selectedItems;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        if (this.selectedItems == null) {
            this.selectedItems = new ArrayList<>();
        }
    }

    /**
     * Null entries are skipped, and so are entries for which AppUtils.isNotTrue(getEnabled()) is
     * false, before the equality test; those entries never count as selected.
     */
    private boolean containsItem(List<IdentifiedEntity> list, IdentifiedEntity item) {
        if(AppUtils.isNotEmpty(list)) {
            for(IdentifiedEntity tmp : list) {
                if(tmp == null || !AppUtils.isNotTrue(tmp.getEnabled())) continue;
                if (tmp.equals(item)) {
                    return true;
                }
            }
        }
        return  false;
    }

    /**
     * Sends the opposite of the current state to the listener, so an unselected item gives true.
     * The adapter never edits selectedItems itself, so the listener must change that list for the
     * mark to move.
     */
    private void onItemClicked(IdentifiedEntity item, View view) {
        boolean prevState = containsItem(this.selectedItems, item);
        if(listener != null) {
            listener.onItemSelected(item, !prevState);
        }
        notifyDataSetChanged();
    }

    /**
     * Null becomes an empty list so getItemCount and onBindViewHolder never see null.
     */
    private void setItems(List<IdentifiedEntity> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ProductBrandItemLayoutBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.product_brand_item_layout, viewGroup, false);
        return new ItemViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int i) {
        IdentifiedEntity item = items.get(i);
        viewHolder.binding.setCardTitle(item.getCode());

        // The normalized description is used as the image address, with a placeholder while
        // loading, an error drawable on failure and 4-pixel rounded corners.
        Picasso.get().load(AppUtils.normalizeText(item.getDescription())).placeholder(R.drawable.ic_product_order).error(R.drawable.baseline_sync_problem_24).transform(new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)).into(viewHolder.binding.image);


        viewHolder.binding.leftBox.setSelected(containsItem(this.selectedItems, item));
        // The click listener is replaced on each bind, so a recycled view reports the entity at
        // its current position.
        viewHolder.binding.leftBox.setOnClickListener(view -> onItemClicked(item, view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if(filter == null) {
            filter = new ProductFilter();
        }
        return filter;
    }

    public interface ItemSelectListener {
        /**
         * checked is the state the click asks for, not the state currently shown.
         */
        void onItemSelected(IdentifiedEntity item, Boolean checked);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ProductBrandItemLayoutBinding binding;

        public ItemViewHolder(ProductBrandItemLayoutBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    /**
     * performFiltering runs on a worker thread and publishResults on the main thread. An empty
     * query restores allItems. Otherwise items are kept where AppUtils.containsIgnoreCase matches the
     * code.
     */
    public class ProductFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<IdentifiedEntity> searchedList;
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                searchedList = new ArrayList<>();
                String searchedText = constraint.toString();
                for (IdentifiedEntity item : allItems) {
                    if (matchesQuery(item, searchedText)) {
                        searchedList.add(item);
                    }
                }
                results.values = searchedList;
                results.count = searchedList.size();
            }
            return results;
        }

        /**
         * Null entries are dropped from filtered results, but an empty query still returns them as
         * part of allItems.
         */
        private boolean matchesQuery(IdentifiedEntity item, String query) {
            if (item == null) return false;
            return AppUtils.containsIgnoreCase(item.getCode(), query);
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            setItems((List<IdentifiedEntity>) results.values);
        }
    }
}
