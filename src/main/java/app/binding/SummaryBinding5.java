/*
 * Abstract data binding base that only holds five text views passed in by a subclass, exposed as
 * textOne to textFive. It has no bound variables or setters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding5 extends ViewDataBinding {

    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;

    /**
     * tptv4 and tptv5 become textFour and textFive.
     */
    protected SummaryBinding5(Object _bindingComponent, View _root, int _localFieldCount, TextView textOne, TextView textTwo, TextView textThree, TextView tptv4, TextView tptv5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = tptv4;
        this.textFive = tptv5;
    }
}
