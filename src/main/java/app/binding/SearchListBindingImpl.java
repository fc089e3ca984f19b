package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

public class SearchListBindingImpl extends SearchListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root. The cancel button, search view and list take slots 1 to 3, so the array
   * holds 4.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_cancel, 1);
    sViewsWithIds.put(R.id.search_view, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }
  // views
  private final LinearLayout llRoot;

  private long mDirtyFlags = -1L;

  public SearchListBindingImpl(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SearchListBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The superclass order is button (1), list (3), search view (2). Swapping these casts would
    // mismatch the views.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (RecyclerView) bindings[3]
        , (SearchView) bindings[2]
        );
    // views initialize.
    this.llRoot = (LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The layout has no variables, so 0x1 is the only dirty bit. Assigning it discards older
        // bits.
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
    // No observable slots exist (count 0), so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions are bound here. Clearing the flags alone completes the pass.
      mDirtyFlags = 0;
    }
  }
}
