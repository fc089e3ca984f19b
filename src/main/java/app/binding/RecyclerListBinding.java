/*
 * Wraps a layout holding a RecyclerView and an empty-state TextView. Once ViewDataBinding has been
 * set up with the binding component, root and observed-field count, subclasses get typed, non-null
 * references to both views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView emptyText;

  protected RecyclerListBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView recyclerView,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

}
