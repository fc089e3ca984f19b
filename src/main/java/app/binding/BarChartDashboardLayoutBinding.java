package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BarChartDashboardLayoutBinding extends ViewDataBinding {

    /**
     * Boxed, so null is a valid state, and it starts null.
     */
    protected Double doubleValue;

    protected BarChartDashboardLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setDoubleValue(@Nullable Double doubleValue);
}
