/*
 * Lists selectable product entities in a RecyclerView, with a checkbox per row, and narrows them
 * by code through ProductFilter. visibleItems is what is shown and allItems is the unfiltered
 * source. selectedItems is the caller's list, only read here to decide each row's checked state.
 * Taps on a row or its checkbox go to SelectionListener, which in the dialog edits that same
 * selectedItems list. After a row tap, the adapter rebinds every row to redraw the checks.
 */
package com.dalveno.generic.akijFlour.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

import app.binding.AkijPasticsDialogItemBinding;
import app.model.IdentifiedEntity;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductFilterAdapter extends RecyclerView.Adapter<ProductFilterAdapter.ItemViewHolder>
    implements Filterable {

  private List<IdentifiedEntity> allItems;
  private List<IdentifiedEntity> visibleItems;

  /**
   * Same list object the constructor receives, so edits the listener makes to it show on the next
   * bind.
   */
  private List<IdentifiedEntity> selectedItems;

  private SelectionListener listener;
  private Context context;
  private ProductFilter filter;

  /**
   * When false, rows bind as disabled, and the binding's checked variable is never true.
   */
  private boolean multiSelect = false;

  ProductFilterAdapter(Context context, SelectionListener listener,
      List<IdentifiedEntity> visibleItems, List<IdentifiedEntity> selectedItems) {
    this.context = context;
    this.listener = listener;
    // setItems already turns null into an empty list. allItems takes the raw argument and is
    // null-checked separately below, so a null argument leaves the two fields on different empty
    // lists.
    this.setItems(visibleItems);
    this.allItems = visibleItems;
    this.selectedItems = selectedItems;
    if (this.allItems == null) {
      this.allItems = new ArrayList<>();
    }
    if (this.selectedItems == null) {
      this.selectedItems = new ArrayList<>();
    }
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new ProductFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return visibleItems.size();
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {
    IdentifiedEntity item = visibleItems.get(position);
    holder.binding.setItem(item);
    holder.binding.setEnabled(multiSelect);
    holder.binding.executePendingBindings();
    // Setting the box here can fire the listener left over from this holder's earlier binding,
    // because the new listener is attached only afterwards. onCheckChanged ignores such calls
    // because the box is not pressed.
    holder.binding.checkBox.setChecked(isSelected(selectedItems, item));
    // The binding's checked variable is true only in multi-select mode, while the widget itself is
    // set above in either mode.
    holder.binding.setChecked(multiSelect && isSelected(selectedItems, item));

    holder.binding.checkBox.setOnCheckedChangeListener((v, b) -> onCheckChanged(item, v, b));
    holder.itemView.setOnClickListener(v -> onRowClicked(item, holder, v));
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    AkijPasticsDialogItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
        R.layout.akij_pastics_dialog_item, parent, false);

    return new ItemViewHolder(binding);
  }

  /**
   * An entry is compared only when it is non-null and AppUtils.isNotTrue reports its enabled flag
   * as not true, so entries flagged TRUE are skipped. Matching uses equals, so the result depends
   * on IdentifiedEntity's equals.
   */
  private boolean isSelected(List<IdentifiedEntity> items, IdentifiedEntity selectedItem) {
    boolean isSelected = false;
    if (AppUtils.isNotEmpty(items)) {
      for (IdentifiedEntity item : items) {
        if (item == null || !AppUtils.isNotTrue(item.getEnabled())) {
          continue;
        }
        if (item.equals(selectedItem)) {
          isSelected = true;
          break;
        }
      }
    }
    return isSelected;
  }

  private void setItems(List<IdentifiedEntity> visibleItems) {
    this.visibleItems = visibleItems;
    if (this.visibleItems == null) {
      this.visibleItems = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  private void onCheckChanged(IdentifiedEntity item, CompoundButton v, boolean isChecked) {
    // isPressed separates a user's tap from the setChecked calls made while binding.
    if (v.isPressed()) {
      if (listener != null) {
        listener.onSelectionChanged(item, isChecked);
      }
    }
  }

  private void onRowClicked(IdentifiedEntity item, ItemViewHolder holder, View v) {
    if (listener != null) {
      // The requested state is the opposite of what the box shows now. With no listener set,
      // nothing is reported and nothing is refreshed.
      boolean toSelect = !(holder.binding.checkBox.isChecked());

      listener.onSelectionChanged(item, toSelect);
      // Rebinding every row redraws the checked states from selectedItems after the listener has
      // changed that list.
      notifyDataSetChanged();
    }
  }

    public void setMultiSelect(boolean multiSelect) {
      this.multiSelect = multiSelect;
    }

    public interface SelectionListener {
      /**
       * On selection changed
       */
      void onSelectionChanged(IdentifiedEntity item, Boolean isSelected);
    }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    AkijPasticsDialogItemBinding binding;

    public ItemViewHolder(AkijPasticsDialogItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public class ProductFilter extends Filter {
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      int count = 0;
      // A null or empty term shows allItems itself again.
      if (constraint == null || constraint.length() == 0) {
        results.values = allItems;
        count = allItems.size();
      } else {
        List<IdentifiedEntity> matchedItems = new ArrayList<>();
        String term = constraint.toString();
        for (IdentifiedEntity item : allItems) {
          boolean matched = matchesItem(item, term);
          if (matched) {
            matchedItems.add(item);
          }
        }
        results.values = matchedItems;
        count = matchedItems.size();
      }
      results.count = count;
      return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // setItems turns a null result into an empty list and refreshes every row.
      setItems((List<IdentifiedEntity>) results.values);
    }

    /**
     * Only the item code is compared, through AppUtils.containsIgnoreCase. A null item never matches.
     */
    private boolean matchesItem(IdentifiedEntity item, String term) {
      if (item == null) {
        return false;
      } else if (AppUtils.containsIgnoreCase(item.getCode(), term)) {
        return true;
      }
      return false;
    }
  }
}
