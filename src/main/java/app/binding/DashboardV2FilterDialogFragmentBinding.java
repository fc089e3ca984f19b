package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Base binding for a layout with an included FilterTopLayoutBinding and a FragmentContainerView.
 * Subclasses pass both views in.
 */
public abstract class DashboardV2FilterDialogFragmentBinding
        extends ViewDataBinding {
    public final FilterTopLayoutBinding filterMonthYear;
    public final FragmentContainerView fragmentContainer;

    protected DashboardV2FilterDialogFragmentBinding(Object object, View view, int n, FilterTopLayoutBinding filterTopLayoutBinding, FragmentContainerView fragmentContainerView) {
        super(object, view, n);
        this.filterMonthYear = filterTopLayoutBinding;
        this.fragmentContainer = fragmentContainerView;
    }
}
