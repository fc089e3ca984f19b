package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import routeplan.MonthlyRoutePlanViewModel;

/**
 * Base binding for a scrollable list with a text view beside it, driven by a
 * MonthlyRoutePlanViewModel item that may be null.
 */
public abstract class ScrollListBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  protected MonthlyRoutePlanViewModel item;

  protected ScrollListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView, RecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public abstract void setItem(@Nullable MonthlyRoutePlanViewModel item);

  /** The hosting fragment, a layout variable that no expression reads. */
  protected androidx.fragment.app.Fragment mFragment;

  public abstract void setFragment(androidx.fragment.app.Fragment fragment);
}
