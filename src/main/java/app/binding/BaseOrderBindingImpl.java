package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.order3.OrderPreviewViewModel;
import app.util2.AppUtils;

import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.robiSfa.R;

/**
 * Dirty bits 0x1 to 0x100 follow registration indices 0 to 8. 0x200 is the view model and 0x400 is
 * full invalidation. Bits from 0x800 up are set only in the local copy during one pass.
 */
public class BaseOrderBindingImpl extends BaseOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_details, 17);
        sViewsWithIds.put(R.id.ll_campaign_details, 18);
        sViewsWithIds.put(R.id.btn_cancel, 19);
        sViewsWithIds.put(R.id.btn_confirm, 20);
    }
    // views
    @NonNull
    private final ScrollView scrollRoot;
    @NonNull
    private final TextView discountLabel;
    @NonNull
    private final TextView discountValueText;
    @NonNull
    private final LinearLayout discountRow;
    @NonNull
    private final TextView additionalDiscountLabel;
    @NonNull
    private final TextView totalAdditionalDiscountText;
    @NonNull
    private final LinearLayout adjustmentRow;
    @NonNull
    private final TextView adjustmentText;
    @NonNull
    private final TextView totalAmountText;
    @NonNull
    private final TextView subTotalLabel;
    @NonNull
    private final TextView subTotalText;
    @NonNull
    private final TextView discountPercentText;
    @NonNull
    private final TextView orderTotalText;
    @NonNull
    private final androidx.cardview.widget.CardView discountCard;
    @NonNull
    private final TextView campaignText;
    @NonNull
    private final TextView campaignValueText;
    @NonNull
    private final androidx.cardview.widget.CardView campaignCard;
    // status bits
    private long mDirtyFlags = -1L;

    public BaseOrderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: 0 to 16 are bound views and 17 to 20 are views found by id, which are passed
        // to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private BaseOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            );
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.discountLabel = (TextView) bindings[1];
        this.discountLabel.setTag(null);
        this.discountValueText = (TextView) bindings[10];
        this.discountValueText.setTag(null);
        this.discountRow = (LinearLayout) bindings[11];
        this.discountRow.setTag(null);
        this.additionalDiscountLabel = (TextView) bindings[12];
        this.additionalDiscountLabel.setTag(null);
        this.totalAdditionalDiscountText = (TextView) bindings[13];
        this.totalAdditionalDiscountText.setTag(null);
        this.adjustmentRow = (LinearLayout) bindings[14];
        this.adjustmentRow.setTag(null);
        this.adjustmentText = (TextView) bindings[15];
        this.adjustmentText.setTag(null);
        this.totalAmountText = (TextView) bindings[16];
        this.totalAmountText.setTag(null);
        this.subTotalLabel = (TextView) bindings[2];
        this.subTotalLabel.setTag(null);
        this.subTotalText = (TextView) bindings[3];
        this.subTotalText.setTag(null);
        this.discountPercentText = (TextView) bindings[4];
        this.discountPercentText.setTag(null);
        this.orderTotalText = (TextView) bindings[5];
        this.orderTotalText.setTag(null);
        this.discountCard = (androidx.cardview.widget.CardView) bindings[6];
        this.discountCard.setTag(null);
        this.campaignText = (TextView) bindings[7];
        this.campaignText.setTag(null);
        this.campaignValueText = (TextView) bindings[8];
        this.campaignValueText.setTag(null);
        this.campaignCard = (androidx.cardview.widget.CardView) bindings[9];
        this.campaignCard.setTag(null);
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
        synchronized(this) {
                mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the index used in executeBindings. 0 is total volume, 1 campaign
        // visible, 2 transport mode, 3 delivery date, 4 order, 5 transport cost, 6 same product, 7
        // additional discount, 8 campaign flag. Handler names do not match these sources. Go by
        // the index.
        switch (localFieldId) {
            case 0 :
                return onChangeTotalAmount((androidx.databinding.ObservableField<java.lang.Double>) object, fieldId);
            case 1 :
                return onChangeDiscountVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSubTotalText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDiscountValueText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeOrder((androidx.lifecycle.LiveData<com.dalveno.generic.dto.OrderBaseDTO>) object, fieldId);
            case 5 :
                return onChangeDiscountAmount((androidx.databinding.ObservableField<java.lang.Double>) object, fieldId);
            case 6 :
                return onChangeCampaignFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeAdditionalDiscount((androidx.databinding.ObservableField<java.lang.Double>) object, fieldId);
            case 8 :
                return onChangeCampaignVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTotalAmount(ObservableField<Double> TotalAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDiscountVisible(LiveData<Boolean> DiscountVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubTotalText(ObservableField<String> SubTotalText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDiscountValueText(ObservableField<String> DiscountValueText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrder(LiveData<OrderBaseDTO> Order, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDiscountAmount(ObservableField<Double> DiscountAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCampaignFlag(LiveData<Boolean> CampaignFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdditionalDiscount(ObservableField<Double> AdditionalDiscount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCampaignVisible(LiveData<Boolean> CampaignVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setOrderViewModel(@Nullable OrderPreviewViewModel OrderViewModel) {
        this.mViewModel = OrderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives while this pass runs sets its
        // bit again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderPreviewViewModel viewModel = mViewModel;
        boolean isAdjustmentEnabled = false;
        boolean isAdditionalDiscountEnabled = false;
        String discountVisibleText = null;
        Double totalVolumeGetValue = null;
        String transportModeName = null;
        String deliveryDate = null;
        Double adjustmentOrder = null;
        Double orderTotal = null;
        Double totalAmountGetValue = null;
        Double totalAdditionalDiscount = null;
        String additionalDiscountString = null;
        Double transportCostData = null;
        Boolean sameProductGetValue = null;
        Double additionalDiscountValue = null;
        boolean campaignFlagNotSet = false;

        // 0x7ff covers every bit a setter or observer can set.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // These three view-model flags are plain getters, not observables. They refresh only
            // when the view model changes or on full invalidation.
            if ((dirtyFlags & 0x600L) != 0) {
                boolean discountInPercentage = false;
                if (viewModel != null) {
                    // read viewModel.adjustmentEnabled
                    isAdjustmentEnabled = viewModel.isAdjustmentEnabled();
                    // read viewModel.additionalDiscountEnabled
                    isAdditionalDiscountEnabled = viewModel.isAdditionalDiscountEnabled();
                    // read viewModel.discountInPercentage
                    discountInPercentage = viewModel.isDiscountInPercentage();
                }
                if ((dirtyFlags & 0x600L) != 0) {
                    dirtyFlags |= discountInPercentage ? 0x1000L : 0x800L;
                }
                // The label switches between the percent and the plain discount string, chosen by
                // discountInPercentage.
                discountVisibleText = discountLabel.getResources()
                        .getString(discountInPercentage ? R.string.discount_percent : R.string.discount);
            }
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableField<Double> totalVolume = null;
                if (viewModel != null) {
                    // read viewModel.totalVolume
                    totalVolume = viewModel.getTotalVolume();
                }
                // Indices used here must match the cases in onFieldChange. A wrong index routes a
                // change to another dirty bit.
                updateRegistration(0, totalVolume);
                if (totalVolume != null) {
                    totalVolumeGetValue = totalVolume.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<String> transportMode = null;
                if (viewModel != null) {
                    // read viewModel.transportModeName
                    transportMode = viewModel.getTransportModeName();
                }
                updateRegistration(2, transportMode);
                if (transportMode != null) {
                    transportModeName = transportMode.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<String> deliveryDateField = null;
                if (viewModel != null) {
                    // read viewModel.deliveryDate
                    deliveryDateField = viewModel.getDeliveryDate();
                }
                updateRegistration(3, deliveryDateField);
                if (deliveryDateField != null) {
                    deliveryDate = deliveryDateField.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                LiveData<OrderBaseDTO> order = null;
                if (viewModel != null) {
                    // read viewModel.order
                    order = viewModel.getOrder();
                }
                updateLiveDataRegistration(4, order);
                OrderBaseDTO orderData = null;
                if (order != null) {
                    orderData = order.getValue();
                }
                // When the order or its value is null, all the amounts stay null and are passed to
                // the setters as null.
                Double additionalDiscountOrderDetail = null;
                if (orderData != null) {
                    adjustmentOrder = orderData.getAdjustment();
                    additionalDiscountOrderDetail = orderData.getAdditionalDiscount();
                    orderTotal = orderData.getOrderTotal();
                    totalAmountGetValue = orderData.getTotalAmount();
                    totalAdditionalDiscount = orderData.getTotalAdditionalDiscount();
                }
                additionalDiscountString = AppUtils.doubleToString(additionalDiscountOrderDetail);
            }
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField<Double> transportCost = null;
                if (viewModel != null) {
                    // read viewModel.transportCost
                    transportCost = viewModel.getTransportCost();
                }
                updateRegistration(5, transportCost);
                if (transportCost != null) {
                    transportCostData = transportCost.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData<Boolean> sameProduct = null;
                if (viewModel != null) {
                    // read viewModel.sameProduct
                    sameProduct = viewModel.getSameProduct();
                }
                updateLiveDataRegistration(6, sameProduct);
                if (sameProduct != null) {
                    sameProductGetValue = sameProduct.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<Double> additionalDiscount = null;
                if (viewModel != null) {
                    // read viewModel.additionalDiscount
                    additionalDiscount = viewModel.getTotalAmount();
                }
                updateRegistration(7, additionalDiscount);
                if (additionalDiscount != null) {
                    additionalDiscountValue = additionalDiscount.get();
                }
            }
            // 0x702 is a change in the campaign flag (0x100), in campaign visibility (0x2), in the
            // view model or a full invalidation. Either LiveData can alter both cards.
            if ((dirtyFlags & 0x702L) != 0) {
                LiveData<Boolean> campaignFlag = null;
                if (viewModel != null) {
                    // read viewModel.campaignFlag
                    campaignFlag = viewModel.getDealerFlag();
                }
                updateLiveDataRegistration(8, campaignFlag);
                // safeUnbox turns null into false, so a null or missing flag counts as "not set".
                campaignFlagNotSet = !ViewDataBinding.safeUnbox(campaignFlag != null ? campaignFlag.getValue() : null);
                // 0x10000: campaign flag not set, 0x8000: campaign flag set
                if ((dirtyFlags & 0x702L) != 0) {
                    if (campaignFlagNotSet) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
        }
        boolean campaignVisible;
        // Campaign visibility is read, and registered at index 1, only when the flag is not set.
        // Otherwise it stays false.
        if ((dirtyFlags & 0x10000L) != 0) {
            LiveData<Boolean> campaignVisibleData = null;
            if (viewModel != null) {
                // read viewModel.campaignVisible
                campaignVisibleData = viewModel.getTransportModeVisible();
            }
            updateLiveDataRegistration(1, campaignVisibleData);
            campaignVisible = ViewDataBinding.safeUnbox(campaignVisibleData != null ? campaignVisibleData.getValue() : null);
        } else {
            campaignVisible = false;
        }
        if ((dirtyFlags & 0x702L) != 0) {
            // A set campaign flag always hides the campaign card, whatever campaignVisible holds.
            if (!campaignFlagNotSet) {
                campaignVisible = false;
            }
            // 0x4000: campaign card visible, 0x2000: hidden
            if ((dirtyFlags & 0x702L) != 0) {
                if (campaignVisible) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            campaignVisible = false;
        }
        // This must follow the campaign step, because it reads the 0x4000 bit set just above.
        // Transport-mode enablement is read only when the campaign card is visible.
        boolean isTransportModeEnabled = (dirtyFlags & 0x4000L) != 0 && viewModel != null ? viewModel.isTransportModeEnabled() : false;
        // Example: flag null, campaignVisible true and transport mode enabled gives both cards
        // visible. The same values with transport mode disabled give only the campaign card.
        boolean discountVisible = (dirtyFlags & 0x702L) != 0 && campaignVisible ? isTransportModeEnabled : false;

        if ((dirtyFlags & 0x600L) != 0) {
            TextViewBindingAdapter.setText(this.discountLabel, discountVisibleText);
            ViewBinder.setVisibleIfTrue(this.discountRow, isAdditionalDiscountEnabled);
            ViewBinder.setVisibleIfTrue(this.adjustmentRow, isAdjustmentEnabled);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            ViewBinder.setResourceText(this.discountValueText, deliveryDate);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ViewBinder.setLabeledString(this.additionalDiscountLabel,
                    this.additionalDiscountLabel.getResources().getString(R.string.order_additional_discount_string_tv),
                    additionalDiscountString);
            ViewBinder.setAmountWithCurrency(this.totalAdditionalDiscountText, totalAdditionalDiscount);
            ViewBinder.setAmountWithCurrency(this.adjustmentText, adjustmentOrder);
            ViewBinder.setDecimalText(this.totalAmountText, totalAmountGetValue);
            ViewBinder.setDecimalText(this.orderTotalText, orderTotal);
        }
        // The subtotal label uses a fixed string, so it is set only on full invalidation.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewBinder.setResourceText(this.subTotalLabel, this.subTotalLabel.getResources().getString(R.string.sub_total));
        }
        // subTotalText takes its visibility from sameProduct and its text from the additional
        // discount. Separate bits let each update without the other.
        if ((dirtyFlags & 0x640L) != 0) {
            ViewBinder.setVisibleOrInvisible(this.subTotalText, sameProductGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            ViewBinder.setAmountWithCurrency(this.subTotalText, additionalDiscountValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            ViewBinder.setDecimalText(this.discountPercentText, totalVolumeGetValue);
        }
        // Both cards are set together from one evaluation, so the discount card is never shown
        // without the campaign card.
        if ((dirtyFlags & 0x702L) != 0) {
            ViewBinder.setVisibleIfTrue(this.discountCard, discountVisible);
            ViewBinder.setVisibleIfTrue(this.campaignCard, campaignVisible);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            ViewBinder.setResourceText(this.campaignText, transportModeName);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            ViewBinder.setAmountWithCurrency(this.campaignValueText, transportCostData);
        }
    }
}
