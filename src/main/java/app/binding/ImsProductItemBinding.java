/*
 * Binds one product row of an IMS detail list from two variables: a code string and a
 * ProductItemDto. setCode and setProduct store the value, mark bit 0x01 or 0x02, notify observers
 * and request a rebind, while invalidateAll marks 0x04. executeBindings reads the product's
 * quantities and name when the product bit or the full bit is dirty, and writes them to four views
 * through ViewBinder. The code goes to productNameText when the code bit or the full bit is dirty.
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

import com.dalveno.robiSfa.R;

import app.base.ViewBinder;

public class ImsProductItemBinding extends ImsProductItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the three guidelines are looked up by id, at slots 6 to 8. mapBindings fills slots
        // 0 to 5 without entries here.
        sViewsWithIds.put(R.id.glProductName, 6);
        sViewsWithIds.put(R.id.glOrderQty, 7);
        sViewsWithIds.put(R.id.glDeliveryQty, 8);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView orderQuantityText;
    @NonNull
    private final TextView productNameText;

    public ImsProductItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots: the root, five bound views at 1 to 5, and the guidelines at 6 to
        // 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ImsProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[4], (Guideline) bindings[8], (Guideline) bindings[7], (Guideline) bindings[6], (TextView) bindings[1], (TextView) bindings[3]);
        // Bound views carry a tag that mapBindings uses to find them, and that tag is cleared once
        // they are mapped.
        this.quantityInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderQuantityText = (TextView) bindings[2];
        this.orderQuantityText.setTag(null);
        this.productNameText = (TextView) bindings[5];
        this.productNameText.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x04 is set here. executeBindings tests it through both masks, 0x06 and 0x05,
            // so a full invalidate refreshes the product views and the code view.
            this.mDirtyFlags = 0x04L;
        }
        super.requestRebind();
    }

    @Override
    public void setCode(@Nullable java.lang.String Code) {
        this.mCode = Code;
        synchronized (this) {
            this.mDirtyFlags |= 0x01L;
        }
        // The numeric property id is passed to observers of this binding; setProduct uses its own
        // id.
        this.notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setProduct(@Nullable com.dalveno.generic.dto.ImsDetailsDTO.ProductItemDto Product) {
        this.mProduct = Product;
        synchronized (this) {
            this.mDirtyFlags |= 0x02L;
        }
        this.notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String code = this.mCode;
        // If product is null, these stay at 0 and null and are still passed to the views below.
        double productStockQuantity = 0;
        com.dalveno.generic.dto.ImsDetailsDTO.ProductDto dtoProduct = null;
        java.lang.String stringDtoProductName = null;
        int productOrderQuantity = 0;
        com.dalveno.generic.dto.ImsDetailsDTO.ProductItemDto product = this.mProduct;
        int dtoProductDeliveryQuantity = 0;
        java.lang.String stringDtoProductDeliveryQuantity = null;
        if ((dirtyFlags & 0x06L) != 0) {
            if (product != null) {
                // read product.stockQuantity
                productStockQuantity = product.getStockQuantity();
                // read product.deliveryQuantity
                dtoProductDeliveryQuantity = product.getDeliveryQuantity();
                // read product.orderQuantity
                productOrderQuantity = product.getOrderQuantity();
                // read product.product
                dtoProduct = product.getProduct();
            }

            // This runs even when product is null, so the input gets the text "0" instead of being
            // left unchanged.
            stringDtoProductDeliveryQuantity = java.lang.String.valueOf(dtoProductDeliveryQuantity);


            // dtoProduct is null either when product is null or when getProduct returned null, so
            // the name needs its own check.
            if (dtoProduct != null) {
                // read product.product.name
                stringDtoProductName = dtoProduct.getName();
            }
        }
        // Mask 0x06 matches setProduct (0x02) or a full invalidate (0x04). For example, after
        // setCode alone the flags are 0x01 and this block is skipped.
        if ((dirtyFlags & 0x06L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityInput, stringDtoProductDeliveryQuantity);
            ViewBinder.bindInteger(this.orderQuantityText, productOrderQuantity);
            ViewBinder.bindName(this.titleText, stringDtoProductName);
            ViewBinder.bindDouble(this.valueText, productStockQuantity);
        }
        // Mask 0x05 matches setCode (0x01) or a full invalidate (0x04), so a product change alone
        // leaves productNameText as it was.
        if ((dirtyFlags & 0x05L) != 0) {
            ViewBinder.bindText(this.productNameText, code);
        }
    }

}
