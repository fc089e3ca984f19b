/*
 * Declares the six views and seven bound variables of a summary item. Subclasses implement the six
 * setters and decide which variable reaches which text view. The views are fixed at construction
 * and exposed as final public fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

public abstract class SummaryItemBaseBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.LinearLayout containerLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    // variables
    protected String name;
    protected Integer quantity;
    protected double discount;
    protected boolean selected;
    protected String label;
    protected Integer stock;
    protected double price;

    /**
     * localFieldCount is forwarded to the base class as the number of observable slots; each view
     * is stored unchanged.
     */
    protected SummaryItemBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout containerLayout,
                                     TextView firstText, TextView secondText,
                                     TextView thirdText, TextView fourthText, TextView fifthText) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    /**
     * Setter names do not match every field name here, so each subclass decides which field a
     * setter fills.
     */
    public abstract void setSelected(boolean selected);

    public abstract void setLabel(String label);

    public abstract void setAmount(double amount);

    public abstract void setStock(Integer stock);

    public abstract void setPrice(double price);

    public abstract void setCount(Integer count);
}
