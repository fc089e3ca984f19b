/*
 * Binds a sales-and-collection input row whose single text variable is shown in a label.
 * mapBindings fills four slots: the root at 0, the label at 1 and the two input fields at 2 and 3,
 * which go to the superclass. setText sets bit 0x1 and requests a rebind, and executeBindings
 * writes the text into the label when that bit or the refresh bit 0x2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;
import com.google.android.material.textfield.TextInputEditText;

public class SalesCollectionBinding extends MarketSalesAndCollectionAddListItemBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_sales, 2);
    sViewsWithIds.put(R.id.et_collection, 3);
  }

  @NonNull private final LinearLayout mboundView0;
  @NonNull private final TextView tvLabel;

  public SalesCollectionBinding(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SalesCollectionBinding(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // The collection field is slot 3 and the sales field slot 2, so they are passed in the
    // superclass's parameter order, not in slot order.
    super(
        bindingComponent,
        root,
        0,
        (TextInputEditText) bindings[3],
        (TextInputEditText) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvLabel = (TextView) bindings[1];
    this.tvLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
    // No observables are registered, so new values arrive only through setText.
    return false;
  }

  @Override
  public void setText(@Nullable String Text) {
    this.text = Text;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String text = this.text;

    // Mask 0x3 joins the text bit and the refresh bit; a null text is still passed on to
    // setResourceText.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBinder.setResourceText(this.tvLabel, text);
    }
  }
  // all bits set until the first binding pass
  private long mDirtyFlags = 0xffffffffffffffffL;
}
