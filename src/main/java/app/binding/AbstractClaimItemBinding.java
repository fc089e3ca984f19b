/*
 * Abstract data-binding base that holds one included pie-chart binding, approvedTaView, and passes
 * the binding component, root and observed-field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractClaimItemBinding extends ViewDataBinding
{
    @NonNull
    public final PieChartBinding approvedTaView;
    
    protected AbstractClaimItemBinding(final Object o, final View view, final int n, final PieChartBinding approvedTaView) {
        super(o, view, n);
        this.approvedTaView = approvedTaView;
    }
}
