package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model2.WeightedGroupRecord;

/**
 * Base for a product row bound to one WeightedGroupRecord. Subclasses map it onto the five views.
 */
public abstract class ProductListItemBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView nameView;
    public final TextView priceView;
    public final TextView stockView;
    public final TextView codeView;

    /**
     * Null until setProduct is called.
     */
    protected WeightedGroupRecord product;

    protected ProductListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView nameView, TextView priceView, TextView stockView, TextView codeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.nameView = nameView;
        this.priceView = priceView;
        this.stockView = stockView;
        this.codeView = codeView;
    }

    /**
     * A null product is allowed at the type level. The subclass decides what the views show then.
     */
    public abstract void setProduct(WeightedGroupRecord product);
}
