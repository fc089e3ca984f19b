/*
 * Holds a container view and one nullable InvoiceSummaryViewModel item for a bound layout, with
 * setItem left abstract for a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.invoice.InvoiceSummaryViewModel;

public abstract class BaseSingleItemBinding extends ViewDataBinding {

    /**
     * Protected so the implementing subclass can store and read it during binding.
     */
    @Bindable
    protected InvoiceSummaryViewModel item;

    @NonNull
    public final LinearLayout container;

    protected BaseSingleItemBinding(final Object _bindingComponent,
            final View _root, final int _localFieldCount, final LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setItem(@Nullable InvoiceSummaryViewModel item);

}
