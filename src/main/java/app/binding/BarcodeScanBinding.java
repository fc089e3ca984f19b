/*
 * Binds the barcode-scan layout to an ActionFormBinding. The constructor maps the inflated view
 * tree into a ten-slot array, passes the root and the nine id-mapped views to the superclass
 * constructor, and marks the binding dirty. With no variables to apply, each dirty-flag cycle only
 * moves between one pending bit and zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public class BarcodeScanBinding extends ActionFormBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each layout id to its slot in the array that mapBindings fills. Slot 0 holds the root,
     * so the array size passed below is 10 and not 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so every bit reads as pending before the first invalidateAll. After that,
     * invalidateAll sets it to 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ll_camera, 1);
        sViewsWithIds.put(R.id.btn_start_scan, 2);
        sViewsWithIds.put(R.id.ll_serial_add_or_discard, 3);
        sViewsWithIds.put(R.id.ll_serial_info, 4);
        sViewsWithIds.put(R.id.tv_barcode_result, 5);
        sViewsWithIds.put(R.id.iv_edit, 6);
        sViewsWithIds.put(R.id.et_serial, 7);
        sViewsWithIds.put(R.id.btn_discard, 8);
        sViewsWithIds.put(R.id.btn_add, 9);
    }

    public BarcodeScanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BarcodeScanBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in that slot of the layout, or construction fails
        // with a ClassCastException. The argument order follows the superclass parameters, not
        // slot order: add (9), discard (8) and start-scan (2) come first.
        super(bindingComponent, root, 0, (Button) bindings[9], (Button) bindings[8], (Button) bindings[2], (EditText) bindings[7], (ImageView) bindings[6], (LinearLayout) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[5]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // no bound variables; only the pending state is cleared
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The rebind lets executeBindings run and clear the bit, so hasPendingBindings turns false
        // again.
        requestRebind();
    }
}
