/*
 * Binds a customer QR layout. Seven view ids map to slots 1 to 7 of the array that mapBindings
 * fills, and the private constructor passes two image views, a print layout and four text views to
 * the superclass. setViewModel stores the CustomerViewModel without marking anything dirty or
 * requesting a rebind. executeBindings only clears the flags, so this class never fills the views
 * from the model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import app.order.viewmodel.CustomerViewModel;

public class CustomerCodeQrBinding extends CustomerDetailsQrCodePdfPreviewFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_print, 1);
        sViewsWithIds.put(R.id.iv_customer_code_qr, 2);
        sViewsWithIds.put(R.id.iv_customer_url_qr, 3);
        sViewsWithIds.put(R.id.tvCustomerCode, 4);
        sViewsWithIds.put(R.id.tv_url, 5);
        sViewsWithIds.put(R.id.tv_mobile, 6);
        sViewsWithIds.put(R.id.tv_customer_name, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public CustomerCodeQrBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 8: slot 0 for the root plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CustomerCodeQrBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x02 is set and no code here tests it. Any non-zero value keeps
            // hasPendingBindings true until executeBindings clears it.
            this.mDirtyFlags = 0x02L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CustomerViewModel ViewModel) {
        // No notifyPropertyChanged or requestRebind follows, so a new model does not schedule a
        // rebind by itself.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

}
