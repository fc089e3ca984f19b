package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with one text view and no bound variables, so it has no setters.
 */
public abstract class DashboardDistributorListItemBinding extends ViewDataBinding {
    public final TextView textView;

    protected DashboardDistributorListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
