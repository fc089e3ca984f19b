/*
 * Abstract binding for an order detail row: quantity and price inputs, an icon, five text views
 * and a divider, driven by one bindable OrderDetailsBaseDTO. The constructor passes the root and
 * local field count to ViewDataBinding and stores each view in a final field. Subclasses implement
 * setOrderDetails.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;

public abstract class OrderDetailsBinding extends ViewDataBinding {
    @NonNull
    public final EditText quantityInput;
    @NonNull
    public final EditText priceInput;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView packSizeText;
    @NonNull
    public final TextView retailerPriceText;
    @NonNull
    public final TextView subTotalText;
    @NonNull
    public final View divider;

    @Bindable
    protected OrderDetailsBaseDTO mOrderDetails;

    protected OrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText quantityInput, EditText priceInput, ImageView iconImage, TextView nameText, TextView codeText, TextView packSizeText, TextView retailerPriceText, TextView subTotalText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quantityInput = quantityInput;
        this.priceInput = priceInput;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.codeText = codeText;
        this.packSizeText = packSizeText;
        this.retailerPriceText = retailerPriceText;
        this.subTotalText = subTotalText;
        this.divider = divider;
    }

    public abstract void setOrderDetails(@Nullable OrderDetailsBaseDTO orderDetails);

}
