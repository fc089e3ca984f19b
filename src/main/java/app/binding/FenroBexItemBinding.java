/*
 * The constructor forwards the root and local field count to ViewDataBinding and stores each row
 * view in its own final field. Concrete subclasses implement both setters for the two bindable
 * values.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.akijPlastics.FenroBexDto;

/**
 * Binding for one FenroBexDto item row: ten views plus two bindable variables, a selection
 * flag and the item itself.
 */
public abstract class FenroBexItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView packSizeText;
    @NonNull
    public final TextView retailerPriceText;
    @NonNull
    public final TextView quantityText;
    @NonNull
    public final TextView offerPriceText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView productTypeText;
    @NonNull
    public final TextView subTotalText;
    /**
     * Typed as a plain View, so any view class in the layout can fill this slot.
     */
    @NonNull
    public final View divider;

    /**
     * Protected so subclass binding code can read it. It starts false, and mOrderItem starts null,
     * until a setter runs.
     */
    @Bindable
    protected boolean mSelected;

    @Bindable
    protected FenroBexDto.FenroBexItemDto mOrderItem;

    /**
     * The argument order decides which view lands in which field. A caller passing views in
     * another order would put values into the wrong text views.
     */
    protected FenroBexItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, TextView codeText, TextView packSizeText, TextView retailerPriceText, TextView quantityText, TextView offerPriceText, TextView discountText, TextView productTypeText, TextView subTotalText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.codeText = codeText;
        this.packSizeText = packSizeText;
        this.retailerPriceText = retailerPriceText;
        this.quantityText = quantityText;
        this.offerPriceText = offerPriceText;
        this.discountText = discountText;
        this.productTypeText = productTypeText;
        this.subTotalText = subTotalText;
        this.divider = divider;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setOrderItem(@Nullable FenroBexDto.FenroBexItemDto orderItem);

}
