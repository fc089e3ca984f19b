/*
 * Declares the typed binding for a bottom sheet header with an action button and an icon image,
 * and leaves the title setter to a subclass. The bind overloads attach an existing view to this
 * layout through the data binding framework and cast the result.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public abstract class BottomSheetTopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconImage;

  @Bindable
  protected String mTitle;

  protected BottomSheetTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconImage = iconImage;
  }

  public abstract void setTitle(@Nullable String title);

  @Deprecated
  public static BottomSheetTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetTopLayoutBinding) ViewDataBinding.bind(component, view, R.layout.bottom_sheet_dialog_top_layout);
  }

  /**
   * Uses the default binding component, so callers need not supply one; the work is done by the
   * deprecated overload.
   */
  public static BottomSheetTopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
