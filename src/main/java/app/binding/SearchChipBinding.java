/*
 * Holds two chips, a list, an AppCompat SearchView and a label for a product search layout, plus a
 * ProductFilterViewModel input in the protected item field. The constructor fixes the view
 * references once; setItem is abstract, so a concrete subclass decides how the item reaches the
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import app.productselection.ProductFilterViewModel;

public abstract class SearchChipBinding extends ViewDataBinding {
  @NonNull
  public final Chip chip;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textView;

  /**
   * Null until a subclass stores a value through setItem.
   */
  @Bindable
  protected ProductFilterViewModel item;

  protected SearchChipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chip, Chip chip2, RecyclerView recyclerView, SearchView searchView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
    this.chip2 = chip2;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.textView = textView;
  }

  public abstract void setItem(@Nullable ProductFilterViewModel item);
}
