package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

/**
 * Order line form whose only bound value is the divider, driven by !expanded. Bit 0x1 is expanded
 * and 0x10 a full invalidate.
 */
public class StatusBindingImpl extends StatusBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.tv_code, 2);
        SPARSE_VIEW_IDS.put(R.id.tv_name, 3);
        SPARSE_VIEW_IDS.put(R.id.tv_pack_size, 4);
        SPARSE_VIEW_IDS.put(R.id.tv_product_price, 5);
        SPARSE_VIEW_IDS.put(R.id.et_quantity, 6);
        SPARSE_VIEW_IDS.put(R.id.tv_order_type, 7);
        SPARSE_VIEW_IDS.put(R.id.ll_type_discount, 8);
        SPARSE_VIEW_IDS.put(R.id.tv_sub_total, 9);
    }

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public StatusBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 the tagged divider, and 2 to 9 are views found by id. Only
        // the first two carry tags, so only they are cleared below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, SPARSE_VIEW_IDS));
    }

    private StatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[6], (LinearLayout) bindings[8], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[9], (View) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public void setLoading(boolean Loading) {
        this.loading = Loading;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean BooleanExpanded = expanded;
        boolean expandedBooleanFalse = false;

        if ((dirtyFlags & 0x11L) != 0) {
            // For example, setExpanded(true) sets 0x1 and the pass hands false to the divider;
            // setExpanded(false) hands it true.
            expandedBooleanFalse = !BooleanExpanded;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBinder.setVisibleIfTrue(this.divider, expandedBooleanFalse);
        }
    }

}
