package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Base for layouts with a circular progress indicator and two texts. Subclasses apply the three
 * values, and each value may be null.
 */
public abstract class ProgressIndicatorItemBinding extends ViewDataBinding {
    public final CircularProgressIndicator progressIndicator;
    public final TextView subtitleText;
    public final TextView titleText;
    protected Integer progress;
    protected Integer max;
    protected Integer count;

    protected ProgressIndicatorItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CircularProgressIndicator progressIndicator, TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIndicator = progressIndicator;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setProgress(@Nullable Integer Progress);

    public abstract void setMax(@Nullable Integer Max);

    public abstract void setCount(@Nullable Integer Count);
}
