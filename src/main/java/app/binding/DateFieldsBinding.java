/*
 * Binds a date from a DailyTargetRequest into two text views of a LinearContainerBinding layout.
 * setViewModel sets bit 1 and requests a rebind. executeBindings then copies and clears the dirty
 * bits under the lock, reads the date once, and passes the same Calendar to two ViewBinder
 * helpers. The constructor calls invalidateAll, which sets bit 2, so the first pass runs even
 * before any view model is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public class DateFieldsBinding extends LinearContainerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_data is found by its id and placed in slot 3, which the constructor hands to the
        // superclass; slots 0 to 2 are filled by mapBindings without ids.
        sViewsWithIds.put(R.id.ll_data, 3);
    }
    // views
    private final android.widget.LinearLayout containerLayout;
    private final android.widget.TextView startDateText;
    private final android.widget.TextView endDateText;

    // bit 1: view model, bit 2: rebind all
    private long mDirtyFlags = -1L;

    public DateFieldsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root container, the two date texts and ll_data.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DateFieldsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.startDateText = (android.widget.TextView) bindings[1];
        this.startDateText.setTag(null);
        this.endDateText = (android.widget.TextView) bindings[2];
        this.endDateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setViewModel(app.model.DailyTargetRequest ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting a view model right after construction leaves 0x4 | 0x2 = 0x6, and one
            // binding pass serves both bits.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared inside the lock and the binding runs outside it, so a
            // setViewModel call during the pass adds fresh bits for a later pass instead of being
            // lost.
            mDirtyFlags = 0;
        }
        java.util.Calendar viewModelDate = null;
        app.model.DailyTargetRequest viewModel = this.mViewModel;
        // Mask 0x6 means a new view model or a full rebind; with no view model the date stays
        // null, and null is passed to both helpers.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    viewModelDate = viewModel.getDate();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            app.base.ViewBinder.setMonthYearText(this.startDateText, viewModelDate);
            app.base.ViewBinder.setShortDateText(this.endDateText, viewModelDate);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
