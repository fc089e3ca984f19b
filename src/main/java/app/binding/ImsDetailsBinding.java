/*
 * Binds an ImsDetailsViewModel's details LiveData and permission flags to an approval screen.
 * setViewModel, or a change in the observed details LiveData, sets dirty bits. executeBindings
 * copies those bits and re-registers the LiveData in observer slot 0. It then reads the DTO and
 * its nested distributor, market and SR objects, checking each for null, and pushes texts and
 * visibility through ViewBinder. buttonSecond and layoutFirst show only while the details are
 * still pending, and each also needs its own permission.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.util2.DateUtils;

import com.dalveno.robiSfa.R;

public class ImsDetailsBinding extends ImsDetailsFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 16 to 23 hold views found by id; they are passed to the superclass but get no
        // bound values here.
        sViewsWithIds.put(R.id.titles, 16);
        sViewsWithIds.put(R.id.glProductTitle, 17);
        sViewsWithIds.put(R.id.glDeliveryQtyTitle, 18);
        sViewsWithIds.put(R.id.glQuantityTitle, 19);
        sViewsWithIds.put(R.id.tvOrderQuantityTitle, 20);
        sViewsWithIds.put(R.id.tvImsQtyTitle, 21);
        sViewsWithIds.put(R.id.btn_approve, 22);
        sViewsWithIds.put(R.id.btn_reject, 23);
    }
    // views
    private final android.widget.ScrollView scrollView;

    // bit 0: details, bit 1: view model, bit 2: rebind all;
    // bits 3-6 record the two permission flags during a rebind
    private long mDirtyFlags = -1L;

    public ImsDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 slots: index 0 is the ScrollView root, 1 to 15 are the views bound below, and 16 to
        // 23 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ImsDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the details LiveData.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            );
        this.buttonSecond.setTag(null);
        this.layoutFirst.setTag(null);
        this.layoutSecond.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView9.setTag(null);
        this.textView10.setTag(null);
        this.textView11.setTag(null);
        this.customerNameView.setTag(null);
        this.addressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field id 0 means the LiveData value as a whole changed; it sets bit 0 so the next pass
     * re-reads the DTO. Any other field id reports no change.
     */
    private boolean onDetailsChanged(androidx.lifecycle.LiveData<com.dalveno.generic.dto.ImsDetailsDTO> Details, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local field id reports no change.
        switch (localFieldId) {
            case 0 :
                return onDetailsChanged((androidx.lifecycle.LiveData<com.dalveno.generic.dto.ImsDetailsDTO>) object, fieldId);
        }
        return false;
    }
    @Override
    public void setViewModel(app.domain.ImsDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 is in every mask used by executeBindings, so a new view model refreshes all
            // views.
            mDirtyFlags |= 0x2L;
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
        app.domain.ImsDetailsViewModel viewModel = this.mViewModel;
        double selectedValue = 0.0;
        boolean canUpdateViewModel = false;
        boolean canEditViewModel = false;
        int detailsNumberOfOrders = 0;
        int detailsMemoCount = 0;
        double detailsImsAmount = 0.0;
        java.lang.String detailsCreatedAtText = null;
        java.lang.String detailsSrRoleName = null;
        java.util.List<com.dalveno.generic.dto.ImsDetailsDTO.ProductItemDto> detailsProductItems = null;
        java.lang.String detailsDeliveryDateText = null;
        java.lang.String detailsOrderDateText = null;
        java.lang.String detailsDistributorName = null;
        java.lang.String detailsMarketName = null;
        java.lang.String detailsMarketSolnoToName = null;
        java.lang.String detailsSrName = null;
        java.lang.Boolean detailsApprovedBox = null;
        long detailsId = 0L;
        if ((dirtyFlags & 0x7L) != 0) {
            // The selected value is read only when the view model or a full rebind is dirty,
            // matching the 0x6 test that writes it to addressView. A details-only change therefore
            // leaves that view untouched.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                selectedValue = viewModel.getSelectedValue();
            }
            androidx.lifecycle.LiveData<com.dalveno.generic.dto.ImsDetailsDTO> viewModelDetails = null;
            if (viewModel != null) {
                viewModelDetails = viewModel.getDetails();
                canEditViewModel = viewModel.getCanEdit();
                canUpdateViewModel = viewModel.getCanApproveReject();
            }
            // Each pass points slot 0 at the current view model's LiveData; with no view model,
            // null is registered in its place.
            updateLiveDataRegistration(0, viewModelDetails);
            if ((dirtyFlags & 0x7L) != 0) {
                // The permission results live only in this local copy: 0x40 or 0x20 for canEdit,
                // and 0x10 or 0x08 for canApproveReject. The 0x50 test below reads them.
                dirtyFlags |= canEditViewModel ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= canUpdateViewModel ? 0x10L : 0x8L;
            }
            com.dalveno.generic.dto.ImsDetailsDTO details = null;
            if (viewModelDetails != null) {
                details = viewModelDetails.getValue();
            }
            java.lang.String detailsCreatedAt = null;
            java.lang.String detailsDeliveryDate = null;
            java.lang.String detailsOrderDate = null;
            com.dalveno.generic.dto.ImsDetailsDTO.DistributorDto detailsDistributor = null;
            com.dalveno.generic.dto.ImsDetailsDTO.MarketDto detailsMarket = null;
            com.dalveno.generic.dto.ImsDetailsDTO.SrDto detailsSr = null;
            // Without a DTO every value keeps its default (zero numbers, null strings, a null
            // approval flag), and the DateUtils formatters receive null.
            if (details != null) {
                detailsCreatedAt = details.getCreatedAt();
                detailsProductItems = details.getProductItems();
                detailsId = details.getId();
                detailsApprovedBox = details.isApproved();
                detailsImsAmount = details.getImsAmount();
                detailsDeliveryDate = details.getDeliveryDate();
                detailsOrderDate = details.getOrderDate();
                detailsDistributor = details.getDistributor();
                detailsMarket = details.getMarket();
                detailsSr = details.getSr();
                detailsNumberOfOrders = details.getNumberOfOrders();
                detailsMemoCount = details.getMemoCount();
            }
            detailsCreatedAtText = DateUtils.formatDateTime(detailsCreatedAt);
            detailsDeliveryDateText = DateUtils.formatDate(detailsDeliveryDate);
            detailsOrderDateText = DateUtils.formatDate(detailsOrderDate);
            // Each nested object is read only if present, so a missing distributor, market, SR,
            // solnoTo or role leaves just its own text null.
            if (detailsDistributor != null) {
                detailsDistributorName = detailsDistributor.getName();
            }
            com.dalveno.generic.dto.ImsDetailsDTO.SolnoToDto detailsMarketSolnoTo = null;
            if (detailsMarket != null) {
                detailsMarketName = detailsMarket.getName();
                detailsMarketSolnoTo = detailsMarket.getSolnoTo();
            }
            com.dalveno.generic.dto.ImsDetailsDTO.RoleDto detailsSrRole = null;
            if (detailsSr != null) {
                detailsSrName = detailsSr.getName();
                detailsSrRole = detailsSr.getRole();
            }
            if (detailsMarketSolnoTo != null) {
                detailsMarketSolnoToName = detailsMarketSolnoTo.getName();
            }
            if (detailsSrRole != null) {
                detailsSrRoleName = detailsSrRole.getName();
            }
        }

        // pending approval: the details have not been approved or rejected yet
        boolean approvalStatusVisible;
        // Bits 0x10 and 0x40 are set only when the matching permission is true; a null isApproved
        // then marks the details as pending. Example: canEdit true, canApproveReject false and
        // isApproved null add 0x40 and 0x08, so 0x50 matches and the flag becomes true.
        if ((dirtyFlags & 0x50L) != 0 && detailsApprovedBox == null) {
            approvalStatusVisible = true;
        } else {
            approvalStatusVisible = false;
        }
        boolean andCanUpdateApproveStatusVisible;
        // The shared pending state is split by permission: buttonSecond also needs
        // canApproveReject, and layoutFirst also needs canEdit. In the example, buttonSecond stays
        // hidden and layoutFirst shows; once isApproved is TRUE or FALSE, both are hidden.
        if ((dirtyFlags & 0x7L) != 0) {
            andCanUpdateApproveStatusVisible = canUpdateViewModel ? approvalStatusVisible : false;
            if (!canEditViewModel) {
                approvalStatusVisible = false;
            }
        } else {
            andCanUpdateApproveStatusVisible = false;
            approvalStatusVisible = false;
        }
        // Each text gets a label and a value; textView9 uses the market's solnoTo name as its
        // label and customerNameView uses the SR role name.
        if ((dirtyFlags & 0x7L) != 0) {

            app.base.ViewBinder.setVisibleIfTrue(this.buttonSecond, andCanUpdateApproveStatusVisible);
            app.base.ViewBinder.setVisibleIfTrue(this.layoutFirst, approvalStatusVisible);
            // layoutSecond's visibility follows the product list, which stays null when no DTO is
            // loaded.
            app.base.ViewBinder.setListVisibility(this.layoutSecond, detailsProductItems);
            app.base.ViewBinder.setLabeledAmount(this.textView1, this.textView1.getResources().getString(R.string.common_taka_tv), detailsImsAmount);
            app.base.ViewBinder.setApprovalStatus(this.textView2, detailsApprovedBox);
            app.base.ViewBinder.setVisibleText(this.textView3, this.textView3.getResources().getString(R.string.delivered_memo), detailsMemoCount, true);
            app.base.ViewBinder.setVisibleText(this.textView4, this.textView4.getResources().getString(R.string.delivery_date_colon), detailsDeliveryDateText, false);
            app.base.ViewBinder.setVisibleText(this.textView5, this.textView5.getResources().getString(R.string.distributor_colon), detailsDistributorName, false);
            app.base.ViewBinder.setVisibleText(this.textView6, this.textView6.getResources().getString(R.string.created_at), detailsCreatedAtText, true);
            // The id is 0 when no DTO is loaded.
            app.base.ViewBinder.setVisibleText(this.textView7, this.textView7.getResources().getString(R.string.cart_id), detailsId, false);
            app.base.ViewBinder.setVisibleText(this.textView9, detailsMarketSolnoToName, detailsMarketName, true);
            app.base.ViewBinder.setVisibleText(this.textView10, this.textView10.getResources().getString(R.string.ordered_memo), detailsNumberOfOrders, true);
            app.base.ViewBinder.setVisibleText(this.textView11, this.textView11.getResources().getString(R.string.order_date_colon), detailsOrderDateText, false);
            app.base.ViewBinder.setVisibleText(this.customerNameView, detailsSrRoleName, detailsSrName, true);
        }
        // Only a new view model or a full rebind refreshes the selected value shown with the
        // total-volume label.
        if ((dirtyFlags & 0x6L) != 0) {

            app.base.ViewBinder.setLabeledAmount(this.addressView, this.addressView.getResources().getString(R.string.ims_total_volume_tv), selectedValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is harmless, because every mask above includes bit 2 and
            // so covers any bits it discards.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
