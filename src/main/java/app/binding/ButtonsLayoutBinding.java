/*
 * Declares the view handles of a layout with two buttons, two image views, two ConstraintLayout
 * sections, two LinearLayouts and two text views, plus a WorkScheduleAddViewModel slot. The
 * protected constructor only stores the views that the concrete binding passes in. setModel is
 * abstract, so what setting the model does is defined in that subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.workschedule.WorkScheduleAddViewModel;

public abstract class ButtonsLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Button btnFirst;
  @NonNull
  public final Button btnSecond;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutHeader;
  @NonNull
  public final ImageView ivLeft;
  @NonNull
  public final ImageView ivRight;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutBody;
  @NonNull
  public final LinearLayout layoutStart;
  @NonNull
  public final LinearLayout layoutEnd;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvSubtitle;
  /**
   * Null until assigned, since nothing in this class writes it. setModel accepts null as well, so
   * readers must allow for null.
   */
  protected WorkScheduleAddViewModel model;

  protected ButtonsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFirst, Button btnSecond, androidx.constraintlayout.widget.ConstraintLayout layoutHeader,
      ImageView ivLeft, ImageView ivRight, androidx.constraintlayout.widget.ConstraintLayout layoutBody,
      LinearLayout layoutStart, LinearLayout layoutEnd, TextView tvTitle, TextView tvSubtitle) {
    // _localFieldCount is forwarded to ViewDataBinding unchanged. The views are then stored in the
    // same order as the fields are declared.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.layoutHeader = layoutHeader;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layoutBody = layoutBody;
    this.layoutStart = layoutStart;
    this.layoutEnd = layoutEnd;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  public abstract void setModel(@Nullable WorkScheduleAddViewModel model);
}
