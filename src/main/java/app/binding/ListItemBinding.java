/*
 * Declares the view handles of a list-row layout: two image views, three LinearLayouts, one
 * FrameLayout and six text views. It also declares a UserPoiListViewModel slot named data. The
 * protected constructor copies each view from the concrete binding into its public final field.
 * setData is abstract, so what setting the variable does is defined in that subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ListItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView ivIconLeft;
  @NonNull
  public final ImageView ivIconRight;
  @NonNull
  public final LinearLayout layoutTop;
  @NonNull
  public final LinearLayout layoutMiddle;
  @NonNull
  public final LinearLayout layoutBottom;
  @NonNull
  public final FrameLayout frameContent;
  @NonNull
  public final TextView tvLabel;
  @NonNull
  public final TextView tvValue;
  @NonNull
  public final TextView tvSubLabel;
  @NonNull
  public final TextView tvSubValue;
  @NonNull
  public final TextView tvNote;
  @NonNull
  public final TextView tvStatus;
  protected app.attendance2.UserPoiListViewModel data;

  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIconLeft, ImageView ivIconRight, LinearLayout layoutTop, LinearLayout layoutMiddle,
      LinearLayout layoutBottom, FrameLayout frameContent, TextView tvLabel, TextView tvValue,
      TextView tvSubLabel, TextView tvSubValue, TextView tvNote, TextView tvStatus) {
    // _localFieldCount is forwarded unchanged. Each view argument is then stored as given, without
    // checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconLeft = ivIconLeft;
    this.ivIconRight = ivIconRight;
    this.layoutTop = layoutTop;
    this.layoutMiddle = layoutMiddle;
    this.layoutBottom = layoutBottom;
    this.frameContent = frameContent;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
    this.tvSubLabel = tvSubLabel;
    this.tvSubValue = tvSubValue;
    this.tvNote = tvNote;
    this.tvStatus = tvStatus;
  }

  public abstract void setData(@Nullable app.attendance2.UserPoiListViewModel data);
}
