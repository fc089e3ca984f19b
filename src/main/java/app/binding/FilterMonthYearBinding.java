/*
 * Binds a layout that holds two included spinner bindings, a left and a right picker, and offers
 * static bind methods that attach this binding to an already inflated view.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public abstract class FilterMonthYearBinding extends ViewDataBinding {
    public final SpinnerBinding leftPicker;

    public final SpinnerBinding rightPicker;

    protected FilterMonthYearBinding(Object
                                                 _bindingComponent,
                                     View _root,
                                     int _localFieldCount,
                                     SpinnerBinding leftPicker,
                                     SpinnerBinding rightPicker) {

        super(_bindingComponent, _root, _localFieldCount);
        this.leftPicker = leftPicker;
        this.rightPicker = rightPicker;
    }
    /**
     * Uses the default binding component, so any component set through DataBindingUtil applies to
     * this binding.
     */
    public static FilterMonthYearBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FilterMonthYearBinding bind(View view, Object
             component) {
        // Binds the view against the filter_month_year_layout resource and casts the result, so
        // the view passed in is expected to be the root of that layout.
        return ((FilterMonthYearBinding) ViewDataBinding.bind(component, view, R.layout.filter_month_year_layout));
    }

}
