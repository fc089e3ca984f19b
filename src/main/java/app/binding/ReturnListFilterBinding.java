/*
 * Describes a return-list filter screen made of two nested bindings, for the top bar and the date
 * range, plus four icons, two label rows and a fragment container. It also declares one bindable
 * filter view model. The static inflate methods build an instance from the layout resource.
 * Because inflateInternal returns the binding for that layout in generic form, this class casts
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.retailer.returns.ReturnFormViewModel;

import com.dalveno.robiSfa.R;

/** ReturnListFilterBinding */
public abstract class ReturnListFilterBinding extends ViewDataBinding {
  /**
   * These two are nested bindings for included layouts rather than views, so their own views are
   * reached through them.
   */
  @NonNull public final DateRangeBinding dateRangeLayout;

  @NonNull public final FilterTopLayoutBinding topLayout;

  @NonNull public final ImageView ivFirst;

  @NonNull public final ImageView ivSecond;

  @NonNull public final ImageView ivThird;

  @NonNull public final ImageView ivFourth;

  @NonNull public final LinearLayout layoutFirst;

  @NonNull public final LinearLayout layoutSecond;

  @NonNull public final FragmentContainerView fragmentContainer;

  @NonNull public final TextView tvFirst;

  @NonNull public final TextView tvSecond;

  protected ReturnFormViewModel mFilter;

  protected ReturnListFilterBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      DateRangeBinding dateRangeLayout,
      FilterTopLayoutBinding topLayout,
      ImageView ivFirst,
      ImageView ivSecond,
      ImageView ivThird,
      ImageView ivFourth,
      LinearLayout layoutFirst,
      LinearLayout layoutSecond,
      FragmentContainerView fragmentContainer,
      TextView tvFirst,
      TextView tvSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateRangeLayout = dateRangeLayout;
    this.topLayout = topLayout;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.ivFourth = ivFourth;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.fragmentContainer = fragmentContainer;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

  /**
   * A null filter is accepted, so the subclass must handle binding without a view model.
   */
  public abstract void setFilter(@Nullable ReturnFormViewModel Filter);

  /**
   * Convenience overload that uses the default binding component from DataBindingUtil.
   */
  @NonNull
  public static ReturnListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReturnListFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return (ReturnListFilterBinding)
        ViewDataBinding.inflateInternal(
            inflater,
            R.layout.retailer_return_list_filter_fragment,
            null,
            false,
            component);
  }
}
