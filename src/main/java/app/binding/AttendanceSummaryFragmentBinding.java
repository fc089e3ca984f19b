/*
 * Binds an attendance summary layout that has no variables. The static table maps eight view ids
 * to slots 1 to 8 of the array that mapBindings fills from the root, and the private constructor
 * hands those views to the superclass. Dirty flags start with all bits set. invalidateAll narrows
 * them to one bit and requests a rebind, and executeBindings only clears them, so this class finds
 * the views once and never writes values into them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

public class AttendanceSummaryFragmentBinding extends TeamPresenceSummaryDetailsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root. Each number here is an array index that the private
        // constructor reads back, so changing one means changing the matching cast there too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.ll_summary, 2);
        sViewsWithIds.put(R.id.tv_total_member, 3);
        sViewsWithIds.put(R.id.tv_present_count, 4);
        sViewsWithIds.put(R.id.ll_summary_section, 5);
        sViewsWithIds.put(R.id.tv_leave_count, 6);
        sViewsWithIds.put(R.id.tv_absent_count, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public AttendanceSummaryFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 9: the root at index 0 plus the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AttendanceSummaryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order. A localFieldCount
        // of 0 means no observable fields are tracked, which is why onFieldChange returns false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (LinearLayout) bindings[5], (RecyclerView) bindings[8], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[3]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Tags the root view so this binding can be looked up from it later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x01L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

}
