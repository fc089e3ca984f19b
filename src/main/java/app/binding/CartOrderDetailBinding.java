/*
 * Binds an order-detail screen to a FenroBexViewModel2 and to string and boolean values pushed in
 * through setters, using the Android data binding pattern of dirty bits. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. LiveData changes for the order,
 * product list and customer arrive through onFieldChange and set bits 0x1, 0x2 and 0x4.
 * executeBindings takes and clears the bits under the lock, recomputes only the values whose
 * inputs changed, and writes only the views whose mask matched. Bit 0x200000, set by
 * invalidateAll, is in every mask and forces a full pass, while several visibilities also depend
 * on whether the view model reports a dealer.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.robiSfa.R;

import app.base.ViewBinder;
import app.order6.FenroBexViewModel2;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import java.util.List;

/**
 * Binds the cart order detail layout to a FenroBexViewModel2 and to the labels and flags
 * passed through the setters.
 */
public class CartOrderDetailBinding extends DashboardFilterBinding {

    /**
     * No layouts are included, so mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 37 to 51 of the bindings array so mapBindings can place views located
     * by id; the lower slots are filled from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_order_amount, 37);
        sViewsWithIds.put(R.id.llAmount, 38);
        sViewsWithIds.put(R.id.tv_transport_cost, 39);
        sViewsWithIds.put(R.id.ll_product_list, 40);
        sViewsWithIds.put(R.id.ll_campaign_new, 41);
        sViewsWithIds.put(R.id.tvReturn, 42);
        sViewsWithIds.put(R.id.llReturnProduct, 43);
        sViewsWithIds.put(R.id.tvReturnReasonTitle, 44);
        sViewsWithIds.put(R.id.tvReturnReason, 45);
        sViewsWithIds.put(R.id.tv_sub_total, 46);
        sViewsWithIds.put(R.id.tvTotalDiscountTitle, 47);
        sViewsWithIds.put(R.id.tvTotalDiscountAmount, 48);
        sViewsWithIds.put(R.id.tvReturnTotal, 49);
        sViewsWithIds.put(R.id.tv_total, 50);
        sViewsWithIds.put(R.id.ll_invoice_list, 51);
    }

    /**
     * Views held only by this class; the rest live in the superclass and are reached through
     * fields such as firstButton, titleView and detailTwo.
     */
    private final LinearLayout orderContainer;
    private final CardView cardOrderInfo;
    private final TextView marketNameView;
    private final TextView createdByView;
    private final TextView paymentTypeView;
    private final LinearLayout llDistributor;
    private final CardView cardCustomer;
    private final TextView customerNameView;
    private final CardView cardDelivery;
    private final CardView cardTotals;
    private final LinearLayout llReturnProduct;
    private final CardView cardReturn;
    private final TextView returnReasonView;
    private final TextView customerCodeView;
    private final TextView distributorNameView;
    private final TextView distributorCodeView;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x200000
     * before any binding runs; every read and write happens under this instance's lock.
     */
    private long mDirtyFlags = -1L;

    public CartOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 52 is the size of the bindings array, one past the highest slot index used (51).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }

    private CartOrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed to the superclass by position, so both the cast types and the index
        // order must match the layout; the 3 matches the three LiveData slots (0 order, 1 product
        // list, 2 customer) that onFieldChange handles.
        super(bindingComponent, root, 3, (Button) bindings[29], (Button) bindings[32], (Button) bindings[31], (Button) bindings[33], (Button) bindings[36], (Button) bindings[34], (Button) bindings[35], (Button) bindings[30], (TextView) bindings[28], (Guideline) bindings[37], (LinearLayout) bindings[38], (LinearLayout) bindings[41], (LinearLayout) bindings[19], (LinearLayout) bindings[23], (LinearLayout) bindings[51], (LinearLayout) bindings[25], (LinearLayout) bindings[40], (LinearLayout) bindings[43], (TextView) bindings[13], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[24], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[42], (TextView) bindings[45], (TextView) bindings[44], (TextView) bindings[49], (TextView) bindings[46], (TextView) bindings[50], (TextView) bindings[48], (TextView) bindings[47], (TextView) bindings[15], (TextView) bindings[39]);
        // Clearing the tags removes the binding markers that the layout used so mapBindings could
        // find these views.
        this.firstButton.setTag((Object) null);
        this.secondButton.setTag((Object) null);
        this.thirdButton.setTag((Object) null);
        this.fourthButton.setTag((Object) null);
        this.fifthButton.setTag((Object) null);
        this.sixthButton.setTag((Object) null);
        this.seventhButton.setTag((Object) null);
        this.eighthButton.setTag((Object) null);
        this.summaryText.setTag((Object) null);
        this.thirdPanel.setTag((Object) null);
        this.fourthPanel.setTag((Object) null);
        this.sixthPanel.setTag((Object) null);
        // Root of the layout; its visibility follows whether an order value is present.
        this.orderContainer = (LinearLayout) bindings[0];
        this.orderContainer.setTag((Object) null);
        this.cardOrderInfo = (CardView) bindings[1];
        this.cardOrderInfo.setTag((Object) null);
        this.marketNameView = (TextView) bindings[10];
        this.marketNameView.setTag((Object) null);
        this.createdByView = (TextView) bindings[11];
        this.createdByView.setTag((Object) null);
        this.paymentTypeView = (TextView) bindings[12];
        this.paymentTypeView.setTag((Object) null);
        this.llDistributor = (LinearLayout) bindings[14];
        this.llDistributor.setTag((Object) null);
        this.cardCustomer = (CardView) bindings[18];
        this.cardCustomer.setTag((Object) null);
        this.customerNameView = (TextView) bindings[2];
        this.customerNameView.setTag((Object) null);
        this.cardDelivery = (CardView) bindings[20];
        this.cardDelivery.setTag((Object) null);
        this.cardTotals = (CardView) bindings[21];
        this.cardTotals.setTag((Object) null);
        this.llReturnProduct = (LinearLayout) bindings[22];
        this.llReturnProduct.setTag((Object) null);
        this.cardReturn = (CardView) bindings[26];
        this.cardReturn.setTag((Object) null);
        this.returnReasonView = (TextView) bindings[27];
        this.returnReasonView.setTag((Object) null);
        this.customerCodeView = (TextView) bindings[3];
        this.customerCodeView.setTag((Object) null);
        this.distributorNameView = (TextView) bindings[4];
        this.distributorNameView.setTag((Object) null);
        this.distributorCodeView = (TextView) bindings[5];
        this.distributorCodeView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.valueView.setTag((Object) null);
        this.captionView.setTag((Object) null);
        this.detailOne.setTag((Object) null);
        this.detailTwo.setTag((Object) null);
        this.detailThree.setTag((Object) null);
        this.detailFour.setTag((Object) null);
        this.detailFive.setTag((Object) null);
        this.detailFourteen.setTag((Object) null);
        // Ties this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind; without it no view would be filled until some setter or
        // LiveData change ran.
        invalidateAll();
    }

    /**
     * Called for LiveData slot 2. fieldId 0 means the whole value changed; any other id is ignored
     * and reported as not handled. Bit 0x4 makes the next pass re-read the customer name and code.
     */
    private boolean onChangeCustomer(LiveData<CustomerDTO> arg1, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Same pattern for slot 1; bit 0x2 makes the next pass recompute whether the product list is
     * empty, which drives sixthPanel and detailOne.
     */
    private boolean onChangeProductList(LiveData arg1, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Same pattern for slot 0; bit 0x1 makes the next pass re-read every order field: remarks,
     * amount, distributor, payment type, creator, market and id.
     */
    private boolean onChangeOrder(LiveData<OrderBaseDTO> arg1, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
            case 0:
                return onChangeOrder((LiveData<OrderBaseDTO>) object, fieldId);
            case 1:
                return onChangeProductList((LiveData) object, fieldId);
            case 2:
                return onChangeCustomer((LiveData<CustomerDTO>) object, fieldId);
        }
    }

    @Override
    public void setTitle(String title) {
        this.fourthLabel = title;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.secondLabel = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setDescription(String description) {
        this.fifthLabel = description;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setFirstVisible(boolean firstVisible) {
        this.showFirstPanel = firstVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setSecondVisible(boolean secondVisible) {
        this.showSecondPanel = secondVisible;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setThirdVisible(boolean thirdVisible) {
        this.showThirdPanel = thirdVisible;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setFourthVisible(boolean fourthVisible) {
        this.showFourthPanel = fourthVisible;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setFifthVisible(boolean fifthVisible) {
        this.showFifthPanel = fifthVisible;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setSixthVisible(boolean sixthVisible) {
        this.showSixthPanel = sixthVisible;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setSeventhVisible(boolean seventhVisible) {
        this.showSeventhPanel = seventhVisible;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setEighthVisible(boolean eighthVisible) {
        this.showEighthPanel = eighthVisible;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setNinthVisible(boolean ninthVisible) {
        this.showNinthPanel = ninthVisible;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setFirstText(String firstText) {
        this.firstLabel = firstText;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setSecondText(String secondText) {
        this.headerTitle = secondText;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setTenthVisible(boolean tenthVisible) {
        this.isFirstEnabled = tenthVisible;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    public void setEleventhVisible(boolean eleventhVisible) {
        this.isSecondEnabled = eleventhVisible;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }

    @Override
    public void setThirdText(String thirdText) {
        this.thirdLabel = thirdText;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(204);
        super.requestRebind();
    }

    @Override
    public void setOrderSummary(FenroBexViewModel2 orderSummary) {
        this.orderSummary = orderSummary;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and resetting under the lock means a setter called during this pass sets fresh
        // bits and schedules another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Each field is read into a local once, so the whole pass works from one consistent
        // snapshot even if a setter runs meanwhile.
        boolean seventhVisible = this.showSeventhPanel;
        String fourthLabel = this.fourthLabel;
        String secondText = this.headerTitle;
        boolean ninthVisible = this.showNinthPanel;
        String firstLabel = this.firstLabel;
        boolean thirdVisible = this.showThirdPanel;
        FenroBexViewModel2 orderSummary = this.orderSummary;
        String fifthLabel = this.fifthLabel;
        boolean fifthVisible = this.showFifthPanel;
        boolean firstVisible = this.showFirstPanel;
        boolean eighthVisible = this.showEighthPanel;
        String thirdLabel = this.thirdLabel;
        boolean isSecondEnabled = this.isSecondEnabled;
        boolean sixthVisible = this.showSixthPanel;
        String secondLabel = this.secondLabel;
        boolean fourthVisible = this.showFourthPanel;
        boolean isFirstEnabled = this.isFirstEnabled;
        boolean secondVisible = this.showSecondPanel;

        String deliveryDateText = null;
        String creditOptionText = null;
        // 0x200010 is the invalidate bit plus fourthLabel's bit; every test below pairs 0x200000
        // with the bits of its own inputs in the same way.
        if ((dirtyFlags & 0x200010L) != 0L) {
            creditOptionText = UiHelper.formatWithRef(getRoot().getContext(), this.titleView.getResources().getString(R.string.credit_option_tv), fourthLabel);
        }
        String orderDateText = null;
        if ((dirtyFlags & 0x200080L) != 0L) {
            orderDateText = UiHelper.formatWithRef(getRoot().getContext(), this.detailThree.getResources().getString(R.string.cart_order_date_tv), firstLabel);
        }
        boolean orderVisible = false;
        boolean isDealer = false;
        boolean listNotEmpty = false;
        boolean listEmpty = false;
        boolean campaignEnabled = false;
        String customerName = null;
        String orderIdText = null;
        String customerCode = null;
        String marketName = null;
        boolean dealerForCredit = false;
        String remarksText = null;
        boolean orderInfoVisible = false;
        String createdByName = null;
        boolean remarksVisible = false;
        String totalAmountText = null;
        boolean hasRemarksText = false;
        String distributorCode = null;
        String distributorName = null;
        String paymentTypeText = null;
        // 0x225617 is the union of the input bits used inside this block (order, product list,
        // customer, orderSummary and the labels that affect the dealer logic); if none is set the
        // whole view-model section is skipped.
        if ((dirtyFlags & 0x225617L) != 0L) {
            if ((dirtyFlags & 0x200201L) != 0L) {
                LiveData<OrderBaseDTO> orderLiveData = null;
                if (orderSummary != null) {
                    orderLiveData = orderSummary.getOrderLiveData();
                }
                // Registering under slot 0 observes the current order LiveData; passing null drops
                // any earlier observer, so an absent view model leaves no old listener behind.
                updateLiveDataRegistration(0, orderLiveData);
                OrderBaseDTO order;
                if (orderLiveData != null) {
                    order = orderLiveData.getValue();
                } else {
                    order = null;
                }
                Double amount = null;
                DistributorDTO distributorDTO = null;
                String paymentType = null;
                UserDTO userDTO = null;
                MarketDTO marketDTO = null;
                Long orderId = null;
                // With no order every derived string stays null and orderVisible becomes false,
                // which hides orderContainer.
                if (order != null) {
                    remarksText = order.getRemarks();
                    amount = order.getTotalAmount();
                    distributorDTO = order.getDistributor();
                    paymentType = order.getPaymentType();
                    userDTO = order.getCreatedBy();
                    marketDTO = order.getMarket();
                    orderId = order.getId();
                }
                orderVisible = order != null;
                // Remarks go through two separate helpers: hasNonEmptyText decides summaryText,
                // while hasText decides cardReturn and returnReasonView.
                remarksVisible = AppUtils.hasNonEmptyText(remarksText);
                hasRemarksText = AppUtils.hasText(remarksText);
                String amountText = NumberFormatUtils.formatCurrency(amount);
                paymentTypeText = UiHelper.formatWithRef(getRoot().getContext(), this.paymentTypeView.getResources().getString(R.string.payment_type_tv), paymentType);
                // safeUnbox turns a null id into 0, so with no order the id text is formatted with
                // 0.
                long orderIdValue = ViewDataBinding.safeUnbox(orderId);
                if (distributorDTO != null) {
                    distributorName = distributorDTO.getName();
                    distributorCode = distributorDTO.getCode();
                }
                if (userDTO != null) {
                    createdByName = userDTO.getUserName();
                }
                if (marketDTO != null) {
                    marketName = marketDTO.getMarketName();
                }
                totalAmountText = UiHelper.formatWithRef(getRoot().getContext(), this.detailTwo.getResources().getString(R.string.cart_total_amount), amountText);
                orderIdText = UiHelper.formatWithResolved(getRoot().getContext(), this.detailFour.getResources().getString(R.string.cart_order_id), orderIdValue);
            }
            // Only invalidate, orderSummary or fourthLabel changes recompute the dealer check used
            // for the credit option; a null view model counts as not a dealer.
            long creditDirtyFlags = dirtyFlags & 0x200210L;
            if (creditDirtyFlags != 0L) {
                dealerForCredit = orderSummary != null && orderSummary.isDealer();
                if (creditDirtyFlags != 0L) {
                    // No setter uses bits above 0x200000; they are set here to mark which branch
                    // applies, so later blocks compute only the value that branch needs.
                    // 0x80000000 marks a dealer, the only case in which fourthLabel's text is
                    // checked.
                    if (dealerForCredit) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0x200200L) != 0L) {
                    // The order information card is shown only for non-dealers. When only
                    // fourthLabel changed, this stays false but is not applied, because
                    // cardOrderInfo is written only under 0x200200.
                    orderInfoVisible = !dealerForCredit;
                } else {
                    orderInfoVisible = false;
                }
            }
            if ((dirtyFlags & 0x200202L) != 0L) {
                LiveData productListLiveData = null;
                if (orderSummary != null) {
                    productListLiveData = orderSummary.getOrderListLiveData();
                }
                // Slot 1 observer; a null list, like any other value, is passed to both isNotEmpty
                // and isEmpty.
                updateLiveDataRegistration(1, productListLiveData);
                List productList = productListLiveData != null ? (List) productListLiveData.getValue() : null;
                listNotEmpty = AppUtils.isNotEmpty(productList);
                listEmpty = AppUtils.isEmpty(productList);
            }
            if ((dirtyFlags & 0x224600L) != 0L) {
                // isDealer is recomputed when orderSummary, secondLabel, thirdLabel or fifthLabel
                // changed, and each nested test marks the dealer branch for one of those labels.
                // Example: after setDescription alone dirtyFlags is 0x400, so 0x200600 matches and
                // a dealer gets 0x8000000, which later triggers the hasText check on fifthLabel.
                isDealer = orderSummary != null && orderSummary.isDealer();
                if ((dirtyFlags & 0x204200L) != 0L) {
                    if (isDealer) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x200600L) != 0L) {
                    if (isDealer) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // 0x20000000 (dealer) later evaluates canViewGarvoTec, and 0x10000000 (non-dealer)
                // evaluates canViewCustomerInvoice.
                if ((dirtyFlags & 0x200200L) != 0L) {
                    if (isDealer) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0x220200L) != 0L) {
                    if (isDealer) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x200204L) != 0L) {
                LiveData<CustomerDTO> customerLiveData = null;
                if (orderSummary != null) {
                    customerLiveData = orderSummary.getCustomerLiveData();
                }
                // Slot 2 observer; with no customer both name and code stay null and the views are
                // cleared.
                updateLiveDataRegistration(2, customerLiveData);
                CustomerDTO customer = customerLiveData != null ? customerLiveData.getValue() : null;
                if (customer != null) {
                    customerCode = customer.getCustomerCode();
                    customerName = customer.getCustomerName();
                }
            }
            long campaignDirtyFlags = dirtyFlags & 0x201200L;
            if (campaignDirtyFlags != 0L) {
                // Campaign flag from the view model; a null model counts as disabled.
                campaignEnabled = orderSummary != null && orderSummary.isCampaignEnabled();
                if (campaignDirtyFlags != 0L) {
                    if (campaignEnabled) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
            }
        }

        String distributionPointText = null;
        if ((dirtyFlags & 0x200400L) != 0L) {
            distributionPointText = UiHelper.formatWithRef(getRoot().getContext(), this.captionView.getResources().getString(R.string.distribution_point_tv), fifthLabel);
        }

        // 0x220000 is the invalidate bit plus secondLabel's bit.
        if ((dirtyFlags & 0x220000L) != 0L) {
            deliveryDateText = UiHelper.formatWithRef(getRoot().getContext(), this.valueView.getResources().getString(R.string.delivery_date_tv), secondLabel);
        }

        boolean creditOptionVisible = false;
        // Each of these checks runs only if its branch bit was set above, so a flag whose branch
        // did not apply keeps its false default.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            creditOptionVisible = AppUtils.hasText(fourthLabel);
        }
        boolean invoiceVisible = false;
        if ((dirtyFlags & 0x10000000L) != 0L) {
            invoiceVisible = orderSummary != null && orderSummary.canViewCustomerInvoice();
        }
        boolean distributionPointVisible = false;
        if ((dirtyFlags & 0x8000000L) != 0L) {
            distributionPointVisible = AppUtils.hasText(fifthLabel);
        }
        boolean garvoTecVisible = false;
        if ((dirtyFlags & 0x20000000L) != 0L) {
            garvoTecVisible = orderSummary != null && orderSummary.canViewGarvoTec();
        }
        boolean thirdLabelVisible = false;
        if ((dirtyFlags & 0x2000000L) != 0L) {
            thirdLabelVisible = AppUtils.hasText(thirdLabel);
        }
        boolean deliveryDateVisible = false;
        if ((dirtyFlags & 0x200000000L) != 0L) {
            deliveryDateVisible = AppUtils.hasText(secondLabel);
        }

        long distributorDirtyFlags = dirtyFlags & 0x204200L;
        if (distributorDirtyFlags != 0L) {
            // A non-dealer never shows the distributor layout. The chosen bit decides whether
            // transportModeWithPrimaryOrder is asked; 0x800000 is set only for a dealer whose
            // thirdLabel has text.
            if (!isDealer) {
                thirdLabelVisible = false;
            }
            if (distributorDirtyFlags != 0L) {
                if (thirdLabelVisible) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            thirdLabelVisible = false;
        }
        long distributionPointDirtyFlags = dirtyFlags & 0x200600L;
        // The distribution point is shown only for a dealer with text in fifthLabel, and only when
        // its mask matched; otherwise it is forced false.
        if (distributionPointDirtyFlags == 0L || !isDealer) {
            distributionPointVisible = false;
        }
        // Dealers get the distributor invoice permission and everyone else the customer invoice
        // permission, both applied to fourthPanel.
        long orderSummaryDirtyFlags = dirtyFlags & 0x200200L;
        if (orderSummaryDirtyFlags != 0L) {
            if (isDealer) {
                invoiceVisible = garvoTecVisible;
            }
        } else {
            // Without invalidate or a new view model, fourthPanel is not written, so this false
            // has no effect on it.
            invoiceVisible = false;
        }
        long creditOptionDirtyFlags = dirtyFlags & 0x200210L;
        // The credit option is visible only for a dealer whose fourthLabel has text.
        if (creditOptionDirtyFlags == 0L || !dealerForCredit) {
            creditOptionVisible = false;
        }
        long deliveryDateDirtyFlags = dirtyFlags & 0x220200L;
        if (deliveryDateDirtyFlags == 0L || !isDealer) {
            deliveryDateVisible = false;
        }
        long campaignCardDirtyFlags = dirtyFlags & 0x201200L;
        // cardCustomer is shown only when the campaign is enabled and showFirstPanel is true; both
        // other paths give false.
        boolean campaignCardVisible = campaignCardDirtyFlags != 0L ? campaignEnabled ? firstVisible : false : false;
        boolean transportModeWithPrimaryOrder = false;
        if ((dirtyFlags & 0x800000L) != 0L) {
            transportModeWithPrimaryOrder = orderSummary != null && orderSummary.isTransportModeWithPrimaryOrder();
        }
        long distributorLayoutDirtyFlags = dirtyFlags & 0x204200L;
        // Worked case: a dealer with thirdLabel "A" and transport mode true gets thirdLabelVisible
        // true and bit 0x800000, so llDistributor is visible. With thirdLabel empty the bit is
        // 0x400000, transport mode is not asked and the layout hides.
        boolean distributorLayoutVisible = distributorLayoutDirtyFlags != 0L && thirdLabelVisible ? transportModeWithPrimaryOrder : false;

        // From here on a view is written only when its own mask matched, so unchanged inputs cost
        // no view updates. Each button follows the flag wired in its setter, for example
        // sixthVisible drives firstButton.
        if ((dirtyFlags & 0x210000L) != 0L) {
            ViewBinder.setVisible(this.firstButton, sixthVisible);
        }

        if ((dirtyFlags & 0x300000L) != 0L) {
            ViewBinder.setVisible(this.secondButton, secondVisible);
        }

        if ((dirtyFlags & 0x240000L) != 0L) {
            ViewBinder.setVisible(this.thirdButton, fourthVisible);
        }

        if ((dirtyFlags & 0x200100L) != 0L) {
            ViewBinder.setVisible(this.fourthButton, thirdVisible);
        }

        if ((dirtyFlags & 0x200008L) != 0L) {
            ViewBinder.setVisible(this.fifthButton, seventhVisible);
        }

        if ((dirtyFlags & 0x202000L) != 0L) {
            ViewBinder.setVisible(this.sixthButton, eighthVisible);
        }

        if ((dirtyFlags & 0x200800L) != 0L) {
            ViewBinder.setVisible(this.seventhButton, fifthVisible);
        }

        if ((dirtyFlags & 0x200040L) != 0L) {
            ViewBinder.setVisible(this.eighthButton, ninthVisible);
        }

        // All order-derived views update together from the single order snapshot taken above.
        if ((dirtyFlags & 0x200201L) != 0L) {
            ViewBinder.setVisible(this.summaryText, remarksVisible);
            ViewBinder.setResourceText(this.summaryText, remarksText);
            ViewBinder.setVisible(this.orderContainer, orderVisible);
            this.marketNameView.setText(marketName);
            this.createdByView.setText(createdByName);
            this.paymentTypeView.setText(paymentTypeText);
            ViewBinder.setVisible(this.cardReturn, hasRemarksText);
            ViewBinder.setVisible(this.returnReasonView, hasRemarksText);
            this.distributorNameView.setText(distributorName);
            this.distributorCodeView.setText(distributorCode);
            this.detailTwo.setText(totalAmountText);
            this.detailFour.setText(orderIdText);
        }

        if ((dirtyFlags & 0x201000L) != 0L) {
            ViewBinder.setVisible(this.thirdPanel, firstVisible);
        }

        // Uses the mask saved before the branch bits were added; 0x200200 only changes with
        // invalidate or a new view model.
        if (orderSummaryDirtyFlags != 0L) {
            ViewBinder.setVisible(this.fourthPanel, invoiceVisible);
            ViewBinder.setVisible(this.cardOrderInfo, orderInfoVisible);
        }

        if ((dirtyFlags & 0x200202L) != 0L) {
            ViewBinder.setVisible(this.sixthPanel, listNotEmpty);
            ViewBinder.setVisible(this.detailOne, listEmpty);
        }

        if (distributorLayoutDirtyFlags != 0L) {
            ViewBinder.setVisible(this.llDistributor, distributorLayoutVisible);
        }

        if (campaignCardDirtyFlags != 0L) {
            ViewBinder.setVisible(this.cardCustomer, campaignCardVisible);
        }

        if ((dirtyFlags & 0x200204L) != 0L) {
            this.customerNameView.setText(customerName);
            this.customerCodeView.setText(customerCode);
        }

        if ((dirtyFlags & 0x280000L) != 0L) {
            ViewBinder.setVisible(this.cardDelivery, isFirstEnabled);
            ViewBinder.setVisible(this.llReturnProduct, isFirstEnabled);
        }

        if ((dirtyFlags & 0x208000L) != 0L) {
            ViewBinder.setVisible(this.cardTotals, isSecondEnabled);
        }

        // titleView's visibility and text use different masks: its visibility also waits on dealer
        // status, while its text changes with fourthLabel alone.
        if (creditOptionDirtyFlags != 0L) {
            ViewBinder.setVisible(this.titleView, creditOptionVisible);
        }

        if ((dirtyFlags & 0x200010L) != 0L) {
            this.titleView.setText(creditOptionText);
        }

        if (deliveryDateDirtyFlags != 0L) {
            ViewBinder.setVisible(this.valueView, deliveryDateVisible);
        }

        if ((dirtyFlags & 0x220000L) != 0L) {
            this.valueView.setText(deliveryDateText);
        }

        if (distributionPointDirtyFlags != 0L) {
            ViewBinder.setVisible(this.captionView, distributionPointVisible);
        }

        if ((dirtyFlags & 0x200400L) != 0L) {
            this.captionView.setText(distributionPointText);
        }

        if ((dirtyFlags & 0x200080L) != 0L) {
            this.detailThree.setText(orderDateText);
        }

        if ((dirtyFlags & 0x200020L) != 0L) {
            this.detailFive.setText(secondText);
        }

        if ((dirtyFlags & 0x204000L) != 0L) {
            this.detailFourteen.setText(thirdLabel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Bit 0x200000 forces every binding to be re-evaluated.
        synchronized (this) {
            this.mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

}
