package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.selralia.BrareZaListViewModel;

/**
 * Abstract base exposing the layout's RecyclerView. A concrete subclass implements setViewModel
 * and binds expressions against viewModel.
 */
public abstract class ProjectDemandListFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected BrareZaListViewModel viewModel;

    protected ProjectDemandListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable BrareZaListViewModel viewModel);

}
