/*
 * Displays a filterable list of IdentifiedEntity rows with check boxes and forwards user ticks to
 * an ItemCheckListener. It keeps two lists: allItems, the full set given at construction, and
 * items, the rows the RecyclerView currently shows. ItemNameFilter rebuilds items from allItems.
 * Tick state is not stored in the adapter; each bind reads it from the selectedItems list, which
 * the listener edits, so a row's check box follows that list after every rebind.
 */
package app.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.model.IdentifiedEntity;
import app.util2.AppUtils;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.CommonDialogListItemBinding;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.ItemViewHolder> implements Filterable {
    /**
     * The source for filtering. It is assigned only in the constructor, so every filter pass
     * starts from the full list.
     */
    private List<IdentifiedEntity> allItems;
    private List<IdentifiedEntity> selectedItems;
    private Context context;
    private ItemCheckListener listener;
    /**
     * The visible subset; getItemCount and onBindViewHolder both index into it.
     */
    private List<IdentifiedEntity> items;
    private ItemNameFilter filter;
    private boolean singleSelect = false;

    FilterListAdapter(Context context,
                      ItemCheckListener listener,
                      List<IdentifiedEntity> items,
                      List<IdentifiedEntity> selectedItems
    ) {
        this.context = context;
        this.listener = listener;
        // setItems runs first so that items is non-null. If the argument is null, allItems gets
        // its own separate empty list below.
        setItems(items);
        this.allItems = items;
        this.selectedItems = selectedItems;

        if (allItems == null) {
            allItems = new ArrayList<IdentifiedEntity>();
        }
        if (this.selectedItems == null) {
            this.selectedItems = new ArrayList<IdentifiedEntity>();
        }
    }

    /**
     * An entry counts as ticked only if it is non-null, AppUtils.isNotTrue of its enabled flag
     * holds, and it equals value by IdentifiedEntity.equals. Entries for which isNotTrue(enabled)
     * is false are skipped.
     */
    private boolean isSelected(List<IdentifiedEntity> entities, IdentifiedEntity value) {
        if (AppUtils.isNotEmpty(entities)) {
            for (IdentifiedEntity entity : entities) {
                if (entity == null) {
                    continue;
                }
                if (!AppUtils.isNotTrue(entity.getEnabled())) {
                    continue;
                }
                if (entity.equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void onCheckChanged(IdentifiedEntity item, CompoundButton buttonView, boolean isChecked) {
        // setChecked in onBindViewHolder also fires a check listener, including the old one still
        // attached to a recycled row. Only a press by the user is forwarded.
        if (buttonView.isPressed()) {
            if (listener != null) {
                listener.onItemChecked(item, isChecked);
            }
        }
    }

    private void onItemClicked(IdentifiedEntity item, ItemViewHolder viewHolder, View view) {
        if (listener != null) {
            // A row tap flips whatever the check box currently shows and forwards that state. The
            // box itself is not toggled, so notifyDataSetChanged redraws every row from
            // selectedItems.
            boolean newState = !viewHolder.binding.checkBox.isChecked();
            listener.onItemChecked(item, newState);
            notifyDataSetChanged();
        }
    }


    /**
     * Null results become an empty list, so getItemCount never reads a null list.
     */
    private void setItems(List<IdentifiedEntity> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemNameFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        IdentifiedEntity item = items.get(position);
        holder.binding.setItem(item);
        // The binding's checked variable receives the single-select flag, not this row's tick
        // state.
        holder.binding.setChecked(singleSelect);
        holder.binding.executePendingBindings();

        // The tick is applied to this box before its new listener is attached. That call can
        // therefore reach only the previous listener, which onCheckChanged filters out through
        // isPressed.
        CompoundButton checkBox = holder.binding.checkBox;

        // Set checked state
        checkBox.setChecked(isSelected(selectedItems, item));

        // Listen to check change events
        checkBox.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onCheckChanged(item, buttonView, isChecked)
        );
        // Row taps take a separate path from direct check box taps: they pass the inverted state
        // and redraw every row.
        holder.itemView.setOnClickListener(
                (view) -> onItemClicked(item, holder, view)
        );
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonDialogListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.common_dialog_list_item, parent, false);
        return new ItemViewHolder(binding);
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    /**
     * As an Android Filter, performFiltering runs off the main thread and publishResults runs on
     * it, where the visible list is swapped.
     */
    public class ItemNameFilter extends Filter {
        /**
         * Compares the code via AppUtils.containsIgnoreCase, not the name; null rows never match.
         */
        private boolean matches(IdentifiedEntity item, String filterText) {
            if (item == null) {
                return false;
            } else {
                return AppUtils.containsIgnoreCase(item.getCode(), filterText);
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<IdentifiedEntity> filteredList = null;
            int count = 0;
            // An empty or null query returns allItems itself rather than a copy, so items and
            // allItems become the same list.
            if (constraint == null || constraint.length() == 0) {
                filteredList = allItems; //not nullable
                count = allItems.size();
            } else {
                // A non-empty query builds a new list that keeps allItems order; count mirrors its
                // size.
                filteredList = new ArrayList<IdentifiedEntity>();
                String filterString = constraint.toString();
                for (IdentifiedEntity item : allItems) {
                    if (matches(item, filterString)) {
                        filteredList.add(item);
                    }
                }
                count = filteredList.size();
            }
            results.values = filteredList;
            results.count = count;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // performFiltering stores a List<IdentifiedEntity> in values on both branches, which
            // is the type this cast expects.
            List<IdentifiedEntity> items = (List<IdentifiedEntity>) results.values;
            setItems(items);
        }
    }

    /**
     * Receives the row's item and the new tick state; the dialog's implementation edits the shared
     * selection list.
     */
    public interface ItemCheckListener {
        void onItemChecked(IdentifiedEntity item, Boolean isChecked);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        CommonDialogListItemBinding binding;

        public ItemViewHolder(CommonDialogListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
