package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding whose only named view is a RecyclerView, set once by the constructor.
 */
public abstract class ForecastListFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected ForecastListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
