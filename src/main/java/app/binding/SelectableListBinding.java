/*
 * Binds a container layout and holds an invoice summary view model for the implementing subclass,
 * set through setSelectedModel; the constructor only stores the container view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.invoice.InvoiceSummaryViewModel;

public abstract class SelectableListBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;

    /**
     * This is null at construction and stays null until setSelectedModel runs or a subclass
     * assigns it.
     */
    protected InvoiceSummaryViewModel selectedModel;

    protected SelectableListBinding(Object
                                                _bindingComponent,
                                    View _root,
                                    int _localFieldCount,
                                    LinearLayout containerLayout) {

        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
    }
    public abstract void setSelectedModel(InvoiceSummaryViewModel SelectedModel);

}
