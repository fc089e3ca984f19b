package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.robiSfa.R;

/**
 * Hosts two included layouts inside a scroll view. It binds no values of its own, and only
 * forwards invalidation, lifecycle and execution to the includes.
 */
public class DualIncludeBindingImpl extends DualIncludeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // There are four slots, 0 to 3: the scroll view, the inner LinearLayout, and the two
        // includes at 2 and 3. Both includes sit inside slot 1.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(1,
                new String[] {"filter_top_layout", "filter_month_year_layout"},
                new int[] {2, 3},
                new int[] {R.layout.filter_top_layout,
                        R.layout.filter_month_year_layout});
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DualIncludeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private DualIncludeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per include. The month-year binding is passed first and the top
        // layout second, matching the casts' types.
        super(bindingComponent, root, 2
            , (app.binding.FilterMonthYearBinding) bindings[3]
            , (app.binding.FilterTopLayoutBinding) bindings[2]
            );
        // Registering the includes lets their changes reach onFieldChange and lets
        // executeBindingsOn drive them.
        setContainedBinding(this.includeLeft);
        setContainedBinding(this.includeRight);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Scheduled last, so every view field is assigned before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full refresh rebinds their views as well.
        includeRight.invalidateAll();
        includeLeft.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here.
        if (includeRight.hasPendingBindings()) {
            return true;
        }
        if (includeLeft.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onIncludeLeftChange(app.binding.FilterMonthYearBinding includeLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    private boolean onIncludeRightChange(app.binding.FilterTopLayoutBinding includeRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the top layout and id 1 the month-year layout; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onIncludeRightChange((app.binding.FilterTopLayoutBinding) object, fieldId);
            case 1 :
                return onIncludeLeftChange((app.binding.FilterMonthYearBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed down so that observers inside the includes follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeRight.setLifecycleOwner(lifecycleOwner);
        includeLeft.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The own flags hold no bound values, so a pass only flushes both includes.
        executeBindingsOn(includeRight);
        executeBindingsOn(includeLeft);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeRight
        flag 1 (0x2L): includeLeft
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
