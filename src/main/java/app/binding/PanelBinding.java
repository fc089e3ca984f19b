/*
 * Exposes one LinearLayout holding a panel's content and an InvoiceSummaryViewModel variable named
 * item; a concrete subclass implements setItem, and the content layout reference is fixed at
 * construction.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.invoice.InvoiceSummaryViewModel;

public abstract class PanelBinding extends ViewDataBinding {

    @Bindable
    protected InvoiceSummaryViewModel mItem;
    @NonNull
    public final LinearLayout contentLayout;

    protected PanelBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout contentLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
    }

    public abstract void setItem(@Nullable InvoiceSummaryViewModel item);
}
