package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

/**
 * Wraps a single FrameLayout fragment container and has no variables. Bit 0x1 serves only as the
 * full-rebind marker.
 */
public class FrameLayoutBindingImpl extends FrameLayoutBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The container takes slot 1 and slot 0 is the root, so the array size passed below is 2.
    sViewsWithIds.put(R.id.fragment_container, 1);
  }

  @NonNull private final LinearLayout llRoot;

  private long mDirtyFlags = -1L;

  public FrameLayoutBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FrameLayoutBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0, so this binding never receives field change calls that matter.
    super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
    this.llRoot = (LinearLayout) bindings[0];
    this.llRoot.setTag(null);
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is nothing to react to.
    return false;
  }

  /**
   * Clearing the flag is enough: afterwards hasPendingBindings reports false until invalidateAll
   * sets the bit again.
   */
  @Override
  protected void executeBindings() {
    // nothing is bound here; only the pending state is cleared
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
