package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.distributor.DistributorViewModel;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Base binding for the distributor filter: a chip group of four chips inside a horizontal scroll,
 * a distributor list and two text views. The DistributorViewModel is held in distributorFilter.
 */
public abstract class FragmentDistributorListBinding extends ViewDataBinding {
    public final ChipGroup chipGroup;

    public final Chip firstChip;

    public final Chip secondChip;

    public final Chip thirdChip;

    public final Chip fourthChip;

    public final LinearLayout chipContainer;

    public final RecyclerView distributorRecyclerView;

    public final HorizontalScrollView chipScrollView;

    public final TextView summaryTextView;

    public final TextView countTextView;

    protected DistributorViewModel distributorFilter;

    /**
     * Each argument is stored in the field of the same name. Several share a type (four chips, two
     * text views), so passing them in the wrong order still compiles but binds the wrong views.
     */
    protected FragmentDistributorListBinding(Object
                                                    _bindingComponent,
                                        View _root,
                                        int _localFieldCount,
                                        ChipGroup chipGroup,
                                        Chip firstChip,
                                        Chip secondChip,
                                        Chip thirdChip,
                                        Chip fourthChip,
                                        LinearLayout chipContainer,
                                        RecyclerView distributorRecyclerView,
                                        HorizontalScrollView chipScrollView,
                                        TextView summaryTextView,
                                        TextView countTextView) {

        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
        this.fourthChip = fourthChip;
        this.chipContainer = chipContainer;
        this.distributorRecyclerView = distributorRecyclerView;
        this.chipScrollView = chipScrollView;
        this.summaryTextView = summaryTextView;
        this.countTextView = countTextView;
    }
    public abstract void setDistributorFilter(DistributorViewModel DistributorFilter);

}
