/*
 * Holds the views of a layout that shows two chips, an included empty-state binding and three text
 * views, plus four layout variables: an order summary view model and three Integers. The views are
 * fixed once the constructor runs, and the variables are written only through the abstract
 * setters, which a concrete subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.order3.OrderSummaryViewModel;

import com.google.android.material.chip.Chip;

public abstract class ChipSummaryBinding extends ViewDataBinding {
    public final Chip chipFirst;
    public final Chip chipSecond;
    public final LinearLayout chipLayout;
    /**
     * A nested binding for an included layout, so that layout's own views and variables are
     * reached through this field rather than through this class.
     */
    public final EmptyStateBinding includedSummary;
    public final TextView labelView;
    public final TextView amountView;
    public final TextView volumeView;

    protected OrderSummaryViewModel order;
    protected Integer quantity;
    protected Integer price;
    protected Integer discount;

    protected ChipSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, Chip chipFirst, Chip chipSecond, LinearLayout chipLayout, EmptyStateBinding includedSummary, TextView labelView, TextView amountView, TextView volumeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipFirst = chipFirst;
        this.chipSecond = chipSecond;
        this.chipLayout = chipLayout;
        this.includedSummary = includedSummary;
        this.labelView = labelView;
        this.amountView = amountView;
        this.volumeView = volumeView;
    }

    public abstract void setQuantity(Integer quantity);

    public abstract void setPrice(Integer price);

    public abstract void setDiscount(Integer discount);

    public abstract void setOrder(OrderSummaryViewModel order);
}
