/*
 * Locates the pie chart summary's views and hands them to the base binding, with no variables or
 * observed values to bind. mapBindings fills nine slots: slots 1 to 8 by view id and slot 0 with
 * no id entry. The constructor casts them to the types the base constructor expects. With no
 * inputs, the dirty flags only record whether the single pass has run, and executeBindings just
 * clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;
import com.github.mikephil.charting.charts.PieChart;

public class SalesPieChartBinding extends PieChartSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_sync, 1);
        sViewsWithIds.put(R.id.iv_filter, 2);
        sViewsWithIds.put(R.id.pieChart, 3);
        sViewsWithIds.put(R.id.tv_total, 4);
        sViewsWithIds.put(R.id.tv_present, 5);
        sViewsWithIds.put(R.id.tv_leave, 6);
        sViewsWithIds.put(R.id.tvMove, 7);
        sViewsWithIds.put(R.id.tv_absence, 8);
    }

    /**
     * -1 until the constructor's invalidateAll sets 0x1; the pass then drops it to 0, after which
     * hasPendingBindings returns false.
     */
    private long dirtyFlags = -1;

    public SalesPieChartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SalesPieChartBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        // 0 observable slots, matching an onFieldChange that handles none.
        super(
                bindingComponent,
                root,
                0,
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (LinearLayout) bindings[0],
                (PieChart) bindings[3],
                (TextView) bindings[8],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[5],
                (TextView) bindings[4]
        );
        // Only contentLayout, among the located views, has its layout tag cleared here.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change can mark a bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a value, so the pass only clears the flags and the views keep what
        // the layout set.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
