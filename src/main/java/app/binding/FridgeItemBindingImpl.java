package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.microservice.FridgeDto;
import com.dalveno.robiSfa.R;

import app.base.ViewBinder;

/**
 * Binding that shows the details of a {@link FridgeDto FridgeDto}.
 * It extends {@link FridgeItemBinding FridgeItemBinding}; set the data with
 * {@link #setFridge(FridgeDto)} so that the views are rebound.
 */
public class FridgeItemBindingImpl extends FridgeItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slots 8 to 14 are found by id. Slots 0 to 7 are the root and the seven bound value
        // views, found by tag.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.glEnd, 8);
        viewIdMap.put(R.id.tvRetailerTitle, 9);
        viewIdMap.put(R.id.tvModelTitle, 10);
        viewIdMap.put(R.id.tvBrandTitle, 11);
        viewIdMap.put(R.id.tvSizeTitle, 12);
        viewIdMap.put(R.id.ivImage, 13);
        viewIdMap.put(R.id.ivEditImage, 14);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * All bits set until the first executeBindings runs.
     */
    private long dirtyFlags = -1;

    public FridgeItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots, indices 0 to 14; raising an index in viewIdMap means raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIdMap));
    }

    private FridgeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the parent constructor. A swapped index passes the wrong view
        // or fails the cast at construction.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Guideline) bindings[8], (android.widget.ImageView) bindings[14], (android.widget.ImageView) bindings[13], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the views bound in executeBindings carry a tag; clear it once they are found.
        this.tvValue1.setTag(null);
        this.tvValue3.setTag(null);
        this.tvValue5.setTag(null);
        this.tvValue6.setTag(null);
        this.tvValue7.setTag(null);
        this.tvValue9.setTag(null);
        this.tvValue11.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // setters
    @Override
    public void setFridge(@Nullable FridgeDto _fridge) {
        this.fridge = _fridge;
        synchronized (this) {
            // Bit 0x8 marks the fridge. invalidateAll uses 0x10, and the lower bits are never set
            // here.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field variables
        String serialIt = null;
        // Kept as Integer so a missing purchase year stays null instead of becoming 0.
        Integer purchasedYearIt = null;
        String modelIt = null;
        String nameItOne = null;
        String brandIt = null;
        String sizeIt = null;
        FridgeDto fridgeDto = fridge;
        String nameIt = null;
        // other variables
        FridgeDto.Retailer retailerIt = null;

        // 0x18 covers 0x8 (fridge set) and 0x10 (invalidateAll).
        if ((dirtyFlags & 0x18L) != 0) {
            // A null fridge leaves every local null, so all value views are bound with null.
            if (fridgeDto != null) {
                // read FridgeItemBindingImpl.fridge.serial
                serialIt = fridgeDto.getSerial();
                // read FridgeItemBindingImpl.fridge.purchaseYear
                purchasedYearIt = fridgeDto.getPurchaseYear();
                // read FridgeItemBindingImpl.fridge.model
                modelIt = fridgeDto.getModel();
                // read FridgeItemBindingImpl.fridge.retailer
                retailerIt = fridgeDto.getRetailer();
                // read FridgeItemBindingImpl.fridge.brand
                brandIt = fridgeDto.getBrand();
                // read FridgeItemBindingImpl.fridge.size
                sizeIt = fridgeDto.getSize();
            }

            // With no retailer, or no fridge at all, the retailer name stays null.
            if (retailerIt != null) {
                // read FridgeItemBindingImpl.fridge.retailer.name
                nameItOne = retailerIt.getName();
            }
            // read FridgeItemBindingImpl.fridge.retailer != null ? FridgeItemBindingImpl.fridge.retailer.name : null
            nameIt = nameItOne;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBinder.setResourceText(this.tvValue1, brandIt);
            ViewBinder.setResourceText(this.tvValue3, modelIt);
            // The purchase year decides the visibility of both tvValue5 and tvValue6. Only
            // tvValue5 gets the year as text.
            ViewBinder.setVisibleIfPresent(this.tvValue5, purchasedYearIt);
            ViewBinder.setCountText(this.tvValue5, purchasedYearIt);
            ViewBinder.setVisibleIfPresent(this.tvValue6, purchasedYearIt);
            ViewBinder.setResourceText(this.tvValue7, nameIt);
            ViewBinder.setResourceText(this.tvValue9, sizeIt);
            ViewBinder.setResourceText(this.tvValue11, serialIt);
        }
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
            // Replaces any pending bits; 0x10 alone re-runs every binding.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }


}
