package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for an invoice summary row. Subclasses bind the subtotal, quantity, title and
 * subtitle through the abstract setters.
 */
public abstract class FridgeProductItemLayoutBinding
        extends ViewDataBinding {
    public final Guideline guideline;
    public final TextView subTotalLabel;
    public final TextView quantityLabel;
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final TextView subTotalView;
    public final TextView quantityView;
    public final TextView subtitleView;
    /**
     * Boxed types, so a setter can receive null when the subtotal or quantity is absent.
     */
    protected Double subTotal;
    protected Integer quantity;
    protected String title;
    protected String subtitle;

    /**
     * textView3 becomes titleLabel. The title has no dedicated value view among these fields.
     */
    protected FridgeProductItemLayoutBinding(Object object, View view, int n, Guideline guideline, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        super(object, view, n);
        this.guideline = guideline;
        this.subTotalLabel = textView;
        this.quantityLabel = textView2;
        this.titleLabel = textView3;
        this.subtitleLabel = textView4;
        this.subTotalView = textView5;
        this.quantityView = textView6;
        this.subtitleView = textView7;
    }

    public abstract void setSubTotal(Double subTotal);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setQuantity(Integer quantity);
}
