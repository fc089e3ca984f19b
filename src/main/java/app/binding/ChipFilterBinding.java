/*
 * Abstract data-binding base that keeps references to a chip group with two chips, an icon, a
 * container, a label and a nested EmptyStateBinding, plus a bindable selected flag. A subclass
 * passes in the views it has already located, and the constructor stores each one once in a final
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class ChipFilterBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipYes;

  @NonNull
  public final Chip chipNo;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  /**
   * Holds another binding object rather than a view, so the views inside it are reached through
   * its own fields.
   */
  @NonNull
  public final EmptyStateBinding content;

  @NonNull
  public final TextView label;

  @Bindable
  protected boolean selected;

  protected ChipFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup, Chip chipYes, Chip chipNo, ImageView icon, LinearLayout container,
      EmptyStateBinding content, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.chipYes = chipYes;
    this.chipNo = chipNo;
    this.icon = icon;
    this.container = container;
    this.content = content;
    this.label = label;
  }
}
