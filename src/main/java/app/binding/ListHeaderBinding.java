/*
 * Abstract binding for a header consisting of one LinearLayout. A single OrderSummaryViewModel
 * variable drives it, and a subclass sets that variable through setSelectedItem.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.order3.OrderSummaryViewModel;

@SuppressWarnings({"WeakerAccess", "unused", "deprecation"})
public abstract class ListHeaderBinding extends ViewDataBinding {

    // Null by Java default, and the setter also accepts null, so readers must allow for no
    // selection.
    protected OrderSummaryViewModel selectedItem;

    public final LinearLayout container;

    protected ListHeaderBinding(Object bindingComponent, View root, int localFieldCount,
                                LinearLayout container) {

        super(bindingComponent, root, localFieldCount);

        this.container = container;
    }

    public abstract void setSelectedItem(@Nullable OrderSummaryViewModel selectedItem);
}
