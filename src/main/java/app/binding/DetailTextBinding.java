/*
 * Holds the six TextViews of a detail layout for a SalesQuery, covering date, time, name, address,
 * phone and email, plus two layout variables. No setters are declared here. The description and
 * item fields are protected, so a subclass assigns them and binds their text into the views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.model.SalesQuery;

public abstract class DetailTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView emailText;

  protected String description;

  protected SalesQuery item;

  protected DetailTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, TextView timeText, TextView nameText, TextView addressText,
      TextView phoneText, TextView emailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.timeText = timeText;
    this.nameText = nameText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.emailText = emailText;
  }
}
