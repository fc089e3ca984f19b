package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.robiSfa.R;

/**
 * Filter screen built from two included layouts inside a scroll view: the top filter as
 * footerBinding and the month/year filter as headerBinding. It has no variables of its own. Bits 0x1
 * and 0x2 track the two includes and 0x4 a full refresh.
 */
public class HeaderFooterBindingImpl extends HeaderFooterBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        // Both includes sit inside view index 1 and bind to indices 2 and 3. The constructor
        // passes index 2 up as footerBinding and index 3 as headerBinding.
        INCLUDES.setIncludes(1, new String[]{"filter_top_layout", "filter_month_year_layout"},
                new int[]{2, 3},
                new int[]{R.layout.filter_top_layout, R.layout.filter_month_year_layout});
        VIEW_IDS = null;
    }

    // views
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.ScrollView mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public HeaderFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                          View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    // constructor
    private HeaderFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (app.binding.FilterMonthYearBinding) bindings[3],
                (app.binding.FilterTopLayoutBinding) bindings[2]
        );
        this.setContainedBinding(headerBinding);
        this.setContainedBinding(footerBinding);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // getters & setters
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner, so any LiveData they bind is observed over the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // This binding has nothing of its own to set, so a pass just flushes both includes.
        ViewDataBinding.executeBindingsOn(footerBinding);
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    // hasPendingBindings
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either include also counts as pending here.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // invalidateAll
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the includes as well makes a full refresh reach their views, not just this
        // root.
        footerBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    // onFieldChange
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is footerBinding (bit 0x1) and slot 1 is headerBinding (bit 0x2); only field id 0
        // sets a bit.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderLayout((FilterTopLayoutBinding) object, fieldId);
            case 1:
                return onChangeFooterLayout((FilterMonthYearBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFooterLayout(FilterMonthYearBinding headerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHeaderLayout(FilterTopLayoutBinding footerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
