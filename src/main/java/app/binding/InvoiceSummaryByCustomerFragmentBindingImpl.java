package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.invoice.InvoiceSummaryViewModel;
import app.model.SalesContext;
import app.util2.AppUtils;

import com.dalveno.robiSfa.R;

import java.util.List;

public class InvoiceSummaryByCustomerFragmentBindingImpl extends InvoiceSummaryByCustomerFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdsByKey;

    static {
        // Four binding slots. Layout index 1, the data LinearLayout, contains the no_data_layout
        // include, which is bound in slot 2.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(1, new String[]{"no_data_layout"}, new int[]{2}, new int[]{R.layout.no_data_layout});
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.ll_data, 3);
    }

    private final ScrollView scrollRoot;
    private final LinearLayout dataLayout;
    private final FlagBinding noDataBinding;
    // dirty flag
    private long dirtyFlags = -1;

    public InvoiceSummaryByCustomerFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdsByKey));
    }

    private InvoiceSummaryByCustomerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot (0), used for the summaries LiveData.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[3]
        );
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.dataLayout = (LinearLayout) bindings[1];
        this.dataLayout.setTag(null);
        this.noDataBinding = (FlagBinding) bindings[2];
        // Registers the included binding as a child of this one.
        setContainedBinding(noDataBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItems((LiveData<List<SalesContext>>) object, fieldId);
        }
        return false;
    }

    /**
     * Flag bits: 1 summaries LiveData value, 2 item, 4 full refresh. Only fieldId 0, a value
     * change, sets bit 1.
     */
    private boolean onChangeItems(LiveData<List<SalesContext>> get, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is forwarded the same owner so its LiveData observation follows
        // this view's lifecycle.
        noDataBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setItem(InvoiceSummaryViewModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean summariesIsEmpty = false;
        InvoiceSummaryViewModel item = this.item;

        // 7 means any bit. A new item can supply a different LiveData, so it is fetched again and
        // re-registered in slot 0.
        if ((dirtyFlags & 7L) != 0) {
            LiveData<List<SalesContext>> summaries = null;
            if (item != null) {
                summaries = item.getSummaries();
            }
            updateLiveDataRegistration(0, summaries);

            List<SalesContext> summariesGet = null;
            if (summaries != null) {
                summariesGet = summaries.getValue();
            }
            // When item, its LiveData or the LiveData value is null, AppUtils.isEmpty receives
            // null.
            summariesIsEmpty = AppUtils.isEmpty(summariesGet);
        }

        if ((dirtyFlags & 7L) != 0) {
            noDataBinding.setFlag(summariesIsEmpty);
        }
        // Runs on every pass, even with no local bits set, because the included binding may have
        // pending changes of its own.
        ViewDataBinding.executeBindingsOn(noDataBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding counts as pending here too.
        if (noDataBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        // A full refresh must reach the included layout as well, because its bindings are tracked
        // separately.
        noDataBinding.invalidateAll();
        requestRebind();
    }

}
