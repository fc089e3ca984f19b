package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewBinder;
import app.offer.OrderViewModel;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.R;

/**
 * Binds an OrderViewModel and three booleans (loading, editable, submitted) to the order form,
 * mostly by showing or hiding views.
 */
public class CartDetailsFragmentBindingImpl extends CartDetailsFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final NestedScrollView scrollView;
    private final CardView summaryCard;
    private final LinearLayout cashContainer;
    private final LinearLayout creditContainer;
    private final CardView discountCard;
    private final CardView creditCard;
    private final TextView customerNameText;
    private final TextView customerCodeText;
    private final TextView distributorNameText;
    private final TextView distributorCodeText;
    private final CardView customerTotalCard;
    private final CardView distributorCard;
    // Bit 0x20 requests a full rebind; lower bits mark single changed variables.
    private long mDirtyFlags;

    public CartDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 50-slot array. Slots 0 to 16 hold tagged views, and slots 17 to 49
        // hold the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));

    }
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array; these views are located only by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio_group_payment_type, 17);
        sViewsWithIds.put(R.id.radio_cash, 18);
        sViewsWithIds.put(R.id.radio_credit, 19);
        sViewsWithIds.put(R.id.ll_market, 20);
        sViewsWithIds.put(R.id.spinner_market, 21);
        sViewsWithIds.put(R.id.iv_add_product, 22);
        sViewsWithIds.put(R.id.tv_add_more_product, 23);
        sViewsWithIds.put(R.id.recycler_view, 24);
        sViewsWithIds.put(R.id.ll_campaign_new, 25);
        sViewsWithIds.put(R.id.iv_campaign_ref, 26);
        sViewsWithIds.put(R.id.tv_sub_total, 27);
        sViewsWithIds.put(R.id.et_additional_discount, 28);
        sViewsWithIds.put(R.id.tv_addition_discount_amount, 29);
        sViewsWithIds.put(R.id.et_adjustment, 30);
        sViewsWithIds.put(R.id.tv_total, 31);
        sViewsWithIds.put(R.id.ll_transport_mode, 32);
        sViewsWithIds.put(R.id.spinner_transport_mode, 33);
        sViewsWithIds.put(R.id.cv_primary_order_type, 34);
        sViewsWithIds.put(R.id.spinner_primary_order_type, 35);
        sViewsWithIds.put(R.id.spinner_distribution_center, 36);
        sViewsWithIds.put(R.id.ll_credit_option, 37);
        sViewsWithIds.put(R.id.spinner_credit_option, 38);
        sViewsWithIds.put(R.id.tv_date_title, 39);
        sViewsWithIds.put(R.id.ll_delivery_date_calendar, 40);
        sViewsWithIds.put(R.id.tv_delivery_date, 41);
        sViewsWithIds.put(R.id.iv_calendar, 42);
        sViewsWithIds.put(R.id.cv_image, 43);
        sViewsWithIds.put(R.id.tv_image_title, 44);
        sViewsWithIds.put(R.id.iv_browse_image, 45);
        sViewsWithIds.put(R.id.iv_capture_image, 46);
        sViewsWithIds.put(R.id.iv_image, 47);
        sViewsWithIds.put(R.id.et_comment, 48);
        sViewsWithIds.put(R.id.btn_save, 49);
    }
    /**
     * The order of the casts must match the superclass constructor's parameters. A layout view of
     * another type fails here with ClassCastException.
     */
    private CartDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[9], (Button) bindings[16], (Button) bindings[49], (Button) bindings[15], (CardView) bindings[13], (CardView) bindings[43], (CardView) bindings[34], (EditText) bindings[28], (EditText) bindings[30], (EditText) bindings[48], (ImageView) bindings[22], (ImageView) bindings[45], (ImageView) bindings[42], (ImageView) bindings[26], (ImageView) bindings[46], (ImageView) bindings[47], (LinearLayout) bindings[25], (LinearLayout) bindings[8], (CardView) bindings[37], (LinearLayout) bindings[40], (LinearLayout) bindings[20], (LinearLayout) bindings[32], (RadioButton) bindings[18], (RadioButton) bindings[19], (RadioGroup) bindings[17], (RecyclerView) bindings[24], (Spinner) bindings[38], (Spinner) bindings[36], (Spinner) bindings[21], (Spinner) bindings[35], (Spinner) bindings[33], (TextView) bindings[23], (TextView) bindings[29], (TextView) bindings[39], (TextView) bindings[41], (TextView) bindings[44], (TextView) bindings[27], (TextView) bindings[31]
        );
        // All bits are set, so hasPendingBindings reports true until the first bind; invalidateAll
        // then narrows this to the full-rebind bit.
        this.mDirtyFlags = -1L;
        // The binding tag used to locate each view during mapping is cleared once the view is
        // held.
        this.btnPrimary.setTag((Object) null);
        this.btnSecondary.setTag((Object) null);
        this.btnQuaternary.setTag((Object) null);
        this.cardFirst.setTag((Object) null);
        this.layoutSecond.setTag((Object) null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag((Object) null);
        this.summaryCard = (CardView) bindings[1];
        this.summaryCard.setTag((Object) null);
        this.cashContainer = (LinearLayout) bindings[10];
        this.cashContainer.setTag((Object) null);
        this.creditContainer = (LinearLayout) bindings[11];
        this.creditContainer.setTag((Object) null);
        this.discountCard = (CardView) bindings[12];
        this.discountCard.setTag((Object) null);
        this.creditCard = (CardView) bindings[14];
        this.creditCard.setTag((Object) null);
        this.customerNameText = (TextView) bindings[2];
        this.customerNameText.setTag((Object) null);
        this.customerCodeText = (TextView) bindings[3];
        this.customerCodeText.setTag((Object) null);
        this.distributorNameText = (TextView) bindings[4];
        this.distributorNameText.setTag((Object) null);
        this.distributorCodeText = (TextView) bindings[5];
        this.distributorCodeText.setTag((Object) null);
        this.customerTotalCard = (CardView) bindings[6];
        this.customerTotalCard.setTag((Object) null);
        this.distributorCard = (CardView) bindings[7];
        this.distributorCard.setTag((Object) null);
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a pending change is never missed.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is included in every mask tested in executeBindings, so one full pass
            // refreshes every bound view.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        // No observable fields are registered (field count 0), so field changes never trigger a
        // rebind here.
        return false;
    }

    /**
     * The value is stored before bit 2 is marked, so the next pass reads the new value; only
     * layoutSecond depends on it.
     */
    @Override
    public void setIsLoading(boolean LoadingObserver) {
        this.mIsLoading = LoadingObserver;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Bit 8 drives only btnSecondary.
     */
    @Override
    public void setIsSubmitted(boolean SubmittedObserver) {
        this.mIsSubmitted = SubmittedObserver;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    /**
     * Bit 4 drives only btnQuaternary, together with the view model's save flag.
     */
    @Override
    public void setIsEditable(boolean EnabledObserver) {
        this.mIsEditable = EnabledObserver;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    /**
     * Bit 16 refreshes everything that is read from the view model.
     */
    @Override
    public void setSelectedItem(OrderViewModel viewModel) {
        this.mSelectedItem = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setter that runs during binding sets
        // fresh bits and schedules another pass.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Local copies keep one pass consistent even if a setter changes a field while views are
        // being updated.
        boolean isLoading = this.mIsLoading;
        boolean isEditable = this.mIsEditable;
        boolean isSubmitted = this.mIsSubmitted;
        OrderViewModel selectedItem = this.mSelectedItem;
        boolean selectedItemIsDistributorDistributionPoint = false;
        boolean selectedItemIsVisibleAdjustment = false;
        boolean selectedItemIsCampaignDiscountPermitted = false;
        DistributorDTO selectedItemDistributorG = null;
        boolean selectedItemIsCreditPayment = false;
        boolean selectedItemIsPrimaryOrder = false;
        boolean selectedItemIsDistributorStock = false;
        boolean selectedItemAdditionalDiscountVisibility = false;
        boolean selectedItemErrorCampaignDiscount = false;
        CustomerDTO selectedItemCustomerG = null;
        boolean selectedItemVisibleCreditCustomerPayment = false;
        boolean seletedItemVisibleCreditOption = false;
        boolean selectedItemInvisible = false;
        String selectedItemDistributorGName = null;
        String selectedItemDistributorGCode = null;
        String selectedItemCustomerGCustomerCode = null;
        String selectedItemCustomerGCustomerName = null;
        boolean selectedItemSaveSecondaryBeforeSubmit = false;
        boolean seletedItemInvisibleView = false;
        boolean selectedItemVisibleDistributorCampaignDiscountPoint = false;
        // Mask 52 is editable, view model or full rebind. Mask 48 is view model or full rebind.
        if ((dirtyFlags & 52L) != 0L) {
            if ((dirtyFlags & 48L) != 0L) {
                // With a null view model every flag stays false and every string stays null, so
                // the dependent views are hidden and the text views show empty text.
                if (selectedItem != null) {
                    selectedItemIsDistributorDistributionPoint = selectedItem.isDistributorDistributionPointView();
                    selectedItemIsVisibleAdjustment = selectedItem.isAdjustmentEnabled();
                    selectedItemIsCampaignDiscountPermitted = selectedItem.isCampaignEnabled();
                    selectedItemDistributorG = selectedItem.getDistributor();
                    selectedItemIsCreditPayment = selectedItem.isViewPaymentCashCredit();
                    selectedItemIsPrimaryOrder = selectedItem.isPrimaryOrder();
                    selectedItemIsDistributorStock = selectedItem.isViewDistributorStock();
                    selectedItemAdditionalDiscountVisibility = selectedItem.isAdditionalDiscountEnabled();
                    selectedItemCustomerG = selectedItem.getCustomer();
                }
                if ((dirtyFlags & 48L) != 0L) {
                    // Records which branch was taken. Bit 128 later decides whether
                    // isAssignDistributionPointPrimary is read.
                    if (selectedItemIsDistributorDistributionPoint) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
                if ((dirtyFlags & 48L) != 0L) {
                    // Bit 8192 later decides whether isTagTransportModeWithPrimary is read.
                    if (selectedItemIsPrimaryOrder) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
                if ((dirtyFlags & 48L) != 0L) {
                    if (selectedItemIsDistributorStock) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }
                if (selectedItemDistributorG != null) {
                    selectedItemDistributorGName = selectedItemDistributorG.getName();
                }
                // The summary card is shown only for non-primary orders.
                selectedItemInvisible = !selectedItemIsPrimaryOrder;
                if (selectedItemDistributorG != null) {
                    selectedItemDistributorGCode = selectedItemDistributorG.getCode();
                }
                if (selectedItemCustomerG != null) {
                    selectedItemCustomerGCustomerCode = selectedItemCustomerG.getCustomerCode();
                }
                if (selectedItemCustomerG != null) {
                    selectedItemCustomerGCustomerName = selectedItemCustomerG.getCustomerName();
                }
            }
            // This flag is read on editable changes as well, because btnQuaternary depends on
            // both.
            if (selectedItem != null) {
                selectedItemSaveSecondaryBeforeSubmit = selectedItem.isSaveSecondaryBeforeSubmit();
            }
            // A null view model leaves the save flag false, which makes this true.
            selectedItemErrorCampaignDiscount = !selectedItemSaveSecondaryBeforeSubmit;
            if ((dirtyFlags & 52L) != 0L) {
                if (selectedItemErrorCampaignDiscount) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
        }
        // Read only for primary orders, the only case in which the value is used below.
        if ((dirtyFlags & 8192L) != 0L) {
            if (selectedItem != null) {
                selectedItemVisibleCreditCustomerPayment = selectedItem.isTagTransportModeWithPrimary();
            }
        }
        // Read only for distribution-point distributors, the only case in which the value is used
        // below.
        if ((dirtyFlags & 128L) != 0L) {
            if (selectedItem != null) {
                seletedItemVisibleCreditOption = selectedItem.isAssignDistributionPointPrimary();
            }
        }
        // Each card needs both of its conditions. Example: for a primary order with
        // isTagTransportModeWithPrimary false, the discount card stays hidden.
        if ((dirtyFlags & 48L) != 0L) {
            if (selectedItemIsDistributorDistributionPoint) {
                seletedItemInvisibleView = seletedItemVisibleCreditOption;
            }
            if (selectedItemIsPrimaryOrder) {
                selectedItemVisibleDistributorCampaignDiscountPoint = selectedItemVisibleCreditCustomerPayment;
            }
        }
        // btnQuaternary shows when editable is set or the view model does not require saving
        // secondary before submit. Example: editable false and save flag false gives a visible
        // button.
        if ((dirtyFlags & 52L) != 0L) {
            if (selectedItemErrorCampaignDiscount) {
                isEditable = true;
            }
        } else {
            isEditable = false;
        }
        if ((dirtyFlags & 48L) != 0L) {
            // btnPrimary is shown only when the view model reports distributor stock.
            ViewBinder.setVisibleIfTrue(this.btnPrimary, selectedItemIsDistributorStock);
            ViewBinder.setVisibleIfTrue(this.cardFirst, seletedItemInvisibleView);
            ViewBinder.setVisibleIfTrue(this.summaryCard, selectedItemInvisible);
            ViewBinder.setVisibleIfTrue(this.cashContainer, selectedItemAdditionalDiscountVisibility);
            ViewBinder.setVisibleIfTrue(this.creditContainer, selectedItemIsVisibleAdjustment);
            ViewBinder.setVisibleIfTrue(this.discountCard, selectedItemVisibleDistributorCampaignDiscountPoint);
            ViewBinder.setVisibleIfTrue(this.creditCard, selectedItemIsPrimaryOrder);
            // Null names or codes from a missing customer or distributor clear these fields.
            this.customerNameText.setText(selectedItemCustomerGCustomerName);
            this.customerCodeText.setText(selectedItemCustomerGCustomerCode);
            this.distributorNameText.setText(selectedItemDistributorGName);
            this.distributorCodeText.setText(selectedItemDistributorGCode);
            ViewBinder.setVisibleIfTrue(this.customerTotalCard, selectedItemIsCreditPayment);
            ViewBinder.setVisibleIfTrue(this.distributorCard, selectedItemIsCampaignDiscountPermitted);
        }
        // Mask 40 is submitted or full rebind.
        if ((dirtyFlags & 40L) != 0L) {
            ViewBinder.setVisibleIfTrue(this.btnSecondary, isSubmitted);
        }
        if ((dirtyFlags & 52L) != 0L) {
            ViewBinder.setVisibleIfTrue(this.btnQuaternary, isEditable);
        }
        // Mask 34 is loading or full rebind.
        if ((dirtyFlags & 34L) != 0L) {
            ViewBinder.setVisibleIfTrue(this.layoutSecond, isLoading);
        }
    }
}
