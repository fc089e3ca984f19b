/*
 * Backs the dialog's RecyclerView, drawing each entity with a checkbox and reporting user toggles
 * to an OnItemCheckListener. Rows are drawn from visibleItems, which ItemFilter replaces with the
 * subset of allItems whose code matches the search text. Whether a row shows as checked is worked
 * out on every bind from the shared selectedItems list, so the listener edits that list and the
 * adapter rebinds. Checkbox changes that come from binding rather than from a press are ignored.
 */
package com.dalveno.generic.ui.cart;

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

import java.util.ArrayList;
import java.util.List;

import app.binding.BaseSelectBinding;
import app.model.IdentifiedEntity;

import app.util2.AppUtils;

/**
 * Adapter class for items in the dialog
 */
public class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.ItemViewHolder>
    implements Filterable {
  private boolean checkable = false;
  private List<IdentifiedEntity> allItems;
  private Context context;
  private List<IdentifiedEntity> selectedItems;
  private CartItemAdapter.OnItemCheckListener listener;
  /**
   * This is the filtered view that is actually bound. allItems stays the unfiltered source that
   * ItemFilter searches.
   */
  private List<IdentifiedEntity> visibleItems;
  private ItemFilter filter;

  CartItemAdapter(
      Context context,
      OnItemCheckListener listener,
      List<IdentifiedEntity> items,
      List<IdentifiedEntity> selectedItems) {
    this.context = context;
    this.listener = listener;
    // The row list is set before allItems, so a null items argument leaves visibleItems as an
    // empty list and allItems as a separate empty list.
    this.setVisibleItems(items);
    this.allItems = items;
    this.selectedItems = selectedItems;
    if (allItems == null) {
      allItems = new ArrayList<>();
    }
    if (this.selectedItems == null) {
      this.selectedItems = new ArrayList<>();
    }
  }

  /**
   * An entity counts as selected only if the list holds an equal, non-null entry for which
   * AppUtils.isNotTrue(getEnabled()) holds. An empty or null list always yields false.
   */
  private boolean containsItem(List<IdentifiedEntity> entityList, IdentifiedEntity entity) {
    boolean contains = false;
    if (AppUtils.isNotEmpty(entityList)) {
      for (IdentifiedEntity item : entityList) {
        if (item == null) {
          continue;
        }
        if (AppUtils.isNotTrue(item.getEnabled()) && item.equals(entity)) {
          contains = true;
          break;
        }
      }
    }
    return contains;
  }

  private void onItemCheckedChanged(
      IdentifiedEntity entity, CompoundButton buttonView, boolean isChecked) {
    // onBindViewHolder calls setChecked while a recycled row may still carry the previous item's
    // listener. This guard stops those programmatic changes from being reported as user toggles.
    if (!buttonView.isPressed()) {
      // do nothing if it is not pressed in UI
      return;
    }
    if (listener != null) {
      listener.onItemChecked(entity, isChecked);
    }
  }

  private void onItemClicked(
      IdentifiedEntity item, CartItemAdapter.ItemViewHolder holder, View view) {
    if (listener != null) {
      // A row tap asks for the opposite of the checkbox's current state. The listener edits the
      // selection, and the full rebind then redraws every checkbox from it.
      listener.onItemChecked(item, !holder.binding.checkBox.isChecked());
      notifyDataSetChanged();
    }
  }

  private void setVisibleItems(List<IdentifiedEntity> items) {
    visibleItems = items;
    // Filter results or constructor input may be null; an empty list keeps getItemCount and
    // onBindViewHolder safe.
    if (visibleItems == null) {
      visibleItems = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new ItemFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return visibleItems.size();
  }

  @Override
  public void onBindViewHolder(CartItemAdapter.ItemViewHolder holder, int position) {
    final IdentifiedEntity item = visibleItems.get(position);
    holder.binding.setViewModel(item);
    holder.binding.setEnabled(checkable);
    // Applies the bound item and enabled flag at once, before the checkbox is set directly below.
    holder.binding.executePendingBindings();
    // The checkbox reflects the selection whatever checkable is, while the binding's own checked
    // value is true only when checkable is also true.
    holder.binding.checkBox.setChecked(containsItem(selectedItems, item));
    holder.binding.setChecked(checkable && containsItem(selectedItems, item));
    holder.binding.checkBox.setOnCheckedChangeListener(
        (buttonView, isChecked) -> onItemCheckedChanged(item, buttonView, isChecked));
    holder.itemView.setOnClickListener(view -> onItemClicked(item, holder, view));
  }

  @Override
  public CartItemAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseSelectBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.cart_dialog_list_item,
            parent,
            false);
    return new CartItemAdapter.ItemViewHolder(binding);
  }

  public void setCheckable(boolean checkable) {
    this.checkable = checkable;
  }

  /**
   * Interface for item selection
   */
  public interface OnItemCheckListener {
    void onItemChecked(IdentifiedEntity entity, Boolean checked);
  }

  /** Class that holds view */
  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    BaseSelectBinding binding;

    public ItemViewHolder(BaseSelectBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /**
   * Filter class for searching in the list.
   */
  public class ItemFilter extends Filter {

    private boolean matches(IdentifiedEntity item, String query) {
      if (item == null) {
        return false;
      }
      return AppUtils.containsIgnoreCase(item.getCode(), query);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      // A null or empty query restores allItems itself, not a copy. Any other query keeps only
      // items whose code contains it according to AppUtils.containsIgnoreCase, and null items
      // never match.
      if (constraint == null || constraint.length() == 0) {
        results.values = allItems;
        results.count = allItems.size();
      } else {
        List<IdentifiedEntity> list = new ArrayList<>();
        String query = constraint.toString();
        for (IdentifiedEntity item : allItems) {
          if (matches(item, query)) {
            list.add(item);
          }
        }
        results.values = list;
        results.count = list.size();
      }
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Filter delivers results here on the UI thread, and setVisibleItems then swaps the rows and
      // redraws the list.
      setVisibleItems((List<IdentifiedEntity>) results.values);
    }
  }
}
