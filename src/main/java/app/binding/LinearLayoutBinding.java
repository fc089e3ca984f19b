/*
 * Minimal row binding. The subclass passes the single rowLayout view into the constructor and
 * implements setRowModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.order3.OrderSummaryViewModel;

/**
 * Row binding around one LinearLayout; mRowModel is null until setRowModel supplies an
 * OrderSummaryViewModel.
 */
public abstract class LinearLayoutBinding extends ViewDataBinding {
  public final LinearLayout rowLayout;

  protected OrderSummaryViewModel mRowModel;

  protected LinearLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowLayout = rowLayout;
  }

  /**
   * Abstract, so the implementing subclass decides how and when the row model reaches rowLayout.
   */
  public abstract void setRowModel(OrderSummaryViewModel rowModel);
}
