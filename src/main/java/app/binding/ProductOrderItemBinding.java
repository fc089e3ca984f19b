/*
 * Binds one product order row. It maps the row's views by tag and id into slots and hands them to
 * the superclass. On each rebind it writes the order details' product code, name, discount and
 * quantity values into the views and switches visibility by the editable flag. The two setters
 * store a value, set a dirty bit and request a rebind; executeBindings later takes and clears the
 * bits under a lock and updates only the views whose inputs changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;

public class ProductOrderItemBinding extends CartDetailsFragmentItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Views found by resource id, with the slot each takes in the bindings array. Slots 0 to 7 are
     * filled by the tagged views, so the 21 passed to mapBindings covers slots 0 to 20.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.iv_remove, 8);
        VIEWS_WITH_IDS.put(R.id.tv_pack_size, 9);
        VIEWS_WITH_IDS.put(R.id.tv_product_price, 10);
        VIEWS_WITH_IDS.put(R.id.et_unit, 11);
        VIEWS_WITH_IDS.put(R.id.tv_unit_measurement, 12);
        VIEWS_WITH_IDS.put(R.id.et_pack, 13);
        VIEWS_WITH_IDS.put(R.id.tv_pack_measurement, 14);
        VIEWS_WITH_IDS.put(R.id.et_volume, 15);
        VIEWS_WITH_IDS.put(R.id.tv_volume_measurement, 16);
        VIEWS_WITH_IDS.put(R.id.ll_type_discount, 17);
        VIEWS_WITH_IDS.put(R.id.tv_discount_type, 18);
        VIEWS_WITH_IDS.put(R.id.tv_sub_total, 19);
        VIEWS_WITH_IDS.put(R.id.view_line, 20);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView productCodeView;
    private final TextView productNameView;
    private final TextView unitPriceView;
    private final LinearLayout discountTypeLayout;


    /**
     * Maps all views of root into a 21-element array, then delegates to the private constructor
     * that unpacks it.
     */
    public ProductOrderItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, INCLUDES, VIEWS_WITH_IDS));
    }
    private ProductOrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes array entries in the superclass constructor's parameter order, with a local field
        // count of 0 since no observable fields are tracked. An index that points at the wrong
        // view type fails at its cast with ClassCastException.
        super(bindingComponent, root, 0
                , (EditText) bindings[7]
                , (EditText) bindings[13]
                , (EditText) bindings[4]
                , (EditText) bindings[11]
                , (EditText) bindings[15]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[19]
                , (TextView) bindings[5]
                , (TextView) bindings[14]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[18]
                , (TextView) bindings[12]
                , (TextView) bindings[16]
                , (View) bindings[20]
                );
        // Clears the tags that mapBindings used to locate the expression-bound views, so the
        // layout markers are not left on them.
        this.discountEdit.setTag(null);
        this.quantityEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productCodeView = (TextView) bindings[1];
        this.productCodeView.setTag(null);
        this.productNameView = (TextView) bindings[2];
        this.productNameView.setTag(null);
        this.unitPriceView = (TextView) bindings[3];
        this.unitPriceView.setTag(null);
        this.discountTypeLayout = (LinearLayout) bindings[6];
        this.discountTypeLayout.setTag(null);
        this.subtotalView.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x8 is the catch-all bit, and both masks in
                // executeBindings include it (0x9 and 0xc), so every block runs on the next pass.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true while any bit is set; only executeBindings clears the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field-change callbacks never cause a rebind
        // here.
        return false;
    }

    @Override
    public void setEditable(boolean Editable) {
        // The field is written before the flag so the next executeBindings reads the new value.
        // Bit 0x1 selects only the visibility block, because 0x1 & 0x9 is nonzero while 0x1 & 0xc
        // is zero.
        this.editable = Editable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setOrderDetails(OrderDetailsBaseDTO OrderDetails) {
        // Bit 0x4 selects only the text block, because 0x4 & 0xc is nonzero while 0x4 & 0x9 is
        // zero; listeners are notified before the rebind request.
        this.orderDetails = OrderDetails;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and zeroes the flags under the lock, so a setter called while views are being
        // updated sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isEditable = this.editable;
        boolean editableIsEditable = false;
        Double dtoDiscount = null;
        ProductDTO dtoProduct = null;
        String productCode = null;
        Double orderDetailsQuantity = null;
        OrderDetailsBaseDTO orderDetails = this.orderDetails;
        String productName = null;

        if ((dirtyFlags & 0x9L) != 0) {
            // read !editable
            editableIsEditable = !isEditable;
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // A null orderDetails or null product leaves these locals null, and the views are
                // still set with those nulls; for example, the code and name TextViews are
                // cleared.
                if (orderDetails != null) {
                    // read orderDetails.discount
                    dtoDiscount = orderDetails.getDiscount();
                    // read orderDetails.product
                    dtoProduct = orderDetails.getProduct();
                    // read orderDetails.quantity
                    orderDetailsQuantity = orderDetails.getQuantity();
                }

                if (dtoProduct != null) {
                    // read orderDetails.product.code
                    productCode = dtoProduct.getCode();
                    // read orderDetails.product.name
                    productName = dtoProduct.getName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBinder.setDiscountText(this.quantityEdit, dtoDiscount);
            ViewBinder.setAmountText(this.discountEdit, orderDetailsQuantity);
            this.productCodeView.setText(productCode);
            this.productNameView.setText(productName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The discount field (quantityEdit), unit price and subtotal show only when the row
            // is not editable; the discount type layout shows only when it is.
            ViewBinder.setVisibleIfTrue(this.quantityEdit, editableIsEditable);
            ViewBinder.setVisibleIfTrue(this.unitPriceView, editableIsEditable);
            ViewBinder.setVisibleIfTrue(this.discountTypeLayout, isEditable);
            ViewBinder.setVisibleIfTrue(this.subtotalView, editableIsEditable);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editable
        flag 2 (0x4L): orderDetails
        flag 3 (0x8L): null
    flag mapping end*/
}
