/*
 * Binds an order-item row to a WeightedGroupRecord, two Double amounts and an editable flag. Each
 * setter stores its value in a superclass field, ORs in its dirty bit, notifies the property and
 * requests a rebind. The bits are 0x1 editable, 0x8 max, 0x10 min and 0x20 model, 0x2 goes with
 * the enabled field, and 0x40 is full invalidation. executeBindings snapshots and clears the bits
 * and runs only the view groups whose mask matches. Those groups are input and label visibility,
 * the two formatted amounts, the title and name, and the divider.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.model2.WeightedGroupRecord;

import com.dalveno.robiSfa.R;

public class OrderItemBinding extends AmountInputBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable private static final SparseIntArray SPARSE_VIEW_IDS;

  static {
    SPARSE_VIEW_IDS = new SparseIntArray();
    // Views without binding tags go to slots 8–11 of the twelve-slot array; slots 0–7 come from
    // tagged views.
    SPARSE_VIEW_IDS.put(R.id.iv_remove, 8);
    SPARSE_VIEW_IDS.put(R.id.tv_pack_size, 9);
    SPARSE_VIEW_IDS.put(R.id.tv_product_price, 10);
    SPARSE_VIEW_IDS.put(R.id.tvSubTotal, 11);
  }

  private final LinearLayout rootLayout;
  private final TextView codeText;
  private final TextView nameText;
  private final TextView discountText;


  private long mDirtyFlags = -1L;

  public OrderItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, SPARSE_VIEW_IDS));
  }

  private OrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local observable fields, so values arrive only through the setters.
    super(bindingComponent, root, 0
        , (EditText) bindings[4]
        , (EditText) bindings[6]
        , (ImageView) bindings[8]
        , (TextView) bindings[5]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (View) bindings[7]
    );
    this.firstInput.setTag(null);
    this.secondInput.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.codeText = (TextView) bindings[1];
    this.codeText.setTag(null);
    this.nameText = (TextView) bindings[2];
    this.nameText.setTag(null);
    this.discountText = (TextView) bindings[3];
    this.discountText.setTag(null);
    this.labelOne.setTag(null);
    this.divider.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 is part of every mask in executeBindings, so a full invalidation re-applies every
      // view group.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no change notification ever marks this binding dirty.
    return false;
  }

  @Override
  public void setMinValue(@Nullable Double MinValue) {
    super.minValue = MinValue;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  public void setEditable(boolean Editable) {
    this.editable = Editable;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(158);
    super.requestRebind();
  }

  @Override
  public void setMaxValue(@Nullable Double MaxValue) {
    this.maxValue = MaxValue;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(178);
    super.requestRebind();
  }

  @Override
  public void setModel(@Nullable WeightedGroupRecord Model) {
    super.model = Model;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fields are read once, after the lock is released, so one pass works from a single set of
    // values.
    boolean showDivider = this.editable;
    java.lang.String nameLabel = null;
    java.lang.String titleText = null;
    // showInputs is the inverse of enabled: with enabled true, the first input, discount text and
    // label are hidden.
    boolean collapsed = this.enabled;
    WeightedGroupRecord model = this.model;
    Double minValue = this.minValue;
    Double maxValue = this.maxValue;
    boolean showInputs = false;

    if ((dirtyFlags & 0x42L) != 0) {
      showInputs = !collapsed;
    }
    if ((dirtyFlags & 0x60L) != 0) {

      // A null model leaves both strings null, so setText(null) clears the code and name texts.
      if (model != null) {
        nameLabel = model.getNameLabel();
        titleText = model.getTitleText();
      }
    }
    // The visibility pass runs only for bit 0x2 or full invalidation.
    if ((dirtyFlags & 0x42L) != 0) {
      ViewBinder.setVisibleIfTrue(this.firstInput, showInputs);
      ViewBinder.setVisibleIfTrue(this.discountText, showInputs);
      ViewBinder.setVisibleIfTrue(this.labelOne, showInputs);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      // Example: only setMinValue was called, so the bits are 0x10. The masks 0x50 matches, and
      // 0x48, 0x60 and 0x42 do not, so only firstInput is rewritten.
      ViewBinder.setAmountText(this.firstInput, minValue);
    }
    if ((dirtyFlags & 0x48L) != 0) {
      // The max amount goes to the second input with a currency, unlike the plain amount in the
      // first.
      ViewBinder.setAmountWithCurrency(this.secondInput, maxValue);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      this.codeText.setText(titleText);
      this.nameText.setText(nameLabel);
    }
    if ((dirtyFlags & 0x41L) != 0) {
      // The divider follows the editable flag directly, through bit 0x1.
      ViewBinder.setVisibleIfTrue(this.divider, showDivider);
    }
  }
}
