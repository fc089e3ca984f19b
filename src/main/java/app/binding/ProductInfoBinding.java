/*
 * Binds a SalesContext to a three-line product info layout whose text views come from
 * RouteBaseBinding. The amount goes to routeNameText with a currency, the quantity to
 * routeCodeText and the product's name to routeVolumeText. No field is observed, so the views
 * change only when setViewModel or invalidateAll requests a new pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.model.SalesContext;

public class ProductInfoBinding extends RouteBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ProductInfoBinding(DataBindingComponent bindingComponent, View root) {
        // There are four slots, the root and three text views, all found by layout tag since
        // sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProductInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag((Object) null);
        routeNameText.setTag((Object) null);
        routeCodeText.setTag((Object) null);
        routeVolumeText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so changes inside the SalesContext are not seen until
        // setViewModel is called again.
        return false;
    }

    @Override
    public void setViewModel(SalesContext viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // Field Declarations
        double viewModelQuantity = 0.0;
        java.lang.String viewModelProductName = null;
        double viewModelTotal = 0.0;
        com.dalveno.generic.dto.ProductDTO viewModelProduct = null;
        app.model.SalesContext viewModel = this.mViewModel;


        // 0x3 covers both bits, so either a new view model or invalidateAll rereads all three
        // values.
        if ((dirtyFlags & 0x3L) != 0) {

            // With no view model the two numbers stay 0.0 and the name stays null, so the amount
            // views receive 0.0 and the name view receives null.
            if (viewModel != null) {
                // read viewModel.quantity
                viewModelQuantity = viewModel.getQuantity();
                // read viewModel.amount
                viewModelTotal = viewModel.getAmount();
                // read viewModel.product
                viewModelProduct = viewModel.getProduct();
            }


            // A view model with no product still passes on its amount and quantity; only the name
            // is null.
            if (viewModelProduct != null) {
                // read viewModel.product.name
                viewModelProductName = viewModelProduct.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBinder.setAmountWithCurrency(this.routeNameText, viewModelTotal);
            ViewBinder.setAmountText(this.routeCodeText, viewModelQuantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeVolumeText, viewModelProductName);
        }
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
            // 0x2 is the invalidate bit, which lies inside the 0x3 mask used by executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/


    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
