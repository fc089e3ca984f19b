/*
 * Binds a card holding market, distributor, tour type, work-with and comment text views, with no
 * bound variables. The five text views are found by id and handed to FiveTextBinding, and the card
 * at slot 0 is kept here. executeBindings only clears the dirty flags, so nothing in this class
 * writes to the text views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public class MarketInfoBinding extends FiveTextBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvMarket, 1);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvDistributor, 2);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvTourType, 3);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvWorkWith, 4);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvComment, 5);
    }

    // views
    private final androidx.cardview.widget.CardView cardView;
    private long mDirtyFlags = -1L;

    public MarketInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MarketInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 5, 2, 1, 3 and 4, which the id table maps to comment,
        // distributor, market, tour type and work-with; the zero means no fields are observed.
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[4]);

        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing registered for observation, there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole bind, so hasPendingBindings turns false after the first
        // pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
