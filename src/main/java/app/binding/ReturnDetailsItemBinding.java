/*
 * Declares the views and bound variables of a return-details row: a container, a quantity input
 * and a subtotal text, plus a price and a details item. Subclasses supply the two setters and the
 * binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalveno.generic.dto.AlviRoDetailsDTO;

public abstract class ReturnDetailsItemBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.LinearLayout containerLayout;
    public final EditText quantityInput;
    public final TextView subTotalText;
    // variables
    protected double price;
    protected AlviRoDetailsDTO.DetailsItemDto details;

    /**
     * localFieldCount is forwarded to the base class as the number of observable slots a subclass
     * may register. The three views are stored unchanged as final public fields.
     */
    protected ReturnDetailsItemBinding(Object bindingComponent, View root, int localFieldCount,
                                       android.widget.LinearLayout containerLayout, EditText quantityInput, TextView subTotalText) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.quantityInput = quantityInput;
        this.subTotalText = subTotalText;
    }

    public abstract void setUnitPrice(double unitPrice);

    public abstract void setDetails(AlviRoDetailsDTO.DetailsItemDto details);
}
