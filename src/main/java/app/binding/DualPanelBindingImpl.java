package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.robiSfa.R;

/**
 * Container for two included filter layouts. It has no variables of its own; each pass only
 * forwards to the included bindings.
 */
public class DualPanelBindingImpl extends DualPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots. The layout in slot 1 (llFilter) includes filter_top_layout in slot 2 and
        // filter_month_year_layout in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
                1,
                new String[]{"filter_top_layout", "filter_month_year_layout"},
                new int[]{2, 3},
                new int[]{R.layout.filter_top_layout, R.layout.filter_month_year_layout}
        );
        // No views are located by id alone; all slots come from tags and the includes.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;

    // Layout
    private final ScrollView scrollView;
    private final LinearLayout llFilter;

    public DualPanelBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 4,
                        sIncludes, sViewsWithIds
                )
        );
    }

    private DualPanelBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Two local fields: id 0 is the top layout binding and id 1 the month-year binding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2,
                (FilterMonthYearBinding) bindings[3],
                (FilterTopLayoutBinding) bindings[2]
        );
        // Both included bindings are linked here so they rebind with this one.
        setContainedBinding(this.leftPanel);
        setContainedBinding(this.rightPanel);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.llFilter = (LinearLayout) bindings[1];
        this.llFilter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFilterTopLayout((FilterTopLayoutBinding) object, fieldId);
            case 1:
                return onChangeFilterMonthYear((FilterMonthYearBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFilterMonthYear(FilterMonthYearBinding FilterMonthYear, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bits: 0x1 top layout, 0x2 month-year, 0x4 full rebind. executeBindings reads
                // none of them; setting any one only makes a pass run.
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterTopLayout(FilterTopLayoutBinding FilterTopLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both included layouts get the same lifecycle owner so their observations follow this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        this.rightPanel.setLifecycleOwner(lifecycleOwner);
        this.leftPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views of its own to bind. The pass clears the flags, then runs each included
            // binding's pending work.
            this.mDirtyFlags = 0;
        }

        ViewDataBinding.executeBindingsOn(rightPanel);
        ViewDataBinding.executeBindingsOn(leftPanel);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either included layout counts as pending here.
        if (this.rightPanel.hasPendingBindings()) {
            return true;
        }
        if (this.leftPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4;
        }
        // Both included layouts are invalidated so a full rebind reaches their views.
        rightPanel.invalidateAll();
        leftPanel.invalidateAll();
        requestRebind();
    }
}
