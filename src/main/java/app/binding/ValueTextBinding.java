/*
 * Base binding that exposes one TextView, tvValue, and adds no bound values or setters of its own.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ValueTextBinding extends ViewDataBinding {
    public final TextView tvValue;

    protected ValueTextBinding(Object bindingComponent, View root, int localFieldCount, TextView tvValue) {
        super(bindingComponent, root, localFieldCount);
        this.tvValue = tvValue;
    }
}
