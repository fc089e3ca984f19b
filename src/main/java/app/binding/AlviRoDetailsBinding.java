/*
 * Declares the typed view handles for the retailer return details layout and a way to inflate it.
 * The inflate methods hand the layout id to the data binding library, which builds the concrete
 * subclass and fills each final view field through the protected constructor. The model is then
 * supplied through setModel, whose body lives in that subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.retailer.returns.AlviRoDetailsViewModel;

public abstract class AlviRoDetailsBinding extends ViewDataBinding {
  public final Button btnPrimary;

  public final Button btnSecondary;

  public final Button btnTertiary;

  public final CardView cardReturn;

  public final TextView tvTitle;

  public final ImageView ivIcon;

  public final ImageView ivArrow;

  public final LinearLayout llItems;

  public final LinearLayout llSummary;

  public final TextView tvRetailerName;

  public final TextView tvDate;

  public final TextView tvCode;

  public final TextView tvSubTotal;

  public final TextView tvTotal;

  public final TextView tvDiscount;

  public final TextView tvVat;

  public final TextView tvNet;

  public final TextView tvReturnReason;

  public final TextView tvRemark;

  public final TextView tvAmount;

  /**
   * Holds the model passed to setModel so the subclass can read it when it evaluates its binding
   * expressions.
   */
  protected AlviRoDetailsViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track. Each view argument
   * is stored as given in its matching final field, so a null passed for a view stays null.
   */
  protected AlviRoDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPrimary, Button btnSecondary, Button btnTertiary, CardView cardReturn,
      TextView tvTitle, ImageView ivIcon, ImageView ivArrow, LinearLayout llItems,
      LinearLayout llSummary, TextView tvRetailerName, TextView tvDate, TextView tvCode,
      TextView tvSubTotal, TextView tvTotal, TextView tvDiscount, TextView tvVat, TextView tvNet,
      TextView tvReturnReason, TextView tvRemark, TextView tvAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.btnTertiary = btnTertiary;
    this.cardReturn = cardReturn;
    this.tvTitle = tvTitle;
    this.ivIcon = ivIcon;
    this.ivArrow = ivArrow;
    this.llItems = llItems;
    this.llSummary = llSummary;
    this.tvRetailerName = tvRetailerName;
    this.tvDate = tvDate;
    this.tvCode = tvCode;
    this.tvSubTotal = tvSubTotal;
    this.tvTotal = tvTotal;
    this.tvDiscount = tvDiscount;
    this.tvVat = tvVat;
    this.tvNet = tvNet;
    this.tvReturnReason = tvReturnReason;
    this.tvRemark = tvRemark;
    this.tvAmount = tvAmount;
  }

  public abstract void setModel(AlviRoDetailsViewModel model);

  /**
   * Uses the component returned by DataBindingUtil.getDefaultComponent(), so this is the overload
   * to call when no specific component is wanted.
   */
  public static AlviRoDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlviRoDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding cast to this type, so the layout id must be one bound to this class.
    return ViewDataBinding.<AlviRoDetailsBinding>inflateInternal(inflater,
        com.dalveno.robiSfa.R.layout.retailer_return_details_fragment, root, attachToRoot, component);
  }
}
