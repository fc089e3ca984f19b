package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a row with a title, a value and an extra text view. Subclasses pass the views
 * in at construction, and they stay fixed afterwards.
 */
public abstract class RtmOrderDetailsInvoiceSectionBinding extends ViewDataBinding {
    public final LinearLayout layoutRoot;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView extraView;

    protected RtmOrderDetailsInvoiceSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutRoot, TextView titleView, TextView valueView, TextView extraView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.titleView = titleView;
        this.valueView = valueView;
        this.extraView = extraView;
    }

}
