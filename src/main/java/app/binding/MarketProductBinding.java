/*
 * Abstract binding for a view with a name and a detail text view, holding a market, a product, a
 * name, a price and a quantity as protected variables. The constructor fixes the views; a subclass
 * supplies the five setters. Price and quantity are boxed Doubles, so they can be null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductDTO;

public abstract class MarketProductBinding extends ViewDataBinding {
    public final TextView detailView;
    public final TextView nameView;

    protected MarketDTO mMarket;
    protected ProductDTO mProduct;
    protected String mName;
    protected Double mPrice;
    protected Double mQuantity;

    protected MarketProductBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView detailView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailView = detailView;
        this.nameView = nameView;
    }

    public abstract void setPrice(Double price);

    public abstract void setMarket(MarketDTO market);

    public abstract void setName(String name);

    public abstract void setProduct(ProductDTO product);

    public abstract void setQuantity(Double quantity);
}
