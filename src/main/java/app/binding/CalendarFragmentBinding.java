/*
 * Binds a single string, viewModelKey, into the title of a card layout whose container is exposed
 * to the base class as a FrameLayout. setViewModelKey and invalidateAll set dirty bits and request
 * a rebind. executeBindings then copies and clears the bits and writes the title when bit 1 (key
 * changed) or bit 2 (full invalidation) is set. No observables are registered, so onFieldChange
 * always returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

public class CalendarFragmentBinding extends BaseFrameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the container has an ID entry, and mapBindings puts it in slot 2, the slot the
        // constructor casts to FrameLayout.
        sViewsWithIds.put(R.id.calendarFragmentContainer, 2);
    }

    private final CardView cardView;
    private final TextView calendarTitle;
    /**
     * -1 marks every bit as pending until the constructor's invalidateAll narrows it to 2.
     */
    private long dirtyFlags = -1L;

    public CalendarFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of slots mapBindings fills: card, title and container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CalendarFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[2]);

        cardView = (CardView) bindings[0];
        cardView.setTag(null);

        calendarTitle = (TextView) bindings[1];
        calendarTitle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setViewModelKey(String viewModelKey) {
        this.viewModelKey = viewModelKey;
        synchronized (this) {
            // Bit 1 satisfies mask 3 in executeBindings, so a new key always rewrites the title.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String viewModelKey = this.viewModelKey;

        if ((dirtyFlags & 3L) != 0) {
            ViewBinder.bindText(this.calendarTitle, viewModelKey);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, and bit 2 alone still matches mask 3, so the title rebinds
            // on the next pass.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
