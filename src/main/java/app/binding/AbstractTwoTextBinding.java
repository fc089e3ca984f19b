package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

/**
 * Base binding of profile_info_parent_market_name_list_item: a label and a value text beside a
 * guideline, bound to the label and value strings.
 */
public abstract class AbstractTwoTextBinding extends ViewDataBinding {
  @NonNull
  public final Guideline glFirstColumn;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @Bindable
  protected String label;

  @Bindable
  protected String value;

  protected AbstractTwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline glFirstColumn, TextView labelView, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glFirstColumn = glFirstColumn;
    this.labelView = labelView;
    this.valueView = valueView;
  }

  public abstract void setLabel(@Nullable String label);

  public abstract void setValue(@Nullable String value);

  @NonNull
  public static AbstractTwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates profile_info_parent_market_name_list_item with the given binding component.
   */
  @NonNull
  @Deprecated
  public static AbstractTwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AbstractTwoTextBinding>inflateInternal(inflater,
        R.layout.profile_info_parent_market_name_list_item, root, attachToRoot, component);
  }

  public static AbstractTwoTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbstractTwoTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (AbstractTwoTextBinding) ViewDataBinding.bind(component, view,
        R.layout.profile_info_parent_market_name_list_item);
  }
}
