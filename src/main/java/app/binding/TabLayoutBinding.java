/*
 * Binds a ViewPager root and a TabLayout that have no bound values. The constructor maps slot 0 to
 * the root ViewPager by its tag and slot 1 to the tab layout by id, and passes both to
 * ActivityOrderSummaryBinding. A binding pass has nothing to write, so the dirty flag only records
 * whether invalidateAll has run since the last pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalveno.robiSfa.R;
import com.google.android.material.tabs.TabLayout;

public class TabLayoutBinding extends ActivityOrderSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tab_layout, 1);
    }
    /**
     * Starts with every bit set. invalidateAll() in the constructor then overwrites it with 1.
     */
    private long mDirtyFlags = -1L;

    public TabLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // There are two slots: 0 for the root ViewPager and 1 for the tab layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    
    private TabLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TabLayout) bindings[1], (ViewPager) bindings[0]);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed object can report a change.
        return false;
    }

	/**
	 * executeBindings() only clears the dirty bits here.
	 */
	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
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
            // hasPendingBindings returns true until the next executeBindings resets this to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
