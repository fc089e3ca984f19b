/*
 * Switches a zero-sales screen between its info layout and an included summary_no_data_layout,
 * depending on what the view model's zero-sales LiveData holds. Two observer slots feed the dirty
 * flags: slot 0 is that LiveData and slot 1 is the included EmptyStateBinding; setViewModel adds
 * bit 2. executeBindings re-registers the LiveData, reads its current list, sets both visibilities
 * and then runs the included binding's own pass. setLifecycleOwner, hasPendingBindings and
 * invalidateAll also forward to the included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.util2.AppUtils;

import com.dalveno.robiSfa.R;

public class ZeroSalesSummaryBinding extends ZeroSalesCustomerInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the layout is included inside slot 1, contentLayout, and its binding object
        // goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[] {"summary_no_data_layout"},
                new int[] {3},
                new int[] {R.layout.summary_no_data_layout});
        sViewsWithIds = new SparseIntArray();
        // The breadcrumb FlexboxLayout is found by id in slot 4 and passed to the superclass.
        sViewsWithIds.put(R.id.llMarketBreadCrumb, 4);
    }
    // views
    private final android.widget.ScrollView scrollView;
    private final android.widget.LinearLayout contentLayout;

    // bit 0: zero sales data, bit 1: included layout, bit 2: view model, bit 3: rebind all
    private long mDirtyFlags = -1L;

    public ZeroSalesSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ZeroSalesSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observer slots handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[4]
            , (EmptyStateBinding) bindings[3]
            );
        this.infoLayout.setTag(null);
        // Links the included binding to this one as its child.
        setContainedBinding(this.contentView);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field id 0 sets bit 1. No mask in executeBindings reacts to bit 1; the child is
     * refreshed through executeBindingsOn, which runs on every pass.
     */
    private boolean onItemChanged(EmptyStateBinding contentView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Field id 0 on the LiveData sets bit 0, so the next pass re-reads the list; other ids report
     * no change.
     */
    private boolean onDataChanged(androidx.lifecycle.LiveData<java.util.List<com.dalveno.generic.dto.microservice.ZeroSalesInfoByMarketDto>> Data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((androidx.lifecycle.LiveData<java.util.List<com.dalveno.generic.dto.microservice.ZeroSalesInfoByMarketDto>>) object, fieldId);
            case 1 :
                return onItemChanged((EmptyStateBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included layout gets the same owner, so its LiveData observations follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.contentView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(app.order.viewmodel.ZeroSalesMarketViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataNotEmpty = false;
        androidx.lifecycle.LiveData<java.util.List<com.dalveno.generic.dto.microservice.ZeroSalesInfoByMarketDto>> dataGetValue = null;
        app.order.viewmodel.ZeroSalesMarketViewModel viewModel = this.mViewModel;
        boolean dataEmpty = false;
        // Mask 0xd means data, view model or rebind all; it leaves out bit 1, which belongs to the
        // included layout.
        if ((dirtyFlags & 0xdL) != 0) {
            java.util.List<com.dalveno.generic.dto.microservice.ZeroSalesInfoByMarketDto> dataValue = null;

                if (viewModel != null) {
                    dataGetValue = viewModel.getZeroSales();
                }
            // Registering on each such pass points slot 0 at the current view model's LiveData;
            // with no view model, null is registered.
            updateLiveDataRegistration(0, dataGetValue);

                if (dataGetValue != null) {
                    dataValue = dataGetValue.getValue();
                }
            // The two flags come from separate AppUtils calls, so nothing here forces them to be
            // opposites; infoLayout follows one and contentLayout the other.
            dataNotEmpty = AppUtils.isNotEmpty(dataValue);
            dataEmpty = AppUtils.isEmpty(dataValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            app.base.ViewBinder.setVisibleIfTrue(this.infoLayout, dataNotEmpty);
            app.base.ViewBinder.setVisibleIfTrue(this.contentLayout, dataEmpty);
        }
        // Runs the included binding's pending work after this binding's own writes, on every pass.
        executeBindingsOn(contentView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so this binding can report true while
        // its own flags are zero.
        if (contentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // Invalidating the child too makes the next pass rebind the included layout in full.
        contentView.invalidateAll();
        requestRebind();
    }
}
