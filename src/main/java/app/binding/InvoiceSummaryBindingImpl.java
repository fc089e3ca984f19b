package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalveno.robiSfa.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Tab layout plus pager with no bound expressions. The flags only record whether a pass is
 * pending.
 */
public class InvoiceSummaryBindingImpl extends InvoiceSummaryBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * The tab layout takes index 1. The pager is the root at index 0.
     */
    static
    {
        (sViewsWithIds = new SparseIntArray()).put(R.id.tab_layout, 1);
    }

    private long dirtyFlags;

    public InvoiceSummaryBindingImpl(final DataBindingComponent bindingComponent, final View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, InvoiceSummaryBindingImpl.sIncludes, InvoiceSummaryBindingImpl.sViewsWithIds));
    }

    private InvoiceSummaryBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] array)
    {
        // Zero observable slots, so onFieldChange never has a change to report.
        super(bindingComponent, root, 0, (TabLayout) array[1], (ViewPager) array[0]);
        this.dirtyFlags = -1L;
        this.pager.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2)
    {
        return false;
    }

    @Override
    protected void executeBindings()
    {
        // Nothing to bind. Clearing the flags lets hasPendingBindings return false afterwards.
        synchronized (this)
        {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 1 marks a single pass as pending.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
