/*
 * Binds two strings onto a card layout: the secondary text goes to the first text view and the
 * primary text to the second. Each setter stores its value, sets a dirty bit under the object lock
 * and asks for a rebind. executeBindings later takes and clears the bits and rewrites only the
 * text views whose inputs changed. Bit 0x1 is the primary text, 0x2 the secondary text and 0x4 the
 * full-refresh bit set by invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardSummaryBinding extends AbstractTextPairBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final CardView cardView;
    private final TextView labelView;
    private final TextView valueView;

    /**
     * Starts with all bits set, so the object reports pending bindings until the constructor's
     * invalidateAll narrows the flags to the refresh bit.
     */
    private long dirtyFlags = -1L;

    @Override
    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    public CardSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers three bound views, indexes 0 to 2, from the inflated tree; both
        // tables are null because nothing is included and no views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CardSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        this.valueView = (TextView) bindings[2];
        this.valueView.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to fill both text views even if no setter has been
        // called, in which case null text is passed.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and reset inside the lock, so a setter running meanwhile adds its
            // bit for the next pass instead of losing it.
            this.dirtyFlags = 0;
        }
        String primaryText = this.primaryText;
        String secondaryText = this.secondaryText;

        // 0x6 is the secondary bit plus the refresh bit; for example, after only setSecondaryText
        // the flags are 0x2, so this branch runs and the 0x5 branch below does not.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, secondaryText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.valueView, primaryText);
        }
    }
}
