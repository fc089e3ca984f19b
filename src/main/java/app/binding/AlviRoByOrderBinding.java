/*
 * Binds a return-by-order DTO to the detail screen's views. setOrderType stores the view model,
 * marks bit 0x4 and requests a rebind, and executeBindings then reads the DTO from the LiveData
 * returned by getDetails(). The binding observes that LiveData through local field slot 0, so each
 * new value reaches onChangeReturnData, sets bit 0x1 and, by returning true, schedules another
 * executeBindings. Outside the field initializer, the methods read and write mDirtyFlags under the
 * instance lock. executeBindings takes a snapshot of the bits and clears them before it touches
 * any view, so a bit set during a pass stays for the following pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.util2.DateUtils;
import retailer.returns.AlviRoDetailsViewModel;

import com.dalveno.generic.dto.alviRoByOrder.AlviRoByOrderDetailsDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

/**
 * Shows a AlviRoByOrderDetailsDTO, taken from the LiveData returned by
 * orderType.getDetails(). Dirty bits: 0x1 means the LiveData changed, 0x4 means orderType was set,
 * and 0x8 means a full rebind. Any of them rebinds every view.
 */
public class AlviRoByOrderBinding extends DetailBinding {

    /**
     * There are no included layouts, so mapBindings gets no include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views that have an id but no binding expression are found by id and placed at fixed
        // slots 13 to 23 of the bindings array. Slots 0 to 12 are filled from the views' binding
        // tags, and slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.scrollable, 13);
        sViewsWithIds.put(R.id.tvReturnIdLabel, 14);
        sViewsWithIds.put(R.id.ivRetailerIcon, 15);
        sViewsWithIds.put(R.id.tvRetailerLabel, 16);
        sViewsWithIds.put(R.id.ivDateIcon, 17);
        sViewsWithIds.put(R.id.tvReturnDateLabel, 18);
        sViewsWithIds.put(R.id.ivDistributorIcon, 19);
        sViewsWithIds.put(R.id.tvDistributorLabel, 20);
        sViewsWithIds.put(R.id.ivCreatedByIcon, 21);
        sViewsWithIds.put(R.id.llProducts, 22);
        sViewsWithIds.put(R.id.llOrderDetails, 23);
    }

    /**
     * These are the root view and the two text views that only this class fills. The other views
     * used below are fields inherited from DetailBinding.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final TextView tvProducts;
    private final TextView tvTotalValue;
    /**
     * Starts with every bit set. invalidateAll() in the constructor then leaves only 0x8.
     */
    private long mDirtyFlags = -1L;

    public AlviRoByOrderBinding(DataBindingComponent bindingComponent, View root) {
        // 24 is the size of the bindings array, one more than the highest slot, 23, used in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private AlviRoByOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0. executeBindings() passes it to updateLiveDataRegistration and onFieldChange() routes it to onChangeReturnData.
        super(bindingComponent, root, 1, (ImageView) bindings[8], (ImageView) bindings[21], (ImageView) bindings[17], (ImageView) bindings[19], (ImageView) bindings[15], (LinearLayout) bindings[23], (LinearLayout) bindings[22], (ScrollView) bindings[13], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[20], (TextView) bindings[5], (TextView) bindings[16], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[18], (TextView) bindings[2], (TextView) bindings[14], (TextView) bindings[1]);
        // Each setTag(null) clears the binding tag by which mapBindings found that view.
        this.ivBack.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvProducts = (TextView) bindings[11];
        this.tvProducts.setTag(null);
        this.tvTotalValue = (TextView) bindings[12];
        this.tvTotalValue.setTag(null);
        this.tvTitle.setTag(null);
        this.tvDate.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTotal.setTag(null);
        this.tvCode.setTag(null);
        this.tvCustomer.setTag(null);
        this.labelEmployee.setTag(null);
        this.labelEmployer.setTag(null);
        this.tvTotalItems.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // Runs last because executeBindings() reads tvProducts and tvTotalValue, which must already be assigned.
        invalidateAll();
    }

    /**
     * fieldId 0 is the whole-object change that a LiveData observer reports, so any new value
     * marks bit 0x1. Any other field id returns false and leaves the flags untouched.
     */
    private boolean onChangeReturnData(LiveData<AlviRoByOrderDetailsDTO> returnData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, matching the local field count of 1 passed to the superclass.
        // Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeReturnData((LiveData<AlviRoByOrderDetailsDTO>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setOrderType(AlviRoDetailsViewModel orderType) {
        // The model is stored before bit 0x4 is marked, so the pass that requestRebind schedules
        // reads the new model. 216 is the property id handed to notifyPropertyChanged for
        // observers of this binding.
        this.orderType = orderType;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked block, so a bit set after this point survives
        // for the next pass instead of being wiped at its end.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double returnDataTotalReturnValue = 0.0;
        Long returnDataReturnId = null;
        Long returnDataCreatedBy = null;
        List<AlviRoByOrderDetailsDTO.ItemDTO> returnDataItems = null;
        String returnDataApprovedBy = null;
        Long returnDataApprovedById = null;
        AlviRoByOrderDetailsDTO.CustomerDTO returnDataCustomer = null;
        AlviRoByOrderDetailsDTO.DistributorDTO returnDataDistributor = null;
        String returnDataReturnDate = null;
        String returnDataApprovalStatus = null;
        AlviRoByOrderDetailsDTO returnData = null;
        AlviRoDetailsViewModel orderType = this.orderType;
        String formatLongDateFromStringReturnData = null;
        boolean isViewGoneReturnDataCreatedByReturnDataApprovedById = false;
        AlviRoByOrderDetailsDTO.UserDTO returnDataReturnedByUserInfo = null;
        LiveData<AlviRoByOrderDetailsDTO> returnData1 = null;
        int returnDataItemsSize = 0;
        String returnedByUserInfoName = null;
        String returnedByUserInfoDesignation = null;
        String returnedByUserInfoCode = null;
        String returnDataDistributorName = null;
        String returnDataDistributorCode = null;
        String returnDataCustomerName = null;
        String returnDataCustomerCode = null;
        boolean isApprovalVisible = false;
        boolean hasDesignation = false;

        if ((dirtyFlags & 0xdL) != 0) {
            // getDetails() is called again on every pass. If the model returns a different
            // LiveData, the registration below moves to it, and a null model or LiveData clears
            // the registration.
            returnData1 = orderType != null ? orderType.getDetails() : null;
            // Slot 0 matches case 0 in onFieldChange(), which ties updates of this LiveData to
            // onChangeReturnData.
            updateLiveDataRegistration(0, returnData1);
            // getValue() returns the current value at once and can still be null before the
            // LiveData has received one.
            returnData = returnData1 != null ? returnData1.getValue() : null;

            // When the LiveData or its value is null, these reads are skipped and the locals keep
            // their defaults: null references, a 0.0 total and 0 items. The approval views then
            // stay visible and tvStatus falls back to the role string.
            if (returnData != null) {
                returnDataTotalReturnValue = returnData.getTotalReturnValue();
                returnDataReturnId = returnData.getReturnId();
                returnDataCreatedBy = returnData.getCreatedBy();
                returnDataItems = returnData.getItems();
                returnDataApprovedBy = returnData.getApprovedBy();
                returnDataCustomer = returnData.getCustomer();
                returnDataDistributor = returnData.getDistributor();
                returnDataApprovedById = returnData.getApprovedById();
                returnDataReturnDate = returnData.getReturnDate();
                returnDataApprovalStatus = returnData.getApprovalStatus();
                returnDataReturnedByUserInfo = returnData.getReturnedByUserInfo();
            }

            // This runs even when no date was read, so formatLongDateFromString can receive null.
            formatLongDateFromStringReturnData = DateUtils.formatLongDateFromString(returnDataReturnDate);
            // A null item list counts as zero products.
            returnDataItemsSize = (returnDataItems != null) ? returnDataItems.size() : 0;

            if (returnDataCustomer != null) {
                returnDataCustomerName = returnDataCustomer.getName();
                returnDataCustomerCode = returnDataCustomer.getCode();
            }
            if (returnDataDistributor != null) {
                returnDataDistributorName = returnDataDistributor.getName();
                returnDataDistributorCode = returnDataDistributor.getCode();
            }
            // Long.equals compares values, so separately boxed ids match even where == could fail.
            // For example, createdBy 7 and approvedById 7 give true. A null creator always gives
            // false.
            isViewGoneReturnDataCreatedByReturnDataApprovedById = returnDataCreatedBy != null ? returnDataCreatedBy.equals(returnDataApprovedById) : false;
            if (returnDataReturnedByUserInfo != null) {
                returnedByUserInfoDesignation = returnDataReturnedByUserInfo.getDesignation();
                returnedByUserInfoCode = returnDataReturnedByUserInfo.getCode();
                returnedByUserInfoName = returnDataReturnedByUserInfo.getName();
            }
            // approval views are shown only when the creator is not the approver
            isApprovalVisible = !isViewGoneReturnDataCreatedByReturnDataApprovedById;
            // This flag picks the tvStatus text below: a non-null designation is shown as it is,
            // and a null one falls back to the role string resource.
            hasDesignation = returnedByUserInfoDesignation != null;
            if ((dirtyFlags & 0xdL) != 0) {
                // These bits go only into the local copy, never back into mDirtyFlags.
                dirtyFlags |= hasDesignation ? 0x20L : 0x10L;
            }
        }

        // This uses the same 0xd test, so the role stays null only when no view is written in this
        // pass.
        String returnedByRole = ((dirtyFlags & 0xdL) != 0)
                ? (hasDesignation ? returnedByUserInfoDesignation : this.tvStatus.getResources().getString(R.string.retailer_return_by_order_role))
                : null;

        if ((dirtyFlags & 0xdL) != 0) {
            // ivBack, tvTitle and tvDate share the approval flag, so they show or hide together.
            // For example, createdBy 7 with approvedById 7 passes false to all three.
            ViewBinder.setVisibleIfTrue(this.ivBack, isApprovalVisible);
            ViewBinder.setLabeledCount(this.tvProducts, this.tvProducts.getResources().getString(R.string.retailer_return_by_order_products_tv), returnDataItemsSize);
            ViewBinder.setLabeledAmount(this.tvTotalValue, this.tvTotalValue.getResources().getString(R.string.common_taka_tv), returnDataTotalReturnValue);
            ViewBinder.setVisibleIfTrue(this.tvTitle, isApprovalVisible);
            TextViewBindingAdapter.setText(this.tvDate, returnDataApprovedBy);
            ViewBinder.setVisibleIfTrue(this.tvDate, isApprovalVisible);
            TextViewBindingAdapter.setText(this.tvStatus, returnedByRole);
            // The same name_code resource formats three pairs: the returned-by user, the
            // distributor and the customer. Each name and code is null when that part of the DTO
            // is missing.
            ViewBinder.setLabeledPair(this.tvTotal, this.tvTotal.getResources().getString(R.string.retailer_return_by_order_name_code), returnedByUserInfoName, returnedByUserInfoCode);
            ViewBinder.setLabeledPair(this.tvCode, this.tvCode.getResources().getString(R.string.retailer_return_by_order_name_code), returnDataDistributorName, returnDataDistributorCode);
            ViewBinder.setLabeledPair(this.tvCustomer, this.tvCustomer.getResources().getString(R.string.retailer_return_by_order_name_code), returnDataCustomerName, returnDataCustomerCode);
            TextViewBindingAdapter.setText(this.labelEmployee, formatLongDateFromStringReturnData);
            // The return id is passed as a Long and may be null when no DTO value was read.
            ViewBinder.setLabeledObject(this.labelEmployer, this.labelEmployer.getResources().getString(R.string.retailer_return_by_order_return_id), returnDataReturnId);
            TextViewBindingAdapter.setText(this.tvTotalItems, returnDataApprovalStatus);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // This returns true while any bit is set, including the 0x8 left by the constructor, until
        // executeBindings clears it. There are no child bindings to ask.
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
            // Assigning instead of OR-ing replaces all pending bits with 0x8. That bit lies inside
            // mask 0xd, so the next pass rebinds everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
