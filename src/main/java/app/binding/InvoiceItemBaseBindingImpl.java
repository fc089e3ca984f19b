package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.robiSfa.R;

/**
 * Binds only the footer visibility; every other view in the row is set elsewhere.
 */
public class InvoiceItemBaseBindingImpl extends InvoiceItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 10 are views with no binding expression; slot 0 is the root and slot 1 the
        // footer, 11 slots in all.
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_code, 3);
        sViewsWithIds.put(R.id.tv_pack_size, 4);
        sViewsWithIds.put(R.id.tv_retailer_price, 5);
        sViewsWithIds.put(R.id.et_quantity, 6);
        sViewsWithIds.put(R.id.tv_product_type, 7);
        sViewsWithIds.put(R.id.et_offer_price, 8);
        sViewsWithIds.put(R.id.tv_discount_amount, 9);
        sViewsWithIds.put(R.id.tv_sub_total, 10);
    }

    private final LinearLayout rootLayout;

    /**
     * Dirty bits: 0x1 showFooter, 0x8 full rebind; the mask 0x9 reacts to either.
     */
    private long mDirtyFlags = -1L;

    public InvoiceItemBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private InvoiceItemBaseBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The casts follow the superclass parameter order, not the slot order. The first two are
        // et_offer_price (8) and et_quantity (6).
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[8],
                (TextView) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[9],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[7],
                (TextView) bindings[5],
                (TextView) bindings[10],
                (View) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerView.setTag(null);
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
        synchronized (this) {
            // 0x8 is the full rebind bit and is included in the 0x9 mask.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object object, int fieldId) {
        switch (id) {
        }
        return false;
    }

    @Override
    public void setCustomerInvoice(CustomerInvoiceListDTO customerInvoice) {
        this.customerInvoice = customerInvoice;
    }

    @Override
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showFooter = this.showFooter;
        if ((dirtyFlags & 0x9L) != 0) {
            // The footer is visible only while showFooter is true.
            ViewBinder.setVisibleIfTrue(this.footerView, showFooter);
        }
    }
}
