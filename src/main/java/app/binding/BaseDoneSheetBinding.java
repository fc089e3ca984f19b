package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import stock.SelectionViewModel;

/**
 * Base binding of stock_list_filter_bottom_sheet_dialog_fragment: the brand selection sheet with
 * its done chip, cancel icon and the empty or selected brand views.
 */
public abstract class BaseDoneSheetBinding extends ViewDataBinding {
  @NonNull
  public final Chip btnDone;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView tvSelected;

  @Bindable
  protected SelectionViewModel mBrandViewModel;

  protected BaseDoneSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip btnDone, ImageView ivEmpty, ImageView ivSelected, ImageView btnCancel,
      TextView tvSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.ivEmpty = ivEmpty;
    this.ivSelected = ivSelected;
    this.btnCancel = btnCancel;
    this.tvSelected = tvSelected;
  }

  public abstract void setBrandViewModel(@Nullable SelectionViewModel brandViewModel);

  @NonNull
  public static BaseDoneSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates stock_list_filter_bottom_sheet_dialog_fragment with no parent; the caller adds the root view.
   */
  @NonNull
  @Deprecated
  public static BaseDoneSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BaseDoneSheetBinding>inflateInternal(inflater,
        R.layout.stock_list_filter_bottom_sheet_dialog_fragment, null, false, component);
  }

  @NonNull
  public static BaseDoneSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates stock_list_filter_bottom_sheet_dialog_fragment with the given binding component.
   */
  @NonNull
  @Deprecated
  public static BaseDoneSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseDoneSheetBinding>inflateInternal(inflater,
        R.layout.stock_list_filter_bottom_sheet_dialog_fragment, root, attachToRoot, component);
  }

  public static BaseDoneSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDoneSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseDoneSheetBinding) ViewDataBinding.bind(component, view,
        R.layout.stock_list_filter_bottom_sheet_dialog_fragment);
  }
}
