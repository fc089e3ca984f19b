/*
 * Declares the view references and view-model variable for the fridge_list_fragment layout and
 * inflates that layout; concrete subclasses decide how setViewModel applies the model.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public abstract class FridgeListBinding extends ViewDataBinding {
    // fields
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    protected app.fridge2.FridgeListViewModel viewModel;

    protected FridgeListBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton addButton
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.recyclerView = recyclerView;
    }
    /**
     * Subclasses store the model in the protected viewModel field and schedule the rebind.
     */
    public abstract void setViewModel(app.fridge2.FridgeListViewModel viewModel);

    public static FridgeListBinding inflate(android.view.LayoutInflater inflater) {
        // Uses the library's default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FridgeListBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // A null parent with attachToParent false returns a root that belongs to no view group;
        // the caller must add it to one.
        return ViewDataBinding.<FridgeListBinding>inflateInternal(inflater, R.layout.fridge_list_fragment, null, false, component);
    }

}
