/*
 * Holds the views of a progress layout: a circular progress indicator, two ConstraintLayout
 * guidelines and six TextViews, plus a String label and an int count variable. The constructor
 * hands the binding component, root and local field count to ViewDataBinding and then stores each
 * view. setLabel and setCount are abstract, so a subclass records the values and updates the
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressLabelBinding extends ViewDataBinding {
    @NonNull
    public final CircularProgressIndicator indicator;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView sixthText;
    protected String label;
    /**
     * This is a primitive int, so unlike label it can never be null, and it reads 0 until setCount
     * is called.
     */
    protected int count;

    protected ProgressLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CircularProgressIndicator indicator, Guideline guidelineStart, Guideline guidelineEnd, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    public abstract void setLabel(@Nullable String label);

    public abstract void setCount(int count);
}
