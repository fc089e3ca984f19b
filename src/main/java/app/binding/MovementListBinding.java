/*
 * Holds a chip group, an add button and a list from the movement_list_fragment layout, and
 * inflates that layout into this type. The view model setter is abstract. The constructor does not
 * set the protected viewModel field, so it stays null until a subclass assigns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.movement.MovementListViewModel;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MovementListBinding extends ViewDataBinding {
    public final ChipGroup chipGroup;
    public final FloatingActionButton fabAdd;
    public final RecyclerView recyclerView;
    protected MovementListViewModel viewModel;

    protected MovementListBinding(Object bindingComponent, View root, int localFieldCount, ChipGroup chipGroup, FloatingActionButton fabAdd, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.chipGroup = chipGroup;
        this.fabAdd = fabAdd;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(MovementListViewModel viewModel);

    /**
     * This passes the default DataBindingComponent, so callers don't need to supply one.
     */
    public static MovementListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MovementListBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding created for movement_list_fragment extends this
        // class. Otherwise it throws ClassCastException.
        return (MovementListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.movement_list_fragment, root, attachToRoot, bindingComponent);
    }
}
