package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.robiSfa.R;

import app.base.ViewBinder;

/**
 * Item row binding in which only the selected flag reaches a view. It has no observed fields, so
 * onFieldChange always reports no change.
 */
@SuppressWarnings("unchecked")
public class AkijFlourOrderListItemLayoutBindingImpl extends AkijFlourOrderListItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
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

    @NonNull
    private final LinearLayout rootLayout;
    // one bit per observed value that needs rebinding; -1 marks everything dirty
    private long mDirtyFlags = -1L;

    public AkijFlourOrderListItemLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0, divider at 1, and id-only views at 2 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AkijFlourOrderListItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (View) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is a full rebind and 0x1 is a selected change. Mask 0x9 in executeBindings
            // covers both.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind is scheduled, so they see the new value already
        // stored.
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable FenroBexDto.FenroBexItemDto item) {
        // Only stores the item. No view here reads it, so no dirty bit is set and no rebind is
        // requested.
        this.mItem = item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean selected = this.mSelected;

        if ((dirtyFlags & 0x9L) != 0) {
            // A primitive, so with no setter call the first pass binds false.
            ViewBinder.setVisibleIfTrue(this.divider, selected);
        }
    }

}
