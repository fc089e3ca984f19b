/*
 * Abstract binding for a layout that includes a month-year filter and a top filter bar, exposing
 * both included bindings as final fields set once by the constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DualIncludeBinding extends ViewDataBinding {
    public final FilterMonthYearBinding includeLeft;
    public final FilterTopLayoutBinding includeRight;

    protected DualIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, FilterMonthYearBinding includeLeft, FilterTopLayoutBinding includeRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeLeft = includeLeft;
        this.includeRight = includeRight;
    }
}
