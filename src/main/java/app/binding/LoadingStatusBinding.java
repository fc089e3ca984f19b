/*
 * Declares the views of a loading-status row (a progress indicator with title, subtitle, amount
 * and count texts) plus four bindable values that are set through abstract setters a concrete
 * subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class LoadingStatusBinding extends ViewDataBinding {
    protected String hint;
    protected String label;
    protected String value;
    /**
     * progress is a boxed Integer so the setter can take null, which a primitive int could not
     * hold.
     */
    protected Integer progress;
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView amountView;
    @NonNull
    public final TextView countView;

    /**
     * Stores the views supplied by the subclass. _localFieldCount goes to ViewDataBinding to size
     * its tracking of observed values.
     */
    protected LoadingStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearProgressIndicator progressIndicator
            , ConstraintLayout containerLayout
            , TextView titleView
            , TextView subtitleView
            , TextView amountView
            , TextView countView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIndicator = progressIndicator;
        this.containerLayout = containerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.countView = countView;
    }

    /**
     * All four setters accept null; how a null is shown is left to the subclass.
     */
    public abstract void setProgress(@Nullable Integer progress);

    public abstract void setHint(@Nullable String hint);

    public abstract void setValue(@Nullable String value);

    public abstract void setLabel(@Nullable String label);

}
