/*
 * Binds a DailySchedule's date into two text views of a card layout. setViewModel and
 * invalidateAll each set a bit in dirtyFlags and request a rebind. executeBindings later copies
 * and clears those bits, reads the date once and writes the short-date and month-year texts. No
 * observable fields are registered, so only those two calls trigger updates.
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
import app.model.DailySchedule;

import com.dalveno.robiSfa.R;

import java.util.Calendar;

public class DotIndicatorBinding extends CardBaseBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The dotIndicator view gets binding slot 3, which the private constructor passes to the
        // base as its first view.
        sViewsWithIds.put(R.id.dotIndicator, 3);
    }

    public DotIndicatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DotIndicatorBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // invalidateAll at the end of the constructor replaces this value and leaves only bit 2
        // set.
        this.dirtyFlags = -1L;

        this.container.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because the base was built with zero local fields, so no observable
        // ever reports here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DailySchedule viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setViewModel that arrives mid-pass
        // sets a fresh bit and gets its own later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Calendar date = null;
        DailySchedule viewModel = this.mViewModel;

        // Mask 3 covers bit 1 from setViewModel and bit 2 from invalidateAll. With a null view
        // model the date stays null and is still written to both views.
        if ((dirtyFlags & 3L) != 0) {

            if (viewModel != null) {
                // read viewModel.date
                date = viewModel.getDate();
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            ViewBinder.setShortDateText(this.titleText, date);
            ViewBinder.setMonthYearText(this.valueText, date);
        }
    }
}
