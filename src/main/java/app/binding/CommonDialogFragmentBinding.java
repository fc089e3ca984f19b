package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Search list layout with two buttons. The query is kept in mSearchQuery and set through
 * setSearchQuery.
 */
public abstract class CommonDialogFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SearchView searchView;
    protected String mSearchQuery;

    /**
     * Arguments are positional, so subclasses must pass the views in this exact order.
     */
    protected CommonDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Button firstButton, Button secondButton, RecyclerView recyclerView, SearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }

    public abstract void setSearchQuery(@Nullable String searchQuery);
}
