/*
 * Abstract data binding base for a filter layout made of three spinner bindings, a status-layout
 * binding, a top-layout binding and a fragment container. It only stores these references and adds
 * no binding logic of its own.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FilterLayoutsBinding extends ViewDataBinding {

    @NonNull
    public final SpinnerBinding filterTop;
    @NonNull
    public final FilterStatusLayoutBinding filterDate;
    @NonNull
    public final FilterTopLayoutBinding filterSearch;
    @NonNull
    public final FragmentContainerView marketFragmentContainer;
    @NonNull
    public final SpinnerBinding filterLeft;
    @NonNull
    public final SpinnerBinding filterRight;

    /**
     * The fragmentContainerView parameter is stored as marketFragmentContainer. The three
     * SpinnerBinding parameters share one type, so their order alone decides which becomes top,
     * left or right.
     */
    protected FilterLayoutsBinding(Object component, View view, int localFieldCount, SpinnerBinding filterTop, FilterStatusLayoutBinding filterDate, FilterTopLayoutBinding filterSearch, FragmentContainerView fragmentContainerView, SpinnerBinding filterLeft, SpinnerBinding filterRight) {
        super(component, view, localFieldCount);
        this.filterTop = filterTop;
        this.filterDate = filterDate;
        this.filterSearch = filterSearch;
        this.marketFragmentContainer = fragmentContainerView;
        this.filterLeft = filterLeft;
        this.filterRight = filterRight;
    }

}
