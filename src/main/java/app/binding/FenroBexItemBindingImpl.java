package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

/**
 * Order item row where only the selected flag reaches the views. 0x1 marks it changed and invalidateAll() sets
 * 0x8. executeBindings() acts on either (mask 0x9).
 */
public class FenroBexItemBindingImpl extends FenroBexItemBinding{

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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
    private long mDirtyFlags = -1;

    public FenroBexItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FenroBexItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // Slot 1, the line view, is the only slot besides the root that is not mapped by id, so it
        // is the only other view whose tag is cleared.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (View) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object variable, int bindingLocation) {
        return false;
    }

    @Override
    public void setOrderItem(com.dalveno.generic.dto.akijPlastics.FenroBexDto.FenroBexItemDto OrderItem) {
        // Stores the item without setting a dirty bit, and executeBindings() reads nothing from it.
        this.mOrderItem = OrderItem;
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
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
        boolean selected = this.mSelected;

        if ((dirtyFlags & 0x9L) != 0) {

            // The line visibility follows selected, which is false until setSelected is called.
            ViewBinder.setVisibleIfTrue(this.divider, selected);
        }
    }

}
