/*
 * Declares the views and bound variables of a dealer-selection layout and fixes the views at
 * construction. Storing a new id or view model and scheduling the rebind are left to the four
 * abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.order3.OrderSummaryViewModel;

/**
 * Base binding with four variables: three nullable Integer ids and an OrderSummaryViewModel.
 * includedLayout is the binding of an included layout, not a view.
 */
public abstract class DealerSelectionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final EmptyStateBinding includedLayout;
    @NonNull
    public final TextView secondLabel;

    @Bindable
    protected Integer selectedId;
    @Bindable
    protected Integer defaultId;
    @Bindable
    protected Integer optionId;
    @Bindable
    protected OrderSummaryViewModel viewModel;

    /**
     * The view arguments arrive in a different order from the field declarations, so a subclass
     * must pass them as container, includedLayout, firstLabel, secondLabel. _localFieldCount goes
     * unchanged to ViewDataBinding as the number of observed fields.
     */
    protected DealerSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout container, EmptyStateBinding includedLayout,
                                  TextView firstLabel, TextView secondLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.includedLayout = includedLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public abstract void setSelectedId(@Nullable Integer SelectedId);

    public abstract void setDefaultId(@Nullable Integer DefaultId);

    public abstract void setOptionId(@Nullable Integer OptionId);

    public abstract void setViewModel(@Nullable OrderSummaryViewModel viewModel);
}
