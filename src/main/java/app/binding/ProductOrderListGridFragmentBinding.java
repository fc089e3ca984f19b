/*
 * Typed view holder for product_order_list_grid_fragment. It covers a search field with search and
 * clear icons, filter and sort icons, a ChipGroup, header and footer layouts, a RecyclerView
 * inside a NestedScrollView, and an empty-state text. The subclass constructor assigns every view
 * once. The two abstract setters feed a loading flag and a query string into the subclass's
 * binding logic. Callers obtain an instance from inflate and then set both values.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.ChipGroup;

public abstract class ProductOrderListGridFragmentBinding extends ViewDataBinding {
  public final ChipGroup chipGroup;

  public final EditText searchText;

  public final ImageView clearIcon;

  public final ImageView searchIcon;

  public final ImageView filterIcon;

  public final ImageView sortIcon;

  public final LinearLayout headerLayout;

  public final LinearLayout footerLayout;

  public final NestedScrollView scrollContainer;

  public final RecyclerView productList;

  public final TextView emptyText;

  /**
   * mLoadingFlag starts false and mQuery starts null until their setters run.
   */
  protected boolean mLoadingFlag;

  protected String mQuery;

  protected ProductOrderListGridFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChipGroup chipGroup, EditText searchText, ImageView clearIcon,
      ImageView searchIcon, ImageView filterIcon, ImageView sortIcon, LinearLayout headerLayout,
      LinearLayout footerLayout, NestedScrollView scrollContainer, RecyclerView productList,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.searchText = searchText;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.filterIcon = filterIcon;
    this.sortIcon = sortIcon;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.scrollContainer = scrollContainer;
    this.productList = productList;
    this.emptyText = emptyText;
  }

  public static ProductOrderListGridFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() as the component when the caller has none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload is the one that calls inflateInternal. The three-argument form only
   * adds the default component.
   */
  @Deprecated
  public static ProductOrderListGridFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.product_order_list_grid_fragment, root, attachToRoot, component);
  }

  public abstract void setLoadingFlag(boolean loadingFlag);

  /**
   * query may be null. How null or empty text is shown is left to the implementing subclass.
   */
  public abstract void setQuery(String query);
}
