/*
 * Holds three text views and one SalesContext layout variable, which is written only through the
 * abstract setItem that a subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.SalesContext;

public abstract class TripleTextBinding extends ViewDataBinding {
    protected SalesContext item;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;

    /**
     * The third argument goes to ViewDataBinding unchanged; the views are stored in order.
     */
    protected TripleTextBinding(Object _bindingComponent, View _root, int firstText, TextView titleView, TextView subtitleView, TextView valueView) {
        super(_bindingComponent, _root, firstText);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    public abstract void setItem(SalesContext item);
}
