package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.generic.dto.AssetListDTO;
import com.dalveno.robiSfa.R;

/**
 * Binds one asset row: type, brand, model, retailer and size, all read from a single AssetListDTO.
 */
public class AssetItemBindingImpl extends AssetItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    
    static {
        // Slots 7 to 14 are found by id and must stay below the 15 passed to mapBindings. Slots 0
        // to 6 come from tags.
        viewsWithIds = new SparseIntArray();
        AssetItemBindingImpl.viewsWithIds.put(R.id.glEnd, 7);
        AssetItemBindingImpl.viewsWithIds.put(R.id.tvAssetTitle, 8);
        AssetItemBindingImpl.viewsWithIds.put(R.id.tvRetailerTitle, 9);
        AssetItemBindingImpl.viewsWithIds.put(R.id.tvModelTitle, 10);
        AssetItemBindingImpl.viewsWithIds.put(R.id.tvBrandTitle, 11);
        AssetItemBindingImpl.viewsWithIds.put(R.id.tvSizeTitle, 12);
        AssetItemBindingImpl.viewsWithIds.put(R.id.ivStatusTitle, 13);
        AssetItemBindingImpl.viewsWithIds.put(R.id.ivImage, 14);
    }
    
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;
    
    public AssetItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, AssetItemBindingImpl.includes, AssetItemBindingImpl.viewsWithIds));
    }
    
    private AssetItemBindingImpl(final DataBindingComponent dataBindingComponent, final View root, @NonNull final Object[] bindings) {
        // Superclass arguments are positional and twelve of them are TextViews, so a reordering
        // compiles but binds the wrong views.
        super(dataBindingComponent, root, 0, (Guideline)bindings[7], (ImageView)bindings[14], (TextView)bindings[13], (TextView)bindings[8], (TextView)bindings[1], (TextView)bindings[4], (TextView)bindings[11], (TextView)bindings[3], (TextView)bindings[10], (TextView)bindings[2], (TextView)bindings[9], (TextView)bindings[5], (TextView)bindings[12], (TextView)bindings[6]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        (this.rootLayout).setTag((Object)null);
        this.tvValue3.setTag((Object)null);
        this.tvValue4.setTag((Object)null);
        this.tvValue6.setTag((Object)null);
        this.tvValue8.setTag((Object)null);
        this.tvValue10.setTag((Object)null);
        this.tvValue12.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object variable, final int fieldId) {
        return false;
    }
    
    @Override
    public void setAsset(@Nullable final AssetListDTO asset) {
        this.asset = asset;
        synchronized (this) {
            // Bit 0x1 marks a new asset and 0x2 is full invalidation. executeBindings reacts to
            // either through the 0x3 mask.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(216);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AssetListDTO asset = this.asset;
        String assetTypeName = null;
        String size = null;
        String brand = null;
        String model = null;
        String retailerString = null;
        // Reading and writing share one mask, so all views update from one consistent set of
        // values.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            AssetListDTO.AssetTypeDto assetType = null;
            AssetListDTO.RetailerDto retailer = null;
            // A null asset leaves every value null, and the nested retailer and asset type are
            // then null as well.
            if (asset != null) {
                model = asset.getModel();
                retailer = asset.getRetailer();
                brand = asset.getBrand();
                size = asset.getSize();
                assetType = asset.getAssetType();
            }
            String code = null;
            String name = null;
            if (retailer != null) {
                name = retailer.getName();
                code = retailer.getCode();
            }
            if (assetType != null) {
                assetTypeName = assetType.getName();
            }
            // There is no space before the bracket: name "Store A" and code "R12" give "Store
            // A(R12)".
            retailerString = name + "(" + code + ")";
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ViewBinder.setResourceText(this.tvValue3, assetTypeName);
            ViewBinder.setResourceText(this.tvValue4, brand);
            ViewBinder.setResourceText(this.tvValue6, model);
            ViewBinder.setResourceText(this.tvValue8, retailerString);
            ViewBinder.setResourceText(this.tvValue10, size);
            ViewBinder.setResourceText(this.tvValue12, size);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }
}
