/*
 * Abstract binding for the IMS list layout, holding references to its chips, list, scroll view,
 * header texts and action button. It also declares two view-model variables. Callers inflate it
 * through the static methods and then supply both models through the abstract setters. Subclasses
 * implement those setters and the binding pass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.domain.ImsListViewModel;
import app.domain.SharedMarketViewModel;

public abstract class ImsListFragmentBinding extends ViewDataBinding {
    public final Chip firstChip;

    public final ChipGroup chipGroup;

    public final Chip secondChip;

    public final FloatingActionButton floatingButton;

    /**
     * Set by subclasses through setTeamSummaryModel and read during binding.
     */
    protected ImsListViewModel teamSummaryModel;

    public final ImageView imageView;

    public final Chip thirdChip;

    public final LinearLayout containerLayout;

    public final RecyclerView recyclerView;

    public final NestedScrollView nestedScrollView;

    protected SharedMarketViewModel filterModel;

    public final TextView headerText;

    public final TextView subtitleText;

    /**
     * Keeps the view references that the subclass passes in after mapping the layout.
     */
    protected ImsListFragmentBinding(Object component, View root, int index, ChipGroup chipGroup, Chip firstChip, Chip secondChip, Chip thirdChip, FloatingActionButton floatingButton, ImageView imageView, LinearLayout containerLayout, RecyclerView recyclerView, NestedScrollView nestedScrollView, TextView headerText, TextView subtitleText) {
        super(component, root, index);
        this.chipGroup = chipGroup;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
        this.floatingButton = floatingButton;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.nestedScrollView = nestedScrollView;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
    }

    public static ImsListFragmentBinding inflate(LayoutInflater inflater) {
        // Uses the app-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImsListFragmentBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates the layout with no parent and without attaching it, so the caller must add the
        // root view itself.
        return (ImsListFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ims_list_fragment, null, false, component);
    }

    public abstract void setFilterModel(SharedMarketViewModel model);

    public abstract void setTeamSummaryModel(ImsListViewModel model);
}
