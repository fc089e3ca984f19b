/*
 * Binds a filter screen whose scroll view wraps a LinearLayout holding two included layouts, a top
 * filter bar and a month/year picker. The screen has no bound views of its own. Its job is to keep
 * the two child bindings in step: it registers them as contained bindings, passes the lifecycle
 * owner to both, invalidates both, runs their pending bindings during its own pass, and includes
 * their state when reporting pending work. dirtyFlags uses bit 1 for field 0, bit 2 for field 1,
 * and bit 4 for invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.robiSfa.R;

public class FilterScreenBinding extends AbstractContentBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    private long dirtyFlags;
    private final ScrollView scrollRoot;
    private final LinearLayout contentLayout;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        // Both includes sit in the view at slot 1. filter_top_layout is mapped to slot 2 and
        // filter_month_year_layout to slot 3, which is what the constructor casts.
        includedLayouts.setIncludes(1, new String[]{"filter_top_layout", "filter_month_year_layout"}, new int[]{2, 3}, new int[]{R.layout.filter_top_layout, R.layout.filter_month_year_layout});
        viewIds = null;
    }

    public FilterScreenBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, includedLayouts, viewIds));
    }

    private FilterScreenBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // The 2 is the number of observed fields, which matches the two cases handled in
        // onFieldChange.
        super(dataBindingComponent, view, 2, (FilterMonthYearBinding)objectArray[3], (FilterTopLayoutBinding)objectArray[2]);
        this.dirtyFlags = -1;
        // Registering the children ties them to this binding, so they are included when the parent
        // binding is managed.
        this.setContainedBinding(this.contentBinding);
        this.setContainedBinding(this.footerBinding);
        this.scrollRoot = (ScrollView)objectArray[0];
        this.scrollRoot.setTag(null);
        this.contentLayout = (LinearLayout)objectArray[1];
        this.contentLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    private boolean onFilterTopChanged(FilterMonthYearBinding filterMonthYearBinding, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            // Only notification id 0 marks the binding dirty. Any other property change on the
            // child returns false and leaves the flags unchanged.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onFilterMonthYearChanged(FilterTopLayoutBinding filterTopLayoutBinding, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // Case 1 sets bit 2 and case 0 sets bit 1. Any other field id is ignored.
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                return this.onFilterTopChanged((FilterMonthYearBinding)object, n2);
            }
            case 0: {
                return this.onFilterMonthYearChanged((FilterTopLayoutBinding)object, n2);
            }
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so any lifecycle-aware values they observe stay tied
        // to this screen.
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
        this.contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // With no views of its own to update, the pass only clears the flags and flushes whatever
        // each child has pending.
        ViewDataBinding.executeBindingsOn(this.footerBinding);
        ViewDataBinding.executeBindingsOn(this.contentBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if either child still has a pending bind, even when its own
        // flags are zero.
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // Each child is invalidated before the parent's rebind is requested, so the flush in
        // executeBindings finds work in both.
        this.footerBinding.invalidateAll();
        this.contentBinding.invalidateAll();
        this.requestRebind();
    }
}
