package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerTypeDTO;
import com.dalveno.robiSfa.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util2.UiHelper;

/**
 * Binds a customer row from CustomerDTO. The image view has an id only and gets nothing from this
 * binding.
 */
public class PendingCustomerListItemBindingImpl extends PendingCustomerListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 4 comes after the tagged views at 0 to 3.
        sViewsWithIds.put(R.id.iv_customer, 4);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public PendingCustomerListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PendingCustomerListItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (android.widget.ImageView) bindings[4],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[3]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName.setTag(null);
        this.tvCode.setTag(null);
        this.tvAddress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 means customer replaced and 0x2 means full refresh. Every expression tests 0x3,
            // so either bit rebinds all three text views.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CustomerDTO customer = this.customer;
        java.lang.String customerTypeCustomerTypeName = null;
        java.lang.String customerName = null;
        java.lang.String customerCustomerCode = null;
        java.lang.String customerCodeText = null;
        CustomerTypeDTO customerCustomerType = null;
        java.lang.String customerTypeText = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if (customer != null) {
                // read customer.customerCode
                customerCustomerCode = customer.getCustomerCode();
                // read customer.customerName
                customerName = customer.getCustomerName();
                // read customer.customerType
                customerCustomerType = customer.getCustomerType();
            }


            // formatWithRef runs even when the customer or its code is null, so the label is
            // formatted with a null value.
            customerCodeText = UiHelper.formatWithRef(getRoot().getContext(), this.tvName.getResources().getString(R.string.customer_code_tv), customerCustomerCode);
            // A missing customer type leaves the type name null before it is formatted.
            if (customerCustomerType != null) {
                // read customer.customerType.customerTypeName
                customerTypeCustomerTypeName = customerCustomerType.getCustomerTypeName();
            }
            customerTypeText = UiHelper.formatWithRef(getRoot().getContext(), this.tvAddress.getResources().getString(R.string.customer_type_tv), customerTypeCustomerTypeName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Going by the code, tvName shows the labelled customer code and tvCode shows the
            // customer name.
            TextViewBindingAdapter.setText(this.tvName, customerCodeText);
            ViewBinder.setResourceText(this.tvCode, customerName);
            TextViewBindingAdapter.setText(this.tvAddress, customerTypeText);
        }
    }
}
