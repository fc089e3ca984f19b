/*
 * Holds two FrameLayouts and three TextViews along with a RetailerApprovalViewModel variable. The
 * constructor hands the binding component, root and local field count to ViewDataBinding and then
 * stores the views. setItem is abstract, so a subclass keeps the model in item and binds it to the
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dashboard.RetailerApprovalViewModel;

public abstract class TaskFrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  protected RetailerApprovalViewModel item;

  protected TaskFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameOne, FrameLayout frameTwo, TextView textOne, TextView textTwo,
      TextView textThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  public abstract void setItem(@Nullable RetailerApprovalViewModel item);
}
