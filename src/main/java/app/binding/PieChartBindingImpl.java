package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;
import com.github.mikephil.charting.charts.PieChart;

/**
 * This binding only maps views. It has no variables and observes nothing, so executeBindings does
 * nothing but clear the flags.
 */
public class PieChartBindingImpl extends PieChartBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 plus the root at 0 give the array size of 8 below.
        sViewsWithIds.put(R.id.iv_sync, 1);
        sViewsWithIds.put(R.id.iv_filter, 2);
        sViewsWithIds.put(R.id.pieChart, 3);
        sViewsWithIds.put(R.id.tv_total, 4);
        sViewsWithIds.put(R.id.tv_present, 5);
        sViewsWithIds.put(R.id.tv_leave, 6);
        sViewsWithIds.put(R.id.tv_absence, 7);
    }

    private long mDirtyFlags = -1L;

    public PieChartBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PieChartBindingImpl(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order. That is why filter
        // (2) comes before sync (1), and absence (7) comes first among the text views down to
        // total (4).
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[1], (LinearLayout) bindings[0], (PieChart) bindings[3], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4]);
        // layoutSummary is the root at slot 0.
        this.layoutSummary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so no change ever schedules a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views are written. Clearing the flags lets hasPendingBindings return false after the
        // first pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
