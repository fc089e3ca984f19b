/*
 * Concrete binding for a distributor QR-code preview that only locates its views. Eight slots are
 * passed to the superclass: the root layout at slot 0 and seven views found by id. It binds no
 * data. executeBindings only clears the bits invalidateAll set, so hasPendingBindings reports
 * false after the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import app.distributor.SelectedDistributorViewModel;

public class DistributorCodeBinding extends DistributorDetailsQrCodePdfPreviewFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ll_print, 1);
        viewIdMap.put(R.id.iv_distributor_code_qr, 2);
        viewIdMap.put(R.id.iv_distributor_url_qr, 3);
        viewIdMap.put(R.id.tv_distributor_code, 4);
        viewIdMap.put(R.id.tv_url, 5);
        viewIdMap.put(R.id.tv_mobile, 6);
        viewIdMap.put(R.id.tv_distributor_name, 7);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Holds -1, with all bits set, until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public DistributorCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    /**
     * Slots are passed in the superclass's parameter order: code QR 2, URL QR 3, print layout 1,
     * then the text views 4, 7, 6, 5.
     */
    private DistributorCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // setters
    @Override
    public void setItem(@Nullable SelectedDistributorViewModel _item) {
        // Only stores the view model. executeBindings reads no variable, so no dirty bit is set
        // here and no rebind is requested.
        this.item = _item;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock is the whole bind. With no variables to apply, this is what
        // makes hasPendingBindings return false.
        synchronized (this) {
            this.dirtyFlags = 0;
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }


}
