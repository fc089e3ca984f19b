package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import com.dalveno.generic.dto.CampaignOfferDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.ProductDTO;

/**
 * Binds one order offer row: product name, offer amount, quantity and discount. Nothing is
 * observed, so DTO edits appear only after setOrderOffer or invalidateAll.
 */
public class OrderOfferItemBindingImpl extends OrderOfferItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views; all five slots are tagged views bound here.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView priceText;
    private final TextView quantityText;
    private final TextView discountText;
    private long dirtyFlags = -1;

    public OrderOfferItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OrderOfferItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[2];
        this.priceText.setTag(null);
        this.quantityText = (android.widget.TextView) bindings[3];
        this.quantityText.setTag(null);
        this.discountText = (android.widget.TextView) bindings[4];
        this.discountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 means offer replaced and 0x2 means full refresh. 0x4 and 0x8 are branch bits set
            // only inside executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    public void setOrderOffer(OrderOfferDTO orderOffer) {
        this.orderOffer = orderOffer;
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
        java.lang.String orderOfferProductName = null;
        java.lang.Double orderOfferOfferAmount = null;
        java.lang.Double orderOfferDiscount = null;
        java.lang.Boolean orderOfferOfferPercentage = null;
        ProductDTO orderOfferProduct = null;
        boolean orderOfferOfferPercentageUnboxOrderOfferOfferPercentage = false;
        CampaignOfferDTO orderOfferOffer = null;
        java.lang.Double orderOfferQuantity = null;
        OrderOfferDTO orderOffer = this.orderOffer;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null offer leaves every value null, and each adapter below is still called, with
            // null.
            if (orderOffer != null) {
                // read orderOffer.discount
                orderOfferDiscount = orderOffer.getDiscount();
                // read orderOffer.quantity
                orderOfferQuantity = orderOffer.getQuantity();
                // read orderOffer.offer
                orderOfferOffer = orderOffer.getOffer();
                // read orderOffer.product
                orderOfferProduct = orderOffer.getProduct();
            }


            if (orderOfferOffer != null) {
                // read orderOffer.offer.percentage
                orderOfferOfferPercentage = orderOfferOffer.getPercentage();
            }
            if (orderOfferProduct != null) {
                // read orderOffer.product.name
                orderOfferProductName = orderOfferProduct.getName();
            }


            // safeUnbox turns a null percentage, including one left null by a missing offer, into
            // false.
            orderOfferOfferPercentageUnboxOrderOfferOfferPercentage = ViewDataBinding.safeUnbox(orderOfferOfferPercentage);
            // 0x8 records a true percentage and 0x4 a false one. The offer amount is read only
            // under 0x8.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderOfferOfferPercentageUnboxOrderOfferOfferPercentage) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                if (orderOfferOffer != null) {
                    // read orderOffer.offer.amount
                    orderOfferOfferAmount = orderOfferOffer.getAmount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBinder.setResourceText(this.nameText, orderOfferProductName);
            // Only percentage offers show an amount here. Example: percentage true with amount 5.0
            // passes 5.0, while a false or null percentage passes null.
            ViewBinder.setAmountWithCurrency(this.priceText, orderOfferOfferPercentageUnboxOrderOfferOfferPercentage ? orderOfferOfferAmount : null);
            ViewBinder.setAmountText(this.quantityText, orderOfferQuantity);
            ViewBinder.setAmountWithCurrency(this.discountText, orderOfferDiscount);
        }
    }
}
