/*
 * Shows a name and two labelled amounts on a target summary row. setLabel sets bit 0x2,
 * setMaxPrice sets 0x1, setMinPrice sets 0x4 and invalidateAll sets 0x8, and each view is redrawn
 * when its own bit or the refresh bit is set. The name view gets the label, the sales view gets
 * the amount held in minPrice and the collection view gets the amount held in maxPrice. Each
 * amount is shown with its localized caption.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import app.base.ViewBinder;

public class TargetSummaryBinding extends PriceRangeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView nameView;
    private final TextView salesView;
    private final TextView collectionView;

    private long dirtyFlags = -1L;

    @Override
    public void setMinPrice(Double minPrice) {
        // The argument of setMinPrice is stored in the maxPrice field and reaches the collection
        // view through bit 0x4.
        this.maxPrice = minPrice;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public void setMaxPrice(Double maxPrice) {
        // The argument of setMaxPrice is stored in the minPrice field and reaches the sales view
        // through bit 0x1.
        this.minPrice = maxPrice;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    public TargetSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TargetSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // All four views are taken from the bindings array at indexes 0 to 3, since the superclass
        // constructor receives no views.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.salesView = (TextView) bindings[2];
        this.salesView.setTag(null);
        this.collectionView = (TextView) bindings[3];
        this.collectionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Double minPrice = this.minPrice;
        String label = this.label;
        Double maxPrice = this.maxPrice;

        // 0xa is the label bit plus refresh, so a label change does not touch the amount views.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBinder.setResourceText(this.nameView, label);
        }
        // 0x9 covers bit 0x1 and refresh; for example, setMaxPrice(120.0) leaves flags 0x1, so
        // only the sales view is rewritten, with 120.0 passed to setLabeledAmount, and on the
        // first pass a null amount is passed as it is.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBinder.setLabeledAmount(this.salesView, this.salesView.getResources().getString(R.string.self_market_target_sales_tv), minPrice);
        }
        // 0xc covers bit 0x4 and refresh, so only setMinPrice or a full refresh updates the
        // collection view.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBinder.setLabeledAmount(this.collectionView, this.collectionView.getResources().getString(R.string.self_market_target_collection_tv), maxPrice);
        }
    }
}
