/*
 * Binds a product summary row. Four boolean properties, enabled, visible, active and selected,
 * each drive the visibility of one view, and the divider follows the inverse of visible. Each
 * setter stores its value in the superclass, sets one dirty bit under the lock, notifies listeners
 * and requests a rebind. executeBindings() takes and clears the bits and updates only the views
 * whose mask matched. No observable objects are registered.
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

import app.base.ViewBinder;

public class ProductSummaryBinding extends RtmInvoiceDetailsCampaignListItemBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts viewIdMapStatic;
    @NonNull
    private final LinearLayout rowAmount;
    /**
     * Slots 5 to 8 hold the four text views found by id. Slots 0 to 4, the four row layouts and
     * the divider, come from tagged views.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rowDiscount;
    /**
     * Bits: 0x1 enabled, 0x2 visible, 0x10 selected, 0x20 full rebind from invalidateAll(). Bit 0x8 gates the
     * active row.
     */
    private long pendingFlagsSummary = -1L;
    @NonNull
    private final LinearLayout rowProduct;
    @NonNull
    private final LinearLayout rowQuantity;

    static {
        viewIdMapStatic = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.dalveno.robiSfa.R.id.tv_product, 5);
        viewIdMap.put(com.dalveno.robiSfa.R.id.tv_amount_percentage, 6);
        viewIdMap.put(com.dalveno.robiSfa.R.id.tv_quantity, 7);
        viewIdMap.put(com.dalveno.robiSfa.R.id.tv_discount_amount, 8);
    }

    public ProductSummaryBinding(@NonNull final DataBindingComponent bindingComponent,
                                 @NonNull final View root) {
        // mapBindings fills a nine-slot array, slots 0 to 8, from root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, ProductSummaryBinding.viewIdMapStatic, ProductSummaryBinding.viewIdMap));
    }

    /**
     * Always returns false, since the local field count passed to the superclass is 0 and there
     * are no observed fields to report changes.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
                                    final int fieldId) {
        return false;
    }

    private ProductSummaryBinding(@NonNull final DataBindingComponent bindingComponent,
                                  @NonNull final View root, @NonNull final Object[] bindings) {
        // The text views go to the superclass in slot order 6, 8, 5, 7, and slot 4 is the divider.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[7], (View) bindings[4]);


        this.rowProduct = (LinearLayout) bindings[0];
        this.rowProduct.setTag(null);
        this.rowAmount = (LinearLayout) bindings[1];
        this.rowAmount.setTag(null);
        this.rowQuantity = (LinearLayout) bindings[2];
        this.rowQuantity.setTag(null);
        this.rowDiscount = (LinearLayout) bindings[3];
        this.rowDiscount.setTag(null);
        this.divider.setTag(null);
        this.setRootTag(root);
        // Sets the full-rebind bit 0x20 and schedules the first pass.
        this.invalidateAll();
    }

    /**
     * Sets 0x8, which only mask 0x28 contains, so only rowAmount is updated.
     */
    @Override
    public void setActive(final boolean active) {
        super.active = active;
        synchronized (this) {
            this.pendingFlagsSummary |= 0x8L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Sets 0x1, which only mask 0x21 contains, so only rowDiscount is updated.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        super.enabled = enabled;
        synchronized (this) {
            this.pendingFlagsSummary |= 0x1L;
        }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Example: setVisible(true) sets 0x2. The next pass inverts true to false and passes false to
     * setVisibleIfTrue for the divider.
     */
    @Override
    public void setVisible(final boolean visible) {
        super.visible = visible;
        synchronized (this) {
            this.pendingFlagsSummary |= 0x2L;
        }
        this.notifyPropertyChanged(85);
        super.requestRebind();
    }

    /**
     * Sets 0x10, which only mask 0x30 contains, so only rowQuantity is updated.
     */
    @Override
    public void setSelected(final boolean selected) {
        super.selected = selected;
        synchronized (this) {
            this.pendingFlagsSummary |= 0x10L;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long pendingFlags;
        // The flags are taken and cleared under the lock, so a setter that runs mid-pass leaves
        // bits for the next pass.
        synchronized (this) {
            pendingFlags = this.pendingFlagsSummary;
            this.pendingFlagsSummary = 0L;
        }
        boolean enabled = super.enabled;
        boolean visible = super.visible;
        boolean active = super.active;
        boolean selected = super.selected;
        final long dirtyFlags1 = pendingFlags & 0x21L;
        final long dirtyFlags2 = pendingFlags & 0x22L;
        if (dirtyFlags2 != 0L) {
            // the divider is shown only while the bound flag is off
            visible = !visible;
        }
        final long dirtyFlags3 = pendingFlags & 0x30L;
        // 0x28 means active changed or a full rebind is due.
        if ((pendingFlags & 0x28L) != 0x0L) {
            ViewBinder.setVisibleIfTrue(this.rowAmount, active);
        }
        if (dirtyFlags3 != 0x0L) {
            ViewBinder.setVisibleIfTrue(this.rowQuantity, selected);
        }
        if (dirtyFlags1 != 0x0L) {
            ViewBinder.setVisibleIfTrue(this.rowDiscount, enabled);
        }
        if (dirtyFlags2 != 0x0L) {
            ViewBinder.setVisibleIfTrue(this.divider, visible);
        }
    }

    /**
     * Returns true while any bit is set, including 0x20 after invalidateAll().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlagsSummary != 0L;
        }
    }

    /**
     * Replaces any pending bits with 0x20 and schedules one pass that updates all four views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, which every mask in executeBindings() includes.
            this.pendingFlagsSummary = 32L;
        }
        this.requestRebind();
    }
}
