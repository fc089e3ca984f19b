/*
 * Implements ReturnListBinding for one row of a return list. setReturnList stores an
 * AlviRoListDTO, sets a dirty bit and requests a rebind, and executeBindings later copies the
 * DTO's values into the row's text views through ViewBinder helpers. The state shared between them
 * is mDirtyFlags. The constructor seeds 0x2 through invalidateAll, the setter adds 0x1, and
 * executeBindings takes and clears the bits under the instance lock. No observable fields are
 * tracked, so changes made inside the DTO show only after setReturnList or invalidateAll runs
 * again.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.util2.DateUtils;

import com.dalveno.generic.dto.AlviRoListDTO;
import com.dalveno.robiSfa.R;

/**
 * Binds one AlviRoListDTO row: approval, customer, distributor, return date and return
 * value.
 */
public class AlviRoListItemBinding extends ReturnListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 6 is the only id-mapped view. Slots 0 to 5 are not in this map and are read below
        // as the root and the bound text views.
        sViewsWithIds.put(R.id.guideline, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public AlviRoListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 7 covers every index the private constructor reads, 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AlviRoListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to ReturnListBinding's constructor by position, so reordering these casts would
        // give each base field the wrong view. A localFieldCount of 0 agrees with onFieldChange
        // never observing anything.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the markers that mapBindings used to find these views, so no binding tag stays on
        // them after mapping.
        this.rootLayout.setTag(null);
        this.dateView.setTag(null);
        this.customerView.setTag(null);
        this.totalView.setTag(null);
        this.statusView.setTag(null);
        this.remarksView.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first binding pass finds all views
        // in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x2 alone passes the 0x3 test in executeBindings, so the
            // next pass rewrites every view.
            mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter that runs while the views are being written
        // sets its bit again and asks for another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // returnList
        AlviRoListDTO returnList = this.returnList;
        // returnList.getApproved()
        java.lang.Boolean returnListGetApproved = null;
        // returnList.getReturnDate()
        java.lang.String returnListGetReturnDate = null;
        // returnList.getCustomer()
        AlviRoListDTO.CustomerDto returnListGetCustomer = null;
        // returnList.getReturnValue()
        double returnListGetReturnValue = 0.0;
        // returnList.getDistributor()
        AlviRoListDTO.DistributorDto returnListGetDistributor = null;
        // formatted returnList.getReturnDate()
        java.lang.String dateReturnListGetReturnDate = null;
        // returnList.getCustomer().getName()
        java.lang.String returnListGetCustomerName = null;
        // returnList.getDistributor().getName()
        java.lang.String returnListGetDistributorName = null;

        // Example: right after construction dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so this branch
        // runs even while returnList is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (returnList != null) {
                returnListGetApproved = returnList.getApproved();
                returnListGetReturnDate = returnList.getReturnDate();
                returnListGetReturnValue = returnList.getReturnValue();
                returnListGetCustomer = returnList.getCustomer();
                returnListGetDistributor = returnList.getDistributor();
            }

            // Runs even when returnList is null, and then DateUtils.formatDate receives null.
            dateReturnListGetReturnDate = DateUtils.formatDate(returnListGetReturnDate);
            // Customer and distributor are nested objects that may each be null. Their names then
            // stay null and are passed on as null.
            if(returnListGetCustomer != null) {
                returnListGetCustomerName = returnListGetCustomer.getName();
            }
            if(returnListGetDistributor != null) {
                returnListGetDistributorName = returnListGetDistributor.getName();
            }
        }

        // view methods
        if ((dirtyFlags & 0x3L) != 0) {
            // Go by these calls, not the view names: dateView receives the approval flag,
            // customerView the customer name, totalView the distributor name and statusView the
            // formatted return date.
            ViewBinder.bindApproval(this.dateView, returnListGetApproved);
            // Each label is looked up from that view's own Resources. The final flag is false for
            // the two names and true for the date.
            ViewBinder.setVisibleText(this.customerView, this.customerView.getResources().getString(R.string.return_customer_colon), returnListGetCustomerName, false);
            ViewBinder.setVisibleText(this.totalView, this.totalView.getResources().getString(R.string.distributor_colon), returnListGetDistributorName, false);
            ViewBinder.setVisibleText(this.statusView, this.statusView.getResources().getString(R.string.return_return_date_tv), dateReturnListGetReturnDate, true);
            ViewBinder.bindAmount(this.remarksView, returnListGetReturnValue);
            ViewBinder.bindLabeledAmount(this.remarksView, this.remarksView.getResources().getString(R.string.common_taka_tv), returnListGetReturnValue);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): returnList
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    @Override
    public void setReturnList(@Nullable AlviRoListDTO returnList) {
        // The field is written before the dirty bit is set, because executeBindings reads
        // this.returnList. The code then raises property-change notification 216 and schedules the
        // rebind.
        this.returnList = returnList;

        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

}
