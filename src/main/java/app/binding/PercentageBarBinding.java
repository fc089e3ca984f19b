/*
 * Concrete data binding that draws a two-part bar from one amount. The left bar is weighted by the
 * amount and the right bar by its remainder to 1.0, while a text view shows the amount times 100.
 * It observes nothing, so only setAmount or invalidateAll mark it dirty, and executeBindings
 * applies all three values when either of their bits is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

@SuppressWarnings("DuplicatedCode")
public class PercentageBarBinding extends AmountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final View leftBar;
    @NonNull
    private final View rightBar;
    @NonNull
    private final TextView percentText;
    private long dirtyFlags;

    public PercentageBarBinding(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private PercentageBarBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Zero observed local fields, consistent with onFieldChange always returning false. The
        // four views come from tag slots 0 to 3, since there are no includes or id-mapped views.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftBar = (View) bindings[1];
        this.leftBar.setTag(null);
        this.rightBar = (View) bindings[2];
        this.rightBar.setTag(null);
        this.percentText = (TextView) bindings[3];
        this.percentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAmount(Double amount) {
        // Bit 1 marks the amount dirty; together with invalidateAll's bit 8 it forms the mask 9
        // tested during binding.
        this.amount = amount;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Double amount;
        double remaining = 0.0;
        double percentage = 0.0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        amount = this.amount;
        if ((dirtyFlags & 9L) != 0L) {
            // safeUnbox turns a null amount into 0.0. For example, amount 0.25 gives remaining
            // 0.75 and percentage 25.0, and null gives remaining 1.0 and percentage 0.0. The
            // amount is treated as a fraction, so values above 1.0 make remaining negative.
            double normalized = ViewDataBinding.safeUnbox(amount);
            remaining = 1.0 - normalized;
            percentage = normalized * 100.0;
        }
        if ((dirtyFlags & 9L) != 0L) {
            // The left weight receives the boxed amount as set, not the unboxed value, so a null
            // amount reaches setWeight unchanged.
            ViewBinder.setWeight(this.leftBar, amount);
            ViewBinder.setWeight(this.rightBar, remaining);
            ViewBinder.setPercent(this.percentText, percentage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 8, which lies inside mask 9, so the next pass
            // reapplies every value.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

}
