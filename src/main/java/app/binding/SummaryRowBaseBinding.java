/*
 * Holds the container and six text views of a summary row as final public fields, set once by the
 * constructor. It declares no bound variables or setters, so any binding logic belongs to
 * subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

public abstract class SummaryRowBaseBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.LinearLayout containerLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;

    /**
     * The views are stored unchanged in parameter order, and localFieldCount goes to the base
     * class as the number of observable slots.
     */
    protected SummaryRowBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout containerLayout,
                                    TextView firstText, TextView secondText,
                                    TextView thirdText, TextView fourthText,
                                    TextView fifthText, TextView sixthText) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }
}
