/*
 * Binds one ServiceIncomeDto to a card. setServiceIncome stores it, sets bit 0x1 and requests a
 * rebind. executeBindings reads the distributor, the collection date and three Integer amounts and
 * writes them into five text views. The constructor seeds bit 0x2 through invalidateAll, and both
 * bits fall inside the 0x3 mask, so either one rewrites every view. Null DTOs and null nested
 * values are passed on as null. Nothing inside the DTO is observed, so edits to it show only after
 * another set or invalidate call.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.util2.DateUtils;

import com.dalveno.generic.dto.microservice.ServiceIncomeDto;
import com.dalveno.robiSfa.R;

public class ServiceIncomeItemBindingImpl extends ServiceIncomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 6 and 7. Slots 0 to 5 are not in this map and are read below as the
        // card root and the bound text views, which gives size 8.
        sViewsWithIds.put(R.id.from_amount, 6);
        sViewsWithIds.put(R.id.iv_image, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardRoot;
    @NonNull
    private final android.widget.TextView tvCollectionDate;
    @NonNull
    private final android.widget.TextView tvFromServiceOrDelivery;
    @NonNull
    private final android.widget.TextView tvFromMrp;
    @NonNull
    private final android.widget.TextView tvAmount;

    public ServiceIncomeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ServiceIncomeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to ServiceIncomeBinding's constructor by position, so this order must match its
        // parameter list.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
        );
        // nameView belongs to the base class and is already assigned by the super call, so its tag
        // can be cleared before the local fields are set.
        this.nameView.setTag(null);
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        // Slots 2 to 5 in order receive the formatted collection date, the service-or-delivery
        // amount, the MRP amount and the total amount.
        this.tvCollectionDate = (android.widget.TextView) bindings[2];
        this.tvCollectionDate.setTag(null);
        this.tvFromServiceOrDelivery = (android.widget.TextView) bindings[3];
        this.tvFromServiceOrDelivery.setTag(null);
        this.tvFromMrp = (android.widget.TextView) bindings[4];
        this.tvFromMrp.setTag(null);
        this.tvAmount = (android.widget.TextView) bindings[5];
        this.tvAmount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 passes the 0x3 test below, so the first pass writes all five views.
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
        // Snapshot and clear under the lock, so a setter that runs during the pass sets its bit
        // again and is bound on a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // formatted serviceIncome.getCollectionDate()
        java.lang.String dateServiceIncomeGetCollectionDate = null;
        // serviceIncome.getCollectionDate()
        java.lang.String serviceIncomeGetCollectionDate = null;
        // serviceIncome.getDistributor().getName()
        java.lang.String serviceIncomeGetDistributorName = null;
        // serviceIncome.getFromMrp()
        java.lang.Integer serviceIncomeGetFromMrp = null;
        // serviceIncome
        ServiceIncomeDto serviceIncome = this.serviceIncome;
        // serviceIncome.getAmount()
        java.lang.Integer serviceIncomeGetAmount = null;
        // serviceIncome.getDistributor()
        ServiceIncomeDto.DistributorDto serviceIncomeGetDistributor = null;
        // serviceIncome.getFromServiceOrDelivery()
        java.lang.Integer serviceIncomeGetFromServiceOrDelivery = null;

        // Example: after setServiceIncome only 0x1 is set, and 0x1 & 0x3 = 0x1, so every view is
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null DTO every local stays null, and each view is handed null.
            if(serviceIncome != null) {
                serviceIncomeGetAmount = serviceIncome.getAmount();
                serviceIncomeGetCollectionDate = serviceIncome.getCollectionDate();
                serviceIncomeGetFromServiceOrDelivery = serviceIncome.getFromServiceOrDelivery();
                serviceIncomeGetDistributor = serviceIncome.getDistributor();
                serviceIncomeGetFromMrp = serviceIncome.getFromMrp();
            }


            // Runs even when the DTO or its date is null, and then DateUtils.formatDisplayDate
            // receives null.
            dateServiceIncomeGetCollectionDate = DateUtils.formatDisplayDate(serviceIncomeGetCollectionDate);
            // The distributor may be null, and then the name stays null.
            if(serviceIncomeGetDistributor != null) {
                serviceIncomeGetDistributorName = serviceIncomeGetDistributor.getName();
            }
        }

        // view methods
        if ((dirtyFlags & 0x3L) != 0) {
            // nameView gets the distributor name through plain TextView.setText, and a null name
            // shows as empty text.
            this.nameView.setText(serviceIncomeGetDistributorName);
            this.tvCollectionDate.setText(dateServiceIncomeGetCollectionDate);
            // Each amount is paired with the common_taka_tv string, looked up from that view's
            // Resources. The boxed Integer may be null and is passed as is.
            ViewBinder.bindLabeledIntegerAmount(this.tvFromServiceOrDelivery, this.tvFromServiceOrDelivery.getResources().getString(R.string.common_taka_tv), serviceIncomeGetFromServiceOrDelivery);
            ViewBinder.bindLabeledIntegerAmount(this.tvFromMrp, this.tvFromMrp.getResources().getString(R.string.common_taka_tv), serviceIncomeGetFromMrp);
            ViewBinder.bindLabeledIntegerAmount(this.tvAmount, this.tvAmount.getResources().getString(R.string.common_taka_tv), serviceIncomeGetAmount);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): serviceIncome
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    @Override
    public void setServiceIncome(@Nullable ServiceIncomeDto serviceIncome) {
        // The field is assigned first because executeBindings reads this.serviceIncome. Then bit
        // 0x1 is set, notification 46 is raised and a pass is requested.
        this.serviceIncome = serviceIncome;

        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

}
