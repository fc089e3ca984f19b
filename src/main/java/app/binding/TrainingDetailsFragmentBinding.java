package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with a button, a RecyclerView and a text view. It holds the views passed in by
 * subclasses and the selected view model variable.
 */
public abstract class TrainingDetailsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView emptyText;
    // variables
        protected training.TrainingDetailViewModel mSelectedItem;

    protected TrainingDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView emptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
    public abstract void setSelectedItem(@Nullable training.TrainingDetailViewModel selectedItem);
}
