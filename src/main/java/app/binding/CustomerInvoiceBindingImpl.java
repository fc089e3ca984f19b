package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.robiSfa.R;

/**
 * Binds one CustomerInvoiceListDTO to a row of seven text views.
 */
public class CustomerInvoiceBindingImpl extends CustomerInvoiceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    // Bit 2 requests a full rebind; bit 1 marks a changed invoice.
    private long mDirtyFlags;

    public CustomerInvoiceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 8 slots: slot 0 is the root, slots 1 to 6 are the bound text views, and slot 7
        // is tv_dealer, found by id only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));

    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_dealer, 7);
    }
    private CustomerInvoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass constructor; tv_dealer (slot 7) is passed
        // fourth.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[6]
        );
        // All bits are set until invalidateAll narrows them to the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the mapping tag of each held view.
        this.rootLayout.setTag((Object) null);
        this.tvInvoiceNo.setTag((Object) null);
        this.tvInvoiceDate.setTag((Object) null);
        this.tvInvoiceAmount.setTag((Object) null);
        this.tvInvoiceStatus.setTag((Object) null);
        this.tvInvoiceCustomer.setTag((Object) null);
        this.tvInvoiceNote.setTag((Object) null);
        // Links the root view to this binding for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        // No observable fields are registered, so nested invoice changes never trigger a rebind;
        // setInvoice must be called again.
        return false;
    }

    @Override
    public void setInvoice(CustomerInvoiceListDTO invoice) {
        this.mInvoice = invoice;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setInvoice call during binding
        // schedules a new pass.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CustomerInvoiceListDTO invoice = this.mInvoice;
        CustomerInvoiceListDTO.UserDto invoiceTempCreatedBy = null;
        String CustomerInvoiceListDTOUserName = null;
        String invoiceInvoiceDate = null;
        String invoiceInvoiceStatus = null;
        Double invoiceInvoiceAmount = null;
        String invoiceInvoiceAmountString = null;
        String invoiceInvoiceCustomerName = null;
        String stringNameResourcesGetStringRInvoiceDistributor = null;
        CustomerInvoiceListDTO.EntityDto invoiceCustomer = null;
        CustomerInvoiceListDTO.EntityDto invoiceDistributor = null;
        // Mask 3 is invoice or full rebind. A null invoice or null nested object leaves its values
        // null.
        if ((dirtyFlags & 3L) != 0L) {
            if (invoice != null) {
                invoiceTempCreatedBy = invoice.getInvoiceCreatedBy();
                invoiceInvoiceDate = invoice.getCreatedAt();
                invoiceInvoiceStatus = invoice.getStatus();
                invoiceInvoiceAmount = invoice.getTotalAmount();
                invoiceCustomer = invoice.getCustomer();
                invoiceDistributor = invoice.getDistributor();
            }
            if (invoiceTempCreatedBy != null) {
                CustomerInvoiceListDTOUserName = invoiceTempCreatedBy.getName();
            }
            if (invoiceInvoiceAmount != null) {
                // Example: a total of 1250.0 is shown as "1250.0"; no currency or rounding is
                // applied.
                invoiceInvoiceAmountString = invoiceInvoiceAmount.toString();
            }
            if (invoiceCustomer != null) {
                invoiceInvoiceCustomerName = invoiceCustomer.getName();
            }
            if (invoiceDistributor != null) {
                stringNameResourcesGetStringRInvoiceDistributor = invoiceDistributor.getName();
            }
        }
        // All six views are rewritten on every pass that reaches here, with nulls for anything
        // missing.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.tvInvoiceNo, CustomerInvoiceListDTOUserName);
            TextViewBindingAdapter.setText(this.tvInvoiceDate, invoiceInvoiceCustomerName);
            ViewBinder.setFormattedText(this.tvInvoiceAmount, invoiceInvoiceDate);
            // The label comes from a string resource and the distributor name is passed beside it.
            ViewBinder.setLabeledString(this.tvInvoiceStatus, this.tvInvoiceStatus.getResources().getString(R.string.invoice_distributor_name), stringNameResourcesGetStringRInvoiceDistributor);
            TextViewBindingAdapter.setText(this.tvInvoiceCustomer, invoiceInvoiceStatus);
            TextViewBindingAdapter.setText(this.tvInvoiceNote, invoiceInvoiceAmountString);
        }
    }
}
