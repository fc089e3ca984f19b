/*
 * Abstract data-binding base that exposes two included bindings, a month-year filter as
 * contentBinding and a top filter layout as footerBinding, and passes the binding component, root
 * and observed-field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractContentBinding extends ViewDataBinding
{
    @NonNull
    public final FilterMonthYearBinding contentBinding;
    @NonNull
    public final FilterTopLayoutBinding footerBinding;
    
    protected AbstractContentBinding(final Object o, final View view, final int n, final FilterMonthYearBinding contentBinding, final FilterTopLayoutBinding footerBinding) {
        super(o, view, n);
        this.contentBinding = contentBinding;
        this.footerBinding = footerBinding;
    }
}
