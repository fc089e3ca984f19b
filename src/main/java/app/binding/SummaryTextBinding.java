/*
 * Binds a price, a quantity, an active flag and a total into three text views of a summary item.
 * Each setter stores its value, sets its own dirty bit and requests a rebind. executeBindings then
 * updates only the views whose inputs changed, using masks that pair each setter's bit with 0x20,
 * the bit invalidateAll sets. The footer view takes two inputs: its visibility follows active and
 * its text shows the labelled total.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

public class SummaryTextBinding extends ImsSummaryByUserItemBinding {

    private static final IncludedLayouts INCLUDES = null;

    /**
     * tvName has no binding tag, so it is found by id and placed in slot 4.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tvName, 4);
    }

    private long mDirtyFlags = -1L;
    public SummaryTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    /**
     * The view from slot 4 was found by id rather than by tag, so it has no tag to clear. That is
     * why only four views are cleared below.
     */
    private SummaryTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.container.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x20 lies in every mask in executeBindings, so a full invalidate refreshes all three views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setActive(boolean Active) {
        this.active = Active;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setQuantity(Integer Quantity) {
        this.quantity = Quantity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
    }

    @Override
    public void setPrice(double Price) {
        this.price = Price;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public void setTotal(double Total) {
        this.total = Total;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the flags are cleared, so a setter running during this pass leaves
        // its bit set for the next pass.
        Integer quantity = this.quantity;
        boolean active = this.active;
        double price = this.price;
        double total = this.total;
        if ((dirtyFlags & 0x24L) != 0) {
            ViewBinder.setLabeledAmount(this.labelView, this.labelView.getResources().getString(R.string.common_taka_tv), price);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ViewBinder.setLabeledValue(this.valueView, this.valueView.getResources().getString(R.string.ims_summary_ims_count_colon), quantity);
        }
        // The footer's visibility and text are set in separate branches. When both bits are set,
        // visibility is applied first.
        if ((dirtyFlags & 0x22L) != 0) {
            ViewBinder.setVisibleIfTrue(this.footerView, active);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBinder.setLabeledAmount(this.footerView, this.footerView.getResources().getString(R.string.order_summary_total_volume_tv), total);
        }
    }
}
