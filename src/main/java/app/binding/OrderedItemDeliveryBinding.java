/*
 * Binds a layout for one OrderedItem, writing its product name, ordered quantity and stock
 * quantity, plus a separate text string that goes to unitText. It observes no LiveData, so only
 * the two setters and invalidateAll mark mDirtyFlags. executeBindings then refreshes just the
 * views behind the bits that were set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.generic.dto.microservice.OrderedItemsForDeliveryInfoDto;
import com.dalveno.robiSfa.R;

public class OrderedItemDeliveryBinding extends OrderItemEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id land in slots 5 to 8 of the mapped array, while slots 0 to 4 hold the
        // tagged views that the bindings write to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.glProductName, 5);
        sViewsWithIds.put(R.id.glOrderQty, 6);
        sViewsWithIds.put(R.id.glDeliveryQty, 7);
        sViewsWithIds.put(R.id.etDeliveryQuantity, 8);
    }

    private final TextView quantityText;
    private final TextView unitText;
    private final ConstraintLayout rootLayout;

    // bit 0: text, bit 1: ordered item, bit 2: rebind everything
    private long mDirtyFlags = -1L;

    public OrderedItemDeliveryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private OrderedItemDeliveryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (EditText) bindings[8]
                , (Guideline) bindings[7]
                , (Guideline) bindings[6]
                , (Guideline) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.quantityText = (TextView) bindings[2];
        this.quantityText.setTag(null);
        this.unitText = (TextView) bindings[4];
        this.unitText.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setText(@Nullable String value) {
        this.text = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setOrderedItem(@Nullable OrderedItemsForDeliveryInfoDto.OrderedItem value) {
        this.orderedItem = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;
        OrderedItemsForDeliveryInfoDto.OrderedItem orderedItem = this.orderedItem;
        int countAmount = 0;
        double stockQty = 0;
        String resource = null;
        // The text uses the mask 0x1 | 0x4 and the item uses 0x2 | 0x4. For example, setText alone
        // leaves 0x1, so only unitText is rewritten, while the 0x4 from invalidateAll rewrites
        // every view.
        boolean dirtyFlagsText = (dirtyFlags & 0x5L) != 0;
        boolean dirtyFlagsOrderItem = (dirtyFlags & 0x6L) != 0;
        // When the item bit is set but the item is null, the defaults stay: a count of 0, a null
        // name and a stock of 0.0 are still written over the previous values.
        if (dirtyFlagsOrderItem && orderedItem != null) {
            resource = orderedItem.getProductName();
            stockQty = orderedItem.getStockQuantity();
            countAmount = orderedItem.getQuantity();
        }
        if (dirtyFlagsOrderItem) {
            ViewBinder.setCountAmount(this.quantityText, countAmount);
            ViewBinder.setResourceText(this.titleView, resource);
            ViewBinder.bindDouble(this.subtitleView, stockQty);
        }
        if (dirtyFlagsText) {
            // Runs under its own mask, so changing the text never rewrites the item views.
            ViewBinder.setTextOrHide(this.unitText, text);
        }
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
            // Replaces the flags with the rebind-everything bit instead of ORing it in. Since 0x4
            // lies in both masks, the next pass redraws every bound view.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
