/*
 * Concrete binding for a count dialog layout, extending ConfirmDialogBinding. It shows or hides
 * two views from two boolean flags and sets the hint text from the message. Each setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings snapshots and clears the
 * bits under the instance lock and updates only views whose bit, or the full-rebind bit 0x8, is
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

public class CustomerCountBinding extends ConfirmDialogBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views found by id land in slots 4 to 7 of the 8-slot bindings array. Slots 1 to 3 hold
    // tagged views whose tags are cleared in the constructor.
    sViewsWithIds.put(R.id.glCount, 4);
    sViewsWithIds.put(R.id.tvCustomerCount, 5);
    sViewsWithIds.put(R.id.btnNext, 6);
    sViewsWithIds.put(R.id.btnDetails, 7);
  }

  @NonNull private final ConstraintLayout rootLayout;

  /**
   * Bit meanings: 0x1 comes from setCancelEnabled, 0x2 from setMessage, 0x4 from setConfirmEnabled
   * and 0x8 from invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public CustomerCountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CustomerCountBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Array slots go to the parent's parameters in its order: the buttons from slots 7 and 6, the
    // guideline from slot 4, then text views from slots 5, 3, 1 and 2.
    super(
        bindingComponent,
        root,
        0,
        (Button) bindings[7],
        (Button) bindings[6],
        (Guideline) bindings[4],
        (TextView) bindings[5],
        (TextView) bindings[3],
        (TextView) bindings[1],
        (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.messageView.setTag(null);
    this.hintView.setTag(null);
    this.footerView.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setMessage(@Nullable String Message) {
    this.message = Message;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  /**
   * The value passed here is stored in the cancelEnabled field, which executeBindings uses for
   * messageView's visibility.
   */
  @Override
  public void setConfirmEnabled(boolean ConfirmEnabled) {
    this.cancelEnabled = ConfirmEnabled;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(156);
    super.requestRebind();
  }

  /**
   * The value passed here is stored in the confirmEnabled field, which executeBindings uses for
   * footerView's visibility.
   */
  @Override
  public void setCancelEnabled(boolean CancelEnabled) {
    this.confirmEnabled = CancelEnabled;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(170);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean cancelEnabled = confirmEnabled;
    java.lang.String Message = message;
    boolean ConfirmEnabled = this.cancelEnabled;
    // 0xc is 0x4 | 0x8, so messageView updates after setConfirmEnabled or a full invalidate.
    // Likewise 0xa pairs the message bit with 0x8, and 0x9 pairs the setCancelEnabled bit with
    // 0x8. For example, flags of 0x2 update only hintView.
    if ((dirtyFlags & 0xcL) != 0) {
      ViewBinder.setVisibleIfTrue(this.messageView, ConfirmEnabled);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.hintView, Message);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      ViewBinder.setVisibleIfTrue(this.footerView, cancelEnabled);
    }
  }
}
