package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.robiSfa.R;

/**
 * Wraps two included layouts in a scroll view. Its own state is only dirty bits; rebind, pending
 * checks and lifecycle owner are passed on to both includes.
 */
public class TargetAndAchievementListFilterDialogFragmentBindingImpl extends TargetAndAchievementListFilterDialogFragmentBinding {


    @Nullable
    private static final IncludedLayouts viewIdMapFilter;


    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Bits: 0x1 top include changed, 0x2 month-year include changed, 0x4 full rebind from invalidateAll().
     */
    private long pendingFlagsFilter = -1L;
    @NonNull
    private final LinearLayout filterContainer;
    @NonNull
    private final ScrollView scrollRoot;

    static {
        // Four slots: 0 is the scroll view, 1 the container, and 2 and 3 the two includes.
        viewIdMapFilter = new IncludedLayouts(4);
        // both included layouts live inside the container at index 1
        viewIdMapFilter.setIncludes(1, new String[]{"filter_top_layout", "filter_month_year_layout"}, new int[]{2, 3}, new int[]{R.layout.filter_top_layout, R.layout.filter_month_year_layout});
        // No view is looked up by id; all four slots come from tags and includes.
        viewIdMap = null;
    }

    public TargetAndAchievementListFilterDialogFragmentBindingImpl(@NonNull final DataBindingComponent bindingComponent,
                                @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, TargetAndAchievementListFilterDialogFragmentBindingImpl.viewIdMapFilter, TargetAndAchievementListFilterDialogFragmentBindingImpl.viewIdMap));
    }

    private boolean onChangeMonthYear(final FilterMonthYearBinding filterMonthYearBinding,
                                      final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlagsFilter |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
                                    final int fieldId) {
        // Local id 0 is the top include and 1 is month-year, matching the count of 2 passed to the
        // superclass.
        switch (localFieldId) {
            case 1: {
                return this.onChangeMonthYear((FilterMonthYearBinding) object, fieldId);
            }
            case 0: {
                return this.onChangeTop((FilterTopLayoutBinding) object, fieldId);
            }
            default:
                return false;
        }
    }

    private boolean onChangeTop(final FilterTopLayoutBinding filterTopLayoutBinding,
                                final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlagsFilter |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private TargetAndAchievementListFilterDialogFragmentBindingImpl(@NonNull final DataBindingComponent bindingComponent,
                                 @NonNull final View root, @NonNull final Object[] bindings) {
        // The month-year binding from slot 3 is passed before the top binding from slot 2.
        super(bindingComponent, root, 2, (FilterMonthYearBinding) bindings[3], (FilterTopLayoutBinding) bindings[2]);
        this.setContainedBinding(super.header);
        this.setContainedBinding(super.body);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.filterContainer = (LinearLayout) bindings[1];
        this.filterContainer.setTag(null);
        this.setRootTag(root);

        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // Forwarded so both included bindings use the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);

        super.body.setLifecycleOwner(lifecycleOwner);
        super.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlagsFilter = 0L;
        }
        // Own bits are cleared first, then each include is processed in order: top, then
        // month-year.
        ViewDataBinding.executeBindingsOn(super.body);
        ViewDataBinding.executeBindingsOn(super.header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlagsFilter != 0L) {
                return true;
            }
        }
        // Pending if any own bit is set or either include reports pending. The includes are
        // checked outside the lock.
        return super.body.hasPendingBindings() || super.header.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlagsFilter = 4L;
        }
        // The includes are reset too, so a full rebind reaches them as well as this binding.
        super.body.invalidateAll();
        super.header.invalidateAll();
        this.requestRebind();
    }
}
