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
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.SalesContext;

import com.dalveno.generic.dto.DistributorDTO;

public class TripleTextBindingImpl extends TripleTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is used. Every view is found by its binding tag, and the size of 4 covers the
        // root plus three text views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // dirty flags
    private long dirtyFlags = -1L;

    public TripleTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TripleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags left for mapBindings on the three text views.
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setter that runs during this pass then
        // sets a fresh flag instead of losing its change.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SalesContext item = this.item;

        // 0x3 joins the setItem flag (0x1) and the full-invalidate flag (0x2). Either one
        // refreshes all three texts. With a null item, quantity and amount bind as 0 and the name
        // as null.
        if ((dirtyFlags & 0x3L) != 0) {

                // read item.quantity
                double itemQuantity = ((item) != null) ? item.getQuantity() : 0;
                // read item.amount
                double itemAmount = ((item) != null) ? item.getAmount() : 0;
                // read item.distributor
                DistributorDTO itemDistributor = ((item) != null) ? item.getDistributor() : null;
                // read item.distributor.name
                String itemDistributorName = ((itemDistributor) != null) ? itemDistributor.getName() : null;
            if((dirtyFlags & 0x3L) != 0) {

                // The amount with currency goes to subtitleView, the quantity to titleView, and
                // the distributor name to valueView.
                ViewBinder.setAmountWithCurrency(this.subtitleView, itemAmount);
                ViewBinder.setAmountText(this.titleView, itemQuantity);
                TextViewBindingAdapter.setText(this.valueView, itemDistributorName);
            }
        }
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
                // 0x2 falls inside the 0x3 mask that executeBindings tests, so a full invalidate
                // redraws every text.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {

        return false;
    }

    @Override
    public void setItem(@Nullable SalesContext Item) {
        this.item = Item;
        synchronized(this) {
            // The flag is set under the lock before the rebind request, so the scheduled pass sees
            // it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

}
