/*
 * Abstract binding for a screen with an included toolbar binding, a search field, a radio group,
 * four spinners, a list and many buttons, images, layouts and texts. All of these are final fields
 * set once by the constructor. Five protected values hold binding variables, paired with five
 * abstract setters that a subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.order6.OrderViewModel;

public abstract class ToolbarContentBinding extends ViewDataBinding {
  /**
   * Protected so a subclass's setters can store these values and its binding pass can read them;
   * this class never reads them itself.
   */
  protected boolean showEmpty;
  protected boolean showContent;
  protected OrderViewModel pendingItem;
  protected boolean checked;
  protected String pendingTitle;

  /**
   * Binding of the included toolbar layout, passed to the constructor as parent.
   */
  public final ImageActionsBinding toolbarBinding;
  public final Button btnFirst;
  public final Button btnSecond;
  public final Button btnThird;
  public final Button btnFourth;
  public final EditText etSearch;
  public final ImageView ivFirst;
  public final ImageView ivSecond;
  public final ImageView ivThird;
  public final ImageView ivFourth;
  public final LinearLayout llFirst;
  public final LinearLayout llSecond;
  public final CardView cardView;
  public final LinearLayout llThird;
  public final LinearLayout llFourth;
  public final LinearLayout llFifth;
  public final LinearLayout llSixth;
  public final RadioButton rbFirst;
  public final RadioButton rbSecond;
  public final RadioGroup rgOptions;
  public final RecyclerView rvList;
  public final Spinner spinnerFirst;
  public final Spinner spinnerSecond;
  public final Spinner spinnerThird;
  public final Spinner spinnerFourth;
  public final TextView tvFirst;
  public final TextView tvSecond;
  public final TextView tvThird;
  public final TextView tvFourth;
  public final TextView tvFifth;
  public final TextView tvSixth;
  public final TextView tvSeventh;
  public final TextView tvEighth;
  public final TextView tvNinth;
  public final TextView tvTenth;
  public final TextView tvEleventh;

  /**
   * Each argument goes to the field of the same name, except parent, which becomes toolbarBinding.
   * cardView sits between llSecond and llThird in the argument list, so callers must pass the
   * views in exactly this order.
   */
  protected ToolbarContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageActionsBinding parent, Button btnFirst, Button btnSecond, Button btnThird,
      Button btnFourth, EditText etSearch, ImageView ivFirst, ImageView ivSecond,
      ImageView ivThird, ImageView ivFourth, LinearLayout llFirst, LinearLayout llSecond,
      CardView cardView, LinearLayout llThird, LinearLayout llFourth, LinearLayout llFifth,
      LinearLayout llSixth, RadioButton rbFirst, RadioButton rbSecond, RadioGroup rgOptions,
      RecyclerView rvList, Spinner spinnerFirst, Spinner spinnerSecond, Spinner spinnerThird,
      Spinner spinnerFourth, TextView tvFirst, TextView tvSecond, TextView tvThird,
      TextView tvFourth, TextView tvFifth, TextView tvSixth, TextView tvSeventh, TextView tvEighth,
      TextView tvNinth, TextView tvTenth, TextView tvEleventh) {
    // The local field count tells the base class how many observable slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = parent;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.btnFourth = btnFourth;
    this.etSearch = etSearch;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.ivFourth = ivFourth;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.cardView = cardView;
    this.llThird = llThird;
    this.llFourth = llFourth;
    this.llFifth = llFifth;
    this.llSixth = llSixth;
    this.rbFirst = rbFirst;
    this.rbSecond = rbSecond;
    this.rgOptions = rgOptions;
    this.rvList = rvList;
    this.spinnerFirst = spinnerFirst;
    this.spinnerSecond = spinnerSecond;
    this.spinnerThird = spinnerThird;
    this.spinnerFourth = spinnerFourth;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
    this.tvSixth = tvSixth;
    this.tvSeventh = tvSeventh;
    this.tvEighth = tvEighth;
    this.tvNinth = tvNinth;
    this.tvTenth = tvTenth;
    this.tvEleventh = tvEleventh;
  }

  /**
   * Each setter is left to the subclass, which decides which views the value drives.
   */
  public abstract void setShowEmpty(boolean showEmpty);

  public abstract void setShowContent(boolean showContent);

  public abstract void setChecked(boolean checked);

  /**
   * The title argument has no field of the same name; the String field held here is pendingTitle.
   */
  public abstract void setTitle(String title);

  public abstract void setPendingItem(OrderViewModel pendingItem);
}
