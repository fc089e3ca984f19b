package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings({"WeakerAccess", "unused", "deprecation"})
public abstract class OrderDetailsInvoiceSectionItemBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView unitText;

    protected OrderDetailsInvoiceSectionItemBinding(Object bindingComponent, View root, int localFieldCount,
                                LinearLayout container,
                                TextView labelText,
                                TextView valueText,
                                TextView unitText) {

        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
    }
}
