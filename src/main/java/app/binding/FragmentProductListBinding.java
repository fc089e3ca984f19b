/*
 * Abstract data-binding holder for a product list screen. It exposes five filter chips, four
 * spinners, two labels, an icon, the list container and its RecyclerView as final fields, and
 * keeps the bound variables in protected fields. A concrete subclass implements the setters,
 * stores values into these fields and writes them into the views during its binding pass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.order.OrderConfigViewModel;
import app.order.OrderViewModel;

import com.google.android.material.chip.Chip;

public abstract class FragmentProductListBinding extends ViewDataBinding {
  /**
   * Bound variables read by the subclass when it rebinds. The object fields start null and
   * mSelected starts false until they are assigned.
   */
  protected OrderViewModel mFilterItem;
  protected String mQuery;
  protected boolean mSelected;
  protected OrderConfigViewModel mFilterOptions;

  public final Chip chipAll;
  public final Chip chipActive;
  public final Chip chipInactive;
  public final Chip chipPending;
  public final Chip chipClosed;
  public final ImageView iconView;
  public final LinearLayout listContainer;
  public final RecyclerView recyclerView;
  public final Spinner spinnerFirst;
  public final Spinner spinnerSecond;
  public final Spinner spinnerThird;
  public final Spinner spinnerFourth;
  public final TextView labelFirst;
  public final TextView labelSecond;


  /**
   * Views arrive positionally after the three ViewDataBinding arguments. The five chips and the
   * four spinners share types, so an argument swap compiles but binds the wrong view to a field.
   */
  protected FragmentProductListBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Chip chipAll,
      Chip chipActive,
      Chip chipInactive,
      Chip chipPending,
      Chip chipClosed,
      ImageView iconView,
      LinearLayout listContainer,
      RecyclerView recyclerView,
      Spinner spinnerFirst,
      Spinner spinnerSecond,
      Spinner spinnerThird,
      Spinner spinnerFourth,
      TextView labelFirst,
      TextView labelSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipAll = chipAll;
    this.chipActive = chipActive;
    this.chipInactive = chipInactive;
    this.chipPending = chipPending;
    this.chipClosed = chipClosed;
    this.iconView = iconView;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.spinnerFirst = spinnerFirst;
    this.spinnerSecond = spinnerSecond;
    this.spinnerThird = spinnerThird;
    this.spinnerFourth = spinnerFourth;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
  }

  public abstract void setFilterItem(OrderViewModel FilterItem);
  public abstract void setQuery(String Query);
  public abstract void setSelected(boolean Selected);

}
