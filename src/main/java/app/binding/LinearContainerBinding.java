/*
 * Binding for a layout whose one referenced view is a LinearLayout. The layout is driven by a
 * DailyTargetRequest through the abstract setViewModel, and the constructor passes the binding
 * setup to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.DailyTargetRequest;

public abstract class LinearContainerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    /**
     * Protected slot where the subclass keeps the model given to setViewModel.
     */
    protected DailyTargetRequest mViewModel;

    protected LinearContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setViewModel(@Nullable DailyTargetRequest viewModel);
}
