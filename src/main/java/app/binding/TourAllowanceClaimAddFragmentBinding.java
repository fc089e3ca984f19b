package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import calendar.CalendarViewModel;

/** Calendar card base binding */
public abstract class TourAllowanceClaimAddFragmentBinding extends ViewDataBinding {
  /** button */
  public final Button actionButton;

  /** card view */
  public final CardView cardView;

  /** title text */
  public final TextView titleText;

  /** view model */
  protected CalendarViewModel viewModel;

  /** calendar card base binding */
  protected TourAllowanceClaimAddFragmentBinding(
      Object bindingComponent,
      View view,
      int localFieldCount,
      Button actionButton,
      CardView cardView,
      TextView titleText) {
    // Subclasses pass their views in the order button, card, title.
    super(bindingComponent, view, localFieldCount);
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.titleText = titleText;
  }

  /**
   * viewModel starts null, and the parameter is marked as accepting null.
   */
  public abstract void setViewModel(@Nullable CalendarViewModel viewModel);
}
