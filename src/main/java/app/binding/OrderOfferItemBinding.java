/*
 * Base binding that holds one OrderOfferDTO, declares no views of its own and leaves setOrderOffer
 * to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.OrderOfferDTO;

public abstract class OrderOfferItemBinding extends ViewDataBinding {
    protected OrderOfferDTO orderOffer;

    protected OrderOfferItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setOrderOffer(OrderOfferDTO orderOffer);
}
