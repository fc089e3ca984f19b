package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a status row. The four flags are primitives, so each reads false until set. View
 * arguments are positional and the four TextViews share a type.
 */
public abstract class RtmInvoiceDetailsCampaignListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View divider;

  @Bindable
  protected boolean active;

  @Bindable
  protected boolean selected;

  @Bindable
  protected boolean enabled;

  @Bindable
  protected boolean visible;

  protected RtmInvoiceDetailsCampaignListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView valueText, TextView statusText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.divider = divider;
  }

  public abstract void setActive(boolean active);

  public abstract void setSelected(boolean selected);

  public abstract void setEnabled(boolean enabled);

  public abstract void setVisible(boolean visible);
}
