/*
 * Concrete binding that fills one text view with a labeled title taken from a CustomerTypeCount
 * item. setItem records the item and sets a dirty bit, and executeBindings later reads the title
 * and writes it through ViewBinder.setLabeledString, using the common_title_tv string as the
 * label. Dirty bits are read and written under the instance lock, so a setter only flags work for
 * the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.dashboard2.CustomerTypeCount;

import com.dalveno.robiSfa.R;

public class CountItemBinding extends TextItemBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the tv_count view id to slot 2 of the bindings array. Slot 0 is the root and slot 1 is
   * the tagged tvCount view.
   */
  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_count, 2);
  }

  @NonNull private final ConstraintLayout llRoot;

  @NonNull private final TextView tvCount;

  /**
   * Starts with every bit set, then the constructor's invalidateAll replaces it with 0x2, the
   * full-rebind bit. Bit 0x1 marks a changed item.
   */
  private long mDirtyFlags = -1L;

  public CountItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[2], the view found by the tv_count id, goes to the parent class. The array has 3
    // slots, matching the count given to mapBindings.
    super(bindingComponent, root, 0, (TextView) bindings[2]);
    this.llRoot = (ConstraintLayout) bindings[0];
    this.llRoot.setTag(null);
    this.tvCount = (TextView) bindings[1];
    this.tvCount.setTag(null);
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItem(@Nullable CustomerTypeCount Item) {
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after only setItem, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so the title is
    // re-read. A null item leaves itemTitle null, and null is still passed to the binder.
    app.dashboard2.CustomerTypeCount item = this.mItem;
    java.lang.String itemTitle = null;
    if ((dirtyFlags & 0x3L) != 0) {
      if (item != null) {
        // read item.title
        itemTitle = item.getTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBinder.setLabeledString(
          this.tvCount,
          this.tvCount.getResources().getString(R.string.common_title_tv),
          itemTitle);
    }
  }
}
