package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.BrareZaDetailDTO;
import com.dalveno.robiSfa.R;

public class BrareZaDetailBindingImpl extends BrareZaDetailBinding {

    private static final IncludedLayouts INCLUDES = null;

    /**
     * Slots 6 to 11 hold views found by id only; slots 0 to 5 are the root and the five bound text
     * views, 12 slots in all.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.et_unit, 6);
        VIEW_IDS.put(R.id.ll_pack, 7);
        VIEW_IDS.put(R.id.et_pack, 8);
        VIEW_IDS.put(R.id.ll_volume, 9);
        VIEW_IDS.put(R.id.et_volume, 10);
        VIEW_IDS.put(R.id.horizontal_line_view, 11);
    }
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;
    public BrareZaDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }
    private BrareZaDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the pack EditText is
        // slot 8 but comes first.
        super(bindingComponent, root, 0
            , (EditText) bindings[8]
            , (EditText) bindings[6]
            , (EditText) bindings[10]
            , (View) bindings[11]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAmount.setTag(null);
        this.tvItemName.setTag(null);
        this.tvTax.setTag(null);
        this.tvTotal.setTag(null);
        this.tvUnit.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame is bound even before a detail is set.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 forces a full rebind; bit 0x2 is the project demand detail, so
            // executeBindings tests mask 0x6.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setBrareZaDetail(BrareZaDetailDTO BrareZaDetail) {
        this.brareZaDetail = BrareZaDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one value even if the setter runs again
        // meanwhile.
        BrareZaDetailDTO brareZaDetail = this.brareZaDetail;
        String brareZaDetailProductMeasurementUnitForPack = null;
        String brareZaDetailProductMeasurementUnitForUnit = null;
        String brareZaDetailProductName = null;
        String brareZaDetailProductMeasurementUnit = null;
        String brareZaDetailProductCode = null;
        ProductDTO brareZaDetailProduct = null;

        if ((dirtyFlags & 0x6L) != 0) {
            // A null detail or a detail with no product leaves every string null, and each text
            // view is then set with null.
            if (brareZaDetail != null) {
                brareZaDetailProduct = brareZaDetail.getProduct();
            }

            if (brareZaDetailProduct != null) {
                brareZaDetailProductMeasurementUnitForPack = brareZaDetailProduct.getMeasurementUnitForPack();
                brareZaDetailProductMeasurementUnitForUnit = brareZaDetailProduct.getMeasurementUnitForUnit();
                brareZaDetailProductName = brareZaDetailProduct.getName();
                brareZaDetailProductMeasurementUnit = brareZaDetailProduct.getMeasurementUnit();
                brareZaDetailProductCode = brareZaDetailProduct.getCode();
            }

            // The product code is replaced by its formatted form and runs through formatWithRef
            // even when the code is null, so tvTax never shows the raw code.
            brareZaDetailProductCode = UiHelper.formatWithRef(this.getRoot().getContext(), this.tvTax.getResources().getString(R.string.common_code_tv), brareZaDetailProductCode);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Views get the product fields as the code shows: tvAmount the pack measurement unit,
            // tvTotal the unit measurement unit, tvUnit the measurement unit.
            ViewBinder.setResourceText(this.tvAmount, brareZaDetailProductMeasurementUnitForPack);
            ViewBinder.setResourceText(this.tvItemName, brareZaDetailProductName);
            ViewBinder.setResourceText(this.tvTax, brareZaDetailProductCode);
            ViewBinder.setResourceText(this.tvTotal, brareZaDetailProductMeasurementUnitForUnit);
            ViewBinder.setResourceText(this.tvUnit, brareZaDetailProductMeasurementUnit);
        }
    }
}
