package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.IdentifiedEntity;
import app.base.ViewBinder;

/**
 * Binds a checkable row: checkbox, icon, title and subtitle, driven by checked2, enabled2 and
 * item.
 */
public class AkijPasticsDialogItemBindingImpl extends app.binding.AkijPasticsDialogItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public AkijPasticsDialogItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, all found by tag, so there is no id lookup table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AkijPasticsDialogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.checkBox.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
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
            // 0x8 is included in every mask below, so this refreshes all four views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object var, int oldVal) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable IdentifiedEntity Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs mid-pass causes
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // checked2
        boolean checked2 = this.checked;
        // item
        IdentifiedEntity item = this.item;
        // enabled2
        boolean enabled2 = this.enabled;
        // item.code
        java.lang.String itemCode = null;
        // !enabled2
        boolean enabled2Neg = false;

        // 0xa is the item bit (0x2) plus the rebind-all bit (0x8). A null item leaves the code
        // null.
        if ((dirtyFlags & 0xaL) != 0) {

                if (item != null) {
                    // read item.code
                    itemCode = item.getCode();
                }
        }
        // 0xc is the enabled2 bit (0x4) plus 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

                // read !enabled2
                enabled2Neg = !enabled2;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The checkbox is visible only when enabled2 is false.
            ViewBinder.setVisible(this.checkBox, enabled2Neg);
        }
        // 0x9: checked2 controls icon visibility.
        if ((dirtyFlags & 0x9L) != 0) {

            ViewBinder.setVisible(this.icon, checked2);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Both text views receive the same item code.
            ViewBinder.setResourceText(this.titleText, itemCode);
            ViewBinder.setResourceText(this.subtitleText, itemCode);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checked2
        flag 1 (0x2L): item
        flag 2 (0x4L): enabled2
        flag 3 (0x8L): null
    flag mapping end*/
}
