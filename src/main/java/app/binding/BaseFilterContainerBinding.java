package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import app.income2.SelectedIncomeViewModel;

/**
 * Base binding of service_income_list_filter_dialog_fragment: the filter top bar and the date
 * range rows, both included layouts, bound to the selected income filter.
 */
public abstract class BaseFilterContainerBinding extends ViewDataBinding {
  @NonNull
  public final DateRangeBinding dateRangeLayout;

  @NonNull
  public final FilterTopLayoutBinding topLayout;

  @Bindable
  protected SelectedIncomeViewModel mViewModel;

  protected BaseFilterContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DateRangeBinding dateRangeLayout, FilterTopLayoutBinding topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateRangeLayout = dateRangeLayout;
    this.topLayout = topLayout;
  }

  public abstract void setViewModel(@Nullable SelectedIncomeViewModel viewModel);

  @NonNull
  public static BaseFilterContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates service_income_list_filter_dialog_fragment with the given binding component.
   */
  @NonNull
  @Deprecated
  public static BaseFilterContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseFilterContainerBinding>inflateInternal(inflater,
        R.layout.service_income_list_filter_dialog_fragment, root, attachToRoot, component);
  }

  public static BaseFilterContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseFilterContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseFilterContainerBinding) ViewDataBinding.bind(component, view,
        R.layout.service_income_list_filter_dialog_fragment);
  }
}
