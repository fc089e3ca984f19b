/*
 * Gives typed access to a constraint layout and two text views inside it; with no layout
 * variables, a concrete subclass has only views to set up.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final TextView titleView;
    public final TextView valueView;

    /**
     * Each view argument is stored as given; the third argument goes to ViewDataBinding unchanged.
     */
    protected ConstraintTextBinding(Object _bindingComponent, View _root, int firstText, ConstraintLayout container, TextView titleView, TextView valueView) {
        super(_bindingComponent, _root, firstText);
        this.container = container;
        this.titleView = titleView;
        this.valueView = valueView;
    }
}
