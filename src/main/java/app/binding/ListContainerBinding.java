package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.order3.OrderSummaryViewModel;

/**
 * Base for a layout with one LinearLayout container and a bindable OrderSummaryViewModel. No setter is
 * declared here.
 */
public abstract class ListContainerBinding extends ViewDataBinding {

    @Bindable
    protected OrderSummaryViewModel mViewModel;
    @NonNull
    public final LinearLayout container;

    protected ListContainerBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

}
