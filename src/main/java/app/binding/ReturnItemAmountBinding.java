/*
 * Binds a return-item row: a product-name TextView, a quantity EditText and a total TextView,
 * filled from an item DTO and a double amount. Each setter stores its value, sets a dirty bit
 * under the lock and requests a rebind. executeBindings later snapshots the bits and rewrites only
 * the views whose inputs changed. Bit 0x1 is the amount, 0x2 is the item, and 0x4 is the
 * invalidate-all bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;

public class ReturnItemAmountBinding extends ReturnItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.TextView mboundView1;

  public ReturnItemAmountBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills four slots: slot 0 is the root LinearLayout, 1 the name TextView, 2 the
    // quantity EditText and 3 the total TextView.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ReturnItemAmountBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mLayout.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mEditQuantity.setTag(null);
    this.mTvTotal.setTag(null);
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
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setAmount(double Amount) {
    this.mAmount = Amount;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(139);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable com.dalveno.generic.dto.AlviRoAddRequest.ItemDto Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and cleared under the lock, so a setter that runs during the view
    // updates sets fresh bits for the next pass and is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    double Amount = mAmount;
    com.dalveno.generic.dto.AlviRoAddRequest.ItemDto Item = mItem;
    java.lang.String ItemProductName = null;
    int ItemQuantity = 0;

    // Mask 0x6 means item or invalidate-all. With a null item, the name written stays null and the
    // quantity written is 0.
    if ((dirtyFlags & 0x6L) != 0) {



        if (Item != null) {
            // read item.productName
            ItemProductName = Item.getProductName();
            // read item.quantity
            ItemQuantity = Item.getQuantity();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, ItemProductName);
      ViewBinder.setCountText(this.mEditQuantity, ItemQuantity);
    }
    // Mask 0x5 means amount or invalidate-all. After setAmount alone the flags are 0x1; since 0x1
    // & 0x6 is 0, only the total is rewritten.
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBinder.setAmountWithCurrency(this.mTvTotal, Amount);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Amount
      flag 1 (0x2L): Item
    flag mapping end*/
}
