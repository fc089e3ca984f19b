/*
 * Binds a target-and-achievement row that embeds a bar-chart layout as a nested binding. setLabel
 * and setUnit each set a dirty bit and feed title and value. setAmount2 sets a bit and is
 * forwarded to the nested binding's setAmount. executeBindings always ends by running the nested
 * binding's pending work. Invalidation and pending checks also reach the nested binding, so the
 * pair refreshes together.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TargetAchievementBinding extends AmountItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Five slots. The layout included inside slot 1 lands in slot 4 as its own binding object,
        // not as a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"target_and_achievement_bar_chart_item_layout"}, new int[]{4}, new int[]{com.dalveno.robiSfa.R.layout.target_and_achievement_bar_chart_item_layout});
        sViewsWithIds = null;
    }

    // views
    private final android.widget.LinearLayout targetLayout;
    private final android.widget.LinearLayout achievementLayout;
    private final AmountBinding barChartItem;

    /**
     * Bits: 0x1 setAmount2, 0x2 setUnit, 0x8 setLabel, and 0x20 full invalidation.
     */
    private long dirtyFlags = -1L;

    public TargetAchievementBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TargetAchievementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3],
                (TextView) bindings[2]);
        this.targetLayout = (android.widget.LinearLayout) bindings[0];
        this.targetLayout.setTag(null);
        this.achievementLayout = (android.widget.LinearLayout) bindings[1];
        this.achievementLayout.setTag(null);
        this.barChartItem = (AmountBinding) bindings[4];
        // Links the nested binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.barChartItem);
        this.title.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAmount1(double amount1) {

        this.mAmount1 = amount1;
    }

    @Override
    public void setLabel(String label) {

        // Stores into mUnit, which executeBindings passes to title through setResourceText.
        this.mUnit = label;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setAmount2(double amount2) {

        // Stores into mAmount3, which is forwarded to barChartItem.setAmount on the next pass.
        this.mAmount3 = amount2;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public void setAmount3(double amount3) {

        this.mAmount2 = amount3;
    }

    @Override
    public void setUnit(String unit) {

        // Stores into mLabel, which ends up as plain text in value.
        this.mLabel = unit;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        double amount3 = this.mAmount3;
        String label = this.mLabel;
        String unit = this.mUnit;

        // Each mask pairs one setter bit with 0x20. After setUnit alone the flags are 0x2, which
        // passes only 0x22, so only value changes.
        if ((dirtyFlags & 0x21L) != 0) {

            this.barChartItem.setAmount(amount3);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            app.base.ViewBinder.setResourceText(this.title, unit);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, label);
        }
        // Runs every pass, so an amount handed to the nested binding above appears in the same
        // pass.
        ViewDataBinding.executeBindingsOn(barChartItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the nested binding has some.
        if (barChartItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        // Invalidates the nested binding too, so a full refresh also covers the bar chart.
        barChartItem.invalidateAll();
        requestRebind();
    }

}
