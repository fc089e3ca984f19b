package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public class FrameContainerBindingImpl extends FrameContainerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root LinearLayout and slot 1 the fragment container, so the array size is 2.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_container, 1);
  }
  // views
  private final LinearLayout llContainer;

  private long mDirtyFlags = -1L;

  public FrameContainerBindingImpl(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FrameContainerBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The 0 means no observable slots, so onFieldChange never gets a change to report.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        );
    // views initialize.
    this.llContainer = (LinearLayout) bindings[0];
    this.llContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The layout has no variables, so 0x1 is the only dirty bit and is assigned rather than
        // OR-ed.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate. Clearing the flags only marks the pass finished.
      mDirtyFlags = 0;
    }
  }
}
