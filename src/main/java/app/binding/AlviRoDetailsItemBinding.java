/*
 * Shows one details item as a row: the product's name in one text view, and the item's quantity
 * and value in two others, each formatted by ViewBinder.setAmountWithCurrency. setDetailsItem
 * stores the item, raises bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags under the object lock and reads the item's fields
 * into locals. It then writes all three views whenever either bit was set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.ViewBinder;

public class AlviRoDetailsItemBinding extends app.binding.RetailerReturnDetailsProductItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.TextView productNameView;

    public AlviRoDetailsItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no includes and no id map, all four view slots are filled from the views' binding
        // tags: slot 0 is the layout, slot 1 the product name, and slots 2 and 3 the two amount
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AlviRoDetailsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.layoutContainer.setTag(null);
        this.productNameView = (android.widget.TextView) bindings[1];
        this.productNameView.setTag(null);
        this.textViewFirst.setTag(null);
        this.textViewSecond.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes all three views even before
        // any item is set; with no item, the name is null and both amounts are 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 0x2 alone is enough because executeBindings tests the
            // combined mask 0x3.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object var, int oldVal) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    public void setDetailsItem(@Nullable com.dalveno.generic.dto.AlviRoDetailsDTO.DetailsItemDto DetailsItem) {
        this.detailsItem = DetailsItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // detailsItem
        com.dalveno.generic.dto.AlviRoDetailsDTO.DetailsItemDto detailsItem = this.detailsItem;
        // These defaults stand when the item is null, so a missing item shows 0 for both amounts
        // instead of failing on a null read.
        double detailsItemValue = 0;
        // detailsItem.product
        com.dalveno.generic.dto.AlviRoDetailsDTO.ProductDto detailsItemProduct = null;
        // detailsItem.product.name
        java.lang.String detailsItemProductName = null;
        double detailsItemQuantity = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (detailsItem != null) {
                    // read detailsItem.value
                    detailsItemValue = detailsItem.getValue();
                    // read detailsItem.product
                    detailsItemProduct = detailsItem.getProduct();
                    // read detailsItem.quantity
                    detailsItemQuantity = detailsItem.getQuantity();
                }


                // The product can be null even when the item is not; the name then stays null and
                // the name view is given null text.
                if (detailsItemProduct != null) {
                    // read detailsItem.product.name
                    detailsItemProductName = detailsItemProduct.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productNameView, detailsItemProductName);
            ViewBinder.setAmountWithCurrency(this.textViewFirst, detailsItemQuantity);
            ViewBinder.setAmountWithCurrency(this.textViewSecond, detailsItemValue);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailsItem
        flag 1 (0x2L): null
    flag mapping end*/
}
