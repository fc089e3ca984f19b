/*
 * Holds final references to a form's views: three buttons, a TextInputEditText, two icons, five
 * LinearLayouts, a CardView, a RecyclerView, two Spinners and twelve text views. It also declares
 * the loading and enabled flags plus the FenroBexViewModel variable. The constructor passes the
 * binding component, root view and local field count to ViewDataBinding, then stores each view
 * once. Values reach the layout only through the three abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.order5.FenroBexViewModel;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for a form with spinners, an input field, a card and a list, driven by loading and
 * enabled flags and a FenroBexViewModel.
 */
public abstract class SpinnerFormBinding extends ViewDataBinding {
  @NonNull public final Button firstButton;

  @NonNull public final Button secondButton;

  @NonNull public final Button thirdButton;

  @NonNull public final ConstraintLayout container;

  @NonNull public final TextInputEditText inputView;

  @NonNull public final ImageView firstIcon;

  @NonNull public final ImageView secondIcon;

  @NonNull public final LinearLayout firstLayout;

  @NonNull public final LinearLayout secondLayout;

  @NonNull public final CardView cardView;

  @NonNull public final LinearLayout thirdLayout;

  @NonNull public final LinearLayout fourthLayout;

  @NonNull public final LinearLayout fifthLayout;

  /**
   * recyclerView is the only view field here that may be null, so code that uses the list must
   * check it first.
   */
  @Nullable
  public final RecyclerView recyclerView;

  /**
   * No bindable variable here carries spinner entries, so any adapter or selection listener has to
   * be set on these fields directly.
   */
  @NonNull public final Spinner firstSpinner;

  @NonNull public final Spinner secondSpinner;

  @NonNull public final TextView titleView;

  @NonNull public final TextView subtitleView;

  @NonNull public final TextView valueView;

  @NonNull public final TextView labelView;

  @NonNull public final TextView footerView;

  @NonNull public final TextView priceView;

  @NonNull public final TextView amountView;

  @NonNull public final TextView totalView;

  @NonNull public final TextView countView;

  @NonNull public final TextView noteView;

  @NonNull public final TextView statusView;

  @NonNull public final TextView dateView;

  /**
   * mLoading and mEnabled are primitives that start false, while mForm starts null; setForm also
   * accepts null.
   */
  @Bindable
  protected boolean mLoading;

  @Bindable
  protected boolean mEnabled;

  @Bindable
  protected FenroBexViewModel mForm;

  /**
   * All 28 view arguments are positional. The Buttons, the LinearLayouts and the long run of
   * TextViews share types, so a reordering still compiles but wires the wrong widget.
   */
  protected SpinnerFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton, ConstraintLayout container,
      TextInputEditText inputView, ImageView firstIcon, ImageView secondIcon,
      LinearLayout firstLayout, LinearLayout secondLayout, CardView cardView,
      LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout,
      RecyclerView recyclerView, Spinner firstSpinner, Spinner secondSpinner, TextView titleView,
      TextView subtitleView, TextView valueView, TextView labelView, TextView footerView,
      TextView priceView, TextView amountView, TextView totalView, TextView countView,
      TextView noteView, TextView statusView, TextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.container = container;
    this.inputView = inputView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.cardView = cardView;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    // The list view is stored as given, possibly null, matching its @Nullable field.
    this.recyclerView = recyclerView;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.labelView = labelView;
    this.footerView = footerView;
    this.priceView = priceView;
    this.amountView = amountView;
    this.totalView = totalView;
    this.countView = countView;
    this.noteView = noteView;
    this.statusView = statusView;
    this.dateView = dateView;
  }

  public abstract void setLoading(boolean loading);

  /**
   * setEnabled shares its name with View.setEnabled, but this class extends ViewDataBinding, not
   * View, so this is the binding's own abstract method and not a call on any view.
   */
  public abstract void setEnabled(boolean enabled);

  public abstract void setForm(@Nullable FenroBexViewModel form);
}
