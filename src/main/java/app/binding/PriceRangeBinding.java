/*
 * Declares bindable state for a price range with a label: nullable Double minimum and maximum
 * values and a String, each with its own abstract setter.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PriceRangeBinding extends ViewDataBinding {
    /**
     * Boxed Double is used so that either end of the range can be null, meaning not set.
     */
    protected Double minPrice;
    protected String label;
    protected Double maxPrice;

    protected PriceRangeBinding(Object
                                            _bindingComponent,
                                View _root,
                                int _localFieldCount) {

        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setMinPrice(Double MinPrice);

    public abstract void setLabel(String Label);

    public abstract void setMaxPrice(Double MaxPrice);

}
