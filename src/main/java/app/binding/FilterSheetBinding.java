/*
 * Declares a sheet layout made of a container and a message text view, with three bindable values:
 * a SalesTargetViewModel, a TargetFilterViewModel and a loading flag. The constructor forwards the
 * root and field count to ViewDataBinding and stores the two views. The three setters are abstract
 * and left to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.sales.target.SalesTargetViewModel;
import app.sales.target.TargetFilterViewModel;

public abstract class FilterSheetBinding extends ViewDataBinding {
    @Bindable
    protected SalesTargetViewModel mainItem;
    @Bindable
    protected TargetFilterViewModel detailItem;
    @Bindable
    protected boolean loading;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView messageView;

    /**
     * A subclass passes the container first and the message view second.
     */
    protected FilterSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView messageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.messageView = messageView;
    }

    public abstract void setMainItem(@Nullable SalesTargetViewModel SalesTargetViewModel);
    public abstract void setDetailItem(@Nullable TargetFilterViewModel TargetFilterViewModel);
    public abstract void setExpanded(boolean expanded);
}
