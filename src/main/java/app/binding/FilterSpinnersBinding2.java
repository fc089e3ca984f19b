/*
 * Abstract data-binding holder for a layout with a list and four spinners. Its constructor hands
 * the binding component, root and observed-field count to ViewDataBinding and keeps the five view
 * references as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FilterSpinnersBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final Spinner typeSpinner;

    public final Spinner statusSpinner;

    public final Spinner regionSpinner;

    public final Spinner sortSpinner;

    /**
     * Arguments are stored without null checks, in the order list, type, status, region, sort.
     */
    protected FilterSpinnersBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                     RecyclerView recyclerView, Spinner typeSpinner, Spinner statusSpinner,
                                     Spinner regionSpinner, Spinner sortSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.typeSpinner = typeSpinner;
        this.statusSpinner = statusSpinner;
        this.regionSpinner = regionSpinner;
        this.sortSpinner = sortSpinner;
    }

}
