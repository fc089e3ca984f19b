/*
 * Shows a SalesQuery in three text views. The quantity goes into name as an amount with currency,
 * the amount goes into phone, and the distributor's name goes into email. setContact stores the
 * query, sets bit 0x1 and requests a rebind. executeBindings reads the query only when that bit or
 * the invalidation bit is set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.SalesQuery;
import com.dalveno.generic.dto.DistributorDTO;

public class DistributorInfoBinding extends ContactInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout summaryLayout;

    /**
     * Bits: 0x1 means the contact was replaced and 0x2 means full invalidation. The field starts
     * as all ones until invalidateAll narrows it.
     */
    private long dirtyFlags = -1L;

    public DistributorInfoBinding(DataBindingComponent bindingComponent, View root) {

        // Four slots: the root layout at 0 and the three text views at 1–3. No views are found by
        // id alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DistributorInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2 and 1 are passed in that order and end up as the name, phone and email
        // fields.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[1]);
        this.summaryLayout = (android.widget.LinearLayout) bindings[0];
        this.summaryLayout.setTag(null);
        this.name.setTag(null);
        this.phone.setTag(null);
        this.email.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setContact(SalesQuery contact) {

        this.mContact = contact;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        double amount = 0;
        DistributorDTO distributor = null;
        String distributorName = null;
        double quantity = 0;
        app.model.SalesQuery contact = this.mContact;

        // With a null contact, quantity and amount stay 0 and distributorName stays null. A
        // contact without a distributor still supplies its numbers, but the name stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (contact != null) {
                amount = contact.getAmount();
                quantity = contact.getQuantity();
                distributor = contact.getDistributor();
            }
            if (distributor != null) {
                distributorName = distributor.getName();
            }

        }
        // Uses the same mask as the read block, so the views are written only when their values
        // were just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            app.base.ViewBinder.setAmountWithCurrency(this.name, quantity);
            app.base.ViewBinder.setAmountText(this.phone, amount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, distributorName);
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
            // Assigns 0x2 alone, which passes the 0x3 mask, so all three texts are refreshed.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
