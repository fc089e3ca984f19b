/*
 * Holds typed references to a dashboard screen's views: ten fragment container views, a logo image
 * and a scroll view, plus the DashboardViewModel that the layout binds to. A subclass supplies the
 * views through the constructor, which hands the binding component, root and observed-field count
 * to ViewDataBinding and keeps each view in a final field. setViewModel is abstract, so the
 * subclass decides how a new model reaches the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import dashboard2.DashboardViewModel;

public abstract class FragmentContainersBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView container1;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final FragmentContainerView container2;
    @NonNull
    public final FragmentContainerView container3;
    @NonNull
    public final FragmentContainerView container4;
    @NonNull
    public final FragmentContainerView container5;
    @NonNull
    public final FragmentContainerView container6;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final FragmentContainerView container7;
    @NonNull
    public final FragmentContainerView container8;
    @NonNull
    public final FragmentContainerView container9;
    @NonNull
    public final FragmentContainerView container10;
    /**
     * Protected so the implementing subclass can keep the model given to setViewModel. Nothing
     * here assigns it, so it stays null until a subclass does.
     */
    protected DashboardViewModel mViewModel;

    /**
     * The arguments are not grouped by type: logoView follows container1 and scrollView follows
     * container6. Swapping two container arguments still compiles but puts the wrong view in a
     * field.
     */
    protected FragmentContainersBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        FragmentContainerView container1, ImageView logoView, FragmentContainerView container2, FragmentContainerView container3,
                                        FragmentContainerView container4, FragmentContainerView container5, FragmentContainerView container6, NestedScrollView scrollView,
                                        FragmentContainerView container7, FragmentContainerView container8, FragmentContainerView container9, FragmentContainerView container10) {
        // ViewDataBinding sizes its observer slots from _localFieldCount, so it must match the
        // number of observables the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.container1 = container1;
        this.logoView = logoView;
        this.container2 = container2;
        this.container3 = container3;
        this.container4 = container4;
        this.container5 = container5;
        this.container6 = container6;
        this.scrollView = scrollView;
        this.container7 = container7;
        this.container8 = container8;
        this.container9 = container9;
        this.container10 = container10;
    }

    /**
     * The argument may be null, so implementations have to handle a cleared model.
     */
    public abstract void setViewModel(@Nullable DashboardViewModel viewModel);
}
