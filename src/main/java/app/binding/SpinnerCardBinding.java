/*
 * Binds a card that holds a spinner and a label. setSelectedValue stores a string, sets bit 0x1
 * and requests a rebind, and executeBindings writes the string to the label through the
 * resource-text helper. The spinner is found by id and receives no bound value.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public class SpinnerCardBinding extends SpinnerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.spinner, 2);
    }

    // views
    private final androidx.cardview.widget.CardView cardView;
    private final TextView label;

    /**
     * Starts as all ones, so the binding is pending until invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public SpinnerCardBinding(DataBindingComponent bindingComponent, View root) {

        // Three slots: the card root at 0, the label at 1, and the spinner at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SpinnerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.Spinner) bindings[2]);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSelectedValue(String selectedValue) {

        this.mSelectedValue = selectedValue;
        synchronized (this) {
            dirtyFlags |= 0x1L;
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


        String selectedValue = this.mSelectedValue;

        // 0x3 means the selected value changed (0x1) or full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            app.base.ViewBinder.setResourceText(this.label, selectedValue);
        }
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
            // Assigns 0x2, which passes the 0x3 mask, so the label is rewritten on the next pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
