/*
 * Holds a circular progress indicator and two text views, plus three Integer layout variables set
 * through abstract setters that a subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressTextBinding extends ViewDataBinding {
    /**
     * Boxed Integers, so each of these variables may be null until its setter is called.
     */
    protected Integer progress;
    protected Integer maxProgress;
    protected Integer percent;
    public final CircularProgressIndicator indicator;
    public final TextView percentView;
    public final TextView labelView;

    /**
     * View arguments are stored in order; the third argument goes to ViewDataBinding unchanged.
     */
    protected ProgressTextBinding(Object _bindingComponent, View _root, int firstText, CircularProgressIndicator indicator, TextView percentView, TextView labelView) {
        super(_bindingComponent, _root, firstText);
        this.indicator = indicator;
        this.percentView = percentView;
        this.labelView = labelView;
    }

    public abstract void setProgress(Integer progress);

    public abstract void setMaxProgress(Integer maxProgress);

    public abstract void setPercent(Integer percent);
}
