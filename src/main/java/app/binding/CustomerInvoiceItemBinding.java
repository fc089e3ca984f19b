/*
 * Binds one customer invoice row, where the only view driven from data is a divider whose
 * visibility follows the selected flag. setSelected records dirty bit 1 under the object lock and
 * requests a rebind, and invalidateAll sets bit 8 for a full rebind. executeBindings takes a
 * snapshot of the bits, clears them and updates the divider when either bit is set. The invoice is
 * only stored, so changing it marks nothing dirty and does not refresh the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.robiSfa.R;

public class CustomerInvoiceItemBinding extends InvoiceBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final LinearLayout layoutContainer;
    private long dirtyFlags;

    public CustomerInvoiceItemBinding(DataBindingComponent dataBindingComponent, View root) {
        // Nine slots: 0 is the root layout and 1 the divider, both found by their binding tags,
        // while 2 to 8 come from the id table below.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private CustomerInvoiceItemBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (TextView)bindings[6], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[4], (TextView)bindings[7], (TextView)bindings[5], (TextView)bindings[8], (View)bindings[1]);
        this.dirtyFlags = -1L;
        this.layoutContainer = (LinearLayout)bindings[0];
        // The tags on the root layout and divider are cleared once they are resolved into fields.
        this.layoutContainer.setTag((Object)null);
        this.divider.setTag((Object)null);
        this.setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit 8 and schedules the first binding pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

      boolean selected = this.selected;
        // Mask 9 is bits 1 and 8. For example, flags 1 from setSelected give 1 & 9 = 1, so the
        // divider is shown or hidden, while flags 0 skip it.
        boolean hasData = (dirtyFlags & 9L) != 0L;
        if (hasData) {
            ViewBinder.setVisibleIfTrue(this.divider, selected);
        }

    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setInvoice(CustomerInvoiceDTO invoice) {
        this.invoice = invoice;
    }

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_name, 2);
        VIEWS_WITH_IDS.put(R.id.tv_code, 3);
        VIEWS_WITH_IDS.put(R.id.tv_pack_size, 4);
        VIEWS_WITH_IDS.put(R.id.tv_retailer_price, 5);
        VIEWS_WITH_IDS.put(R.id.et_quantity, 6);
        VIEWS_WITH_IDS.put(R.id.tv_product_type, 7);
        VIEWS_WITH_IDS.put(R.id.tv_sub_total, 8);
    }
}
