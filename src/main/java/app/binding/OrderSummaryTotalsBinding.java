/*
 * Fills an order-summary totals row from plain values set on it: count, amount, active flag, note,
 * size, total and label. None of these are observed objects. Each setter stores its value in the
 * base-class field, ORs its own dirty bit, announces the property and schedules a rebind.
 * executeBindings then rewrites only the views whose bits are set. Bit 0x80 is the
 * full-invalidation bit and belongs to every mask, so after invalidateAll every view is written.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.util2.UiHelper;

import com.dalveno.robiSfa.R;

public class OrderSummaryTotalsBinding extends ImsSummaryBySkuItemBinding
{
    /**
     * Both tables are null because each of the 7 views used by the constructor carries a binding
     * tag, and nothing is included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags;
    private final TextView mboundView2;

    public OrderSummaryTotalsBinding(final DataBindingComponent bindingComponent, final View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, OrderSummaryTotalsBinding.sIncludes, OrderSummaryTotalsBinding.sViewsWithIds));
    }

    private OrderSummaryTotalsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array)
    {
        // 0 observed slots: nothing here is watched for changes, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (LinearLayout) array[0], (TextView) array[5], (TextView) array[1], (TextView) array[3], (TextView) array[4], (TextView) array[6]);
        this.dirtyFlags = -1L;
        this.root.setTag(null);
        this.mboundView2 = (TextView)array[2];
        (this.mboundView2).setTag(null);
        this.amountView.setTag(null);
        this.rateView.setTag(null);
        this.totalView.setTag(null);
        this.noteView.setTag(null);
        this.labelView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2)
    {
        return false;
    }

    @Override
    public void setActive(final boolean active)
    {
        this.mActive = active;
        synchronized (this)
        {
            // Bit 0x4 controls only labelView's visibility.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setAmount(final double amount)
    {
        this.mAmount = amount;
        synchronized (this)
        {
            // Bit 0x2 rebuilds the amount text.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setCount(final Integer count)
    {
        this.mCount = count;
        synchronized (this)
        {
            // Bit 0x1 rewrites totalView.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setTotal(final double total)
    {
        this.mTotal = total;
        synchronized (this)
        {
            // Bit 0x20 rewrites labelView's text, but not its visibility.
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setNote(final String label)
    {
        this.mNote = label;
        synchronized (this)
        {
            // Bit 0x8 rewrites mboundView2.
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public void setSize(final Integer size)
    {
        this.mSize = size;
        synchronized (this)
        {
            // Bit 0x10 rewrites noteView.
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Integer count = super.mCount;
        String resolvedAmount = null;
        final double amount = super.mAmount;
        final boolean active = super.mActive;
        final String note = super.mNote;
        final Integer size = super.mSize;
        final double total = super.mTotal;
        final String label = super.mLabel;
        // Each mask is one setter bit plus 0x80. For example, after only setCount, countFlags is
        // the only nonzero mask and only totalView is rewritten.
        final long countFlags = dirtyFlags & 0x81L;
        final long amountFlags = dirtyFlags & 0x82L;
        if (amountFlags != 0x0L)
        {
            // The amount string is built only when needed, from the common_taka_tv resource and
            // the amount, through UiHelper.
            resolvedAmount = UiHelper.formatWithResolved(this.getRoot().getContext(), this.amountView.getResources().getString(R.string.common_taka_tv), amount);
        }
        final long activeFlags = dirtyFlags & 0x84L;
        final long sizeFlags = dirtyFlags & 0x90L;
        final long totalFlags = dirtyFlags & 0xA0L;
        final long labelFlags = dirtyFlags & 0xC0L;
        if ((dirtyFlags & 0x88L) != 0x0L)
        {
            final TextView view = this.mboundView2;
            // mboundView2 gets the note combined with the order_summary_from_tv label.
            ViewBinder.setOptionalLabeled(view, view.getResources().getString(R.string.order_summary_from_tv), note);
        }
        if (amountFlags != 0x0L)
        {
            ViewBinder.setResourceText(this.amountView, resolvedAmount);
        }
        if (labelFlags != 0x0L)
        {
            TextViewBindingAdapter.setText(this.rateView, label);
        }
        if (countFlags != 0x0L)
        {
            final TextView view = this.totalView;
            // totalView shows the count after its label resource, and noteView shows the size
            // after its own label.
            ViewBinder.setLabeledValue(view, view.getResources().getString(R.string.ims_summary_ims_count_colon), count);
        }
        if (sizeFlags != 0x0L)
        {
            final TextView view = this.noteView;
            ViewBinder.setLabeledValue(view, view.getResources().getString(R.string.order_summary_quantity_colon), size);
        }
        if (activeFlags != 0x0L)
        {
            // labelView gets its visibility from active and its text from total. The two are set
            // independently, so changing one leaves the other as it was.
            ViewBinder.setVisibleIfTrue(this.labelView, active);
        }
        if (totalFlags != 0x0L)
        {
            final TextView view = this.labelView;
            ViewBinder.setLabeledAmount(view, view.getResources().getString(R.string.order_summary_total_volume_tv), total);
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
            // Assigned, not ORed: 0x80 alone is enough because every mask includes it.
            this.dirtyFlags = 128L;
        }
        this.requestRebind();
    }
}
