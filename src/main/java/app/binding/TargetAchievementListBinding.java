/*
 * Holds the views of the market_product_target_achievement_list_fragment layout: a chip group with
 * two chips, a summary card with an icon and four texts, and a list. Both inflate methods create
 * the view without a parent and without attaching it. The view model setter is left abstract for a
 * subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.velviren.VelviRenViewModel;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class TargetAchievementListBinding extends ViewDataBinding {
    public final ChipGroup chipGroup;
    public final Chip chipFirst;
    public final Chip chipSecond;
    public final CardView cardSummary;
    public final ImageView ivIcon;
    public final RecyclerView recyclerView;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvValue;
    public final TextView tvTotal;
    /**
     * The constructor does not set this, so it is null until a subclass setter assigns it.
     */
    protected VelviRenViewModel viewModel;

    protected TargetAchievementListBinding(Object bindingComponent, View root, int localFieldCount, ChipGroup chipGroup, Chip chipFirst, Chip chipSecond, CardView cardSummary, ImageView ivIcon, RecyclerView recyclerView, TextView tvTitle, TextView tvSubtitle, TextView tvValue, TextView tvTotal) {
        super(bindingComponent, root, localFieldCount);
        this.chipGroup = chipGroup;
        this.chipFirst = chipFirst;
        this.chipSecond = chipSecond;
        this.cardSummary = cardSummary;
        this.ivIcon = ivIcon;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvValue = tvValue;
        this.tvTotal = tvTotal;
    }

    public abstract void setViewModel(VelviRenViewModel viewModel);

    /**
     * No parent is taken, so the caller must add the returned root view to a container itself.
     */
    public static TargetAchievementListBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TargetAchievementListBinding inflateInternal(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToRoot false, LayoutInflater creates no LayoutParams for
        // the root element. Its layout_width and layout_height from XML are dropped, and the
        // parent it is later added to decides them.
        return (TargetAchievementListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.market_product_target_achievement_list_fragment, null, false, bindingComponent);
    }
}
