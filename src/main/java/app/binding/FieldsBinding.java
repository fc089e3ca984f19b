/*
 * Abstract binding for a linear layout with title, subtitle and hint text views. The constructor
 * sets the four view references once. The class declares protected loading, title, subtitle and
 * hint variables and leaves the four setters that receive those values to a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FieldsBinding extends ViewDataBinding {
    public final LinearLayout layoutRoot;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView hintView;

    protected boolean mLoading;
    protected String mTitle;
    protected String mSubtitle;
    protected String mHint;

    protected FieldsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutRoot, TextView titleView, TextView subtitleView, TextView hintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.hintView = hintView;
    }

    public abstract void setLoading(boolean loading);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setHint(String hint);
}
