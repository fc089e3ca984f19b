package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import training.TrainingListViewModel;

/**
 * The abstract list binding.
 */
public abstract class TrainingListFragmentBinding extends ViewDataBinding {
    /**
     * The list view taken from the layout, stored as given.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Null until setViewModel is called. The subclass decides what a null model binds.
     */
    @Bindable
    protected TrainingListViewModel viewModel;

    protected TrainingListFragmentBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */
    public abstract void setViewModel(@Nullable TrainingListViewModel viewModel);
}
