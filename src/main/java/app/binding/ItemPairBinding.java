/*
 * Binds a layout that nests two other bindings, a DateRangeBinding and a FilterTopLayoutBinding,
 * under one root, and shares a single DateRangeViewModel variable. The constructor stores the
 * nested bindings. setItem is left to a concrete subclass, which holds the value in item.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.movement.DateRangeViewModel;

public abstract class ItemPairBinding extends ViewDataBinding {
    @NonNull
    public final DateRangeBinding primaryView;
    @NonNull
    public final FilterTopLayoutBinding secondaryView;
    protected DateRangeViewModel item;

    protected ItemPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              DateRangeBinding primaryView, FilterTopLayoutBinding secondaryView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    public abstract void setItem(@Nullable DateRangeViewModel item);
}
