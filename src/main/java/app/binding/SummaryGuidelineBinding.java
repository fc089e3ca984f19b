/*
 * Holds the views of a summary layout for data binding: five label text views, five value text
 * views, a Barrier and three Guidelines. It declares no variables or setters. The constructor
 * hands the binding component, root and local field count to ViewDataBinding and keeps every view
 * in a public final field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryGuidelineBinding extends ViewDataBinding {
    public final Barrier barrier;

    public final Guideline guidelineBottom;

    public final Guideline guidelineMiddle;

    public final Guideline guidelineTop;

    public final TextView labelFive;

    public final TextView labelFour;

    public final TextView labelOne;

    public final TextView labelThree;

    public final TextView labelTwo;

    public final TextView valueFive;

    public final TextView valueFour;

    public final TextView valueOne;

    public final TextView valueThree;

    public final TextView valueTwo;

    /**
     * Parameters arrive in alphabetical order of field name, not in label/value pairs. A caller
     * must match positions exactly: labelFive comes before labelOne, and valueFive before
     * valueOne. Swapping two same-typed views compiles without error but binds the wrong widget.
     */
    protected SummaryGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrier, Guideline guidelineBottom, Guideline guidelineMiddle,
            Guideline guidelineTop, TextView labelFive, TextView labelFour, TextView labelOne,
            TextView labelThree, TextView labelTwo, TextView valueFive, TextView valueFour, TextView valueOne,
            TextView valueThree, TextView valueTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.guidelineBottom = guidelineBottom;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineTop = guidelineTop;
        this.labelFive = labelFive;
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.valueFive = valueFive;
        this.valueFour = valueFour;
        this.valueOne = valueOne;
        this.valueThree = valueThree;
        this.valueTwo = valueTwo;
    }
}
