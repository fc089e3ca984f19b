/*
 * Abstract data-binding holder for a training row with a title view and a date view. The
 * TrainingDTO arrives through the abstract setTraining, and the protected mTraining is left for a
 * subclass to assign.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.TrainingDTO;

public abstract class TrainingItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  protected TrainingDTO mTraining;

  protected TrainingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.dateView = dateView;
  }

  public abstract void setTraining(@Nullable TrainingDTO training);
}
