/*
 * Abstract binding for the change-password screen: it exposes the submit button, declares a
 * MessageViewModel variable for subclasses to bind, and offers inflate helpers that build it from
 * the activity_change_password layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.attendance2.MessageViewModel;

import com.dalveno.robiSfa.R;

public abstract class ChangePasswordBinding extends ViewDataBinding {
  protected MessageViewModel viewModel;

  public final Button submitButton;

  protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(MessageViewModel viewModel);

  public static ChangePasswordBinding inflate(LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, so callers need none of their own.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangePasswordBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach or set the root
    // view itself.
    return ViewDataBinding.<ChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }
}
