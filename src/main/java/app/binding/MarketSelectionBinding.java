/*
 * Maps a market filter layout's seven views into the ButtonsSpinnerBinding fields and tracks only
 * whether the first rebind has happened. Views are located by id through the static table, so the
 * slot indices must line up with the order passed to the base constructor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalveno.robiSfa.R;

/**
 * Market filter panel with add and remove icons, a distributor type spinner, and clear and done
 * buttons. It binds no variables, so executeBindings() only clears the flags.
 */
public class MarketSelectionBinding extends ButtonsSpinnerBinding{

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
            // Indices 1 to 6 name slots in the bindings array; slot 0 is the root, so mapBindings
            // needs seven slots.
            sViewsWithIds.put(R.id.tv_market, 1);
            sViewsWithIds.put(R.id.iv_market_add, 2);
            sViewsWithIds.put(R.id.iv_market_remove, 3);
            sViewsWithIds.put(R.id.spinner_distributor_type, 4);
            sViewsWithIds.put(R.id.btn_clear, 5);
            sViewsWithIds.put(R.id.btn_done, 6);
    }

    private final LinearLayout root;

    private long mDirtyFlags = -1;
        public MarketSelectionBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
        }
        private MarketSelectionBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
            // The argument order follows the base constructor, not the slot numbers. It passes the
            // clear (5) and done (6) buttons, the add (2) and remove (3) icons, the spinner (4),
            // and then the market text (1).
            super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (Spinner) bindings[4]
                , (TextView) bindings[1]
            );
        this.root = (LinearLayout) bindings[0];
        // Only the root has a tag to clear here, because the other views were found through the id
        // table.
        this.root.setTag(null);
            setRootTag(root);
            invalidateAll();
        }
        public boolean hasPendingBindings() {
            synchronized (this) {
                    return mDirtyFlags != 0;
            }
        }
        public void invalidateAll() {
            synchronized (this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
        /**
         * No observable fields are registered, so no field change causes a rebind.
         */
        protected boolean onFieldChange(int localFieldId, Object variable, int bindingLocation) {
                return false;
            }
        @Override
        protected void executeBindings() {
            synchronized (this) {
                mDirtyFlags = 0;
            }
        }
    }
