/*
 * Abstract binding for a page made of three included bindings (a DateRangeBinding header, a
 * FilterStatusLayoutBinding footer and a FilterTopLayoutBinding) with one bindable OrderViewModel.
 * The constructor forwards the root and field count and stores the included bindings. Subclasses
 * implement setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.order.viewmodel.OrderViewModel;

public abstract class PageBaseBinding extends ViewDataBinding {
    @NonNull
    public final DateRangeBinding headerView;
    @NonNull
    public final FilterStatusLayoutBinding footerView;
    @NonNull
    public final FilterTopLayoutBinding itemView;

    @Bindable
    protected OrderViewModel mViewModel;

    protected PageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, DateRangeBinding headerView, FilterStatusLayoutBinding footerView, FilterTopLayoutBinding itemView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.footerView = footerView;
        this.itemView = itemView;
    }

    public abstract void setViewModel(@Nullable OrderViewModel viewModel);

}
