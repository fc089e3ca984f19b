/*
 * Fills a customer list row from three string variables and a customer object held by the parent
 * binding. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings takes and clears all bits under the lock, then updates only the views whose bit,
 * or the full-invalidate bit 0x10, is set. Views listed in viewsWithIds have layout IDs but no
 * bound expressions, so they are only looked up and passed to the parent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerTypeDTO;
import com.dalveno.robiSfa.R;

public class CustomerItemBinding extends ZeroInvoicedCustomerListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Maps layout IDs to slots 7 to 9, so mapBindings places these unbound views after the
        // root and the six bound views, filling the ten slots requested below.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.iv_customer, 7);
        viewsWithIds.put(R.id.tvAssetCount, 8);
        viewsWithIds.put(R.id.iv_order_add, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public CustomerItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private CustomerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Bound views carry a tag that mapBindings uses to find them, and the tag is cleared once
        // the lookup is done.
        this.rootLayout.setTag(null);
        this.tvCustomerCode.setTag(null);
        this.tvCustomerPhone.setTag(null);
        this.tvInvoiceAmount.setTag(null);
        this.tvInvoiceCount.setTag(null);
        this.tvCustomerAddress.setTag(null);
        this.tvInvoiceDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x10. Every mask in executeBindings includes
                // 0x10, so the next pass refreshes every bound view.
                mDirtyFlags = 0x10L;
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
    public void setCustomerName(@Nullable java.lang.String lastSellDate) {
        // The value is stored in customerName. executeBindings reads it as the last-sell-date
        // value that tvInvoiceCount shows with its label.
        this.customerName = lastSellDate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setCustomerCode(@Nullable java.lang.String customerCode) {
        this.customerCode = customerCode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setCustomerAddress(@Nullable java.lang.String customerAddress) {
        this.customerAddress = customerAddress;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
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
            // Copying and clearing in one locked step means a setter that runs during this pass
            // sets a bit that survives for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        java.lang.String lastSellDate = customerName;
        java.lang.String customerCode = this.customerCode;
        java.lang.String customerAddress = this.customerAddress;
        CustomerDTO customerDto = customer;
        CustomerTypeDTO customerDtoGetCustomerType = null;
        java.lang.String customerDtoGetMobile = null;
        java.lang.String customerDtoGetAddress = null;

        if ((dirtyFlags & 0x18L) != 0) {
                // A null customer leaves mobile, address and type null. Those nulls are still
                // passed to the view helpers below rather than skipped.
                if (customerDto != null) {
                        // read customerDto.getMobile()
                        customerDtoGetMobile = customerDto.getMobile();
                        // read customerDto.getAddress()
                        customerDtoGetAddress = customerDto.getAddress();
                        // read customerDto.getCustomerType()
                        customerDtoGetCustomerType = customerDto.getCustomerType();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            app.base.ViewBinder.setVisibleIfPresent(this.tvCustomerCode, customerDtoGetAddress);
            app.base.ViewBinder.setVisibleIfPresent(this.tvInvoiceAmount, customerDtoGetMobile);
            // tvInvoiceAmount gets two calls. The first sets its visibility from whether a mobile
            // number is present, and the second sets its labelled text from the mobile string
            // resource and the number.
            app.base.ViewBinder.setOptionalLabeled(this.tvInvoiceAmount, this.tvInvoiceAmount.getResources().getString(R.string.common_mobile_tv), customerDtoGetMobile);
            app.base.ViewBinder.setCustomerType(this.tvInvoiceDate, customerDtoGetCustomerType);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Example: setCustomerAddress sets bit 0x4, and 0x4 & 0x14 is non-zero while the other
            // three masks give zero, so only this block runs on that pass.
            app.base.ViewBinder.setTextOrHide(this.tvCustomerPhone, customerAddress);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            app.base.ViewBinder.setLabeledString(this.tvInvoiceCount, this.tvInvoiceCount.getResources().getString(R.string.customer_last_sell_date_tv), lastSellDate);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            app.base.ViewBinder.setTextOrHide(this.tvCustomerAddress, customerCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lastSellDate
        flag 1 (0x2L): customerCode
        flag 2 (0x4L): customerAddress
        flag 3 (0x8L): customerDto
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
