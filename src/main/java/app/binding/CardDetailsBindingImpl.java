package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.order3.OrderViewModel;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

/**
 * Data-binding class for the order detail card. Setters store a value, set one dirty bit and
 * request a rebind, and executeBindings pushes only the dirty values into the views. Bit map: 0x1
 * order LiveData, 0x2 product list LiveData, 0x4 customer LiveData, 0x8 hasCredit, 0x10
 * creditOption, 0x20 orderNote, 0x40 distributionCenter, 0x80 showProductList, 0x100 orderDate,
 * 0x200 showCampaign, 0x400 viewModel, 0x800 distributionPoint, 0x1000 valmeFen, 0x2000
 * visibleA, 0x4000 showAdditionalDiscount, 0x8000 orderTypeText, 0x10000 showAmount, 0x20000
 * deliveryDate, 0x40000 showAdjustment, 0x80000 visibleB, 0x100000 rebind everything.
 */
public class CardDetailsBindingImpl extends CardDetailsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to slots 36 to 48 of the bindings
     * array. Slots 0 to 35 are the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CardView cvCredit;
    private final CardView cvDistributor;
    private final CardView cvOrderDetails;
    private final LinearLayout llContainer;
    private final LinearLayout llOrderSummary;
    private final LinearLayout llRemarks;
    private final TextView tvCreatedBy;
    private final TextView tvCustomerCode;
    private final TextView tvCustomerName;
    private final TextView tvDistributorCode;
    private final TextView tvDistributorName;
    private final TextView tvDistributorTitle;
    private final TextView tvMarket;
    private final TextView tvPaymentType;
    /**
     * The constructor's invalidateAll replaces this with the rebind-everything bit before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.guideline_order_amount, 36);
        sViewsWithIds.put(R.id.llAmount, 37);
        sViewsWithIds.put(R.id.tv_transport_cost, 38);
        sViewsWithIds.put(R.id.ll_product_list, 39);
        sViewsWithIds.put(R.id.ll_campaign_new, 40);
        sViewsWithIds.put(R.id.tv_sub_total, 41);
        sViewsWithIds.put(R.id.tv_discount, 42);
        sViewsWithIds.put(R.id.tv_addition_discount_amount, 43);
        sViewsWithIds.put(R.id.tv_adjustment, 44);
        sViewsWithIds.put(R.id.tv_total, 45);
        sViewsWithIds.put(R.id.ll_invoice_list, 46);
        sViewsWithIds.put(R.id.cv_order_image, 47);
        sViewsWithIds.put(R.id.iv_order_image, 48);
    }

    public CardDetailsBindingImpl(DataBindingComponent component, View root) {
        // 49 is the total slot count, 0 to 48. It must cover every index used below and in
        // sViewsWithIds, or the casts in the next constructor read past the array.
        this(component, root, mapBindings(component, root, 49, sIncludes, sViewsWithIds));
    }

    private CardDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots (0 order, 1 product list, 2 customer). It
        // must match the ids passed to updateLiveDataRegistration and the cases in onFieldChange.
        super(bindingComponent, root, 3, (Button) bindings[30], (Button) bindings[33], (Button) bindings[32], (Button) bindings[34], (Button) bindings[35], (Button) bindings[29], (Button) bindings[31], (CardView) bindings[47], (TextView) bindings[28], (Guideline) bindings[36], (ImageView) bindings[48], (LinearLayout) bindings[37], (LinearLayout) bindings[40], (LinearLayout) bindings[21], (LinearLayout) bindings[23], (LinearLayout) bindings[46], (LinearLayout) bindings[25], (LinearLayout) bindings[39], (TextView) bindings[43], (TextView) bindings[44], (TextView) bindings[13], (TextView) bindings[16], (TextView) bindings[42], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[24], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[17], (TextView) bindings[41], (TextView) bindings[45], (TextView) bindings[15], (TextView) bindings[38]);
        // Bound views have their tag cleared once mapped, so the tag is free for setRootTag and
        // later use.
        this.firstButton.setTag((Object) null);
        this.secondButton.setTag((Object) null);
        this.thirdButton.setTag((Object) null);
        this.fourthButton.setTag((Object) null);
        this.fifthButton.setTag((Object) null);
        this.sixthButton.setTag((Object) null);
        this.seventhButton.setTag((Object) null);
        this.header.setTag((Object) null);
        this.bottomLayout.setTag((Object) null);
        this.detailsLayout.setTag((Object) null);
        this.actionLayout.setTag((Object) null);
        this.llOrderSummary = (LinearLayout) bindings[0];
        this.llOrderSummary.setTag((Object) null);
        this.cvOrderDetails = (CardView) bindings[1];
        this.cvOrderDetails.setTag((Object) null);
        this.tvMarket = (TextView) bindings[10];
        this.tvMarket.setTag((Object) null);
        this.tvCreatedBy = (TextView) bindings[11];
        this.tvCreatedBy.setTag((Object) null);
        this.tvPaymentType = (TextView) bindings[12];
        this.tvPaymentType.setTag((Object) null);
        this.llContainer = (LinearLayout) bindings[14];
        this.llContainer.setTag((Object) null);
        this.tvCustomerName = (TextView) bindings[2];
        this.tvCustomerName.setTag((Object) null);
        this.cvCredit = (CardView) bindings[20];
        this.cvCredit.setTag((Object) null);
        this.llRemarks = (LinearLayout) bindings[22];
        this.llRemarks.setTag((Object) null);
        this.cvDistributor = (CardView) bindings[26];
        this.cvDistributor.setTag((Object) null);
        this.tvDistributorTitle = (TextView) bindings[27];
        this.tvDistributorTitle.setTag((Object) null);
        this.tvCustomerCode = (TextView) bindings[3];
        this.tvCustomerCode.setTag((Object) null);
        this.tvDistributorName = (TextView) bindings[4];
        this.tvDistributorName.setTag((Object) null);
        this.tvDistributorCode = (TextView) bindings[5];
        this.tvDistributorCode.setTag((Object) null);
        this.textView11.setTag((Object) null);
        this.textView12.setTag((Object) null);
        this.textView14.setTag((Object) null);
        this.textView15.setTag((Object) null);
        this.textView16.setTag((Object) null);
        this.textView17.setTag((Object) null);
        this.textView2.setTag((Object) null);
        this.textView3.setTag((Object) null);
        this.textView4.setTag((Object) null);
        this.textView5.setTag((Object) null);
        this.textView8.setTag((Object) null);
        setRootTag(root);
        // Schedules the first full bind so every view gets its initial state even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onOrderChanged((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onProductListChanged((LiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onCustomerChanged((LiveData) object, fieldId);
    }

    private boolean onOrderChanged(LiveData<OrderBaseDTO> liveData, int f) {
        // Only fieldId 0, a change of the whole LiveData value, marks the order dirty. Other field
        // ids return false and schedule nothing.
        if (f == 0) {
            synchronized (this) {
                // Dirty-flag updates take the same lock as executeBindings, so a change that
                // arrives while binding runs is kept for the next pass.
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onCustomerChanged(LiveData<CustomerDTO> liveData, int f) {
        if (f == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onProductListChanged(LiveData liveData, int f) {
        if (f == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTextA(String title) {
        // Each setter stores the value, sets its own dirty bit, notifies observers of the property
        // id, then requests a rebind. The bit must match the masks in executeBindings, or the new
        // value never reaches its view.
        mTextA = title;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLabel(String title) {
        mLabel = title;
        synchronized (this) {
            mDirtyFlags |= 0x20000;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setTextC(String title) {
        mTextC = title;
        synchronized (this) {
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setTextD(String title) {
        mTextD = title;
        synchronized (this) {
            mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setVisibleG(boolean visible) {
        mVisibleG = visible;
        synchronized (this) {
            mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setVisibleB(boolean visible) {
        mVisibleB = visible;
        synchronized (this) {
            mDirtyFlags |= 524288;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setVisibleD(boolean showCampaign) {
        this.mVisibleD = showCampaign;
        synchronized (this) {
            mDirtyFlags |= 512;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setVisibleC(boolean showAdjustment) {
        this.mVisibleC = showAdjustment;
        synchronized (this) {
            mDirtyFlags |= 262144;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setVisibleA(boolean showAmount) {
        this.mVisibleA = showAmount;
        synchronized (this) {
            mDirtyFlags |= 65536;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setVisibleH(boolean hasCredit) {
        this.mVisibleH = hasCredit;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setVisibleE(boolean showAdditionalDiscount) {
        this.mVisibleE = showAdditionalDiscount;
        synchronized (this) {
            mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setVisibleF(boolean showProductList) {
        this.mVisibleF = showProductList;
        synchronized (this) {
            mDirtyFlags |= 128;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String cartOrderDate) {
        this.mSubtitle = cartOrderDate;
        synchronized (this) {
            mDirtyFlags |= 256;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setTitle(String remarks) {
        this.mTitle = remarks;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setTextB(String valmeFen) {
        this.mTextB = valmeFen;
        synchronized (this) {
            mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    public void setValue(String status) {
        this.mValue = status;
        synchronized (this) {
            mDirtyFlags |= 32768;
        }
        notifyPropertyChanged(204);
        super.requestRebind();
    }

    @Override
    public void setDetails(OrderViewModel details) {
        this.mDetails = details;
        synchronized (this) {
            mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copy and clear the flags under the lock. Changes made during this pass set fresh bits
        // and trigger another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean hasCredit = this.mVisibleH;
        String creditOption = this.mTextA;
        String orderNote = this.mTitle;
        String distributionCenter = this.mTextC;
        boolean showProductList = this.mVisibleF;
        String orderDate = this.mSubtitle;
        boolean showCampaign = this.mVisibleD;
        OrderViewModel viewModel = this.mDetails;
        String distributionPoint = this.mTextD;
        String valmeFen = this.mTextB;
        boolean visibleA = this.mVisibleG;
        boolean showAdditionalDiscount = this.mVisibleE;
        String orderTypeText = this.mValue;
        boolean showAmount = this.mVisibleA;
        String deliveryDate = this.mLabel;
        boolean showAdjustment = this.mVisibleC;
        boolean visibleB = this.mVisibleB;
        // Starts null because it is only assigned when the delivery date or the rebind-all bit is
        // dirty.
        String deliveryDateText = null;
        String creditOptionText;
        // Every mask below includes 0x100000, so invalidateAll refreshes every view in one pass.
        if ((dirtyFlags & 0x100010L) != 0) {
            creditOptionText = UiHelper.formatWithRef(getRoot().getContext(), this.textView11.getResources().getString(R.string.credit_option_tv), creditOption);
        } else {
            creditOptionText = null;
        }
        String distributionCenterText;
        if ((dirtyFlags & 0x100040L) != 0) {
            distributionCenterText = UiHelper.formatWithRef(getRoot().getContext(), this.textView14.getResources().getString(R.string.distribution_center_tv), distributionCenter);
        } else {
            distributionCenterText = null;
        }
        String orderDateText;
        if ((dirtyFlags & 0x100100L) != 0) {
            orderDateText = UiHelper.formatWithRef(getRoot().getContext(), this.textView2.getResources().getString(R.string.cart_order_date_tv), orderDate);
        } else {
            orderDateText = null;
        }
        boolean isPrimaryOrder;
        boolean productListNotEmpty;
        boolean productListEmpty;
        boolean creditEnabled;
        String customerName;
        boolean isPrimaryOrderForCredit;
        boolean hasRemarks;
        String distributorCode;
        boolean notPrimaryOrder;
        boolean hasOrder;
        String remarks;
        boolean applyAdjustment;
        String customerCode;
        String orderIdText;
        String marketName;
        boolean hasNonEmptyRemarks;
        String totalAmountText;
        String distributorName;
        String paymentTypeText;
        String createdByName;
        // The union of every input read inside this block. If none of them changed, the view model
        // is not queried at all.
        if ((dirtyFlags & 0x12bc57L) != 0) {
            if ((dirtyFlags & 0x100401L) != 0) {
                LiveData<OrderBaseDTO> orderData;
                if (viewModel != null) {
                    orderData = viewModel.getOrderData();
                } else {
                    orderData = null;
                }
                // Observes the current order LiveData in slot 0, so a later value change comes
                // back through onFieldChange as localFieldId 0 and sets bit 0x1.
                updateLiveDataRegistration(0, orderData);
                OrderBaseDTO order;
                if (orderData != null) {
                    order = orderData.getValue();
                } else {
                    order = null;
                }
                Double totalAmount;
                DistributorDTO distributor;
                UserDTO createdBy;
                MarketDTO market;
                Long orderId;
                String paymentType;
                if (order != null) {
                    remarks = order.getRemarks();
                    totalAmount = order.getTotalAmount();
                    distributor = order.getDistributor();
                    paymentType = order.getPaymentType();
                    createdBy = order.getCreatedBy();
                    market = order.getMarket();
                    orderId = order.getId();
                } else {
                    paymentType = null;
                    remarks = null;
                    totalAmount = null;
                    distributor = null;
                    createdBy = null;
                    market = null;
                    orderId = null;
                }
                // A missing view model, LiveData or value all leave order null, which hides the
                // summary and blanks its text fields.
                hasOrder = order != null;
                hasNonEmptyRemarks = AppUtils.hasNonEmptyText(remarks);
                hasRemarks = AppUtils.hasText(remarks);
                String formattedTotalAmount = NumberFormatUtils.formatCurrency(totalAmount);
                paymentTypeText = UiHelper.formatWithRef(getRoot().getContext(), this.tvPaymentType.getResources().getString(R.string.payment_type_tv), paymentType);
                // A null id unboxes to 0, so the order-id line shows 0 rather than failing.
                long orderIdValue = ViewDataBinding.safeUnbox(orderId);
                if (distributor != null) {
                    distributorName = distributor.getName();
                    distributorCode = distributor.getCode();
                } else {
                    distributorName = null;
                    distributorCode = null;
                }
                createdByName = createdBy != null ? createdBy.getUserName() : null;
                marketName = market != null ? market.getMarketName() : null;
                totalAmountText = UiHelper.formatWithRef(getRoot().getContext(), this.textView17.getResources().getString(R.string.cart_total_amount), formattedTotalAmount);
                orderIdText = UiHelper.formatWithResolved(getRoot().getContext(), this.textView3.getResources().getString(R.string.cart_order_id), orderIdValue);
            } else {
                paymentTypeText = null;
                totalAmountText = null;
                orderIdText = null;
                remarks = null;
                distributorCode = null;
                createdByName = null;
                marketName = null;
                distributorName = null;
                hasOrder = false;
                hasNonEmptyRemarks = false;
                hasRemarks = false;
            }
            // Read only when the view model changed. Otherwise the value stays false, and
            // llRemarks is only touched under the same mask.
            applyAdjustment = (dirtyFlags & 0x100400L) != 0 && viewModel != null ? viewModel.getApplyAdjustment() : false;
            long creditOptionFlags = dirtyFlags & 0x100410L;
            if (creditOptionFlags != 0) {
                if (viewModel != null) {
                    isPrimaryOrderForCredit = viewModel.getPrimaryOrder();
                } else {
                    isPrimaryOrderForCredit = false;
                }
                // Bits above 0x100000 are local only. They record which branch of a condition was
                // taken, so the dependent value further down is evaluated only on that branch.
                // Here 0x400000000 means primary order, which later allows the credit-option text
                // check.
                if (creditOptionFlags != 0) {
                    if (isPrimaryOrderForCredit) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                // notPrimaryOrder is only meaningful when the view model itself changed; for a
                // creditOption-only change it stays false and cvOrderDetails is not updated.
                notPrimaryOrder = (dirtyFlags & 0x100400L) != 0 ? !isPrimaryOrderForCredit : false;
            } else {
                notPrimaryOrder = false;
                isPrimaryOrderForCredit = false;
            }
            if ((dirtyFlags & 0x100402L) != 0) {
                LiveData productListData;
                if (viewModel != null) {
                    productListData = viewModel.getOrderListData();
                } else {
                    productListData = null;
                }
                // Slot 1 registration must match the onFieldChange case that sets bit 0x2.
                updateLiveDataRegistration(1, productListData);
                List productList;
                if (productListData != null) {
                    productList = (List) productListData.getValue();
                } else {
                    productList = null;
                }
                // Both flags come from the same list so exactly one of the two views is shown. A
                // null list counts as empty.
                productListNotEmpty = AppUtils.isNotEmpty(productList);
                productListEmpty = AppUtils.isEmpty(productList);
            } else {
                productListEmpty = false;
                productListNotEmpty = false;
            }
            if ((dirtyFlags & 0x129c40L) != 0) {
                if (viewModel != null) {
                    isPrimaryOrder = viewModel.getPrimaryOrder();
                } else {
                    isPrimaryOrder = false;
                }
                // Each mask pairs the view model bit with one input (distributionCenter,
                // orderTypeText, distributionPoint, valmeFen, deliveryDate). Whichever
                // changes, its primary-order branch bit is recorded for the checks further down.
                if ((dirtyFlags & 0x100440L) != 0) {
                    if (isPrimaryOrder) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x108400L) != 0) {
                    if (isPrimaryOrder) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x100c00L) != 0) {
                    dirtyFlags |= isPrimaryOrder ? 0x10000000L : 0x8000000L;
                }
                if ((dirtyFlags & 0x100400L) != 0) {
                    dirtyFlags |= isPrimaryOrder ? 0x40000000L : 0x20000000L;
                }
                if ((dirtyFlags & 0x101400L) != 0) {
                    dirtyFlags |= isPrimaryOrder ? 0x100000000L : 0x80000000L;
                }
                if ((dirtyFlags & 0x120400L) != 0) {
                    dirtyFlags |= isPrimaryOrder ? 0x1000000000L : 0x800000000L;
                }
            } else {
                isPrimaryOrder = false;
            }
            if ((dirtyFlags & 0x100404L) != 0) {
                LiveData<CustomerDTO> customerData;
                if (viewModel != null) {
                    customerData = viewModel.getCustomerData();
                } else {
                    customerData = null;
                }
                // Slot 2 registration must match the onFieldChange case that sets bit 0x4.
                updateLiveDataRegistration(2, customerData);
                CustomerDTO customer;
                if (customerData != null) {
                    customer = customerData.getValue();
                } else {
                    customer = null;
                }
                if (customer != null) {
                    customerCode = customer.getCustomerCode();
                    customerName = customer.getCustomerName();
                } else {
                    customerName = null;
                    customerCode = null;
                }
            } else {
                customerName = null;
                customerCode = null;
            }
            long creditCardFlags = dirtyFlags & 0x102400L;
            if (creditCardFlags != 0) {
                if (viewModel != null) {
                    creditEnabled = viewModel.getCampaignEnabled();
                } else {
                    creditEnabled = false;
                }
                if (creditCardFlags != 0) {
                    // 0x4000000000 marks credit enabled, 0x2000000000 disabled. The credit card's
                    // visibility is then decided from visibleA further down.
                    dirtyFlags |= creditEnabled ? 0x4000000000L : 0x2000000000L;
                }
            } else {
                creditEnabled = false;
            }
        } else {
            paymentTypeText = null;
            distributorName = null;
            marketName = null;
            remarks = null;
            createdByName = null;
            customerCode = null;
            customerName = null;
            orderIdText = null;
            totalAmountText = null;
            distributorCode = null;
            hasOrder = false;
            applyAdjustment = false;
            notPrimaryOrder = false;
            hasNonEmptyRemarks = false;
            hasRemarks = false;
            isPrimaryOrderForCredit = false;
            isPrimaryOrder = false;
            productListEmpty = false;
            productListNotEmpty = false;
            creditEnabled = false;
        }
        String distributionPointText;
        if ((dirtyFlags & 0x100800L) != 0) {
            distributionPointText = UiHelper.formatWithRef(getRoot().getContext(), this.textView15.getResources().getString(R.string.distribution_point_tv), distributionPoint);
        } else {
            distributionPointText = null;
        }
        String valmeFenText;
        if ((dirtyFlags & 0x101000L) != 0) {
            valmeFenText = UiHelper.formatWithRef(getRoot().getContext(), this.textView5.getResources().getString(R.string.primary_order_type_tv), valmeFen);
        } else {
            valmeFenText = null;
        }
        if ((dirtyFlags & 0x120000L) != 0) {
            deliveryDateText = UiHelper.formatWithRef(getRoot().getContext(), this.textView12.getResources().getString(R.string.delivery_date_tv), deliveryDate);
        }
        // Each show flag is computed only when its primary-order branch bit was set above. It is
        // forced to false further down for non-primary orders.
        boolean showCreditOption = (dirtyFlags & 0x400000000L) != 0 ? AppUtils.hasText(creditOption) : false;
        boolean showDistributionCenter = (dirtyFlags & 0x1000000L) != 0 ? AppUtils.hasText(distributionCenter) : false;
        // Starts as the secondary-section visibility and is replaced by the primary one for
        // primary orders. Example: primary order with getViewGarvoTec true gives true
        // whatever the secondary value is.
        boolean sectionVisible = (dirtyFlags & 0x20000000L) != 0 && viewModel != null ? viewModel.getViewCustomerInvoice() : false;
        boolean showDistributionPoint = (dirtyFlags & 0x10000000L) != 0 ? AppUtils.hasText(distributionPoint) : false;
        boolean showValmeFen;
        if ((dirtyFlags & 0x100000000L) != 0) {
            showValmeFen = AppUtils.hasText(valmeFen);
        } else {
            showValmeFen = false;
        }
        boolean primarySectionVisible = (dirtyFlags & 0x40000000L) != 0 && viewModel != null ? viewModel.getViewGarvoTec() : false;
        boolean showOrderType;
        if ((dirtyFlags & 0x4000000L) != 0) {
            showOrderType = AppUtils.hasText(orderTypeText);
        } else {
            showOrderType = false;
        }
        boolean showDeliveryDate = (dirtyFlags & 0x1000000000L) != 0 ? AppUtils.hasText(deliveryDate) : false;
        // The distribution center line shows only for a primary order with non-blank text. A
        // non-primary order always hides it.
        if ((dirtyFlags & 0x100440L) == 0 || !isPrimaryOrder) {
            showDistributionCenter = false;
        }
        long orderTypeFlags = dirtyFlags & 0x108400L;
        if (orderTypeFlags != 0) {
            // Order type text counts only for primary orders. The result is recorded in 0x400000
            // or 0x200000 for the container check below.
            if (!isPrimaryOrder) {
                showOrderType = false;
            }
            if (orderTypeFlags != 0) {
                dirtyFlags |= showOrderType ? 0x400000L : 0x200000L;
            }
        } else {
            showOrderType = false;
        }
        long distributionPointFlags = dirtyFlags & 0x100c00L;
        if (distributionPointFlags == 0 || !isPrimaryOrder) {
            showDistributionPoint = false;
        }
        long viewModelFlags = dirtyFlags & 0x100400L;
        if (viewModelFlags != 0) {
            if (isPrimaryOrder) {
                sectionVisible = primarySectionVisible;
            }
        } else {
            // Without a view-model change, detailsLayout is left alone, so false here is never
            // applied.
            sectionVisible = false;
        }
        long valmeFenFlags = dirtyFlags & 0x101400L;
        if (valmeFenFlags == 0 || !isPrimaryOrder) {
            showValmeFen = false;
        }
        long creditOptionFlags = dirtyFlags & 0x100410L;
        if (creditOptionFlags == 0 || !isPrimaryOrderForCredit) {
            showCreditOption = false;
        }
        long deliveryDateFlags = dirtyFlags & 0x120400L;
        if (deliveryDateFlags == 0 || !isPrimaryOrder) {
            showDeliveryDate = false;
        }
        long creditCardFlags = dirtyFlags & 0x102400L;
        // The credit card needs both getCampaignEnabled and visibleA. Example: credit enabled with
        // visibleA false hides it.
        boolean creditCardVisible = creditCardFlags != 0 && creditEnabled ? visibleA : false;
        // The container shows only when the order type is shown (primary order, non-blank text)
        // and the view model allows it.
        boolean containerVisible = (dirtyFlags & 0x400000L) != 0 && viewModel != null ? viewModel.getTransportModeWithPrimaryOrder() : false;
        long containerFlags = dirtyFlags & 0x108400L;
        if (containerFlags == 0 || !showOrderType) {
            containerVisible = false;
        }
        if ((dirtyFlags & 0x110000L) != 0) {
            ViewBinder.setVisible(this.firstButton, showAmount);
        }
        if ((dirtyFlags & 0x180000L) != 0) {
            ViewBinder.setVisible(this.secondButton, visibleB);
        }
        if ((dirtyFlags & 0x140000L) != 0) {
            ViewBinder.setVisible(this.thirdButton, showAdjustment);
        }
        if ((dirtyFlags & 0x100200L) != 0) {
            ViewBinder.setVisible(this.fourthButton, showCampaign);
        }
        if ((dirtyFlags & 0x100008L) != 0) {
            ViewBinder.setVisible(this.fifthButton, hasCredit);
        }
        if ((dirtyFlags & 0x104000L) != 0) {
            ViewBinder.setVisible(this.sixthButton, showAdditionalDiscount);
        }
        if ((dirtyFlags & 0x100080L) != 0) {
            ViewBinder.setVisible(this.seventhButton, showProductList);
        }
        // All order-derived views are written together under the order/view-model mask, since they
        // come from the same OrderBaseDTO read.
        if ((dirtyFlags & 0x100401L) != 0) {
            ViewBinder.setVisible(this.header, hasNonEmptyRemarks);
            ViewBinder.setText(this.header, remarks);
            ViewBinder.setVisible(this.llOrderSummary, hasOrder);
            this.tvMarket.setText(marketName);
            this.tvCreatedBy.setText(createdByName);
            this.tvPaymentType.setText(paymentTypeText);
            ViewBinder.setVisible(this.cvDistributor, hasRemarks);
            ViewBinder.setVisible(this.tvDistributorTitle, hasRemarks);
            this.tvDistributorName.setText(distributorName);
            this.tvDistributorCode.setText(distributorCode);
            this.textView17.setText(totalAmountText);
            this.textView3.setText(orderIdText);
        }
        if ((dirtyFlags & 0x102000L) != 0) {
            ViewBinder.setVisible(this.bottomLayout, visibleA);
        }
        if (viewModelFlags != 0) {
            ViewBinder.setVisible(this.detailsLayout, sectionVisible);
            ViewBinder.setVisible(this.cvOrderDetails, notPrimaryOrder);
            ViewBinder.setVisible(this.llRemarks, applyAdjustment);
        }
        if ((dirtyFlags & 0x100402L) != 0) {
            ViewBinder.setVisible(this.actionLayout, productListNotEmpty);
            ViewBinder.setVisible(this.textView16, productListEmpty);
        }
        if (containerFlags != 0) {
            ViewBinder.setVisible(this.llContainer, containerVisible);
        }
        if ((dirtyFlags & 0x100404L) != 0) {
            this.tvCustomerName.setText(customerName);
            this.tvCustomerCode.setText(customerCode);
        }
        if (creditCardFlags != 0) {
            ViewBinder.setVisible(this.cvCredit, creditCardVisible);
        }
        // Visibility depends on the view model's primary flag, but the text depends only on
        // creditOption, so each has its own mask.
        if (creditOptionFlags != 0) {
            ViewBinder.setVisible(this.textView11, showCreditOption);
        }
        if ((dirtyFlags & 0x100010L) != 0) {
            this.textView11.setText(creditOptionText);
        }
        if (deliveryDateFlags != 0) {
            ViewBinder.setVisible(this.textView12, showDeliveryDate);
        }
        if ((dirtyFlags & 0x120000L) != 0) {
            this.textView12.setText(deliveryDateText);
        }
        if ((dirtyFlags & 0x100440L) != 0) {
            ViewBinder.setVisible(this.textView14, showDistributionCenter);
        }
        if ((dirtyFlags & 0x100040L) != 0) {
            this.textView14.setText(distributionCenterText);
        }
        if (distributionPointFlags != 0) {
            ViewBinder.setVisible(this.textView15, showDistributionPoint);
        }
        if ((dirtyFlags & 0x100800L) != 0) {
            this.textView15.setText(distributionPointText);
        }
        if ((dirtyFlags & 0x100100L) != 0) {
            this.textView2.setText(orderDateText);
        }
        if ((dirtyFlags & 0x100020L) != 0) {
            this.textView4.setText(orderNote);
        }
        if (valmeFenFlags != 0) {
            ViewBinder.setVisible(this.textView5, showValmeFen);
        }
        if ((dirtyFlags & 0x101000L) != 0) {
            this.textView5.setText(valmeFenText);
        }
        if ((dirtyFlags & 0x108000L) != 0) {
            this.textView8.setText(orderTypeText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only the rebind-all bit is enough, because every mask in executeBindings
            // contains it. Any other pending bits are dropped.
            this.mDirtyFlags = 1048576;
        }
        requestRebind();
    }
}
