/*
 * Declares the views of an order filter form: apply, reset and close buttons, an "all" chip, a
 * container and thirteen text labels. It also declares five bindable values: a details flag, all
 * and active flags, search text and an order view model. The constructor stores the already-found
 * views. The abstract setters leave the binding of those values to a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.order.OrderViewModel;

import com.google.android.material.chip.Chip;

public abstract class FilterFormBinding extends ViewDataBinding {
  @NonNull public final Button applyButton;

  @NonNull public final Button resetButton;

  @NonNull public final Button closeButton;

  @NonNull public final Chip chipAll;

  /**
   * filterText1 sits between chipAll and filterContainer in the constructor's parameter order,
   * unlike the other labels, which follow the container in numeric order.
   */
  @NonNull public final TextView filterText1;

  @NonNull public final LinearLayout filterContainer;

  @NonNull public final TextView filterText2;

  @NonNull public final TextView filterText3;

  @NonNull public final TextView filterText4;

  @NonNull public final TextView filterText5;

  @NonNull public final TextView filterText6;

  @NonNull public final TextView filterText7;

  @NonNull public final TextView filterText8;

  @NonNull public final TextView filterText9;

  @NonNull public final TextView filterText10;

  @NonNull public final TextView filterText11;

  @NonNull public final TextView filterText12;

  @NonNull public final TextView filterText13;

  /**
   * Backing fields for the five values declared by the abstract setters below, kept protected so a
   * subclass can store and read them.
   */
  protected boolean mShowDetails;

  protected boolean mIsAll;

  protected boolean mIsActive;

  protected String mSearchText;

  protected OrderViewModel mFilter;

  /**
   * Views are matched by position, so the order in which a subclass passes them must match this
   * parameter list. Because the fields are final, this is the only place they are set.
   */
  protected FilterFormBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button applyButton,
      Button resetButton,
      Button closeButton,
      Chip chipAll,
      TextView filterText1,
      LinearLayout filterContainer,
      TextView filterText2,
      TextView filterText3,
      TextView filterText4,
      TextView filterText5,
      TextView filterText6,
      TextView filterText7,
      TextView filterText8,
      TextView filterText9,
      TextView filterText10,
      TextView filterText11,
      TextView filterText12,
      TextView filterText13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.resetButton = resetButton;
    this.closeButton = closeButton;
    this.chipAll = chipAll;
    this.filterText1 = filterText1;
    this.filterContainer = filterContainer;
    this.filterText2 = filterText2;
    this.filterText3 = filterText3;
    this.filterText4 = filterText4;
    this.filterText5 = filterText5;
    this.filterText6 = filterText6;
    this.filterText7 = filterText7;
    this.filterText8 = filterText8;
    this.filterText9 = filterText9;
    this.filterText10 = filterText10;
    this.filterText11 = filterText11;
    this.filterText12 = filterText12;
    this.filterText13 = filterText13;
  }

  public abstract void setShowDetails(boolean ShowDetails);

  public abstract void setIsAll(boolean IsAll);

  public abstract void setIsActive(boolean IsActive);

  /**
   * The search text may be null, so a subclass must cope with a missing query when binding it.
   */
  public abstract void setSearchText(@Nullable String SearchText);

  /**
   * The order view model is nullable as well, so binding code cannot assume a filter is present.
   */
  public abstract void setFilter(@Nullable OrderViewModel Filter);
}
