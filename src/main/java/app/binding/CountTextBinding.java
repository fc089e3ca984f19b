/*
 * Writes the label of the presenter, a CustomerTypeCount held by the superclass, into a text view.
 * This happens whenever the binding is fully invalidated or its presenter bit is dirty. With no
 * presenter, the text is set to null. There are no observable fields, so onFieldChange never
 * requests a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dashboard2.CustomerTypeCount;

import com.dalveno.robiSfa.R;

public class CountTextBinding extends SingleTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view with id tv_count to slot 2 of the bindings array, which is the view handed to
     * the superclass constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_count, 2);
    }

    @NonNull
    private final LinearLayout linearLayout;
    @NonNull
    private final TextView tvCount;
    /**
     * Bit 0x2 is the full refresh set by invalidateAll; executeBindings also reacts to bit 0x1.
     * The initial -1 marks every bit.
     */
    private long mDirtyFlags = -1L;

    public CountTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CountTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[2]);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.tvCount = (TextView) bindings[1];
        this.tvCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // presenter
        CustomerTypeCount presenter = this.presenter;
        // presenter label
        String presenterTitle = null;

        // 0x3 covers bit 0x1 and the full-refresh bit 0x2, so the first pass after construction
        // always writes the label.
        if ((dirtyFlags & 0x3L) != 0L) {

            // A null presenter leaves presenterTitle null rather than failing.
            if(presenter != null) {
                presenterTitle = presenter.getLabel();
            }

        }

        if ((dirtyFlags & 0x3L) != 0L) {
            this.tvCount.setText(presenterTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone is enough to select the only update block.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
