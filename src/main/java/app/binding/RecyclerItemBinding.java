/*
 * Wraps a layout whose only named view is a RecyclerView and pairs it with a
 * CustomerSelectionViewModel variable. The constructor stores the list view after the
 * ViewDataBinding setup. setItem is abstract, so a subclass stores the model and wires it to the
 * list.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.order.viewmodel.CustomerSelectionViewModel;

public abstract class RecyclerItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected CustomerSelectionViewModel item;

  protected RecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setItem(@Nullable CustomerSelectionViewModel item);
}
