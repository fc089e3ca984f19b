/*
 * Binds one dealer sales summary to a row of three text views showing amount with currency,
 * quantity and dealer name. setSummary() stores the SalesContext, marks it dirty and asks for a
 * rebind. executeBindings() later takes the flags under the lock, reads the summary once and
 * writes all three views in one pass. The flag field is shared by the setter, invalidateAll(),
 * hasPendingBindings() and executeBindings(), each of which touches it inside a synchronized
 * block.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.model.SalesContext;

/**
 * Dealer summary row showing amount, quantity and dealer name. Bit 0x1 marks the summary as
 * changed and invalidateAll() sets 0x2. executeBindings() acts on either (mask 0x3).
 */
public class DealerItemBinding extends ThreeTextBinding{
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout root;
    private long mDirtyFlags = -1;

    public DealerItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array, with slot 0 holding the root LinearLayout and slots
        // 1 to 3 holding the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DealerItemBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Slot 3 becomes firstText, slot 2 secondText and slot 1 thirdText, so the order passed
        // here decides which view shows which value, not the slot number.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // Queues a full rebind so the row is filled on the first pass even before setSummary();
        // with no summary that shows zero amount and quantity.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object variable, int bindingLocation) {
        return false;
    }

    @Override
    public void setSummary(SalesContext Summary) {
        this.mSummary = Summary;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a setter called while the views
            // are being written sets a fresh bit and triggers another rebind rather than being
            // lost.
            mDirtyFlags = 0;
        }
        SalesContext summary = this.mSummary;
        double summaryQuantity = 0;
        double summaryAmount = 0;
        com.dalveno.generic.dto.DealerDTO summaryDealer = null;
        String summaryDealerName = null;

        // A null summary or null dealer leaves the defaults. For example, a summary with amount
        // 1500, quantity 3 and no dealer gives firstText 1500 with currency, secondText 3 and a
        // null dealer name.
        if ((dirtyFlags & 0x3L) != 0) {


            if (summary != null) {
                // read summary.quantity
                summaryQuantity = summary.getQuantity();
                // read summary.dealer
                summaryDealer = summary.getDealer();
                // read summary.amount
                summaryAmount = summary.getAmount();
            }


            if (summaryDealer != null) {
                // read summary.dealer.name
                summaryDealerName = summaryDealer.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBinder.setAmountWithCurrency(this.firstText, summaryAmount);
            ViewBinder.setAmountText(this.secondText, summaryQuantity);
            TextViewBindingAdapter.setText(this.thirdText, summaryDealerName);
        }
    }

}
