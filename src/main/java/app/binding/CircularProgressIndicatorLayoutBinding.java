package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding for a circular progress indicator with a text label.
 */
public abstract class CircularProgressIndicatorLayoutBinding extends ViewDataBinding {

    public final CircularProgressIndicator progressIndicator;
    public final TextView progressText;
    @Bindable
    protected Integer progress;

    protected CircularProgressIndicatorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CircularProgressIndicator progressIndicator, TextView progressText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIndicator = progressIndicator;
        this.progressText = progressText;
    }

    /**
     * progress is a boxed Integer, so null is accepted and is a different state from zero.
     */
    public abstract void setProgress(@Nullable Integer progress);
}
