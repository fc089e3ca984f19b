package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.microservice.RetailerOrderByCollectorDto;
import com.dalveno.robiSfa.R;

import java.util.List;

import app.base.ViewBinder;
import app.order3.OrderSummaryViewModel;
import app.util2.AppUtils;
import app.util2.UiHelper;

/**
 * Binds the order summary screen: the totals texts, the visibility of the summary versus no-data
 * areas, and the included summary_no_data_layout.
 */
public class OrderSummaryByCollectorFragmentBindingImpl extends OrderSummaryByCollectorFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS;

    static {
        // The layout has 8 bound slots. summary_no_data_layout is included inside slot 5
        // (summaryContainer), and its binding is stored in slot 7.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(5, new String[]{"summary_no_data_layout"}, new int[]{7}, new int[]{R.layout.summary_no_data_layout});
        // No views are mapped by id alone; every slot carries a binding tag.
        VIEWS = null;
    }

    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ConstraintLayout summaryLayout;
    @NonNull
    private final LinearLayout summaryContainer;
    /**
     * Dirty bits: 0x1 included layout, 0x2 orderList, 0x4 countC, 0x8 countA, 0x20 countD, 0x40
     * target, 0x80 full rebind. The initial -1 keeps hasPendingBindings true until invalidateAll
     * narrows the flags to 0x80.
     */
    private long mDirtyFlags = -1;

    public OrderSummaryByCollectorFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS));
    }

    private OrderSummaryByCollectorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 watches the included layout and slot 1 watches the orderList
        // LiveData, matching onFieldChange.
        super(bindingComponent, root, 2, (LinearLayout) bindings[6], (EmptyStateBinding) bindings[7], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        // mapBindings found these views by their binding tags; the tags are cleared once they are
        // found.
        this.container.setTag(null);
        // Registers the included binding as a child, so its changes reach this binding through
        // onFieldChange slot 0.
        setContainedBinding(this.emptyState);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.summaryLayout = (ConstraintLayout) bindings[1];
        this.summaryLayout.setTag(null);
        this.summaryContainer = (LinearLayout) bindings[5];
        this.summaryContainer.setTag(null);
        this.textViewA.setTag(null);
        this.textViewB.setTag(null);
        this.textViewC.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the 0x80 bit, which every mask in executeBindings contains, so the next pass
     * recomputes everything. The included binding is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        this.emptyState.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or the included layout still has work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot ids follow the constructor's local field order. Any unknown slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNoDataLayout((EmptyStateBinding) object, fieldId);
            case 1:
                return onChangeOrderList((LiveData<List<RetailerOrderByCollectorDto>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNoDataLayout(EmptyStateBinding noDataLayout, int fieldId) {
        // fieldId 0 means the whole observed object changed. Other ids are not tracked. Returning
        // true schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOrderList(LiveData<List<RetailerOrderByCollectorDto>> orderList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores into countC and marks bit 0x4, which the total-amount text reads.
     */
    @Override
    public void setCountA(@Nullable Integer countC) {
        this.mCountC = countC;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    public void setCountB(@Nullable Integer countA) {
        this.mCountA = countA;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    @Override
    public void setCountC(@Nullable Integer countB) {
        this.mCountB = countB;
    }

    @Override
    public void setCountD(@Nullable Integer countD) {
        this.mCountD = countD;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    public void setTarget(@Nullable OrderSummaryViewModel target) {
        this.mItem = target;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    /**
     * Each view is updated only when one of its inputs is dirty. For example, after only setCountB
     * the flags are 0x08, so only the 0x88 branches run and only textViewB is rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer countC = this.mCountC;
        Integer countA = this.mCountA;
        Integer countD = this.mCountD;
        OrderSummaryViewModel target = this.mItem;
        String totalAmountViewResourcesGetStringOrderSummaryTotalAmountFormatted = null;
        String totalCountViewResourcesGetStringOrderTotalCountFormatted = null;
        String totalVolumeViewResourcesGetStringOrderSummaryTotalVolumeColonTvFormatted = null;
        LiveData<List<RetailerOrderByCollectorDto>> orderList = null;
        List<RetailerOrderByCollectorDto> androidxLifecycleLiveDataGetValueOrderList = null;
        boolean boxBooleanOrderListSize0 = false;
        boolean boxBooleanOrderListSize = false;
        boolean isShowVolumeWithAmount = false;

        // safeUnbox turns a null count into 0, so an unset count is formatted as 0 rather than
        // throwing.
        if ((dirtyFlags & 0x84L) != 0) {
            // read countC.safeUnbox()
            int androidxDatabindingViewDataBindingSafeUnboxCountC = ViewDataBinding.safeUnbox(countC);
            totalAmountViewResourcesGetStringOrderSummaryTotalAmountFormatted = UiHelper.formatWithResolved(getRoot().getContext(), textViewA.getResources().getString(R.string.order_summary_total_amount), androidxDatabindingViewDataBindingSafeUnboxCountC);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // read countA.safeUnbox()
            int androidxDatabindingViewDataBindingSafeUnboxCountA = ViewDataBinding.safeUnbox(countA);
            totalCountViewResourcesGetStringOrderTotalCountFormatted = UiHelper.formatWithResolved(getRoot().getContext(), textViewB.getResources().getString(R.string.order_total_count), androidxDatabindingViewDataBindingSafeUnboxCountA);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // read countD.safeUnbox()
            int androidxDatabindingViewDataBindingSafeUnboxCountD = ViewDataBinding.safeUnbox(countD);
            totalVolumeViewResourcesGetStringOrderSummaryTotalVolumeColonTvFormatted = UiHelper.formatWithResolved(getRoot().getContext(), textViewC.getResources().getString(R.string.order_summary_total_volume_colon_tv), androidxDatabindingViewDataBindingSafeUnboxCountD);
        }

        // A new target can bring a different LiveData, so the list is re-read when either the
        // target or the list itself changes.
        if ((dirtyFlags & 0xc2L) != 0) {
            if (target != null) {
                // read target.getOrderList()
                orderList = target.getRetailerOrdersByCollector();
            }
            // This runs even when orderList is null, which drops the observer on the previous
            // LiveData.
            updateLiveDataRegistration(1, orderList);
            if (orderList != null) {
                // read orderList.getValue()
                androidxLifecycleLiveDataGetValueOrderList = orderList.getValue();
            }
            // Both visibility flags come from the same list value read in this pass.
            boxBooleanOrderListSize0 = AppUtils.isEmpty(androidxLifecycleLiveDataGetValueOrderList);
            boxBooleanOrderListSize = AppUtils.isNotEmpty(androidxLifecycleLiveDataGetValueOrderList);
            // This guard skips the read when only the list changed. In that case the volume
            // visibility below is also skipped, because it is gated on 0xc0.
            if ((dirtyFlags & 0xc0L) != 0 && target != null) {
                // read target.isShowVolumeWithAmount()
                isShowVolumeWithAmount = target.isShowVolumeWithAmount();
            }
        }
        // The summary and totals show when the list has items. The container holding the no-data
        // include shows when it is empty.
        if ((dirtyFlags & 0xc2L) != 0) {
            ViewBinder.setVisibleIfTrue(this.summaryLayout, boxBooleanOrderListSize);
            ViewBinder.setVisibleIfTrue(this.container, boxBooleanOrderListSize);
            ViewBinder.setVisibleIfTrue(this.summaryContainer, boxBooleanOrderListSize0);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.textViewA.setText(totalAmountViewResourcesGetStringOrderSummaryTotalAmountFormatted);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.textViewB.setText(totalCountViewResourcesGetStringOrderTotalCountFormatted);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBinder.setVisibleIfTrue(this.textViewC, isShowVolumeWithAmount);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.textViewC.setText(totalVolumeViewResourcesGetStringOrderSummaryTotalVolumeColonTvFormatted);
        }
        // Runs the included layout's pending bindings after this binding's views are updated.
        ViewDataBinding.executeBindingsOn(this.emptyState);
    }
}
