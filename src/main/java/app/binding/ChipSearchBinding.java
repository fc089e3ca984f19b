/*
 * Abstract binding for a list screen that combines two chips, a search view, a RecyclerView, an
 * empty-state container and two labels. Its one variable is the filter string, whose setter a
 * subclass implements. The views arrive through the constructor and stay fixed afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

/**
 * Chip-Search Layout With RecyclerView
 */
@SuppressWarnings({"WeakerAccess", "unused", "deprecation"})
public abstract class ChipSearchBinding extends ViewDataBinding {

    // Null by Java default, and setFilter accepts null too, so an absent filter must be treated as
    // a valid state.
    protected String filter;

    public final Chip allChip;
    public final Chip activeChip;
    public final LinearLayout emptyContainer;
    public final RecyclerView recyclerView;
    public final SearchView searchView;
    public final TextView countText;
    public final TextView hintText;

    // The views are taken in the same order as the fields. The two Chip and two TextView arguments
    // share types, so a swapped pair would compile without error.
    protected ChipSearchBinding(Object bindingComponent, View root, int localFieldCount,
                                Chip allChip,
                                Chip activeChip,
                                LinearLayout emptyContainer,
                                RecyclerView recyclerView,
                                SearchView searchView,
                                TextView countText,
                                TextView hintText) {

        super(bindingComponent, root, localFieldCount);

        this.allChip = allChip;
        this.activeChip = activeChip;
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.countText = countText;
        this.hintText = hintText;
    }

    // Nullable by contract, so implementations must handle a cleared filter.
    public abstract void setFilter(@Nullable String filter);

}
