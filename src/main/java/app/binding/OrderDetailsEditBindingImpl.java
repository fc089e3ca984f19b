package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.util2.UiHelper;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;

/**
 * Order line row bound one-way from orderDetails. It observes no fields, so edits in the model
 * show up only after setOrderDetails is called again.
 */
public class OrderDetailsEditBindingImpl extends OrderDetailsEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_remove, 6);
        sViewsWithIds.put(R.id.tv_pack_size, 7);
        sViewsWithIds.put(R.id.tv_product_type, 8);
        sViewsWithIds.put(R.id.tv_discount_amount, 9);
        sViewsWithIds.put(R.id.view_line, 10);
    }

    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    private final TextView tvRetailerPrice;
    private long dirtyFlags = -1;

    public OrderDetailsEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OrderDetailsEditBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        // The 0 is the number of observed fields, which is why onFieldChange always returns false.
        super(
                bindingComponent,
                root,
                0,
                (EditText) bindings[4],
                (EditText) bindings[3],
                (ImageView) bindings[6],
                (TextView) bindings[9],
                (TextView) bindings[1],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[5],
                (View) bindings[10]
        );
        this.etFirst.setTag(null);
        this.etSecond.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvRetailerPrice = (TextView) bindings[2];
        this.tvRetailerPrice.setTag(null);
        this.tvFieldLabel2.setTag(null);
        this.tvFieldLabel5.setTag(null);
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
            // Bit layout: 0x4 is orderDetails and 0x8 is a full rebind. The mask 0xc covers both.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderDetailsBaseDTO orderDetails = this.orderDetails;
        java.lang.Double orderDetailsProductRetailerPrice = null;
        boolean orderDetailsboolean0 = false;
        java.lang.Double orderDetailsOfferPrice = null;
        java.lang.String orderDetailsSubTotalToString = null;
        java.lang.Double orderDetailsQuantity = null;
        java.lang.String orderDetailsProductRetailerPriceToString = null;
        java.lang.String orderDetailsOfferPriceToString = null;
        java.lang.String orderDetailsQuantityToString = null;
        java.lang.Double orderDetailsSubTotal = null;
        ProductDTO orderDetailsProduct = null;
        java.lang.String orderDetailsProductName = null;
        java.lang.String subTotalText = null;
        java.lang.String retailerPriceText = null;
        if ((dirtyFlags & 0xcL) != 0) {

                    // A null orderDetails or product leaves every value null, and those nulls
                    // still reach the formatters and the views.
                    orderDetailsboolean0 = (orderDetails) != (null);
                    if (orderDetailsboolean0) {
                        orderDetailsProduct = orderDetails.getProduct();
                        orderDetailsOfferPrice = orderDetails.getOfferPrice();
                        orderDetailsQuantity = orderDetails.getQuantity();
                        orderDetailsSubTotal = orderDetails.getSubTotal();
                    }

                    if (orderDetailsProduct != null) {
                        orderDetailsProductRetailerPrice = orderDetailsProduct.getRetailerPrice();
                        orderDetailsProductName = orderDetailsProduct.getName();
                    }

            orderDetailsOfferPriceToString = UiHelper.formatDoubleAsInt(getRoot().getContext(), orderDetailsOfferPrice);
            orderDetailsQuantityToString = UiHelper.formatDoubleAsInt(getRoot().getContext(), orderDetailsQuantity);
            orderDetailsSubTotalToString = UiHelper.formatDoubleAsInt(getRoot().getContext(), orderDetailsSubTotal);

                if (orderDetailsProductRetailerPrice != null) {
                    // The retailer price uses Double.toString rather than formatDoubleAsInt, so a
                    // price of 120 shows as "120.0".
                    orderDetailsProductRetailerPriceToString = orderDetailsProductRetailerPrice.toString();
                }

                // Both amounts are passed to formatWithRef together with the common_taka_tv
                // string.
                subTotalText = UiHelper.formatWithRef(getRoot().getContext(), tvFieldLabel5.getResources().getString(R.string.common_taka_tv), orderDetailsSubTotalToString);
                retailerPriceText = UiHelper.formatWithRef(getRoot().getContext(), tvRetailerPrice.getResources().getString(R.string.common_taka_tv), orderDetailsProductRetailerPriceToString);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // etFirst receives the offer price and etSecond receives the quantity.
            ViewBinder.setResourceText(this.etFirst, orderDetailsOfferPriceToString);
            ViewBinder.setResourceText(this.etSecond, orderDetailsQuantityToString);
            this.tvRetailerPrice.setText(retailerPriceText);
            ViewBinder.setResourceText(this.tvFieldLabel2, orderDetailsProductName);
            this.tvFieldLabel5.setText(subTotalText);
        }
    }

    @Override
    public void setOrderDetails(@Nullable OrderDetailsBaseDTO orderDetails) {
        this.orderDetails = orderDetails;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
}
