package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveno.robiSfa.R;

import app.base.ViewBinder;

/**
 * Binds a bank row from the bank field held by the parent.
 */
public class BankItemBindingImpl extends app.binding.BankItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tv_bank_code is found by id at slot 2. Slot 1 is found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_bank_code, 2);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public BankItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BankItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent in its parameter order, slot 2 first and then slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeText.setTag(null);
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
            // 0x2 matches the 0x3 mask below, so the text refreshes on the first pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setBank(@Nullable com.dalveno.generic.dto.BankDTO Bank) {
        this.bank = Bank;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object var, int oldVal) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // bank
        com.dalveno.generic.dto.BankDTO bank = this.bank;
        // bank.name
        java.lang.String bankName = null;

        // 0x3 is the bank bit (0x1) plus the rebind-all bit (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bank leaves the name null, and null is what gets passed to
                // setResourceText.
                if (bank != null) {
                    // read bank.name
                    bankName = bank.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBinder.setResourceText(this.codeText, bankName);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bank
        flag 1 (0x2L): null
    flag mapping end*/
}
