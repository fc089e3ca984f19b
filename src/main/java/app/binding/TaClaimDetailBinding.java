/*
 * Shows one claim taken from a LiveData exposed by the presenter. setPresenter marks bit 0x2.
 * executeBindings then reads presenter.getRequests(), registers that LiveData in observed slot 0
 * and copies fields from its current value. When the LiveData later changes, onFieldChange marks
 * bit 0x1 so the next pass rereads the value. Bits 0x8 and 0x10 are set only on the local copy of
 * the flags, to choose between the null and non-null approved-amount cases.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.microservice.TaClaimRequestListDto;
import com.dalveno.robiSfa.R;

public class TaClaimDetailBinding extends ScrollFormBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // IDs for the info container and two labels that have no bound expressions. They are
        // placed in slots 8 to 10, after the bound views.
        viewsWithIds.put(R.id.clInfo, 8);
        viewsWithIds.put(R.id.tvStatus, 9);
        viewsWithIds.put(R.id.tvNbTitle, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;

    public TaClaimDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private TaClaimDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot used for the LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.scrollView.setTag(null);
        this.statusView.setTag(null);
        this.amountView.setTag(null);
        this.subtitleView.setTag(null);
        this.totalView.setTag(null);
        this.titleView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of the 0x7 mask that guards every update, so a full invalidate
                // refreshes all claim views.
                mDirtyFlags = 0x4L;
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
    public void setPresenter(@Nullable app.claims.TaClaimRequestViewModel presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, and the cast matches what
                // executeBindings registers there.
                return onClaimDataChanged((LiveData<TaClaimRequestListDto>) object, fieldId);
        }
        return false;
    }
    private boolean onClaimDataChanged(LiveData<TaClaimRequestListDto> ClaimData, int fieldId) {
        // Returning true after setting 0x1 tells ViewDataBinding the change matters, which leads
        // to a rebind. Any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a LiveData change that arrives mid-pass
            // for the following pass.
            mDirtyFlags = 0;
        }
        app.claims.TaClaimRequestViewModel presenter = mPresenter;
        int claimDataGetValueDistanceCovered = 0;
        LiveData<TaClaimRequestListDto> claimData = null;
        TaClaimRequestListDto claimDataGetValue = null;
        TaClaimRequestListDto.ApprovedByUser claimDataGetValueApprovedByUser = null;
        java.lang.Integer claimDataGetValueRequestedTa = null;
        java.lang.Integer claimDataGetValueApprovedTa = null;
        boolean approvedTaIsNull = false;
        boolean approvedTaNotPositive = false;
        boolean requestedTaVisible = false;
        java.lang.String claimDataGetValueClaimDate = null;
        java.lang.String claimDataGetValueApprovedByUserName = null;
        java.lang.String claimDataGetValueNbNote = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // read presenter != null ? presenter.getRequests() : null
                claimData = ((presenter) != null) ? presenter.getRequests() : null;
                // Registering on every pass moves the observer to the presenter's current
                // LiveData, or drops it when there is no presenter, so changes from an old source
                // stop reaching this binding.
                updateLiveDataRegistration(0, claimData);

                // read claimData.getValue()
                claimDataGetValue = ((claimData) != null) ? claimData.getValue() : null;
                // Without a value, the fields keep their defaults: distance is 0 and every other
                // field is null. Those defaults are still written to the views.
                if (claimDataGetValue != null) {
                        claimDataGetValueDistanceCovered = claimDataGetValue.getDistanceCovered();
                        claimDataGetValueApprovedTa = claimDataGetValue.getApprovedTa();
                        claimDataGetValueRequestedTa = claimDataGetValue.getRequestedTa();
                        claimDataGetValueClaimDate = claimDataGetValue.getClaimDate();
                        claimDataGetValueApprovedByUser = claimDataGetValue.getApprovedByUser();
                        claimDataGetValueNbNote = claimDataGetValue.getNbNote();
                }

                // read claimData.getValue().getApprovedTa() == null
                approvedTaIsNull = (claimDataGetValueApprovedTa) == null;
            // This inner test repeats the outer mask, so one of the two local branch bits is
            // always set here. That bit decides whether approvedTaNotPositive is computed.
            if ((dirtyFlags & 0x7L) != 0) {
                if (approvedTaIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read claimData.getValue().getApprovedByUser().getName()
                claimDataGetValueApprovedByUserName = ((claimDataGetValueApprovedByUser) != null) ? claimDataGetValueApprovedByUser.getName() : null;
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // This is reached only when the approved amount is non-null, so the comparison
                // uses the real amount.
                approvedTaNotPositive = safeUnbox(claimDataGetValueApprovedTa) <= 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // the requested amount shows while nothing positive has been approved
                requestedTaVisible = approvedTaIsNull ? true : approvedTaNotPositive;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The note feeds both the layout weight of mboundView6 and the text of statusView.
            app.base.ViewBinder.setLinearWeight(this.mboundView6, claimDataGetValueNbNote);
            app.base.ViewBinder.setLabeledObject(this.subtitleView, this.subtitleView.getResources().getString(R.string.ta_approved_by), claimDataGetValueApprovedByUserName);
            // setLabeledObject receives the boxed amount, so a null approved amount is passed as
            // null. The distance is an int and is 0 when there is no value.
            app.base.ViewBinder.setLabeledObject(this.totalView, this.totalView.getResources().getString(R.string.approved_ta), claimDataGetValueApprovedTa);
            app.base.ViewBinder.setLabeledObject(this.detailView, this.detailView.getResources().getString(R.string.ta_distance_covered), claimDataGetValueDistanceCovered);
            app.base.ViewBinder.setResourceText(this.statusView, claimDataGetValueNbNote);
            app.base.ViewBinder.setVisibleIfTrue(this.amountView, requestedTaVisible);
            app.base.ViewBinder.setLabeledObject(this.amountView, this.amountView.getResources().getString(R.string.requested_ta), claimDataGetValueRequestedTa);
            app.base.ViewBinder.setFormattedText(this.titleView, claimDataGetValueClaimDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.getRequests()
        flag 1 (0x2L): presenter
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): approved TA present
        flag 4 (0x10L): approved TA null
    flag mapping end*/
}
