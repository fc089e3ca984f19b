/*
 * Abstract data-binding class for a product row with name, price and quantity text views and one
 * SalesQuery variable whose setter is abstract.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.SalesQuery;

public abstract class ProductRowBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView priceText;
    public final TextView quantityText;
    protected SalesQuery product;

    protected ProductRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView nameText, TextView priceText, TextView quantityText
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.nameText = nameText;
        this.priceText = priceText;
        this.quantityText = quantityText;
    }

    public abstract void setProduct(SalesQuery value);

}
