/*
 * Holds direct references to a layout's two guidelines and eight label text views for a
 * data-binding subclass to fill in. It declares no bindable variables, so callers reach these
 * views only through the public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ChartOverlayBinding extends ViewDataBinding {
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final TextView tvLabelOne;
    public final TextView tvLabelTwo;
    public final TextView tvLabelThree;
    public final TextView tvLabelFour;
    public final TextView tvLabelFive;
    public final TextView tvLabelSix;
    public final TextView tvLabelSeven;
    public final TextView tvLabelEight;



    /**
     * A subclass passes the views positionally after the three ViewDataBinding arguments. Eight of
     * them share the TextView type, so swapping two still compiles but silently binds the wrong
     * label to a field.
     */
    protected ChartOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,Guideline guidelineStart, Guideline guidelineEnd, TextView tvLabelOne, TextView tvLabelTwo, TextView tvLabelThree, TextView tvLabelFour, TextView tvLabelFive, TextView tvLabelSix, TextView tvLabelSeven, TextView tvLabelEight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.tvLabelOne = tvLabelOne;
        this.tvLabelTwo = tvLabelTwo;
        this.tvLabelThree = tvLabelThree;
        this.tvLabelFour = tvLabelFour;
        this.tvLabelFive = tvLabelFive;
        this.tvLabelSix = tvLabelSix;
        this.tvLabelSeven = tvLabelSeven;
        this.tvLabelEight = tvLabelEight;
    }
}
