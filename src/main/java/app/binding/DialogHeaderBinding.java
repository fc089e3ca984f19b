/*
 * Concrete binding for a dialog header row that shows a title in tvMessage via
 * ViewBinder.setResourceText. A done button and a cancel icon are located by id and passed to
 * BottomSheetTopLayoutBinding. setTitle stores the title, sets dirty bit 0x1 and requests a
 * rebind, and executeBindings applies it on the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

public class DialogHeaderBinding extends BottomSheetTopLayoutBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The cancel icon and done button are found by id into slots 2 and 3 of the 4-slot array. Slot
    // 0 is the root and slot 1 is the tagged tvMessage.
    sViewsWithIds.put(R.id.iv_cancel, 2);
    sViewsWithIds.put(R.id.btn_done, 3);
  }

  @NonNull private final LinearLayout llRoot;
  private long mDirtyFlags = -1L;

  @NonNull private final TextView tvMessage;

  public DialogHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes the button before the icon, so slot 3 is passed ahead of slot 2.
    super(bindingComponent, root, 0, (Button) bindings[3], (ImageView) bindings[2]);
    this.llRoot = (LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.tvMessage = (TextView) bindings[1];
    this.tvMessage.setTag(null);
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
      // 0x2 is the full-rebind bit. Together with setTitle's 0x1, the 0x3 mask in executeBindings
      // covers both cases.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(183);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and zeroed in one locked step. A setTitle arriving during this pass
    // therefore sets a bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = this.mTitle;
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBinder.setResourceText(this.tvMessage, title);
    }
  }
}
