/*
 * Wraps a layout of three option rows that has no data-bound values: the constructor maps the rows
 * by id and hands them to the parent, and the handler is only stored.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import app.workschedule.PartyTypeSelectionDialog;

/**
 * Only looks up the three option rows by id and keeps the handler. Nothing is observed, so
 * localFieldCount is 0 and onFieldChange always returns false.
 */
public class OptionsBinding extends TripSectionsBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These numbers are slots in the bindings array, and the root takes slot 0, so mapBindings
        // is called with size 4.
        sViewsWithIds.put(R.id.optionDistributor, 1);
        sViewsWithIds.put(R.id.optionRetailer, 2);
        sViewsWithIds.put(R.id.optionProject, 3);
    }
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public OptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The rows are passed in slot order 1, 3, 2, that is distributor, project, retailer, so
        // they do not follow the id order above.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only keeps hasPendingBindings true until the first executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setHandler(PartyTypeSelectionDialog handler) {
        // No dirty bit is set and no rebind is requested, because executeBindings reads nothing
        // from the handler.
        this.mHandler = handler;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
