/*
 * Concrete binding for a product search layout with a cancel button, a search view and a recycler
 * view, built on RtmOrderFilterDialogFragmentBinding. It finds those views by id, hands them to
 * the superclass and keeps the root LinearLayout itself. No data is bound: the dirty flag only
 * records that a rebind was requested, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public class SearchProductsBinding extends RtmOrderFilterDialogFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includeLayouts = null;

  /**
   * Maps view ids to slots in the bindings array; slot 0 holds the root, which is why four slots
   * are requested below.
   */
  @Nullable
  private static final SparseIntArray viewIdsMap = new SparseIntArray();

  static {
    viewIdsMap.put(R.id.btn_cancel, 1);
    viewIdsMap.put(R.id.search_view, 2);
    viewIdsMap.put(R.id.recycler_view, 3);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with the single 0x1
   * bit.
   */
  private long dirtyFlags = -1L;

  public SearchProductsBinding(@Nullable
      DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includeLayouts, viewIdsMap));
  }

  private SearchProductsBinding(@Nullable
      DataBindingComponent bindingComponent, @NonNull View root, @NonNull
      Object[] bindings) {
    // Zero local fields are observed, which is why onFieldChange returns false. Slots 1, 3 and 2
    // go to the button, recycler and search view arguments, in that order.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[3], (androidx.appcompat.widget.SearchView) bindings[2]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
