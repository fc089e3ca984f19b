/*
 * Binds a return details layout to an AlviRoDetailsViewModel. It looks up its views once, and then
 * on each binding pass it reads the model's LiveData of AlviRoDetailsDTO and pushes customer,
 * distributor, reason, reference, date, value, note, image and approval status into the views
 * through ViewBinder. Pending work is tracked as bits in mDirtyFlags: setModel, invalidateAll and
 * LiveData updates (through onFieldChange) each set a bit and request a rebind. executeBindings
 * takes and clears the bits before reading. The edit and approve/reject controls show only when
 * the model allows them and the return has no approval decision yet.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.retailer.returns.AlviRoDetailsViewModel;
import app.util2.AppUtils;
import app.util2.DateUtils;

import com.dalveno.generic.dto.AlviRoDetailsDTO;
import com.dalveno.robiSfa.R;

public class ReturnDetailsBinding extends AlviRoDetailsBinding  {
    /**
     * Null because the layout has no included layouts; it is passed to mapBindings as is.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts views that are found only by id into slots 15–21 of the array the private constructor
     * reads.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_add_item, 15);
        sViewsWithIds.put(R.id.tv_quantity, 16);
        sViewsWithIds.put(R.id.tv_returnValue, 17);
        sViewsWithIds.put(R.id.llProduct, 18);
        sViewsWithIds.put(R.id.iv_return, 19);
        sViewsWithIds.put(R.id.btn_approve, 20);
        sViewsWithIds.put(R.id.btn_reject, 21);
    }

    private final LinearLayout layoutRoot;
    /**
     * Card at slot 11, shown only when the note has text.
     */
    private final CardView cardDetails;
    /**
     * Starting at -1L sets every bit, so the binding counts as pending; the constructor's
     * invalidateAll then narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ReturnDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 22-slot array (indices 0–21) from the root, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ReturnDetailsBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // The casts must follow the superclass constructor's argument order. A localFieldCount of
        // 1 gives a single observable slot, index 0, which holds the details LiveData.
        super(bindingComponent, root, 1
            , (Button) bindings[20]
            , (Button) bindings[14]
            , (Button) bindings[21]
            , (CardView) bindings[10]
            , (TextView) bindings[12]
            , (ImageView) bindings[15]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[17]
        );
        // Clears the tag of each view that receives data in executeBindings.
        this.btnSecondary.setTag(null);
        this.cardReturn.setTag(null);
        this.tvTitle.setTag(null);
        this.llItems.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.cardDetails = (CardView) bindings[11];
        this.cardDetails.setTag(null);
        this.tvRetailerName.setTag(null);
        this.tvDate.setTag(null);
        this.tvCode.setTag(null);
        this.tvSubTotal.setTag(null);
        this.tvTotal.setTag(null);
        this.tvVat.setTag(null);
        this.tvNet.setTag(null);
        this.tvReturnReason.setTag(null);
        this.tvRemark.setTag(null);
        // setRootTag ties the root to this binding, and invalidateAll schedules the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x7 mask, so the next executeBindings rereads the model and
            // every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((LiveData<AlviRoDetailsDTO>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(LiveData<AlviRoDetailsDTO> Data, int fieldId) {
        // Only fieldId 0 marks the details as dirty (0x1) and returns true; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(AlviRoDetailsViewModel model) {
        // The model is stored before bit 0x2 is set, so the pass that requestRebind schedules sees
        // the new model.
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlviRoDetailsViewModel model = this.mModel;
        String valueNote = null;
        AlviRoDetailsDTO.CustomerDto valueCustomer = null;
        String valueReturnDate = null;
        double valueReturnValue = 0.0;
        Boolean valueApproved = null;
        boolean valueIsEditAllowed = false;
        String valueRefId = null;
        boolean valueHasText = false;
        AlviRoDetailsDTO.DistributorDto valueDistributor = null;
        String valueReturnDateYYYYMMMMDD = null;
        AlviRoDetailsDTO.ReturnReasonDto valueReturnReason = null;
        LiveData<AlviRoDetailsDTO> data = null;
        String valueReason = null;
        AlviRoDetailsDTO valueDetails = null;
        String valueCustomerAddress = null;
        boolean natureReturnApprovedNull = false;
        String valueImage = null;
        boolean valueIsApproveRejectAllowed = false;
        String valueCustomerName = null;
        String valueDistributorName = null;
        String valueDistributorCode = null;
        String valueCustomerCode = null;
        String valueDistributorAddress = null;
        // 0x7 combines LiveData change (0x1), new model (0x2) and full invalidation (0x4); any of
        // them triggers a full reread, and with none set nothing is bound.
        if ((dirtyFlags & 0x7L) != 0) {


            // With a null model, data stays null and both permissions stay false, so the edit and
            // approve/reject views are hidden.
            if (model != null) {
                // read model.getDetails()
                data = model.getDetails();
                // read model.isEditAllowed()
                valueIsEditAllowed = model.isEditAllowed();
                // read model.isApproveRejectAllowed()
                valueIsApproveRejectAllowed = model.isApproveRejectAllowed();
            }
            // Registering data in slot 0 on every pass means updates from the current model's
            // LiveData reach onFieldChange case 0 and trigger the next pass.
            updateLiveDataRegistration(0, data);


            // These bits live only in the local dirtyFlags: 0x40 or 0x20 records edit allowed or
            // not, and 0x10 or 0x8 records approve/reject allowed or not.
            if((dirtyFlags & 0x7L) != 0) {
                if(valueIsEditAllowed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(valueIsApproveRejectAllowed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read details
            valueDetails = data != null ? data.getValue() : null;


            // With no details, the texts stay null, returnValue stays 0.0 and approved stays null.
            if (valueDetails != null) {
                // read details.note
                valueNote = valueDetails.getNote();
                // read details.returnReason
                valueReturnReason = valueDetails.getReturnReason();
                // read details.refId
                valueRefId = valueDetails.getRefId();
                // read details.approved
                valueApproved = valueDetails.isApproved();
                // read details.image
                valueImage = valueDetails.getImage();
                // read details.customer
                valueCustomer = valueDetails.getCustomer();
                // read details.distributor
                valueDistributor = valueDetails.getDistributor();
                // read details.returnDate
                valueReturnDate = valueDetails.getReturnDate();
                // read details.returnValue
                valueReturnValue = valueDetails.getReturnValue();
            }


            // read AppUtils.hasText(details.note)
            valueHasText = AppUtils.hasText(valueNote);


            // read DateUtils.convertIsoToLongDate(details.returnDate)
            valueReturnDateYYYYMMMMDD = DateUtils.convertIsoToLongDate(valueReturnDate);


            // read (details.returnReason) != null ? (details.returnReason).reason : null
            valueReason = (valueReturnReason) != null ? valueReturnReason.getReason() : null;


            if ((valueCustomer) != null) {


                // read details.customer.address
                valueCustomerAddress = valueCustomer.getAddress();
                // read details.customer.name
                valueCustomerName = valueCustomer.getName();
                // read details.customer.code
                valueCustomerCode = valueCustomer.getCode();
            }

            if ((valueDistributor) != null) {


                // read details.distributor.name
                valueDistributorName = valueDistributor.getName();
                // read details.distributor.code
                valueDistributorCode = valueDistributor.getCode();
                // read details.distributor.address
                valueDistributorAddress = valueDistributor.getAddress();
            }
        }

        // 0x50 is 0x40 | 0x10, so the approval check runs only when at least one permission is
        // granted. For example, a new model with edit allowed and approve/reject denied gives
        // 0x2|0x40|0x8 = 0x4A, and 0x4A & 0x50 = 0x40.
        if ((dirtyFlags & 0x50L) != 0) {

            // read (details.approved) == null
            natureReturnApprovedNull = ((valueDetails != null ? valueDetails.isApproved() : null)) == null;
        }

        // Each control needs both its permission and approved == null. For example, with edit
        // allowed and approved TRUE, valueIsEditAllowed becomes false and btnSecondary is hidden.
        if ((dirtyFlags & 0x7L) != 0) {

                // read model.isApproveRejectAllowed() ? (details.approved) == null : false
                valueIsApproveRejectAllowed = valueIsApproveRejectAllowed ? natureReturnApprovedNull : false;
                // read model.isEditAllowed() ? (details.approved) == null : false
                valueIsEditAllowed = valueIsEditAllowed ? natureReturnApprovedNull : false;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // What each view shows follows these calls, not the view names: tvDate shows the
            // customer address, tvCode the customer name and code, tvTotal the distributor name
            // and code, tvVat the reason, tvNet the ref id, tvReturnReason the long-form date and
            // tvRemark the return value.
            ViewBinder.setVisibleIfTrue(this.btnSecondary, valueIsEditAllowed);
            ViewBinder.setImage(this.cardReturn, valueImage);
            ViewBinder.setResourceText(this.tvTitle, valueNote);
            ViewBinder.setVisibleIfTrue(this.llItems, valueIsApproveRejectAllowed);
            ViewBinder.setVisibleIfTrue(this.cardDetails, valueHasText);
            ViewBinder.setApprovalStatus(this.tvRetailerName, valueApproved);
            ViewBinder.setVisibleText(this.tvDate, tvDate.getResources().getString(R.string.return_customer_address_colon), valueCustomerAddress, false);
            ViewBinder.setLabeledPair(this.tvCode, tvCode.getResources().getString(R.string.return_customer_name_code_tv), valueCustomerName, valueCustomerCode);
            ViewBinder.setVisibleText(this.tvSubTotal, tvSubTotal.getResources().getString(R.string.return_customer_address_colon), valueDistributorAddress, false);
            ViewBinder.setLabeledPair(this.tvTotal, tvTotal.getResources().getString(R.string.return_distributor_name_code_tv), valueDistributorName, valueDistributorCode);
            ViewBinder.setVisibleText(this.tvVat, tvVat.getResources().getString(R.string.return_reason_colon), valueReason, false);
            ViewBinder.setVisibleText(this.tvNet, tvNet.getResources().getString(R.string.return_ref_id), valueRefId, true);
            ViewBinder.setVisibleText(this.tvReturnReason, tvReturnReason.getResources().getString(R.string.return_return_date_tv), valueReturnDateYYYYMMMMDD, true);
            // The return value is passed as a raw double, so missing details show 0.0.
            ViewBinder.setVisibleText(this.tvRemark, tvRemark.getResources().getString(R.string.return_return_value_tv), valueReturnValue, false);
        }
    }

}
