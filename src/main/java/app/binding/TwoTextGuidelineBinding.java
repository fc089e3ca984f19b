/*
 * Binds two strings, a label and a value, to two text views placed against a guideline. Each
 * setter records its own dirty bit and requests a rebind, and executeBindings writes only the text
 * views whose bit, or the full-rebind bit, is set. Nothing is observed, so a string shows only
 * after its setter runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TwoTextGuidelineBinding extends AbstractTwoTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    public TwoTextGuidelineBinding(DataBindingComponent bindingComponent, View _root) {
        // Four slots: the root at 0, the two text views at 1 and 2 found by tag, and the guideline
        // at 3 found by its id in sViewsWithIds.
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }

    private TwoTextGuidelineBinding(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        super(bindingComponent, _root, 0, (Guideline)bindings[3], (TextView)bindings[1], (TextView)bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.setRootTag(_root);
        // Sets the full-rebind bit so that the first pass writes both texts, even if they are
        // still null.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(100);
        this.requestRebind();
    }

    public void setValue(String value) {
        this.value = value;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(102);
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String label = this.label;
        String value = this.value;
        // bit 0x1 marks the label, bit 0x2 the value, bit 0x4 a full rebind
        if ((dirtyFlags & 0x5L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view untouched when the text has not
            // changed.
            TextViewBindingAdapter.setText(this.labelView, label);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.valueView, value);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.glFirstColumn, 3);
    }
}
