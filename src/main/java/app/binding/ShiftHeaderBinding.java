/*
 * Binds a card header whose one variable, the title, is copied into tvTitle. setTitle marks bit
 * 0x1 and invalidateAll marks bit 0x2, and both schedule a rebind. executeBindings takes and
 * clears the flags under the lock, then writes the title when either bit is set.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ShiftHeaderBinding extends CardTitleBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives the views with these ids fixed slots 2 and 3 of the four-slot array; slots 0 and 1 are
     * the root layout and the title view.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.clTitleAndButtons, 2);
        viewIdMap.put(R.id.llShiftContainer, 3);
    }
    private long dirtyFlags = -1L;
    public ShiftHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private ShiftHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.cardview.widget.CardView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tags the layout used for mapping; setRootTag then marks the root as belonging
        // to this binding.
        this.layoutRoot.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit alone satisfies the 0x3 mask, so the title is rewritten with
                // the current title even if setTitle was never called.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setTitle arriving during
            // binding sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;

        // For example, after only setTitle the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // text is set; with flags 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }
}
