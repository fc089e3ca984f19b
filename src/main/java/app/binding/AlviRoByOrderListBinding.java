/*
 * Inflates a layout holding a chip group with four chips and a recycler view, and exposes those
 * views as final fields on a ViewDataBinding subclass; concrete subclasses call the protected
 * constructor with the views already located.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class AlviRoByOrderListBinding extends ViewDataBinding {

    public final ChipGroup chipGroup;
    public final Chip chipOne;
    public final Chip chipTwo;
    public final Chip chipThree;
    public final Chip chipFour;
    public final RecyclerView recyclerView;

    protected AlviRoByOrderListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ChipGroup chipGroup,
            Chip chipOne,
            Chip chipTwo,
            Chip chipThree,
            Chip chipFour,
            RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chipGroup = chipGroup;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.chipThree = chipThree;
        this.chipFour = chipFour;
        this.recyclerView = recyclerView;
    }

    /**
     * Uses the default data binding component, so callers need only an inflater, and the result is
     * not attached to any parent.
     */
    public static AlviRoByOrderListBinding inflate(LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AlviRoByOrderListBinding inflateWith(
            LayoutInflater inflater,
            Object component
    ) {
        // A null parent and false attach mean the caller must add the returned root view to a
        // container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.retailer_return_by_order_list_fragment, null, false, component);
    }

}
