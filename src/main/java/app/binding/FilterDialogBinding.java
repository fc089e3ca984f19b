/*
 * Declares the view fields and inflation entry points for the filter dialog layout, while a
 * concrete subclass supplies setViewModel and the binding logic. The constructor only stores the
 * views it is handed, including two nested layout bindings. Callers get an instance through
 * inflate, which builds the layout detached from any parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.domain.DateFilterViewModel;

import com.dalveno.robiSfa.R;

public abstract class FilterDialogBinding extends ViewDataBinding {

  public final DateRangeBinding searchBar;

  public final FilterTopLayoutBinding applyButton;

  public final ImageView clearImage;

  public final ImageView closeImage;

  public final LinearLayout filterList;

  public final FragmentContainerView filterContainer;

  public final TextView titleView;

  protected DateFilterViewModel viewModel;

  protected FilterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DateRangeBinding searchBar, FilterTopLayoutBinding applyButton, ImageView clearImage,
      ImageView closeImage, LinearLayout filterList, FragmentContainerView filterContainer,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchBar = searchBar;
    this.applyButton = applyButton;
    this.clearImage = clearImage;
    this.closeImage = closeImage;
    this.filterList = filterList;
    this.filterContainer = filterContainer;
    this.titleView = titleView;
  }

  public abstract void setViewModel(DateFilterViewModel viewModel);

  public static FilterDialogBinding inflate(LayoutInflater inflater) {
    // Uses the default binding component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterDialogBinding inflate(LayoutInflater inflater, Object component) {
    // Passes no parent and attachToParent false, so the caller must add the returned root view to
    // a container itself.
    return (FilterDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ims_common_filter_dialog_fragment, null, false, component);
  }
}
