/*
 * Binds a layout whose root is a LinearLayout holding a card, a date text and a submit button. It
 * finds those views through an id-to-slot table and hands them to the parent binding. No binding
 * expressions run here, so the dirty flag only records whether a rebind is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import calendar.CalendarViewModel;

public class CollectionDateBinding extends TourAllowanceClaimAddFragmentBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so three ids need four slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collection_date, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.btn_submit, 3);
    }

    private final LinearLayout rootLayout;
    /**
     * Starts at -1, so a binding counts as pending from construction until executeBindings first
     * clears it.
     */
    private long dirtyFlags = -1L;

    public CollectionDateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CollectionDateBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts depend on the slot numbers in sViewsWithIds: 3 is the button, 1 the card and
        // 2 the date text.
        super(bindingComponent, root, 0, (Button) bindings[3],
                (CardView) bindings[1], (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(CalendarViewModel viewModel) {
        // Only stores the model: it sets no dirty bit and requests no rebind.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only clears the pending state.
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
            // Any nonzero value makes hasPendingBindings return true until the next
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
