package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Calendar;

/**
 * Shows fromDate and toDate in two TextViews. Bits: 0x1 from date, 0x2 to date, 0x4 full rebind.
 */
public class DateRangeBindingImpl extends DateRangeBinding {
    /**
     * No includes and no id-only views; all three views are found by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final LinearLayout dateRangeLayout;
    public DateRangeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DateRangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so onFieldChange below always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.dateRangeLayout = (LinearLayout) bindings[0];
        this.dateRangeLayout.setTag(null);
        this.toDateView.setTag(null);
        this.fromDateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setFromDate(Calendar FromDate) {
        this.fromDate = FromDate;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setToDate(Calendar ToDate) {
        this.toDate = ToDate;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Calendar fromDate = this.fromDate;
        java.lang.String fromDateGetString = null;
        java.util.Calendar toDate = this.toDate;
        java.lang.String toDateGetString = null;

        // Masks 0x5 and 0x6 let one date change reformat only its own TextView; the other keeps
        // its text.
        if ((dirtyFlags & 0x5L) != 0) {
            // read app.util2.DateUtils.formatLongDateFull(FromDate)
            fromDateGetString = app.util2.DateUtils.formatLongDateFull(fromDate);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read app.util2.DateUtils.formatLongDateFull(ToDate)
            toDateGetString = app.util2.DateUtils.formatLongDateFull(toDate);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            app.base.ViewBinder.setResourceText(this.toDateView, toDateGetString);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            app.base.ViewBinder.setResourceText(this.fromDateView, fromDateGetString);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is in both masks, so a full rebind refreshes both texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
