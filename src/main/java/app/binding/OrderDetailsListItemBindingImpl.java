package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.order3.OrderPreviewViewModel;
import app.support.OrderNotificationHelper;
import app.support.ProductUtils;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;

/**
 * Binds one order detail row. Dirty bits: 0x1 orderDetails, 0x2 itemModel, 0x8 full invalidate.
 * The bits 0x10 and 0x20 are only set on the local copy.
 */
public class OrderDetailsListItemBindingImpl extends OrderDetailsListItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView productNameText;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.widget.TextView orderInfoText;
    @NonNull
    private final android.widget.TextView discountAmountText;
    @NonNull
    private final android.widget.TextView codeText;
    @NonNull
    private final android.widget.TextView totalAmountText;
    private long dirtyFlags = -1;

    public OrderDetailsListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // All 7 views are found by layout tag, so no id map is used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private OrderDetailsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productNameText = (android.widget.TextView) bindings[1];
        this.productNameText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[2];
        this.priceText.setTag(null);
        this.orderInfoText = (android.widget.TextView) bindings[3];
        this.orderInfoText.setTag(null);
        this.discountAmountText = (android.widget.TextView) bindings[4];
        this.discountAmountText.setTag(null);
        this.codeText = (android.widget.TextView) bindings[5];
        this.codeText.setTag(null);
        this.totalAmountText = (android.widget.TextView) bindings[6];
        this.totalAmountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItemModel(@Nullable OrderPreviewViewModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    public void setOrderDetails(@Nullable OrderDetailsBaseDTO OrderDetails) {
        this.mOrderDetails = OrderDetails;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderDetailsBaseDTO orderDetails = this.mOrderDetails;
        OrderPreviewViewModel itemModel = this.mItemModel;
        boolean editable = this.mEditable;
        Double orderDetailsTotalAmount;
        String volumeText;
        String productNameAndCode;
        String orderInfo;
        Double orderDetailsPrice;

        // 0xd includes 0x4 as well as the orderDetails bit, because the order info text also
        // depends on editable.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                ProductDTO orderDetailsProduct;
                if (orderDetails != null) {
                    orderDetailsTotalAmount = orderDetails.getTotalAmount();
                    orderDetailsProduct = orderDetails.getProduct();
                    orderDetailsPrice = orderDetails.getPrice();
                } else {
                    orderDetailsTotalAmount = null;
                    orderDetailsProduct = null;
                    orderDetailsPrice = null;
                }
                volumeText = OrderNotificationHelper.formatOrderVolume(getRoot().getContext(), orderDetails);
                productNameAndCode = ProductUtils.getNameAndCode(getRoot().getContext(), orderDetailsProduct);
            } else {
                volumeText = null;
                orderDetailsTotalAmount = null;
                productNameAndCode = null;
                orderDetailsPrice = null;
            }
            // This is computed whenever 0xd is set, even when orderDetails is null.
            orderInfo = OrderNotificationHelper.formatOrderQuantity(getRoot().getContext(), orderDetails, editable);
        } else {
            volumeText = null;
            orderInfo = null;
            orderDetailsTotalAmount = null;
            productNameAndCode = null;
            orderDetailsPrice = null;
        }

        boolean discountInPercentage;
        if ((dirtyFlags & 0xbL) != 0) {
            if (itemModel != null) {
                discountInPercentage = itemModel.isDiscountInPercentage();
            } else {
                discountInPercentage = false;
            }
            // 0x20 selects the percentage, 0x10 the amount. The bits only steer the reads below in
            // this pass.
            if (discountInPercentage) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        } else {
            discountInPercentage = false;
        }

        // the discount column shows the percentage or the amount, depending on the item model
        Double orderDetailsDiscount;
        Double orderDetailsDiscountAmount;
        // Only one discount getter is read. With the percentage bit set, getDiscount is used and
        // the amount stays null.
        if ((dirtyFlags & 0x30L) != 0) {
            orderDetailsDiscount = (dirtyFlags & 0x20L) != 0 && orderDetails != null ? orderDetails.getDiscount() : null;
            orderDetailsDiscountAmount = (dirtyFlags & 0x10L) != 0 && orderDetails != null ? orderDetails.getDiscountAmount() : null;
        } else {
            orderDetailsDiscountAmount = null;
            orderDetailsDiscount = null;
        }
        // After this, orderDetailsDiscountAmount holds whatever the discount column shows. For
        // example, with a discount of 10.0 and an amount of 50.0, percentage mode shows 10.0 and
        // otherwise 50.0.
        if ((dirtyFlags & 0xbL) != 0) {
            if (discountInPercentage) {
                orderDetailsDiscountAmount = orderDetailsDiscount;
            }
        } else {
            orderDetailsDiscountAmount = null;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            ViewBinder.setText(productNameText, productNameAndCode);
            ViewBinder.setAmount(priceText, orderDetailsPrice);
            ViewBinder.setText(codeText, volumeText);
            ViewBinder.setAmount(totalAmountText, orderDetailsTotalAmount);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBinder.setText(orderInfoText, orderInfo);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Both modes go through setAmount, so a percentage is formatted the same way as an
            // amount.
            ViewBinder.setAmount(discountAmountText, orderDetailsDiscountAmount);
        }
    }
}
