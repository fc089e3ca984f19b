/*
 * Declares the icon and three text views of a training-activity row, plus a TrainingActivityDTO
 * slot and a completed flag. Both are set through abstract setters that the concrete subclass
 * implements.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveno.generic.dto.TrainingActivityDTO;

public abstract class TrainingActivityItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvDate;
  @NonNull
  public final TextView tvStatus;
  /**
   * Null and false until assigned, since nothing in this class writes either field.
   */
  protected TrainingActivityDTO activity;
  protected boolean completed;

  protected TrainingActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvTitle, TextView tvDate, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
  }

  public abstract void setActivity(@Nullable TrainingActivityDTO activity);

  public abstract void setCompleted(boolean completed);
}
