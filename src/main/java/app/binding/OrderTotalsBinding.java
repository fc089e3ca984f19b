/*
 * Shows order totals (item count, total amount, total volume) inside a scroll view and switches
 * between the summary views and an included empty-state layout. The included EmptyStateBinding is
 * linked as a contained binding, and invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to it, so it stays in step with this binding. Setters store a
 * value, set a bit and request a rebind. executeBindings clears the bits, formats each count with
 * its string resource, sets visibility, and then runs the included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.base.ViewBinder;
import app.util2.UiHelper;

import com.dalveno.robiSfa.R;

public class OrderTotalsBinding extends HomeSummaryBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include in the LinearLayout at index 5 places summary_no_data_layout in slot 7 of
        // the 10-slot bindings array, and the id map puts iv_cancel at 8 and tv_customer_name at
        // 9.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(5
                , new String[] {"summary_no_data_layout"}
                , new int[] {7}
                , new int[] {R.layout.summary_no_data_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cancel, 8);
        sViewsWithIds.put(R.id.tv_customer_name, 9);
    }
    private final ScrollView mboundView0;
    private final ConstraintLayout mboundView1;
    private final LinearLayout mboundView5;

    private long mDirtyFlags = -1L;

    public OrderTotalsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OrderTotalsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[6]
                , (EmptyStateBinding) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.container.setTag(null);
        // setContainedBinding links noDataLayout to this binding, so rebind requests from the
        // included layout pass up to this one.
        this.setContainedBinding(noDataLayout);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.valueText1.setTag(null);
        this.valueText3.setTag(null);
        this.valueText4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The included binding is invalidated as well, so both redraw fully on the next
                // pass.
                mDirtyFlags = 0x40L;
        }
        noDataLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is reported if either this binding or the included one still has unbound
        // changes.
        if (noDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((EmptyStateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedBinding(EmptyStateBinding IncludedBinding, int fieldId) {
        // A fieldId 0 change from the included binding sets bit 0x1 and returns true, which
        // requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so that LiveData in the included layout observes the same
        // lifecycle.
        noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setShown(boolean Shown) {
        // The value is stored in mActive, and bit 0x4 drives valueText4's visibility in
        // executeBindings.
        this.mActive = Shown;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setCountA(Integer CountA) {
        // The value is stored in mCountB, and bit 0x2 drives the total-amount text in
        // executeBindings.
        this.mCountB = CountA;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    @Override
    public void setCountB(Integer CountB) {
        // The value is stored in mCountA, and bit 0x8 drives the item-count text in
        // executeBindings.
        this.mCountA = CountB;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    @Override
    public void setCountC(Integer CountC) {
        this.mCountC = CountC;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer CountB = this.mCountB;
        boolean Active = this.mActive;
        Integer CountA = this.mCountA;
        Integer CountC = this.mCountC;
        boolean Shown = this.mShown;
        String totalAmountText = null;
        String itemCountText = null;
        String totalVolumeText = null;
        boolean notShown = false;

        if ((dirtyFlags & 0x42L) != 0) {
            // safeUnbox turns a null Integer into 0; for example, a null mCountB formats
            // order_summary_total_amount with 0.
            int countBValue = ViewDataBinding.safeUnbox(CountB);
            totalAmountText = UiHelper.formatWithResolved(getRoot().getContext(),
                    this.valueText3.getResources().getString(R.string.order_summary_total_amount), countBValue);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            int countAValue = ViewDataBinding.safeUnbox(CountA);
            itemCountText = UiHelper.formatWithResolved(getRoot().getContext(),
                    this.valueText1.getResources().getString(R.string.order_summary_item_count), countAValue);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            int countCValue = ViewDataBinding.safeUnbox(CountC);
            totalVolumeText = UiHelper.formatWithResolved(getRoot().getContext(),
                    this.valueText4.getResources().getString(R.string.order_summary_total_volume_colon_tv), countCValue);
        }
        // The notShown block runs only under bit 0x20 or 0x40; for example, invalidateAll's 0x40
        // gives 0x40 & 0x60 nonzero, so with mShown false the container and mboundView1 get true
        // and the LinearLayout holding the empty state gets false.
        if ((dirtyFlags & 0x60L) != 0) {
            notShown = !Shown;
        }
        if ((dirtyFlags & 0x60L) != 0) {
            ViewBinder.setVisibleIfTrue(this.container, notShown);
            ViewBinder.setVisibleIfTrue(this.mboundView1, notShown);
            ViewBinder.setVisibleIfTrue(this.mboundView5, Shown);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.valueText1.setText(itemCountText);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.valueText3.setText(totalAmountText);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            ViewBinder.setVisibleIfTrue(this.valueText4, Active);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.valueText4.setText(totalVolumeText);
        }
        // The included binding's pending work runs in the same pass, after this binding's own
        // views are set.
        ViewDataBinding.executeBindingsOn(this.noDataLayout);
    }
}
