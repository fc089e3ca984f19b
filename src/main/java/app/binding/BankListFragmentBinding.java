package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a single RecyclerView and declares no binding variables.
 */
public abstract class BankListFragmentBinding extends ViewDataBinding {


    public final RecyclerView recyclerView;

    protected BankListFragmentBinding(
            Object _bindingComponent, View _root,
            int _localFieldCount,
            RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
