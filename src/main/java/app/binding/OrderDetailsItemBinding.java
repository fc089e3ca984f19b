/*
 * Fills one order line row from an OrderDetailsBaseDTO, covering two edit fields, the product
 * name, a price text and a subtotal. setOrderDetails() stores the DTO, marks it dirty and requests
 * a rebind. executeBindings() snapshots and clears the flags under the lock, reads the DTO and its
 * product once, formats the numbers through UiHelper with the root view's context, and writes all
 * five views together. The remove icon, pack size, product type, discount text and divider are
 * only located and handed to OrderDetailsBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.base.ViewBinder;
import app.util2.UiHelper;

import com.dalveno.robiSfa.R;

/**
 * Order line row bound to one OrderDetailsBaseDTO. Bit 0x4 marks the DTO as changed and invalidateAll() sets
 * 0x8. executeBindings() works only when one of them is set (mask 0xc = 0x4 | 0x8).
 */
public class OrderDetailsItemBinding extends OrderDetailsBinding{

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 are not in this table, because they hold the views that receive bound
        // values; slot 0 is the root, giving eleven slots in all.
        sViewsWithIds.put(R.id.iv_remove, 6);
        sViewsWithIds.put(R.id.tv_pack_size, 7);
        sViewsWithIds.put(R.id.tv_product_type, 8);
        sViewsWithIds.put(R.id.tv_discount_amount, 9);
        sViewsWithIds.put(R.id.view_line, 10);
    }

    private final TextView priceText;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public OrderDetailsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OrderDetailsItemBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // The argument order must match the base constructor's parameter order; the slot numbers
        // alone do not decide which field each view becomes.
        super(bindingComponent, root, 0
                , (EditText) bindings[4]
                , (EditText) bindings[3]
                , (ImageView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (View) bindings[10]
        );
        // The bound views carried tags that located them during mapping; those tags are cleared
        // now that the views are held as fields.
        this.quantityInput.setTag(null);
        this.priceInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        this.codeText.setTag(null);
        this.subTotalText.setTag(null);
        setRootTag(root);
        // invalidateAll() replaces the all-bits -1 with 0x8, so the first rebind runs the full
        // bind path even if no DTO is set yet.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object variable, int bindingLocation) {
        // Because nothing inside the DTO is observed, edits made to it after setOrderDetails()
        // appear only at the next rebind caused by a setter or invalidateAll().
        return false;
    }

    @Override
    public void setOrderDetails(com.dalveno.generic.dto.OrderDetailsBaseDTO OrderDetails) {
        this.mOrderDetails = OrderDetails;
        synchronized (this) {
            // OR keeps any bit already pending, so an earlier invalidateAll() is not lost.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderDetailsProductName = null;
        com.dalveno.generic.dto.ProductDTO orderDetailsProduct = null;
        java.lang.Double orderDetailsQuantity = null;
        java.lang.Double orderDetailsSubTotal = null;
        java.lang.Double productRetailerPrice = null;
        java.lang.String orderDetailsSubTotalInString = null;
        com.dalveno.generic.dto.OrderDetailsBaseDTO orderDetails = this.mOrderDetails;
        java.lang.Double orderDetailsOfferPrice = null;
        java.lang.String productRetailerPriceInValue = null;
        java.lang.String orderDetailsQuantityInt = null;
        java.lang.String orderDetailsOfferPriceFormat = null;
        java.lang.String orderDetailsSubTotalIntValue = null;
        java.lang.String orderDetailsOfferPriceInInt = null;

        // A null DTO or null product leaves every value null, and the formatters then receive
        // null; the checks below guard only the getter calls and the toString() of the retailer
        // price.
        if ((dirtyFlags & 0xcL) != 0) {


            if (orderDetails != null) {
                // read orderDetails.product
                orderDetailsProduct = orderDetails.getProduct();
                // read orderDetails.offerPrice
                orderDetailsOfferPrice = orderDetails.getOfferPrice();
                // read orderDetails.quantity
                orderDetailsQuantity = orderDetails.getQuantity();
                // read orderDetails.subTotal
                orderDetailsSubTotal = orderDetails.getSubTotal();
            }


            if (orderDetailsProduct != null) {
                // read orderDetails.product.retailerPrice
                productRetailerPrice = orderDetailsProduct.getRetailerPrice();
                // read orderDetails.product.name
                orderDetailsProductName = orderDetailsProduct.getName();
            }


            // Offer price, quantity and subtotal each go through formatDoubleAsInt with the root
            // view's context before display.
            orderDetailsOfferPriceInInt = UiHelper.formatDoubleAsInt(getRoot().getContext(), orderDetailsOfferPrice);


            orderDetailsQuantityInt = UiHelper.formatDoubleAsInt(getRoot().getContext(), orderDetailsQuantity);


            orderDetailsSubTotalIntValue = UiHelper.formatDoubleAsInt(getRoot().getContext(), orderDetailsSubTotal);


            // The retailer price becomes text through Double.toString, so 120.0 becomes the string
            // 120.0 rather than an integer form.
            if (productRetailerPrice != null) {
                // read (orderDetails.product.retailerPrice).toString()
                productRetailerPriceInValue = productRetailerPrice.toString();
            }




            // The subtotal text combines the common_taka_tv string resource with the
            // integer-formatted subtotal through formatWithRef; the price text below does the same
            // with the retailer price string.
            orderDetailsSubTotalInString = UiHelper.formatWithRef(getRoot().getContext(), subTotalText.getResources().getString(R.string.common_taka_tv), orderDetailsSubTotalIntValue);


            orderDetailsOfferPriceFormat = UiHelper.formatWithRef(getRoot().getContext(), priceText.getResources().getString(R.string.common_taka_tv), productRetailerPriceInValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Each view gets its value from the same pass. The edit fields and the code text go
            // through ViewBinder.setResourceText, while the two plain texts use setText directly.
            ViewBinder.setResourceText(this.quantityInput, orderDetailsOfferPriceInInt);
            ViewBinder.setResourceText(this.priceInput, orderDetailsQuantityInt);
            this.priceText.setText(orderDetailsOfferPriceFormat);
            ViewBinder.setResourceText(this.codeText, orderDetailsProductName);
            this.subTotalText.setText(orderDetailsSubTotalInString);
        }
    }

}
