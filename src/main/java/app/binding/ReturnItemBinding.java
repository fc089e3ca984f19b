/*
 * Abstract base for a return-item row binding that holds the row layout, the quantity input and
 * the total text, plus the item and amount that subclasses bind through the two setters.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.AlviRoAddRequest;

public abstract class ReturnItemBinding extends ViewDataBinding {
    public final LinearLayout mLayout;
    public final EditText mEditQuantity;
    public final TextView mTvTotal;
    protected AlviRoAddRequest.ItemDto mItem;
    protected double mAmount;

    /**
     * The views are fixed at construction, and localFieldCount is handed unchanged to
     * ViewDataBinding to size its observer slots.
     */
    protected ReturnItemBinding(Object bindingComponent, View root, int localFieldCount
         , LinearLayout Layout
         , EditText ItemQuantity
         , TextView Total
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mLayout = Layout;
        this.mEditQuantity = ItemQuantity;
        this.mTvTotal = Total;
    }
    public abstract void setItem(AlviRoAddRequest.ItemDto Item);
    public abstract void setAmount(double Amount);
}
