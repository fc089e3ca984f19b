/*
 * Binds a checkable list row: setActive shows or hides the checkbox, and setText puts a string
 * into value through a resource-text helper. Each of those setters stores its value, sets a dirty
 * bit and requests a rebind. executeBindings copies and clears the bits, then updates only the
 * views whose bits are set. The binding observes nothing, so onFieldChange always reports no
 * change.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model2.WeightedGroupRecord;
import com.dalveno.robiSfa.R;

public class CheckableItemBinding extends ProductSelectionDialogListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivImage, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
    }

    /**
     * Bits: 0x1 means active changed, 0x2 text changed, and 0x8 full invalidation. The field
     * starts as all ones until invalidateAll narrows it.
     */
    private long dirtyFlags = -1L;

    public CheckableItemBinding(DataBindingComponent bindingComponent, View root) {

        // Five slots: the root row at 0, the checkbox at 1, value at 2, and the views found by id
        // at 3–4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData or observable fields are registered.
        super(bindingComponent, root, 0, (android.widget.CheckBox) bindings[1],
                (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[4], (TextView) bindings[2]);
        this.checkBox.setTag(null);
        this.row.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setText(String text) {

        this.mText = text;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setActive(boolean active) {

        this.mActive = active;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    public void setSelectable(WeightedGroupRecord selectable) {
        this.mSelectable = selectable;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        boolean active = this.mActive;
        String text = this.mText;

        // 0x9 means active changed or invalidation; 0xa means text changed or invalidation. After
        // setText alone the flags are 0x2, so only value is rewritten.
        if ((dirtyFlags & 0x9L) != 0) {

            app.base.ViewBinder.setVisibleIfTrue(this.checkBox, active);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            app.base.ViewBinder.setResourceText(this.value, text);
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
            // 0x8 lies in both masks, so the next pass rebinds both the checkbox and the text.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
