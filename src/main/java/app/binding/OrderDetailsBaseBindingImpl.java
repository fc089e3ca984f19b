package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;

import app.util2.UiHelper;
import app.base.ViewBinder;

/**
 * Binds one order line from an OrderDetailsBaseDTO: quantity, subtotal, product name and retailer
 * price.
 */
public class OrderDetailsBaseBindingImpl extends OrderDetailsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 5 to 8 come from ids. Slot 0 is the root and slots 1 to 4 are found by tag, so 9
        // slots are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_remove, 5);
        sViewsWithIds.put(R.id.tv_pack_size, 6);
        sViewsWithIds.put(R.id.tv_product_type, 7);
        sViewsWithIds.put(R.id.view_line, 8);
    }

    private long mDirtyFlags = -1;

    // view
    private final LinearLayout rootLayout;
    private final TextView priceView;

    public OrderDetailsBaseBindingImpl(
            DataBindingComponent dataBindingComponent,
            View root) {
        this(
                dataBindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        dataBindingComponent, root, 9,
                        sIncludes, sViewsWithIds
                )
        );
    }

    private OrderDetailsBaseBindingImpl(
            DataBindingComponent dataBindingComponent,
            View root,
            Object[] bindings) {
        super(
                dataBindingComponent, root, 0,
                (EditText) bindings[3], (ImageView) bindings[5],
                (TextView) bindings[1], (TextView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[4],
                (View) bindings[8]
        );
        this.searchInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView = (TextView) bindings[2];
        this.priceView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDetails(OrderDetailsBaseDTO details) {
        this.details = details;
        synchronized (this) {
            // Bits: 0x4 details replaced, 0x8 full rebind. Mask 0xc below covers both.
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String packSize = null;
        ProductDTO product = null;
        Double quantity = null;
        OrderDetailsBaseDTO details;
        String subTotalString = null;
        String productName = null;
        String price = null;
        Double totalPrice = null, subTotal = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        details = this.details;
        if ((dirtyFlags & 0xcL) != 0) {
            // With null details, quantity, subTotal and product stay null and are still passed to
            // the formatting helpers.
            if (details != null) {
                quantity = details.getQuantity();
                subTotal = details.getSubTotal();
                product = details.getProduct();
            }
            String quantity_string = UiHelper.formatDoubleAsInt(
                    getRoot().getContext(), quantity
            );
            String subTotal_String = UiHelper.formatDoubleAsInt(
                    getRoot().getContext(), subTotal
            );

            if (product != null) {
                productName = product.getName();
                totalPrice = product.getRetailerPrice();
            }
            // The currency label is read from resources and joined to the formatted subtotal by
            // formatWithRef.
            String subTotal_localize = subtitleView.getResources().getString(R.string.common_taka_tv);
            subTotalString = UiHelper.formatWithRef(
                    getRoot().getContext(), subTotal_localize, subTotal_String
            );
            // The retailer price is not passed through formatDoubleAsInt, so a Double of 120.0
            // appears as "120.0" while the subtotal goes through that helper.
            String totalPrice_String = totalPrice != null ? totalPrice.toString() : null;
            String price_localize = priceView.getResources().getString(R.string.common_taka_tv);
            price = UiHelper.formatWithRef(
                    getRoot().getContext(), price_localize, totalPrice_String
            );

            // The text placed in searchInput is the formatted quantity, not a value taken from the
            // product.
            packSize = quantity_string;
        }
        // This uses the same mask as the computation above, so the views are written only when
        // their values were just derived.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBinder.setResourceText(
                    this.searchInput,
                    packSize
            );
            this.priceView.setText(price);
            ViewBinder.setResourceText(
                    this.titleView,
                    productName
            );
            this.subtitleView.setText(subTotalString);
        }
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
            mDirtyFlags = 0x8;
        }
        requestRebind();
    }
}
