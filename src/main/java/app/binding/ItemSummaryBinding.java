/*
 * Holds the container, icon, title and subtitle views of a summary item and the two string
 * variables bound into them. Setting either string is left to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSummaryBinding extends ViewDataBinding {
    public final FrameLayout container;

    public final ImageView icon;

    public final TextView titleView;

    public final TextView subtitleView;

    protected String mTitle;

    protected String mSubtitle;

    /**
     * The title and subtitle view parameters are stored as titleView and subtitleView, which
     * leaves mTitle and mSubtitle for the string values.
     */
    protected ItemSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container,
                                 ImageView icon, TextView title, TextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.titleView = title;
        this.subtitleView = subtitle;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);
}
