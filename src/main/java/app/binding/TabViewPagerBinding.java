/*
 * Binds a layout made of a tab strip and a view pager, with no variables and no observed fields.
 * The private constructor receives both views from `mapBindings`, tags the root and calls
 * `invalidateAll`, which sets bit 0x1 and requests a rebind. `executeBindings` only clears the
 * bits, after which `hasPendingBindings` reports false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalveno.robiSfa.R;
import com.google.android.material.tabs.TabLayout;

public class TabViewPagerBinding extends BaseTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The view with id `tab_layout` goes to slot 1 of the two-slot array; slot 0 is cast to
        // the view pager.
        sViewsWithIds.put(R.id.tab_layout, 1);
    }
    // status bits
    private long mDirtyFlags = -1L;

    public TabViewPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TabViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so `onFieldChange` always returns false.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[1]
            , (ViewPager) bindings[0]
            );
        this.viewPager.setTag(null);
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
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so consuming the dirty bits is the whole pass; without this,
        // `hasPendingBindings` would stay true.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
