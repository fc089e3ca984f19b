package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.selralia.DateRangeViewModel;

/**
 * Abstract base for a layout with a chip list, a nested apply button binding and a fragment
 * container, all driven by DateRangeViewModel.
 */
public abstract class ProjectDemandListFilterDialogFragmentBinding extends ViewDataBinding {

    public final DateRangeBinding chipList;
    public final FilterTopLayoutBinding applyButton;
    public final FragmentContainerView fragmentContainer;

    protected DateRangeViewModel viewModel;

    protected ProjectDemandListFilterDialogFragmentBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            DateRangeBinding chipList,
            FilterTopLayoutBinding applyButton,
            FragmentContainerView fragmentContainer) {
        // _localFieldCount is the number of observable slots the concrete binding registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.chipList = chipList;
        this.applyButton = applyButton;
        this.fragmentContainer = fragmentContainer;
    }

    public abstract void setViewModel(DateRangeViewModel viewModel);
}
