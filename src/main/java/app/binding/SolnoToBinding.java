/*
 * Binds a two-line title layout: two TextViews inside a ConstraintLayout root, plus a divider and
 * a LinearLayout that are reached by view id. Each setter stores its string, sets a dirty bit
 * under the lock and requests a rebind. executeBindings snapshots and clears the bits, then
 * rewrites only the TextView whose source changed. Bit 0x4 is the invalidate-all bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SolnoToBinding extends BaseTitleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the two id-only views to binding slots 3 and 4, after the views in slots 0 to 2 that the
   * constructor casts.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.divider, 3);
    sViewsWithIds.put(R.id.llSolnoToAndName, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public SolnoToBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SolnoToBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mTvFirst.setTag(null);
    this.mTvSecond.setTag(null);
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
  public void setTitle(@Nullable String Title) {
    // The argument is stored in mSubtitle with bit 0x2, so on the next pass it is written to
    // mTvFirst.
    this.mSubtitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(@Nullable String Subtitle) {
    // The argument is stored in mTitle with bit 0x1, so on the next pass it lands in mTvSecond.
    this.mTitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String Title = mTitle;
    java.lang.String Subtitle = mSubtitle;
    // Mask 0x6 fires on bit 0x2 or on invalidate-all. For flags 0x1 alone, 0x1 & 0x6 is 0, so
    // mTvFirst is left untouched.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.mTvFirst, Subtitle);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.mTvSecond, Title);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Title
      flag 1 (0x2L): Subtitle
    flag mapping end*/
}
