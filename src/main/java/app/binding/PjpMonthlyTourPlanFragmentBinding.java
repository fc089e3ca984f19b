package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pjp.ZaltaRoCalendarViewModel;

/**
 * Binding whose views are driven by a nullable ZaltaRoCalendarViewModel; setData accepts null, so
 * expressions see no model until one is set.
 */
public abstract class PjpMonthlyTourPlanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @Bindable
  protected ZaltaRoCalendarViewModel data;

  protected PjpMonthlyTourPlanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView, RecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public abstract void setData(@Nullable ZaltaRoCalendarViewModel data);
}
