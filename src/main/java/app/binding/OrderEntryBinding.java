/*
 * Binds an order-entry screen to an OrderViewModel plus four screen inputs: showEmpty,
 * showContent, checked and title. Each setter stores its value, ORs one bit into mDirtyFlags,
 * notifies observers and requests a rebind. The asset-count LiveData and the included
 * ImageActionsBinding report changes through onFieldChange, which sets their own bits.
 * executeBindings takes and clears the bits under the lock, derives values only for marked inputs
 * and updates only the views those inputs feed. The included toolbarBinding shares this binding's
 * lifecycle owner, invalidation and pending state, and its bindings run at the end of each pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.order6.OrderViewModel;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.R;

public class OrderEntryBinding extends ToolbarContentBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    static {
        // There are fifty-one binding slots. The include tagged image_add_layout sits inside the
        // view at slot 1, and its binding fills slot 20.
        INCLUDES  = new ViewDataBinding.IncludedLayouts(51);
        INCLUDES.setIncludes(1, new String[] {"image_add_layout"}, new int[] {20}, new int[] {R.layout.image_add_layout});
        // Views without binding tags are found by id and placed in slots 21 to 50. Slots 0 to 19
        // come from the binding tags on the layout's own views.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.radio_group_payment_type, 21);
        VIEW_IDS.put(R.id.radio_cash, 22);
        VIEW_IDS.put(R.id.radio_credit, 23);
        VIEW_IDS.put(R.id.ll_market, 24);
        VIEW_IDS.put(R.id.spinner_market, 25);
        VIEW_IDS.put(R.id.iv_add_product, 26);
        VIEW_IDS.put(R.id.tv_add_more_product, 27);
        VIEW_IDS.put(R.id.recycler_view, 28);
        VIEW_IDS.put(R.id.ll_campaign_new, 29);
        VIEW_IDS.put(R.id.iv_campaign_ref, 30);
        VIEW_IDS.put(R.id.tvAddReturn, 31);
        VIEW_IDS.put(R.id.llReturnProduct, 32);
        VIEW_IDS.put(R.id.tvReturnReasonTitle, 33);
        VIEW_IDS.put(R.id.spinnerReturnReason, 34);
        VIEW_IDS.put(R.id.tv_sub_total, 35);
        VIEW_IDS.put(R.id.tvDiscountTotal, 36);
        VIEW_IDS.put(R.id.tvReturnTotal, 37);
        VIEW_IDS.put(R.id.tv_total, 38);
        VIEW_IDS.put(R.id.ll_transport_mode, 39);
        VIEW_IDS.put(R.id.spinner_transport_mode, 40);
        VIEW_IDS.put(R.id.ll_credit_option, 41);
        VIEW_IDS.put(R.id.spinner_credit_option, 42);
        VIEW_IDS.put(R.id.tv_date_title, 43);
        VIEW_IDS.put(R.id.ll_delivery_date_calendar, 44);
        VIEW_IDS.put(R.id.tv_delivery_date, 45);
        VIEW_IDS.put(R.id.iv_calendar, 46);
        VIEW_IDS.put(R.id.tvAssetBarcodeScan, 47);
        VIEW_IDS.put(R.id.ivScanBarcode, 48);
        VIEW_IDS.put(R.id.et_comment, 49);
        VIEW_IDS.put(R.id.btn_save, 50);
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final androidx.cardview.widget.CardView cvAdditionalComment;
    private final androidx.cardview.widget.CardView cvCreditOptions;
    private final android.widget.LinearLayout llReturn;
    private final androidx.cardview.widget.CardView cvDistributor;
    private final androidx.cardview.widget.CardView cvImage;
    private final androidx.cardview.widget.CardView cvPaymentType;
    private final androidx.cardview.widget.CardView cvReturn;
    private final android.widget.TextView tvCustomerName;
    private final android.widget.TextView tvCustomerCode;
    private final android.widget.TextView tvDistributorName;
    private final android.widget.TextView tvDistributorCode;
    private final androidx.cardview.widget.CardView cvCashCredit;
    private final androidx.cardview.widget.CardView cvCampaign;
    // variables
    private long mDirtyFlags = -1L;
    // getters & setters
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed on so that LiveData used inside the included toolbar layout is
        // observed with the same lifecycle. LiveData in a binding is observed only once it has an
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * Every setter follows the same pattern. It stores the value, then ORs the input's bit under
     * the lock (showEmpty 0x8, checked 0x10, showContent 0x20, title 0x40, pendingItem 0x80). Then
     * it notifies observers with the property id and requests a rebind, which runs executeBindings
     * later.
     */
    @Override
    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        synchronized (this){
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setTitle(String title) {
        // The title is kept in pendingTitle, and executeBindings reads it from there for tvThird.
        this.pendingTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    /**
     * Marking 0x80 makes every pendingItem-derived view refresh on the next pass. The asset-count
     * LiveData is also registered again against the new view model.
     */
    @Override
    public void setPendingItem(OrderViewModel pendingItem) {
        this.pendingItem = pendingItem;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
    // constructor
    public OrderEntryBinding(androidx.databinding.DataBindingComponent bindingComponent,
                             View root) {
        // mapBindings fills all 51 slots from root, and the private constructor then hands them
        // out.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 51, INCLUDES, VIEW_IDS));
    }
    // constructor
    private OrderEntryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local field ids that onFieldChange handles: 0 for the asset-count
        // LiveData and 1 for the included toolbar.
        super(bindingComponent, root, 2,
                (app.binding.ImageActionsBinding) bindings[20],
                (android.widget.Button) bindings[10],
                (android.widget.Button) bindings[19],
                (android.widget.Button) bindings[50],
                (android.widget.Button) bindings[18],
                (android.widget.EditText) bindings[49],
                (android.widget.ImageView) bindings[26],
                (android.widget.ImageView) bindings[46],
                (android.widget.ImageView) bindings[30],
                (android.widget.ImageView) bindings[48],
                (android.widget.LinearLayout) bindings[29],
                (android.widget.LinearLayout) bindings[9],
                (androidx.cardview.widget.CardView) bindings[41],
                (android.widget.LinearLayout) bindings[44],
                (android.widget.LinearLayout) bindings[24],
                (android.widget.LinearLayout) bindings[32],
                (android.widget.LinearLayout) bindings[39],
                (android.widget.RadioButton) bindings[22],
                (android.widget.RadioButton) bindings[23],
                (android.widget.RadioGroup) bindings[21],
                (androidx.recyclerview.widget.RecyclerView) bindings[28],
                (android.widget.Spinner) bindings[42],
                (android.widget.Spinner) bindings[25],
                (android.widget.Spinner) bindings[34],
                (android.widget.Spinner) bindings[40],
                (android.widget.TextView) bindings[27],
                (android.widget.TextView) bindings[31],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[47],
                (android.widget.TextView) bindings[43],
                (android.widget.TextView) bindings[45],
                (android.widget.TextView) bindings[36],
                (android.widget.TextView) bindings[33],
                (android.widget.TextView) bindings[37],
                (android.widget.TextView) bindings[35],
                (android.widget.TextView) bindings[38]
        );
        // Links the included binding to this one, so a rebind requested by the toolbar layout is
        // routed through this binding.
        this.setContainedBinding(toolbarBinding);
        // Each view's binding tag is cleared once the view has been resolved into a field.
        this.btnFirst.setTag(null);
        this.btnSecond.setTag(null);
        this.btnFourth.setTag(null);
        this.llSecond.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.cvAdditionalComment = (androidx.cardview.widget.CardView) bindings[11];
        this.cvAdditionalComment.setTag(null);
        this.cvCreditOptions = (androidx.cardview.widget.CardView) bindings[12];
        this.cvCreditOptions.setTag(null);
        this.llReturn = (android.widget.LinearLayout) bindings[13];
        this.llReturn.setTag(null);
        this.cvDistributor = (androidx.cardview.widget.CardView) bindings[14];
        this.cvDistributor.setTag(null);
        this.cvImage = (androidx.cardview.widget.CardView) bindings[15];
        this.cvImage.setTag(null);
        this.cvPaymentType = (androidx.cardview.widget.CardView) bindings[16];
        this.cvPaymentType.setTag(null);
        this.cvReturn = (androidx.cardview.widget.CardView) bindings[2];
        this.cvReturn.setTag(null);
        this.tvCustomerName = (android.widget.TextView) bindings[3];
        this.tvCustomerName.setTag(null);
        this.tvCustomerCode = (android.widget.TextView) bindings[4];
        this.tvCustomerCode.setTag(null);
        this.tvDistributorName = (android.widget.TextView) bindings[5];
        this.tvDistributorName.setTag(null);
        this.tvDistributorCode = (android.widget.TextView) bindings[6];
        this.tvDistributorCode.setTag(null);
        this.cvCashCredit = (androidx.cardview.widget.CardView) bindings[7];
        this.cvCashCredit.setTag(null);
        this.cvCampaign = (androidx.cardview.widget.CardView) bindings[8];
        this.cvCampaign.setTag(null);
        this.tvThird.setTag(null);
        // setRootTag ties root to this binding so the binding can be found again from the view.
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits in mDirtyFlags: 0x1 asset-count LiveData, 0x2 toolbar, 0x8 showEmpty, 0x10 checked,
     * 0x20 showContent, 0x40 title, 0x80 pendingItem and 0x100 full invalidation. The following
     * pairs are added only to the local copy during a pass: 0x200/0x400 for save-secondary
     * false/true, 0x800/0x1000 for stock view false/true, and 0x2000/0x4000 for primary order
     * false/true.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step matters. A setter that runs during this
        // pass then leaves its bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Inputs are copied into locals once, so the rest of the pass works from the values read
        // here.
        boolean showEmpty = this.showEmpty;
        boolean checked = this.checked;
        boolean showContent = this.showContent;
        String title = this.pendingTitle;
        OrderViewModel pendingItem = this.pendingItem;
        boolean campaignEnabled;
        boolean cashCreditEnabled;
        boolean primaryOrder;
        // This needs a starting value because the else branches below never assign it, and Java
        // requires definite assignment. It is read only when pendingItem bits are set.
        boolean stockViewEnabled = false;
        boolean notPrimaryOrder;
        boolean returnedItemsAllowed;
        String distributorName;
        Boolean assetCountValid;
        String distributorCode;
        String customerName;
        boolean notSaveSecondaryBeforeSubmit;
        String customerCode;
        // The 0x191 mask covers everything this block recomputes: full invalidation, pendingItem,
        // checked and the asset LiveData. Without any of these bits, every derived value falls
        // back to false or null in the outer else.
        if ((dirtyFlags & 0x191L) != 0L) {
            long pendingItemDirty = dirtyFlags & 0x180L;
            if (pendingItemDirty != 0L) {
                DistributorDTO distributor;
                CustomerDTO customer;
                // A null view model makes every feature flag false and leaves customer and
                // distributor null. The matching views are then hidden and their texts set to
                // null.
                if (pendingItem != null) {
                    campaignEnabled = pendingItem.isCampaignEnabled();
                    distributor = pendingItem.getDistributor();
                    cashCreditEnabled = pendingItem.isPaymentCashCreditEnabled();
                    primaryOrder = pendingItem.isPrimaryOrder();
                    stockViewEnabled = pendingItem.isStockViewEnabled();
                    returnedItemsAllowed = pendingItem.isReturnedItemsAllowed();
                    customer = pendingItem.getCustomer();
                } else {
                    campaignEnabled = false;
                    cashCreditEnabled = false;
                    primaryOrder = false;
                    stockViewEnabled = false;
                    returnedItemsAllowed = false;
                    distributor = null;
                    customer = null;
                }
                // primaryOrder selects 0x4000 or 0x2000. Only 0x4000 lets transportModeVisible
                // read isTransportModeTagged below.
                if (pendingItemDirty != 0L) {
                    if (primaryOrder) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x180L) != 0L) {
                    // stockViewEnabled adds 0x1000 or 0x800 to the local copy. btnFirst below
                    // reads the boolean itself.
                    if (stockViewEnabled) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if (distributor != null) {
                    distributorName = distributor.getName();
                    distributorCode = distributor.getCode();
                } else {
                    distributorName = null;
                    distributorCode = null;
                }
                // cvImage follows primaryOrder and cvReturn follows this negation, so the two
                // cards take opposite states.
                notPrimaryOrder = !primaryOrder;
                if (customer != null) {
                    customerCode = customer.getCustomerCode();
                    customerName = customer.getCustomerName();
                } else {
                    customerName = null;
                    customerCode = null;
                }
            } else {
                campaignEnabled = false;
                cashCreditEnabled = false;
                primaryOrder = false;
                notPrimaryOrder = false;
                returnedItemsAllowed = false;
                distributorName = null;
                distributorCode = null;
                customerName = null;
                customerCode = null;
            }
            // The registration is refreshed whenever the view model or its LiveData is marked, so
            // observation moves to the current view model's LiveData. A null LiveData leaves slot
            // 0 unobserved and assetCountValid null.
            if ((dirtyFlags & 0x181L) != 0L) {
                LiveData<Boolean> viewModelAssetCountValid;
                if (pendingItem != null) {
                    viewModelAssetCountValid = pendingItem.getAssetCountValid();
                } else {
                    viewModelAssetCountValid = null;
                }
                updateLiveDataRegistration(0, viewModelAssetCountValid);
                if (viewModelAssetCountValid != null) {
                    assetCountValid = viewModelAssetCountValid.getValue();
                } else {
                    assetCountValid = null;
                }
            } else {
                assetCountValid = null;
            }
            // The 0x190 mask means full invalidation, pendingItem or checked. A null view model
            // counts as not saving secondary first, which makes notSaveSecondaryBeforeSubmit true.
            long saveSecondaryDirty = dirtyFlags & 0x190L;
            if (saveSecondaryDirty != 0L) {
                notSaveSecondaryBeforeSubmit = !(pendingItem != null ? pendingItem.isSaveSecondaryBeforeSubmit() : false);
                if (saveSecondaryDirty != 0L) {
                    if (notSaveSecondaryBeforeSubmit) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                notSaveSecondaryBeforeSubmit = false;
            }
        } else {
            notSaveSecondaryBeforeSubmit = false;
            campaignEnabled = false;
            cashCreditEnabled = false;
            primaryOrder = false;
            notPrimaryOrder = false;
            returnedItemsAllowed = false;
            assetCountValid = null;
            customerName = null;
            customerCode = null;
            distributorName = null;
            distributorCode = null;
        }
        // Because && binds tighter than ?:, isTransportModeTagged is read only when pendingItem is
        // non-null and 0x4000 was set in this pass. For example, a tagged primary order gives
        // true, while a secondary order gives false without making the call.
        boolean transportModeVisible = (dirtyFlags & 0x4000L) != 0L && pendingItem != null ? pendingItem.isTransportModeTagged() : false;
        // checked is forced to true when notSaveSecondaryBeforeSubmit holds; otherwise the field
        // value stays. For example, with pendingItem null, notSaveSecondaryBeforeSubmit is true,
        // so btnFourth gets true whatever setChecked stored.
        long checkedDirty = dirtyFlags & 0x190L;
        if (checkedDirty != 0L) {
            if (notSaveSecondaryBeforeSubmit) {
                checked = true;
            }
        } else {
            checked = false;
        }
        long pendingItemFlags = dirtyFlags & 0x180L;
        // A pass without pendingItem bits leaves transportModeVisible false, and so does a
        // non-primary order.
        if (pendingItemFlags == 0L || !primaryOrder) {
            transportModeVisible = false;
        }
        // The toolbar root and the payment card follow the LiveData value. That value is null when
        // the view model or its LiveData is null, or when the LiveData holds no value yet.
        if ((dirtyFlags & 0x181L) != 0L) {
            ViewBinder.setVisibleIfTrue(toolbarBinding.getRoot(), assetCountValid);
            ViewBinder.setVisibleIfTrue(cvPaymentType, assetCountValid);
        }
        // These toolbar inputs are constants that no setter changes, so they are applied only on a
        // full invalidation (0x100).
        if ((dirtyFlags & 0x100L) != 0L) {
            toolbarBinding.setHint(getRoot().getResources().getString(R.string.asset_image));
            toolbarBinding.setHighlighted(false);
            toolbarBinding.setActive(true);
        }
        // Every view derived from the view model is refreshed together whenever 0x80 or 0x100 is
        // set.
        if (pendingItemFlags != 0L) {
            // The stock button shows only when the view model enables the stock view.
            ViewBinder.setVisibleIfTrue(btnFirst, stockViewEnabled);
            ViewBinder.setVisibleIfTrue(cvAdditionalComment, returnedItemsAllowed);
            ViewBinder.setVisibleIfTrue(cvCreditOptions, returnedItemsAllowed);
            ViewBinder.setVisibleIfTrue(llReturn, returnedItemsAllowed);
            ViewBinder.setVisibleIfTrue(cvDistributor, transportModeVisible);
            ViewBinder.setVisibleIfTrue(cvImage, primaryOrder);
            ViewBinder.setVisibleIfTrue(cvReturn, notPrimaryOrder);
            tvCustomerName.setText(customerName);
            tvCustomerCode.setText(customerCode);
            tvDistributorName.setText(distributorName);
            tvDistributorCode.setText(distributorCode);
            ViewBinder.setVisibleIfTrue(cvCashCredit, cashCreditEnabled);
            ViewBinder.setVisibleIfTrue(cvCampaign, campaignEnabled);
        }
        // Each remaining view changes only when its own setter bit or 0x100 is set. tvThird
        // receives the title through setTextOrHide.
        if ((dirtyFlags & 0x120L) != 0L) {
            ViewBinder.setVisibleIfTrue(btnSecond, showContent);
        }
        if (checkedDirty != 0L) {
            ViewBinder.setVisibleIfTrue(btnFourth, checked);
        }
        if ((dirtyFlags & 0x108L) != 0L) {
            ViewBinder.setVisibleIfTrue(llSecond, showEmpty);
        }
        if ((dirtyFlags & 0x140L) != 0L) {
            ViewBinder.setTextOrHide(tvThird, title);
        }
        // Runs the included toolbar's pending bindings, so that layout is brought up to date in
        // the same pass as this one.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
    // hasPendingBindings
    @Override
    public boolean hasPendingBindings() {
        // Pending work in the included toolbar also counts, so anything waiting on this binding
        // also waits for the toolbar.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    // invalidateAll
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x100 is enough because every mask in executeBindings contains 0x100, so
            // one pass recomputes every value. The toolbar is invalidated as well.
            mDirtyFlags = 0x100L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }
    // onFieldChange
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the asset-count LiveData registered in executeBindings, and 1 is the
        // included toolbar. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeToolbarLayout((ImageActionsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarLayout(ImageActionsBinding toolbarBinding, int fieldId) {
        // Only fieldId 0, the whole-object change, sets 0x2 and asks for a rebind. Other field ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelData(LiveData<Boolean> viewModelData, int fieldId) {
        // A new value in the asset-count LiveData sets 0x1. The next pass then re-reads it and
        // updates the toolbar root and the payment card.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
