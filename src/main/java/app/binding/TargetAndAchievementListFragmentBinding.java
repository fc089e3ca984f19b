package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

/**
 * Abstract binding that pairs a chip group with a list. mShowChips holds the value passed to
 * setShowChips.
 */
public abstract class TargetAndAchievementListFragmentBinding extends ViewDataBinding {

    public final ChipGroup chipGroup;
    public final RecyclerView recyclerView;
    protected boolean mShowChips;

    protected TargetAndAchievementListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ChipGroup chipGroup, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.recyclerView = recyclerView;
    }

    public abstract void setShowChips(boolean showChips);
}
