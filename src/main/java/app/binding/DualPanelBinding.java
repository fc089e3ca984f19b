/*
 * Binding for a layout made of two nested bindings, a month-year filter panel on the left and a
 * top-filter panel on the right. It has no variables or setters, so all access goes through the
 * two child bindings.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings({"WeakerAccess", "unused", "deprecation"})
public abstract class DualPanelBinding extends ViewDataBinding {

    public final FilterMonthYearBinding leftPanel;
    public final FilterTopLayoutBinding rightPanel;

    protected DualPanelBinding(Object bindingComponent, View root, int localFieldCount,
                                FilterMonthYearBinding leftPanel,
                                FilterTopLayoutBinding rightPanel) {

        super(bindingComponent, root, localFieldCount);

        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }
}
