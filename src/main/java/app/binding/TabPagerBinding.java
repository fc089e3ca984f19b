/*
 * Binds a layout that holds a TabLayout and a ViewPager2 under a ConstraintLayout root. It has no
 * variables or observed fields, so its rebind only clears the single dirty bit and never writes to
 * a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public class TabPagerBinding extends TabPagerBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdsMap;

    static {
        // The tab strip and pager carry plain ids, so mapBindings puts them in slots 1 and 2 of a
        // three-slot array whose slot 0 is the root.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.tabLayout, 1);
        viewIdsMap.put(R.id.viewPager, 2);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public TabPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsMap));
    }

    private TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing is ever registered for observation, which is why
        // onFieldChange can return false unconditionally.
        super(bindingComponent, root, 0, (com.google.android.material.tabs.TabLayout) bindings[1], (androidx.viewpager2.widget.ViewPager2) bindings[2]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit makes hasPendingBindings report false after the first pass; only
        // invalidateAll sets the bit again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
