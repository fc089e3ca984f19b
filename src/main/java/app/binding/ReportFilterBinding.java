package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.sales.target.VelviRenViewModel;
import app.sales.target.TargetFilterViewModel;

/**
 * Binding for a report filter layout, driven by three boolean flags and two view models. The flags
 * stay false until their setters run.
 */
public abstract class ReportFilterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView totalView;

  @Bindable
  protected boolean loading;

  @Bindable
  protected boolean empty;

  @Bindable
  protected boolean error;

  @Bindable
  protected TargetFilterViewModel sortOrder;

  @Bindable
  protected VelviRenViewModel filter;

  /**
   * The three LinearLayouts and three TextViews are each adjacent arguments of one type. Their
   * order must match the field order or the views get crossed.
   */
  protected ReportFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerRow, LinearLayout contentRow, LinearLayout footerRow, TextView titleView,
      TextView countView, TextView totalView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerRow = headerRow;
    this.contentRow = contentRow;
    this.footerRow = footerRow;
    this.titleView = titleView;
    this.countView = countView;
    this.totalView = totalView;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setEmpty(boolean empty);

  public abstract void setError(boolean error);

  public abstract void setSortOrder(@Nullable TargetFilterViewModel sortOrder);

  public abstract void setFilter(@Nullable VelviRenViewModel filter);
}
