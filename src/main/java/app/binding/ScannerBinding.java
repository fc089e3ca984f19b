/*
 * Binds a scan screen layout that has no binding expressions. It maps the scanner view, the
 * product name, code and trade price texts, an add/discard row and three buttons into slots and
 * hands them to the superclass. The single dirty bit only makes the first pass run;
 * executeBindings just clears it, after which hasPendingBindings reports false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerBinding extends QrScanBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Id-mapped views take slots 1 to 8 and slot 0 is the root ConstraintLayout, hence the 9 slots
     * passed to mapBindings.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.scannerView, 1);
        VIEWS_WITH_IDS.put(R.id.tvProductName, 2);
        VIEWS_WITH_IDS.put(R.id.tvProductCode, 3);
        VIEWS_WITH_IDS.put(R.id.tvTradePrice, 4);
        VIEWS_WITH_IDS.put(R.id.ll_serial_add_or_discard, 5);
        VIEWS_WITH_IDS.put(R.id.btn_discard, 6);
        VIEWS_WITH_IDS.put(R.id.btn_add, 7);
        VIEWS_WITH_IDS.put(R.id.btnScanAgain, 8);
    }

    public ScannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }
    private ScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor; for example, bindings[7], mapped
        // from btn_add, goes first.
        super(bindingComponent, root, 0
                , (Button) bindings[7]
                , (Button) bindings[6]
                , (Button) bindings[8]
                , (LinearLayout) bindings[5]
                , (ZXingScannerView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                );
        // Clears the root's mapping tag, then stores this binding on the root and schedules the
        // first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views need updating, so clearing the bits under the lock is the whole pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
