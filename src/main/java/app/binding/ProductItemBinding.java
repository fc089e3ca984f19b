/*
 * Binds a product row whose only bound value is the selected flag, which controls the divider's
 * visibility. The flag's field lives in ReportItemBinding; this class only decides, through its
 * dirty bits, when executeBindings rereads it. The other nine views are found by id and handed to
 * the base class without bound values.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProductItemBinding extends ReportItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_name, 2);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_code, 3);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_pack_size, 4);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_retailer_price, 5);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.et_quantity, 6);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_product_type, 7);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.et_offer_price, 8);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_discount_amount, 9);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_sub_total, 10);
    }

    // views
    private final android.widget.LinearLayout itemLayout;

    /**
     * Starts as all ones, so the binding is pending until the constructor's invalidateAll narrows
     * it to 0x4.
     */
    private long dirtyFlags = -1L;

    public ProductItemBinding(DataBindingComponent bindingComponent, View root) {

        // Eleven slots: the root layout at 0, the divider at 1, and the views found by id at 2–10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Constructor arguments follow the base class's parameter order, not slot order, so each
        // index must match the view the base class expects in that position.
        super(bindingComponent, root, 0,
                (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[9],
                (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[5],
                (TextView) bindings[10], (View) bindings[1]);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        boolean selected = this.mSelected;

        // Runs when bit 0x1 or the invalidation bit 0x4 is set, and reads mSelected as the base
        // class currently holds it.
        if ((dirtyFlags & 0x5L) != 0) {

            app.base.ViewBinder.setVisibleIfTrue(this.divider, selected);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including before the first pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes the 0x5 mask, so the next pass reapplies the divider visibility.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
