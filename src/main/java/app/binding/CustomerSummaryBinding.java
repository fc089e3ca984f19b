/*
 * Binds a customer summary row from one SalesContext. setSummary stores it, sets bit 1 and
 * requests a rebind, and invalidateAll sets bit 2. executeBindings copies the amount, quantity and
 * customer name into three text views whenever either bit is pending.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base.ViewBinder;
import app.model.SalesContext;

import com.dalveno.generic.dto.CustomerDTO;

public class CustomerSummaryBinding extends InvoiceSummaryByCustomerListItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    // variables
    private long dirtyFlags;

    public CustomerSummaryBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots: the root layout at 0 and three text views at 1 to 3, all found through their
        // binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, viewsWithIds));
    }

    private CustomerSummaryBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]);
        // The -1 placeholder is replaced by 2 when invalidateAll runs at the end of the
        // constructor.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setSummary(@Nullable final SalesContext summary) {
        this.summary = summary;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SalesContext summary = this.summary;
        double value = 0.0;
        double value2 = 0.0;
        CustomerDTO value3 = null;
        String string = null;
        // With a null summary the amounts stay 0.0 and the name stays null; a summary with a null
        // customer still supplies its amounts but passes a null name.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (summary != null) {
                value2 = summary.getQuantity();
                value = summary.getAmount();
                value3 = summary.getCustomer();
            }
            if (value3 != null) {
                string = value3.getCustomerName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // Example: a summary with amount 1200.0 and quantity 8.0 sends 1200.0 through
            // setAmountWithCurrency into textView, 8.0 through setAmountText into textView2, and
            // the customer name into textView3.
            ViewBinder.setAmountWithCurrency(this.textView, value);
            ViewBinder.setAmountText(this.textView2, value2);
            TextViewBindingAdapter.setText(this.textView3, string);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: bit 2 alone satisfies the 0x3 masks, so every view is
            // refreshed.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
