package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;

import com.dalveno.generic.dto.alviRoByOrder.AlviRoByOrderDetailsDTO;
import com.dalveno.robiSfa.R;

/**
 * Row binding for a returned item: product code, product name, unit price and return value.
 */
public class AlviRoItemBindingImpl extends AlviRoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Slots 5 to 9 are found by id, 1 to 4 are bound views, and 0 is the
        // root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivProductImage, 5);
        sViewsWithIds.put(R.id.clQtyValue, 6);
        sViewsWithIds.put(R.id.tvQuantityLabel, 7);
        sViewsWithIds.put(R.id.dividerVertical, 8);
        sViewsWithIds.put(R.id.tvValueLabel, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout root;
    // dirty flag
    private  long mDirtyFlags;
    public AlviRoItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, indices 0 to 9, matching the highest id slot above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AlviRoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed. onFieldChange always returns false,
        // and only setItem or invalidateAll cause a rebind.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (View) bindings[8]
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            );
        this.mDirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.totalView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and setItem sets 0x1. executeBindings tests both
                // with 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    @Override
    public void setItem(@Nullable AlviRoByOrderDetailsDTO.ItemDTO Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String productCode = null;
        String productName = null;
        double value = 0.0;
        double unit = 0.0;
        // Read once, so the whole pass uses a single item even if setItem runs meanwhile.
        AlviRoByOrderDetailsDTO.ItemDTO item = this.mItem;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the strings stay null and both amounts stay 0.0. These are still
            // written below, so a reused row does not keep the previous item's values.
            if (item != null) {
                unit = item.getUnit();
                productCode = item.getProductCode();
                productName = item.getProductName();
                value = item.getReturnValue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The label strings are read from resources on every pass, so they follow the current
            // locale.
            ViewBinder.setLabeledString(this.titleView, titleView.getResources().getString(R.string.common_code_tv), productCode
                );
            TextViewBindingAdapter.setText(this.subtitleView, productName);
            ViewBinder.setAmountWithCurrency(this.priceView, unit
                );
            ViewBinder.setLabeledAmount(this.totalView, totalView.getResources().getString(R.string.common_taka_tv), value
                );
        }
    }
}
