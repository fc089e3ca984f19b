/*
 * Gathers the views of an item detail layout: two icons, top and bottom containers and eight text
 * views for amount, quantity, rate, totals, discount, tax and net. It also holds one label string,
 * set through an abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding extends ViewDataBinding {
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final LinearLayout containerTop;
    public final LinearLayout containerBottom;
    public final TextView amountText;
    public final TextView quantityText;
    public final TextView rateText;
    public final TextView totalText;
    public final TextView discountText;
    public final TextView taxText;
    public final TextView netText;
    public final TextView grandTotalText;

    /**
     * Holds the text given to setLabel; no view here is tied to it, so a subclass decides where it
     * appears.
     */
    protected String label;

    /**
     * Arguments follow the field order: icons, then containers, then text views. Two views passed
     * in swapped positions still compile but end up in the wrong fields.
     */
    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconLeft, ImageView iconRight, LinearLayout containerTop, LinearLayout containerBottom, TextView amountText, TextView quantityText, TextView rateText, TextView totalText, TextView discountText, TextView taxText, TextView netText, TextView grandTotalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.containerTop = containerTop;
        this.containerBottom = containerBottom;
        this.amountText = amountText;
        this.quantityText = quantityText;
        this.rateText = rateText;
        this.totalText = totalText;
        this.discountText = discountText;
        this.taxText = taxText;
        this.netText = netText;
        this.grandTotalText = grandTotalText;
    }

    public abstract void setLabel(String label);
}
