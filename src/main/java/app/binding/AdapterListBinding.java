/*
 * Declares a data binding base for a layout with one RecyclerView, keeping the view final and
 * leaving how an ItemAdapter is applied to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;

public abstract class AdapterListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    /**
     * Protected, so a subclass's setAdapter can keep the adapter it receives.
     */
    protected ItemAdapter adapter;

    protected AdapterListBinding(
            Object _bindingComponent, View _root,
            int _localFieldCount,
            RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(ItemAdapter adapter);

}
