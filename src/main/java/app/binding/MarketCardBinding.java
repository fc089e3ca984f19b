/*
 * Binds a CardView-rooted market card whose only id-mapped child is a LinearLayout, and which
 * binds no values. The public constructor maps two slots, and the private one passes slot 1 to the
 * parent and clears the card's tag before scheduling a rebind. setFragment stores the fragment in
 * the parent's mFragment field without marking anything dirty, and executeBindings only resets the
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public class MarketCardBinding extends SingleLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_market, 1);
    }
    // views
    @NonNull
    private final CardView cardView;
    // dirty flags
    private long dirtyFlags = -1L;

    public MarketCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MarketCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            );
        this.cardView = (CardView) bindings[0];
        // Clears the layout tag that was read during mapping; setRootTag then attaches this
        // binding to root.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFragment(androidx.fragment.app.Fragment fragment) {
        // Only stores the reference; with no dirty bit and no requestRebind here, no rebind
        // follows a change.
        this.mFragment = fragment;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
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
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {

        return false;
    }

}
